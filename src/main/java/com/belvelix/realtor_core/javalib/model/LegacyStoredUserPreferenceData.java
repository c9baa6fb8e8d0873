/*
 * Read-only holder for two stored strings, password and installInfo, each exposed through a
 * getter.
 */
package com.belvelix.realtor_core.javalib.model;

public class LegacyStoredUserPreferenceData
{
	private String password;
	private String installInfo;

	public String getEncryptedPassword()
	{
		return password;
	}

	public String getInstallInfo()
	{
		return installInfo;
	}


}
