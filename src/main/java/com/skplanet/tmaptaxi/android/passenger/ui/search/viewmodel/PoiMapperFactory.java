/*
 * Zero-argument function whose single shared instance returns a new ResultMapper; ResultViewModel
 * lazily keeps one and uses it as the converter from response bodies to main POI models.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.ui.search.mapper.ResultMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PoiMapperFactory extends Lambda implements Function0 {
	public static final PoiMapperFactory INSTANCE;
	
	@Override
	public Object invoke() {
		return create();
	}
	
	public final ResultMapper create() {
		return new ResultMapper();
	}
	
	static {
		PoiMapperFactory factory = new PoiMapperFactory();
		INSTANCE = factory;
	}
	
	PoiMapperFactory() {
		super(0);
	}
}
