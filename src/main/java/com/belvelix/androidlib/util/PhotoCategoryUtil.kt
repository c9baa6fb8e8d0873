/*
 * Groups listing photos into display categories and maps category names to ad codes and tracking
 * keys. getCategory picks each photo's most probable tag and turns its label into an English
 * category through the private Label table. getCategorizedPhotos buckets photos by that category
 * and orders the buckets; the count and "All" variants build on its result. No state is kept
 * between calls.
 */
package com.belvelix.androidlib.util

import com.belvelix.realtor.fragment.PropertyCellDetail
import com.belvelix.realtor.fragment.PropertyCellDetail.Photo
import java.util.Locale

object PhotoCategoryUtil {

    @JvmStatic
    fun getAdTypeByCategoryName(category: String): String {
        // Lower-casing and replacing spaces turns display names into keys, so "Dining Room"
        // becomes "dining_room" and gives "DINING"; "Pool", "Floor Plan" and "Other" all give
        // "OTHER".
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
     * Spaces become underscores before lower-casing in the device locale, so "Living Room" gives
     * "living_room".
     */
    @JvmStatic
    fun getCategoryNameForTracking(category: String): String =
        category.replace(' ', '_').lowercase(Locale.getDefault())

    /**
     * The fold keeps a tag only if its probability is strictly greater, so ties keep the earlier
     * tag; a null probability throws. With tags kitchen 0.4 and garage 0.7, garage wins and maps
     * to "Exterior". Null tags, an unmapped label, or the zero-probability seed winning all give
     * "Other".
     */
    @JvmStatic
    fun getCategory(photo: Photo): String {
        // A tag has to beat zero probability to count; otherwise the category stays "Other"
        return photo.tags()
            ?.fold(PropertyCellDetail.Tag("", "Other", 0.0)) { mostProbableTag, tag ->
                if (tag.probability()!! > mostProbableTag.probability()!!) tag else mostProbableTag
            }
            ?.let { tag ->
                Label.map[tag.label()]?.englishName
            }.orEmpty().ifEmpty { "Other" }
    }

    @JvmStatic
    fun getCategoryCount(photos: List<Photo>): Int {
        // The count is of category buckets, without the "All" entry.
        return getCategorizedPhotos(photos).size
    }

    @JvmStatic
    fun getCategorizedPhotos(photos: List<Photo>): List<Pair<String, List<Photo>>> {
        val categorizedPhotos = hashMapOf<String, MutableList<Photo>>()

        fun addPhoto(photo: Photo) {
            val categoryName = getCategory(photo = photo)
            if (categorizedPhotos.contains(categoryName)) {
                categorizedPhotos[categoryName]?.add(photo)
            } else {
                categorizedPhotos[categoryName] = mutableListOf(photo)
            }
        }

        // The first photo is added after the rest, so it ends up last in its category's list.
        if (photos.size > 1) {
            photos.subList(1, photos.size).forEach(::addPhoto)
        }

        if (photos.isNotEmpty()) {
            addPhoto(photo = photos.first())
        }

        // False sorts before true, so ordinary categories come first by size descending, then
        // "Other", then "Floor Plan". For Bedroom 5, Kitchen 3, Other 7 and Floor Plan 1 the order
        // is Bedroom, Kitchen, Other, Floor Plan. Equal sizes keep the hash map's iteration order.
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
            // "All" goes in front and holds a copy of every input photo in input order.
            add(0, Pair("All", photos.toList()))
        }


    private sealed class Label {
        companion object {
            /**
             * Keys are lower-case tag labels; any label not listed has no entry and falls back to
             * "Other".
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
         * The when covers every subclass, so adding a Label object needs a branch here before the
         * code compiles.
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
