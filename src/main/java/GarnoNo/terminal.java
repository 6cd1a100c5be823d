/*
 * Runs batches of random network generation and analysis, driven by a tab-separated definition
 * file with one batch per line. Each line is split into 40 values keyed by the DF column names and
 * validated by check. It then builds the requested number of networks in turn, each configured
 * from the same key table through setParams. For every network the enabled steps run in a fixed
 * order: generation, matrix output, in and out geodesics, degree centrality, entropy, DSE,
 * coordinates, then per-network and per-line parametrics output. The two parametrics writers are
 * shared by all networks of a line and closed after its last one, and any exception ends the whole
 * run.
 */
package GarnoNo;

import GCD.Network;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;

public class terminal
{
	/**
	 * Column names of a definition line, in file order. Value i of a split line is stored under
	 * DF[i], so check addresses the same values by position: d[0] is Networks, d[38] the output
	 * directory and d[39] the run name. The array length, 40, is the column count every line must
	 * have.
	 */
	static String[] DF = {"Networks","Density-m","Density-M","Nodes-m","Nodes-M","Strength-m","Strength-M","Tolerance-E","Tolerance-C","Iterations-C","Symmetrical","Binary","Self Reference-D","Self Reference-R","Density-R","Nodes-R","Strength-R","Strength-I","No Isolates","Isolates-I-R","Isolates-O-R","Self Reference-ND","cDC","coGeo","ciGeo","cEntropy","cDSE","cTime","cCoord","oTDV","oCDV","onCalc","oNCalc","oEProbs","oEPaths","oGeos","onPara","oNPara","Output Directory","Run Name"};
	/**
	 * Flags tested with compareTo need the exact lowercase text true or false, while those passed
	 * through Boolean.valueOf accept any case. A flag holding neither word counts as off for the
	 * compareTo("true") tests and also fails the compareTo("false") tests used when clearing
	 * geodesics.
	 */
	public static void main(String[] args)
	{
		// With no argument the program prints the message and exits with status 0, the same status
		// it uses after an error.
		if(args.length==0) {System.out.println("You must specify an input definition file.");System.exit(0);}
		// The parametrics writers of the current line, closed by the catch so an error keeps the
		// rows already written.
		BufferedWriter NOut=null,nOut=null;
		try
		{
			// The definition file is read with the platform default charset, and the loop below
			// stops at end of file.
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(args[0])));
			String line=in.readLine();
			// cnt is the 1-based number of the line being read. It names the line in the
			// column-count error and serves as the default run name.
			int cnt = 1;
			while(line != null)
			{
				// A fresh table for each line, so no value carries over from an earlier batch.
				Hashtable<String,String> defs = new Hashtable<String,String>();
				String[] d = line.split("\t", -1);
				// Every line needs exactly 40 columns; trailing empty fields are kept.
				if(d.length != DF.length)throw(new ArithmeticException("Definition line "+(cnt)+"("+d.length+") does not have the expected element volume of "+DF.length+"."));
				// An empty Run Name becomes the line number, so a third line with a blank last
				// column writes files starting with 3_. This runs before the values are copied
				// into defs, so every file name sees the substitute.
				if(d[39].equals(""))d[39] = String.valueOf(cnt);

				System.out.println("Running "+d[39]+" with ");
				for(int i=0;i<DF.length;i++){defs.put(DF[i],d[i]);System.out.println(DF[i]+" : "+d[i]);}
				cnt++;
				
				// Validation runs after the values are echoed, so a bad line is still printed
				// before check throws. The exception leaves the loop for the catch, so every later
				// line is skipped as well.
				check(d);
				// Cleared so that a line with a parametrics flag off does not keep the writer of
				// an earlier line, which was closed at the end of that line.
				NOut=null;nOut=null;
				// The network parametrics file is shared by every line with the same directory and
				// run name. An existing file is opened for appending without a new header, while a
				// new file gets the header row first.
				if(defs.get("oNPara").compareTo("true")==0)
				{
					String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_network_parametrics.tdv";
					if((new File(FileName)).exists())NOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName,true)));
					else
					{
						NOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						NOut.write("Network Name\tNode Count\tDensity\tPossible Edges\tGenerated Edges\tCalculated Density\tNetwork Out Degree Centrality\tNetwork In Degree Centrality\tNetwork Out Closeness Centrality\tNetwork In Closeness Centrality\tNetwork Out Betweeness Centrality\tNetwork In Betweeness Centrality\tNetwork Tutzauer Entropy\tTutzauer Entropy Paths\tGeodesic Paths\tTotal Processing Time(ms)\tTotal Processing Time(S)\tNetwork Generation Time (ms)\tNetwork Generation Time(S)\tDegree Centrality Calculation Time(ms)\tDegree Centrality Calculation Time(S)\tOut Geodesic Calculation Time (ms)\tOut Geodesic Calculation Time (S)\tIn Geodesic Calculation Time (ms)\tIn Geodesic Calculation Time (S)\tTutzauer Entropy Calculation Time (ms)\tTutzauer Entropy Calculation Time (S)\tDistance SE Calculation Time (ms)\tDistance SE Calculation Time (S)\tDistance SE to Coordinate Time (ms)\tDistance SE to Coordinate Time (S)\tNetwork Matrix to Coordinate Time (ms)\tNetwork Matrix to Coordinate Time (S)\n");
					}
				}
				// Same append-or-create rule as above, for the node parametrics file and its own
				// header.
				if(defs.get("onPara").compareTo("true")==0)
				{
					String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_node_parametrics.tdv";
					if((new File(FileName)).exists())nOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName,true)));
					else
					{
						nOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						nOut.write("Network Name\tNode Count\tDensity\tPossible Edges\tGenerated Edges\tCalculated Density\tNode Name\tOut Degree Centrality\tStandardized Out Degree Centrality\tIn Degree Centrality\tStandardized In Degree Centrality\tOut Closeness Centrality\tInversed Out Closeness Centrality\tStandardized Out Closeness Centrality\tIn Closeness Centrality\tInversed In Closeness Centrality\tStandardized In Closeness Centrality\tOut Betweeness Centrality\tIn Betweeness Centrlaity\tTutzauer Entropy\tStandardized Tutzauer Entropy\tOut Tutzauer Entropy Paths\tIn Tutzauer Entropy Paths\tOut Geodesic Paths\tIn Geodesic Paths\tOut Closeness Centrality Calculation Time(ms)\tOut Closeness Centrality Calculation Time(S)\tIn Closeness Centrality Calculation Time(ms)\tIn Closeness Centrality Calculation Time(S)\tOut Betweeness Centrality Calculation Time(ms)\tOut Betweeness Centrality Calculation Time(S)\tIn Betweeness Centrality Calculation Time(ms)\tIn Betweeness Centrality Calculation Time(S)\tTutzauer Entropy Calculation Time (ms)\tTutzauer Entropy Calculation Time (S)\tOut Geodesic Calculation Time (ms)\tOut Geodesic Calculation Time (S)\tIn Geodesic Calculation Time (ms)\tIn Geodesic Calculation Time (S)\tDistance SE Calculation Time (ms)\tDistance SE Calculation Time (S)\n");
					}
				}
				// Networks are numbered from 1 within each line, and the number becomes the
				// network name used in every per-network file name, for example
				// RunName_2.network.tdv for the second. Two lines with the same run name write the
				// same per-network names, and the later line replaces those files, since they are
				// not opened for appending. The bound is parsed again on each pass.
				for(int nets=1;nets<=Integer.valueOf(defs.get("Networks"));nets++)
				{
					Network n = new Network(String.valueOf(nets));
					n.setParams(defs);
					// Total and Generation start together. Total ends only after the coordinate
					// steps, so it covers the calculations and the files written during them, but
					// not the calc files and parametrics rows written after it.
					if(defs.get("cTime").compareTo("true")==0){n.setStart("Total",System.currentTimeMillis());n.setStart("Generation", System.currentTimeMillis());}
					String[] Labels={};
					n.generate(Labels);
					if(defs.get("cTime").compareTo("true")==0)n.setEnd("Generation", System.currentTimeMillis());
					if(defs.get("oTDV").compareTo("true")==0)			
					{
						String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".network.tdv";
						BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						n.printMatrix(out,'\t');
						out.close();
					}
					if(defs.get("oCDV").compareTo("true")==0)			
					{
						String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".network.cdv";
						BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						n.printMatrix(out,',');
						out.close();						
					}
					if(defs.get("ciGeo").compareTo("true")==0)
					{
						if(defs.get("cTime").compareTo("true")==0)n.setStart("In Geodesics", System.currentTimeMillis());
						n.geodesic('I',Boolean.valueOf(defs.get("cTime")),Boolean.valueOf(defs.get("Binary")));
						if(defs.get("cTime").compareTo("true")==0)n.setEnd("In Geodesics", System.currentTimeMillis());
						if(defs.get("oGeos").compareTo("true")==0)
						{
							String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".iGpaths";
							BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
							n.printGeopaths('I',out);
							out.close();
						}
						// Stored in-geodesics are released only when both parametrics flags read
						// exactly false, and only after any path file has been written. Otherwise
						// they stay on the network until it is dropped at the end of this pass.
						if(defs.get("onPara").compareTo("false")==0&&defs.get("oNPara").compareTo("false")==0)n.clearGeodesics('I');
					}
					if(defs.get("coGeo").compareTo("true")==0)
					{
						if(defs.get("cTime").compareTo("true")==0)n.setStart("Out Geodesics", System.currentTimeMillis());
						n.geodesic('O',Boolean.valueOf(defs.get("cTime")),Boolean.valueOf(defs.get("Binary")));
						if(defs.get("cTime").compareTo("true")==0)n.setEnd("Out Geodesics", System.currentTimeMillis());
						if(defs.get("oGeos").compareTo("true")==0)
						{
							String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".oGpaths";
							BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
							n.printGeopaths('O',out);
							out.close();
						}
						// Same release rule, for the out-geodesics.
						if(defs.get("onPara").compareTo("false")==0&&defs.get("oNPara").compareTo("false")==0)n.clearGeodesics('O');
					}
					if(defs.get("cDC").compareTo("true")==0)
					{
						if(defs.get("cTime").compareTo("true")==0)n.setStart("DC", System.currentTimeMillis());
						// Out and in degree centrality are computed back to back under a single DC
						// timer.
						n.DC('O');n.DC('I');
						if(defs.get("cTime").compareTo("true")==0)n.setEnd("DC", System.currentTimeMillis());
					}
					if(defs.get("cEntropy").compareTo("true")==0)
					{
						if(defs.get("cTime").compareTo("true")==0)n.setStart("Tutzauer Entropy", System.currentTimeMillis());
						// With oEPaths on, entropy writes its paths to the .epaths file while it
						// runs, so that writing falls inside the entropy timing. Otherwise it is
						// given no writer.
						if(defs.get("oEPaths").compareTo("true")==0)
						{
							String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".epaths";
							BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
							n.entropy(true,out,Boolean.valueOf(defs.get("cTime")));
							out.close();
						}
						else n.entropy(false,null,Boolean.valueOf(defs.get("cTime")));
						if(defs.get("cTime").compareTo("true")==0)n.setEnd("Tutzauer Entropy", System.currentTimeMillis());
						// The probability file is written after the entropy timer has ended, so
						// its writing is not counted.
						if(defs.get("oEProbs").compareTo("true")==0)
						{
							String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".eprobs.tdv";
							BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
							n.printEProbs(out);
							out.close();
						}
					}
					if(defs.get("cDSE").compareTo("true")==0)
					{
						if(defs.get("cTime").compareTo("true")==0)n.setStart("DSE", System.currentTimeMillis());
						n.DSE(Boolean.valueOf(defs.get("cTime")));
						if(defs.get("cTime").compareTo("true")==0)n.setEnd("DSE", System.currentTimeMillis());
						// The tab-separated DSE file is written when oTDV is true or when oCDV is
						// exactly false. So with both flags false it is still written, and with
						// both true both DSE files are written.
						if((defs.get("oTDV").compareTo("true")==0)||((defs.get("oCDV").compareTo("false")==0)))
						{
							String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".dse.tdv";
							BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
							n.printDSE(out,'\t');
							out.close();
						}
						if(defs.get("oCDV").compareTo("true")==0)
						{
							String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".dse.cdv";
							BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
							n.printDSE(out,',');
							out.close();
						}
					}
					
					// Coordinates from DSE also require cDSE on the same line. The file is opened
					// inside the timed span, so its writing counts toward the DSE Coord time.
					if((defs.get("cCoord").compareTo("true")==0)&&(defs.get("cDSE").compareTo("true")==0))
					{
						if(defs.get("cTime").compareTo("true")==0)n.setStart("DSE Coord", System.currentTimeMillis());
						String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".dse.crd";
						BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						n.toCoordinates('d',out);
						out.close();
						if(defs.get("cTime").compareTo("true")==0)n.setEnd("DSE Coord", System.currentTimeMillis());
					}
					// Matrix-based coordinates are produced only for lines marked Symmetrical,
					// whatever cDSE holds.
					if((defs.get("cCoord").compareTo("true")==0)&&(defs.get("Symmetrical").compareTo("true")==0))
					{
						if(defs.get("cTime").compareTo("true")==0)n.setStart("Network Coord", System.currentTimeMillis());
						String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".net.crd";
						BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						n.toCoordinates('n',out);
						out.close();
						if(defs.get("cTime").compareTo("true")==0)n.setEnd("Network Coord", System.currentTimeMillis());

					}
					if(defs.get("cTime").compareTo("true")==0)n.setEnd("Total", System.currentTimeMillis());
					if(defs.get("oNCalc").compareTo("true")==0)
					{
						String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".netcalcs.tdv";
						BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						n.printParametrics(out,'V');
						out.close();	
					}
					if(defs.get("onCalc").compareTo("true")==0)
					{
						String FileName = defs.get("Output Directory")+"/"+defs.get("Run Name")+"_"+n.getName()+".nodecalcs.tdv";
						BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						// This per-network file is created fresh for each network, so it gets its
						// own header every time. The shared node parametrics file gets a header
						// only when first created.
						out.write("Network Name\tNode Count\tDensity\tPossible Edges\tGenerated Edges\tCalculated Density\tNode Name\tOut Degree Centrality\tStandardized Out Degree Centrality\tIn Degree Centrality\tStandardized In Degree Centrality\tOut Closeness Centrality\tInversed Out Closeness Centrality\tStandardized Out Closeness Centrality\tIn Closeness Centrality\tInversed In Closeness Centrality\tStandardized In Closeness Centrality\tOut Betweeness Centrality\tIn Betweeness Centrlaity\tTutzauer Entropy\tStandardized Tutzauer Entropy\tOut Entropy Paths\tIn Entropy Paths\tOut Geodesic Paths\tIn Geodesic Paths\tOut Closeness Centrality Calculation Time(ms)\tOut Closeness Centrality Calculation Time(S)\tIn Closeness Centrality Calculation Time(ms)\tIn Closeness Centrality Calculation Time(S)\tOut Betweeness Centrality Calculation Time(ms)\tOut Betweeness Centrality Calculation Time(S)\tIn Betweeness Centrality Calculation Time(ms)\tIn Betweeness Centrality Calculation Time(S)\tTutzauer Entropy Calculation Time (ms)\tTutzauer Entropy Calculation Time (S)\tOut Geodesic Calculation Time (ms)\tOut Geodesic Calculation Time (S)\tIn Geodesic Calculation Time (ms)\tIn Geodesic Calculation Time (S)\tDistance SE Calculation Time (ms)\tDistance SE Calculation Time (S)\n");
						n.printParametrics(out,'n');
						out.close();	
					}
					if(defs.get("onPara").compareTo("true")==0)
					{
						// Rows for each network go into the writer shared by the whole line; it
						// was opened above under the same flag test.
						n.printParametrics(nOut,'n');
					}
					if(defs.get("oNPara").compareTo("true")==0)
					{
						n.printParametrics(NOut,'N');
					}
				}
				// Closing flushes the buffered rows of every network of this line into the shared
				// files.
				if((defs.get("onPara").compareTo("true")==0)&&(nOut!=null))nOut.close();
				if((defs.get("oNPara").compareTo("true")==0)&&(NOut!=null))NOut.close();
				line=in.readLine();
			}
			in.close();
		}
		catch(Exception e){
			// Number-format errors from check or the loop bound, validation failures and I/O
			// errors all end here. Only the message is printed, and the process exits with status
			// 0, skipping any lines not yet run.
			System.out.println("Error during processing : "+e.getMessage());
			// Each close has its own try, so a failure closing one writer does not stop the other
			// from being flushed.
			try { if (nOut != null) nOut.close(); } catch (Exception x) { }
			try { if (NOut != null) NOut.close(); } catch (Exception x) { }
			System.exit(0);
		}
	}

	/**
	 * Checks the values of one definition line in DF order and throws on the first bad one.
	 */
	static void check(String[] d) throws ArithmeticException
	{
		// Integer.valueOf throws NumberFormatException on text such as 2.5, which main reports
		// like any validation failure. At least one network must be requested.
		if(!(Integer.valueOf(d[0])>=1))throw(new ArithmeticException("Invalid Network Generation Volume ("+d[0]+").  Must be an integer >= 1."));
		// With random density (Density-R, d[14]) the range must satisfy 0 < min < max <= 1, so 0.1
		// and 0.5 pass while 0.5 and 0.5 fail. The max column is parsed only when the flag is
		// true, because && stops after a false flag.
		if((Boolean.valueOf(d[14])&&(!((Double.valueOf(d[1])<Double.valueOf(d[2]))&&(Double.valueOf(d[1])>0)&&(Double.valueOf(d[2])<=1.0)))))throw(new ArithmeticException("Min ("+(d[1])+") and Max ("+(d[2])+") density must be a double precision number that satisfies 0.0 < min < max <= 1.0"));
		// The minimum density must lie in (0, 1] on every line, whatever Density-R holds.
		if((!((Double.valueOf(d[1])>0.0)&&(Double.valueOf(d[1])<=1.0))))throw(new ArithmeticException("Minimum density ("+d[1]+") must be a double precision number that satisfies 0.0 < x <= 1.0"));
		// With random node counts (Nodes-R, d[15]) the minimum must exceed 2 and be strictly below
		// the maximum, so 3 and 10 pass while 3 and 3 fail.
		if(Boolean.valueOf(d[15])&&(!((Integer.valueOf(d[3])<Integer.valueOf(d[4]))&&(Integer.valueOf(d[3])>2))))throw(new ArithmeticException("Min ("+(d[3])+") and Max ("+(d[4])+") nodes must be an integer that satisfies 2 < min < max < ????"));
		// Every line needs a minimum node count of at least 3.
		if((!(Integer.valueOf(d[3])>2)))throw(new ArithmeticException("Minimum nodes ("+d[3]+") must be an integer that satisfies 2 < x < ????"));
		// Strength bounds are checked only when Binary is false.
		if(!Boolean.valueOf(d[11]))
		{
			// With both Strength-I and Strength-R true, both bounds must parse as integers with
			// min >= 1 and max >= min, so 2 and 2 pass.
			if((Boolean.valueOf(d[17])&&Boolean.valueOf(d[16]))&&(!((Integer.valueOf(d[5])>=1)&&(Integer.valueOf(d[6])>=Integer.valueOf(d[5])))))throw(new ArithmeticException("Random Integer Strength Min ("+(d[5])+") and Max ("+(d[6])+") must be an integer that satisfies 0 < min < max < ????"));
			// With Strength-R true the bounds must parse as doubles with min > 0 and max >= min.
			// An integer pair that passed the test above also passes here.
			if((Boolean.valueOf(d[16])&&!((Double.valueOf(d[5])>0.0)&&(Double.valueOf(d[6])>=Double.valueOf(d[5])))))throw(new ArithmeticException("Random Integer Strength Min ("+d[5]+") and Max ("+d[6]+") must be a double precision number that satisfies 0.0 < min < max < ????"));
		}
		// Both tolerances must lie strictly between 0 and 0.1, so 0.1 itself fails.
		if(!((Double.valueOf(d[7])<0.1)&&(Double.valueOf(d[7])>0.0)))throw(new ArithmeticException("Entropy Tolerance must be a double precision number that satisfies 0.0 < tol < 0.1"));
		if(!((Double.valueOf(d[8])<0.1)&&(Double.valueOf(d[8])>0.0)))throw(new ArithmeticException("Coordinate Tolerance must be a double precision number that satisfies 0.0 < tol < 0.1"));
		// Zero coordinate iterations are accepted.
		if(!(Integer.valueOf(d[9])>=0))throw(new ArithmeticException("Coordinate Iterations must be an integer >= 0."));
		for(int i=10;i<38;i++){Boolean.valueOf(d[i]);}
		// The output directory must already exist, because the program never creates it. Every
		// output path is built from this directory, a slash and the run name.
		if(d[38].equals(""))throw(new ArithmeticException("Missing Output Directory."));
		else if(!(new File(d[38])).isDirectory())throw(new ArithmeticException(d[38]+" is not a valid directory."));
	}
}
