/*
 * Empty base type with no state; FavoriteRouteDbModel extends it.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.model;

public class BaseDbModel {

}
