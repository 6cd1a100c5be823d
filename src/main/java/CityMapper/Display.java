/*
 * Runs the main window that collects input files, keeps their settings and turns each into
 * coordinate output. FileList maps each file's absolute path to its InputFile, and the JList is
 * rebuilt from its keys after every change, so the two stay in step. Add, Remove and Configure
 * edit that map, and the Load, Save and Clear menu items exchange it with a definition file
 * through DefFile. Process builds a great-circle distance matrix for every file and hands it to
 * RawMatrix for conversion before InputFile writes the result. All buttons, menu items and the
 * timer report to one actionPerformed that dispatches on the action command.
 */
package CityMapper;

import GCD.DefFile;
import GCD.GeoDistance;
import GCD.RawMatrix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;

public class Display extends JFrame implements ActionListener
{
    private Timer              WTimer;
    private JMenuBar           menuBar;
    private Color              BGColor;
    private Color              FGColor;
    private String             Title;
    /**
     * Shows only the map's keys; the InputFile objects themselves live in FileList.
     */
    private JList              FList;
    private JScrollPane        FPane;
    private JButton            Add;
    private JButton            Remove;
    private JButton            Configure;

    /**
     * Keys are absolute paths, which also serve as the list's display strings, so a selected list
     * value looks up its file directly; a Hashtable enumerates in hash order, so the list is not
     * in the order files were added.
     */
    private Hashtable<String, InputFile> FileList = new Hashtable<String, InputFile>();




    /**
     *  Constructor.
     */
    public Display (Color bg, Color fg, String title, int Width, int Height )
    {
        super ();

        Title   = title;
        BGColor = bg;
        FGColor = fg;

        GridBagConstraints       c = new GridBagConstraints();
        c.insets = new Insets ( 2, 2, 2, 2 );

        setBackground ( BGColor );
        setForeground ( FGColor );
        setName ( "MW" );
        setTitle ( Title );
        setResizable ( false );
        setSize ( new Dimension ( Width, Height ) );
        setLocation ( new Point( 50, 50 ) );
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        createMenu();

        // Main Panel
        JPanel mp = new JPanel();
        mp.setSize ( Width, Height );
        mp.setBackground ( BGColor );
        mp.setForeground ( FGColor );
        mp.setLayout( new GridBagLayout() );
        add(mp);

        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.CENTER;
        JLabel l = new JLabel ( "Input Files" );
        l.setBackground ( BGColor );
        l.setForeground ( FGColor.brighter() );
        mp.add ( l, c );
        c.gridy = 1;

        c.anchor = GridBagConstraints.CENTER;
        FList = new JList();
        FList.setAutoscrolls(true);
        FList.setBackground(Color.white);
        FList.setForeground ( FGColor );
        FList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        FPane = new JScrollPane(FList);
        // The list leaves room for the header and buttons; at the default 640x340 the pane is
        // 625x210.
        FPane.setPreferredSize ( new Dimension( Width-15, Height-130 ) );
        mp.add ( FPane, c );
        c.insets = new Insets ( 2, 2, 2, 2 );

        // Add
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        Add = new JButton();
        Add.setBackground ( Color.gray.brighter() );
        Add.setForeground ( FGColor );
        Add.setText ( "Add" );
        Add.setSize ( 20, 10 );
        Add.addActionListener ( this );
        Add.setActionCommand ( "Add" );
        mp.add ( Add, c );


        // Configure
        c.anchor = GridBagConstraints.CENTER;
        c.gridx = 1;
        Configure = new JButton ();
        Configure.setBackground ( Color.gray.brighter() );
        Configure.setForeground ( FGColor );
        Configure.setText ( "Configure" );
        Configure.setSize ( 20, 10 );
        Configure.addActionListener ( this );
        Configure.setActionCommand ( "Configure" );
        mp.add ( Configure, c );

        c.anchor = GridBagConstraints.EAST;
        c.gridx = 2;
        Remove = new JButton();
        Remove.setBackground ( Color.gray.brighter() );
        Remove.setForeground ( FGColor );
        Remove.setText ( "Remove" );
        Remove.setSize ( 20, 10 );
        Remove.addActionListener ( this );
        Remove.setActionCommand ( "Remove" );
        mp.add ( Remove, c );

        // Make sure the buttons space out and handle the various screen resolutions.
        l = new JLabel("---------------------------------------------------------------------------------");
        l.setBackground( BGColor );
        l.setForeground( BGColor);
        c.gridx = 1;
        c.gridy = 3;
        mp.add(l, c);

        WTimer = new Timer ( 100, this );
        WTimer.start();

        setVisible(true);

    } // Constructor

    /**
     *  Creates the menu
     */
    private void createMenu ()
    {
        //Create the menu bar.
        menuBar = new JMenuBar();

        //Build the file menu.
        JMenu menu = new JMenu("File");
        menu.getAccessibleContext().setAccessibleDescription( "Contains options for saving, loading and clearing this display." );
        menuBar.add(menu);

        //a group of JMenuItems
        JMenuItem menuItem = new JMenuItem( "Save File Definitions", KeyEvent.VK_S );
        menuItem.getAccessibleContext().setAccessibleDescription( "Save the current definition information into a file for re-use." );
        menuItem.setActionCommand( "Save Def" );
        menuItem.addActionListener(this);
        menu.add(menuItem);

        //a group of JMenuItems
        menuItem = new JMenuItem( "Clear File Definitions", KeyEvent.VK_C );
        menuItem.getAccessibleContext().setAccessibleDescription( "Clear definitions and reset to default values." );
        menuItem.setActionCommand( "Clear Def" );
        menuItem.addActionListener(this);
        menu.add(menuItem);

        //a group of JMenuItems
        menuItem = new JMenuItem( "Load File Definitions", KeyEvent.VK_L );
        menuItem.getAccessibleContext().setAccessibleDescription( "Load definitions from a file." );
        menuItem.setActionCommand( "Load Def" );
        menuItem.addActionListener(this);
        menu.add(menuItem);

        // Add a divider line to separate from last line
        menu.addSeparator();

        //a group of JMenuItems
        menuItem = new JMenuItem( "Process Definitions", KeyEvent.VK_P );
        menuItem.getAccessibleContext().setAccessibleDescription( "Process the definitions and create outputs." );
        menuItem.setActionCommand( "Process Def" );
        menuItem.addActionListener(this);
        menu.add(menuItem);

        // Add a divider line to separate from last line
        menu.addSeparator();

        // Exit option
        menuItem = new JMenuItem( "Exit", KeyEvent.VK_E );
        menuItem.getAccessibleContext().setAccessibleDescription( "Exit the application." );
        menuItem.setActionCommand( "Exit" );
        menuItem.addActionListener(this);
        menu.add(menuItem);

        // Build the Help menu.
        menu = new JMenu("Help");
        menu.getAccessibleContext().setAccessibleDescription( "Contains helpful information about the application." );
        menuBar.add(menu);

        // About option
        menuItem = new JMenuItem( "About the Application" );
        menuItem.getAccessibleContext().setAccessibleDescription( "Find out about the Author and Version information regarding this application." );
        menuItem.setActionCommand( "Help-About" );
        menuItem.addActionListener(this);
        menu.add(menuItem);

        menu.add(menuItem);

        // Add a divider line to separate from last line
        menu.addSeparator();

        menuItem = new JMenuItem( "What are the Outputs?" );
        menuItem.getAccessibleContext().setAccessibleDescription( "Brief description of the application output files." );
        menuItem.setActionCommand( "Help-Outputs" );
        menuItem.addActionListener(this);
        menu.add(menuItem);

        menuItem = new JMenuItem( "What are the Inputs?" );
        menuItem.getAccessibleContext().setAccessibleDescription( "Brief description of the application input files." );
        menuItem.setActionCommand( "Help-Inputs" );
        menuItem.addActionListener(this);
        menu.add(menuItem);

        menuItem = new JMenuItem( "What are the Definitions?" );
        menuItem.getAccessibleContext().setAccessibleDescription( "Brief description of the application definition parameters." );
        menuItem.setActionCommand( "Help-Definitions" );
        menuItem.addActionListener(this);
        menu.add(menuItem);

        setJMenuBar(menuBar);

    } // createMenu

    /**
     *  Handles all manner of buttons and menu events.
     */
    public void actionPerformed ( ActionEvent e )
    {
        if ( "Add".equals ( e.getActionCommand() ) ) {
           JFileChooser chooser = new JFileChooser();

           int returnVal = chooser.showOpenDialog(this);
           if(returnVal != JFileChooser.APPROVE_OPTION) return;

           // Files are identified by absolute path, so the same file picked twice is rejected
           // while two files with the same name in different folders are both kept.
           if (FileList.containsKey(chooser.getSelectedFile().getAbsolutePath())) {
              JOptionPane.showMessageDialog(this, chooser.getSelectedFile().getAbsolutePath() + " already exists in the process list.", "File Addition Error", JOptionPane.ERROR_MESSAGE);
              return;
           }

           FileList.put(chooser.getSelectedFile().getAbsolutePath(),
                        new InputFile(chooser.getSelectedFile().getName(), chooser.getSelectedFile().getAbsolutePath()));

           // Rebuilds the whole list from the map keys instead of appending, so display order
           // follows Hashtable enumeration.
           String[] flist= new String[FileList.size()];
           Enumeration keys = FileList.keys();
           int i = 0;
           while(keys.hasMoreElements()) {
              flist[i] = keys.nextElement().toString();
              i++;
           }
           FList.setListData(flist);

        } else if ( "Remove".equals ( e.getActionCommand() ) ) {
		   // The selected values are the displayed paths, which are exactly the map keys; all
		   // selected rows are removed at once.
		   Object []keys = FList.getSelectedValues();
		   for(int i=0; i < keys.length; i++) FileList.remove(keys[i].toString());

           String[] flist= new String[FileList.size()];
           Enumeration key = FileList.keys();
           int i = 0;
           while(key.hasMoreElements()) {
              flist[i] = key.nextElement().toString();
              i++;
           }
           FList.removeAll();
           FList.setListData(flist);

        } else if ( "Configure".equals ( e.getActionCommand() ) ) {
           // With several rows selected, getSelectedValue returns only the first, so one window
           // opens per click; the window is not modal and edits the InputFile held in the map
           // directly.
           Object key = FList.getSelectedValue();

           if (key == null || key.toString().equals("")) return;

           if (FileList.containsKey(key.toString())) {
              new ConfigureWindow(FileList.get(key.toString()), BGColor, FGColor);
           }

        } else if ( "Load Def".equals ( e.getActionCommand() ) ) {
           JFileChooser chooser = new JFileChooser();
           int returnVal = chooser.showOpenDialog(this);
           if(returnVal != JFileChooser.APPROVE_OPTION) return;

           // The definitions are read into a plain table first and applied only after every key is
           // checked.
           DefFile FLoad = new DefFile(chooser.getSelectedFile().getAbsolutePath());
           Hashtable<String, String> defs = FLoad.loadFile(this);

           // A null result from loadFile ends the load with the current list untouched.
           if (defs == null) return;

           Enumeration keys = defs.keys();
           Hashtable<Integer, InputFile> tDefs = new Hashtable<Integer, InputFile>();

           while(keys.hasMoreElements()) {
              String k = keys.nextElement().toString();
              String v = defs.get(k);

              // Keys have the form File-N-Field, so File-2-Encoding splits into File, 2 and
              // Encoding, giving id 2 and field Encoding; a non-numeric or missing middle part is
              // caught below.
              String []kE = k.split("-");

              Integer id = 0;
              try {
                 id = Integer.valueOf(kE[1]);
              } catch (Exception x) {
                 JOptionPane.showMessageDialog(this, "Invalid Definition Key " + k + ".\n\nTerminating process.",
                                               "Definition Entry Error", JOptionPane.ERROR_MESSAGE);
                 // Every error exit returns before FileList is replaced, so a bad definition file
                 // leaves the current list as it was.
                 return;
              }

              // Entries arrive in any order, so the first key seen for an id creates that file's
              // InputFile and later keys with the same id fill in its other fields.
              InputFile iF = tDefs.get(id);

              if (iF==null) {
                 iF = new InputFile();
                 tDefs.put(id, iF);
              }

              // The third key part picks the field; an unknown field name aborts the whole load
              // just like a bad id.
              if (kE[2].equals("FileName")) {
                 iF.setFileName(v);
              } else if (kE[2].equals("FilePath")) {
                 iF.setFilePath(v);
              } else if (kE[2].equals("isDecimal")) {

                 // Boolean.valueOf yields true only for the text true in any letter case; every
                 // other value loads as false.
                 iF.setDecimal(Boolean.valueOf(v).booleanValue());
              } else if (kE[2].equals("Encoding")) {
                 iF.setEncoding(v);
              } else {
                 JOptionPane.showMessageDialog(this, "Invalid Definition Key " + k + ".\n\nTerminating process.",
                                               "Definition Entry Error", JOptionPane.ERROR_MESSAGE);
                 return;
              }

           }

            // Transfer setup to the main set
          FileList = new Hashtable<String, InputFile>();
          FList.setListData(new String[0]);


          keys = tDefs.keys();

          String flist[] = new String[tDefs.size()];
          int i = 0;
          while ( keys.hasMoreElements() ) {
              InputFile iF = tDefs.get(keys.nextElement());
              // Each rebuilt list entry is the same path used as the map key, so Remove and
              // Configure keep working on loaded files.
              FileList.put(iF.getFilePath(), iF);
              flist[i] = iF.getFilePath();
              i++;
          }

          FList.setListData(flist);


        } else if ( "Save Def".equals ( e.getActionCommand() ) ) {
           JFileChooser chooser = new JFileChooser();
           int returnVal = chooser.showOpenDialog(this);
           if(returnVal != JFileChooser.APPROVE_OPTION) return;

           Enumeration k = FileList.keys();
           // Files are numbered from 1 in enumeration order, so two files get ids 1 and 2 and
           // their definition keys stay distinct.
           int i = 1;
           Hashtable<String, String> allDefs = new Hashtable<String, String>();

           while ( k.hasMoreElements() ) {
              String fp = k.nextElement().toString();
              InputFile iF = FileList.get(fp);
              // Each file's definitions are asked for under its own number i, and all of them are
              // copied into one table that is saved as a single file.
              Hashtable<String, String> iFdef = iF.getDefs(i);
              Enumeration ik = iFdef.keys();

              while(ik.hasMoreElements()) {
                 String K = ik.nextElement().toString();
                 String V = iFdef.get(K);
                 allDefs.put(K,V);
              }

              i++;
           }

           (new DefFile(chooser.getSelectedFile().getAbsolutePath())).saveFile(allDefs, this);

        } else if ( "Clear Def".equals ( e.getActionCommand() ) ) {
            // Clearing replaces the map and empties the list at once, without asking for
            // confirmation.
            FileList = new Hashtable<String, InputFile>();
            FList.setListData(new String[0]);

        } else if ( "Process Def".equals ( e.getActionCommand() ) ) {
           // Files are processed one after another; a null from loading or from the coordinate
           // conversion stops the loop, so later files are skipped and the completion notice does
           // not appear.
           Enumeration keys = FileList.keys();
           while(keys.hasMoreElements()) {
              InputFile iF = FileList.get(keys.nextElement().toString());

              // Load the contents of the data file
              Hashtable<String, double[]> data = iF.loadFileContents(this);

              if (data == null) return;

              // Create the lat-lon holders and convert to double pairs
              double [][]LatLon = new double[data.size()][2];
              int cnt = 0;
              String Labels[] = new String[data.size()];

              Enumeration mK = data.keys();
              while(mK.hasMoreElements()) {
                 // data maps each city label to its coordinate pair, so a label can occur only
                 // once per file.
                 String label = mK.nextElement().toString();
                 double []v = data.get(label);
                 Labels[cnt] = label;
                 LatLon[cnt][0] = v[0];
                 LatLon[cnt][1] = v[1];
                 cnt++;
              }

              // Distance is symmetric, so only the upper triangle, diagonal included, is computed
              // and mirrored; for 3 cities that is 3+2+1 = 6 calls instead of 9.
              double[][] matrix  = new double[data.size()][data.size()];
              // create the matrix of distance values

              for(int i=0;i < LatLon.length;i++)
              {
										matrix[i][i] = 0.00;
										// Slot 0 holds city i for the whole inner loop, while slot
										// 1 is overwritten with each city j before the distance
										// call.
										double []lats = new double[2];
										double []lons = new double[2];
										lats[0] = LatLon[i][0];
										lons[0] = LatLon[i][1];
										for(int j=i;j < LatLon.length;j++)
										{
												 lats[1] = LatLon[j][0];
												 lons[1] = LatLon[j][1];
												 matrix[i][j] = (new GeoDistance()).distance(lats,lons, 'N');
												 // The guard stops the diagonal being written twice;
												 // the diagonal value comes from the distance call
												 // with j equal to i, replacing the 0.00 set above.
												 if (i != j) matrix[j][i] = matrix[i][j];
										}
              }

              RawMatrix m = new RawMatrix(matrix, matrix.length, matrix.length);
              double [][]fC = m.toCoordinates(0.0000001, 2000);

              // The square matrix goes to RawMatrix with both dimensions equal to its length; a
              // null from toCoordinates halts processing of this and every later file.
              if (fC == null) return;

              // Labels[k] names the city of matrix row k, and createOutput receives both together.
              iF.createOutput(Labels, fC, this);

           }

           // Reached only when no file returned null, and also shown when the list is empty.
           JOptionPane.showMessageDialog(this, "Processing of all files completed.", "Process Notice", JOptionPane.INFORMATION_MESSAGE );

        } else if ( "Exit".equals ( e.getActionCommand() ) ) {
           System.exit(0);

        } else if ( "Help-About".equals ( e.getActionCommand() ) ) {
           JOptionPane.showMessageDialog(this, Title + " is an application for converting latitude and longitude measures into\n" +
                                         "Riemann space coordinate systems.\n\n",
                                         "Help - About " + Title, JOptionPane.INFORMATION_MESSAGE );

        } else if ( "Help-Inputs".equals ( e.getActionCommand() ) ) {
           JOptionPane.showMessageDialog(this, "Each input file is tab delimited with one city per line and no header row.\n\n" +
                                         "Decimal:  Label, Latitude, N/S, Longitude, E/W\n" +
                                         "    e.g. London<TAB>51.5074<TAB>N<TAB>0.1278<TAB>W\n" +
                                         "Degree-Minute-Second:  Label, Lat D, M, S, N/S, Lon D, M, S, E/W\n" +
                                         "    e.g. London<TAB>51<TAB>30<TAB>26.6<TAB>N<TAB>0<TAB>7<TAB>40.1<TAB>W\n\n" +
                                         "Configure sets each file's layout (Decimal or DMS) and its character\n" +
                                         "encoding (UTF8/Unicode/ASCII/Other).",
                                         "Help - Input Data", JOptionPane.INFORMATION_MESSAGE );

        } else if ( "Help-Outputs".equals ( e.getActionCommand() ) ) {
           JOptionPane.showMessageDialog(this, "Each input file gives <input file>.crd in the same directory: one line per city,\n" +
                                         "the label followed by its tab delimited coordinates, with no header row.\n\n" +
                                         "The coordinates reproduce the great circle distances between the cities\n" +
                                         "in nautical miles.",
                                         "Help - Output Data", JOptionPane.INFORMATION_MESSAGE );

        } else if ( "Help-Definitions".equals ( e.getActionCommand() ) ) {
           JOptionPane.showMessageDialog(this, "The definition file holds, for each input file N, the keys File-N-FileName,\n" +
                                         "File-N-FilePath, File-N-Encoding and File-N-isDecimal, one tab separated\n" +
                                         "key and value per line in UTF8.",
                                         "Help - Definitions", JOptionPane.INFORMATION_MESSAGE );

        } else {
           return;
        }

        // Every handled command ends here, so the window repaints after list or menu changes.
        repaint();

    } // actionPerformed


    public static void main ( String []args )
    {
       // Starts the application; the constructor shows the window itself, so main needs only to
       // create it.
       new Display(new Color(140,155,216), new Color (15,10,75), "Latitude/Longitude to Coordinates 1.0", 640, 340);
    }


} // Display
