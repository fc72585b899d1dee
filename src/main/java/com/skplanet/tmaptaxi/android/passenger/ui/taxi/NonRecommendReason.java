/*
 * Holds Type, an annotation with no members that is kept only in source.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NonRecommendReason {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
