/*
 * Names where a sign-up started; each constant carries a fixed lowercase string, returned by
 * getPointOfEntryString, that can differ from the constant name.
 */
package com.belvelix.realtor_core.javalib.model;

public enum SignUpPointOfEntry {

	APP_REGISTRATION_FORM("app_registration_form"),
	APP_ON_BOARD_REGISTRATION_FORM("app_onboard_registration_form"),
	HIDE_LISTING("hide_listing"),
	SAVE_HOME("save_home"),
	SAVE_SEARCH("save_search");

	private final String pointOfEntry;

	SignUpPointOfEntry(String pointOfEntry) {
		this.pointOfEntry = pointOfEntry;
	}

	public String getPointOfEntryString() {
		return pointOfEntry;
	}
}
