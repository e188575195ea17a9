/*
 * Keeps a rectangle as its first corner plus a signed width and height. The second corner is
 * always derived from these and may lie above or to the left of the first. The getUpperLeft and
 * Calc methods give the normalised box for drawing.
 */
import java.awt.Color;

/**
 * Rectangle du dessin : coin haut gauche (x1, y1), largeur et hauteur.
 */
public class RectangleObj {

    public int x1;
    public int y1;
    private int width;
    private int height;
    public Color color;
    private boolean selected = false;

    public RectangleObj(int x1, int y1, int x2, int y2, Color color) {
        this.x1 = x1;
        this.y1 = y1;
        // Example: corners (50, 40) and (20, 10) give a width of -30 and a height of -30.
        this.width = x2 - x1;
        this.height = y2 - y1;
        this.color = color;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public void setX1(int x) {
        x1 = x;
    }

    public void setY1(int y) {
        y1 = y;
    }

    public int getX2() {
        return x1 + width;
    }

    public int getY2() {
        return y1 + height;
    }

    /* The far corner */
    public void setX2(int x) {
        // Because only width is stored, a later setX1 keeps the width and moves the far corner
        // along with x1.
        width = x - x1;
    }

    public void setY2(int y) {
        height = y - y1;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int w) {
        width = w;
    }

    public void setHeight(int h) {
        height = h;
    }

    /* The box between the two corners, whichever way it is dragged */
    public int getUpperLeftX() {
        // With x1 at 50 and width -30 this gives 20, and CalcWidth gives 30, so the box spans 20
        // to 50.
        return Math.min(x1, getX2());
    }

    public int getUpperLeftY() {
        return Math.min(y1, getY2());
    }

    public int CalcWidth() {
        return Math.abs(width);
    }

    public int CalcHeight() {
        return Math.abs(height);
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getsetSelected() {
        return selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }

    public void setUnSelected(boolean state) {
        selected = state;
    }
}
