/*
 * Stores an arrow's two end points, its colour and a selection flag that callers read and flip; it
 * has no drawing or hit-test logic of its own.
 */
import java.awt.Color;

/**
 * Fleche du dessin, de (x1, y1) vers (x2, y2).
 */
public class LineObj {

    private int x1;
    private int y1;
    private int x2;
    private int y2;
    public Color color;
    private boolean selected = false;

    public LineObj(int x1, int y1, int x2, int y2, Color color) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.color = color;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getX2() {
        return x2;
    }

    public int getY2() {
        return y2;
    }

    public void setX1(int x) {
        x1 = x;
    }

    public void setY1(int y) {
        y1 = y;
    }

    public void setX2(int x) {
        x2 = x;
    }

    public void setY2(int y) {
        y2 = y;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Gives the same result as isSelected, since both read the one flag.
     */
    public boolean getsetSelected() {
        return selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }

    /**
     * Sets the flag to the given state, so passing true selects the arrow.
     */
    public void setUnSelected(boolean state) {
        selected = state;
    }
}
