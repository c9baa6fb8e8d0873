/*
 * Base for every reply model: holds the Meta block with a build string and an error list, plus
 * helpers that report errors. hasErrors checks each link for null before looking at the list size.
 * The three accessors read only the first error and need at least one to exist.
 */
package com.belvelix.core.network.mapi.response;

import java.util.ArrayList;

public class ServiceResponseBase {

	public Meta meta;

	// Convenience Methods
	public boolean hasErrors() {
		return (meta != null && meta.errors != null && meta.errors.size() > 0);
	}

	/**
	 * Call only after hasErrors() returns true; with no meta, no list or an empty list, this
	 * throws.
	 */
	public String errorCode() {
		return meta.errors.get(0).code;
	}

	public String errorMessage() {
		return meta.errors.get(0).message;
	}

	public String errorDescription() {
		return meta.errors.get(0).description;
	}

	// Fields
	public static class Meta {
		public String build;
		public ArrayList<Error> errors;
	}
	
	public static class Error {
		public String code;
		public String message;
		public String description;
	}
}
