/*
 * Drives the sign-up terms screen. On creation it stores the submit info carried by the launching
 * intent and fetches the terms list into the model, and each model change redraws the term lists,
 * agreement checkboxes and confirm button. Tapping next walks a queue of optional-term prompts one
 * dialog at a time. Once that queue is empty it submits sign-up, and a successful sign-up triggers
 * login, after which the login data is saved and the registration-complete screen opens. A failed
 * sign-up or login fetches the terms again, and the view is cleared in onDestroy, so late
 * callbacks check it before use.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.LoginForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SignUpForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.LoginData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.SubmitInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.login.ITermsAgreePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.login.ITermsAgreeView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.model.TermsModel;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.pattern.ObservableModel;

import retrofit2.Call;

import java.util.Queue;

public class TermsAgreePresenter extends CommonUseCasePresenter implements ITermsAgreePresenter {
    private ITermsAgreeView view;
    private TermsModel model;
    /**
     * Set by onNext and drained by showNextDisagreeDialog; each dialog button polls the next
     * entry, so only one prompt is open at a time.
     */
    private Queue<TermsModel.DisagreeMessageData> disagreeQueue;

    public TermsAgreePresenter(ITermsAgreeView view) {
        super(view);
        this.view = view;
        // The model is built with this presenter, and onModelChanged redraws the screen from it.
        model = new TermsModel(this, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Submit info has to be stored here because signUp later reads its content into the
        // sign-up form.
        applySubmitInfo();
        requestTerms();
    }

    private void applySubmitInfo() {
        Intent intent = view.getActivity().getIntent();
        // Reads the parcelable stored under "submit_info"; the cast requires the launcher to have
        // put a SubmitInfo there.
        model.setSubmitInfo((SubmitInfo)intent.getParcelableExtra("submit_info"));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTool.trackPage("/start/terms");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }

    @Override
    public void onModelChanged(ObservableModel model) {
        super.onModelChanged(model);

        // Reads this.model rather than the parameter, and skips drawing when the model or view is
        // gone, as happens when a transaction finishes after onDestroy.
        if (this.model != null && view != null) {
            view.showSingleTerms(this.model.getSingleTermList());
            view.showGroupTerms(this.model.getGroupTermList());
            view.setAllAgreed((this.model.getAllAgreed()));
            view.setConfirmEnabled(this.model.getRequiredAgreed());
            // The all-agree checkbox follows the model's expanded flag, the same value onAgreeAll
            // pushes after toggling it.
            view.setAllAgreeChecked(this.model.getExpanded());
        }
    }

    @Override
    public void onAgreeStateChanged(boolean newValue) {
        model.setAllAgreed(newValue);
        AnalyticsTool.trackEvent("/start/terms", "tap_agreeall");
    }

    @Override
    public void onAgreeAll() {
        model.toggleExpanded();
        view.setAllAgreeChecked(model.getExpanded());
    }

    @Override
    public void onTermChanged(int groupIndex, int batchIndex) {
        model.toggleGroupTerm(groupIndex, batchIndex);
        AnalyticsTool.trackEvent("/start/terms", "tap_agreeeach");
    }

    @Override
    public void onGroupTermDetail(int groupIndex, int batchIndex) {
        // When the model returns no child for these indices, no detail screen opens, but the tap
        // is still tracked.
        TermsListItem childTerm = model.getChildTerm(groupIndex, batchIndex);
        if (childTerm != null) {
            Navigator.getInstance().goToTermsAgreeDetail(String.valueOf(childTerm.getTermsId()));
        }
        AnalyticsTool.trackEvent("/start/terms", "tap_seeeach");
    }

    @Override
    public void onTermToggled(int index) {
        model.toggleSingleTerm(index);
    }

    @Override
    public void onTermDetail(int index) {
        // Unlike the grouped case, the index is used directly on the single-term list.
        TermsListItem item = model.getSingleTermList().get(index);
        if (item != null) {
            Navigator.getInstance().goToTermsAgreeDetail(String.valueOf(item.getTermsId()));
        }
    }

    @Override
    public void onNext() {
        // Replaces any earlier queue, so tapping next again restarts the prompts from the model's
        // current messages.
        disagreeQueue = model.getDisagreeMessages();
        showNextDisagreeDialog();
        AnalyticsTool.trackEvent("/start/terms", "tap_agreebtn");
    }

    private void showNextDisagreeDialog() {
        // poll returns null once the queue is empty, which ends the chain and submits sign-up.
        // Example: with two queued messages, next shows the first dialog; agreeing shows the
        // second; declining that one empties the queue and calls signUp.
        TermsModel.DisagreeMessageData dmd = disagreeQueue.poll();
        if (dmd != null) {
            // For a subtype "x" this gives "/popup/terms_optional/x", which is used for the page
            // view and for both button events.
            String pageViewKey = "/popup/terms_optional/" + dmd.getSubType();
            CommonAlertDialog.builder(view.getActivity())
                    .setTitle(dmd.getTitle())
                    .setMessage(dmd.getDescription())
                    .setPositiveButton(dmd.getAgreeLabel(), (dialog, which) -> onOptionalAgreed(dmd, pageViewKey, dialog, which), true)
                    .setNegativeButton(dmd.getDisagreeLabel(), (dialog, which) -> onOptionalDeclined(dmd, pageViewKey, dialog, which))
                    .show();
            AnalyticsTool.trackPage(pageViewKey);
        } else {
            signUp();
            TtsToast.showIfEnabled("약관 동의 API 최종 호출");
        }
    }

    private void onOptionalAgreed(TermsModel.DisagreeMessageData dmd, String pageViewKey, DialogInterface dialog, int which) {
        // Records the agreement through the message data before the next dialog, or sign-up, runs.
        dmd.agreeTerm();
        showNextDisagreeDialog();
        AnalyticsTool.trackEvent(pageViewKey, "tap_confirm");
    }

    private void onOptionalDeclined(TermsModel.DisagreeMessageData dmd, String pageViewKey, DialogInterface dialog, int which) {
        // Records the refusal the same way, and the chain still continues to the next prompt.
        dmd.disagreeTerm();
        showNextDisagreeDialog();
        AnalyticsTool.trackEvent(pageViewKey, "tap_cancel");
    }

    private void requestTerms() {
        // The model is passed as the receiver of the terms response; the tag ties the request to
        // this presenter.
        Transaction.create(Restful.getCommonServiceApi().getTerms(), model)
                .setLoadingView(view)

                .setTag(tag)
                .execute();
    }

    private void signUp() {
        // Combines every term item from the model, the submit info content stored in onCreate, and
        // the server-encrypted number held by StatusRepository.
        SignUpForm form = new SignUpForm(model.getAllItems(), model.getSubmitInfo().getContent(), StatusRepository.getMdnEncryptedByServer());
        Transaction.create(Restful.getCommonServiceApi().signUp(form))
                .setLoadingView(view)

                .setTag(tag)
                .execute(new TransactionListener<ResponseDto>() {
                    @Override
                    public void onSuccess(Call call, ResponseDto response, boolean hasData, int statusCode) {
                        super.onSuccess(call, response, hasData, statusCode);
                        // signUp 성공일 경우 login 요청
                        login();
                    }

                    @Override
                    public boolean handleError(Call<ResponseDto> call, TransactionError error) {
                        // 오류 코드 1032: 앱 상태 초기화 후 재시작
                        if (error.getErrorCode() == 1032) {
                            StatusRepository.resetAppState();
                            Navigator.getInstance().goToLogin();
                        }

                        // Still returns the default handler's result, so the error is handled as
                        // usual even after the reset and navigation.
                        return super.handleError(call, error);
                    }

                    @Override
                    public void onFailure(Call<ResponseDto> call, Throwable th) {
                        super.onFailure(call, th);
                        // signUp 실패일 경우 약관 동의 API 재호출
                        requestTerms();
                        // Logs under the outer presenter's tag, because inside the anonymous
                        // listener a bare tag reference would not mean the presenter.
                        Transaction.logError(TermsAgreePresenter.this.tag, call, th);
                    }
                });
    }

    private void login() {
        // Login sends only the same server-encrypted number that sign-up used.
        LoginForm form = new LoginForm(StatusRepository.getMdnEncryptedByServer());
        Transaction.create(Restful.getCommonServiceApi().login(form))
                .setLoadingView(view)

                .setTag(tag)
                .execute(new TransactionListener<ResponseDto<LoginData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<LoginData>> call, ResponseDto<LoginData> response, boolean hasData, int statusCode) {
                        super.onSuccess(call, response, hasData, statusCode);
                        // The login data is saved before any navigation happens.
                        StatusRepository.saveLogin(response.getData());

                        Navigator.getInstance().goToRegistrationComplete();
                        // The view may already be null after onDestroy, in which case closing the
                        // screen is skipped.
                        if (view != null) view.closeScreen();
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<LoginData>> call, Throwable th) {
                        super.onFailure(call, th);
                        // login 실패일 경우 약관 동의 API 재호출
                        requestTerms();
                        // Logged under the presenter's tag, just as in the sign-up failure path.
                        Transaction.logError(TermsAgreePresenter.this.tag, call, th);
                    }
                });
    }
}
