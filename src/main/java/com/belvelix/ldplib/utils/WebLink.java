/*
 * Opens a URL under a given title by passing both to WebViewActivity.launchWebViewActivity, with
 * false as its fourth argument.
 */
package com.belvelix.ldplib.utils;

import android.content.Context;

import com.belvelix.ldplib.activity.WebViewActivity;

/**
 * Class for handling web link interaction
 */
public class WebLink {

    public static void openWebLink(final Context context, final String url, final String title) {
        WebViewActivity.launchWebViewActivity(context, url, title, false);
    }
}
