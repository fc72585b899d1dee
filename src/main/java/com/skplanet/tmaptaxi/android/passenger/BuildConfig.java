package com.skplanet.tmaptaxi.android.passenger;

public final class BuildConfig {}
