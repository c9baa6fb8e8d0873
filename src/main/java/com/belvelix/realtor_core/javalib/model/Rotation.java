/*
 * Four rotation constants whose ordinals run 0 to 3 in declared order.
 */
package com.belvelix.realtor_core.javalib.model;

public enum Rotation {
	ROTATION_O, ROTATION_90, ROTATION_180, ROTATION_270;
}
