/*
 * A dialog that edits one node's name, equation text, visibility flags, state color and text
 * color. Name and equation edits and chosen colors stay inside the dialog until the caller reads
 * them through getDonnees after it closes. The visibility checkboxes, in contrast, write straight
 * into the node, and Cancel puts back the values they had when the dialog was built. initialise
 * must be called with the list of existing nodes before OK is pressed, because OK compares the
 * entered name with every label in that list.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class SettingsStates extends JDialog {
	private JTextField champ_state_name;
	private JTextField champ_state_expression;
	/**
	 * Set to true only when OK passes both the empty-name and duplicate-name checks. It tells the
	 * caller whether to apply the returned values.
	 */
	private boolean close_Jdialog = false;
	private Node node;
	private String state_name;
	private String state_expression;
	private ArrayList copy_node;
	private Color current;
	private Color state_newColor;
	private Color text_newColor;
	private Color current_state_Color;
	private Color current_text_Color;
	private JPanel panel_state_color;
	private JPanel panel_text_color;

	/**
	 * The dialog is placed 250 pixels right of and below the owner frame's top-left corner. init
	 * builds every control at once and reads from node, so node must be non-null here.
	 */
	public SettingsStates(JFrame f, boolean modal, Node node) {
		super(f, modal);
		this.node = node;
		panel_state_color = new JPanel();
		panel_text_color = new JPanel();

		// recuperer position du frame principale et ouvrir le dialog a cote
		Point location = f.getLocation();
		setLocation(location.x + 250, location.y + 250);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		init();
	}

	public void initialise(Object[] o) {
		// Only the first array element is used. It must be the list of nodes whose labels OK
		// checks against.
		copy_node = (ArrayList<Node>) o[0];
	}

	/**
	 * Order of entries: name, expression, OK flag, state color, text color. Colors are read from
	 * the swatch backgrounds, so they match the node's colors unless a new one was chosen.
	 */
	public Object[] getDonnees() {
		return new Object[] { state_name, state_expression, close_Jdialog,
				panel_state_color.getBackground(),
				panel_text_color.getBackground() };
	}

	private void init() {

		setResizable(false);
		setSize(600, 460);
		getContentPane().setLayout(null);

		// Current color
		current_state_Color = node.getStateColor();
		current_text_Color = node.getTextColor();
		System.out.println("Chargement des couleurs " + current_state_Color
				+ " " + current_text_Color);

		panel_state_color.setBackground(current_state_Color);
		panel_text_color.setBackground(current_text_Color);

		
		// set window icon
		ImageIcon icon = createImageIcon("resources/settings.png", "");
		// The icon resource must exist: createImageIcon returns null when it is absent, and
		// getImage then throws.
		setIconImage(icon.getImage());

		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setTitle("Settings state parameters ");

		/* STATE NAME */
		state_name = node.getLabel();
		JLabel lbl_state_name = new JLabel("State name :");
		lbl_state_name.setBounds(27, 24, 100, 14);
		getContentPane().add(lbl_state_name);

		champ_state_name = new JTextField();
		champ_state_name.setBounds(120, 21, 120, 20);
		getContentPane().add(champ_state_name);
		champ_state_name.setColumns(10);
		champ_state_name.setText(state_name);

		final JCheckBox chckbx_state_name = new JCheckBox(" Visible :");
		chckbx_state_name.setBounds(250, 21, 97, 23);
		getContentPane().add(chckbx_state_name);
		chckbx_state_name.setSelected(node.getVisible_name());
		// Captured before any checkbox change so Cancel can restore it.
		final boolean visible_name = node.getVisible_name();
		chckbx_state_name.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				if (chckbx_state_name.isSelected())
					node.setVisible_name(true);
				else
					node.setVisible_name(false);
			}
		});
		
		
		/* STATE EXPRESSION */
		state_expression = node.getExpression();
		JLabel lbl_state_expression = new JLabel("State equation :");
		lbl_state_expression.setBounds(27, 58, 100, 14);
		getContentPane().add(lbl_state_expression);

		champ_state_expression = new JTextField();
		champ_state_expression.setBounds(120, 55, 120, 20);
		getContentPane().add(champ_state_expression);
		champ_state_expression.setColumns(10);
		champ_state_expression.setText(state_expression);

		final JCheckBox chckbx_state_expression = new JCheckBox(" Visible :");
		chckbx_state_expression.setBounds(250, 55, 97, 23);
		getContentPane().add(chckbx_state_expression);
		chckbx_state_expression.setSelected(node.getVisible_expression());
		// Same snapshot as for the name flag, kept for Cancel.
		final boolean visible_expression = node.getVisible_expression();
		chckbx_state_expression.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				if (chckbx_state_expression.isSelected())
					node.setVisible_expression(true);
				else
					node.setVisible_expression(false);
			}
		});

		/* State color */
		JLabel lbl_StateColor = new JLabel("State color  :");
		lbl_StateColor.setBounds(27, 90, 120, 14);
		getContentPane().add(lbl_StateColor);
		
		panel_state_color.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel_state_color.setBackground(current_state_Color);
		panel_state_color.setBounds(120, 90, 60, 34);
		getContentPane().add(panel_state_color);
		panel_state_color.addMouseListener(new MouseAdapter() {

			@Override
			// override mouse clicked method

			public void mouseClicked(MouseEvent event) {
				state_newColor = JColorChooser.showDialog(null,
						"Choose a color", current);

				// a cancelled chooser keeps the previous color
				if (state_newColor != null)
					panel_state_color.setBackground(state_newColor);
			}
		});

		/* Text color */
		JLabel lbl_TextColor = new JLabel("Text color :");
		lbl_TextColor.setBounds(27, 130, 100, 14);
		getContentPane().add(lbl_TextColor);
		
		panel_text_color.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel_text_color.setBackground(current_text_Color);
		panel_text_color.setBounds(120, 130, 60, 34);
		getContentPane().add(panel_text_color);
		panel_text_color.addMouseListener(new MouseAdapter() {

			@Override
			// override mouse clicked method

			public void mouseClicked(MouseEvent event) {
				text_newColor = JColorChooser.showDialog(null, "Choose a color",
						current);

				// a cancelled chooser keeps the previous color
				if (text_newColor != null)
					panel_text_color.setBackground(text_newColor);
			}
		});

		JSeparator separator = new JSeparator();
		separator.setBounds(1, 384, 580, 2);
		getContentPane().add(separator);

		JButton btn_ok = new JButton("OK");
		btn_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				state_name = champ_state_name.getText();
				state_expression = champ_state_expression.getText();
				int len = state_name.length();

				// An empty name shows an error and leaves the dialog open. An empty expression is
				// accepted.
				if (len == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									"Le champ est vide, le state n'a pas \u00e9t\u00e9 mis \u00e0 jour !",
									"Attention", JOptionPane.ERROR_MESSAGE);
				} else {

					boolean flag_doublon = false;

					// on verifie qu'il n y a pas de doublon à ce niveau
					for (int i = 0; i < copy_node.size(); i++) {

						Node obj_node = (Node) copy_node.get(i);
						String existing_state_name = obj_node.getLabel()
								.toLowerCase();
						String new_state_name = state_name.toLowerCase();

						if (existing_state_name.equals(new_state_name)) {
							JOptionPane.showMessageDialog(null,
									"Deux \u00e9tats be peuvent avoir le m\u00eame nom \nCe nom existe d\u00e9j\u00e0 !.",
									"Attention", JOptionPane.ERROR_MESSAGE);
							flag_doublon = true;
							break;
						}
					} // End boucle FOR
					// Closes only when no label matched. Otherwise the dialog stays open for
					// another attempt.
					if (flag_doublon == false) {
						close_Jdialog = true;
						System.out.println("Btn OK  " + "\n");
						dispose();
					}

				}
			}
		});
		btn_ok.setBounds(135, 391, 89, 23);
		getContentPane().add(btn_ok);

		JButton btn_cancel = new JButton("Cancel");
		btn_cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the visibility flags need restoring. The name, expression and colors were
				// never written to the node.
				close_Jdialog = false;
				node.setVisible_name(visible_name);
				node.setVisible_expression(visible_expression);
				System.out.println("Btn Cancel  " + "\n");
				dispose();
			}
		});
		btn_cancel.setBounds(359, 391, 89, 23);
		getContentPane().add(btn_cancel);

	}

	/**
	 * Resolves path against this class's package on the classpath. When nothing is found it prints
	 * the path to standard error and returns null.
	 */
	public ImageIcon createImageIcon(String path, String description) {
		URL imgURL = getClass().getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL, description);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}
}
