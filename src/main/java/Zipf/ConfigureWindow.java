package Zipf;

import GCD.MyFilter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/** 
 * This JFrame defines the Configuration dialog used for each input file
 * to configure the Language inclusions/exclusions and Character/Word
 * replacement and exclusion lists.</p>
* <p>
* The purpose of this class is to provide the administration capabilities
* for per-file configurations.
* <p>Some configurations are provided for all languages, others are best set
* for the specific input file.
* <p>Every text corpus will have different contents.  Therefore, the selection
* of configurations for a text corpus may not be reusable for different input files.
 **/
public class ConfigureWindow extends JFrame implements ActionListener
{
	/**
	 * Each text field holds a file path. It is written back to the ConfigFile only when Apply is
	 * pressed.
	 */
	private JTextField ExWords,ExChars,RepChars,RepWords;
	private JButton ExWButton,ExCButton,RepCButton,RepWButton,FinishB,IDLangB,SALangB;
	private ConfigFile MyFile;
	private JScrollPane LPane;
	private JCheckBox IgnoreIllegals;
	private JList LList;
	/**
	 * Maps each language name to its index in getLanguageList(), which is also its row in LList. A
	 * repeated name keeps the last index.
	 */
	private Hashtable<String, Integer> Languages = new Hashtable<String, Integer>();
	
    /** 
     * This constructor initializes all of the Swing components with the data passed
     * by the Display portion of the application.
     **/
	public ConfigureWindow(Color BGColor, Color FGColor, ConfigFile file )
	{
		// MyFile must be set first, because the label, the list and the field contents below are
		// all read from it.
		MyFile = file;
		// One constraints object serves every add, so each component inherits whatever gridx,
		// gridy, gridwidth, gridheight and anchor the previous step left. If you change one step,
		// check the steps after it. GridBagLayout copies the constraints when a component is
		// added, so later edits do not move components already placed.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2,2,2,2);
		this.setName("AAW");
		this.setTitle( "Configure File Interface" );
		this.setLocation( 100, 100 );
		this.setSize( 700, 400 );
		this.setBackground( BGColor );
		this.setForeground( FGColor );
		this.setAlwaysOnTop( true );
		// Closing the window instead of pressing Apply discards all edits, and the ConfigFile
		// keeps its previous settings.
		this.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		
		JPanel panel = new JPanel();
		panel.setLayout( new GridBagLayout() );
		panel.setBackground( BGColor );
		panel.setForeground( FGColor );
		panel.setSize(600, 400);
		this.add(panel);
		
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.CENTER;
		JLabel l = new JLabel( "File Configurations" );
		l.setBackground( BGColor );
		l.setForeground( FGColor );
		panel.add( l,c );
		
		c.gridy = 1;
		l = new JLabel( MyFile.getName() );
		l.setBackground( BGColor );
		l.setForeground( FGColor.brighter() );
		panel.add( l,c );
		
		c.anchor = GridBagConstraints.EAST;
		c.gridy = 2;
		c.gridwidth = 1;
		l = new JLabel( "Exclude Word File" );
		l.setBackground( BGColor );
		l.setForeground( FGColor );
		panel.add( l,c );
		
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 1;
		ExWords = new JTextField();
		ExWords.setPreferredSize( new Dimension( 300,20 ) );
		ExWords.setBackground( Color.white );
		ExWords.setForeground( Color.black );
		ExWords.setName( "ExWords" );
		panel.add( ExWords, c );
		
		c.gridx = 2;
		ExWButton = new JButton();
		ExWButton.setSize( new Dimension(20,10) );
		ExWButton.setBackground( Color.gray.brighter() );
		ExWButton.setForeground( FGColor );
		ExWButton.setText( "Browse" );
		ExWButton.addActionListener(this);
		ExWButton.setActionCommand( "ExWButton" );
		panel.add( ExWButton,c );
		
		c.anchor = GridBagConstraints.EAST;
		c.gridy = 3;
		c.gridx = 0;
		l = new JLabel( "Exclude Character File" );
		l.setBackground( BGColor );
		l.setForeground( FGColor );
		panel.add( l,c );
		
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 1;
		ExChars = new JTextField();
		ExChars.setPreferredSize( new Dimension( 300,20 ) );
		ExChars.setBackground( Color.white );
		ExChars.setForeground( Color.black );
		ExChars.setName( "ExChars" );
		panel.add( ExChars, c );
		
		c.gridx = 2;
		ExCButton = new JButton();
		ExCButton.setSize( new Dimension(20,10) );
		ExCButton.setBackground( Color.gray.brighter() );
		ExCButton.setForeground( FGColor );
		ExCButton.setText( "Browse" );
		ExCButton.addActionListener(this);
		ExCButton.setActionCommand( "ExCButton" );
		panel.add( ExCButton,c );
		
		c.anchor = GridBagConstraints.EAST;
		c.gridy = 4;
		c.gridx = 0;
		l = new JLabel( "Character Replacement File" );
		l.setBackground( BGColor );
		l.setForeground( FGColor );
		panel.add( l,c );
		
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 1;
		RepChars = new JTextField();
		RepChars.setPreferredSize( new Dimension( 300,20 ) );
		RepChars.setBackground( Color.white );
		RepChars.setForeground( Color.black );
		RepChars.setName( "RepChars" );
		panel.add( RepChars, c );
		
		c.gridx = 2;
		RepCButton = new JButton();
		RepCButton.setSize( new Dimension(20,10) );
		RepCButton.setBackground( Color.gray.brighter() );
		RepCButton.setForeground( FGColor );
		RepCButton.setText( "Browse" );
		RepCButton.addActionListener(this);
		RepCButton.setActionCommand( "RepCButton" );
		panel.add( RepCButton,c );
		
		c.anchor = GridBagConstraints.EAST;
		c.gridy = 5;
		c.gridx = 0;
		l = new JLabel( "Word Replacement File" );
		l.setBackground( BGColor );
		l.setForeground( FGColor );
		panel.add( l,c );
		
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 1;
		RepWords = new JTextField();
		RepWords.setPreferredSize( new Dimension( 300,20 ) );
		RepWords.setBackground( Color.white );
		RepWords.setForeground( Color.black );
		RepWords.setName( "RepWords" );
		panel.add( RepWords, c );
		
		c.gridx = 2;
		RepWButton = new JButton();
		RepWButton.setSize( new Dimension(20,10) );
		RepWButton.setBackground( Color.gray.brighter() );
		RepWButton.setForeground( FGColor );
		RepWButton.setText( "Browse" );
		RepWButton.addActionListener(this);
		RepWButton.setActionCommand( "RepWButton" );
		panel.add( RepWButton,c );
		
		c.gridx = 0;
		c.gridy = 6;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.CENTER;
		l = new JLabel( "Language Inclusion List" );
		l.setBackground( BGColor );
		l.setForeground( FGColor );
		panel.add( l,c );
		
		c.gridy = 7;
		c.gridwidth = 2;
		c.gridx = 0;
		LList = new JList<String>(MyFile.getLanguageList());
		LList.setAutoscrolls( true );
		LList.setBackground(Color.white);
		LList.setForeground(FGColor);
		LList.setName("LList");
		LList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		LPane = new JScrollPane(LList);
		LPane.setPreferredSize( new Dimension(400,140) );
		// The list spans rows 7 to 10, so the three buttons in column 2, rows 8 to 10, sit beside
		// it. gridheight is reset to 1 straight after the add.
		c.gridheight = 4;
		panel.add( LPane,c );
		
		c.gridheight = 1;
		// Languages must be built from the same array, in the same order, as the list model, or
		// the indices will point at the wrong rows.
		String[] ll = MyFile.getLanguageList();
		for( int i=0 ; i < ll.length ; i++ ) Languages.put( ll[i], new Integer(i) );
		
		LList.clearSelection();
		int[] lli;
		// An empty saved selection means every language is included. For example, three languages
		// give indices {0, 1, 2}.
		if( MyFile.getSelectedList().length == 0 ) {
		lli = new int[ll.length];
		for( int i=0 ; i < ll.length ; i++ ) lli[i]=i;
		} else {
		String[] llist = MyFile.getSelectedList();
		lli = new int[llist.length];
		// Every saved name must be present in the language list for its index to be found.
		for( int i = 0 ; i < llist.length ; i++ ) {
			lli[i] = Languages.get(llist[i]);
		}
		}
		LList.setSelectedIndices(lli);
		
		c.gridx = 2;
		c.gridwidth = 1;
		IDLangB = new JButton();
		IDLangB.setSize( new Dimension(20,10) );
		IDLangB.setBackground( Color.gray.brighter() );
		IDLangB.setForeground( FGColor );
		IDLangB.setText( "ID Langs" );
		IDLangB.addActionListener( this );
		IDLangB.setActionCommand( "IDL" );
		IDLangB.setName( "IDLB" );
		c.gridy = 8;
		panel.add( IDLangB,c );
		
		SALangB = new JButton();
		SALangB.setSize( new Dimension(20,10) );
		SALangB.setBackground( Color.gray.brighter() );
		SALangB.setForeground( FGColor );
		SALangB.setText( "Select All" );
		SALangB.addActionListener( this );
		SALangB.setActionCommand( "All Lang" );
		c.gridy = 9;
		panel.add( SALangB,c );
		
		FinishB = new JButton();
		FinishB.setSize( new Dimension(20,10) );
		FinishB.setBackground( Color.gray.brighter() );
		FinishB.setForeground( FGColor );
		FinishB.setText( "Apply" );
		FinishB.addActionListener( this );
		FinishB.setActionCommand( "Apply" );
		c.gridy = 10;
		panel.add( FinishB,c );
		
		c.gridy = 11;
		c.gridx = 0;
		c.gridwidth = 3;
		IgnoreIllegals = new JCheckBox("Ignore Illegal Characters");
		IgnoreIllegals.setBackground( BGColor );
		IgnoreIllegals.setForeground( FGColor );
		panel.add( IgnoreIllegals,c );
		
		// Blank saved values leave the field empty. The getters' results are compared with equals,
		// so they must not return null.
		if(!MyFile.getExcludeWords().equals(""))ExWords.setText( MyFile.getExcludeWords() );
		if(!MyFile.getExcludeCharacters().equals(""))ExChars.setText( MyFile.getExcludeCharacters() );
		if(!MyFile.getReplaceWords().equals(""))RepWords.setText( MyFile.getReplaceWords() );
		if(!MyFile.getReplaceCharacters().equals(""))RepChars.setText( MyFile.getReplaceCharacters() );
		IgnoreIllegals.setSelected(  MyFile.IgnoreIllegals() );
		
		// The window is shown only after every field and the selection have been filled in.
		this.setVisible( true );			
	}
	/** 
    * <p>The GUI interface controls are monitored for actionPerformed events.</p>
     **/
	public void actionPerformed(ActionEvent e)
	{
		// Cancelling a chooser returns an empty string, which leaves the previous path in place.
		if("ExWButton".equals(e.getActionCommand())) {
			//exclude words button
			String file = getCFile( "Exclude Words", "exc" );
			if(!file.equals("")) ExWords.setText( file );
		} else if("ExCButton".equals(e.getActionCommand())) {
			//exclude characters button
			String file = getCFile( "Exclude Characters", "exc" );
			if(!file.equals("")) ExChars.setText( file );
		} else if("RepCButton".equals(e.getActionCommand())) {
			//replace characters button
			String file = getCFile( "Replace Characters", "rep" );
			if(!file.equals("")) RepChars.setText( file );
		} else if("RepWButton".equals(e.getActionCommand())) {
			//replace words button
			String file = getCFile( "Replace Words", "rep" );
			if(!file.equals("")) RepWords.setText( file );
		} else if("All Lang".equals(e.getActionCommand())) {
			//select all languages
			int[] lli = new int[Languages.size()];
			for( int i=0 ; i < Languages.size() ; i++ ) lli[i]=i;
			LList.clearSelection();
			LList.setSelectedIndices(lli);
		} else if("IDL".equals(e.getActionCommand())) {
			//identify languages
			MyFile.setIgnoreIllegalCharacters( IgnoreIllegals.isSelected() );
			MyFile.idLanguages( this );
			LList.clearSelection();
			// The identified selection replaces the user's current selection entirely.
			String[] ll = MyFile.getSelectedList();
			int[] lli = new int[ll.length];
			for( int i = 0 ; i < ll.length ; i++ ) {
				lli[i] = Languages.get(ll[i]);
			}
			LList.setSelectedIndices(lli);
		} else if("Apply".equals(e.getActionCommand())) {
			// apply all selections and close window
	        Object[] ll = LList.getSelectedValues();
	        String[] lll = new String[ll.length];
	        for( int i=0; i<ll.length; i++) {
	        	lll[i] = ll[i].toString();
	        }
	        MyFile.setSelected( lll );
			// Every field is written, so a text field the user has emptied clears that setting.
			MyFile.setExcludeWords( ExWords.getText() );
			MyFile.setExcludeCharacters( ExChars.getText() );
			MyFile.setReplaceWords( RepWords.getText() );
			MyFile.setReplaceCharacters( RepChars.getText() );
			MyFile.setIgnoreIllegalCharacters( IgnoreIllegals.isSelected() );
			// The window is disposed only after all values are stored, and it is not reused.
			this.dispose();
		}
	}
	/** 
     * This method supports the user selection of input/output/definition files
    * <p>The method returns the complete path and file name of the selected file.</p>
     * <p>The method represents a generic (common use) display of the
     * JFileChooser dialog box.
     * @param title The String representing the Title displayed on the JFileChooser dialog
     * @param ftype The String representing the file extension type to accept
     * @return String of the file selected by the user
     **/
	public String getCFile( String title, String ftype )
	{
		//open a file choice window
		JFileChooser chooser = new JFileChooser(); //opens the standard file chooser
		// An empty ftype shows the chooser without an extension filter.
		if(! ftype.equals("")) { //if an extension was given
			MyFilter filter = new MyFilter();
			filter.addExtension(ftype);
			chooser.addChoosableFileFilter(filter);
		}
		// The dialog is modal and blocks until the user approves or cancels.
		int returnVal = chooser.showOpenDialog(this);
		
		// Both cancel and error return an empty string, which callers treat as no choice.
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile().getAbsolutePath();  // returns the full path of the selected file
		} else
			return ""; // Empty filename was returned.
	}
}
