/*
 * Avatar view that inflates cobuyer_avatar into itself at construction and keeps its initials,
 * image and heart children. Its setters only ever make views visible, and every one shows the
 * heart. None hides the other child, so setting an image leaves the initials shown and the
 * reverse.
 */
package com.belvelix.androidlib.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.obdato.android.lib.R

/**
 * The CoBuyerAvatar view is a composite of image and text elements arranged so that it presents as an avatar
 * with a heart.
 */
class CobuyerAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RelativeLayout(context, attrs, defStyle) {

    /**
     * Bound once in bindViews; null if the layout lacks the id, and then calls on that view do
     * nothing.
     */
    private var initialsView: TextView? = null
    private var avatarImageView: ImageView? = null
    private var heartView : ImageView? = null

    init {
        bindViews()
    }

    private fun bindViews() {
        val inflater: LayoutInflater? = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The two-argument inflate attaches the layout to this view, so the findViewById calls
        // below can reach its children.
        inflater?.inflate(R.layout.cobuyer_avatar, this)
        initialsView = findViewById(R.id.cobuyer_avatar_initials)
        avatarImageView = findViewById(R.id.cobuyer_avatar_image)
        heartView = findViewById(R.id.cobuyer_avatar_heart)

    }

    fun showAvatarViews() {
        avatarImageView?.visibility = View.VISIBLE
        heartView?.visibility = View.VISIBLE
    }

    fun setAvatarBackground (drawable : Drawable) {
        avatarImageView?.setImageDrawable(drawable)
        avatarImageView?.visibility = View.VISIBLE
        heartView?.visibility = View.VISIBLE
    }

    fun setInitials (initials : String) {
        initialsView?.text = initials
        initialsView?.visibility = View.VISIBLE
        heartView?.visibility = View.VISIBLE
    }


}
