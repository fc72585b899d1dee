/*
 * Turns a list of terms items into a flat list of agreement entries, each pairing a terms id with
 * an agreed flag, which Jackson writes as termsAgreementInfos. Parents and their sub-items are
 * flattened in order, with each parent's entry followed directly by its children's. One
 * constructor copies each item's checked state, the other applies one flag to every item, and
 * addTermsAgree appends more entries afterwards.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;
import com.skt.tts.commonlib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TermsAgreementForm {
    @JsonProperty("termsAgreementInfos")
    private List<TermsAgreementInfoForm> mAgreeList = new ArrayList<>();

    public TermsAgreementForm() {

    }

    public TermsAgreementForm(List<TermsListItem> termsList) {
        // Empty input returns before the loop, leaving mAgreeList empty.
        if (StringUtil.isEmpty(termsList)) {
            return;
        }
        // For a parent A with children B and C, then a parent D without children, the list becomes
        // A, B, C, D.
        for (TermsListItem parentItem : termsList) {
            mAgreeList.add(new TermsAgreementInfoForm(parentItem.isChecked(), parentItem.getTermsId()));
            // Only one level of nesting is walked; sub-items of a sub-item get no entry.
            if (parentItem.hasSubItems()) {
                List<TermsListItem> childList = parentItem.getSubItems();
                for (TermsListItem childItem : childList) {
                    mAgreeList.add(new TermsAgreementInfoForm(childItem.isChecked(), childItem.getTermsId()));
                }
            }
        }
    }

    public TermsAgreementForm(List<TermsListItem> termsList, boolean isAll) {
        if (StringUtil.isEmpty(termsList)) {
            return;
        }
        for (TermsListItem parentItem : termsList) {
            // isAll replaces each item's own checked state, so every term is marked agreed or
            // declined at once.
            mAgreeList.add(new TermsAgreementInfoForm(isAll, parentItem.getTermsId()));
            if (parentItem.hasSubItems()) {
                List<TermsListItem> childList = parentItem.getSubItems();
                for (TermsListItem childItem : childList) {
                    mAgreeList.add(new TermsAgreementInfoForm(isAll, childItem.getTermsId()));
                }
            }
        }
    }

    public void addTermsAgree(TermsAgreementInfoForm termsAgree) {
        mAgreeList.add(termsAgree);
    }

    /**
     * One agreement entry; the constructor takes the flag first and the terms id second.
     */
    public static class TermsAgreementInfoForm {
        @JsonProperty("termsId")
        private long mTermsId;

        @JsonProperty("agreed")
        private boolean mAgreed;

        public TermsAgreementInfoForm(boolean isAgreed, long termsId) {
            mAgreed = isAgreed;
            mTermsId = termsId;
        }

        @Override
        public String toString() {
            return "TermsAgreementInfoForm{"
                    + "mTermsId=" + mTermsId
                    + ",mAgreed=" + mAgreed
                    + "}";
        }
    }

    @Override
    public String toString() {
        return "TermsAgreementForm{"
                + "mAgreeList=" + mAgreeList
                + "}";
    }
}
