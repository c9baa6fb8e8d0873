/*
 * Payload with no headers, bodies or credentials; HttpImpl.request turns it into a plain GET
 * without an Authorization header.
 */
package com.belvelix.realtor.net;

import java.util.Map;

public class EmptyPayload implements Http.Payload
{
	@Override
	public Map<String, String> getHeaders() {
		return null;
	}

	@Override
	public String getPostBody() {
		return null;
	}

	@Override
	public String getDeleteBody() {
		return null;
	}

	@Override
	public String getPutBody() {
		return null;
	}

	@Override
	public String getCredentialName() {
		return null;
	}

	@Override
	public String getCredentialPassword() {
		return null;
	}
}
