/*
 * Checks through the PackageManager whether another app is installed and at which version, and
 * opens either that app or a store page for it. launchAppIfInstalled falls back to launchApp,
 * which turns any URL into an ACTION_VIEW intent and ignores the case where nothing can handle it.
 */
package com.belvelix.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppInstallUtil {

	public static boolean isAppInstalled(Context context, String appPackage) {
		PackageManager packMan = context.getPackageManager();
		boolean bExists = false;
		try {
			// Only the thrown NameNotFoundException tells a missing package apart; the returned
			// info itself is not used here.
			packMan.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
			bExists = true;
		} catch (PackageManager.NameNotFoundException e) {
			// swallow this
		}
		return bExists;
	}

	public static int getInstalledAppVersionCode(Context context, String appPackage) {
		PackageManager packMan = context.getPackageManager();
		PackageInfo packageInfo;
		// Stays 0 when the package is missing.
		int versionCode = 0;
		try {
			packageInfo = packMan.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// defaults to zero when package not found
		}
		return versionCode;
	}

	public static void launchAppIfInstalled(Context context, String appPackage) {

		final PackageManager packageManager = context.getPackageManager();
		Intent i = packageManager.getLaunchIntentForPackage(appPackage);

		if (i != null) {
			// Case its installed, launch the activity
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			context.startActivity(i);
		} else {
			// case its not installed , launch play store.
			launchApp(context, "market://details?id=" + appPackage);
		}
	}

	public static void launchApp(Context context, String url) {
		if (url != null) {
			Uri uri = Uri.parse(url);
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e) {
				// no activity can handle the url; ignore
			}
		}
	}
}
