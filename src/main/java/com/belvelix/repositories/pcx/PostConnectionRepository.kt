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

/**
 * Holds the assigned agent's details as LiveData. The Context-taking setters also hand each value
 * to agentAssignedCallback; the plain setters only update the LiveData.
 */
class PostConnectionRepository(
    private val context: Context,
    private val agentAssignedCallback: IAssignedAgentCallback,
    private val agentAssignedSettingsCallback: IAssignedAgentSettingsCallback,
    private val userStore: IUserStore,
    private val settings: ISettings
) : IPostConnectionRepository {
    /**
     * Created lazily by chatReady(), so it stays null until then unless setChatReady supplies an
     * instance.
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
     * May return null if neither chatReady() nor setChatReady has run yet.
     */
    override fun getChatReady(): MutableLiveData<Boolean>? {
        return chatReady
    }

    override fun chatReady(): LiveData<Boolean> {
        if (chatReady == null) {
            chatReady = MutableLiveData()
        }
        return chatReady!!
    }

    /**
     * Replaces the instance outright; observers of the previous LiveData do not see later values.
     */
    override fun setChatReady(chatReady: MutableLiveData<Boolean>?) {
        this.chatReady = chatReady
    }

    override fun get_isAgentAssigned(): MutableLiveData<Boolean> {
        return agentAssigned
    }

    override fun isAgentAssigned(): LiveData<Boolean> {
        return get_isAgentAssigned()
    }

    override fun get_assignedAgentFullName(): MutableLiveData<String> {
        return assignedAgentFullName
    }

    override fun getAssignedAgentFullName(): LiveData<String> {
        return get_assignedAgentFullName()
    }

    override fun get_photoUrl(): MutableLiveData<String> {
        return photoUrl
    }

    override fun getPhotoUrl(): LiveData<String> {
        return get_photoUrl()
    }

    override fun get_phoneNumber(): MutableLiveData<String> {
        return phoneNumber
    }

    override fun getPhoneNumber(): LiveData<String> {
        return get_phoneNumber()
    }

    override fun get_email(): MutableLiveData<String> {
        return email
    }

    override fun getEmail(): LiveData<String> {
        return get_email()
    }

    override fun get_fulfillmentId(): MutableLiveData<String> {
        return fulfillmentId
    }

    override fun getFulfillmentId(): LiveData<String> {
        return get_fulfillmentId()
    }

    override fun get_assignmentId(): MutableLiveData<String> {
        return assignmentId
    }

    override fun getAssignmentId(): LiveData<String> {
        return get_assignmentId()
    }

    override fun get_brokerageName(): MutableLiveData<String> {
        return brokerageName
    }

    override fun getBrokerageName(): LiveData<String> {
        return get_brokerageName()
    }

    override fun get_areasServed(): MutableLiveData<String> {
        return areasServed
    }

    override fun getAreasServed(): LiveData<String> {
        return get_areasServed()
    }

    override fun get_bio(): MutableLiveData<String> {
        return bio
    }

    override fun getBio(): LiveData<String> {
        return get_bio()
    }

    /**
     * Forwards the clear to agentAssignedCallback, then posts null to each detail field. Full
     * name, the assigned flag and the previously-assigned flag keep their values.
     */
    override fun clearAssignedAgentInformation(context: Context) {
        agentAssignedCallback.clearAssignedAgentInformation(context)

        get_photoUrl().postValue(null)
        get_phoneNumber().postValue(null)
        get_email().postValue(null)
        get_bio().postValue(null)
        get_brokerageName().postValue(null)
        get_areasServed().postValue(null)
        get_fulfillmentId().postValue(null)
        get_assignmentId().postValue(null)
    }

    /**
     * Uses setValue, so this must run on the main thread. The cast holds because chatReady()
     * returns the MutableLiveData field.
     */
    override fun setChatReady(ready: Boolean) {
        (chatReady() as MutableLiveData<Boolean>).value = ready
    }

    override fun isPcxChatInAppNudgeEnabled(): Boolean {
        return RemoteConfig.isPcxChatInAppNudgeEnabled(context)
    }

    override fun shouldShowShareTarget(): Boolean {
        return isPostConnectedExperience()
    }

    /**
     * Only reads the flag; marking the sheet as shown is left to setPcxV2BottomSheetShown.
     */
    override fun onPcxBottomSheetV2Shown(shown: () -> Unit, notShownYet: () -> Unit) {
        when (isPcxV2BottomSheetShown()) {
            false -> notShownYet()
            true -> shown()
        }
    }

    /**
     * Calls back only while the tooltip is unshown, and does not mark it shown itself.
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
     * Forwards the value to the callback first, then posts it to observers.
     */
    override fun setAgentAssignedPreviously(agentAssignedPreviously: Boolean) {
        agentAssignedCallback.setAgentAssignedPreviously(agentAssignedPreviously)
        get_agentAssignedPreviously().postValue(agentAssignedPreviously)
    }

    override fun get_agentAssignedPreviously(): MutableLiveData<Boolean> {
        return agentAssignedPreviously
    }

    override fun getAgentAssignedPreviously(): LiveData<Boolean> {
        return get_agentAssignedPreviously()
    }

    override fun isPcxV2BottomSheetShown(): Boolean {
        return agentAssignedSettingsCallback.isPcxV2BottomSheetShown
    }

    override fun isPcxV2BottomSheetTooltipShown(): Boolean {
        return agentAssignedSettingsCallback.isPcxV2BottomSheetTooltipShown
    }

    override fun setPcxV2BottomSheetTooltipShown() {
        agentAssignedSettingsCallback.setPcxV2BottomSheetTooltipShown()
    }

    override fun setPcxV2BottomSheetShown() {
        agentAssignedSettingsCallback.setPcxV2BottomSheetShown()
    }

    /**
     * This and the following Context setters follow the same order: hand the value to the callback
     * first, then post it to the matching LiveData.
     */
    override fun setAgentAssignmentFulFillmentId(context: Context, agentFulFillmentId: String) {
        agentAssignedCallback.setAgentAssignmentFulFillmentId(context, agentFulFillmentId)
        setAgentAssignmentFulFillmentId(agentFulFillmentId)
    }

    override fun setAgentAssignmentId(context: Context, agentAssignmentId: String) {
        agentAssignedCallback.setAgentAssignmentId(context, agentAssignmentId)
        setAgentAssignmentId(agentAssignmentId)
    }

    override fun setAgentBio(context: Context, bio: String) {
        agentAssignedCallback.setAgentBio(context, bio)
        setAgentBio(bio)
    }

    override fun setAreasServed(context: Context, areasServed: String) {
        agentAssignedCallback.setAreasServed(context, areasServed)
        setAreasServed(areasServed)
    }

    override fun setAssignedAgentBroker(context: Context, brokerageName: String) {
        agentAssignedCallback.setAssignedAgentBroker(context, brokerageName)
        setAssignedAgentBroker(brokerageName)
    }

    override fun setAssignedAgentEmail(context: Context, assignedAgentEmail: String) {
        agentAssignedCallback.setAssignedAgentEmail(context, assignedAgentEmail)
        setAssignedAgentEmail(assignedAgentEmail)
    }

    override fun setAssignedAgentFullName(context: Context, assignedAgentFullName: String) {
        agentAssignedCallback.setAssignedAgentFullName(context, assignedAgentFullName)
        setAssignedAgentFullName(assignedAgentFullName)
    }

    override fun setAssignedAgentPhoneNumber(context: Context, assignedAgentPhoneNumber: String) {
        agentAssignedCallback.setAssignedAgentPhoneNumber(context, assignedAgentPhoneNumber)
        setAssignedAgentPhoneNumber(assignedAgentPhoneNumber)
    }

    override fun setAssignedAgentPhotoUrl(context: Context, assignedAgentPhotoUrl: String) {
        agentAssignedCallback.setAssignedAgentPhotoUrl(context, assignedAgentPhotoUrl)
        setAssignedAgentPhotoUrl(assignedAgentPhotoUrl)
    }

    override fun onAssignedAgentUpdated() {
        agentAssignedCallback.onAssignedAgentUpdated()
    }

    /**
     * postValue lets these run from any thread. If several posts land before the main thread runs,
     * observers see only the last one.
     */
    override fun setAgentAssignmentFulFillmentId(fulfillmentId: String) {
        get_fulfillmentId().postValue(fulfillmentId)
    }

    override fun setAgentAssignmentId(assignmentId: String) {
        get_assignmentId().postValue(assignmentId)
    }

    override fun setAgentBio(bio: String) {
        get_bio().postValue(bio)
    }

    override fun setAreasServed(areasServed: String) {
        get_areasServed().postValue(areasServed)
    }

    override fun setAssignedAgentBroker(brokerageName: String) {
        get_brokerageName().postValue(brokerageName)
    }

    override fun setAssignedAgentEmail(assignedAgentEmail: String) {
        get_email().postValue(assignedAgentEmail)
    }

    override fun setAssignedAgentFullName(assignedAgentFullName: String) {
        get_assignedAgentFullName().postValue(assignedAgentFullName)
    }

    override fun setAssignedAgentPhoneNumber(assignedAgentPhoneNumber: String) {
        get_phoneNumber().postValue(assignedAgentPhoneNumber)
    }

    override fun setAssignedAgentPhotoUrl(assignedAgentPhotoUrl: String) {
        get_photoUrl().postValue(assignedAgentPhotoUrl)
    }

    override fun setIsAgentAssigned(isAgentAssigned: Boolean) {
        get_isAgentAssigned().postValue(isAgentAssigned)
    }

    /**
     * Hands the flag to the callback first, then posts it to isAgentAssigned observers.
     */
    override fun setIsAgentAssigned(context: Context, isAgentAssigned: Boolean) {
        agentAssignedCallback.setIsAgentAssigned(context, isAgentAssigned)
        setIsAgentAssigned(isAgentAssigned)
    }
}
