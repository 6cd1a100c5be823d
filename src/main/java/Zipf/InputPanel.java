/*
 * Builds a Swing form for choosing input files, an output directory, output options and processing
 * parameters, and turns it into a run. The FileConfigurations table, keyed by file path, is the
 * shared state: addFile, removeFile and setDefs change it, configureFile opens one entry, and each
 * change rebuilds the FList display from its keys. processFiles checks the form, packs the options
 * into a string table and passes both tables to a Process object it starts. getDefs writes the
 * form into a string table, setDefs loads one into it, and clearDefs resets it to its start
 * values.
 */
package Zipf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class InputPanel extends JPanel implements ActionListener {

  private JButton Add;
  private JButton Remove;
  private JButton Configure;
  private JButton Browse;
  private JScrollPane FPane;
  private JList FList;
  private JTextField outDir;
  private JTextField Window;
  private JTextField Slide;
  private JTextField Tolerance;
  private JTextField Iterations;
  private JCheckBox prCooc;
  private JCheckBox prCoord;
  private JCheckBox prZipf;
  private JCheckBox caseSense;
  private JCheckBox cTime;
  private Color BGColor;
  private Color FGColor;
  /**
   * Keyed by absolute path when added through the chooser, or by ConfigFile.getFilename() after
   * setDefs; its keys are exactly what FList shows, so the list is rebuilt after every change to
   * it.
   */
  private Hashtable <String, ConfigFile> FileConfigurations = new Hashtable <String, ConfigFile> ();

  /**
   * Lays out the form with one GridBagConstraints object reused for every add; its fields carry
   * over from one add to the next, so each block only changes what differs, and moving a block can
   * shift the widgets after it.
   */
  public InputPanel(Color bgc, Color fgc, int w, int h) {
    BGColor = bgc;
    FGColor = fgc;


    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2,2,2,2);
    setSize(w,h);
    setBackground(BGColor);
    setForeground(FGColor);
    setLayout(new GridBagLayout());

    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 3;
    c.anchor = GridBagConstraints.CENTER;
    JLabel l = new JLabel("Input Files");
    l.setBackground(BGColor);
    l.setForeground(FGColor.brighter());
    add(l, c);

    c.gridy = 1;
    c.anchor = GridBagConstraints.CENTER;
    FList = new JList();
    FList.setAutoscrolls(true);
    FList.setBackground(Color.white);
    FList.setForeground(FGColor);
    // Single selection means removeFile deletes at most one file per click, and configureFile
    // always has one value to look up.
    FList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    FPane = new JScrollPane(FList);
    // The list takes the panel width less a margin and about a third of its height; for example
    // w=500, h=560 gives 485 by 200.
    FPane.setPreferredSize(new Dimension(w - 15, (int)(h / 2.8)));
    add(FPane, c);


    c.insets = new Insets(2,2,2,2);
    c.gridx = 0;
    c.gridy = 2;
    // gridwidth drops from 3 to 1 so the three buttons sit in columns 0, 1 and 2 of row 2.
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.WEST;
    Add = new JButton();
    Add.setBackground(Color.gray.brighter());
    Add.setForeground(FGColor);
    Add.setText("Add");
    Add.setSize(20,10);
    Add.addActionListener(this);
    Add.setActionCommand("Add");
    add(Add, c);

    c.anchor = GridBagConstraints.CENTER;
    c.gridx = 1;
    Configure = new JButton();
    Configure.setBackground(Color.gray.brighter());
    Configure.setForeground(FGColor);
    Configure.setText("Configure");
    Configure.setSize(20,10);
    Configure.addActionListener(this);
    Configure.setActionCommand("Configure");
    add(Configure, c);

    c.anchor = GridBagConstraints.EAST;
    c.gridx = 2;
    Remove = new JButton();
    Remove.setBackground(Color.gray.brighter());
    Remove.setForeground(FGColor);
    Remove.setText("Remove");
    Remove.setSize(20,10);
    Remove.addActionListener(this);
    Remove.setActionCommand("Remove");
    add(Remove, c);


    c.gridy = 3;
    c.gridx = 0;
    l = new JLabel("Output Directory");
    l.setBackground(BGColor);
    l.setForeground(FGColor.brighter());
    add(l, c);

    c.gridx = 1;
    outDir = new JTextField();
    // The field is w-210 wide to leave room for its label and the Browse button; w=500 gives 290.
    outDir.setPreferredSize(new Dimension(w - 210, 20));
    outDir.setBackground(Color.white);
    outDir.setForeground(FGColor);
    add(outDir, c);

    c.gridx = 2;
    c.anchor = GridBagConstraints.EAST;
    Browse = new JButton();
    Browse.setBackground(Color.gray.brighter());
    Browse.setForeground(FGColor);
    Browse.setText("Browse");
    Browse.setSize(new Dimension(20,10));
    Browse.addActionListener(this);
    Browse.setActionCommand("Browse");
    add(Browse, c);

    // Options and parameters go in a nested panel spanning all three columns of row 4; it is laid
    // out with the same constraints object, so gridx, gridy and gridwidth are reset for its own
    // grid.
    JPanel p = new JPanel();
    p.setLayout(new GridBagLayout());
    c.gridx = 0;
    p.setPreferredSize(new Dimension(w - 15, 160));
    p.setBackground(BGColor);
    p.setForeground(FGColor);
    c.gridy = 4;
    c.gridwidth = 3;
    add(p, c);

    l = new JLabel("Output Options");
    c.gridwidth = 1;
    // gridx is still 0 from above, so the output checkboxes form the left column of the nested
    // panel.
    c.gridy = 0;
    c.anchor = GridBagConstraints.CENTER;
    l.setBackground(BGColor);
    l.setForeground(FGColor.brighter());
    p.add(l, c);

    c.gridy = 1;
    c.anchor = GridBagConstraints.WEST;
    prCooc = new JCheckBox();
    prCooc.setBackground(BGColor);
    prCooc.setForeground(FGColor);
    prCooc.setText("Co-occurrence Matrix");
    p.add(prCooc, c);
    c.gridy++;

    prCoord = new JCheckBox();
    prCoord.setBackground(BGColor);
    prCoord.setForeground(FGColor);
    prCoord.setText("Coordinates from Co-occurrence");
    p.add(prCoord, c);
    c.gridy++;


    prZipf = new JCheckBox();
    prZipf.setBackground(BGColor);
    prZipf.setForeground(FGColor);
    prZipf.setText("Zipf Frequency / Rank Order");
    p.add(prZipf, c);
    c.gridy++;

    caseSense = new JCheckBox();
    caseSense.setBackground(BGColor);
    caseSense.setForeground(FGColor);
    caseSense.setText("Case Sensitive");
    p.add(caseSense, c);
    c.gridy++;

    cTime = new JCheckBox();
    cTime.setBackground(BGColor);
    cTime.setForeground(FGColor);
    cTime.setText("Processing Time Statistics");
    p.add(cTime, c);



    // Parameters fill columns 1 and 2 of the nested panel, field in column 1 and label in column
    // 2, one row each, under a heading that spans both.
    c.gridy = 0;
    c.gridx = 1;
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.CENTER;
    l = new JLabel("Processing Parameters");
    l.setBackground(BGColor);
    l.setForeground(FGColor.brighter());
    p.add(l, c);

    c.gridwidth = 1;
    c.gridy++;
    c.anchor = GridBagConstraints.WEST;
    Window = new JTextField();
    Window.setPreferredSize(new Dimension(100, 20));
    Window.setBackground(Color.white);
    Window.setForeground(FGColor);
    // These start texts are the defaults the user sees; clearDefs writes the same values back,
    // giving the tolerance as 0.0000001.
    Window.setText("7");
    Window.setSize(new Dimension(100,20));
    p.add(Window, c);
    c.gridx = 2;
    l = new JLabel("Window Size");
    l.setBackground(BGColor);
    l.setForeground(FGColor);
    p.add(l, c);
    c.gridy++;
    c.gridx= 1;

    Slide = new JTextField();
    Slide.setPreferredSize(new Dimension(100, 20));
    Slide.setText("1");
    Slide.setBackground(Color.white);
    Slide.setForeground(FGColor);
    Slide.setSize(new Dimension(100,20));
    p.add(Slide, c);
    c.gridx = 2;
    l = new JLabel("Slide Size");
    l.setBackground(BGColor);
    l.setForeground(FGColor);
    p.add(l, c);
    c.gridy++;
    c.gridx= 1;

    Iterations = new JTextField();
    Iterations.setPreferredSize(new Dimension(100, 20));
    Iterations.setText("0");
    Iterations.setBackground(Color.white);
    Iterations.setForeground(FGColor);
    Iterations.setSize(new Dimension(100,20));
    p.add(Iterations, c);
    c.gridx = 2;
    l = new JLabel("Iterations");
    l.setBackground(BGColor);
    l.setForeground(FGColor);
    p.add(l, c);
    c.gridy++;
    c.gridx= 1;

    Tolerance = new JTextField();
    Tolerance.setPreferredSize(new Dimension(100, 20));
    Tolerance.setText(".0000001");
    Tolerance.setBackground(Color.white);
    Tolerance.setForeground(FGColor);
    Tolerance.setSize(new Dimension(100,20));
    p.add(Tolerance, c);
    c.gridx = 2;
    l = new JLabel("Tolerance");
    l.setBackground(BGColor);
    l.setForeground(FGColor);
    p.add(l, c);

  }


  /**
   * Dispatches on the action commands set on the four buttons in the constructor; any other
   * command is ignored.
   */
  public void actionPerformed(ActionEvent e) {
    if ("Add".equals(e.getActionCommand())) {
      addFile();
    } else if ("Remove".equals(e.getActionCommand())) {
      removeFile();
    } else if ("Configure".equals(e.getActionCommand())) {
      configureFile();
    } else if ("Browse".equals(e.getActionCommand())) {
      setOdir();
    } else {
      return;
    }
  }

  /**
   * Checks the form in a fixed order and stops at the first problem with an error dialog. The
   * window and slide limits apply only when the co-occurrence matrix is selected: a window of 1
   * with only Zipf output chosen passes.
   */
  public void processFiles(Display mw) {
    Integer win = 0;
    Integer slide = 0;
    Integer iter = 0;
    Double tol = 0d;
    String odir = outDir.getText();


    if(FileConfigurations.isEmpty()) {
      JOptionPane.showMessageDialog(this,
      "Missing Process Files.\n\nYou must specify at least one input file for processing.\n\nTerminating process request.",
      "Definition Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // At least one of the three output options is required; Case Sensitive and timing statistics
    // alone do not count.
    if(!prCoord.isSelected() && !prCooc.isSelected() && !prZipf.isSelected()) {
      JOptionPane.showMessageDialog(this,
      "Unknown Process Type.\n\nYou must specify at least one processing option.\n\nTerminating process request.",
      "Definition Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Only an empty path is caught here; text made of spaces goes on to the file checks.
    if(odir.equals("")) {
      JOptionPane.showMessageDialog(this,
      "Missing Output Directory.\n\nYou must specify a valid output directory.\n\nTerminating process request.",
      "Definition Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    try {
      // A path that exists but is not a directory is refused; a missing one is created with mkdir,
      // which makes only the last level, so "out/a" fails when "out" does not exist.
      File mf = new File(odir);

      if(!mf.isDirectory() && mf.exists()) {
        JOptionPane.showMessageDialog(this,
        "Invalid Output Directory.\n\n" + odir +
        " is not a valid directory.\n\nTerminating process request.",
        "Definition Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if(!mf.exists() && !mf.mkdir()) {
        JOptionPane.showMessageDialog(this,
        "Invalid Output Directory.\n\nCould not create " + odir + ".\n\nTerminating process request.",
        "Definition Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
    } catch(Exception e) {
      JOptionPane.showMessageDialog(this,
      "Invalid Output Directory.\n\nUnable to access " + odir + " for output." +
      "\n\nTerminating process request.",
      "Definition Error", JOptionPane.ERROR_MESSAGE);
    }

    try {
      // Integer.valueOf throws NumberFormatException on empty or non-numeric text such as "7.5",
      // which the catch reports.
      win = Integer.valueOf(Window.getText());
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this,
      "Invalid Window.\n\nYou must specify an integer window >= 2 to continue.",
      "Definition Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    if(win < 2 && prCooc.isSelected()) {
      JOptionPane.showMessageDialog(this,
      "Invalid Window.\n\nYou must specify an integer window >= 2 to continue.",
      "Definition Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    try {
      slide = Integer.valueOf(Slide.getText());
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this,
      "Invalid Slide.\n\nYou must specify an integer slide >= 1 to continue.",
      "Definition Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    if(slide < 1 && prCooc.isSelected()) {
      JOptionPane.showMessageDialog(this,
      "Invalid Slide.\n\nYou must specify an integer slide >= 1 to continue.",
      "Definition Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Iterations and tolerance are parsed whichever outputs are selected.
    try {
      iter = Integer.valueOf(Iterations.getText());
    } catch(Exception e) {
      JOptionPane.showMessageDialog(this,
      "Invalid Iteration Count.\n\nYou must specify an integer iteration count >= 0 to continue.",
      "Definition Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    try {
      // Double.valueOf accepts forms such as ".0000001" and "1e-7".
      tol = Double.valueOf(Tolerance.getText());
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this,
      "Invalid Tolerance.\n\nYou must specify a decimal tolerance < 1 and > 0.",
      "Definition Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Every value is stored as a string; numbers pass through String.valueOf, so a tolerance typed
    // as ".0000001" is handed on as "1.0E-7".
    Hashtable<String, String> Defs = new Hashtable<String, String>();
    Defs.put("caseSense", String.valueOf(caseSense.isSelected()));
    Defs.put("cTime", String.valueOf(cTime.isSelected()));
    Defs.put("prCooc", String.valueOf(prCooc.isSelected()));
    Defs.put("prZipf", String.valueOf(prZipf.isSelected()));
    Defs.put("prCoord", String.valueOf(prCoord.isSelected()));
    Defs.put("win", String.valueOf(win));
    Defs.put("slide", String.valueOf(slide));
    // Output names are joined to the folder, so it ends with the platform separator.
    Defs.put("odir", odir.endsWith(File.separator) ? odir : odir + File.separator);
    Defs.put("iter", String.valueOf(iter));
    Defs.put("tol", String.valueOf(tol));

    // The main window is hidden, then the Process object is started with the options, the
    // FileConfigurations table itself and mw.
    mw.setVisible(false);
    new Process(BGColor, FGColor, Defs, FileConfigurations, mw).start();
  }


  /**
   * Cancelling the chooser leaves the output field as it was.
   */
  private void setOdir() {
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int returnVal = chooser.showOpenDialog(this);
    if(returnVal == JFileChooser.APPROVE_OPTION) {
      String dir = chooser.getSelectedFile().getAbsolutePath();
      // The platform separator is appended, so a directory chosen here always ends in one.
      if(!dir.endsWith(File.separator)) {
        dir = dir + File.separator;
      }
      outDir.setText(dir);
    }

  }


/* Launches configure window for the selected file */
  private void configureFile() {
    // Nothing happens with no selection, or when the shown path has no entry in the table.
    if(FList.isSelectionEmpty()) {
      return;
    }

    // List items are the table's keys, so the selected string finds its ConfigFile directly.
    String idx = (String)FList.getSelectedValue();
    if(FileConfigurations.containsKey(idx)) {
      ConfigFile c = FileConfigurations.get(idx);
      // The window is given the stored ConfigFile object, not a copy made here.
      new ConfigureWindow(BGColor, FGColor, c);
    }
    return;
  }

/* Removes selected files from the input list */
  private void removeFile() {
    // With single selection this array holds at most one entry; removing a key that is not present
    // changes nothing.
    Object keys[] = FList.getSelectedValues();
    for(int i = 0; i < keys.length; i++) {
      FileConfigurations.remove(keys[i].toString());
    }

    // The display is rebuilt from the table's keys; Hashtable enumeration order is unspecified, so
    // items can reorder after any change.
    String[] flist = new String[FileConfigurations.size()];
    Enumeration key = FileConfigurations.keys();
    int i = 0;
    while(key.hasMoreElements()) {
      flist[i] = key.nextElement().toString();
      i++;
    }

    FList.removeAll();
    FList.setListData(flist);

  }

/*
** Opens up a file dialog to add files to the input list.
** Adds each file to the table and creates a new instance of ConfigFile
** if the file does not exist in the input list.
*/

  private void addFile() {
    JFileChooser chooser = new JFileChooser();
    chooser.setMultiSelectionEnabled(true);
    int returnVal = chooser.showOpenDialog(this);
    if(returnVal != JFileChooser.APPROVE_OPTION) {
      return;
    }

    File[] list = chooser.getSelectedFiles();
    if(list.length == 0) {
      return;
    }

    for(int i = 0; i < list.length; i++) {
      // A file already in the table, matched by absolute path, keeps its existing ConfigFile, so
      // adding it again does not reset its settings.
      if(!FileConfigurations.containsKey(list[i].getAbsolutePath())) {
        FileConfigurations.put(list[i].getAbsolutePath(), new ConfigFile(list[i].getAbsolutePath(), list[i].getName()));
      }
    }

    // Same rebuild of the display from the table's keys as in removeFile.
    String[] flist = new String[FileConfigurations.size()];
    Enumeration keys = FileConfigurations.keys();
    int i = 0;
    while(keys.hasMoreElements()) {
      flist[i] = keys.nextElement().toString();
      i++;
    }

    FList.setListData(flist);

  }

  /**
   * Resets the table, the list and every field to the start values; unlike the constructor, it
   * checks Case Sensitive.
   */
  public void clearDefs() {
    FileConfigurations.clear();
    outDir.setText("");
    Window.setText("7");
    Slide.setText("1");
    Tolerance.setText("0.0000001");
    Iterations.setText("0");
    prCooc.setSelected(false);
    prCoord.setSelected(false);
    prZipf.setSelected(false);
    cTime.setSelected(false);
    caseSense.setSelected(true);
    FList.setListData(new String[0]);
  }

  /**
   * Loads settings saved under the getDefs key names. A null or empty table (a cancelled load)
   * changes nothing. Any error
   * shows a dialog and resets the form, so it never stays half loaded.
   */
  public void setDefs(Hashtable h) {
    Enumeration k;
    if(h == null || h.isEmpty()) {
      return;
    }
    k = h.keys();

    String key = "";
    String value = "";
    Hashtable<Integer, ConfigFile> tConfigs = new Hashtable<Integer, ConfigFile>();

    // The form is cleared before reading, so any key absent from h keeps its default.
    clearDefs();
    try {
      while(k.hasMoreElements()) {
        key = k.nextElement().toString();
        // A value that is not a String makes this cast throw, which the catch handles like any
        // other bad entry.
        value = (String)h.get(key);

        // An empty value skips every named branch and reaches the prefix test, so "outDir" with ""
        // is reported as an invalid definition key.
        if(key.equals("outDir") && !value.equals("")) {
          outDir.setText(value);
        } else if(key.equals("Window") && !value.equals("")) {
          Window.setText(value);
        } else if(key.equals("Slide") && !value.equals("")){
          Slide.setText(value);
        } else if(key.equals("prCooc") && !value.equals("")) {
          if(value.equals("true")) {
            prCooc.setSelected(true);
          } else {
            prCooc.setSelected(false);
          }
        } else if(key.equals("prCoord") && !value.equals("")) {
          if(value.equals("true")) {
            prCoord.setSelected(true);
          } else {
            prCoord.setSelected(false);
          }
        } else if(key.equals("Tolerance") && !value.equals("")) {
          Tolerance.setText(value);
        } else if(key.equals("Iterations") && !value.equals("")) {
          Iterations.setText(value);
        } else if(key.equals("cTime") && !value.equals("")) {
          if(value.equals("true")) {
            cTime.setSelected(true);
          } else {
            cTime.setSelected(false);
          }
        } else if(key.equals("caseSense") && !value.equals("")) {
          if(value.equals("true")) {
            caseSense.setSelected(true);
          } else {
            caseSense.setSelected(false);
          }
        } else if(key.equals("prZipf") && !value.equals("")) {
          if(value.equals("true")) {
            prZipf.setSelected(true);
          } else {
            prZipf.setSelected(false);
          }

        } else if(key.substring(0, 5).equals("File-")) {
          String[] nk = key.split("-");
          key = nk[2];
          Integer id = Integer.valueOf(nk[1]);
          // IDs below 1 are refused; a non-numeric id makes Integer.valueOf throw.
          if(key.equals("") || id < 1) {
            throw(new Exception("Invalid File ID " + id));
          }
          ConfigFile c;
          if(tConfigs.containsKey(id)) {
            c = tConfigs.get(id);
          } else {
            // Each id's ConfigFile is created at its first key, and clearSelected is called on it
            // before any of its fields are loaded.
            c = new ConfigFile();
            c.clearSelected();
          }

          if(key.equals("Filename")) {
            // Only the text before the first tab is kept: "a.txt\tb" gives "a.txt".
            String[] sp = value.split("\t");
            c.setFilename(sp[0]);
          } else if(key.equals("OutputFile")) {
            c.setOutputFile(value);
          } else if(key.equals("ExWords")) {
            c.setExcludeWords(value);
          } else if(key.equals("ExChars")) {
            c.setExcludeCharacters(value);
          } else if(key.equals("RepChars")) {
            c.setReplaceCharacters(value);
          } else if(key.equals("RepWords")) {
            c.setReplaceWords(value);
          } else if(key.equals("Lang")) {
            // A false result from selectLanguage aborts the whole load.
            if(!c.selectLanguage(value)) {
              throw(new Exception("Invalid Language " + value));
            }
          } else {
            throw(new Exception("Invalid File Key " + key));
          }
          tConfigs.put(id, c);
        } else {
          throw(new Exception("Invalid Definition Key " + key));
        }
      }

      // Configs are re-keyed by filename; two ids with the same filename leave only the one
      // enumerated last.
      k = tConfigs.keys();
      while(k.hasMoreElements()) {
        ConfigFile c = tConfigs.get(k.nextElement());
        FileConfigurations.put(c.getFilename(), c);
      }

      String[] flist = new String[FileConfigurations.size()];
      k = FileConfigurations.keys();
      int i = 0;
      while(k.hasMoreElements()) {
        flist[i] = k.nextElement().toString();
        i++;
      }
      FList.setListData(flist);

    } catch(Exception e) {
      JOptionPane.showMessageDialog(this,
      "Definition Setup Error:\n\n" + e.toString() + ". Terminating process.",
      "Set Definition Error", JOptionPane.ERROR_MESSAGE);
      clearDefs();
      return;
    }
    return;
  }


  /**
   * Blank text fields are left out, while all five checkboxes are always written as "true" or
   * "false".
   */
  public Hashtable <String, String> getDefs() {
    Hashtable <String, String> h = new Hashtable <String, String> ();

    if(!outDir.getText().equals("")) {
      h.put("outDir", outDir.getText());
    }
    if(!Window.getText().equals("")) {
      h.put("Window", Window.getText());   
    }
    if(!Slide.getText().equals("")) {
      h.put("Slide", Slide.getText());  
    }
    if(prCooc.isSelected()) {
      h.put("prCooc", "true");
    } else {
      h.put("prCooc", "false");
    }
    if(prCoord.isSelected()) {
      h.put("prCoord", "true");
    } else {
      h.put("prCoord", "false");
    }
    if(prZipf.isSelected()) {
      h.put("prZipf", "true");
    } else {
      h.put("prZipf", "false");
    }
    if(cTime.isSelected()) {
      h.put("cTime", "true");
    } else {
      h.put("cTime", "false");
    }
    if(caseSense.isSelected()) {
      h.put("caseSense", "true");
    } else {
      h.put("caseSense", "false");
    }
    if(!Tolerance.getText().equals("")) {
      h.put("Tolerance", Tolerance.getText());   
    }
    if(!Iterations.getText().equals("")) {
      h.put("Iterations", Iterations.getText());   
    }

    // Files are numbered from 1 in the table's enumeration order, so numbers can differ between
    // calls; the lines from ConfigFile.getDefs(i) each end with a newline and are stored together
    // under "File-<i>", so lines a and b give "a\nb\n".
    Enumeration keys = FileConfigurations.keys();
    int i = 1;
    while(keys.hasMoreElements()) {
      ConfigFile c = FileConfigurations.get(keys.nextElement().toString());
      String[] flist = c.getDefs(i);
      String fout = "";
      for(int j = 0; j < flist.length; j++) {
        fout = fout + flist[j] + "\n";
      }
      h.put("File-" + i, fout);
      i++;
    }
    return(h);
  }




}
