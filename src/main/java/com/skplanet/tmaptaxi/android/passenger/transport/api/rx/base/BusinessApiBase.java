/*
 * Builds one Retrofit instance when the class is initialized, from the release configuration's API
 * URL and a shared OkHttp client. A companion exposes it so every API subclass reuses the same
 * client and base URL.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api.rx.base;

import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.transport.api.OkHttpClientCreator;
import com.skt.tmaptaxi.base.network.RetrofitProvider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public abstract class BusinessApiBase extends RetrofitProvider {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    /**
     * Static initializers run top to bottom, so baseUrl and httpClient must stay above api; if
     * they moved below it, api would be built from nulls.
     */
    private static final String baseUrl = ReleaseManager.getInstance().getApiUrl();
    private static final OkHttpClient httpClient = OkHttpClientCreator.instance.getHttpClient();
    private static final Retrofit api = RetrofitProvider.RetrofitFactory.create$default(RetrofitProvider.factory, baseUrl, httpClient, null, 4, null);


    public static final class Companion {
        private Companion() {
        }

        protected final Retrofit getApi() {
            return api;
        }

        /** The static bridge through which Kotlin-compiled callers read the shared Retrofit. */
        public static Retrofit getRetrofit(Companion companion) {
            return companion.getApi();
        }
    }
}
