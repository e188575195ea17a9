import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Rectangle2D;

/**
 * Transition d'un state vers lui-meme : une courbe de Bezier dont les deux
 * extremites sont sur le cercle du state (36 positions, index * 10 degres).
 */
public class LoopbackObj {

    public String label;
    /* centre du state */
    public int x, y;
    /* rectangle englobant du cercle du state */
    public int x0, y0, x1, y1;
    public Point startPt = new Point();
    public Point endPt = new Point();
    public Point startCtrlPt = new Point();
    public Point endCtrlPt = new Point();
    /* point presse et index au debut de la modification */
    public int xTemp, yTemp, tempSI, tempEI;
    public int startStateIndex = 25;
    public int endStateIndex = 29;
    public int lengthS = 60;
    public int lengthE = 60;
    public double ctrlAngleS = 25 * 2 * Math.PI / 36;
    public double ctrlAngleE = 29 * 2 * Math.PI / 36;

    private boolean selected = false;
    /* 1 : startPt, 2 : endPt, 3 : startCtrlPt, 4 : endCtrlPt */
    private int selectedPoint = 0;
    private static int r = Node.RADIUS;

    public LoopbackObj() {
        this("", 0, 0, -r, -r, r, r);
    }

    public LoopbackObj(String label, int xcentre, int ycentre, int x1, int y1, int x2, int y2) {
        this.label = label;
        this.x0 = x1;
        this.y0 = y1;
        this.x1 = x2;
        this.y1 = y2;
        chargement();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStartPt(int x, int y) {
        startPt.setLocation(x, y);
    }

    public void setEndPt(int x, int y) {
        endPt.setLocation(x, y);
    }

    public void setStartCtrlPt(int x, int y) {
        startCtrlPt.setLocation(x, y);
    }

    public void setEndCtrlPt(int x, int y) {
        endCtrlPt.setLocation(x, y);
    }

    public int getLoopStartPtX() {
        return startPt.x;
    }

    public int getLoopStartPtY() {
        return startPt.y;
    }

    public int getLoopEndPtX() {
        return endPt.x;
    }

    public int getLoopEndPtY() {
        return endPt.y;
    }

    public double getAngleStart() {
        return startStateIndex * 2 * Math.PI / 36;
    }

    public double getAngleEnd() {
        return endStateIndex * 2 * Math.PI / 36;
    }

    public void LooptoggleSelected() {
        selected = !selected;
    }

    /* Restore the centre and the points after x0, y0, x1, y1 and the indexes are set */
    public void chargement() {
        x = (x0 + x1) / 2;
        y = (y0 + y1) / 2;
        recalculation();
    }

    /* Place the loop around a new centre */
    public void calculationLoopbackObj(int xcentre, int ycentre) {
        x0 = xcentre - r;
        y0 = ycentre - r;
        x1 = xcentre + r;
        y1 = ycentre + r;
        chargement();
    }

    /* Recompute the points from the circle, the indexes, the angles and the lengths */
    public void recalculation() {
        int xcentre = (x0 + x1) / 2;
        int ycentre = (y0 + y1) / 2;
        double t1 = getAngleStart();
        double t2 = getAngleEnd();
        startPt.setLocation((int) Math.floor(xcentre + r * Math.cos(t1)), (int) Math.floor(ycentre + r * Math.sin(t1)));
        endPt.setLocation((int) Math.floor(xcentre + r * Math.cos(t2)), (int) Math.floor(ycentre + r * Math.sin(t2)));
        startCtrlPt.setLocation((int) Math.floor(startPt.x + lengthS * Math.cos(ctrlAngleS)), (int) Math.floor(startPt.y + lengthS * Math.sin(ctrlAngleS)));
        endCtrlPt.setLocation((int) Math.floor(endPt.x + lengthE * Math.cos(ctrlAngleE)), (int) Math.floor(endPt.y + lengthE * Math.sin(ctrlAngleE)));
    }

    /* Which of the four points is under the mouse */
    public void setSelectStatus(int x, int y) {
        xTemp = x;
        yTemp = y;
        tempSI = startStateIndex;
        tempEI = endStateIndex;
        selectedPoint = pointAt(x, y);
    }

    /* 1 to 4 for the point under (x, y), the last one when they overlap, else 0 */
    private int pointAt(int x, int y) {
        int found = 0;
        Point[] points = { startPt, endPt, startCtrlPt, endCtrlPt };
        for (int i = 0; i < points.length; i++) {
            if (new Rectangle2D.Double(points[i].x - 4, points[i].y - 4, 9, 9).contains(x, y)) {
                found = i + 1;
            }
        }
        return found;
    }

    /* Move the selected point: the start and end points snap to the 36 places on the circle */
    public void adjustPosition(int x, int y, int xcentre, int ycentre) {
        calculationLoopbackObj(xcentre, ycentre);
        if (selectedPoint == 1 || selectedPoint == 2) {
            double angle = Math.atan2(y - ycentre, x - xcentre);
            int index = ((int) Math.round(angle * 36 / (2 * Math.PI)) + 36) % 36;
            if (selectedPoint == 1) {
                startStateIndex = index;
            } else {
                endStateIndex = index;
            }
        }
        if (selectedPoint == 3) {
            ctrlAngleS = Math.atan2(y - startPt.y, x - startPt.x);
            lengthS = (int) startPt.distance(x, y);
        }
        if (selectedPoint == 4) {
            ctrlAngleE = Math.atan2(y - endPt.y, x - endPt.x);
            lengthE = (int) endPt.distance(x, y);
        }
        recalculation();
    }

    public CubicCurve2D.Double getCurve() {
        return new CubicCurve2D.Double(startPt.x, startPt.y, startCtrlPt.x, startCtrlPt.y, endCtrlPt.x, endCtrlPt.y, endPt.x, endPt.y);
    }

    /* The curve or one of its points holds (x, y) */
    public boolean contains(int x, int y) {
        return new BasicStroke(6).createStrokedShape(getCurve()).contains(x, y) || pointAt(x, y) != 0;
    }

    public void draw_loopback(Graphics2D g2) {
        g2.setStroke(new BasicStroke(1));
        g2.setColor(selected ? Color.RED : Color.BLACK);
        g2.draw(getCurve());
        EdgeObj.drawArrowHead(g2, endCtrlPt.x, endCtrlPt.y, endPt.x, endPt.y);
        if (selected) {
            Point[] points = { startPt, endPt, startCtrlPt, endCtrlPt };
            for (int i = 0; i < points.length; i++) {
                g2.fillRect(points[i].x - 3, points[i].y - 3, 7, 7);
            }
        }
    }
}
