/*
 * A dialog click listener that runs the given callback on click and does nothing when it is null.
 */
package com.belvelix.realtor.bottombarnavigation

import android.content.DialogInterface

internal class AccountFragmentNegativeClickListener(private val negativeCallback: Runnable?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        negativeCallback?.run()
    }
}
