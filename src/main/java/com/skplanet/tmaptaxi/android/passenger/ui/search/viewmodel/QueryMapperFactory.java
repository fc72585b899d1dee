/*
 * Zero-argument function whose single shared instance returns a new QueryMapper; ResultViewModel
 * lazily keeps one and uses it to turn each SearchQueryModel into request parameters.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.ui.search.mapper.QueryMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QueryMapperFactory extends Lambda implements Function0 {
	public static final QueryMapperFactory INSTANCE;
	
	@Override
	public Object invoke() {
		return create();
	}
	
	public final QueryMapper create() {
		return new QueryMapper();
	}
	
	static {
		QueryMapperFactory factory = new QueryMapperFactory();
		INSTANCE = factory;
	}
	
	QueryMapperFactory() {
		super(0);
	}
}
