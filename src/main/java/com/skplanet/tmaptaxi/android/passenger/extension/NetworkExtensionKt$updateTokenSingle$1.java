/*
 * Body of the Single built by updateTokenSingle. Each subscription asks TokenManager to refresh
 * using the stored access token and finishes with the listener's result. Success emits true, and
 * failure emits a bare NullPointerException, never false. In the retry chain, a failed refresh
 * therefore ends the network call with that exception, which processCommonError shows as the
 * no-server-response toast.
 */
package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.business.TokenManager;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skt.tts.commonlib.log.Logger;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class NetworkExtensionKt$updateTokenSingle$1<T> implements SingleOnSubscribe<Boolean> {
	final public static NetworkExtensionKt$updateTokenSingle$1 instance = new NetworkExtensionKt$updateTokenSingle$1();

	@Override
	public final void subscribe(final SingleEmitter<Boolean> emitter) {
		Intrinsics.checkParameterIsNotNull(emitter, "emitter");

		TokenManager.getInstance().updateToken(
				AppParameterPreference.getAccessToken(), new TokenManager.TokenUpdateListener() {
					@Override
					public void onTokenUpdated() {
						Logger.debug("[NetworkExtension]", "updateTokenSingle() onSuccess");
						emitter.onSuccess(true);
					}
					@Override
					public void onTokenUpdateFailed() {
						Logger.error("[NetworkExtension]", "updateTokenSingle() error");
						emitter.onError(new NullPointerException());
					}
				});
	}
}
