/*
 * Builds a JTree model under a single "Plan" root from a list of strings and mirrors each string
 * into a Class_plan as TestPlan entries. A plain string becomes a top-level node and a "test"
 * entry. A string that parts splits into a name and two values becomes a child of the latest
 * top-level node and a "subtest" entry.
 */
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class TreeModelPlanDev extends DefaultTreeModel
{
    DefaultMutableTreeNode root =null;
     
     public TreeModelPlanDev()
     {
         super( new DefaultMutableTreeNode("Plan"));
         
        // getRoot returns Object, so the node passed to super is kept here with its real type.
        root =(DefaultMutableTreeNode) getRoot();

     }
     
     public void load(boolean flag_load,ArrayList<String> datas,Class_plan intermediaire)
     {
         // Children are removed even when flag_load is false, but then no change event fires and
         // intermediaire is left as it was.
         root.removeAllChildren();
         if (flag_load) {
            intermediaire.getTreeElement().clear();
            DefaultMutableTreeNode treeObj=null;
            
            // The first string must be plain; a three-part string that comes before any plain one
            // finds treeObj still null.
            for (int i=0;i<datas.size();i++) {
                String[] parts =parts(datas.get(i));
                boolean retval=parts.length == 3;
                if(retval==false)
                {
                    treeObj = new DefaultMutableTreeNode(datas.get(i));
                    root.add(treeObj);

                    intermediaire.addSequence(new TestPlan("test",1,datas.get(i),"",""));
                }
                else
                {
                    treeObj.add(new DefaultMutableTreeNode(parts[0])); 
                    intermediaire.addSequence( new TestPlan("subtest",1,parts[0],parts[1],parts[2]));
                }
            }
            // Tells listeners that everything under root changed, so a JTree reloads the whole
            // tree.
            nodeStructureChanged(root);
        }
     }

     
     /* "name" or "name-val1-val2" : the two last '-' part the values from the name, which keeps its own '-' */
     public static String[] parts(String data)
     {
         // For a-b-c-1-2, end is 7 and middle is 5, which gives a-b-c, 1 and 2. A string with one
         // dash or none, such as x-1, stays whole.
         int end = data.lastIndexOf("-");
         int middle = end > 0 ? data.lastIndexOf("-", end - 1) : -1;
         if (middle < 0) return new String[] { data };
         return new String[] { data.substring(0, middle), data.substring(middle + 1, end), data.substring(end + 1) };
     }

     public TreeNode getRootNode()
     {
         return root;
     }


}// EN classe TreeModelPlanDev
