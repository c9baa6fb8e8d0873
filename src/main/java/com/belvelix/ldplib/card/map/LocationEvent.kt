/*
 * Location outcomes that FullScreenMapViewModel publishes for its view to react to.
 */
package com.belvelix.ldplib.card.map

enum class LocationEvent {
    SHOW_RATIONALE,
    PERMISSION_PERMANENTLY_DISABLED,
    LOCATION_SERVICES_DISABLED,
    UPDATE_FAILURE,
    UPDATES_STARTED,
    CANCEL_UPDATES
}
