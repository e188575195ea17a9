/*
 * Builds a fixed-size dialog with a tree on the left and a table on the right, each with its own
 * Load and Save buttons. The tree is written to tree.xml with XMLEncoder as its model followed by
 * the list of expanded node paths, and reading it back replaces the model and then re-expands
 * those paths. Closing the window through the frame saves the tree first. The table's rows and
 * column names are written with Java object serialization to TableModel.xml, while loading asks
 * for a file through a chooser.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

@SuppressWarnings("serial")
public class jdialog01 extends JDialog {
   /**
    * Static, so every instance shares it and the most recently built dialog's table is the one
    * getColumnNames reads.
    */
   private static JTable table;
   private JTree tree;
   private static DefaultTableModel xxxmodel;
   private boolean close_Jdialog = false;
   /**
    * Assigned in serialize just before saveStatus, because collectStatusInfo walks this model and
    * not the tree's model directly.
    */
   private TreeModel model;
   /**
    * Each entry is a root-to-node path of an expanded node, recorded in depth-first order so a
    * parent comes before its children.
    */
   private List<TreeNode[]> expanded;
   private JButton btn_load_tree;
   private JButton btn_save_tree;
   private JButton btn_load_table;
   private JButton btn_save_table;
   /**
    * Relative to the working directory; only the table Save button writes here.
    */
   private File file = new File("TableModel.xml");
   private DefaultTableModel tableModel;
   private JFileChooser myJFileChooser = new JFileChooser(new File("."));



   /**
    * Constructeur
    * 
    * @param f
    * @param modal
    */
   public jdialog01(JFrame f, boolean modal) {
      super(f, modal);
      // Saving the tree on close lets the next dialog restore it with Load; the dispose call ends
      // the dialog after the write.
      addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosing(WindowEvent e) {
            serialize();
            dispose();
         }
      });
      expanded = new ArrayList<TreeNode[]>();
      init();
   }



   /**
    * get/set methode
    */
   public void initialise(Object[] o) {
   }



   public Object[] getDonnees() {
      return null;
   }

   /**
    * Initialisation
    */
   private void init() {
      this.setResizable(false);
      this.setBounds(100, 100, 926, 550);
      this.setTitle("Properties");
      // With no layout manager, each component below is placed by absolute pixel bounds.
      getContentPane().setLayout(null);
      ImageIcon icon = createImageIcon("resources/settings.png", "");
      setIconImage(icon.getImage());

      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      // Replaces the "Properties" title set a few lines above.
      this.setTitle("Test definition");

      JScrollPane scrollPane_2 = new JScrollPane();
      scrollPane_2.setBounds(50, 39, 183, 194);
      getContentPane().add(scrollPane_2);

      DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
      tree = new JTree(root);
      scrollPane_2.setViewportView(tree);
      tree.setComponentPopupMenu(new SelectionTreePopupMenu(new Class_plan(), ""));
      tree.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent me) {
            doMouseClicked(me);
         }
      });
      JScrollPane scrollPane = new JScrollPane();
      scrollPane.setBounds(294, 39, 532, 159);
      getContentPane().add(scrollPane);

      // test creation table
      String[] columnNames = {"Season", "Sport", "rien"};
      // Five rows of three null cells give an empty editable grid whose width matches the three
      // column names.
      Object[][] data = { new Object[3], new Object[3], new Object[3], new Object[3], new Object[3] };

      tableModel = new DefaultTableModel(data, columnNames);
      table = new JTable(tableModel);
      scrollPane.setViewportView(table);

      btn_load_tree = new JButton("Load");
      btn_load_tree.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            System.out.println("Btn load  \n");
            deSerialize();
         }
      });
      btn_load_tree.setBounds(50, 257, 89, 23);
      getContentPane().add(btn_load_tree);

      btn_save_tree = new JButton("Save");
      btn_save_tree.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            System.out.println("Btn save  \n");
            serialize();
         }
      });
      btn_save_tree.setBounds(161, 257, 89, 23);
      getContentPane().add(btn_save_tree);

      btn_load_table = new JButton("Load");
      btn_load_table.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            System.out.println("Btn load table \n");
            loadTable();
         }
      });
      btn_load_table.setBounds(450, 257, 89, 23);
      getContentPane().add(btn_load_table);

      btn_save_table = new JButton("Save");
      btn_save_table.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            System.out.println("Btn save table  \n");

            // Save writes to the fixed file field, whereas Load goes through the file chooser.
            saveTable(file);

         }
      });
      btn_save_table.setBounds(550, 257, 89, 23);
      getContentPane().add(btn_save_table);

      JSeparator separator = new JSeparator();
      separator.setBounds(240, 302, 440, 2);
      getContentPane().add(separator);

      JButton btn_ok = new JButton("OK");
      btn_ok.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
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
   }



   private void saveStatus() {
      // A new list each time keeps paths from an earlier save from piling up.
      expanded = new ArrayList<TreeNode[]>();
      collectStatusInfo(model.getRoot());
   }



   private void restoreStatus() {
      // Walks the list backwards, so deeper paths are expanded first; with Root>A>B open the list
      // is [A, B], B is expanded and then A.
      for (int i = expanded.size() - 1; i > -1; i--) {
         TreeNode[] ar = expanded.get(i);
         tree.expandPath(new TreePath(ar));
      }
   }



   /**
    * Only descends into children that are expanded non-leaves, so an open node under a collapsed
    * parent is not recorded, and the root itself is never added.
    */
   private void collectStatusInfo(Object o) {
      int cc = model.getChildCount(o);
      for (int i = 0; i < cc; i++) {
         DefaultMutableTreeNode child = (DefaultMutableTreeNode) model.getChild(o, i);
         // The full path from the root is stored so a TreePath can be rebuilt from the decoded
         // nodes.
         TreeNode[] ar = child.getPath();
         if (!model.isLeaf(child)) {
            if (tree.isExpanded(new TreePath(ar))) {
               expanded.add(ar);
               collectStatusInfo(child);
            }
         } // endif
      }
   }



   public void serialize() {
      try {
         // The model is written before the list, and deSerialize reads them in that same order.
         XMLEncoder o = new XMLEncoder(new BufferedOutputStream(new FileOutputStream("tree.xml")));
         model = tree.getModel();
         // Must follow the assignment of model above, since collectStatusInfo reads that field.
         saveStatus();
         o.writeObject(tree.getModel());
         o.writeObject(expanded);
         o.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }



   private void deSerialize() {
      try {
         XMLDecoder d = new XMLDecoder(new BufferedInputStream(new FileInputStream("tree.xml")));
         // The model is installed before restoreStatus runs, because the decoded paths refer to
         // nodes of this decoded model.
         tree.setModel((TreeModel) d.readObject());
         expanded = (List) d.readObject();
         d.close();
         restoreStatus();
      } catch (FileNotFoundException ex) {
         // no saved tree yet: keep the current one
      }
   }



   public ImageIcon createImageIcon(String path, String description) {
      // A path without a leading slash is resolved against this class's package.
      URL imgURL = getClass().getResource(path);

      if (imgURL != null) {
         return new ImageIcon(imgURL, description);
      } else {
         System.err.println("Couldn't find file: " + path);
         return null;
      }
   }



   private void saveTable() {
      if (myJFileChooser
            .showSaveDialog(jdialog01.this) == JFileChooser.APPROVE_OPTION) {
         saveTable(myJFileChooser.getSelectedFile());
      }
   }



   private void saveTable(File file) {
      // Both streams are closed by try-with-resources; the data vector goes first and the column
      // names second, matching loadTable's reads.
      try (FileOutputStream fout = new FileOutputStream(file); ObjectOutputStream out = new ObjectOutputStream(fout)) {
         out.writeObject(tableModel.getDataVector());
         out.writeObject(getColumnNames());
      } catch (Exception ex) {
         ex.printStackTrace();
         // With a null parent the warning is shown independently of this dialog.
         JOptionPane.showMessageDialog(null, "La table n'a pas \u00e9t\u00e9 sauv\u00e9e !", "Attention", JOptionPane.ERROR_MESSAGE);
      }
   }



   /**
    * Names come from the JTable's columns as displayed, one per column index.
    */
   private Vector<String> getColumnNames() {
      Vector<String> columnNames = new Vector<String>();
      for (int i = 0; i < table.getColumnCount(); i++) {
         columnNames.add(table.getColumnName(i));
      }
      return columnNames;
   }



   private void loadTable() {
      if (myJFileChooser.showOpenDialog(
            jdialog01.this) == JFileChooser.APPROVE_OPTION) {
         loadTable(myJFileChooser.getSelectedFile());
      }
   }



   @SuppressWarnings("unchecked")
   private void loadTable(File file) {
      try (FileInputStream fin = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(fin)) {
         // A file not written by saveTable fails here or on the cast; the exception is caught and
         // printed, and the table keeps its current contents.
         Vector rowData = (Vector) in.readObject();
         Vector columnNames = (Vector) in.readObject();
         // Replaces both rows and columns, so a saved file with a different column count reshapes
         // the table.
         tableModel.setDataVector(rowData, columnNames);
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }



   void doMouseClicked(MouseEvent me) {
      // Returns null when the click is not on a node, in which case "null" is printed.
      TreePath tp = tree.getPathForLocation(me.getX(), me.getY());
      System.out.println(tp);
   }



} /* Fin Classe */
