/*
 * Supplies the app deep link, title and web address for an indexable screen.
 */
package com.belvelix.realtor.appindexing;

import android.net.Uri;

public interface AppIndexingUrlProvider {
    Uri getAppUri();
    String getIndexingTitle();
    Uri getWebUri();
}
