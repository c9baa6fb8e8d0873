/*
 * Shows the post connection bottom sheet as a dialog fragment. onAttach injects the repositories
 * and settings. onCreateView then reads the public fields, which must already be set, builds the
 * sheet view and, when a lead callback exists, its view model. When the dialog is shown, its
 * listener makes this fragment the sheet's controller and opens the sheet expanded. Without a
 * callback, the sheet view gets a null view model.
 */
package com.belvelix.realtor.pcx

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvelix.androidlib.delegation.ILeadSubmittedCallback
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource
import com.belvelix.realtor.R
import com.belvelix.realtor.assignedagent.modalV2.BottomSheetController
import com.belvelix.realtor.assignedagent.modalV2.BottomSheetViewModel
import com.belvelix.realtor.assignedagent.modalV2.ModalBehavior
import com.belvelix.realtor.assignedagent.modalV2.PcxPhotoDelegate
import com.belvelix.realtor.assignedagent.modalV2.PostConnectionBottomSheetV2
import com.belvelix.realtor.authenticator.AuthenticationSettings
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.repositories.pcx.BottomSheetRepository
import dagger.android.support.AndroidSupportInjection

class PostConnectionBottomSheetDialogFragmentV2 : BottomSheetDialogFragment(), BottomSheetController {

    var realtyEntity: RealtyEntity? = null
    var promptSource: AssignedAgentPromptSource = AssignedAgentPromptSource.SRP
    var searchGuid: String? = null

    /**
     * The injected fields are lateinit, so reading any of them before the inject call in onAttach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var postConnectionRepository: IPostConnectionRepository

    lateinit var bottomSheetRepository: BottomSheetRepository

    lateinit var authenticationSettings: AuthenticationSettings

    lateinit var settings: ISettings

    /**
     * This callback decides whether onCreateView builds a view model at all.
     */
    var leadSubmittedCallback: ILeadSubmittedCallback? = null

    lateinit var bottomSheetView: PostConnectionBottomSheetV2

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // If the container view is not found, neither the controller nor the behavior
                // settings are applied.
                bottomSheet?.let {
                    val behavior =
                        BottomSheetBehavior.from(bottomSheet)
                    // bottomSheetView is assigned in onCreateView, which has already run by the
                    // time the dialog shows.
                    bottomSheetView.bottomSheetFullScreenController = this
                    // The sheet skips the collapsed state and starts expanded, so it opens fully.
                    // Being hideable lets it be dragged away. The 0.99 half-expanded ratio puts
                    // any half-expanded stop at almost full height.
                    behavior.apply {
                        setFitToContents(true)
                        setHalfExpandedRatio(0.99f)
                        setSkipCollapsed(true)
                        setHideable(true)
                        setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context: Context = requireContext()
        val memberId = authenticationSettings.getMemberId()
        bottomSheetView = PostConnectionBottomSheetV2(context)

        var bottomSheetViewModel: BottomSheetViewModel? = null

        leadSubmittedCallback?.let {
            // realtyEntity must be non-null whenever a callback is set, or the !! throws
            // NullPointerException. A null searchGuid is passed as an empty string.
            bottomSheetViewModel = BottomSheetViewModel(
                realtyEntity!!,
                promptSource,
                postConnectionRepository,
                bottomSheetRepository,
                leadSubmittedCallback!!,
                PcxPhotoDelegate(context),
                authenticationSettings,
                settings,
                searchGuid.orEmpty(),
                memberId,
                RemoteConfig.isPcxChatInAppNudgeEnabled(context)
            )
            // The photo URL and the FULL modal behavior are applied after construction and only to
            // a model that was created.
            bottomSheetViewModel?.listingPhotoUrl = realtyEntity?.photoUrl
            bottomSheetViewModel?.setModalBehavior(ModalBehavior.FULL)
        }
        // This runs whether or not a model was built, so the view is given an explicit value,
        // possibly null, before observeData starts.
        bottomSheetView.bottomSheetViewModel = bottomSheetViewModel
        bottomSheetView.observeData(authenticationSettings)

        return bottomSheetView
    }

    /**
     * Adds nothing to the dialog fragment's own dismiss.
     */
    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
