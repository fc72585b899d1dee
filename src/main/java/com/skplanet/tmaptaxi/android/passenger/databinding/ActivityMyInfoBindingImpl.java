/*
 * Binds the personal-information screen: it copies name, phone number, user id and business-taxi
 * status from the user info model into text and visibility, and sends three clicks to the
 * presenter. setVariable and the two setters store a variable and set its dirty bit, then
 * requestRebind leads to executeBindings. executeBindings takes a snapshot of the bits, clears
 * them and applies only the work those bits select. The click listeners are fixed objects that are
 * attached on a full rebind, and each one reads the current presenter when clicked.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.skplanet.tmaptaxi.android.passenger.R;

public class ActivityMyInfoBindingImpl extends ActivityMyInfoBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Slots 8 to 20 are views found only by id, slots 1 to 7 are views that carry bindings,
        // and slot 0 is the root, which makes 21 slots in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_layout, 8);
        viewsWithIds.put(R.id.title_text, 9);
        viewsWithIds.put(R.id.linearLayout2, 10);
        viewsWithIds.put(R.id.content_name, 11);
        viewsWithIds.put(R.id.title_name, 12);
        viewsWithIds.put(R.id.content_phone_number, 13);
        viewsWithIds.put(R.id.title_phone_number, 14);
        viewsWithIds.put(R.id.title_tid, 15);
        viewsWithIds.put(R.id.t_id_arrow, 16);
        viewsWithIds.put(R.id.logout, 17);
        viewsWithIds.put(R.id.sso_login, 18);
        viewsWithIds.put(R.id.syrup_pay_setting, 19);
        viewsWithIds.put(R.id.delete_tmembership_cancel, 20);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityMyInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
    }
    private ActivityMyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because the model and presenter are plain variables, not observed
        // fields. A change inside the model shows up only after setUserInfoMenuModel or
        // invalidateAll is called again.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[4]
            , (AppCompatButton) bindings[20]
            , (AppCompatTextView) bindings[7]
            , (LinearLayoutCompat) bindings[10]
            , (AppCompatButton) bindings[17]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[18]
            , (AppCompatButton) bindings[19]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageButton) bindings[1]
            , (RelativeLayout) bindings[8]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[15]
            );
        // The tags on the views that receive bindings are cleared once mapping has found them.
        this.contentTid.setTag(null);
        this.contractCompaniesText.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.nameText.setTag(null);
        this.phoneNumberText.setTag(null);
        this.bizRegisterButton.setTag(null);
        this.tidText.setTag(null);
        this.backButton.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        // Each listener is created with this binding and a number, and that number is the sourceId
        // that _internalCallbackOnClick switches on, so 1, 2 and 3 here must match its cases.
        mCallback3 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the full-rebind bit. executeBindings tests 0x4 for the listeners
                // and 0x5 for the model values, so a full rebind refreshes both.
                mDirtyFlags = 0x4L;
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
        // Id 32 is the model and id 25 is the presenter. Any other id returns false, which tells
        // the caller the variable was not accepted.
        if (32 == variableId) {
            setUserInfoMenuModel((com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel) variable);
        }
        else if (25 == variableId) {
            setMyInfoPresenter((com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.MyInfoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfoMenuModel(com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel UserInfoMenuModel) {
        // Bit 0 (0x1) makes the next pass read the model again, and notifyPropertyChanged(32)
        // tells this binding's own listeners that the model changed.
        this.userInfoMenuModel = UserInfoMenuModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setMyInfoPresenter(com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.MyInfoPresenter MyInfoPresenter) {
        // Bit 1 (0x2) is set, but no mask in executeBindings includes it, so a new presenter
        // changes no views. Clicks still reach the new presenter because the callbacks read this
        // field when they fire.
        this.myInfoPresenter = MyInfoPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and set to zero in one locked step. A setter that runs during the
        // pass then sets new bits and triggers another pass, instead of having its change wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String myInfoModelMdn = null;
        java.lang.String userInfoMenuModelUserId = null;
        java.lang.String userInfoMenuModelUserName = null;
        boolean myInfoModelBizTaxi = false;
        com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel userInfoMenuModel = this.userInfoMenuModel;
        com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.MyInfoPresenter myInfoPresenter = this.myInfoPresenter;
        int myInfoModelBizTaxiViewVISIBLEViewGONE = 0;

        // 0x5 combines the model bit 0x1 with the full-rebind bit 0x4. For example, after only
        // setUserInfoMenuModel the flags are 0x1 and this block runs; after only
        // setMyInfoPresenter they are 0x2 and it is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model the three strings stay null and myInfoModelBizTaxi stays
                // false. The texts are then cleared and both business views become VISIBLE.
                if (userInfoMenuModel != null) {
                    // read userInfoMenuModel.mdn
                    myInfoModelMdn = userInfoMenuModel.getMdn();
                    // read userInfoMenuModel.userId
                    userInfoMenuModelUserId = userInfoMenuModel.getUserId();
                    // read userInfoMenuModel.userName
                    userInfoMenuModelUserName = userInfoMenuModel.getUserName();
                    // read userInfoMenuModel.bizTaxiRegistered
                    myInfoModelBizTaxi = userInfoMenuModel.isBizTaxiRegistered();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(myInfoModelBizTaxi) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !myInfoModel.bizTaxi ? View.VISIBLE : View.GONE
                myInfoModelBizTaxiViewVISIBLEViewGONE = ((!myInfoModelBizTaxi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners are attached only on a full rebind (0x4), which the constructor's
        // invalidateAll provides; later model or presenter changes leave them as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.contentTid.setOnClickListener(mCallback2);
            this.bizRegisterButton.setOnClickListener(mCallback3);
            this.backButton.setOnClickListener(mCallback1);
        }
        // One value drives both visibilities. When isBizTaxiRegistered returns true,
        // contractCompaniesText and bizRegisterButton are both GONE; when it returns false, both
        // are VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

            this.contractCompaniesText.setVisibility(myInfoModelBizTaxiViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoMenuModelUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberText, myInfoModelMdn);
            this.bizRegisterButton.setVisibility(myInfoModelBizTaxiViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tidText, userInfoMenuModelUserId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // myInfoPresenter
        com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.MyInfoPresenter myInfoPresenter = this.myInfoPresenter;
        // myInfoPresenter != null
        boolean myInfoPresenterJavaLangObjectNull = false;



        // The presenter is read once into a local, so a concurrent setMyInfoPresenter cannot swap
        // it between the null check and the call. When the presenter is null every click does
        // nothing, and a sourceId with no case is ignored.
        switch (sourceId) {
            case 1: {
                // myInfoPresenter != null
                myInfoPresenterJavaLangObjectNull = (myInfoPresenter) != (null);
                // Id 1 is the listener on backButton, and it calls refreshView.
                if (myInfoPresenterJavaLangObjectNull) {
                    // myInfoPresenter
                    myInfoPresenter.refreshView();
                }
                break;
            }
            case 2: {
                // myInfoPresenter != null
                myInfoPresenterJavaLangObjectNull = (myInfoPresenter) != (null);
                // Id 2 is the listener on contentTid.
                if (myInfoPresenterJavaLangObjectNull) {
                    // myInfoPresenter
                    myInfoPresenter.openTidDetail();
                }
                break;
            }
            case 3: {
                // myInfoPresenter != null
                myInfoPresenterJavaLangObjectNull = (myInfoPresenter) != (null);
                // Id 3 is the listener on bizRegisterButton.
                if (myInfoPresenterJavaLangObjectNull) {
                    // myInfoPresenter
                    myInfoPresenter.openBizRegister();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfoMenuModel
        flag 1 (0x2L): myInfoPresenter
        flag 2 (0x4L): null
        flag 3 (0x8L): !userInfoMenuModel.bizTaxiRegistered
        flag 4 (0x10L): userInfoMenuModel.bizTaxiRegistered
    flag mapping end*/
}
