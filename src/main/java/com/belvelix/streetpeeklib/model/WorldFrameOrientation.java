package com.belvelix.streetpeeklib.model;

/**
 * Device orientation in the world frame: azimuth (heading), pitch and roll, in degrees.
 */
public class WorldFrameOrientation {

	public final float azimuth;
	public final float pitch;
	public final float roll;

	public WorldFrameOrientation(float azimuth, float pitch, float roll) {
		this.azimuth = azimuth;
		this.pitch = pitch;
		this.roll = roll;
	}
}
