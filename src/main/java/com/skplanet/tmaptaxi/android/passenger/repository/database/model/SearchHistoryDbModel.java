/*
 * Empty model type that declares no fields or methods.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.model;

public class SearchHistoryDbModel {
}
