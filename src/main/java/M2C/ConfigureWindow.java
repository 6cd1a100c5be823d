/*
 * Edits the settings of one InputFile in a small frame: text encoding, matrix type, which extra
 * outputs to produce, tolerance and maximum iterations. The constructor builds the controls,
 * preselects them from the file's current values and shows the frame at once. Apply writes the
 * selections back into that same InputFile object and disposes the frame once both numeric checks
 * pass. While the frame exists, a Swing timer sends events every 100 ms to the same
 * actionPerformed, and the overriding dispose stops it.
 */
package M2C;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.Timer;

public class ConfigureWindow extends JFrame implements ActionListener
{
	/**
	 * Fires into actionPerformed, but its events carry no "Apply" command, so they change nothing.
	 */
	private Timer WTimer;

	private InputFile MyFile = null;

	private JButton Apply;
	private ButtonGroup DataType;
	private ButtonGroup Encoding;

	private JRadioButton utf8;
	private JRadioButton unicode;
	private JRadioButton ascii;
	private JRadioButton other;

	private JRadioButton str;
	private JRadioButton distance;
	private JRadioButton coords;

	private JCheckBox oSPM;
	private JCheckBox oEV;
	private JCheckBox oIter;
	private JCheckBox oVariance;

	private JTextField Tolerance;
	private JTextField MaxIterations;

	/**
	 * iF must not be null and its getEncoding must not return null, since both are dereferenced
	 * here.
	 */
	public ConfigureWindow(InputFile iF, Color bg, Color fg)
	{
		MyFile = iF;
		int w = 420;

		String Name = MyFile.getFileName();

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2); // space top, left, bottom, right

		setTitle("Configure Input File");
		setLocation(100, 100);
		setSize(w, 400);
		setBackground(bg); setForeground(fg);
		setAlwaysOnTop(true);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBackground(bg); panel.setForeground(fg); panel.setSize(2,220);
		add(panel);

		JLabel l = new JLabel(Name);
		l.setBackground(bg); l.setForeground(Color.white);
		// Column 0 holds the file name on row 0 and the encoding choices on rows 1 to 5. Column 1
		// holds Matrix Type on rows 1 to 4 and Additional Outputs on rows 5 to 9. Tolerance takes
		// row 10, max iterations row 11, and Apply row 12 across both columns.
		c.gridwidth = 2; c.gridx = 0; c.gridy = 0; c.anchor = GridBagConstraints.WEST;
		panel.add(l, c);
		l = new JLabel("Encoding");
		l.setBackground(bg); l.setForeground(fg);
		c.gridwidth = 1; c.gridy++;
		panel.add(l, c);
		// A ButtonGroup keeps at most one button selected, so selecting one deselects the rest;
		// ascii stays the default until the file's encoding is applied below.
		Encoding = new ButtonGroup();
		utf8 = new JRadioButton();
		utf8.setText("UTF8");
		utf8.setSelected(false);
		utf8.setBackground(bg); utf8.setForeground(fg);
		this.Encoding.add(utf8);
		c.gridy++;
		panel.add(utf8, c);
		unicode = new JRadioButton();
		unicode.setText("Unicode");
		unicode.setSelected(false); //encoding
		unicode.setBackground(bg); unicode.setForeground(fg);
		this.Encoding.add(unicode);
		c.gridy++;
		panel.add(unicode, c);
		ascii = new JRadioButton();
		ascii.setText("ASCII");
		ascii.setSelected(true);
		ascii.setBackground(bg); ascii.setForeground(fg);
		this.Encoding.add(ascii);
		c.gridy++;
		panel.add(ascii, c);
		other = new JRadioButton();
		other.setText("Other"); //encoding
		utf8.setSelected(false);
		other.setBackground(bg); other.setForeground(fg);
		this.Encoding.add(other);
		c.gridy++;
		panel.add(other, c);

		l = new JLabel("Matrix Type");
		l.setBackground(bg); l.setForeground(fg);
		c.gridx = 1; c.gridy = 1;
		panel.add(l, c);
		DataType= new ButtonGroup();
		str = new JRadioButton();
		str.setText("Connection Strength");
		str.setSelected(true);
		str.setBackground(bg); str.setForeground(fg);
		this.DataType.add(str);
		c.gridy++;
		panel.add(str, c);
		coords = new JRadioButton();
		coords.setText("Coordinates");
		// Within DataType this deselects str, so coords is the preselection until the file's type
		// is applied below.
		coords.setSelected(true);
		coords.setBackground(bg); coords.setForeground(fg);
		this.DataType.add(coords);
		c.gridy++;
		panel.add(coords, c);
		distance = new JRadioButton();
		distance.setText("Distance");
		distance.setSelected(false);
		distance.setBackground(bg); distance.setForeground(fg);
		this.DataType.add(distance);
		c.gridy++;
		panel.add(distance, c);

		l = new JLabel("Additional Outputs");
		l.setBackground(bg); l.setForeground(fg);
		c.gridy++;
		panel.add(l, c);
		oSPM = new JCheckBox("Scalar Product Matrix");
		oSPM.setBackground(bg); oSPM.setForeground(fg);
		c.gridy++;
		panel.add(oSPM, c);
		oEV = new JCheckBox("Eigen Values");
		oEV.setBackground(bg); oEV.setForeground(fg);
		c.gridy++;
		panel.add(oEV, c);
		oIter = new JCheckBox("Iteration Counts");
		oIter.setBackground(bg); oIter.setForeground(fg);
		c.gridy++;
		panel.add(oIter, c);
		oVariance = new JCheckBox("Variance Explained");
		oVariance.setBackground(bg); oVariance.setForeground(fg);
		c.gridy++;
		panel.add(oVariance, c);

		c.gridx = 0;
		c.gridy++; c.anchor= GridBagConstraints.WEST;
		l = new JLabel("Tolerance");
		l.setForeground(fg); l.setBackground(bg);
		panel.add(l,c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.EAST;
		Tolerance = new JTextField(); Tolerance.setPreferredSize( new Dimension( 100, 20 ) );
		Tolerance.setSize(new Dimension( 100, 20 ));
		// The field starts with the file's current tolerance; max iterations below does the same.
		Tolerance.setText(String.valueOf(MyFile.getTolerance()));
		panel.add(Tolerance,c);

		c.gridx = 0;
		c.gridy++; c.anchor= GridBagConstraints.WEST;
		l = new JLabel("Max Iterations");
		l.setForeground(fg); l.setBackground(bg);
		panel.add(l,c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.EAST;
		MaxIterations = new JTextField(); MaxIterations.setSize( new Dimension( 100, 20 ) );
		MaxIterations.setPreferredSize( new Dimension( 100, 20 ) );
		MaxIterations.setText(String.valueOf(MyFile.getMaxIterations()));
		panel.add(MaxIterations,c);

		c.gridx = 0; c.gridy++;
		c.gridwidth = 2; c.anchor = GridBagConstraints.CENTER;
		Apply = new JButton();
		Apply.setBackground(Color.gray.brighter());
		Apply.setForeground(fg);
		Apply.setText("Apply"); Apply.setSize(20, 10);
		Apply.addActionListener(this); Apply.setActionCommand("Apply");
		panel.add(Apply, c);

		// and then, once everything is added, set selections to the input file's values
		if (MyFile.isStrengthMatrix())
		{
			// Strength wins if the file reports both strength and coordinate; a file reporting
			// neither shows Distance.
			this.distance.setSelected(false);
			this.str.setSelected(true);
		} else if (MyFile.isCoordinateMatrix())
		{
			this.coords.setSelected(true);
		} else
		{
			this.str.setSelected(false);
			this.distance.setSelected(true);
		}

		// Any encoding string other than the three known names shows as Other.
		if (MyFile.getEncoding().equals("UTF8"))
		{
			other.setSelected(false);
			ascii.setSelected(false);
			unicode.setSelected(false);
			utf8.setSelected(true);
		} else if (MyFile.getEncoding().equals("ASCII"))
		{
			utf8.setSelected(false);
			other.setSelected(false);
			unicode.setSelected(false);
			ascii.setSelected(true);
		} else if (MyFile.getEncoding().equals("Unicode"))
		{
			utf8.setSelected(false);
			ascii.setSelected(false);
			other.setSelected(false);
			unicode.setSelected(true);
		}
		else
		{
			utf8.setSelected(false);
			ascii.setSelected(false);
			unicode.setSelected(false);
			other.setSelected(true);
		}

		// The checkboxes start cleared, so only the flags the file reports as true get ticked.
		if (MyFile.isOVariance()) oVariance.setSelected(true);
		if (MyFile.isOIter()) oIter.setSelected(true);
		if (MyFile.isOEV()) oEV.setSelected(true);
		if (MyFile.isOSPM()) oSPM.setSelected(true);

		WTimer = new Timer(100, this);
		WTimer.start();
		setVisible(true);
	}

	/**
	 * Replaces the file that Apply writes to; the controls keep the values read from the earlier
	 * file in the constructor.
	 */
	public void setInputFile(InputFile iF)
	{
		MyFile = iF;
	}

	public InputFile getInputFile()
	{
		return MyFile;
	}

	public void actionPerformed(ActionEvent e)
	{
		int i;

		// The constant comes first so timer events, whose action command is null by default, fall
		// through without a NullPointerException.
		if ("Apply".equals(e.getActionCommand()))
		{
			// Other is stored as the literal "Other", so a file shown as Other for an unknown
			// encoding comes back with that name after Apply.
			if (utf8.isSelected())
				MyFile.setEncoding("UTF8");
			else if (unicode.isSelected())
				MyFile.setEncoding("Unicode");
			else if (ascii.isSelected())
				MyFile.setEncoding("ASCII");
			else
				MyFile.setEncoding("Other");

			// Distance is stored as neither a strength nor a coordinate matrix.
			MyFile.setStrengthMatrix(str.isSelected());
			MyFile.setCoordinateMatrix(coords.isSelected());

			// A non-numeric or empty field, or a value out of range, is shown in a dialog and the
			// window stays open without dispose. Values set before the
			// failure keep their new values; for example, a valid tolerance is kept even if the
			// iteration count is rejected.
			try {
				double d = Double.valueOf(Tolerance.getText());
				// The accepted range is below 0.01 with no lower bound: 0.005 passes, while 0.01
				// fails with this message.
				if (d >= 0.01) throw new ArithmeticException("Tolerance ("+d+") must satisfy (T < .01).");
				MyFile.setTolerance(d);

				i= Integer.valueOf(MaxIterations.getText());
				// Zero is accepted; a decimal such as "1.5" already fails in Integer.valueOf
				// before this check.
				if (i < 0) throw new ArithmeticException("Iterations ("+i+") must satisfy (I >= 0).");
				MyFile.setMaxIterations(i);

				// Output flags are set only after both numbers pass, so a rejected number leaves
				// them unchanged.
				MyFile.setOVariance(oVariance.isSelected());
				MyFile.setOIter(oIter.isSelected());
				MyFile.setOEV(oEV.isSelected());
				MyFile.setOSPM(oSPM.isSelected());
			}
			catch (Exception x)
			{
				JOptionPane.showMessageDialog(this, x.getMessage(), "Configuration Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Reached only when every setting has been written.
			this.dispose();
		}
	} // actionPerformed

	// Apply and the close button both end here; the timer stops with the window.
	public void dispose()
	{
		// Stops the timer so it no longer fires into this frame after disposal.
		WTimer.stop();
		super.dispose();
	}
}
