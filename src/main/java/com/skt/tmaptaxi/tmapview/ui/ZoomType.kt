package com.skt.tmaptaxi.tmapview.ui

import androidx.annotation.IntDef

/**
 * Map types of TaxiMapView.setMapType: 1 to 6 (see checkShowButton for what each shows).
 */
@IntDef(1, 2, 3, 4, 5, 6)
@Retention(AnnotationRetention.SOURCE)
annotation class ZoomType
