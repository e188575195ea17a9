/*
 * Keeps the drawing's rectangles, with selection, a hit test that includes a margin for handles,
 * and text-file persistence. Each rectangle is saved as five lines: the top-left corner, width,
 * height, and its colour in Graph02's format. Loading rebuilds the opposite corner from the width
 * and height.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Liste des rectangles du dessin.
 */
public class Graph03 {

    private ArrayList<RectangleObj> rects = new ArrayList<RectangleObj>();

    public ArrayList<RectangleObj> getRects() {
        return rects;
    }

    public void addRect(RectangleObj r) {
        rects.add(r);
    }

    public void deleteRect(RectangleObj r) {
        rects.remove(r);
    }

    public ArrayList<RectangleObj> selectedRects() {
        ArrayList<RectangleObj> selected = new ArrayList<RectangleObj>();
        for (int i = 0; i < rects.size(); i++) {
            // Keeps each rectangle whose selection flag is set, in list order.
            if (rects.get(i).isSelected()) {
                selected.add(rects.get(i));
            }
        }
        return selected;
    }

    /* The rectangle whose box, widened by 6 px for its handles, holds (x, y) */
    public RectangleObj rectangleAt(int x, int y) {
        for (int i = 0; i < rects.size(); i++) {
            RectangleObj r = rects.get(i);
            // A rectangle at (10,10) of size 100 by 50 answers for x from 4 to 116 and y from 4 to
            // 66.
            if (x >= r.x1 - 6 && x <= r.x1 + r.getWidth() + 6 && y >= r.y1 - 6 && y <= r.y1 + r.getHeight() + 6) {
                return r;
            }
        }
        return null;
    }

    public void effacer_tout() {
        rects.clear();
    }

    public void saveTo(PrintWriter aFile) {
        aFile.println(rects.size());
        for (int i = 0; i < rects.size(); i++) {
            RectangleObj r = rects.get(i);
            aFile.println(r.x1);
            aFile.println(r.y1);
            // Only the size is written, not the second corner, and loadFrom rebuilds the corner
            // from it.
            aFile.println(r.getWidth());
            aFile.println(r.getHeight());
            aFile.println(Graph02.format_couleur(r.color));
        }
    }

    public static Graph03 loadFrom(BufferedReader aFile) throws IOException {
        Graph03 g = new Graph03();
        int nb = Integer.parseInt(aFile.readLine());
        for (int i = 0; i < nb; i++) {
            int x1 = Integer.parseInt(aFile.readLine());
            int y1 = Integer.parseInt(aFile.readLine());
            // The opposite corner is the top-left plus the size. For example, x1 10 and width 100
            // give x2 110.
            int x2 = x1 + Integer.parseInt(aFile.readLine());
            int y2 = y1 + Integer.parseInt(aFile.readLine());
            g.addRect(new RectangleObj(x1, y1, x2, y2, Graph02.lire_couleur(aFile.readLine())));
        }
        return g;
    }
}
