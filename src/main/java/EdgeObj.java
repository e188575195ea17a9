/*
 * Draws a transition between two state circles as a cubic Bezier curve with an arrow head and a
 * condition label. recalculation derives the two end points and two control points from the node
 * centres, Node.RADIUS and startAngle. It runs at construction and whenever a node moves. Dragging
 * the start calls adjustShapeOrPosition, which changes startAngle and recomputes. The label is
 * placed at the curve's midpoint unless manual mode keeps its position. The label size used for
 * hit testing comes from the last draw.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Point2D;

/**
 * Transition entre deux states : une courbe de Bezier d'un cercle a l'autre,
 * avec le texte de sa condition.
 */
public class EdgeObj {

    private Node startNode;
    private Node endNode;
    private boolean selected = false;
    private String equation = "not define";
    /**
     * These points are public, and recalculation replaces them with new objects each time.
     */
    public Point startPt = new Point();
    public Point endPt = new Point();
    public Point startCtrlPt = new Point();
    public Point endCtrlPt = new Point();
    /* position of the condition text */
    private int x, y;
    /**
     * Label size used by textContains. It starts at 60 by 14 and is updated from the font on each
     * draw.
     */
    private int text_width = 60;
    private int text_height = 14;
    private boolean shift_mode_manual = false;
    private int shift_text_X = 0;
    private int shift_text_Y = 0;
    /* angle of the start point, from the direction of the end state */
    private double startAngle = -Math.PI / 8;

    public EdgeObj(Node start, Node end) {
        startNode = start;
        endNode = end;
        recalculation();
    }

    public Node getStartNode() {
        return startNode;
    }

    public Node getEndNode() {
        return endNode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }

    public void setUnSelected(boolean state) {
        selected = state;
    }

    public String getEquation() {
        return equation;
    }

    public void setEquation(String val) {
        equation = val;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean get_shift_mode_manual() {
        return shift_mode_manual;
    }

    public void set_shift_mode_manual(boolean val) {
        shift_mode_manual = val;
    }

    public int get_shift_text_X() {
        return shift_text_X;
    }

    public void set_shift_text_X(int val) {
        shift_text_X = val;
    }

    public int get_shift_text_Y() {
        return shift_text_Y;
    }

    public void set_shift_text_Y(int val) {
        shift_text_Y = val;
    }

    /* manual: the text stays where it is, else it goes back near the middle of the curve */
    public void config_text_condition(boolean manual) {
        shift_mode_manual = manual;
        if (!manual) {
            // This is the Bezier point at t = 0.5, (P0 + 3P1 + 3P2 + P3) / 8, offset 5 px right
            // and up. For points (0,0), (30,0), (60,0), (90,0) the label goes to (50,-5).
            x = (startPt.x + 3 * startCtrlPt.x + 3 * endCtrlPt.x + endPt.x) / 8 + 5;
            y = (startPt.y + 3 * startCtrlPt.y + 3 * endCtrlPt.y + endPt.y) / 8 - 5;
        }
    }

    /* Recompute the curve from the positions of the two states */
    public void recalculation() {
        Point2D a = startNode.getLocation();
        Point2D b = endNode.getLocation();
        double dir = Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
        double t1 = dir + startAngle;
        double t2 = dir + Math.PI + Math.PI / 8;
        // The cast comes before the division, so a distance of 300.7 gives 300 and then a length
        // of 100.
        int length = (int) a.distance(b) / 3;
        // The end point is placed pi/8 past the reverse direction, on the same rotational side as
        // the default start. Two opposite transitions between the same pair of states therefore
        // bow apart instead of overlapping.
        startPt = onCircle(a, t1, Node.RADIUS);
        endPt = onCircle(b, t2, Node.RADIUS);
        // The control points lie on the same rays as the end points, pushed out by a third of the
        // centre distance, so the curve leaves and enters each circle along the radius.
        startCtrlPt = onCircle(a, t1, Node.RADIUS + length);
        endCtrlPt = onCircle(b, t2, Node.RADIUS + length);
        // In manual mode the label keeps its position. Otherwise it is placed again at the new
        // midpoint.
        config_text_condition(shift_mode_manual);
    }

    private static Point onCircle(Point2D centre, double angle, int radius) {
        return new Point((int) Math.round(centre.getX() + radius * Math.cos(angle)), (int) Math.round(centre.getY() + radius * Math.sin(angle)));
    }

    /* Move the start point along the circle of the start state */
    public void adjustShapeOrPosition(int mx, int my) {
        Point2D a = startNode.getLocation();
        Point2D b = endNode.getLocation();
        double dir = Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
        // The mouse angle is stored relative to the node-to-node direction, matching how
        // recalculation reads startAngle.
        startAngle = Math.atan2(my - a.getY(), mx - a.getX()) - dir;
        recalculation();
    }

    public CubicCurve2D.Double getCurve() {
        return new CubicCurve2D.Double(startPt.x, startPt.y, startCtrlPt.x, startCtrlPt.y, endCtrlPt.x, endCtrlPt.y, endPt.x, endPt.y);
    }

    public boolean curveContains(int px, int py) {
        // Hit testing uses the outline of a 6-px-wide stroke of the curve, so a click within about
        // 3 px of the line counts.
        return new BasicStroke(6).createStrokedShape(getCurve()).contains(px, py);
    }

    public boolean textContains(int px, int py) {
        // y is the text baseline, so the box runs from y minus the text height up to y, and from x
        // to x plus the measured width.
        return px >= x && px <= x + text_width && py >= y - text_height && py <= y;
    }

    public void draw(Graphics2D g2) {
        g2.setStroke(new BasicStroke(1));
        g2.setColor(selected ? Color.RED : Color.BLACK);
        g2.draw(getCurve());
        // The arrow is aimed along the segment from the end control point to the end point, which
        // is the curve's tangent at its end.
        drawArrowHead(g2, endCtrlPt.x, endCtrlPt.y, endPt.x, endPt.y);
        if (selected) {
            Point[] points = { startPt, endPt, startCtrlPt, endCtrlPt };
            for (int i = 0; i < points.length; i++) {
                // Selected transitions show 7-by-7 handles centred on all four curve points.
                g2.fillRect(points[i].x - 3, points[i].y - 3, 7, 7);
            }
        }
        g2.setFont(new Font("Arial", Font.PLAIN, 12));
        FontMetrics fm = g2.getFontMetrics();
        // The measured size is stored for textContains, so hit testing matches the last drawn
        // font.
        text_width = fm.stringWidth(equation);
        text_height = fm.getHeight();
        g2.drawString(equation, x, y);
    }

    /* Arrow head at (x1, y1) for a line coming from (x0, y0) */
    public static void drawArrowHead(Graphics2D g2, int x0, int y0, int x1, int y1) {
        // The angle points from the tip back toward (x0, y0). The two 12-px wings sit at plus and
        // minus pi/8 around it and are drawn as one open polyline through the tip.
        double angle = Math.atan2(y0 - y1, x0 - x1);
        double offs = Math.PI / 8;
        int[] xs = { x1 + (int) (12 * Math.cos(angle + offs)), x1, x1 + (int) (12 * Math.cos(angle - offs)) };
        int[] ys = { y1 + (int) (12 * Math.sin(angle + offs)), y1, y1 + (int) (12 * Math.sin(angle - offs)) };
        g2.drawPolyline(xs, ys, 3);
    }
}
