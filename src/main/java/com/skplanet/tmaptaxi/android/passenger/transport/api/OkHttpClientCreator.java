/*
 * Builds, once and on first use, the single OkHttpClient shared by the app's REST calls. The
 * client keeps cookies through CookieStoreHolder's store and refuses every request while the
 * device reports no network. It adds the headers from NetworkHeaderUtil to each request, then logs
 * full request and response bodies only while extended logging is on. Callers reach it through the
 * singleton instance and getHttpClient, and nothing is built until that first call.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skt.tmaptaxi.base.cookie.CookieStoreHolder;
import com.skt.tmaptaxi.base.exception.ServerIOException;
import com.skt.tmaptaxi.base.util.FileLogger;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.NetworkStateUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientCreator {

    public static final OkHttpClientCreator instance = new OkHttpClientCreator();

    /**
     * kotlin's lazy with no mode given is synchronized, so concurrent first calls still build one
     * client, and every later call returns that same object with its shared connection pool and
     * cookie jar.
     */
    private static final Lazy<OkHttpClient> httpClientLazy = LazyKt.lazy(() -> {
        // ACCEPT_ALL keeps cookies from any host, and they are stored in CookieStoreHolder's store.
        CookieManager cookieManager = new CookieManager(CookieStoreHolder.INSTANCE.getCookieManager(), CookiePolicy.ACCEPT_ALL);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override public void log(String message) {
                // The flag is checked per message, so switching extended logging on or off takes
                // effect at once without rebuilding the client.
                if (!StatusRepository.isLogExEnabled()) {
                    return;
                }
                FileLogger.writeLog(message, "server_api_log.txt");
                Logger.info("[PASSENGER_API]", message);
            }
        });
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);

        // Interceptors run in the order added, so the logger sees each request after the headers
        // are attached, and a request rejected for having no network is never logged; connect,
        // read and write each time out after 10 seconds.
        return new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Throwing here, before chain.proceed, means an offline request never
                        // reaches the network and surfaces as a ServerIOException carrying the
                        // localized no-network message.
                        if (!NetworkStateUtils.isNetworkAvailable()) {
                            String errorMessage = TaxiPassengerApplication.Companion.getAppInstance().getString(R.string.no_network_connection_alert_message);
                            throw new ServerIOException(errorMessage);
                        }

                        Request.Builder requestBuilder = chain.request().newBuilder();
                        Map<String, String> headerMaps = NetworkHeaderUtil.INSTANCE.buildHeaders();
                        for (Map.Entry<String, String> entry : headerMaps.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // addHeader appends rather than replaces, and OkHttp rejects null
                            // header values, so a null from the map is sent as an empty value.
                            requestBuilder.addHeader(key, value != null ? value : "");
                        }

                        return chain.proceed(requestBuilder.build());
                    }
                })
                .addInterceptor(loggingInterceptor)
                .build();
    });

    private OkHttpClientCreator() {}

    public OkHttpClient getHttpClient() {
        return getLazyHttpClient();
    }

    private OkHttpClient getLazyHttpClient() {
        return httpClientLazy.getValue();
    }
}
