/*
 * Builds an empty, hidden, resizable dark-grey frame titled "Animation Remote" at the screen
 * origin, sized 400 by 350. Closing it only hides it, and flipVis shows or hides it.
 */
package JL12;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JFrame;

public class ARemote extends JFrame
{
    public ARemote()
    {
	//Make the Main Frame
	setResizable(true);
	setTitle("Animation Remote");
	setBackground(Color.darkGray);
	setForeground(Color.white);
	setLocation(new Point(0,0));
	setSize(new Dimension(400,350));
	setPreferredSize(new Dimension(400,350));
	setLayout(new GridBagLayout());
	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(2,2,2,2);

	//Close op
	setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	setVisible(false);
    }

    /**
     * Toggles visibility, so each call reverses the one before it.
     */
    public void flipVis(){ if(isVisible()){setVisible(false);} else{setVisible(true);} }
}
