package GCD;

public class GeoDistance {

	/*  rLat and rLon hold the latitudes and longitudes (in radians) of
	 *  two points. Distances between these are calculated in accordance
	 *  to a great circle:
	 *
	 *  dist = acos(sin(lat1)*sin(lat2)+cos(lat1)*cos(lat2)*cos(lng2-lng1))*r
	 */

	public	double	distance(	double[]    rLat,
					double[]    rLon,
					char	    unit   ) {
		double 	radius = 3437.74677;
		// Any unit other than 'K' or 'M' uses the default radius.
		if ( unit == 'K' ) radius	= 6378.7;
		else if ( unit == 'M' ) radius	= 3963.0;
		// A point is 0 from itself; rounding could otherwise leave acos a little above 0, or
		// past 1 (NaN), which the clamp below also guards for points very close together.
		if ( rLat[0] == rLat[1] && rLon[0] == rLon[1] ) return	0.0;
		return	radius*Math.acos( Math.min( 1.0, Math.sin(rLat[0])*Math.sin(rLat[1])
					+Math.cos(rLat[0])*Math.cos(rLat[1])
					*Math.cos(rLon[1]-rLon[0] ) ) );
	}

	public  double  dirToMultiplier( String dir ){
		// The match ignores case. E/EAST and S/SOUTH return -1, and anything else returns 1.
		if ( dir.toUpperCase().equals("E") ||
		     dir.toUpperCase().equals("S") ||
		     dir.toUpperCase().equals("EAST") ||
		     dir.toUpperCase().equals("SOUTH") )
			return	-1.0;
		return	1.0;
	}
	public	double	decimalToRad( double d ){
		return	d*(Math.PI/180.0);
	}

	public	double	radToDecimal( double r ){
		return	r/(Math.PI/180.0);
	}

	public	double	dmsToDecimal( double d, double m, double s ){
		// For example, 10 degrees, 30 minutes, 36 seconds gives 10 + (30 + 0.6)/60 = 10.51.
		return	d+(m+(s/60.0))/60.0;
	}
}
