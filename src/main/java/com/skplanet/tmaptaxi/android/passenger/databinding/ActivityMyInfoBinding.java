/*
 * Holds final references to every view of the my-info layout and two bindable variables, the
 * user-info menu model and the presenter. A concrete subclass locates the views, passes them all
 * to the constructor and implements the two setters. Callers then reach views through the public
 * fields instead of searching by id, and hand in the model and presenter through the setters.
 */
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
 * My-info screen views, in the order the Impl hands them over, with the user-info model and the
 * presenter as variables.
 */
public abstract class ActivityMyInfoBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so it can be read at any time
     * after construction but never reassigned.
     */
    public final RelativeLayout contentName;
    public final RelativeLayout contentPhoneNumber;
    public final RelativeLayout contentTid;
    public final AppCompatButton hiddenMenuItem;
    public final AppCompatTextView contractCompaniesText;
    public final LinearLayoutCompat hiddenMenuGroup;
    public final AppCompatButton logoutButton;
    public final AppCompatTextView nameText;
    public final AppCompatTextView phoneNumberText;
    public final AppCompatButton bizRegisterButton;
    public final AppCompatButton ssoLoginButton;
    public final AppCompatButton syrupPaySettingButton;
    public final AppCompatTextView tidText;
    public final AppCompatImageView tidArrow;
    public final AppCompatImageButton backButton;
    public final RelativeLayout titleLayout;
    public final AppCompatTextView titleName;
    public final AppCompatTextView titlePhoneNumber;
    public final AppCompatTextView titleText;
    public final AppCompatTextView titleTid;

    /**
     * Both variables start null and change only through the setters below, whose effect the
     * concrete subclass decides.
     */
    protected IUserInfoMenuModel userInfoMenuModel;
    protected MyInfoPresenter myInfoPresenter;

    /**
     * Each view parameter is assigned to the field of the same name, in this exact order. Many
     * share a type, such as the AppCompatTextView and AppCompatButton groups, so swapping two
     * would still compile and silently bind the wrong view. _localFieldCount goes to
     * ViewDataBinding, which uses it as the number of observable fields to watch.
     */
    protected ActivityMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentName, RelativeLayout contentPhoneNumber, RelativeLayout contentTid
        , AppCompatButton hiddenMenuItem, AppCompatTextView contractCompaniesText, LinearLayoutCompat hiddenMenuGroup
        , AppCompatButton logoutButton, AppCompatTextView nameText, AppCompatTextView phoneNumberText
        , AppCompatButton bizRegisterButton, AppCompatButton ssoLoginButton, AppCompatButton syrupPaySettingButton
        , AppCompatTextView tidText, AppCompatImageView tidArrow, AppCompatImageButton backButton
        , RelativeLayout titleLayout, AppCompatTextView titleName, AppCompatTextView titlePhoneNumber
        , AppCompatTextView titleText, AppCompatTextView titleTid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentName = contentName;
        this.contentPhoneNumber = contentPhoneNumber;
        this.contentTid = contentTid;
        this.hiddenMenuItem = hiddenMenuItem;
        this.contractCompaniesText = contractCompaniesText;
        this.hiddenMenuGroup = hiddenMenuGroup;
        this.logoutButton = logoutButton;
        this.nameText = nameText;
        this.phoneNumberText = phoneNumberText;
        this.bizRegisterButton = bizRegisterButton;
        this.ssoLoginButton = ssoLoginButton;
        this.syrupPaySettingButton = syrupPaySettingButton;
        this.tidText = tidText;
        this.tidArrow = tidArrow;
        this.backButton = backButton;
        this.titleLayout = titleLayout;
        this.titleName = titleName;
        this.titlePhoneNumber = titlePhoneNumber;
        this.titleText = titleText;
        this.titleTid = titleTid;
    }

    /**
     * Declared only: the subclass that implements it decides how the model reaches the views.
     */
    public abstract void setUserInfoMenuModel(IUserInfoMenuModel userInfoMenuModel);

    /**
     * Also declared only, so whatever the presenter does with the views depends on the subclass.
     */
    public abstract void setMyInfoPresenter(MyInfoPresenter myInfoPresenter);
}
