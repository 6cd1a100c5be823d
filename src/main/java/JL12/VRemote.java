/*
 * Keeps a named collection of viewpoints, each a table of string keys to string values, and shows
 * their names in a list inside a small frame that can be hidden. setViewpoint and Load add entries
 * and Delete removes the selected one. Each change rebuilds the list from the table's keys, so
 * list order follows Hashtable enumeration rather than insertion. Save and Load go through DefFile
 * and write each viewpoint as one string of comma-separated key=value pairs. Add and Go To do no
 * work here: their command is stored for getAction, and getViewpoint hands over the selected
 * entry.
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
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class VRemote extends JFrame implements ActionListener
{
	private final int w = 330;
	private final int h = 280;
	private JButton Add;
	private JButton GoTo;
	private JButton Delete;
	private JButton Save;
	private JButton Load;
	private JButton Clear;
	/**
	 * Last command from Add or Go To, either "Add" or "GoTo"; it starts empty and keeps its value
	 * until the next such click or a setAction call.
	 */
	private String Action = "";

	private JList VPList;
	private JScrollPane VPPane;
	/**
	 * Maps a viewpoint name to its key/value table; the list shows only these names, so each
	 * change here is followed by a rebuild of the list.
	 */
	private Hashtable<String, Hashtable<String,String> > Viewpoints = new Hashtable <String, Hashtable<String,String> > ();

	public VRemote()
	{
		this.setResizable(true);
		this.setTitle( "Viewpoint Remote" );
		setBackground(Color.darkGray);
		setForeground(Color.white);

		this.setLocation(new Point(0,0));
		this.setSize( w , h );
		this.setPreferredSize( new Dimension(w,h) );
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		// Grid: the label sits on row 0 and the list on row 1, both across three columns; Add, Go
		// To and Delete share row 2 and Save, Load and Clear share row 3, one column each.
		c.gridx = 0; c.gridy = 0; c.gridwidth = 1; c.anchor = GridBagConstraints.CENTER;
		JPanel jp = new JPanel();
		jp.setPreferredSize( new Dimension(w,h) );
		jp.setSize(w,h);
		jp.setBackground(Color.darkGray);
		jp.setForeground(Color.white);

		c.fill=GridBagConstraints.BOTH;
		jp.setLayout( new GridBagLayout() );

		add( jp );
		JLabel l = new JLabel("Viewpoints");
		l.setForeground(Color.white);
		c.gridwidth = 3;
		c.fill=GridBagConstraints.NONE;
		jp.add( l, c );
		VPList = new JList();
		VPList.setAutoscrolls(true);
		VPList.setBackground(Color.white);
		VPList.setForeground(Color.black);
		VPList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		VPPane = new JScrollPane( VPList );
		VPPane.setPreferredSize( new Dimension(250,120) );
		VPPane.setSize(180,100);
		c.gridy = 1;
		jp.add( VPPane, c );

		Add = new JButton("Add");
		Add.addActionListener(this); Add.setActionCommand("Add");
		c.gridx=0;c.gridwidth=1;c.gridy=2;c.insets=new Insets(2,10,2,10);
		jp.add( Add, c );
		GoTo = new JButton("Go To");
		GoTo.addActionListener(this); GoTo.setActionCommand("GoTo");
		c.gridx=1;
		jp.add( GoTo, c );
		Delete = new JButton("Delete");
		Delete.addActionListener(this); Delete.setActionCommand("Delete");
		c.gridx=2;
		jp.add( Delete, c );

		Save = new JButton("Save");
		Save.addActionListener(this); Save.setActionCommand("Save");
		c.gridx=0;c.gridy=3;
		jp.add( Save, c );
		Load = new JButton("Load");
		Load.addActionListener(this); Load.setActionCommand("Load");
		c.gridx=1;
		jp.add( Load, c );
		Clear = new JButton("Clear");
		Clear.addActionListener(this); Clear.setActionCommand("Clear");
		c.gridx=2;
		jp.add( Clear, c );

		// Closing only hides the frame, so the stored viewpoints survive and flipVis can show it
		// again; the frame also starts hidden.
		this.setDefaultCloseOperation( JFrame.HIDE_ON_CLOSE );
		setVisible(false);
	}

	public String getAction()
	{
		return Action;
	}

	public void setAction( String action )
	{
		Action = action;
	}

	/**
	 * Stores VPVals under Name, replacing any table already held for that name, then rebuilds the
	 * list from every name.
	 */
	public void setViewpoint( String Name, Hashtable<String,String> VPVals )
	{
		int i;

		Viewpoints.put(Name,VPVals);

		// The array is sized from the table before enumerating, so each key fills exactly one
		// slot.
		String flist[] = new String[Viewpoints.size()];
		Enumeration key = Viewpoints.keys();
		i = 0;
		while (key.hasMoreElements()) // for each of them
			flist[i++] = key.nextElement().toString();

		VPList.removeAll();
		VPList.setListData(flist);
	}

	/**
	 * Returns the stored table itself for the selected name, or a new empty table when nothing is
	 * selected or the name is no longer held; with several rows selected, getSelectedValue gives
	 * the first one.
	 */
	public Hashtable<String,String> getViewpoint()
	{
		if (VPList.isSelectionEmpty())
			return new Hashtable<String,String>();

		String idx = (String)(VPList.getSelectedValue());
		if (Viewpoints.containsKey(idx))
			return Viewpoints.get(idx);
		return new Hashtable<String,String>();
	}

	public void actionPerformed( ActionEvent e )
	{
		int i;

		if (e.getActionCommand().equals("Clear")) // empties the displayed list only
		{
			VPList.removeAll();
			String flist[] = new String[0];
			VPList.setListData(flist);
		}
		else
			if (e.getActionCommand().equals("Load")) // if a viewpoint definition file needs to be loaded
			{
				// "Open Input File" dialog box
				JFileChooser chooser = new JFileChooser();
				int returnVal = chooser.showOpenDialog(this);
				if (returnVal != JFileChooser.APPROVE_OPTION)
					return;

				try
				{
					DefFile Vroot = new DefFile(chooser.getSelectedFile().getAbsolutePath());
					// loadFile gives a name-to-encoded-string table; a null result leaves the
					// viewpoints and the list unchanged.
					Hashtable<String,String> Def = Vroot.loadFile(this);

					if (Def != null)
					{
						Enumeration keys = Def.keys();

						while (keys.hasMoreElements())
						{
							String name = keys.nextElement().toString();
							Hashtable<String,String> defs = new Hashtable<String,String>();

							String v = Def.get(name);
							// Splits on ',' and then each piece on '=', so "x=1,y=2" becomes {x=1,
							// y=2}; a piece without '=' throws, the catch below reports it, and
							// viewpoints already put stay loaded.
							String V[] = v.split(",");
							for (i = 0; i < V.length; i++)
							{
								String d[] = V[i].split("=");
								defs.put(d[0],d[1]);
							}

							// Loaded names merge into the current ones, and a name already present
							// is replaced.
							Viewpoints.put(name,defs);
						}

						String flist[] = new String[Viewpoints.size()];
						Enumeration key = Viewpoints.keys();
						i = 0;
						while (key.hasMoreElements()) // for each of them
							flist[i++] = key.nextElement().toString();

						VPList.removeAll();
						VPList.setListData(flist);
					}
				}
				catch (Exception E)
				{
					JOptionPane.showMessageDialog(this, "Invalid Definition found in file.\n\n"+
							chooser.getSelectedFile().getAbsolutePath()+"\n\n"+E.getMessage(),
							"Definition Error Notice", JOptionPane.ERROR_MESSAGE);
				}
			}
			else
				if (e.getActionCommand().equals("Save"))
				{// save the viewpoint definitions
					JFileChooser chooser = new JFileChooser();
					int returnVal = chooser.showSaveDialog(this);
					if (returnVal != JFileChooser.APPROVE_OPTION)
						return;

					// Builds the encoding Load reads back: each viewpoint becomes one string such
					// as "x=1,y=2", with a comma only between pairs because of the hasMoreElements
					// check; keys or values containing ',' or '=' would not split back into the
					// same pairs.
					Enumeration VP = Viewpoints.keys();
					Hashtable<String,String> Defs = new Hashtable<String,String>();
					while (VP.hasMoreElements()) //  keys
					{
						String key = VP.nextElement().toString();
						String def = "";

						Hashtable<String,String> defs = Viewpoints.get(key);
						Enumeration keys = defs.keys();
						while (keys.hasMoreElements())
						{
							String k = keys.nextElement().toString();
							def += k + "=" + defs.get(k);
							if (keys.hasMoreElements())
								def += ",";
						}
						Defs.put(key, def);
					}
					DefFile Vroot = new DefFile(chooser.getSelectedFile().getAbsolutePath());
					Vroot.saveFile(Defs,this);
				} else if (e.getActionCommand().equals("Delete"))
				{ // then delete the selected item.
					if (!VPList.isSelectionEmpty())
					{
						// Only the first selected name is removed, even when several rows are
						// selected.
						String idx = (String)(VPList.getSelectedValue());
						if (Viewpoints.containsKey(idx))
						{
							Viewpoints.remove(idx);

							String flist[] = new String[Viewpoints.size()];
							Enumeration key = Viewpoints.keys();
							i = 0;
							while (key.hasMoreElements()) // for each of them
								flist[i++] = key.nextElement().toString();

							VPList.removeAll();
							VPList.setListData(flist);
						}
					}
				} else // if not refreshing and not loading viewpoints, it must be add or goto, which both mean mainpanel
				{
					setAction( e.getActionCommand() );
				}

	}

	/**
	 * Shows the frame when hidden and hides it when shown.
	 */
	public void flipVis()
	{
		if (isVisible())
			setVisible(false);
		else
			setVisible(true);
	}

}
