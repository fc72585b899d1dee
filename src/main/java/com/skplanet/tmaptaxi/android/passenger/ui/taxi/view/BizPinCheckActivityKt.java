/*
 * Builds an explicit Intent that starts BizPinCheckActivity from any Context. The parameter is
 * checked first, so a null context throws before any Intent is made.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class BizPinCheckActivityKt {
    @NotNull
    public static final Intent bizPublicCorpPinCheckIntent(@NotNull final Context $this$bizPublicCorpPinCheckIntent) {
        Intrinsics.checkParameterIsNotNull($this$bizPublicCorpPinCheckIntent, "$this$bizPublicCorpPinCheckIntent");
        return new Intent($this$bizPublicCorpPinCheckIntent, BizPinCheckActivity.class);
    }
}
