/*
 * Models one agent in a rumour-spreading simulation, holding weighted links to neighbours, a table
 * of weights keyed by age, and per-run flags for having the rumour, being deleted and still being
 * able to send. activate informs the agent at a timestep and may delete it with probability dp,
 * while communicate on later timesteps tries each uninformed neighbour. updateStats and credit
 * build counters across runs, which unrPct, delPct and transPct turn into percentages, and reset
 * clears only the per-run state.
 */
package ABM;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

public class Agent {
	private Hashtable<Agent,Double> Connections = new Hashtable<Agent,Double>();
	private Hashtable<Integer,Double> Ages = new Hashtable<Integer,Double>();
	private String Name = "";
	private int ActivatedBy = -1, myID = -1, activeTime = -1, delCnt = 0, transCnt = 0, unrCnt = 0;
	private long oGPaths = 0, iGPaths = 0; 
	private double iDC = 0, iBC = 0, iCC = 0, iICC = 0, iMCC = 0,oDC = 0, oBC = 0, oCC = 0, oICC = 0, oMCC = 0; 
	private double coordX = 0, coordY = 0, coordZ = 0;
	private boolean hasInfo = false, Deleted = false, hasMore = true;
	
	public Agent(int id, String name)
	{
		Name = name; myID = id;
	}
	public Agent(int id)
	{
		myID = id;
	}
	public boolean hasInfo()
	{
		return hasInfo;
	}
	public boolean hasMore()
	{
		return hasMore;
	}
	public boolean isDeleted()
	{
		return Deleted;
	}
	public int getID()
	{
		return myID;
	}
	public String getName()
	{
		return Name;
	}
	public Double getConnection(Agent a)
	{
		// An unknown neighbour yields 0.0 rather than null.
		if(!Connections.containsKey(a)){return 0.0;}
		return Connections.get(a);
	}
	public int activatedBy()
	{
		return ActivatedBy;
	}
	public String getAgentString()
	{
		// The ID is printed one-based.
		return String.format("%5s   %-10s   %10.4f   %10.4f   %10.4f   %10.4f   %10.4f   %10.4f   %10.4f   %10.4f   %10.4f   %10.4f   %15s   %15s   %10.4f   %10.4f   %10.4f",String.valueOf(myID + 1),Name,iDC,oDC,iBC, oBC,iCC,iICC,iMCC,oCC,oICC,oMCC,String.valueOf(iGPaths),String.valueOf(oGPaths),coordX,coordY,coordZ);
	}
	public double unrPct(int t)
	{
		return ((double)unrCnt / (double)t) * 100;
	}
	public double transPct(int t)
	{
		// Divides by runs times link count, so 6 credits over 3 runs with 4 links gives 50.
		return ((double) transCnt / ((double)t * (double)Connections.size())) * 100;
	}
	public double delPct(int t)
	{
		return ((double) delCnt / (double)t) * 100;
	}
	public void setCoordX(double x){coordX = x;}
	public void setCoordY(double y){coordY = y;}
	public void setCoordZ(double z){coordZ = z;}
	public void setoDC(double odc){oDC = odc;}
	public void setoBC(double obc){oBC = obc;}
	public void setoCC(double[] occ){oCC = occ[0];oICC = occ[1]; oMCC = occ[2];}
	public void setiDC(double idc){iDC = idc;}
	public void setiBC(double ibc){iBC = ibc;}
	public void setiCC(double[] icc){iCC = icc[0];iICC = icc[1]; iMCC = icc[2];}
	public void setoGPaths(long ogp){oGPaths = ogp;}
	public void setiGPaths(long igp){iGPaths = igp;}
	public void setName(String name)
	{
		Name = name;
	}
	public void reset()
	{
		// Counters, connections, ages and centrality values survive a reset.
		ActivatedBy = -1; activeTime = -1; Deleted = false; hasInfo = false; hasMore = true;
	}
	public void addConnection(Agent a, Double c)
	{
		Connections.put(a,c);
	}
	public void removeConnection(Agent a)
	{
		if(Connections.containsKey(a))
		{
			Connections.remove(a);
		}
	}
	public void setAge(Integer a, Double w)
	{
		Ages.put(a,w);
	}
	public void updateStats()
	{
		if(Deleted){delCnt++;}
		if(!hasInfo){unrCnt++;}
	}
	public void credit()
	{
		transCnt++;
	}
	public void activate (int a, double dp, Integer time)
	{
		if (hasInfo)  { return; }
		ActivatedBy = a;
		hasInfo = true;
		activeTime = time;
		Random generator = new Random();
		double rDel = generator.nextDouble();
		// A deleted agent keeps hasInfo true, so it counts as informed but never sends.
		if(rDel < dp)
		{
			Deleted = true;
			hasMore = false;
			return;
		}
		int cVol = Connections.size();
		if(cVol == 0)
		{
			hasMore = false; // agent has no connections, stop trying to activate neighbours
			return;
		}
	}
	
	public void communicate (Integer CTime, boolean singleRandom, double dp)
	{
		if(!hasMore || !hasInfo) return; // stop trying to activate neighbours if the agent has sent all it's messages or doesn't have the rumor.
		if(activeTime == CTime) return; // dont allow agents to be activated and message in the same timestep.
		Random generator = new Random();
		double rCom = generator.nextDouble();
		int cVol = Connections.size();
		Enumeration<Agent> Akeys = Connections.keys();
		while (Akeys.hasMoreElements())
		{
			Agent a = Akeys.nextElement();
			if(!a.hasInfo())
			{
				Double cProb = Connections.get(a);
				Double AWeight = 1.0;
				// Age is the number of timesteps since activation; with no entry for it, the
				// weight keyed Ages.size() - 1 is used, which is the last one when keys run from 0
				// upward.
				if(!Ages.containsKey(CTime - activeTime)){AWeight = Ages.get(Ages.size() - 1);}
				else{AWeight = Ages.get(CTime - activeTime);}
				// With singleRandom, one draw is shared by all neighbours this step; otherwise a
				// new draw follows each neighbour.
				if( cProb * AWeight > rCom)
				{
					// Passing CTime makes the check in communicate keep the neighbour silent until
					// the next timestep.
					a.activate(myID, dp, CTime);
				}
				else if(cProb * AWeight == 0.0)
				{
					// cVol counts neighbours still worth trying; with 3 links, 2 already informed
					// and 1 of weight 0, it reaches 0 and sending stops.
					cVol--;
				}
			}
			else
			{
				cVol--;
			}
			if(!singleRandom)
			{
				rCom = generator.nextDouble();
			}
		}
		if(cVol <= 0)
		{
			hasMore = false; // no neighbours left to activate, stop trying
			return;
		}
		
	}
}
