/*
 * Holds the diagram's boxes and diamonds together with the transitions that link them. Objects
 * carry numeric string IDs assigned on insertion. Transitions refer to objects directly in memory
 * and by ID in the saved file. Deleting an object also removes every transition that touches it.
 * saveTo and loadFrom use a one-value-per-line format in which multi-line texts are prefixed by
 * their line count.
 */
import java.awt.Graphics2D;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Boites et decisions du diagramme, avec leurs transitions.
 */
public class GraphObj {

    private ArrayList<ChartObj> chart_objs = new ArrayList<ChartObj>();
    private ArrayList<TransitionObj> transitions = new ArrayList<TransitionObj>();

    public ArrayList<ChartObj> getChartObj() {
        return chart_objs;
    }

    /* The new object takes an ID that no other object has */
    public void addChartObj(ChartObj obj) {
        // Every existing ID must parse as an integer, otherwise parseInt throws
        // NumberFormatException.
        int max = 0;
        for (int i = 0; i < chart_objs.size(); i++) {
            max = Math.max(max, Integer.parseInt(chart_objs.get(i).getID()));
        }
        // The new ID is one more than the largest existing ID. IDs 1, 2 and 5 give 6, and an empty
        // list gives 1.
        obj.setID(Integer.toString(max + 1));
        chart_objs.add(obj);
    }

    public void deleteChartObj(ChartObj obj) {
        // Iterating backwards keeps indices valid while entries are removed.
        for (int i = transitions.size() - 1; i >= 0; i--) {
            if (transitions.get(i).getStart() == obj || transitions.get(i).getEnd() == obj) {
                transitions.remove(i);
            }
        }
        chart_objs.remove(obj);
    }

    public ArrayList<ChartObj> selectedChartObj() {
        ArrayList<ChartObj> selected = new ArrayList<ChartObj>();
        for (int i = 0; i < chart_objs.size(); i++) {
            if (chart_objs.get(i).isSelected()) {
                selected.add(chart_objs.get(i));
            }
        }
        return selected;
    }

    /* ID of the selected object */
    public String getSelected() {
        // Returns the ID of the first selected object in list order, or an empty string when none
        // is selected.
        ArrayList<ChartObj> selected = selectedChartObj();
        if (selected.size() == 0) {
            return "";
        }
        return selected.get(0).getID();
    }

    /**
     * Returns the first object with that ID, or null.
     */
    public ChartObj ChartObjNamed(String id) {
        for (int i = 0; i < chart_objs.size(); i++) {
            if (chart_objs.get(i).getID().equals(id)) {
                return chart_objs.get(i);
            }
        }
        return null;
    }

    public ChartObj insideObj(int x, int y) {
        for (int i = 0; i < chart_objs.size(); i++) {
            if (chart_objs.get(i).contains(x, y)) {
                return chart_objs.get(i);
            }
        }
        return null;
    }

    public boolean GetTransitionExists(ChartObj start, ChartObj end) {
        for (int i = 0; i < transitions.size(); i++) {
            // Checks direction and object identity.
            if (transitions.get(i).getStart() == start && transitions.get(i).getEnd() == end) {
                return true;
            }
        }
        return false;
    }

    public void addTransition(ChartObj start, ChartObj end) {
        transitions.add(new TransitionObj(start, end));
    }

    public TransitionObj insideTransition(int x, int y) {
        for (int i = 0; i < transitions.size(); i++) {
            if (transitions.get(i).contains(x, y)) {
                return transitions.get(i);
            }
        }
        return null;
    }

    public ArrayList<TransitionObj> selectedTransistion() {
        ArrayList<TransitionObj> selected = new ArrayList<TransitionObj>();
        for (int i = 0; i < transitions.size(); i++) {
            if (transitions.get(i).isSelected()) {
                selected.add(transitions.get(i));
            }
        }
        return selected;
    }

    public void deleteTransition(TransitionObj t) {
        transitions.remove(t);
    }

    public void effacer_tout() {
        chart_objs.clear();
        transitions.clear();
    }

    public void draw(Graphics2D g2) {
        // Objects are drawn first and transitions after, so arrows paint over the shapes.
        for (int i = 0; i < chart_objs.size(); i++) {
            chart_objs.get(i).draw(g2);
        }
        for (int i = 0; i < transitions.size(); i++) {
            transitions.get(i).draw(g2);
        }
    }

    public void saveTo(PrintWriter aFile) {
        aFile.println(chart_objs.size());
        for (int i = 0; i < chart_objs.size(); i++) {
            ChartObj obj = chart_objs.get(i);
            aFile.println(obj.getObjType());
            aFile.println(obj.getID());
            // The point written is the one the constructor takes as its anchor: the top-left
            // corner for a box and P1 for a diamond. Reloading therefore rebuilds the same shape.
            Point p = obj.getObjType().equals("ACTIVITY_OBJ") ? new Point(obj.getX1(), obj.getY1()) : obj.getP1();
            aFile.println(p.x);
            aFile.println(p.y);
            // The limit -1 keeps trailing empty lines, so "a\n" gives 2 lines, "a" and "". Because
            // split always returns at least one element, the count is at least 1.
            String[] lines = obj.getText().split("\n", -1);
            aFile.println(lines.length);
            for (int j = 0; j < lines.length; j++) {
                aFile.println(lines[j]);
            }
        }
        aFile.println(transitions.size());
        for (int i = 0; i < transitions.size(); i++) {
            aFile.println(transitions.get(i).getStart().getID());
            aFile.println(transitions.get(i).getEnd().getID());
        }
    }

    public static GraphObj loadFrom(BufferedReader aFile) throws IOException {
        GraphObj g = new GraphObj();
        int nb = Integer.parseInt(aFile.readLine());
        for (int i = 0; i < nb; i++) {
            String type = aFile.readLine();
            String id = aFile.readLine();
            int x = Integer.parseInt(aFile.readLine());
            int y = Integer.parseInt(aFile.readLine());
            ChartObj obj = new ChartObj(type, new Point(x, y));
            // addChartObj assigns a fresh ID, which the next line replaces with the saved one. IDs
            // stay numeric, so the max scan for later objects still parses.
            g.addChartObj(obj);
            obj.setID(id);
            int nb_lines = Integer.parseInt(aFile.readLine());
            String text = aFile.readLine();
            // The first line is read unconditionally, and each further line is joined with "\n",
            // which rebuilds the text saveTo split.
            for (int j = 1; j < nb_lines; j++) {
                text = text + "\n" + aFile.readLine();
            }
            obj.setText(text);
        }
        nb = Integer.parseInt(aFile.readLine());
        for (int i = 0; i < nb; i++) {
            // Both IDs are resolved through ChartObjNamed, start first and then end, in the order
            // saveTo wrote them.
            g.addTransition(g.ChartObjNamed(aFile.readLine()), g.ChartObjNamed(aFile.readLine()));
        }
        return g;
    }
}
