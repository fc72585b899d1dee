/*
 * Shows the side menu: a list of menu entries and a footer whose tip image and text rotate while
 * the drawer-open event is true. The fragment takes MenuViewModel from the host activity's store,
 * binds it to the layout and fills a RecyclerView through MenuAdapter. observeViewModel connects
 * the view model's LiveData to inner observers and to shared click handlers, all tied to the view
 * lifecycle, and row clicks go back to the view model through selectMenuItem. The footer Rx
 * subscription starts on a true drawer-open value and is disposed on false and in onDestroyView.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentMenuBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderMenuItemBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.MenuViewModel;
import com.skt.tmaptaxi.base.extension.ObserveExtensionsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MenuViewFragment
        extends Fragment
{
    /**
     * Footer rotation subscription; null until the first true drawer-open value, then replaced on
     * each later start.
     */
    private Disposable footerDisposable;

    /**
     * Built once per fragment instance on first use and reused by every later onCreateView.
     */
    private final Lazy binding$delegate = LazyKt.lazy(new MenuViewFragment.BindingInitializer());
    /**
     * Scoped to the activity's ViewModelStore and default factory, so the instance is shared with
     * the activity and outlives this fragment; first access must happen while attached, because
     * both providers call requireActivity.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt
            .createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MenuViewModel.class),
                    new ActivityViewModelStoreProvider(this),
                    new ActivityViewModelFactoryProvider(this));
    private final Lazy menuAdapter$delegate = LazyKt.lazy(new MenuViewFragment.MenuAdapterInitializer());
    /**
     * defaultValueStringIds and tipImageResIds are parallel three-element arrays, both indexed by
     * the rotation tick modulo 3.
     */
    private final int[] defaultValueStringIds;
    private final int[] tipImageResIds;
    private HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
        // The view lifecycle owner stops binding updates when the view is destroyed, even if the
        // fragment instance lives on.
        getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
        RecyclerView menuViewItems = getBinding().menuViewItems;
        menuViewItems.setLayoutManager(new LinearLayoutManager(menuViewItems.getContext()));
        menuViewItems.setAdapter(getMenuAdapter());
        // Null removes RecyclerView's default item animations, so list updates apply at once.
        menuViewItems.setItemAnimator((RecyclerView.ItemAnimator) null);

        observeViewModel();
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Disposable disposable = footerDisposable;

        if (disposable != null) {
            // Stops the interval so that no later tick touches the binding after the view is gone.
            disposable.dispose();
        }

        clearViewCache();
    }

    /**
     * Registers seven observers against the view lifecycle owner: the three Unit click events go
     * to shared stateless handlers, the others to inner observers that reach the adapter, the
     * footer and the view model.
     */
    private void observeViewModel() {
        ObserveExtensionsKt.observe(getViewModel().getUserInfoMenu(),
                getViewLifecycleOwner(),
                new MenuViewFragment.UserInfoObserver());
        ObserveExtensionsKt.observe(getViewModel().getMenuItemsLive(),
                getViewLifecycleOwner(),
                new MenuViewFragment.MenuItemsObserver());
        ObserveExtensionsKt.observe(getViewModel().getDrawerOpenEventLive(),
                getViewLifecycleOwner(),
                new MenuViewFragment.LoginFlagObserver());
        ObserveExtensionsKt.observe(getViewModel().getAppPayRegisterEventLive(),
                getViewLifecycleOwner(),
                AppPayRegisterClickHandler.INSTANCE);
        ObserveExtensionsKt.observe(getViewModel().getBizTaxiEventLive(),
                getViewLifecycleOwner(),
                TidClickHandler.INSTANCE);
        ObserveExtensionsKt.observe(getViewModel().getAppPayManageEventLive(),
                getViewLifecycleOwner(),
                MyInfoClickHandler.INSTANCE);
        ObserveExtensionsKt.observe(getViewModel().getMenuItemClickEventLive(),
                getViewLifecycleOwner(),
                MenuItemSelectionHandler.INSTANCE);
    }

    // Cycles the footer tip image and text every 5 seconds
    private void startFooterRotation() {
        // interval emits 0, 1, 2, ... starting 5 s after subscription, off the main thread;
        // observeOn moves each tick to the main thread before views are touched.
        footerDisposable =
                io.reactivex.Observable.interval(5L, TimeUnit.SECONDS).hide().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long tick) {
                        // Ticks 0, 1, 2, 3 arrive at 5, 10, 15 and 20 s and give indexes 0, 1, 2,
                        // 0, so the first change comes 5 s after the start and the modulus must
                        // equal the array length.
                        int index = (int) (tick % (long) 3);
                        MenuViewFragment.this.getBinding().footerTipImage
                                .setImageResource(tipImageResIds[index]);
                        getBinding().footerTipText
                                .setText(defaultValueStringIds[index]);
                    }
                }, FooterRotationErrorHandler.INSTANCE);
    }

    /**
     * Each getter forces its lazy on the first call; later calls return the same object.
     */
    private FragmentMenuBinding getBinding() {
        Lazy delegate = binding$delegate;
        return (FragmentMenuBinding) delegate.getValue();
    }

    private MenuViewModel getViewModel() {
        Lazy delegate = viewModel$delegate;
        return (MenuViewModel) delegate.getValue();
    }

    private MenuViewFragment.MenuAdapter getMenuAdapter() {
        Lazy delegate = menuAdapter$delegate;
        return (MenuViewFragment.MenuAdapter) delegate.getValue();
    }

    /**
     * Empties the view cache if it was ever allocated; onDestroyView calls this so the cache holds
     * nothing from the destroyed layout.
     */
    public void clearViewCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * A recycled row gets bind again for its new item, so bind resets both the click listener and
     * the border visibility rather than leaving the earlier item's values.
     */
    public static final class MenuItemHolder
            extends RecyclerView.ViewHolder {
        private final HolderMenuItemBinding holderBinding;

        public final void bind(final MenuItemModel item, final MenuViewModel parentViewModel) {
            holderBinding.setItem(item);
            holderBinding.getRoot().setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    // The row only reports the item to the view model and opens no screen itself.
                    parentViewModel.selectMenuItem(item);
                }
            });
            View border = holderBinding.border;
            boolean isCoupon = item instanceof MenuItemModel.MyCoupon;
            int visibility;
            // 0 is View.VISIBLE and 8 is View.GONE: only the coupon row shows its border, and
            // other rows reserve no space for it.
            if (isCoupon) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            border.setVisibility(visibility);
        }

        public MenuItemHolder(HolderMenuItemBinding holderBinding) {
            super(holderBinding.getRoot());
            this.holderBinding = holderBinding;
        }
    }

    /**
     * Keeps its own copy of the items; item ids are stable and come from each item's title
     * resource, so two items with the same title resource would share an id.
     */
    public static final class MenuAdapter
            extends RecyclerView.Adapter<MenuViewFragment.MenuItemHolder> {
        private final MenuViewModel viewModel;
        private final List<MenuItemModel> items = new ArrayList();

        @Override
        public MenuViewFragment.MenuItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.holder_menu_item, parent, false);
            HolderMenuItemBinding binding = (HolderMenuItemBinding) inflated;
            return new MenuViewFragment.MenuItemHolder(binding);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return (long) items.get(position).getTitleRes();
        }

        @Override
        public void onBindViewHolder(MenuViewFragment.MenuItemHolder holder, int position) {
            holder.bind(items.get(position), viewModel);
        }

        public final void setItems(List<? extends MenuItemModel> mutableItems) {
            items.clear();
            // Copying means later changes to the caller's list do not reach the adapter until
            // setItems runs again; an empty list clears the menu.
            items.addAll(mutableItems);
            notifyDataSetChanged();
        }

        public MenuAdapter(MenuViewModel viewModel) {
            super();
            this.viewModel = viewModel;
            // setHasStableIds throws IllegalStateException once the adapter has observers, so it
            // must run here, before setAdapter in onCreateView.
            setHasStableIds(true);
        }
    }

    public MenuViewFragment() {
        super();
        // Order matters: index i pairs tip string i with tip image i during the rotation.
        int[] resIds = new int[]{R.string.menu_default_value_1, R.string.menu_default_value_2, R.string.menu_default_value_3};
        defaultValueStringIds = resIds;
        resIds = new int[]{R.drawable.img_gnb_tip_1, R.drawable.img_gnb_tip_2, R.drawable.img_gnb_tip_3};
        tipImageResIds = resIds;
    }

    /**
     * Handles the drawer-open event: true starts the footer rotation and logs a page view, false
     * disposes the rotation.
     */
    public final class LoginFlagObserver
            extends Lambda
            implements Function1 {

        @Override
        public Unit invoke(Object value) {
            this.onLoginFlagChanged((Boolean) value);
            return Unit.INSTANCE;
        }

        public final void onLoginFlagChanged(boolean it) {
            Disposable disposable;
            if (it) {
                startFooterRotation();
                String page;
                // Page choice: areEqual with true treats null as false. With no app parameter the
                // page is "/menu_notid"; with one, a visible login prompt gives
                // "/menu_tid_noapppay" and otherwise "/menu_tid_apppay".
                if (Intrinsics.areEqual(getViewModel().getAppParameterExistsLive().getValue(),
                        true)) {
                    page = Intrinsics.areEqual(getViewModel().getLoginPromptVisible().getValue(),
                            true) ?
                            "/menu_tid_noapppay" :
                            "/menu_tid_apppay";
                } else {
                    page = "/menu_notid";
                }

                AnalyticsTool.trackPage(page);
            } else {
                disposable = footerDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }

        LoginFlagObserver() {
            super(1);
        }
    }

    public final class MenuItemsObserver
            extends Lambda
            implements Function1 {

        @Override
        public Unit invoke(Object value) {
            this.onMenuItemsChanged((List) value);
            return Unit.INSTANCE;
        }

        public final void onMenuItemsChanged(List<? extends MenuItemModel> it) {
            getMenuAdapter().setItems(it);
        }

        MenuItemsObserver() {
            super(1);
        }
    }

    public final class UserInfoObserver
            extends Lambda
            implements Function1 {

        @Override
        public Unit invoke(Object value) {
            this.onUserInfoChanged((IUserInfoMenuModel) value);
            return Unit.INSTANCE;
        }

        /**
         * The new user info value is not read; any change just asks the view model to refresh.
         */
        public final void onUserInfoChanged(IUserInfoMenuModel it) {
            getViewModel().refresh();
        }

        UserInfoObserver() {
            super(1);
        }
    }

    final class MenuAdapterInitializer
            extends Lambda<MenuViewFragment.MenuAdapter>
            implements Function0<MenuViewFragment.MenuAdapter> {

        @Override
        public MenuViewFragment.MenuAdapter invoke() {
            return this.createAdapter();
        }

        public final MenuViewFragment.MenuAdapter createAdapter() {
            // Reading the view model here hands the adapter the activity-scoped instance that the
            // rows report clicks to.
            return new MenuViewFragment.MenuAdapter(getViewModel());
        }

        MenuAdapterInitializer() {
            super(0);
        }
    }

    final class BindingInitializer
            extends Lambda<FragmentMenuBinding>
            implements Function0<FragmentMenuBinding> {

        @Override
        public FragmentMenuBinding invoke() {
            return this.createBinding();
        }

        public final FragmentMenuBinding createBinding() {
            // Inflated with no parent and not attached; onCreateView returns its root as the
            // fragment's view.
            FragmentMenuBinding binding = FragmentMenuBinding
                    .inflate(getLayoutInflater(), (ViewGroup) null, false);
            return binding;
        }

        BindingInitializer() {
            super(0);
        }
    }
}
