/*
 * Ties LiveData to lifecycle owners through plain lambdas, unwraps Result values, and ties a view
 * model's loading flag to the life of an Rx Single or Completable. Observers are registered with
 * the given owner, so LiveData stops delivering once that owner is destroyed. The loading helpers
 * set the flag true on subscribe and false on termination or disposal.
 */
package com.skt.tmaptaxi.base.extension;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.skt.tmaptaxi.base.architecture.livedata.BaseViewModel;
import com.skt.tmaptaxi.base.architecture.optional.Result;
import com.skt.tmaptaxi.base.architecture.optional.ResultObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserveExtensionsKt {
    public static final <T> void observe(LiveData<T> $this$observe, LifecycleOwner lifecycleOwner, Function1<? super T, Unit> block) {
        Intrinsics.checkParameterIsNotNull($this$observe, "$this$observe");
        Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkParameterIsNotNull(block, "block");
        // Each call registers a new LambdaObserver, so calling this twice with the same block
        // delivers every value twice.
        $this$observe.observe(lifecycleOwner, new LambdaObserver(block));
    }
    
    public static final <T> void observeResult(LiveData<Result<T>> $this$observeResult, LifecycleOwner lifecycleOwner, Function1<? super ResultObserver<T>, Unit> result) {
        Intrinsics.checkParameterIsNotNull($this$observeResult, "$this$observeResult");
        Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkParameterIsNotNull(result, "result");
        // The caller's block configures the ResultObserver before it is registered, so its
        // handlers are in place before LiveData delivers the current value.
        ResultObserver observer = new ResultObserver();
        Function1 $this$apply = result;
        $this$apply.invoke(observer);
        $this$observeResult.observe(lifecycleOwner, new Observer() {
            public final void handle(Result d) {
                observer.dispatch(d);
            }
            
            @Override
            public void onChanged(Object object) {
                // A null value is passed to dispatch as null rather than being skipped.
                this.handle(object != null ? (Result) object : null);
            }
        });
    }
    
    public static final <T> void observe(final Fragment $this$observe, LiveData<T> data, LifecycleOwner lifecycleOwner, final Function1<? super T, Unit> invoker) {
        Intrinsics.checkParameterIsNotNull($this$observe, "$this$observe");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkParameterIsNotNull(invoker, "invoker");
        Observer value = new Observer() {
            @Override
            public final void onChanged(Object it) {
                // The value is only cast to T, with no null check, so an empty LiveData value
                // reaches the invoker as null.
                invoker.invoke((T) it);
            }
        };
        data.observe(lifecycleOwner, value);
    }
    
    /**
     * Bit 2 in mask makes the fragment itself the lifecycle owner; any other bits are ignored.
     */
    public static void observe$default(Fragment fragment, LiveData data, LifecycleOwner lifecycleOwner, Function1 invoker, int mask, Object marker) {
        if ((mask & 2) != 0) {
            lifecycleOwner = fragment;
        }
        observe(fragment, data, lifecycleOwner, invoker);
    }
    
    /**
     * Returns the data only when the current value is a Result.Success. Any other result, or no
     * value yet, gives null.
     */
    public static final <T> T raw(LiveData<Result<T>> $this$raw) {
        Intrinsics.checkParameterIsNotNull($this$raw, "$this$raw");
        Result p = $this$raw.getValue();
        T d;
        if (p instanceof Result.Success) {
            d = (T) ((Result.Success) p).getData();
        } else {
            d = null;
        }
        return d;
    }
    
    public static final <T> Single<T> bindProgressDialog(Single<T> $this$bindProgressDialog, final BaseViewModel vm) {
        Intrinsics.checkParameterIsNotNull($this$bindProgressDialog, "$this$bindProgressDialog");
        Intrinsics.checkParameterIsNotNull(vm, "vm");
        // LiveData.setValue must run on the main thread, so both subscription and termination of
        // the returned Single have to happen there.
        Single<T> bound = $this$bindProgressDialog.doOnSubscribe(new Consumer() {
            public final void onSubscribe(Disposable disposable) {
                vm.getLoading().setValue(true);
            }
        
            @Override
            public void accept(Object object) {
                this.onSubscribe(object != null ? (Disposable) object : null);
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                vm.getLoading().setValue(false);
            }
        });
        // The message is only a label for the null check and has no effect when the check passes.
        Intrinsics.checkExpressionValueIsNotNull(bound, "doOnSubscribe { vm.progr\u2026.progress.value = false }");
        return bound;
    }
    
    public static final io.reactivex.Completable bindProgressDialog(io.reactivex.Completable $this$bindProgressDialog, final BaseViewModel vm) {
        Intrinsics.checkParameterIsNotNull($this$bindProgressDialog, "$this$bindProgressDialog");
        Intrinsics.checkParameterIsNotNull(vm, "vm");
        // Behaves the same as the Single overload, with the same main-thread requirement for both
        // flag updates.
        io.reactivex.Completable bound = $this$bindProgressDialog.doOnSubscribe(new Consumer() {
            public final void onSubscribe(Disposable disposable) {
                vm.getLoading().setValue(true);
            }
        
            @Override
            public void accept(Object object) {
                this.onSubscribe(object != null ? (Disposable) object : null);
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                vm.getLoading().setValue(false);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(bound, "doOnSubscribe { vm.progr\u2026.progress.value = false }");
        return bound;
    }
}
