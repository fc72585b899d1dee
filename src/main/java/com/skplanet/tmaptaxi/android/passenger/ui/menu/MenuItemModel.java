/*
 * Models menu entries as a closed set of final nested subclasses of an abstract base. The base's
 * only constructor is private, so only classes nested here can extend it. Each entry pairs a fixed
 * string resource for its title with an ObservableField holding an enabled flag, created as false.
 * Data-bound UI can observe that flag, and other code can change it at runtime.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import androidx.databinding.ObservableField;

import com.skplanet.tmaptaxi.android.passenger.R;

public abstract class MenuItemModel {

    private final int titleRes;
    /**
     * The reference is final but the value it holds is mutable, so callers enable an entry by
     * setting the field's value rather than by replacing the field.
     */
    private final ObservableField<Boolean> enabled;

    /**
     * Because it is private, classes outside this file cannot extend the base; nested classes can
     * call it because they share the enclosing class's access scope.
     */
    private MenuItemModel(int titleRes, ObservableField<Boolean> enabled) {
        this.titleRes = titleRes;
        this.enabled = enabled;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final ObservableField<Boolean> getEnabled() {
        return enabled;
    }

    /**
     * 탑승 이력
     */
    public static final class RidingHistory extends MenuItemModel {

        public RidingHistory() {
            // Every entry is built the same way, with its own title resource and a fresh
            // ObservableField starting at false, so no two entries share an enabled flag.
            super(R.string.taxi_ride_history, new ObservableField(false));
        }
    }

    /**
     * 내 쿠폰
     */
    public static final class MyCoupon extends MenuItemModel {

        public MyCoupon() {
            super(R.string.my_coupon, new ObservableField(false));
        }
    }

    /**
     * 이벤트
     */
    public static final class Event extends MenuItemModel {

        public Event() {
            super(R.string.event, new ObservableField(false));
        }
    }

    /**
     * 공지사항
     */
    public static final class Notice extends MenuItemModel {

        public Notice() {
            super(R.string.notice, new ObservableField(false));
        }
    }

    /**
     * 앱 결제 수단 관리
     */
    public static final class AppPayManagement extends MenuItemModel {

        public AppPayManagement() {
            super(R.string.menu_title_app_payment_manager, new ObservableField(false));
        }
    }

    /**
     * 앱 결제 수단 등록
     */
    public static final class AppPayRegister extends MenuItemModel {

        public AppPayRegister() {
            super(R.string.menu_title_app_payment_register, new ObservableField(false));
        }
    }

    /**
     * 법인택시
     */
    public static final class BizTaxi extends MenuItemModel {

        public BizTaxi() {
            super(R.string.biz_taxi_menu, new ObservableField(false));
        }
    }

    /**
     * 설정
     */
    public static final class Setting extends MenuItemModel {

        public Setting() {
            super(R.string.setting, new ObservableField(false));
        }
    }

    /**
     * 고객센터
     */
    public static final class CustomerCenter extends MenuItemModel {

        public CustomerCenter() {
            super(R.string.help_desk, new ObservableField(false));
        }
    }

    /**
     * 개발자 모드
     */
    public static final class DeveloperMode extends MenuItemModel {

        public DeveloperMode() {
            super(R.string.developer_mode, new ObservableField(false));
        }
    }
}
