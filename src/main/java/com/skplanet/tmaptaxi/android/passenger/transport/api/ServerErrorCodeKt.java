/*
 * An empty final class with no fields or methods.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

public final class ServerErrorCodeKt {
}
