/*
 * Holds two shared integer constants, 12 and 34.
 */
package com.skt.tmaptaxi.base;

public class BaseConstants {

	public static final int FIRST_CONSTANT = 12;
	public static final int SECOND_CONSTANT = 34;
}
