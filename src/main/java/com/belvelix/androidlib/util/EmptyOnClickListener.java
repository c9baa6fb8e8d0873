/*
 * A DialogInterface.OnClickListener whose onClick ignores both the dialog and the clicked button
 * index.
 */
package com.belvelix.androidlib.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Empty implementation of {@link OnClickListener}
 */
public class EmptyOnClickListener implements OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
