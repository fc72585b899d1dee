/*
 * Fragment for business taxi registration. It inflates a data-bound layout, lists terms in a
 * RecyclerView, and wires focus, click and check events to a screen-level view model. All state
 * sits in lazy delegates set up in the constructor, and onCreateView is the first place they are
 * read. observeViewModel then subscribes nested observer classes to the view model's LiveData.
 * Those observers refill the adapter, forward finish and success to a second view model, open term
 * details, log analytics events and show server errors in a dialog.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.ActivityViewModelFactoryProvider;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.ActivityViewModelStoreProvider;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizTaxiRegisterBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizRegisterTermBinding;
import com.skplanet.tmaptaxi.android.passenger.transport.api.ServerException;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.BizTaxiViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.data.BizTermInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;

import com.skt.tmaptaxi.base.extension.ObserveExtensionsKt;
import com.skt.tmaptaxi.base.extension.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BizTaxiRegisterFragment
  extends Fragment
{
  /**
   * Resolves to the BizTaxiViewModel through store and factory providers built from this fragment,
   * separate from the screen's own viewModel.
   */
  private final Lazy activityViewModel$delegate;
  private final Lazy adapter$delegate;
  /**
   * Inflated once, on first read, and kept for the fragment's lifetime, so every onCreateView
   * returns the same root view.
   */
  private final Lazy binding$delegate;
  private HashMap viewCache;
  /**
   * Resolves to the BizTaxiRegisterViewModel held in this fragment's own store.
   */
  private final Lazy viewModel$delegate;
  
  /**
   * Only builds lazy delegates; nothing is created until a getter runs, so construction needs no
   * attached activity or view.
   */
  public BizTaxiRegisterFragment()
  {
    this.binding$delegate = LazyKt.lazy(new BindingInitializer());
    // A null factory producer makes the viewModel lazy fall back to the fragment's default
    // factory.
    Object factoryProducer = (Function0)null;
    this.activityViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BizTaxiViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
    // OwnerProvider returns this fragment, so ViewModelStoreProvider hands back the fragment's own
    // store and BizTaxiRegisterViewModel lives as long as the fragment.
    Object ownerProducer = new OwnerProvider(this);
    this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BizTaxiRegisterViewModel.class), new ViewModelStoreProvider((Function0)ownerProducer), (Function0)factoryProducer);
    // The adapter lazy reads viewModel when first resolved, so the adapter and every row holder
    // share one view model instance.
    this.adapter$delegate = LazyKt.lazy(new AdapterInitializer());
  }
  
  /**
   * Static accessors let the nested observer and initializer classes reach the private getters and
   * showErrorDialog.
   */
  public static final BizTaxiViewModel access$getActivityViewModel$p(BizTaxiRegisterFragment paramBizTaxiRegisterFragment)
  {
    return paramBizTaxiRegisterFragment.getActivityViewModel();
  }
  
  public static final TermsAdapter access$getAdapter$p(BizTaxiRegisterFragment paramBizTaxiRegisterFragment)
  {
    return paramBizTaxiRegisterFragment.getAdapter();
  }
  
  public static final BizTaxiRegisterViewModel access$getViewModel$p(BizTaxiRegisterFragment paramBizTaxiRegisterFragment)
  {
    return paramBizTaxiRegisterFragment.getViewModel();
  }
  
  public static final void access$showError(BizTaxiRegisterFragment paramBizTaxiRegisterFragment, Throwable paramThrowable)
  {
    paramBizTaxiRegisterFragment.showErrorDialog(paramThrowable);
  }
  
  private final FragmentBizTaxiRegisterBinding getBinding()
  {
    return (FragmentBizTaxiRegisterBinding)this.binding$delegate.getValue();
  }
  
  private final TermsAdapter getAdapter()
  {
    return (TermsAdapter)this.adapter$delegate.getValue();
  }
  
  private final BizTaxiViewModel getActivityViewModel()
  {
    return (BizTaxiViewModel)this.activityViewModel$delegate.getValue();
  }
  
  private final BizTaxiRegisterViewModel getViewModel()
  {
    return (BizTaxiRegisterViewModel)this.viewModel$delegate.getValue();
  }
  
  /**
   * Subscribes six LiveData streams with the view lifecycle owner, so observers stop when the view
   * is destroyed and are added again on the next onCreateView. Terms refill the adapter and
   * refresh finishes through the other view model. Term checks and detail requests go to stateless
   * singletons, while register results and errors go to their own observers.
   */
  private final void observeViewModel()
  {
    Object liveData = getViewModel().getTerms();
    Object owner = getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
    ObserveExtensionsKt.observe((LiveData)liveData, (LifecycleOwner)owner, new TermsObserver());
    liveData = getViewModel().getRefresh();
    owner = getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
    ObserveExtensionsKt.observe((LiveData)liveData, (LifecycleOwner)owner, new FinishObserver());
    liveData = getViewModel().getTermChecked();
    owner = getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
    liveData = (LiveData)liveData;
    ObserveExtensionsKt.observe((LiveData)liveData, (LifecycleOwner)owner, TermTapTracker.INSTANCE);
    liveData = getViewModel().getTermDetail();
    owner = getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
    liveData = (LiveData)liveData;
    ObserveExtensionsKt.observe((LiveData)liveData, (LifecycleOwner)owner, TermDetailOpener.INSTANCE);
    liveData = getViewModel().getEmployeeCheck();
    owner = getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
    ObserveExtensionsKt.observe((LiveData)liveData, (LifecycleOwner)owner, new RegisterResultObserver());
    liveData = getViewModel().getError();
    owner = getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
    ObserveExtensionsKt.observe((LiveData)liveData, (LifecycleOwner)owner, new ErrorObserver());
  }
  
  /**
   * Only a ServerException produces a dialog; any other Throwable, or a missing activity, returns
   * without doing anything. The dialog shows the server message, and both the page view and the
   * confirm tap are tracked under a path ending in the server error code.
   */
  private final void showErrorDialog(Throwable paramThrowable)
  {
    // Narrows to ServerException by turning other types into null, so the null check below skips
    // them.
    if (!(paramThrowable instanceof ServerException)) {
      paramThrowable = null;
    }
    ServerException localServerException = (ServerException)paramThrowable;
    if (localServerException != null)
    {
      CommonAlertDialog.Companion localCompanion = CommonAlertDialog.Companion;
      FragmentActivity localFragmentActivity = getActivity();
      if (localFragmentActivity != null)
      {
        Intrinsics.checkExpressionValueIsNotNull(localFragmentActivity, "activity ?: return");
        localCompanion.builder(localFragmentActivity).setMessage(localServerException.getMessage()).setPositiveButton(R.string.ok, new ErrorConfirmListener(localServerException)).show();
        AnalyticsTool.trackPage("/popup/bizregister/error_" + localServerException.getErrorCode());
      }
    }
  }
  
  /**
   * Clears the cached views if a cache exists; a null cache is left as it is.
   */
  public void _$_clearFindViewByIdCache()
  {
    HashMap localHashMap = this.viewCache;
    if (localHashMap != null) {
      localHashMap.clear();
    }
  }
  
  /**
   * Order matters here. The view model and lifecycle owner go on the binding before observers
   * attach, and the adapter is set before any terms arrive. The employee number field gets focus
   * before the keyboard is shown. The returned root was inflated without the container, so the
   * container argument plays no part.
   */
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Intrinsics.checkParameterIsNotNull(paramLayoutInflater, "inflater");
    getBinding().setViewModel(getViewModel());
    getBinding().setLifecycleOwner(getViewLifecycleOwner());
    RecyclerView localRecyclerView = getBinding().termsList;
    Intrinsics.checkExpressionValueIsNotNull(localRecyclerView, "binding.termsList");
    localRecyclerView.setAdapter(getAdapter());
    getBinding().employeeNumber.requestFocus();
    EditText localEditText = getBinding().employeeNumber;
    Intrinsics.checkExpressionValueIsNotNull(localEditText, "binding.employeeNumber");
    // show the keyboard shortly after the employee number field takes focus
    localEditText.postDelayed(new Runnable()
    {
      public final void run()
      {
        // The activity is read when the runnable runs, 100 ms later, not when it is posted.
        ViewExtensionsKt.showKeyboard(BizTaxiRegisterFragment.this.getActivity());
      }
    }, 100L);
    // These focus listeners only log analytics when a field gains focus and change nothing in the
    // form.
    getBinding().employeeNumber.setOnFocusChangeListener(EmployeeFocusListener.INSTANCE);
    getBinding().registerCode.setOnFocusChangeListener(RegisterCodeFocusListener.INSTANCE);
    observeViewModel();
    AnalyticsTool.trackPage("/menu/myinfo/bizregister");
    return getBinding().getRoot();
  }
  
  @Override
  public void onDestroyView()
  {
    // Calls super first, then drops cached views tied to the destroyed view.
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }
  
  private final class AdapterInitializer
    extends Lambda
    implements Function0
  {
    public AdapterInitializer()
    {
      super(0);
    }
    
    @Override
    public Object invoke()
    {
      return createAdapter();
    }
    
    public final BizTaxiRegisterFragment.TermsAdapter createAdapter()
    {
      // Passes the screen view model so each term row can report taps and checks to it.
      return new BizTaxiRegisterFragment.TermsAdapter(BizTaxiRegisterFragment.access$getViewModel$p(BizTaxiRegisterFragment.this));
    }
  }
  
  private final class BindingInitializer
    extends Lambda
    implements Function0
  {
    public BindingInitializer()
    {
      super(0);
    }
    
    @Override
    public Object invoke()
    {
      return createBinding();
    }
    
    public final FragmentBizTaxiRegisterBinding createBinding()
    {
      // Inflates with no parent and without attaching, because the fragment framework adds the
      // returned root to its container itself.
      FragmentBizTaxiRegisterBinding localFragmentBizTaxiRegisterBinding = FragmentBizTaxiRegisterBinding.inflate(BizTaxiRegisterFragment.this.getLayoutInflater(), null, false);
      Intrinsics.checkExpressionValueIsNotNull(localFragmentBizTaxiRegisterBinding, "FragmentBizTaxiRegisterB…outInflater, null, false)");
      return localFragmentBizTaxiRegisterBinding;
    }
  }
  
  /**
   * Holds one term row's binding so rebinding reuses the inflated views.
   */
  public static final class TermViewHolder
    extends RecyclerView.ViewHolder
  {
    private final HolderBizRegisterTermBinding binding;
    
    public TermViewHolder(HolderBizRegisterTermBinding paramHolderBizRegisterTermBinding)
    {
      super(paramHolderBizRegisterTermBinding.getRoot());
      this.binding = paramHolderBizRegisterTermBinding;
    }
    
    /**
     * Listeners are replaced on every bind, so a recycled row reports taps and checks for the term
     * it now shows rather than a previous one. executePendingBindings applies the new term at once
     * instead of on the next frame, so a reused row does not briefly show stale data.
     */
    public final void bind(BizTaxiRegisterViewModel paramBizTaxiRegisterViewModel, BizTermInfo paramBizTermInfo)
    {
      Intrinsics.checkParameterIsNotNull(paramBizTaxiRegisterViewModel, "viewModel");
      Intrinsics.checkParameterIsNotNull(paramBizTermInfo, "data");
      this.binding.setTerm(paramBizTermInfo);
      this.binding.arrowImage.setOnClickListener(new TermClickListener(paramBizTaxiRegisterViewModel, paramBizTermInfo));
      this.binding.agreementCheckBox.setOnCheckedChangeListener(new TermCheckedListener(paramBizTaxiRegisterViewModel, paramBizTermInfo));
      this.binding.executePendingBindings();
    }
  }
  
  /**
   * Keeps its own copy of the terms and ignores the view type, since only one row layout is used.
   */
  public static final class TermsAdapter
    extends RecyclerView.Adapter
  {
    /**
     * Owned by the adapter; setTerms replaces its contents rather than keeping a reference to the
     * caller's list.
     */
    private final List<BizTermInfo> terms = new ArrayList();
    private final BizTaxiRegisterViewModel viewModel;
    
    public TermsAdapter(BizTaxiRegisterViewModel paramBizTaxiRegisterViewModel)
    {
      this.viewModel = paramBizTaxiRegisterViewModel;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      return createTermViewHolder(paramViewGroup, paramInt);
    }
    
    public TermViewHolder createTermViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      Intrinsics.checkParameterIsNotNull(paramViewGroup, "parent");
      // Inflates with the parent for layout params but without attaching, because RecyclerView
      // attaches rows itself.
      ViewDataBinding localViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(paramViewGroup.getContext()), R.layout.holder_biz_register_term, paramViewGroup, false);
      Intrinsics.checkExpressionValueIsNotNull(localViewDataBinding, "DataBindingUtil.inflate(\u2026                   false)");
      return new TermViewHolder((HolderBizRegisterTermBinding)localViewDataBinding);
    }
    
    @Override
    public int getItemCount()
    {
      return this.terms.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
      // The cast holds because createTermViewHolder only ever produces TermViewHolder.
      bindTerm((TermViewHolder)paramViewHolder, paramInt);
    }
    
    public void bindTerm(TermViewHolder paramTermViewHolder, int paramInt)
    {
      Intrinsics.checkParameterIsNotNull(paramTermViewHolder, "holder");
      // The position must lie within 0 to size minus 1, otherwise get throws
      // IndexOutOfBoundsException.
      paramTermViewHolder.bind(this.viewModel, this.terms.get(paramInt));
    }
    
    /**
     * Clear followed by addAll copies the incoming list, so later changes to the caller's list do
     * not reach the adapter, and an empty list yields zero rows. notifyDataSetChanged rebinds
     * every visible row because no diff is computed.
     */
    public final void setTerms(List<BizTermInfo> paramList)
    {
      Intrinsics.checkParameterIsNotNull(paramList, "terms");
      this.terms.clear();
      this.terms.addAll(paramList);
      notifyDataSetChanged();
    }
  }
  
  /**
   * Pushes each new terms list into the adapter.
   */
  private final class TermsObserver
    extends Lambda
    implements Function1
  {
    public TermsObserver()
    {
      super(1);
    }
    
    @Override
    public Object invoke(Object paramObject)
    {
      onTermsChanged((List)paramObject);
      return Unit.INSTANCE;
    }
    
    public final void onTermsChanged(List<BizTermInfo> paramList)
    {
      Intrinsics.checkParameterIsNotNull(paramList, "it");
      BizTaxiRegisterFragment.access$getAdapter$p(BizTaxiRegisterFragment.this).setTerms(paramList);
    }
  }
  
  /**
   * Each Unit emitted on the refresh stream asks the other view model to finish.
   */
  private final class FinishObserver
    extends Lambda
    implements Function1
  {
    public FinishObserver()
    {
      super(1);
    }
    
    @Override
    public Object invoke(Object paramObject)
    {
      onFinish((Unit)paramObject);
      return Unit.INSTANCE;
    }
    
    public final void onFinish(Unit paramUnit)
    {
      Intrinsics.checkParameterIsNotNull(paramUnit, "it");
      BizTaxiRegisterFragment.access$getActivityViewModel$p(BizTaxiRegisterFragment.this).requestFinish();
    }
  }
  
  private final class RegisterResultObserver
    extends Lambda
    implements Function1
  {
    public RegisterResultObserver()
    {
      super(1);
    }
    
    @Override
    public Object invoke(Object paramObject)
    {
      onRegisterResult((Pair)paramObject);
      return Unit.INSTANCE;
    }
    
    /**
     * The pair holds the success flag and the employee number. Info is shown only on success, but
     * the register tap event is logged either way.
     */
    public final void onRegisterResult(Pair<Boolean, String> paramPair)
    {
      Intrinsics.checkParameterIsNotNull(paramPair, "<name for destructuring parameter 0>");
      boolean success = paramPair.component1().booleanValue();
      String employeeNumber = paramPair.component2();
      if (success) {
        BizTaxiRegisterFragment.access$getActivityViewModel$p(BizTaxiRegisterFragment.this).showInfo(employeeNumber);
      }
      AnalyticsTool.trackEvent("/menu/myinfo/bizregister", "tap_registerbtn");
    }
  }
  
  /**
   * Routes every emitted error to showErrorDialog, which ignores errors that are not
   * ServerException.
   */
  private final class ErrorObserver
    extends Lambda
    implements Function1
  {
    public ErrorObserver()
    {
      super(1);
    }
    
    @Override
    public Object invoke(Object paramObject)
    {
      onError((Throwable)paramObject);
      return Unit.INSTANCE;
    }
    
    public final void onError(Throwable paramThrowable)
    {
      Intrinsics.checkParameterIsNotNull(paramThrowable, "it");
      BizTaxiRegisterFragment.access$showError(BizTaxiRegisterFragment.this, paramThrowable);
    }
  }
}
