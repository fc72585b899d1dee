/*
 * Converts a WGS84 latitude/longitude in degrees to TM easting/northing in two steps. transform
 * first shifts the point to the Bessel datum with applyDatumOffset, which writes the private
 * latitude and longitude fields. It then projects that shifted point with projectToTm, which
 * writes the public easting and northing. Each call overwrites the previous result. Both steps
 * round to six decimals and set their outputs to zero on any exception.
 */
package com.skt.map;

import java.util.Locale;

public class CoordinateConverter {
	public double northing;
	public double easting;
	private double latitude;
	private double longitude;
	
	public void transform(double lat, double lon) {	// 위경도 값을 TM 좌표계로 변환
		// The order is required, because projectToTm reads the fields that applyDatumOffset has
		// just written, not the raw arguments.
		applyDatumOffset(lat, lon);
		projectToTm(latitude, longitude);
	}

	private void applyDatumOffset(double lat, double lon) {
		// WGS84 -> Bessel 로 변환함
		double degLat = lat;
		double degLon = lon;
		// Converts degrees to radians using the factor pi/180.
		double radLat = degLat*0.0174532925199433;
		double radLon = 0.0174532925199433*degLon;

		try
		{
			double primeRadius = 6335439.327229940;
			double eastRadius = 6378137.0;
			
			// primeRadius becomes the meridian radius of curvature (exponent 1.5) and eastRadius
			// the prime-vertical radius (exponent 0.5). The exponents are written as 3/2.0 and
			// 1/2.0 so Java does not integer-divide them to 1 and 0.
			primeRadius = primeRadius / Math.pow((1-Math.pow(Math.sin(radLat),2)*0.00669438), 3/2.0);
			eastRadius = eastRadius / Math.pow((1-Math.pow(Math.sin(radLat),2)*0.00669438), 1/2.0);
	
			double mSecondeToRadian = 4.84813681109536e-06; // 1초(arcsecond)의 radian 값
			// The fixed translation terms -128, -481 and -664 are divided by a radius times sin of
			// one arcsecond, which gives each shift in arcseconds. The /3600 below turns that into
			// degrees.
			double deltaRadLat = (Math.sin(radLat)*-128.000*Math.cos(radLon)-Math.sin(radLat)*-481.000*Math.sin(radLon)+Math.cos(radLat)*-664.000+-66.50110401663984*Math.sin(2*radLat))/(primeRadius*Math.sin(mSecondeToRadian));
			double deltaRadLon = (-128.000*Math.sin(radLon)+Math.cos(radLon)*-481.000)/(eastRadius*Math.cos(radLat)*Math.sin(mSecondeToRadian));
			// Formatting with Locale.US keeps '.' as the decimal separator on every device locale,
			// so parseDouble can read the six-decimal text back.
			longitude = Double.parseDouble(String.format(Locale.US, "%.06f", (degLon + deltaRadLon/3600)));
			latitude = Double.parseDouble(String.format(Locale.US, "%.06f", (degLat + deltaRadLat/3600)));
		}
		catch(Exception ex) {
			// On any exception the shifted point becomes 0,0, and transform still projects it as
			// ordinary input.
			longitude = latitude = 0;
		}
	}
	
	private void projectToTm(double lat, double lon) {
		// base information
		double semimajorAxis = 6377397.155;
		double falseEasting = 200000.0;

		// convert decimal degree to radian
		lat = lat * 0.0174532925199433;
		lon = 0.0174532925199433 * lon;

		// 1. calculate N(latitude), T, C, A, M
		// N(latitude)
		double N_latitude = 0.0;
		double M = 0.0;
		double T, C, A;
		try {

			double denominateValue = 1 - Math.pow(
					Math.sin(lat), 2) * 0.006674372;
			denominateValue = Math.pow(denominateValue, 0.5);
			N_latitude = semimajorAxis / denominateValue;

			T = Math.pow(Math.tan(lat), 2);
			C = Math.pow(Math.cos(lat), 2) * 0.00672;
			// A is the longitude distance from the central meridian in radians, scaled by
			// cos(lat).
			A = Math.cos(lat) * (lon - 2.216618595284169);	// 중앙 경선(radian)
			// M is the meridian arc length from the equator, computed as a series in the squared
			// eccentricity and multiplied by the Bessel semi-major axis.
			M = ((0.998331407 - Math.pow(0.006674372, 2.0) * 3.0 / 64.0
					- Math.pow(0.006674372, 3.0) * 5.0 / 256.0)
					* lat
					- (0.0025028895 + Math.pow(0.006674372, 2.0) * 3.0 / 32.0
							+ Math.pow(0.006674372, 3.0) * 45.0 / 1024.0)
					* Math.sin(2.0 * lat) + (Math.pow(0.006674372, 2.0) * 15.0 / 256.0
					+ Math.pow(0.006674372, 3.0) * 45.0 / 1024.0)
					* Math.sin(4.0 * lat) - Math.pow(0.006674372, 3.0) * 35.0 / 3072.0
					* Math.sin(6.0 * lat)) * semimajorAxis;

			// 2. calculate X & Y
			double x = N_latitude
					* 1.0
					* (A + (1.0 - T + C) * Math.pow(A, 3) / 6.0 + ((5.0 - 18.0
							* T + Math.pow(T, 2) + 72.0 * C - 0.38976) * Math
							.pow(A, 5)) / 120.0) + falseEasting;

			// y subtracts a fixed offset from M, adds the tangent series, then adds 500000. x adds
			// falseEasting of 200000.
			double y = (M - 4207077.70785048 + Math.tan(lat) * N_latitude * (Math
					.pow(A, 2) / 2.0 + ((5.0 - T + 9.0 * C + 4.0 * Math.pow(C,
					2)) * Math.pow(A, 4)) / 24.0 + ((61.0 - 58.0 * T + Math
					.pow(T, 2) + 600.0 * C - 2.2176) * Math.pow(A, 6)) / 720.0))
					* 1.0 + 500000.0;

			this.easting = Double.parseDouble(String.format(Locale.US, "%.06f", x));
			this.northing = Double.parseDouble(String.format(Locale.US, "%.06f", y));
		}
		catch(Exception ex) {
			// Any exception zeroes both outputs.
			easting = northing = 0;
		}
	}
}
