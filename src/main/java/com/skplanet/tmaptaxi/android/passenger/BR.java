package com.skplanet.tmaptaxi.android.passenger;

/**
 * Empty class with no fields or methods in this file.
 */
public class BR {}
