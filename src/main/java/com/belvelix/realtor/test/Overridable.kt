/*
 * Contract for a named overrider that applies values from a uri.
 */
package com.belvelix.realtor.test

import android.content.Context
import android.net.Uri

interface Overridable {

    fun override(context: Context, uri: Uri)

    fun name(): String
}
