/*
 * Backs the assigned-agent bottom sheet for one listing, supplied either as a listing detail or as
 * a realty entity through the secondary constructors. It turns the sheet's state changes and
 * button taps into analytics events, contact actions and lead-submitted callbacks. Agent data such
 * as name, photo, phone and the assignment ids is read from the post connection repository's
 * LiveData values at the moment each event is built. Drag, velocity and previous-state tracking is
 * read and reset through the delegated bottom sheet repository. Every link name starts with the
 * listing kind and the current modal behavior, so events sent before setModalBehavior carry null
 * in that slot.
 */
package com.belvelix.realtor.assignedagent.modalV2

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvelix.androidlib.delegation.ILeadSubmittedCallback
import com.belvelix.androidlib.repository.IBottomSheetRepository
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.androidlib.util.Phone
import com.belvelix.androidlib.util.getPropertyIndex
import com.belvelix.flutterlib.embedded.feature.pcx.PcxExtension
import com.belvelix.flutterlib.embedded.feature.pcx.PostConnectionLaunchArgs
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource
import com.belvelix.flutterlib.embedded.feature.pcx.util.AssignedAgentAnalyticUtil
import com.belvelix.flutterlib.embedded.feature.pcx.util.sendAnalyticEvent
import com.belvelix.flutterlib.embedded.feature.pcx.util.shareListing
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.assignedagent.PostConnectionAgentHelper
import com.belvelix.realtor.assignedagent.R
import com.belvelix.realtor.assignedagent.getWebUrl
import com.belvelix.realtor.assignedagent.toAnalyticEventBuilder
import com.belvelix.realtor.authenticator.AuthenticationSettings
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.ListingImageInfo
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.utils.getListingAddressOrFallback
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.ConversionType
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.utils.Strings
import com.belvelix.rximageloader.RxImageLoaderRequest
import java.io.File
import java.io.Serializable

/**
 * View model of the assigned agent bottom sheet. It sends the sheet's analytics events,
 * launches the contact actions and delegates agent and sheet state to the repositories.
 */
open class BottomSheetViewModel constructor(
    promptSource: AssignedAgentPromptSource,
    val postConnectionRepository: IPostConnectionRepository,
    private val bottomSheetRepository: IBottomSheetRepository,
    private val leadSubmittedCallback: ILeadSubmittedCallback,
    private val pcxPhotoDelegate: IPcxPhotoDelegate,
    private val authenticationSettings: AuthenticationSettings,
    private val settings: ISettings,
    private val searchGuid: String,
    private val memberId: String?,
    private val nudgeFeatureFlag: Boolean
) : Serializable,  IPostConnectionRepository by postConnectionRepository, IBottomSheetRepository by bottomSheetRepository {

    /**
     * Only the ListingDetail constructor sets this. When it is non-null, link names start with ldp
     * and getTrackingParams can return the detail's own tracking parameters.
     */
    private var listingDetail: ListingDetail? = null
    /**
     * Only the RealtyEntity constructor sets this. Its presence switches click events to their SRP
     * variants, and its property index feeds propertyStatus, the srp link prefix and
     * getTrackingParams.
     */
    private var realtyEntity: RealtyEntity? = null
    /**
     * Returned by getTrackingParams for search-result listings, that is, when the listing detail
     * has no status but the realty entity's index does.
     */
    private var srpTrackingParams: Map<String, String>? = null
    private var listingPhotoFile: File? = null // cached listing photo, attached when texting the agent
    var listingPhotoUrl: String? = null // url of the cached listing photo, passed on to the post connection screen
    /**
     * Declared before the init block so that it already exists when init calls setPromptSource.
     * Property initializers and init blocks run in textual order, so moving this below init would
     * leave it uninitialized at that call.
     */
    private val _promptSource = MutableLiveData<AssignedAgentPromptSource>()
    /**
     * Null until setModalBehavior runs. Until then getLinkNamePreWithModalBehavior renders the
     * behavior as the text null, and doOnPcxBottomSheetV2Shown sends no impression.
     */
    private val _modalBehavior = MutableLiveData<ModalBehavior>()
    private val modalBehavior: LiveData<ModalBehavior> get() = _modalBehavior
    /**
     * Reads the status from the listing detail's property index first, then from the realty
     * entity's. The stored field is only a fallback when neither index has a status, so assigning
     * here has no visible effect while either listing carries a status.
     */
    var propertyStatus: PropertyStatus? = null
        get() = (listingDetail?.propertyIndex ?: realtyEntity?.propertyIndex)?.propertyStatus ?: field

    /**
     * Runs before either secondary constructor body, so the prompt source is set before the
     * listing is stored and photo caching starts. getSimpleAnalyticData relies on it being
     * non-null. LiveData.setValue asserts the main thread, so the view model has to be constructed
     * there.
     */
    init {
        setPromptSource(promptSource)
    }

    constructor(
        realtyEntity: RealtyEntity,
        promptSource: AssignedAgentPromptSource,
        repository: IPostConnectionRepository,
        bottomSheetRepository: IBottomSheetRepository,
        leadSubmittedCallback: ILeadSubmittedCallback,
        pcxPhotoDelegate: IPcxPhotoDelegate,
        authenticationSettings: AuthenticationSettings,
        settings: ISettings,
        searchGuid: String,
        memberId: String?,
        nudgeFeatureFlag: Boolean,
    ) : this (
        promptSource,
        repository,
        bottomSheetRepository,
        leadSubmittedCallback,
        pcxPhotoDelegate,
        authenticationSettings,
        settings,
        searchGuid,
        memberId,
        nudgeFeatureFlag
    ) {
        // Stores the entity and starts caching its photo. listingDetail stays null here, which
        // steers every click's page-specific analytics to the SRP branch.
        setRealtyEntity(realtyEntity)
    }

    constructor(
        listingDetail: ListingDetail,
        promptSource: AssignedAgentPromptSource,
        repository: IPostConnectionRepository,
        bottomSheetRepository: IBottomSheetRepository,
        leadSubmittedCallback: ILeadSubmittedCallback,
        pcxPhotoDelegate: IPcxPhotoDelegate,
        authenticationSettings: AuthenticationSettings,
        settings: ISettings,
        searchGuid: String,
        memberId: String?,
        nudgeFeatureFlag: Boolean,
    ) : this (
        promptSource,
        repository,
        bottomSheetRepository,
        leadSubmittedCallback,
        pcxPhotoDelegate,
        authenticationSettings,
        settings,
        searchGuid,
        memberId,
        nudgeFeatureFlag
    ) {
        // Stores the detail and, when it has photos, starts caching the one returned by getPhoto.
        // realtyEntity stays null here, so clicks take the LDP branch.
        setListingDetail(listingDetail)
    }

    /**
     * Builds the analytics prefix as page:behavior, using the current modal behavior by default.
     * For example, a listing detail with no behavior set yet gives ldp:null. doOnFinishedDragging
     * instead passes a behavior derived from the previous sheet state.
     */
    private fun getLinkNamePreWithModalBehavior(modalBehavior: ModalBehavior? = this.modalBehavior.value): String {
        return "${getLinkNamePre(listingDetail, realtyEntity?.propertyIndex)}:${modalBehavior?.nameString}"
    }

    // caches the listing photo to a file so it can be shared with the agent
    private fun setListingDetail(listingDetail: ListingDetail?) {
        // A null argument does nothing, leaving the stored listing and the photo fields untouched.
        listingDetail ?: return

        this.setRealtyEntity(null)

        this.listingDetail = listingDetail
        val listingPhotos = listingDetail.photos
        // Without photos nothing is cached, so listingPhotoUrl and listingPhotoFile stay null and
        // onTextClick shares without an image.
        if (listingPhotos == null || listingPhotos.isEmpty()) {
            return
        }
        val listingPhoto = listingDetail.getPhoto()
        val listingImageInfo = ListingImageInfo(listingPhoto)
        // listingPhotoUrl comes straight from the delegate's return value, but listingPhotoFile is
        // only set inside success. A text tap before success has run shares a null file.
        listingPhotoUrl = pcxPhotoDelegate.doCacheListingPhotoToShare(listingImageInfo, object : RxImageLoaderRequest.IBitmapCallback {
            override fun success(bitmap: Bitmap): Bitmap {
                this@BottomSheetViewModel.listingPhotoFile = pcxPhotoDelegate.doCacheImage(listingDetail.getAddressLine(), bitmap)
                return bitmap
            }
        })
    }

    private fun setRealtyEntity(realtyEntity: RealtyEntity?) {
        realtyEntity ?: return

        this.setListingDetail(null)

        this.realtyEntity = realtyEntity
        // Unlike the listing-detail path, there is no check for a missing photo here; the entity's
        // photo URL goes to the delegate as it is.
        val listingImageInfo = ListingImageInfo(realtyEntity.getPhotoUrl())
        listingPhotoUrl = pcxPhotoDelegate.doCacheListingPhotoToShare(listingImageInfo, object : RxImageLoaderRequest.IBitmapCallback {
            override fun success(bitmap: Bitmap): Bitmap {
                this@BottomSheetViewModel.listingPhotoFile = pcxPhotoDelegate.doCacheImage(realtyEntity.address, bitmap)
                return bitmap
            }
        })
    }

    /**
     * Assembles the shared payload for PCX events. Every field is read at call time, so a later
     * call can carry different ids or a different status once the repository values change.
     */
    private fun getSimpleAnalyticData(
        action: Action,
        linkName: String
    ): SimpleAnalyticData {
        val detail = listingDetail
        val trackingParams = getTrackingParams(detail, realtyEntity?.propertyIndex)
        // The action is sent as its enum ordinal, so reordering the Action constants changes the
        // recorded values. promptSource.value!! would throw on a null prompt source, which init
        // prevents.
        return SimpleAnalyticData(
            action.ordinal,
            linkName,
            trackingParams,
            propertyStatus?.name,
            "core_android",
            postConnectionRepository.getFulfillmentId().value,
            postConnectionRepository.getAssignmentId().value,
            AssignedAgentAnalyticUtil.getPageType(promptSource.value!!)
        )
    }

    /**
     * Chooses tracking parameters by which source has a status. For example, a detail whose index
     * has a status returns its own trackingParams. A null detail with a realty index that has a
     * status returns srpTrackingParams. With no status on either, the result is null.
     */
    private fun getTrackingParams(detail: ListingDetail?, index: PropertyIndex?): Map<String, String>? {
        return when {
            detail?.propertyIndex?.propertyStatus != null -> detail.trackingParams
            index?.propertyStatus != null -> (srpTrackingParams)
            else -> null
        }
    }

    /**
     * Peek-state impression. Each profile flag is true only when the repository value is non-null
     * and non-empty. The three impression methods differ only in their action, and each trigger
     * uses the current modal behavior.
     */
    open fun onCollapsed() {
        AnalyticEventBuilder()
            .setAction(Action.PCX_V2_PEEK_MODAL_IMPRESSION)
            .setSiteSection(propertyStatus?.name)
            .setAgentProfileDetails(
                postConnectionRepository.getAssignedAgentFullName().value?.isNotEmpty() ?: false,
                postConnectionRepository.getPhotoUrl().value?.isNotEmpty() ?: false,
                postConnectionRepository.getBrokerageName().value?.isNotEmpty() ?: false,
                postConnectionRepository.getBio().value?.isNotEmpty() ?: false,
                postConnectionRepository.getAreasServed().value?.isNotEmpty() ?: false
            )
            .setChatEnabled(authenticationSettings.shouldShowChat())
            .setModalTrigger("${getLinkNamePreWithModalBehavior()}:connect_agent_cta")
            .send()
    }

    /**
     * Same payload as onCollapsed, tagged as the half-expanded impression.
     */
    open fun onHalfExpanded() {
        AnalyticEventBuilder()
            .setAction(Action.PCX_V2_HALF_MODAL_IMPRESSION)
            .setSiteSection(propertyStatus?.name)
            .setAgentProfileDetails(
                postConnectionRepository.getAssignedAgentFullName().value?.isNotEmpty() ?: false,
                postConnectionRepository.getPhotoUrl().value?.isNotEmpty() ?: false,
                postConnectionRepository.getBrokerageName().value?.isNotEmpty() ?: false,
                postConnectionRepository.getBio().value?.isNotEmpty() ?: false,
                postConnectionRepository.getAreasServed().value?.isNotEmpty() ?: false
            )
            .setChatEnabled(authenticationSettings.shouldShowChat())
            .setModalTrigger("${getLinkNamePreWithModalBehavior()}:connect_agent_cta")
            .send()
    }

    /**
     * Same payload as onCollapsed, tagged as the full-modal impression.
     */
    open fun onExpanded() {
        AnalyticEventBuilder()
            .setAction(Action.PCX_V2_FULL_MODAL_IMPRESSION)
            .setSiteSection(propertyStatus?.name)
            .setAgentProfileDetails(
                postConnectionRepository.getAssignedAgentFullName().value?.isNotEmpty() ?: false,
                postConnectionRepository.getPhotoUrl().value?.isNotEmpty() ?: false,
                postConnectionRepository.getBrokerageName().value?.isNotEmpty() ?: false,
                postConnectionRepository.getBio().value?.isNotEmpty() ?: false,
                postConnectionRepository.getAreasServed().value?.isNotEmpty() ?: false
            )
            .setChatEnabled(authenticationSettings.shouldShowChat())
            .setModalTrigger("${getLinkNamePreWithModalBehavior()}:connect_agent_cta")
            .send()
    }

    /**
     * The sheet has come into view: remember that it was shown, so that later screens restore its
     * previous state instead of starting collapsed (see doOnPcxBottomSheetV2Shown).
     */
    open fun onShown() {
        setPcxV2BottomSheetShown()
    }

    /**
     * The sheet was hidden: a drag that hid it is over, so the next gesture starts from fresh values.
     */
    open fun onHidden() {
        bottomSheetRepository.resetDragging()
        bottomSheetRepository.resetVelocity()
    }

    /**
     * Read-only view of the prompt source. Only setPromptSource writes it, and
     * getSimpleAnalyticData derives the page type from its value.
     */
    val promptSource: LiveData<AssignedAgentPromptSource>
        get() = this._promptSource

    fun onScheduleTourClick(context: Context, phoneNumber: String)  {
        // A number that Strings.isNonEmpty rejects ends the tap with no launch, no analytics and
        // no lead callback, unlike onCallClick and onTextClick.
        if (!Strings.isNonEmpty(phoneNumber))
            return

        val address: String? = getListingAddressOrFallback(listingDetail, realtyEntity)
        val webUrl: String? = getWebUrl(listingDetail, realtyEntity)
        val propertyId: String? = PostConnectionAgentHelper.getPropertyId(listingDetail, realtyEntity)

        // One trigger string is shared by the launch payload and both follow-up events, so all
        // three report the same link name.
        val modalTrigger = "${getLinkNamePreWithModalBehavior()}:${ConversionType.POST_CONNECTION_CTA_SCHEDULE_TOUR.conversionType}"
        val simpleAnalyticData = getSimpleAnalyticData(Action.PCX_FOR_SALE_REQUEST_TOUR, modalTrigger)

        val postConnectionLaunchArgs = PostConnectionLaunchArgs(
            context,
            postConnectionRepository.getAssignedAgentFullName().value,
            postConnectionRepository.getBrokerageName().value,
            listingPhotoUrl,
            phoneNumber,
            webUrl,
            address,
            postConnectionRepository.getPhotoUrl().value,
            simpleAnalyticData,
            propertyId,
            true,
            authenticationSettings.shouldShowChat(),
            true,
            searchGuid,
            memberId,
            nudgeFeatureFlag,
            realtyEntity,
            listingDetail
        )

        // The post connection screen is launched before any analytics goes out. It receives the
        // cached photo URL and whichever of detail or entity is set.
        PcxExtension.launchPostConnection(postConnectionLaunchArgs, authenticationSettings, settings)

        getSimpleAnalyticData(Action.PCX_SCHEDULE_TOUR, modalTrigger)
            .toAnalyticEventBuilder()
            .send()
        // The conversion event carries the schedule-tour conversion type in addition to the same
        // link name.
        getSimpleAnalyticData(Action.PCX_FOR_SALE_CONVERSION_EVENT, modalTrigger)
            .toAnalyticEventBuilder()
            .setConversionType(ConversionType.POST_CONNECTION_CTA_SCHEDULE_TOUR.conversionType)
            .send()
        sendAnalyticEvent(Action.PCX_SCHEDULE_TOUR_OR_MEET_CLICK)
        // The variant depends only on whether a realty entity exists, so a view model built
        // through the primary constructor with neither listing also reports the LDP event.
        if (realtyEntity != null) {
            sendAnalyticEvent(Action.SRP_LIST_SCHEDULED_TOUR_CLICK)
        } else {
            sendAnalyticEvent(Action.LDP_SCHEDULED_TOUR_CLICK)
        }

        // Schedule tour reports the lead with no property index, whereas the call and text taps
        // pass one.
        leadSubmittedCallback.onLeadSubmitted(null)
    }

    fun onCallClick(context: Context?, phoneNumber: String) {
        // Analytics are sent before the phone check, so they go out even when there is no number
        // to dial.
        getSimpleAnalyticData(Action.PCX_BUTTON_CLICK, "${getLinkNamePreWithModalBehavior()}:${ConversionType.POST_CONNECTION_CTA_CALL.conversionType}").toAnalyticEventBuilder().send()
        if (realtyEntity != null) {
            sendAnalyticEvent(Action.SRP_LIST_CALL_PCX_BUTTON_CLICK)
            sendAnalyticEvent(Action.SRP_LIST_PCX_FOR_SALE_CONVERSION_EVENT)
        } else {
            sendAnalyticEvent(Action.LDP_CALL_PCX_BUTTON_CLICK)
            sendAnalyticEvent(Action.LDP_PCX_FOR_SALE_CONVERSION_EVENT)
        }

        // Only dialing depends on the number. The lead callback below runs either way, with
        // getPropertyIndex of the stored listing fields.
        if (Strings.isNonEmpty(phoneNumber)) {
            Phone.dial(context, Strings.getFormattedPhoneBeforeDialing(phoneNumber))
        }

        leadSubmittedCallback.onLeadSubmitted(getPropertyIndex(listingDetail, realtyEntity))
    }

    fun onMessageClick(context: Context) {
        val address: String? = getListingAddressOrFallback(listingDetail, realtyEntity)
        val webUrl: String? = getWebUrl(listingDetail, realtyEntity)
        val propertyId: String? = PostConnectionAgentHelper.getPropertyId(listingDetail, realtyEntity)
        // The same payload object is sent as the click event and then handed to the post
        // connection screen, so both see identical data. This path needs no phone number.
        val simpleAnalyticData = getSimpleAnalyticData(Action.PCX_BUTTON_CLICK, "${getLinkNamePreWithModalBehavior()}:${ConversionType.POST_CONNECTION_CTA_MESSAGE.conversionType}")
        simpleAnalyticData.toAnalyticEventBuilder().send()
        PcxExtension.startPostConnectionFromSearch(context, authenticationSettings, propertyId, webUrl, address, simpleAnalyticData, false, true, searchGuid, memberId, nudgeFeatureFlag, realtyEntity, listingDetail)
        leadSubmittedCallback.onLeadSubmitted(null)
    }

    fun onTextClick(context: Context) {
        getSimpleAnalyticData(Action.PCX_BUTTON_CLICK, "${getLinkNamePreWithModalBehavior()}:${ConversionType.POST_CONNECTION_CTA_TEXT.conversionType}").toAnalyticEventBuilder().send()
        if (realtyEntity != null) {
            sendAnalyticEvent(Action.SRP_LIST_TEXT_PCX_BUTTON_CLICK)
            sendAnalyticEvent(Action.SRP_LIST_PCX_FOR_SALE_CONVERSION_EVENT)
        } else {
            sendAnalyticEvent(Action.LDP_TEXT_PCX_BUTTON_CLICK)
            sendAnalyticEvent(Action.LDP_PCX_FOR_SALE_CONVERSION_EVENT)
        }
        // A missing repository number becomes an empty string. That skips sharing, while the
        // analytics above and the lead callback below still run.
        val phoneNumber: String = postConnectionRepository.getPhoneNumber().value ?: ""
        if (Strings.isNonEmpty(phoneNumber)) {
            val shareMessage = context.getString(R.string.question_about_this_home)
            // Attaches listingPhotoFile, which is null when the listing had no photos or the
            // cached bitmap has not arrived yet.
            shareListing(context, listingDetail, realtyEntity, null, phoneNumber, shareMessage, this.listingPhotoFile)
        }

        leadSubmittedCallback.onLeadSubmitted(getPropertyIndex(listingDetail, realtyEntity))
    }

    /**
     * Each of the simple tap handlers from here down sends a single PCX_BUTTON_CLICK. Its link
     * name is the current prefix plus a fixed suffix, and no launch or lead callback follows.
     */
    fun onDraggingIndicatorClicked() {
        getSimpleAnalyticData(Action.PCX_BUTTON_CLICK, "${getLinkNamePreWithModalBehavior()}:expand").toAnalyticEventBuilder().send()
    }

    fun onContactClicked() {
        getSimpleAnalyticData(Action.PCX_BUTTON_CLICK, "${getLinkNamePreWithModalBehavior()}:connect_agent_cta").toAnalyticEventBuilder().send()
    }

    fun onMoreClicked() {
        getSimpleAnalyticData(Action.PCX_BUTTON_CLICK, "${getLinkNamePreWithModalBehavior()}:more").toAnalyticEventBuilder().send()
    }

    fun onCloseClicked() {
        getSimpleAnalyticData(Action.PCX_BUTTON_CLICK, "${getLinkNamePreWithModalBehavior()}:exit").toAnalyticEventBuilder().send()
    }

    fun onTooltipClicked() {
        getSimpleAnalyticData(Action.PCX_BUTTON_CLICK, "${getLinkNamePreWithModalBehavior()}:not_satisfied_with_agent").toAnalyticEventBuilder().send()
    }

    /**
     * Opening the agent-info tooltip and dismissing it use different suffixes, so the two are
     * counted separately.
     */
    fun onTooltipCloseClicked() {
        getSimpleAnalyticData(Action.PCX_BUTTON_CLICK, "${getLinkNamePreWithModalBehavior()}:agent_info_exit").toAnalyticEventBuilder().send()
    }

    /**
     * Reports a finished drag as an expand or collapse tap. Velocity, dragging flag and previous
     * state are read through the delegated repository interfaces. A null velocity or a null
     * dragging flag sends nothing.
     */
    fun doOnFinishedDragging(state: Int) {
        val vel = velocity.value
        val isDraggingCurrent = isDragging.value
        val prevStateCurrent = prevState.value

        if (vel != null) {
            // Counts the gesture when the sheet is no longer being dragged, or when it lands
            // collapsed while a drag is still flagged.
            if (isDraggingCurrent == false || (isDraggingCurrent == true && state == BottomSheetBehavior.STATE_COLLAPSED)) {
                // if prevState not equal state, we consider it as state changed and track it
                if (null == prevStateCurrent || prevStateCurrent != state) {
                    // The direction comes from the velocity's second component: a positive value
                    // labels the tap collapse, and zero or negative labels it expand. For example,
                    // with prevState null, state STATE_COLLAPSED and a second component of -120,
                    // the prefix uses the behavior for STATE_COLLAPSED and the suffix is expand.
                    val expand: Boolean = vel.second > 0
                    getSimpleAnalyticData(Action.PCX_BUTTON_CLICK, "${getLinkNamePreWithModalBehavior(ModalBehavior.from(prevStateCurrent ?: BottomSheetBehavior.STATE_COLLAPSED))}:${if (expand) "collapse" else "expand"}").toAnalyticEventBuilder().send()
                    // The drag values are reset only after an event is sent, so an untracked call
                    // leaves them in place for the next one.
                    bottomSheetRepository.resetDragging()
                    bottomSheetRepository.resetVelocity()
                }
            }
        }
        // Always recorded, even when nothing was tracked, so the next call compares against this
        // state.
        setPrevState(state)
    }

    fun doOnPcxBottomSheetV2Shown(
        shown: () -> Unit,
        notShownYet: () -> Unit
    ) {
        // The impression for the current behavior goes out before the repository is consulted. A
        // null behavior, or one outside the three listed, sends none.
        modalBehavior.value?.let {
            when (it) {
                ModalBehavior.PERSISTENT -> onCollapsed()
                ModalBehavior.HALF -> onHalfExpanded()
                ModalBehavior.FULL -> onExpanded()
                else -> {
                    // do nothing
                }
            }
        }

        postConnectionRepository.onPcxBottomSheetV2Shown(shown, notShownYet)
    }

    /**
     * Changes the behavior segment of every later link name and decides which impression
     * doOnPcxBottomSheetV2Shown sends. Like setPromptSource it uses setValue, so it has to be
     * called on the main thread.
     */
    fun setModalBehavior(modalBehavior: ModalBehavior) {
        _modalBehavior.value = modalBehavior
    }

    fun setPromptSource(promptSource: AssignedAgentPromptSource) {
        _promptSource.value = promptSource
    }

    // first portion of the analytics link name, telling which screen the sheet is shown on
    private fun getLinkNamePre(listingDetail: ListingDetail?, propertyIndex: PropertyIndex?): String {
        // A listing detail gives ldp even if a property index is also passed. Otherwise a non-null
        // index gives srp, and neither gives sliding_menu.
        return if (listingDetail != null) {
            "ldp"
        } else {
            if (propertyIndex != null) "srp" else "sliding_menu"
        }
    }
}
