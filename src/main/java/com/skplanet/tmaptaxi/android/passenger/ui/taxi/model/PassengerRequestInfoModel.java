/*
 * Immutable value describing one passenger-request option: a numeric id, a code, a title and two
 * image references. All four strings are checked non-null at construction. Equality, hashing and
 * toString use all five fields, so instances with equal values are interchangeable as map keys or
 * set members.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import kotlin.jvm.internal.Intrinsics;

public final class PassengerRequestInfoModel {
    private final String bigImage;
    private final String code;
    /**
     * Has no getter here; it is only reachable through equals, hashCode and toString.
     */
    private final long id;
    private final String smallImage;
    private final String title;

    public PassengerRequestInfoModel(long id, String code, String title, String bigImage, String smallImage) {
        // Each check throws on null, so the object never holds a null string.
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(bigImage, "bigImage");
        Intrinsics.checkParameterIsNotNull(smallImage, "smallImage");
        this.id = id;
        this.code = code;
        this.title = title;
        this.bigImage = bigImage;
        this.smallImage = smallImage;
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
        // Long hashing folds the high and low 32 bits together; for a non-negative id below 2^31
        // the result equals the id.
        int hashCode = Long.valueOf(this.id).hashCode();
        int i = 31 * hashCode;
        String code = this.code;
        int hashCode2 = ((code != null ? code.hashCode() : 0) + i) * 31;
        String title = this.title;
        int hashCode3 = ((title != null ? title.hashCode() : 0) + hashCode2) * 31;
        String bigImage = this.bigImage;
        int hashCode4 = ((bigImage != null ? bigImage.hashCode() : 0) + hashCode3) * 31;
        String smallImage = this.smallImage;
        // The result is ((((h(id)*31 + h(code))*31 + h(title))*31 + h(bigImage))*31 +
        // h(smallImage)), in the same field order that equals uses.
        return hashCode4 + (smallImage != null ? smallImage.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PassengerRequestInfoModel(id=" + this.id + ", code=" + this.code + ", title=" + this.title + ", bigImage=" + this.bigImage + ", smallImage=" + this.smallImage + ")";
    }
}
