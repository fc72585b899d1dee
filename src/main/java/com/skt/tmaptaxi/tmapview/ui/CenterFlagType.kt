package com.skt.tmaptaxi.tmapview.ui

import androidx.annotation.IntDef

/**
 * Centre flag types of TaxiMapView.setFlagType: 1 departure, 2 arrival, 3 place.
 */
@IntDef(1, 2, 3)
@Retention(AnnotationRetention.SOURCE)
annotation class CenterFlagType
