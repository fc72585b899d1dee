/*
 * Runs the waiting screen shown while a taxi call is being matched. onViewCreated reads the
 * current call info to show the route, payment, discount and car type. It also chooses one of
 * three pairs of message and delay tables, for a business call, app payment, or anything else.
 * onStart then begins a loop in which scheduleNextMessage shows one message, posts itself on a
 * RunnableQueue after that entry's delay, and moves to the next entry. After the first pass it
 * wraps back to baseIndex. onStop cancels the timer, and cancelling the call goes through a
 * confirmation dialog and the request instance of CallStatusMachine.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ReuseType;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiCallWaitingPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiCallWaitingView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.DiscountOptionInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.CallCancelModel;
import com.skt.tmaptaxi.base.data.log.LogForm;
import com.skt.tmaptaxi.base.location.LocationClientHelper;
import com.skt.tts.commonlib.pattern.BaseModel;
import com.skt.tts.commonlib.pattern.RunnableQueue;

public class TaxiCallWaitingPresenter extends CommonUseCasePresenter implements ITaxiCallWaitingPresenter
{
    /**
     * Each delay table has the same length as its message table, because scheduleNextMessage reads
     * both arrays at the same index.
     */
    private static final int[] waitDelays =
            {
                    5000, 5000, 5000, 5000
            };

    private static final int[] distanceMessageIds =
            {
                    R.string.distance_information_with_taxi1,
                    R.string.distance_information_with_taxi2, R.string.distance_information_with_taxi3, R.string.distance_information_with_taxi4,
            };

    private static final int[] delaysWithAppPay =
            {
                    5000, 5000, 5000, 5000, 5000
            };

    private static final int[] messageIdsWithAppPay =
            {
                    R.string.distance_information_with_taxi1_when_app_pay,
                    R.string.distance_information_with_taxi2_when_app_pay, R.string.distance_information_with_taxi3_when_app_pay, R.string.distance_information_with_taxi4_when_app_pay, R.string.distance_information_with_taxi5_when_app_pay,
            };

    private static final int[] delaysWithBiz =
            {
                    5000, 5000, 5000
            };

    private static final int[] messageIdsWithBiz =
            {
                    R.string.distance_information_with_taxi1_when_biz, R.string.distance_information_with_taxi2_when_biz,
                    R.string.distance_information_with_taxi3_when_biz,
            };

    private final ITaxiCallWaitingView view;
    private CallCancelModel model;
    private CommonAlertDialog cancelDialog;
    /**
     * Built with the first default delay, but scheduleNextMessage sets the delay again before each
     * post.
     */
    private RunnableQueue timer = new RunnableQueue(waitDelays[0]);
    /**
     * Index of the next message to show. It is not reset in onStart, so after a stop and restart
     * the loop resumes where it left off.
     */
    private int messageIndex = 0;

    private boolean isAppPay = false;
    private boolean hasBizData;

    private int[] activeMessageIds = distanceMessageIds;
    private int[] activeDelays = waitDelays;
    /**
     * Index the loop returns to after a full pass: 0 for business calls, so their first message
     * repeats, and 1 otherwise, so the first message is shown only once.
     */
    private int baseIndex;
    /**
     * Counts passes through the message table, starting at 1. It is only ever raised, and any
     * value above 1 means the loop has wrapped at least once.
     */
    private int cycleCount = 1;
    private TaxiCar.Type carType;

    public TaxiCallWaitingPresenter(ITaxiCallWaitingView view)
    {
        super(view);

        this.view = view;
        this.model = new CallCancelModel(this);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState)
    {
        super.onViewCreated(rootView, savedInstanceState);

        bindCallInfo();
    }

    private void bindCallInfo()
    {
        ICallInfo info = CallStatusMachine.getInstance().getCallInfo();
        String startAddr = info.getStartAddressName();
        String endAddr = info.getEndAddressName();

        PaymentParameter.PaymentType paymentType = info.getPaymentType();

        DiscountOptionInfo discountOption = info.getDiscountOption();

        boolean hasCoupon = false;
        boolean hasTMembership = false;
        String tMembershipTitle = null;
        if (discountOption != null)
        {
            hasCoupon = discountOption.getCouponInfo() != null;
            hasTMembership = discountOption.getTMembershipInfo() != null;
            // The title stays null whenever there is no membership info or no discount option.
            tMembershipTitle = discountOption.getTMembershipInfo() != null ? discountOption.getTMembershipInfo().getTitle() : null;
        }

        CallBizTaxiData bizTaxi = info.getCallBizTaxi();

        this.hasBizData = bizTaxi != null;

        // A business call shows its group name as the waiting message; other calls leave the
        // view's message unchanged.
        if (this.hasBizData)
        {
            view.setWaitingMessage(bizTaxi.getGroupName());
        }

        // A missing car type counts as REGULAR, so carType is never null when getCarTypeName
        // switches on it.
        this.carType = (info.getTaxiCarType() != null) ? info.getTaxiCarType() : TaxiCar.Type.REGULAR;
        String carTypeName = getCarTypeName(this.carType);

        view.showMessageDialog(startAddr, endAddr);
        view.showPaymentInfo(paymentType, hasCoupon, hasTMembership, tMembershipTitle, carTypeName, this.hasBizData);

        // The business branch takes priority over payment type and never sets isAppPay, so a
        // business call paid in the app still uses the business messages and never turns on
        // loading.
        if (this.hasBizData)
        {
            this.baseIndex = 0;
            this.activeMessageIds = messageIdsWithBiz;
            this.activeDelays = delaysWithBiz;
        }

        else if (PaymentParameter.PaymentType.APP_PAYMENT.equals(paymentType))
        {
            this.isAppPay = true;
            this.baseIndex = 1;
            this.activeMessageIds = messageIdsWithAppPay;
            this.activeDelays = delaysWithAppPay;
        }

        else
        {
            this.isAppPay = false;
            this.baseIndex = 1;
            this.activeMessageIds = distanceMessageIds; // static
            this.activeDelays = waitDelays;
        }

        // messageIndex is still 0 here, so the first message of the chosen table appears before
        // the timer starts, and onStart shows the same entry again.
        view.setWaitingMinutes(activeMessageIds[messageIndex]);
        view.setLoading(false);

        // Only the UT car type shows the extra progress description and the animation; every other
        // type hides the animation.
        if (this.carType == TaxiCar.Type.UT)
        {
            view.setProgress(R.string.ut_service_description_1);
            view.setAnimationType(View.VISIBLE);
        }
        else
        {
            view.setAnimationType(View.GONE);
        }
    }

    /**
     * Labels are read from the application context, so this does not depend on the activity being
     * alive.
     */
    private String getCarTypeName(TaxiCar.Type carType)
    {
        String name;

        Context context = TaxiPassengerApplication.getAppInstance();

        switch (carType)
        {
            case LARGE:
                name = context.getString(R.string.large_taxi);
                break;
            case DELUXE:
                name = context.getString(R.string.deluxe_taxi);
                break;
            case UT:
                name = context.getString(R.string.ut_taxi);
                break;

            case REGULAR:
            default:
                name = context.getString(R.string.regular_taxi);
                break;
        }

        return name;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        LocationClientHelper.requestLastLocation(this.view.getActivity());

        scheduleNextMessage();
    }

    /**
     * Trace for app payment with five messages: calls one to five show indices 0 to 4, leaving
     * messageIndex at 5. The sixth call wraps it to baseIndex 1, raises cycleCount to 2 and shows
     * message 1. From then on, each call also switches loading on, because isAppPay is true and
     * the call is not a business call.
     */
    private void scheduleNextMessage()
    {
        if (this.messageIndex >= this.activeDelays.length)
        {
            this.messageIndex = this.baseIndex;
            this.cycleCount++;
        }

        view.setWaitingMinutes(this.activeMessageIds[this.messageIndex]);

        timer.setDelay(this.activeDelays[this.messageIndex]);
        // The next step is posted before messageIndex is increased, but it only runs after the
        // delay, so it always sees the updated index.
        timer.post(() -> TaxiCallWaitingPresenter.this.scheduleNextMessage());

        this.messageIndex++;

        if (this.isAppPay && this.cycleCount > 1 && !this.hasBizData)
        {
            view.setLoading(true);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        AnalyticsTool.trackLogFormWithPage(LogForm.getInstance("/calling", "#").setTaxiType((this.hasBizData ? "Y" : "N")));
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Stopping the timer ends the loop; onStart starts it again from the current messageIndex.
        timer.cancel();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Clears any cancel dialog that is still open so it does not outlive the screen.
        dismissCancelDialog();
    }

    private void dismissCancelDialog()
    {
        if (this.cancelDialog != null)
        {
            this.cancelDialog.dismiss();
            this.cancelDialog = null;
        }
    }

    @Override
    public void onCancelClicked()
    {
        this.cancelDialog = CommonAlertDialog.builder(view.getActivity())
                .setMessage(R.string.call_cancel_warning)
                .setPositiveButton(R.string.yes, (di, which) -> onCancelConfirmed(di, which))
                .setNegativeButton(R.string.no, (di, which) -> onCancelDismissed(di, which))
                .show();

        AnalyticsTool.trackPage("/popup/calling_cancelcall");
    }

    /**
     * The cancel request goes out as soon as "yes" is tapped; this handler does not dismiss the
     * dialog itself.
     */
    private void onCancelConfirmed(DialogInterface dialog, int which)
    {
        CallStatusMachine.getRequestInstance().cancelCall(this.model.buildCancelForm());

        AnalyticsTool.trackEvent("/popup/calling_cancelcall", "tap_confirm");
    }

    private static void onCancelDismissed(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        AnalyticsTool.trackEvent("/popup/calling_cancelcall", "tap_cancel");
    }

    @Override
    public void onOnsiteClicked()
    {
        // Before the cancel request is sent, the call info is marked for full reuse and its
        // payment type is reset.
        ICallInfo call = CallStatusMachine.getInstance().getCallInfo();
        call.reuse(ReuseType.ALL_REUSE);
        call.resetPaymentType();

        CallStatusMachine.getRequestInstance().cancelCall(this.model.buildCancelForm());

        AnalyticsTool.trackEvent("/calling", "tap_onsite");
    }

    @Override
    public void onModelUpdated(BaseModel msg)
    {

    }
}
