package DnP;

import GCD.PBar;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * class <code>Process</code>.
 */
public class Process extends Thread {

	/** Field BGColor. */
	private Color BGColor = Color.white;

	/** Field FGColor. */
	private Color FGColor = Color.blue;

	/** Field pbw. */
	private PBar pbw;

	/** Field MainWindow. */
	private Display MainWindow;

	/** Field doAgg. */
	private boolean doAgg = false;

	/** Field DecimalPrecision. */
	private int DecimalPrecision = 5;

	/** Field FileList. */
	private Hashtable<String, String> FileList = new Hashtable<String, String>();

	/** Field Aggregates. */
	private Hashtable<String, Hashtable<String, Hashtable<String, String>>> Aggregates =
			new Hashtable<String, Hashtable<String, Hashtable<String, String>>>();

	/** Field oDir. */
	private String oDir = "";

	/**
	 * Constructor Process creates a new Process instance.
	 * 
	 * @param bg
	 *            of type Color
	 * @param fg
	 *            of type Color
	 * @param d
	 *            of type Display
	 * @param fl
	 *            of type Hashtable<String,String>
	 * @param od
	 *            of type String
	 * @param agg
	 *            of type boolean
	 * @param decPrec
	 *            of type int
	 */
	public Process(Color bg, Color fg, Display d, Hashtable<String, String> fl, String od, boolean agg,
			int decPrec) {
		FGColor = fg;
		BGColor = bg;
		MainWindow = d;
		FileList = fl;
		oDir = od;
		doAgg = agg;
		DecimalPrecision = decPrec;
		// Only the progress bar thread starts here. This thread runs when its caller starts it.
		pbw = new PBar(BGColor, FGColor, "D&P Processing Window", 300, 80);
		pbw.init();
		Thread pt = new Thread(pbw);
		// Lowered priority keeps the processing thread from starving the progress bar and the UI.
		this.setPriority(Thread.MIN_PRIORITY);
		pt.setPriority(2);
		pt.start();
	}

	/**
	 * Method run loads input data files then runs the processing on them and finally
	 * outputs aggregate information if configured to produce the aggregates file.
	 * A file error or data error ends the run with an error dialog.
	 */
	public void run() {
		Enumeration<String> keys = FileList.keys();
		// The entries end up ascending from 0.001 to 0.999. Header columns and percentile values
		// follow this index order.
		double[] pct = new double[14];
		// 0.1%, 0.5%, 1%, 2.5%, 5%, 10%,
		pct[0] = 0.001;
		pct[1] = 0.005;
		pct[2] = 0.01;
		pct[3] = 0.025;
		pct[4] = 0.05;
		pct[5] = 0.1;
		// and then conventional quartiles and extended upper percentile points: 25%, 75%,
		pct[6] = 0.25;
		pct[13] = 0.999;
		pct[12] = 0.995;
		pct[11] = 0.99;
		pct[10] = 0.975;
		pct[9] = 0.95;
		pct[8] = 0.9;
		pct[7] = 0.75;
		// Each file is loaded and written on its own. Aggregates keep only the statistics maps,
		// keyed by full path.
		while (keys.hasMoreElements()) {
			String FullPath = keys.nextElement();
			String FileName = FileList.get(FullPath);
			pbw.setMessage("Working on " + FullPath);
			InputData ID = new InputData(FullPath, FileName);
			try {
				ID.loadData(this.DecimalPrecision);
				ID.produceOutput(oDir, pct, this.DecimalPrecision);
			} catch (Exception e) {
				pbw.end();
				MainWindow.setVisible(true);
				JOptionPane.showMessageDialog(MainWindow, "Could not process " + FullPath + ".\n\n" + e.getMessage(),
						"D&P Process Error", JOptionPane.ERROR_MESSAGE);
				this.interrupt();
				return;
			}
			if (doAgg)
				Aggregates.put(FullPath, ID.getAggregates());
		}
		if (doAgg) {
			String fname = "";
			// Build the represented variables list.
			Hashtable<String, String> fvLabels = new Hashtable<String, String>();
			Hashtable<String, String> dvLabels = new Hashtable<String, String>();
			Enumeration<String> Files = Aggregates.keys();
			while (Files.hasMoreElements()) {
				Hashtable<String, Hashtable<String, String>> fVariables = Aggregates.get(Files.nextElement());
				Enumeration<String> fVars = fVariables.keys();
				while (fVars.hasMoreElements()) {
					String k = fVars.nextElement();
					if (!fvLabels.containsKey(k))
						fvLabels.put(k, k);
					Hashtable<String, String> dVariables = fVariables.get(k);
					Enumeration<String> dVars = dVariables.keys();
					while (dVars.hasMoreElements()) {
						k = dVars.nextElement();
						if (!dvLabels.containsKey(k))
							dvLabels.put(k, k);
					}					
				}
			}
			// Sort the data variables.
			ArrayList<String> keyList = new ArrayList<String>(dvLabels.keySet());
			// Aggregate columns come out in alphabetical label order, for example "Data Count",
			// then "Max Value", then "Percentile 0.001".
			Collections.sort(keyList);
			String[] sDVLabels = new String[dvLabels.size()];
			keyList.toArray(sDVLabels);
			// Dump the aggregates by represented variables.
			BufferedWriter out = null;
			try {
				Enumeration<String> FVKeys = fvLabels.keys();
				while (FVKeys.hasMoreElements()) {
					String varNM = FVKeys.nextElement();
					// There is one aggregates file per column name, with one row per input file.
					fname = oDir + "/dNp_" + varNM + "_aggregates.dpv";
					out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fname)));
					out.write("File Name");
					for (int j = 0; j < sDVLabels.length; j++)
						out.write("\t" + sDVLabels[j]);
					out.write("\n");
					Files = Aggregates.keys();
					while (Files.hasMoreElements()) {
						String FN = Files.nextElement();
						if (Aggregates.containsKey(FN)) {
							Hashtable<String, Hashtable<String, String>> fVariables = Aggregates.get(FN);
							// A file without this column gets no row.
							if (fVariables.containsKey(varNM)) {
								out.write(FN);
								Hashtable<String, String> fOutputs = fVariables.get(varNM);
								for (int j = 0; j < sDVLabels.length; j++)
									if (fOutputs.containsKey(sDVLabels[j]))
										out.write("\t" + fOutputs.get(sDVLabels[j]));
									else
										out.write("\t");
								out.write("\n");
							}
						}
					}
					out.close();
				}
			} catch (Exception e) {
				try { if (out != null) out.close(); } catch (Exception c) {}
				// On a write failure the progress bar is closed and the main window is shown
				// again, so the error dialog has an owner.
				pbw.end();
				MainWindow.setVisible(true);
				JOptionPane.showMessageDialog(MainWindow, "Could not open " + fname + " for output.\n\n" + e.getMessage(),
						"D&P Process Error", JOptionPane.ERROR_MESSAGE);
				this.interrupt();
				return;
			}
		}
		pbw.end();
		MainWindow.setVisible(true);
		JOptionPane.showMessageDialog(MainWindow, "Processing of all files completed.", "D&P Process Notice",
				JOptionPane.INFORMATION_MESSAGE);
		this.interrupt();
	}

}
