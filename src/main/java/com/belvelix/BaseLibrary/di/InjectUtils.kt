/*
 * Looks up the BaseComponent from an application context that implements BaseComponentProvider;
 * any other context makes getBaseComponent throw IllegalStateException.
 */
package com.belvelix.BaseLibrary.di

import android.content.Context

object InjectUtils {
    fun getBaseComponent(applicationContext: Context): BaseComponent {
        if (applicationContext is BaseComponentProvider) {
            return applicationContext.getBaseComponent()
        } else {
            throw IllegalStateException("Provide the application context which implement BaseComponentProvider")
        }
    }
}
