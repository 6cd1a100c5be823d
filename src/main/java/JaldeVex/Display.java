/*
 * Builds a small Swing window whose button turns a tab-separated file of pairs into an adjacency
 * matrix written beside it. The first two tab-separated fields of each line are gathered as labels
 * in order of first appearance. Each pair puts a 1 at the row of its first label and the column of
 * its second. The two checkboxes are read only when the button fires. One mirrors each pair across
 * the diagonal, and the other picks label text or 1-based numbers as row and column headings, with
 * a separate file mapping the numbers back to labels.
 */
package JaldeVex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Display extends JFrame implements ActionListener {
    
    private JButton Select;
    private JCheckBox Sym,Label;
    
    
    /**
     * One GridBagConstraints object is reused and gridx is advanced after each add, so the order
     * of the adds decides each component's column in the single row.
     */
    public Display(Color bg,Color fg,String title,int Width,int Height) {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2,2,2,2);
        c.gridx = 0; c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        
        this.setBackground(bg);
        this.setForeground(fg);
        this.setTitle(title);
        this.setResizable(false);
        this.setSize(new Dimension(Width,Height));
        this.setLocation(new Point(50,50));
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        JPanel mp = new JPanel();
        mp.setSize(Width,Height);
        mp.setBackground(bg);
        mp.setForeground(fg);
        mp.setLayout(new GridBagLayout());
        this.add(mp);
        
        Sym = new JCheckBox("Force Symmetry");
        Sym.setBackground(bg);
        Sym.setForeground(fg);
        mp.add(Sym,c);
        
        Label = new JCheckBox("Labels with Matrix");
        Label.setBackground(bg);
        Label.setForeground(fg);
        c.gridx++;
        mp.add(Label,c);

        Select = new JButton();
        Select.setText("Choose File");
        Select.setBackground(Color.gray.brighter());
        Select.setForeground(fg);
        Select.addActionListener(this);
        Select.setActionCommand("Select");
        c.gridx++;
        mp.add(Select,c);

        this.setVisible(true);    
    }
    
    public void actionPerformed(ActionEvent e) {
        // Only the button sets this action command, so any other action event is ignored.
        if ("Select".equals(e.getActionCommand())) {
            ArrayList<String> Labels = new ArrayList<String>();
            ArrayList<String> Pairs = new ArrayList<String>();
            JFileChooser chooser = new JFileChooser();
            chooser.setMultiSelectionEnabled(false);
                    
            int returnVal = chooser.showOpenDialog(this);
            // Cancelling or closing the dialog returns before any file is read or written.
            if(returnVal != JFileChooser.APPROVE_OPTION) return;
            
            File DF = chooser.getSelectedFile();
    
            String Filename = DF.getAbsolutePath();
            // Output names are appended to the full input path, so data.txt in a folder yields
            // data.txt.umx and data.txt.lbl in that same folder.
            String newFilename = Filename + ".umx";
            String lblFilename = Filename + ".lbl";
            
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(Filename),"UTF8"));
        
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    // A line with fewer than two fields makes pair[1] throw, which jumps to the
                    // catch below and stops processing; fields past the second are never used.
                    String[] pair = line.split("\t");
                    if (!Labels.contains(pair[0])) Labels.add(pair[0]);
                    if (!Labels.contains(pair[1])) Labels.add(pair[1]);
                    // The raw line is kept so it can be split again once every label is known and
                    // the matrix size is fixed.
                    Pairs.add(line);
                }
            
                in.close();

                int[][] Matrix;
                // The matrix is square over the distinct labels, so the lines a-b and b-c give
                // labels a, b, c and a 3 by 3 matrix.
                Matrix = new int[Labels.size()][Labels.size()];
                for (int i=0; i<Labels.size(); i++) {
                    for (int j=i; j<Labels.size(); j++) {
                        Matrix[i][j] = 0;
                    }
                }
                for (int i=0; i<Pairs.size(); i++) {
                    String[] pair = Pairs.get(i).split("\t");
                    int pX = Labels.indexOf(pair[0]);
                    int pY = Labels.indexOf(pair[1]);
                    // With labels a, b, c, the pair b-c sets Matrix[1][2], and with symmetry also
                    // Matrix[2][1]. A repeated pair sets the same cell to 1 again, so repeats are
                    // not counted.
                    Matrix[pX][pY] = 1;
                    if (Sym.isSelected()) Matrix[pY][pX] = 1;
                }
                
                // The label file is written only when numbers replace names in the matrix, and
                // each of its lines pairs number i+1 with label i.
                if (!Label.isSelected()) {
                    BufferedWriter out = new BufferedWriter(
                            new OutputStreamWriter(
                            new FileOutputStream(lblFilename),"UTF8"));
                    
                    for (int i=0; i<Labels.size(); i++) {
                        out.write(String.valueOf(i+1)+"\t"+Labels.get(i)+"\n");
                    }
                    out.close();
                }

                BufferedWriter out = new BufferedWriter(
                        new OutputStreamWriter(
                        new FileOutputStream(newFilename),"UTF8"));
                // The header row begins each heading with a tab, so the headings sit over the data
                // columns that follow the row-label column.
                for (int i=0; i<Labels.size(); i++) {
                    out.write("\t");
                    if (Label.isSelected()) {
                        out.write(Labels.get(i));
                    } else {
                        out.write(String.valueOf(i+1));
                    }
                }
                out.write("\n");
                for (int i=0; i<Labels.size(); i++) {
                    if (Label.isSelected()) {
                        out.write(Labels.get(i));
                    } else {
                        out.write(String.valueOf(i+1));
                    }
                    for (int j=0; j<Labels.size(); j++) {
                        out.write("\t"+String.valueOf(Matrix[i][j]));
                    }
                    out.write("\n");
                }
                out.close();
            } catch (Exception E) {
                // Any exception, including I/O errors and short lines, closes the reader if it is
                // open and shows the message in an error dialog.
                try { if (in != null) in.close(); } catch (Exception c) { }
                JOptionPane.showMessageDialog(this,"Input File Processing error.\n\n"+E.getMessage(),"Processing Error Notice",JOptionPane.ERROR_MESSAGE);
            }
            
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Opens the window with fixed colours and title and a 440 by 75 size.
        new Display(new Color(0x8c9bd8),new Color(0x0f0a4b),"Many Eyes to UCINet Matrix 1.0",440,75);
    }
    
}
