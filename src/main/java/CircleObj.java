/*
 * Holds an oval's two corner points, colour and selection flag. Width, height and diameter are
 * separate fields: the constructor leaves them at zero, and they change only through their
 * setters, never from the corners. toggleSelected and setUnSelected both write the same flag that
 * getsetSelected reads. The colour field is public and is read and written directly.
 */
import java.awt.Color;

/**
 * Cercle ou ovale du dessin : (x1, y1) est le coin haut gauche de sa boite.
 */
public class CircleObj {

    private int x1;
    private int y1;
    private int x2;
    private int y2;
    private int width;
    private int height;
    private int diametre;
    /**
     * Public field, so other code reads and changes it without an accessor.
     */
    public Color color;
    private boolean selected = false;

    public CircleObj(int x1, int y1, int x2, int y2, Color color) {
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

    public int get_diametre() {
        return diametre;
    }

    public void set_diametre(int d) {
        diametre = d;
    }

    /**
     * Returns the selection flag, despite the name.
     */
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
