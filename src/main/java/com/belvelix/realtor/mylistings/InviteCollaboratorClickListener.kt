/*
 * Handles a tap that invites a co-buyer collaborator from the saved homes screen. It first sends
 * an analytics event, then starts the invite flow through CoBuyerExtension using the fragment's
 * authentication settings. The co-buyer header on the fragment is hidden when the flow reports
 * success and also when it reports an error.
 */
package com.belvelix.realtor.mylistings

import android.view.View
import com.belvelix.flutterlib.embedded.feature.CoBuyerExtension
import com.belvelix.flutterlib.embedded.feature.IOnInviteCollaborator
import com.belvelix.flutterlib.embedded.feature.InviteCollaboratorTriggerScreen
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.CoBuyerError
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnection
import com.belvelix.realtor_core.network.mapitracking.enums.Action

internal class InviteCollaboratorClickListener(private val fragment: BaseMyListingsPageFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val inviteCollaboratorResponseListener: IOnInviteCollaborator = object : IOnInviteCollaborator {
            override fun success(userConnection: UserConnection) {
                fragment.coBuyerHeaderView?.visibility = View.GONE
            }

            override fun error(error: CoBuyerError?) {
                fragment.coBuyerHeaderView?.visibility = View.GONE
            }
        }
        // Sent before the context check, so the event is recorded even when the fragment is
        // detached and no invite starts.
        AnalyticEventBuilder()
            .setAction(Action.CO_BUYER_ADD_COLLABORATOR_SAVED_HOMES)
            .setLinkName(InviteCollaboratorTriggerScreen.SAVED_HOMES.triggerValue)
            .setPageType(fragment.pageType)
            .send()
        // A detached fragment has no context, and the invite is then skipped without calling
        // either callback.
        fragment.context?.let {
            CoBuyerExtension.inviteCollaborator(
                inviteCollaboratorResponseListener,
                it,
                fragment.authenticationSettings,
                InviteCollaboratorTriggerScreen.SAVED_HOMES
            )
        }
    }
}
