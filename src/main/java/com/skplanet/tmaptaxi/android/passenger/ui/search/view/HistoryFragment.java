/*
 * Shows the place history list and a select mode for deleting entries from it. The binding, both
 * view models and the adapter are created lazily on first use, and onCreateView wires bindings,
 * the list, event observers and data observers in that order. The observers then drive the
 * adapter: history lists replace the rows, check clicks toggle rows and update the delete buttons,
 * delete clicks either delete the checked places or ask to delete all, and delete results prune
 * the removed rows. A screen path built from the search type and select mode tags the log calls.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.ActivityViewModelFactoryProvider;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.ActivityViewModelStoreProvider;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchHistoryBinding;
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.SearchingViewModel;
import com.skt.tmaptaxi.base.architecture.optional.Result;
import com.skt.tmaptaxi.base.architecture.optional.ResultKt;
import com.skt.tmaptaxi.base.extension.ObserveExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class HistoryFragment extends CommonUseCaseFragment {

    /**
     * Inflated with no parent and not attached; onCreateView returns its root, and the lazy keeps
     * the same binding for the life of this fragment instance.
     */
    private final Lazy bindingLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return createBinding();
        }

        public final FragmentSearchHistoryBinding createBinding() {
            FragmentSearchHistoryBinding binding = FragmentSearchHistoryBinding.inflate(getLayoutInflater(), null, false);
            Intrinsics.checkExpressionValueIsNotNull(binding, "FragmentSearchHistoryBin\u2026outInflater, null, false)");
            return binding;
        }

    });
    private final Lazy navigationLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NavigationViewModel.class),
            new ActivityViewModelStoreProvider(this),
            new ActivityViewModelFactoryProvider(this));
    private final Lazy searchingLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchingViewModel.class),
            new ActivityViewModelStoreProvider(this),
            new ActivityViewModelFactoryProvider(this));
    /**
     * The adapter takes both view models when first built, so they are resolved no later than the
     * first getAdapter call.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return createAdapter();
        }

        public final HistoryAdapter createAdapter() {
            return new HistoryAdapter(getNavigationViewModel(), getSearchingViewModel());
        }

    });
    private HashMap cache;
    /**
     * Stays null until the first confirm request builds the dialog, which is then reused;
     * showConfirm and onDestroy test it for null.
     */
    private CommonAlertDialog deleteConfirm;

    private final SearchingViewModel getSearchingViewModel() {
        return (SearchingViewModel) searchingLazy.getValue();
    }

    private final HistoryAdapter getAdapter() {
        return (HistoryAdapter) adapterLazy.getValue();
    }

    private final FragmentSearchHistoryBinding getBinding() {
        return (FragmentSearchHistoryBinding) bindingLazy.getValue();
    }

    private final NavigationViewModel getNavigationViewModel() {
        return (NavigationViewModel) navigationLazy.getValue();
    }

    /**
     * Joins the search type's path with the delete suffix; for example, Destination in select mode
     * gives "/search/destination/delete". Any other or unset type yields null, and that null is
     * what the log calls then receive.
     */
    private final String buildScreenPath() {
        String screenPath;
        SearchType value = getNavigationViewModel().getWhere().getValue();
        if (Intrinsics.areEqual(value, SearchType.Origin.INSTANCE)) {
            screenPath = "/search/origin" + deleteSuffix();
        } else if (Intrinsics.areEqual(value, SearchType.Destination.INSTANCE)) {
            screenPath = "/search/destination" + deleteSuffix();
        } else if (Intrinsics.areEqual(value, SearchType.Favorite.INSTANCE)) {
            screenPath = "/myplace_search" + deleteSuffix();
        } else {
            screenPath = null;
        }
        return screenPath;
    }

    private final String deleteSuffix() {
        // Only an explicit true adds the suffix; null or false from the LiveData gives an empty
        // string.
        return Intrinsics.areEqual(getSearchingViewModel().getSelectMode().getValue(), Boolean.valueOf(true)) ? "/delete" : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The bindings come first so the layout has its lifecycle owner and view models, and the
        // adapter is installed before the observers that feed it.
        setupBindings();
        setupRecyclerView();
        observeEvents();
        observeData();
        return getBinding().getRoot();
    }

    /**
     * 검색 화면 로그를 전송한다.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The path is rebuilt on every resume, so it follows the current search type and select
        // mode.
        LogExtensionKt.sendLog(buildScreenPath());
    }

    @Override
    public void onDestroy() {
        // A dialog that was built is dismissed so it does not outlive the fragment.
        if (deleteConfirm != null) {
            CommonAlertDialog commonAlertDialog = deleteConfirm;
            if (commonAlertDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deleteConfirm");
            }
            commonAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    private final void setupBindings() {
        // The view's lifecycle owner lets LiveData in the layout stop updating once the view is
        // destroyed.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getBinding().setNavigationViewModel(getNavigationViewModel());
        SearchingViewModel model = getSearchingViewModel();
        getBinding().setSearchingViewModel(model);
        // The searching view model observes the fragment's own lifecycle, not the view's, so it
        // receives the fragment's lifecycle events.
        getLifecycle().addObserver(model);
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = getBinding().history;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.history");
        recyclerView.setAdapter(getAdapter());
    }

    private final void observeEvents() {
        LiveData selectMode = getSearchingViewModel().getSelectMode();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ObserveExtensionsKt.observe(selectMode, lifecycleOwner, new Function1() {
            @Override
            public Object invoke(Object value) {
                onSelectModeChanged(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void onSelectModeChanged(boolean selectMode) {
                // Entering select mode rebinds every row against the new mode; leaving it resets
                // both button labels, disables delete and drops all checks.
                if (selectMode) {
                    getAdapter().refreshAll();
                } else {
                    getBinding().deleteButton.setText(R.string.select_all);
                    Button button2 = getBinding().deleted;
                    Intrinsics.checkExpressionValueIsNotNull(button2, "binding.deleted");
                    button2.setEnabled(false);
                    getBinding().deleted.setText(R.string.delete);
                    getAdapter().clearChecks();
                }
            }
        });
        ObserveExtensionsKt.observe(getSearchingViewModel().getClickCheck(), lifecycleOwner, new Function1() {
            @Override
            public Object invoke(Object value) {
                onClickCheck(((Number) value).intValue());
                return Unit.INSTANCE;
            }

            public final void onClickCheck(int countOrSelectAll) {
                boolean selectAll;
                // Integer.MIN_VALUE 는 전체 선택 요청을 뜻한다
                if (countOrSelectAll <= Integer.MIN_VALUE) {
                    selectAll = true;
                } else {
                    selectAll = false;
                }
                // Any value above the sentinel is taken as the position of the row to toggle.
                if (selectAll) {
                    getAdapter().toggleAll();
                } else {
                    getAdapter().toggleCheck(countOrSelectAll);
                }
                // The button state is computed after the toggle, so it shows the new selection.
                // For example, toggling one row on in a 4-row list gives 1 check: delete is
                // enabled and bold, the label reads select_all, and the delete text is formatted
                // with 1.
                int checkCount = getAdapter().getChecks().size();
                boolean enable = checkCount > 0;
                if (selectAll) {
                    // Logged only for select-all requests: tap_selectall when the toggle left
                    // every row checked, tap_cancel when it cleared them.
                    String s = getAdapter().isAllChecked() ? "tap_selectall" : "tap_cancel";
                    LogExtensionKt.sendLogForm(LogExtensionKt.toLogForm(TuplesKt.to(buildScreenPath(), s)));
                }
                getBinding().deleteButton.setText(getAdapter().isAllChecked() ? R.string.release_all : R.string.select_all);
                Button button2 = getBinding().deleted;
                Intrinsics.checkExpressionValueIsNotNull(button2, "binding.deleted");
                button2.setEnabled(enable);
                Button button3 = getBinding().deleted;
                Intrinsics.checkExpressionValueIsNotNull(button3, "binding.deleted");
                button3.setTypeface(enable ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                Button button4 = getBinding().deleted;
                Intrinsics.checkExpressionValueIsNotNull(button4, "binding.deleted");
                Locale locale = Locale.getDefault();
                String format = HistoryFragment.this.getString(R.string.delete_count);
                Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.delete_count)");
                // With nothing checked the argument is an empty string, so the formatted delete
                // label shows no count.
                Object[] objArr = new Object[]{enable ? Integer.valueOf(checkCount) : ""};
                button4.setText(String.format(locale, format, objArr));
            }
        });
        ObserveExtensionsKt.observe(getSearchingViewModel().getClickDelete(), lifecycleOwner, new Function1() {
            @Override
            public Object invoke(Object value) {
                onClickDelete((Unit) value);
                return Unit.INSTANCE;
            }

            public final void onClickDelete(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                LogExtensionKt.sendLogForm(LogExtensionKt.toLogForm(TuplesKt.to(buildScreenPath(), "tap_deletebtn")));
                // When every row is checked, deletion goes through the confirmation dialog and
                // deleteAll; otherwise only the checked places are passed to delete.
                if (getAdapter().isAllChecked()) {
                    HistoryFragment.this.showConfirm();
                } else {
                    SearchingViewModel searchingViewModel = getSearchingViewModel();
                    Collection<PlaceModel> values = getAdapter().getChecks().values();
                    Intrinsics.checkExpressionValueIsNotNull(values, "adapter.checks.values");
                    searchingViewModel.delete(values);
                }
            }
        });
        ObserveExtensionsKt.observe(getSearchingViewModel().getDeleteResult(), lifecycleOwner, new Function1() {
            @Override
            public Object invoke(Object value) {
                onDeleteResult((Result) value);
                return Unit.INSTANCE;
            }

            public final void onDeleteResult(Result<? extends List<PlaceModel>> result) {
                Intrinsics.checkParameterIsNotNull(result, "result");
                // The list from getOrNull is removed from the rows by placeId, and a null leaves
                // the rows unchanged.
                getAdapter().filterItems(ResultKt.getOrNull(result));
            }
        });
    }

    private final void observeData() {
        ObserveExtensionsKt.observe(getSearchingViewModel().getHistoryPlaces(), getViewLifecycleOwner(), new Function1() {
            @Override
            public Object invoke(Object value) {
                onHistoryPlaces((List) value);
                return Unit.INSTANCE;
            }

            public final void onHistoryPlaces(List<PlaceModel> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Each emitted list replaces the adapter's rows; the check map is not reset here.
                getAdapter().setItems(it);
            }
        });
    }

    /**
     * 즐겨찾기 전체 삭제 전 팝업을 호출한다.
     */
    private final void showConfirm() {
        LogExtensionKt.sendLog("/popup/delete_all");
        // After the first build the same dialog is only shown again.
        if (deleteConfirm != null) {
            CommonAlertDialog commonAlertDialog = deleteConfirm;
            if (commonAlertDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deleteConfirm");
            }
            commonAlertDialog.show();
            return;
        }
        CommonAlertDialog.Companion companion = CommonAlertDialog.Companion;
        FragmentActivity activity = getActivity();
        // With no attached activity no dialog is built and the request ends with nothing shown.
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
            // The dialog is built and shown in one chain, and the returned dialog is kept for
            // reuse and for dismissal in onDestroy.
            deleteConfirm = companion.builder(activity)
                    .setMessage(R.string.confirm_delete_all_favorite_history)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int n) {
                            LogExtensionKt.sendLogForm(LogExtensionKt.toLogForm(TuplesKt.to("/popup/delete_all", "tap_confirm")));
                            // Yes logs the confirm and asks the view model to delete every entry;
                            // the adapter is not changed here, only through the observers.
                            getSearchingViewModel().deleteAll();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int n) {
                            // No only logs the cancel; the checks stay as they were.
                            LogExtensionKt.sendLogForm(LogExtensionKt.toLogForm(TuplesKt.to("/popup/delete_all", "tap_cancel")));
                        }
                    })
                    .show();
        }
    }

    public void clearCache() {
        HashMap map = cache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
