/*
 * Holds the state behind the side menu drawer. It builds the ordered menu list from
 * StatusRepository flags, derives whether a login prompt shows from stored app parameters, and
 * fires one-shot events for drawer and item clicks. The constructor seeds every LiveData from the
 * current preferences, asks UserInfoData for fresh user info, and then calls refresh(). refresh()
 * rereads the stored state and rebuilds the list. Callers must invoke it again whenever the flags
 * it reads may have changed.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.config.ConfigType;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.UserInfoData;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MenuViewModel extends ViewModel {

    private final String                      tag = getClass().getSimpleName();
    /**
     * Taken from the shared UserInfoData instance, so every screen reading that instance sees the
     * same user-info stream.
     */
    private final LiveData<IUserInfoMenuModel> userInfoMenu;

    private final MutableLiveData<Boolean>   appParameterExists;
    /**
     * Each *Live field is the same object as its MutableLiveData or LiveEvent partner. It is
     * exposed through the read-only LiveData type, so observers cannot set the value.
     */
    private final LiveData<Boolean>           appParameterExistsLive;

    private final MutableLiveData<Boolean>   loginFlag;
    private final LiveData<Boolean>           loginFlagLive;

    /**
     * A MediatorLiveData built in the constructor from appParameterExists and loginFlag. It has no
     * setter of its own.
     */
    private final LiveData<Boolean>          loginPromptVisible;

    private final MutableLiveData<String>    appParameterValue;
    private final LiveData<String>           appParameterValueLive;
    private final MutableLiveData<String>    appParameterName;
    private final LiveData<String>           appParameterNameLive;

    /**
     * These three items are kept as fields because refreshMenuBadges changes their enabled state
     * in place. Because the same instances sit in topMenuItems and bottomMenuItems, a badge change
     * reaches the shown list without posting a new one.
     */
    private final MenuItemModel.Event       eventMenu       = new MenuItemModel.Event();
    private final MenuItemModel.Notice      noticeMenu      = new MenuItemModel.Notice();
    private final MenuItemModel.Setting     settingMenu     = new MenuItemModel.Setting();
    /**
     * Lazy holders give each optional item one instance for the life of the view model. Repeated
     * refreshes then reuse the same objects instead of creating new ones.
     */
    private final Lazy                       appPayRegisterMenu$delegate        = LazyKt.lazy(MenuViewModel$appPayRegisterMenu$2.INSTANCE);
    private final Lazy                       appPayManageMenu$delegate          = LazyKt.lazy(MenuViewModel$appPayManageMenu$2.INSTANCE);
    private final Lazy                       bizTaxiMenu$delegate               = LazyKt.lazy(MenuViewModel$bizTaxiMenu$2.INSTANCE);
    private final Lazy                       developerMenu$delegate             = LazyKt.lazy(MenuViewModel$developerMenu$2.INSTANCE);
    /**
     * The fixed head of the menu, in display order. CollectionsKt.listOf gives a read-only list,
     * and it is only ever copied into a new list.
     */
    private final List<MenuItemModel>       topMenuItems    =
            CollectionsKt.listOf(new MenuItemModel[]{ new MenuItemModel.RidingHistory(),
                    new MenuItemModel.MyCoupon(),
                    eventMenu,
                    noticeMenu});
    /**
     * Rebuilt from scratch on every refreshMenuItems call and placed between the top and bottom
     * items.
     */
    private final List<MenuItemModel>       dynamicMenuItems= (List<MenuItemModel>) new ArrayList();
    private final List<MenuItemModel>       bottomMenuItems =
            CollectionsKt.listOf(new MenuItemModel[]{ settingMenu,
                    new MenuItemModel.CustomerCenter()});

    private final MutableLiveData<List<MenuItemModel>>      menuItems;
    private final LiveData<List<MenuItemModel>>              menuItemsLive;

    private final MutableLiveData<Boolean>   registered;
    private final LiveData<Boolean>          registeredLive;
    private final MutableLiveData<String>    summaryText;
    private final LiveData<String>           summaryTextLive;

    private final LiveEvent<Boolean>        drawerOpenEvent;
    private final LiveData<Boolean>         drawerOpenEventLive;

    private final LiveEvent<MenuItemModel>  menuItemClickEvent;
    private final LiveData<MenuItemModel>   menuItemClickEventLive;

    private final LiveEvent<Unit>           appPayRegisterEvent;
    private final LiveData<Unit>            appPayRegisterEventLive;
    private final LiveEvent<Unit>           appPayManageEvent;
    private final LiveData<Unit>            appPayManageEventLive;
    private final LiveEvent<Unit>           bizTaxiEvent;
    private final LiveData<Unit>            bizTaxiEventLive;

    public final LiveData<IUserInfoMenuModel> getUserInfoMenu() {
        return this.userInfoMenu;
    }

    public final LiveData<Boolean> getAppParameterExistsLive() {
        return this.appParameterExistsLive;
    }

    public final LiveData<Boolean> getLoginPromptVisible() {
        return this.loginPromptVisible;
    }

    public final LiveData<String> getAppParameterValueLive() {
        return this.appParameterValueLive;
    }

    public final LiveData<String> getAppParameterNameLive() {
        return this.appParameterNameLive;
    }

    public final LiveData<List<MenuItemModel>> getMenuItemsLive() {
        return this.menuItemsLive;
    }

    public final LiveData<Boolean> getRegisteredLive() {
        return this.registeredLive;
    }

    public final LiveData<String> getSummaryTextLive() {
        return this.summaryTextLive;
    }

    public final LiveData<Boolean> getDrawerOpenEventLive() {
        return this.drawerOpenEventLive;
    }

    public final LiveData<MenuItemModel> getMenuItemClickEventLive() {
        return this.menuItemClickEventLive;
    }

    public final LiveData<Unit> getAppPayRegisterEventLive() {
        return this.appPayRegisterEventLive;
    }

    public final LiveData<Unit> getAppPayManageEventLive() {
        return this.appPayManageEventLive;
    }

    public final LiveData<Unit> getBizTaxiEventLive() {
        return this.bizTaxiEventLive;
    }

    public final void onAppPayRegisterClicked() {
        this.appPayRegisterEvent.postValue(Unit.INSTANCE);
        this.menuItemClickEvent.postValue((MenuItemModel) null);
    }

    public final void onAppPayManageClicked() {
        this.appPayManageEvent.postValue(Unit.INSTANCE);
        this.menuItemClickEvent.postValue((MenuItemModel) null);
    }

    public final void onBizTaxiClicked() {
        this.bizTaxiEvent.postValue(Unit.INSTANCE);
        this.menuItemClickEvent.postValue((MenuItemModel) null);
    }

    public final void selectMenuItem(MenuItemModel menuItemModel) {
        this.menuItemClickEvent.postValue(menuItemModel);
    }

    public final void openDrawer() {
        this.drawerOpenEvent.postValue(true);
        this.refreshMenuBadges();
    }

    public final void closeDrawer() {
        this.drawerOpenEvent.postValue(false);
    }

    /**
     * Rereads the stored state and republishes it. The debug flag decides both registered and
     * whether the summary is rebuilt. When debug is off, summaryText keeps whatever it last held.
     */
    public final void refresh() {
        this.refreshAppParameterState();
        this.refreshMenuItems();
        boolean debugModeActive = StatusRepository.isDebugEnabled();

        registered.postValue(debugModeActive);

        // The summary joins four label-and-value lines with '\n'. Each config contributes its
        // getName() value.
        if( debugModeActive ){
            String passengerId = StatusRepository.getTidName();
            String tId = StatusRepository.getTSsoId();
            ConfigType apiConfig    = StatusRepository.getApiConfigType();
            String apiConfigName    = apiConfig.getName();
            ConfigType webConfig    = StatusRepository.getWebConfigType();
            String webConfigName    = webConfig.getName();

            summaryText.postValue("passengerId : " + passengerId
                    + '\n' + "T Id : " + tId
                    + '\n' + "API Config : " + apiConfigName
                    + '\n' + "Web Config : " + webConfigName);
        }

    }

    /**
     * Uses setValue, which LiveData allows only on the main thread. Because the constructor calls
     * refresh(), the view model must also be created on the main thread.
     */
    private final void refreshAppParameterState() {
        this.appParameterValue.setValue(AppParameterPreference.getTIdUserName());
        // A non-null id counts as present even when it is an empty string. The result feeds
        // loginPromptVisible.
        this.appParameterExists.setValue(AppParameterPreference.getTSsoId() != null ? true : false);
        this.appParameterName.setValue(AppParameterPreference.getRegisteredPhoneNumber());
        // loginFlag tracks whether app payment is enabled. When this changes, the mediator
        // recomputes the prompt.
        this.loginFlag.setValue(StatusRepository.isAppPaymentEnabled());

    }


    /**
     * Builds the list as top, then dynamic, then bottom items, then developer. For example, with
     * payment on, biz taxi on and developer mode off, it yields eight items: RidingHistory,
     * MyCoupon, Event, Notice, AppPayManagement, BizTaxi, Setting, CustomerCenter.
     */
    private final void refreshMenuItems() {
        List menus = new ArrayList();
        menus.addAll(topMenuItems);
        // Clearing first stops repeated refreshes from adding duplicate entries.
        dynamicMenuItems.clear();

        // Exactly one payment entry is shown: manage when payment is enabled, register otherwise.
        if( StatusRepository.isAppPaymentEnabled() ){
            dynamicMenuItems.add(this.getAppPayManageMenu());
        } else {
            dynamicMenuItems.add(this.getAppPayRegisterMenu());
        }

        if( StatusRepository.isBizTaxiEnabled() ){
            dynamicMenuItems.add(this.getBizTaxiMenu());
        }

        menus.addAll(dynamicMenuItems);

        menus.addAll(bottomMenuItems);

        // Developer menu only in debug mode
        if (StatusRepository.isDeveloperMode()){
            menus.add(getDeveloperMenu());
        }
        // postValue delivers on the main thread later. If several refreshes run before that
        // happens, observers receive only the last list.
        menuItems.postValue(menus);
    }

    /**
     * Each item's enabled flag mirrors one StatusRepository check. openDrawer calls this each time
     * the drawer opens, so the badges are current whenever it is shown.
     */
    private final void refreshMenuBadges() {
        noticeMenu.getEnabled().set(StatusRepository.hasUnreadNotice());
        settingMenu.getEnabled().set(StatusRepository.isNewAppVersionAvailable());
        eventMenu.getEnabled().set(StatusRepository.hasUnconfirmedEvent());
    }

    /**
     * getValue runs the shared lambda on the first call only and returns the cached item
     * afterwards.
     */
    private final MenuItemModel getAppPayRegisterMenu() {
        return (MenuItemModel) appPayRegisterMenu$delegate.getValue();
    }

    private final MenuItemModel getAppPayManageMenu() {
        return (MenuItemModel) appPayManageMenu$delegate.getValue();
    }

    private final MenuItemModel getBizTaxiMenu() {
        return (MenuItemModel) bizTaxiMenu$delegate.getValue();
    }

    private final MenuItemModel getDeveloperMenu() {
        return (MenuItemModel) developerMenu$delegate.getValue();
    }

    /**
     * Field initializers run before this body, so the menu lists and lazy holders already exist
     * here. refresh() is called last because it writes to LiveData fields that are only assigned
     * in this body.
     */
    public MenuViewModel() {
        UserInfoData userInfoData = UserInfoData.getInstance();
        this.userInfoMenu = userInfoData.getMenuModelLiveData();

        this.appParameterExists = new MutableLiveData<Boolean>(AppParameterPreference.getTSsoId() != null ? true : false);
        this.appParameterExistsLive = appParameterExists;

        this.loginFlag = new MutableLiveData<Boolean>(StatusRepository.isAppPaymentEnabled());
        this.loginFlagLive = loginFlag;

        // Visible while an app parameter exists and the login flag is off
        final MediatorLiveData prompt = new MediatorLiveData();

        // A source that already has a value is delivered to the mediator once the mediator has an
        // active observer. The prompt is therefore computed without waiting for a change.
        prompt.addSource(appParameterExistsLive,
                new Observer<Boolean>() {
                    public final void onChanged(Boolean it) {
                        // Intrinsics.areEqual tolerates a null loginFlag value and treats it as
                        // not false. For example, exists true with loginFlag false gives true, and
                        // exists true with loginFlag true gives false.
                        prompt.setValue(it && Intrinsics.areEqual(loginFlagLive.getValue(), false));
                    }
                }
        );
        prompt.addSource(loginFlagLive,
                new Observer<Boolean>() {
                    public final void onChanged(Boolean it) {
                        // Mirrors the other source with the roles swapped. loginFlag false shows
                        // the prompt only when an app parameter is known to exist.
                        prompt.setValue( !it && Intrinsics.areEqual(getAppParameterExistsLive().getValue(), true));
                    }
                }
        );
        this.loginPromptVisible = prompt;

        this.appParameterValue = new MutableLiveData(AppParameterPreference.getTIdUserName());
        this.appParameterValueLive = appParameterValue;
        this.appParameterName = new MutableLiveData(AppParameterPreference.getRegisteredPhoneNumber());
        this.appParameterNameLive = appParameterName;

        this.menuItems = new MutableLiveData();
        this.menuItemsLive = menuItems;

        this.registered = new MutableLiveData(StatusRepository.isDebugEnabled());
        this.registeredLive = registered;


        this.summaryText = new MutableLiveData();
        this.summaryTextLive = summaryText;

        drawerOpenEvent = new LiveEvent();
        this.drawerOpenEventLive = drawerOpenEvent;

        menuItemClickEvent = new LiveEvent();
        this.menuItemClickEventLive = menuItemClickEvent;

        appPayRegisterEvent = new LiveEvent();
        this.appPayRegisterEventLive = appPayRegisterEvent;
        appPayManageEvent = new LiveEvent();
        this.appPayManageEventLive = appPayManageEvent;
        bizTaxiEvent = new LiveEvent();
        this.bizTaxiEventLive = bizTaxiEvent;

        // Request the latest user info.
        UserInfoData.getInstance().requestUserInfo();

        // Fills the menu list, summary and badge-independent state. Until this runs, menuItems
        // holds no value.
        this.refresh();
    }
}
