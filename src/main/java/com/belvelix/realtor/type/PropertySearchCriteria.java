/*
 * Holds a set of optional property-search filters in final fields and turns them into a GraphQL
 * input object for a request. Each filter is wrapped in an Apollo Input, which records whether the
 * caller set it separately from its value. An unset filter is therefore left out of the request,
 * while a filter set to null is sent as an explicit null. Callers fill a Builder, whose wrappers
 * all start absent, and call build(). The marshaller then walks the 31 filters in a fixed order,
 * writing scalars directly, lists item by item and nested filter objects through their own
 * marshallers, while equals and a cached hashCode use the same wrappers.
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
 * Instances are created only through Builder or same-package code, because the constructor is
 * package-private; implementing InputType lets Apollo ask it for a marshaller when it builds
 * request variables.
 */
public final class PropertySearchCriteria implements InputType {
  /**
   * Every field is an Input wrapper rather than a bare value, and every method below dereferences
   * it without a null check, so none of these wrappers may be null even though the value inside
   * one may be.
   */
  private final Input<String> address;

  private final Input<List<String>> allow_not_exists;

  private final Input<List<String>> exists;

  /**
   * Typed as Object because the marshaller hands it to the writer as the GEOJSON custom scalar,
   * leaving the conversion of whatever object is stored to the writer's custom type handling.
   */
  private final Input<Object> boundary;

  private final Input<String> city;

  private final Input<List<SearchAPILocations>> locations;

  private final Input<String> listing_key;

  private final Input<SearchAPINearby> nearby;

  private final Input<List<SearchAPINeighborhoods>> neighborhoods;

  private final Input<Boolean> new_construction;

  /**
   * Each entry of this list is sent as the ID custom scalar, not as a plain string, even though it
   * is held as String here.
   */
  private final Input<List<String>> property_id;

  private final Input<String> postal_code;

  private final Input<String> state_code;

  private final Input<String> street_name;

  private final Input<String> street_full_name;

  /**
   * Entries are enum values, but the marshaller sends each one as its raw string value, and a null
   * entry as null.
   */
  private final Input<List<HomeStatus>> status;

  private final Input<DateStringRange> sold_date;

  private final Input<DateStringRange> sold_date_search;

  private final Input<DateStringRange> sold_date_unsuppressed;

  private final Input<IntRange> sold_price_unsuppressed;

  private final Input<List<String>> type;

  /**
   * Sent as a single ID custom scalar, unlike the plain-string filters around it.
   */
  private final Input<String> building_id;

  private final Input<String> street_first_letter;

  private final Input<String> owner_names;

  private final Input<List<String>> historic_source_listing_id;

  private final Input<String> property_subdivision_name;

  private final Input<IntRange> beds;

  private final Input<FloatRange> baths;

  private final Input<FloatRange> list_price;

  private final Input<FloatRange> lot_sqft;

  private final Input<IntRange> year_built;

  /**
   * Set to true only after $hashCode has been filled in, so a reader that sees true also sees the
   * stored hash; transient keeps both cache fields out of Java serialization.
   */
  private volatile transient boolean $hashCodeMemoized;

  /**
   * Holds the cached result of hashCode; meaningful only once $hashCodeMemoized is true, and 0
   * before that.
   */
  private volatile transient int $hashCode;

  /**
   * Stores the wrappers exactly as given, in the same order as the fields, with no validation;
   * Builder is the path that guarantees each one is non-null.
   */
  PropertySearchCriteria(Input<String> address, Input<List<String>> allow_not_exists,
      Input<List<String>> exists, Input<Object> boundary, Input<String> city,
      Input<List<SearchAPILocations>> locations, Input<String> listing_key,
      Input<SearchAPINearby> nearby, Input<List<SearchAPINeighborhoods>> neighborhoods,
      Input<Boolean> new_construction, Input<List<String>> property_id,
      Input<String> postal_code, Input<String> state_code, Input<String> street_name,
      Input<String> street_full_name, Input<List<HomeStatus>> status,
      Input<DateStringRange> sold_date, Input<DateStringRange> sold_date_search,
      Input<DateStringRange> sold_date_unsuppressed, Input<IntRange> sold_price_unsuppressed,
      Input<List<String>> type, Input<String> building_id, Input<String> street_first_letter,
      Input<String> owner_names, Input<List<String>> historic_source_listing_id,
      Input<String> property_subdivision_name, Input<IntRange> beds, Input<FloatRange> baths,
      Input<FloatRange> list_price, Input<FloatRange> lot_sqft, Input<IntRange> year_built) {
    this.address = address;
    this.allow_not_exists = allow_not_exists;
    this.exists = exists;
    this.boundary = boundary;
    this.city = city;
    this.locations = locations;
    this.listing_key = listing_key;
    this.nearby = nearby;
    this.neighborhoods = neighborhoods;
    this.new_construction = new_construction;
    this.property_id = property_id;
    this.postal_code = postal_code;
    this.state_code = state_code;
    this.street_name = street_name;
    this.street_full_name = street_full_name;
    this.status = status;
    this.sold_date = sold_date;
    this.sold_date_search = sold_date_search;
    this.sold_date_unsuppressed = sold_date_unsuppressed;
    this.sold_price_unsuppressed = sold_price_unsuppressed;
    this.type = type;
    this.building_id = building_id;
    this.street_first_letter = street_first_letter;
    this.owner_names = owner_names;
    this.historic_source_listing_id = historic_source_listing_id;
    this.property_subdivision_name = property_subdivision_name;
    this.beds = beds;
    this.baths = baths;
    this.list_price = list_price;
    this.lot_sqft = lot_sqft;
    this.year_built = year_built;
  }

  /**
   * Each accessor unwraps the Input and returns its value, so an unset filter and one explicitly
   * set to null both come back as null; use the wrapper state, as marshaller and equals do, when
   * that difference matters.
   */
  public String address() {
    return (String) this.address.value;
  }

  /**
   * The cast is unchecked; a wrong element type would only surface where the list's items are
   * read.
   */
  public List<String> allow_not_exists() {
    return (List<String>) this.allow_not_exists.value;
  }

  public List<String> exists() {
    return (List<String>) this.exists.value;
  }

  /**
   * Returns the stored object without a cast, because the field itself is typed Object.
   */
  public Object boundary() {
    return this.boundary.value;
  }

  public String city() {
    return (String) this.city.value;
  }

  public List<SearchAPILocations> locations() {
    return (List<SearchAPILocations>) this.locations.value;
  }

  public String listing_key() {
    return (String) this.listing_key.value;
  }

  public SearchAPINearby nearby() {
    return (SearchAPINearby) this.nearby.value;
  }

  public List<SearchAPINeighborhoods> neighborhoods() {
    return (List<SearchAPINeighborhoods>) this.neighborhoods.value;
  }

  public Boolean new_construction() {
    return (Boolean) this.new_construction.value;
  }

  public List<String> property_id() {
    return (List<String>) this.property_id.value;
  }

  public String postal_code() {
    return (String) this.postal_code.value;
  }

  public String state_code() {
    return (String) this.state_code.value;
  }

  public String street_name() {
    return (String) this.street_name.value;
  }

  public String street_full_name() {
    return (String) this.street_full_name.value;
  }

  /**
   * Returns the enum list as stored; the conversion to raw strings happens only inside the
   * marshaller.
   */
  public List<HomeStatus> status() {
    return (List<HomeStatus>) this.status.value;
  }

  public DateStringRange sold_date() {
    return (DateStringRange) this.sold_date.value;
  }

  public DateStringRange sold_date_search() {
    return (DateStringRange) this.sold_date_search.value;
  }

  public DateStringRange sold_date_unsuppressed() {
    return (DateStringRange) this.sold_date_unsuppressed.value;
  }

  public IntRange sold_price_unsuppressed() {
    return (IntRange) this.sold_price_unsuppressed.value;
  }

  public List<String> type() {
    return (List<String>) this.type.value;
  }

  public String building_id() {
    return (String) this.building_id.value;
  }

  public String street_first_letter() {
    return (String) this.street_first_letter.value;
  }

  public String owner_names() {
    return (String) this.owner_names.value;
  }

  public List<String> historic_source_listing_id() {
    return (List<String>) this.historic_source_listing_id.value;
  }

  public String property_subdivision_name() {
    return (String) this.property_subdivision_name.value;
  }

  public IntRange beds() {
    return (IntRange) this.beds.value;
  }

  public FloatRange baths() {
    return (FloatRange) this.baths.value;
  }

  public FloatRange list_price() {
    return (FloatRange) this.list_price.value;
  }

  public FloatRange lot_sqft() {
    return (FloatRange) this.lot_sqft.value;
  }

  public IntRange year_built() {
    return (IntRange) this.year_built.value;
  }

  /**
   * Each call returns a new anonymous marshaller that reads this instance's fields when marshal
   * runs, not when the marshaller is created.
   */
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      // Fields are written in the order of the checks below; a field whose wrapper is not defined
      // is skipped entirely, so it does not appear in the output at all.
      public void marshal(final InputFieldWriter writer) throws IOException {
        // A defined address whose value is null reaches writeString as null, which is how an
        // explicit null is sent instead of an omitted field.
        if (PropertySearchCriteria.this.address.defined) {
          writer.writeString("address", (String) PropertySearchCriteria.this.address.value);
        }
        // For list fields the writer gets a ListWriter only when the list is non-null; a defined
        // null list is passed as a null writer, so the field is sent as null rather than as an
        // empty list.
        if (PropertySearchCriteria.this.allow_not_exists.defined) {
          // The ListWriter reads the list again when the writer calls it, so the items written are
          // those present at that moment; an empty list yields a field with no items.
          writer.writeList("allow_not_exists", PropertySearchCriteria.this.allow_not_exists.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Items are written one by one in list order; a null String item is passed through
              // to writeString unchanged.
              for (String $item : (List<String>) PropertySearchCriteria.this.allow_not_exists.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (PropertySearchCriteria.this.exists.defined) {
          writer.writeList("exists", PropertySearchCriteria.this.exists.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : (List<String>) PropertySearchCriteria.this.exists.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        // The ternary yields the same value in both branches, so the stored object, or null, goes
        // straight to the GEOJSON custom writer.
        if (PropertySearchCriteria.this.boundary.defined) {
          writer.writeCustom("boundary", CustomType.GEOJSON, PropertySearchCriteria.this.boundary.value != null ? PropertySearchCriteria.this.boundary.value : null);
        }
        if (PropertySearchCriteria.this.city.defined) {
          writer.writeString("city", (String) PropertySearchCriteria.this.city.value);
        }
        // Each location entry is an input object of its own, so it is written through that entry's
        // marshaller.
        if (PropertySearchCriteria.this.locations.defined) {
          writer.writeList("locations", PropertySearchCriteria.this.locations.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (SearchAPILocations $item : (List<SearchAPILocations>) PropertySearchCriteria.this.locations.value) {
                // A null entry is written as a null object instead of calling marshaller() on it,
                // which would throw a NullPointerException.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (PropertySearchCriteria.this.listing_key.defined) {
          writer.writeString("listing_key", (String) PropertySearchCriteria.this.listing_key.value);
        }
        if (PropertySearchCriteria.this.nearby.defined) {
          // A nested input object is written by handing over its own marshaller, so its inner
          // fields follow that type's rules for absent and null values.
          writer.writeObject("nearby", PropertySearchCriteria.this.nearby.value != null ? ((SearchAPINearby) PropertySearchCriteria.this.nearby.value).marshaller() : null);
        }
        if (PropertySearchCriteria.this.neighborhoods.defined) {
          writer.writeList("neighborhoods", PropertySearchCriteria.this.neighborhoods.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (SearchAPINeighborhoods $item : (List<SearchAPINeighborhoods>) PropertySearchCriteria.this.neighborhoods.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        // Sent as a boolean; a defined null Boolean is handed to writeBoolean as null.
        if (PropertySearchCriteria.this.new_construction.defined) {
          writer.writeBoolean("new_construction", (Boolean) PropertySearchCriteria.this.new_construction.value);
        }
        // The list wrapper is checked for null the same way as the other lists; only the item
        // writing differs here.
        if (PropertySearchCriteria.this.property_id.defined) {
          writer.writeList("property_id", PropertySearchCriteria.this.property_id.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : (List<String>) PropertySearchCriteria.this.property_id.value) {
                // Each identifier is written through the ID custom scalar, so the writer's ID
                // handling, not writeString, formats it.
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (PropertySearchCriteria.this.postal_code.defined) {
          writer.writeString("postal_code", (String) PropertySearchCriteria.this.postal_code.value);
        }
        if (PropertySearchCriteria.this.state_code.defined) {
          writer.writeString("state_code", (String) PropertySearchCriteria.this.state_code.value);
        }
        if (PropertySearchCriteria.this.street_name.defined) {
          writer.writeString("street_name", (String) PropertySearchCriteria.this.street_name.value);
        }
        if (PropertySearchCriteria.this.street_full_name.defined) {
          writer.writeString("street_full_name", (String) PropertySearchCriteria.this.street_full_name.value);
        }
        // Status entries are converted to their raw string values at write time.
        if (PropertySearchCriteria.this.status.defined) {
          writer.writeList("status", PropertySearchCriteria.this.status.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (HomeStatus $item : (List<HomeStatus>) PropertySearchCriteria.this.status.value) {
                // The null check avoids calling rawValue() on a null entry; such an entry is sent
                // as a null string.
                listItemWriter.writeString($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        // All three sold-date filters use the same date range type and are each written as a
        // nested object through that range's marshaller.
        if (PropertySearchCriteria.this.sold_date.defined) {
          writer.writeObject("sold_date", PropertySearchCriteria.this.sold_date.value != null ? ((DateStringRange) PropertySearchCriteria.this.sold_date.value).marshaller() : null);
        }
        if (PropertySearchCriteria.this.sold_date_search.defined) {
          writer.writeObject("sold_date_search", PropertySearchCriteria.this.sold_date_search.value != null ? ((DateStringRange) PropertySearchCriteria.this.sold_date_search.value).marshaller() : null);
        }
        if (PropertySearchCriteria.this.sold_date_unsuppressed.defined) {
          writer.writeObject("sold_date_unsuppressed", PropertySearchCriteria.this.sold_date_unsuppressed.value != null ? ((DateStringRange) PropertySearchCriteria.this.sold_date_unsuppressed.value).marshaller() : null);
        }
        // Although named for a price, this filter uses the integer range type, while list_price
        // below uses the float range type.
        if (PropertySearchCriteria.this.sold_price_unsuppressed.defined) {
          writer.writeObject("sold_price_unsuppressed", PropertySearchCriteria.this.sold_price_unsuppressed.value != null ? ((IntRange) PropertySearchCriteria.this.sold_price_unsuppressed.value).marshaller() : null);
        }
        // The type list is sent as plain strings, with no enum or custom conversion.
        if (PropertySearchCriteria.this.type.defined) {
          writer.writeList("type", PropertySearchCriteria.this.type.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : (List<String>) PropertySearchCriteria.this.type.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        // As with boundary, the ternary does not change the value; a defined null id is sent as a
        // null ID.
        if (PropertySearchCriteria.this.building_id.defined) {
          writer.writeCustom("building_id", CustomType.ID, PropertySearchCriteria.this.building_id.value != null ? PropertySearchCriteria.this.building_id.value : null);
        }
        if (PropertySearchCriteria.this.street_first_letter.defined) {
          writer.writeString("street_first_letter", (String) PropertySearchCriteria.this.street_first_letter.value);
        }
        if (PropertySearchCriteria.this.owner_names.defined) {
          writer.writeString("owner_names", (String) PropertySearchCriteria.this.owner_names.value);
        }
        // Written as plain strings, unlike property_id, whose items go through the ID custom
        // scalar.
        if (PropertySearchCriteria.this.historic_source_listing_id.defined) {
          writer.writeList("historic_source_listing_id", PropertySearchCriteria.this.historic_source_listing_id.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : (List<String>) PropertySearchCriteria.this.historic_source_listing_id.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (PropertySearchCriteria.this.property_subdivision_name.defined) {
          writer.writeString("property_subdivision_name", (String) PropertySearchCriteria.this.property_subdivision_name.value);
        }
        // The numeric range filters are nested objects: beds and year_built use the integer range
        // type, baths, list_price and lot_sqft the float range type.
        if (PropertySearchCriteria.this.beds.defined) {
          writer.writeObject("beds", PropertySearchCriteria.this.beds.value != null ? ((IntRange) PropertySearchCriteria.this.beds.value).marshaller() : null);
        }
        if (PropertySearchCriteria.this.baths.defined) {
          writer.writeObject("baths", PropertySearchCriteria.this.baths.value != null ? ((FloatRange) PropertySearchCriteria.this.baths.value).marshaller() : null);
        }
        if (PropertySearchCriteria.this.list_price.defined) {
          writer.writeObject("list_price", PropertySearchCriteria.this.list_price.value != null ? ((FloatRange) PropertySearchCriteria.this.list_price.value).marshaller() : null);
        }
        if (PropertySearchCriteria.this.lot_sqft.defined) {
          writer.writeObject("lot_sqft", PropertySearchCriteria.this.lot_sqft.value != null ? ((FloatRange) PropertySearchCriteria.this.lot_sqft.value).marshaller() : null);
        }
        // Last field written; adding a new filter needs a matching block here, or it will be held
        // but never sent.
        if (PropertySearchCriteria.this.year_built.defined) {
          writer.writeObject("year_built", PropertySearchCriteria.this.year_built.value != null ? ((IntRange) PropertySearchCriteria.this.year_built.value).marshaller() : null);
        }
      }
    };
  }

  /**
   * Returns a fresh Builder with every filter absent, so calling build() at once gives criteria
   * that write no fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Two criteria are equal only when every one of the 31 wrappers is equal by that wrapper's own
   * equals; since the class is final, instanceof here also means the exact same class.
   */
  public boolean equals(Object o) {
    if (o == this)
      return true;
    // Any non-PropertySearchCriteria argument, including null, fails this test and falls through
    // to false.
    if (o instanceof PropertySearchCriteria) {
      PropertySearchCriteria that = (PropertySearchCriteria)o;
      // The comparison stops at the first unequal pair, following the same field order as the
      // declarations.
      return (this.address.equals(that.address) && this.allow_not_exists.equals(that.allow_not_exists) && this.exists.equals(that.exists) && this.boundary.equals(that.boundary) && this.city.equals(that.city) && this.locations.equals(that.locations) && this.listing_key.equals(that.listing_key) && this.nearby.equals(that.nearby) && this.neighborhoods.equals(that.neighborhoods) && this.new_construction.equals(that.new_construction) && this.property_id.equals(that.property_id) && this.postal_code.equals(that.postal_code) && this.state_code.equals(that.state_code) && this.street_name.equals(that.street_name) && this.street_full_name.equals(that.street_full_name) && this.status.equals(that.status) && this.sold_date.equals(that.sold_date) && this.sold_date_search.equals(that.sold_date_search) && this.sold_date_unsuppressed.equals(that.sold_date_unsuppressed) && this.sold_price_unsuppressed.equals(that.sold_price_unsuppressed) && this.type.equals(that.type) && this.building_id.equals(that.building_id) && this.street_first_letter.equals(that.street_first_letter) && this.owner_names.equals(that.owner_names) && this.historic_source_listing_id.equals(that.historic_source_listing_id) && this.property_subdivision_name.equals(that.property_subdivision_name) && this.beds.equals(that.beds) && this.baths.equals(that.baths) && this.list_price.equals(that.list_price) && this.lot_sqft.equals(that.lot_sqft) && this.year_built.equals(that.year_built));
    } 
    return false;
  }

  /**
   * Computed on first call and cached; the value reflects the wrapped filters as they were at that
   * first call. If two threads race, each computes the same result from the same final fields and
   * stores it.
   */
  public int hashCode() {
    if (!this.$hashCodeMemoized) {
      // Starting at 1 and multiplying before each XOR makes field order matter: after the first
      // multiply h is 1000003, and each later step spreads the earlier bits before mixing in the
      // next wrapper's hash.
      int h = 1;
      // int multiplication wraps on overflow, which is expected here; only the final 32-bit
      // pattern is used.
      h *= 1000003;
      h ^= this.address.hashCode();
      h *= 1000003;
      h ^= this.allow_not_exists.hashCode();
      h *= 1000003;
      h ^= this.exists.hashCode();
      h *= 1000003;
      h ^= this.boundary.hashCode();
      h *= 1000003;
      h ^= this.city.hashCode();
      h *= 1000003;
      h ^= this.locations.hashCode();
      h *= 1000003;
      h ^= this.listing_key.hashCode();
      h *= 1000003;
      h ^= this.nearby.hashCode();
      h *= 1000003;
      h ^= this.neighborhoods.hashCode();
      h *= 1000003;
      h ^= this.new_construction.hashCode();
      h *= 1000003;
      h ^= this.property_id.hashCode();
      h *= 1000003;
      h ^= this.postal_code.hashCode();
      h *= 1000003;
      h ^= this.state_code.hashCode();
      h *= 1000003;
      h ^= this.street_name.hashCode();
      h *= 1000003;
      h ^= this.street_full_name.hashCode();
      h *= 1000003;
      h ^= this.status.hashCode();
      h *= 1000003;
      h ^= this.sold_date.hashCode();
      h *= 1000003;
      h ^= this.sold_date_search.hashCode();
      h *= 1000003;
      h ^= this.sold_date_unsuppressed.hashCode();
      h *= 1000003;
      h ^= this.sold_price_unsuppressed.hashCode();
      h *= 1000003;
      h ^= this.type.hashCode();
      h *= 1000003;
      h ^= this.building_id.hashCode();
      h *= 1000003;
      h ^= this.street_first_letter.hashCode();
      h *= 1000003;
      h ^= this.owner_names.hashCode();
      h *= 1000003;
      h ^= this.historic_source_listing_id.hashCode();
      h *= 1000003;
      h ^= this.property_subdivision_name.hashCode();
      h *= 1000003;
      h ^= this.beds.hashCode();
      h *= 1000003;
      h ^= this.baths.hashCode();
      h *= 1000003;
      h ^= this.list_price.hashCode();
      h *= 1000003;
      h ^= this.lot_sqft.hashCode();
      h *= 1000003;
      h ^= this.year_built.hashCode();
      // The hash is stored before the flag is set, so any thread that reads the flag as true then
      // reads a filled-in hash.
      this.$hashCode = h;
      this.$hashCodeMemoized = true;
    } 
    return this.$hashCode;
  }

  /**
   * Mutable collector for the filters; each setter replaces one wrapper and returns this for
   * chaining, and build() can be called more than once.
   */
  public static final class Builder {
    /**
     * Every wrapper starts absent, so any filter the caller never sets is omitted from the
     * marshalled request.
     */
    private Input<String> address = Input.absent();

    private Input<List<String>> allow_not_exists = Input.absent();

    private Input<List<String>> exists = Input.absent();

    private Input<Object> boundary = Input.absent();

    private Input<String> city = Input.absent();

    private Input<List<SearchAPILocations>> locations = Input.absent();

    private Input<String> listing_key = Input.absent();

    private Input<SearchAPINearby> nearby = Input.absent();

    private Input<List<SearchAPINeighborhoods>> neighborhoods = Input.absent();

    private Input<Boolean> new_construction = Input.absent();

    private Input<List<String>> property_id = Input.absent();

    private Input<String> postal_code = Input.absent();

    private Input<String> state_code = Input.absent();

    private Input<String> street_name = Input.absent();

    private Input<String> street_full_name = Input.absent();

    private Input<List<HomeStatus>> status = Input.absent();

    private Input<DateStringRange> sold_date = Input.absent();

    private Input<DateStringRange> sold_date_search = Input.absent();

    private Input<DateStringRange> sold_date_unsuppressed = Input.absent();

    private Input<IntRange> sold_price_unsuppressed = Input.absent();

    private Input<List<String>> type = Input.absent();

    private Input<String> building_id = Input.absent();

    private Input<String> street_first_letter = Input.absent();

    private Input<String> owner_names = Input.absent();

    private Input<List<String>> historic_source_listing_id = Input.absent();

    private Input<String> property_subdivision_name = Input.absent();

    private Input<IntRange> beds = Input.absent();

    private Input<FloatRange> baths = Input.absent();

    private Input<FloatRange> list_price = Input.absent();

    private Input<FloatRange> lot_sqft = Input.absent();

    private Input<IntRange> year_built = Input.absent();

    /**
     * Package-private, so outside code obtains a Builder through PropertySearchCriteria.builder().
     */
    Builder() {
    }

    /**
     * Each plain setter wraps its argument with Input.fromNullable, which marks the filter as set
     * even when the argument is null; calling address(null) therefore sends an explicit null
     * instead of leaving the field out.
     */
    public Builder address(String address) {
      this.address = Input.fromNullable(address);
      return this;
    }

    /**
     * Each Input-taking setter stores the given wrapper as is, which is the way to restore an
     * absent state with Input.absent(); a null wrapper is rejected by checkNotNull with the
     * message shown, keeping every field non-null.
     */
    public Builder addressInput(Input<String> address) {
      this.address = (Input<String>)Utils.checkNotNull(address, "address == null");
      return this;
    }

    /**
     * Same pattern as address: a null list is stored as a set filter with a null value, not as an
     * absent one.
     */
    public Builder allow_not_exists(List<String> allow_not_exists) {
      this.allow_not_exists = Input.fromNullable(allow_not_exists);
      return this;
    }

    public Builder allow_not_existsInput(Input<List<String>> allow_not_exists) {
      this.allow_not_exists = (Input<List<String>>)Utils.checkNotNull(allow_not_exists, "allow_not_exists == null");
      return this;
    }

    public Builder exists(List<String> exists) {
      this.exists = Input.fromNullable(exists);
      return this;
    }

    public Builder existsInput(Input<List<String>> exists) {
      this.exists = (Input<List<String>>)Utils.checkNotNull(exists, "exists == null");
      return this;
    }

    /**
     * Any object is accepted here; whether it can be written depends on the GEOJSON custom scalar
     * handling used at marshal time.
     */
    public Builder boundary(Object boundary) {
      this.boundary = Input.fromNullable(boundary);
      return this;
    }

    public Builder boundaryInput(Input<Object> boundary) {
      this.boundary = (Input<Object>)Utils.checkNotNull(boundary, "boundary == null");
      return this;
    }

    public Builder city(String city) {
      this.city = Input.fromNullable(city);
      return this;
    }

    public Builder cityInput(Input<String> city) {
      this.city = (Input<String>)Utils.checkNotNull(city, "city == null");
      return this;
    }

    /**
     * Entries may be null; the marshaller writes them as null objects rather than failing.
     */
    public Builder locations(List<SearchAPILocations> locations) {
      this.locations = Input.fromNullable(locations);
      return this;
    }

    public Builder locationsInput(Input<List<SearchAPILocations>> locations) {
      this.locations = (Input<List<SearchAPILocations>>)Utils.checkNotNull(locations, "locations == null");
      return this;
    }

    public Builder listing_key(String listing_key) {
      this.listing_key = Input.fromNullable(listing_key);
      return this;
    }

    public Builder listing_keyInput(Input<String> listing_key) {
      this.listing_key = (Input<String>)Utils.checkNotNull(listing_key, "listing_key == null");
      return this;
    }

    /**
     * Accepts the nested filter object directly; its own marshaller is used later when this
     * criteria is written.
     */
    public Builder nearby(SearchAPINearby nearby) {
      this.nearby = Input.fromNullable(nearby);
      return this;
    }

    public Builder nearbyInput(Input<SearchAPINearby> nearby) {
      this.nearby = (Input<SearchAPINearby>)Utils.checkNotNull(nearby, "nearby == null");
      return this;
    }

    public Builder neighborhoods(List<SearchAPINeighborhoods> neighborhoods) {
      this.neighborhoods = Input.fromNullable(neighborhoods);
      return this;
    }

    public Builder neighborhoodsInput(Input<List<SearchAPINeighborhoods>> neighborhoods) {
      this.neighborhoods = (Input<List<SearchAPINeighborhoods>>)Utils.checkNotNull(neighborhoods, "neighborhoods == null");
      return this;
    }

    public Builder new_construction(Boolean new_construction) {
      this.new_construction = Input.fromNullable(new_construction);
      return this;
    }

    public Builder new_constructionInput(Input<Boolean> new_construction) {
      this.new_construction = (Input<Boolean>)Utils.checkNotNull(new_construction, "new_construction == null");
      return this;
    }

    /**
     * Identifiers given here are later sent as ID custom scalars, one per list entry.
     */
    public Builder property_id(List<String> property_id) {
      this.property_id = Input.fromNullable(property_id);
      return this;
    }

    public Builder property_idInput(Input<List<String>> property_id) {
      this.property_id = (Input<List<String>>)Utils.checkNotNull(property_id, "property_id == null");
      return this;
    }

    public Builder postal_code(String postal_code) {
      this.postal_code = Input.fromNullable(postal_code);
      return this;
    }

    public Builder postal_codeInput(Input<String> postal_code) {
      this.postal_code = (Input<String>)Utils.checkNotNull(postal_code, "postal_code == null");
      return this;
    }

    public Builder state_code(String state_code) {
      this.state_code = Input.fromNullable(state_code);
      return this;
    }

    public Builder state_codeInput(Input<String> state_code) {
      this.state_code = (Input<String>)Utils.checkNotNull(state_code, "state_code == null");
      return this;
    }

    public Builder street_name(String street_name) {
      this.street_name = Input.fromNullable(street_name);
      return this;
    }

    public Builder street_nameInput(Input<String> street_name) {
      this.street_name = (Input<String>)Utils.checkNotNull(street_name, "street_name == null");
      return this;
    }

    public Builder street_full_name(String street_full_name) {
      this.street_full_name = Input.fromNullable(street_full_name);
      return this;
    }

    public Builder street_full_nameInput(Input<String> street_full_name) {
      this.street_full_name = (Input<String>)Utils.checkNotNull(street_full_name, "street_full_name == null");
      return this;
    }

    /**
     * A null entry inside the list is allowed and is sent as a null string.
     */
    public Builder status(List<HomeStatus> status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    public Builder statusInput(Input<List<HomeStatus>> status) {
      this.status = (Input<List<HomeStatus>>)Utils.checkNotNull(status, "status == null");
      return this;
    }

    public Builder sold_date(DateStringRange sold_date) {
      this.sold_date = Input.fromNullable(sold_date);
      return this;
    }

    public Builder sold_dateInput(Input<DateStringRange> sold_date) {
      this.sold_date = (Input<DateStringRange>)Utils.checkNotNull(sold_date, "sold_date == null");
      return this;
    }

    public Builder sold_date_search(DateStringRange sold_date_search) {
      this.sold_date_search = Input.fromNullable(sold_date_search);
      return this;
    }

    public Builder sold_date_searchInput(Input<DateStringRange> sold_date_search) {
      this.sold_date_search = (Input<DateStringRange>)Utils.checkNotNull(sold_date_search, "sold_date_search == null");
      return this;
    }

    public Builder sold_date_unsuppressed(DateStringRange sold_date_unsuppressed) {
      this.sold_date_unsuppressed = Input.fromNullable(sold_date_unsuppressed);
      return this;
    }

    public Builder sold_date_unsuppressedInput(Input<DateStringRange> sold_date_unsuppressed) {
      this.sold_date_unsuppressed = (Input<DateStringRange>)Utils.checkNotNull(sold_date_unsuppressed, "sold_date_unsuppressed == null");
      return this;
    }

    public Builder sold_price_unsuppressed(IntRange sold_price_unsuppressed) {
      this.sold_price_unsuppressed = Input.fromNullable(sold_price_unsuppressed);
      return this;
    }

    public Builder sold_price_unsuppressedInput(Input<IntRange> sold_price_unsuppressed) {
      this.sold_price_unsuppressed = (Input<IntRange>)Utils.checkNotNull(sold_price_unsuppressed, "sold_price_unsuppressed == null");
      return this;
    }

    public Builder type(List<String> type) {
      this.type = Input.fromNullable(type);
      return this;
    }

    public Builder typeInput(Input<List<String>> type) {
      this.type = (Input<List<String>>)Utils.checkNotNull(type, "type == null");
      return this;
    }

    public Builder building_id(String building_id) {
      this.building_id = Input.fromNullable(building_id);
      return this;
    }

    public Builder building_idInput(Input<String> building_id) {
      this.building_id = (Input<String>)Utils.checkNotNull(building_id, "building_id == null");
      return this;
    }

    public Builder street_first_letter(String street_first_letter) {
      this.street_first_letter = Input.fromNullable(street_first_letter);
      return this;
    }

    public Builder street_first_letterInput(Input<String> street_first_letter) {
      this.street_first_letter = (Input<String>)Utils.checkNotNull(street_first_letter, "street_first_letter == null");
      return this;
    }

    public Builder owner_names(String owner_names) {
      this.owner_names = Input.fromNullable(owner_names);
      return this;
    }

    public Builder owner_namesInput(Input<String> owner_names) {
      this.owner_names = (Input<String>)Utils.checkNotNull(owner_names, "owner_names == null");
      return this;
    }

    /**
     * Setting the same filter twice keeps only the last value, since each call overwrites the
     * wrapper field.
     */
    public Builder historic_source_listing_id(
        List<String> historic_source_listing_id) {
      this.historic_source_listing_id = Input.fromNullable(historic_source_listing_id);
      return this;
    }

    public Builder historic_source_listing_idInput(
        Input<List<String>> historic_source_listing_id) {
      this.historic_source_listing_id = (Input<List<String>>)Utils.checkNotNull(historic_source_listing_id, "historic_source_listing_id == null");
      return this;
    }

    public Builder property_subdivision_name(String property_subdivision_name) {
      this.property_subdivision_name = Input.fromNullable(property_subdivision_name);
      return this;
    }

    public Builder property_subdivision_nameInput(Input<String> property_subdivision_name) {
      this.property_subdivision_name = (Input<String>)Utils.checkNotNull(property_subdivision_name, "property_subdivision_name == null");
      return this;
    }

    public Builder beds(IntRange beds) {
      this.beds = Input.fromNullable(beds);
      return this;
    }

    public Builder bedsInput(Input<IntRange> beds) {
      this.beds = (Input<IntRange>)Utils.checkNotNull(beds, "beds == null");
      return this;
    }

    public Builder baths(FloatRange baths) {
      this.baths = Input.fromNullable(baths);
      return this;
    }

    public Builder bathsInput(Input<FloatRange> baths) {
      this.baths = (Input<FloatRange>)Utils.checkNotNull(baths, "baths == null");
      return this;
    }

    public Builder list_price(FloatRange list_price) {
      this.list_price = Input.fromNullable(list_price);
      return this;
    }

    public Builder list_priceInput(Input<FloatRange> list_price) {
      this.list_price = (Input<FloatRange>)Utils.checkNotNull(list_price, "list_price == null");
      return this;
    }

    public Builder lot_sqft(FloatRange lot_sqft) {
      this.lot_sqft = Input.fromNullable(lot_sqft);
      return this;
    }

    public Builder lot_sqftInput(Input<FloatRange> lot_sqft) {
      this.lot_sqft = (Input<FloatRange>)Utils.checkNotNull(lot_sqft, "lot_sqft == null");
      return this;
    }

    /**
     * Last setter pair; the integer range stored here is written as a nested object by the
     * marshaller.
     */
    public Builder year_built(IntRange year_built) {
      this.year_built = Input.fromNullable(year_built);
      return this;
    }

    /**
     * Passing Input.absent() here undoes an earlier year_built(...) call, so the field is omitted
     * again.
     */
    public Builder year_builtInput(Input<IntRange> year_built) {
      this.year_built = (Input<IntRange>)Utils.checkNotNull(year_built, "year_built == null");
      return this;
    }

    /**
     * Passes the current wrappers in constructor order; setter calls made after build() reassign
     * this Builder's fields and do not change criteria that were already built.
     */
    public PropertySearchCriteria build() {
      return new PropertySearchCriteria(this.address, this.allow_not_exists, this.exists, this.boundary, this.city, this.locations, this.listing_key, this.nearby, this.neighborhoods, this.new_construction, this.property_id, this.postal_code, this.state_code, this.street_name, this.street_full_name, this.status, this.sold_date, this.sold_date_search, this.sold_date_unsuppressed, this.sold_price_unsuppressed, this.type, this.building_id, this.street_first_letter, this.owner_names, this.historic_source_listing_id, this.property_subdivision_name, this.beds, this.baths, this.list_price, this.lot_sqft, this.year_built);
    }
  }
}
