/*
 * Runs on its own thread and turns each input file, in OrderList order, into coordinate output
 * files while a progress window runs on a second thread. For each file it loads and parses the
 * table, builds a RawMatrix, optionally writes a scalar product file, then computes coordinates
 * and writes them. When the main window's isTS is on, it rotates each file's coordinates toward
 * the previous file's and writes them again. Any failure ends the progress window, shows the main
 * window and an error dialog, and stops the whole run.
 */
package M2C;

import GCD.PBar;
import GCD.RawMatrix;

import java.awt.Color;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JOptionPane;

public class Process extends Thread {
	private Color BGColor = Color.white;
	private Color FGColor = Color.blue;

	private Hashtable<String,InputFile> FileList = new Hashtable<String,InputFile>();
	/**
	 * Each entry must be a key of FileList.
	 */
	private String[] OrderList;
	/**
	 * First three coordinate columns of the last file written with isTS on; the next file is
	 * rotated against it.
	 */
	private double[][] Prev = new double[0][0];
	private PBar pbw;
	private Display MainWindow;

	public Process(
		Color bg, Color fg, Hashtable<String,InputFile> ht,
		String[] ol, Display d
	) {
		FileList   = ht;
		FGColor    = fg;
		BGColor    = bg;
		MainWindow = d;
		OrderList  = ol;
		
		// The progress window starts here, before start() is called on this thread.
		pbw = new PBar(BGColor,FGColor,"M2C Processing Window",300,80);
		pbw.init();
		Thread pt = new Thread(pbw);
		this.setPriority(Thread.MIN_PRIORITY);
		pt.setPriority(2);
		pt.start();
	}
	
	public void run() {
		
		for (int io = 0; io < OrderList.length; io++) {
			InputFile iF = FileList.get(OrderList[io]);
			pbw.setMessage("Processing File : "+iF.getFilePath());
			Hashtable<String,String[]> data = 
				new Hashtable<String,String[]>();
			try {
				data = iF.loadFileContents();	
			} catch (Exception e) {
				pbw.end();
				MainWindow.setVisible(true);
				errorMessage(e.getMessage());
				return;
			}			
			String[] Labels = new String[data.size()];
			double maxVal   = 0;
			// Width is the first row's field count minus its label; an empty file gives a 0x0
			// matrix.
			double[][] matrix = new double[data.size()][data.isEmpty() ? 0 : data.get("1").length-1];
			String id;
			int row;
			Enumeration<String> keys = data.keys();
			
			while (keys.hasMoreElements()) {
				id = keys.nextElement();
				// Keys are line numbers, so key "3" fills row 2 whatever order the Hashtable
				// enumerates them in.
				row = Integer.valueOf(id)-1;
				String[] v = data.get(id);
				Labels[row] = v[0];
				for (int i = 1; i < v.length; ++i) {
					
					try {
						matrix[row][i-1] = Double.valueOf(v[i]);
					} catch (Exception e) {
						pbw.end();
						MainWindow.setVisible(true);
						errorMessage(e.getMessage());
						return;
					}
					// Largest absolute value over all cells, later passed to toDistanceMatrix.
					if (maxVal < Math.abs(matrix[row][i-1])) {
						maxVal = Math.abs(matrix[row][i-1]);
					}
					
				} // for i
				
			} // while there are more elements
			double[][] fC;
	
			RawMatrix m = new RawMatrix(matrix,matrix.length,matrix.length);
			if (iF.isStrengthMatrix()) {
				m.toDistanceMatrix(maxVal);
			}
			if (!iF.isCoordinateMatrix()) {
				if (iF.isOSPM()) {
					// The .spm file must hold only the scalar product rows, so the four output
					// flags are saved and cleared, then restored for the coordinate output below.
					boolean[] outs = new boolean[4];
					outs[0] = iF.isOSPM();
					outs[1] = iF.isOEV();
					outs[2] = iF.isOVariance();
					outs[3] = iF.isOIter();
					iF.setOSPM      (false);
					iF.setOEV       (false);
					iF.setOVariance (false);
					iF.setOIter     (false);
				
					double[][] spmMatrix = m.toScalarProductMatrix();
					if (spmMatrix == null) {
						pbw.end();
						MainWindow.setVisible(true);
						errorMessage("Scalar Product Matrix Creation Failure");
						return;
					}
					try {
						iF.createOutput(".spm",Labels,spmMatrix);
					} catch (Exception X) {
						pbw.end();
						MainWindow.setVisible(true);
						errorMessage(X.getMessage());
						return;
					}
					iF.setOSPM      (outs[0]);
					iF.setOEV       (outs[1]);
					iF.setOVariance (outs[2]);
					iF.setOIter     (outs[3]);
				}
				fC = m.toCoordinates(iF.getTolerance(), iF.getMaxIterations());
				if (fC == null) {
					pbw.end();
					MainWindow.setVisible(true);
					errorMessage("Coordinate Matrix Creation Failure");
					return;
				}
				// Results are copied into the InputFile only when requested, before .nr.crd is
				// written, so createOutput can append them.
				if (iF.isOIter()) {
					iF.setIterations(m.getIterValues());
				}
				if (iF.isOEV()) {
					iF.setEigenValues(m.getEigenValues());
				}
				if (iF.isOVariance()) {
					iF.setVarianceValues(m.calculateVariances());
				}
				try {
					iF.createOutput(".nr.crd",Labels,fC);
				} catch (Exception X) {
					pbw.end();
					errorMessage(X.getMessage());
					MainWindow.setVisible(true);
					return;
				}
			} else {
				// Coordinate input skips the coordinate computation and writes no .nr.crd.
				fC = m.getOriginalMatrix();
			}
			
			if (MainWindow.isTS()) {
				// The first file is written unrotated and becomes the reference for the next.
				if (io > 0) {
					try {
						fC = m.rotateV(Prev, fC, 25000);
					} catch (Exception X) {
						pbw.end();
						MainWindow.setVisible(true);
						errorMessage(X.getMessage());
						return;
					}
				}
				try {
					iF.createOutput(".r.crd",Labels,fC);
				} catch (Exception X) {
					pbw.end();
					errorMessage(X.getMessage());
					MainWindow.setVisible(true);
					return;
				}
				// The rotation works on the first three dimensions only.
				Prev = new double[fC.length][];
				for (int i = 0; i < fC.length; i++) Prev[i] = Arrays.copyOf(fC[i], 3);
			}
			
		} // for io
		pbw.end();
		MainWindow.setVisible(true);
		JOptionPane.showMessageDialog(MainWindow,
			"Processing of all files completed.",
			"M2C Process Notice",
			JOptionPane.INFORMATION_MESSAGE
		);
		this.interrupt();
	}
	 
	/**
	 * Shows msg in a modal error dialog over the main window.
	 */
	private void errorMessage(String msg) {
		JOptionPane.showMessageDialog(MainWindow,
			"An error occurred during processing:\n\n"+msg,
			"M2C Error Notice",
			JOptionPane.ERROR_MESSAGE
		);
	}


}
