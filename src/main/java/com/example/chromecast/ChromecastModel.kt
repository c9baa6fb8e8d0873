package com.example.chromecast

import com.google.android.gms.cast.framework.SessionManager

/**
 * Holds the title and URL sent with every load; url stays null until one is given.
 */
class ChromecastModel(
    val sessionManager: SessionManager?
) {
    // Default to something if we don't have a picture yet.
    var title = "Example Homes Chromecast";

    // Umm, this is the media we want to display on the device.
    var url: String? = null;
}
