package Zipf;

import GCD.PBar;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * This class coordinates the processing of the files based on the parameters passed into the file.
 * A progress window appears to inform the user of the current file being processed.
 */
public class Process extends Thread {

	//Display configuration
	private Color BGColor = Color.white; //Display background color
	private Color FGColor = Color.blue; //Display foreground color
	private PBar pbw; //Progress bar window
	private Display MainWindow; //Reference to the main display

	/**
	 * Contains all of the parameters needed for dat file processing.  Contains the following keys;
	 * iter: the max number of iterations for coordinate processing
	 * tol: tolerance value for coordinate processing
	 * win: the size of the coocurrence window
	 * slide: the sliding window step size
	 * odir: the output directory for all results
	 * cTime: set to true if timing needs to be output, false otherwise
	 * caseSense: set to true if it's case sensitive processing, false otherwise
	 * prCooc: true if co-occurrence processing is to be done, false otherwise
	 * prZipf: true if zipf processing is to be done, false otherwise
	 * prCoord: true if coordinate processing is to be done, false otherwise
	 */
	private Hashtable<String, String> Defs = new Hashtable<String, String>();

	/**
	 * List of all configuration files.
	 * 
	 * Key: the name of the configuration file.
	 * Value: ConfigFile object for that configuration file.
	 */
	private Hashtable<String, ConfigFile> FileConfigurations = new Hashtable<String, ConfigFile>();

	/**
	 * Creates the processing object.
	 * 
	 * @param bg background color of the progress window
	 * @param fg foreground color of the progress window
	 * @param defs processing parameters
	 * @param fc configuration files to process
	 * @param mw main display
	 */
	public Process(Color bg, Color fg, Hashtable<String, String> defs, Hashtable<String, ConfigFile> fc, Display mw)
	{
		BGColor = bg;
		FGColor = fg;
		FileConfigurations = fc;
		Defs = defs;
		MainWindow = mw;

		pbw = new PBar(BGColor, FGColor, "Zipf Processing Window", 300, 80);
		pbw.init();
		Thread pt = new Thread(pbw);

		//Setting the priority of the processing thread to be lower
		//than the progress bar.
		this.setPriority(Thread.MIN_PRIORITY);
		// The progress thread runs one step above the processing thread so the window keeps
		// updating.
		pt.setPriority(Thread.MIN_PRIORITY+1);

		pt.start(); //Starting the progress window
	}

	/**
	 * Runs process
	 */
	public void run()
	{
		// Hashtable gives its keys in no fixed order, so files are processed in an unspecified
		// order.
		Enumeration<String> keys = FileConfigurations.keys();
		BufferedWriter out = null;
		ConfigFile c;

		try {
			// A missing or non-"true" cTime value reads as false, so no timing file is written.
			if (Boolean.valueOf(Defs.get("cTime")))
			{
				// odir is joined to the file name with no separator, so it must already end with
				// one.
				String outF = Defs.get("odir") + "zipf_run.time";
				out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outF),"UTF8"));
				// The column order here must match the order of the writes in the loop below.
				out.write("File Name\tFile Process(s)\tInitialization(s)\tFile Read and Character Cleansing (s)\tWord Cleansing (s)\tZipf Rank Orders (s)\tCo-occurrence Processing (s)\tCoordinate Processing\n");
			}

			while (keys.hasMoreElements())
			{
				c = FileConfigurations.get(keys.nextElement());
				pbw.setMessage("Working on " + c.getFilename());
				// A missing or non-numeric win, slide, iter or tol value throws here and ends the
				// whole run.
				c.processFile(Boolean.valueOf(Defs.get("cTime")), Boolean.valueOf(Defs.get("caseSense")),
						Boolean.valueOf(Defs.get("prCooc")), Boolean.valueOf(Defs.get("prZipf")),
						Boolean.valueOf(Defs.get("prCoord")),Integer.valueOf(Defs.get("win")),
						Integer.valueOf(Defs.get("slide")), Defs.get("odir"), Integer.valueOf(Defs.get("iter")),
						Double.valueOf(Defs.get("tol")));

				if (Boolean.valueOf(Defs.get("cTime")))
				{
					Hashtable<String, Long> tStat = c.getTimes();

					// A stage with no recorded time is written as 0.0, so every row keeps all
					// eight columns.
					out.write(c.getFilename()+"\t");
					double v = 0.0;
					if (tStat.containsKey("Processing Whole"))
					{
						// Stored times are divided by 1000 into seconds, e.g. 2500 becomes 2.5.
						v = tStat.get("Processing Whole")/1000.0;
						out.write(v + "\t");
					}
					else
						out.write("0.0\t");

					if (tStat.containsKey("Initialization"))
					{
						v = tStat.get("Initialization")/1000.0;
						out.write(v + "\t");
					}
					else
						out.write("0.0\t");

					if (tStat.containsKey("File Read and Character Cleansing"))
					{
						v = tStat.get("File Read and Character Cleansing")/1000.0;
						out.write(v + "\t");
					}
					else
						out.write("0.0\t");

					if (tStat.containsKey("Word Cleansing"))
					{
						v = tStat.get("Word Cleansing")/1000.0;
						out.write(v + "\t");
					}
					else
						out.write("0.0\t");

					if (tStat.containsKey("Zipf Rank Orders"))
					{
						v = tStat.get("Zipf Rank Orders")/1000.0;
						out.write(v + "\t");
					}
					else
						out.write("0.0\t");

					if (tStat.containsKey("Co-occurrence Processing"))
					{
						v = tStat.get("Co-occurrence Processing")/1000.0;
						out.write(v + "\t");
					}
					else
						out.write("0.0\t");

					if (tStat.containsKey("Coordinate Processing"))
					{
						v = tStat.get("Coordinate Processing")/1000.0;
						// The last column ends the row with a newline instead of a tab.
						out.write(v + "\n");
					}
					else
						out.write("0.0\n");
				}
			}

			// The writer exists only when cTime is true, so closing is guarded by the same test.
			if (Boolean.valueOf(Defs.get("cTime")))
				out.close();
		} catch (Exception e) {
			// Any failure skips the remaining files, keeps the timing rows of the files already
			// finished, closes the progress window and shows the main window again.
			try { if (out != null) out.close(); } catch (Exception x) { }
			pbw.end();
			MainWindow.setVisible(true);

			//Displaying MessageBox
			JOptionPane.showMessageDialog(MainWindow, e.getMessage() + "\n\nTerminating process.", "Zipf Process Error",
					JOptionPane.ERROR_MESSAGE);
			this.interrupt();
			return;
		}
		pbw.end();
		MainWindow.setVisible(true);

		//Displaying MessageBox
		JOptionPane.showMessageDialog(MainWindow, "Processing of all files completed.", "Zipf Process Notice",
				JOptionPane.INFORMATION_MESSAGE);
		this.interrupt();
	}
}
