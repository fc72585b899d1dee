/*
 * Runs a PIN entry screen: it shows the keyboard on start and turns four event streams from a
 * BizPinCheckViewModel into keyboard, navigation, result and vibration effects. The binding and
 * the view model are both created lazily on first use and then kept for the fragment's lifetime.
 * onCreateView only wires them together and registers the observers against the view lifecycle
 * owner. A PIN result is posted to the host activity as an Intent extra before the success or
 * failure branch runs.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizPinCheckBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.BizPinCheckViewModel;
import com.skt.tmaptaxi.base.extension.ObserveExtensionsKt;
import com.skt.tmaptaxi.base.extension.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class BizPinCheckViewFragment extends Fragment {
    /**
     * Created on the first getBinding call and reused afterwards, so every onCreateView returns
     * the same inflated view.
     */
    private final Lazy binding$delegate;
    /**
     * Resolved on first use from this fragment's own ViewModelStore, so later reads return the
     * same view model instance.
     */
    private final Lazy viewModel$delegate;
    private HashMap viewCache;
    public static final Companion companion = new Companion(null);

    private FragmentBizPinCheckBinding getBinding() {
        return (FragmentBizPinCheckBinding) binding$delegate.getValue();
    }

    private BizPinCheckViewModel getViewModel() {
        return (BizPinCheckViewModel) viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The inflater and container are not used, because the binding is inflated by the lazy
        // producer with a null parent. The view lifecycle owner lets the layout's LiveData
        // expressions follow the view rather than the fragment.
        this.getBinding().setViewModel(this.getViewModel());
        this.getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
        // Every registration passes the view lifecycle owner, so the observers are tied to this
        // view instance rather than to the fragment.
        this.observeViewModel();
        return this.getBinding().getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen brings the keyboard back for the PIN
        // field.
        ViewExtensionsKt.showKeyboardInView(this.getBinding().pinEditText, true, 0L, 2, null);
    }

    private void observeViewModel() {
        final class CheckCompleteObserver extends Lambda implements Function1 {
            CheckCompleteObserver() {
                super(1);
            }

            /**
             * Retry events hide the keyboard first and then leave the screen. A nested fragment
             * pops its parent manager's back stack, while a top-level one finishes its activity.
             * With no activity, only the keyboard is hidden.
             */
            public final void onCheckComplete(@NotNull Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                ViewExtensionsKt.hideKeyboardInView(BizPinCheckViewFragment.this.getBinding().pinEditText, false, 0L, 3, null);
                if (BizPinCheckViewFragment.this.getParentFragment() != null) {
                    BizPinCheckViewFragment.this.getParentFragmentManager().popBackStack();
                } else {
                    FragmentActivity activity = BizPinCheckViewFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public Object invoke(Object value) {
                this.onCheckComplete((Unit) value);
                return Unit.INSTANCE;
            }
        }
        // Input events go to PinResetObserver, which does nothing with them beyond a null check.
        ObserveExtensionsKt.observe(this.getViewModel().getRetryEventsData(), this.getViewLifecycleOwner(), new CheckCompleteObserver());
        ObserveExtensionsKt.observe(this.getViewModel().getInputEventsData(), this.getViewLifecycleOwner(), PinResetObserver.INSTANCE);
        final class ResultObserver extends Lambda implements Function1 {
            ResultObserver() {
                super(1);
            }

            public final void onResult(@NotNull BizPinModel it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // setResult runs before the success check, so the model last posted is what the
                // caller receives when the activity finishes. No result is set when the fragment
                // has no activity.
                FragmentActivity activity = BizPinCheckViewFragment.this.getActivity();
                if (activity != null) {
                    // The result code is always Activity.RESULT_OK, for success and failure
                    // alike. Callers must read getSuccessful from the model to tell them apart.
                    Intent resultIntent = (new Intent()).putExtra("extra_result_model", it);
                    Unit unit = Unit.INSTANCE;
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                }

                EditText passwordInput;
                // Success hides the keyboard through the context and finishes the activity.
                // Failure keeps the screen open and empties the PIN field so a new PIN can be
                // typed.
                if (it.getSuccessful()) {
                    Context context = BizPinCheckViewFragment.this.getContext();
                    if (context != null) {
                        ViewExtensionsKt.hideKeyboard(context, false, 0L, 3, null);
                    }

                    activity = BizPinCheckViewFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    passwordInput = BizPinCheckViewFragment.this.getBinding().pinEditText;
                    Intrinsics.checkExpressionValueIsNotNull(passwordInput, "binding.pinEditText");
                    passwordInput.setText((CharSequence) null);
                }

            }

            @Override
            public Object invoke(Object value) {
                this.onResult((BizPinModel) value);
                return Unit.INSTANCE;
            }
        }
        ObserveExtensionsKt.observe(this.getViewModel().getPinModel(), this.getViewLifecycleOwner(), new ResultObserver());
        // Validation failures trigger VibrateObserver, a 500 ms vibration with no change to the
        // views.
        ObserveExtensionsKt.observe(this.getViewModel().getValidationFailData(), this.getViewLifecycleOwner(), VibrateObserver.INSTANCE);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Only builds the two lazy delegates. Nothing is inflated or looked up until getBinding or
     * getViewModel is first called, which onCreateView does.
     */
    public BizPinCheckViewFragment() {
        final class BindingProducer extends Lambda implements Function0 {
            BindingProducer() {
                super(0);
            }

            @NotNull
            @Override
            public Object invoke() {
                return this.createBinding();
            }

            public final FragmentBizPinCheckBinding createBinding() {
                // Uses the fragment's layout inflater with no parent and no attaching; the
                // fragment manager attaches the returned root later.
                FragmentBizPinCheckBinding inflated = FragmentBizPinCheckBinding.inflate(BizPinCheckViewFragment.this.getLayoutInflater(), (ViewGroup) null, false);
                Intrinsics.checkExpressionValueIsNotNull(inflated, "FragmentBizPinCheckBindi…outInflater, null, false)");
                return inflated;
            }
        }
        this.binding$delegate = LazyKt.lazy(new BindingProducer());
        final class OwnerProducer extends Lambda implements Function0 {
            OwnerProducer() {
                super(0);
            }

            @NotNull
            public final Fragment getOwner() {
                return BizPinCheckViewFragment.this;
            }

            @NotNull
            @Override
            public Object invoke() {
                return this.getOwner();
            }
        }
        // The owner producer returns this fragment, so the view model lives in the fragment's own
        // store rather than the activity's.
        final Function0 ownerProducer = new OwnerProducer();
        // A null factory producer makes createViewModelLazy fall back to the fragment's default
        // view model factory.
        final Function0 factoryProducer = (Function0) null;
        final class StoreProducer extends Lambda implements Function0 {
            StoreProducer() {
                super(0);
            }

            @NotNull
            @Override
            public Object invoke() {
                return this.getStore();
            }

            @NotNull
            public final ViewModelStore getStore() {
                // Reads the store when the view model is first requested, not when the constructor
                // runs.
                ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
        }
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BizPinCheckViewModel.class), new StoreProducer(), factoryProducer);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
