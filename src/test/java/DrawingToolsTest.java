/*
 * Tests the free drawing tools of a TopPanel15: text, rectangle, line and circle. Each is placed
 * with the mouse, then hit-tested, moved or resized through its handles. U and Delete act on the
 * selected shapes of every kind. setUp gives direct access to the four private graphs that hold
 * these shapes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;

import org.junit.Before;
import org.junit.Test;

public class DrawingToolsTest {

    private TopPanel15 p;
    private Graph02 texts;
    private Graph03 rects;
    private Graph_line lines;
    private Graph_circle circles;

    @Before
    public void setUp() {
        Canvas.tool("");
        p = new TopPanel15();
        texts = (Graph02) Canvas.field(p, TopPanel15.class, "graph02");
        rects = (Graph03) Canvas.field(p, TopPanel15.class, "graph03");
        lines = (Graph_line) Canvas.field(p, TopPanel15.class, "graph_line");
        circles = (Graph_circle) Canvas.field(p, TopPanel15.class, "graph_circle");
    }

    @Test
    public void textToolPlacesTheTextThenAPressSelectsItAndDraggingMovesIt() {
        // The text to place is handed over through split02 before the tool is chosen.
        split02.transfert_set("Hello");
        Canvas.tool("TEXT");
        // A press at 203, 306 is expected to put the text at 200, 300, on the tens.
        Canvas.press(p, 203, 306);
        assertEquals("", split02.return_action_selected());
        Text t = texts.getTexts().get(0);
        assertEquals(200, t.getX());
        assertEquals(300, t.getY());
        assertEquals(Color.black, t.getColor());

        // A paint is needed before the hit tests below are expected to succeed.
        Canvas.paint(p);
        // The text is expected to be hit at 205, 296, just right of and above its point. It is
        // missed 5 pixels further left or 10 pixels lower.
        assertEquals(t, texts.textAt(205, 296));
        assertNull(texts.textAt(195, 296));
        assertNull(texts.textAt(205, 310));
        // The raw drag is 109 right and 131 down, which would give 309, 431; the text is expected
        // at 310, 420 instead.
        Canvas.pressDragRelease(p, 205, 296, 314, 427);
        assertTrue(t.getSelected());
        assertEquals(310, t.getX());
        assertEquals(420, t.getY());
    }

    @Test
    public void rectangleToolDrawsInAnyDirectionAndTheBoxIsMovedAndResized() {
        Canvas.tool("RECTANGLE");
        // This first rectangle is drawn down and right, from 400, 400 to 450, 480, which gives a
        // width of 50 and a height of 80.
        Canvas.pressDragRelease(p, 400, 400, 450, 480);
        Canvas.tool("RECTANGLE");
        Canvas.press(p, 300, 300);
        // Dragging up and left from 300, 300 to 200, 250 is expected to give the corner 200, 250
        // with size 100 by 50, so the drawn shape is normalised while dragging.
        Canvas.drag(p, 200, 250);
        RectangleObj current = p.currentShapeObject;
        assertEquals(200, current.getUpperLeftX());
        assertEquals(250, current.getUpperLeftY());
        assertEquals(100, current.CalcWidth());
        assertEquals(50, current.CalcHeight());
        Canvas.release(p, 200, 250);

        RectangleObj downRight = rects.getRects().get(0);
        assertEquals(400, downRight.x1);
        assertEquals(50, downRight.getWidth());
        assertEquals(80, downRight.getHeight());
        RectangleObj upLeft = rects.getRects().get(1);
        assertEquals(200, upLeft.x1);
        assertEquals(250, upLeft.y1);
        assertEquals(100, upLeft.getWidth());
        assertEquals(50, upLeft.getHeight());

        // A press 5 pixels outside the top-left corner still finds the rectangle; 10 pixels
        // outside does not.
        assertEquals(upLeft, rects.rectangleAt(195, 245));
        assertNull(rects.rectangleAt(190, 245));
        // The drag of 20 right and 30 down moves the corner from 200, 250 to 220, 280 and keeps
        // the size.
        Canvas.pressDragRelease(p, 220, 260, 240, 290);
        assertEquals(220, upLeft.x1);
        assertEquals(280, upLeft.y1);
        assertEquals(100, upLeft.getWidth());

        /* bottom-right handle */
        Canvas.press(p, 320, 330);
        Canvas.drag(p, 350, 360);
        Canvas.release(p, 350, 360);
        assertEquals(220, upLeft.x1);
        assertEquals(280, upLeft.y1);
        assertEquals(130, upLeft.getWidth());
        assertEquals(80, upLeft.getHeight());
    }

    @Test
    public void lineToolDrawsAnArrowWhoseEndsAndMiddleAreDragged() {
        Canvas.tool("LINE");
        Canvas.pressDragRelease(p, 100, 500, 200, 600);
        LineObj line = lines.getLines().get(0);
        assertEquals(100, line.getX1());
        assertEquals(600, line.getY2());

        // Pressing on the end point 200, 600 and dragging moves only that end; the start stays at
        // 100, 500.
        Canvas.press(p, 200, 600);
        Canvas.drag(p, 250, 650);
        Canvas.release(p, 250, 650);
        assertEquals(250, line.getX2());
        assertEquals(650, line.getY2());
        assertEquals(100, line.getX1());
        assertEquals(500, line.getY1());

        /* the middle handle of the selected line moves the whole line */
        assertTrue(line.isSelected());
        // The middle of 100, 500 and 250, 650 is 175, 575. Dragging it by 30 and 30 shifts both
        // ends by the same amount.
        Canvas.pressDragRelease(p, 175, 575, 205, 605);
        assertEquals(125, line.getX1());
        assertEquals(525, line.getY1());
        assertEquals(275, line.getX2());
        assertEquals(675, line.getY2());
    }

    @Test
    public void circleToolSnapsTheRadiusAndTheCircleIsMovedAndStretched() {
        Canvas.tool("CIRCLE");
        // A drag of 63 pixels from the centre is expected to give a diameter of 120, so the radius
        // snaps to 60. The box is then centred on 500, 500, from 440 to 560.
        Canvas.pressDragRelease(p, 500, 500, 563, 500);
        CircleObj circle = circles.getCircles().get(0);
        assertEquals(120, circle.get_diametre());
        assertEquals(440, circle.getX1());
        assertEquals(440, circle.getY1());
        assertEquals(120, circle.getWidth());

        // As with rectangles, 5 pixels outside the corner still hits and 10 pixels outside misses.
        assertEquals(circle, circles.new_CircleAt(435, 435));
        assertNull(circles.new_CircleAt(430, 500));
        // A drag of 20 right and 10 down moves the corner from 440, 440 to 460, 450.
        Canvas.pressDragRelease(p, 500, 500, 520, 510);
        assertEquals(460, circle.getX1());
        assertEquals(450, circle.getY1());

        /* bottom-right handle stretches it into an oval */
        Canvas.press(p, 580, 570);
        Canvas.drag(p, 620, 570);
        Canvas.release(p, 620, 570);
        assertEquals(460, circle.getX1());
        assertEquals(160, circle.getWidth());
        assertEquals(120, circle.getHeight());
    }

    @Test
    public void deleteAndURemoveOrUnselectTheSelectedShapesOfEveryKind() {
        Text t = new Text("a", 10, 10, Color.black);
        texts.addText(t);
        RectangleObj r = new RectangleObj(0, 0, 10, 10, Color.blue);
        rects.addRect(r);
        LineObj l = new LineObj(0, 0, 10, 10, Color.blue);
        lines.addLines(l);
        CircleObj c = new CircleObj(0, 0, 10, 10, Color.blue);
        circles.addCircle(c);
        t.toggleSelected();
        r.toggleSelected();
        l.toggleSelected();
        c.toggleSelected();

        // U clears the selection of all four kinds but removes none.
        Canvas.key(p, KeyEvent.VK_U);
        assertFalse(t.getSelected() || r.isSelected() || l.isSelected() || c.getsetSelected());

        t.toggleSelected();
        r.toggleSelected();
        l.toggleSelected();
        c.toggleSelected();
        // This extra line is never selected, so Delete is expected to leave it as the only line.
        lines.addLines(new LineObj(5, 5, 6, 6, Color.blue));
        Canvas.key(p, KeyEvent.VK_DELETE);
        assertTrue(texts.getTexts().isEmpty());
        assertTrue(rects.getRects().isEmpty());
        assertTrue(circles.getCircles().isEmpty());
        assertEquals(1, lines.getLines().size());
    }
}
