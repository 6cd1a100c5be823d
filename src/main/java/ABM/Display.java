/*
 * Builds a fixed-size Swing window where the user picks an agent size, a connection matrix file,
 * an age matrix file and an output directory, then starts a simulation run. The constructor lays
 * out the controls and registers the frame itself as the listener, so every button and menu item
 * lands in actionPerformed, which dispatches on the action command string. Processing reads the
 * tab-separated connection matrix and ranks agents by the mean 1-based index of their linked
 * partners. It then reads the age matrix with its header of names, opens a numbered output file
 * and passes all of it to a Process object that is started. Definitions can be saved to and loaded
 * from a file through DefFile as four key-value pairs.
 */
package ABM;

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
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Display extends JFrame implements ActionListener, ChangeListener
{
	/**
	 * The main menu bar.
	 */
	private JMenuBar menuBar;
	
	/**
	 * The application background color.
	 */
	private Color BGColor;
	
	/**
	 * The application foreground color.
	 */
	private Color FGColor;
	
	/**
	 * Slider for agent size, limited to 1 through 100; its value is passed to Process and saved
	 * under the AgentSz key.
	 */
	private JSlider AgentSz;
	/**
	 * Shows the slider's current number; stateChanged keeps it in step.
	 */
	private JLabel AgentSize;
	private JButton Process;
	private JButton cBrowse;
	private JButton oBrowse;
	private JButton aBrowse;
	/**
	 * Path fields are read as typed when processing, so a path entered by hand works the same as
	 * one chosen with Browse.
	 */
	private JTextField ConnectionMatrix;
	private JTextField ODir;
	private JTextField AgeMatrix;
	/**
	 * Window title, also reused in the About dialog and passed to Process.
	 */
	private String Title;
	/**
	 * Number for the next output file name. It lives only in this window, so each launch starts
	 * again at 1, and FileOutputStream replaces any existing file of that name.
	 */
	private int fCnt = 1;
	
	/**
	 * Width and Height size both the frame and the panel; the frame is not resizable, so the
	 * layout must fit in them.
	 */
	public Display(Color bg, Color fg, String title, int Width, int Height)
	{
		Title = title;
		BGColor = bg;
		FGColor = fg;
		
		// One constraints object is reused for every cell; each add copies its current values, so
		// changing gridx, gridy or anchor afterwards only affects later components.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2,2,2,2);
		
		setBackground(BGColor);
		setForeground(FGColor);
		setName("MW");
		setTitle(Title);
		setResizable(false);
		setSize(new Dimension(Width,Height));
		setLocation(new Point(50,50));
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		createMenu();
		
		JPanel mp = new JPanel();
		mp.setSize(Width,Height);
		mp.setBackground(BGColor);
		mp.setForeground(FGColor);
		mp.setLayout(new GridBagLayout());
		
		add(mp);
		
		c.gridx = 0;
		// gridy starts as GridBagConstraints.RELATIVE, which is -1, so this increment puts the
		// first row at 0; the rows then run 0 to 3 and the Process button sits on row 4.
		c.gridy++;
		// Labels are anchored EAST toward their field and Browse buttons WEST toward theirs, which
		// is why the anchor is switched before each add.
		c.anchor = GridBagConstraints.EAST;
		JLabel l = new JLabel("Agent Size");
		l.setBackground(BGColor);
		l.setForeground(FGColor);
		mp.add(l,c);
		
		AgentSz = new JSlider();
		AgentSz.setMaximum(100);
		AgentSz.setMinimum(1);
		AgentSz.setPreferredSize(new Dimension(300,10));
		AgentSz.setBackground(BGColor);
		AgentSz.setName("AgentSz");
		AgentSz.addChangeListener(this);
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		mp.add(AgentSz,c);
		
		// Created from the slider's value before the final setValue in this constructor; that call
		// fires stateChanged, which rewrites this label to 4.
		AgentSize = new JLabel(String.valueOf(AgentSz.getValue()));
		AgentSize.setForeground(FGColor);
		c.gridx = 2;
		mp.add(AgentSize,c);
		c.anchor = GridBagConstraints.EAST;
		
		c.gridy++;
		c.gridx = 0;
		l = new JLabel("Connection Matrix");
		l.setBackground(BGColor);
		l.setForeground(FGColor);
		mp.add(l,c);
		
		c.gridx++;
		ConnectionMatrix = new JTextField();
		ConnectionMatrix.setPreferredSize(new Dimension(300,20));
		ConnectionMatrix.setBackground(Color.white);
		ConnectionMatrix.setForeground(FGColor);
		ConnectionMatrix.setSize(new Dimension(300,20));
		mp.add(ConnectionMatrix,c);
		c.anchor = GridBagConstraints.WEST;
		
		c.gridx++;
		cBrowse = new JButton();
		cBrowse.setBackground(Color.gray.brighter());
		cBrowse.setForeground(FGColor);
		cBrowse.setText("Browse");
		cBrowse.setSize(20,10);
		cBrowse.addActionListener(this);
		cBrowse.setActionCommand("cBrowse");
		mp.add(cBrowse,c);
		c.anchor = GridBagConstraints.EAST;
		
		c.gridy++;
		c.gridx = 0;
		l = new JLabel("Age Matrix");
		l.setBackground(BGColor);
		l.setForeground(FGColor);
		mp.add(l,c);
		
		c.gridx++;
		AgeMatrix = new JTextField();
		AgeMatrix.setPreferredSize(new Dimension(300,20));
		AgeMatrix.setBackground(Color.white);
		AgeMatrix.setForeground(FGColor);
		AgeMatrix.setSize(new Dimension(300,20));
		mp.add(AgeMatrix,c);
		c.anchor = GridBagConstraints.WEST;
		
		c.gridx++;
		aBrowse = new JButton();
		aBrowse.setBackground(Color.gray.brighter());
		aBrowse.setForeground(FGColor);
		aBrowse.setText("Browse");
		aBrowse.setSize(20,10);
		aBrowse.addActionListener(this);
		aBrowse.setActionCommand("aBrowse");
		mp.add(aBrowse,c);
		c.anchor = GridBagConstraints.EAST;
		
		c.gridy++;
		c.gridx = 0;
		l = new JLabel("Output Directory");
		l.setBackground(BGColor);
		l.setForeground(FGColor);
		mp.add(l,c);
		
		c.gridx++;
		ODir = new JTextField();
		ODir.setPreferredSize(new Dimension(300,20));
		ODir.setBackground(Color.white);
		ODir.setForeground(FGColor);
		ODir.setSize(new Dimension(300,20));
		mp.add(ODir,c);
		c.anchor = GridBagConstraints.WEST;
		
		c.gridx++;
		oBrowse = new JButton();
		oBrowse.setBackground(Color.gray.brighter());
		oBrowse.setForeground(FGColor);
		oBrowse.setText("Browse");
		oBrowse.setSize(20,10);
		oBrowse.addActionListener(this);
		oBrowse.setActionCommand("oBrowse");
		mp.add(oBrowse,c);
		
		c.gridx = 0;
		c.anchor = GridBagConstraints.CENTER;
		// Spans all three columns so the button centres under the rows above.
		c.gridwidth = 3;
		c.gridy++;
		Process = new JButton();
		Process.setBackground(Color.gray.brighter());
		Process.setForeground(FGColor);
		Process.setText("Process");
		Process.setSize(20,10);
		Process.addActionListener(this);
		Process.setActionCommand("Process");
		mp.add(Process,c);
		
		// The frame is shown before the slider is set to 4, so the label update goes through the
		// listener on the visible window.
		this.setVisible(true);
		AgentSz.setValue(4);
	}
	
	/**
	 * Each item's action command is one of the strings actionPerformed compares against, so
	 * renaming a command here needs the same change there.
	 */
	private void createMenu()
	{
		menuBar = new JMenuBar();
		
		//Build the File menu.
		JMenu menu = new JMenu("File");
		menu.getAccessibleContext().setAccessibleDescription(
				"Contains options for saving, loading and clearing this display.");
		menuBar.add(menu);
		
		//A group of JMenuItems
		JMenuItem menuItem = new JMenuItem("Save File Definitions",KeyEvent.VK_S);
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Save the current definition information into a file for re-use.");
		menuItem.setActionCommand("Save Def");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		
		menuItem = new JMenuItem("Clear File Definitions",KeyEvent.VK_C);
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Clear definitions and reset to default values.");
		menuItem.setActionCommand("Clear Def");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		
		menuItem = new JMenuItem("Load File Definitions",KeyEvent.VK_L);
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Load definitions from a file.");
		menuItem.setActionCommand("Load Def");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		
		menu.addSeparator();
		
		menuItem = new JMenuItem("Exit",KeyEvent.VK_E);
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Exit the application.");
		menuItem.setActionCommand("Exit");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		
		//Build the Help menu.
		menu = new JMenu("Help");
		menu.getAccessibleContext().setAccessibleDescription(
				"Contains helpful information about the application.");
		menuBar.add(menu);
		
		//A group of JMenuItems
		menuItem = new JMenuItem("About the Application");
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Find out about the Author and Version information regarding this application.");
		menuItem.setActionCommand("Help-About");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menu.add(menuItem);
		
		menu.addSeparator();
		
		menuItem = new JMenuItem("What are the Outputs?");
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Brief description of the application output files.");
		menuItem.setActionCommand("Help-Outputs");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		
		menuItem = new JMenuItem("What are the Definitions?");
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Brief description of the application definition parameters.");
		menuItem.setActionCommand("Help-Definitions");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		
		this.setJMenuBar(menuBar);
	}
	
	public void stateChanged(ChangeEvent e)
	{
		// Only the slider registers this listener, but the source check keeps any other change
		// source from rewriting the label.
		if (e.getSource() == AgentSz)
			AgentSize.setText(String.valueOf(AgentSz.getValue()));
	}
	
	/**
	 * Each branch compares a fixed command string, so a command that matches no branch does
	 * nothing.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if ("Load Def".equals(e.getActionCommand()))
		{/*Opens a file chooser dialog and loads a definitions file*/
			JFileChooser chooser = new JFileChooser();
			int returnVal = chooser.showOpenDialog(this);
			if(returnVal != JFileChooser.APPROVE_OPTION)
		    	return;
			
			// DefFile is given the chosen path and this frame; a null table ends the load with the
			// fields unchanged.
			Hashtable<String,String> defs = new DefFile(chooser.getSelectedFile().getAbsolutePath()).loadFile(this);
			if (defs == null) return;
			
			String k, v;
			// Hashtable key order is not fixed, so when an unknown key stops the load, fields set
			// from keys enumerated before it keep their new values and the rest stay as they were.
			Enumeration<String> keys = defs.keys();
			
			while(keys.hasMoreElements())
			{
				k = keys.nextElement();
				v = defs.get(k);
				
				if (k.equals("ConnectionMatrix"))
					ConnectionMatrix.setText(v);
				else if (k.equals("ODir"))
					ODir.setText(v);
				else if (k.equals("AgeMatrix"))
					AgeMatrix.setText(v);
				else if (k.equals("AgentSz"))
					AgentSz.setValue(Integer.valueOf(v));
				else
				{
					JOptionPane.showMessageDialog(this,"Invalid Definition Key " + k + ".\n\nTerminating process.", "Definition Entry Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}
		else if ("oBrowse".equals(e.getActionCommand()))
		{/*Opens File Chooser Dialog for the output directory.*/
			JFileChooser chooser = new JFileChooser();
			// Directories only, so the absolute path written to ODir names a folder.
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		    
			int returnVal = chooser.showOpenDialog(this);
		    if(returnVal != JFileChooser.APPROVE_OPTION)
		    	return;
		    
		    ODir.setText(chooser.getSelectedFile().getAbsolutePath());
		}
		else if ("cBrowse".equals(e.getActionCommand()))
		{/*Opens File Chooser Dialog for the connection matrix file.*/
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		    
			int returnVal = chooser.showOpenDialog(this);
		    if(returnVal != JFileChooser.APPROVE_OPTION)
		    	return;
		    
		    ConnectionMatrix.setText(chooser.getSelectedFile().getAbsolutePath());
		}
		else if ("aBrowse".equals(e.getActionCommand()))
		{/*Opens File Chooser Dialog for the age matrix file.*/
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		    
			int returnVal = chooser.showOpenDialog(this);
		    if(returnVal != JFileChooser.APPROVE_OPTION)
		    	return;
		    
		    AgeMatrix.setText(chooser.getSelectedFile().getAbsolutePath());
		}
		
		else if ("Process".equals(e.getActionCommand()))
		{
			BufferedReader in = null;
			try
			{
				// AgentVol stays 0 until the first line is read; it then fixes the column count
				// every later row must match.
				int AgentVol = 0;
				double[][] mx = new double[0][0];
				String line = "";
				int[] AgentOrder = new int[0];
				
				// An empty path skips to the error dialog at the end of this branch.
				if (ConnectionMatrix.getText().compareTo("") != 0)
				{
					in = new BufferedReader(new InputStreamReader(new FileInputStream(ConnectionMatrix.getText()),"UTF8"));
					String[] row;
					int col;
					int[][] idx = new int[0][0];
					int rCnt = 0;
					line = in.readLine();
					while(line != null)
					{
						row = line.split("\t");
						if (AgentVol == 0)//The first row sets the agent volume.
						{
							AgentVol = row.length;
							mx = new double[AgentVol][AgentVol];
							idx = new int[AgentVol][2];
							AgentOrder = new int[AgentVol];
						}
						else if (AgentVol != row.length)//&& line size doesn't match the file's 1st line size then 
							throw new Exception("Row sizes do not match in input file.");
						
						for(col = 0; col < row.length; col++)
						{
						    // Each cell is parsed as a Double; text that is not a number throws
						    // NumberFormatException, which the catch block turns into an error
						    // dialog.
						    if (Double.valueOf(row[col]).compareTo(0.0) < 0 || Double.valueOf(row[col]).compareTo(1.0) > 0)
						    	throw new Exception("Probability Value (" + row[col] + ") must satisfy 0.0 <= X <= 1.0");
						    
							mx[rCnt][col] = Double.valueOf(row[col]);
							// idx[a][0] sums the 1-based indices of every agent linked to a by a
							// positive weight in either direction, and idx[a][1] counts those
							// links. For row 0 = 0, 0.5, 0.2: col 1 adds 2 to idx[0][0] and 1 to
							// idx[1][0]; col 2 adds 3 to idx[0][0] and 1 to idx[2][0], so agent 0
							// ends with sum 5 over 2 links. A positive diagonal cell adds to the
							// same agent twice.
							if (mx[rCnt][col] > 0)
							{
								idx[rCnt][0] += col + 1;
								idx[rCnt][1]++;
								idx[col][0] += rCnt + 1;
								idx[col][1]++;
							}
						}
						
						line = in.readLine();
						// mx has AgentVol rows, so the file must have no more lines than columns;
						// an extra line indexes past the array and ends in the catch block.
						rCnt++;
					}
					in.close();
					Double meanIDX;
					Hashtable<Double,ArrayList<Integer>> agentOrder = new Hashtable<Double,ArrayList<Integer>>();//Maintain the order of influence mappings.
					for(int i = 0; i < AgentVol; i++)
					{
						// Mean partner index, 5 / 2 = 2.5 for agent 0 above. An agent with no
						// positive links gives 0.0 / 0.0, which is NaN; Double.equals treats NaN
						// keys as equal, so all such agents share one group.
						meanIDX = (double) idx[i][0]/(double) idx[i][1];
						
						// Agents with the same mean share one list, kept in ascending agent index
						// because i rises.
						if (agentOrder.containsKey(meanIDX))
						{
							ArrayList<Integer> MXI = agentOrder.get(meanIDX);
							MXI.add(i);
							agentOrder.put(meanIDX, MXI);
						}
						else
						{
							ArrayList<Integer> MXI = new ArrayList<Integer>();
							MXI.add(i);
							agentOrder.put(meanIDX, MXI);
						}
					}
					ArrayList<Double> keyList = new ArrayList<Double>(agentOrder.keySet());
					// Ascending sort of the distinct means; Double ordering places NaN above every
					// number.
					Collections.sort(keyList); Double[] r = new Double[keyList.size()]; keyList.toArray(r);
					
					int cnt = 0;
					// Walking the sorted keys backwards fills AgentOrder from the highest mean to
					// the lowest. If only row 0 above has weights, agents 1 and 2 both get mean
					// 1.0, so the order is 0, 1, 2: ties stay in index order and NaN agents come
					// first.
					for(int i = r.length-1; i >= 0; i--)
					{
						ArrayList<Integer> MXI = agentOrder.get(r[i]);
						for(int j = 0; j < MXI.size(); j++)
						{
							AgentOrder[cnt] = MXI.get(j);
							cnt++;
						}
					}
					Double[] drow;
					Hashtable<Integer,String> Names = new Hashtable<Integer,String>();
					Hashtable<Integer,Double[]> Ages = new Hashtable<Integer,Double[]>();
					
					// The age file is checked only after the connection file has been fully read
					// and ranked.
					if (AgeMatrix.getText().compareTo("") == 0)
						throw new Exception("You must specify an Age Matrix input file.");
					
					in = new BufferedReader(new InputStreamReader(new FileInputStream(AgeMatrix.getText()),"UTF8"));
					line = in.readLine();//First row in the input file holds the agent names.
					int i = 0;
					// The header needs exactly one name per agent; Names maps column index to
					// name.
					row = line.split("\t");
					if (AgentVol != row.length)
						throw new Exception("Age matrix Agent Name volume mismatch with Connection matrix agent volume.");
					
					for(col = 0; col < row.length; col++)
					{
						Names.put(col, row[col]);
					}
					
					line = in.readLine();
					while(line != null)
					{
						// Each later line is one age row with one weight per agent in 0.0 to 2.0;
						// Ages keys them 0, 1, 2 in line order after the header, and the number of
						// such rows is not limited.
						row = line.split("\t");
						if (AgentVol != row.length)
							throw new Exception("Age matrix data mismatch with Connection matrix agent volume.");
						
						drow = new Double[AgentVol];
						for(col = 0; col < row.length; col++)
						{
						    if (Double.valueOf(row[col]).compareTo(0.0) < 0 || Double.valueOf(row[col]).compareTo(2.0) > 0)
						    	throw new Exception("Age Weight Value (" + row[col] + ") must satisfy 0.0 <= X <= 2.0");
							
						    drow[col] = Double.valueOf(row[col]);
						}
						Ages.put(i, drow);
						
						line = in.readLine();
						i++;
					}
					in.close();
					
					//Prepare Output
					BufferedWriter out;
					if (ODir.getText().compareTo("") == 0)
						throw new Exception("You must specify an Output Directory for the ABIF.output file.");
					
					// Builds ODir + "/ABM_" + fCnt + ".out", for example ABM_1.out on the first
					// run. fCnt advances even if opening the file fails.
					String FileName = ODir.getText() + "/ABM_" + fCnt + ".out";
					fCnt++;
					// OutputStreamWriter without a charset uses the platform default encoding, and
					// this method does not close the writer after passing it on.
					out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
								
					// Process receives the ranked order, volume, slider value, matrix, colours,
					// ages, names and writer; this handler does nothing further after start.
					Process rts = new Process(this,Title,AgentOrder,AgentVol,AgentSz.getValue(),mx,BGColor,FGColor,Ages,Names,out);
					rts.start();
				}
				else
					JOptionPane.showMessageDialog(this,"You must specify a Connection Matrix input file.", "Process Definition Error", JOptionPane.ERROR_MESSAGE);
			}catch(Exception x)
			{
				// Closes whichever reader was open when the failure happened; a close error is
				// ignored so the original message is the one shown.
				try { if (in != null) in.close(); } catch (Exception c) {}
				x.printStackTrace();
				JOptionPane.showMessageDialog(this,x.getMessage(), "Processing Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		
		else if ("Save Def".equals(e.getActionCommand()))
		{//Opens a dialog box and saves a definitions file.
			// The same four keys the load branch accepts are written, so a saved file reloads
			// without the invalid-key error.
			JFileChooser chooser = new JFileChooser();
			int returnVal = chooser.showOpenDialog(this);
			if(returnVal != JFileChooser.APPROVE_OPTION) return;
			
			Hashtable<String,String> allDefs = new Hashtable<String,String>();
			allDefs.put("ConnectionMatrix", ConnectionMatrix.getText());
			allDefs.put("AgeMatrix", AgeMatrix.getText());
			allDefs.put("ODir", ODir.getText());
			allDefs.put("AgentSz", String.valueOf(AgentSz.getValue()));
			
			new DefFile(chooser.getSelectedFile().getAbsolutePath()).saveFile(allDefs, this);
		}
		else if ("Clear Def".equals(e.getActionCommand()))
		{//Resets all definitions.
			// 4 is the same starting size the constructor sets.
			AgentSz.setValue(4);
			ConnectionMatrix.setText("");
			ODir.setText("");
			AgeMatrix.setText("");
		}
		else if ("Exit".equals(e.getActionCommand()))
		{
			// Ends the JVM at once, the same outcome as closing the window under EXIT_ON_CLOSE.
			System.exit(0);
		}
		else if ("Help-About".equals(e.getActionCommand()))
		{//help.about.dialog
			JOptionPane.showMessageDialog(this,Title + " is an application that simulates information distribution over time.\n"
			+ "The saturation rate and percentage can be tested by "
			+ "providing a connection matrix (weights)\nand a message age matrix (weights).",
			"Help - About " + Title, JOptionPane.INFORMATION_MESSAGE);
		}
		else if ("Help-Outputs".equals(e.getActionCommand()))
		{
			JOptionPane.showMessageDialog(this,"Visual outputs include a saturation rate, message activity rate\n"
			+ "and a log of connections during the trial.",
			"Help - Output Data", JOptionPane.INFORMATION_MESSAGE);
		}
		else if ("Help-Definitions".equals(e.getActionCommand()))
		{
			JOptionPane.showMessageDialog(this,"Definitions store parameters for the simulation including,\n"
			+ "but not limited to, the location of input and output files.",
			"Help - Definitions", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	public static void main(String[] args)
	{
		// Opens a fixed 560 by 200 window that cannot be resized. Closing it exits the JVM.
		new Display(new Color(140,155,216),new Color(15,10,75),"Agent Based Information Distribution Model",560,200);
	}
}
