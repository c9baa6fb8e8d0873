/*
 * Flutter activity that gets its engine from FlutterEngineHelper, built with a new UserStore and
 * no plugin extensions, so it does not create its own engine.
 */
package com.belvelix.flutterlib.embedded.base

import android.content.Context
import com.belvelix.realtor_core.settings.UserStore
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class DirectFlutterActivity : FlutterActivity() {

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        return FlutterEngineHelper.initEngineWithoutExtensions(context, UserStore(context))
    }
}
