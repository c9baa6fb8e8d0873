/*
 * Holds one property listing and derives display labels and classification flags from it. An
 * entity is filled either by Gson, using the serialized names on the fields, or by the map
 * constructor, which reads flat string keys and rebuilds lists from indexed keys such as
 * "photo[0].href". The formatting helpers turn raw bed, bath, square-foot and lot strings into
 * short labels, with "N/A" or null when there is nothing to show. The predicates classify the
 * listing by status, new plan or spec home, "BDXF" data source and lead form type. Equality,
 * hashing and the lazily cached property index all come from the identifiers and status, so set
 * those before getPropertyIndex, getDetailsUri or isValidRecord is first called.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.LeadFormsData;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.IRealtyMapMarkerProducer;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.javalib.model.domain.PhotoTag;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.SourceTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.mls.Mls;
import com.belvelix.realtor_core.javalib.model.domain.mls.MlsDisclaimer;
import com.belvelix.realtor_core.javalib.utils.ListingUtil;
import com.belvelix.realtor_core.utils.Parsers;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.realtor_core.utils.TypeSafeUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.TimeZone;

public class RealtyEntity implements Serializable, IRealtyMapMarkerProducer {

    /**
     * Marker value that can stand in for a count in beds or baths; the bed and bath range
     * formatters treat it, in any case, like a missing value and return null.
     */
    public static final String CALL = "call";

    public static final String ABBREVIATION_BED = " bd";
    public static final String ABBREVIATION_BEDS = " bds";
    public static final String ABBREVIATION_BED_FULL = " Bed";
    public static final String ABBREVIATION_BEDS_FULL = " Beds";

    public static final String ABBREVIATION_BATH = " ba";
    public static final String ABBREVIATION_BATH_FULL = " Bath";
    public static final String ABBREVIATION_BATHS_FULL = " Baths";
    public static final String ABBREVIATION_NOT_AVAILABLE = "N/A";

    public static final String ABBREVIATION_SQFT = " sq ft";

    public static final String STUDIO = "Studio";
    public static final String PROPERTY_IMAGE = "Property Image";

    /**
     * Groups digits in US style with no decimals, so 1500 renders as "1,500".
     */
    private static final NumberFormat SQFT_FORMATTER = NumberFormat.getIntegerInstance(Locale.US);

    /**
     * Shows at most two decimal places and drops trailing zeros, so 2.0 renders as "2" and 2.5 as
     * "2.5".
     */
    private static final DecimalFormat BED_BATH_FORMATTER = new DecimalFormat("#.##");

    public PropertyType prop_type;

    /**
     * Gson accepts either "prop_status" or "status" from JSON. The default of unknown makes
     * isValid return false until a real status is set.
     */
    @SerializedName(value = "prop_status", alternate = "status")
    public PropertyStatus prop_status = PropertyStatus.unknown;

    /**
     * Defaults to an empty string for the no-argument constructor, but the map constructor stores
     * whatever the map holds, including null.
     */
    public String address = "";

    @SerializedName("address_new")
    public Address addressNew;

    public String short_price;

    public String price;

    public double price_min;

    public double price_max;

    public String sqft;

    public String lot_size;

    public double last_sold_price;

    public int estimate;

    public String beds;

    public String baths;

    public Integer baths_full;
    public Integer baths_half;

    public int sqft_raw;

    public String photo;

    public Double lat;

    public Double lon;

    public String property_id;

    public String listing_id;

    public String plan_id;

    public Integer price_reduced_amount;

    public Long udb_listing_id;

    public Long community_id;

    public int price_raw;

    public int photo_count;

    public String agent_name;

    public Long advertiser_id;

    public String office_name;

    public String branding_name;

    public String data_source_name;

    public boolean is_showcase;

    public boolean is_cobroker;

    public boolean is_new_listing;

    public boolean has_leadform;

    public boolean is_foreclosure;

    public boolean is_pending;

    public boolean is_contingent;

    public boolean is_coming_soon;

    public boolean recently_removed_from_mls;

    public boolean price_reduced;

    public boolean is_expired;

    public boolean has_specials;
    public boolean has_matterport;

    @SerializedName("virtual_tour")
    @SuppressWarnings("SpellCheckingInspection")
    public Video virtualTour;

    public boolean is_tcpa_message_enabled;

    public boolean is_new_construction;

    public String pet_policy;

    public String name;

    public String[] products;
    public int page_no;
    public int rank;
    public List<PhotoTag> tags;
    public List<Photo> photos;

    public Date list_date;

    public Date price_reduced_date;

    public String removed_from_mls_date;

    public String sold_date;

    public String rdc_web_url;

    public boolean isHeaderPlaceHolder = false;

    public Date open_house_start_date;

    public String address_with_neighborhood;

    public SourceTypeRent source;

    public int headerPosition;

    public boolean isCostarHeader = false;

    public Mls mls;

    public CobuyerProperty cobuyerProperty;

    @SerializedName("list_tracking")
    public String tracking;

    /**
     * Will set based on {@link #getPropertyIndex()}
     */
    private PropertyIndex mPropertyIndex;

    /**
     * List of open houses. Derived from JSON field "open_houses".
     */
    @SerializedName("open_houses")
    protected List<OpenHouse> openHouses;

    private List<LeadFormsData> lead_forms;

    private List<PropertyNote> propertyNotes;

    public RealtyEntity() {
    }

    /**
     * Fills only the fields needed to place and price a listing, such as on a map. Every other
     * field keeps its default, so lead_forms, products and mls stay null.
     */
    public RealtyEntity(String property_id, String listing_id, PropertyStatus prop_status, int price_raw,
            String short_price, String address, boolean price_reduced, List<OpenHouse> openHouses,
            double latitude, double longitude) {
        this.property_id = property_id;
        this.listing_id = listing_id;
        this.prop_status = prop_status;
        this.price_raw = price_raw;
        this.short_price = short_price;
        this.address = address;
        this.price_reduced = price_reduced;
        this.openHouses = openHouses;
        this.lat = latitude;
        this.lon = longitude;
    }

    /**
     * Builds an entity from flattened key/value pairs; list entries use indexed keys such as
     * "product[0]" or "open_house[0].start_date".
     */
    public RealtyEntity(Map<String, String> map) {
        // An absent or unrecognised value is passed to getPropertyStatusFromValue as it is. What
        // comes back depends on that method.
        prop_status = PropertyStatus.getPropertyStatusFromValue(map.get("prop_status"));
        address = map.get("address");

        // A new Address is always created, even when the map has no address keys. Its line mirrors
        // the flat address string.
        addressNew = new Address();
        addressNew.unit = map.get("unit");
        addressNew.line = address;
        addressNew.street = map.get("street_name");
        addressNew.street_number = map.get("street_number");
        addressNew.street_suffix = map.get("street_suffix");
        addressNew.city = map.get("city");
        addressNew.postal_code = map.get("postal_code");
        addressNew.state = map.get("state");
        addressNew.state_code = map.get("state_code");
        addressNew.country = map.get("country");

        String latValue = map.get("lat");
        String lonValue = map.get("lon");
        // Coordinates are set only when both keys are present. Otherwise lat and lon stay null,
        // and getLatLng and isLatLongValid report no location.
        if (latValue != null && lonValue != null) {
            Double latitude = TypeSafeUtil.safeDouble(latValue);
            Double longitude = TypeSafeUtil.safeDouble(lonValue);
            addressNew.coordinate = new LatLong(latitude, longitude);
            addressNew.setLat(latitude);
            addressNew.setLon(longitude);
            addressNew.setLng(longitude);
            lat = latitude;
            lon = longitude;
        }

        price = map.get("price");
        price_min = TypeSafeUtil.safeDouble(map.get("price_min"));
        price_max = TypeSafeUtil.safeDouble(map.get("price_max"));
        last_sold_price = TypeSafeUtil.safeDouble(map.get("last_sold_price"));
        estimate = TypeSafeUtil.safeInt(map.get("estimate"));
        beds = map.get("beds");
        baths = map.get("baths");
        lot_size = map.get("lot_size");
        sqft = map.get("sqft");
        baths_half = TypeSafeUtil.safeInteger(map.get("baths_half"));
        baths_full = TypeSafeUtil.safeInteger(map.get("baths_full"));
        sqft_raw = TypeSafeUtil.safeInt(map.get("sqft_raw"));
        photo = map.get("photo");
        property_id = map.get("property_id");
        listing_id = map.get("listing_id");
        plan_id = map.get("plan_id");
        price_reduced_amount = TypeSafeUtil.safeInteger(map.get("price_reduced_amount"));
        price_raw = TypeSafeUtil.safeInt(map.get("price_raw"));
        short_price = map.get("short_price");
        photo_count = TypeSafeUtil.safeInt(map.get("photo_count"));
        agent_name = map.get("agent_name");
        advertiser_id = TypeSafeUtil.safeLong(map.get("advertiser_id"));
        office_name = map.get("office_name");
        branding_name = map.get("branding_name");
        data_source_name = map.get("data_source_name");
        is_new_listing = TypeSafeUtil.safeBool(map.get("is_new_listing"));
        // The lead form flag is read from the key "show_contact_an_agent", not from
        // "has_leadform". It later decides whether a classic lead form is attached.
        has_leadform = TypeSafeUtil.safeBool(map.get("show_contact_an_agent"));
        is_foreclosure = TypeSafeUtil.safeBool(map.get("is_foreclosure"));
        is_pending = TypeSafeUtil.safeBool(map.get("is_pending"));
        is_contingent = TypeSafeUtil.safeBool(map.get("is_contingent"));
        is_coming_soon = TypeSafeUtil.safeBool(map.get("is_coming_soon"));
        price_reduced = TypeSafeUtil.safeBool(map.get("price_reduced"));
        has_specials = TypeSafeUtil.safeBool(map.get("has_specials"));
        is_new_construction = TypeSafeUtil.safeBool(map.get("is_new_construction"));
        has_matterport = TypeSafeUtil.safeBool(map.get("has_matterport"));
        is_tcpa_message_enabled = TypeSafeUtil.safeBool(map.get("is_tcpa_message_enabled"));
        // A Video object is built even when the "virtual_tour" key is missing, so virtualTour is
        // never null for map-built entities.
        virtualTour = new Video(map.get("virtual_tour"));
        pet_policy = map.get("pet_policy");
        list_date = TypeSafeUtil.safeDate(map.get("list_date"));
        price_reduced_date = TypeSafeUtil.safeDate(map.get("price_reduced_date"));
        sold_date = map.get("sold_date");
        rdc_web_url = map.get("rdc_web_url");
        open_house_start_date = TypeSafeUtil.safeDate(map.get("open_house_start_date"));
        source = SourceTypeRent.fromString(map.get("source"));
        community_id = TypeSafeUtil.safeLong(map.get("community_id"));

        // An Mls object is always created from "mls."-prefixed keys. A non-null mls alone does not
        // make a spec home, because isNewPlanSpecHome also needs type "new_home", a plan id and a
        // non-empty id.
        mls = new Mls();
        mls.setType(map.get("mls.type"));
        mls.setId(map.get("mls.id"));
        mls.setPlan_id(TypeSafeUtil.safeLong(map.get("mls.plan_id")));
        mls.setAbbreviation(map.get("mls.abbreviation"));
        mls.setName(map.get("mls.name"));
        MlsDisclaimer disclaimer = new MlsDisclaimer();
        disclaimer.text = map.get("mls.disclaimer.text");
        mls.setDisclaimer(disclaimer);

        List<String> productList = new ArrayList<>();
        int productIndex = 0;
        String product;
        // Scanning stops at the first missing index. With keys "product[0]" and "product[2]", only
        // the first product is read.
        while ((product = map.get("product[" + productIndex + "]")) != null) {
            productList.add(product);
            productIndex++;
        }
        // products stays null rather than empty when no product keys exist.
        // isBuilderPurchasedProduct handles that as "not builder purchased".
        if (productList.size() > 0) {
            products = productList.toArray(new String[0]);
        }

        openHouses = new ArrayList<>();
        int openHouseIndex = 0;
        while (true) {
            String prefix = "open_house[" + openHouseIndex + "].";
            String startDate = map.get(prefix + "start_date");
            // An open house entry exists only if it has a start date. Its end date, time zone,
            // comments and dst are optional and are read only after this check.
            if (startDate == null) {
                break;
            }
            String endDate = map.get(prefix + "end_date");
            String timeZone = map.get(prefix + "time_zone");
            String comments = map.get(prefix + "comments");
            String dst = map.get(prefix + "dst");
            OpenHouse openHouse = new OpenHouse();
            openHouse.setStartDate(TypeSafeUtil.safeDate(startDate));
            openHouse.setEndDate(TypeSafeUtil.safeDate(endDate));
            // The time zone is set only when present, so the OpenHouse keeps its own default
            // otherwise.
            if (timeZone != null) {
                openHouse.setTimeZone(TimeZone.getTimeZone(timeZone));
            }
            openHouse.setComments(comments);
            openHouse.setDst(dst);
            openHouses.add(openHouse);
            openHouseIndex++;
        }

        // Tags must be parsed before photos, because every photo below is given this list.
        tags = new ArrayList<>();
        int tagIndex = 0;
        while (true) {
            String prefix = "tag[" + tagIndex + "].";
            String label = map.get(prefix + "label");
            if (label == null) {
                break;
            }
            String probability = map.get(prefix + "probability");
            tags.add(new PhotoTag(label, Double.valueOf(Parsers.toDouble(probability, 0.0))));
            tagIndex++;
        }

        photos = new ArrayList<>();
        int photoIndex = 0;
        while (true) {
            String prefix = "photo[" + photoIndex + "].";
            String href = map.get(prefix + "href");
            if (href == null) {
                break;
            }
            String title = map.get(prefix + "title");
            String description = map.get(prefix + "description");
            String type = map.get(prefix + "type");
            // Each photo receives a reference to the one shared tags list, not a per-photo subset,
            // so all photos carry the same tags.
            Photo listingPhoto = new Photo(href, title, description, type, tags);
            photos.add(listingPhoto);
            photoIndex++;
        }

        // lead_forms is always non-null for map-built entities, even when no form is added.
        lead_forms = new ArrayList<>();
        String leadType = map.get("lead_type");
        if (leadType != null) {
            // The lead type sets at most one of the showcase and co-broker flags, since the value
            // can equal only one of the two strings.
            if (leadType.equals("showcase")) {
                is_showcase = true;
            }
            if (leadType.equals("co_broke")) {
                is_cobroker = true;
            }
        }
        // At most one CLASSIC lead form is added, and only when "show_contact_an_agent" is true.
        // Its lead type may be null when the map lacks "lead_type".
        if (has_leadform) {
            lead_forms.add(new LeadFormsData(LeadFormsData.LeadFormType.CLASSIC, leadType, property_id, listing_id,
                    TypeSafeUtil.safeBool(map.get("is_flip_the_market_enabled")),
                    TypeSafeUtil.safeBool(map.get("is_cashback_enabled"))));
        }
        // Page number comes from the key "page", not "page_no".
        page_no = TypeSafeUtil.safeInteger(map.get("page"));
        rank = TypeSafeUtil.safeInteger(map.get("rank"));
    }

    /**
     * Converts each map in order with the map constructor. A null input gives
     * Collections.emptyList(), which cannot be modified, while any other input gives a new
     * ArrayList.
     */
    public static List<RealtyEntity> fromMapList(List<Map<String, String>> rootList) {
        if (rootList == null) {
            return Collections.emptyList();
        }

        List<RealtyEntity> retList = new ArrayList<>();
        for (Map<String, String> map : rootList) {
            retList.add(new RealtyEntity(map));
        }
        return retList;
    }

    /**
     * Two entities are equal when property id, listing id, plan id, spec home id, community id and
     * status all match. The same property under a different status is therefore a different
     * entity. hashCode combines the same fields, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RealtyEntity)) {
            return false;
        }
        RealtyEntity other = (RealtyEntity) o;
        if (!Objects.equals(property_id, other.property_id)) {
            return false;
        }
        if (!Objects.equals(listing_id, other.listing_id)) {
            return false;
        }
        if (!Objects.equals(plan_id, other.plan_id)) {
            return false;
        }
        if (!Objects.equals(getNewPlanSpecId(), other.getNewPlanSpecId())) {
            return false;
        }
        if (!Objects.equals(community_id, other.community_id)) {
            return false;
        }
        return Objects.equals(prop_status, other.prop_status);
    }

    public String getBaths() {
        return getBaths(false);
    }

    /**
     * Delegates to ListingUtil, passing the full and half bath counts together with the raw baths
     * string. full selects the long label form.
     */
    public String getBaths(boolean full) {
        return
                ListingUtil.formatBathsLabel(
                        baths_full, baths_half, baths, full);
    }

    /**
     * Builds a bath range label such as "1" and "2.5" giving "1-2.5 ba". Either end being empty,
     * "0" or "call" in any case gives null. The suffix is always the short abbreviation, with no
     * singular form.
     */
    protected String formatBathRange(String bottom, String top) {
        if (Strings.isEmpty(bottom) ||
                Strings.isEmpty(top) ||
                "0".equals(bottom) ||
                "0".equals(top) ||
                CALL.equalsIgnoreCase(bottom) ||
                CALL.equalsIgnoreCase(top)) {
            return null;
        }

        return bottom + "-" + top + ABBREVIATION_BATH;
    }

    public String getBeds() {
        return getBeds(false);
    }

    public String getBeds(boolean full) {
        return formatBeds(beds, full);
    }

    /**
     * Unlike the bath range, a "0" top is allowed. A bottom of "0" or "S" (case-sensitive here)
     * becomes "Studio", so "0" and "2" give "Studio-2 bds", and "S" and "1" give "Studio-1 bd".
     */
    protected String formatBedRange(String bottom, String top) {
        if (Strings.isEmpty(bottom) ||
                Strings.isEmpty(top) ||
                CALL.equalsIgnoreCase(bottom) ||
                CALL.equalsIgnoreCase(top)) {
            return null;
        }

        // Singular only when the top is exactly "1". Any other string, including "01", takes the
        // plural.
        String suffix = (!"1".equals(top)) ? ABBREVIATION_BEDS : ABBREVIATION_BED;

        return (("0".equals(bottom) || "S".equals(bottom)) ? STUDIO : bottom)
                + "-" + top + suffix;
    }

    public String getAddress() {
        return address;
    }

    /**
     * A non-empty rdc_web_url always wins. Otherwise the detail link is built from the cached
     * property index, with "P" plus the plan id when plan_id is non-empty and "M" plus the
     * property id in every other case.
     */
    public String getDetailsUri() {
        if (rdc_web_url != null && !rdc_web_url.isEmpty()) {
            return rdc_web_url;
        } else {
            StringBuilder sb;
            if (isNewPlan()) {
                sb = new StringBuilder("https://www.obdato.com/realestateandhomes-detail/").append("P").append(
                        getPropertyIndex().getPlanId());
            } else {
                sb = new StringBuilder("https://www.obdato.com/realestateandhomes-detail/").append("M").append(
                        getPropertyIndex().getPropertyId());
            }

            return sb.toString();
        }
    }

    public int getEstimate() {
        return estimate;
    }

    /**
     * branding_name takes priority over the MLS name. The result is non-empty only for non-BDXF
     * new plans or spec homes that have a builder name, and is "" in every other case, never null.
     */
    public String getGoDirectBuilderName() {
        String builderName = null;
        if (branding_name != null)
            builderName = branding_name;
        else if (mls != null)
            builderName = mls.getName();

        if (isNewPlanOrSpecHomeNonBDX()) {
            if (builderName != null)
                return builderName;
        }
        return "";
    }

    public double getLastSoldPrice() {
        return last_sold_price;
    }

    @Override
    public LatLong getLatLng() {
        if (lat != null && lon != null) {
            return new LatLong(lat, lon);
        }
        return null;
    }

    /**
     * Picks one form from lead_forms through ListingUtil.getLeadForm.
     */
    public LeadFormsData.LeadForm getLeadForm() {
        return ListingUtil.getLeadForm(lead_forms);
    }

    /**
     * A listing can have several lead forms attached.
     *
     * @return list of {@link LeadFormsData}
     */
    public List<LeadFormsData> getLead_forms() {
        return lead_forms;
    }

    /**
     * @return lot_size formatted
     */
    public String getLotSize() {
        // An empty or null lot size shows "N/A", while the literal text "null" returns null so the
        // caller can hide the field. Otherwise " sq ft" is shortened, so "5,000 sq ft" becomes
        // "5,000 sqft".
        if (Strings.isEmpty(lot_size)) {
            return ABBREVIATION_NOT_AVAILABLE;
        }

        if (lot_size.equals("null")) {
            return null;
        }

        return lot_size.replace(ABBREVIATION_SQFT, " sqft");
    }

    public String getNewPlanSpecId() {
        // Returns the MLS id only when the listing qualifies as a spec home, and null otherwise.
        // equals and hashCode depend on this rule.
        return isNewPlanSpecHome() ? mls.getId() : null;
    }

    public List<OpenHouse> getOpenHouseList() {
        return openHouses;
    }


    /**
     * @return highest photo label
     */
    public String getPhotoTag() {

        // Copies the tags and takes the greatest one by PhotoTag's natural ordering. A top label
        // of "kitchen" gives "Property Image: kitchen", and no tags give just "Property Image".
        if (tags != null && !tags.isEmpty()) {
            final List<PhotoTag> tagList = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                tagList.add(tags.get(i));
            }

            try {
                PhotoTag singlePhotoTag = Collections.max(tagList);
                return PROPERTY_IMAGE + ": " + singlePhotoTag.getLabel();
            } catch (NoSuchElementException exception) {
                throw new RuntimeException("Run into NoSuchElementException. list size is " + tagList.size() + " (list is: " + tagList + ")", exception);
            }
        }

        return PROPERTY_IMAGE;
    }

    public String getPhotoUrl() {
        return photo;
    }

    public String getPrice() {
        return price;
    }

    public double getPriceMax() {
        return price_max;
    }

    public double getPriceMin() {
        return price_min;
    }

    public PropertyIndex getPropertyIndex() {
        // Lazy cache built from status, the three ids and the spec home id. Any later change to
        // those fields, such as through setNewPlanSpecId, is not reflected here.
        if (mPropertyIndex == null) {
            mPropertyIndex = new PropertyIndex(prop_status, property_id, listing_id, plan_id, getNewPlanSpecId(), null);
        }
        return mPropertyIndex;
    }

    public String getShortPrice() {
        return short_price;
    }

    public String getSqft() {
        // Empty or null square footage shows "N/A". Unlike getLotSize, there is no special case
        // for the text "null".
        if (Strings.isEmpty(sqft)) {
            return ABBREVIATION_NOT_AVAILABLE;
        }

        return sqft.replace(ABBREVIATION_SQFT, " sqft");
    }

    public boolean hasLeadForm() {
        return has_leadform;
    }

    public boolean hasOpenHouse() {
        return (openHouses != null && !openHouses.isEmpty());
    }

    public boolean hasSpecials() {
        return has_specials;
    }

    @Override
    public int hashCode() {
        // Folds the same six values that equals compares, using the multiplier 31. A null field,
        // or a listing that is not a spec home, adds 0 at its step.
        return (((((((property_id != null ? property_id.hashCode() : 0) * 31 +
                (listing_id != null ? listing_id.hashCode() : 0)) * 31 +
                (plan_id != null ? plan_id.hashCode() : 0)) * 31 +
                (isNewPlanSpecHome() ? getNewPlanSpecId().hashCode() : 0)) * 31 +
                (community_id != null ? community_id.hashCode() : 0)) * 31 +
                (prop_status != null ? prop_status.hashCode() : 0)));
    }

    public boolean isBasicMlsRental() {
        // True when any attached lead form has the lead type "rental_basic_mls", ignoring case.
        // Forms with a null lead type are skipped.
        if (lead_forms != null && !lead_forms.isEmpty()) {
            for (LeadFormsData leadFormsData : lead_forms) {
                if (leadFormsData.getLeadType() != null) {
                    if (leadFormsData.getLeadType().equalsIgnoreCase("rental_basic_mls")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return listing is BuilderPurchased Product
     */
    public boolean isBuilderPurchasedProduct() {
        boolean isBuilderPurchased = false;
        if (products != null) {
            for (String product : products) {
                // A substring match, so any product string containing ".builder" anywhere counts.
                if (product.contains(".builder")) {
                    isBuilderPurchased = true;
                    break;
                }
            }
        }
        return isBuilderPurchased;
    }

    public boolean isComingSoon() {
        return is_coming_soon;
    }

    public boolean isContingent() {
        return is_contingent;
    }

    public boolean isFlipTheMarketEnabled() {
        return ListingUtil.hasFlipTheMarket(lead_forms);
    }

    public boolean isForRent() {
        return prop_status == PropertyStatus.for_rent;
    }

    public boolean isForSale() {
        return prop_status == PropertyStatus.for_sale;
    }

    public boolean isForeclosure() {
        return is_foreclosure;
    }

    public boolean isJustTakenOffMarket() {
        return prop_status == PropertyStatus.just_taken_off_market;
    }

    public boolean isLatLongValid() {
        // A zero in either coordinate counts as invalid as well as a null. Latitude 0 with
        // longitude 10 is rejected.
        return (lat != null && lat != 0 &&
                lon != null && lon != 0);
    }

    public boolean isNewConstruction() {
        return is_new_construction;
    }

    public boolean isNewListing() {
        return is_new_listing;
    }

    public boolean isNewPlan() {
        // A listing is a new plan as soon as plan_id is non-empty, whatever its status.
        return Strings.isNonEmpty(plan_id);
    }

    public boolean isNewPlanBDX() {
        // The "BDXF" check is exact and case-sensitive. A new plan with a null or empty data
        // source is neither BDX nor non-BDX.
        return isNewPlan() && data_source_name != null && data_source_name.equals(
                "BDXF");
    }

    public boolean isNewPlanNonBDX() {
        return isNewPlan() && data_source_name != null && !data_source_name.isEmpty() && !data_source_name
                .equals("BDXF");
    }

    public boolean isNewPlanOrSpecHome() {
        return isNewPlan() || isNewPlanSpecHome();
    }

    public boolean isNewPlanOrSpecHomeNonBDX() {
        return isNewPlanNonBDX() || isNewPlanSpecHomeNonBDX();
    }

    public boolean isNewPlanSpecHome() {
        // All four conditions are required: an mls object, a type of "new_home" in any case, a
        // non-null MLS plan id and a non-empty MLS id.
        return mls != null && mls.getType() != null && mls.getType().equalsIgnoreCase(
                "new_home") && mls.getPlan_id() != null && Strings.isNonEmpty(
                mls.getId());
    }

    public boolean isNewPlanSpecHomeBDX() {
        // This pair mirrors the new plan BDX checks, but reads the MLS abbreviation instead of
        // data_source_name.
        return isNewPlanSpecHome() && mls.getAbbreviation() != null && mls.getAbbreviation().equals(
                "BDXF");
    }

    public boolean isNewPlanSpecHomeNonBDX() {
        return isNewPlanSpecHome() && mls.getAbbreviation() != null && !mls.getAbbreviation().isEmpty() && !mls.getAbbreviation().equals(
                "BDXF");
    }

    /**
     * @return listing is not BuilderPurchased Product
     */
    public boolean isNotBuilderPurchasedProduct() {
        return !isBuilderPurchasedProduct();
    }

    public boolean isNotForSale() {
        return prop_status == PropertyStatus.not_for_sale;
    }

    public boolean isOffMarket() {
        // A recently sold listing counts as off market once its sale is older than six months.
        // isSold covers the younger case, so for recently_sold exactly one of the two is true.
        return (prop_status == PropertyStatus.off_market ||
                (prop_status == PropertyStatus.recently_sold && !isRecentlySoldProperty()));
    }

    public boolean isPending() {
        return is_pending;
    }

    public boolean isPostConnectionExperienceEligible() {
        // Rentals, listings marked not for sale, and sales within the last six months are
        // excluded.
        return !isSold() && !isNotForSale() && prop_status != PropertyStatus.for_rent;
    }

    public boolean isRecentlySoldProperty() {
        // A missing sold date counts as recent. An unparseable one also stays recent, since the
        // parse failure is only printed.
        boolean recentlySoldProperty = true;
        if (sold_date == null) {
            return recentlySoldProperty;
        }

        // The date must start with the year-month-day pattern. A new formatter is built on each
        // call.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date soldDateVar = dateFormat.parse(sold_date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(soldDateVar);
            // Six months after the sold date
            cal.add(Calendar.MONTH, 6);

            // Recent means now is not yet past the sold date plus six months. A sale six months
            // and one day ago returns false.
            if (cal.getTime().before(Calendar.getInstance().getTime())) {
                recentlySoldProperty = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return recentlySoldProperty;
    }

    public boolean isRentalFlipTheMarketEnabled() {
        return ListingUtil.hasRentalFlipTheMarket(lead_forms);
    }

    public boolean isSavable() {
        // Whether a status can be saved is decided by PropertyStatus itself. A null status is
        // never savable.
        return prop_status != null && prop_status.isSaveable();
    }

    public boolean isSold() {
        return prop_status == PropertyStatus.recently_sold && isRecentlySoldProperty();
    }

    public boolean isValid() {
        return prop_status != null && prop_status != PropertyStatus.unknown;
    }

    /**
     * @return true if listing is valid to show
     */
    public boolean isValidRecord() {
        // getPropertyIndex always returns an instance, so the outcome turns on address. A null
        // address passes, and only the text "false" in any case fails.
        return (getPropertyIndex() != null &&
                (address == null || !address.equalsIgnoreCase("false")));
    }

    public void setLead_forms(List<LeadFormsData> leadForms) {
        this.lead_forms = leadForms;
    }

    public void setNewPlanSpecId(String mNewPlanSpecId) {
        // Makes the listing look like a spec home by creating Mls if needed and forcing type
        // "new_home". isNewPlanSpecHome still needs a non-null MLS plan id, and a property index
        // cached before this call keeps its old value.
        if (mls == null) {
            mls = new Mls();
        }
        mls.setId(mNewPlanSpecId);
        mls.setType("new_home");
    }

    public void setOpenHouses(List<OpenHouse> openHouses) {
        this.openHouses = openHouses;
    }

    public String toShortString() {
        return address + " " + price;
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public String toString() {
        // mPropertyIndex prints as null until getPropertyIndex has been called once.
        return "RealtyEntity{" +
                "tracking='" + tracking + '\'' +
                ", prop_status=" + prop_status +
                ", prop_type=" + prop_type +
                ", address='" + address + '\'' +
                ", addressNew=" + addressNew +
                ", short_price='" + short_price + '\'' +
                ", price='" + price + '\'' +
                ", beds='" + beds + '\'' +
                ", baths='" + baths + '\'' +
                ", lot_size='" + lot_size + '\'' +
                ", sqft='" + sqft + '\'' +
                ", photo='" + photo + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", property_id='" + property_id + '\'' +
                ", listing_id='" + listing_id + '\'' +
                ", plan_id='" + plan_id + '\'' +
                ", price_reduced_amount=" + price_reduced_amount +
                ", udb_listing_id=" + udb_listing_id +
                ", community_id=" + community_id +
                ", baths_half=" + baths_half +
                ", baths_full=" + baths_full +
                ", sqft_raw=" + sqft_raw +
                ", price_raw=" + price_raw +
                ", photo_count=" + photo_count +
                ", agent_name='" + agent_name + '\'' +
                ", advertiser_id=" + advertiser_id +
                ", office_name='" + office_name + '\'' +
                ", branding_name='" + branding_name + '\'' +
                ", data_source_name='" + data_source_name + '\'' +
                ", is_showcase=" + is_showcase +
                ", is_cobroker=" + is_cobroker +
                ", is_new_listing=" + is_new_listing +
                ", has_leadform=" + has_leadform +
                ", is_foreclosure=" + is_foreclosure +
                ", is_pending=" + is_pending +
                ", is_contingent=" + is_contingent +
                ", is_coming_soon=" + is_coming_soon +
                ", recently_removed_from_mls=" + recently_removed_from_mls +
                ", price_reduced=" + price_reduced +
                ", is_expired=" + is_expired +
                ", has_specials=" + has_specials +
                ", has_matterport=" + has_matterport +
                ", virtualTour=" + virtualTour +
                ", is_tcpa_message_enabled=" + is_tcpa_message_enabled +
                ", is_new_construction=" + is_new_construction +
                ", pet_policy='" + pet_policy + '\'' +
                ", name='" + name + '\'' +
                ", list_date=" + list_date +
                ", price_reduced_date=" + price_reduced_date +
                ", removed_from_mls_date='" + removed_from_mls_date + '\'' +
                ", sold_date='" + sold_date + '\'' +
                ", rdc_web_url='" + rdc_web_url + '\'' +
                ", products=" + Arrays.toString(products) +
                ", page_no=" + page_no +
                ", rank=" + rank +
                ", open_house_start_date=" + open_house_start_date +
                ", address_with_neighborhood='" + address_with_neighborhood + '\'' +
                ", source=" + source +
                ", mls=" + mls +
                ", mPropertyIndex=" + mPropertyIndex +
                ", openHouses=" + openHouses +
                ", lead_forms=" + lead_forms +
                '}';
    }

    protected String formatBeds(String beds, boolean fullForm) {
        // Empty, "call" in any case and "0" give null. Examples: "2" gives "2 bds", "1" with
        // fullForm gives "1 Bed", and "S" or "s" gives "Studio".
        if (Strings.isEmpty(beds) || CALL.equalsIgnoreCase(beds) || "0".equals(beds)) {
            return null;
        }

        if (beds.contains("-")) {
            String[] split = beds.split("-", -1);
            // Only the two parts around the first "-" are used, so "1-2-3" formats as "1-2". A
            // value with nothing after the "-", such as "3-", yields an empty second part and
            // formats as null.
            return formatBedRange(split[0], split[1]);
        }

        if (beds.equalsIgnoreCase("S")) {
            return STUDIO;
        }

        String suffix;
        if (fullForm) {
            suffix = "1".equals(beds) ? ABBREVIATION_BED_FULL : ABBREVIATION_BEDS_FULL;
        } else {
            suffix = "1".equals(beds) ? ABBREVIATION_BED : ABBREVIATION_BEDS;
        }

        return beds + suffix;
    }

    private String getAbbreviatedBath(int baths) {
        // Zero or negative counts show "-- ba". Because the count is an int, the formatter never
        // prints decimals here, so 3 gives "3 ba".
        if (baths <= 0) {
            return "-- ba";
        }
        return BED_BATH_FORMATTER.format(baths) + " ba";
    }

    protected String formatSqft(final Integer sqFt, final boolean appendPlus) {
        // Null or non-positive values show "N/A". With appendPlus, 1500 gives "1,500+ sq ft", and
        // without it "1,500 sq ft".
        if (sqFt == null || sqFt <= 0) {
            return ABBREVIATION_NOT_AVAILABLE;
        }
        else if (appendPlus){
            return SQFT_FORMATTER.format(sqFt) + "+" + ABBREVIATION_SQFT;
        }
        return SQFT_FORMATTER.format(sqFt) + ABBREVIATION_SQFT;
    }

    public String getAbbreviationNotAvailable() {
        return ABBREVIATION_NOT_AVAILABLE;
    }

    @Override
    public boolean isPolygon() {
        return false;
    }
}
