/*
 * Dialog button listener whose onClick does nothing, for buttons that need no action.
 */
package com.belvelix.realtor.util;

import android.content.DialogInterface;

public class EmptyOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
