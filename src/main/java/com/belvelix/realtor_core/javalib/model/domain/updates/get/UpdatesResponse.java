/*
 * Adds the results payload of an updates call to the shared base response fields.
 */
package com.belvelix.realtor_core.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.responses.BaseMapiResponse;

public class UpdatesResponse extends BaseMapiResponse {

	/**
	 * Accepts the payload under either "result" or "results" when reading, and writes it as
	 * "result".
	 */
	@SerializedName(alternate = {"results"}, value = "result")
	private Results results;

	public Results getResults() {
		return results;
	}

	public UpdatesResponse setResults(Results results) {
		this.results = results;
		return this;
	}
}
