/*
 * Turns rotation-vector sensor readings into azimuth, pitch and roll in degrees and reports
 * changes larger than a tolerance to one listener. startListening registers for the sensor. Each
 * high-accuracy reading goes through handleSensorValues, which stores the vector, computes the
 * angles, and on a change passes both the angles and a declination-corrected, inverted rotation
 * matrix to the listener. setOrientation feeds a quaternion built from given angles through the
 * same path and stops sensor readings from being applied. The matrices are static, so setLocation
 * on one instance changes the correction every instance uses.
 */
package com.belvelix.streetpeeklib.util;

import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;

import com.belvelix.streetpeeklib.model.Matrix;
import com.belvelix.streetpeeklib.model.WorldFrameOrientation;

public class WorldFrameOrientationWatcher {

	/**
	 * onOrientationChanged gets angles in degrees plus the inverted device rotation matrix.
	 * onUnreliable fires for each reading that is dropped.
	 */
	public interface OnOrientationChangeListener {
		void onOrientationChanged(WorldFrameOrientation orientation,
				Matrix matrix);

		void onUnreliable();

		void onAccuracyChanged(int accuracy);
	}

	/**
	 * sensorRotation and declinationMatrix are shared by all instances. sensorRotation is
	 * overwritten on every getDeviceRotationMatrix call, and declinationMatrix holds the product
	 * built by setLocation.
	 */
	private static final Matrix sensorRotation = new Matrix();

	private static final Matrix axisCorrection = new Matrix();
	private static final Matrix declinationMatrix = new Matrix();

	static {
		// Rotation of -90 degrees about the x axis, mapping the device
		// coordinate system into the world frame.
		double angle = Math.toRadians(-90);
		// cos(-90°) rounds to about 0 and sin(-90°) is -1, so the nine values passed are about
		// 1,0,0, 0,0,1, 0,-1,0.
		axisCorrection.set(1, 0, 0, //
				0, (float) Math.cos(angle), (float) -Math.sin(angle), //
				0, (float) Math.sin(angle), (float) Math.cos(angle));
	}

	private SensorManager sensorManager;
	private Sensor sensor;
	private SensorEventListener sensorListener;
	private float[] rotationVector;

	private float headingTolerance = 0;
	private float pitchTolerance = 0;
	private float azimuth;
	private float pitch;
	private float roll;
	private OnOrientationChangeListener listener;

	private boolean orientationLocked = false;

	public WorldFrameOrientationWatcher(float headingTolerance,
			float pitchTolerance, float rollTolerance,
			SensorManager sensorManager) {

		// Runs before any field is assigned, which works because setLocation reads only the static
		// matrices. declinationMatrix starts as the zero-declination matrix times axisCorrection.
		setLocation(null);

		this.headingTolerance = headingTolerance;
		this.pitchTolerance = pitchTolerance;
		this.sensorManager = sensorManager;
		this.sensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

		this.sensorListener = new SensorEventListener() {

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {

				if (listener != null) {
					listener.onAccuracyChanged(accuracy);
				}
			}

			@Override
			public void onSensorChanged(SensorEvent event) {

				// Readings below high accuracy or from another sensor are dropped and reported as
				// unreliable when a listener is set.
				if (event.sensor != sensor
						|| event.accuracy != SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
					if (listener != null) {
						listener.onUnreliable();
					}
					return;
				}

				// Once setOrientation has set orientationLocked, readings are ignored for the rest
				// of this object's life; nothing in this class clears the flag.
				if (!orientationLocked) {
					handleSensorValues(event.values);
				}
			}
		};

	}

	/**
	 * Builds a unit quaternion in rotation-vector layout, with the x, y and z parts first and the
	 * scalar last, so getRotationMatrixFromVector accepts it. All-zero angles give [0,0,0,1], the
	 * identity rotation.
	 */
	private static float[] eulerToQuaternion(double pitch, double roll,
			double azimuth) {

		float[] q = new float[4];

		float c1 = (float) Math.cos(azimuth * 0.5);
		float s1 = (float) Math.sin(azimuth * 0.5);

		float c2 = (float) Math.cos(roll * 0.5);
		float s2 = (float) Math.sin(roll * 0.5);

		float c3 = (float) Math.cos(pitch * 0.5);
		float s3 = (float) Math.sin(pitch * 0.5);

		q[0] = c1 * s2 * c3 - s1 * c2 * s3;
		q[1] = c1 * c2 * s3 + s1 * s2 * c3;
		q[2] = s1 * c2 * c3 - c1 * s2 * s3;
		q[3] = c1 * c2 * c3 + s1 * s2 * s3;

		return q;
	}

	private Matrix getDeclinationMatrix(Location location) {

		// With no location the declination stays 0, and the matrix below is the identity.
		double declination = 0;

		if (location != null) {
			GeomagneticField geomagneticField = new GeomagneticField(
					(float) location.getLatitude(),
					(float) location.getLongitude(),
					(float) location.getAltitude(),
					System.currentTimeMillis());

			// getDeclination returns degrees east of true north. The value is negated and
			// converted to radians, so 11° east becomes about -0.19 rad.
			declination = Math.toRadians(-geomagneticField.getDeclination());
		}

		Matrix out = new Matrix();
		// Rotation about the y axis by the declination angle.
		out.set((float) Math.cos(declination), 0,
				(float) Math.sin(declination), //
				0, 1, 0, //
				(float) -Math.sin(declination), 0,
				(float) Math.cos(declination));

		return out;
	}

	private Matrix getDeviceRotationMatrix() {

		float[] rotationMatrix = new float[9];
		SensorManager.getRotationMatrixFromVector(rotationMatrix,
				rotationVector);

		sensorRotation.set(rotationMatrix[0], rotationMatrix[1],
				rotationMatrix[2], //
				rotationMatrix[3], rotationMatrix[4], rotationMatrix[5], //
				rotationMatrix[6], rotationMatrix[7], rotationMatrix[8]);

		// Starts from the identity, multiplies in the corrected declination matrix and then the
		// sensor rotation, and inverts the result. It reads this.rotationVector, so that field
		// must already be set.
		Matrix mDeviceRotationMatrix = new Matrix();
		mDeviceRotationMatrix.setIdentity();
		mDeviceRotationMatrix.multiply(declinationMatrix);
		mDeviceRotationMatrix.multiply(sensorRotation);
		mDeviceRotationMatrix.invert();

		return mDeviceRotationMatrix;
	}

	private boolean setOrientationIfChanged(float azimuth, float pitch,
			float roll) {

		// All three stored angles are replaced together when any one moves past its tolerance;
		// roll is compared with headingTolerance. With tolerance 2 and a stored azimuth of 10, an
		// azimuth of 11.5 returns false, while 12.5 stores the new values.
		if ((Math.abs(this.azimuth - azimuth) > headingTolerance)
				|| (Math.abs(this.pitch - pitch) > pitchTolerance)
				|| (Math.abs(this.roll - roll) > headingTolerance)) {

			this.azimuth = azimuth;
			this.pitch = pitch;
			this.roll = roll;

			return true;
		}

		return false;

	}

	private boolean computeOrientation(float[] rotationVector) {

		if (rotationVector == null) {
			return false;
		}

		float[] rotationMatrix = new float[9];
		float[] orientation = new float[3];
		SensorManager.getRotationMatrixFromVector(rotationMatrix,
				rotationVector);
		// getOrientation fills azimuth, pitch and roll in radians, which are converted to degrees
		// below.
		SensorManager.getOrientation(rotationMatrix, orientation);

		float azimuth = (float) Math.toDegrees(orientation[0]);
		float pitch = (float) Math.toDegrees(orientation[1]);
		float roll = (float) Math.toDegrees(orientation[2]);

		return setOrientationIfChanged(azimuth, pitch, roll);
	}

	private void handleSensorValues(float[] rotationVector) {

		// Stored before the check because getDeviceRotationMatrix reads this field, not a
		// parameter.
		this.rotationVector = rotationVector;

		// The listener is called only when the tolerance check reports a change.
		if (computeOrientation(this.rotationVector) && listener != null) {
			WorldFrameOrientation orientation = getWorldFrameOrientation();
			listener.onOrientationChanged(orientation, getDeviceRotationMatrix());
		}
	}

	public WorldFrameOrientation getWorldFrameOrientation() {
		return new WorldFrameOrientation(azimuth, pitch, roll);
	}

	public void setLocation(Location location) {
		// Replaces the shared matrix, so the new location affects every instance. A null location
		// resets the correction to zero declination.
		declinationMatrix.copyFrom(getDeclinationMatrix(location));
		declinationMatrix.multiply(axisCorrection);
	}

	public void startListening() {
		sensorManager.registerListener(sensorListener, sensor,
				SensorManager.SENSOR_DELAY_UI);
	}

	public void setOnOrientationChangeListener(OnOrientationChangeListener l) {
		listener = l;
	}

	public void setOrientation(WorldFrameOrientation orientation) {
		// Locks first, so later sensor events cannot overwrite the orientation set here.
		orientationLocked = true;
		// The orientation is in degrees, as this class reports it; the quaternion takes radians.
		handleSensorValues(eulerToQuaternion(Math.toRadians(orientation.pitch),
				Math.toRadians(orientation.roll), Math.toRadians(orientation.azimuth)));
	}

	public void stopListening() {
		sensorManager.unregisterListener(sensorListener);
	}

}
