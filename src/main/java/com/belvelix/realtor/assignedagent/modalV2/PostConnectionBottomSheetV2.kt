/*
 * Shows an assigned agent's card as a bottom sheet that can peek, half-expand and expand inside a
 * CoordinatorLayout, or switch to a full-screen layout. The constructors run init, which binds the
 * views, sizes the scroll area for the partial layout and wires the close and tooltip listeners.
 * setBehavior then attaches a SelectiveBottomSheetBehavior whose peek height depends on the top
 * size that init computed, and registers a callback that swaps visible controls and reports each
 * state to bottomSheetViewModel. Assigning bottomSheetViewModel and calling observeData bind
 * LiveData to the texts and the call-to-action buttons; both cast the context to LifecycleOwner.
 * onLayout re-anchors the behavior, toggles the bio "more/less" control and positions the tooltip
 * arrow on every pass.
 */
package com.belvelix.realtor.assignedagent.modalV2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.belvelix.androidlib.util.Display
import com.belvelix.androidlib.view.SelectiveBottomSheetBehavior
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource
import com.belvelix.realtor.assignedagent.R
import com.belvelix.realtor.assignedagent.tooltip.PostConnectionTooltip
import com.belvelix.realtor.authenticator.AuthenticationSettings

class PostConnectionBottomSheetV2 : CoordinatorLayout {
  private lateinit var bottomSheetView: View
  private lateinit var bottomSheetCardView: MaterialCardView
  private lateinit var bottomSheetLinearLayout: LinearLayout
  private lateinit var bottomSheetNameTextView: TextView
  internal lateinit var bottomSheetAgentProfilePhoto: ImageView
  private lateinit var bottomSheetBrokerageTitleTextView: TextView
  private lateinit var bottomSheetBrokerageTextView: TextView
  private lateinit var bottomSheetAreasServedTitleTextView: TextView
  private lateinit var bottomSheetAreasServedTextView: TextView
  private lateinit var bottomSheetBioTitleTextView: TextView
  private lateinit var bottomSheetBioTextView: TextView

  private var bottomSheetContent: ConstraintLayout? = null
  private var bottomSheetContentExpanded: ConstraintLayout? = null

  private lateinit var bottomSheetYourAssignedAgentDescription: TextView
  private lateinit var bottomSheetPeek: ConstraintLayout
  private lateinit var bottomSheetContactButton: MaterialButton
  private lateinit var bottomSheetMoreLink: TextView
  private lateinit var bottomSheetMoreRightImageView: ImageView
  private lateinit var bottomSheetMoreTextView: TextView
  internal lateinit var bottomSheetCallButton: MaterialButton
  internal lateinit var bottomSheetScheduleTourButton: MaterialButton
  internal lateinit var bottomSheetTextButton: TextView
  private lateinit var bottomSheetCloseButton: ImageView
  /**
   * Action bar plus status bar height in pixels, written by updateBottomSheetContentHeight; it
   * stays 0 when the context is not an Activity, and setBehavior adds it to the peek height.
   */
  private var combinedTopTransparentViewSize: Int = 0
  private lateinit var bottomSheetTransparentView: View
  private lateinit var bottomSheetDraggingIndicator: View
  private lateinit var bottomSheetTooltip: PostConnectionTooltip
  private lateinit var bottomSheetScrollView: NestedScrollView
  /**
   * Null until setBehavior runs, so the callback, the close button and onLayout reach it only
   * through safe calls and do nothing before then.
   */
  private var bottomSheetBehavior:
    SelectiveBottomSheetBehavior<PostConnectionBottomSheetV2>? = null
  /**
   * Only the close button uses this, and only when its listener was built for ScreenType.FULL.
   */
  var bottomSheetFullScreenController: BottomSheetController? = null
  /**
   * Bound in init to the same view id as bottomSheetContent, so the ConstraintSet in setFullScreen
   * edits that content layout.
   */
  private lateinit var bottomSheetThreeButtonsLayout: ConstraintLayout

  /**
   * Assign after construction, because the setter writes to the tooltip that init binds. Also
   * assign before setBehavior, which hands this object to the behavior as its repository. The
   * context must be a LifecycleOwner, or the cast in the observer throws.
   */
  var bottomSheetViewModel: BottomSheetViewModel? = null
    /*
     * Observes the prompt source: a menu prompt switches to the full-screen menu layout,
     * an SRP prompt switches to the full-screen layout.
     * */
    set(viewModel) {
      bottomSheetTooltip.repository = viewModel?.postConnectionRepository
      field = viewModel
      viewModel?.promptSource?.observe(context as LifecycleOwner) { prompt ->
        when (prompt) {
          AssignedAgentPromptSource.MENU -> setFullScreen(ScreenType.FULL_MENU)
          AssignedAgentPromptSource.SRP -> setFullScreen(ScreenType.FULL)
          else -> {}
        }
      }
    }

  /**
   * Every constructor ends in init, so all lateinit views are bound before any other member runs.
   */
  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(context)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    init(context)
  }

  private fun init(context: Context) {
    // Inflating with this as root and attachToRoot true returns this layout itself, so every
    // findViewById below searches the inflated children.
    bottomSheetView =
      LayoutInflater.from(context)
        .inflate(R.layout.post_connection_bottom_sheet_v2, this, true)
    bottomSheetLinearLayout = bottomSheetView.findViewById(R.id.bottom_sheet_v2)
    bottomSheetNameTextView =
      bottomSheetView.findViewById(R.id.post_connection_assigned_agent_name)
    bottomSheetAgentProfilePhoto = bottomSheetView.findViewById(R.id.post_connection_photo)
    bottomSheetBrokerageTitleTextView =
      bottomSheetView.findViewById(R.id.post_connection_brokerage_title)
    bottomSheetBrokerageTextView =
      bottomSheetView.findViewById(R.id.post_connection_brokerage_description)
    bottomSheetAreasServedTitleTextView =
      bottomSheetView.findViewById(R.id.post_connection_areas_served_title)
    bottomSheetAreasServedTextView =
      bottomSheetView.findViewById(R.id.post_connection_areas_served_description)
    bottomSheetBioTitleTextView = bottomSheetView.findViewById(R.id.post_connection_areas_bio_title)
    bottomSheetBioTextView =
      bottomSheetView.findViewById(R.id.post_connection_areas_bio_description)
    bottomSheetCardView = bottomSheetView.findViewById(R.id.post_connection_cardview)

    bottomSheetTransparentView =
      bottomSheetView.findViewById(R.id.post_connection_bottom_sheet_v2_top_transparent_view)
    bottomSheetDraggingIndicator =
      bottomSheetView.findViewById(R.id.post_connection_dragging_indicator)

    bottomSheetPeek = bottomSheetView.findViewById(R.id.post_connection_bottom_sheet_v2_peek)
    bottomSheetContent = bottomSheetView.findViewById(R.id.post_connection_bottom_sheet_v2_content)
    bottomSheetContentExpanded =
      bottomSheetView.findViewById(R.id.post_connection_bottom_sheet_v2_expanded)
    bottomSheetContactButton = bottomSheetView.findViewById(R.id.post_connection_contact_button)
    bottomSheetMoreLink = bottomSheetView.findViewById(R.id.post_connection_more_link)
    bottomSheetMoreRightImageView =
      bottomSheetView.findViewById(R.id.post_connection_more_right_imageview)
    bottomSheetCloseButton = bottomSheetView.findViewById(R.id.post_connection_close_button)
    bottomSheetMoreTextView = bottomSheetView.findViewById(R.id.post_connection_expand_bio_textview)

    bottomSheetTooltip =
      bottomSheetView.findViewById(R.id.assigned_agent_user_guide_overlay_layout)

    bottomSheetScrollView =
      bottomSheetView.findViewById(R.id.post_connection_bottom_sheet_v2_scrollview)
    bottomSheetYourAssignedAgentDescription =
      bottomSheetView.findViewById(R.id.post_connection_your_assigned_agent_description)
    bottomSheetThreeButtonsLayout =
      bottomSheetView.findViewById(R.id.post_connection_bottom_sheet_v2_content)

    bottomSheetTextButton =
      bottomSheetView.findViewById(R.id.post_connection_left_cta)
    bottomSheetScheduleTourButton =
      bottomSheetView.findViewById(R.id.post_connection_middle_cta)
    bottomSheetCallButton =
      bottomSheetView.findViewById(R.id.post_connection_right_cta)

    // Needs the transparent view and scroll view bound above. It sizes the scroll area for the
    // partial sheet and fills combinedTopTransparentViewSize before any setBehavior call reads it.
    updateBottomSheetContentHeight(ScreenType.PARTIAL)
    // Built with PARTIAL, so until setFullScreen rebuilds the listeners, the close button
    // collapses the sheet instead of dismissing the controller.
    updateBottomSheetOnClickListeners(ScreenType.PARTIAL)

    bottomSheetDraggingIndicator.setOnClickListener {
      bottomSheetViewModel?.onDraggingIndicatorClicked()
    }
  }

  fun setBehavior(bottomSheet: PostConnectionBottomSheetV2, prevState: Int) {
    // BottomSheetBehavior.from throws when the view has no BottomSheetBehavior in its
    // CoordinatorLayout params. The cast fails when that behavior is not a
    // SelectiveBottomSheetBehavior.
    val behavior = (BottomSheetBehavior.from(bottomSheet)
      as SelectiveBottomSheetBehavior<PostConnectionBottomSheetV2>).apply {
      repository = bottomSheetViewModel
      // First read of the lazy ratio, so calculateHalfExpandedRatio runs here at most once per
      // view.
      setHalfExpandedRatio(this@PostConnectionBottomSheetV2.halfExpandedRatio)
      setFitToContents(true)
      // For example, a 56px action bar, a 24px status bar and a 100px peek dimension give a peek
      // height of 180px, so the transparent top strip stays above the peek row.
      setPeekHeight(
        combinedTopTransparentViewSize + bottomSheetPeekHeight.toInt()
      )
      // Removing before adding keeps the callback registered once, however often setBehavior is
      // called.
      removeBottomSheetCallback(bottomSheetCallback)
      addBottomSheetCallback(bottomSheetCallback)
    }
    bottomSheetBehavior = behavior
    bottomSheetContent?.visibility = View.VISIBLE
    bottomSheetContentExpanded?.visibility = View.VISIBLE
    // The first lambda restores prevState and updates views only for the expanded and collapsed
    // states. The second collapses the sheet, stores prevState in the view model and shows the
    // contact button in place of close.
    bottomSheetViewModel?.doOnPcxBottomSheetV2Shown({
      behavior.setState(prevState)
      when (prevState) {
        BottomSheetBehavior.STATE_EXPANDED -> updateViewsForExpandedState()
        BottomSheetBehavior.STATE_COLLAPSED -> updateViewsForPeekState()
      }
    }, {
      behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
      bottomSheetViewModel?.setPrevState(prevState)
      bottomSheetContactButton.visibility = View.VISIBLE
      bottomSheetCloseButton.visibility = View.GONE
    })

    // The contact button and the more link both expand the sheet before telling the view model.
    // The callback then hides the more link and swaps the buttons.
    bottomSheetContactButton.setOnClickListener {
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
      bottomSheetViewModel?.onContactClicked()
    }

    bottomSheetMoreLink.setOnClickListener {
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
      bottomSheetViewModel?.onMoreClicked()
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Touch events are not consumed by this view.
    return false
  }

  private val bottomSheetCallback =
    object : BottomSheetBehavior.BottomSheetCallback() {
      // Both resting states turn dragging back on. Settling reports onShown on every settle, and
      // dragging reports nothing.
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
          BottomSheetBehavior.STATE_EXPANDED -> {
            bottomSheetBehavior?.isDraggable = true
            updateViewsForExpandedState()
            bottomSheetViewModel?.onExpanded()
            bottomSheetMoreLink.visibility = View.GONE
          }
          BottomSheetBehavior.STATE_COLLAPSED -> {
            bottomSheetBehavior?.isDraggable = true
            updateViewsForPeekState()
            bottomSheetViewModel?.onCollapsed()
            bottomSheetMoreLink.visibility = View.VISIBLE
          }
          BottomSheetBehavior.STATE_DRAGGING -> {}
          BottomSheetBehavior.STATE_SETTLING -> {
            bottomSheetViewModel?.onShown()
          }
          BottomSheetBehavior.STATE_HALF_EXPANDED -> {
            bottomSheetViewModel?.onHalfExpanded()
          }
          BottomSheetBehavior.STATE_HIDDEN -> {
            bottomSheetViewModel?.onHidden()
          }
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Any slide hides the indicator and the transparent strip. Nothing in this class makes
        // them visible again.
        bottomSheetDraggingIndicator.visibility = View.GONE
        bottomSheetTransparentView.visibility = View.GONE
        bottomSheetMoreLink.visibility = View.GONE

        // The exact float checks match only the fully expanded (1) and collapsed (0) ends. Offsets
        // in between, or negative offsets toward hidden, leave the buttons as they were.
        if (slideOffset == 1F) {
            bottomSheetCloseButton.visibility = View.VISIBLE
            bottomSheetContactButton.visibility = View.GONE
        }
        if (slideOffset == 0F) {
            bottomSheetContactButton.visibility = View.VISIBLE
            bottomSheetCloseButton.visibility = View.GONE
        }
      }
    }

  /**
   * getDimension returns pixels, so this and the half height below can be summed directly with the
   * action and status bar sizes.
   */
  private val bottomSheetPeekHeight by lazy {
    context.resources.getDimension(R.dimen.post_connection_bottom_sheet_v2_peek_height)
  }

  private val bottomSheetHalfHeight by lazy {
    context.resources.getDimension(R.dimen.post_connection_bottom_sheet_v2_normal_content_height)
  }

  val halfExpandedRatio by lazy {
    calculateHalfExpandedRatio()
  }

  /**
   * Outside an Activity it reads a fixed float from resources. Otherwise it divides half height +
   * peek height + two action bars by the window height. For example, (300 + 100 + 2×56) / 1920 ≈
   * 0.267. setHalfExpandedRatio accepts only values strictly between 0 and 1.
   */
  internal fun calculateHalfExpandedRatio(): Float {
    if (context !is Activity) {
      val value = TypedValue()
      resources.getValue(
        R.dimen.post_connection_default_half_expanded_ratio,
        value,
        true
      )
      return value.float
    }
    val activity = context as Activity
    val actionBarHeight = Display.getActionBarSize(context)
    val displayMetrics = DisplayMetrics()
    // getMetrics gives the app window height, while updateBottomSheetContentHeight uses
    // getRealMetrics, so the two methods can see different screen heights.
    activity
      .windowManager
      .defaultDisplay
      .getMetrics(displayMetrics)
    return (bottomSheetHalfHeight + bottomSheetPeekHeight + (actionBarHeight * 2)) /
      displayMetrics.heightPixels
  }

  /*
   * Switches to the full-screen layout. For the menu prompt the middle button is removed
   * and the close button is not made visible.
   * */
  private fun setFullScreen(type: ScreenType) {
    // Without an Activity nothing changes, not even the top strip or the indicator.
    if (context !is Activity) {
      return
    }

    val midCta = bottomSheetView.findViewById<MaterialButton>(R.id.post_connection_middle_cta)

    val originalLayoutParams = midCta.layoutParams as ConstraintLayout.LayoutParams

    if (type == ScreenType.FULL || type == ScreenType.FULL_MENU) {
      updateBottomSheetContentHeight(ScreenType.FULL)

      // Full screen drops the card's rounded corners by setting every corner size to zero.
      val shapeAppearanceModel = bottomSheetCardView.shapeAppearanceModel.toBuilder()
      shapeAppearanceModel.setAllCornerSizes(0f)
      bottomSheetCardView.shapeAppearanceModel = shapeAppearanceModel.build()

      // Rebuilds the close listener: FULL dismisses the controller, while FULL_MENU falls to the
      // collapse branch.
      updateBottomSheetOnClickListeners(type)

      if (type == ScreenType.FULL_MENU) {
        midCta.visibility = View.GONE
        midCta.isEnabled = false
        val constraintSet = ConstraintSet()

        constraintSet.apply {
          clone(bottomSheetThreeButtonsLayout)

          // A width of 0 is match-constraint, so the left and right buttons size from their
          // constraints once the middle one is gone.
          constrainWidth(R.id.post_connection_right_cta, 0)

          constrainWidth(R.id.post_connection_left_cta, 0)
          applyTo(bottomSheetThreeButtonsLayout)
        }
      } else {
        midCta.visibility = View.VISIBLE
        midCta.isEnabled = true
      }
    }

    midCta.layoutParams = originalLayoutParams
    // Hides and disables the top strip, indicator and more link, so the full-screen view offers no
    // drag handle or peek link.
    bottomSheetTransparentView.visibility = View.GONE
    bottomSheetTransparentView.isEnabled = false
    bottomSheetDraggingIndicator.visibility = View.GONE
    bottomSheetDraggingIndicator.isEnabled = false
    bottomSheetMoreLink.visibility = View.GONE
    bottomSheetMoreLink.isEnabled = false

    // FULL_MENU passes false, so the close button keeps whatever visibility it had.
    updateViewsForExpandedState(type != ScreenType.FULL_MENU)
    // Reports expanded to the view model without changing the behavior's state.
    bottomSheetViewModel?.onExpanded()
  }

  private fun updateBottomSheetContentHeight(type: ScreenType) {
    if (context !is Activity) {
      return
    }

    val displayMetrics = DisplayMetrics()
    val activity: Activity = (context as Activity)
    // getRealMetrics includes the system bars, so heightPixels is the whole display height.
    activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
    val statusBarSize = Display.getStatusBarSize(activity)

    val height = displayMetrics.heightPixels

    val actionBarSize = Display.getActionBarSize(context)
    combinedTopTransparentViewSize = (actionBarSize) + statusBarSize

    val transparentParams = bottomSheetTransparentView.layoutParams

    // The params are rebuilt as LinearLayout params that keep the old width and take the combined
    // bar height as height.
    bottomSheetTransparentView.layoutParams =
      LinearLayout.LayoutParams(
        transparentParams.width,
        combinedTopTransparentViewSize
      )

    // PARTIAL example: 2000 − (100 peek + 300 half + 24 status + 2×56 action) = 1464px. FULL
    // example: 2000 − 80 = 1920px. The float result is truncated by toInt.
    val numerator = if (type == ScreenType.PARTIAL) {
      val denominator =
        bottomSheetPeekHeight + bottomSheetHalfHeight + statusBarSize + (actionBarSize * 2);

      height - denominator
    } else {
      height - combinedTopTransparentViewSize
    }

    val scrollParams = bottomSheetScrollView.layoutParams

    // Keeps the old width, or 0 when the scroll view has no params yet, and places the scroll view
    // below the content layout.
    val scrollViewParams =
      RelativeLayout.LayoutParams(scrollParams?.width ?: 0, numerator.toInt())

    scrollViewParams.addRule(
      RelativeLayout.BELOW,
      R.id.post_connection_bottom_sheet_v2_content
    )

    bottomSheetScrollView.layoutParams = scrollViewParams
  }

  private fun updateBottomSheetOnClickListeners(type: ScreenType) {
    // The lambda captures type, so the behavior is fixed until this method is called again with
    // another type.
    bottomSheetCloseButton.setOnClickListener {
      if (type == ScreenType.FULL) {
        bottomSheetFullScreenController?.dismiss()
      } else {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
      }

      bottomSheetViewModel?.onCloseClicked()
    }

    // Shows the tooltip directly, apart from the view model's own show-tooltip path in
    // updateViewsForExpandedState.
    bottomSheetMoreRightImageView.setOnClickListener {
      bottomSheetTooltip.visibility = View.VISIBLE
      bottomSheetViewModel?.onTooltipClicked()
    }
  }

  internal fun updateViewsForExpandedState(canUpdate:Boolean = true) {
    if(canUpdate) {
      bottomSheetCloseButton.visibility = View.VISIBLE
    }

    bottomSheetContactButton.visibility = View.GONE
    bottomSheetMoreLink.visibility = View.GONE

    // The expanded state shows an info icon with horizontal half-margin padding.
    // updateViewsForPeekState puts back the arrow and zero padding.
    bottomSheetMoreRightImageView.setImageDrawable(
      ContextCompat.getDrawable(context, R.drawable.ic_info_outline_grey_24dp)
    )
    bottomSheetMoreRightImageView.setPadding(
      resources.getDimension(R.dimen.post_connection_half_margin).toInt(),
      0,
      resources.getDimension(R.dimen.post_connection_half_margin).toInt(),
      0
    )
    // The view model decides if and when this lambda runs to show the tooltip.
    bottomSheetViewModel?.showPcxV2Tooltip {
      bottomSheetTooltip.visibility = VISIBLE
    }
    // Replaced on every expanded update. Closing records the tooltip as shown and then reports the
    // close click.
    bottomSheetTooltip.onCloseListener = {
      bottomSheetViewModel?.setPcxV2BottomSheetTooltipShown()
      bottomSheetViewModel?.onTooltipCloseClicked()
    }
  }

  /**
   * Does not hide the tooltip, so a visible tooltip stays up after collapsing.
   */
  internal fun updateViewsForPeekState() {
    bottomSheetCloseButton.visibility = View.GONE
    bottomSheetContactButton.visibility = View.VISIBLE
    bottomSheetMoreLink.visibility = View.VISIBLE
    bottomSheetMoreRightImageView.setImageDrawable(
      ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down_blue_24dp)
    )
    bottomSheetMoreRightImageView.setPadding(
      0,
      0,
      0,
      0
    )
  }

  /**
   * This should be called after viewModel has been set and proper construction has been ensured
   */
  fun observeData(authenticationSettings: AuthenticationSettings) {
    val viewContext = context ?: return
    // Throws when the context is not a LifecycleOwner. Each call registers a further full set of
    // observers.
    val owner = viewContext as LifecycleOwner

    bottomSheetViewModel?.getAssignedAgentFullName()?.observe(owner) { fullName ->
      bottomSheetNameTextView.text = fullName
    }

    // A null or empty value hides both the title and the value. Areas served and bio below follow
    // the same rule.
    bottomSheetViewModel?.getBrokerageName()?.observe(owner) { brokerage: String? ->
      val brokerageNameVisibility =
        if (brokerage.isNullOrEmpty()) {
          View.GONE
        } else {
          View.VISIBLE
        }

      bottomSheetBrokerageTextView.visibility = brokerageNameVisibility
      bottomSheetBrokerageTitleTextView.visibility = brokerageNameVisibility
      bottomSheetBrokerageTextView.text = brokerage
    }

    bottomSheetViewModel?.getAreasServed()?.observe(owner) { areasServed: String? ->
      val areasServedVisibility =
        if (areasServed.isNullOrEmpty()) {
          View.GONE
        } else {
          View.VISIBLE
        }

      bottomSheetAreasServedTitleTextView.visibility = areasServedVisibility
      bottomSheetAreasServedTextView.visibility = areasServedVisibility
      bottomSheetAreasServedTextView.text = areasServed
    }

    bottomSheetViewModel?.getBio()?.observe(owner) { bio: String? ->
      val bioVisibility =
        if (bio.isNullOrEmpty()) {
          View.GONE
        } else {
          View.VISIBLE
        }

      bottomSheetBioTitleTextView.visibility = bioVisibility
      bottomSheetBioTextView.visibility = bioVisibility
      bottomSheetBioTextView.text = bio
    }

    bottomSheetViewModel?.getPhotoUrl()?.observe(owner) { photoUrl: String? ->
      bottomSheetAgentProfilePhoto.setImageURI(
        if (photoUrl.isNullOrEmpty()) null else Uri.parse(photoUrl)
      )
    }

    bottomSheetTextButton.setOnClickListener { bottomSheetViewModel?.onTextClick(viewContext) }
    // Once the chat is ready the text button becomes "Message" and opens the chat.
    bottomSheetViewModel?.chatReady()
      ?.observe(owner, ChatButtonObserver(this, authenticationSettings, viewContext))
    // Schedule tour (and Call) act on the agent's phone number.
    bottomSheetViewModel?.getPhoneNumber()?.observe(owner, CallButtonObserver(this, viewContext))

    // A second observer on chatReady, alongside ChatButtonObserver. The button is disabled only
    // when Flutter PCX is on and the chat is not ready; for example, PCX on with chatReady false
    // disables it, and PCX off enables it either way.
    bottomSheetViewModel?.chatReady()
      ?.observe(owner) { chatReady: Boolean ->
        val isFlutterPcxEnabled =
          authenticationSettings.isFlutterPcxEnabled()
        if (isFlutterPcxEnabled && !chatReady) {
          bottomSheetTextButton.isEnabled = false
        } else {
          bottomSheetTextButton.isEnabled = true
        }
      }

    // Hide the call button when there is no phone number.
    bottomSheetViewModel?.getPhoneNumber()?.observe(owner) { phoneNumber: String? ->
      val isVisible = !phoneNumber.isNullOrEmpty()
      if (isVisible) {
        bottomSheetCallButton.visibility = View.VISIBLE
        bottomSheetCallButton.setOnClickListener {
          bottomSheetViewModel?.onCallClick(viewContext, phoneNumber)
        }
      } else {
        bottomSheetCallButton.visibility = View.GONE
      }
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    // Runs on every layout pass, and does nothing until setBehavior has set the behavior.
    bottomSheetBehavior?.anchorView = bottomSheetTransparentView
    val maxLines = resources.getInteger(R.integer.post_connection_max_lines)
    // Once truncated, the bio reports exactly maxLines lines, so the toggle stays visible after
    // collapsing.
    if (bottomSheetBioTextView.lineCount >= maxLines) {
      bottomSheetMoreTextView.visibility = VISIBLE
      bottomSheetMoreTextView.setOnClickListener {
        // Int.MAX_VALUE marks the expanded bio, so a tap collapses it to maxLines with a "more"
        // label. Any other limit expands it and shows "less".
        if (bottomSheetBioTextView.maxLines >= Int.MAX_VALUE) {
          bottomSheetMoreTextView.text = resources.getString(R.string.more)
          bottomSheetBioTextView.maxLines = maxLines
          bottomSheetBioTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        } else {
          bottomSheetMoreTextView.text = resources.getString(R.string.less)
          bottomSheetBioTextView.maxLines = Int.MAX_VALUE
          bottomSheetBioTextView.ellipsize = null
        }
      }
    } else {
      bottomSheetMoreTextView.visibility = GONE
    }
    // Align the PCX Guide Card to correspond to the top Icon Layout.
    bottomSheetTooltip.apply {
      // Top margin is profile diameter plus indicator height plus half margin, so the tooltip card
      // sits below the icon row.
      val iconSpacing =
        resources.getDimension(R.dimen.post_connection_profile_diameter) +
          resources.getDimension(R.dimen.post_connection_dragging_indicator_height) +
          resources.getDimension(R.dimen.post_connection_half_margin)
      val iconSize =
        resources.getDimension(R.dimen.post_connection_tooltip_icon_size)
      // Throws when the tooltip's parent does not give it RelativeLayout params.
      val relativeLayoutParams = layoutParams as RelativeLayout.LayoutParams
      relativeLayoutParams.topMargin = iconSpacing.toInt()
      layoutParams = relativeLayoutParams
      // The arrow is placed at the description's right edge plus half an icon, minus the
      // double-icon dimension. For example, 40 + 200 + 12 − 48 = 204.
      setArrowXAxis(
        bottomSheetYourAssignedAgentDescription.x +
          bottomSheetYourAssignedAgentDescription.width +
          (iconSize / 2) -
          (resources.getDimension(R.dimen.post_connection_tooltip_icon_size_double))
      )
    }

    // Called last, so the children are laid out with the margin and arrow position set above.
    super.onLayout(changed, left, top, right, bottom)
  }

}
