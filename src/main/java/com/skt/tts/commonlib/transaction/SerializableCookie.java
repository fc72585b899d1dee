/*
 * Wraps an HttpCookie, which is not Serializable, so it can go through Java serialization. Both
 * fields are transient, and the custom writeObject/readObject pair writes and reads the cookie's
 * attributes in one fixed order. A deserialized instance keeps its rebuilt cookie in
 * decodedCookie.
 */
package com.skt.tts.commonlib.transaction;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableCookie implements Serializable {
	
	private final transient HttpCookie cookie;
	private transient HttpCookie decodedCookie;
	
	public SerializableCookie(HttpCookie cookie) {
		this.cookie = cookie;
	}
	
	public HttpCookie getCookie() {
		// After deserialization the final cookie field is null, so the rebuilt decodedCookie is
		// returned; a freshly wrapped instance returns the original.
		HttpCookie bestCookie = cookie;
		if (decodedCookie != null) {
			bestCookie = decodedCookie;
		}
		
		return bestCookie;
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		HttpCookie cookie = getCookie();
		out.writeObject(cookie.getName());
		out.writeObject(cookie.getValue());
		out.writeObject(cookie.getComment());
		out.writeObject(cookie.getCommentURL());
		out.writeObject(cookie.getDomain());
		out.writeLong(cookie.getMaxAge());
		out.writeObject(cookie.getPath());
		out.writeObject(cookie.getPortlist());
		out.writeInt(cookie.getVersion());
		out.writeBoolean(cookie.getSecure());
		out.writeBoolean(cookie.getDiscard());
	}
	
	/**
	 * Reads must mirror the write order and types exactly (long maxAge, int version, then two
	 * booleans), or every later field is misread.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		String name = (String) in.readObject();
		String value = (String) in.readObject();
		decodedCookie = new HttpCookie(name, value);
		decodedCookie.setComment((String)in.readObject());
		decodedCookie.setCommentURL((String)in.readObject());
		decodedCookie.setDomain((String)in.readObject());
		decodedCookie.setMaxAge(in.readLong());
		decodedCookie.setPath((String)in.readObject());
		decodedCookie.setPortlist((String)in.readObject());
		decodedCookie.setVersion(in.readInt());
		decodedCookie.setSecure(in.readBoolean());
		decodedCookie.setDiscard(in.readBoolean());
	}
}
