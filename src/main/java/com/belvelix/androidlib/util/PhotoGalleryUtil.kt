/*
 * Sorts domain photos into named categories for a gallery and translates category names into ad
 * codes and tracking keys. Each photo's category comes from its highest-probability PhotoTag,
 * looked up in the private Label table and reduced to an English name. getCategorizedPhotos groups
 * photos under those names and orders the groups; the "All" and count methods wrap that result.
 * Every method is stateless.
 */
package com.belvelix.androidlib.util

import com.belvelix.realtor_core.javalib.model.domain.Photo
import com.belvelix.realtor_core.javalib.model.domain.PhotoTag
import java.util.Locale

object PhotoGalleryUtil {

    @JvmStatic
    fun getAdTypeByCategoryName(category: String): String {
        // The name is normalised to lower case with underscores before matching, so "Living Room"
        // gives "LIVING"; unmatched names, including "Pool" and "Floor Plan", give "OTHER".
        return when (category.lowercase(Locale.US)
            .replace(' ', '_')) {
            "exterior" -> "EXT"
            "bathroom" -> "BATH"
            "kitchen" -> "KITCH"
            "bedroom" -> "BED"
            "dining_room" -> "DINING"
            "living_room" -> "LIVING"
            else -> "OTHER"
        }
    }

    /**
     * Because replacement runs before lower-casing in the default locale, "Dining Room" becomes
     * "dining_room".
     */
    @JvmStatic
    fun getCategoryNameForTracking(category: String): String =
        category.replace(' ', '_').lowercase(Locale.getDefault())

    /**
     * Only a strictly higher mProbability replaces the current best, so the first of equal tags is
     * kept. For bedroom 0.3 and pool 0.9 the result is "Pool". A null tag list, a label missing
     * from the map, or no tag above zero all end in "Other".
     */
    @JvmStatic
    fun getCategory(photo: Photo): String {
        // A tag has to beat zero probability to count; otherwise the category stays "Other"
        return photo.tags
            ?.fold(PhotoTag("Other", 0.0)) { mostProbableTag, tag ->
                if (tag.mProbability > mostProbableTag.mProbability) tag else mostProbableTag
            }
            ?.let { tag ->
                Label.map[tag.mLabel]?.englishName
            }.orEmpty().ifEmpty { "Other" }
    }

    @JvmStatic
    fun getCategorizedPhotos(photos: List<Photo>): List<Pair<String, List<Photo>>> {
        // Each key is an English category name and each value holds the photos in the order they
        // were added.
        val categorizedPhotos = hashMapOf<String, MutableList<Photo>>()

        fun addPhoto(photo: Photo) {
            val categoryName = getCategory(photo = photo)
            if (categorizedPhotos.contains(categoryName)) {
                categorizedPhotos[categoryName]?.add(photo)
            } else {
                categorizedPhotos[categoryName] = mutableListOf(photo)
            }
        }

        // The rest of the list is added first and the first photo afterwards, so it sits at the
        // end of its category list.
        if (photos.size > 1) {
            photos.subList(1, photos.size).forEach(::addPhoto)
        }

        if (photos.isNotEmpty()) {
            addPhoto(photo = photos.first())
        }

        // Groups are ordered with floor plans last and "Other" just before them; the rest go
        // largest first. Kitchen 4, Yard-based Exterior 6 and Other 2 sort as Exterior, Kitchen,
        // Other.
        return categorizedPhotos
            .map { Pair(it.key, it.value) }
            .sortedWith(
                compareBy<Pair<String, List<Photo>>> { it.first == "Floor Plan" }
                    .thenBy { it.first == "Other" }
                    .then { o1, o2 -> o2.second.size.compareTo(o1.second.size) })
    }

    @JvmStatic
    fun getCategorizedPhotosWithAll(photos: List<Photo>): List<Pair<String, List<Photo>>> =
        getCategorizedPhotos(photos).toMutableList().apply {
            // The prepended "All" group holds a copy of the whole input list, unsorted.
            add(0, Pair("All", photos.toList()))
        }

    @JvmStatic
    fun getCategoryCount(photos: List<Photo>): Int {
        // This counts category groups only; "All" is not included.
        return getCategorizedPhotos(photos).size
    }

    private sealed class Label {
        companion object {
            /**
             * Unlisted labels give no Label, and getCategory treats that as "Other".
             */
            val map = mapOf(
                "garage" to Garage,
                "house_view" to HouseView,
                "yard" to Yard,
                "farm_land" to FarmLand,
                "water_front" to WaterFront,
                "porch" to Porch,
                "porch_yard" to PorchYard,
                "road_view" to RoadView,
                "pool" to Pool,
                "bathroom" to Bathroom,
                "bedroom" to Bedroom,
                "living_room" to LivingRoom,
                "dining_room" to DiningRoom,
                "kitchen" to Kitchen,
                "laundry_room" to LaundryRoom,
                "floor_plan" to FloorPlan,
                "unknown" to Unknown
            )
        }

        /**
         * Several labels share a name: eight outdoor labels give "Exterior", and laundry_room and
         * unknown give "Other".
         */
        val englishName: String
            get() = when (this) {
                is Garage,
                is HouseView,
                is Yard,
                is FarmLand,
                is WaterFront,
                is Porch,
                is PorchYard,
                is RoadView,
                -> "Exterior"
                is Pool -> "Pool"
                is Bathroom -> "Bathroom"
                is Bedroom -> "Bedroom"
                is LivingRoom -> "Living Room"
                is DiningRoom -> "Dining Room"
                is Kitchen -> "Kitchen"
                is LaundryRoom,
                is Unknown
                -> "Other"
                is FloorPlan -> "Floor Plan"
            }

        object Garage : Label()
        object HouseView : Label()
        object Yard : Label()
        object FarmLand : Label()
        object WaterFront : Label()
        object Porch : Label()
        object PorchYard : Label()
        object RoadView : Label()
        object Pool : Label()
        object Bathroom : Label()
        object Bedroom : Label()
        object LivingRoom : Label()
        object DiningRoom : Label()
        object Kitchen : Label()
        object LaundryRoom : Label()
        object FloorPlan : Label()
        object Unknown : Label()
    }
}
