/**
 * Pairs an integer id with a name in package-visible fields.
 */
public class TreeElement
{
	int id;
	String name;
	public TreeElement(int id, String name)
	{
		this.id = id;
		this.name = name;
	}
}
