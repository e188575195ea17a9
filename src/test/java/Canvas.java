/*
 * Test helpers that drive a TopPanel15 the way a user does. They choose a toolbar action, send
 * mouse and key events straight to the panel's handlers and repaint into an off-screen image. They
 * also read the panel's private graphs by reflection, and saved writes them all to a string.
 */
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

/**
 * Drives a TopPanel15 as the user does: toolbar action, mouse presses, drags,
 * releases and keys, and reads what it holds.
 */
class Canvas {

    /**
     * A reflection failure becomes an AssertionError, so the test fails rather than throwing a
     * checked exception.
     */
    static Object field(Object owner, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Graph graph(TopPanel15 p) {
        return (Graph) field(p, TopPanel15.class, "graph");
    }

    /**
     * The toolbar is a static field of split02, so a null owner is passed, and the action is
     * shared by every panel.
     */
    static void tool(String action) {
        ((Toolbar) field(null, split02.class, "myToolbar")).set_action_selected(action);
    }

    static MouseEvent event(TopPanel15 p, int id, int x, int y) {
        // Each event is a single left-button click with no modifiers, carrying the given point.
        return new MouseEvent(p, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1);
    }

    /* A press more than 350 ms after the previous one: not a double click */
    static void press(TopPanel15 p, int x, int y) {
        // Clearing the flag keeps two presses in a row from being treated as a double click.
        p.isAlreadyOneClick = false;
        p.mousePressed(event(p, MouseEvent.MOUSE_PRESSED, x, y));
    }

    /* The canvas repaints after each drag and release */
    static void drag(TopPanel15 p, int x, int y) {
        // The handlers are called directly; no event queue or visible window is involved.
        p.mouseDragged(event(p, MouseEvent.MOUSE_DRAGGED, x, y));
        paint(p);
    }

    static void release(TopPanel15 p, int x, int y) {
        p.mouseReleased(event(p, MouseEvent.MOUSE_RELEASED, x, y));
        paint(p);
    }

    static void pressDragRelease(TopPanel15 p, int x1, int y1, int x2, int y2) {
        press(p, x1, y1);
        drag(p, x2, y2);
        release(p, x2, y2);
    }

    static void key(TopPanel15 p, int code) {
        // Only a key release is sent, since the panel's keyReleased method reacts to the key.
        p.keyReleased(new KeyEvent(p, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    static void paint(TopPanel15 p) {
        // An 1200 by 800 image stands in for the screen, so painting runs with no display.
        p.paintComponent(new BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB).createGraphics());
    }

    /* The whole drawing as Sauver writes it */
    static String saved(TopPanel15 p) {
        StringWriter out = new StringWriter();
        PrintWriter file = new PrintWriter(out);
        // The six savers run in the same order FileMenuTest loads them back.
        graph(p).saveTo(file);
        ((Graph02) field(p, TopPanel15.class, "graph02")).saveTo(file);
        ((Graph03) field(p, TopPanel15.class, "graph03")).saveTo(file);
        ((Graph_line) field(p, TopPanel15.class, "graph_line")).saveTo(file);
        ((Graph_circle) field(p, TopPanel15.class, "graph_circle")).saveTo(file);
        ((GraphObj) field(p, TopPanel15.class, "graph_chart_obj")).saveTo(file);
        file.flush();
        return out.toString();
    }
}
