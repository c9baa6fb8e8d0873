/*
 * A dialog click listener that runs the given non-null callback on every click, ignoring dialog
 * and which.
 */
package com.belvelix.realtor.bottombarnavigation

import android.content.DialogInterface

internal class AccountFragmentPositiveClickListener(private val positiveCallback: Runnable) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        positiveCallback.run()
    }
}
