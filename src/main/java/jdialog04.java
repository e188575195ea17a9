/*
 * Modal dialog that edits a two-level tree of test sequences and shows the two text fields of the
 * selected test in a one-row table. Clicking a node three levels deep puts its name and the values
 * held for it by the shared Class_plan object into the table. When the table loses focus, its
 * edited cells are written back to the entry of the same name. Load and Save move the tree to and
 * from XML files, and Query lists the tree in the main window's static log area. The one
 * Class_plan instance is passed to the tree model, the popup menu and every handler, so all of
 * them read and write the same test data.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Classe abt's Jdialog
 * 
 *
 */
public class jdialog04 extends JDialog
{
	
	// tree view on test definition test name.
	private static JTable table;
	private JTree tree;
	private boolean close_Jdialog = false;
	private TreeModel model;
	private List <TreeNode []> expanded;
	// Program specific defintion
	private JButton btn_load_tree,btn_save_tree,btn_load_table,btn_save_table,btn_analyse;
	private File file = new File("TableModel.xml");
	private DefaultTableModel tableModel ;
	private JFileChooser myJFileChooser = new JFileChooser (new File ("."));
	private ArrayList<String> tree_node = new ArrayList<String>();
	/**
	 * Holds the test entries looked up by name. It is passed to the tree model and the popup menu,
	 * and read by the table focus handler, doMouseClicked and explore_tree.
	 */
	private Class_plan intermediaire = new Class_plan();
	private WriteXML WRITE_XML ;
	private ReadXML READ_XML;
	/**
	 * Lines read from the last chosen XML file. The first load in init receives this list while it
	 * is still empty.
	 */
	private ArrayList<String> tree_datas = new ArrayList<String> ();
	/**
	 * Scratch list for saveJtree. Each save replaces it with the fresh list returned by
	 * explore_tree.
	 */
	private ArrayList<String> tmp_tree_datas  = new ArrayList<String> ();
	DefaultMutableTreeNode root;
	TreeModelPlanDev model_load_datas;
	/**
	 * Passed to every load call. The load in init runs with false, and the toggle right after it
	 * leaves true for every later call from loadJtree.
	 */
	boolean  flag_load_datas = false;
	/**
	 * Colon-separated path of the last clicked node, for example "Plan:Seq1:T1:". The popup menu
	 * gets the empty initial value in init, because reassigning this field later does not change a
	 * String already passed.
	 */
	private String mouse_click = "";

	/**
	 * Creates the XML reader and writer, adds a listener that disposes the dialog when it is
	 * closed, and then builds all components in init.
	 */
	public jdialog04(JFrame f, boolean modal)  // main windows + modal (focus managment)  
	{
	    super(f, modal);  
		WRITE_XML = new WriteXML();
		READ_XML = new ReadXML();
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
		expanded = new ArrayList<TreeNode []>();
		init ();
	}
	
	private void init()
	{
		setResizable(false);
	    ImageIcon icon = null;
		setBounds(100, 100, 926, 550);
		setTitle("Test definition version 4- debug ...");
		// With a null layout each component below is placed only by its own setBounds call, so
		// these pixel values fix the whole arrangement inside the 926 by 550 dialog.
		getContentPane().setLayout(null);
		// init needs this resource to be found, because createImageIcon returns null otherwise and
		// the next line calls getImage on the result.
		icon = createImageIcon("resources/settings.png", ""); // icon to be located in the /resources directory inside the executable jar !
		setIconImage(icon.getImage());
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE); // fermeture de la fenetre sur click de la croix rouge 
		// Bloc JTree display contents test names specific for an automation project 
		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBounds(50, 39, 183, 194);
		getContentPane().add(scrollPane_2);
		model_load_datas = new TreeModelPlanDev ();
		// The first load runs with flag_load_datas false and the still-empty tree_datas. The flip
		// on the next line makes later loads from loadJtree pass true.
		model_load_datas.load(flag_load_datas, tree_datas, intermediaire);  //  true :  open without predefined XML load file
		flag_load_datas = !flag_load_datas;
        // The tree shows model_load_datas itself, so the later load calls in loadJtree act on this
        // same model object.
        tree = new JTree (model_load_datas);
		tree.setComponentPopupMenu(new SelectionTreePopupMenu(intermediaire,mouse_click)); 
		scrollPane_2.setViewportView(tree);
		// Every click is passed to doMouseClicked, which fills or clears the table row according
		// to the depth of the clicked node.
		tree.addMouseListener (new MouseAdapter ()
		{
			public void mouseClicked(MouseEvent me)
			{
				doMouseClicked(me);
			}
		});
		// end block 
		
		// create test information string : A, B, C 
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(294, 39, 532, 159);
		getContentPane().add(scrollPane);
		String[] columnNames =
		{
				"Test", "Descrition", "rien"
		};
		// A single row: every handler in this class reads and writes row 0 only.
		Object[][] data =
		{
				{
						"", "", ""
				}
		};
		// Column 0 cannot be typed into, because only doMouseClicked writes the test name there.
		// Columns 1 and 2 are the fields the user edits.
		tableModel = new DefaultTableModel (data, columnNames)
		{
			public boolean isCellEditable(int row, int column)
			{
				if(column == 1 || column == 2) return true;
				else 
					return false;
			}
		};
		table = new JTable(tableModel);
        table.setRowHeight(30);
		table.setFont(new Font ("Serif",java.awt.Font.BOLD, 20));
		// When the table loses focus, the description and third field of row 0 are written back to
		// the Class_plan entry named in column 0. This is the only place where table edits reach
		// the shared data.
		table.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e)
			{
				System.out.println("Lost focus");
				String test_str = table.getModel().getValueAt(0,0).toString(); // value test field
				String descrition_str = table.getModel().getValueAt(0,1).toString();
				String rien_str = table.getModel().getValueAt(0,2).toString();
				System.out.println(test_str +" "+descrition_str+" "+rien_str);
				// Column 0 holds the name from the last click on a third-level node, or an empty
				// string after a click at any other depth.
				TestPlan obj = intermediaire.GetSequenceNamed (test_str);  
				obj.setTextchamp1(descrition_str);
				obj.setTextchamp2(rien_str);
			}
		});
		scrollPane.setViewportView(table);
		btn_load_tree = new JButton("Load");
		// Replaces tree_datas with the contents of a chosen XML file and reloads the shared model
		// from it.
		btn_load_tree.addActionListener (new ActionListener ()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				System.out.println("Btn load " + " \n");
				loadJtree();
			}
		});
		btn_load_tree.setBounds(50, 257, 89, 23);
		getContentPane().add(btn_load_tree);
		btn_save_tree = new JButton("Save");
		btn_save_tree.addActionListener (new ActionListener ()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				System.out.println("Btn save " + " \n");
				// Saves whatever model the tree shows at the time of the click.
				TreeModel model = tree.getModel();
				saveJtree(model);
			}
		});
		btn_save_tree.setBounds(161, 257, 89, 23);
		getContentPane().add(btn_save_tree);
		// The button labelled Query writes each line from explore_tree, then the size of
		// intermediaire.getTreeChild(), to the main window's static text area split02.myArea.
		btn_load_table = new JButton("Query");
		btn_load_table.addActionListener(new ActionListener ()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				System.out.println("Btn load table " + " \n");
				TreeModel model = tree.getModel();
				split02.myArea.append(" Tree extraction: \n");
				ArrayList <String> explore_datas = explore_tree(model);
				for (int i = 0; i < explore_datas.size(); i++)
				{
					split02.myArea.append(" Node : " + explore_datas.get(i) + "\n");
					System.out.println(explore_datas.get(i));
				}
				ArrayList <TestPlan> objTree = intermediaire.getTreeChild();
				split02.myArea.append (" Tree elements : " + objTree.size() + "\n");
			}
		});
		btn_load_table.setBounds(450, 257, 89, 23);
		getContentPane().add(btn_load_table);
		{
			JSeparator separator = new JSeparator();
			separator.setBounds(240, 302, 440, 2);
			getContentPane().add(separator);
		}
		// OK and Cancel behave the same: both set close_Jdialog to false and dispose the dialog.
		JButton btn_ok = new JButton("OK");
		btn_ok.addActionListener (new ActionListener ()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				close_Jdialog =false;
				System.out.println("Btn Cancel " + " \n");
				dispose();
			}
		});
		btn_ok.setBounds(135, 391, 89, 23);
		getContentPane().add(btn_ok);
		JButton btn_cancel = new JButton("Cancel");
		btn_cancel.addActionListener(new ActionListener ()
		{
			public void actionPerformed(ActionEvent e)
			{
				close_Jdialog = false;
				System.out.println("Btn Cancel " + " \n");
				dispose();
			}
		});
		btn_cancel.setBounds(359, 391, 89, 23);
		getContentPane().add(btn_cancel);
	}

	// function icon
	public ImageIcon createImageIcon(String path, String description)
	{
		URL imgURL = getClass().getResource(path); // imgURL is an URL object for the path to the resources directory, but it isn't the icon. It's just a path.
		if (imgURL != null)
		{
			return new ImageIcon(imgURL, description); // return an image icon using the path and a description.
		}
		else
		{
			System.err.println("Couldn't find file: " + path); // If there's an error, this block of code prints the path that was not found and returns null.
			return null;
		}
	}
	
	/**
	 * Walks the root and two levels below it, and expects every node to be a
	 * DefaultMutableTreeNode. Each first-level node adds its name, and each of its children then
	 * adds "name-field1-field2" from the Class_plan entry of that name. For a root with child Seq1
	 * holding T1 with fields a and b, the result is [Seq1, T1-a-b]. Nodes deeper than two levels
	 * are not visited.
	 */
	public ArrayList<String>  explore_tree (TreeModel model)
	{
	 Object root_obj = model.getRoot();
	 String root_str = root_obj.toString();
	 System.out.println(root_str);
	 ArrayList<String> array = new ArrayList<String>();
	 for (int i = 0; i < ((DefaultMutableTreeNode) root_obj).getChildCount(); i++) 
	 {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode) ((DefaultMutableTreeNode)root_obj).getChildAt(i);      
        String noeud = child.getUserObject().toString();
        array.add(noeud);
	    for (int j = 0; j < child.getChildCount(); j++) 
	    { 
        DefaultMutableTreeNode sub_child = (DefaultMutableTreeNode) child.getChildAt(j);      
        String sub = sub_child.getUserObject().toString();
        // Each second-level name is expected to have an entry in intermediaire, because obj is
        // used without a check.
        TestPlan obj = intermediaire.GetSequenceNamed (sub);
        String val1 = obj.getTextchamp1();
        String val2 = obj.getTextchamp2();
        array.add(sub + "-" +val1+ "-" +val2);
     	 } 
	 }
	return array;	 
	}
		

	
	/**
	 * Joins the clicked path into colon-terminated text and counts the colons to find the depth. A
	 * click on T1 under Seq1 under the root Plan gives "Plan:Seq1:T1:" with 3 colons, so that node
	 * fills the table. A click at any other depth clears it. A node name that itself contains a
	 * colon raises the count.
	 */
	public void doMouseClicked(MouseEvent me)
	{
		// Null when the click lands outside every node row, which takes the else branch.
		TreePath TreePathObj = tree.getPathForLocation(me.getX(), me.getY()); // tree is a JTree
		if (TreePathObj != null)
		{
			Object[] pathString = TreePathObj.getPath();
		    // extraction manipulation string to take the tree selection datas sequence & channel 
		    String str_concate=  "";
		    for (int i= 0; i < pathString.length ; i++) str_concate = str_concate + pathString[i] + ":";
		    // The colon count equals the number of characters lost when all colons are removed.
		    int nb_occurence = str_concate.length() -  str_concate.replace(":" , "").length(); 
		    System.out.println("----->  " + str_concate + " " + nb_occurence);
		    mouse_click = str_concate;
		    if ( nb_occurence == 3)
		    {
			String	str_tmp = str_concate.substring(0, str_concate.length()-1);
			// parts[2] is the third path element, which is the clicked node's own name, for
			// example T1.
			String [] parts = str_tmp.split(":");
		    System.out.println(" Selection children " + parts[2]) ;
		    tableModel.setValueAt(parts[2], 0, 0); 
		    // Loads the stored field values of that name into columns 1 and 2, so the row shows
		    // the current data for the clicked test.
		    TestPlan obj = intermediaire.GetSequenceNamed (parts[2]);
		    String val1 = obj.getTextchamp1();
		    String val2 = obj.getTextchamp2();
		    tableModel.setValueAt(val1, 0, 1); 
		    tableModel.setValueAt(val2, 0, 2); 
		    }
		    else
		    {
		    	tableModel.setValueAt("", 0, 0);
		    	tableModel.setValueAt("", 0, 1);
		    	tableModel.setValueAt("", 0, 2);
		    }
			
		}
		else
		{
			System.out.println(" Jtree area ");
		}
	}
		
	/**
	 * Asks for an XML file, replaces tree_datas with the list Tree_ReadXML returns for its path,
	 * and reloads the shared model with that list and flag_load_datas. Cancelling the chooser
	 * leaves everything unchanged.
	 */
	private void loadJtree()
	{
	 // A new chooser is created on each call, so it opens in the platform's default directory.
	 JFileChooser chooser = new JFileChooser();
	 chooser.setDialogTitle("Choice XML file");
	 FileNameExtensionFilter filter = new FileNameExtensionFilter("XML file", "xml");
	 chooser.setFileFilter(filter);
     int returnVal = chooser.showOpenDialog(jdialog04.this);
     if (returnVal == JFileChooser.APPROVE_OPTION) 
     {
       File selectedFile = chooser.getSelectedFile(); // extact selected filename
       tree_datas =  READ_XML.Tree_ReadXML(selectedFile.getPath());  // get the ArrayList of datas tree inside XML file to be loaded
       model_load_datas.load(flag_load_datas, tree_datas, intermediaire);  //  true :  open without predefined XML load file
     }	
	}
	
	/**
	 * Lists the given model through explore_tree and passes the lines and the chosen absolute path
	 * to Tree_WirteXML. A false return shows an error dialog. The file name is used as typed,
	 * because the extension filter does not add .xml.
	 */
	private void saveJtree(TreeModel model)
	{
	  JFileChooser fileChooser = new JFileChooser();
    fileChooser.setDialogTitle("Specify a file to save");
    FileNameExtensionFilter filter = new FileNameExtensionFilter("xml file", "xml");
    fileChooser.setFileFilter(filter);
    int userSelection = fileChooser.showSaveDialog(jdialog04.this);
    if (userSelection == JFileChooser.APPROVE_OPTION) 
    {
        File fileToSave = fileChooser.getSelectedFile();
        System.out.println("Save as file: " + fileToSave.getAbsolutePath());
        tmp_tree_datas.clear();
        tmp_tree_datas = explore_tree (model);
        if (!WRITE_XML.Tree_WirteXML(tmp_tree_datas,fileToSave.getAbsolutePath()))
            JOptionPane.showMessageDialog(null, "Le plan n'a pas \u00e9t\u00e9 sauv\u00e9 !", "Attention", JOptionPane.ERROR_MESSAGE);
    }		
	}
}
