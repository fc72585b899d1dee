/*
 * Stateless function used by toVerifyResponseData's flatMap. A ResponseDto that passes isValid()
 * becomes a Single of its data, and any other becomes an error Single. The single shared instance
 * serves every call because it holds no state.
 */
package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;

final class NetworkExtensionKt$toVerifyResponseData$1<T, R> implements Function<ResponseDto<T>, SingleSource<? extends T>> {
	final public static NetworkExtensionKt$toVerifyResponseData$1 instance = new NetworkExtensionKt$toVerifyResponseData$1();

	@Override
	public final SingleSource<? extends T> apply(ResponseDto<T> it) {
		boolean isValid = true;
		Intrinsics.checkParameterIsNotNull(it, "it");

		if (!it.isValid()) {
			isValid = false;
		}
		if (!isValid) {
			// Keep this as NullPointerException: processCommonError maps that type to the
			// no-server-response toast.
			return Single.error(new NullPointerException("Response data is empty"));
		}
		// RxJava 2's Single.just rejects null, so a valid response whose data is null still ends
		// in a NullPointerException. flatMap delivers it as an error.
		return Single.just(it.getData());
	}
}
