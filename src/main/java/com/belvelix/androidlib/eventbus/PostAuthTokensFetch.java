package com.belvelix.androidlib.eventbus;

/**
 * Posted on the EventBus once fresh auth tokens have been fetched and cached.
 */
public class PostAuthTokensFetch {
}
