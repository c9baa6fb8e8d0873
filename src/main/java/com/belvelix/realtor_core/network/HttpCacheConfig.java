/*
 * Constants naming the HTTP cache folder and a default cache size limit of 250 * 1024 * 1024.
 */
package com.belvelix.realtor_core.network;

public class HttpCacheConfig {

    public static final String CACHE_FOLDER = "httpcache";
    public static final int DEFAULT_MAX_HTTP_CACHE_MB = 250 * 1024 * 1024;

}
