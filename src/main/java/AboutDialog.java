/*
 * Shows a modal "A propos" dialog that displays the parent frame's title, centred, above an OK
 * button. The dialog is 320 by 150 pixels and is placed over the parent.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A propos de l'application.
 */
public class AboutDialog extends JDialog {

	public AboutDialog(JFrame parent) {
		super(parent, "A propos", true);
		getContentPane().add(new JLabel(parent.getTitle(), SwingConstants.CENTER), BorderLayout.CENTER);
		JPanel panel_btn = new JPanel();
		JButton btn_ok = new JButton("OK");
		btn_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Both the OK button and the window's close box release the dialog rather than
				// only hiding it.
				dispose();
			}
		});
		panel_btn.add(btn_ok);
		getContentPane().add(panel_btn, BorderLayout.SOUTH);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(320, 150);
		setLocationRelativeTo(parent);
	}
}
