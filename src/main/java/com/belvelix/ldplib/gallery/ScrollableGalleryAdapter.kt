/*
 * RecyclerView adapter for one category tab of the scrollable gallery. It resolves the category's
 * photos once at construction and shows each one in a PhotoHolder. When ads are enabled, it
 * appends one full-width AdHolder after the last photo. setMultiColumn is the one mutable input:
 * it switches photo URLs between large and medium and rebinds every item. A click turns the
 * adapter position into the full-screen gallery's page and category.
 */
package com.belvelix.ldplib.gallery

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belvelix.androidlib.util.PhotoGalleryUtil
import com.belvelix.googleads.IGoogleAds
import com.belvelix.ldplib.R
import com.belvelix.leadform.util.LeadManager
import com.belvelix.realtor.authenticator.AuthenticationSettings
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.ListingImageInfo
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams
import com.belvelix.realtor_core.javalib.search.SearchManager
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.rximageloader.RxImageLoader
import dagger.Lazy

/**
 * The photo grid of one category of the scrollable gallery (category 0 holds every photo). With
 * ads on, an ad follows the photos. Tapping a photo opens the full-screen gallery at that photo;
 * its result comes back to the hosting activity.
 */
class ScrollableGalleryAdapter(
    private val listingDetail: ListingDetail,
    private val categoryPosition: Int,
    private val context: Context,
    private val useLargeImage: Boolean,
    private val leadHistory: Lazy<ISmarterLeadUserHistory>,
    private val leadManager: Lazy<LeadManager>,
    private val searchManager: Lazy<SearchManager>,
    private val authenticationSettings: AuthenticationSettings,
    private val settings: ISettings,
    private val googleAds: IGoogleAds,
    private val adType: String?,
    private var isMultiColumn: Boolean,
    private val isAdEnabled: Boolean,
    private val lexParams: LexParams?,
    private val aeParams: AeParams?,
    private val searchFilterAdKeyValues: SearchFilterAdKeyValues?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getOrNull turns a category index beyond the categorized list into an empty list, so the
     * adapter then shows nothing, not even the ad.
     */
    private val photos = PhotoGalleryUtil.getCategorizedPhotosWithAll(listingDetail.getPhotos())
        .getOrNull(categoryPosition)?.second ?: emptyList()

    private class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.scrollable_gallery_photo)
    }

    private class AdHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    fun setMultiColumn(multiColumn: Boolean) {
        isMultiColumn = multiColumn
        notifyDataSetChanged()
    }

    /**
     * The ad counts only when there are photos. For example, 12 photos with ads on give 13 items
     * with the ad at position 12, while 0 photos give 0 items.
     */
    override fun getItemCount(): Int = photos.size + if (isAdEnabled && photos.isNotEmpty()) 1 else 0

    /**
     * Ids equal positions; they stay meaningful because the photo list does not change after
     * construction.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Every position at or past photos.size is the ad, and getItemCount allows at most one such
     * position.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < photos.size) VIEW_TYPE_PHOTO else VIEW_TYPE_AD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_AD) {
            val container = FrameLayout(parent.context)
            // isFullSpan makes the ad stretch across every column of the staggered grid instead of
            // sitting in one.
            container.layoutParams = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { isFullSpan = true }
            return AdHolder(container)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.scrollable_gallery_photo_item, parent, false)
        return PhotoHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoHolder -> bindPhoto(holder, position)
            is AdHolder -> bindAd(holder)
        }
    }

    private fun bindPhoto(holder: PhotoHolder, position: Int) {
        val imageInfo = ListingImageInfo(photos[position].href)
        // Multi-column mode or useLargeImage picks the large URL; otherwise the medium one is
        // loaded.
        val url = if (useLargeImage || isMultiColumn) imageInfo.getLargeUrl() else imageInfo.getMediumUrl()
        RxImageLoader.load(url).with(holder.image.context).into(holder.image)
        // The listener is set again on every bind, so a recycled holder opens the photo it now
        // shows.
        holder.itemView.setOnClickListener { openFullScreenGallery(position) }
    }

    private fun bindAd(holder: AdHolder) {
        // A recycled ad holder keeps the ad view it already has, so scrolling back does not build
        // and add a second ad.
        if (holder.container.childCount > 0) {
            return
        }
        val adView = googleAds.buildAdView(context, settings, listingDetail, false, false, adType, null, searchFilterAdKeyValues)
        holder.container.addView(adView)
    }

    private fun openFullScreenGallery(position: Int) {
        val intent = FullScreenGalleryActivity.createIntent(
            context, listingDetail.propertyIndex, listingDetail.isRental,
            listingDetail.isEmailLeadButtonVisible, listingDetail.isPhoneLeadButtonVisible,
            position + 1, categoryPosition, lexParams, aeParams, searchFilterAdKeyValues // the pager's first page is a placeholder
        )
        // Only an Activity can start for a result; from any other context the gallery still opens,
        // but no result comes back.
        if (context is Activity) {
            context.startActivityForResult(intent, ActivityRequestEnum.FULL_SCREEN_GALLERY_ACTIVITY.getCode())
        } else {
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Type 0 marks photo items and 1 the trailing ad; getItemViewType and onCreateViewHolder
         * must agree on these values.
         */
        private const val VIEW_TYPE_PHOTO = 0
        private const val VIEW_TYPE_AD = 1
    }
}
