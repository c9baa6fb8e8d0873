/*
 * Holds human-readable photo category names as compile-time string constants, nested under
 * Labels.Photos.Categories; the enclosing classes act only as namespaces and hold no state.
 */
package com.belvelix.realtor_core.javalib.model.constants

class Labels {

    class Photos {
        class Categories {
            companion object {
                const val EXTERIOR = "Exterior"
                const val BEDROOM = "Bedroom"
                const val BATHROOM = "Bathroom"
                const val GARAGE = "Garage"
                const val KITCHEN = "Kitchen"
                const val LIVING_ROOM = "Living Room"
                const val FARM_LAND = "Farm Land"
                const val HOUSE_VIEW = "House View"
                const val ROAD_VIEW = "Road View"
                const val PORCH = "Porch"
                const val PORCH_YARD = "Porch Yard"
                const val LAUNDRY_ROOM = "Laundry Room"
                const val YARD = "Yard"
                const val POOL = "Pool"
                const val WATER_FRONT = "Water Front"
                const val DINING_ROOM = "Dining Room"
                const val FLOOR_PLAN = "Floor Plan"
                const val OTHER = "Other"
                /**
                 * OTHER and ALL have no namesake in Values.Photos.Categories, which has UNKNOWN
                 * instead, so no lookup by constant name pairs them.
                 */
                const val ALL = "All"
            }
        }
    }
}
