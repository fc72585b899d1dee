/*
 * Carries a search keyword and up to three locations between Android components as a Parcelable.
 * The public constructor fills only the keyword and selected location, leaving the second and
 * third null. writeToParcel and the Parcel constructor move all four fields in one fixed order,
 * and CREATOR lets the platform rebuild instances.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;

public class SearchResultReturnData implements Parcelable {

    private String keyword;
    private LocationMapper selectedLocation;
    private LocationMapper secondLocation;
    private LocationMapper thirdLocation;

    public SearchResultReturnData(String keyword, LocationMapper selectedLocation) {
        this.keyword = keyword;
        this.selectedLocation = selectedLocation;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * shift values into the wrong fields. Locations are loaded with LocationData's class loader.
     */
    protected SearchResultReturnData(Parcel in) {
        this.keyword = in.readString();
        this.selectedLocation = in.readParcelable(LocationData.class.getClassLoader());
        this.secondLocation = in.readParcelable(LocationData.class.getClassLoader());
        this.thirdLocation = in.readParcelable(LocationData.class.getClassLoader());
    }

    public LocationMapper getSelectedLocation() {
        return selectedLocation;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
        dest.writeParcelable(this.selectedLocation, flags);
        dest.writeParcelable(this.secondLocation, flags);
        dest.writeParcelable(this.thirdLocation, flags);
    }

    public static final Parcelable.Creator<SearchResultReturnData> CREATOR = new Parcelable.Creator<SearchResultReturnData>() {
        @Override
        public SearchResultReturnData createFromParcel(Parcel source) {
            return new SearchResultReturnData(source);
        }

        @Override
        public SearchResultReturnData[] newArray(int size) {
            return new SearchResultReturnData[size];
        }
    };
}
