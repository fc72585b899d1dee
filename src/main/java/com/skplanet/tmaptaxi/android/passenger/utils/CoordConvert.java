package com.skplanet.tmaptaxi.android.passenger.utils;

import com.skt.map.CoordinateConverter;

/**
 * Legacy map coordinates back to WGS84. The legacy integers are the TM easting and northing (in
 * metres) that com.skt.map.CoordinateConverter makes from a latitude and longitude; this inverts
 * that converter by Newton's method.
 */
public final class CoordConvert {
    private static final double STEP = 1e-4;

    private CoordConvert() {
    }

    /** Returns {longitude, latitude} of the legacy point (x = easting, y = northing). */
    public static double[] toLatLng(int x, int y) {
        CoordinateConverter converter = new CoordinateConverter();
        double lat = 38.0;
        double lon = 127.0;
        for (int i = 0; i < 20; i++) {
            converter.transform(lat, lon);
            double easting = converter.easting;
            double northing = converter.northing;
            double dx = x - easting;
            double dy = y - northing;
            if (Math.abs(dx) < 0.5 && Math.abs(dy) < 0.5) {
                break;
            }
            converter.transform(lat + STEP, lon);
            double eLat = (converter.easting - easting) / STEP;
            double nLat = (converter.northing - northing) / STEP;
            converter.transform(lat, lon + STEP);
            double eLon = (converter.easting - easting) / STEP;
            double nLon = (converter.northing - northing) / STEP;
            double det = eLat * nLon - eLon * nLat;
            lat += (dx * nLon - eLon * dy) / det;
            lon += (eLat * dy - nLat * dx) / det;
        }
        return new double[]{lon, lat};
    }
}
