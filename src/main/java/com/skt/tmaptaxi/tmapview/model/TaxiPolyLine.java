/*
 * Immutable-style wrapper around a map-library PolyLine that also exposes its vertices as
 * TaxiMapPoint values. Lines can be built from a Coordinate list via the companion or directly
 * from a PolyLine. The constructor converts the line's points once into a fresh list, so points
 * added to the PolyLine afterwards do not show up in getPoints, although isEmpty still reads the
 * PolyLine on each call. Equality and hashing use only the wrapped PolyLine.
 */
package com.skt.tmaptaxi.tmapview.model;

import com.skt.map.GeoPoint;
import com.skt.map.PolyLine;
import com.skt.tmaptaxi.base.data.location.Coordinate;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 선을 나타낸다.
 *
 * @property points 지점 정보 리스트
 */
public final class TaxiPolyLine {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 각 지점의 좌표 정보로 [TaxiPolyLine] 객체를 생성한다.
         *
         * @param coordinateList 지점 좌표 정보
         */
        public final TaxiPolyLine fromCoordinates(List<Coordinate> coordinateList) {

            // An empty list gives a PolyLine with no points, for which isEmpty is true.
            Intrinsics.checkParameterIsNotNull(coordinateList, "coordinateList");
            PolyLine polyLine = new PolyLine();
            for (Coordinate coordinate : coordinateList) {
                // Each Coordinate becomes one vertex, in list order, latitude before longitude.
                polyLine.addPoint(new GeoPoint(coordinate.getLatitude(), coordinate.getLongitude()));
            }
            return new TaxiPolyLine(polyLine);
        }
    }

    private final PolyLine polyLine;

    private final List<TaxiMapPoint> points;

    public TaxiPolyLine(PolyLine polyLine) {

        Intrinsics.checkParameterIsNotNull(polyLine, "polyLine");
        this.polyLine = polyLine;
        ArrayList<GeoPoint> linePoints = polyLine.getPoints();
        Intrinsics.checkExpressionValueIsNotNull(linePoints, "polyLine.linePoint");
        // The capacity equals linePoints' size, since it is a Collection; 10 applies only to
        // non-collection iterables.
        ArrayList<TaxiMapPoint> mapPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linePoints, 10));
        for (GeoPoint point : linePoints) {
            TaxiMapPoint.Companion companion = TaxiMapPoint.Companion;
            Intrinsics.checkExpressionValueIsNotNull(point, "it");
            // fromTMapPoint copies latitude and longitude, so each TaxiMapPoint is independent of
            // the GeoPoint it came from.
            mapPoints.add(companion.fromTMapPoint(point));
        }
        this.points = mapPoints;
    }

    public final PolyLine getPolyLine() {

        return this.polyLine;
    }

    public final List<TaxiMapPoint> getPoints() {

        return this.points;
    }

    public final boolean isEmpty() {

        // Checks the wrapped PolyLine, not the points snapshot taken in the constructor.
        return this.polyLine.getPoints().isEmpty();
    }

    @Override
    public boolean equals(Object obj) {

        if (this != obj) {
            // Two lines are equal exactly when their PolyLine objects compare equal; the derived
            // points list is not compared.
            return (obj instanceof TaxiPolyLine) && Intrinsics.areEqual(this.polyLine, ((TaxiPolyLine) obj).polyLine);
        }
        return true;
    }

    @Override
    public int hashCode() {

        PolyLine polyLine = this.polyLine;
        if (polyLine != null) {
            return polyLine.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {

        return "TaxiPolyLine(polyLine=" + this.polyLine + ")";
    }
}
