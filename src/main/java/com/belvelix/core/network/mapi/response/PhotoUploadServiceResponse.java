/*
 * Gson model for a photo-upload reply: status plus url, token, bucket and path strings.
 */
package com.belvelix.core.network.mapi.response;

public class PhotoUploadServiceResponse extends ServiceResponseBase {
	public String status;
	public String url;
	public String token;
	public String bucket;
	public String path;
}
