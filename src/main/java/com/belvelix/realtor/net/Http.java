/*
 * Declares the blocking request contract and the Payload that callers fill in; getInstance lazily
 * creates one shared HttpImpl.
 */
package com.belvelix.realtor.net;

import com.belvelix.realtor.util.Procedure;

import java.util.Map;

abstract public class Http
{
	public interface Payload
	{
		Map<String, String> getHeaders();

		String getPostBody();

		String getDeleteBody();

		String getPutBody();

		String getCredentialName();

		String getCredentialPassword();

	}

	// ===========================================

	private static HttpImpl gInstance = null;

	/**
	 * Synchronized so concurrent first calls still create only one instance.
	 */
	public synchronized static Http getInstance()
	{
		if (gInstance == null)
		{
			gInstance = new HttpImpl();
		}
		return gInstance;
	}

	// ===========================================

	Http()
	{
	}


	abstract public <T> T request(String inUrl, Procedure<HttpResponseData, T> inConsumeResponse, Payload inPayload);
}
