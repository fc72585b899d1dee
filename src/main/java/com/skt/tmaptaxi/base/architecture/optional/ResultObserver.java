/*
 * Holds up to one handler for each Result outcome and routes a result to the matching one.
 * Handlers are set through the setters or through their onSuccess, onFailure and onEmpty forms,
 * and setting a handler again replaces the earlier one. dispatch does nothing when the matching
 * handler is unset or the result is null.
 */
package com.skt.tmaptaxi.base.architecture.optional;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver<T> {
    private  Function1<? super Throwable, Unit> failureHandler;
    private  Function1<? super T, Unit> successHandler;
    private  Function0<Unit> emptyHandler;

    /**
     * At most one handler runs per call; an exception thrown by a handler reaches the caller of
     * dispatch.
     */
    public final void dispatch( Result<? extends T> result) {
        Function1 handler;
        if (result instanceof Result.Success) {
            handler = this.successHandler;
            if (handler != null) {
                Unit unit = (Unit)handler.invoke((T) ((Result.Success)result).getData());
            }
        } else if (result instanceof Result.Failure) {
            handler = this.failureHandler;
            if (handler != null) {
                Unit unit = (Unit)handler.invoke(((Result.Failure)result).getThrowable());
            }
        } else if (result instanceof Result.Empty) {
            Function0 onEmpty = this.emptyHandler;
            if (onEmpty != null) {
                Unit unit = (Unit)onEmpty.invoke();
            }
        }

    }

    public final void setOnSuccess(Function1<? super T, Unit> block) {
        // A null block fails here, so once a handler is set it can be replaced but not cleared.
        Intrinsics.checkParameterIsNotNull(block, "block");
        this.successHandler = block;
    }

    public final void setOnFailure(Function1<? super Throwable, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        this.failureHandler = block;
    }

    public final void setOnEmpty( Function0<Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        this.emptyHandler = block;
    }

    /** The forms that Kotlin callers use inside observeResult { }. */
    public final void onSuccess(Function1<? super T, Unit> block) {
        setOnSuccess(block);
    }

    public final void onFailure(Function1<? super Throwable, Unit> block) {
        setOnFailure(block);
    }

    public final void onEmpty(Function0<Unit> block) {
        setOnEmpty(block);
    }
}
