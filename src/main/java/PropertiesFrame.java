/*
 * Shows a small Properties window whose OK button notifies every registered ChangeListener and
 * then closes the window.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Fenetre Properties de la barre d'outils : OK previent les listeners puis ferme.
 */
public class PropertiesFrame extends JFrame {
	/**
	 * Listeners are called in the order they were added, and a listener added twice is called
	 * twice.
	 */
	private ArrayList<ChangeListener> listeners = new ArrayList<ChangeListener>();

	public PropertiesFrame() {
		super("Properties");
		getContentPane().setLayout(new FlowLayout());
		JButton btn_ok = new JButton("OK");
		btn_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < listeners.size(); i++) {
					// Each listener gets its own ChangeEvent whose source is the frame, and all of
					// them run before dispose.
					listeners.get(i).stateChanged(new ChangeEvent(PropertiesFrame.this));
				}
				dispose();
			}
		});
		getContentPane().add(btn_ok);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(300, 200);
		setLocation(400, 300);
	}

	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}
}
