/*
 * Default HockeyApp settings with no key, no update checks and no crash listener; subclasses
 * override them to turn these on.
 */
package com.belvelix.core.app;

import net.hockeyapp.android.CrashManagerListener;

public class HockeyAppConfig {

	public String getApiKey() {
		return null;
	}

	public boolean isUpdateEnabled() {
		return false;
	}

	public CrashManagerListener getCrashManagerListener() {
		return null;
	}

}
