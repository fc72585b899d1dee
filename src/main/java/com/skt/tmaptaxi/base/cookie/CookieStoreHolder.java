/*
 * Holds one process-wide PersistentCookieStore that Kotlin's lazy creates on first access, so
 * getCookies and getCookieManager share the same store. The default lazy mode synchronizes that
 * first creation across threads.
 */
package com.skt.tmaptaxi.base.cookie;

import com.skt.tts.commonlib.transaction.PersistentCookieStore;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.net.HttpCookie;
import java.util.List;

public final class CookieStoreHolder {
    public static final CookieStoreHolder INSTANCE = new CookieStoreHolder();

    private static final Lazy cookieManagerLazy = LazyKt.lazy(CookieManagerInitializer.INSTANCE);

    private CookieStoreHolder() {
    }

    public final List<HttpCookie> getCookies() {
        return getCookieManager().getCookies();
    }

    public final PersistentCookieStore getCookieManager() {
        return (PersistentCookieStore) cookieManagerLazy.getValue();
    }
}
