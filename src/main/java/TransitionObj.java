/*
 * Links two ChartObj and draws an arrow between them. Its ends are recomputed from the objects on
 * each call, so the arrow follows them when they move.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;

/**
 * Fleche entre deux objets du diagramme, d'un bord a l'autre.
 */
public class TransitionObj {

    private ChartObj start;
    private ChartObj end;
    private boolean selected = false;

    public TransitionObj(ChartObj start, ChartObj end) {
        this.start = start;
        this.end = end;
    }

    public ChartObj getStart() {
        return start;
    }

    public ChartObj getEnd() {
        return end;
    }

    public boolean isSelected() {
        return selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }

    private Line2D.Double getLine() {
        // Each end is where its object's border meets the line toward the other object's centre,
        // so the arrow runs border to border rather than centre to centre.
        Point p1 = start.borderPoint(end.getCentre().x, end.getCentre().y);
        Point p2 = end.borderPoint(start.getCentre().x, start.getCentre().y);
        return new Line2D.Double(p1, p2);
    }

    public boolean contains(int x, int y) {
        // A click within 4 px of the segment counts as on it.
        return getLine().ptSegDist(x, y) <= 4;
    }

    public void draw(Graphics2D g2) {
        Line2D.Double line = getLine();
        g2.setStroke(new BasicStroke(1));
        g2.setColor(selected ? Color.RED : Color.BLACK);
        g2.draw(line);
        EdgeObj.drawArrowHead(g2, (int) line.x1, (int) line.y1, (int) line.x2, (int) line.y2);
    }
}
