/*
 * Shows a Swing window that collects a list of input files, an output directory, a decimal
 * precision and a "Files Aggregate" flag, and starts a Process with them. The constructor builds
 * the menu and a GridBagLayout panel, and every button and menu item sends its action command to
 * this frame's actionPerformed. FileList is the shared state: its keys are absolute paths and its
 * values are file names. The JList is rebuilt from those keys after each change. Saving a
 * definition briefly adds three settings entries to FileList, and loading splits them back out.
 */
package DnP;

import GCD.DefFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/*****************************************************************************************
 *
 * 	This class represents all the graphical components required
 *	for displaying options to the user in order to add, remove and
 *	view available input files.  It also acts as the launch point for
 *	creating the output or processing the input files.
 */

public class Display extends JFrame implements ActionListener {


	/*
	 * Private Class Components (JComponent)
	 */
	private JMenuBar menuBar;
	private Color BGColor;
	private Color FGColor;
	private String Title;
	/**
	 * Holds the keys of FileList (absolute paths), so a selected value can be used directly as a
	 * FileList key when removing.
	 */
	private JList FList;
	private JScrollPane FPane;
	private JButton Add;
	private JButton Remove;
	private JButton Browse;
	/**
	 * Output directory text; "Process Def" refuses to run unless this names an existing directory.
	 */
	private JTextField ODir;
	/**
	 * Precision text, "5" by default and after "Clear Def"; it must be digits only before
	 * processing.
	 */
	private JTextField decPrec;
	/**
	 * Passed to Process as a boolean when processing starts, and saved in definitions under the
	 * key "fileGroup".
	 */
	private JCheckBox fileGroup;

	/*
	 * Component Container
	 */
	private Hashtable<String, String> FileList = new Hashtable<String, String>();



	/*
	 * Constructor
	 */
	public Display(
			Color bg
			,Color fg
			,String title
			,int Width
			,int Height) {

		Title = title;
		BGColor = bg;
		FGColor = fg;

		// One constraints object is reused for every component. GridBagLayout copies the
		// constraints on each add, so changes made after an add only affect later components.
		final GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2,2,2,2);

		// Set the base characteristics
		setBackground(BGColor);
		setForeground(FGColor);
		setName("MW");
		setTitle(Title);
		setResizable(true);
		setSize(new Dimension(Width,Height));
		setLocation(new Point(50,50));
		// Closing the window ends the JVM, the same as the "Exit" menu item.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);


		// Create and add the Menu Bar
		createMenu();


		// Create and add the Main Panel to the Frame
		final JPanel mp = new JPanel();
		mp.setSize(Width,Height);
		mp.setBackground(BGColor);
		mp.setForeground(FGColor);
		mp.setLayout(new GridBagLayout());
		add(mp);
		
		
		/*
		 * Add the Component objects to the Main Panel in the 
		 * order as they should be seen to the user.  
		 * 
		 * Component fields and list will be at the top followed by
		 * all of the buttons which can be used to add and remove list
		 * entries as well as browse for and select the output directory.
		 * 
		 * The last row contains the decimal precision and 
		 * file aggregate indicators.
		 */
		
		
		// Input File Chooser, its contents and buttons
		c.gridx = 0;
		c.gridy = 0;		
		// A width of 3 makes the heading and the file list span all three grid columns used by the
		// rows below.
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.CENTER;
		JLabel l = new JLabel("Input Files");
		l.setBackground(BGColor);
		l.setForeground(FGColor.brighter());
		mp.add(l,c);

		c.gridy++;
		c.anchor = GridBagConstraints.CENTER;
		FList = new JList();
		FList.setAutoscrolls(true);
		FList.setBackground(Color.white);
		FList.setForeground(FGColor);
		FList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		FPane = new JScrollPane(FList);
		// The list's size follows the frame size; with main's 500x350 this gives 485x180, leaving
		// room for the three rows below it.
		FPane.setPreferredSize(new Dimension(Width-15,Height-170));
		mp.add(FPane,c);

		c.insets = new Insets(2,2,2,2);

		c.gridx = 0;
		c.gridy++;
		// "Add" spans columns 0 and 1, and "Remove" takes column 2 of the same row, because gridy
		// is not advanced between them.
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.CENTER;
		Add = new JButton();
		Add.setBackground(Color.gray.brighter());
		Add.setForeground(FGColor);
		Add.setText("Add Inputs");
		Add.setSize(20,10);	
		Add.addActionListener(this);
		// The action command, not the button text, picks the branch in actionPerformed.
		Add.setActionCommand("Add");
		mp.add(Add,c);

		c.gridwidth = 1;
		Remove = new JButton();
		Remove.setBackground(Color.gray.brighter());
		Remove.setForeground(FGColor);
		Remove.setText("Remove Inputs");
		Remove.setSize(20,10);	
		Remove.addActionListener(this);
		Remove.setActionCommand("Remove");
		c.gridx = 2;
		mp.add(Remove,c);
		
		
		// Output Directory 
		c.gridwidth = 2;
		// The EAST anchor stays in effect for the Browse button and the precision field until the
		// label row switches to WEST.
		c.anchor = GridBagConstraints.EAST;
		c.gridx = 0;
		c.gridy++;
		ODir = new JTextField();
		ODir.setPreferredSize(new Dimension(300,20));
		ODir.setBackground(Color.white);
		ODir.setForeground(FGColor);
		ODir.setSize(new Dimension(300,20));
		mp.add(ODir,c);
		
		
		// Output Directory Browse and Buttons set
		c.gridwidth = 1;
		Browse = new JButton();
		Browse.setBackground(Color.gray.brighter());
		Browse.setForeground(FGColor);
		Browse.setText("Output Directory");
		Browse.setSize(20,10);	
		Browse.addActionListener(this);
		Browse.setActionCommand("Browse");
		c.gridx = 2;
		mp.add(Browse,c);	
		
		// Starts the last row: precision field in column 0, its label in column 1, checkbox in
		// column 2.
		c.gridy++;

		// Text Field for the decimal precision
		c.gridx = 0;
		decPrec = new JTextField();
		decPrec.setPreferredSize(new Dimension(50,20));
		decPrec.setBackground(Color.white);
		decPrec.setForeground(FGColor);
		mp.add(decPrec,c);	
		decPrec.setText("5");
		
		// Sub label for the decPrec JTextField
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 1;
		l = new JLabel("Decimal Precision");
		l.setBackground(BGColor);
		l.setForeground(FGColor.brighter());
		mp.add(l,c);

		// Group files check box
		fileGroup = new JCheckBox("Files Aggregate");
		c.gridx = 2;
		fileGroup.setBackground(BGColor);
		fileGroup.setForeground(FGColor);
		mp.add(fileGroup,c);
		
		
		
		// Show the frame
		setVisible(true);


	}


	/**
	 * Builds the File and Help menus. Each item's action command matches one branch of
	 * actionPerformed, and this frame is the listener for all of them.
	 */
	private void createMenu() {


		//Create the menu bar.
		menuBar = new JMenuBar();

		//Build the first menu.
		JMenu menu = new JMenu("File");
		menu.getAccessibleContext().setAccessibleDescription(
		        "Contains options for saving, loading and clearing this display.");
		menuBar.add(menu);

		//a group of JMenuItems
		JMenuItem menuItem = new JMenuItem("Save File Definitions",
		                         KeyEvent.VK_S);
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Save the current definition information into a file for re-use.");
		menuItem.setActionCommand("Save Def");
		menuItem.addActionListener(this);
		menu.add(menuItem);

		menuItem = new JMenuItem("Clear File Definitions",
		                         KeyEvent.VK_C);
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Clear definitions and reset to default values.");
		menuItem.setActionCommand("Clear Def");
		menuItem.addActionListener(this);
		menu.add(menuItem);

		menuItem = new JMenuItem("Load File Definitions",
		                         KeyEvent.VK_L);
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Load definitions from a file.");
		menuItem.setActionCommand("Load Def");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menu.addSeparator();

		menuItem = new JMenuItem("Process Definitions",
		                         KeyEvent.VK_P);
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Process the definitions and create outputs.");
		menuItem.setActionCommand("Process Def");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menu.addSeparator();

		menuItem = new JMenuItem("Exit",
		                         KeyEvent.VK_E);
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Exit the application.");
		menuItem.setActionCommand("Exit");
		menuItem.addActionListener(this);
		menu.add(menuItem);



		//Build the second menu.
		menu = new JMenu("Help");
		menu.getAccessibleContext().setAccessibleDescription(
		        "Contains helpful information about the application.");
		menuBar.add(menu);

		menuItem = new JMenuItem("About the Application");
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Find out about the Author and Version information regarding this application.");
		menuItem.setActionCommand("Help-About");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menu.addSeparator();

		menuItem = new JMenuItem("What are the Outputs?");
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Brief description of the application output files.");
		menuItem.setActionCommand("Help-Outputs");
		menuItem.addActionListener(this);
		menu.add(menuItem);

		menuItem = new JMenuItem("What are the Inputs?");
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Brief description of the application input files.");
		menuItem.setActionCommand("Help-Inputs");
		menuItem.addActionListener(this);
		menu.add(menuItem);

		menuItem = new JMenuItem("What are the Definitions?");
		menuItem.getAccessibleContext().setAccessibleDescription(
		        "Brief description of the application definition parameters.");
		menuItem.setActionCommand("Help-Definitions");
		menuItem.addActionListener(this);
		menu.add(menuItem);



		//Set the menu bar
		setJMenuBar(menuBar);

		return;
	}



	@Override
	public void actionPerformed(ActionEvent e) {


		// Opens a multi-select chooser. A file whose absolute path is already a key is skipped, so
		// adding the same file twice keeps one entry. The displayed order follows Hashtable
		// enumeration, not selection order.
		if ("Add".equals(e.getActionCommand())) {

			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle("Add Data File");
			chooser.setMultiSelectionEnabled(true);
			int returnVal = chooser.showOpenDialog(Display.this);
	        // Cancelling returns before any state change or repaint.
	        if (returnVal != JFileChooser.APPROVE_OPTION) { return; }

	        File[] selected = chooser.getSelectedFiles();

			for (int i = 0; i < selected.length; i++) {

				String ap = selected[i].getAbsolutePath();

				if (!FileList.containsKey(ap)) {

					String fn = selected[i].getName();
					FileList.put(ap, fn);
				}
			}

			// The array is sized to FileList.size() and filled by walking every key, so it matches
			// the table exactly.
			String[] flist = new String[FileList.size()];
			Enumeration keys = FileList.keys();
			int i = 0;
			while (keys.hasMoreElements()) {

				flist[i] = keys.nextElement().toString();
				i++;
			}

			FList.setListData(flist);

		} else if ("Remove".equals(e.getActionCommand())) {

			// The selected strings are absolute paths, the same keys FileList uses, so each
			// removal needs no lookup.
			Object[] keys = FList.getSelectedValues();

			for (int i = 0; i < keys.length; i++) {

				FileList.remove(keys[i].toString());
			}

			String[] flist = new String[FileList.size()];
			Enumeration key = FileList.keys();
			int i = 0;
			while (key.hasMoreElements()) {

				flist[i] = key.nextElement().toString();
				i++;
			}

			FList.removeAll();
			FList.setListData(flist);

		} else if ("Load Def".equals(e.getActionCommand())) {


			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle("Load Definition File");
			int returnVal = chooser.showOpenDialog(Display.this);
	        if (returnVal != JFileChooser.APPROVE_OPTION) { return; }

			// A null result from DefFile leaves the current display and FileList unchanged.
			Hashtable<String, String> defs = new DefFile(chooser.getSelectedFile().getAbsolutePath()).loadFile(Display.this);
			if (defs == null) { return; }


			Enumeration keys = defs.keys();
			while (keys.hasMoreElements()) {

				String key = keys.nextElement().toString();
				String val = defs.get(key);

				// Only "ODir", "fileGroup" and "decPrec" are read as settings. Every other key is
				// merged into FileList as an input path, overwriting an existing entry with the
				// same key rather than clearing the list first.
				if (key.compareTo("ODir") == 0) {

					ODir.setText(val);

				} else if (key.compareTo("fileGroup") == 0) {

					// Boolean.valueOf gives true only for "true", ignoring case; any other value
					// unticks the box.
					fileGroup.setSelected(Boolean.valueOf(val));

				} else if (key.compareTo("decPrec") == 0) {

					decPrec.setText(val);

				} else {

					FileList.put(key, val);
				}
			}

			keys = FileList.keys();
			String[] flist = new String[FileList.size()];
			int i = 0;
			while (keys.hasMoreElements()) {

				String k = keys.nextElement().toString();
				flist[i] = k;
				i++;
			}

			FList.setListData(flist);


		} else if ("Save Def".equals(e.getActionCommand())) {

			JFileChooser chooser = new JFileChooser();
			chooser.setDialogType(JFileChooser.SAVE_DIALOG);
			chooser.setDialogTitle("Save Definition File");
			int returnVal = chooser.showOpenDialog(Display.this);
	        if (returnVal != JFileChooser.APPROVE_OPTION) { return; }


	        // The output directory is stored only when non-empty, while fileGroup and decPrec are
	        // always written, so one table carries both the files and the settings to DefFile.
	        if (ODir.getText().compareTo("") != 0) {

				FileList.put("ODir", ODir.getText());
	        }

	        FileList.put("fileGroup", String.valueOf(fileGroup.isSelected()));
	        FileList.put("decPrec", decPrec.getText());
			new DefFile(chooser.getSelectedFile().getAbsolutePath()).saveFile(FileList, Display.this);


	        // The settings keys are removed after saving so FileList again holds only input files.
	        // Otherwise they would count as inputs in the empty check and be passed to Process.
	        if (FileList.containsKey("ODir")) { FileList.remove("ODir"); }
	        FileList.remove("fileGroup");
	        FileList.remove("decPrec");

		} else if ("Browse".equals(e.getActionCommand())) {

			JFileChooser chooser = new JFileChooser();
			// Only directories can be picked; the chosen absolute path replaces the text field.
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int returnVal = chooser.showOpenDialog(Display.this);
	        if (returnVal != JFileChooser.APPROVE_OPTION) { return; }
			ODir.setText(chooser.getSelectedFile().getAbsolutePath());


		} else if ("Clear Def".equals(e.getActionCommand())) {

			// Restores the same defaults the constructor sets: empty directory, no files, box
			// unticked, precision "5".
			ODir.setText("");
			FileList.clear();
			FList.setListData(new String[0]);
			fileGroup.setSelected(false);
			decPrec.setText("5");

		} else if ("Process Def".equals(e.getActionCommand())) {

			// An empty field or a path that is not an existing directory stops processing before
			// anything is started.
			if (
					ODir.getText().compareTo("") == 0
					|| !new File(ODir.getText()).isDirectory()
			) {

				JOptionPane.showMessageDialog(
						Display.this,
						"You must specify a valid Output Directory before processing.", "Processing Error", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Only a whole number of zero or more is accepted.
			if (!decPrec.getText().matches("[0-9]+")) {

				JOptionPane.showMessageDialog(
						Display.this,
						"You must specify a Decimal Precision value as an Integer\ngreater than or equal to zero (I >= 0).", "Processing Error", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// At least one input file is required; the three settings keys are never present here,
			// because saving removes them again.
			if (FileList.isEmpty()) {

				JOptionPane.showMessageDialog(
						Display.this,
						"You must specify at least one Tab Delimited Input File to process.", "Processing Error", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// The frame is hidden, then Process gets the frame itself, the live FileList table and
			// the parsed precision. A digit string beyond int range makes Integer.valueOf throw
			// here, for example "99999999999".
			setVisible(false);
			new Process(BGColor, FGColor, Display.this, FileList, ODir.getText(), fileGroup.isSelected(), Integer.valueOf(decPrec.getText())).start();
		

		} else if ("Exit".equals(e.getActionCommand())) {

			System.exit(0);
		} else if ("Help-About".equals(e.getActionCommand())) {

			// The Help branches only show fixed messages and then fall through to the repaint
			// below.
			JOptionPane.showMessageDialog(
					Display.this,
					Title + " is an application for taking tab delimited columns of data\nand creating descriptive and percentile statistics based on each variable."
					,"Help - About " + Title
					,JOptionPane.INFORMATION_MESSAGE);
		} else if ("Help-Inputs".equals(e.getActionCommand())) {

			JOptionPane.showMessageDialog(
					Display.this,
					"The input file should be tab delimited with the variable header/name\nin the first row.  Each column will be processed as a unique variable."
					,"Help - Input Data"
					,JOptionPane.INFORMATION_MESSAGE);
		} else if ("Help-Outputs".equals(e.getActionCommand())) {

			JOptionPane.showMessageDialog(
					Display.this,
					"This application will generate a tab delimited output file containing\n" +
					"the Variable Name, Data Count, Max Value, Min Value, Sum of Values,\n" +
					"Mean Value, Median Value, Mode Value, Standard Deviation, Variance\n" +
					"and two-tailed percentiles at 0.001, 0.005, 0.01, 0.025, 0.05, 0.10\n" +
					"0.25, 0.75, 0.90, 0.95, 0.975, 0.99, 0.995, 0.999"
					,"Help - Output Data"
					,JOptionPane.INFORMATION_MESSAGE);
		} else if ("Help-Definitions".equals(e.getActionCommand())) {

			JOptionPane.showMessageDialog(
					Display.this,
					"The definition file created will contain the output directory and\n" +
					"the list of input files to process."
					,"Help - Definitions"
					,JOptionPane.INFORMATION_MESSAGE);
		} else {

			// Unknown commands return without repainting.
			return;
		}

		repaint();

		return;
	}



	/*
	 * Main Method
	 */
	public static void main(String[] args) {

		// The constructor makes the window visible, so creating it is all main needs; it opens at
		// 500x350, placed at screen position (50,50).
		new Display(
				new Color(140,155,216)
				,new Color(15,10,75)
				,"Descriptives & Percentiles 1.0"
				,500
				,350);
	}

}
