/*
 * Shows search results in a list backed by ResultAdapter, using navigation and result view models
 * taken from the host activity's store. onCreateView wires the binding, the scroll listener and
 * the adapter, then observes two streams. Search results are highlighted against the typed text,
 * flattened into main rows each followed by its sub rows, and then either appended or swapped in.
 * Error messages empty the list and show their text. Fresh result sets also send a page log or a
 * sort-tap log, and logKey keeps the last page id so onResume can resend it until onStop clears
 * it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.ActivityViewModelFactoryProvider;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.ActivityViewModelStoreProvider;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchResultBinding;
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PoiModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel.MainPoi;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel.SubPoi;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SortingType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.ResultViewModel;
import com.skt.tmaptaxi.base.architecture.optional.ResultObserver;
import com.skt.tmaptaxi.base.data.log.LogForm;
import com.skt.tmaptaxi.base.extension.ObserveExtensionsKt;
import com.skt.tmaptaxi.base.extension.TextHighlightKt;
import com.skt.tmaptaxi.base.ui.widget.paging.MultiPageLoader;
import com.skt.tmaptaxi.base.ui.widget.paging.PageScrollListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ResultFragment extends CommonUseCaseFragment {

    private HashMap viewCache;
    private final Lazy binding$delegate;
    private final Lazy navigationModel$delegate;
    private final Lazy resultModel$delegate;
    private final Lazy adapter$delegate;
    private String logKey;

    /**
     * Maps the search target to a page path and appends a suffix based on whether the adapter is
     * currently empty. For example, Destination with no rows gives "/search/destination/noresult",
     * and any other target returns null. Because the suffix reads the adapter, callers must update
     * the adapter first.
     */
    private final String getPageId() {
        SearchType where = this.getNavigationViewModel().getWhere().getValue();
        return Intrinsics.areEqual(where, SearchType.Origin.INSTANCE) ? "/search/origin" + this.getResultSuffix()
                : Intrinsics.areEqual(where, SearchType.Destination.INSTANCE) ? "/search/destination" + this.getResultSuffix()
                : Intrinsics.areEqual(where, SearchType.Favorite.INSTANCE) ? "/myplace_search" + this.getResultSuffix() : null;
    }

    private final String getResultSuffix() {
        return this.getAdapter().isEmpty() ? "/noresult" : "/result";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.setupBindings();
        this.setupList();
        this.observeData();
        return this.getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // logKey holds the page id of the last fresh result set. It is null until the first one
        // arrives or after onStop().
        String pendingLogKey = this.logKey;
        // Between onStop and the next fresh result the key is null, so resuming after a stop sends
        // nothing here; the page log is sent when results arrive instead.
        if (pendingLogKey != null) {
            LogExtensionKt.sendLog(pendingLogKey);
        }

    }

    @Override
    public void onStop() {
        // Resetting logKey makes the next fresh result count as a first view, which sends a page
        // log rather than a sort-tap log. The adapter and the empty text are cleared so old
        // results are not shown when the fragment returns.
        super.onStop();
        this.logKey = (String)null;
        this.getAdapter().clear();
        TextView emptyView = this.getBinding().emptyText;
        Intrinsics.checkNotNullExpressionValue(emptyView, "binding.empty");
        emptyView.setVisibility(View.GONE);
    }

    private final void setupBindings() {
        // The view lifecycle owner lets layout expressions observe LiveData only while the view
        // exists. The view model is registered on the fragment's own lifecycle rather than the
        // view's, so it keeps receiving events across view recreation.
        this.getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
        ResultViewModel viewModel = this.getResultViewModel();
        this.getBinding().setResultViewModel(viewModel);
        this.getLifecycle().addObserver(viewModel);
    }

    private final void setupList() {
        // Removing the old listeners first keeps a second onCreateView from stacking another
        // PageScrollListener on the same list.
        this.getBinding().resultList.clearOnScrollListeners();
        this.getBinding().resultList.addOnScrollListener(new PageScrollListener(this.getResultViewModel()));
        RecyclerView list = this.getBinding().resultList;
        Intrinsics.checkNotNullExpressionValue(list, "binding.list");
        list.setAdapter(this.getAdapter());
    }

    private final void observeData() {
        // Results arrive as a pair: the main POIs and a flag telling whether they extend the
        // current list. Success, failure and empty each get their own handler.
        ObserveExtensionsKt.observeResult(this.getResultViewModel().getSearchResults(), this.getViewLifecycleOwner(), new Function1() {

            @Override
            public Object invoke(Object value) {
                this.handle((ResultObserver) value);
                return Unit.INSTANCE;
            }

            public final void handle(ResultObserver<Pair<List<MainPoi>, Boolean>> $receiver) {
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                $receiver.setOnSuccess(new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.handle((Pair) value);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Pair pair) {
                        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                        List mainList = (List)pair.component1();
                        boolean isLoadMore = ((Boolean)pair.component2()).booleanValue();
                        List orderedResults = new ArrayList();
                        // A null typed text falls back to an empty string, so highlight always
                        // receives a string.
                        String typedText = ResultFragment.this.getNavigationViewModel().getTypedText().getValue();
                        if (typedText == null) {
                            typedText = "";
                        }

                        Intrinsics.checkNotNullExpressionValue(typedText, "navigation.typed.value ?: \"\"");
                        // Flattens each main POI followed by its subs, copying each one with its
                        // name highlighted in the primary color. For example, A with subs a1 and
                        // a2, plus B with no subs, gives [A, a1, a2, B]. toPoiModel relies on this
                        // order to find a sub's parent.
                        Iterator mainIterator = ((Iterable)mainList).iterator();

                        while(mainIterator.hasNext()) {
                            MainPoi main = (MainPoi)mainIterator.next();
                            MainPoi resultMain = MainPoi.copy$default(main, 0L, TextHighlightKt.highlight(main.getMainName(), typedText, R.color.primary), null, null, null, null, 0, 125, null);
                            Iterable subPois = main.getSubPois();
                            Collection highlightedSubs = new ArrayList(CollectionsKt.collectionSizeOrDefault(subPois, 10));
                            Iterator subIterator = subPois.iterator();

                            while(subIterator.hasNext()) {
                                Object item = subIterator.next();
                                SubPoi sub = (SubPoi)item;
                                highlightedSubs.add(SubPoi.copy$default(sub, 0L, TextHighlightKt.highlight(sub.getSubName(), typedText, R.color.primary), null, 0, 0, 29, null));
                            }

                            List resultSub = (List)highlightedSubs;
                            orderedResults.add(resultMain);
                            CollectionsKt.addAll(orderedResults, resultSub);
                        }

                        // A load-more page is appended below the existing rows. Otherwise the list
                        // stops, jumps to the top and has its contents replaced, so a new result
                        // set never keeps the old scroll offset.
                        if (isLoadMore) {
                            ResultFragment.this.getAdapter().appendItems(orderedResults);
                        } else {
                            ResultFragment.this.getBinding().resultList.stopScroll();
                            ResultFragment.this.getBinding().resultList.scrollToPosition(0);
                            // toList hands the adapter its own list, because replaceItems keeps
                            // whatever list it receives.
                            ResultFragment.this.getAdapter().replaceItems(CollectionsKt.toList(orderedResults));
                            ResultFragment fragment = ResultFragment.this;
                            // Read after replaceItems, so the suffix reflects whether the new set
                            // is empty.
                            String pageId = ResultFragment.this.getPageId();
                            // A null key means this is the first fresh set since start or since
                            // onStop, and it logs a page view. Any later non-append set is logged
                            // as a sort tap named after the current sorting, with the session id,
                            // the typed query and the total count.
                            if (ResultFragment.this.logKey == null) {
                                LogExtensionKt.sendLog(pageId);
                            } else {
                                String actionId;
                                if (Intrinsics.areEqual(ResultFragment.this.getResultViewModel().getSorting().getValue(), SortingType.Accuracy.INSTANCE)) {
                                    actionId = "sort_tap_accuracy";
                                } else {
                                    actionId = "sort_tap_distance";
                                }

                                LogForm logForm = LogExtensionKt.toLogForm(TuplesKt.to(ResultFragment.this.getPageId(), actionId)).setSearchSessionId(ResultFragment.this.getResultViewModel().getSessionId()).setUserInputQuery(ResultFragment.this.getNavigationViewModel().getTypedText().getValue()).setSearchTotalCount(String.valueOf(ResultFragment.this.getResultViewModel().getTotalCount()));
                                Intrinsics.checkNotNullExpressionValue(logForm, "(pageId to actionId).for…ult.totalSize.toString())");
                                LogExtensionKt.sendLogForm(logForm);
                            }

                            Unit unit = Unit.INSTANCE;
                            // Stored so that onResume can resend this page id.
                            fragment.logKey = pageId;
                            TextView emptyView = ResultFragment.this.getBinding().emptyText;
                            emptyView.setText(R.string.search_result_nothing);
                            // The empty text shows only when the new set has no rows; load-more
                            // pages leave it untouched.
                            emptyView.setVisibility(ResultFragment.this.getAdapter().isEmpty() ? View.VISIBLE : View.GONE);
                        }

                        // Runs after both the append and the replace paths.
                        ResultFragment.this.hideLoading();
                    }
                });
                $receiver.setOnFailure(new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.handle((Throwable) value);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Throwable it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Ends the fragment's loading state, then sets the adapter's search-active
                        // flag, which keeps the trailing loader hidden.
                        ResultFragment.this.hideLoading();
                        ResultFragment.this.getAdapter().showLoading();
                    }
                });
                $receiver.setOnEmpty(new Function0() {
                    @Override
                    public Object invoke() {
                        this.handle();
                        return Unit.INSTANCE;
                    }

                    public final void handle() {
                        // When a search is active, the adapter's flag is cleared and the loading
                        // row is rebound; otherwise the fragment's own showLoading runs.
                        if (ResultFragment.this.getResultViewModel().isSearchActive()) {
                            ResultFragment.this.getAdapter().hideLoading();
                        } else {
                            ResultFragment.this.showLoading();
                        }

                    }
                });
            }
        });
        ObserveExtensionsKt.observe(this.getResultViewModel().getErrorMessages(), this.getViewLifecycleOwner(), new Function1() {
            @Override
            public Object invoke(Object value) {
                this.handle((String) value);
                return Unit.INSTANCE;
            }

            public final void handle(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The message replaces the list: results are dropped, and the empty text shows the
                // error until the next fresh set or onStop.
                ResultFragment.this.getAdapter().clear();
                TextView emptyView = ResultFragment.this.getBinding().emptyText;
                emptyView.setText(it);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * For a sub row, the parent main row is read at position - (subIndex + 1): a sub at position 6
     * with subIndex 1 reads position 4. This relies on the main-then-subs order built in
     * observeData. The parent's PoiModel is copied, passing the name "parent name, space, own
     * name" and the source's coordinates. A main row gets an empty prefix and is copied from its
     * own model.
     */
    public final PoiModel toPoiModel(int position, ResultModel source) {
        Intrinsics.checkNotNullParameter(source, "source");
        ResultModel item = source;
        String parentName = "";
        if (source instanceof SubPoi) {
            item = this.getAdapter().getItem(position - (((SubPoi)source).getSubIndex() + 1));
            parentName = item.getPoi().getName() + " ";
        }

        return PoiModel.copy$default(item.getPoi(), 0L, parentName + source.getPoi().getName(), source.getPoi().getLatitude(), source.getPoi().getLongitude(), null, null, null, null, null, null, null, 2033, null);
    }

    /**
     * Each getter reads a lazy delegate, so the first call creates the value and later calls
     * return the same instance.
     */
    private final ResultViewModel getResultViewModel() {
        return (ResultViewModel)this.resultModel$delegate.getValue();
    }

    private final ResultAdapter getAdapter() {
        return (ResultAdapter)this.adapter$delegate.getValue();
    }

    private final FragmentSearchResultBinding getBinding() {
        return (FragmentSearchResultBinding)this.binding$delegate.getValue();
    }

    private final NavigationViewModel getNavigationViewModel() {
        return (NavigationViewModel)this.navigationModel$delegate.getValue();
    }

    /**
     * Only lambdas are stored here, and nothing is created until first use. Both view models come
     * from the host activity's store and default factory, so any other component asking that
     * activity for the same classes gets the same instances. The adapter is built once from them
     * and survives view recreation.
     */
    public ResultFragment() {
        super();
        this.binding$delegate = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return this.createBinding();
            }

            public final FragmentSearchResultBinding createBinding() {
                // Inflated with no parent, so the root has no layout params from a container until
                // it is attached.
                FragmentSearchResultBinding binding = FragmentSearchResultBinding.inflate(getLayoutInflater(), (ViewGroup)null, false);
                Intrinsics.checkNotNullExpressionValue(binding, "FragmentSearchResultBind…outInflater, null, false)");
                return binding;
            }
        });
        this.navigationModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NavigationViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
        this.resultModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ResultViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
        this.adapter$delegate = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return this.createAdapter();
            }

            public final ResultAdapter createAdapter() {
                return new ResultAdapter(getNavigationViewModel(), getResultViewModel());
            }
        });
    }

    // Clears the cached view lookups.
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
}
