package com.belvelix.BaseLibrary.di

/**
 * Implemented by the Application so that the BaseComponent can be
 * obtained from the application context.
 */
interface BaseComponentProvider {
    /**
     * InjectUtils calls this after casting the application context.
     */
    fun getBaseComponent(): BaseComponent
}
