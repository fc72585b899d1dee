/*
 * Encodes text as unpadded, unwrapped URL-safe Base64 and checks strings against the URL-safe
 * alphabet.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.client.helper;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Helper {
	
	public static String encodeBase64(String input){
		// Stays null, and is returned as null, if UTF-8 encoding throws.
		String out = null;
	    try {
			out = Base64.encodeToString(input.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    
		
		return out;
	}
	
	public static boolean isBase64UrlValid(String input) {
        // Groups of four URL-safe characters may be separated by whitespace, and the last run may
        // be any length. So "abcd efg" and the empty string both match, while "=" padding and "+"
        // or "/" never do. Input must not be null.
        return input.matches("^\\s*(?:(?:[A-Za-z0-9\\-_]{4})+\\s+)*[A-Za-z0-9\\-_]*\\s*$");
	}

}
