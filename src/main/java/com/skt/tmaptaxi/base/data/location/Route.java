/*
 * Immutable pairing of a departure and a destination Coordinate; the constructor stores both
 * references as given, null included, with no checks.
 */
package com.skt.tmaptaxi.base.data.location;

public final class Route {
    private final Coordinate mDeparture; // 출발지
    private final Coordinate mDestination; // 목적지

    public Route(Coordinate departure, Coordinate destination) {
        mDeparture = departure;
        mDestination = destination;
    }

    public Coordinate getDeparture() {
        return mDeparture;
    }

    public Coordinate getDestination() {
        return mDestination;
    }
}
