package com.skt.map;

/**GeoPoint class holds a latitude and longitude of points**/
public class GeoPoint{
	
	/**hold latitude**/
	private double latitude;
	/**hold longitude**/
	private double longitude;
	/**
	 * constructor
	 * @param latitude latitude geopoint to hold
	 * @param longitude longitude geopoint to hold
	 * @see com.skt.map.TransverseMercator
	 * @see com.skt.map.CoordinateConverter**/
	public GeoPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		
		// Both projections are computed once, here. setLatitude and setLongitude do not recompute
		// mercatorX, mercatorY, screenX or screenY.
		TransverseMercator tm = new TransverseMercator();
		tm.transform(latitude, longitude);
		mercatorX = tm.xResult;
		mercatorY = tm.yResult;
		
		CoordinateConverter cc = new CoordinateConverter();
		cc.transform(latitude, longitude);
		screenX = cc.easting;
		screenY = cc.northing;
	}
	/**
	* a screen x x-coordinate value that is stored.
	* @see com.skt.map.CoordinateConverter**/
	public double screenX;
	/**
	* a screen y y-coordinate value that is stored.
	* @see com.skt.map.CoordinateConverter**/
	public double screenY;
	
	/**
	* an x-coordinate value in the Transverse Mercator projection.
	* @see com.skt.map.TransverseMercator**/
	public double mercatorX;
	/**
	* a y-coordinate value in the Transverse Mercator projection.
	* @see com.skt.map.TransverseMercator**/
	public double mercatorY;
	
	/**Hash code based on latitude and longitude, so the object can be used as a hash table key.**/
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		// Bit patterns are used so that hashCode agrees with equals. Under both, 0.0 and -0.0
		// differ, and NaN equals NaN.
		temp = Double.doubleToLongBits(latitude);
		// The high 32 bits are folded into the low ones, the same way Double.hashCode does.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(longitude);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	/**Equality based on latitude and longitude, so the object can be used as a hash table key.**/
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so an instance of a subclass never equals a plain
		// GeoPoint.
		if (getClass() != obj.getClass())
			return false;
		GeoPoint other = (GeoPoint) obj;
		if (Double.doubleToLongBits(latitude) != Double
				.doubleToLongBits(other.latitude))
			return false;
		if (Double.doubleToLongBits(longitude) != Double
				.doubleToLongBits(other.longitude))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return "Lat "+latitude+" Lon "+longitude;
	}
	
	/**
	* @return Returns the latitude. **/
	public double getLatitude() {
		return latitude;
	}
	/**
	* @return Returns the longitude. **/
	public double getLongitude() {
		return longitude;
	}
	/**
	* Set latitude. **/
	public void setLatitude(double latitude) {
		// Changing a coordinate changes hashCode, so a point must not be changed while it is
		// stored as a hash key.
		this.latitude = latitude;
	}
	/**
	* Set longitude. **/
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
