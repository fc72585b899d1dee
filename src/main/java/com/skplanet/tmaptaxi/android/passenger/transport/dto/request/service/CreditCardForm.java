/*
 * Serializes a list of cards under cards. Each CardData is a SyrupCardData copied field by field
 * and extended with an app-pay flag and a list of business-taxi company entries. A caller builds a
 * CardData from an existing SyrupCardData, sets the flag and the BizTaxiInfos list, and then wraps
 * the cards in the form.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;

import java.util.List;

public class CreditCardForm {
    @JsonProperty("cards")
    private final List<CardData> mCards;

    /**
     * Keeps the given list itself, so cards added to it afterwards are still serialized.
     */
    public CreditCardForm(List<CardData> cards) {
        mCards = cards;
    }

    /**
     * Mutable pair of company group code and company id; the empty constructor leaves both null
     * until the setters fill them.
     */
    public static class BizTaxiInfos{
        public BizTaxiInfos(){

        }


        /**
         * 비지니스 택시 회사 그룹 코드
         */
        @JsonProperty("bizTaxiCompanyGroupCode")
        private String mBizTaxiCompanyGroupCode;

        @JsonProperty("bizTaxiCompanyId")
        private String mBizTaxiCompanyId;

        /**
         *  비지니스 택시 회사 그룹 코드를 가져온다.
         */
        public String getBizTaxiCompanyGroupCode() {
            return mBizTaxiCompanyGroupCode;
        }

        /**
         *  비지니스 택시 회사 ID를 가져온다.
         */
        public String getBizTaxiCompanyId() {
            return mBizTaxiCompanyId;
        }

        public void setBizTaxiCompanyGroupCode(String bizTaxiCompanyGroupCode) {
            mBizTaxiCompanyGroupCode = bizTaxiCompanyGroupCode;
        }

        public void setBizTaxiCompanyId(String bizTaxiCompanyId) {
            mBizTaxiCompanyId = bizTaxiCompanyId;
        }
    }

    public static class CardData extends SyrupCardData {
        /**
         * Defaults to false, so a card stays unmarked for in-app payment unless
         * setAppPayMethod(true) is called.
         */
        @JsonProperty("appPayMethod")
        private boolean mAppPayMethod;

        @JsonProperty("bizTaxiInfos")
        private List<BizTaxiInfos> mBizTaxiInfos;

        /**
         * Copies each listed property through the inherited setters; mBizTaxiInfos stays null
         * until setBizTaxiInfos runs.
         */
        public CardData(SyrupCardData card) {
            setId(card.getId());
            setName(card.getName());
            setAlternateName(card.getAlternateName());
            setCategory(card.getCategory());
            setCardNumber(card.getCardNumber());
            setProviderName(card.getProviderName());
            setProviderId(card.getProviderId());
            setBrandId(card.getBrandId());
            setIsPrimary(card.isPrimary());
            setIsLastPaid(card.isLastPaid());
            setRegistered(card.getRegistered());
        }

        /**
         *  TMAP TAXI 결제 수단 지정 되었는지 여부
         */
        public boolean isAppPayMethod() {
            return mAppPayMethod;
        }

        public void setAppPayMethod(boolean flag) {
            mAppPayMethod = flag;
        }

        public void setBizTaxiInfos(List<BizTaxiInfos> bizTaxiInfos) {
            mBizTaxiInfos = bizTaxiInfos;
        }
    }
}
