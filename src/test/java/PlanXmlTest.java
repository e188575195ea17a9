/*
 * Checks that a plan list saved by WriteXML and read back by ReadXML is unchanged, and that
 * TreeModelPlanDev.load turns that list into a tree and into matching Class_plan entries. Entries
 * such as T1 and T2 become top-level tests, and the S entries after each one become its sub-tests,
 * with two text fields taken from the hyphen-separated parts. The last test clicks the tree's
 * popup menu to delete nodes and checks that the plan follows the tree.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class PlanXmlTest {

    @Test
    public void aPlanWrittenAndReadBackGivesTheSameTestsSubTestsAndFields() throws Exception {
        // Each sub-test entry is name-field1-field2; S2 has an empty second field and S3 an empty
        // first one, so empty parts must survive the round trip.
        ArrayList<String> datas = new ArrayList<String>(Arrays.asList("T1", "S1-desc 1-r1", "S2-d2-", "T2", "S3--x"));
        File file = File.createTempFile("plan", ".xml");
        try {
            new WriteXML().Tree_WirteXML(datas, file.getPath());
            ReadXML reader = new ReadXML();
            // Reading the same file twice with one reader must give the same list both times.
            assertEquals(datas, reader.Tree_ReadXML(file.getPath()));
            ArrayList<String> read = reader.Tree_ReadXML(file.getPath());
            assertEquals(datas, read);

            Class_plan plan = new Class_plan();
            TreeModelPlanDev model = new TreeModelPlanDev();
            model.load(true, read, plan);
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
            // T1 and T2 are the root's only children; S1 and S2 hang under T1 and S3 under T2.
            assertEquals(2, root.getChildCount());
            assertEquals("T1", root.getChildAt(0).toString());
            assertEquals(2, root.getChildAt(0).getChildCount());
            assertEquals("S3", root.getChildAt(1).getChildAt(0).toString());
            assertEquals("desc 1", plan.GetSequenceNamed("S1").getTextchamp1());
            assertEquals("r1", plan.GetSequenceNamed("S1").getTextchamp2());
            // Entries that open a group are typed test, and the entries under them are typed
            // subtest.
            assertEquals("subtest", plan.GetSequenceNamed("S2").getType());
            assertEquals("test", plan.GetSequenceNamed("T2").getType());

            /* a second Load, after an edit, gives back just the file's plan */
            plan.GetSequenceNamed("S1").setTextchamp1("changed");
            // Loading again into the same plan must replace the edited value with the file's value
            // and must not append: five entries go in, and the plan holds five.
            model.load(true, reader.Tree_ReadXML(file.getPath()), plan);
            assertEquals("desc 1", plan.GetSequenceNamed("S1").getTextchamp1());
            assertEquals(datas.size(), plan.getTreeChild().size());
        } finally {
            file.delete();
        }
    }

    @Test
    public void namesKeepTheirHyphensAndASaveThatFailsSaysSo() throws Exception {
        // Boot-1 stays a top-level test despite its hyphen, and pw-r-5V-10ms must split so that
        // the name keeps pw-r and the second field gets the last part, 10ms.
        ArrayList<String> datas = new ArrayList<String>(Arrays.asList("Boot-1", "pw-r-5V-10ms", "T2"));
        File file = File.createTempFile("plan", ".xml");
        try {
            assertTrue(new WriteXML().Tree_WirteXML(datas, file.getPath()));
            ArrayList<String> read = new ReadXML().Tree_ReadXML(file.getPath());
            assertEquals(datas, read);
            Class_plan plan = new Class_plan();
            TreeModelPlanDev model = new TreeModelPlanDev();
            model.load(true, read, plan);
            assertEquals("pw-r", ((DefaultMutableTreeNode) model.getRoot()).getChildAt(0).getChildAt(0).toString());
            assertEquals("10ms", plan.GetSequenceNamed("pw-r").getTextchamp2());
            assertEquals("test", plan.GetSequenceNamed("Boot-1").getType());
        } finally {
            file.delete();
        }
        // The temp file has been deleted by now, so a path under it has no parent directory, and
        // the write must report failure by returning false rather than by throwing.
        assertFalse(new WriteXML().Tree_WirteXML(datas, new File(file, "plan.xml").getPath()));
    }

    @Test
    public void popupDeleteRemovesTheSelectedNodeAndItsTestPlan() {
        Class_plan plan = new Class_plan();
        TreeModelPlanDev model = new TreeModelPlanDev();
        model.load(true, new ArrayList<String>(Arrays.asList("T1", "S1-a-b", "T2")), plan);
        JTree tree = new JTree(model);
        // The popup is bound to this tree through setInvoker before any of its items is clicked.
        SelectionTreePopupMenu popup = new SelectionTreePopupMenu(plan, "");
        popup.setInvoker(tree);
        DefaultMutableTreeNode t1 = (DefaultMutableTreeNode) model.getChild(model.getRoot(), 0);

        tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) t1.getChildAt(0)).getPath()));
        ((JMenuItem) popup.getComponent(2)).doClick();
        assertEquals(0, t1.getChildCount());
        assertNull(plan.GetSequenceNamed("S1"));

        // Deleting with the root selected must change nothing: both tests and their two plan
        // entries remain.
        tree.setSelectionPath(new TreePath(model.getRoot()));
        ((JMenuItem) popup.getComponent(2)).doClick();
        assertEquals(2, model.getChildCount(model.getRoot()));
        assertEquals(2, plan.getTreeChild().size());
    }
}
