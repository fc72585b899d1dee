/*
 * Zero-argument function whose single shared instance returns a new, empty LiveEvent that carries
 * a Result of a main POI list; ResultViewModel lazily builds poiResults with it, and every search
 * outcome is written there before being mapped into getSearchResults().
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Result;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class EmptyPoiResultsFactory extends Lambda implements Function0 {
	public static final EmptyPoiResultsFactory INSTANCE;
	
	@Override
	public Object invoke() {
		return create();
	}
	
	public final LiveEvent<Result<List<ResultModel.MainPoi>>> create() {
		return new LiveEvent<>();
	}
	
	static {
		EmptyPoiResultsFactory factory = new EmptyPoiResultsFactory();
		INSTANCE = factory;
	}
	
	EmptyPoiResultsFactory() {
		super(0);
	}
}
