/*
 * Holds a piece of text with its anchor, colour, selection flag and a box size that callers set,
 * and tests points against that box.
 */
import java.awt.Color;

/**
 * Texte libre pose sur le dessin.
 */
public class Text {

    private String text;
    private int x;
    private int y;
    /**
     * Width and height start at 0 until set, so until then contains hits only the anchor point
     * itself.
     */
    private int width;
    private int height;
    private Color color;
    private boolean selected = false;

    public Text(String text, int x, int y, Color color) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Color getColor() {
        return color;
    }

    public boolean getSelected() {
        return selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }

    public void setUnSelected(boolean state) {
        selected = state;
    }

    /* The box of the text, from its baseline up */
    public boolean contains(int px, int py) {
        // y is the baseline, so the box runs upward: with y at 100 and height 12, py from 88 to
        // 100 hits.
        return px >= x && px <= x + width && py >= y - height && py <= y;
    }
}
