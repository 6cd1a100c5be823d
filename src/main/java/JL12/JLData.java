/*
 * Reads a tab-separated network file and turns it into per-node attribute tables and a sparse edge
 * map. The first line is the node count, the header holds node labels followed by attribute column
 * names, and each later row holds one node's outgoing edge strengths followed by its attributes.
 * loadData validates everything and scales edges to a maximum of 100. It can add network
 * statistics through Network, and it generates 3D coordinates from DSE distances when no DIM
 * columns exist. Colors are then normalized to a maximum of 1, and normalizeSize and normalizeCRD
 * can later rescale sizes and coordinates in place.
 */
package JL12;

import GCD.Network;
import GCD.RawMatrix;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class JLData {
	private String FileName = "";
	/**
	 * Becomes true only when loadData finishes without throwing; callers can also change it
	 * through setLoaded.
	 */
	boolean isLoaded = false;
	/**
	 * Largest absolute coordinate, taken from DIM columns or generated coordinates; normalizeCRD
	 * divides by it and then replaces it with its target.
	 */
	private double maxDim = 0;
	/**
	 * Last target passed to normalizeCRD, so a repeated call with the same target changes nothing.
	 */
	private double lastDim = 0;
	private double lastSize = 0;
	/**
	 * Largest Size value read; normalizeSize divides by it and then replaces it with its target.
	 */
	private double maxSize = 0;
	/**
	 * String attributes keyed by node index: Label comes from header column i, the file attributes
	 * from row i, and statistics and DSE- distances are added later.
	 */
	private Hashtable<Integer,Hashtable<String,String> > Attributes = new Hashtable<Integer,Hashtable<String,String> >();
	/**
	 * Sparse edges keyed by row node then column node; only strictly positive strengths are
	 * stored, rescaled so the largest is 100.
	 */
	private Hashtable<Integer,Hashtable<Integer,Double> > MX = new Hashtable<Integer,Hashtable<Integer,Double> >();

	/**
	 * Loads at once, so a constructed object is either fully parsed or the constructor throws.
	 */
	public JLData(String fn, boolean doStats) throws NumberFormatException, IOException {
		FileName = fn;
		loadData(doStats);
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public void setLoaded(boolean b) {
		isLoaded = b;
	}

	public void loadData(boolean DoStats) throws NumberFormatException, IOException {
		BufferedReader in = null;
		String line;
		String[] Header, kv;
		double Multiplier = 0.0;
		double[] maxColor = { 0.0, 0.0, 0.0, 0.0 };    //[0] - [3]:  R G B A
		double maxEdge = 0.0;
		// A reload starts from the new rows and scales from the new values again.
		maxDim = 0; lastDim = 0; maxSize = 0; lastSize = 0;
		Attributes.clear(); MX.clear();

		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(FileName)));

			int nCount = 0;
			try {
				// A non-numeric or missing first line makes valueOf throw NumberFormatException,
				// which is reported as the same error as a count below two.
				nCount = Integer.valueOf(in.readLine());
			} catch (NumberFormatException E) {
				in.close();
				throw new IOException("Invalid Node Count.  Node Count must be at least two (2).");
			}
			if (nCount < 2) {
				in.close();
				throw new IOException("Invalid Node Count.  Node Count must be at least two (2).");
			}

			line = in.readLine();
			Header = line.split("\t");
			ArrayList<String> AttList = new ArrayList<String>();
			// The first nCount header cells are node labels; the remaining cells must name known
			// attributes case-insensitively and are stored in AttList with canonical spelling, so
			// later checks can use exact strings.
			for (int i=0; i<Header.length; i++) {
				if (i<nCount) {
					Hashtable<String, String> Atts = new Hashtable<String, String>();
					if (Attributes.containsKey(i))
						Atts = Attributes.get(i);
					Atts.put("Label", Header[i]);
					Attributes.put(i, Atts);
				} else {
					if (AttList.stream().anyMatch(Header[i]::equalsIgnoreCase)) {
						in.close();
						throw new IOException("Duplicate column names found for " + Header[i] + ".");
					} else {
						if (Header[i].compareToIgnoreCase("DIM-X") == 0)
							AttList.add("DIM-X");
						else if (Header[i].compareToIgnoreCase("DIM-Y") == 0)
							AttList.add("DIM-Y");
						else if (Header[i].compareToIgnoreCase("DIM-Z") == 0)
							AttList.add("DIM-Z");
						else if (Header[i].compareToIgnoreCase("Color-R") == 0)
							AttList.add("Color-R");
						else if (Header[i].compareToIgnoreCase("Color-G") == 0)
							AttList.add("Color-G");
						else if (Header[i].compareToIgnoreCase("Color-B") == 0)
							AttList.add("Color-B");
						else if (Header[i].compareToIgnoreCase("Color-A") == 0)
							AttList.add("Color-A");
						else if (Header[i].compareToIgnoreCase("Size") == 0)
							AttList.add("Size");
						else if (Header[i].compareToIgnoreCase("Shape") == 0)
							AttList.add("Shape");
						else {
							in.close();
							throw new IOException("Invalid Attribute Label " + Header[i] + ".");
						}
					}
				}
			}

			if (!AttList.contains("Color-R") || !AttList.contains("Color-G") || !AttList.contains("Color-B") || !AttList.contains("Color-A") ||
					!AttList.contains("Size") || !AttList.contains("Shape")) {
				in.close();
				throw new IOException("You must specify all required Attributes (Color-R,Color-G,Color-B,Color-A,Size,Shape).");
			}
			// Coordinates are all or none; when none are given they are generated below from the
			// edge matrix.
			if (!(AttList.contains("DIM-X") && AttList.contains("DIM-Y") && AttList.contains("DIM-Z")) &&
					!(!AttList.contains("DIM-X") && !AttList.contains("DIM-Y") && !AttList.contains("DIM-Z"))) {
				in.close();
				throw new IOException("You must specify all dimensional Attributes (DIM-X,DIM-Y,DIM-Z) or none at all (generated).");
			}

			line = in.readLine();
			int i = 0;
			while (line != null) {
				kv = line.split("\t");
				// Every row must have as many cells as the header, which also keeps AttList.get
				// below in range.
				if (kv.length != Header.length) {
					in.close();
					throw new IOException("Row column count does not match Header column count.");
				}
				Hashtable<Integer, Double> mx = new Hashtable<Integer, Double>();
				Hashtable<String, String> Atts = new Hashtable<String, String>();
				if (Attributes.containsKey(i))
					Atts = Attributes.get(i);
				for (int j=0; j<kv.length; j++) {
					// The first nCount cells are edge strengths from row node i to column node j;
					// zeros are left out of mx to keep it sparse.
					if (j<nCount) {
						try {
							double edge = Double.valueOf(kv[j]);
							if (edge < 0.0) {
								in.close();
								// This NumberFormatException is caught just below and rethrown as
								// an IOException that names the row and column.
								throw new NumberFormatException("Edge must be >= 0.0");
							}
							if (edge > 0) {
								if (maxEdge < edge)
									maxEdge = edge;
								mx.put(j, edge);
							}
						} catch(NumberFormatException E) {
							in.close();
							throw new IOException("Invalid data value (" + kv[j] + ") for row " + (i+1) + " column + " + (j+1) + ".  Edge strengths must be >= 0.0");
						}
					} else {
						if (AttList.size() < j-nCount) {
							in.close();
							throw new IOException("Row + " + (i+1) + " contains too many values.");
						}
						// The attribute cell index minus nCount gives the canonical column name
						// recorded from the header.
						String key = AttList.get(j-nCount);
						if (key.contains("Color-")) {
							try {
								double v = Double.valueOf(kv[j]);
								v = Math.abs(v);
								// The absolute value is written back into the cell, so the stored
								// color is never negative.
								kv[j] = String.valueOf(v);
								// key is always one of the literal strings added to AttList, so
								// comparing by identity matches them.
								if (key == "Color-R") {
									if (maxColor[0] < v)
										maxColor[0] = v;
								} else if (key == "Color-G") {
									if (maxColor[1] < v)
										maxColor[1] = v;
								} else if (key == "Color-B") {
									if (maxColor[2] < v)
										maxColor[2] = v;
								} else if (key == "Color-A") {
									if (maxColor[3] < v)
										maxColor[3] = v;
								}
							} catch(NumberFormatException E) {
								in.close();
								throw new IOException("Invalid color value (" + kv[j] + ") at row " + (i+1) + ".");
							}
						} else if (key.equals("Shape")) {
							// Shape codes are single capital letters and are compared
							// case-sensitively.
							if (!(kv[j].equals("Y") || kv[j].equals("S") || kv[j].equals("P") || kv[j].equals("C") || kv[j].equals("T"))) {
								in.close();
								throw new IOException("Invalid shape specification (" + kv[j] + ").  Shape must be S T P Y or C (case sensitive).");
							}
						} else if (key.equals("Size")) {
							try {
								double v = Double.valueOf(kv[j]);
								if (v <= 0.0) {
									in.close();
									throw new IOException("Invalid size value (" + kv[j] + " at row " + (i+1) + ".  Size must be > 0.0");
								}
								if (maxSize < v)
									maxSize = v;
							} catch(NumberFormatException E) {
								in.close();
								throw new IOException("Invalid dimension value (" + kv[j] + ") at row " + (i+1) + ".");
							}
						} else if (key.contains("DIM-")) {
							try {
								double v = Double.valueOf(kv[j]);
								if (maxDim < Math.abs(v))
									maxDim = Math.abs(v);
							} catch(NumberFormatException E) {
								in.close();
								throw new IOException("Invalid dimension value (" + kv[j] + ") at row " + (i+1) + ".");
							}
						}
						// Every attribute is kept as a string; color cells are stored after taking
						// their absolute value.
						Atts.put(key, kv[j]);
					}
				}
				MX.put(i, mx);
				Attributes.put(i, Atts);
				line = in.readLine();
				i++;
			}
			in.close();

			// The row count is checked only after every row has been parsed, so a short or long
			// file fails here.
			if (MX.size() != nCount)
				throw new IOException("Row count (" + MX.size() + ") does not match specified Node count (" + nCount + ").");
			// An all-zero matrix would make 100/maxEdge infinite.
			if (maxEdge == 0)
				throw new IOException("All edges are valued 0.0 - illegal display.");

			Enumeration<Integer> mi = MX.keys();
			// Example: if the largest edge is 4, Multiplier is 25 and an edge of 2 becomes 50.
			Multiplier = 100.0/maxEdge;    //All edge strengths are on a scale to a max value of 100.
			while (mi.hasMoreElements()) {
				Integer mI = mi.nextElement();
				Hashtable<Integer, Double> mx = MX.get(mI);
				Enumeration<Integer> mj = mx.keys();
				while (mj.hasMoreElements()) {
					Integer mJ = mj.nextElement();
					Double v = mx.get(mJ) * Multiplier;
					mx.put(mJ, v);
				}
				MX.put(mI, mx);
			}

			// A dense matrix is built only when statistics are wanted or coordinates must be
			// generated; absent edges become 0.0.
			if (DoStats || !AttList.contains("DIM-X")) {
				double[][] m = new double[MX.size()][MX.size()];
				for (int id=0; id<MX.size(); id++) {
					if (MX.containsKey(id)) {
						Hashtable<Integer, Double> Edges = MX.get(id);
						for (int jd=0; jd<MX.size(); jd++) {
							if (Edges.containsKey(jd))
								m[id][jd] = Edges.get(jd);
							else
								m[id][jd] = 0.0;
						}
					} else
						for (int jd=0; jd<MX.size(); jd++)
							m[id][jd] = 0.0;			
				}

				if (DoStats) {
					Network NMX = new Network("Matrix");
					NMX.loadMatrix(m.length, m, 0.0001);
					NMX.DC('O');
					NMX.geodesic('o',false,NMX.isBinary());
					// The out-direction values for each node are read before the in-direction
					// calls are made on NMX, and they are stored under keys ending in -Out.
					for (int k=0; k<m.length; k++) {
						Hashtable<String, String> Atts = new Hashtable<String, String>();
						if (Attributes.containsKey(k))
							Atts = Attributes.get(k);
						Atts.put("DC-Out", String.valueOf(NMX.getDC('o', String.valueOf(k))));
						Atts.put("BC-Out", String.valueOf(NMX.getBC('o', String.valueOf(k))));
						Atts.put("CC-Out", String.valueOf(NMX.getCC('o', String.valueOf(k))[0]));
						Atts.put("GPaths-Out", String.valueOf(NMX.getGeodesicPaths('o', String.valueOf(k))));
						Attributes.put(k, Atts);
					}
					NMX.DC('I');
					NMX.geodesic('i',false,NMX.isBinary());
					for (int k=0; k<m.length; k++) {
						Hashtable<String, String> Atts = new Hashtable<String, String>();
						if (Attributes.containsKey(k))
							Atts = Attributes.get(k);
						Atts.put("DC-In", String.valueOf(NMX.getDC('i', String.valueOf(k))));
						Atts.put("BC-In", String.valueOf(NMX.getBC('i', String.valueOf(k))));
						Atts.put("CC-In", String.valueOf(NMX.getCC('i', String.valueOf(k))[0]));
						Atts.put("GPaths-In", String.valueOf(NMX.getGeodesicPaths('i', String.valueOf(k))));
						Attributes.put(k, Atts);
					}
				}

				if (!AttList.contains("DIM-X")) {
					// Coordinates come from the DSE distance matrix rather than the raw edges;
					// columns 0 to 2 of each result row become DIM-X, DIM-Y and DIM-Z, and maxDim
					// grows so normalizeCRD can scale them.
					m = DSE(m);
					RawMatrix M = new RawMatrix(m, m.length, m.length);
					m = M.toCoordinates(0.00001, 2000);
					for (int k=0; k<m.length; k++) {
						Hashtable<String, String> Atts = new Hashtable<String, String>();
						if (Attributes.containsKey(k))
							Atts = Attributes.get(k);
						Atts.put("DIM-X", String.valueOf(m[k][0]));
						Atts.put("DIM-Y",  String.valueOf(m[k][1]));
						Atts.put("DIM-Z",  String.valueOf(m[k][2]));
						if (maxDim < Math.abs(m[k][0]))
							maxDim = Math.abs(m[k][0]);
						if (maxDim < Math.abs(m[k][1]))
							maxDim = Math.abs(m[k][1]);
						if (maxDim < Math.abs(m[k][2]))
							maxDim = Math.abs(m[k][2]);
					}
				}
			}
		} catch (FileNotFoundException e) {
			// A missing file is rethrown as an IOException with the same message, so callers
			// handle a single exception type.
			throw new IOException(e.getMessage());
		} catch (IOException e) {
			throw e;
		} catch (NumberFormatException e) {
			throw e;
		} finally {
			// The reader is closed on every path, including after the early throws above.
			if (in != null) in.close();
		}

		//Color normalization is always "on" to a max of 1.0
		if (maxColor[0] != 1.0 && maxColor[0] != 0.0) {
			Multiplier = 1.0/maxColor[0];
			normalizeColor(Multiplier, "Color-R");
		}
		if (maxColor[1] != 1.0 && maxColor[1] != 0.0) {
			Multiplier = 1.0/maxColor[1];
			normalizeColor(Multiplier, "Color-G");
		}
		if (maxColor[2] != 1.0 && maxColor[2] != 0.0) {
			Multiplier = 1.0/maxColor[2];
			normalizeColor(Multiplier, "Color-B");
		}
		if (maxColor[3] != 1.0 && maxColor[3] != 0.0) {
			Multiplier = 1.0/maxColor[3];
			normalizeColor(Multiplier, "Color-A");
		}

		// Reached only when parsing and every later step succeed.
		isLoaded = true;
	}

	/**
	 * Multiplies the named color of every node in Attributes by Multiplier; after a successful
	 * parse each node has all four color keys.
	 */
	private void normalizeColor(double Multiplier, String color) {
		Enumeration<Integer> nodes = Attributes.keys();
		while (nodes.hasMoreElements()) {
			Integer i = nodes.nextElement();
			Hashtable<String, String> Atts = Attributes.get(i);
			double c = Double.valueOf(Atts.get(color));
			c = c * Multiplier;
			Atts.put(color, String.valueOf(c));
			Attributes.put(i, Atts);
		}
	}

	/**
	 * Distance between nodes i and j is the Euclidean distance between their combined outgoing
	 * rows and incoming columns. Example: for m = [[0,100],[0,0]] the sum is 10000 + 10000 =
	 * 20000, so the distance is about 141.42. Each value is also stored as attribute DSE-j on node
	 * i and DSE-i on node j.
	 */
	private double[][] DSE(double[][] m) {
		double[][] dse = new double[m.length][m.length];
		double v;
		for (int i=0; i<m.length; i++) {
			dse[i][i] = 0.0;
			Hashtable<String, String> Atts = new Hashtable<String, String>();
			if (Attributes.containsKey(i))
				Atts = Attributes.get(i);
			Atts.put("DSE-" + i, "0.0");
			Attributes.put(i, Atts);
			// Only pairs with j > i are computed, and each result fills both dse[i][j] and
			// dse[j][i].
			for (int j=i+1; j<m.length; j++) {
				v = 0.0;
				for (int k=0; k<m.length; k++)
					v += Math.pow(m[i][k] - m[j][k],2) + Math.pow(m[k][i] - m[k][j],2);
				if (v != 0.0)
					v = Math.sqrt(v);
				dse[i][j] = v;
				dse[j][i] = v;
				Atts = new Hashtable<String, String>();
				if (Attributes.containsKey(i))
					Atts = Attributes.get(i);
				Atts.put("DSE-" + j, String.valueOf(v));
				Attributes.put(i, Atts);
				Atts = new Hashtable<String, String>();
				if (Attributes.containsKey(j))
					Atts = Attributes.get(j);
				Atts.put("DSE-" + i, String.valueOf(v));
				Attributes.put(j, Atts);
			}
		}
		return dse;
	}

	/**
	 * Scales every Size so the largest equals normValue. Example: with maxSize 8 and normValue 2,
	 * Multiplier is 0.25 and a size of 4 becomes 1.
	 */
	public void normalizeSize(double normValue) {
		// A zero target or the same target as the last call leaves sizes unchanged.
		if (normValue == lastSize || normValue == 0.0)
			return;

		double Multiplier = normValue/maxSize;
		Enumeration<Integer> nodes = Attributes.keys();
		while (nodes.hasMoreElements()) {
			Integer i = nodes.nextElement();
			Hashtable<String, String> Atts = Attributes.get(i);
			double s = Double.valueOf(Atts.get("Size"));
			s = s * Multiplier;
			Atts.put("Size", String.valueOf(s));
			Attributes.put(i, Atts);
		}
		// maxSize becomes the target, so a later call scales relative to the current sizes rather
		// than the file's values.
		maxSize = normValue;
		lastSize = normValue;
	}

	/**
	 * Scales all three coordinates by one factor, which keeps the layout's shape. Example: with
	 * maxDim 50 and normValue 10, x = 25 becomes 5.
	 */
	public void normalizeCRD(double normValue) {
		if (normValue == lastDim || normValue == 0.0)
			return;

		double Multiplier = normValue/maxDim;
		Enumeration<Integer> nodes = Attributes.keys();
		while (nodes.hasMoreElements()) {
			Integer i = nodes.nextElement();
			Hashtable<String, String> Atts = Attributes.get(i);
			double x = Double.valueOf(Atts.get("DIM-X"));
			double y = Double.valueOf(Atts.get("DIM-Y"));
			double z = Double.valueOf(Atts.get("DIM-Z"));
			x = x * Multiplier;
			y = y * Multiplier;
			z = z * Multiplier;
			Atts.put("DIM-X", String.valueOf(x));
			Atts.put("DIM-Y", String.valueOf(y));
			Atts.put("DIM-Z", String.valueOf(z));
			Attributes.put(i, Atts);
		}
		maxDim = normValue;
		lastDim = normValue;
	}

	/**
	 * Returns the live table, so callers see later normalize calls and their own changes affect
	 * this object.
	 */
	public Hashtable<Integer, Hashtable<String, String> > getAttributes() {
		return Attributes;
	}

	/**
	 * Returns the live edge map, which is scaled to a maximum of 100 after a load.
	 */
	public Hashtable<Integer, Hashtable<Integer, Double> > getEdges() {
		return MX;
	}
}
