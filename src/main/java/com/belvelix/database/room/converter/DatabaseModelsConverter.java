/*
 * Static mappers between the Room table models and the domain objects: search criteria (ISearch,
 * Search, SearchUpdate), property records (RealtyEntity, Property), open houses, notifications and
 * label-entry link rows. Writes and reads are paired. toPropertyRoomModel and fillRealtyEntity
 * move largely the same columns in opposite directions, toUpdatedPropertyRoomModel and toProperty
 * do the same for Property's nested parts, and toOpenHouseRoomModel stores a time zone that
 * toOpenHouses resolves again. Lead forms travel as JSON through LeadFormConverter, and only when
 * a Gson is supplied. Each public method builds a fresh target, and no state is kept between
 * calls.
 */
package com.belvelix.database.room.converter;

import com.google.gson.Gson;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.table.CommuteSearchRoomModel;
import com.belvelix.database.room.table.NotificationRoomModel;
import com.belvelix.database.room.table.OpenHouseRoomModel;
import com.belvelix.database.room.table.PropertyLabelEntriesRoomModel;
import com.belvelix.database.room.table.PropertyRoomModel;
import com.belvelix.database.room.table.RelationalPropertyRoomModel;
import com.belvelix.database.room.table.SearchLabelEntriesRoomModel;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.database.room.table.ViewportSearchRoomModel;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Parsers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DatabaseModelsConverter {
    /**
     * Shared by toSearchRoomModel, createCommuteSearch and toViewportSearchRoomModel, so all three
     * table types get the same member id and the same criteria columns. The callers ignore the
     * return value, which is the dst object that was passed in.
     */
    private static <T extends SearchRoomModel> T applySearchFields(String memberId, ISearch iSearch, T dst) {
        dst.memberId = memberId;
        fillSearchRoomModel(dst, iSearch);
        return dst;
    }

    public static PropertyLabelEntriesRoomModel createPropertyLabelEntries(long entryId, long listingId, Long modifiedAt) {
        // One instant is used for both the created and updated dates, so a new entry starts with
        // them equal.
        Date currentTime = Calendar.getInstance().getTime();
        PropertyLabelEntriesRoomModel entry = new PropertyLabelEntriesRoomModel();
        entry.setCreatedDate(currentTime);
        entry.setUpdatedDate(currentTime);
        entry.setUpdateId(entryId);
        entry.setPropertyId(listingId);
        // The timestamp is set only when modifiedAt is non-null; a null leaves the model's initial
        // value in place.
        if (modifiedAt != null) {
            entry.setTimestamp(modifiedAt);
        }
        return entry;
    }

    /**
     * Only a created date is set here. toSearchUpdate compares entryId with the InternalLabel ids,
     * so the entry lands in a saved or recent slot only when entryId is one of those ids.
     */
    public static SearchLabelEntriesRoomModel createSearchLabelEntries(long entryId, long searchId) {
        Date currentTime = Calendar.getInstance().getTime();
        SearchLabelEntriesRoomModel entry = new SearchLabelEntriesRoomModel();
        entry.setCreatedDate(currentTime);
        entry.setEntryId(entryId);
        entry.setSearchId(searchId);
        return entry;
    }

    public static CommuteSearchRoomModel createCommuteSearch(String memberId, ISearch iSearch) {
        CommuteSearchRoomModel dst = new CommuteSearchRoomModel();
        applySearchFields(memberId, iSearch, dst);
        return dst;
    }

    public static NotificationRoomModel toNotificationRoomModel(PropertyNotifications.Notification src) {
        final NotificationRoomModel dst = new NotificationRoomModel();
        // The six notification fields are copied as listed, with no null checks, so null source
        // values reach the row unchanged.
        dst.message = src.id;
        dst.id = src.group_id;
        dst.city = src.source;
        dst.state = src.source_id;
        dst.zip = src.change_type;
        dst.createdDate = src.created_at;
        return dst;
    }

    public static OpenHouseRoomModel toOpenHouseRoomModel(long propertyId, OpenHouse src) {
        final OpenHouseRoomModel dst = new OpenHouseRoomModel();
        dst.setName(src.getDst());
        dst.setStartTime(src.getStartDate());
        dst.setEndTime(src.getEndDate());
        // The zone id is stored upper-cased in remarks, and toOpenHouses matches it back ignoring
        // case. A null zone, or a zone with a null id, leaves remarks unset, and toOpenHouses
        // reads that back as a null zone.
        TimeZone timeZone = src.getTimeZone();
        if (timeZone != null) {
            String timeZoneId = timeZone.getID();
            if (timeZoneId != null) {
                dst.setRemarks(timeZoneId.toUpperCase());
            }
        }
        dst.setPropertyId(propertyId);
        return dst;
    }

    public static List<OpenHouse> toOpenHouses(List<OpenHouseRoomModel> src) {
        final List<OpenHouse> dst = new ArrayList<>();
        for (OpenHouseRoomModel srcElement : src) {
            TimeZone timeZone = null;
            String remarks = srcElement.getRemarks();
            if (remarks != null) {
                // getTimeZone returns GMT for an id it does not recognise, so GMT is what remains
                // when the loop below finds no match. For example, a stored "AMERICA/NEW_YORK"
                // alone gives GMT here, and the loop replaces it with "America/New_York".
                timeZone = TimeZone.getTimeZone(remarks);
                // The id is stored upper-cased, so it is matched to its zone ignoring case.
                for (String id : TimeZone.getAvailableIDs()) {
                    // The loop does not stop at the first hit, so if several ids differ only in
                    // case, the last match wins.
                    if (id.equalsIgnoreCase(remarks)) {
                        timeZone = TimeZone.getTimeZone(id);
                    }
                }
            }
            // The fourth constructor argument is null, and the stored name goes back through
            // setDst, the reverse of toOpenHouseRoomModel.
            OpenHouse dstElement = new OpenHouse(srcElement.getStartTime(), srcElement.getEndTime(), timeZone, null);
            dstElement.setDst(srcElement.getName());
            dst.add(dstElement);
        }
        return dst;
    }

    /**
     * Always builds a plain RealtyEntity. The cast to T is unchecked, so a caller that binds T to
     * a subclass gets a ClassCastException where it uses the result. A null gson skips lead forms.
     */
    public static <T extends RealtyEntity> T toRealtyEntity(PropertyRoomModel src, Gson gson) {
        RealtyEntity dst = new RealtyEntity();
        fillRealtyEntity(dst, src, gson);
        return (T) dst;
    }

    /**
     * Reads back the columns that toPropertyRoomModel writes, with each pairing reversed;
     * hasGarageFlag and city are written there but never read here. PropertyStatus.valueOf throws
     * if unit is null or is not the exact name of a constant.
     */
    private static <T extends RealtyEntity> T fillRealtyEntity(T dst, PropertyRoomModel src, Gson gson) {
        dst.address = src.hasFireplace;
        dst.prop_status = PropertyStatus.valueOf(src.unit);
        dst.price_raw = src.status;
        dst.sqft_raw = src.featuredFlag;
        dst.list_date = src.lastSoldDate;
        dst.office_name = src.features;
        dst.is_showcase = src.isPublic;
        dst.price = src.ownerName;
        dst.beds = src.description;
        dst.baths = src.listingId;
        dst.sqft = src.postalCode;
        dst.lot_size = src.yearBuilt;
        dst.photo = src.taxId;
        dst.is_cobroker = src.isHidden;
        dst.short_price = src.subdivision;
        dst.baths_full = src.listPrice;
        dst.baths_half = src.estimatedValue;
        dst.property_id = Parsers.fromLong(src.hasPoolFlag);
        dst.listing_id = Parsers.fromLong(src.hasBasementFlag);
        dst.photo_count = src.bedrooms;
        dst.lat = src.latitude;
        dst.lon = src.longitude;
        dst.is_new_listing = src.hasPool;
        dst.tracking = src.remarks;
        dst.has_leadform = src.getFeatured();
        // The price-reduction fields are copied only when forSale is true. A null or false forSale
        // leaves price_reduced and price_reduced_amount at the entity's initial values.
        if (src.forSale != null && src.forSale) {
            dst.price_reduced = src.forSale;
            dst.price_reduced_amount = src.getBathrooms();
        }
        // Lead forms are kept as JSON in the mapUrl column. With a null gson they are not read at
        // all, which is how toProperty calls this method.
        if (gson != null) {
            dst.setLead_forms(LeadFormConverter.fromJson(src.getMapUrl(), gson));
        }
        return dst;
    }

    public static PropertyRoomModel toPropertyRoomModel(RealtyEntity src, Gson gson) {
        PropertyRoomModel dst = new PropertyRoomModel();
        dst.hasFireplace = src.address;
        // prop_status must be non-null, because toString is called on it directly.
        dst.unit = src.prop_status.toString();
        dst.status = src.price_raw;
        dst.featuredFlag = src.sqft_raw;
        dst.lastSoldDate = src.list_date;
        dst.features = src.office_name;
        dst.isPublic = src.is_showcase;
        dst.ownerName = src.price;
        dst.description = src.beds;
        dst.listingId = src.baths;
        dst.postalCode = src.sqft;
        dst.yearBuilt = src.lot_size;
        dst.taxId = src.photo;
        dst.isHidden = src.is_cobroker;
        dst.subdivision = src.short_price;
        dst.listPrice = src.baths_full;
        dst.estimatedValue = src.baths_half;
        // These three ids go into numeric columns through Parsers, with 0L passed as the fallback.
        // Only property_id and listing_id are read back by fillRealtyEntity.
        dst.hasPoolFlag = Parsers.toLong(src.property_id, 0L);
        dst.hasBasementFlag = Parsers.toLong(src.listing_id, 0L);
        dst.hasGarageFlag = Parsers.toLong(src.plan_id, 0L);
        dst.bedrooms = src.photo_count;
        dst.latitude = src.lat;
        dst.longitude = src.lon;
        dst.forSale = src.price_reduced;
        if (src.price_reduced && src.price_reduced_amount != null) {
            dst.setBathrooms(src.price_reduced_amount);
        }
        dst.hasPool = src.is_new_listing;
        dst.remarks = src.tracking;
        dst.setCity(src.getNewPlanSpecId());
        dst.setFeatured(src.has_leadform);
        if (gson != null) {
            // Lead forms are written only when a gson is given. The raw cast requires
            // getLead_forms to return an ArrayList instance.
            dst.setMapUrl(LeadFormConverter.toJson((ArrayList) src.getLead_forms(), gson));
        }
        return dst;
    }

    /**
     * Starts from the generic mapping and then overwrites many of its columns with
     * Property-specific values, so these later sets win. For example, lastSoldDate, ownerName,
     * description and listingId are all replaced here. toProperty reverses these assignments.
     */
    public static PropertyRoomModel toUpdatedPropertyRoomModel(Property src, Gson gson) {
        PropertyRoomModel dst = toPropertyRoomModel(src, gson);
        dst.setCreatedDate(src.getLastUpdateDate());
        dst.setModifiedDate(src.getLastPriceChangeDate());
        dst.setSourceId(src.getLastPriceChangeAmount());
        dst.setLastSoldDate(src.getListDate());
        dst.setOwnerName(Parsers.fromLong(src.getListPrice()));
        dst.setImageUrl(src.getHref());
        Property.Description description = src.getDescription();
        // Each nested part is null-checked on its own, and a missing part leaves the columns from
        // the base mapping in place.
        if (description != null) {
            dst.setDaysOnMarket(description.getGarage());
            dst.setDescription(Parsers.fromInteger(description.getBeds()));
            dst.setListingId(Parsers.fromInteger(description.getBaths()));
            dst.setListPrice(description.getBathsFull());
            dst.setEstimatedValue(description.getBaths_half());
            dst.setPostalCode(Parsers.fromInteger(description.getSqft()));
            dst.setGarageSpaces(description.getLotSqft());
            dst.setAddress(description.getType());
            dst.setMlsId(Parsers.fromInteger(description.getYearBuilt()));
        }
        if (src.getLocation() != null && src.getLocation().getAddress() != null) {
            Address address = src.getLocation().getAddress();
            dst.setShortAddress(address.getLine());
            dst.setBrokerName(address.getCity());
            dst.setSchoolDistrict(address.getPostalCode());
            dst.setStreet(address.getState());
            dst.setNeighborhood(address.getStreet_name());
            dst.setSubdivision(address.getStreetNumber());
            dst.setStatus(address.getStreet_suffix());
            dst.setVirtualTourUrl(address.getUnit());
            dst.setUnit(address.getStateCode());
            // Coordinates from the address are only a fallback. Latitude and longitude already
            // copied by the base mapping take precedence.
            if(dst.getLatitude() == null) {
                dst.setLatitude(address.getLat());
            }
            if(dst.getLongitude() == null) {
                dst.setLongitude(address.getLon());
            }
        }
        Property.PrimaryPhoto primaryPhoto = src.getPrimaryPhoto();
        if (primaryPhoto != null) {
            // A primary photo replaces the taxId that the base mapping took from photo.
            dst.setTaxId(primaryPhoto.href);
        }
        Property.AdditionalInfo additionalInfo = src.getAdditionalInfo();
        if (additionalInfo != null) {
            dst.setAgentName(additionalInfo.getBeds_display());
            dst.setListingAgent(additionalInfo.getBaths_display());
            dst.setCountry(additionalInfo.getSqft_display());
        }
        Property.Flags flags = src.getFlags();
        // The flags are always written, each false when flags is null, and they replace forSale
        // and hasPool from the base mapping. For example, a null flags gives forSale false even if
        // price_reduced was true.
        dst.setForSale(flags != null && flags.is_price_reduced);
        dst.setHasPool(flags != null && flags.is_new_listing);
        dst.setHasGarage(flags != null && flags.is_contingent);
        dst.setHasBasement(flags != null && flags.is_pending);
        return dst;
    }

    public static SearchRoomModel toSearchRoomModel(String memberId, ISearch iSearch) {
        SearchRoomModel dst = new SearchRoomModel();
        applySearchFields(memberId, iSearch, dst);
        return dst;
    }

    /**
     * Copies every criterion column from the ISearch. rowId is never written here, and memberId is
     * set by applySearchFields before this runs.
     */
    private static <T extends SearchRoomModel> T fillSearchRoomModel(T dst, ISearch src) {
        dst.searchId = src.getId();
        dst.firstRunDate = src.getFirstRunDate();
        dst.lastRunDate = src.getLastRunDate();
        dst.searchTitle = src.getSearchTitle();
        dst.mapiResourceType = src.getMapiResourceType();
        dst.shape = src.getShape();
        dst.sketchPoints = src.getSketchPoints();
        dst.latSpan = src.getLatSpan();
        dst.lonSpan = src.getLonSpan();
        dst.center = src.getCenter();
        dst.address = src.getAddress();
        dst.street = src.getStreet();
        dst.city = src.getCity();
        dst.state = src.getState();
        dst.county = src.getCounty();
        dst.stateCode = src.getStateCode();
        dst.schoolId = src.getSchoolId();
        dst.schoolDistrictId = src.getSchoolDistrictId();
        dst.zipCode = src.getZipCode();
        dst.radius = src.getRadius();
        dst.neighborhood = src.getNeighborhood();
        dst.searchPoints = src.getSearchPoints();
        dst.priceMin = src.getPriceMin();
        dst.priceMax = src.getPriceMax();
        dst.bedsMin = src.getBedsMin();
        dst.bedsMax = src.getBedsMax();
        dst.bathsMin = src.getBathsMin();
        dst.bathsMax = src.getBathsMax();
        dst.sqftMin = src.getSqftMin();
        dst.sqftMax = src.getSqftMax();
        dst.lotSqftMin = src.getLotSqftMin();
        dst.lotSqftMax = src.getLotSqftMax();
        dst.ageMin = src.getAgeMin();
        dst.ageMax = src.getAgeMax();
        dst.daysOnMarket = src.getDaysOnMarket();
        dst.mlsId = src.getMlsId();
        dst.sort = src.getSort();
        dst.features = src.getFeatures();
        dst.mapiCommunityFeatures = src.getMapiCommunityFeatures();
        dst.propType = src.getPropType();
        dst.propSubType = src.getPropSubType();
        dst.propStatus = src.getPropStatus();
        dst.reduced = src.isReduced();
        dst.newConstruction = src.isNewConstruction();
        dst.newPlan = src.isNewPlan();
        dst.noHoaFee = src.getNoHoaFee();
        dst.hoaMaxFee = src.getHoaMaxFee();
        dst.hoaFeeOptional = src.getHoaFeeOptional();
        dst.recentlySold = src.isRecentlySold();
        dst.pending = src.isPending();
        dst.contingent = src.isContingent();
        dst.foreclosure = src.isForeclosure();
        dst.hideForeclosure = src.hideForeclosure();
        dst.seniorCommunity = src.isSeniorCommunity();
        dst.hideSeniorCommunity = src.hideSeniorCommunity();
        dst.hasMatterport = src.hasMatterport();
        dst.hasVirtualTours = src.hasVirtualTours();
        // hasTour is stored as either flag being set, so a search with virtual tours and no other
        // tour stores true. toSearch applies the same rule again.
        dst.hasTour = src.hasTour() || src.hasVirtualTours();
        dst.recentlyRemovedFromMls = src.isRecentlyRemovedFromMls();
        dst.dogsAllowed = src.areDogsAllowed();
        dst.catsAllowed = src.areCatsAllowed();
        dst.noPetsAllowed = src.getNoPetsAllowed();
        dst.noPetPolicy = src.getNoPetPolicy();
        dst.createdDate = src.getCreatedDate();
        // Only whether a minimum listed date exists is kept. The date itself is not stored, so it
        // cannot be recovered from the row.
        dst.newListing = src.getListedDateMin() != null;
        dst.openHouseDateMin = src.getOpenHouseDateMin();
        dst.openHouseDateMax = src.getOpenHouseDateMax();
        dst.smartSearch = src.isSmartSearch();
        dst.mprId = src.getMprId();
        dst.catchment = src.hasCatchment();
        dst.schoolName = src.getSchoolName();
        dst.schoolDistrictName = src.getSchoolDistrictName();
        dst.role = src.getRole();
        dst.firstName = src.getFirstName();
        dst.lastName = src.getLastName();
        dst.email = src.getEmail();
        return dst;
    }

    /**
     * Copies the generic fields first with gson null, so no lead forms, then the Property-specific
     * ones, reversing toUpdatedPropertyRoomModel. Unlike that method, it always creates every
     * nested part, so description, location, photo, additional info and flags are never null even
     * when their columns are. The unchecked cast means T must be Property itself.
     */
    public static <T extends Property> T toProperty(PropertyRoomModel src) {
        Property dst = new Property();
        fillRealtyEntity(dst, src, null);
        dst.setLastUpdateDate(src.getCreatedDate());
        dst.setLastPriceChangeDate(src.getModifiedDate());
        dst.setLastPriceChangeAmount(src.getSourceId());
        dst.setListDate(src.getLastSoldDate());
        dst.setListPrice(Parsers.toInt(src.getOwnerName(), 0));
        dst.setHref(src.getImageUrl());

        Property.Description description = new Property.Description();
        description.setGarage(src.getDaysOnMarket());
        description.setBeds(Parsers.parseInteger(src.getDescription()));
        description.setBaths(Parsers.toInteger(src.getListingId(), null));
        description.setBathsFull(src.getListPrice());
        description.setBaths_half(src.getEstimatedValue());
        description.setSqft(Parsers.toInteger(src.getPostalCode(), null));
        description.setLotSqft(src.getGarageSpaces());
        description.setType(src.getAddress());
        description.setYearBuilt(Parsers.toInteger(src.getMlsId(), null));
        dst.setDescription(description);

        Address address = new Address();
        address.setLine(src.getShortAddress());
        address.setCity(src.getBrokerName());
        address.setPostal_code(src.getSchoolDistrict());
        address.setState(src.getStreet());
        address.setStreet_name(src.getNeighborhood());
        address.setStreet_number(src.getSubdivision());
        address.setStreet_suffix(src.getStatus());
        address.setUnit(src.getVirtualTourUrl());
        address.setState_code(src.getUnit());

        Property.Location location = new Property.Location();
        location.setAddress(address);
        dst.setLocation(location);
        dst.setLat(src.getLatitude());
        dst.setLon(src.getLongitude());
        dst.setPrimaryPhoto(new Property.PrimaryPhoto(src.getTaxId()));

        Property.AdditionalInfo additionalInfo = new Property.AdditionalInfo();
        additionalInfo.setBeds_display(src.getAgentName());
        additionalInfo.setBaths_display(src.getListingAgent());
        additionalInfo.setSqft_display(src.getCountry());
        dst.setAdditionalInfo(additionalInfo);

        Property.Flags flags = new Property.Flags();
        flags.setIs_price_reduced(Parsers.fromBoolean(src.forSale));
        flags.setIs_contingent(Parsers.fromBoolean(src.hasGarage));
        flags.setIs_new_listing(Parsers.fromBoolean(src.hasPool));
        flags.setIs_pending(Parsers.fromBoolean(src.hasBasement));
        dst.setFlags(flags);
        if (src.forSale != null && src.forSale) {
            dst.price_reduced_amount = src.getBathrooms();
        }
        return (T) dst;
    }

    /**
     * Combines a property row with its open-house rows. toOpenHouses iterates the open-house list
     * directly, so that list must be non-null.
     */
    public static Property toRelationalProperty(RelationalPropertyRoomModel src) {
        PropertyRoomModel property = src.getProperty();
        List<OpenHouseRoomModel> openHouses = src.getOpenHouses();

        Property dst = toProperty(property);
        dst.setOpenHouses(toOpenHouses(openHouses));

        return dst;
    }

    /**
     * Fills at most one of the saved or recent slots, chosen by the link row's label: ids 9 and 5
     * give a saved search, and 10, 6 and 4 give a recent one. Any other id, such as 7, leaves both
     * slots empty, while the new-listing and total counts are still copied.
     */
    public static SearchUpdate toSearchUpdate(SearchRoomModel src, SearchLabelEntriesRoomModel labelId) {
        Search search = toSearch(src);
        SearchUpdate searchUpdate = new SearchUpdate();

        searchUpdate.setNewListings(src.getNewListings());
        searchUpdate.setTotal(src.getTotalCount());

        if (InternalLabel.isSavedSearchId(labelId.getEntryId())) {
            searchUpdate.setSavedSearch(search);
        } else if (InternalLabel.isRecentSearchId(labelId.getEntryId())) {
            searchUpdate.setRecentSearch(search);
        }

        return searchUpdate;
    }

    public static Search toSearch(SearchRoomModel src) {
        Search search = new Search();

        search.setId(src.searchId);
        // dbId is taken from rowId, a column that fillSearchRoomModel never sets.
        search.setDbId(src.rowId);
        search.setMember_id(src.memberId);
        search.setFirstRanDate(src.getFirstRunDate());
        search.setLastRanDate(src.getLastRunDate());
        search.setSearch_title(src.searchTitle);
        search.setMapiResourceType(src.mapiResourceType);
        search.setShape(src.shape);
        search.setSketchPoints(src.sketchPoints);
        search.setLatSpan(src.latSpan);
        search.setLonSpan(src.lonSpan);
        search.setCenter(src.center);
        search.setAddress(src.address);
        search.setStreet(src.street);
        search.setCity(src.city);
        search.setState(src.state);
        search.setCounty(src.county);
        search.setState_code(src.stateCode);
        search.setSchoolId(src.schoolId);
        search.setSchoolDistrictId(src.schoolDistrictId);
        search.setZipCode(src.zipCode);
        search.setRadius(Parsers.fromFloat(src.radius));
        search.setNeighborhood(src.neighborhood);
        search.setSearchPoints(src.searchPoints);
        search.setPrice_min(Parsers.fromInteger(src.priceMin));
        search.setPrice_max(Parsers.fromInteger(src.priceMax));

        // A 0-0 range for beds or baths means no filter and is left unset
        if (src.bedsMin == null || src.bedsMin != 0 || src.bedsMax == null || src.bedsMax != 0) {
            search.setBeds_min(Parsers.fromInteger(src.bedsMin));
            search.setBeds_max(Parsers.fromInteger(src.bedsMax));
        }

        // The same rule for baths, compared as floats against 0.0F; for example, a minimum of 1.5
        // with a maximum of 0.0 still sets both.
        if (src.bathsMin == null || src.bathsMin != 0.0F || src.bathsMax == null || src.bathsMax != 0.0F) {
            search.setBaths_min(Parsers.fromFloat(src.bathsMin));
            search.setBaths_max(Parsers.fromFloat(src.bathsMax));
        }

        search.setSqft_min(Parsers.fromInteger(src.sqftMin));
        search.setSqft_max(Parsers.fromInteger(src.sqftMax));
        search.setLot_sqft_min(Parsers.fromInteger(src.lotSqftMin));
        search.setLot_sqft_max(Parsers.fromInteger(src.lotSqftMax));
        search.setAge_min(Parsers.fromInteger(src.ageMin));
        search.setAge_max(Parsers.fromInteger(src.ageMax));
        search.setDays_on_market(Parsers.fromInteger(src.daysOnMarket));
        search.setMls_id(src.mlsId);
        search.setSort(src.sort);
        search.setFeatures(src.features);
        search.setMapi_community_features(src.mapiCommunityFeatures);
        search.setProp_type(src.propType);
        search.setProp_sub_type(src.propSubType);
        search.setProp_status(src.propStatus);
        search.setReduced(Parsers.fromBooleanToString(src.reduced));
        search.setIs_new_construction(Parsers.fromBooleanToString(src.newConstruction));
        search.setIs_new_plan(Parsers.fromBooleanToString(src.newPlan));
        search.setNo_Hoa_Fee(Parsers.fromBooleanToString(src.noHoaFee));
        search.setMaxHoaFee(Parsers.fromDouble(src.hoaMaxFee));
        search.setHoaFeeOptional(Parsers.fromDouble(src.hoaFeeOptional));
        search.setIs_recently_sold(Parsers.fromBooleanToString(src.recentlySold));
        // pending and contingent keep null as null rather than passing it to Parsers, so an unset
        // filter stays unset. The other boolean flags go to Parsers directly.
        search.setIs_pending(src.pending == null ? null : Parsers.fromBooleanToString(src.pending));
        search.setIs_contingent(src.contingent != null ? Parsers.fromBooleanToString(src.contingent) : null);
        search.setIs_foreclosure(Parsers.fromBooleanToString(src.foreclosure));
        search.setHide_foreclosure(Parsers.fromBooleanToString(src.hideForeclosure));
        search.setIs_senior_community(Parsers.fromBooleanToString(src.seniorCommunity));
        search.setHide_senior_community(Parsers.fromBooleanToString(src.hideSeniorCommunity));
        search.setHas_matterport(Parsers.fromBooleanToString(src.hasMatterport));
        search.setHas_virtual_tour(Parsers.fromBooleanToString(src.hasVirtualTours));
        // As in fillSearchRoomModel, a virtual tour alone turns has_tour on.
        search.setHas_tour(Parsers.fromBooleanToString(src.hasTour || src.hasVirtualTours));
        search.setRecently_removed_from_mls(Parsers.fromBooleanToString(src.recentlyRemovedFromMls));
        search.setAllows_dogs(Parsers.fromBooleanToString(src.dogsAllowed));
        search.setAllows_cats(Parsers.fromBooleanToString(src.catsAllowed));
        search.setNo_pets_allowed(Parsers.fromBooleanToString(src.noPetsAllowed));
        search.setNo_pet_policy(Parsers.fromBooleanToString(src.noPetPolicy));
        search.setCreated_date(src.createdDate);
        // The open-house date bounds become strings through DateUtils before they are set.
        search.setOpen_house_date_min(DateUtils.DateToString.getLocalTimeZoneMissingTimeDate(src.openHouseDateMin));
        search.setOpen_house_date_max(DateUtils.DateToString.getLocalTimeZoneMissingTimeDate(src.openHouseDateMax));
        search.setSmart_search(src.smartSearch);
        search.setMpr_id(src.mprId);
        search.setHas_Catchment(Parsers.fromBooleanToString(src.catchment));
        search.setSchool_name(src.schoolName);
        search.setSchool_district_name(src.schoolDistrictName);
        search.setRole(src.role);
        search.setFirst_Name(src.firstName);
        search.setLast_Name(src.lastName);
        search.setEmail(src.email);
        return search;
    }

    public static ViewportSearchRoomModel toViewportSearchRoomModel(String memberId, ISearch iSearch) {
        ViewportSearchRoomModel dst = new ViewportSearchRoomModel();
        applySearchFields(memberId, iSearch, dst);
        return dst;
    }
}
