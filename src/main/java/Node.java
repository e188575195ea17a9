import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A state drawn as a circle of radius RADIUS centred on location. It carries a label, an
 * expression, two colours, display flags and its own LoopbackObj.
 */
public class Node {

	/**
	 * Shared by every node. It sets the drawn circle, the label offset and the box handed to the
	 * loopback object.
	 */
	public static int RADIUS = 50;
	/** The node label */
	private String label;
	/** The location of <code>this</code> */
	private Point2D location;
	/** The edges incident with <code>this</code> */
	private ArrayList<EdgeObj> incidentEdges;
	/** Specifies is node is selected */
	private boolean selected;
	private boolean loopback_status;
	private boolean reset_status;
	private Color state_color;
	private Color text_color;
	private String expression;
	private boolean visible_name;
	private boolean visible_expression;
	private LoopbackObj loop_obj;

	/**
	 * Constructs a node with empty label at point (0, 0)
	 */
	public Node() {
		this("", new Point2D.Double(0, 0));
		state_color = Color.BLACK;
		text_color = Color.BLACK;

	}

	/**
	 * Constructs a node with given label at point (0, 0)
	 * 
	 * @param aLabel
	 *            the node label
	 */
	public Node(String aLabel) {
		this(aLabel, new Point2D.Double(0, 0));
		state_color = Color.BLACK;
		text_color = Color.BLACK;
	}

	/**
	 * Constructs a node with empty label at a given point
	 * 
	 * @param aPoint
	 *            the node location
	 */
	public Node(Point2D aPoint) {
		this("", aPoint);
		state_color = Color.BLACK;
		text_color = Color.BLACK;
	}

	/**
	 * Constructs a node with empty label at given coordinates
	 * 
	 * @param x
	 *            the x-coordinate of the node location
	 * @param y
	 *            the y-coordinate of the node location
	 */
	public Node(double x, double y) {
		this("", new Point2D.Double(x, y));
		state_color = Color.BLACK;
		text_color = Color.BLACK;
	}

	/**
	 * Constructs a node with the given label at a given location
	 * 
	 * @param aLabel
	 *            the node label
	 * @param aPoint
	 *            the node location
	 */
	public Node(String aLabel, Point2D aPoint) {
		label = aLabel;
		location = aPoint;
		incidentEdges = new ArrayList<EdgeObj>();
		selected = false;
		loopback_status = false;
		reset_status = false;
		expression = "not define";
		visible_name = true;
		visible_expression = true;
		state_color = Color.BLACK;
		text_color = Color.BLACK;
		// Bounding square of the circle; the casts truncate toward zero. At (200,150) with RADIUS
		// 50 the box runs from (150,100) to (250,200).
		int x1 = (int) (location.getX() - RADIUS);
		int y1 = (int) (location.getY() - RADIUS);
		int x2 = (int) (location.getX() + RADIUS);
		int y2 = (int) (location.getY() + RADIUS);

		// Built once from the starting label, centre and box. setLabel and setLocation leave it as
		// is.
		loop_obj = new LoopbackObj(label, (int) (location.getX()),
				(int) (location.getY()), x1, y1, x2, y2);

	}

	/**
	 * Gets the edges incident with <code>this</code>.
	 * 
	 * @return the incident edges
	 */
	public ArrayList<EdgeObj> incidentEdges() {
		// Returns the live list, so callers that add or remove edges change this node.
		return incidentEdges;
	}

	/**
	 * Adds an edge to the incident edges.
	 * 
	 * @param e
	 *            an incident edge
	 */
	public void addIncidentEdge(EdgeObj e) {
		incidentEdges.add(e);
	}

	/**
	 * Gets the label of <code>this</code>.
	 * 
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Modifies the label of <code>this</code>.
	 * 
	 * @param newLabel
	 *            the new label
	 */
	public void setLabel(String newLabel) {
		label = newLabel;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String val) {
		expression = val;
	}

	/**
	 * Gets the location of <code>this</code>.
	 * 
	 * @return the location
	 */
	public Point2D getLocation() {
		return location;
	}

	/**
	 * Modifies the location point of <code>this</code>.
	 * 
	 * @param aPoint
	 *            the new location
	 */
	public void setLocation(Point2D aPoint) {
		// Stores the given point object itself. The loopback box is not recomputed.
		location = aPoint;
	}

	public void setLocation(double x, double y) {
		location = new Point2D.Double(x, y);
	}

	/**
	 * Checks if <code>this</code> node is selected.
	 * 
	 * @return true if <code>this</code> node is selected
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean state) {
		selected = state;
	}

	/**
	 * Stores the argument unchanged, exactly as setSelected does; passing true selects the node.
	 */
	public void setUnSelected(boolean state) {
		selected = state;
	}

	public void setVisible_name(boolean val) {
		visible_name = val;
	}

	public boolean getVisible_name() {
		return visible_name;
	}

	public void setVisible_expression(boolean val) {
		visible_expression = val;
	}

	public boolean getVisible_expression() {
		return visible_expression;
	}

	public LoopbackObj getLoopBack() {
		return loop_obj;
	}

	/***
	 * Complements (turns ON if it was OFF, and vice versa) the 'selected' flag
	 */
	public void toggleSelected() {
		selected = !selected;
	}

	public void LoopToggleSelected() {
		loopback_status = !loopback_status;
	}

	public void Set_loopback_status(boolean state) {
		loopback_status = state;
	}

	public boolean Get_loopback_status() {
		return loopback_status;
	}

	public void Set_reset_status(boolean state) {
		reset_status = state;
	}

	public boolean Get_reset_status() {
		return reset_status;
	}

	public LoopbackObj getloopback() {
		return loop_obj;
	}

	public void setLoop(LoopbackObj obj) {
		this.loop_obj = obj;
	}

	/**
	 * Returns a string representation of <code>this</code>.
	 * 
	 * @return label (x-coord,y-coord)
	 */
	public String toString() {
		return label + "(" + location.getX() + "," + location.getY() + ")";
	}

	/**
	 * Draws <code>this</code> node object.
	 * 
	 * @param g
	 *            the graphics context
	 */
	public void draw(Graphics g) {
		int widthInPixels = 0;
		int heightInPixels = 0;

		// Selection overrides the state colour for the outline only. Text still uses the text
		// colour.
		if (selected)
			g.setColor(Color.RED);
		else
			g.setColor(getStateColor());
		g.drawOval((int) location.getX() - RADIUS, (int) location.getY()
				- RADIUS, RADIUS * 2, RADIUS * 2);
		// A reset state gets a second ring 5 pixels inside the first; with RADIUS 50 its radius is
		// 45.
		if (reset_status) {
			int rayon = RADIUS - 5;
			g.drawOval((int) location.getX() - rayon,
					(int) location.getY() - rayon, rayon * 2, rayon * 2);
		}
		/*
		 * Display /hidden EXPRESSION INSIDE THE NODE
		 */

		if (visible_expression) {
			g.setColor(getTextColor());
			Font myFont = new Font("Arial", Font.BOLD, 14);
			g.setFont(myFont);
			Font currentFont = g.getFont();
			FontMetrics fm = g.getFontMetrics(currentFont);
			widthInPixels = fm.stringWidth(expression);
			heightInPixels = fm.getHeight();
			// Centres the text horizontally: a 40-pixel-wide expression at x=200 starts at 180.
			// The baseline sits half a line height below the centre.
			g.drawString(expression, (int) location.getX() - widthInPixels / 2,
					(int) location.getY() + heightInPixels / 2);
		}
		/*
		 * Display /hidden IDENTIFIANT OUTSIDE THE NODE
		 */
		if (visible_name) {
			g.setColor(getTextColor());
			Font myFont = new Font("Arial", Font.BOLD, 14);
			g.setFont(myFont);
			// The name goes at the top-right corner of the bounding square, outside the circle.
			g.drawString(label, (int) location.getX() + RADIUS,
					(int) location.getY() - RADIUS);
		}
	}

	/**
	 * Writes data about <code>this</code> node to a text output stream.
	 * 
	 * @param aFile
	 *            the print writer
	 */
	public void saveTo(PrintWriter aFile) {
		// One value per line, in exactly the order loadFrom reads them. Coordinates are truncated
		// to int. A label or expression containing a line break would shift every later field.
		aFile.println(label);
		aFile.println((int) location.getX());
		aFile.println((int) location.getY());
		aFile.println(selected);
		aFile.println(expression);
		aFile.println(visible_name);
		aFile.println(visible_expression);
		aFile.println(loopback_status);

		aFile.println(loop_obj.startPt.x);
		aFile.println(loop_obj.startPt.y);
		aFile.println(loop_obj.endPt.x);
		aFile.println(loop_obj.endPt.y);

		aFile.println(loop_obj.startCtrlPt.x);
		aFile.println(loop_obj.startCtrlPt.y);
		aFile.println(loop_obj.endCtrlPt.x);
		aFile.println(loop_obj.endCtrlPt.y);

		aFile.println(loop_obj.xTemp);
		aFile.println(loop_obj.yTemp);
		aFile.println(loop_obj.tempSI);
		aFile.println(loop_obj.tempEI);

		aFile.println(loop_obj.startStateIndex);
		aFile.println(loop_obj.endStateIndex);
		aFile.println(loop_obj.lengthS);
		aFile.println(loop_obj.lengthE);

		aFile.println(java.lang.Double.toString(loop_obj.ctrlAngleS));
		aFile.println(java.lang.Double.toString(loop_obj.ctrlAngleE));
		// Written after the two angles, because loadFrom reads it only after rebuilding the loop
		// object.
		aFile.println(reset_status);

		aFile.println(format_couleur(state_color));
		aFile.println(format_couleur(text_color));
	}

	/**
	 * formatage de la couleur sous la forme 196-196-196
	 * 
	 * @param c
	 *            the color to format
	 */
	public String format_couleur(Color c) {
		// Alpha is dropped. Color(196,196,196) gives "196-196-196", which loadFrom splits on "-".
		int r = c.getRed();
		int g = c.getGreen();
		int b = c.getBlue();
		String RGBColor = Integer.toString(r) + "-" + Integer.toString(g) + "-"
				+ Integer.toString(b);
		return RGBColor;
	}

	/**
	 * Creates a node from the data in a text input stream.
	 * 
	 * @param aFile
	 *            the buffered reader
	 * @return the node that was read in
	 */
	public static Node loadFrom(BufferedReader aFile)
			throws IOException {
		// Starts from a default node at (0,0) and overwrites each field from the stream.
		Node aNode = new Node();

		String label = aFile.readLine();
		aNode.setLabel(label);
		// The loop object keeps its own label, so it is set alongside the node's.
		aNode.loop_obj.setLabel(label);
		// At end of stream readLine gives null. Integer.parseInt then throws
		// NumberFormatException, while Boolean.valueOf(null) yields false.
		aNode.setLocation(Integer.parseInt(aFile.readLine()),
				Integer.parseInt(aFile.readLine()));
		aNode.setSelected(Boolean.valueOf(aFile.readLine()));
		aNode.setExpression(aFile.readLine());
		aNode.setVisible_name(Boolean.valueOf(aFile.readLine()));
		aNode.setVisible_expression(Boolean.valueOf(aFile.readLine()));
		aNode.Set_loopback_status(Boolean.valueOf(aFile.readLine()));

		aNode.loop_obj.setStartPt(Integer.parseInt(aFile.readLine()),
				Integer.parseInt(aFile.readLine()));
		aNode.loop_obj.setEndPt(Integer.parseInt(aFile.readLine()),
				Integer.parseInt(aFile.readLine()));

		aNode.loop_obj.setStartCtrlPt(Integer.parseInt(aFile.readLine()),
				Integer.parseInt(aFile.readLine()));
		aNode.loop_obj.setEndCtrlPt(Integer.parseInt(aFile.readLine()),
				Integer.parseInt(aFile.readLine()));

		aNode.loop_obj.xTemp = Integer.parseInt(aFile.readLine());
		aNode.loop_obj.yTemp = Integer.parseInt(aFile.readLine());
		aNode.loop_obj.tempSI = Integer.parseInt(aFile.readLine());
		aNode.loop_obj.tempEI = Integer.parseInt(aFile.readLine());

		aNode.loop_obj.startStateIndex = Integer.parseInt(aFile.readLine());
		aNode.loop_obj.endStateIndex = Integer.parseInt(aFile.readLine());
		aNode.loop_obj.lengthS = Integer.parseInt(aFile.readLine());
		aNode.loop_obj.lengthE = Integer.parseInt(aFile.readLine());

		aNode.loop_obj.ctrlAngleS = java.lang.Double.parseDouble(aFile.readLine());
		aNode.loop_obj.ctrlAngleE = java.lang.Double.parseDouble(aFile.readLine());

		// Recompute the loop box from the loaded location, since the constructor built it around
		// (0,0). This happens before chargement() is called.
		aNode.loop_obj.x0 = (int) (aNode.getLocation().getX() - RADIUS);
		aNode.loop_obj.y0 = (int) (aNode.getLocation().getY() - RADIUS);
		aNode.loop_obj.x1 = (int) (aNode.getLocation().getX() + RADIUS);
		aNode.loop_obj.y1 = (int) (aNode.getLocation().getY() + RADIUS);
		aNode.loop_obj.chargement();

		aNode.Set_reset_status(Boolean.valueOf(aFile.readLine()));

		
		/*
		 * CHARGEMENT DE LA COULEUR
		 */
		String[] tokens = aFile.readLine().split("-");
		// Expects "r-g-b" as written by format_couleur. Fewer than three parts throws
		// ArrayIndexOutOfBoundsException, and a component outside 0-255 makes Color throw
		// IllegalArgumentException.
		Color tmpcolor = new Color(Integer.parseInt(tokens[0]),
				Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]));
		aNode.setStateColor(tmpcolor);

		tokens = aFile.readLine().split("-");
		tmpcolor = new Color(Integer.parseInt(tokens[0]),
				Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]));
		aNode.setTextColor(tmpcolor);

		return aNode;
	}

	public void recalculation() {
		loop_obj.recalculation();
	}

	public void setStateColor(Color c) {
		this.state_color = c;
	}

	public Color getStateColor() {
		return this.state_color;
	}

	public void setTextColor(Color c) {
		this.text_color = c;
	}

	public Color getTextColor() {
		return this.text_color;
	}

}
