/*
 * Supplies per-application settings to AppController: subclasses must give the current and
 * previous version, and may override any other getter. By default HasOffers, Facebook and MAPI
 * keys are null and comScore, New Relic and Apptentive are off. The device id is read from the
 * shared IdStore on every call rather than stored here.
 */
package com.belvelix.core.app;

import com.belvelix.core.preferences.IdStore;
import com.belvelix.core.util.Logger;

public abstract class AppConfig {

	public abstract String getCurrentVersion();

	/**
	 * May be null. AppController marks the user as existing only when this is non-null, and it
	 * counts any mismatch with the current version as a new-version session.
	 */
	public abstract String getPreviousVersion();

	public String getHasOffersAdvertiserId() {
		return null;
	}

	public String getHasOffersAdvertiserKey() {
		return null;
	}

	public String getClientId() {
		return "none";
	}

	public HockeyAppConfig getHockeyAppConfig() {
		return new HockeyAppConfig();
	}

	public String getFlurryApiKey() {
		return "00000000-0000-0000-0000-000000000000";
	}

	public String getFacebookAppId() {
		return null;
	}

	public String getDeviceId() {
		return IdStore.getInstance().getDeviceId();
	}

	public String getHttpBaseHost() {
		return "mapi.belvelix.com";
	}

	public int getHttpTimeout() {
		return 8;
	}

	public String getMapiAuthenticationKey() {
		return null;
	}

	public boolean isComScoreEnabled() {
		return false;
	}

	public boolean isLogEnabled() {
		return true;
	}

	public Logger.LogLevel getLogLevel() {
		return Logger.LogLevel.ERROR;
	}

	public boolean isNewRelicEnabled() {
		return false;
	}

	public String getNewRelicApiKey() {
		return "00000000-0000-0000-0000-000000000000";
	}

	public boolean isApptentiveEnabled() {
		return false;
	}

}
