/*
 * Models one diagram shape, either a rounded box or a diamond, chosen by the type string
 * "ACTIVITY_OBJ" or anything else. The constructor lays out the geometry from one anchor point,
 * and that point is also what GraphObj saves and reloads. The stored centre drives text placement
 * and borderPoint. Hit testing uses the box bounds or the diamond polygon. Selection only changes
 * the drawing colour.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

/**
 * Objet du diagramme : une boite ("ACTIVITY_OBJ", rectangle arrondi dont
 * (x1, y1) est le coin haut gauche) ou une decision ("DECISION_OBJ", losange
 * de sommets P1 a gauche, P2 en haut, P3 a droite et P4 en bas).
 */
public class ChartObj {

    private String type;
    private String id = "";
    private String text = "";
    private boolean selected = false;
    private int x1, y1;
    private int width_activity = 120;
    private int height_activity = 60;
    private Point P1, P2, P3, P4;
    private int width_decision = 120;
    private int height_decision = 80;
    /**
     * Centre of the shape: the box centre, or the point midway between P1 and P3 for a diamond.
     */
    private int centreX, centreY;

    /**
     * The anchor pt is the top-left corner for a box and the left vertex for a diamond. With pt
     * (100,200), a box gets centre (160,230). A diamond gets P1 (100,200), P2 (160,160), P3
     * (220,200), P4 (160,240) and centre (160,200).
     */
    public ChartObj(String type, Point pt) {
        this.type = type;
        if (type.equals("ACTIVITY_OBJ")) {
            x1 = pt.x;
            y1 = pt.y;
            setCentreX_Activity();
            setCentreY_Activity();
        } else {
            P1 = new Point(pt);
            P2 = new Point(pt.x + width_decision / 2, pt.y - height_decision / 2);
            P3 = new Point(pt.x + width_decision, pt.y);
            P4 = new Point(pt.x + width_decision / 2, pt.y + height_decision / 2);
            setCentreX_Decision(pt.x + width_decision / 2);
            setCentreY_Decision(pt.y);
        }
    }

    public String getObjType() {
        return type;
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    /**
     * setX1 and setY1 leave the centre unchanged. Call setCentreX_Activity and setCentreY_Activity
     * afterwards so that the text and borderPoint follow the moved box.
     */
    public void setX1(int x) {
        x1 = x;
    }

    public void setY1(int y) {
        y1 = y;
    }

    public void setCentreX_Activity() {
        centreX = x1 + width_activity / 2;
    }

    public void setCentreY_Activity() {
        centreY = y1 + height_activity / 2;
    }

    public Point getP1() {
        return P1;
    }

    public void setP1(Point p) {
        P1 = p;
    }

    public void setP2(Point p) {
        P2 = p;
    }

    public void setP3(Point p) {
        P3 = p;
    }

    public void setP4(Point p) {
        P4 = p;
    }

    public int getWidth_Decision() {
        return width_decision;
    }

    public int getHeight_Decision() {
        return height_decision;
    }

    public void setCentreX_Decision(int x) {
        centreX = x;
    }

    public void setCentreY_Decision(int y) {
        centreY = y;
    }

    private Polygon losange() {
        return new Polygon(new int[] { P1.x, P2.x, P3.x, P4.x }, new int[] { P1.y, P2.y, P3.y, P4.y }, 4);
    }

    /**
     * A box tests its bounds inclusively. A diamond uses Polygon.contains on the four vertices.
     */
    public boolean contains(int x, int y) {
        if (type.equals("ACTIVITY_OBJ")) {
            return x >= x1 && x <= x1 + width_activity && y >= y1 && y <= y1 + height_activity;
        }
        return losange().contains(x, y);
    }

    /* The point of the border on the way from the centre to (x, y) */
    public Point borderPoint(int x, int y) {
        // The direction from the centre is scaled by t so that the result lands on the outline.
        double dx = x - centreX;
        double dy = y - centreY;
        double t;
        if (type.equals("ACTIVITY_OBJ")) {
            // On a box, the larger of the two normalised offsets reaches 1 at the edge. From
            // centre (160,230) toward (280,230): dx is 120, 120/60 gives 2, so t is 0.5 and the
            // point is (220,230).
            t = 1 / Math.max(Math.abs(dx) / (width_activity / 2), Math.abs(dy) / (height_activity / 2));
        } else {
            // On a diamond, the sum of the normalised offsets equals 1 on its edge. From centre
            // (160,200) toward (220,240): 60/60 plus 40/40 gives 2, so t is 0.5 and the point is
            // (190,220), midway between P3 and P4.
            t = 1 / (Math.abs(dx) / (width_decision / 2) + Math.abs(dy) / (height_decision / 2));
        }
        return new Point((int) Math.round(centreX + t * dx), (int) Math.round(centreY + t * dy));
    }

    public Point getCentre() {
        return new Point(centreX, centreY);
    }

    public void draw(Graphics2D g2) {
        g2.setStroke(new BasicStroke(1));
        g2.setColor(selected ? Color.RED : Color.BLACK);
        if (type.equals("ACTIVITY_OBJ")) {
            g2.drawRoundRect(x1, y1, width_activity, height_activity, 20, 20);
        } else {
            g2.drawPolygon(losange());
        }
        /* the text, line by line, centred on the object */
        FontMetrics fm = g2.getFontMetrics();
        String[] lines = text.split("\n");
        // The first baseline sits so that the block of lines is centred vertically. With 2 lines,
        // height 15 and ascent 12, y is centreY minus 15 plus 12.
        int y = centreY - lines.length * fm.getHeight() / 2 + fm.getAscent();
        for (int i = 0; i < lines.length; i++) {
            g2.drawString(lines[i], centreX - fm.stringWidth(lines[i]) / 2, y + i * fm.getHeight());
        }
    }
}
