package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value type for one passenger request option. Equality covers the id and all four strings.
 */
public final class PassengerRequestInfoModel {
    private final String bigImage;
    private final String code;
    private final long id;
    private final String smallImage;
    private final String title;

    /**
     * The id has no getter but still takes part in equals and hashCode.
     */
    public PassengerRequestInfoModel(long j, String str, String str2, String str3, String str4) {
        Intrinsics.checkParameterIsNotNull(str, "code");
        Intrinsics.checkParameterIsNotNull(str2, "title");
        Intrinsics.checkParameterIsNotNull(str3, "bigImage");
        Intrinsics.checkParameterIsNotNull(str4, "smallImage");
        this.id = j;
        this.code = str;
        this.title = str2;
        this.bigImage = str3;
        this.smallImage = str4;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getBigImage() {
        return this.bigImage;
    }

    public final String getSmallImage() {
        return this.smallImage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PassengerRequestInfoModel) {
                PassengerRequestInfoModel passengerRequestInfoModel = (PassengerRequestInfoModel) obj;
                if (this.id == passengerRequestInfoModel.id && Intrinsics.areEqual(this.code, passengerRequestInfoModel.code) && Intrinsics.areEqual(this.title, passengerRequestInfoModel.title) && Intrinsics.areEqual(this.bigImage, passengerRequestInfoModel.bigImage) && Intrinsics.areEqual(this.smallImage, passengerRequestInfoModel.smallImage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes id, code, title, bigImage and smallImage in that order with the 31 multiplier. It
        // must stay in step with equals.
        int hashCode = Long.valueOf(this.id).hashCode();
        int i = 31 * hashCode;
        String str = this.code;
        int hashCode2 = ((str != null ? str.hashCode() : 0) + i) * 31;
        String str2 = this.title;
        int hashCode3 = ((str2 != null ? str2.hashCode() : 0) + hashCode2) * 31;
        String str3 = this.bigImage;
        int hashCode4 = ((str3 != null ? str3.hashCode() : 0) + hashCode3) * 31;
        String str4 = this.smallImage;
        return hashCode4 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PassengerRequestInfoModel(id=" + this.id + ", code=" + this.code + ", title=" + this.title + ", bigImage=" + this.bigImage + ", smallImage=" + this.smallImage + ")";
    }
}
