/*
 * Data-free singleton action; equality is identity of the single instance.
 */
package com.belvelix.androidlib.repository

object NavigateToSavedListings : EventAction()
