/*
 * Subtype of BaseDbModel that adds no fields or behaviour.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.model;

public class FavoriteRouteDbModel extends BaseDbModel {

}
