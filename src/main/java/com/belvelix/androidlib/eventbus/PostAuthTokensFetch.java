package com.belvelix.androidlib.eventbus;

/**
 * Posted once fresh auth tokens (and the member id) have been stored.
 */
public class PostAuthTokensFetch {
}
