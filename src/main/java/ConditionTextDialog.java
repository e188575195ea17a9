/*
 * Opens a dialog that edits where an EdgeObj's condition text sits: the manual flag and the X and
 * Y shifts. The controls start from the edge's current values. OK writes them back only when both
 * shifts parse as integers. getDonnees tells the caller afterwards whether the dialog closed
 * through a successful OK.
 */
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Placement du texte de la condition d'une transition : mode manuel et
 * decalage X / Y.
 */
public class ConditionTextDialog extends JDialog {
	/**
	 * Set to true only by a successful OK, so Cancel, the window's close box and an input error
	 * all leave it false.
	 */
	private boolean close_Jdialog = false;
	private EdgeObj edge;
	private JCheckBox chckbx_manual;
	private JTextField champ_shift_X;
	private JTextField champ_shift_Y;

	public ConditionTextDialog(JFrame f, boolean modal, EdgeObj edge) {
		super(f, modal);
		this.edge = edge;
		Point location = f.getLocation();
		// Placed 250 pixels right of and below the frame's top-left corner, not centred on it.
		setLocation(location.x + 250, location.y + 250);
		init();
	}

	public Object[] getDonnees() {
		return new Object[] { close_Jdialog };
	}

	private void init() {
		setResizable(false);
		setSize(320, 200);
		// With no layout manager, every control below is positioned only by its setBounds call.
		getContentPane().setLayout(null);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Condition text position");

		chckbx_manual = new JCheckBox(" manual", edge.get_shift_mode_manual());
		chckbx_manual.setBounds(27, 15, 150, 23);
		getContentPane().add(chckbx_manual);

		JLabel lbl_shift_X = new JLabel("Shift X :");
		lbl_shift_X.setBounds(27, 50, 80, 14);
		getContentPane().add(lbl_shift_X);
		champ_shift_X = new JTextField(Integer.toString(edge.get_shift_text_X()));
		champ_shift_X.setBounds(120, 47, 80, 20);
		getContentPane().add(champ_shift_X);

		JLabel lbl_shift_Y = new JLabel("Shift Y :");
		lbl_shift_Y.setBounds(27, 80, 80, 14);
		getContentPane().add(lbl_shift_Y);
		champ_shift_Y = new JTextField(Integer.toString(edge.get_shift_text_Y()));
		champ_shift_Y.setBounds(120, 77, 80, 20);
		getContentPane().add(champ_shift_Y);

		JButton btn_ok = new JButton("OK");
		btn_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// Both fields are parsed before any setter runs, so text such as "12a" in
					// either field leaves the edge wholly unchanged.
					int shift_X = Integer.parseInt(champ_shift_X.getText().trim());
					int shift_Y = Integer.parseInt(champ_shift_Y.getText().trim());
					edge.set_shift_mode_manual(chckbx_manual.isSelected());
					edge.set_shift_text_X(shift_X);
					edge.set_shift_text_Y(shift_Y);
					close_Jdialog = true;
					dispose();
				} catch (NumberFormatException e) {
					// The dialog stays open after the message, so the user can correct the value
					// and press OK again.
					JOptionPane.showMessageDialog(null, "Le d\u00e9calage doit \u00eatre un nombre entier !", "Attention", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		btn_ok.setBounds(40, 125, 89, 23);
		getContentPane().add(btn_ok);

		JButton btn_cancel = new JButton("Cancel");
		btn_cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close_Jdialog = false;
				dispose();
			}
		});
		btn_cancel.setBounds(180, 125, 89, 23);
		getContentPane().add(btn_cancel);
	}
}
