/*
 * Holds process-wide map settings and helpers: one-time setup from a bundled properties asset,
 * tracking of the app key by day and by use count, and Web Mercator tile maths. init() must run
 * first, since it stores the application context that checkAppKey() and saveAppKey() read. init()
 * loads the tile and REST hosts into TileSource and MapApiClient. The key state lives in static
 * fields, SharedPreferences under "APP_KEY" and the SettingsStore singleton. checkAppKey() reads
 * the daily count that saveAppKey() writes. The static tile helpers convert between degrees and
 * fractional tile coordinates at a zoom level, and they clamp positions to a fixed tile window.
 */
package com.skt.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * 지도 설정 및 앱키 인증
 */
public class MapConfig {

    public static String appKey;   //APP KEY

    public static String version;    	// 버전 정보
    public static String userAgent;    //접속 단말정보
    /**
     * Read by TileCache.cacheBitmap(), which trims the memory cache back to this many entries
     * before adding one.
     */
    public static int maxCacheEntries = 400;    //유지 가능한 최대 캐쉬 엔트리 수

    private static boolean initialized = false;
    private static Context appContext = null;   //애플리케이션 컨텍스트 정보
    private static SharedPreferences prefs = null;     //app key 저장용
    /**
     * These bounds match zoom-4 tile columns 13 to 15 and rows 9 to 11; see clampLongitude() and
     * clampLatitude().
     */
    private static double lngMaxLimit = 157.5;
    private static double lngMinLimit = 112.5;
    private static double latMaxLimit = 55.776573;
    private static double latMinLimit = 21.943045;
    /**
     * Set by init(), checkAppKey() and saveAppKey(); saveAppKey() sets it even when its storage
     * work throws.
     */
    protected static boolean keyValid = false;

    public int scale = 2;

    /**
     * 지도 설정 초기화
     *
     * @param context Application 컨텍스트
     */
    public static void init(Context context) {
        // The context is replaced on every call, but everything inside the guard runs once per
        // process.
        appContext = context;
        if (!initialized) {
            initialized = true;

            // loadProperties() returns null when the asset cannot be read.
            Properties props = loadProperties(context);

            String tileUrl = props.getProperty("tileUrl");
            String restUrl = props.getProperty("restUrl");
            String versionValue = props.getProperty("version");

            //타일 서버 URL 설정
            TileSource.setBaseUrl(tileUrl);

            //REST API 서버호스트 설정
            MapApiClient.setServerHost(restUrl);

            version = versionValue;

            // APP 인증키 사용
            prefs = context.getSharedPreferences("APP_KEY", Context.MODE_PRIVATE);

            //수동으로 키 변경요청시 처리하기 위해 키를 점검
            try {

                // If the SettingsStore flag is already set, the stored value becomes appKey at
                // start-up; any exception from the store is ignored.
                if(!keyValid && SettingsStore.getInstance(context.getApplicationContext()).getFlag() ) {
                    keyValid = true;
                    appKey = SettingsStore.getInstance(context.getApplicationContext()).getValue();
                }

            }catch (Exception e) {}

        }
    }

    /**
     * Returns true when the SettingsStore flag is set, or when today's stored count is over 20. In
     * that second case the stored key is promoted into SettingsStore as well. It returns false
     * otherwise, including on any exception.
     */
    public static boolean checkAppKey() {

        boolean returnValue = false;
        //수동으로 키 변경을 요청한 경우에는 사용횟수에 대한 검증처리를 하지 않는다.
        try {

            if(SettingsStore.getInstance(appContext.getApplicationContext()).getFlag() ) {
                keyValid = true;
                appKey = SettingsStore.getInstance(appContext.getApplicationContext()).getValue();
                returnValue = true;

            } else {

                // prefs can still be null if init() was never called, so it is opened lazily here
                // and in saveAppKey().
                if(prefs == null) {
                    prefs = appContext.getSharedPreferences("APP_KEY", Context.MODE_PRIVATE);
                }

                // All three values are stored as strings; missing keys read as "".
                String tempKey = prefs.getString("appKey", "");
                String tempDate = prefs.getString("appKeyDate", "");
                String tempCount = prefs.getString("appKeyCount", "");

                //오늘 일자가 같으면서 사용건수가 초과된 경우에 대한 처리 (기저장된것이 있는 경우)
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                long now = System.currentTimeMillis();
                String nowDate = format.format(now);

                // An empty or older stored date never matches today's "yyyyMMdd" string, so the
                // count check only applies to same-day use.
                if(tempDate.equals(nowDate)) {
                    int cnt = 0;
                    if(tempCount != null && tempCount.length() > 0 ) {
                        cnt = Integer.parseInt(tempCount);
                    }

                    // Strictly over 20, e.g. a stored count of 21 passes and 20 does not; a
                    // non-numeric count throws and is caught below, leaving false.
                    if(cnt > 20 ) {
                        try {
                            // 저장되어 있는 키 정보를 수동변경 상태로 저장
                            keyValid = true;
                            // Once the flag is set, later checkAppKey() calls take the first
                            // branch and skip the count check.
                            SettingsStore.getInstance(appContext.getApplicationContext()).setFlag(true); // true : 수동변경요청됨, false : 최초상태
                            SettingsStore.getInstance(appContext.getApplicationContext()).setValue(tempKey);

                        } catch (Exception innerE) {
                        }
                        returnValue = true;
                    }
                }

            }

        } catch (Exception e) {
        }

        return returnValue;
    }

    /**
     * Marks the current appKey in SettingsStore and then updates the per-day use count in
     * SharedPreferences. On a new day the count restarts at 1; on the same day it goes up by one.
     */
    public static void saveAppKey() {

        // 인증 후 사용건수를 일자별로 누적한다.
        // 일자가 바뀐 경우에는 사용건수를 새로 시작하고, 일자가 같으면 사용건수를 증가시킨다.
        try {

            // Because this sets the flag, every later checkAppKey() returns true through its first
            // branch.
            SettingsStore.getInstance(appContext.getApplicationContext()).setFlag(true); // true : 수동변경요청됨, false : 최초상태
            SettingsStore.getInstance(appContext.getApplicationContext()).setValue(appKey);

            if(prefs == null) {
                prefs = appContext.getSharedPreferences("APP_KEY", Context.MODE_PRIVATE);
            }

            String tempDate = prefs.getString("appKeyDate", "");
            String tempCount = prefs.getString("appKeyCount", "");

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            long now = System.currentTimeMillis();
            String nowDate = format.format(now);

            SharedPreferences.Editor ed = prefs.edit();

            if(tempDate.equals(nowDate)) { //당일처리로 판단하고 사용건수를 증가시키는 처리를 수행한다.
                int cnt = 0;
                if(tempCount != null && tempCount.length() > 0 ) {
                    // Same day with a stored "5" writes "6"; an empty stored count leaves cnt at 0
                    // and writes "0".
                    cnt = Integer.parseInt(tempCount) + 1;
                }
                ed.putString("appKey", appKey);
                ed.putString("appKeyDate", nowDate);
                ed.putString("appKeyCount", String.valueOf(cnt));
            } else { //new Roll-over 처리, 사용건수를 리셋하고 새로 저장함.
                ed.putString("appKey", appKey);
                ed.putString("appKeyDate", nowDate);
                // Any date change, including the first save ever (stored date ""), starts the
                // count at 1.
                ed.putString("appKeyCount", "1");
            }
            // commit() writes synchronously on the calling thread.
            ed.commit();
            keyValid = true;
        } catch (Exception e) {
            keyValid = true;
        }
    }

    /**
     * 접속 단말정보(userAgent)를 설정한다.
     */
    public static void setUserAgent(String _userAgent) {
        userAgent = _userAgent;
    }

    /**
     * Reads "properties/config.properties" from assets; the stream is closed in finally on both
     * paths.
     */
    private static Properties loadProperties(Context context) {
        InputStream is = null;
        Properties props = null;
        try {
            is = context.getAssets().open("properties/config.properties");
            props = new Properties();
            props.load(is);
        } catch (IOException ioException) {
            Log.e("IOException occur", ioException.toString());
            // The null return makes init() fail at its first getProperty() call.
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioException) {
                    Log.e("IOException occur", ioException.toString());
                }
            }
        }
        return props;
    }

    /**
     * Swallows only IOException; a null argument is a no-op.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            //ignore
        }
    }

    /**
     * Haversine distance on a sphere of radius 6371 km, returned in metres; e.g. one degree of
     * latitude is about 111,195 m.
     */
    public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double R = 6371; 									// radius of earth in km
        double dLat = Math.toRadians(lat2-lat1);
        double dLon = Math.toRadians(lon2-lon1);
        double a =
                Math.sin(dLat/2) * Math.sin(dLat/2) +
                        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                                Math.sin(dLon/2) * Math.sin(dLon/2);
        // atan2 of sqrt(a) and sqrt(1-a) gives the central angle in radians, stable for both tiny
        // and near-antipodal distances.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));

        return R * c * 1000; 								// distance in meters
    }

    /**
     * Fractional tile column: e.g. zoom 1, longitude 0 gives (180/360)*2 = 1.0. The latitude
     * argument is unused.
     */
    public double lngToTileX(float zoom, double srcLng, double srcLat) {
        return ((normalizeLongitude(srcLng) + 180.0) / 360.0 * zoomToScale(zoom));
    }

    public double latToTileY(float zoom, double srcLng, double srcLat) {
        double lat = normalizeLatitude(srcLat);
        // Mercator y = ln(tan(lat) + sec(lat)); latitude 0 gives 0, so the tile row is 0.5 *
        // scale.
        double y = Math.log(Math.tan(Math.toRadians(lat)) + 1.0 / Math.cos(Math.toRadians(lat)));
        // At exactly +/-90 the formula blows up, so the latitude is pulled to +/-89.9 and
        // recomputed.
        if (Double.isInfinite(y) || Double.isNaN(y)) {
            lat = lat < 0 ? -89.9 : 89.9;
            y = Math.log(Math.tan(Math.toRadians(lat)) + 1.0 / Math.cos(Math.toRadians(lat)));
        }
        // Maps y in the range pi to -pi onto rows 0 to scale, north at the top.
        return ((1.0 - y / Math.PI) / 2.0 * zoomToScale(zoom));
    }

    /**
     * Inverse of lngToTileX() with no normalising: e.g. zoom 2, tile 3 gives 3/4*360-180 = 90.
     */
    public static double tileXToLng(float zoom, double srcTileX) {
        return (srcTileX / zoomToScale(zoom) * 360.0 - 180.0);
    }

    public double tileXToLng(float zoom, double srcTileX, double srcTileY) {
        return (srcTileX / zoomToScale(zoom) * 360.0 - 180.0);
    }

    /**
     * 주어진 줌 레벨에 대해서 scale값을 얻는다.
     * 줌 레벨이 정수에 가까우면 pow 계산 대신 비트 쉬프트를 사용하여 값을 빠르게 얻는다.
     */
    public static double zoomToScale(float zoom) {
        // For negative zoom, 1 << zoom cannot be used, so pow gives the fractional scale, e.g.
        // zoom -1 gives 0.5.
        if (zoom < 0) {
            return Math.pow(2, zoom);
        }

        // Fractional part of the zoom level.
        double df = zoom - Math.floor(zoom);
        // 0 <= df < 1
        if (df < 0.05f) {   // 줌 레벨의 소수부분이 0.05 미만일 경우
            // Zoom 3.02 has df 0.02 and returns 1 << 3 = 8, not 2^3.02 (about 8.11); zoom 3.5
            // falls through to pow (about 11.31).
            return (1 << (int) zoom);   // zoom이 0일경우는 1 << 0 이니 1이 리턴된다.
        } else {            // 소수부분이 0.05 이상인 경우, pow로 계산하여 반환.
            return Math.pow(2, zoom);
        }
    }

    public static double tileYToLat(float zoom, double srcTileY) {
        // Forcing the sign from the tile row means that, whatever the sign of srcTileY, a result
        // of the same sign comes back.
        double sign = srcTileY < 0 ? -1 : 1;

        return Math.atan(sign * Math.sinh(Math.PI * (1.0 - 2.0 * srcTileY / zoomToScale(zoom))))
                * 180.0 / Math.PI;
    }

    /**
     * Three-argument form without the sign handling; srcTileX is unused.
     */
    public double tileYToLat(float zoom, double srcTileX, double srcTileY) {
        return Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * srcTileY / zoomToScale(zoom)))) *
                180.0 / Math.PI;
    }

    /**
     * the size of a given range for a zoom level.
     *
     * @param meters
     * @return the computed range in pixel
     */
    public int metersToPixels(float zoom, double srcLat, double srcLng,
                              double meters, float density, int screenWidth) {
        // Fractional tile coordinates of the reference point at this zoom.
        double x = this.lngToTileX(zoom, srcLng, srcLat);
        double y = this.latToTileY(zoom, srcLng, srcLat);

        // Half the screen width in density-independent pixels, used directly as an offset in tile
        // units around x.
        double halfWidth = screenWidth / (density * 2.0);

        double tileWidthMeters = distanceMeters(
                srcLat,
                tileXToLng(zoom, x - halfWidth, y),
                srcLat,
                tileXToLng(zoom, x + halfWidth, y));

        // Pixels per metre across the measured span; multiplying by meters and truncating gives
        // the pixel count.
        double ratio = screenWidth / tileWidthMeters;
        double pixels = meters * ratio;

        return (int) pixels;
    }

    //거리를 M 또는 KM 단위의 문자열로 변환
    public static String formatDistance(int distance) {
        // 150000 gives "150 KM" using integer division, so 199999 also gives "199 KM".
        if(distance >= 100000) { //100KM
            int tmpDistance = distance / 1000;
            return tmpDistance + " KM";
        } else if(distance >= 10000) { //10KM
            // 12345 gives "12.3 KM"; one decimal at most, and a zero decimal is dropped.
            return MessageFormat.format("{0,number,#.#} KM", distance / 1000.0f);
        } else if (distance > 1500) {
            // 2500 gives "2.5 KM"; this case uses the same format as the 10 KM case.
            return MessageFormat.format("{0,number,#.#} KM", distance / 1000.0f);
        } else if (distance > 900) {
            // 901 to 1500 m are shown in kilometres with up to two decimals.
            return MessageFormat.format("{0,number,#.##} KM", distance / 1000.0f);
        } else {
            return distance + " M";
        }
    }

    public static double normalizeLongitude(double lng) {
        // 경도 범위를 -180.0 ~ 180.0 으로 맞춤
        while (lng < -180.0 || lng > 180.0) {
            // Wraps by whole turns until in range, e.g. 190 becomes -170 and -540 becomes -180;
            // NaN is returned unchanged.
            if (lng < 0)
                lng += 360;
            else
                lng -= 360;
        }
        return lng;
    }

    public static double normalizeLatitude(double lat) {
        // 위도 범위를 -90.0 ~ 90.0 으로 맞춤
        while (lat < -90 || lat > 90) {
            // Shifts by 180 rather than mirroring, e.g. 100 becomes -80.
            if (lat < 0)
                lat += 180;
            else
                lat -= 180;
        }
        return lat;
    }

    // 줌 레벨이 낮거나 경도 리밋을 벗어나면 타일 범위 안으로 보정
    public static double clampLongitude(float zoom, double longitude) {
        // Runs only at low zoom or outside the fixed bounds; inside them at zoom 4 or above, the
        // value passes through.
        if (zoom < 4 || longitude < lngMinLimit || longitude > lngMaxLimit) {
            // At zoom 4 this gives tilecount 4 and leftmost column 12, so min = tileXToLng(4, 13)
            // = 112.5 and max = tileXToLng(4, 15) = 157.5, the same as the static limits.
            int tilecount = (int) Math.pow(2, zoom - 2);
            double leftmost = tilecount * 3;

            double min = tileXToLng(zoom, leftmost + 1);
            double max = tileXToLng(zoom, (leftmost + tilecount - 1));

            if (longitude < min || longitude > max) {
                // Out-of-window values are pulled just inside by 0.0001, e.g. 100 at zoom 4
                // becomes 112.5001.
                longitude = longitude < min ? (min + 0.0001) : (max - 0.0001);
            }
        }
        return longitude;
    }

    // 줌 레벨이 낮거나 위도 리밋을 벗어나면 타일 범위 안으로 보정
    public static double clampLatitude(float zoom, double latitude) {
        if (zoom < 4 || latitude < latMinLimit || latitude > latMaxLimit) {
            // At zoom 4 this gives tileCount 4 and topmost row 8, so the window covers rows 9 to
            // 11.
            int tileCount = (int) Math.pow(2, zoom - 2);
            int topmost = (int) Math.pow(2, zoom - 1);

            // Rows 9 and 11 at zoom 4 give latitudes of about -21.94 and -55.78; Math.abs turns
            // them into the 21.94 to 55.78 band of the static limits.
            double top = Math.abs(tileYToLat(zoom, topmost + 1));
            double bottom = Math.abs(tileYToLat(zoom, topmost + tileCount - 1));

            if (latitude < top || latitude > bottom) {
                // Same 0.0001 inward nudge as clampLongitude(), e.g. 60 at zoom 4 becomes about
                // 55.7765.
                latitude = latitude < top ? (top + 0.0001) : (bottom - 0.0001);
            }
        }
        return latitude;
    }
}
