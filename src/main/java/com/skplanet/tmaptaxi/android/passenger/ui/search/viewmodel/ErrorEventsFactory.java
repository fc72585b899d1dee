/*
 * Zero-argument function whose single shared instance returns a new, empty LiveEvent of String;
 * ResultViewModel lazily builds its error-event stream with it, and the 503 handler of a first
 * search posts the server message there.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorEventsFactory extends Lambda implements Function0 {
	public static final ErrorEventsFactory INSTANCE;
	
	@Override
	public Object invoke() {
		return create();
	}
	
	public final LiveEvent<String> create() {
		return new LiveEvent<>();
	}
	
	static {
		ErrorEventsFactory factory = new ErrorEventsFactory();
		INSTANCE = factory;
	}
	
	ErrorEventsFactory() {
		super(0);
	}
}
