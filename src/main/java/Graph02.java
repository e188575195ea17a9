/*
 * Keeps the list of free text items on the drawing, with selection, hit testing and text-file
 * persistence. Each item is saved as four lines: its text, x, y, and its colour as red-green-blue
 * integers joined by hyphens. loadFrom reads the same layout back. The colour helpers are static,
 * so Graph03 uses them too.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Liste des textes du dessin.
 */
public class Graph02 {

    private ArrayList<Text> texts = new ArrayList<Text>();

    public ArrayList<Text> getTexts() {
        return texts;
    }

    public void addText(Text t) {
        texts.add(t);
    }

    public void deleteText(Text t) {
        texts.remove(t);
    }

    public ArrayList<Text> selectedTexts() {
        ArrayList<Text> selected = new ArrayList<Text>();
        for (int i = 0; i < texts.size(); i++) {
            // Keeps each item whose selection flag is set, in list order.
            if (texts.get(i).getSelected()) {
                selected.add(texts.get(i));
            }
        }
        return selected;
    }

    public Text textAt(int x, int y) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(x, y)) {
                return texts.get(i);
            }
        }
        return null;
    }

    /* Bounds of the string in the current font */
    public Rectangle2D getBounds(Graphics2D g2, String s) {
        // The bounds depend on the font currently set on g2.
        return g2.getFontMetrics().getStringBounds(s, g2);
    }

    public void drawString(Graphics2D g2, String s, int x, int y) {
        g2.drawString(s, x, y);
    }

    public void effacer_tout() {
        texts.clear();
    }

    public void saveTo(PrintWriter aFile) {
        aFile.println(texts.size());
        for (int i = 0; i < texts.size(); i++) {
            // Each text takes exactly one line here, so a text containing a line break would throw
            // off the line count when it is read back.
            aFile.println(texts.get(i).getText());
            aFile.println(texts.get(i).getX());
            aFile.println(texts.get(i).getY());
            aFile.println(format_couleur(texts.get(i).getColor()));
        }
    }

    public static Graph02 loadFrom(BufferedReader aFile) throws IOException {
        Graph02 g = new Graph02();
        int nb = Integer.parseInt(aFile.readLine());
        for (int i = 0; i < nb; i++) {
            String text = aFile.readLine();
            int x = Integer.parseInt(aFile.readLine());
            int y = Integer.parseInt(aFile.readLine());
            g.addText(new Text(text, x, y, lire_couleur(aFile.readLine())));
        }
        return g;
    }

    /* Colour written as r-g-b, as in Node.format_couleur */
    public static String format_couleur(Color c) {
        // Alpha is not written. For example, Color(255, 0, 128) becomes "255-0-128".
        return c.getRed() + "-" + c.getGreen() + "-" + c.getBlue();
    }

    public static Color lire_couleur(String s) {
        // Expects exactly three non-negative integers. A negative value would add a hyphen and
        // shift the tokens.
        String[] tokens = s.split("-");
        return new Color(Integer.parseInt(tokens[0]), Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]));
    }
}
