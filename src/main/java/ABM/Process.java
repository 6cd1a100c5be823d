package ABM;

import GCD.Network;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This is a worker thread that runs the simulation loop, and also the Swing listener for the
 * simulation window's controls and grid.
 */
public class Process extends Thread implements ActionListener, ChangeListener, MouseListener, MouseMotionListener, ListSelectionListener {

    //Strings for Departmental Statistic Headers
    private final String ActorHeader = String.format("%5s   %-10s   %15s   %15s   %15s", "ID #", "Name", "Deletion %", "Transmission %", "Unreached %");
    /**
     * Column widths must match the trial rows that run() formats.
     */
    private final String TrialHeader = String.format("%10s   %15s   %15s   %15s   %15s   %20s", "Trial No.", "Initiator %", "Deletion %", "Saturation %", "Unreached %", "Time to Saturation");

    //Private Fields
    private Display MW;   //Reference to the Main Display Window
    private JFrame PWin = new JFrame();   //Reference to this Simulation Window
    private GraphWindow GraphWin;   //Reference to the Graphical Information Display Window
    private StatWindow StatWin;   //Reference to the Statistical Information Display Window
    private JList AStats;   //List to display Department Statistics
    private JScrollPane APane;   //Scroll Pane for Department List
    private JButton Start;   //Start Processor Buttom
    private JButton Stop;   //Stop Processor Button
    private JButton Rewind;   //Reset Processor Button
    private JSlider FrameD;   //Frame Delay Processor Slider
    private JLabel FrameDelay;   //Label Showing the Current Frame Delay in Seconds
    private JLabel CurrentTime;   //Label Showing Current Trial, Time and Status
    private JLabel MouseSpot;   //Label Showing Current Mouse Relation Information
    private JCheckBox TrialPause = new JCheckBox("Pause Between Trials");   // Field for Pause Between Trial Runs Indicator
    private JCheckBox ViewGraphics = new JCheckBox("View Graphics");   // Field for View Graphical Information Display Window Indicator
    private JCheckBox ViewStats = new JCheckBox("View Statistics");   // Field for View Statistical Information Display Window Indicator
    private JCheckBox RandomType = new JCheckBox("Single Random Probability");   // Field for Single Random Variable Per Connection Simulation Indicator
    private JCheckBox G3D = new JCheckBox("3D Graphics");   // Field for 3D Graphics Simulation Indicator  (Not Implemented)
    private JTextField Trials;   // Field for Number of Trials with which to Run in  Sample
    private JTextField DP;   // Field for Department Deletion Percentage
    private boolean Animate = false;   // Simulation Animation Status Flag
    /**
     * This is a fraction from 0 to 1, not a percentage, and the labels multiply it by 100. Both
     * run() and DrawingPanel's paint write to it.
     */
    private double SaturationPct = 0;   // Current Saturation Percentage Flag
    private int AgentV = 0;   // Number of Department in Simulation Mode
    private int AgentS = 0;   // Department Box Size
    /**
     * Ticks elapsed in the current trial. It is reset to 0 at each trial boundary and on Reset.
     */
    private int CTime = 0;   // Current Time Flag
    /**
     * Trials still to run. It counts down from the Trials field, and animation stops when it
     * reaches 0.
     */
    private int TrialCount = 0;   // Number of Simulation Trials Flag
    private int GWinW = 500;   // Graph Window Width
    private int GWinH = 380;   // Graph Window Height
    private int SWinW = 500;   // Statistical Window Width
    private int SWinH = 380;   // Statistical Window Height
    /**
     * This is indexed by agent ID 0..AgentV-1.
     */
    private Agent[] Agents = new Agent[0];   // Array to Hold Departments for Report Manifest
    private List<Hashtable<String, String>> TrialStats = new ArrayList<Hashtable<String, String>>();   // List to Store Statistics Data Objects
    private static final String[] StatNames = {"Trial ID", "Initiator %", "Deletion %", "Saturation %", "Unreached %", "Time to Saturation"};   // Trial Statistics Output Columns
    private BufferedWriter Out;   // Trial Statistics Output File, one tab separated row per recorded trial
    /**
     * Each initiator is activated by its own ID, so no agent is credited for seeding it.
     */
    private List<Agent> Initiators = new ArrayList<Agent>();   // List to Store Initiator Objects
    /**
     * This maps display position to agent ID for the grid and mouse handling.
     */
    private int[] AgentOrder = new int[0];   // Array to Store Department Display Order

    //Constructor Override
    public Process(Display mw, String title, int[] ao, int AgentVol, int AgentSz, double[][] mx, Color BGColor, Color FGColor,
            Hashtable<Integer, Double[]> Ages, Hashtable<Integer, String> Names, BufferedWriter out) throws IOException {

        int i, j;
        MW = mw;
        Out = out;
        Out.write(String.join("\t", StatNames) + "\n");
        AgentV = AgentVol;
        AgentS = AgentSz;
        AgentOrder = ao;
        GridBagConstraints c = new GridBagConstraints();
        Agents = new Agent[AgentV];

        // Store and Initialize Department Demographics
        for (i = 0; i < AgentV; i++) {
            // Names and every Double[] in Ages are indexed by agent ID 0..AgentV-1. Each Ages
            // array needs at least AgentV entries.
            String name = Names.get(i);
            Agents[i] = new Agent(i, name);

            //Collect and Store Department Age Data
            Enumeration<Integer> keys = Ages.keys();
            while (keys.hasMoreElements()) {
                Integer period = keys.nextElement();
                Double[] AgentData = Ages.get(period);
                Agents[i].setAge(period, AgentData[i]);
            }
        }

        // Store Simulation Configuration as Department Connections with Connection Weights 
        for (i = 0; i < AgentV; i++) {
            // Only pairs with j > i are visited, and both directions are added. Diagonal entries
            // mx[i][i] never become connections, and zero weights are skipped.
            for (j = i + 1; j < AgentV; j++) {
                if (mx[i][j] != 0) {
                    Agents[i].addConnection(Agents[j], mx[i][j]);
                }
                if (mx[j][i] != 0) {
                    Agents[j].addConnection(Agents[i], mx[j][i]);
                }
            }
        }

        //Collect Network Data
        Network MX = new Network("Matrix");

        //Build Network Object and Collect and Store Centrality Measures
        MX.loadMatrix(mx.length, mx, .0001);
        MX.DC('O');
        MX.geodesic('o', false, MX.isBinary());
        // Network nodes are looked up by the decimal string of the agent index.
        for (i = 0; i < AgentV; i++) {
            Agents[i].setoDC(MX.getDC('o', String.valueOf(i)));
            Agents[i].setoBC(MX.getBC('o', String.valueOf(i)));
            Agents[i].setoCC(MX.getCC('o', String.valueOf(i)));
            Agents[i].setoGPaths(MX.getGeodesicPaths('o', String.valueOf(i)));
        }

        MX.DC('I');
        MX.geodesic('i', false, MX.isBinary());
        for (i = 0; i < AgentV; i++) {
            Agents[i].setiDC(MX.getDC('i', String.valueOf(i)));
            Agents[i].setiBC(MX.getBC('i', String.valueOf(i)));
            Agents[i].setiCC(MX.getCC('i', String.valueOf(i)));
            Agents[i].setiGPaths(MX.getGeodesicPaths('i', String.valueOf(i)));
        }

        //Calculate Coordinates for 3D and Store
        MX.setParam("Tolerance-C", ".000001");
        MX.setParam("Iterations-C", "2000");
        double[][] Coordinates;
        // Columns 0, 2 and 3 become X, Y and Z, and column 1 is not used. Each row must therefore
        // have at least four columns.
        Coordinates = MX.toCoordinates('n');
        for (i = 0; i < AgentV; i++) {
            Agents[i].setCoordX(Coordinates[i][0]);
            Agents[i].setCoordY(Coordinates[i][2]);
            Agents[i].setCoordZ(Coordinates[i][3]);
        }

        //Setup Simulation Process Window Properties
        PWin.setTitle(title);
        PWin.setResizable(true);
        // AgentS*AgentV + AgentV is the grid's pixel size (cell plus 1-pixel line each), e.g.
        // AgentS 10 and 20 agents give 220, so the window is 561 (widths take at least 250 for
        // the grid, room for the controls) by 535.
        PWin.setSize(new Dimension(Math.max(250, AgentS * AgentV + AgentV) + 311, AgentS * AgentV + AgentV + 315));
        PWin.setLocation(new Point(50, 50));
        PWin.setLayout(new FlowLayout());
        PWin.setBackground(BGColor);
        PWin.setForeground(FGColor);
        PWin.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

        //Setup Process Main Panel
        JPanel mp = new JPanel();
        mp.setPreferredSize(new Dimension(Math.max(250, AgentS * AgentV + AgentV) + 311, AgentS * AgentV + AgentV + 300));
        mp.setForeground(FGColor);
        mp.setLayout(new GridBagLayout());
        PWin.add(mp);

        //Setup Matrix Display Panel
        DrawingPanel gp = new DrawingPanel(AgentS, AgentV);
        // The 2 extra pixels leave room for the outer border lines.
        gp.setPreferredSize(new Dimension(AgentS * AgentV + AgentV + 2, AgentS * AgentV + AgentV + 2));
        gp.setBackground(Color.white);
        gp.addMouseListener(this);
        gp.addMouseMotionListener(this);
        c.gridx = 0;
        c.gridy = 0;
        mp.add(gp, c);

        //Setup Department List Display
        c.gridx++;
        c.anchor = GridBagConstraints.WEST;
        AStats = new JList();
        AStats.setAutoscrolls(true);
        AStats.setBackground(Color.white);
        AStats.setForeground(FGColor);
        AStats.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        AStats.addListSelectionListener(this);
        AStats.setFont(new Font("Courier New", Font.PLAIN, 12));
        APane = new JScrollPane(AStats);
        APane.setPreferredSize(new Dimension(300, AgentS * AgentV + AgentV + 2));
        mp.add(APane, c);

        //Setup Control Panel
        JPanel cp = new JPanel();
        cp.setPreferredSize(new Dimension(Math.max(250, AgentS * AgentV + AgentV) + 4 + 296, 230));
        cp.setBackground(BGColor);
        cp.setForeground(FGColor);
        cp.setLayout(new GridBagLayout());
        c.anchor = GridBagConstraints.CENTER;
        c.gridy++;
        c.gridx = 0;
        c.gridwidth=2;
        mp.add(cp, c);

        //Add Mouse Spot Information to Panel
        c.gridx = 0;
        c.gridy = 0;
        MouseSpot = new JLabel("Current Mouse Position : ?,?");
        MouseSpot.setBackground(BGColor);
        MouseSpot.setForeground(FGColor.brighter().brighter());
        cp.add(MouseSpot,c);
        
        //Add Current Time and Saturation Percentage Information to Panel
        CurrentTime = new JLabel("Current Trial : " + String.format("%-10d", TrialCount) + "     Current Time : " + String.format("%-5s", CTime)
                + "     Saturation % " + String.format("%.2f", SaturationPct * 100));
        CurrentTime.setBackground(BGColor);
        CurrentTime.setForeground(FGColor.brighter().brighter().brighter().brighter());
        c.gridy++;
        c.anchor = GridBagConstraints.CENTER;
        cp.add(CurrentTime, c);
        c.gridy++;
        JLabel spacer = new JLabel("-----");
        spacer.setForeground(BGColor);
        cp.add(spacer, c);

        //Setup Selection Panel
        JPanel cbp = new JPanel();
        cbp.setBackground(BGColor);
        cbp.setForeground(FGColor);
        cbp.setLayout(new GridBagLayout());
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridy++;
        c.gridx=0;
        c.gridwidth=1;
        cp.add(cbp, c);

        //Add Simulation Type Selection Check Box
        c.gridwidth=2;
        RandomType.setBackground(BGColor);
        RandomType.setForeground(FGColor);
        c.anchor = GridBagConstraints.WEST;
        cbp.add(RandomType, c);

        //Add Inter Run Pause Check Box
        TrialPause.setBackground(BGColor);
        TrialPause.setForeground(FGColor);
        c.gridy++;
        cbp.add(TrialPause, c);

        //Add Statistics Window View Box
        ViewStats.setBackground(BGColor);
        ViewStats.setForeground(FGColor);
        c.gridy++;
        cbp.add(ViewStats, c);

        //Add Graphics Window View Box
        ViewGraphics.setBackground(BGColor);
        ViewGraphics.setForeground(FGColor);
        c.gridy++;
        cbp.add(ViewGraphics, c);

        //Add 3D Enable Check Box
        G3D.setBackground(BGColor);
        G3D.setForeground(FGColor);
        c.gridy++;
        cbp.add(G3D, c);

        //Add Trial Count Amount Selection
        JLabel l = new JLabel("       Trial Count         ");
        l.setBackground(BGColor);
        l.setForeground(FGColor);
        c.gridx = 0;
        c.gridy++;
        c.gridwidth=1;
        cbp.add(l, c);
        Trials = new JTextField();
        Trials.setSize(new Dimension(50, 20));
        Trials.setPreferredSize(new Dimension(50, 20));
        Trials.setText("300");
        c.gridx++;
        cbp.add(Trials, c);

        //Add Default Deletion Percentage Selection
        l = new JLabel("       Deletion %          ");
        l.setBackground(BGColor);
        l.setForeground(FGColor);
        c.gridx = 0;
        c.gridy++;
        cbp.add(l, c);
        DP = new JTextField();
        DP.setSize(new Dimension(50, 20));
        DP.setPreferredSize(new Dimension(50, 20));
        DP.setText("0.00");
        c.gridx++;
        cbp.add(DP, c);

        //Add Frame Delay and Button Panel
        cbp = new JPanel();
        cbp.setBackground(BGColor);
        cbp.setForeground(FGColor);
        cbp.setLayout(new GridBagLayout());
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridy=3;
        c.gridx=1;
        cp.add(cbp, c);
        c.gridwidth=1;
        
        // Set Frame Delay Selection Slider
        c.gridy=0;
        c.gridx=0;
        c.anchor = GridBagConstraints.EAST;
        l = new JLabel("Frame Delay");
        l.setBackground(BGColor);
        l.setForeground(FGColor);
        cbp.add(l, c);
        FrameD = new JSlider();
        FrameD.setMaximum(5000);
        FrameD.setMinimum(100);
        FrameD.setForeground(FGColor);
        FrameD.setBackground(BGColor);
        FrameD.setName("FrameD");
        FrameD.addChangeListener(this);
        FrameD.setPreferredSize(new Dimension(150, 10));
        c.gridx = 1;
        c.anchor = GridBagConstraints.WEST;
        cbp.add(FrameD, c);
        // This shows the raw slider value (100 after the minimum clamps it) until stateChanged
        // rewrites the text.
        FrameDelay = new JLabel(String.format("%.1f", (float) FrameD.getValue()) + " seconds");
        FrameDelay.setForeground(FGColor);
        c.gridx = 2;
        cbp.add(FrameDelay, c);

        //Add Button Panels
        c.gridy++;
        c.gridx = 0;
        c.gridwidth=1;
        
        //Add Reset Button
        Rewind = new JButton();
        Rewind.setBackground(Color.gray.brighter());
        Rewind.setForeground(FGColor);
        Rewind.setText("Reset");
        Rewind.setSize(10, 10);
        Rewind.addActionListener(this);
        Rewind.setActionCommand("Reset");
        cbp.add(Rewind, c);

        //Add Stop Button
        Stop = new JButton();
        Stop.setBackground(Color.gray.brighter());
        Stop.setForeground(FGColor);
        Stop.setText("Stop");
        Stop.setSize(10, 10);
        Stop.addActionListener(this);
        Stop.setActionCommand("Stop");
        c.gridx++;
        c.anchor = GridBagConstraints.CENTER;
        cbp.add(Stop, c);

        //Add Start Simulation Button
        Start = new JButton();
        Start.setBackground(Color.gray.brighter());
        Start.setForeground(FGColor);
        Start.setText("Play");
        Start.setSize(10, 10);
        Start.addActionListener(this);
        Start.setActionCommand("Start");
        c.gridx++;
        c.anchor = GridBagConstraints.EAST;
        cbp.add(Start, c);

        //Instatiate and Show the Graph and Statistic Windows
        GraphWin = new GraphWindow(title + " - Graphical Information", GWinW, GWinH, true, BGColor, FGColor);
        StatWin = new StatWindow(title + " - Statistical Information", SWinW, SWinH, true, BGColor, FGColor);
        StatWin.reset(TrialHeader, ActorHeader);

        //Setup and Store Department Description Strings
        String[] alist = new String[Agents.length + 1];
        alist[0] = String.format("%5s   %-10s   %10s   %10s   %10s   %10s   %10s   %10s   %10s   %10s   %10s   %10s   %15s   %15s   %10s   %10s   %10s", "ID#", "Name", "In DC", "Out DC", "In BC", "Out BC", "In CC", "In ICC", "In MCC", "Out CC",
                "Out ICC", "Out MCC", "In Geo. Paths", "Out Geo. Paths", "Coord X", "Coord Y", "Coord Z");
        for (i = 0; i < Agents.length; i++) {
            alist[i + 1] = Agents[i].getAgentString();
        }
        AStats.setListData(alist);

        //Initialize Simulation State and Show Windows
        this.setPriority(MIN_PRIORITY);
        CTime = 0;
        SaturationPct = 0;
        Animate = false;
        // A non-numeric trial count throws NumberFormatException here, during construction.
        TrialCount = Integer.valueOf( Trials.getText() );
        for (i = 0; i < AgentV; i++) Agents[i].reset();
        // Moving from the clamped value of 100 to 1000 fires stateChanged, which corrects the
        // label set just above to "1.0 seconds".
        FrameD.setValue( 1000 );
        // The main window stays hidden until run() ends or fails.
        MW.setVisible(false);
        GraphWin.setVisible(true);
        StatWin.setVisible(true);
        PWin.setVisible(true);
    }

    //Simulation Thread Engine Run Method
    @Override
    public void run() {

        int i ;

        //Primary Loop
        while (PWin.isVisible()) {

           //GraphWin Visibility Handler
            if ( ! ViewGraphics.isSelected() ) {
                if (GraphWin.isVisible()) GraphWin.setVisible(false);
            } else  {
                if ( ! GraphWin.isVisible()) GraphWin.setVisible(true);
            }

           //StatWin Visibility Handler
            if ( ! ViewStats.isSelected() ) {
                if (StatWin.isVisible()) StatWin.setVisible(false);
            } else  {
                if ( ! StatWin.isVisible()) StatWin.setVisible(true);
            }

            //Check For Simulation Animation Flag
            try {
                if (Animate) {                      //Animation Processing
                    // At zero remaining trials the loop drops out of animation instead of running
                    // another trial.
                    if (TrialCount != 0) {
                        boolean hasMore = false;    //  More Agents Left to Process in this Trial
                        int infoCount = 0;          //  Information Count
                        int deleteCount = 0;        //  Deletion Counter

                        //Loop to Process Current Exchange of Information
                        for ( i = 0; i < AgentV; i++ ) { 
                            // DP is re-read every tick and converted from a percentage to a
                            // fraction, e.g. "5.00" -> 0.05. Non-numeric text throws, and the
                            // catch below closes the simulation.
                            Agents[i].communicate(CTime, RandomType.isSelected(), Double.valueOf( DP.getText() ) / 100);
                            // Deleted agents are never counted as saturated, even if they hold
                            // information.
                            if (Agents[i].hasInfo() && !Agents[i].isDeleted()) {
                                infoCount++;
                            } else if (Agents[i].isDeleted()) deleteCount++;
                            this.PWin.repaint();
                            this.StatWin.repaint();
                            this.GraphWin.repaint();
                        }

                        //Gather and Store Current Tick Saturation
                        SaturationPct = (double) infoCount / (double) AgentV;
                        this.CurrentTime.setText("Current Trial : " + String.format("%-10d", TrialCount) + "     Current Time : " + String.format("%-5s", CTime)
                                + "     Saturation % " + String.format("%.2f", SaturationPct * 100));

                        //Check for Remaining Information Flows
                        this.PWin.repaint();
                        this.StatWin.repaint();
                        this.GraphWin.repaint();
                        for ( i = 0; i < AgentV; i++ ) {
                            // A trial continues while any informed agent still reports more to
                            // pass on.
                            if ( Agents[i].hasMore() && Agents[i].hasInfo() ) hasMore = true;
                        }

                        //If Current Run is Finished
                        if ( ! hasMore ) {

                            //Check for Saturation Percentage Overflow
                            if ( ! ( SaturationPct > 1 ) ) {  

                                //Update and Reset the Graph and Statistics Displays
                                GraphWin.addTrialTime(CTime); 
                                GraphWin.addTrialSaturation(Double.valueOf(String.format(Locale.ROOT, "%.2f", SaturationPct * 100)));
                                Hashtable<String, String> Data = new Hashtable<String, String>();
                                Data.put("Trial ID", String.valueOf(TrialCount));
                                double DeletePct = (double) deleteCount / (double) AgentV;
                                Data.put("Saturation %", String.format("%.2f", SaturationPct * 100));
                                Data.put("Deletion %", String.format("%.2f", DeletePct * 100));
                                // The initiator share uses the current list size, e.g. 2
                                // initiators among 40 agents gives 5.00.
                                Data.put("Initiator %", String.format("%.2f", (double) (Initiators.size()) / (double) (AgentV) * 100));
                                // The rest is unreached, e.g. 40 agents, 4 deleted and 30 informed
                                // give 100 - 10 - 75 = 15.00.
                                Data.put("Unreached %", String.format("%.2f", (1 - DeletePct - SaturationPct) * 100));
                                Data.put("Time to Saturation", String.valueOf(CTime));
                                TrialStats.add(Data);
                                StatWin.addTrial(String.format("%10d   %15.2f   %15.2f   %15.2f   %15.2f   %20d", TrialCount, (double) (Initiators.size()) / (double) (AgentV) * 100,
                                    DeletePct * 100, SaturationPct * 100, (1 - DeletePct - SaturationPct) * 100, CTime));

                                Out.write(Data.get(StatNames[0]));
                                for (i = 1; i < StatNames.length; i++) Out.write("\t" + Data.get(StatNames[i]));
                                Out.write("\n");
                                Out.flush();

                                //Update Departmental Statistics
                                StatWin.resetActorTrials(ActorHeader);
                                for (i = 0; i < AgentV; i++) {
                                    Agents[i].updateStats();
                                    // activatedBy() must be a valid index into Agents. Credit goes
                                    // to the agent that activated this one, unless it equals this
                                    // agent's own index.
                                    if ( Agents[i].hasInfo() && Agents[i].activatedBy() != i ) {
                                        Agents[Agents[i].activatedBy()].credit();
                                    }
                                }
                                // Every agent is credited before any line is printed.
                                for (i = 0; i < AgentV; i++) {
                                    // Number of Trials Completed So Far
                                    int t = Integer.valueOf( Trials.getText() ) - TrialCount + 1;
                                    StatWin.addActorTrial(String.format("%5d   %-10s   %15.2f   %15.2f   %15.2f", Agents[i].getID()+1, Agents[i].getName(), Agents[i].delPct(t), Agents[i].transPct(t), Agents[i].unrPct(t)));
                                }
                            } else { //Saturation Overflow, Trial Not Recorded
                                GraphWin.addTrialTime(0);
                                GraphWin.addTrialSaturation(0.0);
                                StatWin.addTrial(String.format( "%10d   %-80s" , TrialCount, "Error In Processing (Saturation > 100%).  Not recorded." ) );
                            }

                            // Sleep for a Moment Between Simulations
                            if ( TrialPause.isSelected() ) Process.sleep(5000);
                            CTime = 0;
                            SaturationPct = 0;
                            // The trial ID is recorded before the decrement, so stored IDs count
                            // down from the Trials value to 1.
                            TrialCount--;
                            for (i = 0; i < AgentV; i++) Agents[i].reset();  //Reset Agents
                            // Initiators are re-activated at time 0 so the next trial starts
                            // already seeded. Start skips seeding when CTime is not 0.
                            for (i = 0; i < Initiators.size(); i++) {        //Re-Initiate the Current Simulation
                                Agent a = Initiators.get( i );
                                a.activate(a.getID(),0,CTime);
                            }
                            this.PWin.repaint();
                            this.StatWin.repaint();
                            this.GraphWin.repaint();
                        } else {  //Otherwise, Just Wait Some
                            CTime++;
                            // This waits the slider delay in milliseconds (100 to 5000) between
                            // ticks.
                            Process.sleep(FrameD.getValue());
                        }
                        this.CurrentTime.setText("Current Trial : " + String.format("%-10d", TrialCount) + "     Current Time : " + String.format("%-5s", CTime)
                                + "     Saturation % " + String.format("%.2f", SaturationPct * 100));
                    } else Animate = false;
                }
            } catch (Exception e) { 
                //Some Kind of Processing Error
                closeOutput();
                this.GraphWin.dispose();
                this.StatWin.dispose();
                this.PWin.dispose();
                this.MW.setVisible(true);
                JOptionPane.showMessageDialog(this.MW, "Processing Error:\n\n" + e.getMessage(), "Processing Error", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
                return;
            }
            PWin.repaint();
            StatWin.repaint();
            GraphWin.repaint();
        }

        //After Processing Has Been Finished or Aborted 
        closeOutput();
        this.GraphWin.dispose();              //Dispose of Graphical Window
        this.PWin.dispose();                  //Dispose of Simulation Window
        this.StatWin.dispose();               //Dispose of Statistics Window
        this.MW.setVisible(true);             //Make Display Main Window Visible
    }

    //Close the trial statistics output file
    private void closeOutput() {
        try { Out.close(); } catch (Exception x) { }
    }

    //Interface for List Boxes
    @Override
    public void valueChanged( final ListSelectionEvent e) {if ( this.AStats.getSelectedIndex() == 0 ) return;}

    //Interface for Mouse movement events
    @Override
    public void mouseMoved(MouseEvent e) {
        Point clickSpot = e.getPoint();
        // The same cell pitch as DrawingPanel applies, AgentS pixels plus a 1-pixel line, e.g.
        // AgentS 10 and x 35 gives display column 3. AgentOrder converts display positions to
        // agent indices.
        int AgentX = clickSpot.x / (AgentS + 1);
        int AgentY = clickSpot.y / (AgentS + 1);
        if ( AgentX < AgentV && AgentY < AgentV) {
            String xName = Agents[AgentOrder[AgentX]].getName();
            String yName = Agents[AgentOrder[AgentY]].getName();
            // IDs are shown 1-based. The row agent is the source and the column agent the target,
            // matching the cell colouring.
            MouseSpot.setText("Current Mouse Position : " + ( AgentOrder[AgentX] + 1 ) + "," + (AgentOrder[AgentY] + 1) + " " + yName + "->" + xName);
        }
    }
    @Override
    public void mouseDragged(MouseEvent e) {}
    @Override
    public void mouseExited(MouseEvent e) {}
    @Override
    public void mousePressed(MouseEvent e) {}
    @Override
    public void mouseReleased(MouseEvent e) {}

    //Interface for Mouse click events on simulation panel
    @Override
    public void mouseClicked(MouseEvent e) {
        // The initiator set cannot change while a trial is animating.
        if ( this.Animate ) return;   //Not valid if Animating
        Point clickSpot = e.getPoint();
        // Only the row is used, so a click anywhere in a row toggles that row's agent as an
        // initiator. Each click flips membership.
        int Agent1 = clickSpot.y / ( AgentS + 1 );
        if ( Agent1 >= AgentV ) return;   //Click outside the matrix grid
        if ( Initiators.contains( Agents[AgentOrder[Agent1]] ) ) {
            Initiators.remove( Agents[AgentOrder[Agent1]] );
        } else {
            Initiators.add( Agents[ AgentOrder[Agent1]] );
        }
    }
    @Override
    public void mouseEntered(MouseEvent e) {}

    //Interface Listener for Frame Delay Slider
    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == FrameD) {
            // The slider holds milliseconds. The value is rounded to two decimals, then shown with
            // one, e.g. 1250 -> "1.25" -> "1.3 seconds".
            FrameDelay.setText(String.format("%.1f", Float.valueOf(String.format(Locale.ROOT, "%.2f", (double) FrameD.getValue() / 1000))) + " seconds");
        }
    }

    //Interface Listener for Start, Stop and Reset Buttons
    @Override
    public void actionPerformed(ActionEvent e) throws ArithmeticException {
        try {
            if ("Start".equals(e.getActionCommand())) {
                // Lowering the Trials field caps the remaining trials. Raising it takes effect
                // only after Reset.
                if (TrialCount > Integer.valueOf( Trials.getText() ) ) TrialCount = Integer.valueOf( Trials.getText() );
                // Initiators are seeded only when no tick has elapsed, so Stop followed by Start
                // mid-trial resumes without re-seeding.
                if (CTime == 0) {
                    for (int i = 0; i < Initiators.size(); i++) {
                        Agent a = Initiators.get( i );
                        a.activate( a.getID(),0,CTime );
                    }   
                }
                Animate = true;  //  Identify as Start Animation Command
            } else if ("Stop".equals(e.getActionCommand())) {
                Animate = false; //  Identify as Stop Animation Command
            } else if ("Reset".equals(e.getActionCommand())) {

                //Reset Simulation Command
                CTime = 0;
                SaturationPct = 0;
                Animate = false;
                // Reset keeps the chosen initiators. Only time, statistics, graphs and agent
                // states are cleared.
                TrialCount = Integer.valueOf( Trials.getText() );
                TrialStats.clear();
                for (int i = 0; i < AgentV; i++) Agents[i].reset();  //Reset each agent in this simulation run
                StatWin.reset(TrialHeader, ActorHeader);
                GraphWin.reset();
                CurrentTime.setText("Current Trial : " + String.format("%-10d", TrialCount) + "     Current Time : " + String.format("%-5s", CTime)
                        + "     Saturation % " + String.format("%.2f", SaturationPct * 100));
            }
        } catch (Exception x) {
            // Any exception, e.g. NumberFormatException from the Trials text, is rethrown as
            // ArithmeticException with only its message.
            throw new ArithmeticException(x.getMessage());
        }
    }

    //Graphical Information Display Window Object
    public class GraphWindow extends JFrame {
        
        //Graphical Information Panels
        private JScrollPane SatTimePane;
        private JScrollPane SatPctPane;
        private SatGraph SatG;
        private TimeGraph TimeG;
        
        //Panel Objects
        private JPanel SatP;
        private JPanel TimeP;

        //GraphWindow Global Constants
        private int Width = 0;
        private int Height = 0;
        private int gWinW;
        private int gWinH;

        
        //GraphWindow Constructor
        public GraphWindow( final String title, final int w, final int h, final boolean r, final Color BGColor, final Color FGColor ) {
            
            //Setup Graphical Window Properties
            Width = w;
            Height = h;
            this.setTitle(title);
            this.setResizable(r);
            this.setSize(new Dimension(Width + 5, Height + 5));
            this.setLocation(new Point(0, 0));
            this.setLayout(new FlowLayout());
            this.setBackground(BGColor);
            this.setForeground(FGColor);
            // Closing is ignored because the View Graphics checkbox, polled by run(), controls
            // visibility.
            this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            GridBagConstraints c = new GridBagConstraints();
            c.insets = new Insets(0, 0, 0, 0);
            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;

            // Add Saturation Graph Panel
            gWinW = Width - 10;
            gWinH = (Height / 2) - 40;
            SatP = new JPanel();
            SatP.setSize( new Dimension( gWinW, gWinH ) );
            SatP.setBackground(BGColor);
            SatP.setForeground(FGColor);
            SatP.setLayout(new GridBagLayout());
            this.add( SatP );
            JLabel l = new JLabel("   Percentage Saturtation by Trial");
            l.setForeground(FGColor);
            l.setBackground(BGColor);
            SatP.add(l, c);

            // Add SatGraph
            SatG = new SatGraph( gWinW, gWinH);
            SatG.setAutoscrolls(true);
            SatPctPane = new JScrollPane(SatG);
            SatPctPane.setSize(new Dimension(gWinW, gWinH));
            SatPctPane.setPreferredSize(new Dimension(gWinW, gWinH));
            c.anchor = GridBagConstraints.CENTER;
            c.gridy++;
            SatP.add(SatPctPane, c);

            // Add Saturation Time Graph Panel
            TimeP = new JPanel();
            TimeP.setSize( new Dimension( gWinW, gWinH ) );
            TimeP.setBackground(BGColor);
            TimeP.setForeground(FGColor);
            TimeP.setLayout(new GridBagLayout());
            this.add( TimeP );
            l = new JLabel("   Saturtation Time by Trial");
            l.setForeground(FGColor);
            l.setBackground(BGColor);
            c.anchor = GridBagConstraints.WEST;
            c.gridy = 0;
            TimeP.add(l, c);
            TimeG = new TimeGraph( gWinW, gWinH );
            TimeG.setAutoscrolls(true);
            SatTimePane = new JScrollPane(TimeG);
            SatTimePane.setPreferredSize(new Dimension(gWinW, gWinH));
            c.anchor = GridBagConstraints.CENTER;
            c.gridy++;
            TimeP.add(SatTimePane, c);
        }

        //Graph Update Method for Trial Overall Saturation
        public void addTrialSaturation( Double s ) { SatG.addPCT( s ); }

        //Graph Update Method for Trial Overall Saturation Time
        public void addTrialTime( long t ) { TimeG.addTime( t ); }

        //Method to Reset Graphical Window
        public void reset() {
            TimeG.reset();
            SatG.reset();
            this.repaint();
        }
        
        //Time Graph Object Construct
        public class TimeGraph extends JPanel{

            //Private Fields
            private int W = 0;
            private int H = 0;
            private List<Long> SatTime = new ArrayList<Long>();

            //Constructor
            public TimeGraph( int w, int h ) {
                W = w;
                H = h;
            }

            //Graph Reset
            public void reset() {
                // The width becomes the larger of the trial count and gWinW, giving one pixel
                // column per trial. Until the first reset it stays at the constructor width.
                if ( Integer.valueOf( Trials.getText() ) > gWinW ) {
                    W = Integer.valueOf( Trials.getText() );
                } else if ( Integer.valueOf( Trials.getText() ) < gWinW ) {
                    W = gWinW;
                } else W = Integer.valueOf( Trials.getText() );
                SatTime.clear();
                this.repaint();
            }

            //Add Data Point to Graph
            public void addTime( Long t ){ SatTime.add(t); }

            // Time Graph Paint Method
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g); // paint background
                Graphics2D g2 = (Graphics2D) g; //
                // Draw Frame
                g2.setPaint(Color.white);
                Rectangle2D.Double Cell = new Rectangle2D.Double(0, 0, W, H);
                g2.fill(Cell);
                g2.draw(Cell);
                g2.setPaint(Color.black);

                // Draw Axes
                Line2D.Double GLine = new Line2D.Double( 20 , H - 10, 20, 10 );
                g2.fill(GLine);
                g2.draw(GLine);
                GLine = new Line2D.Double(20, H - 10, W - 10, H - 10);
                g2.fill(GLine);
                g2.draw(GLine);

                // Normilize Data to Height Of Panel
                Long maxSize = 0L;
                for ( int i = 0; i < SatTime.size(); i++) {
                    Long s = SatTime.get(i);
                    if (s > maxSize) {
                        maxSize = s;
                    }
                }
                Double mult = 1D;
                // Bars are scaled down only when the longest time exceeds the drawable height,
                // e.g. H 150 and max 258 give 129/258 = 0.5.
                if ( maxSize > H - 21){
                    mult = (double) maxSize;
                    mult = (H - 21) / mult;
                }
                for ( int i = 0; i < SatTime.size(); i++) {
                    double s = SatTime.get(i);
                    s *= mult;
                    int y = H - (int)s - 11 ;
                    // Each trial is one pixel wide, just right of the y axis at x = 20.
                    int x = i + 21 ;
                    g2.setPaint( Color.orange ) ;
                    // A zero value, as stored for an unrecorded trial, is drawn as a red bar 100
                    // scaled units tall.
                    if ( s == 0 ) {
                        g2.setPaint(Color.red);
                        y = H - ( int ) ( 100 * mult ) - 11;
                    }
                    GLine = new Line2D.Double(x, y, x, H - 11);
                    g2.fill(GLine);
                    g2.draw(GLine);
                }
                this.repaint();
                super.repaint();
            }
        }
        
        //Percentage Saturation Graph Object
        public class SatGraph extends JPanel{

            //Private Fields
            private int W = 0;
            private int H = 0;
            private List<Double> SatPCT = new ArrayList<Double>();

            //Constructor Override
            public SatGraph( int w, int h ) {
                W = w;
                H = h;
            }
            public void reset() {
                // This uses the same width rule as TimeGraph.reset: the larger of the Trials value
                // and gWinW.
                if ( Integer.valueOf( Trials.getText() ) > gWinW ) {
                    W = Integer.valueOf( Trials.getText() );
                } else if ( Integer.valueOf( Trials.getText() ) < gWinW ) {
                    W = gWinW;
                } else W = Integer.valueOf( Trials.getText() );
                SatPCT.clear();
                this.repaint();
            }

            //Update Data Points for Percentage Saturation
            public void addPCT( Double d ){ SatPCT.add( d ); }

            //GraphWindow Percentage Saturation Panel Paint Method
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g); // paint background
                Graphics2D g2 = (Graphics2D) g;

                // Draw Background Box
                g2.setPaint(Color.white);
                Rectangle2D.Double Cell = new Rectangle2D.Double(0, 0, W, H);
                g2.fill(Cell);
                g2.draw(Cell);
                g2.setPaint(Color.black);

                // Draw Axes
                Line2D.Double GLine = new Line2D.Double(20, H - 10, 20, 10);
                g2.fill(GLine);
                g2.draw(GLine);
                GLine = new Line2D.Double(20, H - 10, W - 10, H - 10);
                g2.fill(GLine);
                g2.draw(GLine);

                // Normilize Data to Height Of Panel
                double mult = 1D;
                // Percentages run from 0 to 100 and are scaled only when the panel has under 100
                // pixels to draw in, e.g. H 101 gives 80/100 = 0.8.
                if (H - 21 < 100) {
                    mult = (H - 21) / 100D;
                }
                for ( int i = 0; i < SatPCT.size(); i++) {
                    double s = SatPCT.get(i);
                    s *= mult;
                    int y = H - (int)s - 11 ;
                    int x = i + 21 ;
                    g2.setPaint( Color.orange ) ;
                    // Unrecorded trials (value 0) show as a full-height red bar.
                    if ( s == 0) {
                        g2.setPaint(Color.red);
                        y = H - ( int ) ( 100 * mult ) - 11;
                    }
                    GLine = new Line2D.Double(x, y, x, H - 11);
                    g2.fill(GLine);
                    g2.draw(GLine);
                }
                
                this.repaint();
                super.repaint();
            }
        }
    }

    //StatWindow Object
    public class StatWindow extends JFrame {
        
        //Private Fields
        private JList TrialStatsList;                                           //ListBox to Display Trial Information
        private JList ActorStats;                                               //ListBox to Display Departmental Statistics
        private JScrollPane TrialPane;                                         //ScrollPane to Scroll Trial Information
        private JScrollPane ActorPane;                                         //Scroll Pane to Scroll Actor Statistical Information
        private List<String> TList = new ArrayList<String>();       //List to Store Trial Statistics
        private List<String> AList = new ArrayList<String>();       //List to Store Departmental Statistics

        //Constructor
        public StatWindow( final String title, final int w, final int h, final boolean r, final Color BGColor, final Color FGColor) {
            
            //Setup Window Properties
            this.setTitle(title);
            this.setResizable(r);
            this.setSize(new Dimension(w + 5, h + 5));
            this.setLocation(new Point(0, 0));
            this.setLayout(new FlowLayout());
            this.setBackground(BGColor);
            this.setForeground(FGColor);
            // Closing is ignored because the View Statistics checkbox, polled by run(), controls
            // visibility.
            this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            GridBagConstraints c = new GridBagConstraints();
            c.insets = new Insets(0, 0, 0, 0);
            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            JPanel mp = new JPanel();
            mp.setSize(new Dimension(w, h / 2));
            mp.setBackground(BGColor);
            mp.setForeground(FGColor);
            mp.setLayout(new GridBagLayout());
            this.add(mp);
            JLabel l = new JLabel("Trial Statistics");
            l.setForeground(FGColor);
            l.setBackground(BGColor);
            mp.add(l, c);

            //Setup ListBoxe for Trial Statistics Display
            TrialStatsList = new JList();
            TrialStatsList.setAutoscrolls(true);
            TrialStatsList.setBackground( Color.white);
            TrialStatsList.setForeground(FGColor);
            TrialStatsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            TrialStatsList.setFont(new Font("Courier New", Font.PLAIN, 12));
            TrialPane = new JScrollPane(TrialStatsList);
            TrialPane.setPreferredSize(new Dimension(w-10, (h / 2) - 37));
            c.anchor = GridBagConstraints.CENTER;
            c.gridy++;
            mp.add(TrialPane, c);

            //Setup Departmental Statistics ListBox for Display
            mp = new JPanel();
            mp.setSize(new Dimension(w, (h / 2)));
            mp.setBackground(BGColor);
            mp.setForeground(FGColor);
            mp.setLayout(new GridBagLayout());
            this.add(mp);
            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            l = new JLabel("Actor Statistics");
            l.setForeground(FGColor);
            l.setBackground(BGColor);
            mp.add(l,c);
            ActorStats = new JList();
            ActorStats.setAutoscrolls(true);
            ActorStats.setBackground(Color.white);
            ActorStats.setForeground(FGColor);
            ActorStats.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            ActorStats.setFont(new Font("Courier New", Font.PLAIN, 12));
            ActorPane = new JScrollPane(ActorStats);
            ActorPane.setPreferredSize(new Dimension( w - 10, ( h / 2 ) - 37 ) );
            c.gridy++;
            c.anchor = GridBagConstraints.CENTER;
            mp.add(ActorPane,c);
        }

        //Method to Reset Actor Trial List
        public void resetActorTrials( String AH) {
            String[] empty = new String[0];
            ActorStats.setListData(empty);
            AList.clear();
            addActorTrial(AH);
            this.repaint();
        }

        //Method to Reset Trial and Actor List Objects
        public void reset( String TH, String AH ) {
            String[] empty = new String[0];
            TrialStatsList.setListData(empty);
            TList.clear();
            addTrial(TH);
            this.repaint();
            resetActorTrials(AH);
        }

        //Method to Update Trial Information List
        public void addTrial( String t ) {
            // The whole list is rebuilt on each add, since setListData replaces the model.
            TList.add(t);
            String[] tl = new String[TList.size()];
            for (int i = 0; i < TList.size(); i++) {
                tl[i] = TList.get( i );
            }
            TrialStatsList.setListData(tl);
            this.repaint();
        }

        //Method to Update Actor Trial Information List
        public void addActorTrial( String t ) {
            AList.add(t);
            String[] al = new String[AList.size()];
            for (int i = 0; i < AList.size(); i++) {
                al[i] = AList.get(i);
            }
            ActorStats.setListData(al);
            this.repaint();
        }
    }

    //Simulation Process Drawing and Simulation Window Paint Object
    public class DrawingPanel extends JPanel {

        //Local Fields
        private int ASize = 0;
        private int AVol = 0;

        //Constructor
        public DrawingPanel(final int as, final int av) {
            ASize = as;
            AVol = av;
        }

        //Paint Method for Simulation Window
        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g); // paint background
            Graphics2D g2 = (Graphics2D) g;

            // Draw Background Box
            g2.setPaint( Color.white );
            Rectangle2D.Double Cell = new Rectangle2D.Double( 0, 0, ( ASize + 1) * AVol, ( ASize + 1 ) * AVol );
            g2.fill(Cell);
            g2.draw(Cell);
            g2.setPaint( Color.black );

            //Draw Axes
            Line2D.Double GLine = new Line2D.Double( 0, 0, ( ASize + 1 ) * AVol, 0 );
            g2.fill(GLine);
            g2.draw(GLine);
            GLine = new Line2D.Double( 0, 0, 0, ( ASize + 1 ) * AVol );
            g2.fill(GLine);
            g2.draw(GLine);
            GLine = new Line2D.Double( ( ASize + 1 ) * AVol, ( ASize + 1 ) * AVol, (ASize + 1) * AVol, 0 );
            g2.fill(GLine);
            g2.draw(GLine);
            GLine = new Line2D.Double( ( ASize + 1 ) * AVol, ( ASize + 1 ) * AVol, 0, ( ASize + 1 ) * AVol );
            g2.fill(GLine);
            g2.draw(GLine);

            //Draw Internal Grid Lines
            for (int i = 1; i < AVol; i++) {
                // Each cell is ASize pixels plus a 1-pixel grid line, e.g. ASize 10 puts line i at
                // 11*i.
                int Pos = ( ASize * i ) + i;
                GLine = new Line2D.Double( 0, Pos, ( ASize + 1) * AVol, Pos);
                g2.fill(GLine);
                g2.draw(GLine);
                GLine = new Line2D.Double( Pos, 0, Pos, ( ASize + 1) * AVol);
                g2.fill(GLine);
                g2.draw(GLine);
            }

            //Povide Work Flow Color Coding
            for (int i = 0; i < AVol; i++) {
                for (int j = i + 1; j < AVol; j++) {

                    //Establish Flows
                    double ij = Agents[AgentOrder[i]].getConnection(Agents[AgentOrder[j]]);
                    double ji = Agents[AgentOrder[j]].getConnection(Agents[AgentOrder[i]]);

                    //Color Upper Right Flows
                    if (ij > 0) {
                        // new Color(float, float, float) throws IllegalArgumentException outside
                        // 0..1, so connection weights must lie in [0,1]. Red intensity equals the
                        // weight.
                        g2.setPaint(new Color((float) ij, 0F, 0F));
                        Cell = new Rectangle2D.Double(j * (ASize + 1) + 1, i * (ASize + 1) + 1, ASize - 1, ASize - 1);                        
                        g2.fill(Cell);
                        g2.draw(Cell);
                    }
                    
                    //Color Lower Left Flows
                    if (ji > 0) {
                        g2.setPaint(new Color((float) ji, 0F, 0F));
                        Cell = new Rectangle2D.Double(i * (ASize + 1) + 1, j * (ASize + 1) + 1, ASize - 1, ASize - 1);
                        g2.fill(Cell);
                        g2.draw(Cell);
                    }
                    
                    //Color Connection Table Selections
                    if (ij == 0 && ji == 0 && (Animate == false) && (AStats.getSelectedIndex() - 1 == AgentOrder[i] || AStats.getSelectedIndex() - 1 == AgentOrder[j])) {
                        g2.setPaint(Color.gray);
                        Cell = new Rectangle2D.Double(i * (ASize + 1) + 1, j * (ASize + 1) + 1, ASize - 1, ASize - 1);
                        g2.fill(Cell);
                        g2.draw(Cell);
                        Cell = new Rectangle2D.Double(j * (ASize + 1) + 1, i * (ASize + 1) + 1, ASize - 1, ASize - 1);
                        g2.fill(Cell);
                        g2.draw(Cell);
                    }
                }
            }

            //Color In Agent Statuses
            int aCnt = 0;
            for (int i = 0; i < AVol; i++) {
                // The diagonal shows one status per agent, in this priority: selected
                // non-initiator (grey), deleted (black), informed non-initiator (magenta),
                // initiator (blue).
                if (( AStats.getSelectedIndex() - 1 ) == AgentOrder[i] && Animate == false && ! Initiators.contains( Agents[AgentOrder[i]] ) ) {
                    g2.setPaint(Color.gray);
                    Cell = new Rectangle2D.Double(i * (ASize + 1) + 1, i * (ASize + 1) + 1, ASize - 1, ASize - 1);
                    g2.fill(Cell);
                    g2.draw(Cell);
                    aCnt++;
                } else if (Agents[AgentOrder[i]].isDeleted()) {
                    g2.setPaint(Color.black);
                    Cell = new Rectangle2D.Double(i * (ASize + 1) + 1, i * (ASize + 1) + 1, ASize - 1, ASize - 1);
                    g2.fill(Cell);
                    g2.draw(Cell);
                    aCnt++;
                } else if (Agents[AgentOrder[i]].hasInfo() && !Initiators.contains( Agents[AgentOrder[i]] ) ) {
                    // The green intensity is the activating agent's connection weight to this
                    // agent, so it too must be in 0..1. The cell is drawn at column i and at the
                    // display row of activatedBy().
                    int by = 0;
                    while (AgentOrder[by] != Agents[AgentOrder[i]].activatedBy()) by++;
                    g2.setPaint( new Color( 0F, Agents[Agents[AgentOrder[i]].activatedBy()].getConnection(Agents[AgentOrder[i]]).floatValue(), 0F));
                    Cell = new Rectangle2D.Double(i * (ASize + 1) + 1, by * (ASize + 1) + 1, ASize - 1, ASize - 1);
                    g2.fill(Cell);
                    g2.draw(Cell);
                    g2.setPaint(Color.magenta);
                    Cell = new Rectangle2D.Double(i * (ASize + 1) + 1, i * (ASize + 1) + 1, ASize - 1, ASize - 1);
                    g2.fill(Cell);
                    g2.draw(Cell);
                    aCnt++;
                } else if (Initiators.contains( Agents[AgentOrder[i]] ) ) {
                    g2.setPaint(Color.blue);
                    Cell = new Rectangle2D.Double(i * (ASize + 1) + 1, i * (ASize + 1) + 1, ASize - 1, ASize - 1);
                    g2.fill(Cell);
                    g2.draw(Cell);
                    aCnt++;
                }
            }

            // A fraction for the label alone; the trial's SaturationPct is the worker's
            double PaintPct = (double) aCnt / (double) AgentV;

            if (! Animate ) {
                CurrentTime.setText("Current Trial : " + String.format("%-10d", TrialCount) + "     Current Time : " + String.format("%-5s", CTime)
                + "     Saturation % " + String.format("%.2f", PaintPct * 100));
            }

            //Update Displays
            this.repaint();
            super.repaint();
        }
    }
}
