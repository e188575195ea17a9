/*
 * A Swing dialog that pairs a tree of plan nodes with a one-row, three-column table for editing
 * two text fields of the test plan named by a clicked node. Clicking a grandchild of the root
 * fills the table from intermediaire's GetSequenceNamed lookup, and losing table focus writes the
 * edited columns back to that object. Closing the window or pressing the tree Save button writes
 * the tree model and the paths of its expanded nodes to tree.xml. The Query button prints the tree
 * in several forms and appends counts to split02.myArea.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class jdialog02 extends JDialog {
	private JTable table;
	private JTree tree;
	private boolean close_Jdialog = false;
	private TreeModel model;
	/**
	 * Paths of expanded non-leaf nodes, rebuilt by saveStatus and written right after the tree
	 * model in serialize.
	 */
	private java.util.List<TreeNode[]> expanded;
	private JButton btn_load_tree;
	private JButton btn_save_tree;
	private JButton btn_load_table;
	private JButton btn_save_table;
	private JButton btn_analyse;
	private File file = new File("TableModel.xml");
	private DefaultTableModel tableModel ;
	private JFileChooser myJFileChooser = new JFileChooser(new File("."));
	/**
	 * Labels gathered by node_hierarchie, cleared whenever that walk starts at the root.
	 */
	private ArrayList<String> tree_node= new ArrayList<String> ();
	/**
	 * Shared by the tree's popup menu, the table focus handler, the click handler and the Query
	 * and ++++ buttons, so entries made through the popup are the ones looked up by name here.
	 */
	private Class_plan intermediaire = new Class_plan();
	private WriteXML WRITE_XML;
	private ReadXML READ_XML;
	private ArrayList<String> load_tree_datas = new ArrayList<String> ();
	DefaultMutableTreeNode root;
	TreeModelPlanDev load_datas;


	public jdialog02(JFrame f, boolean modal)
	{
		super(f, modal);
		WRITE_XML = new WriteXML();
		READ_XML= new ReadXML();
		 // Closing through the window frame saves the tree before disposing; the OK and Cancel
		 // buttons dispose without saving.
		 addWindowListener( new WindowAdapter() {
			 @Override
			public void windowClosing(WindowEvent e) {
				 serialize();
				 dispose(); 
			 }
		});

		// Assigned before init so the list exists before any window event can reach serialize.
		this.expanded = new ArrayList<TreeNode[]>();
		init();


	}

	private void init() 
	{
		this.setResizable(false);
		this.setBounds(100, 100, 926, 550);
		this.setTitle("Test definition - debug ...");
		this.getContentPane().setLayout(null);
		// getResource resolves the relative path against this class's package, and createImageIcon
		// returns null when nothing is found there.
		ImageIcon icon = createImageIcon("resources/settings.png","");

		this.setIconImage(icon.getImage());
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBounds(50, 39, 183, 194);
		this.getContentPane().add(scrollPane_2);
		// The root's label is the first element of every clicked path, which doMouseClicked counts
		// toward the depth.
		this.root = new DefaultMutableTreeNode("Plan");
		tree = new JTree(root);
		tree.setComponentPopupMenu(new SelectionTreePopupMenu(intermediaire, ""));

		scrollPane_2.setViewportView(tree);
		tree.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseClicked(final MouseEvent me) {
				doMouseClicked(me);
			}
		});



		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(294, 39, 532, 159);
		this.getContentPane().add(scrollPane);

		final String[] columnNames = { "Test","Descrition","rien"};
		// A single row; the click and focus handlers read and write only row 0.
		final Object[][] data = {{"" ,"",""},};

		this.tableModel = new DefaultTableModel(data, columnNames) {
			public boolean isCellEditable(int row, int column) {
				// Column 0 holds the lookup name set by a tree click, so only the two value
				// columns accept edits.
				return (column == 1 | column==2 ) ? true : false;
			}
		};

		this.table = new JTable(tableModel);
		this.table.setRowHeight(30);

		final Font font = new Font("Serif", Font.BOLD,20);
		this.table.setFont(font);
		this.table.addFocusListener(new FocusAdapter () 
		{

			// Copies the edited row back into the selected test plan when the table loses focus
			@Override
			public void focusLost(FocusEvent e) {
				{
					System.out.println("Lost focus");

					// The name in column 0 is the key for the lookup, and columns 1 and 2 are
					// copied into the two text fields of the plan it returns.
					final String test_str= table.getModel().getValueAt( 0, 0).toString();
					final String descrition_str= table.getModel().getValueAt( 0, 1).toString();
					final String rien_str= table.getModel().getValueAt( 0, 2).toString();
					System.out.println( test_str+" " +descrition_str+" " +rien_str);


					TestPlan obj02 = intermediaire.GetSequenceNamed(test_str);

					obj02.setTextchamp1(descrition_str);
					obj02.setTextchamp2(rien_str);	
				}
			}
		});





		scrollPane.setViewportView(table);

		this.btn_load_tree = new JButton("Load");
		this.btn_load_tree.addActionListener(new ActionListener() 
		{
			public void actionPerformed(final ActionEvent arg0) 
			{
				System.out.println("Btn load  \n");
			}
		});
		this.btn_load_tree.setBounds(50, 257, 89, 23);
		this.getContentPane().add(this.btn_load_tree);

		this.btn_save_tree = new JButton("Save");
		this.btn_save_tree.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent arg0) 
			{
				System.out.println("Btn save  \n");
				serialize();


			}
		});
		this.btn_save_tree.setBounds(161, 257, 89, 23);
		this.getContentPane().add(this.btn_save_tree);

		this.btn_load_table = new JButton("Query");
		this.btn_load_table.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent arg0) 
			{
				System.out.println("Btn load table \n");


				// The same tree is printed four ways: as indented text, as a preorder walk, with
				// '--' marking non-leaf labels, and as two levels with each grandchild's plan
				// values.
				TreeModel model = tree.getModel();
				System.out.println(getTreeText(model, model.getRoot(), ""));


				System.out.println("-------------------------------------") ;

				TreeNode root = (TreeNode)tree.getModel().getRoot();

				visitAllNodes(root);

				System.out.println("-------------------------------------") ;

				traverse(tree);

				System.out.println("-------------------------------------") ;

				explore_tree(model);


				// Each element's two text fields are printed, and only the count goes to the text
				// area.
				ArrayList<TestPlan>  objTree = intermediaire.getTreeChild();




				split02.myArea.append( " Nb tree : "+objTree.size()+"\n");
				for (int i=0;i<objTree.size() ;i++)
				{





					String val1 = objTree.get(i).getTextchamp1();
					String val2 = objTree.get(i).getTextchamp2();


					System.out.println( " TRACE: "+val1+" "+val2); 
				}


			}
		});
		this.btn_load_table.setBounds(450, 257, 89, 23);
		this.getContentPane().add(this.btn_load_table);

		this.btn_save_table = new JButton("Save");
		this.btn_save_table.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent arg0) 
			{
				System.out.println("Btn save table  \n");



			}
		});
		btn_save_table.setBounds(550, 257, 89, 23);
		this.getContentPane().add(this.btn_save_table);

		this.btn_analyse = new JButton(" ++++ ");
		this.btn_analyse.addActionListener(new ActionListener() 
		{
			public void actionPerformed(final ActionEvent arg0) 
			{
				System.out.println("Btn analyse  \n");
				// The count written here comes from getTreeElement, while Query counts
				// getTreeChild.
				ArrayList<TestPlan>  list_tree_nodes = intermediaire.getTreeElement() ;
				split02.myArea.append( " Nb tree children  : "+list_tree_nodes.size()+"\n");
			}
		});
		this.btn_analyse.setBounds(250, 257, 89, 23);
		this.getContentPane().add(btn_analyse);

		final JSeparator separator = new JSeparator();
		separator.setBounds(240, 302, 440, 2);
		this.getContentPane().add(separator);


		final JButton btn_ok = new JButton("OK");
		btn_ok.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent arg0) {
				close_Jdialog = false;
				System.out.println("Btn Cancel  \n");
				dispose();
			}
		});
		btn_ok.setBounds(135, 391, 89, 23);
		this.getContentPane().add(btn_ok);

		final JButton btn_cancel = new JButton("Cancel");
		btn_cancel.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				close_Jdialog = false;
				System.out.println("Btn Cancel  \n");
				dispose();
			}
		});
		btn_cancel.setBounds(359, 391, 89, 23);
		this.getContentPane().add(btn_cancel);

	}
	/**
	 * Recurses through the model, adding two spaces of indent per level; a root "Plan" with child
	 * "A" and grandchild "t1" gives "Plan\n  A\n    t1\n".
	 */
	private String getTreeText(TreeModel model, Object node, String indent)
	{

		String myRow= indent + node + "\n";
		
		for (int i = 0; i < model.getChildCount(node); i++)
		{
			myRow += getTreeText(model, model.getChild(node, i), indent + "  ");
			
		}
		return myRow;
	}







	/**
	 * Needs this.model set first, as serialize does, because collectStatusInfo walks that model
	 * rather than the tree's.
	 */
	private void saveStatus() 
	{
		this.expanded = new ArrayList<TreeNode[]>();
		this.collectStatusInfo(this.model.getRoot());
	}

	/**
	 * Expands the stored paths starting from the last one collected and working back to the first.
	 */
	private void restoreStatus() {
		for (int i = this.expanded.size() - 1; i > -1; i--) {
			final TreeNode[] ar = this.expanded.get(i);
			this.tree.expandPath(new TreePath(ar));
		}
	}

	/**
	 * Descends only into children that are both non-leaf and expanded, so an expanded node under a
	 * collapsed parent is not recorded. Each child is cast to DefaultMutableTreeNode, so the model
	 * must hold that node type.
	 */
	private void collectStatusInfo(final Object o) 
	{
		final int cc = this.model.getChildCount(o);
		for (int i = 0; i < cc; i++) {
			final DefaultMutableTreeNode child = (DefaultMutableTreeNode) this.model
					.getChild(o, i);
			final TreeNode[] ar = child.getPath();
			if (!this.model.isLeaf(child)) {
				if (this.tree.isExpanded(new TreePath(ar))) {
					this.expanded.add(ar);
					this.collectStatusInfo(child);
				}

			}
		}

	}




	/**
	 * Writes the model first and the expanded list second; deSerialize reads them back in the same
	 * order. Any tree.xml in the working directory is overwritten.
	 */
	public void serialize() 
	{
		XMLEncoder o;
		try
		{
			o = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(
					"tree.xml")));


			// Must come before saveStatus, which reads this.model.
			this.model = this.tree.getModel();
			this.saveStatus();
			o.writeObject(this.tree.getModel());
			o.writeObject(this.expanded);



			o.close();
		} 
		catch (final IOException e) 
		{

			e.printStackTrace();
		}
	}

	/**
	 * When tree.xml is missing, the FileNotFoundException is swallowed and the tree and expanded
	 * list keep their current values.
	 */
	@SuppressWarnings("unchecked")
	private void deSerialize() 
	{
		XMLDecoder d;
		try 
		{
			d = new XMLDecoder(new BufferedInputStream(new FileInputStream(
					"tree.xml")));
			this.tree.setModel((TreeModel) d.readObject());
			this.expanded = (java.util.List<TreeNode[]>) d.readObject();
			d.close();
		} catch (final FileNotFoundException e) {
		}

	}




	/** Returns an ImageIcon, or null if the path was invalid. */
	public ImageIcon createImageIcon(String path,
			String description) {
		java.net.URL imgURL = this.getClass().getResource(path);
		if (imgURL != null) 
		{
			return new ImageIcon(imgURL, description);
		}
		else
		{
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}




	/**
	 * Writes only when the user approves the chooser; cancelling leaves everything unchanged.
	 */
	private void saveTable() {
		if (myJFileChooser.showSaveDialog(this)
				== JFileChooser.APPROVE_OPTION) {
			saveTable(myJFileChooser.getSelectedFile());
		}
	}

	/**
	 * The row data vector is written before the column names, the order loadTable reads them in.
	 */
	private void saveTable(File file) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(
					new FileOutputStream(file));
			out.writeObject(tableModel.getDataVector());
			out.writeObject(getColumnNames());
			out.close();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Names are taken from the JTable's current columns, in view order.
	 */
	private Vector<String> getColumnNames() {
		Vector<String> columnNames = new Vector<String>();
		for (int i=0; i<table.getColumnCount(); i++) {
			columnNames.add(table.getColumnName(i));
		}
		return columnNames;
	}

	private void loadTable() {
		if (myJFileChooser.showOpenDialog(this)
				== JFileChooser.APPROVE_OPTION) {
			loadTable(myJFileChooser.getSelectedFile());
		}
	}

	/**
	 * Replaces both rows and columns in the existing model object, so the isCellEditable override
	 * still applies afterwards.
	 */
	private void loadTable(File file) {
		try {
			ObjectInputStream in = new ObjectInputStream(
					new FileInputStream(file));
			Vector rowData = (Vector) in.readObject();
			Vector columnNames = (Vector) in.readObject();
			tableModel.setDataVector(rowData, columnNames);
			in.close();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}




	// Prints the node and all its descendants, depth first
	@SuppressWarnings("rawtypes")
	public void printDescendants(final TreeNode root) {
		System.out.println(root);
		final Enumeration children = root.children();
		if (children == null) 
		{
			return;
		}
		while (children.hasMoreElements()) {
			printDescendants((TreeNode) children.nextElement());
		}
	}





	/**
	 * Prints the node, then each child's subtree in turn, giving a preorder listing.
	 */
	public static void visitAllNodes(TreeNode node) 
	{
		System.out.println(node);

		if (node.getChildCount() >= 0) 
		{
			for (Enumeration e = node.children(); e.hasMoreElements();) 
			{
				TreeNode n = (TreeNode) e.nextElement();
				visitAllNodes(n);
			}
		}
	}


	public void traverse(JTree tree) 
	{
		TreeModel model = tree.getModel();
		if (model != null) 
		{
			Object root = model.getRoot();
			System.out.println(root.toString());
			node_hierarchie(model, root);

		}
		else
		{
			System.out.println("Tree is empty.");
		}
	}




	/**
	 * Appends each child's label; a non-leaf label gets a "--" suffix and is followed by its own
	 * subtree. For Plan → A → t1, tree_node ends as ["A--", "t1"].
	 */
	public void node_hierarchie(TreeModel model, Object node)
	{

		if (node == model.getRoot()) tree_node.clear();
		int cc = model.getChildCount(node);
		for (int i = 0; i < cc; i++)
		{
			Object child = model.getChild(node, i);
			if (model.isLeaf(child))
			{
				System.out.println(child.toString());
				tree_node.add(child.toString());

			}
			else
			{
				System.out.print(child.toString() +"--");
				tree_node.add(child.toString() +"--");
				node_hierarchie(model, child);
			}
		}

	}

	/**
	 * Walks only the root's children and their children, and deeper nodes are skipped. store is
	 * sized by the full preorder count, which includes the root, so cpt never exceeds that count
	 * minus one. With one child and two grandchildren, the size is 4 and cpt reaches 3.
	 */
	public void explore_tree(TreeModel model)
	{

		System.out.println("Explore tree");

		Object root_obj = model.getRoot();

		String root_str= root_obj.toString() ;

		System.out.println(root_str);
		int cpt=0;

		ArrayList<String> array = new ArrayList<String>() ;


		String[] store = new String[Collections.list(((DefaultMutableTreeNode) root_obj).preorderEnumeration()).size()];
		for(int i=0; i < ((DefaultMutableTreeNode) root_obj).getChildCount(); i++) 
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) root_obj).getChildAt(i);

			String noeud= child.getUserObject().toString() ;
			System.out.println(noeud);
			array.add(noeud);
			store[cpt]=noeud;
			cpt++;
			for(int j=0; j < child.getChildCount(); j++)
			{

				DefaultMutableTreeNode sub_child = (DefaultMutableTreeNode) child.getChildAt(j);
				String sub = sub_child.getUserObject().toString();

				// Grandchild labels are the names used as keys for the plan lookup, the same key
				// that doMouseClicked places in column 0.
				TestPlan obj02 = intermediaire.GetSequenceNamed(sub);
				String val1 = obj02.getTextchamp1();
				String val2 = obj02.getTextchamp2();
				System.out.println(sub+"-"+val1+"-"+val2);
				store[cpt]=sub+"-"+val1+"-"+val2;

				array.add(sub+"-"+val1+"-"+val2);
				cpt++;
			}

		}
		
		

	}


	/**
	 * Joins the clicked path's labels, each followed by ':', so Plan → A → t1 gives "Plan:A:t1:"
	 * with 3 colons. Depth 3 means a grandchild of the root, whose plan is loaded into row 0. Any
	 * other depth clears the row. A label that itself contains ':' raises the count and adds parts
	 * to the split.
	 */
	public void doMouseClicked(final MouseEvent me) 
	{
		TreePath TreePathObj = tree.getPathForLocation(me.getX(), me.getY());
		if (TreePathObj !=null)
		{
			Object[] pathString = TreePathObj.getPath();
			String str_concate="";
			for (int i = 0; i < pathString.length; i++) 
			{
				str_concate= str_concate+ pathString[i]+":";
			}


			// Depth of the clicked node: one ':' per path element
			int nb_occurence = str_concate.length() - str_concate.replace(":", "").length();


			System.out.println("-----> " +" " + str_concate+" "+ nb_occurence);



			if(nb_occurence==3)
			{

				// Dropping the trailing colon leaves "Plan:A:t1", which splits into three parts,
				// with the clicked label at index 2.
				String str_tmp = str_concate.substring(0, str_concate.length()-1);

				String[] parts = str_tmp.split(":");

				System.out.println(" Selection children " + parts[2]);
				tableModel.setValueAt(parts[2], 0, 0);


				TestPlan obj02 = intermediaire.GetSequenceNamed(parts[2]);
				String val1 = obj02.getTextchamp1();
				String val2 = obj02.getTextchamp2();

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
			// Reached when the click falls on empty tree area, where no path exists; the table row
			// is left as it was.
			System.out.println(" Jtree area " );
		}



	}

}
