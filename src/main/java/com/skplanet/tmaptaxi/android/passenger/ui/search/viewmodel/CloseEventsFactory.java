/*
 * Zero-argument function whose single shared instance returns a new, empty LiveEvent of Unit on
 * each call; ResultViewModel hands it to LazyKt.lazy, so its close-event stream is created on
 * first access.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseEventsFactory extends Lambda implements Function0 {
	public static final CloseEventsFactory INSTANCE;
	
	@Override
	public Object invoke() {
		return create();
	}
	
	public final LiveEvent<Unit> create() {
		return new LiveEvent<>();
	}
	
	static {
		CloseEventsFactory factory = new CloseEventsFactory();
		INSTANCE = factory;
	}
	
	CloseEventsFactory() {
		super(0);
	}
}
