/*
 * Drives TopPanel15's state-diagram editor through the Canvas helper's simulated presses, drags,
 * releases, keys and paints, then checks the Graph it draws. Each test starts from a fresh panel
 * whose graph holds a state IDLE at (600, 200), a state RUN at (850, 350) and one transition from
 * IDLE to RUN. Dropped positions snap down to a 10-pixel grid, and points on a state's outline lie
 * Node.RADIUS from its center.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import org.junit.Before;
import org.junit.Test;

public class StatesCanvasTest {

    private TopPanel15 p;
    private Graph graph;
    private Node idle;
    private Node run;

    @Before
    public void setUp() {
        // The tool is set before each panel is built, so a tool chosen by an earlier test does not
        // carry over.
        Canvas.tool("");
        p = new TopPanel15();
        graph = Canvas.graph(p);
        idle = graph.nodeNamed("IDLE");
        run = graph.nodeNamed("RUN");
    }

    /**
     * Distance from a point to a state's center, used to check that an end sits on the state's
     * outline.
     */
    private static double distance(Point pt, Node n) {
        return n.getLocation().distance(pt);
    }

    @Test
    public void pressSelectsAStateAndDraggingMovesItWithItsTransitionAndLoop() {
        idle.Set_loopback_status(true);
        Canvas.press(p, 600, 200);
        assertTrue(idle.isSelected());
        assertEquals("IDLE", graph.find_selected());
        // The drop at (653, 237) snaps down to (650, 230); the transition start and both loop ends
        // must follow to the new outline, within one pixel and one and a half pixels.
        Canvas.drag(p, 653, 237);
        Canvas.release(p, 653, 237);

        assertEquals(new Point2D.Double(650, 230), idle.getLocation());
        EdgeObj edge = graph.getEdges().get(0);
        assertEquals(Node.RADIUS, distance(edge.startPt, idle), 1);
        assertEquals(Node.RADIUS, distance(idle.getloopback().startPt, idle), 1.5);
        assertEquals(Node.RADIUS, distance(idle.getloopback().endPt, idle), 1.5);

        // A second press on the state that is already selected toggles its selection off.
        Canvas.press(p, 650, 230);
        assertFalse(idle.isSelected());
    }

    @Test
    public void releasingAStateOnAnotherAddsATransitionBentToTheOtherSide() {
        // The first call is a click that selects RUN; the second drags RUN onto IDLE, which must
        // add a RUN to IDLE transition instead of moving RUN.
        Canvas.pressDragRelease(p, 850, 350, 850, 350);
        Canvas.pressDragRelease(p, 850, 350, 600, 200);
        assertEquals(new Point2D.Double(850, 350), run.getLocation());
        assertTrue(graph.GetEdgeExists(run, idle));
        assertEquals(2, graph.getEdges().size());
        assertEquals(2, idle.incidentEdges().size());

        /* the middles of IDLE->RUN and RUN->IDLE lie on both sides of the line between the states */
        double side = 1;
        // Cross product of the IDLE-to-RUN vector (250, 150) with each middle's offset from IDLE;
        // the two signs differ only when the curves bow to opposite sides, and then the product is
        // negative.
        for (EdgeObj e : graph.getEdges()) {
            Point2D mid = middle(e);
            side *= (850 - 600) * (mid.getY() - 200) - (350 - 200) * (mid.getX() - 600);
        }
        assertTrue(side < 0);
    }

    /**
     * Point of the cubic Bezier at t = 0.5, which is (P0 + 3P1 + 3P2 + P3) / 8.
     */
    private static Point2D middle(EdgeObj e) {
        return new Point2D.Double((e.startPt.x + 3 * e.startCtrlPt.x + 3 * e.endCtrlPt.x + e.endPt.x) / 8.0,
                (e.startPt.y + 3 * e.startCtrlPt.y + 3 * e.endCtrlPt.y + e.endPt.y) / 8.0);
    }

    @Test
    public void loopEndsSnapToTheCircleAndAControlPointFollowsTheMouse() {
        idle.Set_loopback_status(true);
        LoopbackObj loop = idle.getloopback();
        // Screen y grows downward, so both loop ends sit above IDLE's center.
        assertTrue(loop.startPt.y < 200 && loop.endPt.y < 200);
        assertEquals("IDLE", loop.label);

        Point ctrl = new Point(loop.startCtrlPt);
        // Dragging the start control point stores its direction as the angle from the start point
        // to the mouse and its length as the truncated distance between them.
        Canvas.pressDragRelease(p, ctrl.x, ctrl.y, 500, 100);
        assertEquals(Math.atan2(100 - loop.startPt.y, 500 - loop.startPt.x), loop.ctrlAngleS, 1e-9);
        assertEquals((int) loop.startPt.distance(500, 100), loop.lengthS);

        // A point one and two pixels off the start end, outside any state, still grabs the loop
        // end; dropping it at (700, 203) snaps it onto IDLE's outline facing the mouse, at (650,
        // 200), where LoopAt then finds the loop.
        Point start = new Point(loop.startPt.x - 1, loop.startPt.y - 2);
        assertNull(graph.nodeAt(start.x, start.y));
        Canvas.pressDragRelease(p, start.x, start.y, 700, 203);
        assertEquals(0, loop.startStateIndex);
        assertEquals(new Point(650, 200), loop.startPt);
        assertEquals(loop, graph.LoopAt(650, 200));
    }

    @Test
    public void draggingTheStartPointOfATransitionMovesItAlongItsState() {
        EdgeObj edge = graph.getEdges().get(0);
        double angle = Math.atan2(edge.startPt.y - 200, edge.startPt.x - 600);
        // A point 52 pixels from IDLE's center along the start direction, just past the outline,
        // must hit the transition.
        int x = (int) Math.round(600 + 52 * Math.cos(angle));
        int y = (int) Math.round(200 + 52 * Math.sin(angle));
        assertEquals(edge, graph.New_edgeAt(x, y));
        Canvas.press(p, x, y);
        Canvas.release(p, x, y);
        assertTrue(edge.isSelected());

        // Dragging the selected start toward (500, 200) slides it around IDLE to (550, 200) and
        // leaves the state where it was.
        Canvas.press(p, x, y);
        Canvas.drag(p, 500, 200);
        Canvas.release(p, 500, 200);
        assertEquals(new Point2D.Double(600, 200), idle.getLocation());
        assertEquals(new Point(550, 200), edge.startPt);
    }

    @Test
    public void conditionTextGoesBackToTheMiddleUnlessManual() {
        EdgeObj edge = graph.getEdges().get(0);
        // Painting puts the condition text at its automatic spot, and the hit test finds the text
        // one pixel right of and one pixel above that spot.
        Canvas.paint(p);
        int autoX = edge.getX();
        int autoY = edge.getY();
        assertEquals(edge, graph.textEdgeAt(autoX + 1, autoY - 1));

        edge.setX(autoX + 40);
        // In manual mode, recalculation keeps the moved X, so the old spot no longer hits the
        // text.
        edge.config_text_condition(true);
        edge.recalculation();
        assertEquals(autoX + 40, edge.getX());
        assertNull(graph.textEdgeAt(autoX + 1, autoY - 1));

        // Turning manual mode off puts the text back at its automatic spot at once.
        edge.config_text_condition(false);
        assertEquals(autoX, edge.getX());
        assertEquals(autoY, edge.getY());
    }

    @Test
    public void deleteRemovesTheSelectedStatesWithTheirTransitionsAndUUnselects() {
        Canvas.press(p, 600, 200);
        Canvas.release(p, 600, 200);
        // U clears the selection; Delete then removes the selected RUN, its transition and IDLE's
        // link to that transition.
        Canvas.key(p, KeyEvent.VK_U);
        assertEquals(0, graph.selectedNodes().size());

        Canvas.press(p, 850, 350);
        Canvas.release(p, 850, 350);
        Canvas.key(p, KeyEvent.VK_DELETE);
        assertEquals(1, graph.getNodes().size());
        assertNull(graph.nodeNamed("RUN"));
        assertEquals(0, graph.getEdges().size());
        assertEquals(0, idle.incidentEdges().size());
    }

    @Test
    public void segmentToolKeepsEveryClickOfItsPolyline() {
        Canvas.tool("SEGMENT");
        // Clicks land at x = 10, 20 up to 1200, so the last stored x is 1200; no click may be
        // dropped, even after a mouse move and a paint.
        for (int i = 1; i <= 120; i++) {
            Canvas.press(p, 10 * i, 700);
        }
        p.mouseMoved(Canvas.event(p, MouseEvent.MOUSE_MOVED, 1210, 710));
        Canvas.paint(p);
        assertEquals(120, p.nb_clicks);
        assertEquals(1200, p.xCoordinates[119]);
    }

    @Test
    public void polygonToolAddsVerticesEscapeClosesThemAndAVertexCanBeDragged() {
        Canvas.tool("POLYGON");
        Canvas.press(p, 100, 500);
        Canvas.press(p, 200, 500);
        Canvas.press(p, 150, 600);
        // Escape closes the three vertices into a polygon, clears the selected action and empties
        // the list of pending vertices.
        Canvas.key(p, KeyEvent.VK_ESCAPE);
        assertEquals("", split02.return_action_selected());
        assertTrue(graph.get_list_polygon_sommet().isEmpty());

        // (202, 498) is near the vertex (200, 500), so the lookup selects vertex 1; dragging it to
        // (255, 444) snaps it to (250, 440) and leaves vertex 0 unchanged.
        PolygonObj polygon = graph.PolyhonAt(202, 498);
        assertNotNull(polygon);
        assertEquals(3, polygon.get_polygon_points().size());
        assertEquals(1, polygon.getSelectedSommetIndice());
        Canvas.pressDragRelease(p, 202, 498, 255, 444);
        assertEquals(new Point(250, 440), polygon.get_polygon_points().get(1));
        assertEquals(new Point(100, 500), polygon.get_polygon_points().get(0));
    }
}
