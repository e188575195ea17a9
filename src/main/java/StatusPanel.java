/*
 * Shows three labels in a row: a click count kept by the panel, the mouse position and an inside
 * flag, each changed only through its setter.
 */
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Barre d'etat : nombre de clicks, position de la souris et souris dans le dessin.
 */
public class StatusPanel extends JPanel {
	private int clickCount = 0;
	private JLabel lbl_clicks = new JLabel("Clicks : 0");
	private JLabel lbl_position = new JLabel("Position : -");
	private JLabel lbl_inout = new JLabel("Inside : no");

	public StatusPanel() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 20, 2));
		add(lbl_clicks);
		add(lbl_position);
		add(lbl_inout);
	}

	public void incrementClickCount() {
		clickCount++;
		lbl_clicks.setText("Clicks : " + clickCount);
	}

	public void setCoordinates(int x, int y) {
		// The pair (-1, -1) means no position and shows a dash; any other pair, even one with a
		// single -1, is printed.
		if (x == -1 && y == -1) {
			lbl_position.setText("Position : -");
		} else {
			lbl_position.setText("Position : " + x + " , " + y);
		}
	}

	public void setInOut(String val) {
		lbl_inout.setText("Inside : " + val);
	}
}
