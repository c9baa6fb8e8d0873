/*
 * Holds a mutable three-component float vector that set, add and transform change in place. The
 * methods that take a Vector treat a null argument as a no-op. Each component is volatile, so a
 * write by one thread is visible to readers on other threads.
 */
package com.belvelix.streetpeeklib.model;

public class Vector {

	private volatile float x = 0.0f;
	private volatile float y = 0.0f;
	private volatile float z = 0.0f;

	// create a zero vector
	public Vector() {
		this(0.0f, 0.0f, 0.0f);
	}

	public Vector(float x, float y, float z) {
		this.set(x, y, z);
	}

	public void add(float x, float y, float z) {
		this.x += x;
		this.y += y;
		this.z += z;
	}

	public void addVector(Vector vector) {

		if (vector == null) {
			return;
		}

		this.add(vector.x, vector.y, vector.z);
	}

	/**
	 * Copies the components into an array the caller owns, so no new array is made. The array must
	 * have length exactly 3, otherwise IllegalArgumentException is thrown.
	 */
	public void getComponents(float[] components) {

		if (components == null || components.length != 3) {
			throw new IllegalArgumentException(
					"get() array must be non-NULL and size of 3");
		}

		components[0] = x;
		components[1] = y;
		components[2] = z;

	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	@Override
	public boolean equals(Object o) {

		if (o == null) {
			return false;
		}

		Vector vector = ((Vector) o);

		// Uses exact float ==, so 0.0f matches -0.0f, and a NaN component makes a vector unequal
		// even to itself.
		return (vector.x == x && vector.y == y && vector.z == z);
	}

	public float getZ() {
		return z;
	}

	public void transform(Matrix other) {

		if (other == null) {
			return;
		}

		float[] matrixValues = new float[9];
		other.copyTo(matrixValues);

		// The old components are kept because x is overwritten before y and z are computed. For
		// example, rows (0,1,0),(1,0,0),(0,0,1) applied to (1,2,3) give (2,1,3).
		float x0 = x;
		float y0 = y;
		float z0 = z;
		x = matrixValues[0] * x0 + matrixValues[1] * y0 + matrixValues[2] * z0;
		y = matrixValues[3] * x0 + matrixValues[4] * y0 + matrixValues[5] * z0;
		z = matrixValues[6] * x0 + matrixValues[7] * y0 + matrixValues[8] * z0;
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setFromVector(Vector vector) {

		if (vector == null) {
			return;
		}

		set(vector.x, vector.y, vector.z);
	}

	@Override
	public String toString() {
		return "[x: " + x + ", y:" + y + ", z:" + z + "]";
	}
}
