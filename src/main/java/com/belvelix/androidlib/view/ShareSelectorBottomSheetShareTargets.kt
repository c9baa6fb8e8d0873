package com.belvelix.androidlib.view

import android.content.ComponentName

class ShareSelectorBottomSheetShareTargets {
    private val primaryTargets = mutableListOf<ComponentName>()
    private val secondaryTargets = mutableListOf<ComponentName>()
    private var preferredComponent: String? = null
    private var showAll = false

    /**
     * Each preferred match is put at index 0 as it is found. So a later duplicate ends up ahead of
     * an earlier one, and the preferred item from a second call goes ahead of everything already
     * in the list.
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
     * If there are duplicates, the last match is returned. A null component gives null.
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

    fun getAllTargets(): List<ComponentName> = mutableListOf<ComponentName>().apply {
        addWithPreferredFirst(primaryTargets, this)
        addWithPreferredFirst(secondaryTargets, this)
    }

    /**
     * A preferred secondary target is put ahead of all primaries, so the preferred app is shown
     * even when not showing all.
     */
    fun getPrimaryTargetsFirst(): List<ComponentName> = mutableListOf<ComponentName>().apply {
        addWithPreferredFirst(primaryTargets, this)
        findComponent(secondaryTargets, preferredComponent)?.let {
            add(0, it)
        }
    }

    /**
     * This returns the live internal list, so changes made by the caller change this object.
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
