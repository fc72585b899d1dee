/*
 * Marker interface with no members. SceneDepartureViewModel implements it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

public abstract interface SceneState
{
}
