/*
 * Canvas that paints its whole area in one stored color. Pressing the mouse on it opens a color
 * chooser to replace that color, and getColorf gives the color as four floats.
 */
package JL12;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;

public class ColorSwatch extends Canvas implements MouseListener
{
private Color myColor=Color.white;
public ColorSwatch()
{
    //set the listener for the Mouse
this.addMouseListener(this);
}
public Color getColor(){return myColor;}
/**
 * Each channel is divided by 255, so red 255 gives 1.0 and 128 gives about 0.502. If myColor is
 * null, getRed throws before any slot is written, and the catch returns the initial opaque black.
 */
public float[] getColorf(){
float[] fColor = {0.0f,0.0f,0.0f,1.0f};
try
{
	fColor[0]=myColor.getRed()/255f;
	fColor[1]=myColor.getGreen()/255f;
	fColor[2]=myColor.getBlue()/255f;
	fColor[3]=myColor.getAlpha()/255f;

	return fColor;
}
catch(Exception e){return fColor;}
}
public void setColor(Color c){myColor=c;}

@Override
public void paint(Graphics g)
{
Dimension d = getSize();
g.setColor(myColor);
g.fillRect(0,0,d.width,d.height);
repaint();
}

public void mouseEntered(MouseEvent e){}//do nothing
public void mouseExited(MouseEvent e){}//do nothing
public void mouseReleased(MouseEvent e){}//do nothing
public void mouseClicked(MouseEvent e){}
/**
 * The dialog opens on press rather than on click, and it starts from the current color.
 */
public void mousePressed(MouseEvent e){
		try
		{
			Color nc = JColorChooser.showDialog(this,"Choose Background Color", myColor);
			//a cancelled dialog returns null and keeps the old color
			if(nc!=null) myColor=nc;
		}
		catch(Exception E){}//do nothing
}

}
