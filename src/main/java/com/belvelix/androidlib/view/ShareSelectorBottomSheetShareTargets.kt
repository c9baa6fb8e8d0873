/*
 * Holds the component names offered as share targets in two groups, primary and secondary, plus an
 * optional preferred component string and a showAll flag. It builds the ordered list that a share
 * sheet shows. getTargets returns either every target or mainly the primary ones, with the
 * preferred component moved to the front in both cases. The top-level functions build the in-app
 * targets, which contain at most one agent-share entry, depending on settings and on which listing
 * source is passed.
 */
package com.belvelix.androidlib.view

import android.content.ComponentName
import android.content.Context
import com.belvelix.androidlib.share.ShareListingModel
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.obdato.android.lib.R

class ShareSelectorBottomSheetShareTargets {
    private val primaryTargets = mutableListOf<ComponentName>()
    private val secondaryTargets = mutableListOf<ComponentName>()
    /**
     * Compared against ComponentName.flattenToString(). When it is null, no target is moved to the
     * front.
     */
    private var preferredComponent: String? = null
    private var showAll = false

    /**
     * Appends targets in order, except that any match of preferredComponent is inserted at index 0
     * of the whole list. If several match, the last one ends up first.
     */
    private fun addWithPreferredFirst(
        targets: List<ComponentName>,
        list: MutableList<ComponentName>
    ) {
        targets.forEach { component ->
            if (preferredComponent == component.flattenToString()) {
                list.add(0, component)
            } else {
                list.add(component)
            }
        }
    }

    /**
     * Returns the last target whose flattened name equals component, or null when component is
     * null or nothing matches.
     */
    private fun findComponent(targets: List<ComponentName>, component: String?): ComponentName? =
        component?.let { preferred ->
            targets.filter { it.flattenToString() == preferred }
                .lastOrNull()
        }

    fun addSecondary(componentName: ComponentName) {
        secondaryTargets.add(componentName)
    }

    fun addPrimary(componentName: ComponentName) {
        primaryTargets.add(componentName)
    }

    fun clearTargets() {
        primaryTargets.clear()
        secondaryTargets.clear()
    }

    /**
     * Both groups fill one list, so a preferred secondary target still moves ahead of the
     * primaries. For example, primary [A, B], secondary [C, P] and preferred P give [P, A, B, C].
     */
    fun getAllTargets(): List<ComponentName> = mutableListOf<ComponentName>().apply {
        addWithPreferredFirst(primaryTargets, this)
        addWithPreferredFirst(secondaryTargets, this)
    }

    /**
     * Secondary targets are left out, except the one matching the preferred component, which is
     * placed at index 0 after the primaries have been added.
     */
    fun getPrimaryTargetsFirst(): List<ComponentName> = mutableListOf<ComponentName>().apply {
        addWithPreferredFirst(primaryTargets, this)
        findComponent(secondaryTargets, preferredComponent)?.let {
            add(0, it)
        }
    }

    /**
     * Returns the backing list itself, so callers see later adds and clears.
     */
    fun getSecondaryTargets() = secondaryTargets

    fun isShowAll(): Boolean = showAll

    fun getTargets(): List<ComponentName> = if (showAll) getAllTargets() else getPrimaryTargetsFirst()

    fun setPreferredComponent(component: String?) {
        preferredComponent = component
    }

    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
    }
}

/**
 * Passes only the listing model, with nulls for the detail and entity; any non-null model is
 * enough to qualify.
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
 * Returns either an empty list or a single agent-share target. The target is added only when
 * skipEmail is false and the post connection experience is enabled for the user. It also needs an
 * eligible detail or entity, or any non-null listing model, which gets no eligibility check.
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

/**
 * Passes only the detail, so the result also depends on its isPostConnectionExperienceEligible
 * flag.
 */
fun inAppTargetsForDetail(
    context: Context,
    userStore: IUserStore,
    settings: ISettings,
    listingDetail: ListingDetail?,
    skipEmail: Boolean
): List<ShareSelectorBottomSheet.InAppTarget> =
    buildInAppTargets(context, userStore, settings, listingDetail, null, null, skipEmail)

/**
 * Passes only the entity, so the result also depends on its isPostConnectionExperienceEligible
 * flag.
 */
fun inAppTargetsForEntity(
    context: Context,
    userStore: IUserStore,
    settings: ISettings,
    realtyEntity: RealtyEntity?,
    skipEmail: Boolean
): List<ShareSelectorBottomSheet.InAppTarget> =
    buildInAppTargets(context, userStore, settings, null, realtyEntity, null, skipEmail)
