/*
 * Reads and writes tab-separated key/value definition tables chosen through a file dialog filtered
 * to the def extension. loadFile turns each line into one Hashtable entry, numbering language
 * keys, and saveFile writes a table back out one entry per line, both in UTF-8. Errors are shown
 * in a dialog over the given Display rather than thrown.
 */
package Zipf;

import GCD.MyFilter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class DefFile
{
	String Filename = "";
	public DefFile(String fn)
	{
		Filename = fn;
	}
	public DefFile()
	{
	}
	public void setFilename( String fn )
	{
		Filename = fn;
	}
	public String getFilename()
	{
		return Filename;
	}	
	/**
	 * Returns the loaded table, an empty table if the dialog is cancelled, or null after a
	 * malformed line or any read error; a line with no tab, including a blank line, counts as
	 * malformed.
	 */
	public Hashtable<String, String> loadFile( Display jf )
	{
		Hashtable<String, String> Definitions = new Hashtable<String,String>();
		String line="";
		JFileChooser chooser = new JFileChooser();
		MyFilter filter = new MyFilter();
		filter.addExtension("def");
		chooser.addChoosableFileFilter(filter);
		int returnVal = chooser.showOpenDialog(jf);
		// Counts language keys across the whole file, so two Eng-Lang lines are stored as
		// Eng-Lang-1 and Eng-Lang-2.
		int lcnt=1;
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			BufferedReader in = null;
			try {
				in = new BufferedReader( new InputStreamReader(new FileInputStream(
						  			 chooser.getSelectedFile().getAbsolutePath()),"UTF8") );
				
				line = in.readLine();
				while(line != null)
				{
					String[] def = line.split("\t" ); // key and value are tab separated
					// Lines whose first field is Filename may hold more than two fields, but every
					// line needs a value.
					if( def.length < 2 || ( def.length > 2 && ! def[0].equals("Filename") ) ) {
						JOptionPane.showMessageDialog( jf, 
						"The application detected an invalid Definition Entry:\n\n"+
						line.replace("\t","     ")+"\n\n"+
						"Process terminated.","Load Definition Error",
						JOptionPane.ERROR_MESSAGE);
						in.close();
						return null;
					} else {
						// language keys are numbered to keep them unique
						if( def[0].endsWith("-Lang") ) {
							def[0] = def[0] + "-" + lcnt;
							lcnt++;
						}
						// For a Filename line with extra fields only the second field is kept; any
						// other repeated key overwrites the earlier value.
						Definitions.put(def[0],def[1]);
						line = in.readLine();
					}
				}
				in.close();
				return Definitions;
			} catch (Exception e) {
				// The reader is closed quietly so the error dialog still appears if closing fails
				// as well.
				try { if( in != null ) in.close(); } catch (Exception c) { }
				JOptionPane.showMessageDialog( jf, 
						"The application is unable to open "+
						chooser.getSelectedFile().getAbsolutePath()+
						" for Definition information input.\n\nProcess terminated.","Load Definition Error",
						JOptionPane.ERROR_MESSAGE);
				return null;
			}
		} else {
			return Definitions;
		}
	}
	/**
	 * Does nothing for a null table; otherwise writes entries in Hashtable enumeration order,
	 * which need not match the order they were loaded in.
	 */
	public void saveFile(Hashtable Definitions, Display jf )
	{
		if( Definitions==null )return;
		JFileChooser chooser = new JFileChooser();
		MyFilter filter = new MyFilter();
		filter.addExtension("def");
		chooser.addChoosableFileFilter(filter);
		int returnVal = chooser.showOpenDialog(jf);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			try {
				BufferedWriter out = new BufferedWriter( new OutputStreamWriter(new FileOutputStream(
			 			  chooser.getSelectedFile().getAbsolutePath()),"UTF8") );

				Enumeration k = Definitions.keys();
				while( k.hasMoreElements() ) {
					String key = k.nextElement().toString();
					String value = (String)Definitions.get(key);
					// A value beginning with File- is written as the whole line with no key in
					// front.
					if( value.startsWith("File-") ) {
						out.write( value );
					} else {
						out.write( key+"\t"+value );
					}
					// Adds a newline only when the value lacks one, so each entry ends with
					// exactly one line break.
					if( ! value.endsWith( "\n" )) 
						out.write( "\n" );
				}
				out.close();
			} catch (Exception e) {
				JOptionPane.showMessageDialog( jf, 
						"The application is unable to open "+
						chooser.getSelectedFile().getAbsolutePath()+
						" for output of the Definition information.\n\nProcess terminated.","Save Definition Error",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			JOptionPane.showMessageDialog( jf, 
					  chooser.getSelectedFile().getAbsolutePath()+" save successful!","Save Definitions",
					  JOptionPane.INFORMATION_MESSAGE);
		
		}
	}

}
