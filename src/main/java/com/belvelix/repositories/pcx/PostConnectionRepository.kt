/*
 * Keeps the assigned agent's details and post-connection chat flags as LiveData, and passes
 * persistence and remembered UI state to two injected callbacks. Each detail field is exposed
 * twice: as a mutable underscore property and as a read-only getter, both returning the same
 * object. Setters that take a Context first hand the value to agentAssignedCallback, then post it
 * through the matching one-argument overload, which only updates the LiveData. The post-connection
 * check comes from settings with the user store, and the chat nudge flag comes from RemoteConfig.
 */
package com.belvelix.repositories.pcx

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvelix.androidlib.delegation.IAssignedAgentCallback
import com.belvelix.androidlib.delegation.IAssignedAgentSettingsCallback
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.RemoteConfig

class PostConnectionRepository(
    private val context: Context,
    private val agentAssignedCallback: IAssignedAgentCallback,
    private val agentAssignedSettingsCallback: IAssignedAgentSettingsCallback,
    private val userStore: IUserStore,
    private val settings: ISettings
) : IPostConnectionRepository {
    /**
     * Nullable, created lazily by chatReady() and replaceable through setChatReady; observers
     * bound to an earlier instance stop receiving updates after a replacement.
     */
    private var chatReady: MutableLiveData<Boolean>? = null
    private val agentAssignedPreviously = MutableLiveData<Boolean>()
    private val agentAssigned = MutableLiveData<Boolean>()
    private val assignedAgentFullName = MutableLiveData<String>()
    private val photoUrl = MutableLiveData<String>()
    private val phoneNumber = MutableLiveData<String>()
    private val email = MutableLiveData<String>()
    private val fulfillmentId = MutableLiveData<String>()
    private val assignmentId = MutableLiveData<String>()
    private val brokerageName = MutableLiveData<String>()
    private val areasServed = MutableLiveData<String>()
    private val bio = MutableLiveData<String>()

    /**
     * Created on first use, like chatReady().
     */
    override fun getChatReady(): MutableLiveData<Boolean> {
        // The cast holds because chatReady() only returns this field, which is always a
        // MutableLiveData.
        return chatReady() as MutableLiveData<Boolean>
    }

    override fun chatReady(): LiveData<Boolean> {
        if (chatReady == null) {
            chatReady = MutableLiveData()
        }
        return chatReady!!
    }

    override fun setChatReady(chatReady: MutableLiveData<Boolean>) {
        this.chatReady = chatReady
    }

    /**
     * Both views return one instance, so a value posted through setIsAgentAssigned is what
     * isAgentAssigned() observers receive.
     */
    override val _isAgentAssigned: MutableLiveData<Boolean>
        get() = agentAssigned

    override fun isAgentAssigned(): LiveData<Boolean> {
        return _isAgentAssigned
    }

    override val _assignedAgentFullName: MutableLiveData<String>
        get() = assignedAgentFullName

    override fun getAssignedAgentFullName(): LiveData<String> {
        return _assignedAgentFullName
    }

    override val _photoUrl: MutableLiveData<String>
        get() = photoUrl

    override fun getPhotoUrl(): LiveData<String> {
        return _photoUrl
    }

    override val _phoneNumber: MutableLiveData<String>
        get() = phoneNumber

    override fun getPhoneNumber(): LiveData<String> {
        return _phoneNumber
    }

    override val _email: MutableLiveData<String>
        get() = email

    override fun getEmail(): LiveData<String> {
        return _email
    }

    override val _fulfillmentId: MutableLiveData<String>
        get() = fulfillmentId

    override fun getFulfillmentId(): LiveData<String> {
        return _fulfillmentId
    }

    override val _assignmentId: MutableLiveData<String>
        get() = assignmentId

    override fun getAssignmentId(): LiveData<String> {
        return _assignmentId
    }

    override val _brokerageName: MutableLiveData<String>
        get() = brokerageName

    override fun getBrokerageName(): LiveData<String> {
        return _brokerageName
    }

    override val _areasServed: MutableLiveData<String>
        get() = areasServed

    override fun getAreasServed(): LiveData<String> {
        return _areasServed
    }

    override val _bio: MutableLiveData<String>
        get() = bio

    override fun getBio(): LiveData<String> {
        return _bio
    }

    /**
     * The callback clears its stored copy first, then eight fields are posted null; the agent full
     * name, the assigned flag and the assigned-previously flag keep their values.
     */
    override fun clearAssignedAgentInformation(context: Context?) {
        agentAssignedCallback.clearAssignedAgentInformation(context)

        _photoUrl.postValue(null)
        _phoneNumber.postValue(null)
        _email.postValue(null)
        _bio.postValue(null)
        _brokerageName.postValue(null)
        _areasServed.postValue(null)
        _fulfillmentId.postValue(null)
        _assignmentId.postValue(null)
    }

    /**
     * Uses setValue rather than postValue, so it must run on the main thread and observers see the
     * change at once; it creates the chat LiveData first if none exists.
     */
    override fun setChatReady(ready: Boolean) {
        (chatReady() as MutableLiveData<Boolean>).value = ready
    }

    override fun isPcxChatInAppNudgeEnabled(): Boolean {
        return RemoteConfig.isPcxChatInAppNudgeEnabled(context)
    }

    /**
     * The share target shows exactly when the post-connection experience applies.
     */
    override fun shouldShowShareTarget(): Boolean {
        return isPostConnectedExperience()
    }

    /**
     * Exactly one lambda runs, chosen by the settings callback's record of the V2 bottom sheet;
     * neither marks it shown, which is left to setPcxV2BottomSheetShown.
     */
    override fun onPcxBottomSheetV2Shown(shown: () -> Unit, notShownYet: () -> Unit) {
        when (isPcxV2BottomSheetShown()) {
            false -> notShownYet()
            true -> shown()
        }
    }

    /**
     * Runs notShownYet only while the tooltip is not recorded as shown, otherwise does nothing;
     * recording it is left to setPcxV2BottomSheetTooltipShown.
     */
    override fun showPcxV2Tooltip(notShownYet: () -> Unit) {
        when (isPcxV2BottomSheetTooltipShown()) {
            false -> notShownYet()
            else -> {

            }
        }
    }

    override fun isPostConnectedExperience(): Boolean {
        return settings.isPostConnectionExperience(userStore)
    }

    /**
     * The callback stores the value synchronously, while observers receive it on a later
     * main-thread pass through postValue.
     */
    override fun setAgentAssignedPreviously(agentAssignedPreviously: Boolean) {
        agentAssignedCallback.setAgentAssignedPreviously(agentAssignedPreviously)
        _agentAssignedPreviously.postValue(agentAssignedPreviously)
    }

    override val _agentAssignedPreviously: MutableLiveData<Boolean>
        get() = agentAssignedPreviously

    override fun getAgentAssignedPreviously(): LiveData<Boolean> {
        return _agentAssignedPreviously
    }

    override fun isPcxV2BottomSheetShown(): Boolean {
        return agentAssignedSettingsCallback.isPcxV2BottomSheetShown()
    }

    override fun isPcxV2BottomSheetTooltipShown(): Boolean {
        return agentAssignedSettingsCallback.isPcxV2BottomSheetTooltipShown()
    }

    override fun setPcxV2BottomSheetTooltipShown() {
        agentAssignedSettingsCallback.setPcxV2BottomSheetTooltipShown()
    }

    override fun setPcxV2BottomSheetShown() {
        agentAssignedSettingsCallback.setPcxV2BottomSheetShown()
    }

    /**
     * The Context overloads store through agentAssignedCallback, then reuse the one-argument
     * overload, so LiveData updates stay in one place; for example setAgentBio(ctx, "x") stores
     * "x" and posts "x" to the bio field.
     */
    override fun setAgentAssignmentFulFillmentId(context: Context?, agentFulFillmentId: String?) {
        agentAssignedCallback.setAgentAssignmentFulFillmentId(context, agentFulFillmentId)
        setAgentAssignmentFulFillmentId(agentFulFillmentId)
    }

    override fun setAgentAssignmentId(context: Context?, agentAssignmentId: String?) {
        agentAssignedCallback.setAgentAssignmentId(context, agentAssignmentId)
        setAgentAssignmentId(agentAssignmentId)
    }

    override fun setAgentBio(context: Context?, bio: String?) {
        agentAssignedCallback.setAgentBio(context, bio)
        setAgentBio(bio)
    }

    override fun setAreasServed(context: Context?, areasServed: String?) {
        agentAssignedCallback.setAreasServed(context, areasServed)
        setAreasServed(areasServed)
    }

    override fun setAssignedAgentBroker(context: Context?, brokerageName: String?) {
        agentAssignedCallback.setAssignedAgentBroker(context, brokerageName)
        setAssignedAgentBroker(brokerageName)
    }

    override fun setAssignedAgentEmail(context: Context?, assignedAgentEmail: String?) {
        agentAssignedCallback.setAssignedAgentEmail(context, assignedAgentEmail)
        setAssignedAgentEmail(assignedAgentEmail)
    }

    override fun setAssignedAgentFullName(context: Context?, assignedAgentFullName: String?) {
        agentAssignedCallback.setAssignedAgentFullName(context, assignedAgentFullName)
        setAssignedAgentFullName(assignedAgentFullName)
    }

    override fun setAssignedAgentPhoneNumber(context: Context?, assignedAgentPhoneNumber: String?) {
        agentAssignedCallback.setAssignedAgentPhoneNumber(context, assignedAgentPhoneNumber)
        setAssignedAgentPhoneNumber(assignedAgentPhoneNumber)
    }

    override fun setAssignedAgentPhotoUrl(context: Context?, assignedAgentPhotoUrl: String?) {
        agentAssignedCallback.setAssignedAgentPhotoUrl(context, assignedAgentPhotoUrl)
        setAssignedAgentPhotoUrl(assignedAgentPhotoUrl)
    }

    /**
     * Only notifies the callback; no LiveData here changes.
     */
    override fun onAssignedAgentUpdated() {
        agentAssignedCallback.onAssignedAgentUpdated()
    }

    /**
     * postValue may be called from any thread; if several posts happen before the main thread
     * runs, observers see only the last value.
     */
    override fun setAgentAssignmentFulFillmentId(fulfillmentId: String?) {
        _fulfillmentId.postValue(fulfillmentId)
    }

    override fun setAgentAssignmentId(assignmentId: String?) {
        _assignmentId.postValue(assignmentId)
    }

    override fun setAgentBio(bio: String?) {
        _bio.postValue(bio)
    }

    override fun setAreasServed(areasServed: String?) {
        _areasServed.postValue(areasServed)
    }

    override fun setAssignedAgentBroker(brokerageName: String?) {
        _brokerageName.postValue(brokerageName)
    }

    override fun setAssignedAgentEmail(assignedAgentEmail: String?) {
        _email.postValue(assignedAgentEmail)
    }

    override fun setAssignedAgentFullName(assignedAgentFullName: String?) {
        _assignedAgentFullName.postValue(assignedAgentFullName)
    }

    override fun setAssignedAgentPhoneNumber(assignedAgentPhoneNumber: String?) {
        _phoneNumber.postValue(assignedAgentPhoneNumber)
    }

    override fun setAssignedAgentPhotoUrl(assignedAgentPhotoUrl: String?) {
        _photoUrl.postValue(assignedAgentPhotoUrl)
    }

    /**
     * Updates only the LiveData; the Context overload below also stores the flag through
     * agentAssignedCallback.
     */
    override fun setIsAgentAssigned(isAgentAssigned: Boolean) {
        _isAgentAssigned.postValue(isAgentAssigned)
    }

    override fun setIsAgentAssigned(context: Context?, isAgentAssigned: Boolean) {
        agentAssignedCallback.setIsAgentAssigned(context, isAgentAssigned)
        setIsAgentAssigned(isAgentAssigned)
    }
}
