/*
 * Drives a screen that signs a passenger up for a business taxi service: it loads the service's
 * terms, tracks the employee number, auth code and term checkboxes, and submits them together.
 * Terms load once when the model is built; the first term becomes the group term and the rest
 * become the list shown to the user. Each input change updates the shared registerInfo, then
 * pushes a LiveData value that makes canRegister re-run isFormValid. register sends the form,
 * refreshes user info on success, and reports the outcome through the loading, employeeCheck and
 * error streams. All pending network calls sit in one CompositeDisposable that is cleared with the
 * model.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.extension.RetrofitExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.BizTaxiForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermItemData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermListData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.data.BizTaxiRegisterInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.data.BizTermInfo;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Optional;
import com.skt.tmaptaxi.base.ui.extensions.ListExtensionsKt;
import com.skt.tts.commonlib.log.Logger;

import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * BizTaxi service register view model
 */
public final class BizTaxiRegisterViewModel extends ViewModel {
    private final String tag = getClass().getSimpleName();

    /**
     * Single mutable record shared by the setters, setTermChecked, register and isFormValid; the
     * LiveData fields below only signal changes and never hold the form state themselves.
     */
    private final BizTaxiRegisterInfo registerInfo = new BizTaxiRegisterInfo(null, null, null, null, 15, null);

    private final MutableLiveData<String> employeeNumberData = new MutableLiveData<>();
    private final MutableLiveData<String> authCodeData = new MutableLiveData<>();
    private final MutableLiveData<List<BizTermInfo>> termsData = new MutableLiveData<>();
    /**
     * Read-only views like this expose the mutable sources without letting observers write to
     * them.
     */
    private final LiveData<List<BizTermInfo>> terms = termsData;

    private final MutableLiveData<Boolean> loadingData = new MutableLiveData<>(false);
    private final LiveData<Boolean> loading = loadingData;

    private final LiveEvent<Throwable> errorEvent = new LiveEvent<>();
    private final LiveData<Throwable> error = errorEvent;

    private final LiveEvent<Pair<Boolean, String>> employeeCheckEvent = new LiveEvent<>();
    private final LiveData<Pair<Boolean, String>> employeeCheck = employeeCheckEvent;

    private final LiveEvent<Unit> refreshEvent = new LiveEvent<>();
    private final LiveData<Unit> refresh = refreshEvent;

    private final LiveEvent<Unit> termCheckedEvent = new LiveEvent<>();
    private final LiveData<Unit> termChecked = termCheckedEvent;

    private final LiveEvent<Long> termDetailEvent = new LiveEvent<>();
    private final LiveData<Long> termDetail = termDetailEvent;

    private final LiveData<Boolean> canRegister;

    /**
     * Declared above the initializer blocks on purpose: Java runs field initializers and instance
     * blocks in text order, so loadTerms would hit a null collection if this line moved below
     * them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    {
        //* 직원번호/인증번호/약관 체크 변경 시 등록 가능 여부 갱신
        final MediatorLiveData<Boolean> data = new MediatorLiveData<>();
        // Each source only triggers a recompute; the value itself is ignored because isFormValid
        // reads registerInfo, which the setters update before they notify.
        data.addSource(employeeNumberData, value -> data.setValue(isFormValid()));
        data.addSource(authCodeData, value -> data.setValue(isFormValid()));
        data.addSource(termChecked, value -> data.setValue(isFormValid()));
        // Starts false so the register button is disabled before any input arrives, even though
        // isFormValid could return true with empty terms.
        data.setValue(false);
        canRegister = data;
    }

    {
        //* 서비스 등록 약관 로드
        loadTerms();
    }

    //==============================================================================================
    // Getter
    //==============================================================================================
    /**
     * @return 서비스 약관 정보
     */
    public LiveData<List<BizTermInfo>> getTerms() {
        return terms;
    }

    /**
     * @return 에러
     */
    public LiveData<Throwable> getError() {
        return error;
    }

    /**
     * @return 직원번호 확인 결과
     * first Boolean : 등록 성공 여부
     * second String : 직원번호
     */
    public LiveData<Pair<Boolean, String>> getEmployeeCheck() {
        return employeeCheck;
    }

    /**
     * @return 새로고침 이벤트
     */
    public LiveData<Unit> getRefresh() {
        return refresh;
    }

    /**
     * @return 개별 약관 체크 이벤트
     */
    public LiveData<Unit> getTermChecked() {
        return termChecked;
    }

    /**
     * @return 선택된 약관의 아이디
     */
    public LiveData<Long> getTermDetail() {
        return termDetail;
    }

    /**
     * @return 등록 가능 여부
     */
    public LiveData<Boolean> getCanRegister() {
        return canRegister;
    }

    //==============================================================================================
    // User event
    //==============================================================================================
    /**
     * 새로고침 이벤트를 전달한다.
     */
    public final void requestRefresh() {
        // Carries no data; observers only react to the fact that a refresh was requested.
        refreshEvent.postValue(Unit.INSTANCE);
    }

    /**
     * @param employeeNumber 직원번호 정보를 업데이트 한다.
     */
    public final void setEmployeeNumber(@NotNull final CharSequence employeeNumber) {
        registerInfo.setEmployeeNumber(employeeNumber.toString());
        // registerInfo must be written first, since this setValue synchronously fires the
        // canRegister source that reads it.
        employeeNumberData.setValue(employeeNumber.toString());
    }

    /**
     * @param authCode 인증번호 정보를 업데이트 한다.
     */
    public final void setAuthCode(@NotNull final CharSequence authCode) {
        registerInfo.setAuthCode(authCode.toString());
        authCodeData.setValue(authCode.toString());
    }

    /**
     * 개별 약관 상세 페이지 표시를 요청한다.
     *
     * @param termInfo 상세 페이지를 표시할 약관 정보
     */
    public final void openTermDetail(@NotNull final BizTermInfo termInfo) {
        // Only the term id is sent, so the observer must resolve the detail page from the id.
        termDetailEvent.postValue(termInfo.getId());
    }

    /**
     * 개별 약관 체크 여부 변경시 호출된다.
     *
     * @param termInfo 체크 여부가 변경된 개별 약관
     * @param checked  체크 여부
     */
    public final void setTermChecked(@NotNull final BizTermInfo termInfo,
                                     final boolean checked) {
        //* 개별 약관 체크 업데이트
        termInfo.setChecked(checked);

        //* 필수 약관 체크 업데이트 (개별 약관이 모두 체크된 경우에만 체크)
        boolean allChecked;
        // The group term stays checked only while every sub term is checked, so unchecking any one
        // sub term clears it. With no group term loaded, nothing beyond the single term changes.
        final BizTermInfo requiredTerm = registerInfo.getGroupTerm();
        if (requiredTerm != null) {
            final List<BizTermInfo> terms = registerInfo.getSubTerms();
            // A missing sub term list counts as not all checked, which leaves the group term
            // unchecked.
            allChecked = false;
            if (terms != null) {
                allChecked = true;
                for (final BizTermInfo term : terms) {
                    if (!term.isChecked()) {
                        allChecked = false;
                        break;
                    }
                }
            }
            // When only one term was loaded, the group term is also the single sub term, so this
            // keeps it in step with the checkbox the user just toggled.
            requiredTerm.setChecked(allChecked);
        }

        //* termChecked 업데이트 이벤트 전달
        termCheckedEvent.postValue(Unit.INSTANCE);
    }

    /**
     * 서비스 등록 API 호출,
     * 등록 결과에 따라 loading, error, employeeCheck 결과값 전달
     */
    public final void register() {
        //* 직원번호/인증번호 form 데이터 생성
        final BizTaxiForm registerForm =
                new BizTaxiForm(registerInfo.getEmployeeNumber(), registerInfo.getAuthCode());

        //* form 데이터의 약관 동의 리스트 생성
        final List<BizTaxiForm.TermsAgreement.TermsAgreementInfo> agreements =
                new ArrayList<>();
        // Every loaded term, checked or not, is reported with its agreement flag, so the server
        // sees the full set rather than only the accepted ones.
        for (final BizTermInfo termInfo : registerInfo.getAllTerms()) {
            agreements.add(new BizTaxiForm.TermsAgreement.TermsAgreementInfo(
                    String.valueOf(termInfo.getId()), termInfo.isChecked()));
        }
        registerForm.setTermsAgreement(new BizTaxiForm.TermsAgreement(agreements));

        //* 등록 동의 호출
        final Call<ResponseDto<BizTaxiData>> call =
                Restful.getCommonServiceApi().requestBizTaxi(registerForm);
        // The Single is built but runs only when subscribed below; doOnSubscribe therefore shows
        // loading at the actual start of the request.
        final Disposable disposable = RetrofitExtensionKt.single(call, false)
                //* 등록 시작 - 로딩 표시
                .doOnSubscribe(subscription -> {
                    loadingData.postValue(true);
                })

                //* 로딩 종료 / 사용자 정보 갱신
                .doFinally(() -> loadingData.postValue(false))
                .flatMap((Function<Optional<BizTaxiData>, SingleSource<? extends UserInfoData>>) it ->
                        com.skplanet.tmaptaxi.android.passenger.repository.livedata.UserInfoData
                                .getInstance().fetchUserInfoSingle())

                //* 결과 전달 - 직원번호 결과 업데이트
                .subscribe(it -> {
                    // A missing business taxi section still reports success, but with a null
                    // employee number.
                    final UserInfoData.PassengerBizTaxi passengerBizTaxi = it.getPassengerBizTaxi();
                    employeeCheckEvent.postValue(
                            TuplesKt.to(true,
                                    passengerBizTaxi != null ? passengerBizTaxi.getEmployeeNumber() : null)
                    );
                }, e -> {
                    // Failure is reported on employeeCheck as well as error, so screens that only
                    // observe employeeCheck still leave their waiting state.
                    employeeCheckEvent.postValue(
                            TuplesKt.to(false, null)
                    );

                    errorEvent.postValue(e);

                    //* 서비스 약관 로드 실패시 재시도 로드 처리
                    if (termsData.getValue() == null) {
                        // termsData stays null when the terms request failed or returned nothing,
                        // so a failed registration also retries the terms load; if terms are
                        // already shown, no reload happens.
                        loadTerms();
                    }

                    //* 서비스 등록 실패 로깅
                    Logger.error(tag, "register FAIL : " + e);
                });

        //* 구독 해제 관리를 위해 등록
        disposables.add(disposable);
    }

    //==============================================================================================
    // Private
    //==============================================================================================
    /**
     * 서비스 등록 약관 요청
     */
    private final void loadTerms() {
        //* 서비스 약관 요청 API 호출
        final Call<ResponseDto<TermListData>> call =
                Restful.getCommonServiceApi().getTermList(TermsSubType.BIZ_TAXI);
        // Runs once from the initializer, and again only from the failure path in register.
        final Disposable disposable = RetrofitExtensionKt.single(call)
                //* 첫 번째 그룹 약관 추출
                .map(it -> {
                    final TermListData value = it.getValue();
                    if (value != null) {
                        final TermListData.GroupTermsDto groupTerms =
                                CollectionsKt.firstOrNull(value.getGroupTermsList());
                        // An empty group is used instead of null so the next map always gets a
                        // value and yields an empty list.
                        return groupTerms != null ? groupTerms : new TermListData.GroupTermsDto();
                    }
                    return new TermListData.GroupTermsDto();
                })

                //* 체크, 동의 정보 전달을 위해 BizTermInfo 로 변환
                .map((Function<TermListData.GroupTermsDto, List<BizTermInfo>>) groupTerms -> {
                    final TermItemData parentTerm = groupTerms.getParentTerm();
                    if (parentTerm != null) {
                        // The parent term is placed first on purpose; the subscriber relies on
                        // index 0 being the group term. For example, a parent with three children
                        // gives a list of four.
                        final List<TermItemData> allTerms = CollectionsKt.mutableListOf(parentTerm);
                        allTerms.addAll(groupTerms.getChildTermsList());
                        final List<BizTermInfo> termInfos = new ArrayList<>();
                        for (final TermItemData termItemData : allTerms) {
                            final long termsId = termItemData.getTermsId();
                            final String title = termItemData.getTitle();
                            final String subtitle = termItemData.getSubtitle();
                            final String url = termItemData.getUrl();
                            termInfos.add(new BizTermInfo(Long.valueOf(termsId), title, subtitle, url, true, false, 32, null));
                        }
                        return termInfos;

                    }
                    return new ArrayList<>();
                })

                //* 필수 약관 / 약관 데이터 업데이트
                .subscribe(it -> {
                    // An empty result leaves registerInfo and termsData untouched, so the group
                    // term stays null and isFormValid treats the required check as met.
                    if (ListExtensionsKt.isNotEmpty(it)) {
                        registerInfo.setGroupTerm(CollectionsKt.first(it));
                        // With four terms, the group term is index 0 and the sub terms are indexes
                        // 1 to 3. With exactly one term, that term is both the group term and the
                        // only sub term.
                        registerInfo.setSubTerms(it.size() > 1 ? it.subList(1, it.size()) : it);
                        termsData.setValue(registerInfo.getSubTerms());
                    }
                }, it -> {
                    // Failures are only logged; no error event is posted, and the terms list stays
                    // empty until register fails and retries.
                    FirebasePassengerLogger.instance.logInfo(tag, "Biz taxi terms : " + it);
                });

        //* 구독 해제 관리를 위해 등록
        DisposableKt.addTo(disposable, disposables);
    }

    //==============================================================================================
    // Internal
    //==============================================================================================
    /**
     * @return 등록하기 동작 가능 여부
     */
    private final boolean isFormValid() {

        final String employeeNumber = registerInfo.getEmployeeNumber();
        // An empty string counts the same as null, so clearing the field disables registration
        // again.
        final boolean hasEmployeeNumber = employeeNumber != null && employeeNumber.length() > 0;

        final String authCode = registerInfo.getAuthCode();
        final boolean hasAuthCode = authCode != null && authCode.length() > 0;

        final BizTermInfo requiredTerm = registerInfo.getGroupTerm();
        // No loaded group term means there is nothing to agree to, so this check passes. For
        // example, "1234", "5678" and no terms yield true, while an empty auth code yields false.
        boolean requiredChecked = requiredTerm != null ? requiredTerm.isChecked() : true;

        return hasEmployeeNumber && hasAuthCode && requiredChecked;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Clearing disposes the in-flight terms and registration calls, so their callbacks no
        // longer post to a model that is gone.
        disposables.clear();
    }
}
