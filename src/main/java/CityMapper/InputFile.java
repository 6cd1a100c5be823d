package CityMapper;

import GCD.GeoDistance;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/*****************************************************************************************
 *
 * 	This class represents an instance of an input file.
 * 
 * 	The input file is read line by line, each line holding tab delimited
 * 	fields: the label first, followed by the latitude and longitude either
 * 	as decimal value and direction (5 fields in total) or as degrees,
 * 	minutes, seconds and direction (9 fields in total).
 * 	
 * 	This class handles loading of the data file contents, creation of the 
 * 	output file and setting and retrieval of the parameters for this instance.
 */

public class InputFile {

	private String FileName = "";
	private String FilePath = "";
	private String Encoding = "";
	private boolean isDecimal = false;

	public InputFile(
			String Name
			,String Path) {

		 this.FileName = Name;
		 this.FilePath = Path;

	}

	public InputFile() {

	}

	public String getFileName() { return FileName; }
	public String getFilePath() { return FilePath; }
	public boolean isDecimal() { return isDecimal; }
	public String getEncoding() { return Encoding; }

	public void setFileName(String name) { FileName = name; }
	public void setFilePath(String path) { FilePath = path; }
	public void setDecimal(boolean decimal) { isDecimal = decimal; }
	public void setEncoding(String encoding) { Encoding = encoding; }


	/**
	 * Attempts to open this file and create a Hashtable with the Key being
	 * the Label text for the map point and the value being a double[] with
	 * two elements: (1) Latitude in radians (2) Longitude in radians
	 * 
	 * Processing stops at the first invalid line.
	 * 
	 * @param window
	 */
	public Hashtable<String, double[]> loadFileContents(JFrame window) {

		Hashtable<String, double[]> Contents = new Hashtable<String, double[]>();
		BufferedReader in = null;
		
		try {
			/*
			 * Read in the File Contents and create the structure required.
			 * Each line is verified at this point.
			 */
			// "ASCII", "Unicode" (UTF-16) and "UTF8" are read as named. Any other value reads with
			// the platform default charset.
			if (Encoding.equals("ASCII") || Encoding.equals("Unicode")) {

				in = new BufferedReader(
						new InputStreamReader(
								new FileInputStream(FilePath),Encoding));

			} else if (Encoding.equals("UTF8")) {

				in = new BufferedReader(
						new InputStreamReader(
								new FileInputStream(FilePath),"UTF8"));
			} else {

				in = new BufferedReader(new InputStreamReader(new FileInputStream(FilePath)));
			}

	        String line = in.readLine();
	        int lcnt = 0;
	        while (line != null) {

	        	lcnt++;
	        	// String.split drops trailing empty strings, so a line ending in blank tab fields
	        	// has fewer fields than tabs and fails the count check below.
	        	String[] data = line.split("\t");
				double[] latlon = new double[2];

				// Decimal lines are label, lat, dir, lon, dir (5 fields). DMS lines are label, lat
				// d, m, s, dir, lon d, m, s, dir (9 fields). Any other count stops the whole load.
				if (
						(isDecimal && data.length != 5)
						|| (!isDecimal && data.length != 9)
				) {

					JOptionPane.showMessageDialog(
							window
							,"Invalid Entry at line " + lcnt + "\n\n" + line + "\n\nTerminating process."
							,"Load File Contents Error"
							,JOptionPane.ERROR_MESSAGE);

					// The reader is closed before the early return. The caller gets null, not the
					// lines read so far.
					in.close();
					return null;
				}

				if (isDecimal) {

					// The direction multiplier is applied to decimal degrees before the conversion
					// to radians, so the stored value carries the sign.
					double mult = new GeoDistance().dirToMultiplier(data[2]);
					latlon[0] = new GeoDistance().decimalToRad(Double.valueOf(data[1]) * mult);

					mult = new GeoDistance().dirToMultiplier(data[4]);
					latlon[1] = new GeoDistance().decimalToRad(Double.valueOf(data[3]) * mult);

				} else {

					// The latitude direction is field 4 and the longitude parts are fields 5 to 7,
					// so the two halves are not symmetric with the decimal layout.
					double mult = new GeoDistance().dirToMultiplier(data[4]);
					latlon[0] = new GeoDistance().decimalToRad(
							new GeoDistance().dmsToDecimal(
									Double.valueOf(data[1])
									,Double.valueOf(data[2])
									,Double.valueOf(data[3])) * mult);

					mult = new GeoDistance().dirToMultiplier(data[8]);
					latlon[1] = new GeoDistance().decimalToRad(
							new GeoDistance().dmsToDecimal(
									Double.valueOf(data[5])
									,Double.valueOf(data[6])
									,Double.valueOf(data[7])) * mult);

				}

				// A repeated label replaces the earlier coordinates. Iteration order of the
				// returned table is not the file order.
				Contents.put(data[0], latlon);

				line = in.readLine();
			}

	        in.close();

		} catch (Exception e) {

				try { if (in != null) in.close(); } catch (Exception c) { }

				// Every exception lands here with the same "unable to open" text. That includes a
				// NumberFormatException from a non-numeric field, so a bad number reads like a
				// missing file.
				JOptionPane.showMessageDialog(
						window
						,"Unable to open " + FilePath + " for input.\n\nTerminating process."
						,"Load File Contents Error"
						,JOptionPane.ERROR_MESSAGE);

				e.printStackTrace();

				return null;
		}

		return Contents;
	}



	/**
	 * Write out the Labels and Coordinates to a file.
	 * It requires no other options to be set and will use
	 * the pre-existing paths and names.
	 * 
	 * @param Labels
	 * @param Coords
	 * @param window
	 */
	public void createOutput(
			String[] Labels
			,double[][] Coords
			,JFrame window) {

		// The suffix is appended to the full input path, so "/data/cities.txt" becomes
		// "/data/cities.txt.crd" in the same directory.
		String Filename = FilePath + ".crd";
		BufferedWriter out = null;

        try {

    		// Only "ASCII" and "UTF8" are passed as a charset name. Anything else writes with the
    		// platform default.
    		if (Encoding.equals("ASCII") || Encoding.equals("UTF8")) {

    			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Filename),Encoding));
    		} else {

    			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Filename)));
    		}

        	for (int i = 0; i < Labels.length; i++) {

        		out.write(Labels[i]);

        		// The inner bound is Labels.length, so Coords must be at least n by n. With 3
        		// labels each row is a label followed by 3 tab-separated values.
        		for (int j = 0; j < Labels.length; j++) {

        			out.write("\t" + String.valueOf(Coords[i][j]));
        		}

        		// The line end is always "\n", whatever the platform.
        		out.write("\n");
        	}

        	out.close();
        } catch (Exception e) {

			try { if (out != null) out.close(); } catch (Exception c) { }

			JOptionPane.showMessageDialog(
					window
					,"Unable to create output file " + Filename + ".\n\nTerminating process."
					,"Save Coordinate File Error"
					,JOptionPane.ERROR_MESSAGE);

			return;
        }

		return;
	}



	public Hashtable<String, String> getDefs(int id) {

		Hashtable<String, String> defs = new Hashtable<String, String>();
		// Keys are scoped by id, e.g. id 2 gives "File-2-FileName", so several files can share one
		// definitions table.
		String pk = "File" + "-" + String.valueOf(id) + "-";

		defs.put(pk + "FileName", FileName);
		defs.put(pk + "FilePath", FilePath);
		defs.put(pk + "Encoding", Encoding);
		// Stored as "true" or "false".
		defs.put(pk + "isDecimal", String.valueOf(isDecimal));

		return defs;
	}

}
