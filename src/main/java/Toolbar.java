/*
 * Builds a toolbar of twelve icon buttons and tracks which drawing tool was picked last. Ten
 * buttons record a tool name such as "RECTANGLE" or "STATE" through set_action_selected, which
 * other code reads with get_action_selected. The text button also opens a modal text dialog and
 * passes the entered text to split02.transfert_set. The search and properties buttons instead open
 * windows, after climbing the container tree to a JFrame, and every icon comes from a classpath
 * resource through createImageIcon.
 */
import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Toolbar extends JToolBar {

    private JButton search_btn;
    private JButton rectangle_btn;
    private JButton text_btn;
    private JButton line_btn;
    private JButton circle_btn;
    private JButton delete_btn;
    private JButton square_btn;
    private JButton connection_btn;
    private JButton properties_btn;
    private JButton decision_btn;
    private JButton polygon_btn;
    private JButton segment_btn;
    
    
    /**
     * Reads as "" until the first tool button is clicked.
     */
    private String action_selected="";

    public Toolbar() {

        // A missing icon file gives a null icon, so that button shows empty with only its tooltip,
        // and the toolbar is still built.
        ImageIcon icon = createImageIcon("resources/search.png", "");
        search_btn = new JButton("", icon);
        search_btn.setToolTipText("Search");
        add(search_btn);
        icon = createImageIcon("resources/rectangle.png", "");
        rectangle_btn = new JButton("", icon);
        rectangle_btn.setToolTipText("Draw rectangle");
        add(rectangle_btn);
        icon = createImageIcon("resources/text.png", "");
        text_btn = new JButton("", icon);
        text_btn.setToolTipText("Draw text");
        add(text_btn);
        // The line tool uses arrow.png, while the segment tool further down uses line.png.
        icon = createImageIcon("resources/arrow.png", "");
        line_btn = new JButton("", icon);
        line_btn.setToolTipText("Draw line");
        add(line_btn);
        icon = createImageIcon("resources/circle.png", "");
        circle_btn = new JButton("", icon);
        circle_btn.setToolTipText("Draw circle");
        add(circle_btn);
        icon = createImageIcon("resources/remove.png", "");
        delete_btn = new JButton("", icon);
        delete_btn.setToolTipText("Delete");
        add(delete_btn);

        // This box button records the tool name STATE, not BOX or SQUARE.
        icon = createImageIcon("resources/rounded-square.png", "");
        square_btn = new JButton("", icon);
        square_btn.setToolTipText("Draw box");
        add(square_btn);

        icon = createImageIcon("resources/connection.png", "");
        connection_btn = new JButton("", icon);
        connection_btn.setToolTipText("Draw connection");
        add(connection_btn);

        icon = createImageIcon("resources/properties.png", "");
        properties_btn = new JButton("", icon);
        properties_btn.setToolTipText("Properties...");
        add(properties_btn);

        icon = createImageIcon("resources/decision.png", "");
        decision_btn = new JButton("", icon);
        decision_btn.setToolTipText("Decision...");
        add(decision_btn);

        icon = createImageIcon("resources/polygon.png", "");
        polygon_btn = new JButton("", icon);
        polygon_btn.setToolTipText("Polygon...");
        add(polygon_btn);

        icon = createImageIcon("resources/line.png", "");
        segment_btn = new JButton("", icon);
        segment_btn.setToolTipText("Line...");
        add(segment_btn);


      
        // Climbs getParent until it reaches a JFrame; if the toolbar is not yet inside a frame,
        // the loop ends at null and no dialog opens.
        search_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                System.out.println("Click button Search....");
                Container c = getParent();
                while (!(c instanceof JFrame) && c != null) {
                    c = c.getParent();
                }
                if (c != null) {
                    JFrame frame_parent = (JFrame) c;
                    DialogPreferences dialog_windows = new DialogPreferences(frame_parent, true);
                    dialog_windows.setVisible(true);
                 }
            }
        });

        // The tool name is set before the dialog opens. setModal(true) makes setVisible block
        // until the dialog closes, so getText is read only after the user is done.
        text_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                set_action_selected("TEXT");
                TextDialog dialog = new TextDialog("");
                
                dialog.setModal(true);
                dialog.setVisible(true);
                String saisie=  dialog.getText();
                
                 // The entered text goes to split02 whatever getText returned.
                 split02.transfert_set(saisie); 
            }
        });

        rectangle_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
               
                System.out.println("Click button Rectangle....");
                set_action_selected("RECTANGLE");
            }
        });

        line_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                System.out.println("Click button line....");
                    set_action_selected("LINE");
            }
        });

        circle_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                System.out.println("Click button circle....");
                set_action_selected("CIRCLE");
            }
        });

        // DELETE is only recorded here; this handler deletes nothing itself.
        delete_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                 System.out.println("Click button delete....");
                 set_action_selected("DELETE");
            }
        });
        
        square_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                System.out.println("Click button square....");
                set_action_selected("STATE");
            }
        });

        connection_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                System.out.println("Click button connection....");
                set_action_selected("CONNECTION");
            }
        });

        // The frame lookup only decides whether the window opens; PropertiesFrame is built without
        // that frame as its parent.
        properties_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

               System.out.println("Click button properties....");
               Container c = getParent();
                while (!(c instanceof JFrame) && c != null) {
                    c = c.getParent();
                }
                if (c != null) {
                    JFrame frame_parent = (JFrame) c;
                    PropertiesFrame properties = new PropertiesFrame();
                    properties.setVisible(true);
                    // The listener is attached after setVisible, and each change event repaints
                    // this toolbar.
                    properties.addChangeListener(new ChangeListener() {
                                    public void stateChanged(ChangeEvent event) {
                                       repaint();
                                    }
                            });
                }

            }
        });


        decision_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                System.out.println("Click button decision....");
                set_action_selected("DECISION");
            }
        });

        polygon_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                System.out.println("Click button polygon....");
                set_action_selected("POLYGON");
            }
        });

        segment_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                System.out.println("Click button segment....");
                set_action_selected("SEGMENT");
            }
        });

    }


    /** Returns an ImageIcon, or null if the path was invalid. */
    public ImageIcon createImageIcon(String path,String description) {
        // getResource resolves a relative path against the package of Toolbar, here the classpath
        // root because it declares no package, so the lookup is resources/search.png and so on.
        java.net.URL imgURL = getClass().getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL,description);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    /**
     * Stores any string unchecked; get_action_selected returns whatever was set last.
     */
    public  void set_action_selected(String value)
    {
       action_selected=value;
    }
    

    public String get_action_selected()
    {
      return action_selected;
    }

   


}//end Class TOOLBAR
