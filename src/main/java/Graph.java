/*
 * Holds the state machine: states, transitions between them, the vertices of a polygon still being
 * placed, and finished polygons. A transition is listed both in the graph and in the incident
 * lists of its two states. addEdge and deleteEdge keep all three lists in step, and
 * recalculation(Node) uses the incident list to move only the affected curves. Each hit test
 * returns the first match in list order. saveTo and loadFrom use a one-value-per-line text format
 * in which transitions refer to states by label.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Machine d'etats : les states (Node), les transitions (EdgeObj) et les polygones.
 */
public class Graph {

    private ArrayList<Node> nodes = new ArrayList<Node>();
    private ArrayList<EdgeObj> edges = new ArrayList<EdgeObj>();
    /**
     * Vertices placed so far for a polygon that is not yet closed. They are drawn as an open chain
     * by draw_polygon_sommet.
     */
    private ArrayList<PolygonSommet> polygon_sommets = new ArrayList<PolygonSommet>();
    private ArrayList<PolygonObj> polygons = new ArrayList<PolygonObj>();

    /* The graph the canvas opens with */
    public static Graph example() {
        Graph g = new Graph();
        Node idle = new Node("IDLE", new Point2D.Double(600, 200));
        Node run = new Node("RUN", new Point2D.Double(850, 350));
        g.addNode(idle);
        g.addNode(run);
        g.addEdge(idle, run);
        return g;
    }

    public ArrayList<Node> getNodes() {
        return nodes;
    }

    public ArrayList<EdgeObj> getEdges() {
        return edges;
    }

    public void addNode(Node n) {
        nodes.add(n);
    }

    /**
     * The new edge is also registered with both end nodes so that deleteNode and recalculation can
     * find it from either state.
     */
    public void addEdge(Node start, Node end) {
        EdgeObj e = new EdgeObj(start, end);
        edges.add(e);
        start.addIncidentEdge(e);
        end.addIncidentEdge(e);
    }

    /**
     * Checks direction and object identity: an edge from A to B does not count as one from B to A.
     */
    public boolean GetEdgeExists(Node start, Node end) {
        for (int i = 0; i < edges.size(); i++) {
            if (edges.get(i).getStartNode() == start && edges.get(i).getEndNode() == end) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the edge from the graph list and from both nodes' incident lists, so a deleted edge
     * is no longer reached through either node.
     */
    public void deleteEdge(EdgeObj e) {
        edges.remove(e);
        e.getStartNode().incidentEdges().remove(e);
        e.getEndNode().incidentEdges().remove(e);
    }

    public void deleteNode(Node n) {
        // Works on a copy because deleteEdge removes entries from the node's own incident list
        // while the loop runs.
        ArrayList<EdgeObj> incident = new ArrayList<EdgeObj>(n.incidentEdges());
        for (int i = 0; i < incident.size(); i++) {
            deleteEdge(incident.get(i));
        }
        nodes.remove(n);
    }

    public ArrayList<Node> selectedNodes() {
        ArrayList<Node> selected = new ArrayList<Node>();
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).isSelected()) {
                selected.add(nodes.get(i));
            }
        }
        return selected;
    }

    public ArrayList<EdgeObj> selectedEdges() {
        ArrayList<EdgeObj> selected = new ArrayList<EdgeObj>();
        for (int i = 0; i < edges.size(); i++) {
            if (edges.get(i).isSelected()) {
                selected.add(edges.get(i));
            }
        }
        return selected;
    }

    /* Label of the selected state */
    public String find_selected() {
        // Returns the label of the first selected state in list order, or an empty string when
        // none is selected.
        ArrayList<Node> selected = selectedNodes();
        if (selected.size() == 0) {
            return "";
        }
        return selected.get(0).getLabel();
    }

    /**
     * Returns the first state with that label, or null. Saved transitions are matched this way, so
     * labels need to be unique to reload correctly.
     */
    public Node nodeNamed(String label) {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).getLabel().equals(label)) {
                return nodes.get(i);
            }
        }
        return null;
    }

    public int nodePosition(String label) {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).getLabel().equals(label)) {
                return i;
            }
        }
        return -1;
    }

    /* The state whose circle holds (x, y) */
    public Node nodeAt(int x, int y) {
        for (int i = 0; i < nodes.size(); i++) {
            // The distance is inclusive, so a click exactly Node.RADIUS from a centre still hits
            // that state.
            if (nodes.get(i).getLocation().distance(x, y) <= Node.RADIUS) {
                return nodes.get(i);
            }
        }
        return null;
    }

    public EdgeObj New_edgeAt(int x, int y) {
        for (int i = 0; i < edges.size(); i++) {
            if (edges.get(i).curveContains(x, y)) {
                return edges.get(i);
            }
        }
        return null;
    }

    public EdgeObj textEdgeAt(int x, int y) {
        for (int i = 0; i < edges.size(); i++) {
            if (edges.get(i).textContains(x, y)) {
                return edges.get(i);
            }
        }
        return null;
    }

    public LoopbackObj LoopAt(int x, int y) {
        for (int i = 0; i < nodes.size(); i++) {
            // Only states with their loop turned on are tested.
            if (nodes.get(i).Get_loopback_status() && nodes.get(i).getloopback().contains(x, y)) {
                return nodes.get(i).getloopback();
            }
        }
        return null;
    }

    /* Recompute the transitions and the loop of a state */
    public void recalculation(Node n) {
        // Only the state's own loop and the curves touching it are recomputed, which is enough
        // while a single state is dragged.
        n.recalculation();
        for (int i = 0; i < n.incidentEdges().size(); i++) {
            n.incidentEdges().get(i).recalculation();
        }
    }

    public void new_draw(Graphics2D g2, boolean recalculation) {
        if (recalculation) {
            for (int i = 0; i < nodes.size(); i++) {
                Point2D c = nodes.get(i).getLocation();
                // Each loop is rebuilt from its state's centre, truncated to whole pixels.
                nodes.get(i).getloopback().calculationLoopbackObj((int) c.getX(), (int) c.getY());
            }
            for (int i = 0; i < edges.size(); i++) {
                edges.get(i).recalculation();
            }
        }
        dynamic_draw(g2);
    }

    /* Draw without recomputing the transitions */
    public void dynamic_draw(Graphics2D g2) {
        g2.setStroke(new BasicStroke(1));
        // States are drawn before transitions, so curves and labels paint over the circles.
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).draw(g2);
        }
        for (int i = 0; i < edges.size(); i++) {
            edges.get(i).draw(g2);
        }
    }

    public void addPolygonSommet(PolygonSommet s) {
        polygon_sommets.add(s);
    }

    public ArrayList<Point> get_list_polygon_sommet() {
        ArrayList<Point> points = new ArrayList<Point>();
        for (int i = 0; i < polygon_sommets.size(); i++) {
            // The vertices are returned as new Point objects, so changing the returned list does
            // not touch the stored vertices.
            points.add(new Point(polygon_sommets.get(i).x, polygon_sommets.get(i).y));
        }
        return points;
    }

    public void clear_list_polygon_sommet() {
        polygon_sommets.clear();
    }

    public void addPolygon(PolygonObj p) {
        polygons.add(p);
    }

    /* The vertices being placed, with the lines between them */
    public void draw_polygon_sommet(Graphics2D g2) {
        g2.setStroke(new BasicStroke(1));
        g2.setColor(Color.MAGENTA);
        for (int i = 0; i < polygon_sommets.size(); i++) {
            PolygonSommet s = polygon_sommets.get(i);
            g2.fillRect(s.x - 3, s.y - 3, 7, 7);
            // Each vertex after the first is joined to the previous one. No closing line is drawn,
            // since the shape is still open.
            if (i > 0) {
                g2.drawLine(polygon_sommets.get(i - 1).x, polygon_sommets.get(i - 1).y, s.x, s.y);
            }
        }
    }

    public void draw_polygon(Graphics2D g2) {
        g2.setStroke(new BasicStroke(1));
        g2.setColor(Color.MAGENTA);
        for (int i = 0; i < polygons.size(); i++) {
            ArrayList<Point> points = polygons.get(i).get_polygon_points();
            Polygon poly = new Polygon();
            for (int j = 0; j < points.size(); j++) {
                poly.addPoint(points.get(j).x, points.get(j).y);
                g2.fillRect(points.get(j).x - 3, points.get(j).y - 3, 7, 7);
            }
            // drawPolygon adds the closing edge from the last vertex back to the first.
            g2.drawPolygon(poly);
        }
    }

    /* The closed polygon with a vertex near (x, y), that vertex marked */
    public PolygonObj PolyhonAt(int x, int y) {
        for (int i = 0; i < polygons.size(); i++) {
            ArrayList<Point> points = polygons.get(i).get_polygon_points();
            for (int j = 0; j < points.size(); j++) {
                // A vertex within 6 px (inclusive) counts as hit. The polygon also records which
                // vertex was hit, for a following drag.
                if (points.get(j).distance(x, y) <= 6) {
                    polygons.get(i).SetSelectedSommet(true);
                    polygons.get(i).SetSelectedSommetIndice(j);
                    return polygons.get(i);
                }
            }
        }
        return null;
    }

    public void PolyhonSetPointSommet(PolygonObj p, int position, int x, int y) {
        // Moves the point at that index in the list returned by get_polygon_points. An index
        // outside that list throws IndexOutOfBoundsException.
        p.get_polygon_points().get(position).setLocation(x, y);
    }

    public void effacer_tout() {
        nodes.clear();
        edges.clear();
        polygon_sommets.clear();
        polygons.clear();
    }

    /**
     * Format: the state count followed by each state's own lines, then the edge count with 8 lines
     * per edge, then the polygon count with, for each polygon, a point count and then x and y on
     * separate lines.
     */
    public void saveTo(PrintWriter aFile) {
        aFile.println(nodes.size());
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).saveTo(aFile);
        }
        aFile.println(edges.size());
        for (int i = 0; i < edges.size(); i++) {
            EdgeObj e = edges.get(i);
            // The end states are written by label and resolved again through nodeNamed on load.
            aFile.println(e.getStartNode().getLabel());
            aFile.println(e.getEndNode().getLabel());
            aFile.println(e.getEquation());
            aFile.println(e.getX());
            aFile.println(e.getY());
            aFile.println(e.get_shift_mode_manual());
            aFile.println(e.get_shift_text_X());
            aFile.println(e.get_shift_text_Y());
        }
        aFile.println(polygons.size());
        for (int i = 0; i < polygons.size(); i++) {
            ArrayList<Point> points = polygons.get(i).get_polygon_points();
            aFile.println(points.size());
            for (int j = 0; j < points.size(); j++) {
                aFile.println(points.get(j).x);
                aFile.println(points.get(j).y);
            }
        }
    }

    public static Graph loadFrom(BufferedReader aFile) throws IOException {
        Graph g = new Graph();
        int nb = Integer.parseInt(aFile.readLine());
        for (int i = 0; i < nb; i++) {
            g.addNode(Node.loadFrom(aFile));
        }
        nb = Integer.parseInt(aFile.readLine());
        for (int i = 0; i < nb; i++) {
            // The two readLine calls run in order, start label then end label, which matches the
            // order saveTo writes them.
            g.addEdge(g.nodeNamed(aFile.readLine()), g.nodeNamed(aFile.readLine()));
            // addEdge appends to the list, which was empty before this loop, so index i is the
            // edge just built.
            EdgeObj e = g.edges.get(i);
            e.setEquation(aFile.readLine());
            // addEdge has already placed the label at the curve's midpoint. These saved
            // coordinates overwrite it, but they survive the next recalculation only if manual
            // mode is read back as true.
            e.setX(Integer.parseInt(aFile.readLine()));
            e.setY(Integer.parseInt(aFile.readLine()));
            // Boolean.valueOf is case-insensitive for "true" and gives false for any other line.
            e.set_shift_mode_manual(Boolean.valueOf(aFile.readLine()));
            e.set_shift_text_X(Integer.parseInt(aFile.readLine()));
            e.set_shift_text_Y(Integer.parseInt(aFile.readLine()));
        }
        nb = Integer.parseInt(aFile.readLine());
        for (int i = 0; i < nb; i++) {
            int nb_points = Integer.parseInt(aFile.readLine());
            ArrayList<Point> points = new ArrayList<Point>();
            for (int j = 0; j < nb_points; j++) {
                points.add(new Point(Integer.parseInt(aFile.readLine()), Integer.parseInt(aFile.readLine())));
            }
            g.addPolygon(new PolygonObj(points));
        }
        return g;
    }
}
