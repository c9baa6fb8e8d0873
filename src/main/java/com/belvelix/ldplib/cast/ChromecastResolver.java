package com.belvelix.ldplib.cast;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Constructor;

/*
 * Helper class for resolving ListingChromecastManager by reflection or, failing that,
 * StubListingChromecastManager. */
public class ChromecastResolver {
	/**
	 * Never returns null: any failure to find, build or cast the class falls back to a stub that
	 * does nothing.
	 */
	public static IListingChromecastManager getManager(FragmentActivity context, Bundle state) {
		try {
			Class<?> chromecastClass = Class.forName("com.belvelix.ldplib.cast.ListingChromecastManager");
			// The class must have a public constructor that takes exactly (FragmentActivity), or the
			// lookup throws and the stub is used.
			Constructor<?> chromecastConstructor = chromecastClass.getConstructor(new Class[]{FragmentActivity.class});
			return (IListingChromecastManager)chromecastConstructor.newInstance(context);
		} catch (Exception e) {
			return new StubListingChromecastManager();
		}
	}
}
