/*
 * Converts Apollo GraphQL results into the app's domain models: search responses, saved searches,
 * schools and districts, property notifications, notes, and favorite or contacted listings. It
 * also turns a stored saved-search map back into a flat SavedSearch.Query. Every listing that
 * carries a PropertyCellDetail fragment goes through PropertyCellDetail.toRealtyEntity, which
 * builds the display strings for address, beds, baths, lot size, price and pet policy. The search
 * converters wrap that call to number pages and ranks from the caller's offset. Boundary maps from
 * search results and district responses go through toLatLongGeometry. No state is shared between
 * calls; applySavedSearchCreate and applySavedByToCobuyerProperty change and return the object
 * they are given, while the rest build new objects.
 */
package com.belvelix.graphql

import android.util.Log
import com.apollographql.apollo.api.Response
import com.belvelix.realtor.fragment.PropertyCellDetail
import com.belvelix.realtor.mutations.CreateSavedSearchMutation
import com.belvelix.realtor.queries.GetContactedPropertiesQuery
import com.belvelix.realtor.queries.GetFavoritePropertiesQuery
import com.belvelix.realtor.queries.GetPropertiesByIdQuery
import com.belvelix.realtor.queries.GetPropertiesQuery
import com.belvelix.realtor.queries.GetPropertyNotesQuery
import com.belvelix.realtor.queries.GetPropertyNotificationsQuery
import com.belvelix.realtor.queries.GetSavedSearchesQuery
import com.belvelix.realtor.queries.GetSchoolDistrictQuery
import com.belvelix.realtor.queries.GetSchoolQuery
import com.belvelix.realtor.queries.GetSchoolsQuery
import com.belvelix.realtor.type.BrandingType
import com.belvelix.realtor.type.CollaboratorRoleType
import com.belvelix.realtor_core.javalib.model.SearchResponse
import com.belvelix.realtor_core.javalib.model.domain.Address
import com.belvelix.realtor_core.javalib.model.domain.FavoriteListing
import com.belvelix.realtor_core.javalib.model.domain.LatLong
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType
import com.belvelix.realtor_core.javalib.model.domain.enums.SourceTypeRent
import com.belvelix.realtor_core.javalib.model.domain.mls.Mls
import com.belvelix.realtor_core.javalib.model.domain.mls.MlsDisclaimer
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications
import com.belvelix.realtor_core.javalib.model.domain.property.CobuyerProperty
import com.belvelix.realtor_core.javalib.model.domain.property.NoteCreator
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyNote
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.domain.property.Video
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry
import com.belvelix.realtor_core.javalib.model.responses.Location
import com.belvelix.realtor_core.javalib.model.responses.School
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict
import com.belvelix.realtor_core.javalib.model.responses.SchoolSearchResponse
import com.belvelix.realtor_core.javalib.utils.ListingUtil
import com.belvelix.realtor_core.utils.DateUtils
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Normalizes a GeoJSON-style map with "type" and "coordinates" keys into the four-level nesting
 * that LatLongGeometry.fromBigDecimalList takes. A MultiPolygon passes through as it is, a Polygon
 * is wrapped once and a Point twice, so every case arrives at the same depth. The generic casts
 * are unchecked, so coordinates of the wrong shape fail only later, when elements are read, not
 * here.
 */
private fun toLatLongGeometry(boundaryHash: HashMap<String, Any?>): LatLongGeometry {
    var polygonType: String
    val boundaryPolygon: List<List<List<List<BigDecimal>>>>
    // A map with fewer than two keys cannot hold both "type" and "coordinates", so it is treated
    // as having no geometry and gets an empty coordinate list.
    if (boundaryHash.size < 2) {
        boundaryPolygon = ArrayList()
        polygonType = "none"
    } else {
        // "type" must be present and must be a String; a missing or non-string value throws here
        // because the cast is to a non-null String.
        polygonType = boundaryHash["type"] as String
        boundaryPolygon = when (polygonType) {
            LatLongGeometry.TYPE_MULTIPOLYGON -> boundaryHash["coordinates"] as List<List<List<List<BigDecimal>>>>
            // Example: a Polygon's [[[x,y],…]] becomes [[[[x,y],…]]], a multipolygon that holds
            // one polygon.
            LatLongGeometry.TYPE_POLYGON -> listOf(boundaryHash["coordinates"] as List<List<List<BigDecimal>>>)
            // A Point's coordinate list is wrapped twice to reach the same four-level depth as the
            // other types.
            LatLongGeometry.TYPE_POINT -> listOf(listOf(boundaryHash["coordinates"] as List<List<BigDecimal>>))
            else -> {
                polygonType = LatLongGeometry.TYPE_NONE
                emptyList()
            }
        }
    }
    return LatLongGeometry.fromBigDecimalList(polygonType, boundaryPolygon)
}

/**
 * Copies the server-assigned id, title and created and updated dates from the create-mutation
 * result onto the given SavedSearch, then returns that same instance. The copy happens only when
 * the create result, its user_query and its search_query are all non-null; otherwise the search is
 * returned unchanged. The query, sort and alert settings are left as the caller set them.
 */
fun applySavedSearchCreate(data: CreateSavedSearchMutation.Data, savedSearch: SavedSearch): SavedSearch {
    data.user_saved_search_create()?.let { searchCreate ->
        searchCreate.user_query()?.let { query ->
            query.search_query()?.let {
                savedSearch.id = searchCreate.id()
                savedSearch.search_title = searchCreate.search_title()
                savedSearch.created_date = searchCreate.created_date()
                savedSearch.updated_date = searchCreate.updated_date()
            }
        }
    }

    return savedSearch
}

/**
 * Converts GetPropertiesByIdQuery data to a SearchResponse.
 */
fun toSearchResponseById(query: GetPropertiesByIdQuery.Data, offset: Int): SearchResponse {
    val searchResponse = SearchResponse()

    // All three buckets (forSale, forRent, notForSale) must be present with count, total and
    // results; a missing value in any of them throws NullPointerException through !!.
    val forSaleCount = query.forSale()?.count()!!
    val forRentCount = query.forRent()?.count()!!
    val notForSaleCount = query.notForSale()?.count()!!
    val forSaleTotal = query.forSale()?.total()!!
    val forRentTotal = query.forRent()?.total()!!
    val notForSaleTotal = query.notForSale()?.total()!!

    // returned_rows adds up what this page returned and matching_rows adds up the server totals;
    // for example, counts 10, 5 and 0 give 15 returned rows.
    searchResponse.returned_rows = forSaleCount + forRentCount + notForSaleCount
    searchResponse.matching_rows = forSaleTotal + forRentTotal + notForSaleTotal

    val forSaleListings = query.forSale()?.results()!!
    val forRentListings = query.forRent()?.results()!!
    val notForSaleListings = query.notForSale()?.results()!!

    // Ranks are split into pages of 43 listings
    var realtyEntityRank = offset
    val listings = ArrayList<RealtyEntity>()

    // One counter runs through the for-sale, for-rent and not-for-sale loops in that order, so the
    // merged list is numbered without gaps. Example: with offset 40 and three for-sale results,
    // those results get ranks 41, 42 and 43 on page 1. The counter then reads 43, so the first
    // for-rent result gets page 43/43+1 = 2 and rank 43%43+1 = 1.
    for (item in forSaleListings) {
        // Null items and items without the PropertyCellDetail fragment are skipped without moving
        // the counter, so ranks stay one apart.
        item?.fragments()?.propertyCellDetail()?.let {
            it.toRealtyEntity().run {
                // page_no and rank are both one-based: counter value 0 gives page 1, rank 1, and
                // counter 42 gives page 1, rank 43.
                page_no = (realtyEntityRank / 43) + 1
                rank = (realtyEntityRank % 43) + 1
                listings.add(this)
                realtyEntityRank++
            }
        }
    }

    // Same numbering as the for-sale loop, continuing from where that loop stopped.
    for (item in forRentListings) {
        item?.fragments()?.propertyCellDetail()?.let {
            it.toRealtyEntity().run {
                page_no = (realtyEntityRank / 43) + 1
                rank = (realtyEntityRank % 43) + 1
                listings.add(this)
                realtyEntityRank++
            }
        }
    }

    // Not-for-sale listings come last and carry on the same running rank.
    for (item in notForSaleListings) {
        item?.fragments()?.propertyCellDetail()?.let {
            it.toRealtyEntity().run {
                page_no = (realtyEntityRank / 43) + 1
                rank = (realtyEntityRank % 43) + 1
                listings.add(this)
                realtyEntityRank++
            }
        }
    }
    // The list holds only entities that had the fragment, so its size can be smaller than
    // returned_rows.
    searchResponse.listings = listings

    return searchResponse
}

/**
 * Converts one page of a GetPropertiesQuery. isPropertySearch chooses the property_search or the
 * home_search bucket for counts, totals, boundary and results alike. The chosen bucket must be
 * non-null with count, total and results, or !! throws. The listings are numbered from offset in
 * the same way as toSearchResponseById.
 */
fun toSearchResponse(
    query: GetPropertiesQuery.Data,
    isPropertySearch: Boolean,
    offset: Int
): SearchResponse {
    val searchResponse = SearchResponse()
    searchResponse.returned_rows = if (isPropertySearch) { query.property_search()?.count()!! } else { query.home_search()?.count()!! }
    searchResponse.matching_rows = if (isPropertySearch) { query.property_search()?.total()!! } else { query.home_search()?.total()!! }

    // The boundary is applied before the listings and does not depend on them; if no boundary is
    // returned, SearchResponse keeps its default boundary.
    applyBoundary(isPropertySearch, query, searchResponse)

    if (isPropertySearch) {
        val propertyResults = query.property_search()?.results()!!
        // When the result list is empty, listings is never assigned and keeps the SearchResponse
        // default; only a debug line is logged.
        if (propertyResults.size > 0) {
            // Ranks are split into pages of 43 listings
            var realtyEntityRank = offset
            val listings: MutableList<RealtyEntity?> = ArrayList()

            // Null items and fragment-less items are skipped without moving the rank counter, so
            // numbering stays contiguous from offset.
            for (item in propertyResults) {
                item?.fragments()?.propertyCellDetail()?.let {
                    it.toRealtyEntity().run {
                        page_no = (realtyEntityRank / 43) + 1
                        rank = (realtyEntityRank % 43) + 1
                        listings.add(this)
                        realtyEntityRank++
                    }
                }
            }
            // The list is declared with nullable elements, but only non-null entities are ever
            // added, so the cast to a non-null element type holds for its contents.
            searchResponse.listings = listings as MutableList<RealtyEntity>?
        } else {
            Log.d("GraphQLManager", " No GraphQL Search results")
        }
    } else {
        // The home_search branch mirrors the property_search branch above, apart from the bucket
        // it reads.
        val homeResults = query.home_search()?.results()!!
        if (homeResults.size > 0) {
            // Ranks are split into pages of 43 listings
            var realtyEntityRank = offset
            val listings: MutableList<RealtyEntity?> = ArrayList()

            for (item in homeResults) {
                item?.fragments()?.propertyCellDetail()?.let {
                    it.toRealtyEntity().run {
                        page_no = (realtyEntityRank / 43) + 1
                        rank = (realtyEntityRank % 43) + 1
                        listings.add(this)
                        realtyEntityRank++
                    }
                }
            }
            searchResponse.listings = listings as MutableList<RealtyEntity>?
        } else {
            Log.d("GraphQLManager", " No GraphQL Search results")
        }
    }
    return searchResponse
}

/**
 * Maps the schools and districts of a GetSchoolsQuery into SchoolSearchResponse lists, in server
 * order. Both containers must be present or !! throws. Boundaries are never carried over from this
 * query, so boundary_trimmed is set to null on every item. The grade range uses the first and last
 * grades as returned, without the sorting that toSchool applies.
 */
fun toSchoolSearchResponse(query: GetSchoolsQuery.Data): SchoolSearchResponse {
    val searchResponse = SchoolSearchResponse()
    searchResponse.schools = ArrayList()
    // Throws NullPointerException if schools() or its inner list is null; an empty list just
    // leaves the schools list empty.
    query.schools()?.schools()!!.let { schoolList ->
        for (school in schoolList) {
            val realmSchool = School()
            realmSchool.distance_in_miles = school.distance_in_miles()?.toFloat()
            realmSchool.education_levels = school.education_levels()
            realmSchool.distance_in_miles = school.distance_in_miles()?.toFloat()
            realmSchool.ratings = HashMap()
            // Both rating keys are always written, so when a rating is absent its key maps to
            // whatever rating() returned. toSchool, by contrast, adds a key only when the rating
            // is present.
            realmSchool.ratings!!["great_schools_rating"] = school.rating()
            realmSchool.ratings!!["parent_rating"] = school.parent_rating()
            realmSchool.nces_code = school.nces_code()
            realmSchool.greatschools_id = school.greatschools_id()
            realmSchool.phone = school.phone()
            realmSchool.name = school.name()
            realmSchool.website = school.website()
            realmSchool.funding_type = school.funding_type()
            realmSchool.student_count = school.student_count()
            realmSchool.student_teacher_ratio = school.student_teacher_ratio()?.toInt()
            realmSchool.distance_in_miles = school.distance_in_miles()?.toFloat()
            realmSchool.id = school.id()
            realmSchool.lat = school.coordinate()?.lat()
            realmSchool.lon = school.coordinate()?.lon()
            // first() and last() throw NoSuchElementException on an empty grades collection; with
            // a single grade, low and high are the same value.
            realmSchool.grades = School.Grades().apply{
                range = School.Range().apply {
                    low = school.grades()?.first()
                    high = school.grades()?.last()
                }
            }
            realmSchool.nces_code = school.nces_code()
            realmSchool.district = School.DistrictSummary().apply {
                id = school.district()?.id()
                name = school.district()?.name()
            }
            realmSchool.location = Location().apply {
                city = school.location()?.city()
                county = school.location()?.county()
                state = school.location()?.state()
                street = school.location()?.street()
                postal_code = school.location()?.postal_code()
            }
            // District and school boundaries are loaded separately, through toSchoolDistrict for
            // districts, so the list items carry none.
            realmSchool.boundary_trimmed = null
            searchResponse.schools.add(realmSchool)
        }
    }

    searchResponse.districts = ArrayList()
    // As with schools, a missing districts container throws through !!.
    query.districts()?.districts()!!.let { districtList ->
        for (district in districtList) {
            val schoolDistrict = SchoolDistrict()
            schoolDistrict.id = district.id()
            schoolDistrict.greatschools_id = district.greatschools_id()
            schoolDistrict.nces_code = district.nces_code()
            schoolDistrict.name = district.name()
            schoolDistrict.school_count = district.school_count()
            schoolDistrict.rating = district.rating()
            // The district location is built from postal code, city, county and street; fields
            // absent from the response stay null.
            schoolDistrict.location  = Location().apply {
                postal_code = district.location()?.postal_code()
                city = district.location()?.city()
                county = district.location()?.county()
                street = district.location()?.street()
            }
            schoolDistrict.student_count = district.student_count()
            schoolDistrict.lat = district.coordinate()?.lat()
            schoolDistrict.lon = district.coordinate()?.lon()
            schoolDistrict.boundary_trimmed = null
            // Relies on SchoolDistrict() providing a ratings map; !! throws if it is null, and any
            // entries it already holds are kept, with great_schools_rating overwritten.
            schoolDistrict.ratings!!.apply {
                this["great_schools_rating"] = district.rating()
            }
            searchResponse.districts.add(schoolDistrict)
        }
    }

    return searchResponse
}

/**
 * Copies the boundary object from the chosen search bucket into a HashMap and converts it with
 * toLatLongGeometry. A missing or empty boundary returns early and leaves searchResponse.boundary
 * untouched.
 */
fun applyBoundary(isPropertySearch: Boolean, query: GetPropertiesQuery.Data, searchResponse: SearchResponse) {
    val boundaryHash = HashMap<String, Any?>()
    val data = if (isPropertySearch) { query.property_search()?.boundary() } else { query.home_search()?.boundary() }
    data?.let {
        // The runtime cast requires the boundary object to be a HashMap; any other Map
        // implementation throws ClassCastException.
        boundaryHash.putAll(it as HashMap<String, Any?>)
    }
    // Returning here avoids the fewer-than-two-keys path in toLatLongGeometry, so no "none"
    // geometry is attached when nothing came back.
    if (boundaryHash.isEmpty()) { return }
    searchResponse.boundary = toLatLongGeometry(boundaryHash)
}

/**
 * Rebuilds a SavedSearch.Query from a saved search's stored map. The map is typed String to
 * String, but because of erasure its values are read through casts to nested maps, lists,
 * BigDecimal and Boolean, and a value of the wrong runtime type throws ClassCastException. Keys
 * are processed in a fixed order, so explicit keys such as city, county or postal_code overwrite
 * the values guessed from the location text first. Absent keys leave the Query fields at their
 * defaults.
 */
fun toSavedSearchQuery(searchQuery: LinkedHashMap<String, String>): SavedSearch.Query {
    val query = SavedSearch.Query()
    if (searchQuery.containsKey("search_location")) {
        // search_location is itself a map whose "location" entry is free text and whose "buffer"
        // entry is a radius.
        val searchLocation = searchQuery["search_location"] as LinkedHashMap<String, Any>
        if (searchLocation.containsKey("location")) {
            val searchLocName = searchLocation["location"] as String
            if (searchLocName.isNotEmpty()) {
                // The text is split on commas without trimming, so every part after the first
                // keeps its leading space. For example, "Austin, TX" gives "Austin" and " TX".
                val searchLocArray = searchLocName.split(",").toTypedArray()
                // Pattern for an optional minus sign, digits and an optional decimal part;
                // matches() requires the whole part to fit, so "78701" qualifies and "787a" does
                // not.
                val num = "-?\\d+(\\.\\d+)?"

                when {
                    // A single part, for example "TX", is taken as a state code only.
                    searchLocArray.size == 1 -> {
                        query.state_code = searchLocArray[0]
                    }
                    // With two parts, the first becomes the county if it contains "county" or
                    // "County" and the city otherwise; the second part is always the state code.
                    searchLocArray.size == 2 -> {
                        if (searchLocArray[0].contains("county") || searchLocArray[0].contains("County")) {
                            query.county = searchLocArray[0]
                        } else {
                            query.city = searchLocArray[0]
                        }

                        query.state_code = searchLocArray[1]
                    }
                    // With three parts, these tests run in order: school, district, numeric postal
                    // code, then a county in the second part; anything else is a neighborhood. For
                    // example, "78701, Austin, TX" sets the postal code and "Downtown, Austin, TX"
                    // sets the neighborhood. Four or more parts set no location fields.
                    searchLocArray.size == 3 -> {
                        if (searchLocArray[0].contains("school") || searchLocArray[0].contains("School")) {
                            query.school_name = searchLocArray[0]
                            query.city = searchLocArray[1]
                            query.state_code = searchLocArray[2]
                        } else if (searchLocArray[0].contains("district") || searchLocArray[0].contains("District")) {
                            query.school_district_name = searchLocArray[0]
                            query.city = searchLocArray[1]
                            query.state_code = searchLocArray[2]
                        } else if (searchLocArray[0].matches(Regex(num))) {
                            query.postal_code = searchLocArray[0]
                            query.city = searchLocArray[1]
                            query.state_code = searchLocArray[2]
                        } else if (searchLocArray[1].contains("county") || searchLocArray[1].contains("County")) {
                            query.city = searchLocArray[0]
                            query.county = searchLocArray[1]
                            query.state_code = searchLocArray[2]
                        } else {
                            query.neighborhood = searchLocArray[0]
                            query.city = searchLocArray[1]
                            query.state_code = searchLocArray[2]
                        }
                    }
                }
            }
        }
        // buffer must be a BigDecimal; toPlainString avoids exponent notation, so 1E+1 becomes
        // "10".
        if (searchLocation.containsKey("buffer")) {
            query.radius = (searchLocation["buffer"] as BigDecimal).toPlainString()
        }
    }

    if (searchQuery.containsKey("type")) {
        // Aliases of the same type collapse to one PropertyType name, duplicates are dropped in
        // first-seen order, and the result is joined with commas. For example,
        // ["condos","townhome","condo_townhome"] becomes "condo,townhome".
        val searchQueryType = searchQuery["type"] as ArrayList<String>
        val propertyTypes: MutableList<String> = ArrayList()

        for (propType in searchQueryType) {
            var propertyType: String
            when (propType) {
                "condos" -> { propertyType = PropertyType.condo.name }
                "cond_op" -> { propertyType = PropertyType.cond_op.name }
                "townhomes", "townhome", "condo_townhome_rowhome_coop", "condo_townhome", "mapi_condo_townhome" -> { propertyType = PropertyType.townhome.name }
                else -> { propertyType = propType }
            }

            // This check is what removes duplicates, such as two townhome aliases in one list.
            if (!propertyTypes.contains(propertyType)) {
                propertyTypes.add(propertyType)
            }
        }

        query.prop_type = propertyTypes.joinToString(",")
    }

    // These top-level keys run after the location parsing above, so they overwrite any city,
    // county, neighborhood, state or postal code guessed from the location text.
    if (searchQuery.containsKey("address")) {
        query.address = searchQuery["address"] as String?
    }
    if (searchQuery.containsKey("city")) {
        query.city = searchQuery["city"] as String?
    }
    if (searchQuery.containsKey("county")) {
        query.county = searchQuery["county"] as String?
    }
    if (searchQuery.containsKey("neighborhood")) {
        query.neighborhood = searchQuery["neighborhood"] as String?
    }
    if (searchQuery.containsKey("state_code")) {
        // State codes are upper-cased, so "tx" becomes "TX"; a null value stays null.
        query.state_code = searchQuery["state_code"]?.uppercase()
    }
    if (searchQuery.containsKey("postal_code")) {
        query.postal_code = searchQuery["postal_code"] as String?
    }
    if (searchQuery.containsKey("school_id")) {
        // The list of school ids is copied into an array; the cast requires an ArrayList.
        query.school_id = (searchQuery["school_id"] as ArrayList<String>).toTypedArray()
    }
    if (searchQuery.containsKey("school_district_id")) {
        query.school_district_id = searchQuery["school_district_id"] as String?
    }
    if (searchQuery.containsKey("school_name")) {
        query.school_name = searchQuery["school_name"] as String?
    }
    if (searchQuery.containsKey("school_district_name")) {
        query.school_district_name = searchQuery["school_district_name"] as String?
    }
    // Range bounds are copied as text through string templates, so a number such as 3 becomes "3",
    // whatever type the map holds.
    if (searchQuery.containsKey("open_house")) {
        val openHouse = searchQuery["open_house"] as LinkedHashMap<String, Any?>
        if (openHouse.containsKey("min")) {
            query.open_house_date_min = "${openHouse["min"]}"
        }
        if (openHouse.containsKey("max")) {
            query.open_house_date_max = "${openHouse["max"]}"
        }
    }
    // Only the key's presence matters here; its date value is not read.
    if (searchQuery.containsKey("price_reduced_date")) {
        query.reduced = "true"
    }
    // The stored value is copied as text, so true becomes "true" and false becomes "false".
    if (searchQuery.containsKey("pending")) {
        query.is_pending = "${searchQuery["pending"]}"
    }
    if (searchQuery.containsKey("contingent")) {
        query.is_contingent = "${searchQuery["contingent"]}"
    }
    if (searchQuery.containsKey("new_construction")) {
        query.is_new_construction = "true"
    }
    // The value must be a Boolean: true requests foreclosures only, and false sets
    // hide_foreclosure instead.
    if (searchQuery.containsKey("foreclosure")) {
        val foreclosure = searchQuery["foreclosure"] as Boolean
        if (foreclosure) {
            query.is_foreclosure = "true"
        } else {
            query.hide_foreclosure = "true"
        }
    }
    if (searchQuery.containsKey("has_tour")) {
        query.has_tour = "true"
    }
    if (searchQuery.containsKey("matterport")) {
        query.is_matterports = "true"
    }

    // Tags are used only when a status list is also present. If the status includes for_rent but
    // not for_sale, the tags go to mapi_community_features, with three names mapped to community_
    // variants. Otherwise they go to features, and senior_community also sets its own flag. Each
    // tag is followed by a comma, so ["pool","gym"] for a rental becomes "community_pool,gym,".
    if (searchQuery.containsKey("tags")) {
        val tags = searchQuery["tags"] as List<String?>
        val tagSets = StringBuilder()

        if (searchQuery.containsKey("status")) {
            val status = searchQuery["status"] as List<String?>
            if (status.isNotEmpty() && status.contains("for_rent") &&
                !status.contains("for_sale")) {
                for (feature in tags) {
                    when (feature) {
                        "washer_dryer" -> {
                            tagSets.append("community_washer_dryer").append(",")
                        }
                        "parking_garage" -> {
                            tagSets.append("community_parking").append(",")
                        }
                        "pool" -> {
                            tagSets.append("community_pool").append(",")
                        }
                        else -> {
                            tagSets.append(feature).append(",")
                        }
                    }
                }

                query.mapi_community_features = tagSets.toString()
            } else {
                for (tag in tags) {
                    // senior_community sets the senior flag and is still kept in the features
                    // string.
                    if (tag == "senior_community") {
                        query.is_senior_community = "true"
                        tagSets.append(tag).append(",")
                    } else {
                        tagSets.append(tag).append(",")
                    }
                }

                query.features = tagSets.toString()
            }
        }
    }

    // Only senior_community among the excluded tags is acted on; other excluded tags are ignored.
    if (searchQuery.containsKey("exclude_tags")) {
        val tags = searchQuery["exclude_tags"] as List<String?>
        if (tags.contains("senior_community")) {
            query.hide_senior_community = "true"
        }
    }

    if (searchQuery.containsKey("list_price")) {
        val listPrice = searchQuery["list_price"] as LinkedHashMap<String, Any?>
        if (listPrice.containsKey("min")) {
            query.price_min = "${listPrice["min"]}"
        }
        if (listPrice.containsKey("max")) {
            query.price_max = "${listPrice["max"]}"
        }
    }
    // A for_sale search that does not also ask for ready_to_build excludes new-home plans
    // explicitly.
    if (searchQuery.containsKey("status")) {
        val status = searchQuery["status"] as List<String?>
        if (status.contains("for_sale") && !status.contains("ready_to_build")) {
            query.is_new_plan = "false"
        }
    }

    // Only the lower bound of list_date is used. It must be in yyyy-MM-dd form, and any other form
    // throws ParseException. The parsed date sets both a days-on-market option picked by bestGuess
    // and the raw minimum list date.
    if (searchQuery.containsKey("list_date")) {
        val dateRange = searchQuery["list_date"] as LinkedHashMap<String, Any?>
        if (dateRange.containsKey("min")) {
            val date = "${dateRange["min"]}"
            // SimpleDateFormat without an explicit zone parses in the device's default time zone,
            // so the resulting Date is local midnight.
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val listDate = df.parse(date)

            val listDateOptions = DaysSinceListingOnMarketFeature.bestGuess(listDate)

            query.days_on_market = listDateOptions.days.toString()
            query.listed_date_min = listDate
        }
    }

    // Bath and bed bounds are copied as text and are not checked for min being no larger than max.
    if (searchQuery.containsKey("baths")) {
        val baths = searchQuery["baths"] as LinkedHashMap<String, Any?>
        if (baths.containsKey("min")) {
            query.baths_min = "${baths["min"]}"
        }
        if (baths.containsKey("max")) {
            query.baths_max = "${baths["max"]}"
        }
    }

    if (searchQuery.containsKey("beds")) {
        val beds = searchQuery["beds"] as LinkedHashMap<String, Any?>
        if (beds.containsKey("min")) {
            query.beds_min = "${beds["min"]}"
        }
        if (beds.containsKey("max")) {
            query.beds_max = "${beds["max"]}"
        }
    }

    if (searchQuery.containsKey("sqft")) {
        val sqft = searchQuery["sqft"] as LinkedHashMap<String, Any?>
        if (sqft.containsKey("min")) {
            query.sqft_min = "${sqft["min"]}"
        }
        if (sqft.containsKey("max")) {
            query.sqft_max = "${sqft["max"]}"
        }
    }

    if (searchQuery.containsKey("lot_sqft")) {
        val lotSqft = searchQuery["lot_sqft"] as LinkedHashMap<String, Any?>
        if (lotSqft.containsKey("min")) {
            query.lot_sqft_min = "${lotSqft["min"]}"
        }
        if (lotSqft.containsKey("max")) {
            query.lot_sqft_max = "${lotSqft["max"]}"
        }
    }

    // Pet, HOA and similar toggles are set from the key's presence alone; their values are never
    // read.
    if (searchQuery.containsKey("dogs")) {
        query.allows_dogs = "true"
    }

    if (searchQuery.containsKey("cats")) {
        query.allows_cats = "true"
    }

    if (searchQuery.containsKey("no_pets_allowed")) {
        query.no_pets_allowed = "true"
    }

    if (searchQuery.containsKey("no_pet_policy")) {
        query.no_pet_policy = "true"
    }

    if (searchQuery.containsKey("no_hoa_fee")) {
        query.no_hoa_fee = "true"
    }

    // Only the upper HOA fee bound is carried over; a min entry is ignored.
    if (searchQuery.containsKey("hoa_fee")) {
        val hoa = searchQuery["hoa_fee"] as LinkedHashMap<String, Any?>
        if (hoa.containsKey("max")) {
            query.hoa_fee_max = "${hoa["max"]}"
        }
    }

    // The optional-HOA setting stores the max of its range as its single value.
    if (searchQuery.containsKey("hoa_fee_optional")) {
        val hoaOptional = searchQuery["hoa_fee_optional"] as LinkedHashMap<String, Any?>
        if (hoaOptional.containsKey("max")) {
            query.hoa_fee_optional = "${hoaOptional["max"]}"
        }
    }

    // Turns a GeoJSON boundary into a points string of "(lat,lng)" pairs inside an outer pair of
    // parentheses, swapping GeoJSON's longitude-first order. Only coordinates[0] is read: the
    // outer ring of a Polygon, or the first polygon of a MultiPolygon, whose rings are all
    // appended. Any other type leaves points unset. Example: a Polygon with
    // [[-97.7,30.2],[-97.6,30.3]] gives "((30.2,-97.7),(30.3,-97.6))".
    if (searchQuery.containsKey("boundary")) {
        val boundary = searchQuery["boundary"] as LinkedHashMap<String?, Any?>
        val boundaryCoords = boundary["coordinates"] as ArrayList<Any?>?
        val points = boundaryCoords!![0] as ArrayList<Any?>?
        val pointsSb = StringBuilder()
        pointsSb.append("(")
        val type = boundary["type"] as String
        val separator = ""
        if (type == "Polygon") {
            var sep = separator
            for (point in points!!) {
                val ll = point as ArrayList<Any?>
                // GeoJSON stores each position as [longitude, latitude]; any Number type is
                // accepted and widened to Double.
                val lng = (ll[0] as Number).toDouble()
                val lat = (ll[1] as Number).toDouble()
                pointsSb.append(sep)
                pointsSb.append("(")
                pointsSb.append(lat)
                pointsSb.append(",")
                pointsSb.append(lng)
                pointsSb.append(")")
                sep = ","
            }
            pointsSb.append(")")
            query.points = pointsSb.toString()
        } else if (type == "MultiPolygon") {
            for (pointList in points!!) {
                var sep = separator
                for (point in pointList as ArrayList<Any?>) {
                    val ll = point as ArrayList<Any?>
                    val lng = (ll[0] as Number).toDouble()
                    val lat = (ll[1] as Number).toDouble()
                    pointsSb.append(sep)
                    pointsSb.append("(")
                    pointsSb.append(lat)
                    pointsSb.append(",")
                    pointsSb.append(lng)
                    pointsSb.append(")")
                    sep = ","
                }
            }
            pointsSb.append(")")
            query.points = pointsSb.toString()
        }
    }

    return query
}

/**
 * Converts each saved search of the query into a SavedSearch, keeping server order. Entries that
 * are null, or that lack user_query or search_query, are skipped, so the result can be shorter
 * than the input. The search query map goes through toSavedSearchQuery; the first collaborator and
 * the age bounds are then written onto that Query.
 */
fun toSavedSearches(savedSearches: GetSavedSearchesQuery.Saved_searches): List<SavedSearch> {
    val results = ArrayList<SavedSearch>()
    for (s in savedSearches.saved_searches()) {

        val savedSearch = SavedSearch()
        val savedSearchUserQuery = s?.user_query()
        // The user query is read once into a local variable so the null check covers it; later
        // calls to s.user_query() read it again.
        if (s != null && savedSearchUserQuery != null) {
            savedSearchUserQuery.search_query()?.let { searchQuery ->
                savedSearch.query = toSavedSearchQuery(searchQuery as LinkedHashMap<String, String>)

                // Only the first saved_by entry supplies the role, names and email; an empty list
                // leaves them unset.
                if (s.saved_by() != null) {
                    if (s.saved_by()!!.size > 0) {
                        // The role here is the Kotlin enum constant's name, while the cobuyer code
                        // uses rawValue().
                        savedSearch.query.role = s.saved_by()!![0]?.role()?.name
                        savedSearch.query.first_name = s.saved_by()!![0]?.first_name()
                        savedSearch.query.last_name = s.saved_by()!![0]?.last_name()
                        savedSearch.query.email = s.saved_by()!![0]?.email()
                    }
                }
                val ageMax = s.user_query()?.search_params()?.age_max()
                if (ageMax != null) {
                    savedSearch.query.age_max = ageMax.toString()
                }
                val ageMin = s.user_query()?.search_params()?.age_min()
                if (ageMin != null) {
                    savedSearch.query.age_min = ageMin.toString()
                }

                savedSearch.id = s.id()
                savedSearch.search_title = s.search_title()
                // Sort comes from client_meta and stays null when that object is absent.
                savedSearch.sort = s.client_meta()?.sort()
                savedSearch.mapi_resource_type = s.resource_type()

                // Alert_frequency
                val alertFrequency = s.alert_frequency()?.name?.lowercase()
                // The alert frequency is the enum constant's name in lower case, or null if none
                // is set.
                savedSearch.alert_frequency = alertFrequency

                savedSearch.created_date = s.created_date()
                savedSearch.updated_date = s.updated_date()
                results.add(savedSearch)
            }
        }
    }

    return results
}

/**
 * Walks every collaborator who saved the property. The name and role end up as those of the last
 * collaborator in the list. isFavorite becomes true if any collaborator has the SELF role and
 * false otherwise. Example: [SELF, co-buyer B] gives B's name and role with isFavorite true.
 * Returns the same CobuyerProperty it was given.
 */
private fun applySavedByToCobuyerProperty(savedProperty: GetFavoritePropertiesQuery.Saved_property, property: CobuyerProperty): CobuyerProperty {
    savedProperty.saved_by()?.let {
        for (user in it) {
            property.firstName = user.first_name()
            property.lastName = user.last_name()
            property.role = user.role()?.rawValue()
            // A null isFavorite is turned into false, but a true value is never reset, so once a
            // SELF collaborator is seen the flag stays true.
            if (property.isFavorite != true) {
                property.isFavorite = false
            }

            if (user.role()?.rawValue() == CollaboratorRoleType.SELF.rawValue()) {
                property.isFavorite = true
            }
        }
    }

    return property
}

/**
 * Builds PropertyNotifications from a notifications query. A null response, or missing data, user
 * or alerts, gives an empty object with its defaults. count and total come from the server and
 * default to 0, so they can differ from the number of items kept. memberId is stamped on every
 * notification.
 */
fun toPropertyNotifications(response: Response<GetPropertyNotificationsQuery.Data>?, memberId: String): PropertyNotifications {
    val notifications = PropertyNotifications()
    val data = response?.data()
    data?.user()?.alerts()?.let { alerts ->
        notifications.count = alerts.count() ?: 0
        notifications.total = alerts.total() ?: 0
        val propertyNotifications = alerts.propertyNotification()
        val notificationItems = ArrayList<PropertyNotifications.PropertyNotification>()
        propertyNotifications?.let {
            propertyNotifications.forEach { item ->
                item?.let { notification ->
                    val propertyNotification = PropertyNotifications.PropertyNotification()
                    // Missing source, source id and change type become empty strings, and a
                    // missing created date becomes the current time, so these fields are never
                    // null.
                    val notificationDetails = PropertyNotifications.Notification().also {
                        it.id = notification.id()
                        it.member_id = memberId
                        it.source = notification.match_condition()?.rawValue() ?: ""
                        it.source_id = notification.source_id() ?: ""
                        it.change_type = notification.type()?.rawValue() ?: ""
                        it.created_at = notification.created_date() ?: Date()
                    }

                    notification.property()?.fragments()?.propertyCellDetail()?.let { property ->
                        val realtyEntity = property.toRealtyEntity()
                        // A notification is kept only when its property has the PropertyCellDetail
                        // fragment; otherwise it is dropped without changing count or total.
                        propertyNotification.also {
                            it.notification = notificationDetails
                            it.property = realtyEntity
                            notificationItems.add(it)
                        }
                    }
                }
            }
        }
        // Assigned even when no items survive, so propertyNotifications is an empty list rather
        // than left unset.
        notifications.propertyNotifications = notificationItems
    }

    return notifications
}

// school/district fragments
fun toSchool(response: GetSchoolQuery.School): School {
    // Maps a single school from GetSchoolQuery. Unlike the list conversion, district, location and
    // grades objects are created only when the response has them. Grades are sorted before the
    // range is taken, and a rating key is added only when that rating is present.
    val realmSchool = School()
    realmSchool.id = response.id()
    realmSchool.nces_code = response.nces_code()
    realmSchool.name = response.name()
    realmSchool.greatschools_id = response.greatschools_id()
    realmSchool.phone = response.phone()
    realmSchool.website = response.website()
    realmSchool.funding_type = response.funding_type()
    realmSchool.student_count = response.student_count()
    realmSchool.student_teacher_ratio = response.student_teacher_ratio()?.toInt()
    realmSchool.distance_in_miles = response.distance_in_miles()?.toFloat()
    realmSchool.lat = response.coordinate()?.lat()
    realmSchool.lon = response.coordinate()?.lon()
    // Education levels are copied into a new ArrayList rather than assigned from the response.
    response.education_levels()?.let {
        realmSchool.education_levels = ArrayList<String>()
        for (educationLevel in it) {
            realmSchool.education_levels.add(educationLevel)
        }
    }
    // The district and location fields are read again from the response inside each block instead
    // of from the let parameter; each read returns the same value.
    response.district()?.let {
        realmSchool.district = School.DistrictSummary()
        realmSchool.district.id = response.district()?.id()
        realmSchool.district.name = response.district()?.name()
    }
    response.location()?.let {
        realmSchool.location = Location()
        realmSchool.location.postal_code = response.location()?.postal_code()
        realmSchool.location.state = response.location()?.state()
        realmSchool.location.county = response.location()?.county()
        realmSchool.location.city = response.location()?.city()
        realmSchool.location.street = response.location()?.street()
    }

    response.grades()?.let {
        realmSchool.grades = School.Grades()
        val array = ArrayList<String>()

        for (grade in it) {
            array.add(grade)
        }

        // Grades are sorted as strings in natural order, so ["5","3","4"] becomes ["3","4","5"],
        // giving low "3" and high "5".
        array.sort()

        val range = School.Range()
        // first() throws NoSuchElementException if the response has an empty grades list.
        range.low = array.first()
        // With a single grade only low is set, and high keeps the Range default.
        if (array.size > 1) {
            range.high = array.last()
        }

        realmSchool.grades.range = range
    }

    // A fresh ratings map replaces any default, so only the keys added below are present.
    realmSchool.ratings = HashMap()

    response.parent_rating()?.let {
        realmSchool.ratings?.put("parent_rating", it)
    }

    response.rating()?.let {
        realmSchool.ratings?.put("great_schools_rating", it)
    }

    return realmSchool
}

/**
 * Maps a single school district. The location, grades and rating rules match toSchool. The trimmed
 * boundary, when present, is converted through toLatLongGeometry into the district's geometry.
 */
fun toSchoolDistrict(response: GetSchoolDistrictQuery.School_district): SchoolDistrict {
    val realmDistrict = SchoolDistrict()
    realmDistrict.id = response.id()
    realmDistrict.nces_code = response.nces_code()
    realmDistrict.name = response.name()
    realmDistrict.greatschools_id = response.greatschools_id()
    realmDistrict.phone = response.phone()
    realmDistrict.school_count = response.school_count()
    realmDistrict.student_count = response.student_count()
    realmDistrict.lat = response.coordinate()?.lat()
    realmDistrict.lon = response.coordinate()?.lon()
    response.location()?.let {
        realmDistrict.location = Location()
        realmDistrict.location.postal_code = response.location()?.postal_code()
        realmDistrict.location.state = response.location()?.state()
        realmDistrict.location.county = response.location()?.county()
        realmDistrict.location.city = response.location()?.city()
        realmDistrict.location.street = response.location()?.street()
    }

    // Same grade handling as toSchool: a string sort, first and last as the range, and an
    // exception if the list is empty.
    response.grades()?.let {
        realmDistrict.grades = School.Grades()
        val array = ArrayList<String>()

        for (grade in it) {
            array.add(grade)
        }

        array.sort()

        val range = School.Range()
        range.low = array.first()
        if (array.size > 1) {
            range.high = array.last()
        }

        realmDistrict.grades.range = range
    }

    realmDistrict.ratings = HashMap()

    response.rating()?.let {
        realmDistrict.ratings?.put("great_schools_rating", it)
    }

    // The boundary must be a HashMap at runtime, or the cast throws ClassCastException. A map with
    // fewer than two keys becomes a "none" geometry rather than being skipped.
    response.boundary_trimmed()?.let {
        val boundaryHash = HashMap<String, Any?>()
        boundaryHash.putAll(it as HashMap<String, Any?>)
        realmDistrict.boundary_trimmed = toLatLongGeometry(boundaryHash)
    }

    return realmDistrict
}

/**
 * Builds a FavoriteListing for a contacted property. Both id and property_id are the property id,
 * the created and updated dates both come from the first contacted date, and contacted is set to
 * true.
 */
fun GetContactedPropertiesQuery.Contacted_property.toContactedListing(
    contactedPropertyIndex: PropertyIndex
): FavoriteListing {
    val propertyId = this.property_id()
    val propertyCellResult = this.property_home()
    val detail = propertyCellResult?.fragments()?.propertyCellDetail()
    val listing = FavoriteListing()
    listing.id = this.property_id()
    // Only the first entry of contacted_dates is used; firstOrNull passes null when the list is
    // empty.
    listing.created_date = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(this.contacted_dates().firstOrNull())
    listing.updated_date = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(this.contacted_dates().firstOrNull())
    listing.property_id = propertyId
    listing.listing_id = detail?.listing_id()
    listing.mapi_resource_type = detail?.status()
    listing.contacted = true
    // This property's own index is built without a cobuyer, since toPropertyIndex for contacted
    // properties always passes null in that slot.
    listing.applyPropertyIndex(this.toPropertyIndex())
    // Assigned after applyPropertyIndex, so the caller's cobuyer is what remains on the listing,
    // whatever that call sets.
    listing.cobuyerProperty = contactedPropertyIndex.cobuyerProperty

    return listing
}

/**
 * Builds a FavoriteListing for a saved property. Unlike the contacted version, id is the saved
 * record's own id, separate from property_id. The dates are converted to ISO-8601 UTC strings and
 * saved is set to true.
 */
fun GetFavoritePropertiesQuery.Saved_property.toFavoriteListing(): FavoriteListing {
    val propertyId = this.property_id()
    val propertyCellResult = this.property_home()
    val detail = propertyCellResult?.fragments()?.propertyCellDetail()
    val listing = FavoriteListing()
    listing.id = this.id()
    listing.created_date = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(this.created_date())
    listing.updated_date = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(this.updated_date())
    listing.property_id = propertyId
    listing.listing_id = detail?.listing_id()
    listing.mapi_resource_type = detail?.status()
    listing.saved = true

    // A cobuyer is attached only when at least one collaborator saved the property; a null or
    // empty saved_by leaves cobuyerProperty unset.
    this.saved_by()?.let {
        if (it.isNotEmpty()) {
            val cobuyerProperty = CobuyerProperty()
            applySavedByToCobuyerProperty(this, cobuyerProperty)
            listing.cobuyerProperty = cobuyerProperty
        }
    }

    // applyPropertyIndex runs after the cobuyer is assigned and receives an index whose cobuyer is
    // always non-null.
    listing.applyPropertyIndex(this.toPropertyIndex())

    return listing
}

/**
 * Builds the index for a contacted property. A plan (flags.is_plan true) is identified only by its
 * id in the third Triple slot, and a regular listing by its property id and listing id. The Triple
 * fills the second to fourth constructor arguments. The status, thumbnail, price, beds and baths
 * all come from the same fragment, and the cobuyer slot is null.
 */
fun GetContactedPropertiesQuery.Contacted_property.toPropertyIndex(): PropertyIndex {
    val propertyId = this.property_id()
    val propertyCellResult = this.property_home()
    val detail = propertyCellResult?.fragments()?.propertyCellDetail()
    // A missing fragment or missing flags counts as not a plan.
    val ids = if (detail?.flags()?.is_plan() == true) {
        Triple(null, null, propertyId)
    } else {
        Triple(propertyId, detail?.listing_id(), null)
    }

    val propertyStatus = PropertyStatus.getPropertyStatusFromValue(detail?.status().toString())
    val thumbnailUrl = detail?.primary_photo()?.href()
    val price = detail?.list_price()?.toString()
    val beds = detail?.description()?.beds().toString()
    val baths = detail?.description()?.baths().toString()

    return PropertyIndex(
        propertyStatus,
        ids.first,
        ids.second,
        ids.third,
        null,
        null,
        thumbnailUrl,
        price,
        beds,
        baths,
        null
    )
}

/**
 * Same index as the contacted version, except that it also computes a cobuyer from saved_by with
 * the rules of applySavedByToCobuyerProperty: the last collaborator's name and role, and a
 * favorite flag set by any SELF role.
 */
fun GetFavoritePropertiesQuery.Saved_property.toPropertyIndex(): PropertyIndex {
    val propertyId = this.property_id()
    val propertyCellResult = this.property_home()
    val detail = propertyCellResult?.fragments()?.propertyCellDetail()
    val ids = if (detail?.flags()?.is_plan() == true) {
        Triple(null, null, propertyId)
    } else {
        Triple(propertyId, detail?.listing_id(), null)
    }

    // The CobuyerProperty is always created, so the index carries a non-null cobuyer even when
    // saved_by is null.
    val cobuyerProperty = CobuyerProperty()

    if (this.saved_by() != null) {
        for (user in this.saved_by()!!) {
            cobuyerProperty.firstName = user.first_name()
            cobuyerProperty.lastName = user.last_name()
            cobuyerProperty.role = user.role()?.rawValue()
            if (cobuyerProperty.isFavorite != true) {
                cobuyerProperty.isFavorite = false
            }

            if (user.role()?.rawValue() == CollaboratorRoleType.SELF.rawValue()) {
                cobuyerProperty.isFavorite = true
            }
        }
    }

    val propertyStatus = PropertyStatus.getPropertyStatusFromValue(detail?.status().toString())
    val thumbnailUrl = detail?.primary_photo()?.href()
    val price = detail?.list_price()?.toString()
    val beds = detail?.description()?.beds().toString()
    val baths = detail?.description()?.baths().toString()

    return PropertyIndex(
        propertyStatus,
        ids.first,
        ids.second,
        ids.third,
        null,
        null,
        thumbnailUrl,
        price,
        beds,
        baths,
        cobuyerProperty
    )
}

/**
 * Groups the user's notes by property id. A missing user or missing property_notes gives an empty
 * map. If two entries share a property id, toMap keeps the later one. Each note carries its
 * creator's names and raw role value, which are null when created_by is absent.
 */
fun GetPropertyNotesQuery.Data.toPropertyNotesMap(): Map<String, List<PropertyNote>> {
    val user = this.user() ?: return emptyMap()
    val propertyNotes = user.property_notes() ?: return emptyMap()

    return propertyNotes.map { propertyNote ->
        val propertyId = propertyNote.property_id()
        val notes = propertyNote.notes().map { note ->
            PropertyNote(
                id = note.id(),
                text = note.note(),
                createdDate = note.created_date(),
                updatedDate = note.updated_date(),
                propertyId = propertyNote.property_id(),
                noteCreator = NoteCreator(
                    firstName = note.created_by()?.first_name(),
                    lastName = note.created_by()?.last_name(),
                    role = note.created_by()?.role()?.rawValue()
                ),
                rating = note.rating(),
                type = note.type(),
                feedbackProviderName = note.feedback_provider_name()
            )
        }
        // Each entry becomes a property-id-to-notes pair; order follows the server list until
        // toMap resolves duplicates.
        propertyId to notes
    }.toMap()
}

//fragments
fun PropertyCellDetail.toRealtyEntity(): RealtyEntity {
    // Builds the list-cell RealtyEntity from a PropertyCellDetail fragment section by section. The
    // status parsed first decides how beds, baths, prices and the lead form are built, so it must
    // stay ahead of those sections. Missing sub-objects leave the matching fields at their
    // RealtyEntity defaults.
    val detail = this
    val forRent = PropertyStatus.for_rent
    val recentlySold = PropertyStatus.recently_sold
    var hasLeadForm = false

    val realtyEntity = RealtyEntity()

    // Status
    val status = PropertyStatus.getPropertyStatusFromValue(detail.status())
    // An unrecognized status leaves prop_status at its default, but the null status is still used
    // in the comparisons below.
    if (status != null) {
        realtyEntity.prop_status = status
    }

    // Property Type
    realtyEntity.prop_type = PropertyType.getPropertyTypeFromValue(detail.description()?.type())

    // Ids
    realtyEntity.property_id = detail.property_id()
    realtyEntity.listing_id = detail.listing_id()

    // Location
    detail.location()?.let { location ->
        val resultAddress = location.address()
        val neighborhoods = location.neighborhoods()
        val resultCounty = location.county()
        // An Address is built only if the location has an address, neighborhoods or a county.
        // Without any of them, both the display string and addressNew are left unset.
        if (resultAddress != null || neighborhoods != null || resultCounty != null) {
            val address = Address()

            resultAddress?.let {
                address.unit = it.unit()
                address.street_number = it.street_number()
                address.street = it.street_name()
                address.street_suffix = it.street_suffix()
                address.city = it.city()
                address.postal_code = it.postal_code()
                address.state = it.state()
                address.state_code = it.state_code()
                address.country = it.country()
                // The street name is written both through the street field and through
                // setStreet_name.
                address.setStreet_name(it.street_name())
                it.coordinate()?.let { coordinate ->
                    address.coordinate = LatLong(coordinate.lat(), coordinate.lon())
                }
            }

            // The raw address line is kept separately because address.line may gain a neighborhood
            // suffix, while the display name adds the neighborhood itself.
            val addressLine: String? = resultAddress?.line()

            if (neighborhoods != null && neighborhoods.isNotEmpty()) {
                val neighborhoodList = ArrayList<com.belvelix.realtor_core.javalib.model.domain.property.Neighborhood>()
                for (resultNeighborhood in neighborhoods) {
                    val neighborhood = com.belvelix.realtor_core.javalib.model.domain.property.Neighborhood()
                    neighborhood.name = resultNeighborhood.name()
                    neighborhood.city = resultNeighborhood.city()
                    neighborhood.state_code = resultNeighborhood.state_code()
                    neighborhood.level = resultNeighborhood.level()
                    neighborhoodList.add(neighborhood)
                }

                address.neighborhoods = neighborhoodList

                // Only the first neighborhood names the address; the full list is still kept in
                // address.neighborhoods.
                val neighborhoodName = neighborhoods.firstOrNull()?.name()
                neighborhoodName?.let {
                    address.neighborhood_name = it
                }

                // Example: line "12 Oak St" with neighborhood "Hyde Park" gives "12 Oak St in Hyde
                // Park". Without a line, address.line stays null even when a neighborhood exists.
                address.line = if (neighborhoodName != null && addressLine != null) {
                    "$addressLine in $neighborhoodName"
                } else addressLine
            } else {
                address.line = addressLine
            }

            resultCounty?.let {
                address.county = it.name()
            }

            // Display Name
            val nameStringBuilder = StringBuilder()

            // The display name starts with the community name for new construction, and otherwise
            // with the raw address line. Then come " in " plus the first neighborhood, followed by
            // city, state code and postal code, each after ", " when text is already present.
            // Example: "12 Oak St in Hyde Park, Austin". The state and postal parts come from the
            // stateCode and postalCode getters.
            if (detail.flags()?.is_new_construction() == true) {
                // We first check for the new construction designation
                nameStringBuilder.append(detail.description()?.name())
            } else if (addressLine != null) {
                // If there is no new construction designation we go with the address line
                nameStringBuilder.append(addressLine)
            }

            // Insert the neighborhood name to the address line
            address.neighborhoods?.run {
                // The " in " joiner is added only when something precedes it, so a name made of
                // the neighborhood alone has no leading text.
                this.firstOrNull()?.let { firstNeighborhood ->
                    if (nameStringBuilder.isNotEmpty()) {
                        nameStringBuilder.append(" in ")
                    }
                    nameStringBuilder.append(firstNeighborhood.name)
                }
            }

            address.city?.let {
                if (nameStringBuilder.isNotEmpty()) {
                    nameStringBuilder.append(", ")
                }
                nameStringBuilder.append(it)
            }

            address.stateCode?.let {
                if (nameStringBuilder.isNotEmpty()) {
                    nameStringBuilder.append(", ")
                }
                nameStringBuilder.append(it)
            }

            address.postalCode?.let {
                if (nameStringBuilder.isNotEmpty()) {
                    nameStringBuilder.append(", ")
                }
                nameStringBuilder.append(it)
            }

            // address receives the composed display string, and addressNew receives the structured
            // Address.
            realtyEntity.address = nameStringBuilder.toString()

            realtyEntity.addressNew = address
        }
    }

    // Description
    detail.description()?.let { description ->
        val betwteen = "-"

        // For rentals, the min and max each fall back to beds and then to 0. Equal values show one
        // number, with 0 shown as "S". Different values show "min-max", with a 0 minimum shown as
        // "S". Examples: 2 and 2 give "2", 0 and 2 give "S-2", and 1 and 3 give "1-3". Non-rentals
        // show beds, or 0, as plain text.
        val beds = if (status == forRent) {
            val bedMin = description.beds_min() ?: description.beds() ?: 0
            val bedMax = description.beds_max() ?: description.beds() ?: 0

            when {
                bedMin < 0 -> {
                    "${description.beds() ?: 0})"
                }
                bedMin == bedMax -> {
                    if (bedMin == 0) "S" else bedMin.toString() // s = studio
                }
                bedMin >= 0 && bedMax >= 0 && bedMin != bedMax -> {
                    if (bedMin == 0) "S$betwteen$bedMax" else "$bedMin$betwteen$bedMax" // s = studio
                }
                else -> {
                    "${description.beds() ?: 0})"
                }
            }
        } else {
            "${description.beds() ?: 0}"
        }
        realtyEntity.beds = beds

        // For rentals, the bath bounds fall back to baths and then to 0, and toInt truncates them,
        // so 1.5 counts as 1. Example: min 1 and max 2 give "1-2", and matching values show one
        // number. Non-rentals show the truncated baths value, or 0.
        val baths = if (status == forRent) {
            val bathsMin = (description.baths_min() ?: description.baths())?.toInt() ?: 0
            val bathsMax = (description.baths_max() ?: description.baths())?.toInt() ?: 0

            when {
                bathsMin != bathsMax -> "$bathsMin$betwteen$bathsMax"
                bathsMin > 0 -> "$bathsMin"
                else -> "$bathsMax"
            }
        } else {
            "${(description.baths())?.toInt() ?: 0}"
        }
        realtyEntity.baths = baths

        // Lots from 1 to 9999 sq ft are shown in square feet with no decimals. Larger lots are
        // converted to acres, with 2 decimals up to 10 acres, 1 decimal below 20 and none from 20
        // up. A size between 9999 and 10000, such as 9999.5, falls into the acre branch. A zero or
        // negative size leaves lot_size unset.
        description.lot_sqft()?.let {
            val acres = it / LotSize.SQFT_PER_ACRE
            when {
                it in 1.0..9999.0 -> realtyEntity.lot_size = "${ListingUtil.formatFloat(it.toFloat(), 0)} sq ft lot"
                it > 0 -> {
                    when {
                        acres <= 10 -> realtyEntity.lot_size = "${ListingUtil.formatFloat(acres.toFloat(), 2)} acres"
                        acres < 20 -> realtyEntity.lot_size = "${ListingUtil.formatFloat(acres.toFloat(), 1)} acres"
                        else -> realtyEntity.lot_size = "${ListingUtil.formatFloat(acres.toFloat(), 0)} acres"
                    }
                }
            }
        }

        description.sqft()?.let {
            realtyEntity.sqft_raw = it.toInt()
        }

        val sqftMin = description.sqft_min()
        val sqftMax = description.sqft_max()

        // The branches are checked in order. An exact sqft wins, then a positive minimum equal to
        // the maximum, then any minimum shown with a trailing "+", and finally "sq ft N/A".
        // Example: min 1200 and max 1800 give formatInt(1200) followed by "+ sq ft". A minimum of
        // 0 also takes the "+" branch.
        when {
            description.sqft() != null -> {
                realtyEntity.sqft = "${ListingUtil.formatInt(description.sqft()!!.toInt())} sq ft"
            }
            sqftMin != null && sqftMin > 0 && sqftMin == sqftMax -> {
                realtyEntity.sqft = "${ListingUtil.formatInt(sqftMin.toInt())} sq ft"
            }
            sqftMin != null -> {
                realtyEntity.sqft = "${ListingUtil.formatInt(sqftMin.toInt())}+ sq ft"
            }
            else -> {
                realtyEntity.sqft = "sq ft N/A"
            }
        }
        description.baths_partial_calc()?.let {
            realtyEntity.baths_half = it
        }
        description.baths_full_calc()?.let {
            realtyEntity.baths_full = it
        }
    }

    //Price reduced amount
    realtyEntity.price_reduced_amount = detail.price_reduced_amount()?.toInt()

    // Photo
    var primaryPhoto = detail.primary_photo()?.href()
    // Photo fallback order: the primary photo, then the first photo with a non-null href, then the
    // first photo of the earliest history entry that has photos, then the street view URL.
    if (primaryPhoto == null) {
        primaryPhoto = detail.photos()?.firstNotNullOfOrNull { photo ->
            photo.href()
        }
    }
    if (primaryPhoto == null) {
        primaryPhoto = detail.property_history()?.firstOrNull { history ->
            !history.listing()?.photos().isNullOrEmpty()
        }?.listing()?.photos()?.firstOrNull()?.href()
    }
    if (primaryPhoto == null) {
        primaryPhoto = detail.location()?.street_view_url()
    }
    realtyEntity.photo = primaryPhoto

    // Photo Count
    val countExplicitField: Int? = detail.photo_count()
    // An explicit photo_count wins; otherwise the count is the length of the photos list, or 0
    // when that list is missing.
    realtyEntity.photo_count = countExplicitField ?: (detail.photos()?.size ?: 0)

    // Price
    fun getRentalPrice(propertyDetail: PropertyCellDetail): String? =
        (propertyDetail.list_price_min() ?: propertyDetail.list_price())?.let {
            // Rental prices prefer the minimum list price and fall back to list_price; if both are
            // missing the result is null.
            ListingUtil.formatPrice(it.toLong(), false)
        }

    // Callers pass whole dollars, since sold and list prices are truncated with toInt before they
    // get here.
    fun getPrice(price: Int): String? = ListingUtil.formatPrice(price.toLong(), false)

    val soldPrice: Double? = detail.last_sold_price()

    // The short price uses the rental price for rentals, the sold price for recently sold homes
    // that have one, and otherwise the list price or "n/a". A rental with no prices gets null
    // rather than "n/a".
    val price = when {
        status == forRent -> {
            getRentalPrice(detail)
        }
        status == recentlySold && soldPrice != null -> {
            getPrice(soldPrice.toInt())
        }
        else -> {
            detail.list_price()?.let { getPrice(it.toInt()) } ?: "n/a"
        }
    }
    realtyEntity.short_price = price
    soldPrice?.let { realtyEntity.last_sold_price = it }
    // price_raw is the numeric companion of the short price. Unlike getRentalPrice, a rental reads
    // only list_price_min here, with no fallback to list_price, and any missing value gives 0.
    realtyEntity.price_raw = when {
        status == recentlySold && soldPrice != null -> soldPrice.toInt()
        status == forRent -> {
            (detail.list_price_min())?.toInt() ?: 0
        }
        else -> {
            (detail.list_price())?.toInt() ?: 0
        }
    }

    // Pricing
    val fullPrice: String? = when {
        status == forRent -> {
            getRentalPrice(detail)
        }
        status == recentlySold && soldPrice != null -> {
            ListingUtil.formatPrice(soldPrice.toLong(), true)
        }
        else -> {
            // The long price passes true as formatPrice's second argument for sold prices and for
            // off-market list prices, and false for other list prices; a missing list price gives
            // "0" rather than "n/a".
            detail.list_price()?.let { ListingUtil.formatPrice(it.toLong(), realtyEntity.prop_status === PropertyStatus.off_market) } ?: "0"
        }
    }
    realtyEntity.price = fullPrice

    // Pet Policy
    var policy = "Call"
    // With no pet policy object, or with all four dog and cat fields null, the text stays "Call".
    // Both cats and dogs false gives "No Pets". Otherwise the dog text comes first and cats are
    // appended. Example: small dogs true, large dogs false and cats true give "Small Dogs & Cats
    // OK".
    detail.pet_policy()?.let {
        if (it.cats() == null && it.dogs() == null && it.dogs_small() == null && it.dogs_large() == null) {
            policy = "Call"
        } else if (it.cats() == false && it.dogs() == false) {
            policy = "No Pets"
        } else {
            // Because the dog text is always appended first, allowsPets is never empty here, so "
            // OK" is always added.
            val allowsPets = StringBuilder()
            if (it.dogs_small() == true && it.dogs_large() == false) {
                allowsPets.append("Small Dogs")
            } else {
                allowsPets.append("Dogs")
            }

            if (it.cats() == true) {
                allowsPets.append(if (allowsPets.isNotEmpty()) " & Cats" else "Cats")
            }

            if (allowsPets.isNotEmpty()) {
                allowsPets.append(" OK")
            }

            policy = allowsPets.toString()
        }
    }
    realtyEntity.pet_policy = policy

    // Products
    realtyEntity.products = detail.products()?.products()?.toTypedArray()

    realtyEntity.list_date = detail.list_date()
    realtyEntity.price_reduced_date = detail.price_reduced_date()
    // The sold date is stored as an ISO-8601 UTC string, while the list and reduced dates keep
    // their original type.
    realtyEntity.sold_date = detail.last_sold_date()?.let { DateUtils.DateToString.getIso8601UtcTimezoneDateStr(it) }

    // Href
    realtyEntity.rdc_web_url = detail.href()

    // Open Houses
    detail.open_houses()?.let { results ->
        val openHouses = results.map { openHouseResult ->
            val openHouse = OpenHouse()
            openHouse.startDate = openHouseResult.start_date()
            openHouse.endDate = openHouseResult.end_date()
            // TimeZone.getTimeZone returns GMT for an ID it does not recognize, so an unknown zone
            // is not rejected.
            openHouse.timeZone = openHouseResult.time_zone()?.let { TimeZone.getTimeZone(it.toString()) }
            openHouse.dst = openHouseResult.dst().toString()
            openHouse
        }.toList()

        // open_house_start_date takes the first open house in server order, not the earliest by
        // date.
        realtyEntity.setOpenHouses(openHouses)
        realtyEntity.open_house_start_date = openHouses.firstOrNull()?.startDate
    }

    // Source
    realtyEntity.source = SourceTypeRent.fromString(detail.source()?.type())

    // MLS
    realtyEntity.mls = detail.source()?.let { result ->
        val mls = Mls()
        mls.type = result.type()
        mls.id = result.listing_id()
        // toLongOrNull turns a non-numeric plan id into null on the Mls object, while the entity
        // keeps the raw string. Building the Mls also sets plan_id and community_id on the entity
        // itself.
        mls.plan_id = result.plan_id()?.toLongOrNull()
        realtyEntity.plan_id =  result.plan_id()
        realtyEntity.community_id =  result.community_id()?.toLong()
        mls.abbreviation = result.id()
        mls.name = result.name()
        mls.disclaimer = result.disclaimer()?.let { disclaimer ->
            MlsDisclaimer().apply {
               text = disclaimer.text()
            }
        }
        mls
    }
    // Only the first advertiser supplies the agent, office and fulfillment id; an empty list
    // leaves them null for the branding fallback below.
    detail.advertisers()?.let {
        if (it.isNotEmpty()) {
            val advertiser = it[0]
            realtyEntity.agent_name = advertiser.name()
            realtyEntity.office_name = advertiser.office()?.name()
            realtyEntity.advertiser_id = advertiser.fulfillment_id()?.toLong()
        }
    }

    // Without an advertiser name, the first branding entry of the matching type supplies the agent or office name
    if (realtyEntity.agent_name == null) {
        // Only the first branding entry is checked, so when that entry is not of AGENT type the
        // agent name stays null, even if a later entry would match.
        val firstBranding = detail.branding()?.firstOrNull()?.let { branding ->
            if (branding.type() == BrandingType.AGENT) branding else null
        }

        realtyEntity.agent_name = firstBranding?.name()
    }

    if (realtyEntity.office_name==null){
        // The office fallback also checks only the first branding entry, this time for OFFICE
        // type.
        val firstBranding = detail.branding()?.firstOrNull()?.let { branding ->
            if (branding.type() == BrandingType.OFFICE) branding else null
        }

        realtyEntity.office_name = firstBranding?.name()
    }

    // Branding
    detail.branding()?.let { brandings ->
        brandings.firstOrNull()?.let {
            // branding_name takes the first entry whatever its type.
            realtyEntity.branding_name = it.name()
        }
    }

    // Flags
    detail.flags()?.let {
        // Each flag defaults to false when null. These fields, including price_reduced, are
        // assigned only when the flags object exists.
        realtyEntity.is_contingent = it.is_contingent() ?: false
        realtyEntity.is_new_construction = it.is_new_construction() ?: false
        realtyEntity.is_pending = it.is_pending() ?: false
        realtyEntity.is_foreclosure = it.is_foreclosure() ?: false
        realtyEntity.has_specials = it.is_deal_available() ?: false
        realtyEntity.price_reduced = (detail.price_reduced_amount() != null)
        realtyEntity.is_new_listing = it.is_new_listing() ?: false
        realtyEntity.is_coming_soon = it.is_coming_soon() ?: false

        // For plans, the property id replaces the plan id taken from the source above, and the
        // source's id is kept as data_source_name.
        if (it.is_plan() == true) {
            realtyEntity.plan_id = realtyEntity.property_id
            realtyEntity.data_source_name = detail.source()?.id()
        }
    }

    // matterport / virtual tour
    realtyEntity.has_matterport = detail.matterport() ?: false
    // Only the first virtual tour is used, and only when it has an href.
    detail.virtual_tours()?.let {
        val realmVideo = it.firstOrNull()
        realmVideo?.href()?.let { href ->
            realtyEntity.virtualTour = Video(href)
        }
    }

    // Lead Forms
    detail.lead_attributes()?.let {
        // has_leadform is assigned only when lead_attributes is present; otherwise the entity
        // keeps its default.
        realtyEntity.is_tcpa_message_enabled = it.is_tcpa_message_enabled() ?: false
        // Recently sold, off-market, just-taken-off-market, not-for-sale and unknown statuses
        // never get a lead form. A null status is not in this list, so it takes the
        // show_contact_an_agent check.
        if (!(listOf(
                PropertyStatus.recently_sold,
                PropertyStatus.off_market,
                PropertyStatus.just_taken_off_market,
                PropertyStatus.not_for_sale,
                PropertyStatus.unknown)).contains(status)) {
            hasLeadForm = it.show_contact_an_agent() ?: false //lead form is only displayed to real listings with 'show_contact_an_agent' == true on lead_attributes
        }
        realtyEntity.has_leadform = hasLeadForm
    }

    // Lat/Lon
    detail.location()?.address()?.coordinate()?.let {
        // lat and lon repeat the address coordinate and stay unset when the fragment has no
        // coordinate.
        realtyEntity.lat = it.lat()
        realtyEntity.lon = it.lon()
    }

    return realtyEntity
}

fun toRealtyEntityWithCobuyer(
    fragment: PropertyCellDetail?,
    propertyIndex: PropertyIndex
): RealtyEntity? {
    // A null fragment gives a null result, and the cobuyer is then dropped because the safe call
    // below does nothing.
    val realtyEntity = fragment?.let { it.toRealtyEntity() }
    // A new CobuyerProperty is built from the index's values, so later changes to the index's
    // cobuyer do not reach the entity.
    val cobuyerEntity = propertyIndex.cobuyerProperty?.let {
        CobuyerProperty(
            firstName = it.firstName,
            lastName = it.lastName,
            role = it.role,
            isFavorite = it.isFavorite
        )
    }
    // Without a cobuyer in the index, the entity keeps whatever cobuyerProperty toRealtyEntity
    // left on it.
    if (cobuyerEntity != null) {
        realtyEntity?.cobuyerProperty = cobuyerEntity
    }

    return realtyEntity
}
