/*
 * transform takes a WGS84 latitude (inputx) and longitude (inputy) in degrees. projectInverse
 * first shifts them to the Bessel datum, then projectForward projects the result onto a plane. The
 * projection uses central meridian 128, origin latitude 38, scale 0.9999, false easting 400000 and
 * false northing 600000. Between the two steps, xResult and yResult carry the shifted latitude and
 * longitude in degrees. After transform they hold the final plane coordinates.
 */
package com.skt.map;

import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.tan;

public class TransverseMercator
{
	public double xResult;
	public double yResult;

	public void transform(double inputx, double inputy)
	{
		// The order is required, because projectForward reads the latitude and longitude that
		// projectInverse left in xResult and yResult.
		projectInverse(inputx, inputy);
		projectForward(xResult, yResult);
	}

	double pi = 3.14159265358979323846;// = M_PI
	
	// Bessel Constants
	double semiMajorAxis 	= 6377397.155;
	// eccentricity squared
	double eccentricitySquared = 0.006674372231315;	
	double falseEasting = 400000;
	double falseNorthing = 600000;
	double scaleFactor = 0.9999;
	double centralMeridian = 128;

	double arcCoefficientA = 1.005037306048555;
	double arcCoefficientB = 0.0050478492403;
	double arcCoefficientC = 1.0563786831e-05;
	double arcCoefficientD = 2.0633322e-08;

	double toRadians(double degree){
		return pi*degree/180.0 ;
	}

	/**
	 * Returns the meridian arc length from the equator to phi (in radians), using the series
	 * coefficients A to D.
	 */
	double meridianArc (double phi){	
		return semiMajorAxis * ( 1-eccentricitySquared)*(arcCoefficientA  *phi - arcCoefficientB*0.5*sin(2*phi) + arcCoefficientC*0.25*sin(4*phi) - arcCoefficientD*0.16666666666666666*sin(6*phi));	
	}

	void projectForward(double latitude, double longitude){
		// meridianDifference is zero on the 38 degree parallel. For example, latitude 38 and
		// longitude 128 give deltaLongitude 0, so x is 400000 and y is 600000.
		double latitudeOrigin = toRadians(38);
		
		double deltaLongitude = toRadians((longitude - centralMeridian)); //Lambda
		double phi = toRadians(latitude);
		
		double meridianDifference = meridianArc(phi) - meridianArc(latitudeOrigin);
	
		// prime vertical radius of curvature
		double nu = semiMajorAxis/ sqrt (1.0 -( eccentricitySquared*pow(sin(phi),2)));
		// eta2 is the second eccentricity squared times cos squared of the latitude; it is used in
		// the higher-order terms.
		double eta2 = (eccentricitySquared / (1-eccentricitySquared))*pow(cos(phi),2);
		
		double t = tan (phi);
			
		// The series stops at the fifth power of deltaLongitude for x and the fourth for y.
		xResult  = scaleFactor*(deltaLongitude*nu*cos(phi) + pow(deltaLongitude,3)/6*nu *pow(cos(phi),3)*(1- t*t + eta2) + pow(deltaLongitude,5 )/120 * nu*pow(cos(phi),5)*(5-18*t*t + pow(t,4)));
		yResult  = scaleFactor*(meridianDifference+ pow(deltaLongitude,2)/2*nu*sin(phi)*cos(phi) +  pow(deltaLongitude,4)/24*nu*sin(phi)*pow(cos(phi),3)*(5-t*t +eta2*9));
		
		xResult  += falseEasting;
		yResult  += falseNorthing;				
	}

	void projectInverse(double x, double y){
		double newX ;
		double newY ;
		
		double phi = pi/180*x;		
		double lambda = pi/180*y;

		// Radius of curvature in prime vertical
		double ld = (6378137/pow(1-sin(phi)*sin(phi)*0.0066943799901413165,0.5));
		// Meridian radius of curvature
		double radius3 = 6335439.3272928195/pow(1-0.0066943799901413165*(sin(phi)*sin(phi)),1.5);
		double mb =  -664 * cos(phi) - sin(phi)*128* cos(lambda);
		double sk = mb - sin(phi)*-481* sin(lambda) + -66.50099918989025*sin(2*phi) ;
		newY = sk / radius3;
				
		double nc= -481*cos(lambda)-128*sin(lambda) ;
		double lb = nc/(ld*cos(phi)) ;

		// newY first holds the latitude shift in radians, then is overwritten with the shifted
		// longitude.
		newX = x+ newY*(180/pi);
		newY= y +lb*(180/pi);

		xResult = newX;
		yResult = newY;
	}
}
