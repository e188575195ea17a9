/*
 * Asks for one line of text, starting from the given value. After OK, getText returns the edited
 * text; after Cancel or closing the window, it returns the starting value.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Saisie du texte a poser sur le dessin.
 */
public class TextDialog extends JDialog {
	private JTextField champ_text;
	private String text;

	public TextDialog(String text) {
		this.text = text;
		setResizable(false);
		setBounds(300, 300, 320, 150);
		getContentPane().setLayout(null);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Text");

		JLabel lbl_text = new JLabel("Text :");
		lbl_text.setBounds(20, 20, 60, 14);
		getContentPane().add(lbl_text);
		champ_text = new JTextField(text);
		champ_text.setBounds(80, 17, 210, 20);
		getContentPane().add(champ_text);

		JButton btn_ok = new JButton("OK");
		btn_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only OK copies the field into text, which is why Cancel leaves the old value.
				TextDialog.this.text = champ_text.getText();
				dispose();
			}
		});
		btn_ok.setBounds(40, 70, 89, 23);
		getContentPane().add(btn_ok);
		// Makes Enter in the text field act as OK.
		getRootPane().setDefaultButton(btn_ok);

		JButton btn_cancel = new JButton("Cancel");
		btn_cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btn_cancel.setBounds(180, 70, 89, 23);
		getContentPane().add(btn_cancel);
	}

	public String getText() {
		return text;
	}
}
