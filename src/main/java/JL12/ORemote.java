/*
 * Builds a hidden, resizable dark-gray Swing window titled "Object Remote" with a grid-bag layout,
 * and flipVis switches it between shown and hidden.
 */
package JL12;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JFrame;

public class ORemote extends JFrame {

	public ORemote() {
		setResizable(true);
		setTitle("Object Remote");
		setBackground(Color.darkGray);
		setForeground(Color.white);
		setLocation(new Point(0,0));		//px, py
		setSize(new Dimension(400, 350));	//X, Y
		setPreferredSize(new Dimension(400, 350));
		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);

		// Closing only hides the frame, so flipVis can show the same instance again.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setVisible(false);
	}

	public void flipVis() {
		if (isVisible())
			setVisible(false);
		else
			setVisible(true);
	}
}
