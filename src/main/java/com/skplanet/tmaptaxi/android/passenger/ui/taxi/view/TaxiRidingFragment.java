/*
 * Drives the screen shown during a ride. It inflates one data-bound layout, routes taps to a
 * single click handler, and acts as the view for three presenters. The presenters push in driver
 * and trip text, feedback-request items, demo banners and safety prompts, and user choices go back
 * to them. Three flags (hasRatingCode, buttonEnabled, awaitingFeedback) are set by earlier
 * callbacks and decide which variant of the feedback panel a later showRequest or
 * showRatingInducement draws. RunnableQueue timers auto-hide tooltips and the feedback panel and
 * rotate banners; the lifecycle callbacks cancel them and dismiss any open dialogs.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiRidingBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupReasonForUseRegistrationBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnPagerItemClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ISafetyMessagePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ISafetyMessageView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingInfoPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingInfoView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter.SafetyMessagePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter.TaxiRidingInfoPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter.TaxiRidingPresenter;
import com.skplanet.tmaptaxi.android.passenger.utils.GlideApp;
import com.skt.tmaptaxi.base.extension.EditTextExtensionsKt;
import com.skt.tmaptaxi.base.ui.animation.ViewScaleAnimator;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;
import com.skt.tts.commonlib.pattern.RunnableQueue;

import kotlin.Unit;

import java.util.List;

public class TaxiRidingFragment extends CommonUseCaseFragment implements IOnPagerItemClickListener, ISafetyMessageView, ITaxiRidingInfoView, ITaxiRidingView {
    /**
     * Assigned in onCreateView and never cleared, so view callbacks that arrive later still reach
     * the last inflated layout.
     */
    private FragmentTaxiRidingBinding binding;

    private ISafetyMessagePresenter safetyMessagePresenter;
    private ITaxiRidingInfoPresenter taxiRidingInfoPresenter;

    private ITaxiRidingPresenter taxiRidingPresenter;

    private DemoBannerPagerAdapter demoBannerAdapter;
    /**
     * Built once with the fragment and reused for every banner refresh; its start callback is
     * advanceBanner, and onDestroy cancels it.
     */
    private RunnableQueue bannerTimer = new RunnableQueue(3000, true);
    /**
     * Index of the next banner page that advanceBanner will show. showBanners does not reset it,
     * so after a refresh rotation continues from the old position unless that position is past the
     * new count.
     */
    private int bannerIndex = 0;
    private int bannerCount = 0;
    /**
     * True when the last request model carried a non-empty rating code, or after
     * showRatingInducement took its rating branch. A tap on the request view then opens the rating
     * screen instead of the yes/no prompt.
     */
    private boolean hasRatingCode;
    /**
     * Last value given to setButtonEnabled. It makes showRequest and showRatingInducement choose
     * the panel variant without the rating link.
     */
    private boolean buttonEnabled;
    /**
     * Set when the user opens the yes/no prompt and cleared by either answer. While set,
     * showRequest keeps redrawing the prompt instead of replacing it.
     */
    private boolean awaitingFeedback;
    /**
     * Created on the first showRequestInfo call and reused after that; showRequest marks its items
     * as selected.
     */
    private RequestAdapter requestAdapter;
    private CommonAlertDialog reportDialog;

    /**
     * Each of the three timers below is replaced by a new instance every time its tooltip or panel
     * is shown.
     */
    private RunnableQueue safetyTooltipTimer;
    private RunnableQueue requestTooltipTimer;
    private CommonAlertDialog reasonDialog;
    private RunnableQueue requestResultTimer;
    private CommonAlertDialog noticeDialog;
    private CommonAlertDialog safetyDialog;
    /**
     * Kept so setupViews can remove the previous listener before adding a new one.
     */
    private RecyclerView.OnItemTouchListener requestTouchForwarder;

    public static TaxiRidingFragment newInstance() {
        return new TaxiRidingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All presenters are created before super.onCreate, so they already exist when the base
        // class's onCreate runs.
        taxiRidingPresenter = new TaxiRidingPresenter(this);

        taxiRidingInfoPresenter = new TaxiRidingInfoPresenter(this);
        // Asks the info presenter to refresh on resume, so ride info is refetched each time the
        // screen comes back.
        taxiRidingInfoPresenter.setRefreshOnResume(true);

        safetyMessagePresenter = new SafetyMessagePresenter(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_taxi_riding, container, false);
        // The views whose ids onClick handles hand their clicks to it.
        for (View view : new View[]{binding.expectRouteButton, binding.modifyReasonButton, binding.reportButton, binding.requestView,
                binding.requestDimView, binding.requestNoText, binding.requestYesText, binding.safetyView, binding.safetyDimView}) {
            view.setOnClickListener(this::onClick);
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not once. setupViews is written to be repeatable.
        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (safetyTooltipTimer != null) {
            // The tooltip hide callbacks animate views in this binding, so the timers are stopped
            // together with the view.
            safetyTooltipTimer.cancel();
        }

        if (requestTooltipTimer != null) {
            requestTooltipTimer.cancel();
        }

        if (reasonDialog != null) {
            reasonDialog.dismiss();
        }
    }

    private void setupViews() {
        // The modify-reason button is shown only when the current call has business-taxi data;
        // showReasonPopup reads that same data without a null check.
        CallBizTaxiData bizTaxiData = CallStatusMachine.getInstance().getCallInfo().getCallBizTaxi();
        if (bizTaxiData != null) {
            binding.modifyReasonButton.setVisibility(View.VISIBLE);
        } else {
            binding.modifyReasonButton.setVisibility(View.GONE);
        }

        // Removing the old forwarder first keeps one forwarder on the list however many times
        // onStart runs.
        if (requestTouchForwarder != null) {
            binding.recyclerView.removeOnItemTouchListener(requestTouchForwarder);
        }
        requestTouchForwarder = new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Every touch that reaches the list is also fed to requestView, so the request
                // view reacts to touches that land on the list. Returning false leaves the
                // RecyclerView to handle its own scrolling and item touches.
                binding.requestView.onTouchEvent(e);
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }
        };
        binding.recyclerView.addOnItemTouchListener(requestTouchForwarder);
    }

    @Override
    public void onClick(View v) {
        // The base class sees each click first, and then the id decides the action; ids not listed
        // here do nothing further.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.expect_route:
                taxiRidingPresenter.cancelRide();
                break;

            case R.id.modify_reason:
                showReasonPopup();
                AnalyticsTool.trackEvent("/onboard", "tap_bizreason_edit");
                break;

            case R.id.report:
                taxiRidingPresenter.loadRideInfo();
                break;

            case R.id.request:
                // With a rating code, a tap goes straight to the rating screen. Without one, the
                // first tap opens the yes/no prompt and removes the click listener, so more taps
                // on the panel are ignored until showRatingInducement attaches it again.
                if (hasRatingCode) {
                    AnalyticsTool.trackEvent("/onboard", "tap_requestfeedback_3_detail");
                    Navigator.getInstance().goToRating(5);
                } else {
                    awaitingFeedback = true;
                    showRequestPrompt();
                    binding.requestView.setOnClickListener(null);
                    AnalyticsTool.trackEvent("/onboard", "tap_requestfeedback_1");
                }
                break;

            case R.id.request_dim:
                AnalyticsTool.trackEvent("/tooltip/requestfeedback", "tap_tooltip_requestfeedback");
                hideRequestTooltip();
                break;

            case R.id.request_no:
                // Either answer clears awaitingFeedback before telling the presenter, so the next
                // showRequest draws the result panel instead of the prompt again.
                awaitingFeedback = false;
                taxiRidingPresenter.setPickup("NO");
                AnalyticsTool.trackEvent("/onboard", "tap_requestfeedback_2_no");
                break;

            case R.id.request_yes:
                awaitingFeedback = false;
                taxiRidingPresenter.setPickup("YES");
                AnalyticsTool.trackEvent("/onboard", "tap_requestfeedback_2_yes");
                break;

            case R.id.safety:
                safetyMessagePresenter.onSafetyMessageClicked();
                break;

            case R.id.safety_dim:
                AnalyticsTool.trackEvent("/tooltip/safetymsg", "tap_tooltip_safetymsg");
                hideSafetyTooltip();
                break;
        }
    }

    /**
     * Opens an editor for the business-trip reason, prefilled with the stored reason, with a
     * 500-character limit. When the group marks input as required, OK is enabled only while the
     * field has text.
     */
    private void showReasonPopup() {
        CallBizTaxiData bizTaxi = CallStatusMachine.getInstance().getCallInfo().getCallBizTaxi();

        // Both values are captured once. The confirm handler compares the edited text against this
        // original to decide whether anything changed.
        final String reason = bizTaxi.getReason();
        final boolean reasonRequired = bizTaxi.getReasonInputYn();

        PopupReasonForUseRegistrationBinding popupBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.popup_reason_for_use_registration, null, false);
        final EditText editInput = popupBinding.editInput;
        editInput.setOnClickListener(TaxiRidingFragment::onReasonFieldClick);
        // The Kotlin extension caps the field at 500 characters and calls showReasonOverWarning
        // when input goes over the limit.
        EditTextExtensionsKt.setMaxLength(editInput, 500, TaxiRidingFragment::showReasonOverWarning);

        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Keeps OK in step with the field. Required and empty disables it; any text, or a
                // group where the reason is optional, enables it. Example: required and the user
                // deletes the last character, so OK turns off; typing "a" turns it back on.
                if (reasonRequired && TextUtils.isEmpty(editInput.getText())) {
                    reasonDialog.setPositiveEnabled(false);
                } else {
                    reasonDialog.setPositiveEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The dialog is built and assigned before the setText call further down. The text watcher
        // reads reasonDialog, so prefilling the field first would reach a null dialog.
        reasonDialog = CommonAlertDialog.builder(getContext())
                .setTitle(bizTaxi.getGroupName())
                .setCustomView(popupBinding.getRoot())
                .setLargeTitle(true)
                .setPositiveButton(R.string.ok, new ThrottledDialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        String newReason = editInput.getText().toString();
                        // An unchanged reason only closes the dialog. A changed one is sent to the
                        // presenter through setDestination, and the dialog is not dismissed here.
                        if (!TextUtils.equals(reason, newReason)) {
                            taxiRidingPresenter.setDestination(newReason);
                        } else {
                            dialog.dismiss();
                        }
                        AnalyticsTool.trackEvent("/popup/bizreason_edit", "tap_confirm");
                    }
                }, true)
                .setNegativeButton(R.string.cancel, new ThrottledDialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AnalyticsTool.trackEvent("/popup/bizreason_edit", "tap_cancel");
                    }
                })
                .show();
        AnalyticsTool.trackPage("/popup/bizreason_edit");

        // The stored reason may equal one of these two rendered placeholder strings. For a
        // required group these count as no reason: the field stays empty and OK starts disabled.
        final Spanned requiredSpanned = Html.fromHtml(getString(R.string.required_input));
        final Spanned optionalSpanned = Html.fromHtml(getString(R.string.optional_input));
        if (reasonRequired && (TextUtils.isEmpty(reason)
                || TextUtils.equals(reason, requiredSpanned)
                || TextUtils.equals(reason, optionalSpanned))) {
            reasonDialog.setPositiveEnabled(false);
        } else {
            // Otherwise the field is prefilled and the cursor goes to the end. OK starts enabled,
            // because the reason is either present or not required.
            editInput.setText(reason);
            if (!TextUtils.isEmpty(reason)) {
                editInput.setSelection(reason.length());
            }
            reasonDialog.setPositiveEnabled(true);
        }

        // The keyboard is forced open so the user can type into the dialog at once.
        showKeyboard();
    }

    private static void onReasonFieldClick(View v) {
        AnalyticsTool.trackEvent("/popup/bizreason_edit", "tap_reason_field");
    }

    /**
     * Returns Unit because the Kotlin setMaxLength extension takes a function that returns Unit.
     */
    private static Unit showReasonOverWarning() {
        TtsToast.showResId(R.string.enter_reason_text_over_warning);
        return Unit.INSTANCE;
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void setMapVisible(boolean enable) {
        // Shows exactly one of the two tag texts: the pay tag when the flag is true, the common
        // tag otherwise.
        if (enable) {
            binding.tagPayText.setVisibility(View.VISIBLE);
            binding.tagCommonText.setVisibility(View.GONE);
        } else {
            binding.tagPayText.setVisibility(View.GONE);
            binding.tagCommonText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCallEnabled(boolean enable) {

    }

    @Override
    public void setDriverPhone(String driverPhone) {
        binding.titleText.setText(driverPhone);
    }

    @Override
    public void showMessage(String profile) {
        // Loads into the driver image through the application context, not the fragment, cropped
        // to a circle.
        GlideApp.with(TaxiPassengerApplication.getAppInstance())
                .asDrawableRequest()
                .load(profile)
                .transform(new CircleCrop())
                .into(binding.driverImage);
    }

    @Override
    public void setCarModel(String model) {
        binding.driverNumber.setText(model);
    }

    @Override
    public void setEta(String eta) {
        binding.driverName.setText(eta);
    }

    @Override
    public void setCarNumber(String number) {
        // An empty value shows the no-GPS text in the primary color with its icon. A non-empty
        // value is shown in the title color with the icon hidden.
        if (TextUtils.isEmpty(number)) {
            binding.locationContent.setText(getString(R.string.no_gps));
            binding.locationContent.setTextColor(ContextCompat.getColor(TaxiPassengerApplication.getAppInstance().getApplicationContext(), R.color.primary));
            binding.noGpsIcon.setVisibility(View.VISIBLE);
        } else {
            binding.locationContent.setText(number);
            binding.locationContent.setTextColor(ContextCompat.getColor(TaxiPassengerApplication.getAppInstance().getApplicationContext(), R.color.title_text));
            binding.noGpsIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFareText(CharSequence text) {
        binding.timeContentText.setText(text);
    }

    @Override
    public void setDriverName(String name) {
        // An empty name is swapped for the default route string before it is formatted into the
        // requested-route sentence.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.guide_default_route);
        }
        String text = String.format(TaxiPassengerApplication.getAppInstance().getString(R.string.guide_requested_route), name);
        binding.timeSubText.setText(text);
    }

    @Override
    public void setVisible(boolean visible) {
        // The guard covers a call that arrives before onCreateView has inflated the layout.
        if (binding != null) {
            binding.noGpsIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setButtonEnabled(boolean enable) {
        // The flag is stored first, so the presenter callback that follows, and any later panel
        // decision, see the new value.
        buttonEnabled = enable;
        taxiRidingPresenter.onRideStarted();
    }

    @Override
    public void showRequestInfo(List<PassengerRequestInfoModel> detailRequestInfoList) {
        // The adapter is attached only once. Later calls just replace its items, which keeps the
        // list from being given a new adapter.
        if (requestAdapter == null) {
            requestAdapter = new RequestAdapter();
            binding.recyclerView.setAdapter(requestAdapter);
        }
        requestAdapter.setItems(detailRequestInfoList);
        taxiRidingPresenter.onRideEnded();
    }

    @Override
    public void showRequest(PassengerRequestModel passengerRequestModel) {
        // hasRequestCode is the negation of hasRatingCode. An empty rating code therefore takes
        // the group branch, and the buttonEnabled and hasRatingCode branches are reached only with
        // a non-empty code, where hasRatingCode is always true. Example: rating code "" with
        // awaitingFeedback false shows the request group and marks the requested items.
        hasRatingCode = !TextUtils.isEmpty(passengerRequestModel.getRatingCode());
        boolean hasRequestCode = TextUtils.isEmpty(passengerRequestModel.getRatingCode());
        boolean exposedRatingInducement = AppParameterPreference.isExposedRatingInducement();

        // An open yes/no prompt takes priority over every other variant, so a refresh does not
        // close it while the user is still choosing.
        if (awaitingFeedback) {
            showRequestPrompt();
        } else if (hasRequestCode) {
            setGroupVisibility(View.VISIBLE);
            // mark the adapter items whose code was requested
            for (String requestCode : passengerRequestModel.getRequestCodes()) {
                requestAdapter.selectMatching(it -> requestCode.equals(it.getCode()));
            }
            // Clearing the exposed flag lets the next non-empty rating code show the inducement
            // panel again.
            AppParameterPreference.setExposedRatingInducement(false);
        } else if (buttonEnabled) {
            // hideRequestViews sets this flag once a panel has timed out. After that, these
            // branches return without redrawing, so the inducement is shown only once until the
            // group branch clears the flag.
            if (exposedRatingInducement) {
                return;
            } else {
                showRequestNoRating();
                binding.requestView.setOnClickListener(null);
            }
        } else if (hasRatingCode){
            if (exposedRatingInducement) {
                return;
            } else {
                showRequestWithRating();
            }
        }
    }

    /**
     * Shows or hides every view of the request-list group together. The panel variants below call
     * it with GONE before showing their own views.
     */
    private void setGroupVisibility(int visibility) {
        binding.requestView.setVisibility(visibility);
        binding.questionText.setVisibility(visibility);
        binding.anonymousText.setVisibility(visibility);
        binding.arrowIcon.setVisibility(visibility);
        binding.requestDivider.setVisibility(visibility);
        binding.recyclerView.setVisibility(visibility);
    }

    /**
     * Turns the panel into the yes/no prompt: the list and its divider are hidden and the two
     * answers are shown.
     */
    private void showRequestPrompt() {
        binding.requestView.setVisibility(View.VISIBLE);
        binding.requestDivider.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);

        binding.requestYesText.setVisibility(View.VISIBLE);
        binding.yesNoDividerView.setVisibility(View.VISIBLE);
        binding.requestNoText.setVisibility(View.VISIBLE);
    }

    /**
     * Variant with the rating link. It clears the group and the yes/no views, shows the opinion
     * and rating texts, and arms a 7000 timer that hides the panel.
     */
    private void showRequestWithRating() {
        setGroupVisibility(View.GONE);
        hideYesNoViews();

        // 평점 입력
        binding.requestView.setVisibility(View.VISIBLE);
        binding.requestOpinionText.setVisibility(View.VISIBLE);
        binding.requestRatingText.setVisibility(View.VISIBLE);
        binding.ratingArrow.setVisibility(View.VISIBLE);

        requestResultTimer = new RunnableQueue(7000);
        requestResultTimer.start(this::hideRequestViews);
    }

    /**
     * Same as showRequestWithRating but without the rating text and arrow. It is used when
     * buttonEnabled is set.
     */
    private void showRequestNoRating() {
        setGroupVisibility(View.GONE);
        hideYesNoViews();

        binding.requestView.setVisibility(View.VISIBLE);
        binding.requestOpinionText.setVisibility(View.VISIBLE);
        binding.requestRatingText.setVisibility(View.GONE);
        binding.ratingArrow.setVisibility(View.GONE);

        requestResultTimer = new RunnableQueue(7000);
        requestResultTimer.start(this::hideRequestViews);
    }

    private void hideYesNoViews() {
        // 예 / 아니오 버튼
        binding.requestYesText.setVisibility(View.GONE);
        binding.yesNoDividerView.setVisibility(View.GONE);
        binding.requestNoText.setVisibility(View.GONE);
    }

    /**
     * Runs when a panel timer expires. Besides hiding the panel it records that the inducement was
     * shown, and that blocks later redraws in showRequest.
     */
    private void hideRequestViews() {
        binding.requestView.setVisibility(View.GONE);

        binding.requestOpinionText.setVisibility(View.GONE);
        binding.requestRatingText.setVisibility(View.GONE);
        binding.ratingArrow.setVisibility(View.GONE);

        AppParameterPreference.setExposedRatingInducement(true);
    }

    @Override
    public void showRatingInducement() {
        // Chooses the panel variant from buttonEnabled. The rating variant also sets hasRatingCode
        // and attaches the click handler again, so a tap on the panel leads to the rating screen.
        if (buttonEnabled) {
            binding.requestView.setOnClickListener(null);
            showRequestNoRating();
        } else {
            hasRatingCode = true;
            binding.requestView.setOnClickListener(this::onClick);
            showRequestWithRating();
        }
    }

    @Override
    public void showCancelDialog() {
        // The dialog reference is kept so onDestroy can dismiss it if it is still open.
        CommonAlertDialog.Builder builder = CommonAlertDialog.builder(getActivity())
                .setTitle(R.string.report_no_ride_description)
                .setPositiveButton(R.string.report, this::onReportConfirmed)
                .setCancelButton(TaxiRidingFragment::onReportCancelled);

        // The call-driver action is offered only when the driver can take calls (not a silent taxi).
        if (!CallStatusMachine.getInstance().getDriverInfo().isHearingImpaired()) {
            builder.setActionButton(R.drawable.ico_call_gradient, R.string.call_to_driver, this::onCallDriverClicked);
        }

        reportDialog = builder.show();
        AnalyticsTool.trackPage("/popup/onboard_noshow");
    }

    private void onReportConfirmed(DialogInterface dialog, int which) {
        // Confirming the report is passed to the presenter's onDriverArrived. Cancelling only logs
        // an event.
        taxiRidingPresenter.onDriverArrived();
    }

    private static void onReportCancelled(DialogInterface dialog, int which) {
        AnalyticsTool.trackEvent("/popup/onboard_noshow", "tap_cancel");
    }

    private void onCallDriverClicked(DialogInterface dialog, int which) {
        taxiRidingPresenter.callDriver();
    }

    @Override
    public void showBanners(List<IDemoBannerModel> banners) {
        binding.trialBannerPager.setVisibility(View.VISIBLE);
        // The count is taken before the adapter is updated. startBannerAutoScroll and
        // advanceBanner use it as the page bound.
        bannerCount = banners.size();
        if (demoBannerAdapter == null) {
            demoBannerAdapter = new DemoBannerPagerAdapter(banners, this);
            binding.trialBannerPager.setAdapter(demoBannerAdapter);
        } else {
            demoBannerAdapter.setItems(banners);
        }
        // Jumps back to the first page without animation on every refresh. Rotation starts only
        // when there is more than one banner.
        binding.trialBannerPager.setCurrentItem(0, false);
        startBannerAutoScroll();
    }

    @Override
    public void showRideEnded() {
        // Scales the safety tooltip from 0 to 1 over 400 and shows it with its dim backdrop. A
        // 7000 timer hides it, or a tap on the dim view hides it sooner.
        ViewScaleAnimator viewScaleAnimator = new ViewScaleAnimator(binding.safetyTooltipView);
        viewScaleAnimator.setDuration(400);
        viewScaleAnimator.setScaleRange(0f, 1f);
        viewScaleAnimator.setRepeat(false);
        viewScaleAnimator.start();

        binding.safetyTooltipView.setVisibility(View.VISIBLE);
        binding.safetyDimView.setVisibility(View.VISIBLE);

        safetyTooltipTimer = new RunnableQueue(7000);
        safetyTooltipTimer.start(this::hideSafetyTooltip);
    }

    /**
     * The views are set to GONE only in onAnimationEnd, so the tooltip stays visible while it
     * shrinks over 200.
     */
    private void hideSafetyTooltip() {
        ViewScaleAnimator viewScaleAnimator = new ViewScaleAnimator(binding.safetyTooltipView);
        viewScaleAnimator.setDuration(200);
        viewScaleAnimator.setScaleRange(1f, 0f);
        viewScaleAnimator.setRepeat(false);
        viewScaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.safetyTooltipView.setVisibility(View.GONE);
                binding.safetyDimView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        viewScaleAnimator.start();
    }

    @Override
    public void hideProgress() {
        // Does the same for the request tooltip as showRideEnded does for the safety tooltip:
        // scale in, show the tooltip and dim view, and auto-hide after 7000.
        ViewScaleAnimator viewScaleAnimator = new ViewScaleAnimator(binding.requestTooltipView);
        viewScaleAnimator.setDuration(400);
        viewScaleAnimator.setScaleRange(0f, 1f);
        viewScaleAnimator.setRepeat(false);
        viewScaleAnimator.start();

        binding.requestTooltipView.setVisibility(View.VISIBLE);
        binding.requestDimView.setVisibility(View.VISIBLE);

        requestTooltipTimer = new RunnableQueue(7000);
        requestTooltipTimer.start(this::hideRequestTooltip);
    }

    /**
     * As in hideSafetyTooltip, the views are hidden only after the shrink animation ends.
     */
    private void hideRequestTooltip() {
        ViewScaleAnimator viewScaleAnimator = new ViewScaleAnimator(binding.requestTooltipView);
        viewScaleAnimator.setDuration(200);
        viewScaleAnimator.setScaleRange(1f, 0f);
        viewScaleAnimator.setRepeat(false);
        viewScaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.requestTooltipView.setVisibility(View.GONE);
                binding.requestDimView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        viewScaleAnimator.start();
    }

    private void startBannerAutoScroll() {
        // With zero or one banner nothing rotates, so the timer is never started.
        if (bannerCount > 1) {
            bannerTimer.start(this::advanceBanner);
        }
    }

    private void advanceBanner() {
        // The index wraps before use. Example: with 3 banners, successive calls show pages 0, 1,
        // 2, then the index reaches 3, resets, and page 0 is shown again.
        if (bannerIndex >= bannerCount) {
            bannerIndex = 0;
        }
        binding.trialBannerPager.setCurrentItem(bannerIndex++, false);
    }

    @Override
    public void showSafetyMessage() {
        // OK shares the safety message. The negative button asks the presenter to stop offering
        // this dialog.
        safetyDialog = CommonAlertDialog.builder(getActivity())
                .setTitle(R.string.share_safety_message_inform)
                .setOkButton(this::onSafetyConfirmed)
                .setNegativeButton(R.string.no_show_anymore, this::onSafetyNeverShow)
                .show();
        AnalyticsTool.trackPage("/popup/onboard_safetysend");
    }

    private void onSafetyConfirmed(DialogInterface dialog, int which) {
        safetyMessagePresenter.shareSafetyMessage();
        AnalyticsTool.trackEvent("/popup/onboard_safetysend", "tap_confirm");
    }

    private void onSafetyNeverShow(DialogInterface dialog, int which) {
        safetyMessagePresenter.disableShareDialog();
        AnalyticsTool.trackEvent("/popup/onboard_safetysend", "tap_neversee");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The request panel timer is cancelled here, separately from the two tooltip timers that
        // onDestroyView cancels.
        if (requestResultTimer != null) {
            requestResultTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs that may still be open are dismissed, and banner rotation is stopped, when the
        // fragment is destroyed.
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        if (safetyDialog != null) {
            safetyDialog.dismiss();
        }
        bannerTimer.cancel();
    }

    @Override
    public void onPagerItemClick(String item) {
        // Forwards the tapped banner's item string to the presenter.
        taxiRidingPresenter.onMessageReceived(item);
    }
}
