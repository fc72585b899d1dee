/*
 * Bundles general information the server returns for the passenger: server time, the latest notice
 * and promotion ids, reason choice maps, whether agreement is needed, a pay area guide text,
 * marketing popups and business taxi membership details. Jackson fills the fields from their keys.
 * The nested PassengerStatus, PassengerBizTaxiInformation and UrlList types carry the structured
 * parts. isSuspended reads through PassengerStatus and falls back to false when that part is
 * missing.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonInfoData {

    @JsonProperty("passengerStatus")
    private PassengerStatus mPassengerStatus;

    /**
     * Server time kept as the raw string; nothing here parses it.
     */
    @JsonProperty("now")
    private String mNow;

    @JsonProperty("latestNoticeId")
    private int mLatestNoticeId;

    /**
     * The choices arrive as a JSON object, so each key becomes a map key holding its string value.
     * The map is null when the key is absent.
     */
    @JsonProperty("dislikeChoices")
    private Map<String, String> mDislikeChoices;

    @JsonProperty("passengerBizTaxiInformation")
    private PassengerBizTaxiInformation passengerBizTaxiInformation;


    /**
     * Business taxi details for the passenger. The dates, the deleted value and the status are all
     * strings here, so deleted is text rather than a boolean as it is in PlaceData.UpdateInfo.
     */
    public static class PassengerBizTaxiInformation {
        @JsonProperty("createdAt")
        private String createdAt;

        @JsonProperty("reason")
        private String reason;

        @JsonProperty("companyId")
        private String companyId;

        @JsonProperty("companyName")
        private String companyName;

        @JsonProperty("deleted")
        private String deleted;

        @JsonProperty("modifiedAt")
        private String modifiedAt;

        /**
         * Info and guide links share the UrlList shape: an object whose "urls" array holds entries
         * made of a url and a title.
         */
        @JsonProperty("infoUrls")
        private UrlList infoUrls;

        @JsonProperty("guideUrls")
        private UrlList guideUrls;

        @JsonProperty("employeeNumber")
        private String employeeNumber;

        @JsonProperty("status")
        private String status;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getReason() {
            return reason;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDeleted() {
            return deleted;
        }

        public String getModifiedAt() {
            return modifiedAt;
        }

        public UrlList getInfoUrls() {
            return infoUrls;
        }

        public UrlList getGuideUrls() {
            return guideUrls;
        }

        public String getEmployeeNumber() {
            return employeeNumber;
        }

        public String getStatus() {
            return status;
        }

        public static class UrlList {
            /**
             * Has package access but is bound through the annotation like the private fields. It
             * is null when "urls" is missing.
             */
            @JsonProperty("urls")
            List<Urls> urlsList;

            public List<Urls> getUrlsList() {
                return urlsList;
            }

            public static class Urls {
                @JsonProperty("url")
                private String url;

                @JsonProperty("title")
                private String title;

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    @JsonProperty("agreementNeeded")
    private boolean mAgreementNeeded;

    @JsonProperty("callCancelChoices")
    private Map<String, String> mCallCancelChoices;

    @JsonProperty("latestPromotionId")
    private int mLatestPromotionId;

    @JsonProperty("appPayAreaGuide")
    private String mAppPayAreaGuide;

    /**
     * Declared as ArrayList, so the getter hands back that concrete list type. It is null when no
     * popups were sent.
     */
    @JsonProperty("popups")
    private ArrayList<MarketingPopUpData> mMarketingPopups;

    public ArrayList<MarketingPopUpData> getMarketingPopUps() {
        return mMarketingPopups;
    }

    public int getLatestNoticeId() {
        return mLatestNoticeId;
    }

    public boolean getAgreementNeeded() {
        return mAgreementNeeded;
    }

    public String getNow() {
        return mNow;
    }

    public Map<String, String> getDislikeChoices() {
        return mDislikeChoices;
    }

    public Map<String, String> getCallCancelChoices() {
        return mCallCancelChoices;
    }

    public PassengerStatus getPassengerStatus() {
        return mPassengerStatus;
    }

    public PassengerBizTaxiInformation getPassengerBizTaxiInformation() {
        return passengerBizTaxiInformation;
    }


    /**
     * Starts at false, so a reply without passengerStatus is treated as not suspended; otherwise
     * the nested flag is returned.
     */
    public boolean isSuspended() {
        boolean isSuspended = false;
        if (mPassengerStatus != null) {
            isSuspended = mPassengerStatus.isSuspended();
        }

        return isSuspended;
    }

    public int getLatestPromotionId() {
        return mLatestPromotionId;
    }

    public String getAppPayAreaGuide() {
        return mAppPayAreaGuide;
    }


    /**
     * A status code string with a suspended flag; a missing "suspended" key reads as false.
     */
    public static class PassengerStatus {
        @JsonProperty("statusCode")
        private String mStatusCode;

        @JsonProperty("suspended")
        private boolean mSuspended;

        public String getStatusCode() {
            return mStatusCode;
        }

        public boolean isSuspended() {
            return mSuspended;
        }
    }
}
