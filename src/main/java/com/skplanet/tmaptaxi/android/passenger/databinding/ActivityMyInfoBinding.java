package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.MyInfoPresenter;

/**
 * The my-info screen's views, its user-info model and its presenter.
 */
public abstract class ActivityMyInfoBinding extends ViewDataBinding {
    public final RelativeLayout contentName;
    public final RelativeLayout contentPhoneNumber;
    public final RelativeLayout contentTid;
    public final AppCompatButton deleteTmembershipCancel;
    public final AppCompatTextView bizRegisterText;
    public final LinearLayoutCompat linearLayout2;
    public final AppCompatButton logout;
    public final AppCompatTextView nameText;
    public final AppCompatTextView phoneNumberText;
    public final AppCompatButton bizRegisterButton;
    public final AppCompatButton ssoLogin;
    public final AppCompatButton syrupPaySetting;
    public final AppCompatTextView tidText;
    public final AppCompatImageView tIdArrow;
    public final AppCompatImageButton backButton;
    public final RelativeLayout titleLayout;
    public final AppCompatTextView titleName;
    public final AppCompatTextView titlePhoneNumber;
    public final AppCompatTextView titleText;
    public final AppCompatTextView titleTid;

    protected IUserInfoMenuModel userInfoMenuModel;
    protected MyInfoPresenter myInfoPresenter;

    /** The parameters come in the order of the Impl's super(...) call. */
    protected ActivityMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout contentName, RelativeLayout contentPhoneNumber, RelativeLayout contentTid, AppCompatButton deleteTmembershipCancel, AppCompatTextView bizRegisterText, LinearLayoutCompat linearLayout2, AppCompatButton logout, AppCompatTextView nameText, AppCompatTextView phoneNumberText, AppCompatButton bizRegisterButton, AppCompatButton ssoLogin, AppCompatButton syrupPaySetting, AppCompatTextView tidText, AppCompatImageView tIdArrow, AppCompatImageButton backButton, RelativeLayout titleLayout, AppCompatTextView titleName, AppCompatTextView titlePhoneNumber, AppCompatTextView titleText, AppCompatTextView titleTid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentName = contentName;
        this.contentPhoneNumber = contentPhoneNumber;
        this.contentTid = contentTid;
        this.deleteTmembershipCancel = deleteTmembershipCancel;
        this.bizRegisterText = bizRegisterText;
        this.linearLayout2 = linearLayout2;
        this.logout = logout;
        this.nameText = nameText;
        this.phoneNumberText = phoneNumberText;
        this.bizRegisterButton = bizRegisterButton;
        this.ssoLogin = ssoLogin;
        this.syrupPaySetting = syrupPaySetting;
        this.tidText = tidText;
        this.tIdArrow = tIdArrow;
        this.backButton = backButton;
        this.titleLayout = titleLayout;
        this.titleName = titleName;
        this.titlePhoneNumber = titlePhoneNumber;
        this.titleText = titleText;
        this.titleTid = titleTid;
    }

    public abstract void setUserInfoMenuModel(IUserInfoMenuModel userInfoMenuModel);

    public abstract void setMyInfoPresenter(MyInfoPresenter myInfoPresenter);
}
