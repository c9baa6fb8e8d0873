/*
 * Declares a single no-argument callback, onAssignAgentUpdated, for implementers.
 */
package com.belvelix.realtor.assignedagent.callback

interface AssignedAgentUpdatedCallback {
    fun onAssignAgentUpdated()
}
