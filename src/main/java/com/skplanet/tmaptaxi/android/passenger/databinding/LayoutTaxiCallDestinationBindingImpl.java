/*
 * Keeps the destination panel in step with a SceneDestinationViewModel. Two LiveData fields drive
 * it: myPoi picks a filled or a default drawable for each of the company and home icons, and
 * recentDestinations sets the list contents and switches between the list and an empty-state text.
 * Setting the model, a LiveData change and invalidateAll each set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits, recomputes only the affected values, and
 * adds higher bits to its local copy to record which branch it chose. Three clickable views call
 * back into the model by source id.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MyPoi;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MyPoiData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallBindingsKt;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDestinationViewModel;

import java.util.List;

public class LayoutTaxiCallDestinationBindingImpl extends LayoutTaxiCallDestinationBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the recent container and its title are looked up by id, in slots 7 and 8; slots 1
        // to 6 hold the views with bound values and slot 0 holds the root.
        sViewsWithIds.put(R.id.layer_recent, 7);
        sViewsWithIds.put(R.id.tv_recent_main, 8);
    }
    // views
    private final ConstraintLayout root;
    /**
     * Source ids are 1 for the search row, 2 for the company icon and 3 for the home icon; all
     * three route to _internalCallbackOnClick.
     */
    private final View.OnClickListener companyClickListener;
    private final View.OnClickListener homeClickListener;
    private final View.OnClickListener searchClickListener;

    public LayoutTaxiCallDestinationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutTaxiCallDestinationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves LiveData slot 0 for myPoi and slot 1 for recentDestinations.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (View) bindings[5]
            );
        // Only views with bound values have their tags cleared; recentLayer and recentTitle, which
        // are found by id, are skipped.
        this.companyIcon.setTag(null);
        this.homeIcon.setTag(null);
        this.searchLayout.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recentList.setTag(null);
        this.emptyText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        companyClickListener = new OnClickListener(this, 2);
        homeClickListener = new OnClickListener(this, 3);
        searchClickListener = new OnClickListener(this, 1);
        // This has to follow listener creation, because the first executeBindings pass attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to both masks, 0xd and 0xe, and is the only bit that attaches
                // listeners, so a full invalidation refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; other ids return false.
        if (8 == variableId) {
            setViewModel((SceneDestinationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SceneDestinationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new model re-reads myPoi and recentDestinations
            // and registers observers on the new model's LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets 0x1 for myPoi and slot 1 sets 0x2 for recentDestinations; a true result
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMyPoi((LiveData<MyPoiData>) object, fieldId);
            case 1 :
                return onChangeViewModelRecentDestinations((LiveData<List<RecentDestinationInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyPoi(LiveData<MyPoiData> ViewModelMyPoi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecentDestinations(LiveData<List<RecentDestinationInfo>> ViewModelRecentDestinations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock lets a change that arrives mid-update set
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SceneDestinationViewModel viewModel = this.viewModel;
        LiveData<MyPoiData> viewModelMyPoi = null;
        MyPoiData viewModelMyPoiValue = null;
        MyPoi officePoi = null;
        MyPoi homePoi = null;
        boolean officePoiNotNull = false;
        boolean homePoiNotNull = false;
        LiveData<List<RecentDestinationInfo>> viewModelRecentDestinations = null;
        List<RecentDestinationInfo> recentDestinationsValue = null;
        boolean recentDestinationsEmpty = false;
        int recentListVisibility = 0;
        int emptyTextVisibility = 0;
        Drawable companyDrawable = null;
        Drawable homeDrawable = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means a myPoi, model or full change; 0xe below means a recentDestinations, model
            // or full change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myPoi
                        viewModelMyPoi = viewModel.getMyPoi();
                    }
                    // Registering a null LiveData drops any observer left over from an earlier
                    // model.
                    updateLiveDataRegistration(0, viewModelMyPoi);


                    if (viewModelMyPoi != null) {
                        // read viewModel.myPoi.getValue()
                        viewModelMyPoiValue = viewModelMyPoi.getValue();
                    }


                    // When myPoi has no value, both POIs stay null, and the step below then picks
                    // both default icons.
                    if (viewModelMyPoiValue != null) {
                        // read viewModel.myPoi.getValue().officePOI
                        officePoi = viewModelMyPoiValue.getOfficePOI();
                        // read viewModel.myPoi.getValue().homePOI
                        homePoi = viewModelMyPoiValue.getHomePOI();
                    }


                    officePoiNotNull = (officePoi) != (null);
                    homePoiNotNull = (homePoi) != (null);
                // The bits 0x200/0x100 and 0x2000/0x1000 go only into the local copy and record
                // whether each POI was present, for the location test below.
                if((dirtyFlags & 0xdL) != 0) {
                    if(officePoiNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(homePoiNotNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recentDestinations
                        viewModelRecentDestinations = viewModel.getRecentDestinations();
                    }
                    updateLiveDataRegistration(1, viewModelRecentDestinations);


                    if (viewModelRecentDestinations != null) {
                        // read viewModel.recentDestinations.getValue()
                        recentDestinationsValue = viewModelRecentDestinations.getValue();
                    }


                    // A null list counts as size 0, so a null model, or a recentDestinations with
                    // no value yet, is handled like an empty list.
                    recentDestinationsEmpty = (recentDestinationsValue != null ? recentDestinationsValue.size() : 0) == 0;
                if((dirtyFlags & 0xeL) != 0) {
                    if(recentDestinationsEmpty) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // an empty list shows the empty text and hides the list and divider
                    emptyTextVisibility = recentDestinationsEmpty ? View.VISIBLE : View.GONE;
                    recentListVisibility = recentDestinationsEmpty ? View.GONE : View.VISIBLE;
            }
        }

        // These read the branch bits set above, which exist only when 0xd was dirty; a POI counts
        // as set only if it exists and its location is non-null.
        boolean homeLocationSet = (dirtyFlags & 0x2000L) != 0 && (homePoi != null ? homePoi.getLocation() : null) != null;
        boolean officeLocationSet = (dirtyFlags & 0x200L) != 0 && (officePoi != null ? officePoi.getLocation() : null) != null;
        if ((dirtyFlags & 0xdL) != 0) {
                // These force false when the POI is absent, whatever the branch bits say.
                if (!officePoiNotNull) {
                    officeLocationSet = false;
                }
                if (!homePoiNotNull) {
                    homeLocationSet = false;
                }
                if((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= officeLocationSet ? 0x800L : 0x400L;
                }
                if((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= homeLocationSet ? 0x80L : 0x40L;
                }

                // Example: an office POI with a null location gives officeLocationSet false and
                // the default company drawable; the same POI with a location gives the filled
                // drawable.
                companyDrawable = AppCompatResources.getDrawable(companyIcon.getContext(), officeLocationSet ? R.drawable.ico_bottom_company : R.drawable.ico_bottom_company_default);
                homeDrawable = AppCompatResources.getDrawable(homeIcon.getContext(), homeLocationSet ? R.drawable.ico_bottom_home : R.drawable.ico_bottom_home_default);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.companyIcon, companyDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.homeIcon, homeDrawable);
        }
        // Listeners are attached only on a full invalidation; because they read this.viewModel at
        // click time, a later model swap does not need to reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.companyIcon.setOnClickListener(companyClickListener);
            this.homeIcon.setOnClickListener(homeClickListener);
            this.searchLayout.setOnClickListener(searchClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.recentList.setVisibility(recentListVisibility);
            // This receives the raw list value, which is null when the model is null or
            // recentDestinations has no value.
            TaxiCallBindingsKt.bindRecentDestinations(this.recentList, recentDestinationsValue);
            this.emptyText.setVisibility(emptyTextVisibility);
            // The divider takes the list's visibility, so it is hidden whenever the empty text is
            // shown.
            this.divider.setVisibility(recentListVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case uses the model that is current at click time and does nothing when none is
        // set.
        switch(sourceId) {
            case 2: {
                SceneDestinationViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCompanyClick();
                }
                break;
            }
            case 3: {
                SceneDestinationViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onHomeClick();
                }
                break;
            }
            case 1: {
                SceneDestinationViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSearchClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.myPoi
        flag 1 (0x2L): viewModel.recentDestinations
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): recent destinations not empty
        flag 5 (0x20L): recent destinations empty
        flag 6 (0x40L): home icon default
        flag 7 (0x80L): home icon with location
        flag 8 (0x100L): officePOI == null
        flag 9 (0x200L): officePOI != null
        flag 10 (0x400L): company icon default
        flag 11 (0x800L): company icon with location
        flag 12 (0x1000L): homePOI == null
        flag 13 (0x2000L): homePOI != null
        flag 14 (0x4000L): recent destinations not empty
        flag 15 (0x8000L): recent destinations empty
    flag mapping end*/
}
