/*
 * A LinearLayout that inflates a post-connection user-guide tooltip, wires its close button and
 * builds its message once a repository is assigned. Every constructor runs init, which fills the
 * lateinit views; the repository setter and setArrowXAxis rely on those views. The message embeds
 * the agent's name, a bold phrase and a tappable phone number that dials a hotline.
 */
package com.belvelix.realtor.assignedagent.tooltip

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.androidlib.util.Phone
import com.belvelix.androidlib.view.text.RealtorClickableSpan
import com.belvelix.realtor.assignedagent.R
import com.belvelix.realtor_core.utils.Strings

class PostConnectionTooltip : LinearLayout {

    private lateinit var assignedAgentUserGuideOverlay: LinearLayout

    private lateinit var closeButton: ImageView

    private lateinit var layout: View

    var onCloseListener: (() -> Unit)? = null

    var repository: IPostConnectionRepository? = null
        set(repository) {
            field = repository
            // The text is rebuilt each time the repository is assigned, including null, in which
            // case the agent-name format argument is null.
            setTooltipText(repository)
        }

    private lateinit var toolipTriangle: ImageView

    private lateinit var userGuideTextView: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun setTooltipText(repository: IPostConnectionRepository?) {
        val callRealtorText = resources.getString(R.string.call_realtor_com_phone_number)
        val talkToLeaText = resources.getString(R.string.call_realtor_com_text)
        val userGuideText =
            resources.getString(R.string.post_connection_user_guide_text, repository?.getAssignedAgentFullName()?.value, talkToLeaText, callRealtorText)
        // Both inserted texts must occur in the formatted string: indexOf returns -1 when one is
        // missing, and setSpan does not accept that range.
        val indexOfRealtorNumber: Int = userGuideText.indexOf(callRealtorText)
        val indexOfTalkToLea: Int = userGuideText.indexOf(talkToLeaText)
        val spannableUserGuideText = SpannableString(userGuideText)
        // The clickable range covers only the shown number text. The number actually dialed comes
        // from a separate resource and is formatted before dialing.
        spannableUserGuideText.setSpan(object : RealtorClickableSpan(null, true, true) {
            override fun onClick(widget: View) {
                Phone.dial(
                    context, Strings.getFormattedPhoneBeforeDialing(
                        resources.getString(R.string.realtor_dot_com_complain_hotline)
                        )
                )
            }
        }, indexOfRealtorNumber, indexOfRealtorNumber + callRealtorText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // For example, a phrase found at index 40 with length 10 is bolded over 40 to 50.
        // Exclusive bounds keep text inserted at either edge unstyled.
        spannableUserGuideText.setSpan(StyleSpan(Typeface.BOLD), indexOfTalkToLea, indexOfTalkToLea + talkToLeaText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        userGuideTextView.text = spannableUserGuideText
        // Without LinkMovementMethod, taps would not reach the clickable span.
        userGuideTextView.movementMethod = LinkMovementMethod.getInstance()

    }

    fun init(context: Context) {
        // With a null root, the inflated view has no layout params, so width and height are set
        // here before it is added to this layout.
        layout = inflate(context, R.layout.post_connection_bottom_sheet_v2_user_guide, null)
        layout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        assignedAgentUserGuideOverlay = layout.findViewById(R.id.assigned_agent_user_guide_overlay)
        closeButton = layout.findViewById(R.id.post_connection_user_guide_close_button)
        toolipTriangle = layout.findViewById(R.id.post_connection_tooltip_triangle)
        userGuideTextView = layout.findViewById(R.id.post_connection_user_guide_text)
        // The tooltip hides itself before notifying the optional listener.
        closeButton.setOnClickListener {
            visibility = View.GONE
            onCloseListener?.invoke()
        }

        addView(layout)
    }

    fun setArrowXAxis(arrowX: Float) {
        // The arrow's horizontal position, in pixels, relative to its parent inside the inflated
        // layout.
        toolipTriangle.x = arrowX
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }
}
