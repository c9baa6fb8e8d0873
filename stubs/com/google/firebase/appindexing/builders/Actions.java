// Stand-in for Firebase App Indexing's Actions builders (com.google.firebase:firebase-appindexing,
// not served).
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {
    private Actions() {
    }

    public static Action newView(String name, String url) {
        return new Action("ViewAction", name, url);
    }
}
