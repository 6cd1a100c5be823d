/*
 * Shows a small window with a status line and an elapsed-time line while a long task runs. The
 * constructor lays out both labels in a grid and builds a Swing timer that fires about every 900
 * ms. init records the start time, starts the timer and shows the window, and each timer tick
 * calls paint to redraw both labels. setMessage only stores text, so a new message appears on the
 * next paint. end stops the timer and disposes the window.
 */
package GCD;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

//--------------------------------------------------------------------------------------------
//  Graph Conspiracy Detection Library - Progress bar class. This window shows a status
//      message and the elapsed time during a long process request.
//------------------------------------------------------------------------------------------
public class PBar extends JFrame implements ActionListener, Runnable {
  /**
   * Millisecond clock reading taken by init; paint subtracts it from the current time to get the
   * elapsed time.
   */
  private long 		startTime		= 0L;
  /**
   * Status text shown by the next paint; replaced by setMessage.
   */
  private String 	SText     		= "Initializing Process Request....................";
  private Timer		WTimer;
  private JLabel	Status;
  private JLabel	tElapse;
  //------------------------------------------------------------------------------------------
  public PBar(Color BGColor, Color FGColor, String Title, int w, int h){
    super();
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    this.setBackground(BGColor);
    this.setForeground(FGColor);
    this.setTitle(Title);
    this.setResizable(true);
    this.setSize(new Dimension(w, h));
    this.setLocation(new Point(50, 50));
    // Closing this window ends the whole application, not just the progress display.
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    //--
    JPanel mp = new JPanel();
    mp.setSize(w, h);
    mp.setBackground(BGColor);
    mp.setForeground(FGColor);
    mp.setLayout(new GridBagLayout());
    this.add(mp);
    //--
    Status = new JLabel(SText);
    Status.setBackground(BGColor);
    Status.setForeground(FGColor);
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 0;
    c.gridy = 0;
    mp.add(Status,c);
    //--
    tElapse = new JLabel("Time Elapsed : 00:00:00");
    tElapse.setBackground(BGColor);
    tElapse.setForeground(FGColor);
    c.gridy += 1;
    mp.add(tElapse,c);
    //--
    WTimer = new Timer(900, this);
    WTimer.addActionListener(this);
  }
  //------------------------------------------------------------------------------------------
  public void init(){
	  startTime = System.currentTimeMillis();
    WTimer.start();
    this.setVisible(true);
    paint();
  }
  //------------------------------------------------------------------------------------------
  public void end(){
    this.setVisible(false);
    // Stopping the timer ends the periodic paint calls before the window is disposed.
    WTimer.stop();
    this.dispose();
  }
  //------------------------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e){
    paint();
  }
  //------------------------------------------------------------------------------------------
  public void setMessage(String t){
    SText = t; 
  }
  //------------------------------------------------------------------------------------------
  private void paint(){
    long elapseTime = System.currentTimeMillis() - startTime;  
    long sec=0L, min=0L, hour=0L;
    String text = "Time Elapsed : ";
    // elapse time hour
    hour = elapseTime/(1000*60*60);
    // elapse time minute
    min = (elapseTime/(1000*60)) - (hour*60);
    // elapse time second
    sec = (elapseTime/(1000)) - (60*min) - (3600*hour);
    // Example: 3,725,000 ms gives hour 1, min 62-60=2 and sec 3725-120-3600=5, shown as 01:02:05.
    // Each field below 10 gets a leading zero, and hours above 99 print all their digits.
    if(hour < 10){ text += "0"; }
    text += String.valueOf(hour);
    text += ":";
    if(min < 10){ text += "0"; }
    text += String.valueOf(min);
    text += ":";
    if(sec < 10){ text += "0"; }
    text += String.valueOf(sec);
    //--
    tElapse.setText(text);
    // Copies the latest setMessage text into the label here, so a message change only shows on a
    // tick, in init or in run.
    Status.setText(SText);
    tElapse.repaint();
    repaint();
  }
  //------------------------------------------------------------------------------------------
  public void run(){
    paint();
  }
}
