package GCD;

import java.io.BufferedWriter;
import java.math.BigInteger;
import java.util.Hashtable;

/**
 * Enumerates the ways to split a number of edges into groups of nodes that share one edge count,
 * and counts the node and edge choices for each split.
 */
public class degreeISO 
{

	/**
	 * Maps a chain such as "3-1,1-2" (edges-nodes per group) to {product of node choices, that
	 * product times the edge choices}.
	 */
	private Hashtable<String,BigInteger[]> Stats = new Hashtable<String,BigInteger[]>();
	
	/**
	 * Returns fact*(fact-1)*...*(limit+1), or 1 when fact <= limit; factorial(5,3) = 20.
	 */
	private BigInteger factorial(int fact, int limit)
	{
		BigInteger f = BigInteger.ONE;
		
		// A limit below 1 is raised to 1, because stopping at 1 or 0 gives the same product.
		if(limit<1){limit=1;}
		
		while(fact>limit)
		{
			f = f.multiply(BigInteger.valueOf(fact));
			fact--;
		}
		
		return f;
	}
	
	
	public int chainCount(){return Stats.size();}
	public BigInteger totalStructures(int Edges, int MaxEdges)
	{
		BigInteger num = BigInteger.ZERO;
		BigInteger den = BigInteger.ZERO;
		
		//A = MaxEdges!/( Edges!(MaxEdges-Edges)!)
		if(Edges > (MaxEdges-Edges))
		{
			num = factorial(MaxEdges,Edges);
			den = factorial((MaxEdges-Edges),1);
		}
		else
		{
			num = factorial(MaxEdges,(MaxEdges-Edges));
			den = factorial(Edges,1);
		}
		
		
		return num.divide(den);
	}
	
	private double calcNetDegreeCentrality(int G, int E, String chain)
	{
		//H = (G*mx - E) / sqr(G - 1)
		double num = 0;double den = 0;
		if(Stats.isEmpty()){return 0;}
		if(!Stats.containsKey(chain)){return 0;}
		
		// Only the first group's edge count is used, e.g. 3 from "3-1,1-2".
		String[] links = chain.split(",");
		links = links[0].split("-");
		
		num = Double.valueOf(links[0])*G - E;
		// With G equal to 1 this is zero, and the double division gives Infinity or NaN instead of
		// throwing.
		den = Math.pow(G-1,2);
		
		return num/den;
	}
	
	/**
	 * Nodes=4 with chain "2-1,1-2" gives C(4,1)=4 and C(3,2)^1=3, then C(3,2)=3 and C(3,1)^2=9, so
	 * data = {12, 324}.
	 */
	private void calcISOPerms(int Nodes, int MaxEdges, String chain)
	{
		if(Stats.isEmpty()){return;}
		if(!Stats.containsKey(chain)){return;}
		
		String[] Links = chain.split(",");
		String[] EoN = null;
		
		int alpha = Nodes;
		
		BigInteger[] data = Stats.get(chain);
		
		// The chain must already be in Stats; both slots restart at 1 as the start of the running
		// products.
		data[0] = BigInteger.ONE;
		data[1] = BigInteger.ONE;
		
		BigInteger[] Part = new BigInteger[2];
		BigInteger den = null;
		BigInteger num = null;
		
		//H = nCr*nCr^Nk
		for(int i=0; i < Links.length; i++)
		{
			//nCr(nodes,alpha)
			Part[0] = BigInteger.ZERO;
			Part[1] = BigInteger.ZERO;
			EoN = Links[i].split("-");
			num = BigInteger.ZERO; den = BigInteger.ZERO;
			
			// alpha counts the nodes not yet given to an earlier group.
			if((alpha-Integer.valueOf(EoN[1])) > Integer.valueOf(EoN[1]))
			{
				//A = a!/b!(a-b)!
				num = factorial(alpha,(alpha-Integer.valueOf(EoN[1])));
				den = factorial(Integer.valueOf(EoN[1]),1);
			}
			else
			{
				num = factorial(alpha,Integer.valueOf(EoN[1]));
				den = factorial((alpha-Integer.valueOf(EoN[1])),1);
			}
			
			Part[0] = num.divide(den);
			
			//nCr(endNodes,alphaEdges)
			if((Nodes-1-Integer.valueOf(EoN[0])) > Integer.valueOf(EoN[0]))
			{
				num = factorial((Nodes-1),Nodes-1-Integer.valueOf(EoN[0]));
				den = factorial(Integer.valueOf(EoN[0]),1);
			}
			else
			{
				num = factorial((Nodes-1),Integer.valueOf(EoN[0]));
				den = factorial(Nodes-1-Integer.valueOf(EoN[0]),1);
			}
			
			Part[1] = num.divide(den);
			
			//power(nCr,node count of this group)
			Part[1] = Part[1].pow(Integer.valueOf(EoN[1]));
			
			//accumulate the products
			data[0] = data[0].multiply(Part[0]);
			data[1] = data[1].multiply(Part[0].multiply(Part[1]));
			
			alpha = alpha - Integer.valueOf(EoN[1]);
		}
		
		Stats.put(chain, data);
	}
	
	public void calcISO(BufferedWriter OUT,String DATA, int TNodes, int TEdges, int Max, int Nodes, int Edges, int Previous, String Chain,
			boolean store) throws Exception
	{
		if(Edges==0 || Nodes==0){return;}
		int edgeSet = 0;
		int nodeSet = 0;
		double BestFit = 0;
		double IntFit = 0;
		
		// Edge counts along a chain are capped by Max and strictly fall, so each split is produced
		// once rather than in every order.
		if(Max<Previous)
		{
			//starting value of the edges
			edgeSet = Max;
		}
		else
		{
			edgeSet = Previous-1;
		}
		
		//Best fit if possible of the remaining edges to the nodes
		
		BestFit = (double)Edges/edgeSet;
		IntFit = Math.floor(BestFit);
		nodeSet = (int)IntFit;
		
		// Shrinks the group edge count until at least one node can take it; Edges=3 starting from
		// 5 stops at 3 with one node.
		while(nodeSet==0 && edgeSet>1)
		{
			edgeSet--;
			BestFit = (double)Edges/edgeSet;
			IntFit = Math.floor(BestFit);
			nodeSet = (int)IntFit;
		}
		
		//group size was greater than the size of the nodes remaining
		if(nodeSet>Nodes || nodeSet == 0){return;}			
		
		//we can divide in "nodeSet" groups of "edgeSet" edges and if this is the case output the chain
		if(IntFit == BestFit)
		{
			String o = Chain + String.valueOf(edgeSet) + "-" + String.valueOf(nodeSet);
			// Must be stored before the two calls below, which return without work for an unknown
			// chain.
			Stats.put(o, new BigInteger[2]);
			calcISOPerms(TNodes,Max,o);
			double c = calcNetDegreeCentrality(TNodes,TEdges,o);
			if(!store)
			{
				BigInteger[] data = Stats.get(o);
				
				
				try
				{
					// A write failure comes back as a plain Exception carrying only the message.
					OUT.write(DATA + o + "\t" + data[0].toString() +"\t" +data[1].toString()+"\t" + c + "\n");
				}
				catch(Exception e)
				{
					throw new Exception(e.getMessage());
				}
				// Without store, chains are dropped once written, so chainCount only counts stored
				// chains.
				Stats.remove(o);
			}
		}
		else//best fit was a float, we need to do some work to find the best possible combinations
		{
			// Edges=7 with edgeSet 3 puts 2 nodes at 3 edges and recurses on the 1 edge left.
			calcISO(OUT,DATA,TNodes, TEdges, Max,Nodes-nodeSet,Edges-nodeSet*edgeSet,edgeSet,Chain + String.valueOf(edgeSet) + "-" + String.valueOf(nodeSet) + ",",store);
		}
			
		// Tries every smaller node count for this edge count, then every smaller edge count.
		while(edgeSet>1)
		{
			while(nodeSet>1)
			{
				nodeSet--;
				
				calcISO(OUT,DATA,TNodes,TEdges,Max, Nodes-nodeSet, Edges-nodeSet*edgeSet,edgeSet, Chain + String.valueOf(edgeSet) + "-" + String.valueOf(nodeSet) + ",",store);
			}
			
			//get the next edgesSet to check
			edgeSet--;
			
			//Best fit if possible of the remaining edges to the nodes
			BestFit = (double)Edges/edgeSet;
			IntFit = Math.floor(BestFit);
			nodeSet = (int)IntFit;
			
			//group size was greater than the size of the nodes remaining
			if(nodeSet>Nodes){return;}			
			
			//we can divide in "nodeSet" groups of "edgeSet" edges and if this is the case output the chain
			if(IntFit == BestFit)
			{
				String o = Chain + String.valueOf(edgeSet) + "-" + String.valueOf(nodeSet);
				Stats.put(o, new BigInteger[2]);
				calcISOPerms(TNodes,Max,o);
				double c = calcNetDegreeCentrality(TNodes,TEdges,o);
				if(!store)
				{
					BigInteger[] data = Stats.get(o);
					
					
					try
					{
						OUT.write(DATA + o + "\t" + data[0].toString() +"\t" +data[1].toString()+"\t" + c + "\n");
					}
					catch(Exception e)
					{
						throw new Exception(e.getMessage());
					}
					Stats.remove(o);
				}
			}
			else//best fit was a float, we need to do some work to find the best possible combinations
			{
				calcISO(OUT,DATA, TNodes, TEdges, Max,Nodes-nodeSet,Edges-nodeSet*edgeSet,edgeSet,Chain + String.valueOf(edgeSet) + "-" + String.valueOf(nodeSet) + ",",store);
			}
		}
		
		//makeup all the remaining singles
		if(Nodes>=Edges && Edges!=1 && edgeSet!=1)
		{
			String o = Chain + "1-"+ String.valueOf(Edges);
			Stats.put(o, new BigInteger[2]);
			calcISOPerms(TNodes,Max,o);
			double c = calcNetDegreeCentrality(TNodes,TEdges,o);
			if(!store)
			{
				BigInteger[] data = Stats.get(o);
				
				
				try
				{
					OUT.write(DATA + o + "\t" + data[0].toString() +"\t" +data[1].toString()+"\t" + c + "\n");
				}
				catch(Exception e)
				{
					throw new Exception(e.getMessage());
				}
				Stats.remove(o);
			}
		}
	}
}
