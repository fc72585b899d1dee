/*
 * Sends log forms to a log server from a lazily built background thread pool. init must run first
 * to build the Retrofit-backed LogApi; until then send drops every form. Each send wraps the
 * headers and form in a task that posts them synchronously on a pool thread, so callers never wait
 * on the network.
 */
package com.skt.tmaptaxi.base.analytics.analyticsservice;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.skt.tmaptaxi.base.analytics.analyticsservice.analyticsapi.LogApi;
import com.skt.tmaptaxi.base.data.log.LogForm;
import com.skt.tmaptaxi.base.util.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public final class AnalyticsService {

    public static final AnalyticsService instance = new AnalyticsService();

    private static LogApi logApi;

    /**
     * Built on the first getValue call, after the static block has already set the pool sizes that
     * the factory reads.
     */
    private static final Lazy executor;

    private static final int processorCount;
    private static final int corePoolSize;
    private static final int maxPoolSize;

    static {
        executor = LazyKt.lazy(ExecutorFactory.instance);

        processorCount = Runtime.getRuntime().availableProcessors();
        // Leaves one processor free, caps at three and never goes below one: 8 processors give
        // min(7, 3) = 3, and a single processor gives max(1, 0) = 1.
        corePoolSize = Math.max(1, Math.min(processorCount - 1, 3));
        // For example, 8 processors allow up to 17 threads.
        maxPoolSize = processorCount * 2 + 1;
    }

    private AnalyticsService() {
        //singleton
    }

    public final void init(String url, OkHttpClient okHttpClient) {
        Retrofit retrofit = createRetrofit(url, okHttpClient);
        logApi = retrofit.create(LogApi.class);
    }

    public final void send(Map<String, String> header, LogForm form) {
        // Forms sent before init are dropped, not queued.
        if (logApi == null) return;

        getExecutor().submit(new SendLogTask(header, form));
    }

    private Retrofit createRetrofit(String url, OkHttpClient okHttpClient) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Lets a form with no serializable properties go out as an empty JSON object instead of
        // failing.
        objectMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);

        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))   // serialization
                .build();
    }

    private ExecutorService getExecutor() {
        return (ExecutorService) executor.getValue();
    }

    static final class SendLogTask implements Runnable {

        final Map header;
        final LogForm form;

        SendLogTask(Map header, LogForm form) {
            this.header = header;
            this.form = form;
        }

        @Override
        public final void run() {
            try {
                // execute blocks this pool thread; an HTTP error status returns normally and is
                // not logged, so only thrown exceptions reach the catch.
                logApi.postLog(header, form).execute();
            } catch (Exception e) {
                e.printStackTrace();
                String log = form.toString();
                Thread thread = Thread.currentThread();
                Logger.logMessage("Analytics:Api", "FAIL(Exception) [" + log + "] [" + thread.getName() + "]");
            }
        }
    }

    static final class ExecutorFactory extends Lambda implements Function0 {
        static final ExecutorFactory instance = new ExecutorFactory();

        @Override
        public Object invoke() {
            return createExecutor();
        }

        public final ThreadPoolExecutor createExecutor() {
            // Threads above the core count start only once the 128-slot queue is full, and they
            // end after 5 idle seconds; when threads and queue are both full, the oldest queued
            // form is discarded to admit the new one.
            return new ThreadPoolExecutor(corePoolSize, maxPoolSize, 5L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(128), new ServiceThreadFactory(),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }

        private ExecutorFactory() {
            // Declares an arity of zero to the Kotlin lambda base class.
            super(0);
        }
    }

    static final class ServiceThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCounter = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            // Numbers threads from 0 within each factory, so names read AnalyticsService Thread
            // #0, #1 and so on.
            Thread thread = new Thread(runnable, "AnalyticsService Thread #" + threadCounter.getAndIncrement());
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    }
}
