/*
 * Bundles a language, an AdditionalData object and two arrays of type strings into one request
 * object for Gson. Every field carries @Expose, so a Gson instance set to write only exposed
 * fields still writes all four, with additionalData nested as its own object.
 */
package com.belvelix.realtor_core.javalib.model.onetrust;

import com.google.gson.annotations.Expose;

public class OneTrustRequest {
	@Expose
	private String language;
	@Expose
	private AdditionalData additionalData;
	@Expose
	private String[] subjectTypes;

	@Expose
	private String[] requestTypes;

	/**
	 * The arrays are stored as passed, not copied, so later changes to the caller's arrays show up
	 * in this request.
	 */
	public OneTrustRequest(String language, AdditionalData additionalData, String[] subjectTypes, String[] requestTypes) {
		this.language = language;
		this.additionalData = additionalData;
		this.subjectTypes = subjectTypes;
		this.requestTypes = requestTypes;
	}

	public AdditionalData getAdditionalData() {
		return additionalData;
	}

	public String getLanguage() {
		return language;
	}

	public String[] getRequestTypes() {
		return requestTypes;
	}

	public String[] getSubjectTypes() {
		return subjectTypes;
	}

	public void setAdditionalData(AdditionalData additionalData) {
		this.additionalData = additionalData;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setRequestTypes(String[] requestTypes) {
		this.requestTypes = requestTypes;
	}

	public void setSubjectTypes(String[] subjectTypes) {
		this.subjectTypes = subjectTypes;
	}

	@Override
	public String toString() {
		return "OneTrustRequestDTO [language = " + language + ", additionalData = " + additionalData + "" +
				", subjectTypes = " + subjectTypes + ", requestTypes = " + requestTypes + "]";
	}
}
