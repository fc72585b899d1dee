/*
 * Carries a content string and a list of TermsListItem rows through a Parcel, writing the content
 * before the list and reading them back in that same order.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubmitInfo implements Parcelable {
    /**
     * Starts as an empty string, so getContent on a new instance returns "" until setContent or
     * the Parcel constructor replaces it.
     */
    private String content = "";

    private List<TermsListItem> termsList;


    public SubmitInfo() {
    }

    protected SubmitInfo(Parcel in) {
        content = in.readString();
        termsList = in.createTypedArrayList(TermsListItem.CREATOR);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeTypedList(termsList);
    }

    public static final Creator<SubmitInfo> CREATOR = new Creator<SubmitInfo>() {
        @Override
        public SubmitInfo createFromParcel(Parcel in) {
            return new SubmitInfo(in);
        }

        @Override
        public SubmitInfo[] newArray(int size) {
            return new SubmitInfo[size];
        }
    };

}
