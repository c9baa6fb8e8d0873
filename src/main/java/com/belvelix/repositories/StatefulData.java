/*
 * Pairs a load status with the data that goes with it; each of the three factories fixes the
 * status, and callers read the two public final fields directly.
 */
package com.belvelix.repositories;

import java.util.Date;

public class StatefulData<T> {

	public final Status status;
	public final T data;

	private StatefulData(Status status, T data,
						 Date timestamp, String error) {

		this.status = status;
		this.data = data;
	}

	public static <T> StatefulData<T> error(T data, Date timestamp,
                                            String msg) {

		return new StatefulData<>(Status.ERROR, data, timestamp, msg);
	}

	public static <T> StatefulData<T> loading(T data, Date timestamp) {
		return new StatefulData<>(Status.LOADING, data, timestamp, null);
	}

	public static <T> StatefulData<T> success(T data, Date timestamp) {
		return new StatefulData<>(Status.SUCCESS, data, timestamp, null);
	}

	public enum Status {
		SUCCESS,
		ERROR,
		LOADING;
	}

}
