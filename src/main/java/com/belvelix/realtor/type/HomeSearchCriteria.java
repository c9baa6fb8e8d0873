/*
 * Models a GraphQL input object made of 100 optional filter fields, each kept in an Apollo Input
 * wrapper that records both a value and whether the field was set at all. Callers get a Builder
 * from builder(), set fields through plain setters or Input-taking setters, and call build(),
 * which passes every wrapper by position to the package-private constructor. When a request is
 * serialized, marshaller() returns an InputFieldMarshaller that walks the fields in declaration
 * order and writes only the defined ones. Nested ranges and objects are handed to their own
 * marshallers, and lists are written through ListWriter callbacks. Getters unwrap only the value,
 * while equals and hashCode work on the wrappers themselves, and the hash is cached after it is
 * first computed.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

/**
 * Implementing InputType is what lets Apollo ask an instance for its marshaller when it builds
 * request variables. Every criterion field is final and assigned only in the constructor, so the
 * set of wrappers cannot change after build(). Lists held inside those wrappers are still the
 * caller's own objects, however, and edits made through any reference to them show up in later
 * marshalling and comparison.
 */
public final class HomeSearchCriteria implements InputType {
  /**
   * Each criterion field is an Input wrapper rather than a bare value. Its defined flag decides
   * whether marshaller() emits the key at all. Its value may be null even when defined, and then
   * the key is written with an explicit null. The wrapper itself is never expected to be null,
   * because the Builder starts every field at absent and rejects null wrappers.
   */
  private final Input<IntRange> beds;

  /**
   * Written as a nested object through FloatRange's marshaller, whereas beds above uses IntRange.
   * The two range types are separate classes, so a value built for one cannot be passed to the
   * other's setter.
   */
  private final Input<FloatRange> baths;

  /**
   * Boolean criteria have three states: absent, so no key is written; defined true or false; or
   * defined null. They are written with writeBoolean, which receives the boxed Boolean as is.
   */
  private final Input<Boolean> primary;

  /**
   * Same three-state Boolean handling as primary. It is written under the key unique only when its
   * wrapper is defined.
   */
  private final Input<Boolean> unique;

  /**
   * Plain string criteria are passed to writeString unchanged. Nothing in this class trims,
   * normalises or validates their content.
   */
  private final Input<String> city;

  /**
   * Written as a plain string under the key address. Its content is not parsed or split in this
   * class.
   */
  private final Input<String> address;

  /**
   * List criteria keep the list reference they were given. The elements are not read when the
   * field is set, only later, when the writer invokes the ListWriter callback during marshalling.
   */
  private final Input<List<String>> county;

  /**
   * Elements of this list go over the wire as the ID custom scalar through writeCustom, not as
   * plain strings.
   */
  private final Input<List<String>> exclude_listing_ids;

  /**
   * Its elements are also written as CustomType.ID values, the same as exclude_listing_ids.
   */
  private final Input<List<String>> exclude_property_ids;

  /**
   * Although it sits next to the two ID exclusion lists, its elements are written with
   * writeString, so the server receives plain strings for this key.
   */
  private final Input<List<String>> exclude_source_ids;

  /**
   * Elements are written as CustomType.ID values, one writeCustom call per element.
   */
  private final Input<List<String>> fulfillment_id;

  /**
   * An IntRange criterion. Which bounds appear on the wire is decided by IntRange's own
   * marshaller, not here.
   */
  private final Input<IntRange> garage;

  /**
   * Date range criteria use DateStringRange and are written as nested objects. Any rules about the
   * date strings belong to that type; this class passes the object through untouched.
   */
  private final Input<DateStringRange> list_date;

  private final Input<DateStringRange> contract_date;

  /**
   * A single value written with writeCustom and CustomType.ID. The listing_key field just below is
   * written as a plain string instead.
   */
  private final Input<String> listing_id;

  /**
   * Written with writeString, so it carries no custom-scalar handling even though it sits beside
   * listing_id.
   */
  private final Input<String> listing_key;

  /**
   * A FloatRange criterion, marshalled through FloatRange's own marshaller as a nested object.
   */
  private final Input<FloatRange> lot_sqft;

  /**
   * A list of plain strings, unlike property_id, whose elements are sent as CustomType.ID.
   */
  private final Input<List<String>> source_id;

  private final Input<List<String>> source_type;

  /**
   * A single value sent as CustomType.ID through writeCustom.
   */
  private final Input<String> source_listing_id;

  /**
   * Like source_listing_id, it is sent as CustomType.ID. The class does nothing different for a
   * partial value; any partial matching is up to the receiver of the key.
   */
  private final Input<String> source_listing_id_partial;

  /**
   * Elements are written as CustomType.ID values.
   */
  private final Input<List<String>> property_id;

  /**
   * A list of free strings, not an enum. Values are neither checked nor converted before being
   * written.
   */
  private final Input<List<String>> mls_status;

  private final Input<List<String>> mls_listing_area;

  /**
   * Another DateStringRange criterion, written as a nested object only when defined.
   */
  private final Input<DateStringRange> last_status_change_date;

  private final Input<DateStringRange> pending_date;

  /**
   * A single string key named neighborhood. It is independent of the neighborhoods list of objects
   * further down, and both are written if both are defined.
   */
  private final Input<String> neighborhood;

  private final Input<DateStringRange> open_house;

  /**
   * Elements are written as CustomType.ID values.
   */
  private final Input<List<String>> plan_id;

  /**
   * A single string key. It is separate from postal_codes and postal_code_prefixes, and all three
   * are written independently when defined.
   */
  private final Input<String> postal_code;

  /**
   * A list of plain strings. Setting it does not clear or replace postal_code.
   */
  private final Input<List<String>> postal_codes;

  private final Input<List<String>> postal_code_prefixes;

  /**
   * A FloatRange, whereas sold_price below is an IntRange. The two price criteria therefore take
   * different range types in the builder.
   */
  private final Input<FloatRange> list_price;

  private final Input<DateStringRange> sold_date;

  /**
   * An IntRange criterion marshalled as a nested object.
   */
  private final Input<IntRange> sold_price;

  /**
   * Nothing in this class relates this field to sold_date. Setting both sends both keys, and
   * neither overrides the other here.
   */
  private final Input<DateStringRange> sold_date_unsuppressed;

  private final Input<IntRange> sold_price_unsuppressed;

  private final Input<DateStringRange> price_reduced_date;

  private final Input<DateStringRange> move_in_date;

  /**
   * Elements are sent as CustomType.ID values.
   */
  private final Input<List<String>> school_district_id;

  private final Input<String> school_district_name;

  private final Input<List<String>> school_id;

  private final Input<String> school_name;

  /**
   * One of three separate IntRange rating criteria. Each is written under its own key only when
   * its wrapper is defined.
   */
  private final Input<IntRange> elementary_school_rating;

  private final Input<IntRange> middle_school_rating;

  private final Input<IntRange> high_school_rating;

  private final Input<FloatRange> sqft;

  /**
   * A plain string. No format or length is enforced before it reaches writeString.
   */
  private final Input<String> state_code;

  /**
   * A list of HomeStatus enum values. The marshaller turns each element into its raw string, so
   * the wire carries strings and not Java enum names.
   */
  private final Input<List<HomeStatus>> status;

  private final Input<String> street_name;

  private final Input<String> street_suffix;

  /**
   * Holds a list of plain strings under the key type. It is separate from home_type, whose
   * elements are HomeType enums.
   */
  private final Input<List<String>> type;

  private final Input<List<String>> tags;

  private final Input<List<String>> exclude_tags;

  private final Input<List<String>> keywords;

  /**
   * A Boolean key separate from the pending_date range. Both can be set, and each is written on
   * its own.
   */
  private final Input<Boolean> pending;

  private final Input<Boolean> foreclosure;

  private final Input<Boolean> contingent;

  private final Input<List<String>> sub_type;

  private final Input<Boolean> short_sale;

  private final Input<Boolean> has_photos;

  private final Input<IntRange> year_built;

  /**
   * Each element is an input object that supplies its own marshaller, and the list is written
   * element by element as nested objects.
   */
  private final Input<List<SearchAPILocations>> locations;

  /**
   * A list of SearchAPINeighborhoods input objects. It is independent of the single neighborhood
   * string.
   */
  private final Input<List<SearchAPINeighborhoods>> neighborhoods;

  private final Input<Boolean> new_construction;

  /**
   * Written with writeString rather than as a CustomType.ID value, the same as office_source_id.
   */
  private final Input<String> agent_source_id;

  private final Input<String> agent_source_name;

  private final Input<String> office_source_id;

  private final Input<String> office_source_name;

  private final Input<String> office_type;

  /**
   * A single nested input object. When defined and non-null it is written through its own
   * marshaller.
   */
  private final Input<SearchAPINearby> nearby;

  /**
   * Typed Object, so any value can be stored. At marshal time it is passed to writeCustom with
   * CustomType.GEOJSON. How it is encoded depends on what the writer does for that custom type,
   * not on this class.
   */
  private final Input<Object> boundary;

  private final Input<Boolean> cats;

  private final Input<Boolean> dogs;

  private final Input<Boolean> dogs_small;

  private final Input<Boolean> dogs_large;

  private final Input<Boolean> no_pet_policy;

  private final Input<Boolean> no_pets_allowed;

  private final Input<Boolean> matterport;

  private final Input<Boolean> has_virtual_tour;

  private final Input<Boolean> has_tour;

  /**
   * A single value sent as CustomType.ID.
   */
  private final Input<String> community_id;

  /**
   * A list of HomeType enum values, written as their raw strings.
   */
  private final Input<List<HomeType>> home_type;

  /**
   * An IntRange criterion. It is independent of hoa_fee_optional and of the no_hoa_fee flag, and
   * the class sends whichever of them are defined without combining them.
   */
  private final Input<IntRange> hoa_fee;

  /**
   * A separate IntRange key from hoa_fee. Setting one does not affect the other.
   */
  private final Input<IntRange> hoa_fee_optional;

  private final Input<Boolean> no_hoa_fee;

  private final Input<Boolean> hoa_historic_fee;

  private final Input<String> street_first_letter;

  private final Input<List<String>> selling_parties;

  private final Input<List<String>> buying_parties;

  private final Input<String> selling_agent_name;

  /**
   * A list of plain strings written under the key exists. The class does not check the entries
   * against the other field names.
   */
  private final Input<List<String>> exists;

  /**
   * A single nested input object, marshalled through its own marshaller.
   */
  private final Input<SearchLocation> search_location;

  /**
   * A single nested CommuteFilter object, written through its own marshaller when defined and
   * non-null.
   */
  private final Input<CommuteFilter> commute;

  private final Input<DateStringRange> availability_date;

  private final Input<Boolean> promotion_present;

  private final Input<List<String>> property_subdivision_name;

  private final Input<List<String>> property_subdivision_name_partials;

  private final Input<List<String>> styles;

  /**
   * The last criterion field. The constructor, equals, hashCode, marshal and build() all end with
   * it, so a new field must be added to each of those lists as well as here.
   */
  private final Input<IntRange> crime_rating;

  /**
   * Cached result of hashCode(). It has meaning only once $hashCodeMemoized is true, and until
   * then it holds the int default of 0. It is transient, so it stays out of any Java-serialized
   * form, and volatile, so its write is ordered against the flag.
   */
  private transient volatile int $hashCode;

  /**
   * Becomes true only after $hashCode has been stored. Readers test this flag first, and because
   * both fields are volatile, seeing true guarantees they also see the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so code outside this package must go through builder(). Parameters are
   * positional and many share a type. Precondition: every argument must be a non-null Input. The
   * Builder guarantees this, but a null wrapper passed here directly would make marshaller(),
   * equals and hashCode throw NullPointerException when they dereference it.
   */
  HomeSearchCriteria(Input<IntRange> beds, Input<FloatRange> baths, Input<Boolean> primary,
      Input<Boolean> unique, Input<String> city, Input<String> address, Input<List<String>> county,
      Input<List<String>> exclude_listing_ids, Input<List<String>> exclude_property_ids,
      Input<List<String>> exclude_source_ids, Input<List<String>> fulfillment_id,
      Input<IntRange> garage, Input<DateStringRange> list_date, Input<DateStringRange> contract_date,
      Input<String> listing_id, Input<String> listing_key, Input<FloatRange> lot_sqft,
      Input<List<String>> source_id, Input<List<String>> source_type,
      Input<String> source_listing_id, Input<String> source_listing_id_partial,
      Input<List<String>> property_id, Input<List<String>> mls_status,
      Input<List<String>> mls_listing_area, Input<DateStringRange> last_status_change_date,
      Input<DateStringRange> pending_date, Input<String> neighborhood,
      Input<DateStringRange> open_house, Input<List<String>> plan_id, Input<String> postal_code,
      Input<List<String>> postal_codes, Input<List<String>> postal_code_prefixes,
      Input<FloatRange> list_price, Input<DateStringRange> sold_date, Input<IntRange> sold_price,
      Input<DateStringRange> sold_date_unsuppressed,
      Input<IntRange> sold_price_unsuppressed, Input<DateStringRange> price_reduced_date,
      Input<DateStringRange> move_in_date, Input<List<String>> school_district_id,
      Input<String> school_district_name, Input<List<String>> school_id,
      Input<String> school_name, Input<IntRange> elementary_school_rating,
      Input<IntRange> middle_school_rating, Input<IntRange> high_school_rating,
      Input<FloatRange> sqft, Input<String> state_code, Input<List<HomeStatus>> status,
      Input<String> street_name, Input<String> street_suffix, Input<List<String>> type,
      Input<List<String>> tags, Input<List<String>> exclude_tags, Input<List<String>> keywords,
      Input<Boolean> pending, Input<Boolean> foreclosure, Input<Boolean> contingent,
      Input<List<String>> sub_type, Input<Boolean> short_sale, Input<Boolean> has_photos,
      Input<IntRange> year_built, Input<List<SearchAPILocations>> locations,
      Input<List<SearchAPINeighborhoods>> neighborhoods, Input<Boolean> new_construction,
      Input<String> agent_source_id, Input<String> agent_source_name,
      Input<String> office_source_id, Input<String> office_source_name, Input<String> office_type,
      Input<SearchAPINearby> nearby, Input<Object> boundary, Input<Boolean> cats,
      Input<Boolean> dogs, Input<Boolean> dogs_small, Input<Boolean> dogs_large,
      Input<Boolean> no_pet_policy, Input<Boolean> no_pets_allowed, Input<Boolean> matterport,
      Input<Boolean> has_virtual_tour, Input<Boolean> has_tour, Input<String> community_id,
      Input<List<HomeType>> home_type, Input<IntRange> hoa_fee,
      Input<IntRange> hoa_fee_optional, Input<Boolean> no_hoa_fee,
      Input<Boolean> hoa_historic_fee, Input<String> street_first_letter,
      Input<List<String>> selling_parties, Input<List<String>> buying_parties,
      Input<String> selling_agent_name, Input<List<String>> exists,
      Input<SearchLocation> search_location, Input<CommuteFilter> commute,
      Input<DateStringRange> availability_date, Input<Boolean> promotion_present,
      Input<List<String>> property_subdivision_name,
      Input<List<String>> property_subdivision_name_partials, Input<List<String>> styles,
      Input<IntRange> crime_rating) {
    // Each assignment follows the parameter list one for one. Because neighbouring parameters
    // often share a type, a transposed pair here or in build() would still compile and would
    // quietly send a value under another key.
    this.beds = beds;
    this.baths = baths;
    this.primary = primary;
    this.unique = unique;
    this.city = city;
    this.address = address;
    this.county = county;
    this.exclude_listing_ids = exclude_listing_ids;
    this.exclude_property_ids = exclude_property_ids;
    this.exclude_source_ids = exclude_source_ids;
    this.fulfillment_id = fulfillment_id;
    this.garage = garage;
    this.list_date = list_date;
    this.contract_date = contract_date;
    this.listing_id = listing_id;
    this.listing_key = listing_key;
    this.lot_sqft = lot_sqft;
    this.source_id = source_id;
    this.source_type = source_type;
    this.source_listing_id = source_listing_id;
    this.source_listing_id_partial = source_listing_id_partial;
    this.property_id = property_id;
    this.mls_status = mls_status;
    this.mls_listing_area = mls_listing_area;
    this.last_status_change_date = last_status_change_date;
    this.pending_date = pending_date;
    this.neighborhood = neighborhood;
    this.open_house = open_house;
    this.plan_id = plan_id;
    this.postal_code = postal_code;
    this.postal_codes = postal_codes;
    this.postal_code_prefixes = postal_code_prefixes;
    this.list_price = list_price;
    this.sold_date = sold_date;
    this.sold_price = sold_price;
    this.sold_date_unsuppressed = sold_date_unsuppressed;
    this.sold_price_unsuppressed = sold_price_unsuppressed;
    this.price_reduced_date = price_reduced_date;
    this.move_in_date = move_in_date;
    this.school_district_id = school_district_id;
    this.school_district_name = school_district_name;
    this.school_id = school_id;
    this.school_name = school_name;
    this.elementary_school_rating = elementary_school_rating;
    this.middle_school_rating = middle_school_rating;
    this.high_school_rating = high_school_rating;
    this.sqft = sqft;
    this.state_code = state_code;
    this.status = status;
    this.street_name = street_name;
    this.street_suffix = street_suffix;
    this.type = type;
    this.tags = tags;
    this.exclude_tags = exclude_tags;
    this.keywords = keywords;
    this.pending = pending;
    this.foreclosure = foreclosure;
    this.contingent = contingent;
    this.sub_type = sub_type;
    this.short_sale = short_sale;
    this.has_photos = has_photos;
    this.year_built = year_built;
    this.locations = locations;
    this.neighborhoods = neighborhoods;
    this.new_construction = new_construction;
    this.agent_source_id = agent_source_id;
    this.agent_source_name = agent_source_name;
    this.office_source_id = office_source_id;
    this.office_source_name = office_source_name;
    this.office_type = office_type;
    this.nearby = nearby;
    this.boundary = boundary;
    this.cats = cats;
    this.dogs = dogs;
    this.dogs_small = dogs_small;
    this.dogs_large = dogs_large;
    this.no_pet_policy = no_pet_policy;
    this.no_pets_allowed = no_pets_allowed;
    this.matterport = matterport;
    this.has_virtual_tour = has_virtual_tour;
    this.has_tour = has_tour;
    this.community_id = community_id;
    this.home_type = home_type;
    this.hoa_fee = hoa_fee;
    this.hoa_fee_optional = hoa_fee_optional;
    this.no_hoa_fee = no_hoa_fee;
    this.hoa_historic_fee = hoa_historic_fee;
    this.street_first_letter = street_first_letter;
    this.selling_parties = selling_parties;
    this.buying_parties = buying_parties;
    this.selling_agent_name = selling_agent_name;
    this.exists = exists;
    this.search_location = search_location;
    this.commute = commute;
    this.availability_date = availability_date;
    this.promotion_present = promotion_present;
    this.property_subdivision_name = property_subdivision_name;
    this.property_subdivision_name_partials = property_subdivision_name_partials;
    this.styles = styles;
    this.crime_rating = crime_rating;
  }

  /**
   * Returns only the wrapped value. It yields null both when beds was never set and when it was
   * set to an explicit null, so these getters cannot tell an omitted key from a null one; that
   * difference appears only in marshalling.
   */
  public IntRange beds() {
    return this.beds.value;
  }

  public FloatRange baths() {
    return this.baths.value;
  }

  public Boolean primary() {
    return this.primary.value;
  }

  public Boolean unique() {
    return this.unique.value;
  }

  public String city() {
    return this.city.value;
  }

  public String address() {
    return this.address.value;
  }

  /**
   * Returns the same List object that the wrapper holds. Changing it through this reference
   * changes what a later marshal writes and what equals and hashCode see.
   */
  public List<String> county() {
    return this.county.value;
  }

  public List<String> exclude_listing_ids() {
    return this.exclude_listing_ids.value;
  }

  public List<String> exclude_property_ids() {
    return this.exclude_property_ids.value;
  }

  public List<String> exclude_source_ids() {
    return this.exclude_source_ids.value;
  }

  public List<String> fulfillment_id() {
    return this.fulfillment_id.value;
  }

  public IntRange garage() {
    return this.garage.value;
  }

  public DateStringRange list_date() {
    return this.list_date.value;
  }

  public DateStringRange contract_date() {
    return this.contract_date.value;
  }

  /**
   * Returns the ID as the String it was set with. The CustomType.ID handling happens only inside
   * marshaller().
   */
  public String listing_id() {
    return this.listing_id.value;
  }

  public String listing_key() {
    return this.listing_key.value;
  }

  public FloatRange lot_sqft() {
    return this.lot_sqft.value;
  }

  public List<String> source_id() {
    return this.source_id.value;
  }

  public List<String> source_type() {
    return this.source_type.value;
  }

  public String source_listing_id() {
    return this.source_listing_id.value;
  }

  public String source_listing_id_partial() {
    return this.source_listing_id_partial.value;
  }

  public List<String> property_id() {
    return this.property_id.value;
  }

  public List<String> mls_status() {
    return this.mls_status.value;
  }

  public List<String> mls_listing_area() {
    return this.mls_listing_area.value;
  }

  public DateStringRange last_status_change_date() {
    return this.last_status_change_date.value;
  }

  public DateStringRange pending_date() {
    return this.pending_date.value;
  }

  public String neighborhood() {
    return this.neighborhood.value;
  }

  public DateStringRange open_house() {
    return this.open_house.value;
  }

  public List<String> plan_id() {
    return this.plan_id.value;
  }

  public String postal_code() {
    return this.postal_code.value;
  }

  public List<String> postal_codes() {
    return this.postal_codes.value;
  }

  public List<String> postal_code_prefixes() {
    return this.postal_code_prefixes.value;
  }

  public FloatRange list_price() {
    return this.list_price.value;
  }

  public DateStringRange sold_date() {
    return this.sold_date.value;
  }

  public IntRange sold_price() {
    return this.sold_price.value;
  }

  public DateStringRange sold_date_unsuppressed() {
    return this.sold_date_unsuppressed.value;
  }

  public IntRange sold_price_unsuppressed() {
    return this.sold_price_unsuppressed.value;
  }

  public DateStringRange price_reduced_date() {
    return this.price_reduced_date.value;
  }

  public DateStringRange move_in_date() {
    return this.move_in_date.value;
  }

  public List<String> school_district_id() {
    return this.school_district_id.value;
  }

  public String school_district_name() {
    return this.school_district_name.value;
  }

  public List<String> school_id() {
    return this.school_id.value;
  }

  public String school_name() {
    return this.school_name.value;
  }

  public IntRange elementary_school_rating() {
    return this.elementary_school_rating.value;
  }

  public IntRange middle_school_rating() {
    return this.middle_school_rating.value;
  }

  public IntRange high_school_rating() {
    return this.high_school_rating.value;
  }

  public FloatRange sqft() {
    return this.sqft.value;
  }

  public String state_code() {
    return this.state_code.value;
  }

  /**
   * Elements are HomeStatus constants and may include null if the caller put null into the list.
   * The raw string conversion happens only during marshalling.
   */
  public List<HomeStatus> status() {
    return this.status.value;
  }

  public String street_name() {
    return this.street_name.value;
  }

  public String street_suffix() {
    return this.street_suffix.value;
  }

  public List<String> type() {
    return this.type.value;
  }

  public List<String> tags() {
    return this.tags.value;
  }

  public List<String> exclude_tags() {
    return this.exclude_tags.value;
  }

  public List<String> keywords() {
    return this.keywords.value;
  }

  /**
   * Returns a boxed Boolean. Unboxing it straight into a boolean throws NullPointerException when
   * the field is absent or explicitly null.
   */
  public Boolean pending() {
    return this.pending.value;
  }

  public Boolean foreclosure() {
    return this.foreclosure.value;
  }

  public Boolean contingent() {
    return this.contingent.value;
  }

  public List<String> sub_type() {
    return this.sub_type.value;
  }

  public Boolean short_sale() {
    return this.short_sale.value;
  }

  public Boolean has_photos() {
    return this.has_photos.value;
  }

  public IntRange year_built() {
    return this.year_built.value;
  }

  /**
   * Returns the list of location input objects as stored, without copying or filtering null
   * elements.
   */
  public List<SearchAPILocations> locations() {
    return this.locations.value;
  }

  public List<SearchAPINeighborhoods> neighborhoods() {
    return this.neighborhoods.value;
  }

  public Boolean new_construction() {
    return this.new_construction.value;
  }

  public String agent_source_id() {
    return this.agent_source_id.value;
  }

  public String agent_source_name() {
    return this.agent_source_name.value;
  }

  public String office_source_id() {
    return this.office_source_id.value;
  }

  public String office_source_name() {
    return this.office_source_name.value;
  }

  public String office_type() {
    return this.office_type.value;
  }

  public SearchAPINearby nearby() {
    return this.nearby.value;
  }

  /**
   * Returns the stored Object unchanged. Callers must know and cast to the type they originally
   * passed to boundary().
   */
  public Object boundary() {
    return this.boundary.value;
  }

  public Boolean cats() {
    return this.cats.value;
  }

  public Boolean dogs() {
    return this.dogs.value;
  }

  public Boolean dogs_small() {
    return this.dogs_small.value;
  }

  public Boolean dogs_large() {
    return this.dogs_large.value;
  }

  public Boolean no_pet_policy() {
    return this.no_pet_policy.value;
  }

  public Boolean no_pets_allowed() {
    return this.no_pets_allowed.value;
  }

  public Boolean matterport() {
    return this.matterport.value;
  }

  public Boolean has_virtual_tour() {
    return this.has_virtual_tour.value;
  }

  public Boolean has_tour() {
    return this.has_tour.value;
  }

  public String community_id() {
    return this.community_id.value;
  }

  public List<HomeType> home_type() {
    return this.home_type.value;
  }

  public IntRange hoa_fee() {
    return this.hoa_fee.value;
  }

  public IntRange hoa_fee_optional() {
    return this.hoa_fee_optional.value;
  }

  public Boolean no_hoa_fee() {
    return this.no_hoa_fee.value;
  }

  public Boolean hoa_historic_fee() {
    return this.hoa_historic_fee.value;
  }

  public String street_first_letter() {
    return this.street_first_letter.value;
  }

  public List<String> selling_parties() {
    return this.selling_parties.value;
  }

  public List<String> buying_parties() {
    return this.buying_parties.value;
  }

  public String selling_agent_name() {
    return this.selling_agent_name.value;
  }

  public List<String> exists() {
    return this.exists.value;
  }

  public SearchLocation search_location() {
    return this.search_location.value;
  }

  public CommuteFilter commute() {
    return this.commute.value;
  }

  public DateStringRange availability_date() {
    return this.availability_date.value;
  }

  public Boolean promotion_present() {
    return this.promotion_present.value;
  }

  public List<String> property_subdivision_name() {
    return this.property_subdivision_name.value;
  }

  public List<String> property_subdivision_name_partials() {
    return this.property_subdivision_name_partials.value;
  }

  public List<String> styles() {
    return this.styles.value;
  }

  /**
   * Like the other getters, it unwraps crime_rating's value. A null result can mean either absent
   * or explicitly null.
   */
  public IntRange crime_rating() {
    return this.crime_rating.value;
  }

  /**
   * Builds a new anonymous marshaller on each call. It keeps no state of its own and reads this
   * instance's final fields only when marshal runs, so the same criteria can be marshalled
   * repeatedly with the same output as long as the lists it holds are unchanged.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Nested range objects are handed over as their own InputFieldMarshaller. For a defined
        // null, the ternary skips the marshaller() call, which would throw on the null reference,
        // and passes null to writeObject instead.
        if (beds.defined) {
          writer.writeObject("beds", beds.value != null ? beds.value.marshaller() : null);
        }
        if (baths.defined) {
          writer.writeObject("baths", baths.value != null ? baths.value.marshaller() : null);
        }
        if (primary.defined) {
          // The boxed Boolean goes straight to writeBoolean. A defined null is forwarded as null
          // rather than being turned into false.
          writer.writeBoolean("primary", primary.value);
        }
        if (unique.defined) {
          writer.writeBoolean("unique", unique.value);
        }
        if (city.defined) {
          // The string is forwarded as is. An empty string is still written as a key with an empty
          // value, not omitted.
          writer.writeString("city", city.value);
        }
        if (address.defined) {
          writer.writeString("address", address.value);
        }
        if (county.defined) {
          // The ListWriter is created only for a non-null list, so a defined null list becomes a
          // null key. An empty list produces the key with an empty list, not an omitted key. The
          // callback re-reads county.value from the enclosing instance; this is the same reference
          // tested here because the field is final.
          writer.writeList("county", county.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Elements are written in list order, duplicates included. A null element is passed
              // straight to writeString without being skipped.
              for (String $item : HomeSearchCriteria.this.county.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (exclude_listing_ids.defined) {
          // Same callback pattern as county, but every element goes through writeCustom with
          // CustomType.ID.
          writer.writeList("exclude_listing_ids", exclude_listing_ids.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.exclude_listing_ids.value) {
                // Sending each element through writeCustom lets the writer apply whatever handling
                // it has registered for CustomType.ID, instead of treating the value as an
                // ordinary string.
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (exclude_property_ids.defined) {
          writer.writeList("exclude_property_ids", exclude_property_ids.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.exclude_property_ids.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (exclude_source_ids.defined) {
          // Same list shape as the two ID exclusion lists above it, with no CustomType involved.
          writer.writeList("exclude_source_ids", exclude_source_ids.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.exclude_source_ids.value) {
                // Elements here are written as plain strings rather than CustomType.ID. Changing
                // either this block or its two neighbours changes the scalar type the server
                // receives for that key.
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (fulfillment_id.defined) {
          // Another ID list. Its callback writes each element with CustomType.ID in list order.
          writer.writeList("fulfillment_id", fulfillment_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.fulfillment_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (garage.defined) {
          // An IntRange written through its own marshaller. A defined null becomes a null object
          // on the wire.
          writer.writeObject("garage", garage.value != null ? garage.value.marshaller() : null);
        }
        if (list_date.defined) {
          // The DateStringRange decides its own inner keys through its marshaller; this block only
          // chooses between that marshaller and null.
          writer.writeObject("list_date", list_date.value != null ? list_date.value.marshaller() : null);
        }
        if (contract_date.defined) {
          writer.writeObject("contract_date", contract_date.value != null ? contract_date.value.marshaller() : null);
        }
        if (listing_id.defined) {
          // A single ID goes to writeCustom. The ternary passes the value through unchanged, null
          // included, so a defined null ID is still written as a null key.
          writer.writeCustom("listing_id", CustomType.ID, listing_id.value != null ? listing_id.value : null);
        }
        if (listing_key.defined) {
          // Written as a plain string, unlike listing_id just above.
          writer.writeString("listing_key", listing_key.value);
        }
        if (lot_sqft.defined) {
          writer.writeObject("lot_sqft", lot_sqft.value != null ? lot_sqft.value.marshaller() : null);
        }
        if (source_id.defined) {
          // A string list written element by element with writeString.
          writer.writeList("source_id", source_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.source_id.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (source_type.defined) {
          writer.writeList("source_type", source_type.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.source_type.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (source_listing_id.defined) {
          // A single value sent with CustomType.ID. A defined null is written as null.
          writer.writeCustom("source_listing_id", CustomType.ID, source_listing_id.value != null ? source_listing_id.value : null);
        }
        if (source_listing_id_partial.defined) {
          // Uses the same ID path as source_listing_id. No prefix or wildcard is added here.
          writer.writeCustom("source_listing_id_partial", CustomType.ID, source_listing_id_partial.value != null ? source_listing_id_partial.value : null);
        }
        if (property_id.defined) {
          writer.writeList("property_id", property_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.property_id.value) {
                // Each property identifier is written as a CustomType.ID element.
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (mls_status.defined) {
          writer.writeList("mls_status", mls_status.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.mls_status.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (mls_listing_area.defined) {
          writer.writeList("mls_listing_area", mls_listing_area.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.mls_listing_area.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (last_status_change_date.defined) {
          // A nested DateStringRange, written only when defined. A null value reaches writeObject
          // as null.
          writer.writeObject("last_status_change_date", last_status_change_date.value != null ? last_status_change_date.value.marshaller() : null);
        }
        if (pending_date.defined) {
          writer.writeObject("pending_date", pending_date.value != null ? pending_date.value.marshaller() : null);
        }
        if (neighborhood.defined) {
          // The single neighborhood string is written independently of the neighborhoods object
          // list handled later.
          writer.writeString("neighborhood", neighborhood.value);
        }
        if (open_house.defined) {
          writer.writeObject("open_house", open_house.value != null ? open_house.value.marshaller() : null);
        }
        if (plan_id.defined) {
          writer.writeList("plan_id", plan_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.plan_id.value) {
                // plan_id elements are sent as CustomType.ID values.
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (postal_code.defined) {
          // The single postal code is written on its own, whether or not the list forms below are
          // also defined.
          writer.writeString("postal_code", postal_code.value);
        }
        if (postal_codes.defined) {
          // Written with writeString for each element. An empty list still produces the key.
          writer.writeList("postal_codes", postal_codes.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.postal_codes.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (postal_code_prefixes.defined) {
          writer.writeList("postal_code_prefixes", postal_code_prefixes.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.postal_code_prefixes.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (list_price.defined) {
          writer.writeObject("list_price", list_price.value != null ? list_price.value.marshaller() : null);
        }
        if (sold_date.defined) {
          writer.writeObject("sold_date", sold_date.value != null ? sold_date.value.marshaller() : null);
        }
        if (sold_price.defined) {
          // sold_price uses IntRange's marshaller, whereas list_price above uses FloatRange's.
          writer.writeObject("sold_price", sold_price.value != null ? sold_price.value.marshaller() : null);
        }
        if (sold_date_unsuppressed.defined) {
          // Written independently of sold_date. If both are defined, both keys appear in the
          // output.
          writer.writeObject("sold_date_unsuppressed", sold_date_unsuppressed.value != null ? sold_date_unsuppressed.value.marshaller() : null);
        }
        if (sold_price_unsuppressed.defined) {
          writer.writeObject("sold_price_unsuppressed", sold_price_unsuppressed.value != null ? sold_price_unsuppressed.value.marshaller() : null);
        }
        if (price_reduced_date.defined) {
          writer.writeObject("price_reduced_date", price_reduced_date.value != null ? price_reduced_date.value.marshaller() : null);
        }
        if (move_in_date.defined) {
          writer.writeObject("move_in_date", move_in_date.value != null ? move_in_date.value.marshaller() : null);
        }
        if (school_district_id.defined) {
          writer.writeList("school_district_id", school_district_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.school_district_id.value) {
                // School district identifiers go out as CustomType.ID elements.
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (school_district_name.defined) {
          writer.writeString("school_district_name", school_district_name.value);
        }
        if (school_id.defined) {
          writer.writeList("school_id", school_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.school_id.value) {
                // School identifiers are also sent as CustomType.ID, whereas school_name below is
                // a plain string.
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (school_name.defined) {
          writer.writeString("school_name", school_name.value);
        }
        if (elementary_school_rating.defined) {
          writer.writeObject("elementary_school_rating", elementary_school_rating.value != null ? elementary_school_rating.value.marshaller() : null);
        }
        if (middle_school_rating.defined) {
          writer.writeObject("middle_school_rating", middle_school_rating.value != null ? middle_school_rating.value.marshaller() : null);
        }
        if (high_school_rating.defined) {
          writer.writeObject("high_school_rating", high_school_rating.value != null ? high_school_rating.value.marshaller() : null);
        }
        if (sqft.defined) {
          writer.writeObject("sqft", sqft.value != null ? sqft.value.marshaller() : null);
        }
        if (state_code.defined) {
          writer.writeString("state_code", state_code.value);
        }
        if (status.defined) {
          // The enum list is written only when its value is non-null. Each element is converted
          // individually inside the callback.
          writer.writeList("status", status.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (HomeStatus $item : HomeSearchCriteria.this.status.value) {
                // Each element becomes its raw string through rawValue(). The null check comes
                // before the call, so a null element is written as a null string rather than
                // throwing.
                listItemWriter.writeString($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (street_name.defined) {
          writer.writeString("street_name", street_name.value);
        }
        if (street_suffix.defined) {
          writer.writeString("street_suffix", street_suffix.value);
        }
        if (type.defined) {
          writer.writeList("type", type.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.type.value) {
                // Although the key is named type, its elements are written as plain strings and
                // not as HomeType raw values.
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (tags.defined) {
          writer.writeList("tags", tags.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.tags.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (exclude_tags.defined) {
          writer.writeList("exclude_tags", exclude_tags.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.exclude_tags.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (keywords.defined) {
          writer.writeList("keywords", keywords.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.keywords.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (pending.defined) {
          // pending is written independently of pending_date. Each has its own defined check.
          writer.writeBoolean("pending", pending.value);
        }
        if (foreclosure.defined) {
          writer.writeBoolean("foreclosure", foreclosure.value);
        }
        if (contingent.defined) {
          writer.writeBoolean("contingent", contingent.value);
        }
        if (sub_type.defined) {
          writer.writeList("sub_type", sub_type.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.sub_type.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (short_sale.defined) {
          writer.writeBoolean("short_sale", short_sale.value);
        }
        if (has_photos.defined) {
          writer.writeBoolean("has_photos", has_photos.value);
        }
        if (year_built.defined) {
          writer.writeObject("year_built", year_built.value != null ? year_built.value.marshaller() : null);
        }
        if (locations.defined) {
          // Object lists use the same ListWriter pattern, but each element is written as a nested
          // object.
          writer.writeList("locations", locations.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (SearchAPILocations $item : HomeSearchCriteria.this.locations.value) {
                // Each non-null element supplies its own marshaller. A null element is written as
                // a null object rather than being skipped.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (neighborhoods.defined) {
          writer.writeList("neighborhoods", neighborhoods.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (SearchAPINeighborhoods $item : HomeSearchCriteria.this.neighborhoods.value) {
                // Same element handling as locations: a nested marshaller for each non-null entry
                // and null for null entries.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (new_construction.defined) {
          writer.writeBoolean("new_construction", new_construction.value);
        }
        if (agent_source_id.defined) {
          // The agent and office identifiers in this run are written with writeString, not with
          // CustomType.ID.
          writer.writeString("agent_source_id", agent_source_id.value);
        }
        if (agent_source_name.defined) {
          writer.writeString("agent_source_name", agent_source_name.value);
        }
        if (office_source_id.defined) {
          writer.writeString("office_source_id", office_source_id.value);
        }
        if (office_source_name.defined) {
          writer.writeString("office_source_name", office_source_name.value);
        }
        if (office_type.defined) {
          writer.writeString("office_type", office_type.value);
        }
        if (nearby.defined) {
          // A single nested object. The ternary keeps a defined null from calling marshaller() on
          // null.
          writer.writeObject("nearby", nearby.value != null ? nearby.value.marshaller() : null);
        }
        if (boundary.defined) {
          // boundary is the only field sent with CustomType.GEOJSON. The Object value is forwarded
          // untouched, and its encoding is left to the writer's handling of that custom type.
          writer.writeCustom("boundary", CustomType.GEOJSON, boundary.value != null ? boundary.value : null);
        }
        if (cats.defined) {
          writer.writeBoolean("cats", cats.value);
        }
        if (dogs.defined) {
          writer.writeBoolean("dogs", dogs.value);
        }
        if (dogs_small.defined) {
          writer.writeBoolean("dogs_small", dogs_small.value);
        }
        if (dogs_large.defined) {
          writer.writeBoolean("dogs_large", dogs_large.value);
        }
        if (no_pet_policy.defined) {
          writer.writeBoolean("no_pet_policy", no_pet_policy.value);
        }
        if (no_pets_allowed.defined) {
          writer.writeBoolean("no_pets_allowed", no_pets_allowed.value);
        }
        if (matterport.defined) {
          writer.writeBoolean("matterport", matterport.value);
        }
        if (has_virtual_tour.defined) {
          writer.writeBoolean("has_virtual_tour", has_virtual_tour.value);
        }
        if (has_tour.defined) {
          writer.writeBoolean("has_tour", has_tour.value);
        }
        if (community_id.defined) {
          // community_id is sent with CustomType.ID, unlike the agent and office identifiers
          // above.
          writer.writeCustom("community_id", CustomType.ID, community_id.value != null ? community_id.value : null);
        }
        if (home_type.defined) {
          // Same enum-list pattern as status, but for HomeType values.
          writer.writeList("home_type", home_type.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (HomeType $item : HomeSearchCriteria.this.home_type.value) {
                // Converts each HomeType through rawValue(). Null elements become null strings
                // instead of throwing.
                listItemWriter.writeString($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (hoa_fee.defined) {
          // hoa_fee and hoa_fee_optional are written under separate keys, each with its own
          // defined check.
          writer.writeObject("hoa_fee", hoa_fee.value != null ? hoa_fee.value.marshaller() : null);
        }
        if (hoa_fee_optional.defined) {
          writer.writeObject("hoa_fee_optional", hoa_fee_optional.value != null ? hoa_fee_optional.value.marshaller() : null);
        }
        if (no_hoa_fee.defined) {
          writer.writeBoolean("no_hoa_fee", no_hoa_fee.value);
        }
        if (hoa_historic_fee.defined) {
          writer.writeBoolean("hoa_historic_fee", hoa_historic_fee.value);
        }
        if (street_first_letter.defined) {
          writer.writeString("street_first_letter", street_first_letter.value);
        }
        if (selling_parties.defined) {
          writer.writeList("selling_parties", selling_parties.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.selling_parties.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (buying_parties.defined) {
          writer.writeList("buying_parties", buying_parties.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.buying_parties.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (selling_agent_name.defined) {
          writer.writeString("selling_agent_name", selling_agent_name.value);
        }
        if (exists.defined) {
          // Elements of exists are written as plain strings in list order.
          writer.writeList("exists", exists.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.exists.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (search_location.defined) {
          // A nested SearchLocation object, written through its own marshaller when non-null.
          writer.writeObject("search_location", search_location.value != null ? search_location.value.marshaller() : null);
        }
        if (commute.defined) {
          // A nested CommuteFilter, handled the same way as the other single objects.
          writer.writeObject("commute", commute.value != null ? commute.value.marshaller() : null);
        }
        if (availability_date.defined) {
          writer.writeObject("availability_date", availability_date.value != null ? availability_date.value.marshaller() : null);
        }
        if (promotion_present.defined) {
          writer.writeBoolean("promotion_present", promotion_present.value);
        }
        if (property_subdivision_name.defined) {
          writer.writeList("property_subdivision_name", property_subdivision_name.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.property_subdivision_name.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (property_subdivision_name_partials.defined) {
          writer.writeList("property_subdivision_name_partials", property_subdivision_name_partials.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.property_subdivision_name_partials.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (styles.defined) {
          // Style names are written as plain strings. An empty list still produces the key.
          writer.writeList("styles", styles.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : HomeSearchCriteria.this.styles.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (crime_rating.defined) {
          // The final key written. Any criterion added later must also get a block here, or it
          // will be stored and compared but never sent.
          writer.writeObject("crime_rating", crime_rating.value != null ? crime_rating.value.marshaller() : null);
        }
      }
    };
  }

  /**
   * The only public way to create an instance, since both this class's constructor and Builder's
   * are package-private. Every criterion in the returned Builder starts absent.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    // The identity shortcut skips 100 wrapper comparisons when an object is compared with itself.
    if (o == this) return true;
    // instanceof also rejects null. Because the class is final, no subclass can make the
    // comparison asymmetric.
    if (o instanceof HomeSearchCriteria) {
      HomeSearchCriteria that = (HomeSearchCriteria) o;
      // Compares the Input wrappers field by field with &&, stopping at the first mismatch. What
      // counts as equal for a wrapper, and so whether an absent field matches a defined null, is
      // decided by Input.equals and not by this method.
      return this.beds.equals(that.beds)
       && this.baths.equals(that.baths)
       && this.primary.equals(that.primary)
       && this.unique.equals(that.unique)
       && this.city.equals(that.city)
       && this.address.equals(that.address)
       && this.county.equals(that.county)
       && this.exclude_listing_ids.equals(that.exclude_listing_ids)
       && this.exclude_property_ids.equals(that.exclude_property_ids)
       && this.exclude_source_ids.equals(that.exclude_source_ids)
       && this.fulfillment_id.equals(that.fulfillment_id)
       && this.garage.equals(that.garage)
       && this.list_date.equals(that.list_date)
       && this.contract_date.equals(that.contract_date)
       && this.listing_id.equals(that.listing_id)
       && this.listing_key.equals(that.listing_key)
       && this.lot_sqft.equals(that.lot_sqft)
       && this.source_id.equals(that.source_id)
       && this.source_type.equals(that.source_type)
       && this.source_listing_id.equals(that.source_listing_id)
       && this.source_listing_id_partial.equals(that.source_listing_id_partial)
       && this.property_id.equals(that.property_id)
       && this.mls_status.equals(that.mls_status)
       && this.mls_listing_area.equals(that.mls_listing_area)
       && this.last_status_change_date.equals(that.last_status_change_date)
       && this.pending_date.equals(that.pending_date)
       && this.neighborhood.equals(that.neighborhood)
       && this.open_house.equals(that.open_house)
       && this.plan_id.equals(that.plan_id)
       && this.postal_code.equals(that.postal_code)
       && this.postal_codes.equals(that.postal_codes)
       && this.postal_code_prefixes.equals(that.postal_code_prefixes)
       && this.list_price.equals(that.list_price)
       && this.sold_date.equals(that.sold_date)
       && this.sold_price.equals(that.sold_price)
       && this.sold_date_unsuppressed.equals(that.sold_date_unsuppressed)
       && this.sold_price_unsuppressed.equals(that.sold_price_unsuppressed)
       && this.price_reduced_date.equals(that.price_reduced_date)
       && this.move_in_date.equals(that.move_in_date)
       && this.school_district_id.equals(that.school_district_id)
       && this.school_district_name.equals(that.school_district_name)
       && this.school_id.equals(that.school_id)
       && this.school_name.equals(that.school_name)
       && this.elementary_school_rating.equals(that.elementary_school_rating)
       && this.middle_school_rating.equals(that.middle_school_rating)
       && this.high_school_rating.equals(that.high_school_rating)
       && this.sqft.equals(that.sqft)
       && this.state_code.equals(that.state_code)
       && this.status.equals(that.status)
       && this.street_name.equals(that.street_name)
       && this.street_suffix.equals(that.street_suffix)
       && this.type.equals(that.type)
       && this.tags.equals(that.tags)
       && this.exclude_tags.equals(that.exclude_tags)
       && this.keywords.equals(that.keywords)
       && this.pending.equals(that.pending)
       && this.foreclosure.equals(that.foreclosure)
       && this.contingent.equals(that.contingent)
       && this.sub_type.equals(that.sub_type)
       && this.short_sale.equals(that.short_sale)
       && this.has_photos.equals(that.has_photos)
       && this.year_built.equals(that.year_built)
       && this.locations.equals(that.locations)
       && this.neighborhoods.equals(that.neighborhoods)
       && this.new_construction.equals(that.new_construction)
       && this.agent_source_id.equals(that.agent_source_id)
       && this.agent_source_name.equals(that.agent_source_name)
       && this.office_source_id.equals(that.office_source_id)
       && this.office_source_name.equals(that.office_source_name)
       && this.office_type.equals(that.office_type)
       && this.nearby.equals(that.nearby)
       && this.boundary.equals(that.boundary)
       && this.cats.equals(that.cats)
       && this.dogs.equals(that.dogs)
       && this.dogs_small.equals(that.dogs_small)
       && this.dogs_large.equals(that.dogs_large)
       && this.no_pet_policy.equals(that.no_pet_policy)
       && this.no_pets_allowed.equals(that.no_pets_allowed)
       && this.matterport.equals(that.matterport)
       && this.has_virtual_tour.equals(that.has_virtual_tour)
       && this.has_tour.equals(that.has_tour)
       && this.community_id.equals(that.community_id)
       && this.home_type.equals(that.home_type)
       && this.hoa_fee.equals(that.hoa_fee)
       && this.hoa_fee_optional.equals(that.hoa_fee_optional)
       && this.no_hoa_fee.equals(that.no_hoa_fee)
       && this.hoa_historic_fee.equals(that.hoa_historic_fee)
       && this.street_first_letter.equals(that.street_first_letter)
       && this.selling_parties.equals(that.selling_parties)
       && this.buying_parties.equals(that.buying_parties)
       && this.selling_agent_name.equals(that.selling_agent_name)
       && this.exists.equals(that.exists)
       && this.search_location.equals(that.search_location)
       && this.commute.equals(that.commute)
       && this.availability_date.equals(that.availability_date)
       && this.promotion_present.equals(that.promotion_present)
       && this.property_subdivision_name.equals(that.property_subdivision_name)
       && this.property_subdivision_name_partials.equals(that.property_subdivision_name_partials)
       && this.styles.equals(that.styles)
       && this.crime_rating.equals(that.crime_rating);
    }
    // Any object that is not a HomeSearchCriteria, null included, is unequal.
    return false;
  }

  @Override
  public int hashCode() {
    // Threads that call this before the flag is set may each compute the hash. All of them read
    // the same final fields and store the same result, so the value a caller sees does not depend
    // on which thread finished first.
    if (!$hashCodeMemoized) {
      // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's hash.
      // First step: 1 * 1000003 = 1000003, then XOR with beds.hashCode(). If that hash were 0, the
      // running value would stay 1000003. Later multiplications overflow int and wrap, which is
      // expected in hash mixing.
      int h = 1;
      h *= 1000003;
      // Multiplying before every XOR makes the result depend on field order. Swapping the values
      // of two fields therefore usually changes the hash even though the same values are present.
      h ^= beds.hashCode();
      h *= 1000003;
      h ^= baths.hashCode();
      h *= 1000003;
      h ^= primary.hashCode();
      h *= 1000003;
      h ^= unique.hashCode();
      h *= 1000003;
      h ^= city.hashCode();
      h *= 1000003;
      h ^= address.hashCode();
      h *= 1000003;
      h ^= county.hashCode();
      h *= 1000003;
      h ^= exclude_listing_ids.hashCode();
      h *= 1000003;
      h ^= exclude_property_ids.hashCode();
      h *= 1000003;
      h ^= exclude_source_ids.hashCode();
      h *= 1000003;
      h ^= fulfillment_id.hashCode();
      h *= 1000003;
      h ^= garage.hashCode();
      h *= 1000003;
      h ^= list_date.hashCode();
      h *= 1000003;
      h ^= contract_date.hashCode();
      h *= 1000003;
      h ^= listing_id.hashCode();
      h *= 1000003;
      h ^= listing_key.hashCode();
      h *= 1000003;
      h ^= lot_sqft.hashCode();
      h *= 1000003;
      h ^= source_id.hashCode();
      h *= 1000003;
      h ^= source_type.hashCode();
      h *= 1000003;
      h ^= source_listing_id.hashCode();
      h *= 1000003;
      h ^= source_listing_id_partial.hashCode();
      h *= 1000003;
      h ^= property_id.hashCode();
      h *= 1000003;
      h ^= mls_status.hashCode();
      h *= 1000003;
      h ^= mls_listing_area.hashCode();
      h *= 1000003;
      h ^= last_status_change_date.hashCode();
      h *= 1000003;
      h ^= pending_date.hashCode();
      h *= 1000003;
      h ^= neighborhood.hashCode();
      h *= 1000003;
      h ^= open_house.hashCode();
      h *= 1000003;
      h ^= plan_id.hashCode();
      h *= 1000003;
      h ^= postal_code.hashCode();
      h *= 1000003;
      h ^= postal_codes.hashCode();
      h *= 1000003;
      h ^= postal_code_prefixes.hashCode();
      h *= 1000003;
      h ^= list_price.hashCode();
      h *= 1000003;
      h ^= sold_date.hashCode();
      h *= 1000003;
      h ^= sold_price.hashCode();
      h *= 1000003;
      h ^= sold_date_unsuppressed.hashCode();
      h *= 1000003;
      h ^= sold_price_unsuppressed.hashCode();
      h *= 1000003;
      h ^= price_reduced_date.hashCode();
      h *= 1000003;
      h ^= move_in_date.hashCode();
      h *= 1000003;
      h ^= school_district_id.hashCode();
      h *= 1000003;
      h ^= school_district_name.hashCode();
      h *= 1000003;
      h ^= school_id.hashCode();
      h *= 1000003;
      h ^= school_name.hashCode();
      h *= 1000003;
      h ^= elementary_school_rating.hashCode();
      h *= 1000003;
      h ^= middle_school_rating.hashCode();
      h *= 1000003;
      h ^= high_school_rating.hashCode();
      h *= 1000003;
      h ^= sqft.hashCode();
      h *= 1000003;
      h ^= state_code.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      h *= 1000003;
      h ^= street_name.hashCode();
      h *= 1000003;
      h ^= street_suffix.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= tags.hashCode();
      h *= 1000003;
      h ^= exclude_tags.hashCode();
      h *= 1000003;
      h ^= keywords.hashCode();
      h *= 1000003;
      h ^= pending.hashCode();
      h *= 1000003;
      h ^= foreclosure.hashCode();
      h *= 1000003;
      h ^= contingent.hashCode();
      h *= 1000003;
      h ^= sub_type.hashCode();
      h *= 1000003;
      h ^= short_sale.hashCode();
      h *= 1000003;
      h ^= has_photos.hashCode();
      h *= 1000003;
      h ^= year_built.hashCode();
      h *= 1000003;
      h ^= locations.hashCode();
      h *= 1000003;
      h ^= neighborhoods.hashCode();
      h *= 1000003;
      h ^= new_construction.hashCode();
      h *= 1000003;
      h ^= agent_source_id.hashCode();
      h *= 1000003;
      h ^= agent_source_name.hashCode();
      h *= 1000003;
      h ^= office_source_id.hashCode();
      h *= 1000003;
      h ^= office_source_name.hashCode();
      h *= 1000003;
      h ^= office_type.hashCode();
      h *= 1000003;
      h ^= nearby.hashCode();
      h *= 1000003;
      h ^= boundary.hashCode();
      h *= 1000003;
      h ^= cats.hashCode();
      h *= 1000003;
      h ^= dogs.hashCode();
      h *= 1000003;
      h ^= dogs_small.hashCode();
      h *= 1000003;
      h ^= dogs_large.hashCode();
      h *= 1000003;
      h ^= no_pet_policy.hashCode();
      h *= 1000003;
      h ^= no_pets_allowed.hashCode();
      h *= 1000003;
      h ^= matterport.hashCode();
      h *= 1000003;
      h ^= has_virtual_tour.hashCode();
      h *= 1000003;
      h ^= has_tour.hashCode();
      h *= 1000003;
      h ^= community_id.hashCode();
      h *= 1000003;
      h ^= home_type.hashCode();
      h *= 1000003;
      h ^= hoa_fee.hashCode();
      h *= 1000003;
      h ^= hoa_fee_optional.hashCode();
      h *= 1000003;
      h ^= no_hoa_fee.hashCode();
      h *= 1000003;
      h ^= hoa_historic_fee.hashCode();
      h *= 1000003;
      h ^= street_first_letter.hashCode();
      h *= 1000003;
      h ^= selling_parties.hashCode();
      h *= 1000003;
      h ^= buying_parties.hashCode();
      h *= 1000003;
      h ^= selling_agent_name.hashCode();
      h *= 1000003;
      h ^= exists.hashCode();
      h *= 1000003;
      h ^= search_location.hashCode();
      h *= 1000003;
      h ^= commute.hashCode();
      h *= 1000003;
      h ^= availability_date.hashCode();
      h *= 1000003;
      h ^= promotion_present.hashCode();
      h *= 1000003;
      h ^= property_subdivision_name.hashCode();
      h *= 1000003;
      h ^= property_subdivision_name_partials.hashCode();
      h *= 1000003;
      h ^= styles.hashCode();
      h *= 1000003;
      // The last field is XORed in without a trailing multiply, which ends the mixing chain.
      h ^= crime_rating.hashCode();
      // The hash is stored before the flag is set. Because both fields are volatile, a reader that
      // sees the flag as true is guaranteed to see this value; the reverse order could expose the
      // initial 0 to another thread.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    // Later calls return the cached value without recomputing it, even if a list held inside one
    // of the wrappers has since been changed.
    return $hashCode;
  }

  /**
   * A mutable accumulator for the 100 wrappers, with no synchronization. Each setter replaces one
   * field and returns this for chaining. build() does not reset anything, so one Builder can
   * produce several instances, each capturing the wrapper references current at that moment.
   */
  public static final class Builder {
    /**
     * Every builder field starts as Input.absent(). Any criterion the caller never touches is
     * therefore left out of the marshalled output entirely.
     */
    private Input<IntRange> beds = Input.absent();

    private Input<FloatRange> baths = Input.absent();

    private Input<Boolean> primary = Input.absent();

    private Input<Boolean> unique = Input.absent();

    private Input<String> city = Input.absent();

    private Input<String> address = Input.absent();

    private Input<List<String>> county = Input.absent();

    private Input<List<String>> exclude_listing_ids = Input.absent();

    private Input<List<String>> exclude_property_ids = Input.absent();

    private Input<List<String>> exclude_source_ids = Input.absent();

    private Input<List<String>> fulfillment_id = Input.absent();

    private Input<IntRange> garage = Input.absent();

    private Input<DateStringRange> list_date = Input.absent();

    private Input<DateStringRange> contract_date = Input.absent();

    private Input<String> listing_id = Input.absent();

    private Input<String> listing_key = Input.absent();

    private Input<FloatRange> lot_sqft = Input.absent();

    private Input<List<String>> source_id = Input.absent();

    private Input<List<String>> source_type = Input.absent();

    private Input<String> source_listing_id = Input.absent();

    private Input<String> source_listing_id_partial = Input.absent();

    private Input<List<String>> property_id = Input.absent();

    private Input<List<String>> mls_status = Input.absent();

    private Input<List<String>> mls_listing_area = Input.absent();

    private Input<DateStringRange> last_status_change_date = Input.absent();

    private Input<DateStringRange> pending_date = Input.absent();

    private Input<String> neighborhood = Input.absent();

    private Input<DateStringRange> open_house = Input.absent();

    private Input<List<String>> plan_id = Input.absent();

    private Input<String> postal_code = Input.absent();

    private Input<List<String>> postal_codes = Input.absent();

    private Input<List<String>> postal_code_prefixes = Input.absent();

    private Input<FloatRange> list_price = Input.absent();

    private Input<DateStringRange> sold_date = Input.absent();

    private Input<IntRange> sold_price = Input.absent();

    private Input<DateStringRange> sold_date_unsuppressed = Input.absent();

    private Input<IntRange> sold_price_unsuppressed = Input.absent();

    private Input<DateStringRange> price_reduced_date = Input.absent();

    private Input<DateStringRange> move_in_date = Input.absent();

    private Input<List<String>> school_district_id = Input.absent();

    private Input<String> school_district_name = Input.absent();

    private Input<List<String>> school_id = Input.absent();

    private Input<String> school_name = Input.absent();

    private Input<IntRange> elementary_school_rating = Input.absent();

    private Input<IntRange> middle_school_rating = Input.absent();

    private Input<IntRange> high_school_rating = Input.absent();

    private Input<FloatRange> sqft = Input.absent();

    private Input<String> state_code = Input.absent();

    private Input<List<HomeStatus>> status = Input.absent();

    private Input<String> street_name = Input.absent();

    private Input<String> street_suffix = Input.absent();

    private Input<List<String>> type = Input.absent();

    private Input<List<String>> tags = Input.absent();

    private Input<List<String>> exclude_tags = Input.absent();

    private Input<List<String>> keywords = Input.absent();

    private Input<Boolean> pending = Input.absent();

    private Input<Boolean> foreclosure = Input.absent();

    private Input<Boolean> contingent = Input.absent();

    private Input<List<String>> sub_type = Input.absent();

    private Input<Boolean> short_sale = Input.absent();

    private Input<Boolean> has_photos = Input.absent();

    private Input<IntRange> year_built = Input.absent();

    private Input<List<SearchAPILocations>> locations = Input.absent();

    private Input<List<SearchAPINeighborhoods>> neighborhoods = Input.absent();

    private Input<Boolean> new_construction = Input.absent();

    private Input<String> agent_source_id = Input.absent();

    private Input<String> agent_source_name = Input.absent();

    private Input<String> office_source_id = Input.absent();

    private Input<String> office_source_name = Input.absent();

    private Input<String> office_type = Input.absent();

    private Input<SearchAPINearby> nearby = Input.absent();

    /**
     * boundary is the only builder field typed Object, so no compile-time check restricts what is
     * stored for the GEOJSON key.
     */
    private Input<Object> boundary = Input.absent();

    private Input<Boolean> cats = Input.absent();

    private Input<Boolean> dogs = Input.absent();

    private Input<Boolean> dogs_small = Input.absent();

    private Input<Boolean> dogs_large = Input.absent();

    private Input<Boolean> no_pet_policy = Input.absent();

    private Input<Boolean> no_pets_allowed = Input.absent();

    private Input<Boolean> matterport = Input.absent();

    private Input<Boolean> has_virtual_tour = Input.absent();

    private Input<Boolean> has_tour = Input.absent();

    private Input<String> community_id = Input.absent();

    private Input<List<HomeType>> home_type = Input.absent();

    private Input<IntRange> hoa_fee = Input.absent();

    private Input<IntRange> hoa_fee_optional = Input.absent();

    private Input<Boolean> no_hoa_fee = Input.absent();

    private Input<Boolean> hoa_historic_fee = Input.absent();

    private Input<String> street_first_letter = Input.absent();

    private Input<List<String>> selling_parties = Input.absent();

    private Input<List<String>> buying_parties = Input.absent();

    private Input<String> selling_agent_name = Input.absent();

    private Input<List<String>> exists = Input.absent();

    private Input<SearchLocation> search_location = Input.absent();

    private Input<CommuteFilter> commute = Input.absent();

    private Input<DateStringRange> availability_date = Input.absent();

    private Input<Boolean> promotion_present = Input.absent();

    private Input<List<String>> property_subdivision_name = Input.absent();

    private Input<List<String>> property_subdivision_name_partials = Input.absent();

    private Input<List<String>> styles = Input.absent();

    /**
     * The last builder field. Its position must stay in step with the constructor's final
     * parameter and the final argument in build().
     */
    private Input<IntRange> crime_rating = Input.absent();

    /**
     * Package-private, so callers outside this package obtain a Builder only through
     * HomeSearchCriteria.builder().
     */
    Builder() {
    }

    /**
     * Wraps the value with Input.fromNullable, which marks the field as defined even when beds is
     * null. Passing null therefore sends an explicit null rather than leaving the key out. To omit
     * the key again, pass Input.absent() to bedsInput.
     */
    public Builder beds(IntRange beds) {
      this.beds = Input.fromNullable(beds);
      return this;
    }

    /**
     * Takes a prepared wrapper, which is how a caller chooses between absent and defined
     * explicitly. Only a null wrapper is refused, by checkNotNull with a message naming the field;
     * the throw happens before the assignment, so the previous wrapper stays in place.
     */
    public Builder bedsInput(Input<IntRange> beds) {
      this.beds = Utils.checkNotNull(beds, "beds == null");
      return this;
    }

    public Builder baths(FloatRange baths) {
      this.baths = Input.fromNullable(baths);
      return this;
    }

    public Builder bathsInput(Input<FloatRange> baths) {
      this.baths = Utils.checkNotNull(baths, "baths == null");
      return this;
    }

    public Builder primary(Boolean primary) {
      this.primary = Input.fromNullable(primary);
      return this;
    }

    public Builder primaryInput(Input<Boolean> primary) {
      this.primary = Utils.checkNotNull(primary, "primary == null");
      return this;
    }

    public Builder unique(Boolean unique) {
      this.unique = Input.fromNullable(unique);
      return this;
    }

    public Builder uniqueInput(Input<Boolean> unique) {
      this.unique = Utils.checkNotNull(unique, "unique == null");
      return this;
    }

    public Builder city(String city) {
      this.city = Input.fromNullable(city);
      return this;
    }

    public Builder cityInput(Input<String> city) {
      this.city = Utils.checkNotNull(city, "city == null");
      return this;
    }

    public Builder address(String address) {
      this.address = Input.fromNullable(address);
      return this;
    }

    public Builder addressInput(Input<String> address) {
      this.address = Utils.checkNotNull(address, "address == null");
      return this;
    }

    /**
     * Neither this setter nor the constructor copies the list. Edits to it made by the caller
     * after this call, even after build(), show up in what is later marshalled and compared.
     */
    public Builder county(List<String> county) {
      this.county = Input.fromNullable(county);
      return this;
    }

    /**
     * Accepts any non-null wrapper, including Input.absent(), which clears a county set earlier so
     * that no key is written.
     */
    public Builder countyInput(Input<List<String>> county) {
      this.county = Utils.checkNotNull(county, "county == null");
      return this;
    }

    /**
     * The strings stored here are later sent as CustomType.ID values, one writeCustom call per
     * element.
     */
    public Builder exclude_listing_ids(List<String> exclude_listing_ids) {
      this.exclude_listing_ids = Input.fromNullable(exclude_listing_ids);
      return this;
    }

    public Builder exclude_listing_idsInput(Input<List<String>> exclude_listing_ids) {
      this.exclude_listing_ids = Utils.checkNotNull(exclude_listing_ids, "exclude_listing_ids == null");
      return this;
    }

    public Builder exclude_property_ids(List<String> exclude_property_ids) {
      this.exclude_property_ids = Input.fromNullable(exclude_property_ids);
      return this;
    }

    public Builder exclude_property_idsInput(Input<List<String>> exclude_property_ids) {
      this.exclude_property_ids = Utils.checkNotNull(exclude_property_ids, "exclude_property_ids == null");
      return this;
    }

    /**
     * The strings stored here are later written as plain strings, not as CustomType.ID values.
     */
    public Builder exclude_source_ids(List<String> exclude_source_ids) {
      this.exclude_source_ids = Input.fromNullable(exclude_source_ids);
      return this;
    }

    public Builder exclude_source_idsInput(Input<List<String>> exclude_source_ids) {
      this.exclude_source_ids = Utils.checkNotNull(exclude_source_ids, "exclude_source_ids == null");
      return this;
    }

    public Builder fulfillment_id(List<String> fulfillment_id) {
      this.fulfillment_id = Input.fromNullable(fulfillment_id);
      return this;
    }

    public Builder fulfillment_idInput(Input<List<String>> fulfillment_id) {
      this.fulfillment_id = Utils.checkNotNull(fulfillment_id, "fulfillment_id == null");
      return this;
    }

    public Builder garage(IntRange garage) {
      this.garage = Input.fromNullable(garage);
      return this;
    }

    public Builder garageInput(Input<IntRange> garage) {
      this.garage = Utils.checkNotNull(garage, "garage == null");
      return this;
    }

    public Builder list_date(DateStringRange list_date) {
      this.list_date = Input.fromNullable(list_date);
      return this;
    }

    public Builder list_dateInput(Input<DateStringRange> list_date) {
      this.list_date = Utils.checkNotNull(list_date, "list_date == null");
      return this;
    }

    public Builder contract_date(DateStringRange contract_date) {
      this.contract_date = Input.fromNullable(contract_date);
      return this;
    }

    public Builder contract_dateInput(Input<DateStringRange> contract_date) {
      this.contract_date = Utils.checkNotNull(contract_date, "contract_date == null");
      return this;
    }

    /**
     * Stored as a String here. Only at marshal time is it sent as CustomType.ID.
     */
    public Builder listing_id(String listing_id) {
      this.listing_id = Input.fromNullable(listing_id);
      return this;
    }

    /**
     * Use Input.absent() here to drop a listing_id set earlier. A null wrapper throws instead of
     * clearing it.
     */
    public Builder listing_idInput(Input<String> listing_id) {
      this.listing_id = Utils.checkNotNull(listing_id, "listing_id == null");
      return this;
    }

    public Builder listing_key(String listing_key) {
      this.listing_key = Input.fromNullable(listing_key);
      return this;
    }

    public Builder listing_keyInput(Input<String> listing_key) {
      this.listing_key = Utils.checkNotNull(listing_key, "listing_key == null");
      return this;
    }

    public Builder lot_sqft(FloatRange lot_sqft) {
      this.lot_sqft = Input.fromNullable(lot_sqft);
      return this;
    }

    public Builder lot_sqftInput(Input<FloatRange> lot_sqft) {
      this.lot_sqft = Utils.checkNotNull(lot_sqft, "lot_sqft == null");
      return this;
    }

    public Builder source_id(List<String> source_id) {
      this.source_id = Input.fromNullable(source_id);
      return this;
    }

    public Builder source_idInput(Input<List<String>> source_id) {
      this.source_id = Utils.checkNotNull(source_id, "source_id == null");
      return this;
    }

    public Builder source_type(List<String> source_type) {
      this.source_type = Input.fromNullable(source_type);
      return this;
    }

    public Builder source_typeInput(Input<List<String>> source_type) {
      this.source_type = Utils.checkNotNull(source_type, "source_type == null");
      return this;
    }

    public Builder source_listing_id(String source_listing_id) {
      this.source_listing_id = Input.fromNullable(source_listing_id);
      return this;
    }

    public Builder source_listing_idInput(Input<String> source_listing_id) {
      this.source_listing_id = Utils.checkNotNull(source_listing_id, "source_listing_id == null");
      return this;
    }

    public Builder source_listing_id_partial(String source_listing_id_partial) {
      this.source_listing_id_partial = Input.fromNullable(source_listing_id_partial);
      return this;
    }

    public Builder source_listing_id_partialInput(Input<String> source_listing_id_partial) {
      this.source_listing_id_partial = Utils.checkNotNull(source_listing_id_partial, "source_listing_id_partial == null");
      return this;
    }

    /**
     * The identifiers stored here are sent as CustomType.ID elements. The list reference is kept
     * as given.
     */
    public Builder property_id(List<String> property_id) {
      this.property_id = Input.fromNullable(property_id);
      return this;
    }

    public Builder property_idInput(Input<List<String>> property_id) {
      this.property_id = Utils.checkNotNull(property_id, "property_id == null");
      return this;
    }

    public Builder mls_status(List<String> mls_status) {
      this.mls_status = Input.fromNullable(mls_status);
      return this;
    }

    public Builder mls_statusInput(Input<List<String>> mls_status) {
      this.mls_status = Utils.checkNotNull(mls_status, "mls_status == null");
      return this;
    }

    public Builder mls_listing_area(List<String> mls_listing_area) {
      this.mls_listing_area = Input.fromNullable(mls_listing_area);
      return this;
    }

    public Builder mls_listing_areaInput(Input<List<String>> mls_listing_area) {
      this.mls_listing_area = Utils.checkNotNull(mls_listing_area, "mls_listing_area == null");
      return this;
    }

    public Builder last_status_change_date(DateStringRange last_status_change_date) {
      this.last_status_change_date = Input.fromNullable(last_status_change_date);
      return this;
    }

    public Builder last_status_change_dateInput(Input<DateStringRange> last_status_change_date) {
      this.last_status_change_date = Utils.checkNotNull(last_status_change_date, "last_status_change_date == null");
      return this;
    }

    public Builder pending_date(DateStringRange pending_date) {
      this.pending_date = Input.fromNullable(pending_date);
      return this;
    }

    public Builder pending_dateInput(Input<DateStringRange> pending_date) {
      this.pending_date = Utils.checkNotNull(pending_date, "pending_date == null");
      return this;
    }

    public Builder neighborhood(String neighborhood) {
      this.neighborhood = Input.fromNullable(neighborhood);
      return this;
    }

    public Builder neighborhoodInput(Input<String> neighborhood) {
      this.neighborhood = Utils.checkNotNull(neighborhood, "neighborhood == null");
      return this;
    }

    public Builder open_house(DateStringRange open_house) {
      this.open_house = Input.fromNullable(open_house);
      return this;
    }

    public Builder open_houseInput(Input<DateStringRange> open_house) {
      this.open_house = Utils.checkNotNull(open_house, "open_house == null");
      return this;
    }

    public Builder plan_id(List<String> plan_id) {
      this.plan_id = Input.fromNullable(plan_id);
      return this;
    }

    public Builder plan_idInput(Input<List<String>> plan_id) {
      this.plan_id = Utils.checkNotNull(plan_id, "plan_id == null");
      return this;
    }

    /**
     * Setting the single postal code does not touch postal_codes or postal_code_prefixes. Each is
     * written only if it is defined itself.
     */
    public Builder postal_code(String postal_code) {
      this.postal_code = Input.fromNullable(postal_code);
      return this;
    }

    public Builder postal_codeInput(Input<String> postal_code) {
      this.postal_code = Utils.checkNotNull(postal_code, "postal_code == null");
      return this;
    }

    /**
     * The list is kept by reference and written in its own order, duplicates included.
     */
    public Builder postal_codes(List<String> postal_codes) {
      this.postal_codes = Input.fromNullable(postal_codes);
      return this;
    }

    public Builder postal_codesInput(Input<List<String>> postal_codes) {
      this.postal_codes = Utils.checkNotNull(postal_codes, "postal_codes == null");
      return this;
    }

    public Builder postal_code_prefixes(List<String> postal_code_prefixes) {
      this.postal_code_prefixes = Input.fromNullable(postal_code_prefixes);
      return this;
    }

    public Builder postal_code_prefixesInput(Input<List<String>> postal_code_prefixes) {
      this.postal_code_prefixes = Utils.checkNotNull(postal_code_prefixes, "postal_code_prefixes == null");
      return this;
    }

    public Builder list_price(FloatRange list_price) {
      this.list_price = Input.fromNullable(list_price);
      return this;
    }

    public Builder list_priceInput(Input<FloatRange> list_price) {
      this.list_price = Utils.checkNotNull(list_price, "list_price == null");
      return this;
    }

    public Builder sold_date(DateStringRange sold_date) {
      this.sold_date = Input.fromNullable(sold_date);
      return this;
    }

    public Builder sold_dateInput(Input<DateStringRange> sold_date) {
      this.sold_date = Utils.checkNotNull(sold_date, "sold_date == null");
      return this;
    }

    public Builder sold_price(IntRange sold_price) {
      this.sold_price = Input.fromNullable(sold_price);
      return this;
    }

    public Builder sold_priceInput(Input<IntRange> sold_price) {
      this.sold_price = Utils.checkNotNull(sold_price, "sold_price == null");
      return this;
    }

    public Builder sold_date_unsuppressed(DateStringRange sold_date_unsuppressed) {
      this.sold_date_unsuppressed = Input.fromNullable(sold_date_unsuppressed);
      return this;
    }

    public Builder sold_date_unsuppressedInput(Input<DateStringRange> sold_date_unsuppressed) {
      this.sold_date_unsuppressed = Utils.checkNotNull(sold_date_unsuppressed, "sold_date_unsuppressed == null");
      return this;
    }

    public Builder sold_price_unsuppressed(IntRange sold_price_unsuppressed) {
      this.sold_price_unsuppressed = Input.fromNullable(sold_price_unsuppressed);
      return this;
    }

    public Builder sold_price_unsuppressedInput(Input<IntRange> sold_price_unsuppressed) {
      this.sold_price_unsuppressed = Utils.checkNotNull(sold_price_unsuppressed, "sold_price_unsuppressed == null");
      return this;
    }

    public Builder price_reduced_date(DateStringRange price_reduced_date) {
      this.price_reduced_date = Input.fromNullable(price_reduced_date);
      return this;
    }

    public Builder price_reduced_dateInput(Input<DateStringRange> price_reduced_date) {
      this.price_reduced_date = Utils.checkNotNull(price_reduced_date, "price_reduced_date == null");
      return this;
    }

    public Builder move_in_date(DateStringRange move_in_date) {
      this.move_in_date = Input.fromNullable(move_in_date);
      return this;
    }

    public Builder move_in_dateInput(Input<DateStringRange> move_in_date) {
      this.move_in_date = Utils.checkNotNull(move_in_date, "move_in_date == null");
      return this;
    }

    public Builder school_district_id(List<String> school_district_id) {
      this.school_district_id = Input.fromNullable(school_district_id);
      return this;
    }

    public Builder school_district_idInput(Input<List<String>> school_district_id) {
      this.school_district_id = Utils.checkNotNull(school_district_id, "school_district_id == null");
      return this;
    }

    public Builder school_district_name(String school_district_name) {
      this.school_district_name = Input.fromNullable(school_district_name);
      return this;
    }

    public Builder school_district_nameInput(Input<String> school_district_name) {
      this.school_district_name = Utils.checkNotNull(school_district_name, "school_district_name == null");
      return this;
    }

    public Builder school_id(List<String> school_id) {
      this.school_id = Input.fromNullable(school_id);
      return this;
    }

    public Builder school_idInput(Input<List<String>> school_id) {
      this.school_id = Utils.checkNotNull(school_id, "school_id == null");
      return this;
    }

    public Builder school_name(String school_name) {
      this.school_name = Input.fromNullable(school_name);
      return this;
    }

    public Builder school_nameInput(Input<String> school_name) {
      this.school_name = Utils.checkNotNull(school_name, "school_name == null");
      return this;
    }

    public Builder elementary_school_rating(IntRange elementary_school_rating) {
      this.elementary_school_rating = Input.fromNullable(elementary_school_rating);
      return this;
    }

    public Builder elementary_school_ratingInput(Input<IntRange> elementary_school_rating) {
      this.elementary_school_rating = Utils.checkNotNull(elementary_school_rating, "elementary_school_rating == null");
      return this;
    }

    public Builder middle_school_rating(IntRange middle_school_rating) {
      this.middle_school_rating = Input.fromNullable(middle_school_rating);
      return this;
    }

    public Builder middle_school_ratingInput(Input<IntRange> middle_school_rating) {
      this.middle_school_rating = Utils.checkNotNull(middle_school_rating, "middle_school_rating == null");
      return this;
    }

    public Builder high_school_rating(IntRange high_school_rating) {
      this.high_school_rating = Input.fromNullable(high_school_rating);
      return this;
    }

    public Builder high_school_ratingInput(Input<IntRange> high_school_rating) {
      this.high_school_rating = Utils.checkNotNull(high_school_rating, "high_school_rating == null");
      return this;
    }

    public Builder sqft(FloatRange sqft) {
      this.sqft = Input.fromNullable(sqft);
      return this;
    }

    public Builder sqftInput(Input<FloatRange> sqft) {
      this.sqft = Utils.checkNotNull(sqft, "sqft == null");
      return this;
    }

    public Builder state_code(String state_code) {
      this.state_code = Input.fromNullable(state_code);
      return this;
    }

    public Builder state_codeInput(Input<String> state_code) {
      this.state_code = Utils.checkNotNull(state_code, "state_code == null");
      return this;
    }

    /**
     * The list may contain null elements. They survive to marshalling and are written as null
     * strings there, because the conversion checks for null before calling rawValue().
     */
    public Builder status(List<HomeStatus> status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    /**
     * A wrapper around the HomeStatus list. Input.absent() removes the status key, and
     * Input.fromNullable(null) sends it as null.
     */
    public Builder statusInput(Input<List<HomeStatus>> status) {
      this.status = Utils.checkNotNull(status, "status == null");
      return this;
    }

    public Builder street_name(String street_name) {
      this.street_name = Input.fromNullable(street_name);
      return this;
    }

    public Builder street_nameInput(Input<String> street_name) {
      this.street_name = Utils.checkNotNull(street_name, "street_name == null");
      return this;
    }

    public Builder street_suffix(String street_suffix) {
      this.street_suffix = Input.fromNullable(street_suffix);
      return this;
    }

    public Builder street_suffixInput(Input<String> street_suffix) {
      this.street_suffix = Utils.checkNotNull(street_suffix, "street_suffix == null");
      return this;
    }

    public Builder type(List<String> type) {
      this.type = Input.fromNullable(type);
      return this;
    }

    public Builder typeInput(Input<List<String>> type) {
      this.type = Utils.checkNotNull(type, "type == null");
      return this;
    }

    public Builder tags(List<String> tags) {
      this.tags = Input.fromNullable(tags);
      return this;
    }

    public Builder tagsInput(Input<List<String>> tags) {
      this.tags = Utils.checkNotNull(tags, "tags == null");
      return this;
    }

    public Builder exclude_tags(List<String> exclude_tags) {
      this.exclude_tags = Input.fromNullable(exclude_tags);
      return this;
    }

    public Builder exclude_tagsInput(Input<List<String>> exclude_tags) {
      this.exclude_tags = Utils.checkNotNull(exclude_tags, "exclude_tags == null");
      return this;
    }

    public Builder keywords(List<String> keywords) {
      this.keywords = Input.fromNullable(keywords);
      return this;
    }

    public Builder keywordsInput(Input<List<String>> keywords) {
      this.keywords = Utils.checkNotNull(keywords, "keywords == null");
      return this;
    }

    /**
     * Sets only the Boolean pending key. The pending_date range is unaffected.
     */
    public Builder pending(Boolean pending) {
      this.pending = Input.fromNullable(pending);
      return this;
    }

    public Builder pendingInput(Input<Boolean> pending) {
      this.pending = Utils.checkNotNull(pending, "pending == null");
      return this;
    }

    public Builder foreclosure(Boolean foreclosure) {
      this.foreclosure = Input.fromNullable(foreclosure);
      return this;
    }

    public Builder foreclosureInput(Input<Boolean> foreclosure) {
      this.foreclosure = Utils.checkNotNull(foreclosure, "foreclosure == null");
      return this;
    }

    public Builder contingent(Boolean contingent) {
      this.contingent = Input.fromNullable(contingent);
      return this;
    }

    public Builder contingentInput(Input<Boolean> contingent) {
      this.contingent = Utils.checkNotNull(contingent, "contingent == null");
      return this;
    }

    public Builder sub_type(List<String> sub_type) {
      this.sub_type = Input.fromNullable(sub_type);
      return this;
    }

    public Builder sub_typeInput(Input<List<String>> sub_type) {
      this.sub_type = Utils.checkNotNull(sub_type, "sub_type == null");
      return this;
    }

    public Builder short_sale(Boolean short_sale) {
      this.short_sale = Input.fromNullable(short_sale);
      return this;
    }

    public Builder short_saleInput(Input<Boolean> short_sale) {
      this.short_sale = Utils.checkNotNull(short_sale, "short_sale == null");
      return this;
    }

    public Builder has_photos(Boolean has_photos) {
      this.has_photos = Input.fromNullable(has_photos);
      return this;
    }

    public Builder has_photosInput(Input<Boolean> has_photos) {
      this.has_photos = Utils.checkNotNull(has_photos, "has_photos == null");
      return this;
    }

    public Builder year_built(IntRange year_built) {
      this.year_built = Input.fromNullable(year_built);
      return this;
    }

    public Builder year_builtInput(Input<IntRange> year_built) {
      this.year_built = Utils.checkNotNull(year_built, "year_built == null");
      return this;
    }

    /**
     * Each non-null SearchAPILocations element must be able to supply a marshaller at marshal
     * time. Nothing here checks that in advance.
     */
    public Builder locations(List<SearchAPILocations> locations) {
      this.locations = Input.fromNullable(locations);
      return this;
    }

    public Builder locationsInput(Input<List<SearchAPILocations>> locations) {
      this.locations = Utils.checkNotNull(locations, "locations == null");
      return this;
    }

    /**
     * Stored as given. The single neighborhood string field is not changed by this call.
     */
    public Builder neighborhoods(List<SearchAPINeighborhoods> neighborhoods) {
      this.neighborhoods = Input.fromNullable(neighborhoods);
      return this;
    }

    public Builder neighborhoodsInput(Input<List<SearchAPINeighborhoods>> neighborhoods) {
      this.neighborhoods = Utils.checkNotNull(neighborhoods, "neighborhoods == null");
      return this;
    }

    public Builder new_construction(Boolean new_construction) {
      this.new_construction = Input.fromNullable(new_construction);
      return this;
    }

    public Builder new_constructionInput(Input<Boolean> new_construction) {
      this.new_construction = Utils.checkNotNull(new_construction, "new_construction == null");
      return this;
    }

    public Builder agent_source_id(String agent_source_id) {
      this.agent_source_id = Input.fromNullable(agent_source_id);
      return this;
    }

    public Builder agent_source_idInput(Input<String> agent_source_id) {
      this.agent_source_id = Utils.checkNotNull(agent_source_id, "agent_source_id == null");
      return this;
    }

    public Builder agent_source_name(String agent_source_name) {
      this.agent_source_name = Input.fromNullable(agent_source_name);
      return this;
    }

    public Builder agent_source_nameInput(Input<String> agent_source_name) {
      this.agent_source_name = Utils.checkNotNull(agent_source_name, "agent_source_name == null");
      return this;
    }

    public Builder office_source_id(String office_source_id) {
      this.office_source_id = Input.fromNullable(office_source_id);
      return this;
    }

    public Builder office_source_idInput(Input<String> office_source_id) {
      this.office_source_id = Utils.checkNotNull(office_source_id, "office_source_id == null");
      return this;
    }

    public Builder office_source_name(String office_source_name) {
      this.office_source_name = Input.fromNullable(office_source_name);
      return this;
    }

    public Builder office_source_nameInput(Input<String> office_source_name) {
      this.office_source_name = Utils.checkNotNull(office_source_name, "office_source_name == null");
      return this;
    }

    public Builder office_type(String office_type) {
      this.office_type = Input.fromNullable(office_type);
      return this;
    }

    public Builder office_typeInput(Input<String> office_type) {
      this.office_type = Utils.checkNotNull(office_type, "office_type == null");
      return this;
    }

    public Builder nearby(SearchAPINearby nearby) {
      this.nearby = Input.fromNullable(nearby);
      return this;
    }

    public Builder nearbyInput(Input<SearchAPINearby> nearby) {
      this.nearby = Utils.checkNotNull(nearby, "nearby == null");
      return this;
    }

    /**
     * Accepts any Object, and nothing checks its shape here. The value reaches writeCustom with
     * CustomType.GEOJSON only at marshal time, so a value the writer cannot handle surfaces there
     * and not in this setter.
     */
    public Builder boundary(Object boundary) {
      this.boundary = Input.fromNullable(boundary);
      return this;
    }

    /**
     * A wrapper variant for the boundary value. Passing Input.absent() leaves the GEOJSON key out
     * of the output.
     */
    public Builder boundaryInput(Input<Object> boundary) {
      this.boundary = Utils.checkNotNull(boundary, "boundary == null");
      return this;
    }

    public Builder cats(Boolean cats) {
      this.cats = Input.fromNullable(cats);
      return this;
    }

    public Builder catsInput(Input<Boolean> cats) {
      this.cats = Utils.checkNotNull(cats, "cats == null");
      return this;
    }

    public Builder dogs(Boolean dogs) {
      this.dogs = Input.fromNullable(dogs);
      return this;
    }

    public Builder dogsInput(Input<Boolean> dogs) {
      this.dogs = Utils.checkNotNull(dogs, "dogs == null");
      return this;
    }

    public Builder dogs_small(Boolean dogs_small) {
      this.dogs_small = Input.fromNullable(dogs_small);
      return this;
    }

    public Builder dogs_smallInput(Input<Boolean> dogs_small) {
      this.dogs_small = Utils.checkNotNull(dogs_small, "dogs_small == null");
      return this;
    }

    public Builder dogs_large(Boolean dogs_large) {
      this.dogs_large = Input.fromNullable(dogs_large);
      return this;
    }

    public Builder dogs_largeInput(Input<Boolean> dogs_large) {
      this.dogs_large = Utils.checkNotNull(dogs_large, "dogs_large == null");
      return this;
    }

    public Builder no_pet_policy(Boolean no_pet_policy) {
      this.no_pet_policy = Input.fromNullable(no_pet_policy);
      return this;
    }

    public Builder no_pet_policyInput(Input<Boolean> no_pet_policy) {
      this.no_pet_policy = Utils.checkNotNull(no_pet_policy, "no_pet_policy == null");
      return this;
    }

    public Builder no_pets_allowed(Boolean no_pets_allowed) {
      this.no_pets_allowed = Input.fromNullable(no_pets_allowed);
      return this;
    }

    public Builder no_pets_allowedInput(Input<Boolean> no_pets_allowed) {
      this.no_pets_allowed = Utils.checkNotNull(no_pets_allowed, "no_pets_allowed == null");
      return this;
    }

    public Builder matterport(Boolean matterport) {
      this.matterport = Input.fromNullable(matterport);
      return this;
    }

    public Builder matterportInput(Input<Boolean> matterport) {
      this.matterport = Utils.checkNotNull(matterport, "matterport == null");
      return this;
    }

    public Builder has_virtual_tour(Boolean has_virtual_tour) {
      this.has_virtual_tour = Input.fromNullable(has_virtual_tour);
      return this;
    }

    public Builder has_virtual_tourInput(Input<Boolean> has_virtual_tour) {
      this.has_virtual_tour = Utils.checkNotNull(has_virtual_tour, "has_virtual_tour == null");
      return this;
    }

    public Builder has_tour(Boolean has_tour) {
      this.has_tour = Input.fromNullable(has_tour);
      return this;
    }

    public Builder has_tourInput(Input<Boolean> has_tour) {
      this.has_tour = Utils.checkNotNull(has_tour, "has_tour == null");
      return this;
    }

    public Builder community_id(String community_id) {
      this.community_id = Input.fromNullable(community_id);
      return this;
    }

    public Builder community_idInput(Input<String> community_id) {
      this.community_id = Utils.checkNotNull(community_id, "community_id == null");
      return this;
    }

    /**
     * Elements are HomeType constants and are converted to raw strings only at marshal time. A
     * null element is written as null.
     */
    public Builder home_type(List<HomeType> home_type) {
      this.home_type = Input.fromNullable(home_type);
      return this;
    }

    public Builder home_typeInput(Input<List<HomeType>> home_type) {
      this.home_type = Utils.checkNotNull(home_type, "home_type == null");
      return this;
    }

    /**
     * Sets hoa_fee only. hoa_fee_optional and no_hoa_fee remain as they were.
     */
    public Builder hoa_fee(IntRange hoa_fee) {
      this.hoa_fee = Input.fromNullable(hoa_fee);
      return this;
    }

    public Builder hoa_feeInput(Input<IntRange> hoa_fee) {
      this.hoa_fee = Utils.checkNotNull(hoa_fee, "hoa_fee == null");
      return this;
    }

    /**
     * Independent of hoa_fee. Both ranges are sent when both are defined.
     */
    public Builder hoa_fee_optional(IntRange hoa_fee_optional) {
      this.hoa_fee_optional = Input.fromNullable(hoa_fee_optional);
      return this;
    }

    public Builder hoa_fee_optionalInput(Input<IntRange> hoa_fee_optional) {
      this.hoa_fee_optional = Utils.checkNotNull(hoa_fee_optional, "hoa_fee_optional == null");
      return this;
    }

    public Builder no_hoa_fee(Boolean no_hoa_fee) {
      this.no_hoa_fee = Input.fromNullable(no_hoa_fee);
      return this;
    }

    public Builder no_hoa_feeInput(Input<Boolean> no_hoa_fee) {
      this.no_hoa_fee = Utils.checkNotNull(no_hoa_fee, "no_hoa_fee == null");
      return this;
    }

    public Builder hoa_historic_fee(Boolean hoa_historic_fee) {
      this.hoa_historic_fee = Input.fromNullable(hoa_historic_fee);
      return this;
    }

    public Builder hoa_historic_feeInput(Input<Boolean> hoa_historic_fee) {
      this.hoa_historic_fee = Utils.checkNotNull(hoa_historic_fee, "hoa_historic_fee == null");
      return this;
    }

    public Builder street_first_letter(String street_first_letter) {
      this.street_first_letter = Input.fromNullable(street_first_letter);
      return this;
    }

    public Builder street_first_letterInput(Input<String> street_first_letter) {
      this.street_first_letter = Utils.checkNotNull(street_first_letter, "street_first_letter == null");
      return this;
    }

    public Builder selling_parties(List<String> selling_parties) {
      this.selling_parties = Input.fromNullable(selling_parties);
      return this;
    }

    public Builder selling_partiesInput(Input<List<String>> selling_parties) {
      this.selling_parties = Utils.checkNotNull(selling_parties, "selling_parties == null");
      return this;
    }

    public Builder buying_parties(List<String> buying_parties) {
      this.buying_parties = Input.fromNullable(buying_parties);
      return this;
    }

    public Builder buying_partiesInput(Input<List<String>> buying_parties) {
      this.buying_parties = Utils.checkNotNull(buying_parties, "buying_parties == null");
      return this;
    }

    public Builder selling_agent_name(String selling_agent_name) {
      this.selling_agent_name = Input.fromNullable(selling_agent_name);
      return this;
    }

    public Builder selling_agent_nameInput(Input<String> selling_agent_name) {
      this.selling_agent_name = Utils.checkNotNull(selling_agent_name, "selling_agent_name == null");
      return this;
    }

    public Builder exists(List<String> exists) {
      this.exists = Input.fromNullable(exists);
      return this;
    }

    public Builder existsInput(Input<List<String>> exists) {
      this.exists = Utils.checkNotNull(exists, "exists == null");
      return this;
    }

    /**
     * The nested SearchLocation is stored as given. Its fields are written through its own
     * marshaller later.
     */
    public Builder search_location(SearchLocation search_location) {
      this.search_location = Input.fromNullable(search_location);
      return this;
    }

    public Builder search_locationInput(Input<SearchLocation> search_location) {
      this.search_location = Utils.checkNotNull(search_location, "search_location == null");
      return this;
    }

    /**
     * Stores the CommuteFilter object. Passing null sends an explicit null commute key.
     */
    public Builder commute(CommuteFilter commute) {
      this.commute = Input.fromNullable(commute);
      return this;
    }

    public Builder commuteInput(Input<CommuteFilter> commute) {
      this.commute = Utils.checkNotNull(commute, "commute == null");
      return this;
    }

    public Builder availability_date(DateStringRange availability_date) {
      this.availability_date = Input.fromNullable(availability_date);
      return this;
    }

    public Builder availability_dateInput(Input<DateStringRange> availability_date) {
      this.availability_date = Utils.checkNotNull(availability_date, "availability_date == null");
      return this;
    }

    public Builder promotion_present(Boolean promotion_present) {
      this.promotion_present = Input.fromNullable(promotion_present);
      return this;
    }

    public Builder promotion_presentInput(Input<Boolean> promotion_present) {
      this.promotion_present = Utils.checkNotNull(promotion_present, "promotion_present == null");
      return this;
    }

    public Builder property_subdivision_name(List<String> property_subdivision_name) {
      this.property_subdivision_name = Input.fromNullable(property_subdivision_name);
      return this;
    }

    public Builder property_subdivision_nameInput(Input<List<String>> property_subdivision_name) {
      this.property_subdivision_name = Utils.checkNotNull(property_subdivision_name, "property_subdivision_name == null");
      return this;
    }

    public Builder property_subdivision_name_partials(List<String> property_subdivision_name_partials) {
      this.property_subdivision_name_partials = Input.fromNullable(property_subdivision_name_partials);
      return this;
    }

    public Builder property_subdivision_name_partialsInput(Input<List<String>> property_subdivision_name_partials) {
      this.property_subdivision_name_partials = Utils.checkNotNull(property_subdivision_name_partials, "property_subdivision_name_partials == null");
      return this;
    }

    public Builder styles(List<String> styles) {
      this.styles = Input.fromNullable(styles);
      return this;
    }

    public Builder stylesInput(Input<List<String>> styles) {
      this.styles = Utils.checkNotNull(styles, "styles == null");
      return this;
    }

    /**
     * The last setter pair. The fromNullable rule applies here too: null still marks crime_rating
     * as defined.
     */
    public Builder crime_rating(IntRange crime_rating) {
      this.crime_rating = Input.fromNullable(crime_rating);
      return this;
    }

    /**
     * Accepts a ready-made wrapper for crime_rating. Input.absent() omits the key.
     */
    public Builder crime_ratingInput(Input<IntRange> crime_rating) {
      this.crime_rating = Utils.checkNotNull(crime_rating, "crime_rating == null");
      return this;
    }

    /**
     * Passes the current wrappers to the constructor by position. Setter calls made after build()
     * affect only instances built later, because this instance keeps the wrapper references it was
     * given, though any list inside a wrapper is still shared with the caller.
     */
    public HomeSearchCriteria build() {
      // Argument order must match the constructor's parameter order exactly. Same-typed neighbours
      // such as listing_id and listing_key would still compile if swapped, but each value would be
      // sent under the other key.
      return new HomeSearchCriteria(beds, baths, primary, unique, city, address, county, exclude_listing_ids, exclude_property_ids, exclude_source_ids, fulfillment_id, garage, list_date, contract_date, listing_id, listing_key, lot_sqft, source_id, source_type, source_listing_id, source_listing_id_partial, property_id, mls_status, mls_listing_area, last_status_change_date, pending_date, neighborhood, open_house, plan_id, postal_code, postal_codes, postal_code_prefixes, list_price, sold_date, sold_price, sold_date_unsuppressed, sold_price_unsuppressed, price_reduced_date, move_in_date, school_district_id, school_district_name, school_id, school_name, elementary_school_rating, middle_school_rating, high_school_rating, sqft, state_code, status, street_name, street_suffix, type, tags, exclude_tags, keywords, pending, foreclosure, contingent, sub_type, short_sale, has_photos, year_built, locations, neighborhoods, new_construction, agent_source_id, agent_source_name, office_source_id, office_source_name, office_type, nearby, boundary, cats, dogs, dogs_small, dogs_large, no_pet_policy, no_pets_allowed, matterport, has_virtual_tour, has_tour, community_id, home_type, hoa_fee, hoa_fee_optional, no_hoa_fee, hoa_historic_fee, street_first_letter, selling_parties, buying_parties, selling_agent_name, exists, search_location, commute, availability_date, promotion_present, property_subdivision_name, property_subdivision_name_partials, styles, crime_rating);
    }
  }
}
