/*
 * Holds one listing card read from a GraphQL response as a tree of immutable value objects, one
 * nested class per selected object type. Reading starts at Mapper.map, which pulls each field
 * through a ResponseReader using the definitions in $responseFields and hands nested objects and
 * list items to the matching nested Mapper. marshaller() walks the same definitions in the same
 * order to write the tree back out. Each class rejects a null __typename (the top class also a
 * null property_id) on construction, and caches its toString and hashCode on first use, since its
 * fields are final.
 */
package com.belvelix.realtor.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.belvelix.realtor.type.BrandingType;
import com.belvelix.realtor.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The listing-card fragment (fragment PropertyCellDetail on SearchHome) spread into the results of
 * GetPropertiesQuery, GetPropertiesByIdQuery, GetFavoritePropertiesQuery, GetContactedPropertiesQuery
 * and GetPropertyNotificationsQuery. It maps the fields the app reads from a listing card; the
 * others in FRAGMENT_DEFINITION are skipped when parsing.
 */
public class PropertyCellDetail implements GraphqlFragment {
  /**
   * Field definitions shared by Mapper.map and the marshaller: index i here is the same field at
   * index i in both, so reordering, inserting or removing an entry means updating every
   * $responseFields[i] use below. The fourth argument is false only for __typename and
   * property_id, the two values the constructor rejects as null. The argument maps, https=true on
   * primary_photo and caller=native_android on lead_attributes, mirror the arguments written in
   * FRAGMENT_DEFINITION and must be kept in step with that text.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("property_id", "property_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("listing_id", "listing_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("primary_photo", "primary_photo", new UnmodifiableMapBuilder<String, Object>(1)
      .put("https", "true")
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("photo_count", "photo_count", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("photos", "photos", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("list_price", "list_price", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("list_date", "list_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("list_price_min", "list_price_min", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("list_price_max", "list_price_max", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("price_reduced_date", "price_reduced_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("price_reduced_amount", "price_reduced_amount", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("last_sold_date", "last_sold_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("last_sold_price", "last_sold_price", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("href", "href", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("products", "products", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("open_houses", "open_houses", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("branding", "branding", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("flags", "flags", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("lead_attributes", "lead_attributes", new UnmodifiableMapBuilder<String, Object>(1)
      .put("caller", "native_android")
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("virtual_tours", "virtual_tours", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("matterport", "matterport", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("advertisers", "advertisers", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("source", "source", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("pet_policy", "pet_policy", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("property_history", "property_history", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for the fragment. Adding a value to the card takes a selection here plus an entry
   * in the matching field array, a final field, a constructor parameter, a read in the Mapper, a
   * write in the marshaller, and a term in equals, hashCode and toString; leaving out any one of
   * these either drops the value silently or makes the read and write sides disagree.
   */
  public static final String FRAGMENT_DEFINITION = "fragment PropertyCellDetail on SearchHome {\n"
      + "  __typename\n"
      + "  property_id\n"
      + "  listing_id\n"
      + "  plan_id\n"
      + "  status\n"
      + "  primary_photo(https: true) {\n"
      + "    __typename\n"
      + "    href\n"
      + "  }\n"
      + "  photo_count\n"
      + "  photos {\n"
      + "    __typename\n"
      + "    title\n"
      + "    description\n"
      + "    href\n"
      + "    type\n"
      + "    tags {\n"
      + "      __typename\n"
      + "      label\n"
      + "      probability\n"
      + "    }\n"
      + "  }\n"
      + "  location {\n"
      + "    __typename\n"
      + "    county {\n"
      + "      __typename\n"
      + "      name\n"
      + "      fips_code\n"
      + "    }\n"
      + "    neighborhoods {\n"
      + "      __typename\n"
      + "      name\n"
      + "      city\n"
      + "      state_code\n"
      + "      level\n"
      + "    }\n"
      + "    address {\n"
      + "      __typename\n"
      + "      line\n"
      + "      unit\n"
      + "      street_number\n"
      + "      street_name\n"
      + "      street_suffix\n"
      + "      city\n"
      + "      postal_code\n"
      + "      state_code\n"
      + "      state\n"
      + "      country\n"
      + "      coordinate {\n"
      + "        __typename\n"
      + "        lat\n"
      + "        lon\n"
      + "        accuracy\n"
      + "      }\n"
      + "    }\n"
      + "    street_view_url\n"
      + "  }\n"
      + "  list_price\n"
      + "  list_date\n"
      + "  list_price_min\n"
      + "  list_price_max\n"
      + "  price_reduced_date\n"
      + "  price_reduced_amount\n"
      + "  last_sold_date\n"
      + "  last_sold_price\n"
      + "  href\n"
      + "  tags\n"
      + "  estimate {\n"
      + "    __typename\n"
      + "    estimate\n"
      + "  }\n"
      + "  products {\n"
      + "    __typename\n"
      + "    brand_name\n"
      + "    products\n"
      + "  }\n"
      + "  description {\n"
      + "    __typename\n"
      + "    baths\n"
      + "    baths_full\n"
      + "    baths_half\n"
      + "    baths_min\n"
      + "    baths_max\n"
      + "    baths_full_calc\n"
      + "    baths_partial_calc\n"
      + "    beds_min\n"
      + "    beds_max\n"
      + "    beds\n"
      + "    sqft\n"
      + "    lot_sqft\n"
      + "    type\n"
      + "    sub_type\n"
      + "    text\n"
      + "    sqft_min\n"
      + "    sqft_max\n"
      + "    name\n"
      + "  }\n"
      + "  open_houses {\n"
      + "    __typename\n"
      + "    start_date\n"
      + "    end_date\n"
      + "    description\n"
      + "    time_zone\n"
      + "    dst\n"
      + "    href\n"
      + "    methods\n"
      + "  }\n"
      + "  branding {\n"
      + "    __typename\n"
      + "    type\n"
      + "    photo\n"
      + "    name\n"
      + "    phone\n"
      + "    link\n"
      + "  }\n"
      + "  flags {\n"
      + "    __typename\n"
      + "    is_contingent\n"
      + "    is_garage_present\n"
      + "    is_new_construction\n"
      + "    is_pending\n"
      + "    is_short_sale\n"
      + "    is_foreclosure\n"
      + "    is_senior_community\n"
      + "    is_for_rent\n"
      + "    is_deal_available\n"
      + "    is_price_excludes_land\n"
      + "    is_promotion_present\n"
      + "    is_subdivision\n"
      + "    is_plan\n"
      + "    is_price_reduced\n"
      + "    is_new_listing\n"
      + "    is_coming_soon\n"
      + "  }\n"
      + "  lead_attributes(caller: native_android) {\n"
      + "    __typename\n"
      + "    opcity_lead_attributes {\n"
      + "      __typename\n"
      + "      flip_the_market_enabled\n"
      + "      cashback_enabled\n"
      + "      phones {\n"
      + "        __typename\n"
      + "        number\n"
      + "        category\n"
      + "      }\n"
      + "      local_phone\n"
      + "    }\n"
      + "    ready_connect_mortgage {\n"
      + "      __typename\n"
      + "      show_contact_a_lender\n"
      + "      show_veterans_united\n"
      + "    }\n"
      + "    show_contact_an_agent\n"
      + "    lead_type\n"
      + "    show_lead_form\n"
      + "    disclaimer_text\n"
      + "    is_tcpa_message_enabled\n"
      + "    show_text_leads\n"
      + "  }\n"
      + "  virtual_tours {\n"
      + "    __typename\n"
      + "    href\n"
      + "  }\n"
      + "  matterport\n"
      + "  matterports {\n"
      + "    __typename\n"
      + "    source_id\n"
      + "    url\n"
      + "  }\n"
      + "  advertisers {\n"
      + "    __typename\n"
      + "    fulfillment_id\n"
      + "    name\n"
      + "    type\n"
      + "    team_name\n"
      + "    email\n"
      + "    href\n"
      + "    slogan\n"
      + "    phones {\n"
      + "      __typename\n"
      + "      number\n"
      + "      type\n"
      + "      ext\n"
      + "    }\n"
      + "    office {\n"
      + "      __typename\n"
      + "      fulfillment_id\n"
      + "      name\n"
      + "      href\n"
      + "      photo(https: true) {\n"
      + "        __typename\n"
      + "        href\n"
      + "      }\n"
      + "      phones {\n"
      + "        __typename\n"
      + "        number\n"
      + "        type\n"
      + "        ext\n"
      + "      }\n"
      + "    }\n"
      + "    broker {\n"
      + "      __typename\n"
      + "      fulfillment_id\n"
      + "    }\n"
      + "    photo(https: true) {\n"
      + "      __typename\n"
      + "      href\n"
      + "    }\n"
      + "  }\n"
      + "  source {\n"
      + "    __typename\n"
      + "    agents {\n"
      + "      __typename\n"
      + "      id\n"
      + "      agent_id\n"
      + "      agent_name\n"
      + "      office_id\n"
      + "      office_name\n"
      + "    }\n"
      + "    type\n"
      + "    spec_id\n"
      + "    plan_id\n"
      + "    listing_href\n"
      + "    listing_id\n"
      + "    community_id\n"
      + "    id\n"
      + "    name\n"
      + "    disclaimer {\n"
      + "      __typename\n"
      + "      text\n"
      + "    }\n"
      + "  }\n"
      + "  pet_policy {\n"
      + "    __typename\n"
      + "    cats\n"
      + "    dogs\n"
      + "    dogs_small\n"
      + "    dogs_large\n"
      + "  }\n"
      + "  community {\n"
      + "    __typename\n"
      + "    property_id\n"
      + "  }\n"
      + "  property_history {\n"
      + "    __typename\n"
      + "    listing {\n"
      + "      __typename\n"
      + "      photos(limit: 1) {\n"
      + "        __typename\n"
      + "        href\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * SearchHome is the only type this fragment applies to, matching the type condition "on
   * SearchHome" at the head of FRAGMENT_DEFINITION; the two have to change together.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList( "SearchHome"));

  /**
   * Type name reported by the server for this object; required, so equals and hashCode use it
   * without a null guard.
   */
  final String __typename;

  /**
   * Listing identity read through the ID custom type; with __typename the only required value, so
   * it is also compared and hashed without a null guard.
   */
  final String property_id;

  /**
   * Read through the same ID custom type as property_id but optional, so every use below guards
   * against null.
   */
  final String listing_id;

  final String status;

  final Primary_photo primary_photo;

  /**
   * Boxed Integer, so an absent count stays null instead of turning into 0; the same holds for
   * every Double, Integer and Boolean field in this file, and callers must unbox with a null
   * check.
   */
  final Integer photo_count;

  final List<Photo> photos;

  final Location location;

  final Double list_price;

  /**
   * Read through the DATETIME custom type and cast to Date in Mapper.map, so the adapter
   * registered for that type must produce a java.util.Date; the same applies to price_reduced_date
   * and last_sold_date.
   */
  final Date list_date;

  final Double list_price_min;

  final Double list_price_max;

  final Date price_reduced_date;

  final Double price_reduced_amount;

  final Date last_sold_date;

  final Double last_sold_price;

  final String href;

  final Products products;

  final Description description;

  final List<Open_house> open_houses;

  /**
   * Each entry already carries its type as a BrandingType, converted from the raw string in
   * Branding.Mapper.
   */
  final List<Branding> branding;

  final Flags flags;

  final Lead_attributes lead_attributes;

  final List<Virtual_tour> virtual_tours;

  final Boolean matterport;

  final List<Advertiser> advertisers;

  final Source source;

  final Pet_policy pet_policy;

  /**
   * Past records of the property; each one's listing asks for photos with limit 1 in
   * FRAGMENT_DEFINITION.
   */
  final List<Property_history> property_history;

  /**
   * Cached toString result, null until the first call builds it; volatile so a string built on one
   * thread is seen in full by others.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, meaningful only once $hashCodeMemoized is true; a separate flag is needed because
   * 0 is itself a possible hash and so cannot mean "not computed yet".
   */
  private transient volatile int $hashCode;

  /**
   * Raised only after $hashCode has been stored, which is what lets a reader trust $hashCode when
   * it sees true.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Stores every value as given, list references included, without copying; the lists must not be
   * changed afterward, or the cached toString and hashCode would stop matching the contents.
   */
  public PropertyCellDetail(String __typename, String property_id, String listing_id, String status, Primary_photo primary_photo, Integer photo_count, List<Photo> photos, Location location, Double list_price, Date list_date, Double list_price_min, Double list_price_max, Date price_reduced_date, Double price_reduced_amount, Date last_sold_date, Double last_sold_price, String href, Products products, Description description, List<Open_house> open_houses, List<Branding> branding, Flags flags, Lead_attributes lead_attributes, List<Virtual_tour> virtual_tours, Boolean matterport, List<Advertiser> advertisers, Source source, Pet_policy pet_policy, List<Property_history> property_history) {
    // Utils.checkNotNull rejects a null __typename with the given message, so a malformed object
    // fails here at construction instead of later inside equals or hashCode.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.property_id = Utils.checkNotNull(property_id, "property_id == null");
    // Nothing after the two required values is checked; each may be null and is stored as it
    // comes.
    this.listing_id = listing_id;
    this.status = status;
    this.primary_photo = primary_photo;
    this.photo_count = photo_count;
    this.photos = photos;
    this.location = location;
    this.list_price = list_price;
    this.list_date = list_date;
    this.list_price_min = list_price_min;
    this.list_price_max = list_price_max;
    this.price_reduced_date = price_reduced_date;
    this.price_reduced_amount = price_reduced_amount;
    this.last_sold_date = last_sold_date;
    this.last_sold_price = last_sold_price;
    this.href = href;
    this.products = products;
    this.description = description;
    this.open_houses = open_houses;
    this.branding = branding;
    this.flags = flags;
    this.lead_attributes = lead_attributes;
    this.virtual_tours = virtual_tours;
    this.matterport = matterport;
    this.advertisers = advertisers;
    this.source = source;
    this.pet_policy = pet_policy;
    this.property_history = property_history;
  }

  public String __typename() {
    return this.__typename;
  }

  public String property_id() {
    return this.property_id;
  }

  public String listing_id() {
    return this.listing_id;
  }

  public String status() {
    return this.status;
  }

  public Primary_photo primary_photo() {
    return this.primary_photo;
  }

  public Integer photo_count() {
    return this.photo_count;
  }

  /**
   * Returns the stored list itself, not a copy, as every list getter in this file does; changing
   * it from outside would break the cached hash and string.
   */
  public List<Photo> photos() {
    return this.photos;
  }

  public Location location() {
    return this.location;
  }

  public Double list_price() {
    return this.list_price;
  }

  public Date list_date() {
    return this.list_date;
  }

  public Double list_price_min() {
    return this.list_price_min;
  }

  public Double list_price_max() {
    return this.list_price_max;
  }

  public Date price_reduced_date() {
    return this.price_reduced_date;
  }

  public Double price_reduced_amount() {
    return this.price_reduced_amount;
  }

  public Date last_sold_date() {
    return this.last_sold_date;
  }

  public Double last_sold_price() {
    return this.last_sold_price;
  }

  public String href() {
    return this.href;
  }

  public Products products() {
    return this.products;
  }

  public Description description() {
    return this.description;
  }

  public List<Open_house> open_houses() {
    return this.open_houses;
  }

  public List<Branding> branding() {
    return this.branding;
  }

  public Flags flags() {
    return this.flags;
  }

  public Lead_attributes lead_attributes() {
    return this.lead_attributes;
  }

  public List<Virtual_tour> virtual_tours() {
    return this.virtual_tours;
  }

  public Boolean matterport() {
    return this.matterport;
  }

  public List<Advertiser> advertisers() {
    return this.advertisers;
  }

  public Source source() {
    return this.source;
  }

  public Pet_policy pet_policy() {
    return this.pet_policy;
  }

  public List<Property_history> property_history() {
    return this.property_history;
  }

  /**
   * Returns a callback that writes this card field by field; nothing is written until its marshal
   * method is called with a ResponseWriter, and each call writes the whole card again.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Every write takes its definition from the $responseFields entry at the same index
        // Mapper.map reads from, so a card written out and read back goes through the same field
        // definitions in both directions.
        writer.writeString($responseFields[0], __typename);
        // The ID and DATETIME values go through writeCustom with a CustomTypeField cast, the
        // mirror of readCustomType in Mapper.map; the cast holds because indices 1, 2, 9, 12 and
        // 14 were built with forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], property_id);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], listing_id);
        writer.writeString($responseFields[3], status);
        // A null nested object is written as a null marshaller; a present one writes itself
        // through its own marshaller, so the call recurses down the tree.
        writer.writeObject($responseFields[4], primary_photo != null ? primary_photo.marshaller() : null);
        writer.writeInt($responseFields[5], photo_count);
        // The ListWriter receives the items untyped and casts them back to the element type; each
        // photo then writes itself through its own marshaller as one list item.
        writer.writeList($responseFields[6], photos, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Photo $item : (List<Photo>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        // Location recurses further, writing its county, neighbourhoods, address and, inside the
        // address, the coordinate.
        writer.writeObject($responseFields[7], location != null ? location.marshaller() : null);
        writer.writeDouble($responseFields[8], list_price);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], list_date);
        writer.writeDouble($responseFields[10], list_price_min);
        writer.writeDouble($responseFields[11], list_price_max);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[12], price_reduced_date);
        writer.writeDouble($responseFields[13], price_reduced_amount);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[14], last_sold_date);
        writer.writeDouble($responseFields[15], last_sold_price);
        writer.writeString($responseFields[16], href);
        writer.writeObject($responseFields[17], products != null ? products.marshaller() : null);
        writer.writeObject($responseFields[18], description != null ? description.marshaller() : null);
        writer.writeList($responseFields[19], open_houses, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Open_house $item : (List<Open_house>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeList($responseFields[20], branding, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Branding $item : (List<Branding>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeObject($responseFields[21], flags != null ? flags.marshaller() : null);
        // Only the two lead values kept by Lead_attributes are written; the caller argument
        // travels with the field definition at index 22, not with the data.
        writer.writeObject($responseFields[22], lead_attributes != null ? lead_attributes.marshaller() : null);
        writer.writeList($responseFields[23], virtual_tours, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Virtual_tour $item : (List<Virtual_tour>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        // A Boolean that may be null, written as it is, so an absent value stays absent rather
        // than becoming false.
        writer.writeBoolean($responseFields[24], matterport);
        writer.writeList($responseFields[25], advertisers, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Advertiser $item : (List<Advertiser>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeObject($responseFields[26], source != null ? source.marshaller() : null);
        writer.writeObject($responseFields[27], pet_policy != null ? pet_policy.marshaller() : null);
        // The last field, index 28; $responseFields has 29 entries, 0 through 28, and this
        // sequence writes each of them exactly once.
        writer.writeList($responseFields[28], property_history, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Property_history $item : (List<Property_history>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  /**
   * Builds a one-line dump of every field, nested objects through their own toString, and caches
   * it; later calls return the same string, so it shows the values as they were at the first call.
   */
  @Override
  public String toString() {
    // Two threads may both see null and both build the string; they produce the same text from the
    // same final fields, so the race only costs duplicate work.
    if ($toString == null) {
      // String concatenation turns a null field into the word null, so an absent listing_id shows
      // as "listing_id=null" rather than being left out.
      $toString = "PropertyCellDetail{"
        + "__typename=" + __typename + ", "
        + "property_id=" + property_id + ", "
        + "listing_id=" + listing_id + ", "
        + "status=" + status + ", "
        + "primary_photo=" + primary_photo + ", "
        + "photo_count=" + photo_count + ", "
        + "photos=" + photos + ", "
        + "location=" + location + ", "
        + "list_price=" + list_price + ", "
        + "list_date=" + list_date + ", "
        + "list_price_min=" + list_price_min + ", "
        + "list_price_max=" + list_price_max + ", "
        + "price_reduced_date=" + price_reduced_date + ", "
        + "price_reduced_amount=" + price_reduced_amount + ", "
        + "last_sold_date=" + last_sold_date + ", "
        + "last_sold_price=" + last_sold_price + ", "
        + "href=" + href + ", "
        + "products=" + products + ", "
        + "description=" + description + ", "
        + "open_houses=" + open_houses + ", "
        + "branding=" + branding + ", "
        + "flags=" + flags + ", "
        + "lead_attributes=" + lead_attributes + ", "
        + "virtual_tours=" + virtual_tours + ", "
        + "matterport=" + matterport + ", "
        + "advertisers=" + advertisers + ", "
        + "source=" + source + ", "
        + "pet_policy=" + pet_policy + ", "
        + "property_history=" + property_history
        + "}";
    }
    return $toString;
  }

  /**
   * Two cards are equal when every field is equal, nulls matching only nulls; lists compare
   * element by element and in order, which reaches the equals of each nested class.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // An instanceof test rather than a class comparison, so an object of a subclass with the same
    // values also counts as equal.
    if (o instanceof PropertyCellDetail) {
      PropertyCellDetail that = (PropertyCellDetail) o;
      // __typename and property_id are compared without a null guard because the constructor never
      // lets them be null; every other field uses the null-safe pattern "null equals only null".
      return this.__typename.equals(that.__typename)
         && this.property_id.equals(that.property_id)
         && ((this.listing_id == null) ? (that.listing_id == null) : this.listing_id.equals(that.listing_id))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.primary_photo == null) ? (that.primary_photo == null) : this.primary_photo.equals(that.primary_photo))
         && ((this.photo_count == null) ? (that.photo_count == null) : this.photo_count.equals(that.photo_count))
         && ((this.photos == null) ? (that.photos == null) : this.photos.equals(that.photos))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.list_price == null) ? (that.list_price == null) : this.list_price.equals(that.list_price))
         && ((this.list_date == null) ? (that.list_date == null) : this.list_date.equals(that.list_date))
         && ((this.list_price_min == null) ? (that.list_price_min == null) : this.list_price_min.equals(that.list_price_min))
         && ((this.list_price_max == null) ? (that.list_price_max == null) : this.list_price_max.equals(that.list_price_max))
         && ((this.price_reduced_date == null) ? (that.price_reduced_date == null) : this.price_reduced_date.equals(that.price_reduced_date))
         && ((this.price_reduced_amount == null) ? (that.price_reduced_amount == null) : this.price_reduced_amount.equals(that.price_reduced_amount))
         && ((this.last_sold_date == null) ? (that.last_sold_date == null) : this.last_sold_date.equals(that.last_sold_date))
         && ((this.last_sold_price == null) ? (that.last_sold_price == null) : this.last_sold_price.equals(that.last_sold_price))
         && ((this.href == null) ? (that.href == null) : this.href.equals(that.href))
         && ((this.products == null) ? (that.products == null) : this.products.equals(that.products))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.open_houses == null) ? (that.open_houses == null) : this.open_houses.equals(that.open_houses))
         && ((this.branding == null) ? (that.branding == null) : this.branding.equals(that.branding))
         && ((this.flags == null) ? (that.flags == null) : this.flags.equals(that.flags))
         && ((this.lead_attributes == null) ? (that.lead_attributes == null) : this.lead_attributes.equals(that.lead_attributes))
         && ((this.virtual_tours == null) ? (that.virtual_tours == null) : this.virtual_tours.equals(that.virtual_tours))
         && ((this.matterport == null) ? (that.matterport == null) : this.matterport.equals(that.matterport))
         && ((this.advertisers == null) ? (that.advertisers == null) : this.advertisers.equals(that.advertisers))
         && ((this.source == null) ? (that.source == null) : this.source.equals(that.source))
         && ((this.pet_policy == null) ? (that.pet_policy == null) : this.pet_policy.equals(that.pet_policy))
         && ((this.property_history == null) ? (that.property_history == null) : this.property_history.equals(that.property_history));
    }
    return false;
  }

  /**
   * Combines each field's hash in declaration order: multiply the running value by 1000003, then
   * XOR in the field's hash, with 0 for null. It covers exactly the fields equals compares, so
   * equal cards always get equal hashes.
   */
  @Override
  public int hashCode() {
    // Computed once per instance; the fields are final, so the result never changes and can be
    // returned from the cache afterward.
    if (!$hashCodeMemoized) {
      // Starting at 1 and multiplying by the odd 1000003 means that when every XORed hash is 0 the
      // result is a power of 1000003, odd and therefore never 0.
      int h = 1;
      // int multiplication wraps on overflow as Java defines, keeping the low 32 bits: for example
      // 1000003 * 1000003 = 1000006000009, which wraps to -721379959.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= property_id.hashCode();
      h *= 1000003;
      // A null field XORs in 0, leaving h as the bare product, so null and any value whose hash is
      // 0 add the same term at this step.
      h ^= (listing_id == null) ? 0 : listing_id.hashCode();
      h *= 1000003;
      h ^= (status == null) ? 0 : status.hashCode();
      h *= 1000003;
      h ^= (primary_photo == null) ? 0 : primary_photo.hashCode();
      h *= 1000003;
      h ^= (photo_count == null) ? 0 : photo_count.hashCode();
      h *= 1000003;
      h ^= (photos == null) ? 0 : photos.hashCode();
      h *= 1000003;
      h ^= (location == null) ? 0 : location.hashCode();
      h *= 1000003;
      h ^= (list_price == null) ? 0 : list_price.hashCode();
      h *= 1000003;
      h ^= (list_date == null) ? 0 : list_date.hashCode();
      h *= 1000003;
      h ^= (list_price_min == null) ? 0 : list_price_min.hashCode();
      h *= 1000003;
      h ^= (list_price_max == null) ? 0 : list_price_max.hashCode();
      h *= 1000003;
      h ^= (price_reduced_date == null) ? 0 : price_reduced_date.hashCode();
      h *= 1000003;
      h ^= (price_reduced_amount == null) ? 0 : price_reduced_amount.hashCode();
      h *= 1000003;
      h ^= (last_sold_date == null) ? 0 : last_sold_date.hashCode();
      h *= 1000003;
      h ^= (last_sold_price == null) ? 0 : last_sold_price.hashCode();
      h *= 1000003;
      h ^= (href == null) ? 0 : href.hashCode();
      h *= 1000003;
      h ^= (products == null) ? 0 : products.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (open_houses == null) ? 0 : open_houses.hashCode();
      h *= 1000003;
      h ^= (branding == null) ? 0 : branding.hashCode();
      h *= 1000003;
      h ^= (flags == null) ? 0 : flags.hashCode();
      h *= 1000003;
      h ^= (lead_attributes == null) ? 0 : lead_attributes.hashCode();
      h *= 1000003;
      h ^= (virtual_tours == null) ? 0 : virtual_tours.hashCode();
      h *= 1000003;
      h ^= (matterport == null) ? 0 : matterport.hashCode();
      h *= 1000003;
      h ^= (advertisers == null) ? 0 : advertisers.hashCode();
      h *= 1000003;
      h ^= (source == null) ? 0 : source.hashCode();
      h *= 1000003;
      h ^= (pet_policy == null) ? 0 : pet_policy.hashCode();
      h *= 1000003;
      h ^= (property_history == null) ? 0 : property_history.hashCode();
      // The hash is stored before the flag is raised: both fields are volatile, so a thread that
      // reads $hashCodeMemoized as true also sees this value, while the opposite order could let
      // it return the 0 still held in $hashCode.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Turns a ResponseReader positioned on one card into a PropertyCellDetail. It holds one nested
   * Mapper per object type it reaches, created once with this Mapper and reused for every nested
   * object and list item, so a single instance can read many cards.
   */
  public static final class Mapper implements ResponseFieldMapper<PropertyCellDetail> {
    /**
     * None of the nested mappers keeps data between reads; each map call works only on the reader
     * it is given, which is what makes the reuse possible.
     */
    final Primary_photo.Mapper primary_photoFieldMapper = new Primary_photo.Mapper();

    final Photo.Mapper photoFieldMapper = new Photo.Mapper();

    final Location.Mapper locationFieldMapper = new Location.Mapper();

    final Products.Mapper productsFieldMapper = new Products.Mapper();

    final Description.Mapper descriptionFieldMapper = new Description.Mapper();

    final Open_house.Mapper open_houseFieldMapper = new Open_house.Mapper();

    final Branding.Mapper brandingFieldMapper = new Branding.Mapper();

    final Flags.Mapper flagsFieldMapper = new Flags.Mapper();

    final Lead_attributes.Mapper lead_attributesFieldMapper = new Lead_attributes.Mapper();

    final Virtual_tour.Mapper virtual_tourFieldMapper = new Virtual_tour.Mapper();

    final Advertiser.Mapper advertiserFieldMapper = new Advertiser.Mapper();

    final Source.Mapper sourceFieldMapper = new Source.Mapper();

    final Pet_policy.Mapper pet_policyFieldMapper = new Pet_policy.Mapper();

    final Property_history.Mapper property_historyFieldMapper = new Property_history.Mapper();

    /**
     * Reads all 29 fields in array order, then builds the card in a single constructor call; a
     * null __typename or property_id is rejected there, so a partly built card is never returned.
     */
    @Override
    public PropertyCellDetail map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readCustomType returns Object; the cast to String relies on the ID adapter producing a
      // String, and any other type fails here with a ClassCastException.
      final String property_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String listing_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final String status = reader.readString($responseFields[3]);
      // readObject hands the ObjectReader a reader for the nested object; the anonymous reader
      // only forwards it to the shared primary_photo mapper.
      final Primary_photo primary_photo = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Primary_photo>() {
        @Override
        public Primary_photo read(ResponseReader reader) {
          return primary_photoFieldMapper.map(reader);
        }
      });
      final Integer photo_count = reader.readInt($responseFields[5]);
      // The ListReader is called once per element; every element is an object, so it goes through
      // readObject on the item reader before reaching photoFieldMapper.
      final List<Photo> photos = reader.readList($responseFields[6], new ResponseReader.ListReader<Photo>() {
        @Override
        public Photo read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Photo>() {
            @Override
            public Photo read(ResponseReader reader) {
              return photoFieldMapper.map(reader);
            }
          });
        }
      });
      final Location location = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Location>() {
        @Override
        public Location read(ResponseReader reader) {
          return locationFieldMapper.map(reader);
        }
      });
      final Double list_price = reader.readDouble($responseFields[8]);
      // Same cast rule as the ID fields: the DATETIME adapter must return a java.util.Date, here
      // and at indices 12 and 14.
      final Date list_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
      final Double list_price_min = reader.readDouble($responseFields[10]);
      final Double list_price_max = reader.readDouble($responseFields[11]);
      final Date price_reduced_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
      final Double price_reduced_amount = reader.readDouble($responseFields[13]);
      final Date last_sold_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[14]);
      final Double last_sold_price = reader.readDouble($responseFields[15]);
      final String href = reader.readString($responseFields[16]);
      final Products products = reader.readObject($responseFields[17], new ResponseReader.ObjectReader<Products>() {
        @Override
        public Products read(ResponseReader reader) {
          return productsFieldMapper.map(reader);
        }
      });
      final Description description = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<Description>() {
        @Override
        public Description read(ResponseReader reader) {
          return descriptionFieldMapper.map(reader);
        }
      });
      final List<Open_house> open_houses = reader.readList($responseFields[19], new ResponseReader.ListReader<Open_house>() {
        @Override
        public Open_house read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Open_house>() {
            @Override
            public Open_house read(ResponseReader reader) {
              return open_houseFieldMapper.map(reader);
            }
          });
        }
      });
      final List<Branding> branding = reader.readList($responseFields[20], new ResponseReader.ListReader<Branding>() {
        @Override
        public Branding read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Branding>() {
            @Override
            public Branding read(ResponseReader reader) {
              return brandingFieldMapper.map(reader);
            }
          });
        }
      });
      final Flags flags = reader.readObject($responseFields[21], new ResponseReader.ObjectReader<Flags>() {
        @Override
        public Flags read(ResponseReader reader) {
          return flagsFieldMapper.map(reader);
        }
      });
      final Lead_attributes lead_attributes = reader.readObject($responseFields[22], new ResponseReader.ObjectReader<Lead_attributes>() {
        @Override
        public Lead_attributes read(ResponseReader reader) {
          return lead_attributesFieldMapper.map(reader);
        }
      });
      final List<Virtual_tour> virtual_tours = reader.readList($responseFields[23], new ResponseReader.ListReader<Virtual_tour>() {
        @Override
        public Virtual_tour read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Virtual_tour>() {
            @Override
            public Virtual_tour read(ResponseReader reader) {
              return virtual_tourFieldMapper.map(reader);
            }
          });
        }
      });
      // May come back null when the server leaves matterport out; no default is applied.
      final Boolean matterport = reader.readBoolean($responseFields[24]);
      final List<Advertiser> advertisers = reader.readList($responseFields[25], new ResponseReader.ListReader<Advertiser>() {
        @Override
        public Advertiser read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Advertiser>() {
            @Override
            public Advertiser read(ResponseReader reader) {
              return advertiserFieldMapper.map(reader);
            }
          });
        }
      });
      final Source source = reader.readObject($responseFields[26], new ResponseReader.ObjectReader<Source>() {
        @Override
        public Source read(ResponseReader reader) {
          return sourceFieldMapper.map(reader);
        }
      });
      final Pet_policy pet_policy = reader.readObject($responseFields[27], new ResponseReader.ObjectReader<Pet_policy>() {
        @Override
        public Pet_policy read(ResponseReader reader) {
          return pet_policyFieldMapper.map(reader);
        }
      });
      final List<Property_history> property_history = reader.readList($responseFields[28], new ResponseReader.ListReader<Property_history>() {
        @Override
        public Property_history read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Property_history>() {
            @Override
            public Property_history read(ResponseReader reader) {
              return property_historyFieldMapper.map(reader);
            }
          });
        }
      });
      // Argument order must match the constructor exactly; many neighbours share a type (five
      // Strings, five Doubles, three Dates), so a swapped pair would still compile and silently
      // move values between fields.
      return new PropertyCellDetail(__typename, property_id, listing_id, status, primary_photo, photo_count, photos, location, list_price, list_date, list_price_min, list_price_max, price_reduced_date, price_reduced_amount, last_sold_date, last_sold_price, href, products, description, open_houses, branding, flags, lead_attributes, virtual_tours, matterport, advertisers, source, pet_policy, property_history);
    }
  }

  /**
   * The card's main photo, kept only as its link; the https: true argument is carried by the
   * definition at index 4 of the card's fields.
   */
  public static class Primary_photo {
    /**
     * Index 0 is required and index 1 optional; the Mapper and the marshaller below use exactly
     * these two indices.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("href", "href", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String href;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; href may be null.
     */
    public Primary_photo(String __typename, String href) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.href = href;
    }

    public String __typename() {
      return this.__typename;
    }

    public String href() {
      return this.href;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], href);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Primary_photo{"
          + "__typename=" + __typename + ", "
          + "href=" + href
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when both the type name and the link match, with a null link equal only to another
     * null link.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Primary_photo) {
        Primary_photo that = (Primary_photo) o;
        return this.__typename.equals(that.__typename)
           && ((this.href == null) ? (that.href == null) : this.href.equals(that.href));
      }
      return false;
    }

    /**
     * The card's hashing scheme over two fields: h = ((1 * 1000003) ^ hash(__typename)) * 1000003
     * ^ hash(href), with 0 for a null href.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (href == null) ? 0 : href.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two fields into a new Primary_photo; it holds no nested mapper, since this object
     * has no sub-objects.
     */
    public static final class Mapper implements ResponseFieldMapper<Primary_photo> {
      @Override
      public Primary_photo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String href = reader.readString($responseFields[1]);
        return new Primary_photo(__typename, href);
      }
    }
  }

  /**
   * One entry of the card's photos list: its link and the tags attached to it; of the fields
   * selected for photos in FRAGMENT_DEFINITION, title, description and type are not kept.
   */
  public static class Photo {
    /**
     * Index 2 is a list whose items are read and written as Tag objects, each with its own fields,
     * not as plain strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("href", "href", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("tags", "tags", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String href;

    final List<Tag> tags;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * tags is stored as passed, without a copy, and may be null when the server sends no list.
     */
    public Photo(String __typename, String href, List<Tag> tags) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.href = href;
      this.tags = tags;
    }

    public String __typename() {
      return this.__typename;
    }

    public String href() {
      return this.href;
    }

    public List<Tag> tags() {
      return this.tags;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], href);
          // Tags are written through each Tag's own marshaller, so the written tree runs from
          // Photo down to Tag.
          writer.writeList($responseFields[2], tags, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Tag $item : (List<Tag>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Photo{"
          + "__typename=" + __typename + ", "
          + "href=" + href + ", "
          + "tags=" + tags
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Photo) {
        Photo that = (Photo) o;
        return this.__typename.equals(that.__typename)
           && ((this.href == null) ? (that.href == null) : this.href.equals(that.href))
           && ((this.tags == null) ? (that.tags == null) : this.tags.equals(that.tags));
      }
      return false;
    }

    /**
     * tags contributes the list's hashCode, which depends on order, so the same tags in a
     * different order give a different Photo hash, matching List.equals, which is also order
     * sensitive.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (href == null) ? 0 : href.hashCode();
        h *= 1000003;
        h ^= (tags == null) ? 0 : tags.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Tag mapper, reused for every tag of every photo this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Photo> {
      final Tag.Mapper tagFieldMapper = new Tag.Mapper();

      @Override
      public Photo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String href = reader.readString($responseFields[1]);
        // Each tag is an object item, so it goes through the item reader's readObject and then
        // tagFieldMapper.
        final List<Tag> tags = reader.readList($responseFields[2], new ResponseReader.ListReader<Tag>() {
          @Override
          public Tag read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Tag>() {
              @Override
              public Tag read(ResponseReader reader) {
                return tagFieldMapper.map(reader);
              }
            });
          }
        });
        return new Photo(__typename, href, tags);
      }
    }
  }

  /**
   * A label on a photo with its probability, kept as a Double that stays null when the server
   * leaves it out.
   */
  public static class Tag {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("probability", "probability", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String label;

    final Double probability;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * label and probability are optional and stored unchecked.
     */
    public Tag(String __typename, String label, Double probability) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.label = label;
      this.probability = probability;
    }

    public String __typename() {
      return this.__typename;
    }

    public String label() {
      return this.label;
    }

    public Double probability() {
      return this.probability;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], label);
          writer.writeDouble($responseFields[2], probability);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tag{"
          + "__typename=" + __typename + ", "
          + "label=" + label + ", "
          + "probability=" + probability
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tag) {
        Tag that = (Tag) o;
        // Double.equals rather than ==, so two NaN probabilities count as equal, while 0.0 and
        // -0.0 do not.
        return this.__typename.equals(that.__typename)
           && ((this.label == null) ? (that.label == null) : this.label.equals(that.label))
           && ((this.probability == null) ? (that.probability == null) : this.probability.equals(that.probability));
      }
      return false;
    }

    /**
     * probability hashes through Double.hashCode, which is built from the double's bits, so it
     * agrees with Double.equals: 0.0 and -0.0 give different terms.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (label == null) ? 0 : label.hashCode();
        h *= 1000003;
        h ^= (probability == null) ? 0 : probability.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads label and probability straight from the reader; no nested objects follow.
     */
    public static final class Mapper implements ResponseFieldMapper<Tag> {
      @Override
      public Tag map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String label = reader.readString($responseFields[1]);
        final Double probability = reader.readDouble($responseFields[2]);
        return new Tag(__typename, label, probability);
      }
    }
  }

  /**
   * Where the listing is: county, neighbourhoods, street address and a street view link, each
   * optional.
   */
  public static class Location {
    /**
     * Three of the five entries lead to nested values (county, the neighborhoods list and
     * address), read by the three mappers in Location.Mapper; street_view_url is a plain string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("county", "county", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("neighborhoods", "neighborhoods", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("street_view_url", "street_view_url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final County county;

    final List<Neighborhood> neighborhoods;

    final Address address;

    final String street_view_url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Any of the four location parts may be null; a card with a location may still lack its
     * address or coordinates.
     */
    public Location(String __typename, County county, List<Neighborhood> neighborhoods, Address address, String street_view_url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.county = county;
      this.neighborhoods = neighborhoods;
      this.address = address;
      this.street_view_url = street_view_url;
    }

    public String __typename() {
      return this.__typename;
    }

    public County county() {
      return this.county;
    }

    public List<Neighborhood> neighborhoods() {
      return this.neighborhoods;
    }

    public Address address() {
      return this.address;
    }

    public String street_view_url() {
      return this.street_view_url;
    }

    /**
     * Writes county and address through their marshallers when present, and the neighbourhood list
     * item by item, then the plain street view string.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], county != null ? county.marshaller() : null);
          writer.writeList($responseFields[2], neighborhoods, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Neighborhood $item : (List<Neighborhood>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject($responseFields[3], address != null ? address.marshaller() : null);
          writer.writeString($responseFields[4], street_view_url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "county=" + county + ", "
          + "neighborhoods=" + neighborhoods + ", "
          + "address=" + address + ", "
          + "street_view_url=" + street_view_url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        return this.__typename.equals(that.__typename)
           && ((this.county == null) ? (that.county == null) : this.county.equals(that.county))
           && ((this.neighborhoods == null) ? (that.neighborhoods == null) : this.neighborhoods.equals(that.neighborhoods))
           && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
           && ((this.street_view_url == null) ? (that.street_view_url == null) : this.street_view_url.equals(that.street_view_url));
      }
      return false;
    }

    /**
     * Five rounds of multiply-then-XOR; the county, list and address terms come from those
     * objects' own memoized hashes.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (county == null) ? 0 : county.hashCode();
        h *= 1000003;
        h ^= (neighborhoods == null) ? 0 : neighborhoods.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (street_view_url == null) ? 0 : street_view_url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one County, one Neighborhood and one Address mapper; since the card Mapper holds a
     * single Location mapper, these three are shared across every card read through it.
     */
    public static final class Mapper implements ResponseFieldMapper<Location> {
      final County.Mapper countyFieldMapper = new County.Mapper();

      final Neighborhood.Mapper neighborhoodFieldMapper = new Neighborhood.Mapper();

      final Address.Mapper addressFieldMapper = new Address.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final County county = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<County>() {
          @Override
          public County read(ResponseReader reader) {
            return countyFieldMapper.map(reader);
          }
        });
        // Each neighbourhood is an object item, read through readObject and
        // neighborhoodFieldMapper, in the order the server lists them.
        final List<Neighborhood> neighborhoods = reader.readList($responseFields[2], new ResponseReader.ListReader<Neighborhood>() {
          @Override
          public Neighborhood read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Neighborhood>() {
              @Override
              public Neighborhood read(ResponseReader reader) {
                return neighborhoodFieldMapper.map(reader);
              }
            });
          }
        });
        // Address here is the nested Address class of this file, holding strings and a Coordinate.
        final Address address = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Address>() {
          @Override
          public Address read(ResponseReader reader) {
            return addressFieldMapper.map(reader);
          }
        });
        final String street_view_url = reader.readString($responseFields[4]);
        return new Location(__typename, county, neighborhoods, address, street_view_url);
      }
    }
  }

  /**
   * The county the listing is in, kept by name only; the fips_code selected in FRAGMENT_DEFINITION
   * has no field.
   */
  public static class County {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * name is optional; a county object can exist with no name.
     */
    public County(String __typename, String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "County{"
          + "__typename=" + __typename + ", "
          + "name=" + name
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof County) {
        County that = (County) o;
        return this.__typename.equals(that.__typename)
           && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds: ((1 * 1000003) ^ hash(__typename)) * 1000003 ^ hash(name), with 0 when name is
      // null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two strings; no nested mapper is needed.
     */
    public static final class Mapper implements ResponseFieldMapper<County> {
      @Override
      public County map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        return new County(__typename, name);
      }
    }
  }

  /**
   * One neighbourhood entry of the location: name, city, state code and level, all optional
   * strings.
   */
  public static class Neighborhood {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("state_code", "state_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("level", "level", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String name;

    final String city;

    final String state_code;

    final String level;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Four optional strings in a row after __typename; Neighborhood.Mapper passes them in the same
     * order, and a swap would compile.
     */
    public Neighborhood(String __typename, String name, String city, String state_code, String level) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.city = city;
      this.state_code = state_code;
      this.level = level;
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public String city() {
      return this.city;
    }

    public String state_code() {
      return this.state_code;
    }

    public String level() {
      return this.level;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], city);
          writer.writeString($responseFields[3], state_code);
          writer.writeString($responseFields[4], level);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Neighborhood{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "city=" + city + ", "
          + "state_code=" + state_code + ", "
          + "level=" + level
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Neighborhood) {
        Neighborhood that = (Neighborhood) o;
        // All five fields take part, so two entries with the same name but a different level are
        // different neighbourhoods.
        return this.__typename.equals(that.__typename)
           && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
           && ((this.city == null) ? (that.city == null) : this.city.equals(that.city))
           && ((this.state_code == null) ? (that.state_code == null) : this.state_code.equals(that.state_code))
           && ((this.level == null) ? (that.level == null) : this.level.equals(that.level));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (state_code == null) ? 0 : state_code.hashCode();
        h *= 1000003;
        h ^= (level == null) ? 0 : level.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the five strings in array order, the same order the constructor takes them.
     */
    public static final class Mapper implements ResponseFieldMapper<Neighborhood> {
      @Override
      public Neighborhood map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String city = reader.readString($responseFields[2]);
        final String state_code = reader.readString($responseFields[3]);
        final String level = reader.readString($responseFields[4]);
        return new Neighborhood(__typename, name, city, state_code, level);
      }
    }
  }

  /**
   * The street address: the full line, its parts, the city, postal code, state as both code and
   * name, country and coordinates.
   */
  public static class Address {
    /**
     * Twelve entries; only the last, coordinate, is an object, and the other eleven are plain
     * strings read with readString.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("line", "line", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("unit", "unit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("street_number", "street_number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("street_name", "street_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("street_suffix", "street_suffix", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("postal_code", "postal_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("state_code", "state_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("state", "state", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("coordinate", "coordinate", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String line;

    final String unit;

    final String street_number;

    final String street_name;

    final String street_suffix;

    final String city;

    final String postal_code;

    final String state_code;

    final String state;

    final String country;

    final Coordinate coordinate;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Eleven String parameters in a row, so the order used by Address.Mapper must match this list
     * exactly; a swap compiles without error and silently moves values between fields.
     */
    public Address(String __typename, String line, String unit, String street_number, String street_name, String street_suffix, String city, String postal_code, String state_code, String state, String country, Coordinate coordinate) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.line = line;
      this.unit = unit;
      this.street_number = street_number;
      this.street_name = street_name;
      this.street_suffix = street_suffix;
      this.city = city;
      this.postal_code = postal_code;
      this.state_code = state_code;
      this.state = state;
      this.country = country;
      this.coordinate = coordinate;
    }

    public String __typename() {
      return this.__typename;
    }

    public String line() {
      return this.line;
    }

    public String unit() {
      return this.unit;
    }

    public String street_number() {
      return this.street_number;
    }

    public String street_name() {
      return this.street_name;
    }

    public String street_suffix() {
      return this.street_suffix;
    }

    public String city() {
      return this.city;
    }

    public String postal_code() {
      return this.postal_code;
    }

    public String state_code() {
      return this.state_code;
    }

    public String state() {
      return this.state;
    }

    public String country() {
      return this.country;
    }

    public Coordinate coordinate() {
      return this.coordinate;
    }

    /**
     * Writes the eleven strings in array order, then the coordinate through its own marshaller, or
     * null when absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], line);
          writer.writeString($responseFields[2], unit);
          writer.writeString($responseFields[3], street_number);
          writer.writeString($responseFields[4], street_name);
          writer.writeString($responseFields[5], street_suffix);
          writer.writeString($responseFields[6], city);
          writer.writeString($responseFields[7], postal_code);
          writer.writeString($responseFields[8], state_code);
          writer.writeString($responseFields[9], state);
          writer.writeString($responseFields[10], country);
          writer.writeObject($responseFields[11], coordinate != null ? coordinate.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Prints all twelve fields, the coordinate through its own toString, so the string shows
        // the nested latitude and longitude as well.
        $toString = "Address{"
          + "__typename=" + __typename + ", "
          + "line=" + line + ", "
          + "unit=" + unit + ", "
          + "street_number=" + street_number + ", "
          + "street_name=" + street_name + ", "
          + "street_suffix=" + street_suffix + ", "
          + "city=" + city + ", "
          + "postal_code=" + postal_code + ", "
          + "state_code=" + state_code + ", "
          + "state=" + state + ", "
          + "country=" + country + ", "
          + "coordinate=" + coordinate
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Address) {
        Address that = (Address) o;
        return this.__typename.equals(that.__typename)
           && ((this.line == null) ? (that.line == null) : this.line.equals(that.line))
           && ((this.unit == null) ? (that.unit == null) : this.unit.equals(that.unit))
           && ((this.street_number == null) ? (that.street_number == null) : this.street_number.equals(that.street_number))
           && ((this.street_name == null) ? (that.street_name == null) : this.street_name.equals(that.street_name))
           && ((this.street_suffix == null) ? (that.street_suffix == null) : this.street_suffix.equals(that.street_suffix))
           && ((this.city == null) ? (that.city == null) : this.city.equals(that.city))
           && ((this.postal_code == null) ? (that.postal_code == null) : this.postal_code.equals(that.postal_code))
           && ((this.state_code == null) ? (that.state_code == null) : this.state_code.equals(that.state_code))
           && ((this.state == null) ? (that.state == null) : this.state.equals(that.state))
           && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
           && ((this.coordinate == null) ? (that.coordinate == null) : this.coordinate.equals(that.coordinate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Twelve rounds of multiply-then-XOR; the coordinate term comes from Coordinate's own
      // memoized hash, so the address hash changes when either coordinate value does.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (line == null) ? 0 : line.hashCode();
        h *= 1000003;
        h ^= (unit == null) ? 0 : unit.hashCode();
        h *= 1000003;
        h ^= (street_number == null) ? 0 : street_number.hashCode();
        h *= 1000003;
        h ^= (street_name == null) ? 0 : street_name.hashCode();
        h *= 1000003;
        h ^= (street_suffix == null) ? 0 : street_suffix.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (postal_code == null) ? 0 : postal_code.hashCode();
        h *= 1000003;
        h ^= (state_code == null) ? 0 : state_code.hashCode();
        h *= 1000003;
        h ^= (state == null) ? 0 : state.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (coordinate == null) ? 0 : coordinate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Coordinate mapper, reused for every address this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Address> {
      final Coordinate.Mapper coordinateFieldMapper = new Coordinate.Mapper();

      @Override
      public Address map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String line = reader.readString($responseFields[1]);
        final String unit = reader.readString($responseFields[2]);
        final String street_number = reader.readString($responseFields[3]);
        final String street_name = reader.readString($responseFields[4]);
        final String street_suffix = reader.readString($responseFields[5]);
        final String city = reader.readString($responseFields[6]);
        final String postal_code = reader.readString($responseFields[7]);
        final String state_code = reader.readString($responseFields[8]);
        final String state = reader.readString($responseFields[9]);
        final String country = reader.readString($responseFields[10]);
        final Coordinate coordinate = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Coordinate>() {
          @Override
          public Coordinate read(ResponseReader reader) {
            return coordinateFieldMapper.map(reader);
          }
        });
        // Same order as the constructor: line, unit, the three street parts, then city,
        // postal_code, state_code, state, country and coordinate.
        return new Address(__typename, line, unit, street_number, street_name, street_suffix, city, postal_code, state_code, state, country, coordinate);
      }
    }
  }

  /**
   * Latitude and longitude of the address as Doubles; either may be null, so callers check both
   * before using them as a position.
   */
  public static class Coordinate {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lat", "lat", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lon", "lon", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Double lat;

    final Double lon;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Neither coordinate is checked, so a Coordinate may hold only one of the two values.
     */
    public Coordinate(String __typename, Double lat, Double lon) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.lat = lat;
      this.lon = lon;
    }

    public String __typename() {
      return this.__typename;
    }

    public Double lat() {
      return this.lat;
    }

    public Double lon() {
      return this.lon;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], lat);
          writer.writeDouble($responseFields[2], lon);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Coordinate{"
          + "__typename=" + __typename + ", "
          + "lat=" + lat + ", "
          + "lon=" + lon
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Coordinate) {
        Coordinate that = (Coordinate) o;
        // Compared with Double.equals, so a latitude of 0.0 and one of -0.0 differ, and two NaN
        // values match.
        return this.__typename.equals(that.__typename)
           && ((this.lat == null) ? (that.lat == null) : this.lat.equals(that.lat))
           && ((this.lon == null) ? (that.lon == null) : this.lon.equals(that.lon));
      }
      return false;
    }

    /**
     * With both values null, the result is (1000003 ^ hash(__typename)) * 1000003 * 1000003: the
     * null terms add nothing but still advance the multiplier.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (lat == null) ? 0 : lat.hashCode();
        h *= 1000003;
        h ^= (lon == null) ? 0 : lon.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads lat and lon as doubles; the accuracy value selected in FRAGMENT_DEFINITION has no
     * entry, so it is not read.
     */
    public static final class Mapper implements ResponseFieldMapper<Coordinate> {
      @Override
      public Coordinate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Double lat = reader.readDouble($responseFields[1]);
        final Double lon = reader.readDouble($responseFields[2]);
        return new Coordinate(__typename, lat, lon);
      }
    }
  }

  /**
   * A plain list of product strings for the listing; the brand_name selected next to it in
   * FRAGMENT_DEFINITION has no field.
   */
  public static class Products {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("products", "products", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<String> products;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * products is stored as passed and may be null.
     */
    public Products(String __typename, List<String> products) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.products = products;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<String> products() {
      return this.products;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // String lists use writeString per item instead of writeObject, since the items have no
          // fields of their own.
          writer.writeList($responseFields[1], products, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Products{"
          + "__typename=" + __typename + ", "
          + "products=" + products
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Products) {
        Products that = (Products) o;
        return this.__typename.equals(that.__typename)
           && ((this.products == null) ? (that.products == null) : this.products.equals(that.products));
      }
      return false;
    }

    /**
     * The list's hashCode depends on order, so the same products in another order give another
     * hash, matching the order-sensitive List.equals.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (products == null) ? 0 : products.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Products> {
      @Override
      public Products map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each item is read with readString directly; no nested mapper is needed for strings.
        final List<String> products = reader.readList($responseFields[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        return new Products(__typename, products);
      }
    }
  }

  /**
   * Size and type details of the home: bath and bed counts as single values and as ranges, floor
   * and lot area, and a type and name.
   */
  public static class Description {
    /**
     * Baths, areas and the sqft range are forDouble, while the two *_calc bath counts and the
     * three bed values are forInt; the read and write calls below pair with these kinds one for
     * one, index by index.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("baths", "baths", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("baths_min", "baths_min", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("baths_max", "baths_max", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("baths_full_calc", "baths_full_calc", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("baths_partial_calc", "baths_partial_calc", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("beds_min", "beds_min", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("beds_max", "beds_max", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("beds", "beds", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("sqft", "sqft", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lot_sqft", "lot_sqft", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("sqft_min", "sqft_min", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("sqft_max", "sqft_max", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Double baths;

    final Double baths_min;

    final Double baths_max;

    final Integer baths_full_calc;

    final Integer baths_partial_calc;

    final Integer beds_min;

    final Integer beds_max;

    final Integer beds;

    final Double sqft;

    final Double lot_sqft;

    final String type;

    final Double sqft_min;

    final Double sqft_max;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Fourteen optional values after __typename, with runs of one type (three bath Doubles, five
     * Integers), so the argument order in Description.Mapper must follow this list exactly.
     */
    public Description(String __typename, Double baths, Double baths_min, Double baths_max, Integer baths_full_calc, Integer baths_partial_calc, Integer beds_min, Integer beds_max, Integer beds, Double sqft, Double lot_sqft, String type, Double sqft_min, Double sqft_max, String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.baths = baths;
      this.baths_min = baths_min;
      this.baths_max = baths_max;
      this.baths_full_calc = baths_full_calc;
      this.baths_partial_calc = baths_partial_calc;
      this.beds_min = beds_min;
      this.beds_max = beds_max;
      this.beds = beds;
      this.sqft = sqft;
      this.lot_sqft = lot_sqft;
      this.type = type;
      this.sqft_min = sqft_min;
      this.sqft_max = sqft_max;
      this.name = name;
    }

    public String __typename() {
      return this.__typename;
    }

    public Double baths() {
      return this.baths;
    }

    public Double baths_min() {
      return this.baths_min;
    }

    public Double baths_max() {
      return this.baths_max;
    }

    public Integer baths_full_calc() {
      return this.baths_full_calc;
    }

    public Integer baths_partial_calc() {
      return this.baths_partial_calc;
    }

    public Integer beds_min() {
      return this.beds_min;
    }

    public Integer beds_max() {
      return this.beds_max;
    }

    public Integer beds() {
      return this.beds;
    }

    public Double sqft() {
      return this.sqft;
    }

    public Double lot_sqft() {
      return this.lot_sqft;
    }

    public String type() {
      return this.type;
    }

    public Double sqft_min() {
      return this.sqft_min;
    }

    public Double sqft_max() {
      return this.sqft_max;
    }

    public String name() {
      return this.name;
    }

    /**
     * writeDouble and writeInt follow the kind of each entry, index for index with the reads in
     * Description.Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], baths);
          writer.writeDouble($responseFields[2], baths_min);
          writer.writeDouble($responseFields[3], baths_max);
          writer.writeInt($responseFields[4], baths_full_calc);
          writer.writeInt($responseFields[5], baths_partial_calc);
          writer.writeInt($responseFields[6], beds_min);
          writer.writeInt($responseFields[7], beds_max);
          writer.writeInt($responseFields[8], beds);
          writer.writeDouble($responseFields[9], sqft);
          writer.writeDouble($responseFields[10], lot_sqft);
          writer.writeString($responseFields[11], type);
          writer.writeDouble($responseFields[12], sqft_min);
          writer.writeDouble($responseFields[13], sqft_max);
          writer.writeString($responseFields[14], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Prints all fifteen fields in declaration order; counts the server left out show as null.
        $toString = "Description{"
          + "__typename=" + __typename + ", "
          + "baths=" + baths + ", "
          + "baths_min=" + baths_min + ", "
          + "baths_max=" + baths_max + ", "
          + "baths_full_calc=" + baths_full_calc + ", "
          + "baths_partial_calc=" + baths_partial_calc + ", "
          + "beds_min=" + beds_min + ", "
          + "beds_max=" + beds_max + ", "
          + "beds=" + beds + ", "
          + "sqft=" + sqft + ", "
          + "lot_sqft=" + lot_sqft + ", "
          + "type=" + type + ", "
          + "sqft_min=" + sqft_min + ", "
          + "sqft_max=" + sqft_max + ", "
          + "name=" + name
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Description) {
        Description that = (Description) o;
        // Integer and Double values compare with equals, so a bath count of 2.0 and one of 2.5
        // differ, and a null count equals only another null count.
        return this.__typename.equals(that.__typename)
           && ((this.baths == null) ? (that.baths == null) : this.baths.equals(that.baths))
           && ((this.baths_min == null) ? (that.baths_min == null) : this.baths_min.equals(that.baths_min))
           && ((this.baths_max == null) ? (that.baths_max == null) : this.baths_max.equals(that.baths_max))
           && ((this.baths_full_calc == null) ? (that.baths_full_calc == null) : this.baths_full_calc.equals(that.baths_full_calc))
           && ((this.baths_partial_calc == null) ? (that.baths_partial_calc == null) : this.baths_partial_calc.equals(that.baths_partial_calc))
           && ((this.beds_min == null) ? (that.beds_min == null) : this.beds_min.equals(that.beds_min))
           && ((this.beds_max == null) ? (that.beds_max == null) : this.beds_max.equals(that.beds_max))
           && ((this.beds == null) ? (that.beds == null) : this.beds.equals(that.beds))
           && ((this.sqft == null) ? (that.sqft == null) : this.sqft.equals(that.sqft))
           && ((this.lot_sqft == null) ? (that.lot_sqft == null) : this.lot_sqft.equals(that.lot_sqft))
           && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
           && ((this.sqft_min == null) ? (that.sqft_min == null) : this.sqft_min.equals(that.sqft_min))
           && ((this.sqft_max == null) ? (that.sqft_max == null) : this.sqft_max.equals(that.sqft_max))
           && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Fifteen rounds of multiply-then-XOR; Integer.hashCode is the value itself, so beds = 3
      // XORs in exactly 3 at its step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (baths == null) ? 0 : baths.hashCode();
        h *= 1000003;
        h ^= (baths_min == null) ? 0 : baths_min.hashCode();
        h *= 1000003;
        h ^= (baths_max == null) ? 0 : baths_max.hashCode();
        h *= 1000003;
        h ^= (baths_full_calc == null) ? 0 : baths_full_calc.hashCode();
        h *= 1000003;
        h ^= (baths_partial_calc == null) ? 0 : baths_partial_calc.hashCode();
        h *= 1000003;
        h ^= (beds_min == null) ? 0 : beds_min.hashCode();
        h *= 1000003;
        h ^= (beds_max == null) ? 0 : beds_max.hashCode();
        h *= 1000003;
        h ^= (beds == null) ? 0 : beds.hashCode();
        h *= 1000003;
        h ^= (sqft == null) ? 0 : sqft.hashCode();
        h *= 1000003;
        h ^= (lot_sqft == null) ? 0 : lot_sqft.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (sqft_min == null) ? 0 : sqft_min.hashCode();
        h *= 1000003;
        h ^= (sqft_max == null) ? 0 : sqft_max.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the fifteen fields in array order; beds comes after beds_min and beds_max here, as in
     * the constructor and the array.
     */
    public static final class Mapper implements ResponseFieldMapper<Description> {
      @Override
      public Description map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Double baths = reader.readDouble($responseFields[1]);
        final Double baths_min = reader.readDouble($responseFields[2]);
        final Double baths_max = reader.readDouble($responseFields[3]);
        final Integer baths_full_calc = reader.readInt($responseFields[4]);
        final Integer baths_partial_calc = reader.readInt($responseFields[5]);
        final Integer beds_min = reader.readInt($responseFields[6]);
        final Integer beds_max = reader.readInt($responseFields[7]);
        final Integer beds = reader.readInt($responseFields[8]);
        final Double sqft = reader.readDouble($responseFields[9]);
        final Double lot_sqft = reader.readDouble($responseFields[10]);
        final String type = reader.readString($responseFields[11]);
        final Double sqft_min = reader.readDouble($responseFields[12]);
        final Double sqft_max = reader.readDouble($responseFields[13]);
        final String name = reader.readString($responseFields[14]);
        return new Description(__typename, baths, baths_min, baths_max, baths_full_calc, baths_partial_calc, beds_min, beds_max, beds, sqft, lot_sqft, type, sqft_min, sqft_max, name);
      }
    }
  }

  /**
   * One open house slot: start and end as Dates, the time zone name and the dst flag.
   */
  public static class Open_house {
    /**
     * start_date and end_date use the DATETIME custom type, so they are read with readCustomType
     * and written with writeCustom, unlike the plain time_zone string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("start_date", "start_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("end_date", "end_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("time_zone", "time_zone", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("dst", "dst", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Date start_date;

    final Date end_date;

    final String time_zone;

    final Boolean dst;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Dates are stored as the Date objects the adapter returned, not copies, so changing one from
     * outside would change this slot's cached hash and string.
     */
    public Open_house(String __typename, Date start_date, Date end_date, String time_zone, Boolean dst) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_date = start_date;
      this.end_date = end_date;
      this.time_zone = time_zone;
      this.dst = dst;
    }

    public String __typename() {
      return this.__typename;
    }

    public Date start_date() {
      return this.start_date;
    }

    public Date end_date() {
      return this.end_date;
    }

    public String time_zone() {
      return this.time_zone;
    }

    public Boolean dst() {
      return this.dst;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The casts match the two forCustomType entries at indices 1 and 2.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], start_date);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], end_date);
          writer.writeString($responseFields[3], time_zone);
          writer.writeBoolean($responseFields[4], dst);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Open_house{"
          + "__typename=" + __typename + ", "
          + "start_date=" + start_date + ", "
          + "end_date=" + end_date + ", "
          + "time_zone=" + time_zone + ", "
          + "dst=" + dst
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Open_house) {
        Open_house that = (Open_house) o;
        return this.__typename.equals(that.__typename)
           && ((this.start_date == null) ? (that.start_date == null) : this.start_date.equals(that.start_date))
           && ((this.end_date == null) ? (that.end_date == null) : this.end_date.equals(that.end_date))
           && ((this.time_zone == null) ? (that.time_zone == null) : this.time_zone.equals(that.time_zone))
           && ((this.dst == null) ? (that.dst == null) : this.dst.equals(that.dst));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (start_date == null) ? 0 : start_date.hashCode();
        h *= 1000003;
        h ^= (end_date == null) ? 0 : end_date.hashCode();
        h *= 1000003;
        h ^= (time_zone == null) ? 0 : time_zone.hashCode();
        h *= 1000003;
        h ^= (dst == null) ? 0 : dst.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Open_house> {
      @Override
      public Open_house map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Cast to Date as for the card's own dates; the time_zone string is kept beside them
        // unconverted.
        final Date start_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Date end_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String time_zone = reader.readString($responseFields[3]);
        final Boolean dst = reader.readBoolean($responseFields[4]);
        return new Open_house(__typename, start_date, end_date, time_zone, dst);
      }
    }
  }

  /**
   * One branding entry: its type as a BrandingType and a name.
   */
  public static class Branding {
    /**
     * The type is defined as a plain string field; Branding.Mapper converts it to BrandingType,
     * and the marshaller turns it back into a string with rawValue().
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final BrandingType type;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * type may be null, when the server sent no type string.
     */
    public Branding(String __typename, BrandingType type, String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = type;
      this.name = name;
    }

    public String __typename() {
      return this.__typename;
    }

    public BrandingType type() {
      return this.type;
    }

    public String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the enum's raw string, or null when no type was read, so the written value is
          // the string form rather than the enum.
          writer.writeString($responseFields[1], type != null ? type.rawValue() : null);
          writer.writeString($responseFields[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Branding{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "name=" + name
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Branding) {
        Branding that = (Branding) o;
        return this.__typename.equals(that.__typename)
           && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
           && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // type hashes through the BrandingType's own hashCode, and a null type adds 0.
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Branding> {
      @Override
      public Branding map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String typeStr = reader.readString($responseFields[1]);
        final BrandingType type;
        // Only a non-null string is handed to BrandingType.safeValueOf; a missing type stays null
        // without calling it.
        if (typeStr != null) {
          type = BrandingType.safeValueOf(typeStr);
        } else {
          type = null;
        }
        final String name = reader.readString($responseFields[2]);
        return new Branding(__typename, type, name);
      }
    }
  }

  /**
   * Listing flags as nullable Booleans, so each flag can be true, false or absent.
   */
  public static class Flags {
    /**
     * Eight flags are read, in this order; the marshaller and Flags.Mapper use indices 1 to 8 for
     * them in the same sequence.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_contingent", "is_contingent", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_new_construction", "is_new_construction", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_pending", "is_pending", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_foreclosure", "is_foreclosure", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_deal_available", "is_deal_available", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_plan", "is_plan", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_new_listing", "is_new_listing", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_coming_soon", "is_coming_soon", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Boolean is_contingent;

    final Boolean is_new_construction;

    final Boolean is_pending;

    final Boolean is_foreclosure;

    final Boolean is_deal_available;

    final Boolean is_plan;

    final Boolean is_new_listing;

    final Boolean is_coming_soon;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Eight Boolean parameters in a row: a swap compiles, so the order in Flags.Mapper has to
     * follow this list exactly.
     */
    public Flags(String __typename, Boolean is_contingent, Boolean is_new_construction, Boolean is_pending, Boolean is_foreclosure, Boolean is_deal_available, Boolean is_plan, Boolean is_new_listing, Boolean is_coming_soon) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.is_contingent = is_contingent;
      this.is_new_construction = is_new_construction;
      this.is_pending = is_pending;
      this.is_foreclosure = is_foreclosure;
      this.is_deal_available = is_deal_available;
      this.is_plan = is_plan;
      this.is_new_listing = is_new_listing;
      this.is_coming_soon = is_coming_soon;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean is_contingent() {
      return this.is_contingent;
    }

    public Boolean is_new_construction() {
      return this.is_new_construction;
    }

    public Boolean is_pending() {
      return this.is_pending;
    }

    public Boolean is_foreclosure() {
      return this.is_foreclosure;
    }

    public Boolean is_deal_available() {
      return this.is_deal_available;
    }

    public Boolean is_plan() {
      return this.is_plan;
    }

    public Boolean is_new_listing() {
      return this.is_new_listing;
    }

    public Boolean is_coming_soon() {
      return this.is_coming_soon;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], is_contingent);
          writer.writeBoolean($responseFields[2], is_new_construction);
          writer.writeBoolean($responseFields[3], is_pending);
          writer.writeBoolean($responseFields[4], is_foreclosure);
          writer.writeBoolean($responseFields[5], is_deal_available);
          writer.writeBoolean($responseFields[6], is_plan);
          writer.writeBoolean($responseFields[7], is_new_listing);
          writer.writeBoolean($responseFields[8], is_coming_soon);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Flags{"
          + "__typename=" + __typename + ", "
          + "is_contingent=" + is_contingent + ", "
          + "is_new_construction=" + is_new_construction + ", "
          + "is_pending=" + is_pending + ", "
          + "is_foreclosure=" + is_foreclosure + ", "
          + "is_deal_available=" + is_deal_available + ", "
          + "is_plan=" + is_plan + ", "
          + "is_new_listing=" + is_new_listing + ", "
          + "is_coming_soon=" + is_coming_soon
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Flags) {
        Flags that = (Flags) o;
        // Boolean.equals per flag, so an absent flag is not equal to a false one.
        return this.__typename.equals(that.__typename)
           && ((this.is_contingent == null) ? (that.is_contingent == null) : this.is_contingent.equals(that.is_contingent))
           && ((this.is_new_construction == null) ? (that.is_new_construction == null) : this.is_new_construction.equals(that.is_new_construction))
           && ((this.is_pending == null) ? (that.is_pending == null) : this.is_pending.equals(that.is_pending))
           && ((this.is_foreclosure == null) ? (that.is_foreclosure == null) : this.is_foreclosure.equals(that.is_foreclosure))
           && ((this.is_deal_available == null) ? (that.is_deal_available == null) : this.is_deal_available.equals(that.is_deal_available))
           && ((this.is_plan == null) ? (that.is_plan == null) : this.is_plan.equals(that.is_plan))
           && ((this.is_new_listing == null) ? (that.is_new_listing == null) : this.is_new_listing.equals(that.is_new_listing))
           && ((this.is_coming_soon == null) ? (that.is_coming_soon == null) : this.is_coming_soon.equals(that.is_coming_soon));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked terms: a true flag XORs in 1231 and a false one 1237 (Boolean.hashCode), a null one
      // 0, so the three states of a flag give three different terms.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (is_contingent == null) ? 0 : is_contingent.hashCode();
        h *= 1000003;
        h ^= (is_new_construction == null) ? 0 : is_new_construction.hashCode();
        h *= 1000003;
        h ^= (is_pending == null) ? 0 : is_pending.hashCode();
        h *= 1000003;
        h ^= (is_foreclosure == null) ? 0 : is_foreclosure.hashCode();
        h *= 1000003;
        h ^= (is_deal_available == null) ? 0 : is_deal_available.hashCode();
        h *= 1000003;
        h ^= (is_plan == null) ? 0 : is_plan.hashCode();
        h *= 1000003;
        h ^= (is_new_listing == null) ? 0 : is_new_listing.hashCode();
        h *= 1000003;
        h ^= (is_coming_soon == null) ? 0 : is_coming_soon.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the eight flags in array order, straight into the constructor's eight Boolean
     * parameters.
     */
    public static final class Mapper implements ResponseFieldMapper<Flags> {
      @Override
      public Flags map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean is_contingent = reader.readBoolean($responseFields[1]);
        final Boolean is_new_construction = reader.readBoolean($responseFields[2]);
        final Boolean is_pending = reader.readBoolean($responseFields[3]);
        final Boolean is_foreclosure = reader.readBoolean($responseFields[4]);
        final Boolean is_deal_available = reader.readBoolean($responseFields[5]);
        final Boolean is_plan = reader.readBoolean($responseFields[6]);
        final Boolean is_new_listing = reader.readBoolean($responseFields[7]);
        final Boolean is_coming_soon = reader.readBoolean($responseFields[8]);
        return new Flags(__typename, is_contingent, is_new_construction, is_pending, is_foreclosure, is_deal_available, is_plan, is_new_listing, is_coming_soon);
      }
    }
  }

  /**
   * Two lead values of the listing, taken from the lead_attributes object selected with caller:
   * native_android.
   */
  public static class Lead_attributes {
    /**
     * Only show_contact_an_agent and is_tcpa_message_enabled are kept, both as nullable Booleans.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("show_contact_an_agent", "show_contact_an_agent", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_tcpa_message_enabled", "is_tcpa_message_enabled", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Boolean show_contact_an_agent;

    final Boolean is_tcpa_message_enabled;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are optional and stored unchecked.
     */
    public Lead_attributes(String __typename, Boolean show_contact_an_agent, Boolean is_tcpa_message_enabled) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.show_contact_an_agent = show_contact_an_agent;
      this.is_tcpa_message_enabled = is_tcpa_message_enabled;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean show_contact_an_agent() {
      return this.show_contact_an_agent;
    }

    public Boolean is_tcpa_message_enabled() {
      return this.is_tcpa_message_enabled;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], show_contact_an_agent);
          writer.writeBoolean($responseFields[2], is_tcpa_message_enabled);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Lead_attributes{"
          + "__typename=" + __typename + ", "
          + "show_contact_an_agent=" + show_contact_an_agent + ", "
          + "is_tcpa_message_enabled=" + is_tcpa_message_enabled
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Lead_attributes) {
        Lead_attributes that = (Lead_attributes) o;
        return this.__typename.equals(that.__typename)
           && ((this.show_contact_an_agent == null) ? (that.show_contact_an_agent == null) : this.show_contact_an_agent.equals(that.show_contact_an_agent))
           && ((this.is_tcpa_message_enabled == null) ? (that.is_tcpa_message_enabled == null) : this.is_tcpa_message_enabled.equals(that.is_tcpa_message_enabled));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds; each flag adds 1231, 1237 or 0 at its step, as in Flags.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (show_contact_an_agent == null) ? 0 : show_contact_an_agent.hashCode();
        h *= 1000003;
        h ^= (is_tcpa_message_enabled == null) ? 0 : is_tcpa_message_enabled.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two Booleans; the nested lead objects selected in FRAGMENT_DEFINITION are not
     * read.
     */
    public static final class Mapper implements ResponseFieldMapper<Lead_attributes> {
      @Override
      public Lead_attributes map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean show_contact_an_agent = reader.readBoolean($responseFields[1]);
        final Boolean is_tcpa_message_enabled = reader.readBoolean($responseFields[2]);
        return new Lead_attributes(__typename, show_contact_an_agent, is_tcpa_message_enabled);
      }
    }
  }

  /**
   * One virtual tour link of the listing.
   */
  public static class Virtual_tour {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("href", "href", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String href;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * href is optional, so an entry may exist without a link.
     */
    public Virtual_tour(String __typename, String href) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.href = href;
    }

    public String __typename() {
      return this.__typename;
    }

    public String href() {
      return this.href;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], href);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Virtual_tour{"
          + "__typename=" + __typename + ", "
          + "href=" + href
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Virtual_tour) {
        Virtual_tour that = (Virtual_tour) o;
        return this.__typename.equals(that.__typename)
           && ((this.href == null) ? (that.href == null) : this.href.equals(that.href));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // ((1 * 1000003) ^ hash(__typename)) * 1000003 ^ hash(href), with 0 for a null href.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (href == null) ? 0 : href.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two strings; the card Mapper calls it once per list item.
     */
    public static final class Mapper implements ResponseFieldMapper<Virtual_tour> {
      @Override
      public Virtual_tour map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String href = reader.readString($responseFields[1]);
        return new Virtual_tour(__typename, href);
      }
    }
  }

  /**
   * One advertiser of the listing: its fulfillment_id, name and office.
   */
  public static class Advertiser {
    /**
     * office is the only nested object; of what FRAGMENT_DEFINITION selects under advertisers,
     * phones, broker and photo are not read.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fulfillment_id", "fulfillment_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("office", "office", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String fulfillment_id;

    final String name;

    final Office office;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * All three values are optional; office is null when the server sends no office.
     */
    public Advertiser(String __typename, String fulfillment_id, String name, Office office) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fulfillment_id = fulfillment_id;
      this.name = name;
      this.office = office;
    }

    public String __typename() {
      return this.__typename;
    }

    public String fulfillment_id() {
      return this.fulfillment_id;
    }

    public String name() {
      return this.name;
    }

    public Office office() {
      return this.office;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], fulfillment_id);
          writer.writeString($responseFields[2], name);
          // The office is written through its own marshaller, or as null when absent.
          writer.writeObject($responseFields[3], office != null ? office.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Advertiser{"
          + "__typename=" + __typename + ", "
          + "fulfillment_id=" + fulfillment_id + ", "
          + "name=" + name + ", "
          + "office=" + office
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Advertiser) {
        Advertiser that = (Advertiser) o;
        return this.__typename.equals(that.__typename)
           && ((this.fulfillment_id == null) ? (that.fulfillment_id == null) : this.fulfillment_id.equals(that.fulfillment_id))
           && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
           && ((this.office == null) ? (that.office == null) : this.office.equals(that.office));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four rounds; the office term comes from Office's own memoized hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (fulfillment_id == null) ? 0 : fulfillment_id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (office == null) ? 0 : office.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Office mapper, reused for every advertiser's office.
     */
    public static final class Mapper implements ResponseFieldMapper<Advertiser> {
      final Office.Mapper officeFieldMapper = new Office.Mapper();

      @Override
      public Advertiser map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String fulfillment_id = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final Office office = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Office>() {
          @Override
          public Office read(ResponseReader reader) {
            return officeFieldMapper.map(reader);
          }
        });
        return new Advertiser(__typename, fulfillment_id, name, office);
      }
    }
  }

  /**
   * The office of an advertiser, kept by name only.
   */
  public static class Office {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * name is optional and stored unchecked.
     */
    public Office(String __typename, String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Office{"
          + "__typename=" + __typename + ", "
          + "name=" + name
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Office) {
        Office that = (Office) o;
        return this.__typename.equals(that.__typename)
           && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // ((1 * 1000003) ^ hash(__typename)) * 1000003 ^ hash(name), with 0 for a null name.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two strings; this is the end of the chain that starts at the card Mapper and
     * passes through Advertiser.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Office> {
      @Override
      public Office map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        return new Office(__typename, name);
      }
    }
  }

  /**
   * The listing's source object: type, plan_id, listing_id, community_id, id, name and a
   * disclaimer.
   */
  public static class Source {
    /**
     * Here listing_id and plan_id are plain strings read with readString, unlike the card's own
     * listing_id, which goes through the ID custom type.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("plan_id", "plan_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("listing_id", "listing_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("community_id", "community_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("disclaimer", "disclaimer", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String type;

    final String plan_id;

    final String listing_id;

    final String community_id;

    final String id;

    final String name;

    final Disclaimer disclaimer;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Six optional strings in a row before the disclaimer; Source.Mapper passes them in the same
     * order, and a swap would compile.
     */
    public Source(String __typename, String type, String plan_id, String listing_id, String community_id, String id, String name, Disclaimer disclaimer) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = type;
      this.plan_id = plan_id;
      this.listing_id = listing_id;
      this.community_id = community_id;
      this.id = id;
      this.name = name;
      this.disclaimer = disclaimer;
    }

    public String __typename() {
      return this.__typename;
    }

    public String type() {
      return this.type;
    }

    public String plan_id() {
      return this.plan_id;
    }

    public String listing_id() {
      return this.listing_id;
    }

    public String community_id() {
      return this.community_id;
    }

    public String id() {
      return this.id;
    }

    public String name() {
      return this.name;
    }

    public Disclaimer disclaimer() {
      return this.disclaimer;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], type);
          writer.writeString($responseFields[2], plan_id);
          writer.writeString($responseFields[3], listing_id);
          writer.writeString($responseFields[4], community_id);
          writer.writeString($responseFields[5], id);
          writer.writeString($responseFields[6], name);
          // The disclaimer is written through its own marshaller, or as null when absent.
          writer.writeObject($responseFields[7], disclaimer != null ? disclaimer.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Source{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "plan_id=" + plan_id + ", "
          + "listing_id=" + listing_id + ", "
          + "community_id=" + community_id + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "disclaimer=" + disclaimer
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Source) {
        Source that = (Source) o;
        return this.__typename.equals(that.__typename)
           && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
           && ((this.plan_id == null) ? (that.plan_id == null) : this.plan_id.equals(that.plan_id))
           && ((this.listing_id == null) ? (that.listing_id == null) : this.listing_id.equals(that.listing_id))
           && ((this.community_id == null) ? (that.community_id == null) : this.community_id.equals(that.community_id))
           && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
           && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
           && ((this.disclaimer == null) ? (that.disclaimer == null) : this.disclaimer.equals(that.disclaimer));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Eight rounds; the disclaimer term comes from Disclaimer's own memoized hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (plan_id == null) ? 0 : plan_id.hashCode();
        h *= 1000003;
        h ^= (listing_id == null) ? 0 : listing_id.hashCode();
        h *= 1000003;
        h ^= (community_id == null) ? 0 : community_id.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (disclaimer == null) ? 0 : disclaimer.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Disclaimer mapper, reused for every source it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Source> {
      final Disclaimer.Mapper disclaimerFieldMapper = new Disclaimer.Mapper();

      @Override
      public Source map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String type = reader.readString($responseFields[1]);
        final String plan_id = reader.readString($responseFields[2]);
        final String listing_id = reader.readString($responseFields[3]);
        final String community_id = reader.readString($responseFields[4]);
        final String id = reader.readString($responseFields[5]);
        final String name = reader.readString($responseFields[6]);
        final Disclaimer disclaimer = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Disclaimer>() {
          @Override
          public Disclaimer read(ResponseReader reader) {
            return disclaimerFieldMapper.map(reader);
          }
        });
        return new Source(__typename, type, plan_id, listing_id, community_id, id, name, disclaimer);
      }
    }
  }

  /**
   * The disclaimer of a source, as its text.
   */
  public static class Disclaimer {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("text", "text", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String text;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * text is optional and stored unchecked.
     */
    public Disclaimer(String __typename, String text) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.text = text;
    }

    public String __typename() {
      return this.__typename;
    }

    public String text() {
      return this.text;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], text);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Disclaimer{"
          + "__typename=" + __typename + ", "
          + "text=" + text
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Disclaimer) {
        Disclaimer that = (Disclaimer) o;
        return this.__typename.equals(that.__typename)
           && ((this.text == null) ? (that.text == null) : this.text.equals(that.text));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // ((1 * 1000003) ^ hash(__typename)) * 1000003 ^ hash(text), with 0 for null text.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two strings; no nested mapper is needed.
     */
    public static final class Mapper implements ResponseFieldMapper<Disclaimer> {
      @Override
      public Disclaimer map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String text = reader.readString($responseFields[1]);
        return new Disclaimer(__typename, text);
      }
    }
  }

  /**
   * Pet policy values as four nullable Booleans: cats, dogs, dogs_small and dogs_large.
   */
  public static class Pet_policy {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("cats", "cats", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("dogs", "dogs", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("dogs_small", "dogs_small", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("dogs_large", "dogs_large", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Boolean cats;

    final Boolean dogs;

    final Boolean dogs_small;

    final Boolean dogs_large;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Four Boolean parameters in a row; Pet_policy.Mapper passes them in the same order.
     */
    public Pet_policy(String __typename, Boolean cats, Boolean dogs, Boolean dogs_small, Boolean dogs_large) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cats = cats;
      this.dogs = dogs;
      this.dogs_small = dogs_small;
      this.dogs_large = dogs_large;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean cats() {
      return this.cats;
    }

    public Boolean dogs() {
      return this.dogs;
    }

    public Boolean dogs_small() {
      return this.dogs_small;
    }

    public Boolean dogs_large() {
      return this.dogs_large;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], cats);
          writer.writeBoolean($responseFields[2], dogs);
          writer.writeBoolean($responseFields[3], dogs_small);
          writer.writeBoolean($responseFields[4], dogs_large);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Pet_policy{"
          + "__typename=" + __typename + ", "
          + "cats=" + cats + ", "
          + "dogs=" + dogs + ", "
          + "dogs_small=" + dogs_small + ", "
          + "dogs_large=" + dogs_large
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Pet_policy) {
        Pet_policy that = (Pet_policy) o;
        // Boolean.equals per value, so an absent value is not equal to false.
        return this.__typename.equals(that.__typename)
           && ((this.cats == null) ? (that.cats == null) : this.cats.equals(that.cats))
           && ((this.dogs == null) ? (that.dogs == null) : this.dogs.equals(that.dogs))
           && ((this.dogs_small == null) ? (that.dogs_small == null) : this.dogs_small.equals(that.dogs_small))
           && ((this.dogs_large == null) ? (that.dogs_large == null) : this.dogs_large.equals(that.dogs_large));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with cats true and the three dog values null, the terms after __typename are
      // 1231, 0, 0 and 0, each preceded by a multiply by 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (cats == null) ? 0 : cats.hashCode();
        h *= 1000003;
        h ^= (dogs == null) ? 0 : dogs.hashCode();
        h *= 1000003;
        h ^= (dogs_small == null) ? 0 : dogs_small.hashCode();
        h *= 1000003;
        h ^= (dogs_large == null) ? 0 : dogs_large.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the four Booleans in array order.
     */
    public static final class Mapper implements ResponseFieldMapper<Pet_policy> {
      @Override
      public Pet_policy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean cats = reader.readBoolean($responseFields[1]);
        final Boolean dogs = reader.readBoolean($responseFields[2]);
        final Boolean dogs_small = reader.readBoolean($responseFields[3]);
        final Boolean dogs_large = reader.readBoolean($responseFields[4]);
        return new Pet_policy(__typename, cats, dogs, dogs_small, dogs_large);
      }
    }
  }

  /**
   * One past record of the property, holding the listing it refers to.
   */
  public static class Property_history {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("listing", "listing", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Listing listing;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * listing is optional; a record may carry none.
     */
    public Property_history(String __typename, Listing listing) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.listing = listing;
    }

    public String __typename() {
      return this.__typename;
    }

    public Listing listing() {
      return this.listing;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], listing != null ? listing.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Property_history{"
          + "__typename=" + __typename + ", "
          + "listing=" + listing
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Property_history) {
        Property_history that = (Property_history) o;
        return this.__typename.equals(that.__typename)
           && ((this.listing == null) ? (that.listing == null) : this.listing.equals(that.listing));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds; the listing term comes from Listing's own memoized hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (listing == null) ? 0 : listing.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Listing mapper, reused for every history record this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Property_history> {
      final Listing.Mapper listingFieldMapper = new Listing.Mapper();

      @Override
      public Property_history map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Listing listing = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Listing>() {
          @Override
          public Listing read(ResponseReader reader) {
            return listingFieldMapper.map(reader);
          }
        });
        return new Property_history(__typename, listing);
      }
    }
  }

  /**
   * A listing inside a history record, kept only for its photos.
   */
  public static class Listing {
    /**
     * The photos entry carries limit=1 as its argument, matching photos(limit: 1) in
     * FRAGMENT_DEFINITION; the argument map and the query text must agree.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("photos", "photos", new UnmodifiableMapBuilder<String, Object>(1)
        .put("limit", "1")
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Photo1 rather than Photo: these items hold only a link and no tags, so they have a class of
     * their own.
     */
    final List<Photo1> photos;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Listing(String __typename, List<Photo1> photos) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.photos = photos;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Photo1> photos() {
      return this.photos;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each history photo is written through its own marshaller as one list item.
          writer.writeList($responseFields[1], photos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Photo1 $item : (List<Photo1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Listing{"
          + "__typename=" + __typename + ", "
          + "photos=" + photos
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Listing) {
        Listing that = (Listing) o;
        return this.__typename.equals(that.__typename)
           && ((this.photos == null) ? (that.photos == null) : this.photos.equals(that.photos));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds; the list term depends on photo order, as List.hashCode does.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (photos == null) ? 0 : photos.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Photo1 mapper, reused for every photo of every history listing.
     */
    public static final class Mapper implements ResponseFieldMapper<Listing> {
      final Photo1.Mapper photo1FieldMapper = new Photo1.Mapper();

      @Override
      public Listing map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Photo1> photos = reader.readList($responseFields[1], new ResponseReader.ListReader<Photo1>() {
          @Override
          public Photo1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Photo1>() {
              @Override
              public Photo1 read(ResponseReader reader) {
                return photo1FieldMapper.map(reader);
              }
            });
          }
        });
        return new Listing(__typename, photos);
      }
    }
  }

  /**
   * A photo of a history listing, kept as its link only.
   */
  public static class Photo1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("href", "href", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String href;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * href is optional and stored unchecked.
     */
    public Photo1(String __typename, String href) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.href = href;
    }

    public String __typename() {
      return this.__typename;
    }

    public String href() {
      return this.href;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], href);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Photo1{"
          + "__typename=" + __typename + ", "
          + "href=" + href
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Photo1) {
        Photo1 that = (Photo1) o;
        return this.__typename.equals(that.__typename)
           && ((this.href == null) ? (that.href == null) : this.href.equals(that.href));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // ((1 * 1000003) ^ hash(__typename)) * 1000003 ^ hash(href), with 0 for a null href.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (href == null) ? 0 : href.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two strings of a history photo; the deepest step of the chain that runs from the
     * card Mapper through Property_history and Listing.
     */
    public static final class Mapper implements ResponseFieldMapper<Photo1> {
      @Override
      public Photo1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String href = reader.readString($responseFields[1]);
        return new Photo1(__typename, href);
      }
    }
  }
}
