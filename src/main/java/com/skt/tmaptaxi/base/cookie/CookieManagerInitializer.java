package com.skt.tmaptaxi.base.cookie;

import com.skt.tts.commonlib.transaction.PersistentCookieStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Lazy initializer for CookieStoreHolder. Each invoke builds a new PersistentCookieStore, so only the
 * lazy cache makes the store shared.
 */
final /* synthetic */ class CookieManagerInitializer extends FunctionReferenceImpl  implements Function0 {

    public static final CookieManagerInitializer INSTANCE = new CookieManagerInitializer();

    CookieManagerInitializer() {
        super(0, PersistentCookieStore.class, "<init>", "<init>()V", 0);
    }

    @Override
    public Object invoke() {
        return createCookieManager();
    }

    public final PersistentCookieStore createCookieManager() {
        return new PersistentCookieStore();
    }
}
