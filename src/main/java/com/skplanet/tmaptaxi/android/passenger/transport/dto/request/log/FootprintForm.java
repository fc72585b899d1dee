/*
 * Holds a user id and an optional memo for JSON serialization; callers build it through
 * getInstance and can chain setMemo onto the result.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.log;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FootprintForm {

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("memo")
    private String memo;

    public static FootprintForm getInstance(String userId){
        return new FootprintForm(userId);
    }

    private FootprintForm(String userId){
        this.userId = userId;
    }


    public FootprintForm setMemo(String memo){
        this.memo = memo;
        return this;
    }
    public String getMemo(){
        return memo;
    }
    @Override
    public String toString() {
        // Only non-null fields are appended, each followed by " / ", and the user id is printed
        // under the label actionId.
        String str = "FootprintForm {";
        if(userId != null){
            str = str + "actionId : " + userId + " / ";
        }
        if(memo != null){
            str = str + "memo : " + memo + " / ";
        }
        return str + "}";
    }
}
