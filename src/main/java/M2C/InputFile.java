/*
 * Holds one input file's settings and moves its data to and from disk. loadFileContents reads a
 * tab-separated file into a table keyed by line number. It checks that every row has the same
 * width and, unless the file is flagged as coordinate input, that the table is square apart from
 * the label column. createOutput writes labelled rows to FilePath plus an extension. It appends
 * eigenvalue, iteration and variance rows when their flags are on and their arrays have been set.
 */
package M2C;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;

public class InputFile {

	private String FileName = "";
	/**
	 * Used to open the input and, with an extension appended, to name every output file.
	 */
	private String FilePath = "";

	/**
	 * "ASCII" and "Unicode" on read, and "ASCII" and "UTF8" on write, are passed as charset names;
	 * "UTF8" is also handled on read; anything else, including the empty default, uses the
	 * platform charset.
	 */
	private String  Encoding   = "";
	/**
	 * Read by createOutput; each extra block is written only when its flag is on and its array is
	 * non-null.
	 */
	private boolean oEV        = false;
	private boolean oSPM       = false;
	private boolean oIter      = false;
	private boolean oVariance;
	private boolean isStrengthMatrix    = false;
	private boolean isCoordinateMatrix  = false;
	
	private double Tolerance = 1.0E-7;
	private int MaxIterations = 0;
	
	/**
	 * Stays -1 unless set by the three-argument constructor or setOrder.
	 */
	private int Order = -1;
	
	/**
	 * Filled by the setters after a computation; createOutput reads Variances[i][0] and
	 * Variances[i][1], so each Variances row needs two columns.
	 */
	private double[] Evals;
	double[][]       Variances;
	private long[]   Iters;
	
	public InputFile(String fn, String fp, int o) {
		FileName = fn;
		FilePath = fp;
		Order = o;
	}
	
	public InputFile(String fn, String fp) {
		FileName = fn;
		FilePath = fp;
	}

	public InputFile() {}
	
	public int getOrder() {return Order;}

	public boolean isOVariance()           { return oVariance; }
	public boolean isOIter()               { return oIter; }
	public boolean isOEV()                 { return oEV; }
	public boolean isOSPM()                { return oSPM; }
	public double  getTolerance()          { return Tolerance; }
	public int     getMaxIterations()      { return MaxIterations; }
	public String  getFileName()           { return FileName; }
	public String  getFilePath()           { return FilePath; }
	public boolean isStrengthMatrix()      { return isStrengthMatrix;  }
	public String  getEncoding()           { return Encoding;  }
	public boolean isCoordinateMatrix()    { return isCoordinateMatrix;  }

	public void setOrder(int o)    { Order    = o;    }
	public void setIterations  (long[] l)   { Iters   = l;  }
	public void setVarianceValues(double[][] d) { Variances     = d;    }
	public void setEigenValues (double[] d) { Evals = d;  }
	public void setOVariance(boolean b)    { oVariance    = b; }
	public void setOIter(boolean b)        { oIter        = b; }
	public void setOEV(boolean b)          { oEV          = b; }
	public void setOSPM(boolean b)         { oSPM         = b; }
	public void setTolerance(double t)     { Tolerance    = t; }
	public void setMaxIterations(int i)    { MaxIterations = i; }
	public void setFileName(String fn)     { FileName = fn; }
	public void setFilePath(String fp)     { FilePath = fp; }
	public void setStrengthMatrix(boolean sm) {isStrengthMatrix = sm; }
	public void setEncoding(String enc)    { Encoding = enc; }
	public void setCoordinateMatrix(boolean sm) {isCoordinateMatrix = sm; }
	
	/**
	 * Returns rows keyed "1", "2", ... in file order, each the line split on tabs with the label
	 * in element 0. Three lines like "a\t1\t2\t3" pass: lastSize becomes 3 and lcnt ends at 3. An
	 * empty file returns an empty table.
	 */
	public Hashtable<String,String[]> loadFileContents() 
	throws Exception, ArithmeticException {
		Hashtable<String,String[]> Contents = new Hashtable<String,String[]>();

		try {
			BufferedReader in = null;
			if(Encoding.equals("ASCII") || Encoding.equals("Unicode")) {
				in = new BufferedReader(new InputStreamReader(new FileInputStream(FilePath),Encoding));
			} else if (Encoding.equals("UTF8")) {
				in = new BufferedReader(new InputStreamReader(new FileInputStream(FilePath),"UTF8"));
			} else {
				in = new BufferedReader(new InputStreamReader(new FileInputStream(FilePath)));	
			}
			String line  = in.readLine();
			String[] data;
			
			int lastSize = 0;
			int lcnt     = 0;
			while (line != null) {
				lcnt++;
				// split drops trailing empty strings, so a line ending in a tab counts one column
				// fewer than its tabs suggest.
				data = line.split("\t");
				// lastSize stays 0 while rows hold only a label, so the width is taken from the
				// first row with at least one value.
				if (lastSize == 0) {
					lastSize = data.length - 1;
				} else {
					if (data.length - 1 != lastSize) {
						in.close();
						throw new ArithmeticException(
							"Invalid Data File - Unmatched Row Size");
					}
				}
				Contents.put(String.valueOf(lcnt), data);
				line = in.readLine();
			}
			in.close();
			// Row count must equal value columns, e.g. four lines of four values each; coordinate
			// files may have any number of rows.
			if (lcnt != lastSize && !isCoordinateMatrix) {
				throw new ArithmeticException(
					"Invalid Data File - Unmatched Row Volume to Column Volume");
			}
		} catch (Exception e) {
			throw e;
		}
		
		return Contents;
	}
	
	/**
	 * Writes to FilePath+ext, such as "data.txt.spm". Each row is a label followed by the values
	 * of its Coords row, so Coords needs a row per label.
	 */
	public void createOutput(String ext, String[] Labels, double[][] Coords) 
	throws Exception {
		String Filename = FilePath+ext;
		BufferedWriter out = null;

		try {
			// "Unicode" is not passed here, so such files are written in the platform charset.
			if(Encoding.equals("ASCII") || Encoding.equals("UTF8")) {
				out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Filename),Encoding));
			} else {
				out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Filename)));	
			}
			for (int i = 0; i < Labels.length; i++) {
				out.write(Labels[i]);
				// Row width comes from Coords, so rows may differ in length.
				for (int j = 0; j < Coords[i].length; j++) {
					out.write("\t"+String.valueOf(Coords[i][j]));
				}
				out.write("\n");
			} // for i

			// When set, Evals and Iters need at least Labels.length entries.
			// Coordinate input has no eigenvalues, iterations or variances to write.
			if (oEV && Evals != null) {
				out.write("\nEigen Values");
				for (int i = 0; i < Labels.length; i++) {
					out.write("\t"+String.valueOf(Evals[i]));
				}
				out.write("\n");
			}

			if (oIter && Iters != null) {
				out.write("\nIterations");
				for (int i = 0; i < Labels.length; i++) {
					out.write("\t"+String.valueOf(Iters[i]));
				}
				out.write("\n");
			}

			if (oVariance && Variances != null) {
				out.write("\nSystem Variance");
				for (int i = 0; i < Labels.length; i++) {
					out.write("\t"+String.valueOf(Variances[i][0]));
				}
				out.write("\nPersonal Variance");
				for (int i = 0; i < Labels.length; i++) {
					out.write("\t"+String.valueOf(Variances[i][1]));
				}
				out.write("\n");
			}
			
			out.close();
		} catch (Exception e) {
			if (out != null) out.close();
			throw e;
		}
	}
	
	/**
	 * Keys carry a prefix from id, e.g. id 2 gives "File-2-Tolerance"; booleans are stored as
	 * "true" or "false", and Order and the result arrays are not included.
	 */
	public Hashtable<String,String> getDefs(int id){
		Hashtable<String,String> defs = new Hashtable<String,String>();
		String pk = "File-"+String.valueOf(id)+"-";
		defs.put(pk+"FileName" , FileName);
		defs.put(pk+"FilePath" , FilePath);
		defs.put(pk+"Encoding" , Encoding);
		defs.put(pk+"MaxIterations" , String.valueOf(MaxIterations));
		defs.put(pk+"Tolerance" , String.valueOf(Tolerance));
		defs.put(pk+"isStrengthMatrix" , String.valueOf(isStrengthMatrix));
		defs.put(pk+"isCoordinateMatrix" , String.valueOf(isCoordinateMatrix));
		defs.put(pk+"OutEigenValues" , String.valueOf(oEV));
		defs.put(pk+"OutSPM" , String.valueOf(oSPM));
		defs.put(pk+"OutIter" , String.valueOf(oIter));
		defs.put(pk+"OutVariance" , String.valueOf(oVariance));
		return defs;
	}

}
