/*
 * Builds the right-click menu of a test-plan JTree. Each add or delete changes the tree model and
 * the matching sequence in Class_plan, so the two stay in step. Tests hang under the root and sub
 * tests under a test.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Menu popup de l'arbre du plan de test : ajout d'un test, d'un sous test, suppression.
 */
public class SelectionTreePopupMenu extends JPopupMenu {
	/**
	 * Holds the sequences that mirror the tree nodes; nodes and sequences are linked only by name.
	 */
	private Class_plan intermediaire;

	public SelectionTreePopupMenu(Class_plan intermediaire, String mouse_click) {
		this.intermediaire = intermediaire;
		JMenuItem add_test = new JMenuItem("Add test");
		add_test.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new test always goes under the root, whatever is selected.
				DefaultTreeModel model = (DefaultTreeModel) getTree().getModel();
				addNode((DefaultMutableTreeNode) model.getRoot(), "test");
			}
		});
		add(add_test);
		JMenuItem add_subtest = new JMenuItem("Add sub test");
		add_subtest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TreePath path = getTree().getSelectionPath();
				// A path count of 2 means the selection is a direct child of the root, that is a
				// test. With the root, a sub test or nothing selected, the item does nothing.
				if (path != null && path.getPathCount() == 2) {
					addNode((DefaultMutableTreeNode) path.getLastPathComponent(), "subtest");
				}
			}
		});
		add(add_subtest);
		JMenuItem delete = new JMenuItem("Delete");
		delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TreePath path = getTree().getSelectionPath();
				// A count above 1 keeps the root from being deleted.
				if (path != null && path.getPathCount() > 1) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
					((DefaultTreeModel) getTree().getModel()).removeNodeFromParent(node);
					// The sequence is looked up by the node's text, so this step relies on that
					// name being the one the node was given.
					intermediaire.deleteNode(intermediaire.GetSequenceNamed(node.toString()));
				}
			}
		});
		add(delete);
	}

	/**
	 * The cast assumes the menu was shown on a JTree; any other invoker makes it fail.
	 */
	private JTree getTree() {
		return (JTree) getInvoker();
	}

	/* Add a child named by an input dialog, and its TestPlan */
	private void addNode(DefaultMutableTreeNode parent, String type) {
		String name = JOptionPane.showInputDialog(getTree(), "Nom :", type);
		// Cancel returns null and adds nothing.
		if (name == null) {
			return;
		}
		if (name.length() == 0) {
			JOptionPane.showMessageDialog(null, "Le champ est vide !", "Attention", JOptionPane.ERROR_MESSAGE);
			return;
		}
		DefaultMutableTreeNode child = new DefaultMutableTreeNode(name);
		((DefaultTreeModel) getTree().getModel()).insertNodeInto(child, parent, parent.getChildCount());
		getTree().expandPath(new TreePath(parent.getPath()));
		// The sequence takes the menu's type word ("test" or "subtest") and the typed name.
		intermediaire.addSequence(new TestPlan(type, 1, name, "", ""));
	}
}
