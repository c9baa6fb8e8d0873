/*
 * Holds the results of an updates call on top of the base response, and Gson fills them from
 * either a result or a results key.
 */
package com.belvelix.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.responses.BaseMapiResponse;

public class UpdatesResponse extends BaseMapiResponse {
	@SerializedName(value = "result", alternate = "results")
	private Results results;

	public Results getResults() {
		return results;
	}

	public UpdatesResponse setResults(Results results) {
		this.results = results;
		return this;
	}
}
