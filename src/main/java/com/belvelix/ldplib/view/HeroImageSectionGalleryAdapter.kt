/*
 * Supplies a RecyclerView with optional tour header cards followed by one thumbnail card per photo
 * category of a listing. The constructor decides once which headers exist and groups the photos
 * once. getItemCount, getItemViewType and onBindViewHolder then rely on headerCount to shift
 * adapter positions past the headers and into categorizedPhotos. Clicks are forwarded to the
 * screen's view children through a weak reference, so they do nothing once that object is gone.
 * Photo clicks also send an analytics event.
 */
package com.belvelix.ldplib.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvelix.androidlib.util.PhotoGalleryUtil
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.ldplib.LdpContract
import com.belvelix.ldplib.R
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.ListingImageInfo
import com.belvelix.realtor_core.javalib.model.domain.Photo
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition
import com.belvelix.realtor_core.network.moveanalytictracking.PageType
import com.belvelix.rximageloader.RxImageLoader
import java.lang.ref.WeakReference

class HeroImageSectionGalleryAdapter(
    private val listingDetail: ListingDetail,
    private val context: Context,
    private val viewChildrenRef: WeakReference<LdpContract.ViewChildren>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val has3dTour: Boolean
    private val hasVirtualTour: Boolean
    /**
     * Number of header items (0, 1 or 2) ahead of the photo categories; subtracting it from an
     * adapter position gives the category index.
     */
    private val headerCount: Int
    /**
     * Pairs of category name and that category's photos, in the order PhotoGalleryUtil returns
     * them.
     */
    private val categorizedPhotos: List<Pair<String, List<Photo>>>

    companion object {
        const val HEADER_3D_TOUR_VIEW = 0
        const val HEADER_VIRTUAL_TOUR_VIEW = 1
        const val PHOTO_VIEW = 2

    }

    init {
        // Tour headers are only ever shown for for-sale listings.
        has3dTour = listingDetail.isForSale && listingDetail.get3dTourUrl() != null
        // For a for-sale listing this reduces to "has a virtual tour URL"; the two branches differ
        // only in whether the card lands in slot 0 (no 3D tour) or slot 1 (after the 3D tour).
        hasVirtualTour = listingDetail.isForSale && (!has3dTour && listingDetail.virtualTourUrl != null ||
                listingDetail.get3dTourUrl() != null && listingDetail.virtualTourUrl != null)
        // For a for-sale listing with both URLs this is 2: position 0 is the 3D card, position 1
        // the virtual tour card, and position 2 shows categorizedPhotos[0].
        headerCount = (if (has3dTour) 1 else 0) + (if (hasVirtualTour) 1 else 0)
        categorizedPhotos = PhotoGalleryUtil.getCategorizedPhotos(
            listingDetail.photos
        )
    }

    override fun getItemCount(): Int {
        return headerCount + categorizedPhotos.size
    }

    @SuppressLint("WrongConstant")
    override fun getItemViewType(position: Int): Int {
        // Recomputes for each position the same conditions as init. Slot 0 goes to the 3D tour if
        // there is one, otherwise to the virtual tour, and slot 1 is the virtual tour only when
        // both tours exist. Every other position is a photo card, which keeps the types in step
        // with headerCount.
        var type = 0
        var showThreeDee = false
        var showVirtualTour = false

        if (listingDetail.isForSale) {
            //check if we need to show three dee
            if (position == 0 && listingDetail.get3dTourUrl() != null) {
                showThreeDee = true
            }
            //check if we need to show a virtual tour
            if ((position == 0 && !showThreeDee && listingDetail.virtualTourUrl != null)
                || (position == 1 && listingDetail.get3dTourUrl() != null && listingDetail.virtualTourUrl != null)) {
                showVirtualTour = true
            }

        }
        if (showThreeDee) {
            type = HEADER_3D_TOUR_VIEW
        } else if (showVirtualTour) {
            type = HEADER_VIRTUAL_TOUR_VIEW
        } else {
            type = PHOTO_VIEW
        }
        return type
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if(holder is PhotoViewHolder){
            // Position minus headerCount picks the category, and its first photo becomes the
            // thumbnail, so each category's list must hold at least one photo.
            val image = ListingImageInfo(categorizedPhotos[position-headerCount].second[0].href)
            // The label fills the string resource with the category name and that category's photo
            // count.
            val imageLabel = context.resources.getString(
                R.string.hero_image_section_photo_label,
                categorizedPhotos[position - headerCount].first,
                categorizedPhotos[position - headerCount].second.size
            )
            RxImageLoader.load(image.getThumbUrl())
                .with(context)
                .into(holder.imageView)
            holder.label.text = imageLabel
            // The listener captures this bind's position and is replaced on every rebind, so a
            // recycled holder opens the gallery at its current category.
            holder.imageView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    // Opens the full gallery at the category index; does nothing if the reference
                    // is null or already cleared.
                    viewChildrenRef?.get()?.showGalleryAt(position - headerCount)
                    AnalyticEventBuilder()
                        .setAction(com.belvelix.realtor_core.network.mapitracking.enums.Action.PHOTO_GALLERY_HERO_IMAGE)
                        .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail.propertyStatus))
                        .setPageType(PageType.LDP.pageType)
                        .setPosition(ClickPosition.PHOTO_GALLERY.position)
                        .setClickAction("${PhotoGalleryUtil.getCategoryNameForTracking(
                            categorizedPhotos[position - headerCount].first)}_hero")
                        .send()
                }

            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Maps the types from getItemViewType to layouts; any other type falls back to a photo
        // card.
        val holder :RecyclerView.ViewHolder = when(viewType){
            HEADER_3D_TOUR_VIEW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.hero_image_section_three_dee_tour_item, parent, false)
                ThreeDeeTourViewHolder(view)
            }
            HEADER_VIRTUAL_TOUR_VIEW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.hero_image_section_virtual_tour_item, parent, false)
                VirtualTourViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.hero_image_section_photo_item, parent, false)
                PhotoViewHolder(view)
            }
        }
        return holder
    }

    /**
     * Header holders bind no data; they only forward clicks, using a listener set once at
     * creation.
     */
    inner class ThreeDeeTourViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            viewChildrenRef?.get()?.on3DTourClick()
        }
    }
    inner class VirtualTourViewHolder(view: View): RecyclerView.ViewHolder(view), View.OnClickListener{
        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            viewChildrenRef?.get()?.onVirtualTourClick()
        }
    }
    inner class PhotoViewHolder(view: View): RecyclerView.ViewHolder(view){
        val imageView: ImageView = view.findViewById(R.id.hero_image_section_item_image)
        val label: TextView =  view.findViewById(R.id.hero_image_section_item_label)

    }
}
