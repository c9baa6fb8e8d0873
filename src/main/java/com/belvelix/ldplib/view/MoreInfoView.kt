/*
 * Shows an expand icon that, when tapped, reveals a details panel with a scale-up animation, plus
 * a collapse icon that shrinks the panel back. Both transitions notify the optional callback first
 * and pass position, so one callback can tell several instances apart. The panel and the expand
 * icon become GONE only when their animations end, so they stay drawn while they animate.
 */
package com.belvelix.ldplib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.belvelix.ldplib.R

class MoreInfoView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    var isApplicable = false
    var callback: MoreInfoViewCallback? = null
    /**
     * Index handed back to the callback; this class never changes it itself.
     */
    var position = 0

    interface MoreInfoViewCallback {
        fun onExpanded(position: Int)
        fun onCollapsed(position: Int)
    }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.more_info_view, this)
        // Both icons use a fixed 250 ms animation.
        findViewById<ImageView>(R.id.more_info_container_expand_image).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                animateExpand(250)
            }
        })
        findViewById<ImageView>(R.id.more_info_container_collapse_image).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                animateCollapse(250)
            }
        })
    }

    private fun animateCollapse(duration: Long) {
        // The callback runs before the animation starts, so listeners learn of the new state right
        // away.
        if (callback != null) {
            callback!!.onCollapsed(position)
        }
        val scaleAnimation =
            ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f)
        scaleAnimation.interpolator = AccelerateInterpolator()
        scaleAnimation.duration = duration
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Hiding only at the end keeps the panel drawn during the shrink; setting GONE
                // earlier would cut the animation off.
                findViewById<RelativeLayout>(R.id.more_info_details_container).visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<RelativeLayout>(R.id.more_info_details_container).startAnimation(scaleAnimation)
        // The expand icon is shown at once and fades in over the same duration as the shrink.
        findViewById<ImageView>(R.id.more_info_container_expand_image).visibility = VISIBLE
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = duration
        findViewById<ImageView>(R.id.more_info_container_expand_image).startAnimation(alphaAnimation)
    }

    private fun animateExpand(duration: Long) {
        if (callback != null) {
            callback!!.onExpanded(position)
        }
        // The panel must be VISIBLE before its animation starts, or the grow would not be seen.
        findViewById<RelativeLayout>(R.id.more_info_details_container).visibility = VISIBLE
        val scaleAnimation =
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f)
        scaleAnimation.interpolator = DecelerateInterpolator()
        scaleAnimation.duration = duration
        findViewById<RelativeLayout>(R.id.more_info_details_container).startAnimation(scaleAnimation)
        // The expand icon fades out while the panel grows, and it is removed from layout when the
        // fade ends.
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = duration
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                findViewById<ImageView>(R.id.more_info_container_expand_image).visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<ImageView>(R.id.more_info_container_expand_image).startAnimation(alphaAnimation)
    }
}
