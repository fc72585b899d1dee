package com.skt.tts.commonlib.transaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.skt.tts.commonlib.app.BaseApplication;
import com.skt.tts.commonlib.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Persistent java.net.CookieStore. Cookies are held in memory as a map from host to a map keyed by
 * cookie name plus domain, and are mirrored into the SharedPreferences file cookie_preferences.
 * Under each host key that file keeps a comma-joined list of cookie keys; under http_cookie_ plus
 * a cookie key it keeps the cookie, serialized through SerializableCookie and hex-encoded. The
 * constructor rebuilds the memory map from the file, add and remove update both sides, and writes
 * use apply, so the disk write finishes asynchronously.
 */
public class PersistentCookieStore implements CookieStore {

	private final SharedPreferences prefs;
	/**
	 * Outer keys come from getUriKey and inner keys from getCookieKey; the stored blob is keyed by
	 * cookie key alone, so hosts listing the same key share it.
	 */
	private final HashMap<String, ConcurrentHashMap<String, HttpCookie>> cookies;
	
    public PersistentCookieStore() {
        prefs = BaseApplication.getInstance().getSharedPreferences("cookie_preferences", Context.MODE_PRIVATE);

        cookies = new HashMap<String, ConcurrentHashMap<String, HttpCookie>>();
        Map<String, ?> prefsMap = prefs.getAll();

		// Each stored value is cast to String and split on commas. Every piece is looked up under
		// the http_cookie_ prefix, and pieces that decode are filed under the entry's key. Cookies
		// load with no expiry check; reads filter them.
		for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
        	if (entry.getValue() != null && !((String) entry.getValue()).startsWith("http_cookie_")) {
	            String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
	            
	            for (String name : cookieNames) {
	                HttpCookie cookie = decodeCookie(prefs.getString("http_cookie_" + name, null));
	                if (cookie != null) {
	                	String key = entry.getKey();
	                	// Inner maps are created only when a cookie decodes, so a key with no
	                	// decodable cookie gets no entry.
	                	if (!cookies.containsKey(key)) {
							cookies.put(key, new ConcurrentHashMap<String, HttpCookie>());
                        }
	                	
	                	cookies.get(key).put(name, cookie);
	                }
	            }
        	}
        }

    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        // A null URI or cookie is ignored without any change.
        if (uri == null || cookie == null) return;

        String cookieKey = getCookieKey(cookie);
        String uriKey = getUriKey(uri);
        ConcurrentHashMap<String, HttpCookie> currentCookies = null;
        
        // An expired cookie works as a deletion from that host's map.
        if (!cookie.hasExpired()) {
            if(!cookies.containsKey(uriKey)) {
                cookies.put(uriKey, new ConcurrentHashMap<String, HttpCookie>());
            }

            currentCookies = cookies.get(uriKey);
            if (currentCookies != null) {
            	currentCookies.put(cookieKey, cookie);
            }
        } else {
        	if (cookies.containsKey(uriKey)) {
        		currentCookies = cookies.get(uriKey);
        		if (currentCookies != null) {
					currentCookies.remove(cookieKey);
                }
        	}
        }

        SharedPreferences.Editor editor = prefs.edit();
        // The host list is rebuilt from the map's current keys; when the cookie was expired and
        // the host had no map, currentCookies stays null and no list is written.
        if (currentCookies != null) {
        	Enumeration<String> keys = currentCookies.keys();
        	Set<String> keySet = new HashSet<String>();
        	
        	while (keys.hasMoreElements()) {
        		keySet.add(keys.nextElement());
        	}
        	
        	editor.putString(uriKey, TextUtils.join(",", keySet));
        }
        // The blob is written in both branches, under the name-plus-domain key.
        editor.putString("http_cookie_" + cookieKey, encodeCookie(new SerializableCookie(cookie)));

        editor.apply();
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private String getCookieKey(HttpCookie cookie) {
        // Example: "SID" with domain ".example.com" gives "SID.example.com"; a null domain gives
        // "SIDnull".
        String name = cookie.getName() + cookie.getDomain();
        return name;
    }

    private String getUriKey(URI uri) {
        String host = uri.getHost();
        if (host == null) {
            String uriString = uri.toString();
            int start = 0;
            int idx = uriString.indexOf("://");
            if (idx > 0) {
            	start = idx + 3;
            }
            
            int end = uriString.indexOf(":", start);
            host = end == -1 ? uriString.substring(start) : uriString.substring(start, end);
        }
        return host;
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        List<HttpCookie> cookieList = new ArrayList<HttpCookie>();
        String uriKey = getUriKey(uri);
        // Hosts must match exactly, so cookies filed under example.com are not returned for a
        // subdomain; expired cookies stay in the map and are only left out of the list.
        if (cookies.containsKey(uriKey)) {
            addUnexpired(cookieList, cookies.get(uriKey));
        }
        return cookieList;
    }

    @Override
    public boolean removeAll() {
        // Clears every key in cookie_preferences and the whole memory map; it always returns true.
        SharedPreferences.Editor prefsWriter = prefs.edit();
        prefsWriter.clear();
        prefsWriter.apply();
        cookies.clear();
        return true;
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        String cookieKey = getCookieKey(cookie);
        String uriKey = getUriKey(uri);
        // Returns false when the host or key is unknown. Otherwise it drops the stored cookie when
        // no other host lists it, and rewrites the host list.
        if (cookies.containsKey(uriKey) && cookies.get(uriKey).containsKey(cookieKey)) {
            cookies.get(uriKey).remove(cookieKey);

            SharedPreferences.Editor prefsWriter = prefs.edit();
            boolean listedElsewhere = false;
            // Blobs are shared by cookie key, so the blob is kept if any remaining host map still
            // holds the same key.
            for (ConcurrentHashMap<String, HttpCookie> hostCookies : cookies.values()) {
                if (hostCookies.containsKey(cookieKey)) {
                    listedElsewhere = true;
                }
            }
            if (!listedElsewhere && prefs.contains("http_cookie_" + cookieKey)) {
                prefsWriter.remove("http_cookie_" + cookieKey);
            }
            // The list is rewritten even when empty, which stores an empty string and leaves an
            // empty host map in memory.
            prefsWriter.putString(uriKey, TextUtils.join(",", cookies.get(uriKey).keySet()));
            prefsWriter.apply();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public List<HttpCookie> getCookies() {
        List<HttpCookie> cookieList = new ArrayList<HttpCookie>();
        for (String key : cookies.keySet()) {
            addUnexpired(cookieList, cookies.get(key));
        }
        return cookieList;
    }

    private static void addUnexpired(List<HttpCookie> cookieList, Map<String, HttpCookie> hostCookies) {
        for (HttpCookie cookie : hostCookies.values()) {
            if (!cookie.hasExpired()) {
                cookieList.add(cookie);
            }
        }
    }

    @Override
    public List<URI> getURIs() {
        List<URI> uriList = new ArrayList<URI>();
        for (String key : cookies.keySet()) {
            try {
                // Keys are host strings, so "example.com" parses as a relative URI with only a
                // path; keys that fail to parse are logged and skipped.
                URI uri = new URI(key);
                uriList.add(uri);
            } catch (URISyntaxException e) {
                Logger.errorWithThrowable("PersistentCookieStore", "getURIs exception ", e);
            }
        }
        return uriList;
    }

    private String encodeCookie(SerializableCookie cookie) {
        if (cookie == null)
            return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // SerializableCookie's custom writeObject supplies the fields; an IOException is
            // logged and yields null.
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            Logger.errorWithThrowable("PersistentCookieStore", "encodeCookie exception ", e);

            return null;
        }

        return toHex(os.toByteArray());
    }

    private HttpCookie decodeCookie(String cookieString) {
        if (cookieString == null)
            return null;
        // Expects even-length hex text as produced by toHex.
        byte[] bytes = fromHex(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        HttpCookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // Rebuilt through SerializableCookie's readObject; I/O or class errors are logged and
            // give null, which the constructor skips.
            cookie = ((SerializableCookie) objectInputStream.readObject()).getCookie();
        } catch (IOException e) {
            Logger.errorWithThrowable("PersistentCookieStore", "decodeCookie IOException ", e);
        } catch (ClassNotFoundException e) {
            Logger.errorWithThrowable("PersistentCookieStore", "decodeCookie ClassNotFoundException ", e);
        }

        return cookie;
    }

    /**
     * Converts a byte array to an upper-case hex string.
     * @param bytes byte array to be converted
     * @return string containing hex values
     */
    private String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for(byte b : bytes) {
            // The mask turns a signed byte into 0..255: -1 becomes 255, then "ff", then "FF" after
            // upper-casing; the padding below makes 10 print as "0A", not "A".
            int value = b & 0xff;
            if (value < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(value));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    /**
     * Converts hex values from strings to byte array
     * @param hexString string of hex-encoded values
     * @return decoded byte array
     */
    private byte[] fromHex(String hexString) {
        int length = hexString.length();
        byte[] bytes = new byte[length / 2];
        for(int i = 0; i < length; i += 2) {
            // Two hex digits make one byte: "FF" gives 15<<4 + 15 = 255, which the cast stores as
            // -1.
            bytes[i / 2] =
                    (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                            + Character.digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }
}
