/*
 * Builds a fixed-size dialog that shows a test plan as a tree beside a one-row table, and keeps
 * the two in step through a shared Class_plan instance. The tree model is filled by
 * TreeModelPlanDev.load from a list of strings, first at construction and again each time an XML
 * file is read. Clicking a third-level node copies that entry's name and two text fields into the
 * table row. When the table loses focus, the row's edits are written back to the matching
 * TestPlan. Saving walks Class_plan's children into flat strings for WriteXML, while other buttons
 * print or count the plan's nodes.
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
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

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

public class jdialog03 extends JDialog {

	// #region: Private Fields -----------------------------------------------------------

	private JTable table;
	private JTree tree;
	private boolean close_Jdialog = false;
	private TreeModel model;
	/**
	 * Paths of expanded tree nodes, in the preorder that collectStatusInfo finds them; serialize
	 * writes this list after the tree model.
	 */
	private List<TreeNode[]> expanded;
	private JButton btn_load_tree;
	private JButton btn_save_tree;
	private JButton btn_load_table;
	private JButton btn_save_table;
	private JButton btn_analyse;
	private File  file = new File("TableModel.xml");
	private DefaultTableModel tableModel;
	
	/**
	 * Chooser shared by saveTable and loadTable, starting in the working directory; reusing one
	 * instance means a second use opens where the last one left off.
	 */
	private JFileChooser myJFileChooser = new JFileChooser(new File("."));
	/**
	 * Filled by node_hierarchie: cleared on each call made with the root, then given one entry per
	 * node below it.
	 */
	private ArrayList<String> tree_node = new ArrayList<>();
	/**
	 * Plan data shared with the tree model, the popup menu, the table listener and the save path;
	 * every lookup by sequence name goes through it.
	 */
	private Class_plan intermediaire = new Class_plan();
	
	private WriteXML WRITE_XML;
	private ReadXML READ_XML;
	private ArrayList<String> tree_datas = new ArrayList<>();
	/**
	 * Reused buffer of lines for WriteXML; saveJtree clears it before each fill so earlier saves
	 * leave nothing behind.
	 */
	private ArrayList<String> tmp_tree_datas = new ArrayList<>();
	DefaultMutableTreeNode root;
	TreeModelPlanDev model_load_datas;
	/**
	 * Passed to each load call and flipped right after, so it alternates false, true, false across
	 * the initial load and every file load.
	 */
	boolean flag_load_datas = false;
	
	// #endregion: Private Fields

	// #region: Constructor -----------------------------------------------------------

	public jdialog03(JFrame f, boolean modal) {
		super(f, modal);
		WRITE_XML = new WriteXML();
		READ_XML = new ReadXML();
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		expanded = new ArrayList<>();
		init();
	}

	// #endregion: Constructor

	// #region: Private Methods -----------------------------------------------------------

	private void init() {

		setResizable(false);
		setBounds(100, 100, 926, 550);
		setTitle("version 3 - Test definition - debug ...");
		// Null layout: every component below is placed by absolute pixel bounds, and the fixed,
		// non-resizable size keeps them where they are set.
		getContentPane().setLayout(null);
		ImageIcon icon = createImageIcon("resources/settings.png", "");
		// createImageIcon returns null when the resource is not found, so this call depends on
		// resources/settings.png being on the classpath beside this class.
		setIconImage(icon.getImage());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// JScrollPane 01 arborescence
		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBounds(50, 39, 183, 194);		
		getContentPane().add(scrollPane_2);
		
		/*
		 * CLASS : MyTreeModelPlan
		 * méthode : load()
		 * Charge les données de la structure à partir de la classe de support 
		 * Class_plan
		 */
		model_load_datas = new TreeModelPlanDev();
		// Builds the initial tree from the still-empty tree_datas list; loadJtree later refills
		// this same model instance, so the JTree keeps it.
		model_load_datas.load(flag_load_datas, tree_datas, intermediaire);
		flag_load_datas = ! flag_load_datas;		
		tree = new JTree(model_load_datas);
		
		// Création du menu
	    tree.setComponentPopupMenu(new SelectionTreePopupMenu(intermediaire, ""));
		
		scrollPane_2.setViewportView(tree);
		tree.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent me) {	
			doMouseClicked(me);
			}
		});

		// Create table test
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(294, 39, 532, 159);
		getContentPane().add(scrollPane);
	
		String[] columnNames = {"Test", "Descrition", "rien"};
		// A single empty row: every read and write in this dialog targets row 0 only.
		Object[][] data = { {"", "",""}};
		tableModel = new DefaultTableModel(data, columnNames)
		{@Override
		public boolean isCellEditable(int row, int column) {
               
				// Column 0 holds the node name that serves as the lookup key, so only the two
				// value columns accept edits.
				if (column == 1 || column== 2)
					return true ;
				else 
					return false ;						
                }
            }; 
		table = new JTable(tableModel);	
		table.setRowHeight(30);
		table.setFont(new Font("Serif", Font.BOLD, 20));
		table.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
            	
				System.out.println("Lost focus");
				// Reads row 0 whichever cell was edited; the name in column 0 selects the TestPlan
				// that receives both value columns.
				String  test_str = table.getModel().getValueAt(0, 0).toString();
				String  descrition_str = table.getModel().getValueAt(0, 1).toString();
				String  rien_str = table.getModel().getValueAt(0, 2).toString();
				System.out.println(test_str + " "+ descrition_str  + " " + rien_str );
				
            	
				// The result is used without a null check, so column 0 must hold a name that
				// Class_plan can resolve.
				TestPlan obj = intermediaire.GetSequenceNamed(test_str);
				obj.setTextchamp1(descrition_str);
				obj.setTextchamp2(rien_str);
            
            }
        });
		scrollPane.setViewportView(table);
		
       // btn_load_tree
       btn_load_tree = new JButton("Load");
       btn_load_tree.addActionListener(new ActionListener() {
			@Override
			 public void actionPerformed(ActionEvent arg0) {
				System.out.println("Btn load  \n");
				loadJtree();
			}
		});	
      btn_load_tree.setBounds(50, 257, 89, 23);
	  getContentPane().add(btn_load_tree);
	  
	  // btn_save_tree
      btn_save_tree = new JButton("Save");
      btn_save_tree.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				System.out.println("Btn save  \n");
				saveJtree();
			}
		});	
	 btn_save_tree.setBounds(161, 257, 89, 23);
	 getContentPane().add(btn_save_tree);
	 
	  // btn_load_table
     btn_load_table = new JButton("Query");
     btn_load_table.addActionListener(new ActionListener() {
			@Override
			 public void actionPerformed(ActionEvent arg0) {
				System.out.println("Btn Query \n");
				System.out.println("-------------------------------------");
				// explore_tree only prints; the trace below comes from Class_plan's own list of
				// children, not from the JTree.
				explore_tree(tree.getModel());
				System.out.println("-------------------------------------");
				ArrayList<TestPlan> objTree = intermediaire.getTreeChild();
				String type;
				String val1;
				String val2;
				// Appends to the text area held statically by split02.
				split02.myArea.append(" Nb tree : " + objTree.size() +"\n");
				
				for(int i=0; i<objTree.size(); i++) {
					type = objTree.get(i).getType();
					val1 = objTree.get(i).getTextchamp1();
					val2 = objTree.get(i).getTextchamp2();
					System.out.println(" TRACE: "+ type + "  " + val1 + " " + val2);
				}
			}
		});	
      btn_load_table.setBounds(450, 257, 89, 23);
	  getContentPane().add(btn_load_table);
	  
	  // btn_save_table
     btn_save_table = new JButton("Save");
     btn_save_table.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				System.out.println("Btn save table  \n");
			}
	});	
	btn_save_table.setBounds(550, 257, 89, 23);
	getContentPane().add(btn_save_table);
	
	// btn_analyse
    btn_analyse = new JButton(" ++++ ");
    btn_analyse.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				System.out.println("Btn analyse  \n");
				ArrayList<TestPlan> list_tree_nodes = intermediaire.getTreeElement();
				// Counts Class_plan's tree elements, which is a different list from the
				// getTreeChild list used by Query and Save.
				split02.myArea.append(" Nb tree children  : " + list_tree_nodes.size() +"\n");
				
			}
     });	
   btn_analyse.setBounds(250, 257, 89, 23);
	getContentPane().add(btn_analyse);
	
	JSeparator separator = new JSeparator();
	separator.setBounds(240, 302, 440, 2);
	getContentPane().add(separator);

	    JButton btn_ok = new JButton("OK");
	    btn_ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				close_Jdialog = false;
				System.out.println("Btn Cancel  \n");
				dispose();
			}
		});	
    btn_ok.setBounds(135, 391, 89, 23);
	getContentPane().add(btn_ok);

	JButton btn_cancel = new JButton("Cancel");
	btn_cancel.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			close_Jdialog = false;
			System.out.println("Btn Cancel  \n");
			dispose();
		}
	});
	btn_cancel.setBounds(359, 391, 89, 23);
	getContentPane().add(btn_cancel);

	}// fin init
	
	
	
	// Test fonction recurssive......................
	 private String getTreeText(TreeModel model, Object object, String indent){
	  
	  // Each level adds two spaces; for a root R with child A holding B, the result is "R\n  A\n
	  // B\n".
	  String myRow = indent + object + "\n";
	  for(int i=0; i<model.getChildCount(object); i++){
	   myRow += getTreeText(model, model.getChild(object, i), indent + "  ");
	  }
	  
	  return myRow;
	 }
	
	 //----------------------------------------------------------
	private void saveStatus( )
	{
		// Starts a fresh list on each call, so collected paths never build up across calls.
		expanded = new ArrayList<>();
		collectStatusInfo(model.getRoot());

	}
	
	//----------------------------------------------------------
	private void restoreStatus( )
	{
		// Expands the stored paths from the last collected to the first.
		for(int i = expanded.size() - 1; i > -1; i--)
		{
			TreeNode[] ar = expanded.get(i);
			tree.expandPath(new TreePath(ar));
		}
	}
	 
	@SuppressWarnings("deprecation")
	private void collectStatusInfo(Object o)
	{
		int cc = model.getChildCount(o);

		for(int i = 0; i < cc; i++)
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)model.getChild(o , i);

	    	TreeNode[] ar = child.getPath();

			// Only expanded inner nodes are recorded and descended into; a collapsed branch ends
			// the walk there, so the state of its descendants is not kept.
			if(model.isLeaf(child) == false && tree.isExpanded(new TreePath(ar))){
				expanded.add(ar);
				collectStatusInfo(child);				
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public void serialize(){
			try{
				XMLEncoder o = new XMLEncoder(
					new BufferedOutputStream(
						new FileOutputStream("tree.xml")));
				o.writeObject(tree.getModel());
				// Written after the model; deSerialize reads the two objects back in this same
				// order.
				o.writeObject(expanded);
				o.close();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	private void deSerialize(){
		try{
			XMLDecoder d = new XMLDecoder(
				new BufferedInputStream(
					new FileInputStream("tree.xml")));
			// Replaces the JTree model with the decoded one; a missing tree.xml is ignored and
			// leaves both the current model and the expansion list unchanged.
			tree.setModel((TreeModel)d.readObject());
			expanded = (List)d.readObject();
			d.close();
		}catch(FileNotFoundException e){
		}

	}

	/**
	 * Returns an ImageIcon, or null if the path was invalid.
	 * @param path
	 * @param description
	 */
	public ImageIcon createImageIcon(String path,
	                                           String description) {
	    // A relative path resolves against this class's package on the classpath.
	    URL imgURL = getClass().getResource(path);
	    if (imgURL != null) {
	        return new ImageIcon(imgURL, description);
	    } else {
	        System.err.println("Couldn't find file: " + path);
	        return null;
	    }
	}

	private void saveTable()
	{
		// Writes only when the user approves; cancelling does nothing.
		if (myJFileChooser.showSaveDialog(jdialog03.this) == JFileChooser.APPROVE_OPTION)
			saveTable(myJFileChooser.getSelectedFile());
	}

	private void saveTable(File file)
	{
		try (FileOutputStream fout = new FileOutputStream(file); ObjectOutputStream out = new ObjectOutputStream(fout))
		{
			// Rows first, then headers; loadTable(File) reads them back in this order.
			out.writeObject(tableModel.getDataVector());
			out.writeObject(getColumnNames());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, "La table n'a pas \u00e9t\u00e9 sauv\u00e9e !", "Attention", JOptionPane.ERROR_MESSAGE);
		}
	}
	private Vector<String> getColumnNames()
	{
		// Header texts taken from the view in display order.
		Vector<String> columnNames = new Vector<>();

		for (int i = 0; i < table.getColumnCount(); i++)
			columnNames.add(table.getColumnName(i));

		return columnNames;
	}

	private void loadJtree(){
		
	   JFileChooser chooser = new JFileChooser();
       chooser.setDialogTitle("Choice XML file");

		FileNameExtensionFilter filter = new FileNameExtensionFilter(
		    "XML file", "xml");
		chooser.setFileFilter(filter);
		int returnVal = chooser.showOpenDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
		   File selectedFile = chooser.getSelectedFile();
		   // The reader's string list replaces tree_datas and refills the existing model, so the
		   // JTree updates without a new model.
		   tree_datas = READ_XML.Tree_ReadXML(selectedFile.getPath());
		   model_load_datas.load(flag_load_datas, tree_datas, intermediaire);
		   flag_load_datas = ! flag_load_datas; 
		}		
	}
	
	private void saveJtree( )
	{
		  JFileChooser fileChooser = new JFileChooser();
		  fileChooser.setDialogTitle("Specify a file to save");
		  FileNameExtensionFilter filter = new FileNameExtensionFilter(
				   "xml file", "xml");
		  fileChooser.setFileFilter(filter);
		  int userSelection = fileChooser.showSaveDialog(jdialog03.this );
		  
		  if (userSelection == JFileChooser.APPROVE_OPTION) {
		    File fileToSave = fileChooser.getSelectedFile();
		    System.out.println("Save as file: " + fileToSave.getAbsolutePath());
		    
		    tmp_tree_datas.clear();
		
		    // Get data tree  to save in XML file.
		    ArrayList<TestPlan> objTree = intermediaire.getTreeChild();
		    String type;
			String sequence;
			String val1;
			String val2;
		    for(int i=0; i<objTree.size(); i++) {
		    	type = objTree.get(i).getType();
		    	sequence = objTree.get(i).getSequence();
				val1 = objTree.get(i).getTextchamp1();
				val2 = objTree.get(i).getTextchamp2();
				// An entry with both values empty is written as its bare sequence name, otherwise
				// as sequence-val1-val2; for example "S1", "a", "b" gives "S1-a-b". Both getters
				// must return non-null, since equals is called on them.
				if(val1.equals("") && val2.equals("")) 
					tmp_tree_datas.add(sequence);
				else
					tmp_tree_datas.add(sequence +"-"+ val1 +"-"+ val2);
				System.out.println(" DATA collection to save in file: "+ type + "-" + val1 + "-" + val2);
			}
		    
		    // Tree_WirteXML reports failure by returning false, and that only brings up the error
		    // dialog.
		    if (!WRITE_XML.Tree_WirteXML(tmp_tree_datas, fileToSave.getAbsolutePath()))
		    	JOptionPane.showMessageDialog(null, "Le plan n'a pas \u00e9t\u00e9 sauv\u00e9 !", "Attention", JOptionPane.ERROR_MESSAGE);
		    
		  }
		
	}

	private void loadTable()
	{
		if (myJFileChooser.showOpenDialog(jdialog03.this) == JFileChooser.APPROVE_OPTION)
			loadTable(myJFileChooser.getSelectedFile());
	}
	@SuppressWarnings("rawtypes")
	private void loadTable(File file)
	{
		try (FileInputStream fin = new FileInputStream(file);
				ObjectInputStream in = new ObjectInputStream(fin))
		{
			Vector rowData=(Vector)in.readObject();
			Vector columnNames=(Vector) in.readObject();

			// Replaces both rows and headers; a read or cast failure before this point is printed
			// and leaves the table as it was.
			tableModel.setDataVector(rowData,columnNames);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}


 public void printDescendants(TreeNode root) {
        System.out.println(root);
        @SuppressWarnings("unchecked")
		Enumeration<? extends TreeNode> children = root.children();
        if (children == null)
            return;
        while (children.hasMoreElements())
            printDescendants(children.nextElement());
    }
 
 /**
  * Prints each node before its children, depth first.
  */
 public static void visitAllNodes(TreeNode node) {
     System.out.println(node);
     if (node.getChildCount() >= 0) {
         for (Enumeration<?> e=node.children(); e.hasMoreElements(); ) {
             TreeNode n = (TreeNode) e.nextElement();
             visitAllNodes(n);
         }
     }
 }
 
 /**
  * Prints the root, then hands the rest of the walk to node_hierarchie, which also refills
  * tree_node.
  */
 public void traverse(JTree tree) {
     TreeModel model = tree.getModel();
     if (model != null) {
         Object root = model.getRoot();
         System.out.println(root.toString());
         node_hierarchie(model, root);

     } else {
         System.out.println("Tree is empty.");
     }
 }

 public void node_hierarchie(TreeModel model, Object o){

     // Clearing only on the root call lets the recursive calls append to one list.
     if (o == model.getRoot()) tree_node.clear();
     int cc = model.getChildCount(o);
     for(int i=0; i < cc; i++) {
     	Object child = model.getChild(o, i); 
     	
         // Leaves are stored as plain text and inner nodes with a trailing "--", in depth-first
         // order; for example, a root with child A holding leaf B yields ["A--", "B"].
         if (model.isLeaf(child)) {
             System.out.println(child.toString());
             tree_node.add(child.toString());

         }else {
         	System.out.print(child.toString() +"--");
         	tree_node.add(child.toString() +"--");
         	node_hierarchie(model, child);
         }
     }
 }

 public void explore_tree(TreeModel model)
 {
	    Object root_obj = model.getRoot();
	    String root_str= root_obj.toString();
	    System.out.println(root_str);
	    int cpt =0;
	    ArrayList<String> array = new ArrayList<String>();
	    // Sized to the whole preorder count, root included, though only the first two levels below
	    // the root are filled.
	    String[] store = new String[Collections.list(((DefaultMutableTreeNode)root_obj).preorderEnumeration()).size()];
	    
	    for(int j=0;j<((DefaultMutableTreeNode)root_obj).getChildCount();j++)
	    {
	        DefaultMutableTreeNode child = (DefaultMutableTreeNode)(((DefaultMutableTreeNode)root_obj).getChildAt(j));
	        String noeud =  child.getUserObject().toString()  ;
	        System.out.println(noeud);
	        
	        array.add(noeud);
	        store[cpt]= noeud;
	        cpt++;
	        
	        for(int m=0;m<child.getChildCount();m++)
		    {
		        DefaultMutableTreeNode sub_child = (DefaultMutableTreeNode)(child.getChildAt(m));
		        String sub = sub_child.getUserObject().toString()  ; 
		       
				// Each second-level name is resolved through Class_plan, which must know it,
				// because the result is used without a check.
				TestPlan obj = intermediaire.GetSequenceNamed(sub);
				String val1 = obj.getTextchamp1();
				String val2 = obj.getTextchamp2();
				
		        System.out.println( sub + "-" + val1 +"-" + val2);
		        
		        store[cpt]=  sub + "-" + val1 +"-" + val2;
		       
		        array.add( sub + "-" + val1 +"-" + val2);
		        cpt++;
		    }
		        
	        
	    }
	    
	 
 }


public void doMouseClicked(MouseEvent me) {
        TreePath TreePathObj = tree.getPathForLocation(me.getX(), me.getY());
        if(TreePathObj!=null) {
            Object pathString[] = TreePathObj.getPath();           
            String str_concate= "";
            for(int i=0; i<pathString.length; i++) {
            	str_concate += pathString[i]+ ":";
            	}

            // Counts colons, one per path element: root, sequence and test give "Root:Seq:Test:"
            // and a count of 3. A colon inside any node's text raises the count.
            int nb_occurence = str_concate.length() - str_concate.replace(":", "").length();
            System.out.println("----->  "+ str_concate + " " + nb_occurence);
            
            // Only a third-level node fills the table; clicks on the root or on a sequence clear
            // row 0.
            if (nb_occurence == 3) {
            	
	            // Drops the trailing colon before splitting, so parts[2] is the clicked node's
	            // text.
	            String str_tmp= str_concate.substring(0, str_concate.length()-1);
            	String[] parts=str_tmp.split(":");
	            System.out.println(" Selection children "+ parts[2]);
	            tableModel.setValueAt(parts[2],0,0); // column 0
				TestPlan obj = intermediaire.GetSequenceNamed(parts[2]);
				String val1 = obj.getTextchamp1();
				String val2 = obj.getTextchamp2();
				tableModel.setValueAt(val1,0,1); // column 1
				tableModel.setValueAt(val2,0,2); // column 2
            }
            else {
        		// Blank strings rather than null keep the focus listener's toString calls working.
        		tableModel.setValueAt("",0,0); // column 0
				tableModel.setValueAt("",0,1); // column 1
				tableModel.setValueAt("",0,2); // column 2                		
            }
        }

        else
        System.out.println(" Jtree area ");                           
   }
      
	// #endregion: Private Methods	
	
	
}
