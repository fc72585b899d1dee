/*
 * Builds the customer-center menu from two fixed HelpDeskItem entries and hands them to the view
 * as a list when the presenter is created. Each entry holds a title, an optional subtitle and a
 * click listener. A click goes through the presenter, which either opens the FAQ screen or opens a
 * web view for one-to-one inquiries. It then records an analytics event on the same page path that
 * onResume tracks. refreshView closes the screen instead of redrawing it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.webview.WebViewUrlConstantsUser;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IHelpDeskPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IHelpDeskView;

import java.util.Arrays;

public class HelpDeskPresenter extends CommonUseCasePresenter implements IHelpDeskPresenter {

    private IHelpDeskView helpDeskView;
    private String releaseType;

    /**
     * The lambdas capture the presenter, so they can call its instance methods; they run only on a
     * click, after construction has finished.
     */
    private final HelpDeskItem faqItem = new HelpDeskItem(R.string.title_frequent_question, R.string.subtitle_frequent_question, (v) -> onFaqClick(v)); //자주 묻는 질문
    private final HelpDeskItem inconvenienceItem = new HelpDeskItem(R.string.title_inform_inconvenience, v -> onInconvenienceClick(v));              //불편 사항 신고
    /**
     * Array order is the display order handed to the view: FAQ first, then the inconvenience
     * report.
     */
    private final HelpDeskItem[] helpItems = new HelpDeskItem[]{faqItem, inconvenienceItem};

    private void onFaqClick(View view) {
        openFaq();
    }

    private void onInconvenienceClick(View view) {
        openOneToOne();
    }

    public HelpDeskPresenter(IHelpDeskView iHelpDeskView) {
        super(iHelpDeskView);

        this.helpDeskView = iHelpDeskView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        releaseType = ReleaseManager.getCallCenterNumber();
        // Arrays.asList gives a fixed-size list backed by helpItems, so entries cannot be added or
        // removed through it.
        helpDeskView.showHelpDeskItems(Arrays.asList(helpItems));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTool.trackPage("/menu/customercenter");
    }

    @Override
    public void refreshView() {
        helpDeskView.closeScreen();
    }

    public void openOneToOne() {
        // The closing flag from AppParameterPreference is appended as a query parameter, giving a
        // URL such as INQUIRIES_URL + "?IS_CLOSING=true" for the web page to read.
        String url = WebViewUrlConstantsUser.INQUIRIES_URL + "?IS_CLOSING=" + AppParameterPreference.isInquiriesClosing();
        Navigator.getInstance().openWebView(null, url, false);
        AnalyticsTool.trackEvent("/menu/customercenter", "tap_onetoone");
    }

    public void openFaq() {
        Navigator.getInstance().goToFaq();
        AnalyticsTool.trackEvent("/menu/customercenter", "tap_faq");
    }

    /**
     * Holds display strings resolved once at construction plus the listener the view attaches to
     * the row.
     */
    public static class HelpDeskItem {
        /**
         * Each item looks up Resources from the application instance itself, so no context has to
         * be passed in.
         */
        final Resources resources = TaxiPassengerApplication.getAppInstance().getResources();

        private String title;
        String subtitle;
        private View.OnClickListener listener;

        HelpDeskItem(int titleRes, int subtitleRes, View.OnClickListener listener) {
            this.title = resources.getString(titleRes);
            this.subtitle = resources.getString(subtitleRes);
            this.listener = listener;
        }

        /**
         * Leaves subtitle null, so getSubtitle returns null for items built this way, such as the
         * inconvenience report.
         */
        HelpDeskItem(int titleRes, View.OnClickListener listener) {
            this.title = resources.getString(titleRes);
            this.listener = listener;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public View.OnClickListener getListener() {
            return listener;
        }
    }
}
