package com.belvelix.core.app;

/**
 * Listener for application session events: new sessions and version changes.
 */
public interface AppControllerListener {

	/**
	 * The flag is true when this session is the first one on a changed version.
	 */
	void onSessionStart(final boolean isNewVersion);

	/**
	 * fromVersion is null when no previous version is stored.
	 */
	void onVersionTrack(final String fromVersion, final String toVersion);

}
