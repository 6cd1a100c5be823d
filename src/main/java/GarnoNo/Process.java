/*
 * Runs a batch of network analyses on a background thread. It loads optional node labels and opens
 * the shared node and network parametrics files. It then builds each network, either by generating
 * it a configured number of times or by loading it from each input file, and hands each one to
 * process for the selected calculations and outputs. String flags in Params, compared against
 * "true" or "false", decide which steps run, and Params also receives each loaded network's Binary
 * and Symmetrical flags, which process then reads. The parametrics writers stay open across all
 * networks and are closed at the end, or by errorMessage when a step fails, after which run stops
 * without handling the remaining networks.
 */
package GarnoNo;

import GCD.Network;
import GCD.PBar;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

// Process Thread
public class Process extends Thread
{
	/**
	 * Colours handed to the progress window when it is created in the constructor.
	 */
	private Color BGColor = Color.white;
	private Color FGColor = Color.blue;
	/**
	 * Progress window that shows which network is being worked on; it is ended and the main window
	 * shown again when run finishes or stops on an error.
	 */
	private PBar pbw;
	private Display MainWindow;
	/**
	 * Settings keyed by flag name, such as "oTDV" or "cTime"; run adds the Binary and Symmetrical
	 * entries for each loaded network before process reads them.
	 */
	private Hashtable<String,String> Params;
	/**
	 * Maps each input file path (the key, passed to loadNetwork) to the network name used in
	 * output file names (the value).
	 */
	private Hashtable<String,String> IFileList;
	// The parametrics files, closed by errorMessage so an error keeps the rows already written.
	private BufferedWriter nOut = null;
	private BufferedWriter NOut = null;
	/**
	 * Reassigned for every per-network file and closed right after writing, so at most one such
	 * file is open at a time; errorMessage closes it if a write fails partway.
	 */
	private BufferedWriter out = null;	// the output file of the current step
	
	
	//Constructor
	public Process(Color bg, Color fg, Display d, Hashtable<String,String> p, Hashtable<String,String> ifl)
	{
		// Only stores state and starts the progress window; the analysis itself begins when the
		// caller calls start on this thread.
		FGColor = fg;
		BGColor = bg;
		MainWindow = d;
		Params = p;
		IFileList = ifl;

		//Create progress window
		pbw = new PBar(BGColor, FGColor, "GarnoNo Processing Window", 300,80);
		pbw.init();
		// The progress window runs on its own thread so it can update while this thread does the
		// calculations at the lowest priority.
		Thread pt = new Thread(pbw);
		this.setPriority(Thread.MIN_PRIORITY);
		pt.setPriority(2);
		pt.start();
	}
	
	public void run()
	{
		// An empty array stands for no labels and is what generate and loadNetwork receive unless
		// a label file is given.
		String[] Labels = new String[0];
		
		//Load Label File
		if(Params.containsKey("Label File") && Params.get("Label File").compareTo("") != 0)
		{
			Labels = loadLabels(Params.get("Label File"));
		}
		
		//Create network parametrics file
		if(Params.get("oNPara").compareTo("true") == 0)
		{
			String FileName = "";
			
			try
			{
				//If file exists open for append, if not create new file
				FileName = Params.get("Output Directory")+"/network_parametrics.tdv";
				
				// An existing file is opened for appending so rows from earlier runs are kept, and
				// the header is written only when the file is new.
				if((new File(FileName)).exists())
				{
					NOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName,true)));	
				}
				else
				{
					NOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
					NOut.write("Network Name\tNode Count\tDensity\tPossible Edges\tGenerated Edges\tCalculated Density\t"
							 + "Network Out Degree Centrality\tNetwork In Degree Centrality\tNetwork Out Closeness Centrality"
							 + "\tNetwork In Closeness Centrality\tNetwork Out Betweeness Centrality\tNetwork In Betweeness Centrality"
							 + "\tNetwork Tutzauer Entropy\tTutzauer Entropy Paths\tGeodesic Paths\tTotal Processing Time(ms)"
							 + "\tTotal Processing Time(S)\tNetwork Generation Time (ms)\tNetwork Generation Time(S)"
							 + "\tDegree Centrality Calculation Time(ms)\tDegree Centrality Calculation Time(S)"
							 + "\tOut Geodesic Calculation Time (ms)\tOut Geodesic Calculation Time (S)"
							 + "\tIn Geodesic Calculation Time (ms)\tIn Geodesic Calculation Time (S)"
							 + "\tTutzauer Entropy Calculation Time (ms)\tTutzauer Entropy Calculation Time (S)"
							 + "\tDistance SE Calculation Time (ms)\tDistance SE Calculation Time (S)"
							 + "\tDistance SE to Coordinate Time (ms)\tDistance SE to Coordinate Time (S)"
							 + "\tNetwork Matrix to Coordinate Time (ms)\tNetwork Matrix to Coordinate Time (S)"
							 + "\n");
				}			
			}
			catch(Exception E)
			{
				// Failing to open a parametrics file stops the whole run before any network is
				// built.
				pbw.end();
				MainWindow.setVisible(true);
				errorMessage("Unable to access "+FileName+" for Network Parametrics output.");
				return;
			}	
		}
		
		//Create node parametrics file
		if(Params.get("onPara").compareTo("true") == 0)
		{
			String FileName = "";
			
			try
			{	
				//If file exists open for append, if not create new file
				FileName = Params.get("Output Directory")+"/node_parametrics.tdv";
				
				if((new File(FileName)).exists())
				{
					nOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName,true)));	
				}
				else
				{
					nOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
					nOut.write("Network Name\tNode Count\tDensity\tPossible Edges\tGenerated Edges\tCalculated Density\t"
							 + "Node Name\tOut Degree Centrality\tStandardized Out Degree Centrality\tIn Degree Centrality\t"
							 + "Standardized In Degree Centrality\tOut Closeness Centrality\tInversed Out Closeness Centrality"
							 + "\tStandardized Out Closeness Centrality\tIn Closeness Centrality\tInversed In Closeness Centrality"
							 + "\tStandardized In Closeness Centrality\tOut Betweeness Centrality\tIn Betweeness Centrlaity\t"
							 + "Tutzauer Entropy\tStandardized Tutzauer Entropy\tOut Tutzauer Entropy Paths\tIn Tutzauer Entropy "
							 + "Paths\tOut Geodesic Paths\tIn Geodesic Paths\tOut Closeness Centrality Calculation Time(ms)"
							 + "\tOut Closeness Centrality Calculation Time(S)"
							 + "\tIn Closeness Centrality Calculation Time(ms)"
							 + "\tIn Closeness Centrality Calculation Time(S)"
							 + "\tOut Betweeness Centrality Calculation Time(ms)"
							 + "\tOut Betweeness Centrality Calculation Time(S)"
							 + "\tIn Betweeness Centrality Calculation Time(ms)"
							 + "\tIn Betweeness Centrality Calculation Time(S)"
							 + "\tTutzauer Entropy Calculation Time (ms)\tTutzauer Entropy Calculation Time (S)"
							 + "\tOut Geodesic Calculation Time (ms)\tOut Geodesic Calculation Time (S)"
							 + "\tIn Geodesic Calculation Time (ms)\tIn Geodesic Calculation Time (S)"
							 + "\tDistance SE Calculation Time (ms)\tDistance SE Calculation Time (S)"
							 + "\n");
				}
			}
			catch(Exception E)
			{
				pbw.end();
				MainWindow.setVisible(true);
				errorMessage("Unable to access "+FileName+" for Node Parametrics output.");
				return;
			}	
		}	
		
		//Create and process individually generated networks
		if(Params.get("cIFile").compareTo("false") == 0)
		{	
			//For each network
			for(int nets = 1; nets<=Integer.valueOf(Params.get("Networks")).intValue(); nets++)
			{
				pbw.setMessage("Working on Network "+nets+" of "+Params.get("Networks"));
			
				try
				{	
					//Generating Matrix
					Network n = new Network(String.valueOf(nets));
					n.setParams(Params);
					
					//Set total time to current System Time if required
					if(Params.get("cTime").compareTo("true") == 0)
					{
						// Total and Generation start at the same moment; Generation ends just
						// after generate, while Total ends inside process before the calculation
						// files are written.
						n.setStart("Total",System.currentTimeMillis());
						n.setStart("Generation",System.currentTimeMillis());
					}
					
					//Generate matrix
					n.generate(Labels);
					
					//Set Generation end time
					if(Params.get("cTime").compareTo("true") == 0)
					{
						n.setEnd("Generation",System.currentTimeMillis());
					}
					
					//Perform the next steps
					boolean test = process(n,nOut, NOut);
					
					// A false result means process already ended the progress window and reported
					// the error, so the remaining networks are skipped.
					if(!test)
					{
						return;
					}		
				}
				catch(Exception e)
				{
					pbw.end();
					MainWindow.setVisible(true);
					errorMessage(e.getMessage());
					return;
				}
			}
		}		
		//Process network (or networks) generated from input files
		if(!IFileList.isEmpty())
		{
			// Hashtable key order is unspecified, so input files are not processed in any
			// guaranteed order.
			Enumeration<String> k = IFileList.keys();
			
			//For each file
			while(k.hasMoreElements())
			{
				String iFileP = k.nextElement();
				String iFileN = IFileList.get(iFileP);
				
				pbw.setMessage("Working on Network File"+iFileP);
			
				//Generating Matrix
				Network n = new Network(iFileN);
				n.setParams(Params);
				
				//Set total time to current System Time
				if(Params.get("cTime").compareTo("true") == 0)
				{
					// Loaded networks record no Generation time; the loading time falls inside
					// Total.
					n.setStart("Total",System.currentTimeMillis());
				}
	
				//Load Network
				try
				{
					n.loadNetwork(iFileP, Labels);
				}
				catch(Exception e)
				{
					pbw.end();
					MainWindow.setVisible(true);
					errorMessage(e.getMessage());
					return;
				}
				
				//Set MAIN Binary and Symmetrical flags
				Params.put("Binary", String.valueOf(n.isBinary()));
				Params.put("Symmetrical", String.valueOf(n.isSymmetrical()));	
				
				//Perform the next steps
				boolean test = process(n, nOut, NOut);
				
				if(!test)
				{
					return;
				}
			}
		}
		
		//Close Node Parametrics
		if(Params.get("onPara").compareTo("true") == 0)
		{
			// Reached only when every network succeeded; on an error errorMessage has already
			// closed both writers and run has returned.
			try
			{
				nOut.close();
			}
			catch(Exception EE)
			{
				pbw.end();
				MainWindow.setVisible(true);
				errorMessage("Could not close node parametrics file.");
				return;
			}
		}
		
		//Close Network Parametrics
		if(Params.get("oNPara").compareTo("true") == 0)
		{
			try
			{
				NOut.close();
			}
			catch(Exception EE)
			{
				pbw.end();
				MainWindow.setVisible(true);
				errorMessage("Could not close network parametrics file.");
				return;
			}
		}
		
		//Stop process bar, show Display window, notify of completion and end thread	
		pbw.end();
		MainWindow.setVisible(true);
		JOptionPane.showMessageDialog(MainWindow, "Processing of all files completed.","GarnoNo Process Notice",JOptionPane.INFORMATION_MESSAGE);
		// Interrupts this thread itself just before run returns.
		this.interrupt();
	}

	/**
	 * Runs the steps in a fixed order: matrix files, in and out geodesics, degree centrality,
	 * entropy, DSE, coordinates, then the calculation and parametrics outputs, which are written
	 * last so they can include every recorded timing. It returns true on success, and false after
	 * ending the progress window and reporting the error; the nOut and NOut parameters are the
	 * writers opened in run.
	 */
	private boolean process(Network n, BufferedWriter nOut, BufferedWriter NOut) throws ArithmeticException
	{
		// Catches exceptions thrown by the calculations themselves, which are not wrapped in the
		// inner file-handling blocks.
		try
		{			
			//Output Adjacency Matrix as tdv
			if(Params.get("oTDV").compareTo("true") == 0)
			{					
				String FileName = "";
				try
				{	
					FileName = Params.get("Output Directory")+"/"+n.getName()+".network.tdv";
					// Each per-network file is created fresh, replacing any earlier file with the
					// same network name.
					out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
					n.printMatrix(out,'\t');
					out.close();
				}
				catch(Exception E)
				{
					pbw.end();
					MainWindow.setVisible(true);
					errorMessage(E.getMessage());
					return false;
				}
			}

			//Output Adjacency Matrix as cdv
			if(Params.get("oCDV").compareTo("true") == 0)
			{					
				String FileName = "";
				try
				{	
					FileName = Params.get("Output Directory")+"/"+n.getName()+".network.cdv";
					out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
					n.printMatrix(out,',');
					out.close();
				}
				catch(Exception E)
				{
					pbw.end();
					MainWindow.setVisible(true);
					errorMessage(E.getMessage());
					return false;
				}
			}

			//Get In Geodesics if required
			if(Params.get("ciGeo").compareTo("true") == 0)
			{
				//Get In Geodesics and get time if required
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setStart("In Geodesics",System.currentTimeMillis());
				}
				// Boolean.valueOf gives true only for "true" in any letter case, so a missing or
				// other value switches timing or binary handling off.
				n.geodesic('I',Boolean.valueOf(Params.get("cTime")).booleanValue(),Boolean.valueOf(Params.get("Binary")).booleanValue());
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setEnd("In Geodesics",System.currentTimeMillis());
				}
				
				//Output In Geodesics if required
				if(Params.get("oGeos").compareTo("true") == 0)
				{
					String FileName = "";
					try
					{	
						FileName = Params.get("Output Directory")+"/"+n.getName()+".iGpaths";
						out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						n.printGeopaths('I',out);
						out.close();
					}
					catch(Exception E)
					{
						pbw.end();
						MainWindow.setVisible(true);
						errorMessage("Unable to access "+FileName+" for Geodesic Pathway output.");
						return false;
					}	
				}
				
				//If Node and Network parametrics are not being output, clear geodesics
				if(Params.get("onPara").compareTo("false") == 0 &&  Params.get("oNPara").compareTo("false") == 0)
				{
					n.clearGeodesics('I');
				}
			}
					
			//Get Out Geodesics if required
			if(Params.get("coGeo").compareTo("true") == 0)
			{
				//Get Out Geodesics and get time if required
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setStart("Out Geodesics",System.currentTimeMillis());
				}
				n.geodesic('O',Boolean.valueOf(Params.get("cTime")).booleanValue(),Boolean.valueOf(Params.get("Binary")).booleanValue());
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setEnd("Out Geodesics",System.currentTimeMillis());
				}
							
				//Output Out Geodesics if required
				if(Params.get("oGeos").compareTo("true") == 0)
				{
					String FileName = "";
					try
					{					
						FileName = Params.get("Output Directory")+"/"+n.getName()+".oGpaths";	
						out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));						
						n.printGeopaths('O',out);
						out.close();
					}	
					catch(Exception E)
					{
						pbw.end();
						MainWindow.setVisible(true);
						errorMessage("Unable to access "+FileName+" for Geodesic Pathway output.");
						return false;
					}
				}
				
				//If Node and Network parametrics are not being output, clear geodesics
				if(Params.get("onPara").compareTo("false") == 0 &&  Params.get("oNPara").compareTo("false") == 0)
				{	
					n.clearGeodesics('O');	
				}
			}

			//Get Degree Centrality if required
			if(Params.get("cDC").compareTo("true") == 0)
			{
				//Get Centrality and get time if required
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setStart("DC",System.currentTimeMillis());
				}
				// Both directions are computed and timed together under the single "DC" key.
				n.DC('O');
				n.DC('I');
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setEnd("DC",System.currentTimeMillis());
				}
			}
			
			//Get Entropy if required
			if(Params.get("cEntropy").compareTo("true") == 0)
			{
				//Get Entropy and get time if required
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setStart("Tutzauer Entropy",System.currentTimeMillis());
				}
				
				// When entropy paths are written, the file writing falls inside the timed Tutzauer
				// Entropy span.
				if(Params.get("oEPaths").compareTo("true") == 0)
				{
					String FileName = "";
					try
					{					
						FileName = Params.get("Output Directory")+"/"+n.getName()+".epaths";
						out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						n.entropy(true,out,Boolean.valueOf(Params.get("cTime")).booleanValue());
						out.close();	
					}
					catch(Exception E)
					{
						pbw.end();
						MainWindow.setVisible(true);
						errorMessage("Unable to access "+FileName+" for Entropy Pathway output.");
						return false;
					}	
				}	
				else
				{
					// Without path output entropy gets a null writer and the false flag, so no
					// file is opened.
					n.entropy(false,null,Boolean.valueOf(Params.get("cTime")).booleanValue());
				}
				
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setEnd("Tutzauer Entropy",System.currentTimeMillis());
				}
				
				// Probabilities are written after the entropy end time is set, so this writing is
				// not counted in that timing.
				if(Params.get("oEProbs").compareTo("true") == 0)
				{
					String FileName = "";
					try
					{					
						FileName = Params.get("Output Directory")+"/"+n.getName()+".eprobs.tdv";
						out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						n.printEProbs(out);
						out.close();
					}
					catch(Exception E)
					{
						pbw.end();
						MainWindow.setVisible(true);
						errorMessage("Unable to access "+FileName+" for Entropy Probability Matrix output.");
						return false;
					}	
				}
			}
			
			//Get Distance SE if required
			if(Params.get("cDSE").compareTo("true") == 0)
			{
				//Get Distance SE and get time if required
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setStart("DSE",System.currentTimeMillis());
				}
				n.DSE(Boolean.valueOf(Params.get("cTime")).booleanValue());
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setEnd("DSE",System.currentTimeMillis());
				}
				
				//Output DSE Matrix as tdv
				if(Params.get("oTDV").compareTo("true") == 0 || Params.get("oCDV").compareTo("false") == 0)
				{					
					String FileName = "";
					try
					{	
						FileName = Params.get("Output Directory")+"/"+n.getName()+".dse.tdv";
						out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						n.printDSE(out,'\t');
						out.close();
					}
					catch(Exception E)
					{
						pbw.end();
						MainWindow.setVisible(true);
						errorMessage("Unable to access "+FileName+" for DSE Matrix output.");
						return false;
					}
				}
				
				//Output DSE Matrix as cdv
				if(Params.get("oCDV").compareTo("true") == 0)
				{					
					String FileName = "";
					try
					{	
						FileName = Params.get("Output Directory")+"/"+n.getName()+".dse.cdv";
						out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
						n.printDSE(out,',');
						out.close();
					}
					catch(Exception E)
					{
						pbw.end();
						MainWindow.setVisible(true);
						errorMessage("Unable to access "+FileName+" for DSE Matrix output.");
						return false;
					}
				}
			}

			//If DSE coordinate generation is required
			if(Params.get("cCoord").compareTo("true") == 0 && Params.get("cDSE").compareTo("true") == 0)
			{
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setStart("DSE Coord",System.currentTimeMillis());
				}
				
				String FileName = "";
				try
				{	
					FileName = Params.get("Output Directory")+"/"+n.getName()+".dse.crd";
					out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
					n.toCoordinates('d',out);
					out.close();
				}
				catch(Exception E)
				{
					pbw.end();
					MainWindow.setVisible(true);
					errorMessage("Unable to access "+FileName+" for DSE Coordinates output.\n\n"+E.getMessage());
					return false;
				}
				
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setEnd("DSE Coord",System.currentTimeMillis());
				}
			}
			
			//If Network coordinate generation is required
			if(Params.get("cCoord").compareTo("true") == 0 && Params.get("Symmetrical").compareTo("true") == 0)
			{
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setStart("Network Coord",System.currentTimeMillis());
				}
				
				String FileName = "";
				try
				{	
					FileName = Params.get("Output Directory")+"/"+n.getName()+".net.crd";
					out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
					n.toCoordinates('n',out);
					out.close();
				}
				catch(Exception E)
				{
					pbw.end();
					MainWindow.setVisible(true);
					errorMessage("Unable to access "+FileName+" for Network Coordinates output.\n\n"+E.getMessage());
					return false;
				}
				
				if(Params.get("cTime").compareTo("true") == 0)
				{
					n.setEnd("Network Coord",System.currentTimeMillis());
				}		
			}

			//Set total end time to current System Time
			if(Params.get("cTime").compareTo("true") == 0)
			{
				// Total ends here, so writing the calculation and parametrics files below is not
				// counted in it.
				n.setEnd("Total",System.currentTimeMillis());
			}
			
			//Output network calcs if required
			if(Params.get("oNCalc").compareTo("true") == 0)
			{
				String FileName = "";
				try
				{	
					FileName = Params.get("Output Directory")+"/"+n.getName()+".netcalcs.tdv";
					out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
					n.printParametrics(out,'V');
					out.close();
				}
				catch(Exception E)
				{
					pbw.end();
					MainWindow.setVisible(true);
					errorMessage("Unable to access "+FileName+" for Network Calculations output.");
					return false;
				}
			}
			
			//Output node calcs if required
			if(Params.get("onCalc").compareTo("true") == 0)
			{
				String FileName = "";
				try
				{	
					FileName = Params.get("Output Directory")+"/"+n.getName()+".nodecalcs.tdv";
					out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
					// This header is written before the rows, and each network gets its own file.
					out.write("Network Name\tNode Count\tDensity\tPossible Edges\tGenerated Edges\tCalculated Density\tNode Name\tOut Degree Centrality\tStandardized Out Degree Centrality\tIn Degree Centrality\tStandardized In Degree Centrality\tOut Closeness Centrality\tInversed Out Closeness Centrality\tStandardized Out Closeness Centrality\tIn Closeness Centrality\tInversed In Closeness Centrality\tStandardized In Closeness Centrality\tOut Betweeness Centrality\tIn Betweeness Centrlaity\tTutzauer Entropy\tStandardized Tutzauer Entropy\tOut Entropy Paths\tIn Entropy Paths\tOut Geodesic Paths\tIn Geodesic Paths\tOut Closeness Centrality Calculation Time(ms)\tOut Closeness Centrality Calculation Time(S)\tIn Closeness Centrality Calculation Time(ms)\tIn Closeness Centrality Calculation Time(S)\tOut Betweeness Centrality Calculation Time(ms)\tOut Betweeness Centrality Calculation Time(S)\tIn Betweeness Centrality Calculation Time(ms)\tIn Betweeness Centrality Calculation Time(S)\tTutzauer Entropy Calculation Time (ms)\tTutzauer Entropy Calculation Time (S)\tOut Geodesic Calculation Time (ms)\tOut Geodesic Calculation Time (S)\tIn Geodesic Calculation Time (ms)\tIn Geodesic Calculation Time (S)\tDistance SE Calculation Time (ms)\tDistance SE Calculation Time (S)\n");
					n.printParametrics(out,'n');
					out.close();
				}
				catch(Exception E)
				{
					pbw.end();
					MainWindow.setVisible(true);
					errorMessage("Unable to access "+FileName+" for Node Calculations output.");
					return false;
				}
			}
			
			//Output node parametrics if required
			if(Params.get("onPara").compareTo("true") == 0)
			{
				// Rows are appended to the shared file opened in run, whose header was written
				// only once, when the file was created.
				n.printParametrics(nOut,'n');
			}
			
			//Output network parametrics if required
			if(Params.get("oNPara").compareTo("true") == 0)
			{
				n.printParametrics(NOut,'N');
			}
			
			return true;
		}
		catch(Exception EEE)
		{
			pbw.end();
			MainWindow.setVisible(true);
			errorMessage(EEE.getMessage());
			return false;
		}	
	}
	
	//Load node labels from input file
	private String[] loadLabels(String inputFile)
	{
		// Each line of the file becomes one label in file order, blank lines included; an empty
		// file yields a zero-length array, which means no labels.
		String[] labels = new String[0];
		
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile)));
			String line;
			Vector<String> data = new Vector<String>();
			
			//Get first line
			line = in.readLine();

			//While lines remain
			while(line!=null)
			{
				data.add(line);
				
				//Get next line
				line = in.readLine();
			}
		
			//Close input
			in.close();
			
			if(data.size() > 0)
			{
				labels = new String[data.size()];
				Enumeration<String> k = data.elements();
				int i = 0;
				while(k.hasMoreElements())
				{
					labels[i] = k.nextElement();
					i++;
				}
			}
		}
		catch(Exception e)
		{
			// Called before the parametrics files are opened, so errorMessage has no writers to
			// close yet; processing then continues with the empty label array.
			errorMessage("Unable to access "+inputFile+" for label input.\n\nNumerical labels will be used instead.");
			labels = new String[0];
		}
		
		return labels;
	}
	
	//Display an error message
	private void errorMessage(String msg)
	{
		// Each writer is closed separately and its exceptions are ignored, so one failed close
		// neither skips the others nor stops the dialog from showing.
		try { if (nOut != null) nOut.close(); } catch (Exception e) { }
		try { if (NOut != null) NOut.close(); } catch (Exception e) { }
		try { if (out != null) out.close(); } catch (Exception e) { }
		JOptionPane.showMessageDialog(MainWindow, "An error occurred during processing:\n\n"+msg,"GarnoNo Error Notice",JOptionPane.ERROR_MESSAGE);
	}
}
