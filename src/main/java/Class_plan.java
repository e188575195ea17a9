/*
 * Keeps a label and an ordered list of TestPlan entries, and lets callers add or remove an entry
 * or find one by its sequence value. Both getters return the live list itself, so changes made
 * through the returned list also change this object.
 */
import java.util.ArrayList;
import java.util.Iterator;

public class Class_plan{
    private ArrayList<TestPlan> nodes;
    private String label;

    public Class_plan()
    {
    	this("", new ArrayList<TestPlan>());
    }

    public Class_plan(String aLabel)
    {
    	this(aLabel, new ArrayList<TestPlan>());
    }

    public Class_plan(String aLabel, ArrayList<TestPlan> initialNodes)
    {
    	label = aLabel;
    	nodes = initialNodes;
    }

    public void addSequence(TestPlan plan)
    {
    nodes.add( plan);               
    System.out.println("ajout...");
    }

    public void deleteNode(TestPlan plan)
    {
    	// ArrayList.remove drops only the first entry that is equal to plan.
    	nodes.remove(plan);
    }

    public ArrayList<TestPlan> getTreeElement()
    {
    	return nodes;
    }

    /**
     * Scans entries in insertion order and returns the first one whose sequence matches, so later
     * duplicates are never reached; null means nothing matched.
     */
    public TestPlan GetSequenceNamed(String aSequence)
    {
    Iterator i = nodes.iterator();
    while ( i.hasNext() )
    {
    	TestPlan node = (TestPlan) i.next();
    	if ( node.getSequence().equals(aSequence))
    	return node;
    }
    return null;
    }


    public ArrayList<TestPlan> getTreeChild()
    {
    	return nodes;
    }

}
