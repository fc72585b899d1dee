package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import android.content.Context;

import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skt.tts.commonlib.log.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 비밀번호 인증 및 카드 관련 업무 처리를 위한 클래스
 */
public final class PayHelperRepository {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    /**
     * The pay helper is created on first use, and the lazy initializer runs at most once. Until
     * then only the context is held.
     */
    private final Lazy skPayHelper$delegate;

    public PayHelperRepository(Context context) {
        // context is not null-checked here. It is handed to the pay helper only when the helper is
        // first needed.
        this.context = context;
        // SKPayHelper를 처음 사용할 때 생성
        final class PayHelperRepository$skPayHelper$2 extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return create();
            }

            public final SKPayHelper create() {
                return new SKPayHelper(PayHelperRepository.access$getContext$p(PayHelperRepository.this));
            }

            PayHelperRepository$skPayHelper$2() {
                super(0);
            }
        }
        this.skPayHelper$delegate = LazyKt.lazy(new PayHelperRepository$skPayHelper$2());
    }

    public static final SKPayHelper access$getSkPayHelper$p(PayHelperRepository repository) {
        return repository.getSkPayHelper();
    }

    public static final SyrupCardData access$findNewCard(PayHelperRepository repository, List incomingCardList, List oldCardList) {
        return repository.findNewCard(incomingCardList, oldCardList);
    }

    public static final Context access$getContext$p(PayHelperRepository repository) {
        return repository.context;
    }

    /**
     * 11 Pay(이전 명칭 - SK Pay) 사용 여부 확인
     *
     * @return 11 Pay(이전 명칭 - SK Pay)안에 저장된 카드가 있는지 여부
     */
    public final boolean isSkPayAvailable() {
        return getSkPayHelper().isCardSettingPending();
    }

    /**
     * 11 Pay(이전 명칭 - SK Pay)에서 가져오는 카드 반환
     * 내부에서 카드를 리프레시 하지 않으므로, 기등록한 카드만을 확인하고자 할 때 사용
     * 최신 카드 정보가 필요하다면 sk pay에서 직접 가져와야 한다.
     *
     * @return 등록된 카드 리스트
     */
    public final List<SyrupCardData> getCachedCards() {
        // This is a static read of the cache, so nothing is fetched and it does not touch this
        // instance's helper.
        List<SyrupCardData> savedCardList = SKPayHelper.getCardMethodListFromCache();
        Intrinsics.checkExpressionValueIsNotNull(savedCardList, "SKPayHelper.getCardMethodListFromCache()");
        return savedCardList;
    }

    /**
     * 11 Pay(이전 명칭 - SK Pay, Syrup)에 카드 등록 실시
     *
     * @param cardListCallback 카드 리스트를 반환하는 콜백.
     */
    public final void signAndRegisterSkPayCard(Function1<? super List<? extends SyrupCardData>, Unit> cardListCallback) {
        Intrinsics.checkParameterIsNotNull(cardListCallback, "cardListCallback");
        getSkPayHelper().registerCard(new PayHelperRepository$signAndRegisterSkPayCard$1(cardListCallback));
    }

    /**
     * 기존에 카드가 있는 상태에서 카드 추가를 실시합니다.
     * 새 카드가 어떤 것인지 식별해 콜백으로 넘겨줍니다.
     *
     * @param cardInfoList 현재 등록되어 있는 카드 정보 리스트(비교를 위해 필요)
     * @param successInvoker 추가된 것을 확인하고 결과를 넘겨주는 콜백
     * @param failureInvoker 실패했을 경우 호출되는 콜백
     */
    public final void addCard(List<? extends SyrupCardData> cardInfoList, Function1<? super Pair<? extends List<? extends SyrupCardData>, ? extends SyrupCardData>, Unit> successInvoker, Function0<Unit> failureInvoker) {
        // cardInfoList and failureInvoker may be null. A null or empty list makes every returned
        // card count as new.
        Intrinsics.checkParameterIsNotNull(successInvoker, "successInvoker");
        getSkPayHelper().registerAdditionalCard(new SKPayHelper.Callback<List<SyrupCardData>>() {
            @Override
            public void onSuccess(List<SyrupCardData> newCardList) {
                Intrinsics.checkParameterIsNotNull(newCardList, "newCardList");
                Logger.info("[PayHelperRepository]", "[addCard] SUCCESS");
                // newCard is null when no returned card is new. The full returned list is still
                // passed on.
                SyrupCardData newCard = PayHelperRepository.access$findNewCard(PayHelperRepository.this, newCardList, cardInfoList);
                successInvoker.invoke(TuplesKt.to(newCardList, newCard));
            }

            @Override
            public void onError(int code, String response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                Logger.error("[PayHelperRepository]", "[addCard] FAIL : (" + code + "," + response + ")");
                // The caller's failure callback runs before the helper's own error handling and
                // reporting.
                Function0<Unit> invoker = failureInvoker;
                if (invoker != null) {
                    invoker.invoke();
                }
                SKPayHelper.showErrorToast(code);
                SKPayHelper.reportNonFatal(code, response, "[PayHelperRepository]", "\uce74\ub4dc_\ucd94\uac00");
            }
        });
    }

    /**
     * 반환받은 카드 리스트와 기존에 저장되어 있던 카드를 비교하여 새 카드를 찾아옵니다.
     *
     * @param incomingCardList 11 pay등에서 반환받은 카드 리스트
     * @param oldCardList 기존에 저장되어 있던 카드 리스트
     *
     * @return incomingCardList - oldCardList 중 첫 번째 카드. 없으면 null
     */
    private final SyrupCardData findNewCard(List<? extends SyrupCardData> incomingCardList, List<? extends SyrupCardData> oldCardList) {
        // Cards match only by non-null id, and cards with a null id always count as new. Example:
        // incoming [A, B, C] and old [A, C] leave [B], so B is returned. When several are new, the
        // first in incoming order wins.
        SyrupCardData newCard = (SyrupCardData) null;
        List matchedCards = new ArrayList();
        List remainingCards = new ArrayList(incomingCardList);
        Collection collection = oldCardList;
        // With no old cards, or no incoming cards, the comparison is skipped.
        if (!(collection == null || collection.isEmpty()) && !remainingCards.isEmpty()) {
            for (SyrupCardData oldCard : oldCardList) {
                for (SyrupCardData incomingCard : incomingCardList) {
                    if (incomingCard.getId() != null && Intrinsics.areEqual(incomingCard.getId(), oldCard.getId())) {
                        matchedCards.add(incomingCard);
                    }
                }
            }
            // Removes the very instances collected from incomingCardList, so a duplicate-id match
            // removes every such card.
            remainingCards.removeAll(matchedCards);
        }
        if (remainingCards.size() > 0) {
            newCard = (SyrupCardData) remainingCards.get(0);
        }
        return newCard;
    }

    /**
     * When bit 1 of the mask is set, transactionCommand defaults to false. isLevelPin is always
     * taken as given.
     */
    public static Single authenticate$default(PayHelperRepository payHelperRepository, boolean isLevelPin, boolean transactionCommand, int mask, Object marker) {
        if ((mask & 2) != 0) {
            transactionCommand = false;
        }
        return payHelperRepository.authenticate(isLevelPin, transactionCommand);
    }

    /**
     * 인증 과정을 시작
     *
     * @param isLevelPin 보안 단계 결정 여부
     * @param transactionCommand 이 과정에서 결제까지 이어질 것인지를 결정하는 파라미터
     *
     * @return 인증의 결과
     */
    public final Single<String> authenticate(boolean isLevelPin, boolean transactionCommand) {
        // Authentication starts on each subscription, not when this method is called, so every
        // subscriber triggers its own run.
        Single<String> create = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public final void subscribe(SingleEmitter<String> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                PayHelperRepository.access$getSkPayHelper$p(PayHelperRepository.this)
                        .performAuthentication(transactionCommand, isLevelPin, new SKPayHelper.Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Intrinsics.checkParameterIsNotNull(result, "result");
                        emitter.onSuccess(result);
                    }

                    @Override
                    public void onError(int code, String response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        // Code 3 resets the PIN and skips the general error handling. Codes -15 and
                        // -8 also drop the device authentication before that handling, as the
                        // helper itself does for them. Every failure ends the Single with an error
                        // that carries the code.
                        if (code == 3) {
                            PayHelperRepository.access$getSkPayHelper$p(PayHelperRepository.this).resetPinWithReconnect();
                        } else {
                            if (code == -15 || code == -8) {
                                PayHelperRepository.access$getSkPayHelper$p(PayHelperRepository.this).unregisterDeviceAuthentication(null);
                            }
                            SKPayHelper.showErrorToast(code);
                        }
                        emitter.onError(new IllegalStateException("performAuthentication failed. code: " + code));
                    }
                });
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(create, "Single.create<String> { \u2026\n            })\n        }");
        return create;
    }

    /**
     * The first call creates the helper, and later calls return the same instance.
     */
    private final SKPayHelper getSkPayHelper() {
        return (SKPayHelper) this.skPayHelper$delegate.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
