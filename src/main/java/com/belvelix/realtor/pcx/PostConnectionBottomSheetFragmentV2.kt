/*
 * Hosts the same post connection sheet full screen inside a menu fragment. The caller passes the
 * property status, search guid, lead callback and a dismiss lambda through the constructor.
 * onAttach injects the repositories and settings. onCreateView inflates the full-screen layout,
 * sets up the toolbar, builds a view model and binds it to the sheet view with this fragment as
 * controller. dismiss hands control back to the caller's lambda, and an instance rebuilt through
 * the no-argument constructor removes itself in onCreate.
 */
package com.belvelix.realtor.pcx

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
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
import com.belvelix.realtor.menu.fragment.AbstractMenuFragment
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.repositories.pcx.BottomSheetRepository
import dagger.android.support.AndroidSupportInjection

/**
 * Shows the post connection bottom sheet inside a menu fragment.
 *
 * For full screen MenuScreen usage.
 */
class PostConnectionBottomSheetFragmentV2(
    private val propertyStatus: PropertyStatus,
    private val searchGuid: String,
    private val leadSubmittedCallback: ILeadSubmittedCallback,
    private val onRequestDismiss: () -> Unit,
) : AbstractMenuFragment(), BottomSheetController {

    /**
     * The system recreates this screen through this constructor after a configuration change or
     * process restore. The host's callbacks are not kept, so onCreate removes the recreated screen.
     */
    constructor() : this(PropertyStatus.for_sale, "", ILeadSubmittedCallback { true }, {}) {
        // A secondary constructor body runs after the property initializers, so this true is not
        // overwritten by the false initializer below.
        recreated = true
    }

    private var recreated = false

    /**
     * Defaults to MENU and is only read when onCreateView builds the view model.
     */
    var promptSource: AssignedAgentPromptSource = AssignedAgentPromptSource.MENU

    /**
     * These fields are injected in onAttach and must not be read before it.
     */
    lateinit var repository: IPostConnectionRepository

    lateinit var bottomSheetRepository: BottomSheetRepository

    lateinit var authenticationSettings: AuthenticationSettings

    lateinit var settings: ISettings

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen has no host to hand a submitted lead or a dismissal to, so it closes
        // as the host would close it.
        if (recreated) {
            // commit schedules the removal rather than running it at once, and the placeholder
            // callback and empty guid are in place until it takes effect.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    override fun dismiss() {
        // Closing is left entirely to the caller's lambda; this fragment never removes itself
        // here.
        onRequestDismiss.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is ignored; the view inflated below is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.post_connection_bottom_sheet_v2_full_screen,
            container, false
        )
        val bottomSheetView: PostConnectionBottomSheetV2 =
            view.findViewById(R.id.post_connection_bottom_sheet)
        val toolbar = view.findViewById<Toolbar>(R.id.top_toolbar)
        val memberId = authenticationSettings.getMemberId()
        // Toolbar and view-model setup run only while a context is attached; otherwise the
        // inflated view is returned unbound.
        getContext()?.let { context ->
            toolbar.apply {
                title = null
                toolbar.navigationIcon =
                    ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black)
                toolbar.navigationContentDescription = getString(R.string.back_to_app_title)
                // Uses NavigationClickListener as it stands, overriding nothing.
                setNavigationOnClickListener(object : NavigationClickListener() {})
            }
            // Unlike the dialog fragment, this model is built without a RealtyEntity, and
            // propertyStatus is set on it afterwards instead.
            val bottomSheetViewModel: BottomSheetViewModel = BottomSheetViewModel(
                promptSource,
                repository,
                bottomSheetRepository,
                leadSubmittedCallback,
                PcxPhotoDelegate(context),
                authenticationSettings,
                settings,
                searchGuid,
                memberId,
                RemoteConfig.isPcxChatInAppNudgeEnabled(context)
            )

            bottomSheetViewModel.propertyStatus = propertyStatus
            bottomSheetViewModel.setModalBehavior(ModalBehavior.FULL)

            // The model and the controller are assigned before observeData is called on the sheet
            // view.
            bottomSheetView.apply {
                this.bottomSheetViewModel = bottomSheetViewModel
                bottomSheetFullScreenController = this@PostConnectionBottomSheetFragmentV2
                observeData(authenticationSettings)
            }
        }
        return view
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
