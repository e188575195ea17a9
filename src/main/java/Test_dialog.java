/*
 * Shows a fixed-size dialog for state parameter settings. Its table lists three hard-coded sample
 * rows under three column headers, with Add and Remove buttons below it and OK and Cancel buttons
 * that both close it. Every component is placed by absolute bounds.
 */
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;

 public class Test_dialog extends JDialog{

    private JTable table;

    /**
     * The dialog opens 250 pixels right of and below the top-left corner of the parent frame; f
     * must not be null because its location is read.
     */
    public Test_dialog(JFrame f, boolean modal) {
        super(f, modal);

        Point location = f.getLocation();
        setLocation(location.x + 250, location.y + 250);
        init();
    }

    private void init() {
        setResizable(false);
        setSize(600, 460);
        // With no layout manager, each component gets its size only from its setBounds call;
        // without that call it has zero size and does not show.
        getContentPane().setLayout(null);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Settings state parameters ");

        String data[][]={ {"101","Amit","670000"},
                          {"102","Jai","780000"},
                          {"101","Sachin","700000"}};
        String column[]={"ID","NAME","SALARY"};

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setBounds(34, 24, 525, 189);
        getContentPane().add(scrollPane);

        // Each data row holds three values, one for each of the three headers.
        JTable jt=new JTable(data,column);
        scrollPane.setViewportView(jt);
        JSeparator separator = new JSeparator();
        separator.setBounds(1, 384, 600, 2);
        getContentPane().add(separator);
       
        JButton btn_ok = new JButton("OK");
        // OK and Cancel run the same handler body; closing the window also disposes the dialog,
        // through DISPOSE_ON_CLOSE.
        btn_ok.addActionListener(new java.awt.event.ActionListener() {
           
            public void actionPerformed(java.awt.event.ActionEvent e) {
                System.out.println("Btn Cancel  \n");
                dispose();
            }
        });
        btn_ok.setBounds(135, 391, 89, 23);
        getContentPane().add(btn_ok);

        

        JButton btn_cancel = new JButton("Cancel");
        btn_cancel.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent e) {
                  System.out.println("Btn Cancel  \n");
                  dispose();
             }
        });
        btn_cancel.setBounds(359, 391, 89, 23);
        getContentPane().add(btn_cancel);

          
        JButton Btn_add = new JButton("Add");
        Btn_add.setBounds(65, 242, 89, 23);
        Btn_add.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent e) {

             }
        });
        getContentPane().add(Btn_add);

        JButton btn_remove = new JButton("Remove");
        btn_remove.setBounds(65, 276, 89, 23);
        getContentPane().add(btn_remove);
    }

}
