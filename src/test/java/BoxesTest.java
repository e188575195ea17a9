/*
 * Drives a TopPanel15 through Canvas to test the flowchart objects: placing a box and a decision,
 * moving them, joining them with the connection tool, selecting and deleting arrows and objects,
 * and keeping IDs unique across a save and load. setUp leaves one ACTIVITY_OBJ, at index 0, and
 * one decision, at index 1, in the panel's GraphObj.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Before;
import org.junit.Test;

public class BoxesTest {

    private TopPanel15 p;
    private GraphObj chart;
    private ChartObj box;
    private ChartObj decision;

    @Before
    public void setUp() {
        // The toolbar is shared between panels, so it is cleared before the new panel is built.
        Canvas.tool("");
        p = new TopPanel15();
        chart = (GraphObj) Canvas.field(p, TopPanel15.class, "graph_chart_obj");
        Canvas.tool("STATE");
        // The press at 104, 606 is expected to give a box at 100, 600; see the first test.
        Canvas.press(p, 104, 606);
        Canvas.tool("DECISION");
        Canvas.press(p, 400, 600);
        box = chart.getChartObj().get(0);
        decision = chart.getChartObj().get(1);
    }

    @Test
    public void boxAndDecisionArePlacedThenSelectedAndMovedByThePress() {
        // After the decision is placed, the selected action is expected to be empty again, so each
        // tool serves one press.
        assertEquals("", split02.return_action_selected());
        assertEquals("ACTIVITY_OBJ", box.getObjType());
        assertEquals(100, box.getX1());
        assertEquals(600, box.getY1());
        assertEquals(new Point(400, 600), decision.getP1());
        assertEquals(decision, chart.insideObj(460, 570));
        // The point 405, 570 is only 5 pixels right of the decision's point yet is expected to be
        // outside it, while 460, 570 is inside.
        assertNull(chart.insideObj(405, 570));

        // The drag is 40 right and 30 down, so the box moves from 100, 600 to 140, 630.
        Canvas.pressDragRelease(p, 110, 610, 150, 640);
        assertTrue(box.isSelected());
        assertEquals(box.getID(), chart.getSelected());
        assertEquals(140, box.getX1());
        assertEquals(630, box.getY1());
        assertEquals(box, chart.insideObj(250, 680));

        // The drag of 100 right and 50 up moves the decision's point from 400, 600 to 500, 550.
        Canvas.pressDragRelease(p, 410, 600, 510, 550);
        assertEquals(new Point(500, 550), decision.getP1());
        assertEquals(decision, chart.insideObj(610, 550));
    }

    @Test
    public void connectionToolJoinsTwoObjectsAndTheArrowIsSelectedAndDeleted() {
        assertFalse(box.getID().equals(decision.getID()));
        // The tool is chosen again before each drag because an action is cleared after one use.
        Canvas.tool("CONNECTION");
        Canvas.pressDragRelease(p, 150, 630, 460, 600);
        assertTrue(chart.GetTransitionExists(box, decision));
        assertFalse(chart.GetTransitionExists(decision, box));
        Canvas.tool("CONNECTION");
        // A drag that ends on empty canvas is expected to add nothing. A drag that starts and ends
        // on the box must not make a transition to itself.
        Canvas.pressDragRelease(p, 150, 630, 300, 300);
        Canvas.tool("CONNECTION");
        Canvas.pressDragRelease(p, 150, 630, 160, 640);
        assertFalse(chart.GetTransitionExists(box, box));

        /* the arrow runs from the right side of the box to the left vertex of the decision */
        Canvas.press(p, 300, 616);
        // A press and release with no drag selects the arrow under the point. A point 16 pixels
        // above it is expected to miss.
        Canvas.release(p, 300, 616);
        assertEquals(1, chart.selectedTransistion().size());
        assertNull(chart.insideTransition(300, 600));
        Canvas.key(p, KeyEvent.VK_DELETE);
        assertFalse(chart.GetTransitionExists(box, decision));
        // Deleting the arrow leaves both objects.
        assertEquals(2, chart.getChartObj().size());
    }

    @Test
    public void deletingAnObjectRemovesItsTransitionsAndUUnselects() {
        chart.addTransition(box, decision);
        chart.addTransition(decision, box);
        Canvas.press(p, 110, 610);
        Canvas.release(p, 110, 610);
        // U clears the selection without deleting anything.
        Canvas.key(p, KeyEvent.VK_U);
        assertTrue(chart.selectedChartObj().isEmpty());

        Canvas.press(p, 110, 610);
        Canvas.release(p, 110, 610);
        // Deleting the box is expected to remove it along with both transitions that touch it.
        Canvas.key(p, KeyEvent.VK_DELETE);
        assertEquals(1, chart.getChartObj().size());
        assertNull(chart.insideTransition(300, 616));
        assertFalse(chart.GetTransitionExists(decision, box));
    }

    @Test
    public void idsStayUniqueAfterAFileIsLoaded() throws Exception {
        /* IDs 2 and 3 are left: a new ID taken from the count would repeat one */
        chart.addChartObj(new ChartObj("ACTIVITY_OBJ", new Point(0, 0)));
        chart.deleteChartObj(box);
        StringWriter out = new StringWriter();
        chart.saveTo(new PrintWriter(out, true));
        GraphObj loaded = GraphObj.loadFrom(new BufferedReader(new StringReader(out.toString())));
        // The loaded object keeps the decision's ID, so IDs are read from the file rather than
        // renumbered.
        assertEquals(decision.getID(), loaded.getChartObj().get(0).getID());
        ChartObj added = new ChartObj("ACTIVITY_OBJ", new Point(0, 0));
        loaded.addChartObj(added);
        for (ChartObj obj : loaded.getChartObj()) {
            // Each object other than the new one must have a different ID.
            assertTrue(obj == added || !obj.getID().equals(added.getID()));
        }
        assertEquals(added, loaded.ChartObjNamed(added.getID()));
    }
}
