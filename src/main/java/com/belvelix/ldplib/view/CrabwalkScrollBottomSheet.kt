/*
 * A ConstraintLayout that inflates its own content and drives a BottomSheetBehavior supplied from
 * outside. isExpanded, expand and collapse do nothing useful until setBehaviour is called, and
 * setShowButton binds a toggle image whose tint follows the sheet state. showProperties builds a
 * fresh adapter in a horizontal snapping list, and scrollToIndex then moves the selection and
 * scroll position of that adapter. Toggle clicks go to a weakly held listener along with the new
 * expanded flag.
 */
package com.belvelix.ldplib.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvelix.ldplib.LdpContract
import com.belvelix.ldplib.R
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import java.lang.ref.WeakReference

class CrabwalkScrollBottomSheet : ConstraintLayout {
    private var listenerRef: WeakReference<LdpContract.ViewChildren>? = null
    private var behavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var showButton: ImageView? = null
    private var adapter: CrabwalkScrollAdapter? = null

    /**
     * Only the (Context, AttributeSet) constructor exists, which is the one used when this view is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.crabwalk_scroll_bottom_sheet, this, true)
    }

    fun isExpanded(): Boolean {
        return behavior != null && behavior!!.state == BottomSheetBehavior.STATE_EXPANDED
    }

    fun setBehaviour(sheetBehaviour: BottomSheetBehavior<ConstraintLayout>) {
        behavior = sheetBehaviour
        // Tint is refreshed on every state change, so dragging the sheet by hand also updates the
        // button.
        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                updateButtonTint()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    fun showProperties(properties: List<PropertyIndex>?, callback: CrabwalkScrollAdapter.CrabwalkScrollCallback) {
        // A null list keeps the current adapter and items unchanged.
        if (properties == null) return
        val context = context
        // A new adapter is made on each call, so the selection resets to the first listing.
        val adapter = CrabwalkScrollAdapter(WeakReference(context), properties, WeakReference(callback))
        this.adapter = adapter
        findViewById<RecyclerView>(R.id.crabwalk_sheet_recycler_view).layoutManager =
            SnappingLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.crabwalk_sheet_recycler_view).adapter = adapter
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.crabwalk_sheet_title).text = title
    }

    fun setPageIndicator(indicator: String?) {
        findViewById<TextView>(R.id.crabwalk_sheet_indicator).text = indicator
    }

    fun setListener(listener: LdpContract.ViewChildren?) {
        // A null listener is ignored, and any earlier listener stays registered.
        if (listener != null) {
            listenerRef = WeakReference(listener)
        }
    }

    fun setShowButton(showButton: ImageView?) {
        this.showButton = showButton
        this.showButton?.setOnClickListener {
            // The choice uses the state before the change; the listener then receives true when
            // expanding and false when collapsing.
            if (isExpanded()) {
                collapse()
                listenerRef?.get()?.onCrabWalkScrollButtonClick(false)
            } else {
                expand()
                listenerRef?.get()?.onCrabWalkScrollButtonClick(true)
            }
        }
    }

    fun collapse() {
        // With no behavior, the state is null, the safe call does nothing, and updateButtonTint
        // returns early.
        if (behavior?.state != BottomSheetBehavior.STATE_COLLAPSED) {
            behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        updateButtonTint()
    }

    fun expand() {
        if (behavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        updateButtonTint()
    }

    private fun updateButtonTint() {
        val behavior = behavior ?: return
        val showButton = showButton ?: return
        // Any state other than COLLAPSED, such as dragging, settling or hidden, uses the expanded
        // tint.
        val tint = if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED)
            ContextCompat.getColor(context, R.color.crabwalk_button_tint_collapsed)
        else
            ContextCompat.getColor(context, R.color.crabwalk_button_tint_expanded)
        ImageViewCompat.setImageTintList(
            showButton,
            ColorStateList.valueOf(tint)
        )
    }

    fun scrollToIndex(index: Int, withAnimation: Boolean) {
        // If showProperties was never called, the adapter is null and only the scroll runs. An
        // index equal to the list size selects the button item, which has no indicator.
        adapter?.setSelectedPosition(index)
        val propertyDetailsRV = findViewById<RecyclerView>(R.id.crabwalk_sheet_recycler_view)
        if (withAnimation) {
            propertyDetailsRV.smoothScrollToPosition(index)
        } else {
            propertyDetailsRV.scrollToPosition(index)
        }
    }
}
