/*
 * Result of reverse geocoding, holding the raw text read from the XML response; each field is null
 * when absent.
 */
package com.skt.map;

public class PoiInfo {
	public String poiId = null;
	public String poiLatitude = null;
	public String poiLongitude = null;
	public String poiName = null;
}
