/*
 * Shows a dialog with a number field and a name field. The caller fills the fields through
 * initialise, shows the dialog, then reads getDonnees. OK parses the number and stores an
 * {Integer, String} pair before closing. Cancel closes without touching the stored pair, so
 * getDonnees then returns what initialise was given, or null if it was never called.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Preferences : un nombre et un nom.
 */
public class MonDialogue extends JDialog {
	private JTextField champ_nombre = new JTextField();
	private JTextField champ_nom = new JTextField();
	private Object[] donnees;

	public MonDialogue(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		setLocationRelativeTo(owner);
		getContentPane().setLayout(null);
		getContentPane().setPreferredSize(new Dimension(300, 120));

		JLabel lbl_nombre = new JLabel("Nombre :");
		lbl_nombre.setBounds(20, 15, 80, 14);
		getContentPane().add(lbl_nombre);
		champ_nombre.setBounds(100, 12, 170, 20);
		getContentPane().add(champ_nombre);

		JLabel lbl_nom = new JLabel("Nom :");
		lbl_nom.setBounds(20, 45, 80, 14);
		getContentPane().add(lbl_nom);
		champ_nom.setBounds(100, 42, 170, 20);
		getContentPane().add(champ_nom);

		JButton btn_ok = new JButton("OK");
		btn_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// trim lets surrounding spaces pass, so " 12 " becomes 12. A blank or
					// non-integer field throws, which keeps the dialog open and leaves the
					// previous data unchanged.
					donnees = new Object[] { Integer.parseInt(champ_nombre.getText().trim()), champ_nom.getText() };
					dispose();
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(null, "Le nombre doit \u00eatre un entier !", "Attention", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		btn_ok.setBounds(40, 85, 89, 23);
		getContentPane().add(btn_ok);

		JButton btn_cancel = new JButton("Cancel");
		btn_cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btn_cancel.setBounds(170, 85, 89, 23);
		getContentPane().add(btn_cancel);
	}

	public void initialise(Object[] o) {
		donnees = o;
		// o[0] may be any object, since only its toString is used, but o[1] must be a String or
		// the cast fails.
		champ_nombre.setText(o[0].toString());
		champ_nom.setText((String) o[1]);
	}

	public Object[] getDonnees() {
		return donnees;
	}
}
