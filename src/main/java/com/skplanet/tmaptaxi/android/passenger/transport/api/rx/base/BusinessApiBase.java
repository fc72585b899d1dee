package com.skplanet.tmaptaxi.android.passenger.transport.api.rx.base;

import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.transport.api.OkHttpClientCreator;
import com.skt.tmaptaxi.base.network.RetrofitProvider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public abstract class BusinessApiBase extends RetrofitProvider {
    public static final Companion Companion = new Companion();
    /**
     * baseUrl and httpClient are set in declaration order before api is built from them, so they
     * must stay declared above it.
     */
    private static final String baseUrl = ReleaseManager.getInstance().getBaseApiUrl();
    private static final OkHttpClient httpClient = OkHttpClientCreator.Companion.getHttpClient();
    private static final Retrofit api = RetrofitProvider.factory.create(baseUrl, httpClient);

    public static final Retrofit getApi() {
        return api;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the one instance built when the class loads, so every caller shares it.
         */
        protected final Retrofit getApi() {
            return BusinessApiBase.getApi();
        }
    }
}
