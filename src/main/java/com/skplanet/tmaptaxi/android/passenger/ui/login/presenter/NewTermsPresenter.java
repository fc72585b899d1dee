/*
 * Runs the terms-agreement screen. On create it reads the terms subtype from the launching intent
 * and loads terms into a TermsModel: revised terms for MODIFIED, and the subtype's own list
 * otherwise. Each model notification redraws the view. Checkbox taps toggle items in the model,
 * and detail taps open a detail screen by terms id. Confirming, or closing (which first unchecks
 * everything), takes a queue of disagree messages from the model and shows them as dialogs, one at
 * a time. Each dismissal shows the next dialog, and an empty queue sends the agreement. On success
 * the agreed and disagreed subtypes are copied into StatusRepository and the screen closes; on
 * failure the terms are loaded again.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.TermsAgreementForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermUpdateResult;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.model.TermsModel;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.pattern.Observable;
import com.skt.tts.commonlib.pattern.Observer;

import retrofit2.Call;

import java.util.Queue;

public class NewTermsPresenter extends CommonUseCasePresenter implements INewTermsPresenter, Observer {

    private INewTermsView view;
    private TermsModel termsModel;
    /**
     * Set once in initTermsType from the intent extra and null if the extra is absent. It chooses
     * the request endpoint, the title, the analytics popup path and whether "later" is shown.
     */
    private TermsSubType termsSubType;
    /**
     * Replaced by refreshView and onNextClicked just before showNextDisagreeDialog polls it, so it
     * must be assigned before any dialog loop starts.
     */
    private Queue<TermsModel.DisagreeMessageData> disagreeMessageQueue;

    public NewTermsPresenter(INewTermsView view) {
        super(view);
        this.view = view;

        termsModel = new TermsModel(this, false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTermsType();
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsTool.trackPage("/start/revised terms");
    }

    private void initTermsType() {
        if (view != null) {
            // A missing extra yields null, which takes the non-MODIFIED branch for both the title
            // and the request.
            termsSubType = (TermsSubType)view.getActivity().getIntent().getSerializableExtra("EXTRA_KEY_TERMS_SUBTYPE");

            view.showTitle(termsSubType == TermsSubType.MODIFIED);

            requestTerms(termsSubType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Async callbacks and onStateChanged check for null here, so responses arriving after
        // destruction skip view work.
        view = null;
    }

    @Override
    public void refreshView() {
        // Everything is unchecked before the queue is built. Closing then runs the same
        // dialog-and-submit path as onNextClicked, starting from a model with no agreements.
        termsModel.uncheckAll();

        // Queue 초기화 필요
        disagreeMessageQueue = termsModel.getDisagreeMessages();
        showNextDisagreeDialog();

        AnalyticsTool.trackEvent("/start/revised terms", "tap_close");
    }

    @Override
    public void onStateChanged(Observable observerble) {
        super.onStateChanged(observerble);

        if (view == null) {
            return;
        }

        view.showSingleTerms(termsModel.getSingleTermList());
        view.showGroupTerms(termsModel.getGroupTermList());
        // All-agree and confirm are derived from the model on every redraw rather than kept here,
        // so they cannot drift from the checked items.
        view.setAllAgreeChecked(termsModel.getAllAgreed());
        view.setConfirmEnabled(termsModel.getRequiredAgreed());
        // For MODIFIED terms, "do it later" shows only after the user changes an agreement; for
        // any other subtype it always shows.
        view.setLaterVisible(termsModel.getExpanded() || termsSubType != TermsSubType.MODIFIED);

    }

    @Override
    public void onAllAgreeChanged(boolean agree) {
        termsModel.setAllAgreed(agree);

        AnalyticsTool.trackEvent("/start/revised terms", "tap_agreeall");
    }

    @Override
    public void onGroupItemChecked(int sectionIndex, int itemIndex) {
        termsModel.toggleGroupTerm(sectionIndex, itemIndex);

        AnalyticsTool.trackEvent("/start/revised terms", "tap_agreeeach");
    }

    @Override
    public void onGroupItemDetail(int sectionIndex, int itemIndex) {
        TermsListItem item = termsModel.getChildTerm(sectionIndex, itemIndex);
        if (item != null) {
            Navigator.getInstance().goToTermsAgreeDetail(String.valueOf(item.getTermsId()));
        }

        AnalyticsTool.trackEvent("/start/revised terms", "tap_seeeach");
    }

    @Override
    public void onItemClicked(int itemIndex) {
        termsModel.toggleSingleTerm(itemIndex);

        AnalyticsTool.trackEvent("/start/revised terms", "tap_agreeeach");
    }

    @Override
    public void onItemDetail(int itemIndex) {
        // The index must be within the single-term list; the null check covers only a null
        // element, not an out-of-range index.
        TermsListItem item = termsModel.getSingleTermList().get(itemIndex);
        if (item != null) {
            Navigator.getInstance().goToTermsAgreeDetail(String.valueOf(item.getTermsId()));
        }

        AnalyticsTool.trackEvent("/start/revised terms", "tap_seeeach");
    }

    @Override
    public void onNextClicked() {
        disagreeMessageQueue = termsModel.getDisagreeMessages();

        showNextDisagreeDialog();

        AnalyticsTool.trackEvent("/start/revised terms", "tap_agreebtn");
    }

    private void requestTerms(TermsSubType subType) {
        (TermsSubType.MODIFIED == subType
                ? Transaction.create(Restful.getCommonServiceApi().getRevisedTerms(), termsModel)
                : Transaction.create(Restful.getCommonServiceApi().getTermList(subType), termsModel))
                .setLoadingView(view)

                .execute();
    }

    private void submitAgreement(TermsAgreementForm termsAgreementForm) {
        // No model target is given; the listener below applies the result by hand.
        Transaction.create(Restful.getCommonServiceApi().agreeTerms(termsAgreementForm))
                .setLoadingView(view)

                .execute(new TransactionListener<ResponseDto<TermUpdateResult>>() {

                    @Override
                    public void onSuccess(Call<ResponseDto<TermUpdateResult>> call,
                                  ResponseDto<TermUpdateResult> response, boolean validate, int httpStatusCode) {
                        super.onSuccess(call, response, validate, httpStatusCode);

                        // The activity may already be gone when the response arrives; in that case
                        // only the local state is updated.
                        boolean screenGone = view == null || view.getActivity() == null;

                        // For MODIFIED the agreement-needed flag is cleared on any successful
                        // response, even one that lists disagreed terms.
                        if (termsSubType == TermsSubType.MODIFIED) {
                            AppParameterPreference.setAgreementNeed(false);
                        }

                        TermUpdateResult result = response.getData();

                        if (result != null){
                            // RESULT_OK is set only when the screen still exists and the server
                            // reports no disagreed terms. Otherwise the caller receives whatever
                            // result was set before.
                            if (!screenGone && result.getDisagreedTermsList().isEmpty()) {
                                view.getActivity().setResult(Activity.RESULT_OK);
                            }
                            applyTermResults(result);
                        }

                        if (screenGone)
                            return;

                        view.closeScreen();
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<TermUpdateResult>> call, Throwable t) {
                        super.onFailure(call, t);
                        // A failed submission reloads the terms for the same subtype instead of
                        // retrying the submit, so the model is refilled from the server.
                        requestTerms(termsSubType);
                    }
                });
    }

    /**
     * Agreed items are applied first, then disagreed ones, so a subtype in both lists ends as
     * false. Subtypes other than PAYMENT and BIZ_TAXI leave StatusRepository untouched.
     */
    private void applyTermResults(TermUpdateResult termsResult) {
        for (TermUpdateResult.TermItem term : termsResult.getAgreedTermsList()) {
            switch (term.getTermsSubType()) {
                case PAYMENT:
                    StatusRepository.setPaymentTermsAgreed(true);
                    break;
                case BIZ_TAXI:
                    StatusRepository.setBizTaxiTermsAgreed(true);
                    break;
            }
        }

        for (TermUpdateResult.TermItem term : termsResult.getDisagreedTermsList()) {
            switch (term.getTermsSubType()) {
                case PAYMENT:
                    StatusRepository.setPaymentTermsAgreed(false);
                    break;
                case BIZ_TAXI:
                    StatusRepository.setBizTaxiTermsAgreed(false);
                    break;
            }
        }
    }

    private void showNextDisagreeDialog() {
        final String analyticsScreenId;
        // poll returns null on an empty queue, which leads to the submit branch.
        final TermsModel.DisagreeMessageData data = disagreeMessageQueue.poll();

        // If the view is already gone, no dialog is shown and the agreement is submitted at once
        // with the current model state.
        if (data != null && view != null) {
            if (termsSubType == TermsSubType.MODIFIED) {
                // For example, a MODIFIED screen and a message whose subtype is PAYMENT give
                // "/popup/revisedterms_optional/PAYMENT"; any other subtype uses the
                // terms_optional prefix.
                analyticsScreenId = "/popup/revisedterms_optional/" + data.getSubType();
            } else {
                analyticsScreenId = "/popup/terms_optional/" + data.getSubType();
            }

            CommonAlertDialog.builder(view.getActivity())
                    .setTitle(data.getTitle())
                    .setMessage(data.getDescription())
                    .setPositiveButton(data.getAgreeLabel(), (dialog, which) -> {
                        // Only the term on this message object is marked agreed; no request is
                        // sent until the queue is empty.
                        submitAgreementConfirm(data, analyticsScreenId, dialog, which);
                    }, true)
                    .setNegativeButton(data.getDisagreeLabel(), (dialog, which) -> {
                        submitAgreementCancel(data, analyticsScreenId, dialog, which);
                    })
                    .setOnDismissListener(dialog ->
                    {
                        // The dismiss listener drives the loop. Every dismissal polls the next
                        // message, so the dialogs appear one after another, and the dismissal of
                        // the last one triggers the submission.
                        onPopupDismissed(dialog);
                    })
                    .show();

            AnalyticsTool.trackPage(analyticsScreenId);

        } else {
            // 남은 팝업이 없으면 동의 결과 전송
            submitAgreement(new TermsAgreementForm(termsModel.getAllItems()));
            TtsToast.showDebug("약관 동의 API 최종 호출");
            Logger.info("NewTermsPresenter", "[약관 동의 API 호출] : "+ new TermsAgreementForm(termsModel.getAllItems()));
        }
    }

    /**
     * Static, so the dialog buttons touch only the message data and analytics, never presenter
     * state.
     */
    private static void submitAgreementConfirm(TermsModel.DisagreeMessageData data, String analyticsScreenId, DialogInterface dialogInterface, int which){
        data.agreeTerm();
        AnalyticsTool.trackEvent(analyticsScreenId, "tap_confirm");
    }

    private static void submitAgreementCancel(TermsModel.DisagreeMessageData data, String analyticsScreenId, DialogInterface dialogInterface, int which){
        data.disagreeTerm();
        AnalyticsTool.trackEvent(analyticsScreenId, "tap_cancel");
    }

    private void onPopupDismissed(DialogInterface dialog) {
        showNextDisagreeDialog();
    }
}
