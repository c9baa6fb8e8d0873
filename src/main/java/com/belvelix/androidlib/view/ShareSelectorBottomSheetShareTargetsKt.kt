@file:JvmName("ShareSelectorBottomSheetShareTargetsKt")

package com.belvelix.androidlib.view

import android.content.Context
import com.belvelix.androidlib.share.ShareListingModel
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.obdato.android.lib.R

/**
 * An email-style target is added only when a listing model is given, the post-connection setting
 * is on, and skipEmail is false.
 */
fun inAppTargetsForModel(
    context: Context,
    userStore: IUserStore,
    settings: ISettings,
    listingDetail: ShareListingModel?,
    skipEmail: Boolean
): List<ShareSelectorBottomSheet.InAppTarget> =
    buildInAppTargets(context, userStore, settings, null, null, listingDetail, skipEmail)

/**
 * The three public entry points pass exactly one source, and the others as null. The result holds
 * at most one entry.
 */
private fun buildInAppTargets(
    context: Context,
    userStore: IUserStore,
    settings: ISettings,
    listingDetail: ListingDetail?,
    realtyEntity: RealtyEntity?,
    listingModel: ShareListingModel?,
    skipEmail: Boolean
): List<ShareSelectorBottomSheet.InAppTarget> = mutableListOf<ShareSelectorBottomSheet.InAppTarget>().apply {
    // For a listing model, being non-null is enough, while a detail or entity must also be marked
    // eligible. If skipEmail is true, the target is never added.
    if (!skipEmail &&
        settings.isPostConnectionExperience(userStore) &&
        ((listingDetail != null && listingDetail.isPostConnectionExperienceEligible) ||
                (realtyEntity != null && realtyEntity.isPostConnectionExperienceEligible) ||
                listingModel != null)
    ) {
        add(
            ShareSelectorBottomSheet.InAppTarget(
                ShareSelectorBottomSheetConfig.TargetKey.PCX_SHARE,
                context.getString(R.string.pcx_my_agent),
                userStore.assignedAgentPhoto
            )
        )
    }
}

fun inAppTargetsForDetail(
    context: Context,
    userStore: IUserStore,
    settings: ISettings,
    listingDetail: ListingDetail?,
    skipEmail: Boolean
): List<ShareSelectorBottomSheet.InAppTarget> =
    buildInAppTargets(context, userStore, settings, listingDetail, null, null, skipEmail)

fun inAppTargetsForEntity(
    context: Context,
    userStore: IUserStore,
    settings: ISettings,
    realtyEntity: RealtyEntity?,
    skipEmail: Boolean
): List<ShareSelectorBottomSheet.InAppTarget> =
    buildInAppTargets(context, userStore, settings, null, realtyEntity, null, skipEmail)
