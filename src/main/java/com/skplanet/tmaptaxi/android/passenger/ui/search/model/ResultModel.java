/*
 * Models rows of a search result list as an abstract base with two concrete kinds, MainPoi for a
 * top-level hit and SubPoi for an entry nested under one. The base stores the fields both kinds
 * share (id, name, PoiModel, address, distance text and a flag for sub entries), and each subclass
 * passes its values up while keeping its own copies for equals, hashCode and copy. MainPoi owns a
 * list of SubPoi entries and derives the flag from it; SubPoi leaves address and distance as empty
 * strings. Both kinds have mutable index fields with setters.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The base defines no equals or hashCode, so equality is decided entirely by each subclass.
 */
public abstract class ResultModel {
    private final String address;
    private final String distance;
    private final boolean hasSubPoi;
    private final CharSequence name;
    private final PoiModel poi;
    private final long resultId;

    private ResultModel(long resultId, CharSequence name, PoiModel poi, String address, String distance, boolean hasSubPoi) {
        this.resultId = resultId;
        this.name = name;
        this.poi = poi;
        this.address = address;
        this.distance = distance;
        this.hasSubPoi = hasSubPoi;
    }

    public ResultModel(long resultId, CharSequence name, PoiModel poi, String address, String distance, boolean hasSubPoi, DefaultConstructorMarker marker) {
        this(resultId, name, poi, address, distance, hasSubPoi);
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final boolean getHasSubPoi() {
        return this.hasSubPoi;
    }

    public final CharSequence getName() {
        return this.name;
    }

    public final PoiModel getPoi() {
        return this.poi;
    }

    public final long getResultId() {
        return this.resultId;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    ResultModel(long resultId, CharSequence name, PoiModel poi, String address, String distance, boolean hasSubPoi, int mask, DefaultConstructorMarker marker) {
        // Bits 8, 16 and 32 select address, distance and hasSubPoi, with defaults of an empty
        // string, an empty string and false; lower bits have no effect, so id, name and poi always
        // come from the arguments.
        this(resultId, name, poi, (mask & 8) != 0 ? "" : address, (mask & 16) != 0 ? "" : distance, (mask & 32) != 0 ? false : hasSubPoi);
    }

    /**
     * Its main fields hold the same values passed to the base, so getPoi and getMainPoi return the
     * same reference and getAddress matches getMainAddress.
     */
    public static final class MainPoi extends ResultModel {
        /**
         * Mutable yet part of equals and hashCode, so calling setMainIndex on an instance held in
         * a hash-based set or used as a map key changes its hash and can make it unfindable.
         */
        private int mainIndex;
        /**
         * Not null-checked, unlike the other reference arguments, so getMainAddress and getAddress
         * can return null.
         */
        private final String mainAddress;
        private final CharSequence mainName;
        private final PoiModel mainPoi;
        private final String mainDistance;
        private final long mainPoiId;
        private final List<SubPoi> subPois;

        public final CharSequence getMainName() {
            return this.mainName;
        }

        public final PoiModel getMainPoi() {
            return this.mainPoi;
        }

        public final String getMainAddress() {
            return this.mainAddress;
        }

        /**
         * Returns the list given at construction, not a copy, so changes made through it alter
         * equals, hashCode and toString, while hasSubPoi keeps the value computed in the
         * constructor.
         */
        public final List<SubPoi> getSubPois() {
            return this.subPois;
        }

        public MainPoi(long mainPoiId, CharSequence mainName, PoiModel mainPoi, String mainAddress, String mainDistance, List subPOIs, int mainIndex, int mask, DefaultConstructorMarker marker) {
            // Bit 64 is the only one read; e.g. mask 64 with mainIndex 3 stores Integer.MIN_VALUE,
            // mask 0 stores 3.
            this(mainPoiId, mainName, mainPoi, mainAddress, mainDistance, subPOIs, (mask & 64) != 0 ? Integer.MIN_VALUE : mainIndex);
        }

        public final void setMainIndex(int mainIndex) {
            this.mainIndex = mainIndex;
        }

        public final int getMainIndex() {
            return this.mainIndex;
        }

        public MainPoi(long mainPoiId, CharSequence mainName, PoiModel mainPoi, String mainAddress, String mainDistance, List<SubPoi> subPOIs, int mainIndex) {
            // hasSubPoi is computed once here from the list; a null subPOIs throws
            // NullPointerException from isEmpty() before the named checks below run.
            super(mainPoiId, mainName, mainPoi, mainAddress, mainDistance, !subPOIs.isEmpty(), null);
            Intrinsics.checkParameterIsNotNull(mainName, "mainName");
            Intrinsics.checkParameterIsNotNull(mainPoi, "mainPoi");
            Intrinsics.checkParameterIsNotNull(mainDistance, "mainDistance");
            Intrinsics.checkParameterIsNotNull(subPOIs, "subPOIs");
            this.mainPoiId = mainPoiId;
            this.mainName = mainName;
            this.mainPoi = mainPoi;
            this.mainAddress = mainAddress;
            this.mainDistance = mainDistance;
            this.subPois = subPOIs;
            this.mainIndex = mainIndex;
        }

        // Each set bit of mask keeps the value of mainPoi instead of the matching argument.
        public static MainPoi copy$default(MainPoi mainPoi, long mainPoiId, CharSequence mainName, PoiModel poiModel, String mainAddress, String mainDistance, List subPOIs, int mainIndex, int mask, Object unused) {
            // Bits 1 to 64 follow the parameter order from mainPoiId to mainIndex; e.g. mask 127
            // returns an equal copy, and mask 95 (all but 32) takes only the given subPOIs list.
            return mainPoi.copy((mask & 1) != 0 ? mainPoi.mainPoiId : mainPoiId, (mask & 2) != 0 ? mainPoi.mainName : mainName, (mask & 4) != 0 ? mainPoi.mainPoi : poiModel, (mask & 8) != 0 ? mainPoi.mainAddress : mainAddress, (mask & 16) != 0 ? mainPoi.mainDistance : mainDistance, (mask & 32) != 0 ? mainPoi.subPois : subPOIs, (mask & 64) != 0 ? mainPoi.mainIndex : mainIndex);
        }

        public final MainPoi copy(long mainPoiId, CharSequence mainName, PoiModel mainPoi, String mainAddress, String mainDistance, List<SubPoi> subPOIs, int mainIndex) {
            Intrinsics.checkParameterIsNotNull(mainName, "mainName");
            Intrinsics.checkParameterIsNotNull(mainPoi, "mainPoi");
            Intrinsics.checkParameterIsNotNull(mainDistance, "mainDistance");
            Intrinsics.checkParameterIsNotNull(subPOIs, "subPOIs");
            return new MainPoi(mainPoiId, mainName, mainPoi, mainAddress, mainDistance, subPOIs, mainIndex);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof MainPoi) && this.mainPoiId == ((MainPoi) obj).mainPoiId && Intrinsics.areEqual(this.mainName, ((MainPoi) obj).mainName) && Intrinsics.areEqual(this.mainPoi, ((MainPoi) obj).mainPoi) && Intrinsics.areEqual(this.mainAddress, ((MainPoi) obj).mainAddress) && Intrinsics.areEqual(this.mainDistance, ((MainPoi) obj).mainDistance) && Intrinsics.areEqual(this.subPois, ((MainPoi) obj).subPois) && this.mainIndex == ((MainPoi) obj).mainIndex;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Long.valueOf(this.mainPoiId).hashCode() * 31;
            CharSequence mainName = this.mainName;
            result = (result + (mainName != null ? mainName.hashCode() : 0)) * 31;
            PoiModel mainPoi = this.mainPoi;
            result = (result + (mainPoi != null ? mainPoi.hashCode() : 0)) * 31;
            String mainAddress = this.mainAddress;
            result = (result + (mainAddress != null ? mainAddress.hashCode() : 0)) * 31;
            String mainDistance = this.mainDistance;
            result = (result + (mainDistance != null ? mainDistance.hashCode() : 0)) * 31;
            List<SubPoi> subPois = this.subPois;
            // mainIndex is added last through Integer.hashCode, which is the int itself, so
            // changing mainIndex from 2 to 3 raises the hash by exactly 1, wrapping on overflow.
            return ((result + (subPois != null ? subPois.hashCode() : 0)) * 31) + Integer.valueOf(this.mainIndex).hashCode();
        }

        @Override
        public String toString() {
            return "MainPoi(mainPoiId=" + this.mainPoiId + ", mainName=" + this.mainName + ", mainPoi=" + this.mainPoi + ", mainAddress=" + this.mainAddress + ", mainDistance=" + this.mainDistance + ", subPOIs=" + this.subPois + ", mainIndex=" + this.mainIndex + ")";
        }
    }

    /**
     * Passes hasSubPoi as true to the base because bit 32 is clear in mask 24, so getHasSubPoi
     * reports true for every SubPoi.
     */
    public static final class SubPoi extends ResultModel {
        /**
         * mainIndex and subIndex are mutable and included in equals and hashCode, so the same
         * hash-collection caution as for MainPoi applies after either setter.
         */
        private int mainIndex;
        private final CharSequence subName;
        private final PoiModel subPoi;
        private final long subPoiId;
        private int subIndex;

        public final CharSequence getSubName() {
            return this.subName;
        }

        public final void setMainIndex(int mainIndex) {
            this.mainIndex = mainIndex;
        }

        public final int getMainIndex() {
            return this.mainIndex;
        }

        public SubPoi(long subPoiId, CharSequence subName, PoiModel subPoi, int mainIndex, int subIndex, int mask, DefaultConstructorMarker marker) {
            // Bit 8 defaults mainIndex and bit 16 defaults subIndex, each to Integer.MIN_VALUE;
            // lower bits are ignored.
            this(subPoiId, subName, subPoi, (mask & 8) != 0 ? Integer.MIN_VALUE : mainIndex, (mask & 16) != 0 ? Integer.MIN_VALUE : subIndex);
        }

        public final void setSubIndex(int subIndex) {
            this.subIndex = subIndex;
        }

        public final int getSubIndex() {
            return this.subIndex;
        }

        public SubPoi(long subPoiId, CharSequence subName, PoiModel subPoi, int mainIndex, int subIndex) {
            // Mask 24 leaves address and distance at their empty defaults.
            super(subPoiId, subName, subPoi, null, null, true, 24, null);
            Intrinsics.checkParameterIsNotNull(subName, "subName");
            Intrinsics.checkParameterIsNotNull(subPoi, "subPoi");
            this.subPoiId = subPoiId;
            this.subName = subName;
            this.subPoi = subPoi;
            this.mainIndex = mainIndex;
            this.subIndex = subIndex;
        }

        // Each set bit of mask keeps the value of subPoi instead of the matching argument.
        public static SubPoi copy$default(SubPoi subPoi, long subPoiId, CharSequence subName, PoiModel poiModel, int mainIndex, int subIndex, int mask, Object unused) {
            // Bits 1 to 16 follow subPoiId, subName, subPoi, mainIndex and subIndex; e.g. mask 7
            // keeps id, name and POI and takes both indexes from the arguments.
            return subPoi.copy((mask & 1) != 0 ? subPoi.subPoiId : subPoiId, (mask & 2) != 0 ? subPoi.subName : subName, (mask & 4) != 0 ? subPoi.subPoi : poiModel, (mask & 8) != 0 ? subPoi.mainIndex : mainIndex, (mask & 16) != 0 ? subPoi.subIndex : subIndex);
        }

        public final SubPoi copy(long subPoiId, CharSequence subName, PoiModel subPoi, int mainIndex, int subIndex) {
            Intrinsics.checkParameterIsNotNull(subName, "subName");
            Intrinsics.checkParameterIsNotNull(subPoi, "subPoi");
            return new SubPoi(subPoiId, subName, subPoi, mainIndex, subIndex);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof SubPoi) && this.subPoiId == ((SubPoi) obj).subPoiId && Intrinsics.areEqual(this.subName, ((SubPoi) obj).subName) && Intrinsics.areEqual(this.subPoi, ((SubPoi) obj).subPoi) && this.mainIndex == ((SubPoi) obj).mainIndex && this.subIndex == ((SubPoi) obj).subIndex;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Long.valueOf(this.subPoiId).hashCode() * 31;
            CharSequence subName = this.subName;
            result = (result + (subName != null ? subName.hashCode() : 0)) * 31;
            PoiModel subPoi = this.subPoi;
            return ((((result + (subPoi != null ? subPoi.hashCode() : 0)) * 31) + Integer.valueOf(this.mainIndex).hashCode()) * 31) + Integer.valueOf(this.subIndex).hashCode();
        }

        @Override
        public String toString() {
            return "SubPoi(subPoiId=" + this.subPoiId + ", subName=" + this.subName + ", subPoi=" + this.subPoi + ", mainIndex=" + this.mainIndex + ", subIndex=" + this.subIndex + ")";
        }
    }
}
