/*
 * Holds string constants for photo ad types and categories, property history events, subdivision
 * feature groups, MLS identifiers and listing feature categories, nested under Values purely as
 * namespaces. Each value is a const in a companion object, so it can serve as a when branch or an
 * annotation argument. The classes carry no state or methods.
 */
package com.belvelix.realtor_core.javalib.model.constants

class Values {

    class Photos {

        /**
         * Short uppercase codes, fewer than the Categories keys; STREET_VIEW has no namesake among
         * the Categories keys.
         */
        class AdType {
            companion object {
                const val EXTERIOR = "EXT"
                const val BEDROOM = "BED"
                const val BATHROOM = "BATH"
                const val KITCHEN = "KITCH"
                const val DINING_ROOM = "DINING"
                const val LIVING_ROOM = "LIVING"
                const val OTHER = "OTHER"
                const val STREET_VIEW = "STREET"
            }
        }

        /**
         * Lowercase snake_case keys whose constant names match those in Labels.Photos.Categories,
         * except UNKNOWN here, which Labels lacks.
         */
        class Categories {
            companion object {
                const val EXTERIOR = "exterior"
                const val BEDROOM = "bedroom"
                const val BATHROOM = "bathroom"
                const val GARAGE = "garage"
                const val KITCHEN = "kitchen"
                const val DINING_ROOM = "dining_room"
                const val LIVING_ROOM = "living_room"
                const val FLOOR_PLAN = "floor_plan"
                const val FARM_LAND = "farm_land"
                const val HOUSE_VIEW = "house_view"
                const val ROAD_VIEW = "road_view"
                const val PORCH = "porch"
                const val PORCH_YARD = "porch_yard"
                const val LAUNDRY_ROOM = "laundry_room"
                const val YARD = "yard"
                const val POOL = "pool"
                const val WATER_FRONT = "water_front"
                const val UNKNOWN = "unknown"
            }
        }
    }

    class Property {
        class PropertyHistory {
            companion object {
                /**
                 * Capitalized words, so a case-sensitive string comparison against them fails on
                 * lowercase input.
                 */
                const val LISTED = "Listed"
                const val SOLD = "Sold"
            }
        }
    }

    class SubDivision {
        class Features {
            class Categories {
                companion object {
                    /**
                     * Constant names differ from their text: AMENITIES holds the fitness label and
                     * SERVICES the community services label.
                     */
                    const val AMENITIES = "Health And Fitness"
                    const val SERVICES = "Community Services"
                    const val UTILITIES = "Utilities"
                }
            }
        }
    }

    /**
     * Mixed casing: NEW_HOME is lowercase snake_case while BDX and BDXF are uppercase.
     */
    class MLS {
        companion object {
            const val NEW_HOME = "new_home"
            const val BDX = "BDX"
            const val BDXF = "BDXF"
        }
    }

    class Features {
        class Categories {
            companion object {
                const val BEDROOMS = "Bedrooms"
                const val BATHROOMS = "Bathrooms"
                const val KITCHEN_AND_DINING = "Kitchen and Dining"
                const val GARAGE_AND_PARKING = "Garage and Parking"
                const val HEATING_AND_COOLING = "Heating and Cooling"
                const val EXTERIOR_AND_LOT_FEATURES = "Exterior and Lot Features"
                const val COMMUNITY_FEATURES = "Community Features"
                const val BUILDING_AND_CONSTRUCTION = "Building and Construction"
                /**
                 * UNIT_FEATURES is the only category written in lowercase; the others use title
                 * case.
                 */
                const val UNIT_FEATURES = "unit features"
            }

            /**
             * Lowercase, space-separated feature names, nested under Categories but separate from
             * the category titles above.
             */
            class CategoryFeatures {
                companion object {
                    const val AIR_CONDITION = "air condition"
                    const val COOLING_FEATURES = "cooling features"
                    const val POOL = "pool"
                    const val HOUSE_STYLE = "house style"
                    const val HEATING_FEATURES = "heating features"
                    const val NUMBER_OF_GARAGE_SPACES = "number of garage spaces"
                    const val HEATING = "heating"
                    const val LEVELS_OR_STORIES = "levels or stories"
                    const val PARKING_FEATURES = "parking features"
                }
            }
        }
    }
}
