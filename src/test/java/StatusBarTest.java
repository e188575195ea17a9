/*
 * Checks split02's status bar: the click count, the mouse position snapped to the grid, and
 * whether the mouse is inside the panel.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.Test;

public class StatusBarTest {

    private static String status() {
        StringBuilder s = new StringBuilder();
        // Joins the texts of the labels in split02's stPanel, each one followed by " | ".
        for (Component c : ((StatusPanel) Canvas.field(null, split02.class, "stPanel")).getComponents()) {
            s.append(((JLabel) c).getText()).append(" | ");
        }
        return s.toString();
    }

    @Test
    public void statusBarShowsTheClicksTheSnappedPositionAndWhetherTheMouseIsInside() {
        TopPanel15 p = new TopPanel15();
        p.mouseEntered(Canvas.event(p, MouseEvent.MOUSE_ENTERED, 123, 47));
        p.mouseMoved(Canvas.event(p, MouseEvent.MOUSE_MOVED, 123, 47));
        String before = status();
        // The starting click count is read back rather than assumed, and the mouse at (123, 47)
        // shows as 120 , 40.
        int clicks = Integer.parseInt(before.substring("Clicks : ".length(), before.indexOf(" | ")));
        assertEquals("Clicks : " + clicks + " | Position : 120 , 40 | Inside : yes | ", before);

        p.mouseClicked(Canvas.event(p, MouseEvent.MOUSE_CLICKED, 123, 47));
        p.mouseClicked(Canvas.event(p, MouseEvent.MOUSE_CLICKED, 123, 47));
        // Two clicks add two to the count; leaving the panel shows the position as - and Inside as
        // no.
        p.mouseExited(Canvas.event(p, MouseEvent.MOUSE_EXITED, 123, 47));
        assertEquals("Clicks : " + (clicks + 2) + " | Position : - | Inside : no | ", status());
    }
}
