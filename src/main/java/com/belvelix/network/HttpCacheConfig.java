package com.belvelix.network;

/**
 * HTTP cache specific config
 */
public class HttpCacheConfig {
    // 250MB for cache.
    public static final int DEFAULT_MAX_HTTP_CACHE_MB = 250 * 1024 * 1024;
    /**
     * Name of the folder that holds the HTTP cache.
     */
    public static final String CACHE_FOLDER = "httpcache";
}
