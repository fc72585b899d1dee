/*
 * Immutable parameters of one place search: query text, page, count, centre coordinates and a
 * SortingType. copy builds a changed instance, and copy$default changes only some fields by taking
 * the rest from an existing instance; both end in the null checks on query and sorting. equals and
 * hashCode cover all six fields.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.model;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryModel {
    private final int count;
    private final double latitude;
    private final double longitude;
    private final int page;
    private final String query;
    private final SortingType sorting;

    public SearchQueryModel(String query, int page, int count, double latitude, double longitude, SortingType sorting) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        Intrinsics.checkParameterIsNotNull(sorting, "sorting");
        this.query = query;
        this.page = page;
        this.count = count;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sorting = sorting;
    }

    // Each set bit of mask keeps the value of searchQueryModel instead of the matching argument.
    public static SearchQueryModel copy$default(SearchQueryModel searchQueryModel, String query, int page, int count, double latitude, double longitude, SortingType sorting, int mask, Object unused) {
        // Bits map in parameter order: 1 query, 2 page, 4 count, 8 latitude, 16 longitude, 32
        // sorting; e.g. mask 61 keeps everything but page, so one new argument yields the same
        // search on another page.
        return searchQueryModel.copy((mask & 1) != 0 ? searchQueryModel.query : query, (mask & 2) != 0 ? searchQueryModel.page : page, (mask & 4) != 0 ? searchQueryModel.count : count, (mask & 8) != 0 ? searchQueryModel.latitude : latitude, (mask & 16) != 0 ? searchQueryModel.longitude : longitude, (mask & 32) != 0 ? searchQueryModel.sorting : sorting);
    }

    public final SearchQueryModel copy(String query, int page, int count, double latitude, double longitude, SortingType sorting) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        Intrinsics.checkParameterIsNotNull(sorting, "sorting");
        return new SearchQueryModel(query, page, count, latitude, longitude, sorting);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // sorting is compared through Intrinsics.areEqual, which uses SortingType's identity
            // equality since it defines no equals, so only the same singleton matches; coordinates
            // use Double.compare, making NaN equal to NaN.
            return (obj instanceof SearchQueryModel) && Intrinsics.areEqual(this.query, ((SearchQueryModel) obj).query) && this.page == ((SearchQueryModel) obj).page && this.count == ((SearchQueryModel) obj).count && Double.compare(this.latitude, ((SearchQueryModel) obj).latitude) == 0 && Double.compare(this.longitude, ((SearchQueryModel) obj).longitude) == 0 && Intrinsics.areEqual(this.sorting, ((SearchQueryModel) obj).sorting);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String query = this.query;
        // Fold order is query, page, count, latitude, then longitude and sorting below, each
        // multiplied by 31 before the next is added; a null field would count as 0, though the
        // constructor never lets query or sorting be null.
        int result = (((((((query != null ? query.hashCode() : 0) * 31) + Integer.valueOf(this.page).hashCode()) * 31) + Integer.valueOf(this.count).hashCode()) * 31) + Double.valueOf(this.latitude).hashCode()) * 31;
        int longitudeHash = Double.valueOf(this.longitude).hashCode();
        result = (result + longitudeHash) * 31;
        SortingType sorting = this.sorting;
        return result + (sorting != null ? sorting.hashCode() : 0);
    }

    public final int getCount() {
        return this.count;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getPage() {
        return this.page;
    }

    public final String getQuery() {
        return this.query;
    }

    public final SortingType getSorting() {
        return this.sorting;
    }

    @Override
    public String toString() {
        return "SearchQueryModel(query=" + this.query + ", page=" + this.page + ", count=" + this.count + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", sorting=" + this.sorting + ")";
    }
}
