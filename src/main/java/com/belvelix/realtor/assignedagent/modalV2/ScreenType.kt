/*
 * Lists three screen variants, PARTIAL, FULL and FULL_MENU, with no data attached.
 */
package com.belvelix.realtor.assignedagent.modalV2

enum class ScreenType {
    PARTIAL,
    FULL,
    FULL_MENU
}
