package Zipf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/** 
 * This class is the main class for the application and feedback display.  
 * The class extends the JFrame to provide a graphic user interface.
 * With capabilities to gain user input, the class allows for the 
 * definition of parameters for each input and output file as well as for 
 * the MDS processing.</p>
 * <p>A set of menu options for the application operations is provided to
 * the end user.
 * <p>The interface extends ActionListener and implements an actionPerformed
 * method for event handling within this architecture.
 * <p>The main method is provided in this class as an entry point for the JRE engine.  
 *
 * <p>Zipf 1.0 is a Multi-Lingual text analysis application for the study
 * of word frequency counts in text and the application of Zipf's Law (Zipf, 1935).
 * The application will also compute co-occurrence matrixes based on
 * relative distance of the words and of simple binary occurrence.
 * An option is provided to create an MDS coordinate system from
 * the resulting co-occurrence matrixes (Woelfel & Fink, 1985).
 * Outputs will be the Zipf frequency and rank order analysis, as well
 * as co-occurrence matrixes (both binary and relative) and coordinates 
 * based on co-occurrence matrixes.
*/
public class Display extends JFrame implements ActionListener
{
	/**
	 * This panel owns all definitions, and every File menu command except Exit is delegated to it.
	 */
	private InputPanel Inputs;
	private JMenuBar menuBar;
	private String Title="";
	private Color BGColor,FGColor;
	
	/** <p>This constructor initializes all of the interface objects and 
	 * properties that define the graphical display for the analysis.</p>
	 * <p>The display will include menu options for input/output control,
	 * setting definition parameters and feedback on processing status.
	 * <p>The display will support Multilingual inputs in UTF8 format.
	 * @param bg The background color for the Display JFrame
	 * @param fg The foreground color for the Display JFrame
	 * @param title The title of the application
     **/
	
	public Display(Color bg, Color fg, String title )
	{
		Title = title;
		BGColor = bg;
		FGColor = fg;
		this.setBackground( BGColor );
		this.setForeground( FGColor );
		this.setName("MW");
		this.setTitle( Title );
		this.setResizable( true );
		this.setSize( new Dimension( 700,500 ) );
		this.setLocation( new Point( 50,50 ) );
		// Closing the main window ends the JVM, and any open configuration windows close with it.
		this.setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE );
		// The menu bar is built and attached before the frame is shown, so it is laid out with the
		// first display.
		createMenu();
		// The panel is laid out for 600 by 500, leaving the frame room around it.
		Inputs = new InputPanel( BGColor, FGColor, 600, 500 );
		this.add( Inputs );
		// The frame is shown last, once the menu and the panel are in place.
		this.setVisible( true );		
	}
	/** <p>This method creates the Menu structure and assigns commands
	 * for the documentation and control of the application.</p>
	 */
	private void createMenu()
	{
		menuBar = new JMenuBar();
		JMenu menu = new JMenu("File");
		menu.getAccessibleContext().setAccessibleDescription(
		        "Contains options for saving, loading and clearing this display.");
		menuBar.add(menu);
		JMenuItem menuItem = new JMenuItem("Save Current Definitions", KeyEvent.VK_S);
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Save the current definition information into a file for re-use.");
		// Action command strings must match the ones tested in actionPerformed exactly. An
		// unmatched string is silently ignored.
		menuItem.setActionCommand( "Save Def" );
	    menuItem.addActionListener(this);
		menu.add(menuItem);
		menuItem = new JMenuItem("Clear all Definitions", KeyEvent.VK_C);
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Clear definitions and reset to default values.");
	    menuItem.setActionCommand( "Clear Def" );
	    menuItem.addActionListener(this);
		menu.add(menuItem);
		menuItem = new JMenuItem("Load Definitions", KeyEvent.VK_L);
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Load definitions from a file.");
	    menuItem.setActionCommand( "Load Def" );
	    menuItem.addActionListener(this);
		menu.add(menuItem);
		menu.addSeparator();
		menuItem = new JMenuItem("Process Definitions", KeyEvent.VK_P );
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Process the definitions and create outputs.");
	    menuItem.setActionCommand( "Process Def" );
	    menuItem.addActionListener(this);
		menu.add(menuItem);
		menu.addSeparator();
		menuItem = new JMenuItem("Exit", KeyEvent.VK_E);
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Exit the application.");
	    menuItem.setActionCommand( "Exit" );
	    menuItem.addActionListener(this);
		menu.add(menuItem);
		
		menu = new JMenu("Help");
		menu.getAccessibleContext().setAccessibleDescription(
		        "Contains helpful information about the application.");
		menuBar.add(menu);
		menuItem = new JMenuItem("About the Application");
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Find out about the Author and Version information regarding this application.");
	    menuItem.setActionCommand( "Help-About" );
	    menuItem.addActionListener(this);
		menu.add(menuItem);
		menu.add(menuItem);
		menu.addSeparator();
		menuItem = new JMenuItem("What are the Outputs?");
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Brief description of the application output files.");
		menuItem.setActionCommand( "Help-Outputs" );
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menuItem = new JMenuItem("What are the Inputs?");
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Brief description of the application input files.");
		menuItem.setActionCommand( "Help-Inputs" );
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menuItem = new JMenuItem("What are the Definitions?");
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Brief description of the application definition parameters.");
		menuItem.setActionCommand( "Help-Definitions" );
		menuItem.addActionListener(this);
		menu.add(menuItem);
		this.setJMenuBar( menuBar );
	}
	/** 
     * <p>The GUI interface controls are monitored for actionPerformed events.</p>
     **/
	public void actionPerformed(ActionEvent e)
	{
		if( "Load Def".equals(e.getActionCommand()) )
		{
			// loadFile returns null after a bad line or a read error, and an empty table after a
			// cancel. setDefs leaves the form as it was for either one.
			Inputs.setDefs(new DefFile().loadFile( this ));
		} else if ( "Save Def".equals(e.getActionCommand()) ) {
			// saveFile returns at once when getDefs yields null.
			new DefFile().saveFile(Inputs.getDefs(), this );
		} else if ( "Clear Def".equals(e.getActionCommand()) ) {
			Inputs.clearDefs();
		} else if ( "Process Def".equals(e.getActionCommand()) ) {
			Inputs.processFiles( this );
		} else if ( "Exit".equals(e.getActionCommand()) ) {
			// Exits without prompting, so unsaved definitions are lost.
			System.exit( 0 );
		} else if( "Help-About".equals(e.getActionCommand())) {
			JOptionPane.showMessageDialog( this, 
			"Zipf 1.0 is a Multi-Lingual text analysis application for the study\n" +
			"of word frequency counts in text and the application of Zipf's Law (Zipf, 1935).\n\n" +
			"The application will also compute co-occurrence matrixes based on\n" +
			"relative distance of the words and of simple binary occurrence.\n\n" +
			"An option is provided to create an MDS coordinate system from\n" +
			"the resulting co-occurrence matrixes (Woelfel & Fink, 1985).\n\n" +
			"Calculation time statistics can also be created for estimates of\n" +
			"processing times.","Help - About "+Title,
			JOptionPane.INFORMATION_MESSAGE);
		} else if ( "Help-Inputs".equals(e.getActionCommand())) {
			JOptionPane.showMessageDialog( this, 
			"Any ASCII, UTF8 or Unicode compatible text file can be used as an input.\n\n" +
			"Configurations are set for each input file specifying the languages to include,\n" +
			"exclude words, exclude characters, word and character replacement.",
			"Help - Input Data",
			JOptionPane.INFORMATION_MESSAGE);
		} else if ( "Help-Outputs".equals(e.getActionCommand())) {
			JOptionPane.showMessageDialog( this, 
			"Outputs will be any combination of the Zipf frequency and\n" +
			"rank order, co-occurrence matrixes (both binary and relative),\n" +
			"coordinates based on co-occurrence matrixes, and calculation\n" +
			"time statistics.\n\n" +
			"Output files will be placed in the defined output directory using\n" +
			"the input file name with an added extension based on output type.\n\n" +
			"The only exception is the Master Time Statistics file.  This will\n" +
			"be named zipf_run.time and placed in the output directory.",
			"Help - Output Data",
			JOptionPane.INFORMATION_MESSAGE);
		} else if ( "Help-Definitions".equals(e.getActionCommand())) {
			JOptionPane.showMessageDialog( this, 
			"Definitions can be saved and loaded for re-application.\n" +
			"Use the 'File' menu options for such controls.\n\n" +
			"Definitions include the input files with file specific configurations,\n" +
			"Computation Tolerance and Iteration Count for coordinate systems,\n" +
			"Window and Slide sizes for co-occurrence analysis, case sensitivity\n" +
			"for Language Parsing and the output directory for output file placement.",
			"Help - Definitions",
			JOptionPane.INFORMATION_MESSAGE);
		} else {
			// Unrecognised commands return before the repaint.
			return;
		}
		// Repaints after each handled command so that changes to the panel show at once.
		this.repaint();
	}
	/** 
     * This is the main method for the program display and data entry.
     * The only parameters passed into the JVM are the Background Color,
     * Foreground Color and Program Title.  
     * <p>Currently, no initialization setup file is used.
     **/
	public static void main(String[] args)
	{
		// The arguments are background colour, foreground colour and title. Command-line args are
		// not read.
		new Display( new Color(140,155,216), new Color(15,10,75), "Zipf 1.0" );
	}
}
