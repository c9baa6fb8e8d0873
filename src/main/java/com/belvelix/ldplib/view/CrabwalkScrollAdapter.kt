/*
 * Shows a horizontal row of listing thumbnails with price, beds and baths, followed by one extra
 * button item. Item count is the list size plus one, and the position equal to the list size maps
 * to the button layout. selectedPosition controls which listing shows its indicator, and
 * setSelectedPosition redraws the old and new rows. The context and the tap callback are held
 * weakly, so binding stops once the context is cleared.
 */
package com.belvelix.ldplib.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvelix.ldplib.R
import com.belvelix.realtor_core.javalib.model.ListingImageInfo
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.rximageloader.RxImageLoader
import java.lang.ref.WeakReference
import java.util.Locale

class CrabwalkScrollAdapter(
    private val contextWR: WeakReference<Context?>,
    private val propertyIndices: List<PropertyIndex>,
    private val callbackRef: WeakReference<CrabwalkScrollCallback>?
) :
    RecyclerView.Adapter<CrabwalkScrollAdapter.CustomViewHolder>() {
    /**
     * Starts at 0, so the first listing is marked until setSelectedPosition is called.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CustomViewHolder {
        // Here i is the view type from getItemViewType, not a position.
        val layoutId = if (i == TYPE_BUTTON) R.layout.crabwalk_scroll_button_item else R.layout.crabwalk_scroll_item
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return CustomViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // With no live context, the holder keeps whatever it showed before.
        if (contextWR.get() == null) {
            return
        }

        if (getItemViewType(position) == TYPE_DEFAULT) {
            val propertyIndex = propertyIndices[position]
            RxImageLoader.load(ListingImageInfo(propertyIndex.photoUrl).getThumbUrl())
                .with(contextWR.get())
                .into(holder.imageView)
            // INVISIBLE rather than GONE keeps every row the same size.
            holder.indicatorView?.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
            holder.priceView?.text = propertyIndex.price
            holder.bedsView?.text = propertyIndex.beds?.lowercase(Locale.US)
            holder.bathsView?.text = propertyIndex.baths?.lowercase(Locale.US)
        }

        // The button item also gets this listener, so the callback receives propertyIndices.size
        // for it. Binding replaces the listener, so a recycled holder reports its new position.
        holder.containerView?.setOnClickListener { callbackRef?.get()?.onItemSelected(position) }
    }

    // One extra trailing item is shown after the listings
    override fun getItemCount(): Int {
        return propertyIndices.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With three listings, positions 0 to 2 are listings and position 3 is the button.
        return if (position == propertyIndices.size) TYPE_BUTTON else TYPE_DEFAULT
    }

    fun setSelectedPosition(position: Int) {
        val previousSelectedPosition = selectedPosition
        selectedPosition = position
        // Both rows are notified so the old indicator hides; moving from 2 to 5 redraws rows 2 and
        // 5.
        notifyItemChanged(previousSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    inner class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bathsView: TextView? = view.findViewById(R.id.crabwalk_item_baths)
        val bedsView: TextView? = view.findViewById(R.id.crabwalk_item_beds)
        val priceView: TextView? = view.findViewById(R.id.crabwalk_item_price)
        val imageView: ImageView? = view.findViewById(R.id.crabwalk_item_image)
        val containerView: View? = view.findViewById(R.id.crabwalk_item_container)
        val indicatorView: View? = view.findViewById(R.id.crabwalk_item_indicator)
    }

    interface CrabwalkScrollCallback {
        fun onItemSelected(position: Int)
    }

    companion object {
        private const val TYPE_DEFAULT = 0
        private const val TYPE_BUTTON = 1
    }
}
