/*
 * Shows the confirmation after a listing is saved: a thumbnail, a view button and a description
 * whose tail is bold. init inflates the layout and styles the description once. setDetails or
 * setDetailsFromEntity then derives a thumbnail url from the photo, loads it with a fallback
 * image, binds the view button to the listener and announces the save to accessibility services.
 * Until one of these setters runs, the button has no click handler.
 */
package com.belvelix.androidlib.search.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.ListingImageInfo
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.rximageloader.RxImageLoader
import com.obdato.android.lib.R

/**
 * View shown when the user saves a listing
 */
class SavedListingView : CoordinatorLayout {
    private lateinit var imageView: ImageView
    private lateinit var textView: TextView
    private lateinit var descriptionTextView: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.saved_listing_bottom_sheet, this, true)
        imageView = view.findViewById(R.id.saved_listing_snackbar_image_view)
        textView = view.findViewById(R.id.saved_listing_snackbar_view_button_text_view)
        descriptionTextView = view.findViewById(R.id.saved_listing_snackbar_description_view)
        // Reads the description text as inflated from the layout, so the bold range depends on
        // that string.
        val text = descriptionTextView.text
        val spannable = SpannableString(text)
        val emphasizedTextStart = resources.getString(R.string.saved_listing_saved_homes)
        // Bold runs from the first match of the saved-homes string to the end; with text length 40
        // and a match at 25, characters 25 to 39 are bold.
        val boldStart = text.indexOf(emphasizedTextStart)
        spannable.setSpan(StyleSpan(Typeface.BOLD), boldStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        descriptionTextView.text = spannable
    }

    private fun loadThumbnail(url: String?, listener: OnViewSavedListingClickedListener) {
        RxImageLoader
            .load(url)
            .with(context)
            .onFailure {
                // Shows a placeholder drawable when the image load fails.
                imageView.setImageResource(R.drawable.ic_coming_soon_dark)
            }
            .into(imageView)

        // Each call replaces the earlier click listener, so only the latest listener fires.
        textView.setOnClickListener {
            listener.onViewSavedListingClicked()
        }

         // The announcement is sent each time details are set, not when the popup is shown.
         val accessManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
         if (accessManager.isEnabled) {
             val event = AccessibilityEvent.obtain()
             event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
             event.className = SavedListingView::class.java.name
             event.packageName = context.packageName
             event.text.add(resources.getString(R.string.saved_listing_added_to_saved_homes))

             accessManager.sendAccessibilityEvent(event)
         }
    }

    fun setDetails(listingDetail: ListingDetail, listener: OnViewSavedListingClickedListener) {
        // The two setters differ only in where the photo comes from.
        loadThumbnail(ListingImageInfo(listingDetail.photo).getThumbUrl(), listener)
    }

    fun setDetailsFromEntity(realtyEntity: RealtyEntity, listener: OnViewSavedListingClickedListener) {
        loadThumbnail(ListingImageInfo(realtyEntity.photo).getThumbUrl(), listener)
    }
}
