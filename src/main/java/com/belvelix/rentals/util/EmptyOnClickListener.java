package com.belvelix.rentals.util;

import android.content.DialogInterface;

/**
 * Empty implementation of <code>DialogInterface.OnClickListener</code>.<br/>
 * Useful in some scenarios where the button must have an OnClickListener assiged but no action should be taken.
 */
 
public class EmptyOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //nothing happens here
    }
}
