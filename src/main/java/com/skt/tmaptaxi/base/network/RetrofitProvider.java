/*
 * Builds Retrofit instances for a given base URL and OkHttp client, parsing bodies with Jackson
 * and wrapping calls in RxJava 2 types. The shared factory holds no state, so every create call
 * returns a new Retrofit. create$default fills in an omitted mapper before delegating to create.
 */
package com.skt.tmaptaxi.base.network;

import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.Retrofit;

import com.skt.tmaptaxi.base.json.JsonMapper;

import okhttp3.OkHttpClient;

public abstract class RetrofitProvider {
    public static final RetrofitFactory factory;

    static {
        factory = new RetrofitFactory(null);
    }

    public static final class RetrofitFactory {
        private RetrofitFactory() {
        }

        public RetrofitFactory(DefaultConstructorMarker marker) {
            this();
        }

        public static Retrofit create$default(RetrofitFactory retrofitFactory, String targetBaseUrl,
                                              OkHttpClient targetHttpClient, ObjectMapper targetMapper,
                                              int mask, Object marker) {
            // Bit 4 of mask marks the third argument, the mapper, as omitted; a new mapper from
            // JsonMapper.createMapper then replaces whatever was passed. Example: mask 4 ignores
            // targetMapper, while mask 0 uses it as given.
            if ((mask & 4) != 0) {
                targetMapper = JsonMapper.createMapper();
            }
            return retrofitFactory.create(targetBaseUrl, targetHttpClient, targetMapper);
        }

        public final Retrofit create(String targetBaseUrl, OkHttpClient targetHttpClient, ObjectMapper targetMapper) {
            // Each argument must be non-null; a null one throws before any builder work starts.
            Intrinsics.checkParameterIsNotNull(targetBaseUrl, "targetBaseUrl");
            Intrinsics.checkParameterIsNotNull(targetHttpClient, "targetHttpClient");
            Intrinsics.checkParameterIsNotNull(targetMapper, "targetMapper");

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(targetBaseUrl)
                    .addConverterFactory(JacksonConverterFactory.create(targetMapper))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(targetHttpClient)
                    .build();

            Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     \u2026                 .build()");
            return retrofit;
        }
    }
}
