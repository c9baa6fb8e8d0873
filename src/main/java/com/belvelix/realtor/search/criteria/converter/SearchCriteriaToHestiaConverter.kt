/*
 * Converts a search form (rent, buy or another form type) or a SearchFilter with its
 * SearchFilterBuilder into a HomeSearchCriteria request, and splits id-based searches into
 * per-status property id lists. Both inputs are first flattened into the mutable SearchParameters
 * holder by one of the two toSearchParameters overloads. toHomeSearchCriteria(SearchParameters)
 * then turns each set field into a builder call and picks the location form by search method. All
 * conversion lives in the companion object and keeps no state between calls, but time-based fields
 * read the clock on each call, and drawn-polygon searches write the reduced polygon back into the
 * caller's location criteria.
 */
package com.belvelix.realtor.search.criteria.converter

import com.belvelix.map.util.PolygonThinner
import com.belvelix.realtor.search.SearchMethod
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor.search.criteria.BuySearchCriteria
import com.belvelix.realtor.search.criteria.FormSearchCriteria
import com.belvelix.realtor.search.criteria.IdSearchCriteria
import com.belvelix.realtor.search.criteria.LocationSearchCriteria
import com.belvelix.realtor.search.criteria.RentSearchCriteria
import com.belvelix.realtor.type.DateStringRange
import com.belvelix.realtor.type.FloatRange
import com.belvelix.realtor.type.HomeSearchCriteria
import com.belvelix.realtor.type.HomeStatus
import com.belvelix.realtor.type.IntRange
import com.belvelix.realtor.type.PropertySearchCriteria
import com.belvelix.realtor.type.SearchLocation
import com.belvelix.realtor_core.javalib.model.domain.GeoPolygon
import com.belvelix.realtor_core.javalib.model.domain.LatLong
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder
import com.belvelix.realtor_core.javalib.model.domain.building.County
import com.belvelix.realtor_core.javalib.model.domain.enums.CommunityFeature
import com.belvelix.realtor_core.javalib.model.domain.enums.DistressedType
import com.belvelix.realtor_core.javalib.model.domain.enums.HeatingCoolingTypeSale
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureSale
import com.belvelix.realtor_core.javalib.model.domain.enums.ParkingTypeSale
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureSale
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType
import com.belvelix.realtor_core.javalib.model.domain.enums.SeniorCommunityType
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion
import com.belvelix.realtor_core.utils.DateUtils
import com.belvelix.realtor_core.utils.Lists
import com.belvelix.realtor_core.utils.Strings
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * All conversions are reached through the companion object; instances carry no data.
 */
class SearchCriteriaToHestiaConverter() {
    /**
     * Flat, mutable intermediate form filled by both input paths and read by toHomeSearchCriteria.
     * A null field means the filter is not sent; toHomeSearchCriteria also skips empty strings and
     * lists, and skips range bounds that ParseValue.isPositive rejects.
     */
    class SearchParameters() {
        var id: String? = null
        var sort: String? = null
        /**
         * Selects which location fields toHomeSearchCriteria reads; when null, no location part is
         * built.
         */
        var searchMethod: SearchMethod? = null
        var propertyId: String? = null
        var city: String? = null
        var county: String? = null
        var stateCode: String? = null
        var neighborhood: String? = null
        var street: String? = null
        var postalCode: String? = null
        /**
         * Target type names as produced by getHestiaPropertyTypes on the form path, or the raw
         * subtype and type strings on the filter path.
         */
        var propertyTypes: List<String>? = null
        var limit: Int? = null
        /**
         * Zero-based row offset; the form path clamps it to at least 0.
         */
        var offset: Int? = null
        /**
         * A list containing SOLD switches the request to a sold-date window instead of the primary
         * flag.
         */
        var homeStatus: List<HomeStatus>? = null
        var bedMin: Int? = null
        var bedMax: Int? = null
        var bathMin: Double? = null
        var bathMax: Double? = null
        var priceMin: Double? = null
        var priceMax: Double? = null
        var lotMin: Double? = null
        var lotMax: Double? = null
        var sqftMin: Double? = null
        var sqftMax: Double? = null
        /**
         * Build years, not ages: each is the current calendar year minus an age bound, and the
         * maximum age gives yearMin.
         */
        var yearMin: Int? = null
        var yearMax: Int? = null
        var dogsAllowed: Boolean? = null
        var catsAllowed: Boolean? = null
        var noPetsAllowed: Boolean? = null
        var foreclosure: Boolean? = null
        /**
         * Sent only when both pending and contingent are false; any other combination leaves both
         * out of the request.
         */
        var pending: Boolean? = null
        var contingent: Boolean? = null
        var newConstruction: Boolean? = null
        var hasVirtualTour: Boolean? = null
        var hasTour: Boolean? = null
        var matterport: Boolean? = null
        /**
         * Each date pair is sent as a range only when both of its ends are non-null.
         */
        var priceReducedDateMin: String? = null
        var priceReducedDateMax: String? = null
        var openHouseDateMin: String? = null
        var openHouseDateMax: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var noHoaFee: Boolean? = null
        /**
         * Upper bounds only; each becomes an IntRange with just max set.
         */
        var hoaFee: Int? = null
        var hoaFeeOptional: Int? = null
        /**
         * Minimum listing date string, sent as the lower end of the list_date range when
         * non-empty.
         */
        var daysOnRealtor: String? = null
        /**
         * tags are required in results and excludeTags must be absent; senior_community can land
         * in either list.
         */
        var tags: List<String>? = null
        var excludeTags: List<String>? = null
        var radiusBuffer: Double? = null
        /**
         * Ring of [longitude, latitude] pairs, later wrapped by setPolygonBoundary as the single
         * ring of a polygon boundary.
         */
        var searchPolygon: ArrayList<ArrayList<Double>>? = null
        var schoolId: String? = null
        var schoolDistrictId: String? = null
        var schoolName: String? = null
        var schoolDistrictName: String? = null
        /**
         * Read only for the MLSID search method.
         */
        var sourceListingId: String? = null
    }

    /**
     * Property ids sorted by status by toPropertyIdLists; each list starts empty, so callers can
     * read all three without null checks.
     */
    class PropertyIdLists() {
        var buy: ArrayList<String> = arrayListOf<String>()
        var rent: ArrayList<String> = arrayListOf<String>()
        var notForSale: ArrayList<String> = arrayListOf<String>()
    }

    companion object {
        /**
         * Keys and type names of the boundary maps built by setPolygonBoundary and
         * getPropertySearchCriteriaForOffMarket.
         */
        const val COORDINAATES: String = "coordinates"
        const val ENVELOPE: String = "envelope"
        const val POLYGON: String = "polygon"
        const val TYPE: String = "type"
        /**
         * Tag value used both as an include tag and as an exclude tag.
         */
        private const val SENIOR_COMMUNITY: String = "senior_community"
        private const val CONDOP: String = "condop"
        private const val COOP: String = "coop"
        private const val CONDOS: String = "condos"
        private const val TOWNHOMES: String = "townhomes"
        private const val DUPLEX_TRIPLEX: String = "duplex_triplex"
        /**
         * Expansion used for a generic condo choice outside the New York experience, and for
         * mapi_condo_townhome.
         */
        private val CONDO_TOWNHOME_TYPES: List<String> = Arrays.asList(
            CONDOS, TOWNHOMES, DUPLEX_TRIPLEX,
        )
        /**
         * A townhome choice always expands to both of these type names.
         */
        private val TOWNHOME_TYPES: List<String> = Arrays.asList(TOWNHOMES, DUPLEX_TRIPLEX)
        /**
         * Flattens form criteria into SearchParameters. The criteria subclass decides which
         * filters apply. Rent sets pet flags and rental features. Buy sets lot, age, pending,
         * tour, foreclosure, date windows, HOA and sale features. Any other form leaves all of
         * these null. Location fields are then chosen by search method, and shared fields such as
         * beds, baths, price, paging and sort are copied last. Dates and the request id come from
         * the clock at call time, and drawn searches overwrite the polygon stored in
         * criteria.locationCriteria.
         */
        private fun toSearchParameters(
            criteria: FormSearchCriteria,
        ): SearchParameters {
            var hoaFeeOptional: Int? = null
            // Each val below is assigned in every branch of the rent, buy and other if/else chain;
            // the compiler requires a definite assignment, so a new filter here must be set in all
            // three branches.
            val dogsAllowed: Boolean?
            val catsAllowed: Boolean?
            val noPetsAllowed: Boolean?
            val propertyFeatures: MutableList<String>
            // variables for filters are buy-specific
            val contingent: Boolean?
            val pending: Boolean?
            val newConstruction: Boolean?
            val matterport: Boolean?
            val hasTour: Boolean?
            val foreclosure: Boolean?
            val openHouseDateMin: String?
            val openHouseDateMax: String?
            val priceReducedDateMin: String?
            val priceReducedDateMax: String?
            val lotMin: Double?
            val lotMax: Double?
            val yearMin: Int?
            val yearMax: Int?
            val hoaFee: Int?
            val excludeTags = mutableListOf<String>()

            // Starts empty; each branch adds the status for its listing kind, and a sold search
            // later replaces them all.
            val homeStatuses = ArrayList<HomeStatus>()
            if (criteria is RentSearchCriteria) {
                homeStatuses.add(HomeStatus.FOR_RENT)

                lotMin = null
                lotMax = null

                // Each pet flag is true only for a policy that is present; an absent policy gives
                // false here rather than null, and toHomeSearchCriteria sends a flag only when
                // ParseValue.isTrue accepts it.
                dogsAllowed = (criteria as RentSearchCriteria).petPolicies.contains(PetPolicy.allows_dogs)
                catsAllowed = criteria.petPolicies.contains(PetPolicy.allows_cats)
                noPetsAllowed = criteria.petPolicies.contains(PetPolicy.no_pets_allowed)

                pending = null
                contingent = null

                newConstruction = null
                openHouseDateMin = null
                openHouseDateMax = null

                foreclosure = null
                priceReducedDateMin = null
                priceReducedDateMax = null
                yearMin = null
                yearMax = null

                hoaFee = null
                hoaFeeOptional = null
                matterport = null
                hasTour = null
                // Rental features come precomputed from the criteria as tag values.
                propertyFeatures = criteria.rentalFeatureParamValuesForHestia.toMutableList()
            } else if (criteria is BuySearchCriteria) {
                homeStatuses.add(HomeStatus.FOR_SALE)
                // READY_TO_BUILD is added only when isNewHomePlanSearch is null; any non-null
                // value, true or false, leaves FOR_SALE alone.
                if ((criteria as BuySearchCriteria).isNewHomePlanSearch == null) {
                    homeStatuses.add(HomeStatus.READY_TO_BUILD)
                }

                dogsAllowed = null
                catsAllowed = null
                noPetsAllowed = null

                lotMin = if (
                    (criteria as BuySearchCriteria).lotSizeMin != null &&
                    (criteria as BuySearchCriteria).lotSizeMin != LotSize.Any
                ) {
                    (criteria as BuySearchCriteria).lotSizeMin.getLotSize().toInt().toDouble()
                } else {
                    null
                }

                lotMax = if (
                    (criteria as BuySearchCriteria).lotSizeMax != null &&
                    (criteria as BuySearchCriteria).lotSizeMax != LotSize.Any
                ) {
                    (criteria as BuySearchCriteria).lotSizeMax.getLotSize().toInt().toDouble()
                } else {
                    null
                }

                // the maximum home age gives the earliest build year
                yearMin = if (
                    (criteria as BuySearchCriteria).homeAgeMax != null &&
                    (criteria as BuySearchCriteria).homeAgeMax != HomeAge.any
                ) {
                    // Example: a maximum age whose getYear() is 20 gives an earliest build year of
                    // the current year minus 20.
                    Calendar.getInstance().get(Calendar.YEAR) - (criteria as BuySearchCriteria).homeAgeMax.getYear()
                } else {
                    null
                }

                // The minimum age gives the latest build year, e.g. a minimum age whose getYear()
                // is 5 yields the current year minus 5 as yearMax.
                yearMax = if (
                    (criteria as BuySearchCriteria).homeAgeMin != null &&
                    (criteria as BuySearchCriteria).homeAgeMin != HomeAge.any
                ) {
                    Calendar.getInstance().get(Calendar.YEAR) - (criteria as BuySearchCriteria).homeAgeMin.getYear()
                } else {
                    null
                }

                // Exclusion sets both flags to false together, which is the only combination
                // toHomeSearchCriteria forwards; otherwise neither is sent.
                if ((criteria as BuySearchCriteria).isPendingContingentListingsExcluded()) {
                    pending = false
                    contingent = false
                } else {
                    pending = null
                    contingent = null
                }

                // These flags are true or null, never false, so an unchecked option adds no
                // filter.
                newConstruction = if ((criteria as BuySearchCriteria).isNewConstruction()) true else null
                matterport = if ((criteria as BuySearchCriteria).isThreeDToursSearch()) true else null
                hasTour = if ((criteria as BuySearchCriteria).isTourSearch()) true else null

                // hide_foreclosure is checked first, so when both distressed types are selected
                // the request excludes foreclosures (false).
                foreclosure = if ((criteria as BuySearchCriteria).distressedTypes != null &&
                    (criteria as BuySearchCriteria).distressedTypes.contains(DistressedType.hide_foreclosure)
                ) {
                    false
                } else if ((criteria as BuySearchCriteria).distressedTypes != null &&
                    (criteria as BuySearchCriteria).distressedTypes.contains(DistressedType.foreclosure)
                ) {
                    true
                } else {
                    null
                }

                // Both ends come from OpenHouse's search window and are set or cleared together,
                // matching the both-non-null check on the output side.
                openHouseDateMin = if ((criteria as BuySearchCriteria).isOpenHouseSearch()) {
                    DateUtils.DateToString.getIso8601UtcTimezoneDateStr(OpenHouse.getSearchStartDate())
                } else {
                    null
                }

                openHouseDateMax = if ((criteria as BuySearchCriteria).isOpenHouseSearch()) {
                    DateUtils.DateToString.getIso8601UtcTimezoneDateStr(OpenHouse.getSearchEndDate())
                } else {
                    null
                }

                // The window runs from the same moment one calendar month back to the current
                // moment.
                if ((criteria as BuySearchCriteria).isPriceReducedSearch()) {
                    val now = Date()
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.MONTH, -1)
                    val oneMonthAgo = calendar.getTime()
                    priceReducedDateMin = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(oneMonthAgo)
                    priceReducedDateMax = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(now)
                } else {
                    priceReducedDateMin = null
                    priceReducedDateMax = null
                }
                // toInt() drops any fraction of the fee before it becomes the max of an IntRange.
                hoaFee = if ((criteria as BuySearchCriteria).hoaMaxFee != null) {
                    (criteria as BuySearchCriteria).hoaMaxFee.toInt()
                } else {
                    null
                }

                hoaFeeOptional = if ((criteria as BuySearchCriteria).hoaFeeOptional != null) {
                    (criteria as BuySearchCriteria).hoaFeeOptional.toInt()
                } else {
                    null
                }

                // Copied into a mutable list so that the senior_community tag can be appended
                // below.
                propertyFeatures = (criteria as BuySearchCriteria).allFeatureParamValuesForHestia.toMutableList()

                // SeniorCommunity
                if ((criteria as BuySearchCriteria).seniorCommunityTypes != null &&
                    (criteria as BuySearchCriteria).seniorCommunityTypes.contains(SeniorCommunityType.senior_community)
                ) {
                    propertyFeatures.add(SENIOR_COMMUNITY)
                }

                // HideSeniorCommunity
                if ((criteria as BuySearchCriteria).seniorCommunityTypes != null &&
                    (criteria as BuySearchCriteria).seniorCommunityTypes.contains(SeniorCommunityType.hide_senior_community)
                ) {
                    // Hiding works by adding the tag to excludeTags, not by removing it from the
                    // feature tags.
                    excludeTags.add(SENIOR_COMMUNITY)
                }
            } else {
                // Any other form type carries none of the rent or buy filters; only the shared
                // fields below apply.
                dogsAllowed = null
                catsAllowed = null
                noPetsAllowed = null

                contingent = null
                pending = null

                lotMin = null
                lotMax = null

                newConstruction = null
                matterport = null
                hasTour = null

                foreclosure = null
                priceReducedDateMin = null
                priceReducedDateMax = null
                openHouseDateMin = null
                openHouseDateMax = null

                yearMin = null
                yearMax = null

                hoaFee = null
                hoaFeeOptional = null
                propertyFeatures = mutableListOf()
            }
            // A sold search discards the rent or buy statuses and searches SOLD alone, which also
            // switches toHomeSearchCriteria to a sold-date window.
            if (criteria.isSoldSearch) {
                homeStatuses.clear()
                homeStatuses.add(HomeStatus.SOLD)
            }
            // Zero or negative square footage means no bound.
            val sqFtMin: Double? = if (criteria.listingSquareFeetMin > 0) {
                criteria.listingSquareFeetMin.toDouble()
            } else {
                null
            }
            val sqFtMax: Double? = if (criteria.listingSquareFeetMax > 0) {
                criteria.listingSquareFeetMax.toDouble()
            } else {
                null
            }
            val isNewYorkExperience = criteria.isNewYorkExperience
            val propertyTypes: List<PropertyType>? = criteria.propertyTypes
            val propertySubTypes: List<PropertySubType> = criteria.propertySubTypes
            // criteria.propertyTypes must be non-null here, because getHestiaPropertyTypes
            // dereferences it with !!.
            val propertyTypesParamValue: List<String> = getHestiaPropertyTypes(isNewYorkExperience, propertyTypes, propertySubTypes)
            // A radius of 0 or less sends no buffer.
            val radiusBuffer: Double? = if (criteria.radius > 0) {
                criteria.radius.toDouble()
            } else {
                null
            }
            // Page numbers start at 1: page 3 of size 20 gives offset 40, while page 0 gives -20,
            // which is clamped to 0 when stored.
            val offset: Int = (criteria.pageNumber - 1) * criteria.pageSize

            // Initial state; COUNTY and ADDRESS searches may replace it below, and the CITY branch
            // reads it before that can happen.
            var state: String? = criteria.locationCriteria?.state

            var searchPolygon: ArrayList<ArrayList<Double>>? = null
            // A non-empty viewport polygon must hold at least four corners, in the order top-left,
            // top-right, bottom-right, bottom-left; points after the fourth are not read.
            if (criteria.searchMethod == SearchMethod.VIEWPORT || criteria.searchMethod == SearchMethod.CURRENT_LOCATION) {
                if (!criteria.locationCriteria?.searchPolygon.isNullOrEmpty()) {
                    val topLeft: LatLong = criteria.locationCriteria.searchPolygon[0]
                    val topRight: LatLong = criteria.locationCriteria.searchPolygon[1]
                    val bottomRight: LatLong = criteria.locationCriteria.searchPolygon[2]
                    val bottomLeft: LatLong = criteria.locationCriteria.searchPolygon[3]
                    // closed ring: the first corner is repeated at the end
                    searchPolygon = arrayListOf(
                        arrayListOf(topLeft.getLongitude(), topLeft.getLatitude()),
                        arrayListOf(topRight.getLongitude(), topRight.getLatitude()),
                        arrayListOf(bottomRight.getLongitude(), bottomRight.getLatitude()),
                        arrayListOf(bottomLeft.getLongitude(), bottomLeft.getLatitude()),
                        arrayListOf(topLeft.getLongitude(), topLeft.getLatitude()),
                    )
                }
            }

            val sourceListingId: String? = if (criteria.searchMethod == SearchMethod.MLSID &&
                !criteria.locationCriteria?.mlsid.isNullOrEmpty()
            ) {
                criteria.locationCriteria.mlsid
            } else {
                null
            }

            // These methods expect locationCriteria and its searchPolygon to be set.
            if (criteria.searchMethod == SearchMethod.USER_DRAWN ||
                criteria.searchMethod == SearchMethod.SAVED_DRAWN ||
                criteria.searchMethod == SearchMethod.COMMUTE
            ) {
                // The list is attached to searchPolygon before it is filled, so the loop below
                // fills the same list that is returned.
                val drawnPolygon = ArrayList<ArrayList<Double>>()
                searchPolygon = drawnPolygon
                val polygon: List<LatLong> = criteria.locationCriteria.searchPolygon
                // self-intersecting or oversized polygons are replaced by their concave hull, then thinned to 100 points
                val reducedPolygon: List<LatLong> = PolygonThinner.reduceToMaxPoints(
                    100,
                    if (PolygonGraphQLBoundary.isPolygonSelfIntersecting(polygon) || polygon.size > 100) {
                        ConcaveHull.calculateConcaveHull(polygon, 100)
                    } else {
                        polygon
                    },
                )
                // Writes the reduced polygon back into the caller's criteria, so later reads of
                // that location see the reduced points rather than the drawn ones.
                criteria.locationCriteria.setSearchPolygon(reducedPolygon)
                // Each reduced point becomes a [longitude, latitude] pair, in the same order used
                // for viewport corners.
                for (latLong in reducedPolygon) {
                    drawnPolygon.add(arrayListOf(latLong.getLongitude(), latLong.getLatitude()))
                }
            }

            var city: String? = null
            var neighborhood: String? = null
            var street: String? = null
            var county: String? = null
            if (criteria.searchMethod == SearchMethod.CITY) {
                // the city may come as "neighborhood - city"
                val cityName: String = criteria.locationCriteria.city
                // Example: "Midtown - Springfield" has the separator at index 7, giving
                // neighborhood "Midtown" and city "Springfield"; index + 3 skips the three
                // separator characters.
                val separatorIndex = cityName.indexOf(" - ")
                if (separatorIndex == -1) {
                    // Without a separator, the neighborhood comes from its own field in the
                    // criteria.
                    city = if (Strings.isNonEmpty(cityName)) cityName else null
                    neighborhood = criteria.locationCriteria.neighborhood
                } else {
                    neighborhood = cityName.substring(0, separatorIndex)
                    city = if (Strings.isNonEmpty(cityName)) cityName.substring(separatorIndex + 3) else null
                }
                // A street is used only when neither a city nor the initial state is known.
                street = if (Strings.isEmpty(city) && Strings.isEmpty(state)) {
                    criteria.locationCriteria?.street
                } else {
                    null
                }
                val suggestion: LocationSuggestion? = criteria.selectedSuggestion
                // When the selected suggestion needs a county to be unique, its first county's
                // name is used; otherwise the county typed into the criteria is used.
                county = if (suggestion != null && suggestion.isCountyNeededForUniq() &&
                    suggestion.counties != null && suggestion.counties.size > 0
                ) {
                    (suggestion.counties[0] as County).name
                } else {
                    criteria.locationCriteria.county
                }
            }

            var postalCode: String? = null
            if (criteria.searchMethod == SearchMethod.ZIPCODE) {
                postalCode = criteria.locationCriteria.postalCode
                // A city attached to the zip search is kept, so the location string later reads
                // like "12345, Springfield, MO".
                if (criteria.locationCriteria?.city != null) {
                    city = criteria.locationCriteria.city
                }
            }

            if (criteria.searchMethod == SearchMethod.COUNTY) {
                county = criteria.locationCriteria.county
                // An empty state in the criteria keeps the state read at the start.
                if (!criteria.locationCriteria.state.isNullOrEmpty()) {
                    state = criteria.locationCriteria.state
                }
            }

            var propertyId: String? = null
            if (criteria.searchMethod == SearchMethod.ADDRESS) {
                // The selected suggestion's mprId becomes the property id, or null when no
                // suggestion is selected.
                propertyId = criteria.selectedSuggestion?.mprId
                val location: LocationSearchCriteria? = criteria.locationCriteria
                // with a property id, the address fields are only taken when all of them are present
                if (propertyId == null ||
                    (location?.street != null && location.city != null && location.state != null && location.postalCode != null)
                ) {
                    street = criteria.locationCriteria?.street
                    city = criteria.locationCriteria?.city
                    state = criteria.locationCriteria?.state
                    postalCode = criteria.locationCriteria?.postalCode
                }
            }

            var schoolId: String? = null
            if (criteria.searchMethod == SearchMethod.SCHOOL) {
                if (!criteria.locationCriteria?.schoolId.isNullOrEmpty() ||
                    !criteria.locationCriteria?.getSchoolName().isNullOrEmpty()
                ) {
                    // A blank id with a school name becomes a free-text "name, city, state"
                    // string. toHomeSearchCriteria later sends non-numeric school ids as a
                    // location with a 10.0 buffer instead of a school id filter.
                    schoolId = if (criteria.locationCriteria?.schoolId.isNullOrEmpty() &&
                        criteria.locationCriteria?.getSchoolName() != null
                    ) {
                        // without an id the school is searched as "name, city, state"
                        StringBuilder()
                            .append(criteria.locationCriteria?.getSchoolName()?.trim())
                            .append(", ")
                            .append(criteria.locationCriteria?.city?.trim())
                            .append(", ")
                            .append(criteria.locationCriteria?.state?.trim())
                            .toString()
                    } else {
                        // A non-empty id takes precedence over the name.
                        criteria.locationCriteria.schoolId
                    }
                }
            }

            val schoolDistrictId: String? = if (criteria.searchMethod == SearchMethod.SCHOOL_DISTRICT &&
                !criteria.locationCriteria?.schoolDistrictId.isNullOrEmpty()
            ) {
                criteria.locationCriteria.schoolDistrictId
            } else {
                null
            }

            val searchParams = SearchParameters()
            // The request id is the current epoch milliseconds as text, so two conversions in the
            // same millisecond get equal ids.
            val timeStamp: Long = System.currentTimeMillis()
            searchParams.id = timeStamp.toString()
            searchParams.sort = criteria.selectedSortStyle.getParamValue()
            searchParams.searchMethod = criteria.searchMethod
            searchParams.propertyId = propertyId
            searchParams.city = city
            searchParams.county = county
            searchParams.stateCode = state
            searchParams.neighborhood = neighborhood
            searchParams.street = street
            searchParams.postalCode = postalCode
            searchParams.propertyTypes = propertyTypesParamValue
            searchParams.limit = criteria.pageSize
            searchParams.offset = if (offset >= 0) offset else 0
            searchParams.homeStatus = homeStatuses
            searchParams.bedMin = criteria.minBeds
            searchParams.bedMax = criteria.maxBeds
            // Baths and price are always set here, even when zero; toHomeSearchCriteria drops
            // bounds that ParseValue.isPositive rejects.
            searchParams.bathMin = criteria.minBaths.toDouble()
            searchParams.bathMax = criteria.maxBaths.toDouble()
            searchParams.priceMin = criteria.minPrice.toDouble()
            searchParams.priceMax = criteria.maxPrice.toDouble()
            searchParams.lotMin = lotMin
            searchParams.lotMax = lotMax
            searchParams.sqftMin = sqFtMin
            searchParams.sqftMax = sqFtMax
            searchParams.yearMin = yearMin
            searchParams.yearMax = yearMax
            searchParams.dogsAllowed = dogsAllowed
            searchParams.catsAllowed = catsAllowed
            searchParams.noPetsAllowed = noPetsAllowed
            searchParams.foreclosure = foreclosure
            searchParams.pending = pending
            searchParams.contingent = contingent
            searchParams.newConstruction = newConstruction
            searchParams.hasTour = hasTour
            searchParams.matterport = matterport
            searchParams.priceReducedDateMin = priceReducedDateMin
            searchParams.priceReducedDateMax = priceReducedDateMax
            searchParams.openHouseDateMin = openHouseDateMin
            searchParams.openHouseDateMax = openHouseDateMax
            // noHoaFee and daysOnRealtor come straight from the criteria whatever the form type.
            searchParams.noHoaFee = criteria.noHoaFee
            searchParams.hoaFee = hoaFee
            searchParams.hoaFeeOptional = hoaFeeOptional
            searchParams.daysOnRealtor = criteria.listedDateMin
            searchParams.tags = propertyFeatures
            searchParams.excludeTags = excludeTags
            searchParams.radiusBuffer = radiusBuffer?.toDouble()
            searchParams.searchPolygon = searchPolygon
            searchParams.schoolId = schoolId
            searchParams.schoolDistrictId = schoolDistrictId
            searchParams.sourceListingId = sourceListingId
            return searchParams
        }

        /**
         * Builds a criteria for off-market, sold and other listings inside the builder's
         * rectangle. The envelope takes two corners, top-left then bottom-right, each as
         * [longitude, latitude], under the same type and coordinates keys used for polygons.
         */
        fun getPropertySearchCriteriaForOffMarket(searchFilterBuilder: SearchFilterBuilder): PropertySearchCriteria {
            return PropertySearchCriteria.builder().status(
                arrayListOf(
                    HomeStatus.OFF_MARKET,
                    HomeStatus.SOLD,
                    HomeStatus.OTHER,
                ),
            ).boundary(
                mapOf<String, Any>(
                    TYPE to ENVELOPE,
                    COORDINAATES to arrayListOf(
                        arrayListOf(
                            searchFilterBuilder.topLeft.getLongitude(),
                            searchFilterBuilder.topLeft.getLatitude(),
                        ),
                        arrayListOf(
                            searchFilterBuilder.bottomRight.getLongitude(),
                            searchFilterBuilder.bottomRight.getLatitude(),
                        ),
                    ),
                ),
            ).build()
        }

        /**
         * Only FormSearchCriteria is converted; any other AbstractSearchCriteria yields a
         * HomeSearchCriteria built with no fields set.
         */
        fun toHomeSearchCriteria(
            criteria: AbstractSearchCriteria,
        ): HomeSearchCriteria {
            var hestiaCriteria: HomeSearchCriteria = HomeSearchCriteria.builder().build()
            if (criteria is FormSearchCriteria) {
                hestiaCriteria = toHomeSearchCriteria(toSearchParameters(criteria as FormSearchCriteria))
            }
            return hestiaCriteria
        }

        /**
         * Sorts each item's property id into buy, rent or notForSale by status. The checks are
         * separate ifs, but the status values differ, so an item lands in at most one list. Items
         * with any other status are dropped, and repeated ids are kept.
         */
        fun toPropertyIdLists(
            criteria: IdSearchCriteria,
        ): PropertyIdLists {
            val idLists = PropertyIdLists()
            for (item in criteria.getItemList()) {
                if (item.getPropertyStatus() == PropertyStatus.for_sale) {
                    idLists.buy.add(item.getPropertyId())
                }
                if (item.getPropertyStatus() == PropertyStatus.for_rent) {
                    idLists.rent.add(item.getPropertyId())
                }
                if (item.getPropertyStatus() == PropertyStatus.not_for_sale ||
                    item.getPropertyStatus() == PropertyStatus.recently_sold ||
                    item.getPropertyStatus() == PropertyStatus.just_taken_off_market ||
                    item.getPropertyStatus() == PropertyStatus.off_market
                ) {
                    idLists.notForSale.add(item.getPropertyId())
                }
            }
            return idLists
        }

        /**
         * Flattens a SearchFilter, plus the choices held by its SearchFilterBuilder (senior
         * community, HOA, polygons and sale features), into SearchParameters. Unlike the form
         * path, it leaves searchMethod, sort, limit, offset and homeStatus null. If they stay
         * null, toHomeSearchCriteria builds no location part and sets the primary flag rather than
         * a sold window.
         */
        fun toSearchParameters(
            searchFilter: SearchFilter,
            searchFilterBuilder: SearchFilterBuilder,
        ): SearchParameters {
            val groundSearchFilter = searchFilter
            val parameters = SearchParameters()
            parameters.street = groundSearchFilter.street
            parameters.city = groundSearchFilter.city
            parameters.county = groundSearchFilter.county
            parameters.stateCode = groundSearchFilter.state
            parameters.postalCode = groundSearchFilter.postalCode
            // A non-null property id is stored in its string form.
            parameters.propertyId = if (groundSearchFilter
                    .propertyId != null
            ) {
                groundSearchFilter.propertyId.toString()
            } else {
                null
            }
            parameters.neighborhood = groundSearchFilter.neighbourhood
            parameters.schoolId = groundSearchFilter.schoolId
            parameters.schoolDistrictId = groundSearchFilter.schoolDistrictId
            parameters.bedMin = groundSearchFilter.bedsMin
            parameters.bedMax = groundSearchFilter.bedsMax
            // Baths are converted to Double only when present, so an absent bound stays null.
            parameters.bathMin = if (groundSearchFilter.bathsMin != null) {
                groundSearchFilter.bathsMin.toDouble()
            } else {
                null
            }
            parameters.bathMax = if (groundSearchFilter.bathsMax != null) {
                groundSearchFilter.bathsMax.toDouble()
            } else {
                null
            }
            // The list always gets two entries, the subtype string first and then the type string,
            // as the filter holds them.
            parameters.propertyTypes = ArrayList<String>()
            (parameters.propertyTypes as ArrayList<String>).add(groundSearchFilter.propertySubTypes)
            (parameters.propertyTypes as ArrayList<String>).add(groundSearchFilter.propertyTypes)
            // Pet, foreclosure and listing flags are copied as nullable values;
            // toHomeSearchCriteria decides which ones are sent.
            parameters.catsAllowed = groundSearchFilter.allowsCats
            parameters.dogsAllowed = groundSearchFilter.allowsDogs
            parameters.noPetsAllowed = groundSearchFilter.noPetsAllowed
            parameters.foreclosure = groundSearchFilter.isForeclosure
            parameters.tags = ArrayList<String>()
            val seniorCommunity: Boolean? = searchFilterBuilder.isSeniorCommunity()
            val hideSeniorCommunity: Boolean? = searchFilterBuilder.hideSeniorCommunity()
            // The tag is added only for an explicit true.
            if (seniorCommunity != null && seniorCommunity == true) {
                (parameters.tags as ArrayList<String>).add(SENIOR_COMMUNITY)
            }
            parameters.excludeTags = ArrayList<String>()
            // Exclusion needs hide to be explicitly true and senior to be explicitly false; a null
            // or true senior value adds no exclusion.
            if ((hideSeniorCommunity != null && seniorCommunity != null) && hideSeniorCommunity == true && seniorCommunity == false) {
                (parameters.excludeTags as ArrayList<String>).add(SENIOR_COMMUNITY)
            }
            parameters.newConstruction = groundSearchFilter.isNewConstruction
            parameters.matterport = groundSearchFilter.isMatterport
            parameters.hasTour = groundSearchFilter.hasTour
            parameters.hasVirtualTour = groundSearchFilter.hasVirtualTour
            parameters.pending = groundSearchFilter.isPending
            parameters.contingent = groundSearchFilter.isContingent
            parameters.startDate = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(groundSearchFilter.startDate)
            parameters.endDate = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(groundSearchFilter.endDate)
            // Size bounds are copied as given; toHomeSearchCriteria later drops non-positive ones
            // through its isPositive checks.
            parameters.lotMin = if (groundSearchFilter.minimumLotSize?.lotSize != null) {
                groundSearchFilter.minimumLotSize.lotSize.toDouble()
            } else {
                null
            }
            parameters.lotMax = if (groundSearchFilter.maximumLotSize?.lotSize != null) {
                groundSearchFilter.maximumLotSize.lotSize.toDouble()
            } else {
                null
            }
            parameters.sqftMin = if (groundSearchFilter.minimumHomeSize?.sqFt != null) {
                groundSearchFilter.minimumHomeSize.sqFt.toDouble()
            } else {
                null
            }
            parameters.sqftMax = if (groundSearchFilter.maximumHomeSize?.sqFt != null) {
                groundSearchFilter.maximumHomeSize.sqFt.toDouble()
            } else {
                null
            }
            // the maximum home age gives the earliest build year, the minimum one the latest
            parameters.yearMin = if (groundSearchFilter.maximumHomeAge != null && groundSearchFilter.maximumHomeAge != HomeAge.any) {
                // Example: a maximum age whose year is 30 gives yearMin equal to the current year
                // minus 30.
                Calendar.getInstance().get(Calendar.YEAR) - groundSearchFilter.maximumHomeAge.year
            } else {
                null
            }
            parameters.yearMax = if (groundSearchFilter.minimumHomeAge != null && groundSearchFilter.minimumHomeAge != HomeAge.any) {
                Calendar.getInstance().get(Calendar.YEAR) - groundSearchFilter.minimumHomeAge.year
            } else {
                null
            }
            // The open-house ends are formatted separately; the range is sent only if both
            // formatted values are non-null.
            parameters.openHouseDateMin = DateUtils.DateToString
                .getIso8601UtcTimezoneDateStr(groundSearchFilter.openHouseDateMin)
            parameters.openHouseDateMax = DateUtils.DateToString
                .getIso8601UtcTimezoneDateStr(groundSearchFilter.openHouseDateMax)
            parameters.radiusBuffer = if (groundSearchFilter.radius != null) {
                groundSearchFilter.radius.toDouble()
            } else {
                null
            }
            // The listing-age choice becomes a minimum listing date string, or null when there is
            // no such choice.
            parameters.daysOnRealtor = groundSearchFilter.daysSinceListingOnMarket?.getUtcTimezoneListingMinDateString()
            parameters.noHoaFee = searchFilterBuilder.getNoHoaFee()
            // HOA values come from the builder, not the filter, and are truncated to Int.
            parameters.hoaFee = if (searchFilterBuilder.getHoaMaxFee() != null) {
                searchFilterBuilder.getHoaMaxFee().toInt()
            } else {
                null
            }
            parameters.hoaFeeOptional = if (searchFilterBuilder.getHoaFeeOptional() != null) {
                searchFilterBuilder.getHoaFeeOptional().toInt()
            } else {
                null
            }
            // mlsId becomes sourceListingId.
            parameters.sourceListingId = groundSearchFilter.mlsId
            val polygons: List<GeoPolygon> = searchFilterBuilder.getPolygons()
            // Points of every polygon are appended one after another into a single list of
            // [longitude, latitude] pairs; with no polygons the list is empty, not null.
            var coordinateComputedPolygon = ArrayList<ArrayList<Double>>()
            for (geoPolygon in polygons) {
                val polygon = geoPolygon.points
                for (latLong in polygon) {
                    coordinateComputedPolygon.add(arrayListOf(latLong.getLongitude(), latLong.getLatitude()))
                }
            }
            parameters.searchPolygon = coordinateComputedPolygon
            // Feature lists come from the builder and are added to tags after any senior_community
            // tag.
            val parkingTypesSale = searchFilterBuilder.getParkingTypesSale()
            val heatingCoolingTypesSale = searchFilterBuilder.getHeatingCoolingTypesSale()
            val lotFeatures = searchFilterBuilder.getLotFeatures()
            val communityFeatures = searchFilterBuilder.getCommunityFeatures()
            val propertyFeaturesSale = searchFilterBuilder.getPropertyFeaturesSale()
            val newYorkAmenityFeaturesSale = searchFilterBuilder.getNewYorkAmenityFeatureSale()
            searchFilterBuilder.getPropertyFeaturesRent()
            // New York amenities are included only for the New York experience.
            val isNewYorkExperience = groundSearchFilter.isNewYorkExperience
            val propertyFeatures: List<String>?
            propertyFeatures = appendPropertyFeatures(
                parkingTypesSale,
                heatingCoolingTypesSale,
                lotFeatures,
                communityFeatures,
                propertyFeaturesSale,
                isNewYorkExperience,
                newYorkAmenityFeaturesSale,
            )
            if (propertyFeatures != null) {
                (parameters.tags as ArrayList<String>).addAll(propertyFeatures)
            }
            return parameters
        }

        /**
         * Builds the final HomeSearchCriteria from SearchParameters. Status and the choice between
         * sold and primary come first, then a location chosen by searchMethod, then ranges, flags,
         * date windows and tags. Each part is added only when its value is set: nulls, empty
         * strings and lists, and bounds that ParseValue.isPositive rejects add nothing.
         */
        fun toHomeSearchCriteria(
            params: SearchParameters,
        ): HomeSearchCriteria {
            val searchCriteriaType: HomeSearchCriteria.Builder = HomeSearchCriteria.builder()
            if (params.homeStatus != null && params.homeStatus!!.isNotEmpty()) {
                searchCriteriaType.status(params.homeStatus!!)
            }
            // Sold searches are limited by sold date to the recent window; all others request
            // primary listings instead, so the two are never both set.
            if (params.homeStatus != null && params.homeStatus!!.contains(HomeStatus.SOLD)) {
                // roughly half a year
                val halfYearInMillis: Long = 15778800000L
                val halfYearAgo = Date(System.currentTimeMillis() - halfYearInMillis)
                searchCriteriaType.sold_date(
                    DateStringRange.builder().min(DateUtils.DateToString.getIso8601UtcTimezoneDateStr(halfYearAgo)).build(),
                )
            } else {
                searchCriteriaType.primary(true)
            }
            if (params.searchMethod != null) {
                when (params.searchMethod) {
                    // Example: neighborhood "Midtown", city "Springfield", county "Greene" and
                    // state "MO" give "Midtown, Springfield, Greene County, MO".
                    SearchMethod.CITY -> {
                        val location = SearchLocation.builder()
                        val builder = StringBuilder()
                        if (!params.neighborhood.isNullOrEmpty()) {
                            builder.append(params.neighborhood).append(", ")
                        }
                        if (!params.city.isNullOrEmpty()) {
                            builder.append(params.city?.trim())
                        }
                        if (!params.county.isNullOrEmpty()) {
                            builder.append(", ").append(params.county?.trim())
                            if (!params.county!!.equals("county", ignoreCase = true)) {
                                builder.append(" County")
                            }
                        }
                        if (!params.stateCode.isNullOrEmpty()) {
                            builder.append(", ").append(params.stateCode?.trim())
                        }
                        location.location(builder.toString().trim())
                        // The radius becomes a buffer around the named location only when it is
                        // positive.
                        if (params.radiusBuffer != null && params.radiusBuffer!! > 0) {
                            location.buffer(params.radiusBuffer)
                        }
                        searchCriteriaType.search_location(location.build())
                    }
                    // Example: postal code "12345", city "Springfield" and state "MO" give "12345,
                    // Springfield, MO".
                    SearchMethod.ZIPCODE -> {
                        val location = SearchLocation.builder()
                        val builder = StringBuilder()
                        if (!params.postalCode.isNullOrEmpty()) {
                            params.postalCode?.let { builder.append(it) }
                        }
                        if (!params.city.isNullOrEmpty()) {
                            builder.append(", ").append(params.city?.trim())
                        }
                        if (!params.stateCode.isNullOrEmpty()) {
                            builder.append(", ").append(params.stateCode?.trim())
                        }
                        location.location(builder.toString())
                        if (params.radiusBuffer != null && params.radiusBuffer!! > 0) {
                            location.buffer(params.radiusBuffer)
                        }
                        searchCriteriaType.search_location(location.build())
                    }
                    // A positive radius turns the state into a named location with a buffer;
                    // otherwise the plain state_code filter is used. The two are never both set.
                    SearchMethod.STATE -> {
                        var useState = true
                        if (params.radiusBuffer != null && params.radiusBuffer!! > 0) {
                            val location = SearchLocation.builder()
                            location.location(params.stateCode!!)
                            location.buffer(params.radiusBuffer)
                            searchCriteriaType.search_location(location.build())
                            useState = false
                        }
                        if (useState) {
                            searchCriteriaType.state_code(params.stateCode)
                        }
                    }
                    // All polygon-based methods share one boundary built from searchPolygon; a
                    // null polygon adds no boundary.
                    SearchMethod.SAVED_DRAWN,
                    SearchMethod.USER_DRAWN,
                    SearchMethod.COMMUTE,
                    SearchMethod.VIEWPORT,
                    SearchMethod.CURRENT_LOCATION,
                    -> {
                        setPolygonBoundary(searchCriteriaType, params.searchPolygon)
                    }
                    // Example: county "Greene" and state "MO" give "Greene, MO"; unlike the CITY
                    // case, no County suffix is added here.
                    SearchMethod.COUNTY -> {
                        val location = SearchLocation.builder()
                        val builder = StringBuilder()
                        if (!params.county.isNullOrEmpty()) {
                            params.county?.let { builder.append(it) }
                        }
                        if (!params.stateCode.isNullOrEmpty()) {
                            builder.append(", ").append(params.stateCode?.trim())
                        }
                        location.location(builder.toString())
                        if (params.radiusBuffer != null && params.radiusBuffer!! > 0) {
                            location.buffer(params.radiusBuffer)
                        }
                        searchCriteriaType.search_location(location.build())
                    }
                    // The property id and each non-empty address part are sent together as
                    // separate filters.
                    SearchMethod.ADDRESS -> {
                        if (params.propertyId != null && params.propertyId!!.isNotEmpty()) {
                            searchCriteriaType.property_id(listOf(params.propertyId))
                        }
                        if (params.street != null && params.street!!.isNotEmpty()) {
                            searchCriteriaType.address(params.street)
                        }
                        if (params.city != null && params.city!!.isNotEmpty()) {
                            searchCriteriaType.city(params.city)
                        }
                        if (params.stateCode != null && params.stateCode!!.isNotEmpty()) {
                            params.stateCode?.let { searchCriteriaType.state_code(it) }
                        }
                        if (params.postalCode != null && params.postalCode!!.isNotEmpty()) {
                            params.postalCode?.let { searchCriteriaType.postal_code(it) }
                        }
                    }
                    SearchMethod.MLSID -> {
                        if (params.sourceListingId != null) {
                            searchCriteriaType.source_listing_id(params.sourceListingId)
                        }
                    }
                    // Numeric ids go to the school_id filter. Other text, such as the "name, city,
                    // state" form built from a search form, is searched as a location with a
                    // buffer of 10.0.
                    SearchMethod.SCHOOL -> {
                        if (params.schoolId != null && params.schoolId!!.isNotEmpty()) {
                            if (params.schoolId?.toIntOrNull() != null) {
                                searchCriteriaType.school_id(listOf(params.schoolId))
                            } else {
                                val location = SearchLocation.builder()
                                location.location(params.schoolId)
                                location.buffer(10.0)
                                searchCriteriaType.search_location(location.build())
                            }
                        }
                    }
                    SearchMethod.SCHOOL_DISTRICT -> {
                        if (params.schoolDistrictId != null && params.schoolDistrictId!!.isNotEmpty()) {
                            searchCriteriaType.school_district_id(listOf(params.schoolDistrictId))
                        }
                    }
                    else -> { }
                }
            }
            if (params.propertyTypes != null && params.propertyTypes!!.isNotEmpty()) {
                searchCriteriaType.type(params.propertyTypes)
            }
            // Each range is built only when at least one bound passes ParseValue.isPositive, and
            // only such bounds are set, so a min of 0 with a max of 3 sends just max 3.
            if (ParseValue.isPositive(params.bedMin) || ParseValue.isPositive(params.bedMax)) {
                val bedsRange = IntRange.builder()
                if (ParseValue.isPositive(params.bedMin)) {
                    bedsRange.min(ParseValue.positiveOrNull(params.bedMin))
                }
                if (ParseValue.isPositive(params.bedMax)) {
                    bedsRange.max(ParseValue.positiveOrNull(params.bedMax))
                }
                searchCriteriaType.beds(bedsRange.build()).build()
            }
            if (ParseValue.isPositive(params.bathMin) || ParseValue.isPositive(params.bathMax)) {
                val bathsRange = FloatRange.builder()
                if (ParseValue.isPositive(params.bathMin)) {
                    bathsRange.min(ParseValue.positiveOrNull(params.bathMin))
                }
                if (ParseValue.isPositive(params.bathMax)) {
                    bathsRange.max(ParseValue.positiveOrNull(params.bathMax))
                }
                searchCriteriaType.baths(bathsRange.build()).build()
            }
            if (ParseValue.isPositive(params.priceMin) || ParseValue.isPositive(params.priceMax)) {
                val priceRange = FloatRange.builder()
                if (ParseValue.isPositive(params.priceMin)) {
                    priceRange.min(ParseValue.positiveOrNull(params.priceMin))
                }
                if (ParseValue.isPositive(params.priceMax)) {
                    priceRange.max(ParseValue.positiveOrNull(params.priceMax))
                }
                searchCriteriaType.list_price(priceRange.build()).build()
            }
            if (ParseValue.isPositive(params.lotMin) || ParseValue.isPositive(params.lotMax)) {
                val lotRange = FloatRange.builder()
                if (ParseValue.isPositive(params.lotMin)) {
                    lotRange.min(ParseValue.positiveOrNull(params.lotMin))
                }
                if (ParseValue.isPositive(params.lotMax)) {
                    lotRange.max(ParseValue.positiveOrNull(params.lotMax))
                }
                searchCriteriaType.lot_sqft(lotRange.build()).build()
            }
            if (ParseValue.isPositive(params.sqftMin) || ParseValue.isPositive(params.sqftMax)) {
                val lotRange = FloatRange.builder()
                if (ParseValue.isPositive(params.sqftMin)) {
                    lotRange.min(ParseValue.positiveOrNull(params.sqftMin))
                }
                if (ParseValue.isPositive(params.sqftMax)) {
                    lotRange.max(ParseValue.positiveOrNull(params.sqftMax))
                }
                searchCriteriaType.sqft(lotRange.build()).build()
            }
            // Build years follow the same rule, so a computed year of 0 or less is dropped.
            if (ParseValue.isPositive(params.yearMin) || ParseValue.isPositive(params.yearMax)) {
                val yearRange = IntRange.builder()
                if (ParseValue.isPositive(params.yearMin)) {
                    yearRange.min(ParseValue.positiveOrNull(params.yearMin))
                }
                if (ParseValue.isPositive(params.yearMax)) {
                    yearRange.max(ParseValue.positiveOrNull(params.yearMax))
                }
                searchCriteriaType.year_built(yearRange.build()).build()
            }
            // These boolean flags are sent only as true; false or null leaves them out.
            if (ParseValue.isTrue(params.dogsAllowed)) {
                searchCriteriaType.dogs(true)
            }
            if (ParseValue.isTrue(params.catsAllowed)) {
                searchCriteriaType.cats(true)
            }

            if (ParseValue.isTrue(params.noPetsAllowed)) {
                searchCriteriaType.no_pets_allowed(true)
            }
            // Foreclosure is the exception: it is sent whenever it is set, so false asks for
            // foreclosures to be excluded.
            if (params.foreclosure != null) {
                searchCriteriaType.foreclosure(params.foreclosure)
            }
            if (ParseValue.isTrue(params.newConstruction)) {
                searchCriteriaType.new_construction(true)
            }
            if (ParseValue.isFalse(params.pending) && ParseValue.isFalse(params.contingent)) {
                searchCriteriaType.pending(false)
                searchCriteriaType.contingent(false)
            }
            if (ParseValue.isTrue(params.matterport)) {
                searchCriteriaType.matterport(true)
            }
            if (ParseValue.isTrue(params.hasVirtualTour)) {
                searchCriteriaType.has_virtual_tour(true)
            }
            if (ParseValue.isTrue(params.hasTour)) {
                searchCriteriaType.has_tour(true)
            }
            if (params.openHouseDateMin != null && params.openHouseDateMax != null) {
                searchCriteriaType.open_house(
                    DateStringRange.builder().min(params.openHouseDateMin).max(params.openHouseDateMax).build(),
                )
            }
            if (params.priceReducedDateMin != null && params.priceReducedDateMax != null) {
                searchCriteriaType.price_reduced_date(
                    DateStringRange.builder().min(params.priceReducedDateMin).max(params.priceReducedDateMax).build(),
                )
            }
            if (ParseValue.isTrue(params.noHoaFee)) {
                searchCriteriaType.no_hoa_fee(true)
            }
            // HOA limits are sent as ranges with only an upper bound.
            if (params.hoaFee != null) {
                searchCriteriaType.hoa_fee(IntRange.builder().max(params.hoaFee).build())
            }
            if (params.hoaFeeOptional != null) {
                searchCriteriaType.hoa_fee_optional(IntRange.builder().max(params.hoaFeeOptional).build())
            }
            // The minimum listing date becomes the open-ended lower bound of list_date.
            if (params.daysOnRealtor != null && params.daysOnRealtor!!.isNotEmpty()) {
                searchCriteriaType.list_date(
                    DateStringRange.builder().min(params.daysOnRealtor).build(),
                )
            }
            if (params.tags != null && params.tags!!.isNotEmpty()) {
                searchCriteriaType.tags(params.tags)
            }
            if (params.excludeTags != null && params.excludeTags!!.isNotEmpty()) {
                searchCriteriaType.exclude_tags(params.excludeTags)
            }
            return searchCriteriaType.build()
        }

        /**
         * Maps form property types and subtypes to target type names, in order. Types expand:
         * townhome becomes townhomes and duplex_triplex, and condo becomes condos alone in the New
         * York experience, else condos, townhomes and duplex_triplex. Subtypes add a name only
         * when their key name is not already present. Example: types [condo, single_family]
         * outside New York plus subtype townhouse give [condos, townhomes, duplex_triplex,
         * single_family]. Repeats produced by the types loop are not removed.
         */
        private fun getHestiaPropertyTypes(
            isNewYorkExperience: Boolean,
            propertyTypes: List<PropertyType>?,
            propertySubTypes: List<PropertySubType>,
        ): List<String> {
            val hestiaPropertyTypes = ArrayList<String>()
            // propertyTypes must not be null; the !! throws otherwise.
            for (propertyType in propertyTypes!!) {
                when (propertyType) {
                    PropertyType.townhome,
                    PropertyType.townhomes,
                    -> hestiaPropertyTypes.addAll(TOWNHOME_TYPES)
                    PropertyType.condo -> {
                        if (isNewYorkExperience) {
                            hestiaPropertyTypes.add(CONDOS)
                        } else {
                            hestiaPropertyTypes.addAll(CONDO_TOWNHOME_TYPES)
                        }
                    }
                    PropertyType.condop,
                    PropertyType.cond_op,
                    -> hestiaPropertyTypes.add(CONDOP)
                    PropertyType.coop,
                    PropertyType.co_op,
                    -> hestiaPropertyTypes.add(COOP)
                    // These types pass through under their enum name, e.g. single_family becomes
                    // "single_family".
                    PropertyType.apartment,
                    PropertyType.duplex_triplex,
                    PropertyType.single_family,
                    PropertyType.multi_family,
                    PropertyType.mobile,
                    PropertyType.farm,
                    PropertyType.land,
                    PropertyType.other,
                    -> {
                        hestiaPropertyTypes.add(propertyType.name)
                    }
                    PropertyType.mapi_condo_townhome -> hestiaPropertyTypes.addAll(CONDO_TOWNHOME_TYPES)
                    else -> { }
                }
            }
            for (propertySubType in propertySubTypes) {
                when (propertySubType) {
                    PropertySubType.co_op -> if (!hestiaPropertyTypes.contains(COOP)) {
                        hestiaPropertyTypes.add(COOP)
                    }
                    PropertySubType.cond_op -> if (!hestiaPropertyTypes.contains(CONDOP)) {
                        hestiaPropertyTypes.add(CONDOP)
                    }
                    PropertySubType.condo -> if (!hestiaPropertyTypes.contains(CONDOS)) {
                        hestiaPropertyTypes.add(CONDOS)
                    }
                    PropertySubType.townhouse,
                    -> if (!hestiaPropertyTypes.contains(TOWNHOMES)) {
                        hestiaPropertyTypes.addAll(TOWNHOME_TYPES)
                    }
                    else -> { }
                }
            }
            return hestiaPropertyTypes
        }

        /**
         * Wraps the ring as the only entry of a polygon's coordinate list, giving {type: polygon,
         * coordinates: [[[lon, lat], ...]]}. A null builder or polygon leaves the builder
         * unchanged, while an empty polygon is still sent.
         */
        private fun setPolygonBoundary(
            builder: HomeSearchCriteria.Builder?,
            searchPolygon: List<List<Double>>?,
        ) {
            if (builder != null && searchPolygon != null) {
                val boundary = HashMap<String, Any>()
                boundary[TYPE] = POLYGON
                val polygon: ArrayList<List<List<Double>>> = ArrayList()
                polygon.add(searchPolygon)
                boundary[COORDINAATES] = polygon
                builder.boundary(boundary)
            }
        }

        /**
         * Collects sale feature enums as their toString values in a fixed order: parking, heating
         * and cooling, lot, community, sale features, then New York amenities. Null lists are
         * skipped. Only the amenities are checked for duplicates, each against everything
         * collected before it.
         */
        private fun appendPropertyFeatures(
            parkingTypes: List<ParkingTypeSale>?,
            heatingCoolingTypes: List<HeatingCoolingTypeSale>?,
            lotFeatures: List<LotFeature>?,
            communityFeatures: List<CommunityFeature>?,
            propertyFeaturesSale: List<PropertyFeatureSale>?,
            isNewYorkExperience: Boolean,
            newYorkAmenityFeaturesSale: List<NewYorkAmenityFeatureSale>?,
        ): List<String>? {
            val propertyFeatures = Lists.newArrayList<String>()
            if (parkingTypes != null) {
                for (parkingType in parkingTypes) {
                    propertyFeatures.add(parkingType.toString())
                }
            }
            if (heatingCoolingTypes != null) {
                for (heatingCoolingType in heatingCoolingTypes) {
                    propertyFeatures.add(heatingCoolingType.toString())
                }
            }
            if (lotFeatures != null) {
                for (lotFeatureType in lotFeatures) {
                    propertyFeatures.add(lotFeatureType.toString())
                }
            }
            if (communityFeatures != null) {
                for (communityFeatureType in communityFeatures) {
                    propertyFeatures.add(communityFeatureType.toString())
                }
            }
            if (propertyFeaturesSale != null) {
                for (propertyFeatureSale in propertyFeaturesSale) {
                    propertyFeatures.add(propertyFeatureSale.toString())
                }
            }
            if (isNewYorkExperience && newYorkAmenityFeaturesSale != null) {
                for (amenity in newYorkAmenityFeaturesSale) {
                    val amenityStr = amenity.toString()
                    if (!propertyFeatures.contains(amenityStr)) {
                        propertyFeatures.add(amenityStr)
                    }
                }
            }
            return propertyFeatures
        }
    }
}
