/*
 * Reads and writes a map of string keys to string values as a UTF-8 text file with one
 * "key<TAB>value" line per entry. The path lives in FileName and must be set through the
 * constructor or setFileName before loadFile or saveFile; an empty path makes both return at once
 * without touching disk. loadFile returns null after showing an error dialog on the given frame
 * when a line is malformed or the file can't be read. saveFile writes the same layout back, so a
 * saved table reloads unchanged when no key or value holds a tab or newline.
 */
package GCD;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DefFile {
	String					FileName	= "";

	public DefFile( String fn ){
		FileName	= fn;
	}

	public	DefFile( ){}

	public	String	getFileName( ){
		return	FileName;
	}

	public	void	setFileName( String fn ){
		FileName	= fn;
	}

	/*	Function:	loadFile
	 * 	Reads tab separated key/value definitions from the file.
	 */
	public Hashtable<String, String> loadFile( JFrame f ){
		// Null here looks the same to callers as a failed load.
		if ( FileName.equals( "" ) ) return null;
		BufferedReader	in = null;
		try{
			Hashtable<String, String>	defs	= new Hashtable<String, String>();
			in = new BufferedReader( new InputStreamReader(
					                                          new FileInputStream(FileName),"UTF8"
					));
			String	Line = in.readLine();
			while ( Line != null ){
				// Each line must hold exactly one tab. A blank line, a line without a tab or a
				// second tab aborts the whole load; an empty value reads back as empty.
				String[]	kv = Line.split( "\t", -1 );
				if ( kv.length != 2 ){
			                JOptionPane.showMessageDialog( f,
						"Invalid Definition Entry:\n\n "+Line+"\n\nTerminating process.",
						"Load Definition File Error",
						JOptionPane.ERROR_MESSAGE );
					in.close();
					return null;
				}
				// When a key repeats, the later line's value replaces the earlier one.
				defs.put( kv[0], kv[1] );
				Line = in.readLine();
			}
			in.close();
			return defs;
		}catch( Exception e ){
			// Closes quietly so a second failure can't skip the error dialog.
			try{ if ( in != null ) in.close(); }catch( Exception c ){}
                        JOptionPane.showMessageDialog( f,
					"Could not open "+FileName+" for definition input.\n\nTerminating Process",
					"File Addition Error",
					JOptionPane.ERROR_MESSAGE );
			return null;
		}
	}
	public void saveFile( Hashtable<String, String> defs, JFrame f ){
		if ( FileName.equals( "" ) ) return;
		BufferedWriter out = null;
		try {      
			out = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(FileName),
					"UTF8"));
			// Hashtable keys come back in no fixed order, so line order may differ between saves.
			Enumeration k = defs.keys();
			String	key = "";
			String  v	= "";
			while ( k.hasMoreElements() ){
				key = k.nextElement().toString();
				v   = defs.get( key );
				out.write( key+"\t"+v+"\n" );
			}
			// Closing flushes the buffer; without it the file could be left short or empty.
			out.close();
		}catch( Exception e ){
			try{ if ( out != null ) out.close(); }catch( Exception c ){}
                        JOptionPane.showMessageDialog( f,
				"Unable to create output file "+FileName+".\n\nTerminating process.",
				"Save Definition File Error",
				JOptionPane.ERROR_MESSAGE );
		}

	}

}
