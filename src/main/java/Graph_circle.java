/*
 * Holds the drawing's circles and ovals in one ordered list that callers add to, remove from,
 * select from and hit-test. saveTo writes a count and then eight lines per circle. loadFrom reads
 * that same order back into a fresh instance, so the two methods must change together.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Liste des cercles et ovales du dessin.
 */
public class Graph_circle {

    /**
     * Insertion order is the order saved to file and the order new_CircleAt tries, so the earliest
     * circle wins when boxes overlap.
     */
    private ArrayList<CircleObj> circles = new ArrayList<CircleObj>();

    public ArrayList<CircleObj> getCircles() {
        return circles;
    }

    public void addCircle(CircleObj c) {
        circles.add(c);
    }

    public void deleteCircles(CircleObj c) {
        circles.remove(c);
    }

    public ArrayList<CircleObj> selectedcircles() {
        ArrayList<CircleObj> selected = new ArrayList<CircleObj>();
        for (int i = 0; i < circles.size(); i++) {
            if (circles.get(i).getsetSelected()) {
                selected.add(circles.get(i));
            }
        }
        return selected;
    }

    /* The circle whose box, widened by 6 px for its handles, holds (x, y) */
    public CircleObj new_CircleAt(int x, int y) {
        for (int i = 0; i < circles.size(); i++) {
            CircleObj c = circles.get(i);
            // Example: a circle at (10, 20) sized 30 by 40 is hit for x from 4 to 46 and y from 14
            // to 66.
            if (x >= c.getX1() - 6 && x <= c.getX1() + c.getWidth() + 6 && y >= c.getY1() - 6 && y <= c.getY1() + c.getHeight() + 6) {
                return c;
            }
        }
        return null;
    }

    public void effacer_tout() {
        circles.clear();
    }

    public void saveTo(PrintWriter aFile) {
        // The count comes first so loadFrom knows how many records follow; an empty list writes
        // just 0.
        aFile.println(circles.size());
        for (int i = 0; i < circles.size(); i++) {
            CircleObj c = circles.get(i);
            aFile.println(c.getX1());
            aFile.println(c.getY1());
            aFile.println(c.getX2());
            aFile.println(c.getY2());
            aFile.println(c.getWidth());
            aFile.println(c.getHeight());
            aFile.println(c.get_diametre());
            aFile.println(Graph02.format_couleur(c.color));
        }
    }

    public static Graph_circle loadFrom(BufferedReader aFile) throws IOException {
        Graph_circle g = new Graph_circle();
        // A missing or non-numeric line makes Integer.parseInt throw, and nothing here catches it,
        // so a short file gives no drawing at all.
        int nb = Integer.parseInt(aFile.readLine());
        for (int i = 0; i < nb; i++) {
            int x1 = Integer.parseInt(aFile.readLine());
            int y1 = Integer.parseInt(aFile.readLine());
            int x2 = Integer.parseInt(aFile.readLine());
            int y2 = Integer.parseInt(aFile.readLine());
            CircleObj c = new CircleObj(x1, y1, x2, y2, null);
            c.setWidth(Integer.parseInt(aFile.readLine()));
            c.setHeight(Integer.parseInt(aFile.readLine()));
            c.set_diametre(Integer.parseInt(aFile.readLine()));
            c.color = Graph02.lire_couleur(aFile.readLine());
            g.addCircle(c);
        }
        return g;
    }
}
