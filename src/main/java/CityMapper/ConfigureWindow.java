/*
 * Edits the encoding and coordinate format of a single InputFile through a small always-on-top
 * window. The constructor lays out a grid of labels, two radio groups and an Apply button. It then
 * copies the file's current settings into the radio buttons and shows itself. Clicking Apply
 * writes the chosen buttons back into the same InputFile object and disposes the window; closing
 * it any other way leaves the file unchanged. A 100 ms timer shares the action handler with the
 * button, and dispose stops it.
 */
package CityMapper;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.Timer;

public class ConfigureWindow extends JFrame implements ActionListener
{
    /**
     * Fires every 100 ms into actionPerformed; a Timer's action command is null unless set, so its
     * events never match Apply and do nothing.
     */
    private Timer             WTimer;
    /**
     * The object Apply writes into; it is the caller's reference, so changes show up wherever else
     * that InputFile is held.
     */
    private InputFile         MyFile = null;
    private JButton           Apply;
    private ButtonGroup       DataType;
    private ButtonGroup       Encoding;
    private JRadioButton      utf8;
    private JRadioButton      unicode;
    private JRadioButton      ascii;
    private JRadioButton      other;
    private JRadioButton      decimal;
    private JRadioButton      dms;

    /**
     * iF must be non-null, since its path, format and encoding are read here; the window becomes
     * visible before the constructor returns.
     */
    public ConfigureWindow(InputFile iF, Color bg, Color fg)
    {
        super();

        MyFile = iF;
        GridBagConstraints       c = null;
        int                      w = 570;
        String                   Name = MyFile.getFilePath();
        // Long paths keep only their last 85 characters behind an ellipsis: a 100-character path
        // gives pos 15 and an 88-character label, so the start of the path is dropped, not the
        // file name.
        if (Name.length() > 90) {
           int pos = Name.length() - 85;
           Name = "..." + Name.substring( pos );
        } else {
           // Paths under 50 characters get a narrow 420-pixel window; the 570 default covers
           // everything else.
           if (Name.length() < 50) w = 420;
        }

        c = new GridBagConstraints();
        c.insets = new Insets ( 2, 2, 2, 2 );

        //  Setup the main window
        setTitle ( "Configure Input File" );
        setLocation ( 100, 100 );
        setSize ( w, 220 );
        setBackground ( bg );
        setForeground ( fg );
        setAlwaysOnTop(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JPanel panel = new JPanel();
        panel.setLayout ( new GridBagLayout() );
        panel.setBackground ( bg );
        panel.setForeground ( fg );
        panel.setSize  ( 2, 220);
        add(panel);

        JLabel l = new JLabel(Name);
        l.setBackground ( bg );
        l.setForeground ( Color.white );

        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        panel.add ( l, c );

        l = new JLabel("Encoding");
        l.setBackground ( bg );
        l.setForeground ( fg );
        c.gridwidth = 1;
        c.gridy = 1;
        panel.add ( l, c );

        // Encoding and DataType each allow one selected button; the ASCII and Degree Minute Second
        // picks made below are only initial and are overwritten once the file's settings are read.
        Encoding = new ButtonGroup();

        utf8 = new JRadioButton();
        utf8.setText("UTF8");
        utf8.setSelected(false);
        utf8.setBackground ( bg );
        utf8.setForeground ( fg );
        Encoding.add(utf8);
        c.gridy = 2;
        panel.add ( utf8, c );

        unicode = new JRadioButton();
        unicode.setText("Unicode");
        unicode.setSelected(false);
        unicode.setBackground ( bg );
        unicode.setForeground ( fg );
        Encoding.add(unicode);
        c.gridy = 3;
        panel.add ( unicode, c );

        ascii = new JRadioButton();
        ascii.setText("ASCII");
        ascii.setSelected(true);
        ascii.setBackground ( bg );
        ascii.setForeground ( fg );
        Encoding.add(ascii);
        c.gridy = 4;
        panel.add ( ascii, c );

        other = new JRadioButton();
        other.setText("Other");
        utf8.setSelected(false);
        other.setBackground ( bg );
        other.setForeground ( fg );
        Encoding.add(other);
        c.gridy = 5;
        panel.add ( other, c );

        //  Data Type
        l = new JLabel("Data Type");
        l.setBackground ( bg );
        l.setForeground ( fg );
        c.gridx = 1;
        c.gridy = 1;
        panel.add ( l, c );

        DataType = new ButtonGroup();

        dms = new JRadioButton();
        dms.setText("Degree Minute Second");
        dms.setSelected(true);
        dms.setBackground ( bg );
        dms.setForeground ( fg );
        DataType.add(dms);
        c.gridy = 2;
        panel.add ( dms, c );

        decimal = new JRadioButton();
        decimal.setText("Decimal");
        decimal.setSelected(false);
        decimal.setBackground ( bg );
        decimal.setForeground ( fg );
        DataType.add(decimal);
        c.gridy = 3;
        panel.add ( decimal, c );

        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.CENTER;

        Apply = new JButton();
        Apply.setBackground ( Color.gray.brighter() );
        Apply.setForeground ( fg );
        Apply.setText( "Apply" );
        Apply.setSize ( 20, 10 );
        Apply.addActionListener(this);
        Apply.setActionCommand("Apply");
        panel.add(Apply, c);

        // Restores the file's current format; selecting one button in a ButtonGroup clears the
        // others, so the final setSelected(true) is what decides the choice.
        if (MyFile.isDecimal()) {
           dms.setSelected(false);
           decimal.setSelected(true);
        } else {
           decimal.setSelected(false);
           dms.setSelected(true);
        }

        // getEncoding() must not be null here; any value other than the three names shown,
        // including Other, selects the Other button.
        if (MyFile.getEncoding().equals("UTF8")) {
           other.setSelected(false);
           ascii.setSelected(false);
           unicode.setSelected(false);
           utf8.setSelected(true);
        } else if (MyFile.getEncoding().equals("ASCII")) {
           utf8.setSelected(false);
           other.setSelected(false);
           unicode.setSelected(false);
           ascii.setSelected(true);
        } else if (MyFile.getEncoding().equals("Unicode")) {
           utf8.setSelected(false);
           ascii.setSelected(false);
           other.setSelected(false);
           unicode.setSelected(true);
        } else {
           utf8.setSelected(false);
           ascii.setSelected(false);
           unicode.setSelected(false);
           other.setSelected(true);
        }

        WTimer = new Timer ( 100, this );
        WTimer.start();

        setVisible(true);

    } // Constructor

    /**
     * Changes which file Apply writes to, but the radio buttons keep the settings read from the
     * earlier file.
     */
    public void setInputFile(InputFile iF) {
       MyFile = iF;
    }

    public InputFile getInputFile() {
       return MyFile;
    }

   /**
    *  Handles timer events and applies the selected settings to the input file.
    */
    public void actionPerformed ( ActionEvent e )
    {
        // Only the Apply button's command acts; the encoding becomes the name of the selected
        // button with Other as the fallback, and isDecimal is true only when Decimal is chosen.
        if ( "Apply".equals ( e.getActionCommand() ) ) {
           if (utf8.isSelected()) {
              MyFile.setEncoding("UTF8");
           } else if (unicode.isSelected()) {
              MyFile.setEncoding("Unicode");
           } else if (ascii.isSelected()) {
              MyFile.setEncoding("ASCII");
           } else {
              MyFile.setEncoding("Other");
           }
           if (decimal.isSelected()) {
              MyFile.setDecimal(true);
           } else {
              MyFile.setDecimal(false);
           }
           // Disposing closes the window and, through the override below, stops the timer.
           dispose();
        }

    } // actionPerformed

    // Apply and the close button both end here; the timer stops with the window.
    public void dispose() {
       WTimer.stop();
       super.dispose();
    }

} // ConfigureWindow
