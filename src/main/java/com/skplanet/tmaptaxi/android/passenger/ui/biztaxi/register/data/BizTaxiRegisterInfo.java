/*
 * Holds the mutable form data for a business-taxi registration: an employee number, an auth code,
 * one group term and a list of sub terms, all nullable. getAllTerms flattens the terms into one
 * fresh list so callers can walk them in display order. equals, hashCode and toString cover all
 * four fields, so two instances with the same values compare equal.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.data;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class BizTaxiRegisterInfo {

    private String employeeNumber;
    
    private String authCode;
    
    private BizTermInfo groupTerm;
    
    private List<BizTermInfo> subTerms;

    public BizTaxiRegisterInfo() {
        // All four fields start null, so getAllTerms returns an empty list until a group term is
        // set.
        this(null, null, null, null);
    }

    public BizTaxiRegisterInfo(String employeeNumber, String authCode, BizTermInfo groupTerm, List<BizTermInfo> subTerms) {
        this.employeeNumber = employeeNumber;
        this.authCode = authCode;
        this.groupTerm = groupTerm;
        this.subTerms = subTerms;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
    public BizTaxiRegisterInfo(String employeeNumber, String authCode, BizTermInfo groupTerm, List<BizTermInfo> subTerms,
                               int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) nulls employeeNumber and groupTerm but keeps authCode
        // and subTerms.
        this((mask & 1) != 0 ? null : employeeNumber, (mask & 2) != 0 ? null : authCode,
                (mask & 4) != 0 ? null : groupTerm, (mask & 8) != 0 ? null : subTerms);
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setGroupTerm(BizTermInfo groupTerm) {
        this.groupTerm = groupTerm;
    }

    public void setSubTerms(List<BizTermInfo> subTerms) {
        this.subTerms = subTerms;
    }

    public BizTermInfo getGroupTerm() {
        return groupTerm;
    }

    public List<BizTermInfo> getSubTerms() {
        return subTerms;
    }

    // Sub terms are only included when a group term is present.
    public List<BizTermInfo> getAllTerms() {
        // The group term always comes first, then sub terms in their stored order: group G with
        // subs [A, B] gives [G, A, B], while a null group with subs [A] gives an empty list.
        if (groupTerm != null) {
            List<BizTermInfo> allTerms = CollectionsKt.mutableListOf(groupTerm);
            if (subTerms != null) {
                // The returned list is new, so adding to it leaves subTerms alone, but its
                // elements are the stored objects, so setChecked on them changes this instance.
                allTerms.addAll(subTerms);
            }
            return allTerms;
        }
        return new ArrayList<>();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BizTaxiRegisterInfo)) return false;
        BizTaxiRegisterInfo that = (BizTaxiRegisterInfo) other;
        // Intrinsics.areEqual treats two nulls as equal, and subTerms is compared with
        // List.equals, which depends on order.
        return Intrinsics.areEqual(this.employeeNumber, that.employeeNumber)
                && Intrinsics.areEqual(this.authCode, that.authCode)
                && Intrinsics.areEqual(this.groupTerm, that.groupTerm)
                && Intrinsics.areEqual(this.subTerms, that.subTerms);
    }

    @Override
    public int hashCode() {
        // Null fields add 0, which keeps the hash consistent with equals; because every field is
        // settable, changing one after putting the object in a hashed collection makes it
        // unfindable there.
        int result = employeeNumber != null ? employeeNumber.hashCode() : 0;
        result = 31 * result + (authCode != null ? authCode.hashCode() : 0);
        result = 31 * result + (groupTerm != null ? groupTerm.hashCode() : 0);
        result = 31 * result + (subTerms != null ? subTerms.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BizTaxiRegisterInfo(" +
                "employeeNumber=" + employeeNumber + ", " +
                "authCode=" + authCode + ", " +
                "groupTerm=" + groupTerm + ", " +
                "subTerms=" + subTerms +
                ')';
    }
}
