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
         
        root =(DefaultMutableTreeNode) getRoot();

     }
     
     public void load(boolean flag_load,ArrayList<String> datas,Class_plan intermediaire)
     {
         root.removeAllChildren();;
         if (flag_load) {
            intermediaire.getTreeElement().clear();
            DefaultMutableTreeNode treeObj=null;
            
            for (int i=0;i<datas.size();i++) {
                boolean retval=datas.get(i).contains("-");
                if(retval==false)
                {
                    treeObj = new DefaultMutableTreeNode(datas.get(i));
                    root.add(treeObj);

                    intermediaire.addSequence(new TestPlan("test",1,datas.get(i),"",""));
                }
                else
                {
                    String[] parts =datas.get(i).split("-", -1);
                    treeObj.add(new DefaultMutableTreeNode(parts[0])); 
                    intermediaire.addSequence( new TestPlan("subtest",1,parts[0],parts[1],parts[2]));
                }
            }
            nodeStructureChanged(root);
        }
     }

     
     public TreeNode getRootNode()
     {
         return root;
     }


}// EN classe TreeModelPlanDev
