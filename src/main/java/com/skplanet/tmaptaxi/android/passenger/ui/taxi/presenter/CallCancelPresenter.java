/*
 * Screen where the passenger picks a reason and confirms cancelling a taxi call. The constructor
 * builds a CallCancelModel and subscribes to two LiveData sources with the view as lifecycle
 * owner: the reason list, which fills the view's choices, and the call screen flow, which closes
 * this screen once the call moves to another screen. A selected reason's code is stored in the
 * model, and confirming sends the model's cancel form through the request instance of
 * CallStatusMachine. onStart fills the message area from the model's estimated time text, and most
 * taps are reported to AnalyticsTool.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter;

import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.CommonMessageData;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ReuseType;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.ChoiceItemData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.CodeTextItem;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ICallCancelPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ICallCancelView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.CallCancelModel;
import com.skt.tts.commonlib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CallCancelPresenter extends CommonUseCasePresenter implements ICallCancelPresenter
{
    private final ICallCancelView view;
    private CallCancelModel model;
    private CallFlow.Screen callScreen;
    private List<ChoiceItemData> choiceItems;

    public CallCancelPresenter(ICallCancelView view)
    {
        super(view);

        this.view = view;
        this.model = new CallCancelModel(this);

        startObservers();
    }

    private void startObservers()
    {
        // Observers are registered only when the activity has an intent; without one, no reasons
        // ever reach the view and screen changes never close it.
        if (view.getActivity().getIntent() == null)
        {
            return;
        }

        observeCallScreen();

        observeReasonChoices();
    }

    private void observeReasonChoices()
    {
        CommonMessageData.getInstance().getCallCancelReasons().observe(view, this::onReasonsChanged);
    }

    /**
     * Only the first non-empty list is accepted, so later emissions cannot reorder the choices
     * while the user is picking. choiceItems keeps the same order as the CodeTextItem list handed
     * to the view, which lets onReasonSelected map a position straight back to its code.
     */
    private void onReasonsChanged(List<ChoiceItemData> choices)
    {
        if (this.choiceItems != null || StringUtil.isEmpty(choices))
        {
            return;
        }

        this.choiceItems = choices;
        if (StringUtil.isEmpty(this.choiceItems) == true)
        {
            return;
        }

        List<CodeTextItem> items = new ArrayList<>();
        for (ChoiceItemData item : this.choiceItems)
        {
            items.add(new CodeTextItem(item.getCode(), item.getName()));
        }

        this.view.showReasons(items);
    }

    private void observeCallScreen()
    {
        CallStatusMachine.getInstance().getScreenFlow().observe(view, this::onScreenChanged);
    }

    /**
     * The first non-null screen is taken as the one this page belongs to. An emission equal to it
     * changes nothing, and any different screen closes the page, for example when the call state
     * moves on while the page is still open.
     */
    private void onScreenChanged(CallFlow.Screen screen)
    {
        if (screen == null)
        {
            return;
        }

        if (this.callScreen == null)
        {
            this.callScreen = screen;
        }
        else if (!this.callScreen.equals(screen))
        {
            this.view.closeScreen();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        showCancelMessage();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        AnalyticsTool.trackPage("/waiting/cancelcall");
    }

    /**
     * A null estimate shows on_the_way and an empty one shows arrive_soon, both with the
     * cancel-complete state. Any other text is shown as is, with the title.
     */
    private void showCancelMessage()
    {
        String msg = this.model.getEstimatedTimeText();

        if (msg == null)
        {
            view.showMessage(view.getActivity().getString(R.string.on_the_way));
            view.showCancelComplete();
        }
        else if (TextUtils.isEmpty(msg))
        {
            view.showMessage(view.getActivity().getString(R.string.arrive_soon));
            view.showCancelComplete();
        }
        else
        {
            view.showMessage(msg);
            view.showTitle();
        }
    }

    @Override
    public void onReasonSelected(int position)
    {
        // Requires that reasons have already arrived and that position lies within them;
        // choiceItems is null until the first non-empty list is received.
        String code = this.choiceItems.get(position).getCode();
        this.model.setReasonCode(code);

        // The code is appended to the event name, so reason code "03" is logged as
        // "tap_reason_03".
        AnalyticsTool.trackEvent("/waiting/cancelcall", "tap_reason_" + code);
    }

    @Override
    public void onBackPressed()
    {
        this.view.closeScreen();
    }

    @Override
    public void onCancelClicked()
    {
        this.view.closeScreen();

        AnalyticsTool.trackEvent("/waiting/cancelcall", "tap_cancel");
    }

    @Override
    public void onConfirmClicked()
    {
        // Without a chosen reason, no request is sent and the user is asked to pick one with a
        // toast. The confirm tap is tracked in both cases.
        if (this.model.hasReasonCode())
        {
            CallStatusMachine.getRequestInstance().cancelCall(this.model.buildCancelForm());
        }
        else
        {
            TtsToast.showResId(R.string.select_cancel_reason);
        }

        AnalyticsTool.trackEvent("/waiting/cancelcall", "tap_confirm");
    }

    @Override
    public void onResetClicked()
    {
        resetCallState(ReuseType.ALL_REUSE);

        AnalyticsTool.trackEvent("/waiting/cancelcall/confirm", "tap_reset");
    }

    @Override
    public void closeView()
    {
        if (this.view != null)
        {
            this.view.closeScreen();
        }
    }

    /**
     * The stored call info is marked for reuse with the given type before the request instance
     * clears its current call.
     */
    private void resetCallState(ReuseType type)
    {
        CallStatusMachine.getInstance().getCallInfo().reuse(type);
        CallStatusMachine.getRequestInstance().clearCall();
    }
}
