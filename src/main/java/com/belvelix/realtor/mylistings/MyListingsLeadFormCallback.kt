/*
 * Reacts to lead form events for the listings screens. A submit closes the form through the
 * optional adapter, privacy links open as web links, and contacted listings are saved.
 */
package com.belvelix.realtor.mylistings

import android.content.Context
import com.belvelix.androidlib.delegation.SavedListingsManager
import com.belvelix.androidlib.search.views.RealEstateListingView
import com.belvelix.ldplib.utils.WebLink
import com.belvelix.leadform.ILeadFormCallback
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.network.exceptions.ZeroIdException
import com.belvelix.realtor_core.settings.IUserStore

open class MyListingsLeadFormCallback(
        private val context: Context?,
        private val userStore: IUserStore,
        private val searchLeadAdapter: RealEstateListingView.SrpLeadButtonAdapter?,
        private val savedListingsManager: SavedListingsManager) : ILeadFormCallback {

    override fun onMovingQuoteDismiss() {

    }

    override fun onLeadSubmit() {
        searchLeadAdapter?.dismissLeadForm()
    }

    override fun onPrivacyPolicyLinkClick(context: Context, url: String) {
        WebLink.openWebLink(context, url, null)
    }

    override fun saveContactedListing(index: PropertyIndex?) {
        try {
            // The save runs only when a context was given and the user store reports a guest or
            // active user. A ZeroIdException thrown by the save is caught and ignored, so the
            // callback returns normally.
            context?.let {
                if (userStore.isGuestOrActiveUser) {
                    savedListingsManager.saveContactedListing(index)
                }
            }
        } catch (t: ZeroIdException) {
        }
    }
}
