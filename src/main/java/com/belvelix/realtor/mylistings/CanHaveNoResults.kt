/*
 * Fills a shared empty-state layout, found by fixed view ids, with an image, a title, a
 * description and a button. The filters variant uses fixed resources. The searches variant takes
 * its image and texts from the three resource-id methods that each implementer supplies. Both
 * variants style the button the same way and attach the caller's click listener.
 */
package com.belvelix.realtor.mylistings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.belvelix.androidlib.util.ViewUtil
import com.belvelix.realtor.R

interface CanHaveNoResults {
    fun noResultsImageResource() : Int
    fun noResultsTitleId() : Int
    fun noResultsDescriptionId() : Int

    /**
     * The view must contain all four ids; otherwise findViewById yields null and the call throws.
     */
    fun setupNoListingsNoFiltersView(view: View, onClickListener: View.OnClickListener) {
        view.findViewById<ImageView>(R.id.no_listings_image)
                .setImageResource(R.drawable.ic_empty_filters)

        view.findViewById<TextView>(R.id.no_listings_title).setText(R.string.no_results_filter)
        view.findViewById<TextView>(R.id.no_listings_description).setText(R.string.no_results_filter_desc)
        view.findViewById<MaterialButton>(R.id.no_listings_button).let { button ->
            button.setText(R.string.no_results_button_text)
            ViewUtil.createRoundedMaterialButton(button)
            // Elevation is zeroed after the rounding helper runs, so the button ends flat.
            button.elevation = 0f
            button.setOnClickListener(onClickListener)
        }
    }
    fun setupNoListingsSearchesView(view: View, onClickListener: View.OnClickListener) {
        view.findViewById<ImageView>(R.id.no_listings_image)
                .setImageResource(noResultsImageResource())

        view.findViewById<TextView>(R.id.no_listings_title).setText(noResultsTitleId())
        view.findViewById<TextView>(R.id.no_listings_description).setText(noResultsDescriptionId())
        view.findViewById<MaterialButton>(R.id.no_listings_button).let { button ->
            button.setText(R.string.my_listings_search_homes)
            ViewUtil.createRoundedMaterialButton(button)
            button.elevation = 0f
            button.setOnClickListener(onClickListener)
        }
    }
}
