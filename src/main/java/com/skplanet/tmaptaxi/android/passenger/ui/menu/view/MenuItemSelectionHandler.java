/*
 * Routes a selected menu entry to its screen and records the tap. handleClick tests the item's
 * MenuItemModel subtype in a fixed order, calls the matching Navigator method and picks an
 * analytics action name, and a single trackEvent under "/menu" at the end sends it. Entries that
 * get no action name, such as DeveloperMode or any unmatched type, are navigated or ignored but
 * never logged. MenuViewFragment feeds it from the view model's menu-item-click event.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.UserInfoData;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.webview.WebViewUrlConstantsUser;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MenuItemSelectionHandler
        extends Lambda
        implements Function1 {
    public static final MenuItemSelectionHandler INSTANCE;

    @Override
    public Unit invoke(Object value) {
        this.handleClick((MenuItemModel) value);
        return Unit.INSTANCE;
    }

    /**
     * Every branch assigns action because the final check decides logging from it alone; null
     * means no event is sent.
     */
    public final void handleClick(MenuItemModel it) {
        String action;
        if (it instanceof MenuItemModel.RidingHistory) {
            Navigator.getInstance().openWebView(null, WebViewUrlConstantsUser.RIDING_HISTORY_URL, false);
            action = "tap_history";
        } else if (it instanceof MenuItemModel.MyCoupon) {
            Navigator.getInstance().openWebView(null, WebViewUrlConstantsUser.COUPONS_URL, false);
            action = "tap_coupon";
        } else if (it instanceof MenuItemModel.Event) {
            Navigator.getInstance().goToEvent(null);
            // Stores the latest event id as the confirmed one at the moment the event screen is
            // opened.
            AppParameterPreference.setConfirmedEventId(AppParameterPreference.getLatestEventId());
            action = "tap_event";
        } else if (it instanceof MenuItemModel.Notice) {
            Navigator.getInstance().goToNotice(null);
            action = "tap_notice";
        } else if (it instanceof MenuItemModel.AppPayManagement) {
            // Without a ready payment SDK the error popup explains it instead of the screen.
            if (!SKPayHelper.isSdkReady()) {
                Navigator.getInstance().goToErrorPopup(1001,
                        "pageId");
            } else {
                Navigator.getInstance().goToAppPayManagement();
            }

            // Both app-pay branches log the same "tap_apppay" action, so the analytics event alone
            // does not tell management taps from registration taps.
            action = "tap_apppay";
        } else if (it instanceof MenuItemModel.AppPayRegister) {
            // The wizard argument follows StatusRepository.hasTSsoId(): 1 when it returns true, 0
            // otherwise.
            if (StatusRepository.hasTSsoId()) {
                Navigator.getInstance().goToPaymentRegisterWizard(1);
            } else {
                Navigator.getInstance().goToPaymentRegisterWizard(0);
            }

            action = "tap_apppay";
        } else if (it instanceof MenuItemModel.BizTaxi) {
            UserInfoData userInfoData = UserInfoData.getInstance();
            LiveData<IUserInfoMenuModel> userInfoMenu = userInfoData.getMenuModelLiveData();
            IUserInfoMenuModel menuModel = userInfoMenu.getValue();
            // The menu model may not be loaded yet; then no screen opens, but "tap_biztaxi" is
            // still logged.
            if (menuModel != null) {
                Navigator.getInstance().goToBizTaxiInformation(menuModel.getEmployeeNumber());
            }

            action = "tap_biztaxi";
        } else if (it instanceof MenuItemModel.Setting) {
            Navigator.getInstance().goToSetting();
            action = "tap_settings";
        } else if (it instanceof MenuItemModel.CustomerCenter) {
            Navigator.getInstance().goToCustomerCenter();
            action = "tap_customercenter";
        } else {
            // DeveloperMode opens the developer menu without an analytics event; any other
            // unmatched subtype does nothing at all.
            if (it instanceof MenuItemModel.DeveloperMode) {
                Navigator.getInstance().goToDeveloperMenu();
            }

            action = null;
        }

        if (action != null) {
            AnalyticsTool.trackEvent("/menu", action);
        }

    }

    MenuItemSelectionHandler() {
        super(1);
    }

    static {
        INSTANCE = new MenuItemSelectionHandler();
    }
}
