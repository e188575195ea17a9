/*
 * Main application window with a status panel at the bottom, a toolbar on top, and a fixed
 * vertical split between the drawing panel and a read-only log area. Menu choices go through
 * actionPerformed and key releases through keyReleased. They call methods on the drawing panel or
 * open the preferences, test-definition or about dialogs. The toolbar, drawing panel, status
 * panel, transfer object and log area are static. Other classes therefore use the static helpers
 * to update the status bar, read or clear the toolbar's action and pass a value through the
 * transfer object, and the test-definition dialog appends to myArea directly.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Classe principale de l'application Equivalent au panneau de la fenêtre
 * 
 *
 */
public class split02  extends JFrame implements ActionListener, KeyListener 
{
	
	private JMenuBar menuBar = new JMenuBar();

	private JMenuItem nouveau;
	private JMenuItem ouvrir;
	private JMenuItem sauver;
	private JMenuItem exporter ;
	private JMenuItem imprimer;
	private JMenuItem quitter;
	private JMenuItem export_JPEG;
	private JMenuItem export_PNG;
	private JMenuItem export_CLIPBOARD;

	private JMenuItem undo;
	private JMenuItem redo;
	private JMenuItem preferences;
	private JMenuItem test_menu; 
	
	private JMenuItem apropos;
	
	/**
	 * Static so that any class can append to it. The test-definition dialog's Query button writes
	 * its output here.
	 */
	public static  JTextArea myArea = new JTextArea (1,1);
	private JScrollPane myControlArea = new JScrollPane (myArea,   JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	private JSplitPane mySplitePane ; 
	
	/**
	 * These are static and created once when the class loads, so every split02 instance and all
	 * the static helpers below share the same objects.
	 */
	private static Toolbar myToolbar = new Toolbar();
	private static TopPanel15 panel = new TopPanel15();
	private JScrollPane area = new JScrollPane(panel,  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	private static StatusPanel stPanel = new StatusPanel();
	private static ClasseTransfert transfert = new ClasseTransfert();
	/**
	 * A separate frame that is never shown here. It is used as the owner of the test-definition
	 * dialog instead of this window.
	 */
	private JFrame frame ;
	
	public split02()
	{
		setTitle("FSM GUI by Alexou  2018  ©");
		setSize (1200,1000);
		setLocation(200,0);
		frame = new  JFrame();
		Container cp = getContentPane();
		cp.add (stPanel, BorderLayout.SOUTH);
		myArea.setEditable(false);
		mySplitePane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,new JScrollPane(panel), myControlArea); 
		// The drawing panel gets 85% of any extra height, and disabling the split pane keeps the
		// divider from being dragged.
		mySplitePane.setResizeWeight(0.85);
		mySplitePane.setEnabled(false);
		cp.add (myToolbar, BorderLayout.NORTH);
		cp.add(mySplitePane);
		setVisible(true);
        // The frame must hold keyboard focus for keyReleased to receive Delete, Q, U, M and the
        // other keys.
        requestFocusInWindow();
        
		addKeyListener(this);
		// As in the dialog, a missing resource makes createImageIcon return null, and the next
		// line calls getImage on that result.
		ImageIcon icon = createImageIcon( "resources/diagram.png", ""); // icon to be located in the /resources directory inside the executable jar !
        setIconImage (icon.getImage());

        //create the menu bar.
		JMenuBar menuBar = new JMenuBar ();
		JMenu menu1 = new JMenu("File");
		menuBar.add(menu1);
		nouveau = new JMenuItem("Nouveau");nouveau.addActionListener(this);menu1.add( nouveau);
		ouvrir =new JMenuItem("Ouvrir");ouvrir.addActionListener(this);menu1.add( ouvrir);
		sauver = new JMenuItem("Sauver"); sauver.addActionListener(this); menu1.add(sauver);
		

		JMenu submenu = new JMenu("Exporter");
		menu1.add(submenu);
	    export_JPEG = new JMenuItem("JPEG");
	    export_JPEG.addActionListener (this);
	    submenu.add(export_JPEG);
	    export_PNG = new JMenuItem("PNG");
	    export_PNG.addActionListener (this);
	    submenu.add(export_PNG);
	    export_CLIPBOARD = new JMenuItem("CLIPBOARD");
	    export_CLIPBOARD.addActionListener (this);
	    submenu.add(export_CLIPBOARD);
		
		imprimer = new JMenuItem("Imprimer"); imprimer.addActionListener(this); menu1.add(imprimer);
		menu1.addSeparator();
		quitter = new JMenuItem("Quitter");quitter.addActionListener(this);menu1.add( quitter);
		
		JMenu menu2 = new JMenu("Edit");
		menuBar.add(menu2);
		undo= new JMenuItem("Undo");	undo.addActionListener(this); menu2.add (	undo);
		 redo = new JMenuItem("Redo");  redo.addActionListener(this);	menu2.add ( redo);
		 preferences = new JMenuItem("Preferences"); preferences.addActionListener(this); menu2.add(preferences);
		 test_menu = 	new JMenuItem("Test"); test_menu.addActionListener(this); menu2.add(test_menu);
		 
		JMenu menu3 = new JMenu("?");
		menuBar.add(menu3);
		apropos = new JMenuItem("A propos"); apropos.addActionListener(this); menu3.add(apropos);
		
		setJMenuBar(menuBar);
		// Closing the window with its title-bar button ends the application.
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setVisible(true);
		
	}
	public static void main(String[] args)
	{
		new split02();
	}

	 public void adjustmentValueChanged(AdjustmentEvent e) {
		    repaint();
		  }
		 
	   public ImageIcon createImageIcon(String path, String description)
	    {
	        URL imgURL = getClass().getResource(path);  // imgURL is an URL object for the path to the resources directory, but it isn't the icon. It's just a path.
	        if (imgURL != null)
	        {
	            return new ImageIcon(imgURL, description); // return an image icon using the path and a description.
	        }
	        else
	        {
	            System.err.println("Couldn't find file: " + path); // If there's an error, this block of code prints the path that was not found and returns null.
	            return null;
	        }
	    }  
	   
	   public static void mouse_compter_click() 
	   {
	       stPanel.incrementClickCount();
	   }
	   
	   /**
	    * Shows the pointer coordinates passed in by the drawing panel's callers on the status
	    * panel.
	    */
	   public static void mouse_position (int x, int y)
	   {
		   stPanel.setCoordinates(x,y);
	   }
	   
	   /**
	    * The coordinates -1,-1 are set together with "no" to mark the pointer as outside the
	    * panel.
	    */
	   public static void mouse_exit_panel ()
	   {
		   stPanel.setInOut("no");
		   stPanel.setCoordinates(-1,-1);
	   }
	   public static void mouse_inside ()
	   {
		   stPanel.setInOut("yes"); 
	   }
	   
	   public static String return_action_selected()
	   {
		 return  myToolbar.get_action_selected();
	   }
	   
	   /**
	    * Setting an empty string clears the toolbar's selected action, which
	    * return_action_selected then reports.
	    */
	   public static  void stop_action_selected()
	   {
		   myToolbar.set_action_selected("");
	   }
	   
	   /**
	    * Stores a value in the shared transfer object for another class to read back with
	    * transfert_get.
	    */
	   public static void transfert_set(String val)
	   {
		   transfert.setData(val);
	   }
	   public static String transfert_get ()
	   {
		   return transfert.getData();
	   }
	   
	   public static String transfert_get_btn_clicked()
	   {
		   return  transfert.get_Btn_clicked();
	   }
	   
	  

	    /**
	     * Shows the window again and asks for focus, so the key listener receives key releases
	     * once more.
	     */
	    public void frame_focus()
	    {
	    	requestFocus();
	    	setVisible(true);
	        requestFocusInWindow();
	    }

	/** Gestion ActionEvent 
	 * */
	public void actionPerformed(ActionEvent e)
	{
		// Each branch compares the event source by identity with one menu item field. The ifs are
		// independent, but each item is a distinct object, so at most one branch runs per event.
		if (e.getSource() == nouveau)
		{
			System.out.println("nouveau");
		    panel.effacer_tout();
		}
		if (e.getSource() == ouvrir)
		{
			panel.ouvrir_fichier();
		}
		if (e.getSource() == sauver)
		{
			panel.sauver_fichier();
		}
		if (e.getSource() == export_JPEG)
		{
			panel.export_image("jpeg");
		}
		if (e.getSource() == export_PNG)
		{
			panel.export_image("png");
		}
		if (e.getSource() == export_CLIPBOARD)
		{
			panel.clipboard();
		}
		if (e.getSource() == imprimer)
		{
			panel.imprimer_fichier();
		}
		if (e.getSource() == quitter)
		{
			quitter_appli();
		}
		if (e.getSource() == preferences)
		{
			System.out.println("display preferences");
            // The dialog is modal, so show() blocks until it closes. getDonnees is then read as an
            // Integer and a String in that order, matching the array given to initialise.
            MonDialogue md1 = new MonDialogue(this, "Préférences", true);
            md1.pack();

            int i = 5;
            String nom = "alexou";
            md1.initialise(new Object[] {i, nom});
            md1.show();
            // traiter les données renvoyées par la boîte
            Object [] retour = md1.getDonnees();
            i = (Integer)retour[0];
            nom = (String)retour[1];

            System.out.println("Valeur de retour de la Jdialog preferences: " + i + "  " + nom);

		}	
		if (e.getSource() == test_menu)
		{
			// Owned by the hidden frame field but centred on this window. Because it is modal,
			// setVisible blocks until the dialog is disposed.
			jdialog04 dialog = new jdialog04(frame, true);
		    dialog.setLocationRelativeTo(this);
		    dialog.setModal(true);
		    dialog.setVisible(true);
		}
		if (e.getSource() == apropos)
		{
			 AboutDialog dialog_box = new AboutDialog(this);
			   dialog_box.setVisible(true);
		}
	}
	
	 /**
	  * Climbs the parent chain until it reaches a Frame. split02 is itself a JFrame, so the loop
	  * stops at once and returns this.
	  */
	 public Frame getFrame()
	  {
	    Component c = this;
	    while (!(c instanceof Frame))
	    {
	      c = c.getParent();
	    }
	    return (Frame)c;
	  }

/////////////////////////// Gestion KeyEvent /////////////////////////////
	@Override
	public void keyPressed(KeyEvent e)
	{
	}
	
	@Override
	public void keyTyped(KeyEvent e)
	{
	}
	
	@Override
	public void keyReleased(KeyEvent e)
	{
		// Each key is tested separately on release. Delete, Q, U and M act on the drawing panel,
		// while T, Escape and Space only print a message.
		if (e.getKeyCode() == KeyEvent.VK_DELETE)
		{
			System.out.println("Delete key Released");
			panel.effacer_selection();
		}
		if (e.getKeyCode() == KeyEvent.VK_Q )
		{
			System.out.println("Query key");
			panel.query();
		}
		if (e.getKeyCode() == KeyEvent.VK_U )
		{
			System.out.println("Unselect all");
			panel.unselect_all();
		}
		if (e.getKeyCode() == KeyEvent.VK_T)
		{
			System.out.println("Add text");
		}
		if (e.getKeyCode() == KeyEvent.VK_M)
		{
			panel.showPopup();
		}
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			System.out.println("Escape key");
		}
		
		if (e.getKeyCode() ==  KeyEvent.VK_SPACE ) System.out.println("Space key");
		
	}
	/**
	 * Asks for confirmation. Yes disposes this window, while No leaves it open and sets
	 * EXIT_ON_CLOSE again, the same close operation the constructor set.
	 */
	public  void quitter_appli ()
	{
	int confirmed = JOptionPane.showConfirmDialog(null, "Exit Program ?","EXIT confirmation", JOptionPane.YES_NO_OPTION);
	if (confirmed == JOptionPane.YES_OPTION) 
		{
		dispose();
		}
	else
		{
		setDefaultCloseOperation  (EXIT_ON_CLOSE);
		}
	}
}
