/*
 * Contract for a repository of post-connection and assigned-agent state. It extends
 * IAssignedAgentCallback, so its context-taking setters override that callback, and most of them
 * also have a context-free overload. Agent details are read through read-only LiveData getters.
 * Each getter has a matching underscore-prefixed MutableLiveData property that the interface
 * declares publicly. Tooltip and bottom-sheet flags come as is/set pairs whose setters take no
 * value.
 */
package com.belvelix.androidlib.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvelix.androidlib.delegation.IAssignedAgentCallback

interface IPostConnectionRepository : IAssignedAgentCallback {
  fun isPostConnectedExperience(): Boolean
  /**
   * The caller supplies the click handler for the tooltip.
   */
  fun showPcxV2Tooltip(onClick: () -> Unit)
  fun isPcxV2BottomSheetTooltipShown():Boolean
  fun setPcxV2BottomSheetTooltipShown()
  fun isPcxV2BottomSheetShown():Boolean
  fun setPcxV2BottomSheetShown()
  /**
   * Takes two callbacks, one for when the sheet is shown and one for when it is dismissed.
   */
  fun onPcxBottomSheetV2Shown(onShown: () -> Unit, onDismissed: () -> Unit)
  fun isPcxChatInAppNudgeEnabled(): Boolean
  fun shouldShowShareTarget(): Boolean
  /**
   * Chat readiness has two getters: this one returns read-only LiveData, while getChatReady
   * returns the mutable holder.
   */
  fun chatReady(): LiveData<Boolean>

  /**
   * Each getter from here through getBrokerageName pairs with the same-named underscore property
   * below.
   */
  fun getAgentAssignedPreviously(): LiveData<Boolean>
  fun getFulfillmentId(): LiveData<String>
  fun getAssignmentId(): LiveData<String>
  fun isAgentAssigned(): LiveData<Boolean>
  fun getAssignedAgentFullName(): LiveData<String>
  fun getPhotoUrl(): LiveData<String>
  fun getEmail(): LiveData<String>
  fun getPhoneNumber(): LiveData<String>
  fun getBio(): LiveData<String>
  fun getAreasServed(): LiveData<String>
  fun getBrokerageName(): LiveData<String>
  fun getChatReady(): MutableLiveData<Boolean>

  // Mutable data behind the values above
  val _agentAssignedPreviously: MutableLiveData<Boolean>
  val _fulfillmentId: MutableLiveData<String>
  val _assignmentId: MutableLiveData<String>
  val _isAgentAssigned: MutableLiveData<Boolean>
  val _assignedAgentFullName: MutableLiveData<String>
  val _photoUrl: MutableLiveData<String>
  val _email: MutableLiveData<String>
  val _phoneNumber: MutableLiveData<String>
  val _bio: MutableLiveData<String>
  val _areasServed: MutableLiveData<String>
  val _brokerageName: MutableLiveData<String>

  /**
   * Overrides from IAssignedAgentCallback. Context is nullable in each of them.
   */
  override fun clearAssignedAgentInformation(context: Context?)
  override fun onAssignedAgentUpdated()
  override fun setAgentAssignedPreviously(agentAssignedPreviously: Boolean)
  override fun setAgentAssignmentFulFillmentId(context: Context?, fulfillmentId: String?)
  /**
   * Context-free overload of the callback setter above. The same pattern repeats for each field
   * that follows.
   */
  fun setAgentAssignmentFulFillmentId(fulfillmentId: String?)
  override fun setAgentAssignmentId(context: Context?, assignmentId: String?)
  fun setAgentAssignmentId(assignmentId: String?)
  override fun setIsAgentAssigned(context: Context?, isAgentAssigned: Boolean)
  fun setIsAgentAssigned(isAgentAssigned: Boolean)
  override fun setAssignedAgentFullName(context: Context?, assignedAgentFullName: String?)
  fun setAssignedAgentFullName(assignedAgentFullName: String?)
  override fun setAssignedAgentPhotoUrl(context: Context?, photoUrl: String?)
  fun setAssignedAgentPhotoUrl(photoUrl: String?)
  override fun setAssignedAgentEmail(context: Context?, email: String?)
  fun setAssignedAgentEmail(email: String?)
  override fun setAssignedAgentPhoneNumber(context: Context?, phoneNumber: String?)
  fun setAssignedAgentPhoneNumber(phoneNumber: String?)
  override fun setAgentBio(context: Context?, bio: String?)
  fun setAgentBio(bio: String?)
  override fun setAreasServed(context: Context?, areasServed: String?)
  fun setAreasServed(areasServed: String?)
  override fun setAssignedAgentBroker(context: Context?, brokerageName: String?)
  fun setAssignedAgentBroker(brokerageName: String?)
  /**
   * One overload takes a whole MutableLiveData holder, the other a plain Boolean value.
   */
  fun setChatReady(chatReady: MutableLiveData<Boolean>)
  fun setChatReady(chatReady: Boolean)
}
