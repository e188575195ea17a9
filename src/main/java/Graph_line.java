/*
 * Keeps the drawing's arrows in an ordered list and writes them to, or reads them from, a text
 * stream with one value per line. After the leading count, each arrow takes five lines: x1, y1,
 * x2, y2 and the colour as formatted by Graph02.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Liste des fleches du dessin.
 */
public class Graph_line {

    private ArrayList<LineObj> lines = new ArrayList<LineObj>();

    public ArrayList<LineObj> getLines() {
        return lines;
    }

    public void addLines(LineObj l) {
        lines.add(l);
    }

    public void deleteLine(LineObj l) {
        lines.remove(l);
    }

    public ArrayList<LineObj> selectedLines() {
        ArrayList<LineObj> selected = new ArrayList<LineObj>();
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).isSelected()) {
                selected.add(lines.get(i));
            }
        }
        return selected;
    }

    public void effacer_tout() {
        lines.clear();
    }

    public void saveTo(PrintWriter aFile) {
        // loadFrom reads the same five lines in the same order, so a field added here must also be
        // read there.
        aFile.println(lines.size());
        for (int i = 0; i < lines.size(); i++) {
            LineObj l = lines.get(i);
            aFile.println(l.getX1());
            aFile.println(l.getY1());
            aFile.println(l.getX2());
            aFile.println(l.getY2());
            aFile.println(Graph02.format_couleur(l.color));
        }
    }

    public static Graph_line loadFrom(BufferedReader aFile) throws IOException {
        Graph_line g = new Graph_line();
        // Each new LineObj starts unselected, so selection is never restored from a file.
        int nb = Integer.parseInt(aFile.readLine());
        for (int i = 0; i < nb; i++) {
            int x1 = Integer.parseInt(aFile.readLine());
            int y1 = Integer.parseInt(aFile.readLine());
            int x2 = Integer.parseInt(aFile.readLine());
            int y2 = Integer.parseInt(aFile.readLine());
            g.addLines(new LineObj(x1, y1, x2, y2, Graph02.lire_couleur(aFile.readLine())));
        }
        return g;
    }
}
