/*
 * Gson-mapped holder for the GatewayError entries found under the errors key.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GatewayMetaData implements Serializable {

	/**
	 * Starts as an immutable empty list, so getErrors gives no null before a list is set.
	 */
	@SerializedName("errors")
	private List<GatewayError> mErrors = Collections.emptyList();

	public List<GatewayError> getErrors() {
		return mErrors;
	}

	public void setErrors(final List<GatewayError> errors) {
		mErrors = errors;
	}
}
