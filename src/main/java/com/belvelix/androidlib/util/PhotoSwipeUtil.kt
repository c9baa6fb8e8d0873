package com.belvelix.androidlib.util

import com.belvelix.realtor_core.javalib.model.domain.Photo
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

class PhotoSwipeUtil {

    companion object {

        /**
         * @param buildHeroPhoto Determines if we should make sure to add the hero photo back to the beginning of the list.
         */
        fun createPhotoList(mListing: RealtyEntity, buildHeroPhoto: Boolean): ArrayList<String> {
            // Stays empty when photos are missing or an index runs out, because those exceptions
            // are caught below and the list built so far is returned.
            val photoList = arrayListOf<String>()
            try {
                val photos: List<Photo> = mListing.photos
                val photoCount = mListing.photo_count
                val heroPhoto = mListing.photo
                val localPhotos = PhotoGalleryUtil.getCategorizedPhotos(photos)
                // With categories, the order is hero, then the first photo of each category, then
                // fill from the raw list, and the hero is appended once more at the end.
                if (buildHeroPhoto &&
                    localPhotos != null &&
                    localPhotos.size > 1 &&
                    photoCount > 0) {

                    // Add hero photo to the front
                    if (localPhotos.size > 1 && heroPhoto != null && heroPhoto.isNotEmpty()) {
                        photoList.add(heroPhoto)
                    }

                    // Add the first photo of each category
                    for(i in localPhotos.indices){
                        if (!photoList.contains(localPhotos[i].second[0].href )) {
                            photoList.add(localPhotos[i].second[0].href )
                        }
                    }

                    // If categories are found in the photos and number is less than 5 then continue
                    // to add non-categorized photos for the missing categories.
                    if (localPhotos.isNotEmpty() && localPhotos.size < 5) {
                        // Example: 3 categories gives numberToAdd 2, so photos[0] and photos[1]
                        // are tried, and duplicates are skipped.
                        val numberToAdd: Int = 5 - localPhotos.size

                        // Add any remaining photos to fill the first 5
                        for(i in 0 until numberToAdd){
                            if (!photoList.contains(photos[i].href )) {
                                photoList.add(photos[i].href )
                            }
                        }
                    }
                }
                 else {
                    // Without categories, takes at most the first 5 photos in order, with no
                    // duplicate check.
                    val photoLimit = if (photos.size < 5) photos.size else 5
                    for(i in 0 until photoLimit){
                        photoList.add(photos[i].href)
                    }
                 }

                // Add hero photo to the end
                if (photoList.size > 1 && heroPhoto != null && heroPhoto.isNotEmpty()) {
                    photoList.add(heroPhoto)
                }
            }
             catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: NullPointerException){
                e.printStackTrace()
            }
            return photoList
        }
    }
}
