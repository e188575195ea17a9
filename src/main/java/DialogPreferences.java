/*
 * Builds a fixed-size settings dialog around a four-column table backed by a DefaultTableModel,
 * with buttons that append rows, remove the selected row and close the dialog. The constructor
 * runs init once, and the button listeners created there all share the table, its model and one
 * reusable row array. At the end of init the table's current contents are copied into obj; Cancel
 * clears the model and re-adds each copied row before disposing. Column 2 is edited through a
 * combo box of fixed choices.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class DialogPreferences extends JDialog
    {
		private JTextField champ_state_name;
		private boolean close_Jdialog= false;
		private Node node;
		private String state_name;
		private ArrayList copy_node;
		private Color current;
		private Color state_newColor,text_newColor; 	//Background and text color state
		private Color current_state_Color,current_text_Color;
		private JPanel panel_state_color,panel_text_color; 		//pannel containing state color and text color
		private Object[][] obj;
		private String[][] store_datas;
	
		/**
		 * Passes owner and modality to JDialog, disposes the window when its close box is used,
		 * then builds the contents.
		 */
		public DialogPreferences(JFrame f, boolean modal) {
			super(f,modal);
			addWindowListener(new WindowAdapter(){
	            public void windowClosing(WindowEvent e){
	                dispose(); 
	            }
	        });
			
			init();
		}
	    
		public void initialise(Object[] o) 
		{
			
		}
		
		public Object [] getDonnees()
		{
			
			return null;
		}
		
		/**
		 * Remplir le panel avec son contenu
		 */
		private void init()
		{
		    
			// With a null layout, each component is placed only by the absolute bounds set below,
			// inside the fixed 600 by 460 window.
			setResizable(false);
			setBounds(100, 100, 600, 460);
			getContentPane().setLayout(null);
	            
			ImageIcon icon = null;
			// Icon de la JDialog
			String chemin = "resources/settings.png";
			// With no leading slash, createImageIcon resolves this path relative to this class's
			// package, which here is the classpath root.
			icon = createImageIcon(chemin,"");
			setIconImage(icon.getImage());
	            
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE );
			setTitle("Settings state parameters ");

			// Ajout de la JTable
			Object [] columns = {"Id","First Name","Last Name","Age"};
			
			final JTable table = new JTable();
		
			final DefaultTableModel model = new DefaultTableModel();
			// The model starts with the four named columns and zero rows.
			model.setColumnIdentifiers(columns);
			table.setModel(model);
			table.setBackground(Color.LIGHT_GRAY);
			table.setForeground(Color.black);
			Font font = new Font("", Font.BOLD, 22);
			table.setFont(font);
			table.setRowHeight(30);
			final JScrollPane pane = new JScrollPane(table);
			pane.setBounds(34, 24, 525, 180);
			getContentPane().add(pane);
			
			//Add Combo edit in third column
			final JComboBox combo = new JComboBox();
			combo.addItem("No");
			combo.addItem("Yes");
			combo.addItem("blabla");
			combo.addItem("Taratata");
			// Index 2 is the third column, Last Name; its cells are edited by picking one of the
			// four combo items.
			table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(combo));
			
			// One array is shared by all listeners. DefaultTableModel.addRow copies its values
			// into a new row, so later writes to the array do not change rows already added.
			final Object[] row = new Object[4];
			final JButton btn_addrow = new JButton("New button");
			btn_addrow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
				System.out.println("Btn add row ");	
						
				// row[2] is not written here, so the new row's third cell gets whatever the shared
				// array last held, which is null until Cancel fills it.
				row [0] = "a";
				row [1] = "b";
				row [3] = "d";
				model.addRow(row);
				
				}
			});
			btn_addrow.setBounds(65, 242, 89, 23);
			getContentPane().add(btn_addrow);
			
			
			final JButton btn_remove = new JButton("Remove");
			btn_remove.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				
					// getSelectedRow gives -1 when nothing is selected, and the guard skips
					// removal in that case. The view index equals the model index here because no
					// sorter is set.
					int i = table.getSelectedRow();
					if(i>=0)
					{model.removeRow(i);}
				}
			});
			btn_remove.setBounds(65, 276, 89, 23);
			getContentPane().add(btn_remove);
			
			final JButton btn_test = new JButton("Test");
			btn_test.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				System.out.println("Btn test ");
				row [0] = "a";
				row [1] = "b";
				row [3] = "d";
				model.addRow(row);
				}
			});
			btn_test.setBounds(65, 310, 89, 23);
			getContentPane().add(btn_test);
			
			JSeparator separator = new JSeparator();
			separator.setBounds(1, 384, 600, 2);
			getContentPane().add(separator);
			
			// Closes the dialog without restoring the snapshot, so the model keeps the current
			// edits.
			final JButton btn_ok = new JButton("OK");
			btn_ok.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
				
					close_Jdialog= false;
					System.out.println("Btn Cancel  \n");	
					dispose();
				}
			});
			btn_ok.setBounds(135, 391, 89, 23);
			getContentPane().add(btn_ok);
			
			final JButton btn_cancel = new JButton("Cancel");
			btn_cancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				// obj is the snapshot taken at the end of init. setRowCount(0) empties the model
				// first, so the restored rows replace the current rows instead of following them.
				// Example: with two saved rows, the loop runs for i = 0 and 1 and appends them in
				// saved order.
				Object [][] test=obj;
				model.setRowCount(0);
				 int len= test.length;
				   for(int i=0;i<len;i++)
				   {
					   System.out.println("Contenu :"+test[i][0]+" "+test[i][1]+"  "+test[i][2]+"  "+test[i][3]);
					   row [0] = test[i] [0];
					   row [1] = test[i] [1];
					   row [2] = test[i] [2];
					   row [3] = test[i] [3];
					   model.addRow(row);
				   }
				
				close_Jdialog= false;
				System.out.println("Btn Cancel  \n");	
				dispose();
				}
			});
			btn_cancel.setBounds(359, 391, 89, 23);
			getContentPane().add(btn_cancel);
			// table as it was when the dialog opened, put back by Cancel
			obj = getTableData(table);
			
			
		}
		
		/**
		 * Cette méthode nous permet de récupérer toutes les valeurs contenues dans la JTable
		 * sous forme de tableau 2D
		 * @param table la JTable en question
		 * @return un tableau 2D de type Object[][] contenu de la JTable
		 */
		public Object[][] getTableData(JTable table) {
		    // Reads through the TableModel, so values come in model order. For example, 3 rows and
		    // 4 columns give a 3 by 4 array filled row by row, and an empty model gives a
		    // zero-length array.
		    TableModel dtm = table.getModel();
		    int nRow = dtm.getRowCount(), nCol = dtm.getColumnCount();
		    Object[][] tableData = new Object[nRow][nCol];
		    for (int i = 0 ; i < nRow ; i++)
		        for (int j = 0 ; j < nCol ; j++)
		            tableData[i][j] = dtm.getValueAt(i,j);
		    return tableData;
		}
		
		
		public ImageIcon createImageIcon(String path, String description)
		{
			// A missing resource makes getResource return null, which this method passes on as
			// null instead of throwing an exception.
			URL imgURL = getClass().getResource(path);

			if (imgURL != null) {
	
				return new ImageIcon(imgURL, description);
			} else {

				System.err.println("Couldn't find file: " + path);
				return null;
			}
		}

    }
