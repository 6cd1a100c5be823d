/*
 * Builds and runs the main window of a matrix-to-coordinates tool: a list of input files the user
 * can add, remove, reorder and configure, plus menus to save, load, clear and process those
 * definitions. The files live in one table keyed by absolute path, and each InputFile carries an
 * order number. The add, move, remove and load actions rebuild the visible list by placing each
 * key at its order index. Definitions are saved and loaded through DefFile as flat string maps.
 * Processing hides this window and hands the table and an order-sorted path array to Process.
 */
package M2C;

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
import java.util.ArrayList;
import java.util.Collections;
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
import javax.swing.ListSelectionModel;

/**
 * Acts as its own ActionListener, so every button and menu item routes to the single
 * actionPerformed below, which tells them apart by action command.
 */
public class Display extends JFrame implements ActionListener
	{
	private JMenuBar	menuBar;
	private Color		BGColor;
	private Color		FGColor;
	/**
	 * Kept for the text and title of the About dialog.
	 */
	private String		Title;
	/**
	 * Shows the path keys from FileList in processing order; its selected values are used directly
	 * as FileList keys by Up, Down, Remove and Configure.
	 */
	private JList		FList;
	private JScrollPane	FPane;
	private JButton		Add;
	private JButton		Remove;
	private JButton		Configure;
	private JButton		Up;
	private JButton		Down;
	/**
	 * Maps each input file's absolute path to its InputFile. The stored orders must be exactly 0
	 * to size-1 with no gaps or repeats, because each list rebuild writes every key into an array
	 * of length size at index getOrder().
	 */
	private Hashtable<String,InputFile> FileList = new Hashtable<String,InputFile>();
	/**
	 * Time-series flag, written and read under the definition key timeSeries and reported by isTS.
	 */
	private JCheckBox	timeSeries;
	
	/**
	 * Builds the whole window and shows it, so callers need only construct it. Width and Height
	 * size the frame and also fix the list area at Width-45 by Height-150; with the default
	 * 500x450 that is 455 by 300.
	 */
	public Display( Color BG, Color FG, String Title, int Width, int Height )
		{
		this.Title = Title;
		BGColor = BG;
		FGColor = FG;
		
		// One constraints object is reused for every add; GridBagLayout copies the constraints
		// when a component is added, so later changes to c do not move components already placed.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets( 2, 2, 2, 2 );
		
		// Prepare the window
		setBackground( BGColor );
		setForeground( FGColor );
		setName( "MW" );
		setTitle( Title );
		this.setResizable( false );
		this.setSize( new Dimension( Width, Height ) );
		this.setLocation( new Point( 50, 50 ) );
		// Closing the window ends the JVM, the same as the Exit menu item.
		this.setDefaultCloseOperation( EXIT_ON_CLOSE );
		// Build the menu system
		createMenu();
		
		JPanel mp = new JPanel();
		mp.setSize( Width, Height );
		mp.setBackground( BGColor );
		mp.setForeground( FGColor );
		mp.setLayout( new GridBagLayout() );
		this.add( mp );
		
		c.gridx = 0;
		c.gridy = 0;
		// The label, the list and the button panel each span three columns of the outer grid,
		// stacked in rows 0, 1 and 2.
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.CENTER;
		JLabel l = new JLabel( "Input Files" );
		l.setBackground( BGColor );
		l.setForeground( FGColor.brighter() );
		mp.add( l, c );
		
		c.gridy++;
		c.anchor = GridBagConstraints.CENTER;
		FList = new JList();
		FList.setAutoscrolls( true );
		FList.setBackground( Color.white );
		FList.setForeground( FGColor );
		// Multiple selection lets Remove delete several files at once; Up and Down reject more
		// than one.
		FList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		FPane = new JScrollPane( FList );
		FPane.setPreferredSize( new Dimension( Width - 45, Height - 150 ) );
		mp.add( FPane, c );

		JPanel bp = new JPanel();
		bp.setSize( Width, 50 );
		bp.setBackground( BGColor );
		bp.setForeground( FGColor );
		c.gridy++;
		c.gridx = 0;
		c.gridwidth = 3;
		bp.setLayout( new GridBagLayout() );
		mp.add( bp, c );		
		c.insets = new Insets( 2, 2, 2, 2 );
		
		// The button panel has its own grid, so coordinates restart at 0,0 and the five buttons
		// sit in one row, columns 0 to 4.
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.WEST;
		Add = new JButton();
		Add.setBackground( Color.gray.brighter() );
		Add.setForeground( FGColor );
		Add.setText( "Add" );
		Add.setSize( 20, 10 );
		Add.addActionListener( this );
		// Each button's action command must match a branch in actionPerformed, or its clicks fall
		// through every comparison and do nothing.
		Add.setActionCommand( "Add" );
		bp.add( Add, c );

		c.anchor = GridBagConstraints.CENTER;
		c.gridx = 1;
		Up = new JButton();
		Up.setBackground( Color.gray.brighter() );
		Up.setForeground( FGColor );
		Up.setText( "Up" );
		Up.setSize( 20, 10 );
		Up.addActionListener( this );
		Up.setActionCommand( "Up" );
		bp.add( Up, c );

		c.anchor = GridBagConstraints.EAST;
		c.gridx = 2;
		Remove = new JButton();
		Remove.setBackground( Color.gray.brighter() );
		Remove.setForeground( FGColor );
		Remove.setText( "Remove" );
		Remove.setSize( 20, 10 );
		Remove.addActionListener( this );
		Remove.setActionCommand( "Remove" );
		bp.add( Remove, c );

		// Down keeps the EAST anchor set for Remove.
		c.gridx = 3;
		Down = new JButton();
		Down.setBackground( Color.gray.brighter() );
		Down.setForeground( FGColor );
		Down.setText( "Down" );
		Down.setSize( 20, 10 );
		Down.addActionListener( this );
		Down.setActionCommand( "Down" );
		bp.add( Down, c );

		c.gridx = 4;
		Configure = new JButton();
		Configure.setBackground( Color.gray.brighter() );
		Configure.setForeground( FGColor );
		Configure.setText( "Configure" );
		Configure.setSize( 20, 10 );
		Configure.addActionListener( this );
		Configure.setActionCommand( "Configure" );
		bp.add( Configure, c );

		timeSeries = new JCheckBox("");
		timeSeries.setSelected(false);
		
		// Shown last so the frame appears with its menu and all components already in place.
		this.setVisible( true );
		}
	
	/**
	 * Builds the File and Help menus; each item's action command is the string actionPerformed
	 * compares against, and the int second argument sets the keyboard mnemonic.
	 */
	private void createMenu()
	{
	// create the menu structure
	
	// File Menu
	menuBar = new JMenuBar();
	JMenu menu = new JMenu( "File" );
	menu.getAccessibleContext().setAccessibleDescription( "Contains options for saving, loading and clearing this display." );
	menuBar.add( menu );
	
	JMenuItem menuItem;
	// Save Definitions
	menuItem = new JMenuItem("Save File Definitions", KeyEvent.VK_S);
	menuItem.getAccessibleContext().setAccessibleDescription( "Save the current definition information into a file for re-use." );
	menuItem.setActionCommand( "Save Def" );
	menuItem.addActionListener( this );
	menu.add(menuItem);
	
	// Clear Definitions
	menuItem = new JMenuItem("Clear File Definitions", KeyEvent.VK_C);
	menuItem.getAccessibleContext().setAccessibleDescription( "Clear definitions and reset to default values." );
	menuItem.setActionCommand( "Clear Def" );
	menuItem.addActionListener( this );
	menu.add(menuItem);
	
	// Load Definitions
	menuItem = new JMenuItem("Load File Definitions", KeyEvent.VK_L);
	menuItem.getAccessibleContext().setAccessibleDescription( "Load definitions from a file." );
	menuItem.setActionCommand( "Load Def" );
	menuItem.addActionListener( this );
	menu.add(menuItem);
	
	// Separator
	menu.addSeparator();
	
	// Process Definitions
	menuItem = new JMenuItem("Process Definitions", KeyEvent.VK_P);
	menuItem.getAccessibleContext().setAccessibleDescription( "Process the definitions and create outputs." );
	menuItem.setActionCommand( "Process Def" );
	menuItem.addActionListener( this );
	menu.add(menuItem);
	
	// Separator
	menu.addSeparator();
	
	// Exit
	menuItem = new JMenuItem("Exit", KeyEvent.VK_E);
	menuItem.getAccessibleContext().setAccessibleDescription( "Exit the application." );
	menuItem.setActionCommand( "Exit" );
	menuItem.addActionListener( this );
	menu.add(menuItem);
	
	// Help Menu
	menu = new JMenu( "Help" );
	menu.getAccessibleContext().setAccessibleDescription( "Contains helpful information about the application." );
	menuBar.add( menu );

	// About
	menuItem = new JMenuItem( "About the Application" );
	menuItem.getAccessibleContext().setAccessibleDescription( "Find out about the Author and Version information regarding this application." );
	menuItem.setActionCommand( "Help-About" );
	menuItem.addActionListener( this );
	menu.add(menuItem);
	menu.add(menuItem);
	
	// Separator
	menu.addSeparator();
	
	// Output Information
	menuItem = new JMenuItem( "What are the Outputs?" );
	menuItem.getAccessibleContext().setAccessibleDescription( "Brief description of the application output files." );
	menuItem.setActionCommand( "Help-Outputs" );
	menuItem.addActionListener( this );
	menu.add(menuItem);

	// Input Information
	menuItem = new JMenuItem( "What are the Inputs?" );
	menuItem.getAccessibleContext().setAccessibleDescription( "Brief description of the application input files." );
	menuItem.setActionCommand( "Help-Inputs" );
	menuItem.addActionListener( this );
	menu.add(menuItem);

	// Definitions Information
	menuItem = new JMenuItem( "What are the Definitions?" );
	menuItem.getAccessibleContext().setAccessibleDescription( "Brief description of the application definition parameters." );
	menuItem.setActionCommand( "Help-Definitions" );
	menuItem.addActionListener( this );
	menu.add(menuItem);
	
	this.setJMenuBar( menuBar );
	}
	
	/**
	 * Dispatches on the action command through a chain of string comparisons; a command that
	 * matches no branch is ignored. Branches that edit FileList also refresh FList, since the list
	 * widget is not bound to the table.
	 */
	@Override
	public void actionPerformed( ActionEvent e )
		{
		if ( "Add".equals( e.getActionCommand() ) )
			{
			JFileChooser chooser = new JFileChooser();
			chooser.setMultiSelectionEnabled( true );
			int returnVal = chooser.showOpenDialog( this );
			if ( returnVal != JFileChooser.APPROVE_OPTION ) return;
			File[] list = chooser.getSelectedFiles();
			// Files already in the table, matched by absolute path, are skipped, so adding the
			// same file twice keeps its first settings and position.
			if ( list.length == 0 ) return;
			for ( int i = 0; i < list.length; i++ )
				{
				// The third argument is the table size before each insertion, so three new files
				// chosen after two existing ones are passed 2, 3 and 4, the next free slots in the
				// order.
				if ( !FileList.containsKey( list[i].getAbsolutePath() ) )
					FileList.put( list[i].getAbsolutePath(), new InputFile( list[i].getName(), list[i].getAbsolutePath(), FileList.size() ) );
				}
			// Hashtable enumeration order is arbitrary, so each key's position comes from its
			// file's order, not from the loop; the array fills correctly only while the orders
			// form 0 to size-1.
			String[] flist = new String[FileList.size() ];
			Enumeration<String> keys = FileList.keys();
			while( keys.hasMoreElements() )
				{
				String k = keys.nextElement();
				InputFile f = FileList.get( k );
				int o = f.getOrder();
				flist[o] = k;
				}
			FList.removeAll();
			FList.setListData( flist );
			}
		else if ( "Up".equals( e.getActionCommand() ) )
			{
			// Get the selected file
			Object[] keys = FList.getSelectedValues();
			// Moving needs exactly one selection; zero or several selected files show an error and
			// change nothing.
			if ( keys.length != 1 )
				{
				JOptionPane.showMessageDialog( this, "You must select one and only one file\nto move up or down in processing order.", "Selection Error", JOptionPane.ERROR_MESSAGE );
				return;
				}
			// The displayed string is the FileList key, since the list was built from those keys.
			String k = keys[0].toString();
			InputFile f = FileList.get( k );
			int o = f.getOrder();
			// check if order is already first
			if ( o == 0 ) return;
			// Get the entry that is the next entry and swap order locations
			// I.e. get the input that has an order lower than this file
			Enumeration<String> kys = FileList.keys();
			boolean chk = false;
			// Swaps orders with the file one slot earlier: a file at 2 and its neighbour at 1
			// become 1 and 2. chk stops the scan after the first match.
			while ( kys.hasMoreElements() && !chk )
				{
				InputFile ff = FileList.get( kys.nextElement() );
				if ( ff.getOrder() == ( o - 1 ) )
					{
					chk = true;
					ff.setOrder( o );
					f.setOrder( o - 1 );
					}
				}
			// Same rebuild as in Add, now showing the swap.
			String[] flist = new String[FileList.size() ];
			kys = FileList.keys();
			while( kys.hasMoreElements() )
				{
				k = kys.nextElement();
				f = FileList.get( k );
				o = f.getOrder();
				flist[o] = k;
				}
			FList.removeAll();
			FList.setListData( flist );
			}
		else if ( "Down".equals( e.getActionCommand() ) )
			{
			// Get the selected file
			Object[] keys = FList.getSelectedValues();
			if ( keys.length != 1 )
				{
				JOptionPane.showMessageDialog( this, "You must select one and only one file\nto move up or down in processing order.", "Selection Error", JOptionPane.ERROR_MESSAGE );
				return;
				}
			String k = keys[0].toString();
			InputFile f = FileList.get( k );
			int o = f.getOrder();
			// check if order is already last
			if ( o == ( FileList.size() - 1 ) ) return;
			// Get the entry that is the next entry and swap order locations
			// I.e. get the input that has an order higher than this file
			Enumeration<String> kys = FileList.keys();
			boolean chk = false;
			// Mirror of Up: the file at 1 and the one at 2 trade places, becoming 2 and 1.
			while ( kys.hasMoreElements() && !chk )
				{
				InputFile ff = FileList.get( kys.nextElement() );
				if ( ff.getOrder() == ( o + 1 ) )
					{
					chk = true;
					ff.setOrder( o );
					f.setOrder( o + 1 );
					}
				}
			String[] flist = new String[FileList.size() ];
			kys = FileList.keys();
			while( kys.hasMoreElements() )
				{
				k = kys.nextElement();
				f = FileList.get( k );
				o = f.getOrder();
				flist[o] = k;
				}
			FList.removeAll();
			FList.setListData( flist );
			}
		else if ( "Remove".equals( e.getActionCommand() ) )
			{
			// Get the selected file
			Object[] keys = FList.getSelectedValues();
			// Every selected file is removed; an empty selection removes nothing but still
			// renumbers and redraws.
			for ( int i = 0; i < keys.length; i++ )
				FileList.remove( keys[i].toString() );
			// Removal leaves gaps in the orders, and reOrder must close them before the rebuild
			// indexes the array by order.
			reOrder();
			String[] flist = new String[FileList.size() ];
			Enumeration<String> kys = FileList.keys();
			while( kys.hasMoreElements() )
				{
				String k = kys.nextElement();
				InputFile f = FileList.get( k );
				int o = f.getOrder();
				flist[o] = k;
				}
			FList.removeAll();
			FList.setListData( flist );
			}
		else if ( "Configure".equals( e.getActionCommand() ) )
			{
			// Get the selected file
			Object key = FList.getSelectedValue();
			// getSelectedValue gives only the first selected item, so with several selected only
			// the first is configured; no selection returns quietly.
			if ( key == null || key.toString().equals( "" ) ) return;
			if ( FileList.containsKey( key.toString() ) )
				new ConfigureWindow( FileList.get( key.toString() ), BGColor, FGColor );
			}
		else if ( "Load Def".equals( e.getActionCommand() ) )
			{
			JFileChooser chooser = new JFileChooser();
			int returnVal = chooser.showOpenDialog( this );
			if ( returnVal != JFileChooser.APPROVE_OPTION ) return;
			// The chosen file is read into a flat key/value map; a null map ends the action with
			// nothing changed.
			DefFile defLoad = new DefFile( chooser.getSelectedFile().getAbsolutePath() );
			Hashtable<String,String> defs = defLoad.loadFile( this );
			if ( defs == null ) return;
			Enumeration<String> keys = defs.keys();
			// Settings are grouped by numeric id before FileList is touched, so an invalid key
			// aborts the load with the current list left intact.
			Hashtable<Integer,InputFile> tDefs = new Hashtable<Integer,InputFile>();
			while ( keys.hasMoreElements() )
				{
				String k = keys.nextElement();
				String v = defs.get( k );
				if ( k.compareTo( "timeSeries" ) == 0 )
					{
					timeSeries.setSelected( Boolean.valueOf( v ) );
					continue;
					}
				// Every other key is split on dashes: the second part is the file id and the third
				// is the setting name. A key whose second part is 3 and third part is Tolerance
				// sets the tolerance of the file with id 3.
				String[] kE = k.split( "-" );
				Integer id = 0;
				// A key with no second part, or a non-numeric one, lands in this catch.
				try { id = Integer.valueOf( kE[1] ); }
				catch ( Exception x )
					{
					JOptionPane.showMessageDialog( this, "Invalid Definition Key " + k + ".\n\nTerminating process.", "Definition Entry Error", JOptionPane.ERROR_MESSAGE );
					return;
					}
				InputFile iF = tDefs.get( id );
				if ( iF == null )
					{
					// The first setting seen for an id creates its InputFile; later ones fill it
					// in, in whatever order the map enumerates them.
					iF = new InputFile();
					tDefs.put( id, iF );
					}
				if ( kE[2].equals( "FileName" ) )
					iF.setFileName( v );
				else if ( kE[2].equals( "FilePath" ) )
					iF.setFilePath( v );
				else if ( kE[2].equals( "isStrengthMatrix" ) )
					iF.setStrengthMatrix( Boolean.valueOf( v ) );
				else if ( kE[2].equals( "isCoordinateMatrix" ) )
					iF.setCoordinateMatrix( Boolean.valueOf( v ) );
				else if ( kE[2].equals( "Encoding" )  )
					iF.setEncoding( v );
				else if ( kE[2].equals( "Tolerance" )  )
					iF.setTolerance( Double.valueOf( v ) );
				else if ( kE[2].equals( "MaxIterations" )  )
					iF.setMaxIterations( Integer.valueOf( v ) );
				else if ( kE[2].equals( "OutEigenValues" )  )
					iF.setOEV( Boolean.valueOf( v ) );
				else if ( kE[2].equals( "OutSPM" )  )
					iF.setOSPM( Boolean.valueOf( v ) );
				else if ( kE[2].equals( "OutIter" )  )
					iF.setOIter( Boolean.valueOf( v ) );
				else if ( kE[2].equals( "OutVariance" )  )
					iF.setOVariance( Boolean.valueOf( v ) );
				else
					{
					JOptionPane.showMessageDialog( this, "Invalid Definition Key " + k + ".\n\nTerminating process.", "Definition Entry Error", JOptionPane.ERROR_MESSAGE );
					return;
					}
				}
			// Only here is the old table replaced; the timeSeries flag already set above stays as
			// loaded.
			FileList = new Hashtable<String,InputFile>();
			FList.setListData( new String[0] );
			ArrayList<Integer> kys = new ArrayList<Integer>( tDefs.keySet() );
			// Ids are sorted and renumbered from 0, so they need not be contiguous: ids 1, 4 and 7
			// become orders 0, 1 and 2.
			Collections.sort( kys );
			String[] flist = new String[tDefs.size() ];
			int i = 0;
			// The list is shown in id order. Each loaded file is keyed by its path, so two ids
			// with the same path keep only the later one.
			for ( Integer k : kys )
				{
				InputFile iF = tDefs.get( k );
				// Loaded files are processed in the order the list shows them.
				iF.setOrder( i );
				FileList.put( iF.getFilePath(), iF );
				flist[i] = iF.getFilePath();
				i++;
				}
			FList.setListData( flist );
			}
		else if ( "Save Def".equals( e.getActionCommand() ) )
			{
			JFileChooser chooser = new JFileChooser();
			int returnVal = chooser.showOpenDialog( this );
			if ( returnVal != JFileChooser.APPROVE_OPTION ) return;
			Enumeration<String> k = FileList.keys();
			// Ids start at 1 and follow the processing order.
			Hashtable<String,String> allDefs = new Hashtable<String,String>();
			// Stored under the same key that Load Def checks, so the flag round-trips through a
			// definitions file.
			allDefs.put( "timeSeries", String.valueOf( timeSeries.isSelected() ) );
			while( k.hasMoreElements() )
				{
				String fp = k.nextElement();
				InputFile iF = FileList.get( fp );
				// A file at order 0 is written as id 1; Load Def later sorts the ids and renumbers
				// them from 0, restoring the same order.
				Hashtable<String,String> iFdef = iF.getDefs( iF.getOrder() + 1 );
				Enumeration<String> ik = iFdef.keys();
				while ( ik.hasMoreElements() )
					{
					String K = ik.nextElement();
					String V = iFdef.get( K );
					allDefs.put( K, V );
					}
				}
			DefFile defSave = new DefFile( chooser.getSelectedFile().getAbsolutePath() );
			defSave.saveFile( allDefs, this );
			}
		else if ( "Clear Def".equals( e.getActionCommand() ) )
			{
			// Empties the table and the visible list; the time-series flag is left as it is.
			FileList.clear();
			FList.setListData( new String[0] );
			}
		else if ( "Process Def".equals( e.getActionCommand() ) )
			{
			// The window is hidden while Process runs and Process receives this frame; here it is
			// shown again only if construction or start throws.
			setVisible( false );
			// OrderList[i] is the path of the file processed i-th, filled with the same
			// order-index placement as the list rebuilds.
			String[] OrderList = new String[FileList.size()];
			Enumeration<String> keys = FileList.keys();
			while ( keys.hasMoreElements() )
				{
				String k = keys.nextElement();
				InputFile f = FileList.get( k );
				int o = f.getOrder();
				OrderList[o] = k;
				}
			try
				{
				Process P = new Process( BGColor, FGColor, FileList, OrderList, this );
				P.start();
				}
			catch( Exception E )
				{
				this.setVisible( true );
				JOptionPane.showMessageDialog( this, "An error occurred during processing:\n\n" + E.getMessage(), "Error Notice", JOptionPane.ERROR_MESSAGE );
				}
			}
		else if ( "Exit".equals( e.getActionCommand() ) )
			{
			// Ends the JVM at once; nothing is saved first.
			System.exit(0);
			}
		else if ( "Help-About".equals( e.getActionCommand() ) )
			{
			// Fixed help text; only Title varies, taken from the constructor.
			JOptionPane.showMessageDialog( this, Title +
			" is an application for converting distance matrixes into\n" +
			"Riemann space coordinate systems.\n\n" + 
			"The resulting coordinates represent the distances between the objects in the matrix.\n\n" +
			"Strength matrixes are converted into distances with a normalization based on the\n" +
			"largest absolute value within the matrix.\n\n" +
			"Visualization of the coordinate systmes produced can be achived in many programs such as\n" +
			"Jacob's Ladder 11, standard 3D or 2D plotting programs, ThoughtView(tm) and more.\n\n" +
			"The algorithm used is based on materials from: Woelfel & Fink, 1980.\n\n" + 
			"The rotation algorithm uses the first 3 dimensions only and is for\n" + 
			"visualization purposes only.",
			"Help - About " + Title, JOptionPane.INFORMATION_MESSAGE );
			}
		else if ( "Help-Inputs".equals( e.getActionCommand() ) )
			{
			JOptionPane.showMessageDialog( this, "Input files can be one of three types: Distance Matrix, Strength Matrix or Coordinate Matrix.\n\n" +
			"Distance and Strength matrixes MUST be square (NxN).  Coordinate Matrixes must have equal row\n" +
			"sizes, but does not have to be square (NxM).\n\n" +
			"All files should be tab delimited between columns and EOL delimited between rows.\n\n" +
			"Do not include a header row.  The first column should contain the text label for each row.",
			"Help - Input Data", JOptionPane.INFORMATION_MESSAGE );
			}
		else if ( "Help-Outputs".equals( e.getActionCommand() ) )
			{
			JOptionPane.showMessageDialog( this, "An output is generated with the same file name / path as the input file,\n" +
			"however the file is given the additional extension .CRD\n\n" +
			"This file contains the resulting coordinate matrix with the Labels as the\n" +
			"header row/column.  Any additional calculations will be listed at the bottom\n" +
			"of the columns with a row label identifying the content.\n\n" +
			"Rotated coordinates are output with the extension .R.CRD.",
			"Help - Output Data", JOptionPane.INFORMATION_MESSAGE );
			}
		else if ( "Help-Rotation".equals( e.getActionCommand() ) )
			{
			// Explains why the coordinate spaces of a time series are rotated onto each other,
			// using the first three dimensions.
			JOptionPane.showMessageDialog( this, "Coordinates generated are best fit and do not consider previous iterations\n" +
			"of a time series when calculating the base coordinate system.  This can\n" +
			"result in the space being flipped/rotated from the previous time event.\n\n" +
			"The rotation algorithm attempts to rotate the second space to the first\n" +
			"(third to the second and so forth) until a best fit is found.\n\n" +
			"Only the first three (3) dimensions of the coordinate system are used\n" +
			"in the rotation algorithm and thus are the only columns output.\n\n" +
			"This rotation algorithm should ONLY BE USED FOR VISUALIZATION PURPOSES.\n",
			"Help - Rotation", JOptionPane.INFORMATION_MESSAGE );
			}
		else if ( "Help-Definitions".equals( e.getActionCommand() ) )
			{
			// The text describes Max Iterations and Tolerance, the settings Load Def reads under
			// MaxIterations and Tolerance.
			JOptionPane.showMessageDialog( this, "The definitions allow for the specification of Strength, Distance or Coordinate inputs.\n\n" +
			"Additional consideration is allowed for character encoding (UTF8/Unicode/ASCII).\n\n" +
			"All definition files are in UTF8 format and can be modified through a UTF8 compatible\n" +
			"text edit program.\n\n" +
			"Max Iterations specifies the maximum loop processing to do trying to find the best possible\n" +
			"fit for the given precision specification.  A value of ZERO (0) will allow the program to run\n" +
			"until the best possible solution is found.\n\n" +
			"Tolerance specifies the depth of precision to attempt to find when creating the coordinates.\n\n" +
			"Both Tolerance and Max Iterations are a means of reducing the processing time at a cost of\n" +
			"accuracy.  Testing has shown Max Iterations of 2000 with a 1.0E-5 tolerance produces\n" +
			"accurate results with minimal errors; however more accureate resulsts are shown when the\n" +
			"iterations are set above 10,000 and the tolerance set to 1.0E-8.",
			"Help - Definitions", JOptionPane.INFORMATION_MESSAGE );
			}
		}
	
	/**
	 * Returns the flag that Load Def sets and Save Def writes.
	 */
	public boolean isTS()
		{
		return timeSeries.isSelected();
		}

	/**
	 * Renumbers the stored files to 0 through n-1 while keeping their relative order: remaining
	 * orders 0, 2 and 3 become 0, 1 and 2. It relies on the orders being distinct, since olst
	 * keeps one key per order.
	 */
	private void reOrder()
		{
		Hashtable<Integer,String> olst = new Hashtable<Integer,String>();
		// Map each current order to its file key
		Enumeration<String> keys = FileList.keys();
		while( keys.hasMoreElements() )
			{
			String k = keys.nextElement();
			InputFile f = FileList.get( k );
			Integer o = f.getOrder();
			olst.put( o, k );
			}
		ArrayList<Integer> kys = new ArrayList<Integer>( olst.keySet() );
		// After sorting, each file's index in this list is its new position.
		Collections.sort( kys );
		Integer[] olist = new Integer[kys.size()];
		kys.toArray( olist );
		
		for ( int i = 0; i < olist.length; i++ )
			{
			String k = olst.get( olist[i] );
			InputFile f = FileList.get( k );
			f.setOrder( i );
			}
		}
	
	
	/**
	 * Constructing the Display is enough to start the application, since the constructor makes the
	 * window visible.
	 */
	public static void main( String[] args )
		{
		// This starts the program with the default colours, title and a 500x450 window.
		new Display( new Color( 140, 155, 216 ), new Color( 15, 10, 75 ), "Matrix to Coordinates 1.0", 500, 450 );
		}
	
	}
