/*
 * Parcelable result of a business PIN check: whether it succeeded, whether it was blocked, the
 * error message, and a memo that can be set after creation. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR rebuilds instances from a Parcel.
 * equals, hashCode and toString cover the first three fields but not the memo.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BizPinModel implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    
    private final String errorMessage;
    
    /**
     * The only mutable field. It travels through the Parcel but takes no part in equality or
     * hashing.
     */
    private String memo;
    
    private final boolean successful;
    
    /**
     * Nullable, so it is written with writeValue and read back as a boxed value rather than as a
     * byte.
     */
    private final Boolean blocked;

    public BizPinModel(boolean successful, Boolean blocked, String errorMessage) {
        this.successful = successful;
        this.blocked = blocked;
        this.errorMessage = errorMessage;
    }

    public final boolean getSuccessful() {
        return this.successful;
    }

    public final Boolean getBlocked() {
        return this.blocked;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getMemo() {
        return this.memo;
    }

    public final void setMemo(String memo) {
        this.memo = memo;
    }

    public BizPinModel(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads happen in the order written:
        // success byte, blocked value, error message, then the memo.
        this(readSuccessful(parcel), readOptionalBoolean(parcel), parcel.readString());
        this.memo = parcel.readString();
    }

    private static final boolean readSuccessful(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
        return parcel.readByte() != ((byte) 0);
    }

    private static final Boolean readOptionalBoolean(Parcel parcel) {
        // A null written by writeValue reads back as null. Anything that is not a Boolean is also
        // turned into null rather than failing the cast.
        Object readValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        if (!(readValue instanceof Boolean)) {
            readValue = null;
        }
        return (Boolean) readValue;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // This order is the wire format; changing it requires changing the Parcel constructor in
        // the same way.
        parcel.writeByte(this.successful ? (byte) 1 : 0);
        parcel.writeValue(this.blocked);
        parcel.writeString(this.errorMessage);
        parcel.writeString(this.memo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BizPinModel) {
                BizPinModel bizPinModel = (BizPinModel) obj;
                if (this.successful == bizPinModel.successful && Intrinsics.areEqual(this.blocked, bizPinModel.blocked) && Intrinsics.areEqual(this.errorMessage, bizPinModel.errorMessage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean successful = this.successful;
        int i = 0;
        if (successful) {
            i = 1;
        }
        int i2 = i * 31;
        Boolean blocked = this.blocked;
        int hashCode = 0;
        int hashCode2 = (i2 + (blocked != null ? blocked.hashCode() : 0)) * 31;
        String errorMessage = this.errorMessage;
        if (errorMessage != null) {
            hashCode = errorMessage.hashCode();
        }
        // Example: successful true, blocked null and errorMessage null give (1*31 + 0)*31 + 0 =
        // 961.
        return hashCode2 + hashCode;
    }

    @Override
    public String toString() {
        return "BizPinModel(successful=" + this.successful + ", blocked=" + this.blocked + ", errorMessage=" + this.errorMessage + ")";
    }

    public static final class CREATOR implements Parcelable.Creator {
        private CREATOR() {
        }

        public /* synthetic */ CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public BizPinModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new BizPinModel(parcel);
        }

        @Override
        public BizPinModel[] newArray(int size) {
            return new BizPinModel[size];
        }
    }
}
