/*
 * Lists the passenger's payment cards together with a card palette map from the server. Each Card
 * carries an identifier, a name, whether it is an app payment method and its business taxi links.
 * BizTaxiInfos pairs a company group code with a company id and, unlike the other types here, has
 * setters, so it can be changed after parsing.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class CreditCardInfoData {

    @JsonProperty("cards")
    private List<Card> cards;

    @JsonProperty("cardPalette")
    private Map<String, String> cardPalette;

    public Map<String, String> getCardPalette() {
        return cardPalette;
    }

    public List<Card> getCards() {
        return cards;
    }

    public static class Card {
        @JsonProperty("identifier")
        private String mCardId;

        @JsonProperty("name")
        private String mCardName;

        /**
         * Bound from the "appPayMethod" key; a missing key leaves it false.
         */
        @JsonProperty("appPayMethod")
        private boolean mIsAppPayMethod;

        @JsonProperty("bizTaxiInfos")
        private List<BizTaxiInfos> mBizTaxiInfos;

        public String getCardId() {
            return mCardId;
        }

        public boolean isIsAppPayMethod() {
            return mIsAppPayMethod;
        }

        public String getCardName() {
            return mCardName;
        }

        public List<BizTaxiInfos> getBizTaxiInfos() {
            return mBizTaxiInfos;
        }

        /**
         * A card is valid for business taxi only when it has at least one link; a null list and an
         * empty list both give false.
         */
        public boolean isValidBizTaxi() {
            return mBizTaxiInfos != null && !mBizTaxiInfos.isEmpty();
        }
    }

    public static class BizTaxiInfos {
        @JsonProperty("bizTaxiCompanyGroupCode")
        private String mBizTaxiCompanyGroupCode;

        @JsonProperty("bizTaxiCompanyId")
        private String mBizTaxiCompanyId;

        public String getBizTaxiCompanyGroupCode() {
            return mBizTaxiCompanyGroupCode;
        }

        public String getBizTaxiCompanyId() {
            return mBizTaxiCompanyId;
        }


        public void setBizTaxiCompanyGroupCode(String mBizTaxiCompanyGroupCode) {
            this.mBizTaxiCompanyGroupCode = mBizTaxiCompanyGroupCode;
        }

        public void setBizTaxiCompanyId(String mBizTaxiCompanyId) {
            this.mBizTaxiCompanyId = mBizTaxiCompanyId;
        }
    }
}
