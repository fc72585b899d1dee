/*
 * Creates the Retrofit service proxies for the common and taxi APIs and holds them in static
 * fields. init must run first; until then both getters return null. Each proxy comes from its own
 * Retrofit instance, but both use the release API URL, the shared OkHttp client, main-thread
 * callbacks and a Jackson converter built by JsonMapper.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

import android.os.Handler;
import android.os.Looper;

import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skt.tmaptaxi.base.json.JsonMapper;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class Restful {

    private static ICommonServiceApi commonServiceApi;
    private static ITaxiApi taxiApi;

    public static void init() {
        createApis();
    }

    private static void createApis() {
        ReleaseManager instance = ReleaseManager.getInstance();

        commonServiceApi =
                createRetrofit(instance.getApiUrl())
                        .create(ICommonServiceApi.class);

        taxiApi = createRetrofit(instance.getApiUrl())
                .create(ITaxiApi.class);
    }

    private static Retrofit createRetrofit(String serverUrl) {
        return buildRetrofit(serverUrl);
    }

    private static Retrofit buildRetrofit(String serverUrl) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl)
                .client(OkHttpClientCreator.instance.getHttpClient())
                // Callbacks on the main thread, as Retrofit gives them on Android itself.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(JacksonConverterFactory.create(JsonMapper.createMapper()))
                .build();
    }

    /**
     * Returns null if init has not run yet, and the same holds for getTaxiApi.
     */
    public static ICommonServiceApi getCommonServiceApi() {
        return commonServiceApi;
    }

    public static ITaxiApi getTaxiApi() {
        return taxiApi;
    }

}
