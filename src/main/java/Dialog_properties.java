/*
 * Edits a multi-line text in a fixed-size dialog placed 250 pixels right of and below the frame's
 * top-left corner. The parts use absolute positions. OK copies the text area into the stored text
 * before closing. Cancel closes and keeps the text passed in. getDonnees then returns that stored
 * text, so it is meaningful once the dialog has closed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edition du texte d'une boite ou d'une decision.
 */
public class Dialog_properties extends JDialog {
	private JTextArea textarea;
	private String text;

	public Dialog_properties(JFrame f, boolean modal, String text) {
		// The caller decides modality. A modal dialog lets the caller read getDonnees right after
		// showing it.
		super(f, modal);
		this.text = text;
		setResizable(false);
		setBounds(f.getX() + 250, f.getY() + 250, 400, 300);
		getContentPane().setLayout(null);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Properties");

		textarea = new JTextArea(text);
		JScrollPane scrollPane = new JScrollPane(textarea);
		scrollPane.setBounds(20, 20, 350, 180);
		getContentPane().add(scrollPane);

		JButton btn_ok = new JButton("OK");
		btn_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The outer instance's field is named explicitly because the constructor
				// parameter, also called text, would otherwise hide it.
				Dialog_properties.this.text = textarea.getText();
				dispose();
			}
		});
		btn_ok.setBounds(70, 220, 89, 23);
		getContentPane().add(btn_ok);

		JButton btn_cancel = new JButton("Cancel");
		btn_cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btn_cancel.setBounds(230, 220, 89, 23);
		getContentPane().add(btn_cancel);
	}

	/**
	 * Returns a one-element array holding the edited text, or the original text if OK was not
	 * pressed.
	 */
	public Object[] getDonnees() {
		return new Object[] { text };
	}
}
