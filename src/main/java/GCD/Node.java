package GCD;

import java.io.BufferedWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A network node holding weighted in and out edges, the shortest paths to each target, path
 * probabilities and timers. Methods taking a char type treat 'O'/'o' as outgoing and any other
 * value as incoming, except getGeodesicSize and addGeodesic.
 */
public class Node{

	/************************************
	 *  Node values:
	 */
		private	double					iDC			= 0.0;
		private	double					oDC			= 0.0;
		private	double					iCC			= 0.0;
		private	double					oCC			= 0.0;
		private	double					iBC			= 0.0;
		private	double					oBC			= 0.0;
		private	double					iICC                   = 0.0;
		private	double					oICC                   = 0.0;
		private	double					iMCC                   = 0.0;
		private	double					oMCC                   = 0.0;
		private	double					Entropy			= 0.0;
		private	double					SEntropy		= 0.0;
		private	long					oEPath			= 0;
		private	long					iEPath			= 0;
		private String 					Name			= "";
		private Hashtable<Node, Double>				IEdges			= new Hashtable<Node, Double>();
		private Hashtable<Node, Double>				OEdges			= new Hashtable<Node, Double>();
		private Hashtable<Node, Double>				EProbs			= new Hashtable<Node, Double>();
		private	Hashtable<Node, Double>				DSE			= new Hashtable<Node, Double>();
		// This is a massive amount of overhead...
		private	Hashtable<Node, PathList>		IGeodesics	= new Hashtable<Node, PathList>();
		private	Hashtable<Node, PathList>		OGeodesics	= new Hashtable<Node, PathList>();
		private	Hashtable<String, Long>			Timer		= new Hashtable<String, Long>();

	public	long		getEPaths( char type ){
		if ( type == 'o' || type == 'O' ) return oEPath;
		return iEPath;
	}

	/**
	 * Sums the path volume of every stored geodesic list of the chosen direction.
	 */
	public	long		getGPaths( char type ){
		int	pvol	= 0;

		Enumeration<Node>	k ;
		if ( type == 'o' || type == 'O' ) k = OGeodesics.keys();
		else k	= IGeodesics.keys();
		while ( k.hasMoreElements() ){
			Node	n	= k.nextElement();
			PathList    p;
			if ( type == 'o' || type == 'O' ) p	= OGeodesics.get( n );
			else p	= IGeodesics.get( n );
			pvol	+= p.getPathVolume();
		}
		return	pvol;
	}

	/**
	 * Gives "milliseconds<TAB>seconds", for example 1500 ms gives "1500.0\t1.5". A missing key
	 * still yields two columns, so the row keeps its width.
	 */
	private String	printTimer( String key ){
		double	time	= 0.0;
		double	t	= 0.0;
		String	st	= "";
		if ( Timer.containsKey( key ) ){
			long	l	= Timer.get( key );
			time	= l;
			st	+= time+"\t";
			// Time is in miliseconds.
			if ( time > 0.0 ) t	= time/1000.0;
			else t	= 0.0;
			st	+= t;
		}else
			return "0.0\t0.0";
		return st;
	}

	/**
	 * Builds one tab-separated row. The field order is fixed, and only the last field has no
	 * trailing tab. When ND is set, the self edge is removed from both the degree and the strength
	 * divisor.
	 */
	public	String	printParametrics( double Str, boolean ND ){
		/** Prints the node parameter information.  */
		String	text	= "";
		double	  idc, odc;

		text	= Name+"\t";
		if ( ND ){
			odc	= oDC - getOEdge( this );
			text	+= odc+"\t";
			text	+= odc/(Str-getOEdge(this))+"\t";
			idc	= iDC - getIEdge( this );
			text	+= idc+"\t";
			text	+= idc/(Str-getIEdge(this))+"\t";
		}else{
			text	+= oDC+"\t";
			text	+= String.valueOf( oDC/Str )+"\t";
			text	+= iDC+"\t";
			text	+= String.valueOf( iDC/Str )+"\t";
		}
		text	+= oCC+"\t";
		text	+= oICC+"\t";
		text	+= oMCC+"\t";
		text	+= iCC+"\t";
		text	+= iICC+"\t";
		text	+= iMCC+"\t";
		text	+= oBC+"\t";
		text	+= iBC+"\t";
		text	+= Entropy+"\t";
		text	+= SEntropy+"\t";
		text	+= oEPath+"\t";
		text	+= iEPath+"\t";

		int	pvol	= 0;
		if ( !OGeodesics.isEmpty() ){
			Enumeration<Node>	k	= OGeodesics.keys();
			while ( k.hasMoreElements() ){
				Node	n	= k.nextElement();
				PathList	p	= OGeodesics.get( n );
				pvol	+= p.getPathVolume();
			}
		}
		text	+= pvol+"\t";
		pvol	= 0;
		if ( !IGeodesics.isEmpty() ){
			Enumeration<Node>	k	= IGeodesics.keys();
			while ( k.hasMoreElements() ){
				Node	n	= k.nextElement();
				PathList	p	= IGeodesics.get( n );
				pvol	+= p.getPathVolume();
			}
		}
		text	+= pvol+"\t";
		text	+= printTimer( "Out CC" )+"\t";
		text	+= printTimer( "In CC" )+"\t";
		text	+= printTimer( "Out BC" )+"\t";
		text	+= printTimer( "In BC" )+"\t";
		text	+= printTimer( "Tutzauer Entropy" )+"\t";
		text	+= printTimer( "Out Geodesics" )+"\t";
		text	+= printTimer( "In Geodesics" )+"\t";
		text	+= printTimer( "DSE" );
		return text;
	}

	public	Node( String n ){
		Name	= n;
	}

	public  void    addPathCount( char type ){
		// Adds a path count to the appropriate location.
		if ( type == 'O' || type == 'o' ) oEPath++;
		else iEPath++;
	}
	public	void	setDSE( Node n, double d ){
		/** Adds a DSE flux */
		DSE.put( n, d );
	}

	public	void		setName( String n ){
		Name	= n;
	}

	public	void		setIEdge( Node n, double s ){
		IEdges.put( n, s );
		// iDC grows by s even when n already had an edge. The replaced value is not subtracted.
		iDC	= iDC+s;
	}

	public	void		setOEdge( Node n, double s ){
		OEdges.put( n, s );
		oDC	= oDC+s;
	}

	/**
	 * The given table becomes this node's edge set, since assignment does not copy it. oDC is
	 * summed once here and does not follow later changes to e.
	 */
	public	void		setOEdges( Hashtable<Node, Double> e ){
		OEdges	= e;
		oDC	= 0.0;
		Enumeration<Node>	E = OEdges.keys();
		while ( E.hasMoreElements() ){
		    Node	  n = E.nextElement();
		    oDC	        += OEdges.get( n );
		}
	}
	public	void		setIEdges( Hashtable<Node, Double> e ){
		IEdges	= e;
		iDC	= 0.0;
		Enumeration<Node>	E = IEdges.keys();
		while ( E.hasMoreElements() ){
		    Node	  n = E.nextElement();
		    iDC	        +=  IEdges.get( n );
		}
	}
	public	void	clearGeodesics( char type ){
		if ( type == 'O' || type == 'o' ) OGeodesics.clear();
		else IGeodesics.clear();
	}

	public	double[]	getDSERow( int NC, String[] lbl,
					Hashtable<String, Node> ns ){
		double[]	R	= new double[NC];
		for ( int i = 0; i < NC; i++ ){
			Node	iN = ns.get( lbl[i] );
			if ( DSE.containsKey( iN ) ){
				R[i]	= DSE.get( iN );
			}else
				R[i] = 0.0;
		}
		return	R;
	}

	/**
	 * Column i follows lbl[i]. Every label must map to a node in ns, because a null key makes
	 * Hashtable throw NullPointerException.
	 */
	public	double[] getRow( int NC, String[] lbl,
					Hashtable<String, Node> ns ){
		double[]	R = new double[NC];

		// Sets R[i] to the out edge strength towards node i.
		for ( int i = 0; i < NC; i++ ){
			Node	iN = ns.get( lbl[i] );
			if ( hasOEdge( iN ) ) R[i]	= getOEdge( iN );
			else R[i] = 0.0;
		}
		return	R;
	}

	public	double[] getCol( int NC, String[] lbl,
					Hashtable<String, Node> ns  ){
		double[]	C = new double[NC];

		// Sets C[i] to the in edge strength from node i.
		for ( int i = 0; i < NC; i++ ){
			Node	iN = ns.get( lbl[i] );
			// Determines the strength value between
			// node i and node j in the data set.
			if ( hasIEdge( iN ) ) C[i] = getIEdge( iN );
			else C[i] = 0.0;
		}
		return	C;
	}

	public	double	getDSE( Node n ){
		double r    = 0.0;
		if ( DSE.containsKey( n ) ) r = DSE.get( n );
		return	r;
	}

	public	String	getName( ){
		return  Name;
	}

	public	double        getOEdge( Node n ){
		if ( !OEdges.containsKey( n ) ) return 0.0;
		return  OEdges.get( n );
	}

	public	double        getIEdge( Node n ){
		if ( !IEdges.containsKey( n ) ) return 0.0;
		return  IEdges.get( n );
	}

	public	long	getPathCount( char type ){
		// Returns appropriate count of paths.
		if ( type == 'O' || type == 'o' ) return oEPath;
		return iEPath;
	}
	public	double	getBC( char type ){
		if ( type == 'O' || type == 'o' ) return oBC;
		return iBC;
	}
	public	double	getCC( char type ){
		if ( type == 'O' || type == 'o' ) return oCC;
		return iCC;
	}
	public	double	getICC( char type ){
		if ( type == 'O' || type == 'o' ) return oICC;
		return iICC;
	}
	public	double	getMCC( char type ){
		if ( type == 'O' || type == 'o' ) return oMCC;
		return iMCC;
	}
	public	double	getDC( char type ){
		if ( type == 'O' || type == 'o' ) return oDC;
		return iDC;
	}
	public	double	getSEntropy( ){
		return	SEntropy;
	}
	public	double	getEntropy( ){
		return	Entropy;
	}
	public	double	getEProb( Node n ){
		if ( !EProbs.containsKey( n ) ) return 0.0;
		double	d	= EProbs.get( n );
		return d;
	}

	public Hashtable<Node, Double>  getIEdges( ){
		return IEdges;
	}
	public Hashtable<Node, Double>  getOEdges( ){
		return OEdges;
	}
	/**
	 * Returns true when there are no in edges.
	 */
	public boolean	hasNoIEdges( ){
		return IEdges.isEmpty();
	}
	/**
	 * Returns true when there are no out edges.
	 */
	public boolean	hasNoOEdges( ){
		return OEdges.isEmpty();
	}
	public boolean	hasIEdge( Node n ){
		if ( !IEdges.containsKey( n ) ) return false;
		Double	lStr = IEdges.get( n );
		// An edge stored with strength exactly 0.0 counts as absent.
		if ( Double.compare( 0.0, lStr ) == 0 ) return false;
		return  true;
	}
	public boolean	hasOEdge( Node n ){
		if ( !OEdges.containsKey( n ) ) return false;
		Double	lStr = OEdges.get( n );
		if ( Double.compare( 0.0, lStr ) == 0 ) return false;
		return  true;
	}

	/**
	 * Keeps only the shortest paths seen so far for each target. The first path creates the list,
	 * a shorter path replaces it, and a longer path is ignored.
	 */
	public	void			addGeodesic( char type, Node target, Node[] path, boolean isBinary ){
		PathList	pl;
		if ( OGeodesics.containsKey( target ) && ( type == 'O' || type == 'o' ) ){
			pl	= OGeodesics.get( target );
		}else if ( IGeodesics.containsKey( target ) && ( type == 'I' || type == 'i' ) ){
			pl	= IGeodesics.get( target );
		}else{
			pl	= new PathList( );
			pl.addPath( path );
			if ( type == 'O' || type == 'o' ) OGeodesics.put( target, pl );
			else IGeodesics.put( target, pl );
			return;
		}
		if ( pl.getLastSize() == path.length ){
			// If binary just add the paths.
			if ( isBinary ){
				pl.addPath( path );
				return;
			}
			// We have a weighted network. We need to determine:
			//      The weight of each link in the given path.
			boolean	add	= true;
			double  d       = 0.0;
			// The scan starts at i = 1, so the link leaving path[0] is never compared. Equal
			// strengths move on to the next link.
			for ( int i = 1; i < path.length-1; i++ ){
				double	lStr;
				Node	 I, J;
				I	= path[i];
				J       = path[i+1];
				if ( type == 'O' || type == 'o' ) d = I.getOEdge( J );
				else d = I.getIEdge( J );
				lStr	= d;
				// A stronger link replaces the whole stored set with this path. A weaker one drops
				// the path and ends the scan by pushing i past the end.
				if ( lStr > pl.getLinkStrength( 0,i,type ) ){
					pl.clearPaths( );
					pl.addPath( path );
					add     = false;
				}else if ( lStr < pl.getLinkStrength( 0,i,type ) ){
					add	= false;
					i	= path.length;
				}
			}
			if ( add ) pl.addPath( path );
		}else if ( pl.getLastSize() > path.length ){
			pl.clearPaths();
			pl.addPath( path );
		}
	}

	/**
	 * A type other than O/o/I/i gives 0 here.
	 */
	public	int	getGeodesicSize( Node target, char type ){
		// Returns 0 if there is no geodesic path to the given node.
		// Otherwise, returns the size of the last path found.
		if ( type == 'O' || type == 'o' ){
			if ( !OGeodesics.containsKey( target ) ) return 0;
			PathList	pl	= OGeodesics.get( target );
			return	pl.getLastSize( );
		}else if ( type == 'I' || type == 'i' ){
			if ( !IGeodesics.containsKey( target ) ) return 0;
			PathList	pl	= IGeodesics.get( target );
			return	pl.getLastSize( );
		}
		return 0;
	}

	/**
	 * Chance of stopping at this node: the self edge strength over the out edges not yet seen. For
	 * example, a self edge of 2 plus unseen edges of 3 and 5 gives 2/10 = 0.2. The self edge is
	 * counted in the sum only when this node is unseen.
	 */
	public  double  stopProbability( Hashtable<Node, Boolean> seen ){
		// Check whether the node has an edge with itself, first,
		// determine if the node has no out edges. If it does not,
		// then there is no entropy because no matter what, the
		// node will terminate.
		// The denominator only considers links to nodes that have not
		// been seen yet on the current path.
		if ( !hasOEdge( this ) ) return 0.0;
		// This is true when there are no out edges.
		if ( hasNoOEdges( ) ) return 0.0;
		Enumeration<Node>	k	= OEdges.keys();
		double		 sum    = 0.0;

		while ( k.hasMoreElements() ){
			Node	n	= k.nextElement();
			// If this is true, there is no path back.
			if ( !seen.containsKey( n ) ){
				double	  jStr = OEdges.get( n );
				sum += jStr;
			}
		}
		// If the sum is 0, 0.0 is returned.
		// Otherwise, it is the self edge strength over the sum.
		if ( sum == 0.0 ) return 0.0;
		return  getOEdge( this ) / sum;
	}

	/**
	 * A probability of 0 is stored outright. A later nonzero p for the same node is then ignored,
	 * because an existing 0 entry returns early.
	 */
	public	void	probEntropy( Node n, double p ){
		// There is a stopping probability to be placed.
		if ( p == 0.0 ) EProbs.put( n, p );
		else{
		    double	e	= 0.0;
		    if ( EProbs.containsKey( n ) ){
			e	= EProbs.get( n );
		    if ( e == 0.0 ) return;
		    }
		    EProbs.put( n, e+p );
		}
	}

	public	void	entropy( double nCnt ){
		// Uses the set of paths
		// and calculates the entropy of these.
		Enumeration<Node>	k	= EProbs.keys();

		while ( k.hasMoreElements() ){
			Node	n	= k.nextElement();
			double	e	= EProbs.get( n );
			// The sum is in bits. For example, two entries of 0.5 sum to -1, and after negation
			// Entropy is 1. A probability of 0 adds nothing (0 log 0 is taken as 0).
			if ( e != 0.0 ) Entropy += e*( Math.log( e )/Math.log( 2.0 ) );
		}
		Entropy	*= -1.0;
		// The result is normalised by log2 of nCnt, so 1 bit with nCnt 4 gives 0.5. An nCnt of 1
		// makes the divisor 0.
		SEntropy    = Entropy/(Math.log( nCnt ) / Math.log( 2 ) );
	}

	private	String printPath( Node[] path ){
		String	p	= "";

		for ( int i = 0; i < path.length; i++ ){
			p+= path[i].getName();
			if ( i < path.length -1 ) p+= " -> ";
		}
		p+= "\n";
		return p;
	}

	/**
	 * Depth-first walk of every acyclic path from path[0]. Each path's probability is the product
	 * of edge strength over the unseen out strength at each step.
	 */
	public void pathprob( boolean oPaths, BufferedWriter out, Node[] path, Hashtable<Node, Boolean> seen, double tol, double prob ) {
		/** Calculates the individual path probabilities
		    for each path "visited". */

		Node	start	= path[0];
		Node	end	= path[path.length-1];
		double	den	= 0.0;

		double	sp	= stopProbability( seen );
		den	= 0.0;
		Enumeration<Node>	k	= OEdges.keys();

		while ( k.hasMoreElements() ){
			Node	n	= k.nextElement();
			// If this is true, then there was an edge from this node,
			// and we don't want to consider it because it is a loop
			// back to a previously seen node.
			if ( !seen.containsKey( n ) ){
				den += OEdges.get( n );
			}
		}
		// A nonzero stop chance records sp*prob as ending at end, but the walk still goes on
		// below.
		if ( sp != 0.0 ){
			start.probEntropy( end, sp*prob );
			start.addPathCount( 'O' );
			end.addPathCount( 'I' );
			if ( oPaths ){
				try{
					out.write( printPath( path ) );
				}catch( Exception e ){
					// Write errors are rethrown unchecked, so the signature needs no throws
					// clause.
					throw new ArithmeticException( e.getMessage() );
				}
			}
		}else if ( den == 0.0 ){
			start.probEntropy( end, prob );
			start.addPathCount( 'O' );
			end.addPathCount( 'I' );
			if ( oPaths ){
				try{
					out.write( printPath( path ) );
					return;
				}catch( Exception e ){
					throw new ArithmeticException( e.getMessage() );
				}
			}
		}

		// Otherwise, we check all possible edges
		// out.    We check in a recursive depth first manner.
		seen.put( end, true );
		k	 	= OEdges.keys();
		while ( k.hasMoreElements() ){
			Node	n	= k.nextElement();
			// If this is true, there is no path back
			if ( !seen.containsKey( n ) ){
				// For example, prob 0.5, an edge of 2 and den 8 give 0.125.
				double	nprob	= prob*(OEdges.get( n ) / den);
				Node[]  tpath	= new Node[ path.length+1 ];
				for ( int i = 0; i < path.length; i++ ){
					tpath[i]	= path[i];
				}
				tpath[ path.length ]	= n;
				// Branches below tol are recorded as ending at n rather than explored.
				if ( nprob >= tol ){
					n.pathprob(oPaths, out, tpath, seen, tol, nprob );
				}else{
					start.probEntropy( n, nprob );
					start.addPathCount( 'O' );
					n.addPathCount( 'I' );
					if ( oPaths ){
						try{
							out.write( printPath( tpath ) );
						}catch( Exception e ){
							throw new ArithmeticException( e.getMessage() );
						}
					}
				}
			}
		}
		// Unmarking end lets sibling branches pass through it again.
		seen.remove( end );
	}

	/**
	 * Depth-first search for shortest paths from path[0] to target. It returns early once a stored
	 * path is already shorter than path.length + 2 nodes, the least any extension here could give.
	 */
	public void geodesic(	char type,
				Node target,
				Hashtable<Node, Boolean> seen,
				Node[] path,
				boolean isBinary ){
		// Uses a recursive depth first search approach to find all SPG
		// path between the current node and the target node.
		if ( ( path[0].getGeodesicSize( target, type ) > 0 ) &&
		     ( path[0].getGeodesicSize( target, type ) < (path.length+2) ) ){
			// path longer than found path.
			return;
		}
		Enumeration<Node>	k;
		if ( type == 'O' || type == 'o' ) k	= OEdges.keys();
		else k	= IEdges.keys();
		while ( k.hasMoreElements() ){
			Node	jN	= k.nextElement();
			// A neighbour linked to target ends the path there without recursing. Otherwise it is
			// marked seen for the recursive call and unmarked afterwards.
			if ( !seen.containsKey( jN ) ){
				// we need to check if jN has an edge to the target.
				// If so, the path ends here.
				if ( jN.hasOEdge( target ) && ( type == 'O' || type == 'o' ) ){
					// We found the target here...
					Node[]  tpath	= new Node[ path.length+2 ];
					for ( int i = 0; i < path.length; i++ ){
						tpath[i]	= path[i];
					}
					tpath[ path.length ]	= jN;
					tpath[ path.length+1]	= target;
					Node iN	= path[0];
					iN.addGeodesic( type, target, tpath, isBinary );
				}else if ( jN.hasIEdge( target ) && ( type == 'I' || type == 'i' ) ){
					// We found the target here...
					Node[]  tpath	= new Node[ path.length+2 ];
					for ( int i = 0; i < path.length; i++ ){
						tpath[i]	= path[i];
					}
					tpath[ path.length ]	= jN;
					tpath[ path.length+1]	= target;
					Node iN	= path[0];
					iN.addGeodesic( type, target, tpath, isBinary );
				}else{
					// For each jN, we need to add the jN to the path,
					// And recall geodesic with the new path.
					Node[]  tpath	= new Node[ path.length+1 ];
					for ( int i = 0; i < path.length; i++ ){
						tpath[i]	= path[i];
					}
					tpath[ path.length ]	= jN;
					seen.put( jN, true );
					jN.geodesic(  type, target, seen, tpath, isBinary );
					seen.remove( jN );
				}
			}
		}
	}

	public	void	printGeodesics( BufferedWriter out, Node target, char type ){
		// Prints all stored geodesic paths to the given target.
		if ( type == 'O' || type == 'o' ){
			if ( !OGeodesics.containsKey( target ) ) return;
			PathList	pl	= OGeodesics.get( target );
			pl.printPaths( out );
		}else{
			if ( !IGeodesics.containsKey( target ) ) return;
			PathList	pl	= IGeodesics.get( target );
			pl.printPaths( out );
		}
	}

	public	void	CC( char type, double m ){
		// This is rather easy, the CC value is the total number of
		// steps required to reach each of the other nodes in the
		// network - i.e. the shortest proximity of message transmission.
		// do we care about out only or in only here? The deal is the int
		// is what is calculated and wanted.
		Enumeration<Node>	k;
		if ( type == 'O' || type == 'o') k	= OGeodesics.keys();
		else k	= IGeodesics.keys();
		while ( k.hasMoreElements() ){
			Node	target	= k.nextElement();
			if ( type == 'O' || type == 'o' ){
				PathList	pl	= OGeodesics.get( target );
				// The hop count is nodes minus one, so a stored path a -> b -> c adds 2.
				oCC	+= pl.getLastSize()-1;
			}else{
				PathList	pl	= IGeodesics.get( target );
				iCC	+= pl.getLastSize()-1;
			}
		}
		// CC adds onto the current total without resetting it. For example, targets at 1 and 2
		// hops give 3, the inverse 1/3 and m/3. A total of 0 leaves ICC and MCC unchanged.
		if ( type == 'O' || type == 'o' ){
			// Calculates the reciprocal.
			if ( oCC != 0 ){
				oICC	= 1.0/oCC;
				oMCC	= m*oICC;
			}
		}else{
			if ( iCC != 0 ){
				iICC	= 1.0/iCC;
				iMCC	= m*iICC;
			}
		}
	}

	private	void	addBC( char type, double amt ){
		// Adds a betweenness value
		if ( type == 'O' || type == 'o' ) oBC	= oBC+amt;
		else iBC	= iBC+amt;
	}

	public	void	BC( char type ){
		// Creates the betweenness calculation, this is the total number
		// of paths through the node. In this case, we only care about the
		// intermediate nodes. The path of length 2 cannot suffer influence
		// because of the path itself is the smallest distance.
		// Regardless, we add 1/den to EVERY node along the way, excepting
		// the source and sink nodes.
		Enumeration<Node>	k;
		if ( type == 'O' || type == 'o' ) k	= OGeodesics.keys();
		else k	= IGeodesics.keys();
		while ( k.hasMoreElements() ){
			Node target	= k.nextElement();
			PathList    pl;
			if ( type == 'O' || type == 'o' ) pl	= OGeodesics.get( target );
			else pl	= IGeodesics.get( target );
			Hashtable<Integer, Node[]>		Paths	= pl.getPaths();
			// Each shortest path to a target carries 1/den. With two such paths, each interior
			// node gets 0.5 per path, and the two end nodes get nothing.
			double			den	= (double)Paths.size();
			if ( den > 0 ){
				Enumeration<Integer>	kk	= Paths.keys();
				while ( kk.hasMoreElements() ){
					Integer	key	= kk.nextElement();
					Node[]  path	= Paths.get( key );
					// First node is the target starting node.
					// Last node is the final out reference node.
					for ( int i = 1; i < path.length-1; i++ ){
						path[i].addBC( type, 1.0/den );
					}
				}
			}
		}
	}

	public	void	setStart( String name, long time ){
		//  sets the time of start to be long
		Timer.put( name, time );
	}
	/**
	 * Replaces the stored start time with the elapsed time. Without a start, the raw end time is
	 * stored.
	 */
	public	void	setEnd( String name, long time ){
		// Finishes the designation
		if ( Timer.containsKey( name ) ){
			long	t	= Timer.get( name );
			t	= time-t;
			Timer.put( name, t );
		}else
			Timer.put( name, time );
	}
}
