/*
 * Window that keeps a set of input data files in a Hashtable of JLData, each keyed by a path
 * string, and lists those keys in a JList. The buttons add files through a chooser, import keys
 * from a definition file, save the keys, reload, remove or clear entries. After any change to the
 * map, the list is rebuilt from the map keys. Other code reads the loaded data through getEdges
 * and getAttributes, and can call normalize to rescale every file.
 */
package JL12;

import GCD.DefFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class IRemote extends JFrame implements ActionListener
{
    private final int w = 480;
    private final int h = 310;
    /**
     * Shows the keys of DataFiles; Remove and Reload use the selected strings to look entries up
     * in the map.
     */
    private JList InputFiles;
    private JScrollPane FilePane;
    private JButton Add,Remove,Save,Load,Clear,Reload;
    /**
     * The checkbox value is read when a JLData is created or reloaded, so toggling it changes
     * nothing for files already loaded.
     */
    private JCheckBox Stats;
    /**
     * Keys are absolute paths from Add, or the keys read from a definition file by Load.
     */
    private Hashtable<String,JLData> DataFiles = new Hashtable<String,JLData>();

    //constructor
    public IRemote()
    {
	//Make the Main Frame
	setResizable(true);
	setTitle("Input Remote");
	setBackground(Color.darkGray);
	setForeground(Color.white);
	setLocation(new Point(0,0));
	// The frame is 10 pixels larger than the inner panel in each direction, 490 by 320 for the
	// panel's 480 by 310.
	setSize(w+10,h+10);
	setPreferredSize(new Dimension(w+10,h+10));
	// Column 0; gridy is increased before each later add, so the label, file list and button panel
	// stack vertically.
	GridBagConstraints ww = new GridBagConstraints();
	ww.insets = new Insets(0,0,0,0);
	ww.gridx=0;ww.gridy=0;ww.gridwidth=1;ww.anchor=GridBagConstraints.CENTER;

	//Make the Opt Area
	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(2,2,2,2);
	c.gridx=0; c.gridy=0; c.gridwidth=1; c.anchor=GridBagConstraints.CENTER;

	//Add the Options Stuff
	JPanel wp = new JPanel();
	wp.setPreferredSize(new Dimension(w,h));
	wp.setSize(w,h);
	wp.setBackground(Color.darkGray);
	wp.setForeground(Color.white);
	wp.setLayout(new GridBagLayout());
	add(wp);


	// Files loaded
	JLabel l = new JLabel("Input Files");
	l.setBackground(Color.darkGray);
	l.setForeground(Color.white);
	wp.add(l,ww);

	//Input file List

	InputFiles = new JList();
	InputFiles.setAutoscrolls(true);
	InputFiles.setBackground(Color.white);
	InputFiles.setForeground(Color.black);
	InputFiles.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	FilePane = new JScrollPane(InputFiles);
	FilePane.setSize(new Dimension(w-20,200));
	FilePane.setPreferredSize(new Dimension(w-20,200));
	ww.gridy++;
	wp.add(FilePane,ww);

	JPanel jp = new JPanel();
	jp.setPreferredSize(new Dimension(w,60));
	jp.setSize(w,60);
	ww.gridy++;
	jp.setBackground(Color.darkGray);
	jp.setForeground(Color.white);
	jp.setLayout(new GridBagLayout());
	wp.add(jp,ww);

	// Buttons
	Add = new JButton("Add");
	Add.addActionListener(this);
	Add.setActionCommand("Add");
	// First row: Add, Remove, Reload and the checkbox at gridx 0 to 3.
	c.gridx=0;c.gridy=0;
	jp.add(Add,c);

	Remove = new JButton("Remove");
	Remove.addActionListener(this);
	Remove.setActionCommand("Remove");
	c.gridx++;
	jp.add(Remove,c);

	Reload = new JButton("Reload");
	Reload.addActionListener(this);
	Reload.setActionCommand("Reload");
	c.gridx++;
	jp.add(Reload,c);

	Stats = new JCheckBox("Generate Statistics");
	Stats.setSelected(false);
	Stats.setForeground(Color.white);
	Stats.setBackground(Color.darkGray);
	c.gridx++;
	jp.add(Stats,c);

	Save = new JButton("Save");
	Save.addActionListener(this);
	Save.setActionCommand("Save");
	// Starts the second row, Save, Load and Clear All, back at column 0.
	c.gridx=0;c.gridy++;
	jp.add(Save,c);

	Load = new JButton("Load");
	Load.addActionListener(this);
	Load.setActionCommand("Load");
	c.gridx++;
	jp.add(Load,c);

	Clear = new JButton("Clear All");
	Clear.addActionListener(this);
	Clear.setActionCommand("Clear All");
	c.gridx++;
	jp.add(Clear,c);

	//Main Vis
	setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	setVisible(false);
    }
    /**
     * Returns true at the first file whose data reports loaded; an empty map, or no loaded file,
     * gives false.
     */
    public boolean hasData()
    {
	if(DataFiles.isEmpty()){return false;}
	Enumeration keys = DataFiles.keys();
	JLData d = null;
	while(keys.hasMoreElements())
	{
	    d = DataFiles.get(keys.nextElement());
	    if(d.isLoaded()){return true;}
	}
	return false;
    }
    /**
     * Applies wSize to coordinates and rSize to sizes for every file in the map, whether or not it
     * is loaded.
     */
    public void normalize(double wSize, double rSize)
    {
	Enumeration keys = DataFiles.keys();
	JLData data = null;
	while(keys.hasMoreElements())
	{
	    data = DataFiles.get(keys.nextElement());
	    data.normalizeCRD(wSize);
	    data.normalizeSize(rSize);
	}
    }



    //listener for the buttons
    public void actionPerformed(ActionEvent e)
    {
	if(e.getActionCommand().equals("Load"))
	{
	    JFileChooser chooser = new JFileChooser();
	    int returnVal = chooser.showOpenDialog(this);
	    if(returnVal != JFileChooser.APPROVE_OPTION){return;}
	    try
	    {
		// Only the keys of the returned table are used. Any exception from reading the definition
		// or from creating a JLData goes to the error dialog below.
		Hashtable<String,String> Def = (new DefFile(chooser.getSelectedFile().getAbsolutePath())).loadFile(this);
		if(Def !=null)
		{
		    Enumeration keys = Def.keys();
		    while(keys.hasMoreElements())
		    {
			String key = keys.nextElement().toString();
			// Keys already present are skipped, so their existing JLData and loaded data stay as
			// they were.
			if(!DataFiles.containsKey(key))
			{
			    DataFiles.put(key,new JLData(key,Stats.isSelected()));
			}
		    }
		    // The array is sized to the map and filled in Hashtable enumeration order, so the list
		    // order need not match the order files were added.
		    String[] flist = new String[DataFiles.size()];
		    Enumeration key = DataFiles.keys();
		    int i=0;
		    while(key.hasMoreElements()){flist[i] = key.nextElement().toString(); i++;}
		    InputFiles.removeAll();
		    InputFiles.setListData(flist);
		}
	    }
	    catch(Exception E)
	    {
		//Need a small little message box to report an invalid rule
		JOptionPane.showMessageDialog(this,"Invalid Input Definition found in file.\n\n"+
					      chooser.getSelectedFile().getAbsolutePath()+"\n\n"+E.getMessage(),
					      "Definition Error Notice", JOptionPane.ERROR_MESSAGE);
	    }
	}
	else if(e.getActionCommand().equals("Save"))
	{
	    JFileChooser chooser = new JFileChooser();
	    // The target file is picked with an open dialog.
	    int returnVal = chooser.showOpenDialog(this);
	    if(returnVal != JFileChooser.APPROVE_OPTION){return;}
	    Hashtable<String,String> Defs = new Hashtable<String,String>();
	    Enumeration keys = DataFiles.keys();
	    // Each key is stored with "-" as its value; Load reads only the keys, so only the file set
	    // is kept.
	    while(keys.hasMoreElements()){Defs.put(keys.nextElement().toString(),"-");}

	    DefFile DF = new DefFile(chooser.getSelectedFile().getAbsolutePath());
	    DF.saveFile(Defs, this);
	}
	else if(e.getActionCommand().equals("Reload"))
	{
	    // Each selected file has its loaded flag cleared before loadData is called. A load error
	    // shows a dialog for that file, and the loop goes on with the next one.
	    Object[] keys = InputFiles.getSelectedValues();
	    JLData d = null;
	    for(int i=0; i<keys.length; i++)
	    {
		d = DataFiles.get(keys[i].toString());
		d.setLoaded(false);
		try                     {d.loadData(this.Stats.isSelected());}
		catch(IOException E)    {JOptionPane.showMessageDialog(this,"Unable to load the selected file:\n\n"+E.getMessage(),"File Load Error", JOptionPane.ERROR_MESSAGE);}
		catch(NumberFormatException E)  {JOptionPane.showMessageDialog(this,"Unable to load the selected file:\n\n"+E.getMessage(),"File Load Error", JOptionPane.ERROR_MESSAGE);}
	    }
	}
	else if(e.getActionCommand().equals("Clear All"))
	{
	    // Empties the map and shows an empty list, so hasData returns false afterwards.
	    DataFiles.clear();
	    InputFiles.removeAll();
	    InputFiles.setListData(new String[0]);
	}
	else if(e.getActionCommand().equals("Remove"))
	{
	    // Entries are removed by the displayed key string; the list is then rebuilt from what
	    // remains.
	    Object[] keys = InputFiles.getSelectedValues();
	    for(int i=0; i<keys.length; i++)
	    {
		DataFiles.remove(keys[i].toString());
	    }

	    String[] flist = new String[DataFiles.size()];
	    Enumeration key = DataFiles.keys();
	    int i=0;
	    while(key.hasMoreElements()){flist[i] = key.nextElement().toString(); i++;}
	    InputFiles.removeAll();
	    InputFiles.setListData(flist);
	}
	else if(e.getActionCommand().equals("Add"))
	{
	    JFileChooser chooser = new JFileChooser();
	    // Several files can be picked at once; each becomes its own entry keyed by its absolute
	    // path.
	    chooser.setMultiSelectionEnabled(true);
	    int returnVal = chooser.showOpenDialog(this);
	    if(returnVal != JFileChooser.APPROVE_OPTION){return;}
	    try
	    {
		File[] list = chooser.getSelectedFiles();

		for(int f=0; f<list.length; f++)
		{
		    // A path already in the map is not loaded again; use Reload for that.
		    if(!DataFiles.containsKey(list[f].getAbsolutePath()))
		    {
			// A failing file jumps to the catch below: files added before it stay in the map, and
			// the finally block shows them.
			DataFiles.put(list[f].getAbsolutePath(),new JLData(list[f].getAbsolutePath(),Stats.isSelected()));
		    }
		}
	    }
	    catch(IOException E){JOptionPane.showMessageDialog(this,"Unable to load the selected file:\n\n"+E.getMessage(),"File Load Error", JOptionPane.ERROR_MESSAGE);}
	    catch(NumberFormatException E){JOptionPane.showMessageDialog(this,"Unable to load the selected file:\n\n"+E.getMessage(),"File Load Error", JOptionPane.ERROR_MESSAGE);}
	    finally
	    {
		String[] flist = new String[DataFiles.size()];
		Enumeration key = DataFiles.keys();
		int i=0;
		while(key.hasMoreElements()){flist[i] = key.nextElement().toString(); i++;}
		InputFiles.removeAll();
		InputFiles.setListData(flist);
	    }
	}
    }

    //interface
    public ArrayList<Hashtable<Integer,Hashtable<Integer,Double>>> getEdges()
    {
	// One table per file, in map enumeration order; with no files the list is empty, not null.
	// getAttributes walks the map the same way, so while the map is unchanged, index i in both
	// lists refers to the same file.
	ArrayList<Hashtable<Integer,Hashtable<Integer,Double>>> EL = new ArrayList<Hashtable<Integer,Hashtable<Integer,Double>>>();
	if(!DataFiles.isEmpty())
	{
	    Enumeration keys = DataFiles.keys();
	    JLData data = null;
	    while(keys.hasMoreElements())
	    {
		data = DataFiles.get(keys.nextElement());
		EL.add(data.getEdges());
	    }
	    return EL;
	}
	return EL;
    }
    public ArrayList<Hashtable<Integer,Hashtable<String,String>>> getAttributes()
    {
	ArrayList<Hashtable<Integer,Hashtable<String,String>>> AL = new ArrayList<Hashtable<Integer,Hashtable<String,String>>>();
	if(!DataFiles.isEmpty())
	{
	    Enumeration keys = DataFiles.keys();
	    JLData data = null;
	    while(keys.hasMoreElements())
	    {
		data = DataFiles.get(keys.nextElement());
		AL.add(data.getAttributes());
	    }
	    return AL;
	}
	return AL;
    }
    /**
     * Toggles visibility; closing the window only hides it, so the same state remains for the next
     * toggle.
     */
    public void flipVis(){ if(isVisible()){setVisible(false);} else{setVisible(true);} }
}
