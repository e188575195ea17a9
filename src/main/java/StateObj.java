/*
 * Models one drawable state of a diagram: a circle of radius RADIUS centred on location, outlined
 * in red when selected, given an inner ring when the reset flag is set, and labelled at its
 * top-right corner. Each state keeps the edges attached to it and a LoopbackObj sized from its
 * bounding box. saveTo writes sixteen lines in a fixed order, and loadFrom reads them back in that
 * same order into a new Node, so the two methods must change together.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class StateObj {
    /**
     * Public and not final: a new value applies to every later draw, and to the loop box of states
     * built afterwards, since the constructor reads it once.
     */
    public static int RADIUS = 50;

    private String          label;
    private Point2D         location;
    private ArrayList<EdgeObj> incidentEdges;
    private boolean         selected;
    private boolean         loopback_status;
    private boolean         reset_status;
    private Color state_color;
    private Color text_color;

    private LoopbackObj loop_obj;

    /**
     * Each shorter constructor delegates to the two-argument one with an empty label or the
     * origin; the colour assignments after it repeat the black that constructor already set.
     */
    public StateObj() {
        this("", new Point2D.Double(0, 0));
        state_color = Color.BLACK;
        text_color= Color.BLACK;
    }

    public StateObj(String aLabel) {
        this(aLabel, new Point2D.Double(0, 0));
        state_color = Color.BLACK;
        text_color= Color.BLACK;


    }

    public StateObj(Point2D aPoint) {
        this("", aPoint);
        state_color = Color.BLACK;
        text_color= Color.BLACK;

    }

    public StateObj(double x, double y) {
        this("", new Point2D.Double(x, y));
        state_color = Color.BLACK;
        text_color= Color.BLACK;

    }

    /**
     * The loop object gets the label, the integer centre and the square around the circle; with
     * location (200,100) and RADIUS 50 the corners are (150,50) and (250,150).
     */
    public StateObj(String aLabel, Point2D aPoint) {
        label = aLabel;
        location = aPoint;
        incidentEdges =new ArrayList<EdgeObj>();
        selected=false;
        loopback_status=false;
        reset_status=false;
        state_color = Color.BLACK;
        text_color= Color.BLACK;

        // The int casts truncate toward zero, so x = 10.7 gives -39.3 and then -39.
        int x1 =(int)( location.getX()-RADIUS);
        int y1 = (int)(location.getY()-RADIUS);
        int x2 =(int)( location.getX()+RADIUS);
        int y2 = (int)(location.getY()+RADIUS);
        loop_obj   =   new LoopbackObj(label,(int)location.getX(), (int)location.getY(), x1,y1, x2,y2);
    }

    public String getLabel() {
        return label;
    }

    public Point2D getLocation() {
        return location;
    }

    public void setLabel(String newLabel) {
        label = newLabel;
    }

    /**
     * Only the point changes and the given object is stored as is; loop_obj keeps its old
     * coordinates until updateCoordLoopBack runs.
     */
    public void setLocation(Point2D aPoint) {
        location = aPoint;
    }

    public void setLocation(double x, double y) {
        location = new Point2D.Double(x, y);
    }

    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean state) {
        selected=state;
    }

    public void setUnSelected(boolean state) {
        selected = state;
    }

    public LoopbackObj getLoopBack()
    {
        return loop_obj;
    }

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

    /**
     * Returns the internal list itself, so edges a caller adds or removes change this state's
     * list.
     */
    public ArrayList<EdgeObj> incidentEdges() {
        return incidentEdges;
    }

    public void addIncidentEdge(EdgeObj e) {
        incidentEdges.add(e);
    }

    public LoopbackObj getloopback() {
        return loop_obj;
    }

    public void setLoop(LoopbackObj obj) {
        loop_obj=obj;
    }

    public ArrayList<Node> neighbours() {
       return null;
    }


    @Override
    public String toString() {
        return label + "(" + location.getX() + "," + location.getY() + ")";
    }

    /**
     * Selection red replaces the state colour for both the outline and the reset ring; the label
     * always uses the text colour.
     */
    public void draw(Graphics g) {
        if (selected)
            g.setColor(Color.RED);
        else
            g.setColor(getStateColor());
        g.drawOval((int) location.getX() - RADIUS, (int) location.getY() - RADIUS, RADIUS * 2, RADIUS * 2);
        if (reset_status) {
            // The reset ring sits 5 pixels inside the outline, which gives radius 45 with the
            // default RADIUS.
            int rayon = RADIUS - 5;
            g.drawOval((int) location.getX() - rayon,
                (int) location.getY() - rayon,  rayon * 2,
                rayon * 2);
        }

        g.setColor(getTextColor());
        Font myFont = new Font("Arial", Font.BOLD, 14);
        g.setFont(myFont);
        // drawString places the text baseline at the top-right corner of the box (x+RADIUS,
        // y-RADIUS), so the label sits above and to the right of the circle.
        g.drawString(label, (int) location.getX()+RADIUS, (int) location.getY()-RADIUS);
    }

    /**
     * Order: label, x, y, selected, loopback flag, then the start, end and two control points of
     * the loop as eight integers, the reset flag and both colours. Coordinates are truncated to
     * int, so fractional locations are lost.
     */
    public void saveTo (PrintWriter aFile) {
        aFile.println(label);
        aFile.println((int) location.getX());
        aFile.println((int)location.getY());
        aFile.println(selected);
        aFile.println(loopback_status);
        aFile.println(loop_obj.startPt.x);
        aFile.println(loop_obj.startPt.y);
        aFile.println(loop_obj.endPt.x);
        aFile.println(loop_obj.endPt.y);

        aFile.println(loop_obj.startCtrlPt.x);
        aFile.println(loop_obj.startCtrlPt.y);
        aFile.println(loop_obj.endCtrlPt.x);
        aFile.println(loop_obj.endCtrlPt.y);
        aFile.println(reset_status);

        aFile.println(format_couleur(state_color));
        aFile.println(format_couleur(text_color));
    }

    /**
     * Joins the RGB components with dashes, so (255,200,0) gives 255-200-0; alpha is dropped.
     */
    public String format_couleur(Color c)
    {
        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();
        String RGBColor = Integer.toString(r) + "-" + Integer.toString(g) + "-" + Integer.toString(b);
        return  RGBColor;
    }

    /**
     * Reads the lines in saveTo order. A missing or non-numeric number line makes parseInt throw
     * NumberFormatException, while a flag line other than "true" (ignoring case) reads as false.
     */
    public static Node loadFrom (BufferedReader aFile) throws IOException {
        Node aNode=new Node();
        aNode.setLabel(aFile.readLine());
        aNode.setLocation(Integer.parseInt(aFile.readLine()),Integer.parseInt(aFile.readLine()));
        aNode.setSelected(Boolean.valueOf(aFile.readLine()).booleanValue());
        aNode.Set_loopback_status(Boolean.valueOf(aFile.readLine()).booleanValue());
        java.awt.Point p1 =new java.awt.Point(Integer.parseInt(aFile.readLine()),Integer.parseInt(aFile.readLine())) ;
        java.awt.Point p2  =new java.awt.Point(Integer.parseInt(aFile.readLine()),Integer.parseInt(aFile.readLine())) ;
        java.awt.Point p3 =new java.awt.Point(Integer.parseInt(aFile.readLine()),Integer.parseInt(aFile.readLine())) ;
        java.awt.Point p4 =new java.awt.Point(Integer.parseInt(aFile.readLine()),Integer.parseInt(aFile.readLine())) ;
        // The loop is recomputed from the loaded centre before the four saved points are set, so
        // the saved points are written last.
        aNode.getLoopBack().calculationLoopbackObj((int) aNode.getLocation().getX(), (int) aNode.getLocation().getY());
        aNode.getLoopBack().setStartPt(p1.x, p1.y);
        aNode.getLoopBack().setEndPt(p2.x, p2.y);
        aNode.getLoopBack().setStartCtrlPt(p3.x, p3.y);
        aNode.getLoopBack().setEndCtrlPt(p4.x, p4.y);
        aNode.Set_reset_status(Boolean.valueOf(aFile.readLine()).booleanValue());

        // A line such as 255-200-0 splits into three tokens; a component outside 0–255 makes the
        // Color constructor throw IllegalArgumentException.
        String [] tokens = aFile.readLine().split("-");// Format couleur RGB
        Color tmpcolor = new Color(Integer.parseInt(tokens[0]),Integer.parseInt(tokens[1]),Integer.parseInt(tokens[2])) ;
        aNode.setStateColor(tmpcolor);

        tokens = aFile.readLine().split("-");// Format couleur RGB
        tmpcolor =new Color(Integer.parseInt(tokens[0]),Integer.parseInt(tokens[1]),Integer.parseInt(tokens[2])) ;
        aNode.setTextColor(tmpcolor)  ;
        return aNode;
    }

    /**
     * Recomputes loop_obj around a new centre; setLocation alone does not move it.
     */
    public void  updateCoordLoopBack(int xcentre,int ycentre)
    {
        loop_obj.calculationLoopbackObj(xcentre,ycentre);
    }

    public void recalculation()
    {
        loop_obj.recalculation();
    }
    
    public void setStateColor(Color c)
    {
        state_color = c;
    }

    public Color getStateColor()
    {
        return state_color;
    }
    
    public void setTextColor(Color c)
    {
        text_color = c;
    }

    public Color getTextColor()
    {
        return text_color;
    }
    
}
