/*
 * Holds the optional parameters of a saved home search and turns them into GraphQL input fields
 * for an Apollo request. Callers get an instance only through builder(); every setter stores an
 * Input, and build() hands all sixteen Inputs to the package-private constructor. At request time
 * marshaller() walks the fields in declaration order and writes only those whose Input is defined,
 * so fields never set are left out of the payload. Instances are immutable once built: equals
 * compares every Input pair, and hashCode computes its value once and caches it in two volatile
 * fields.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

final public class SavedSearchSearchParam implements InputType {

  /**
   * Every field is an Input. Its defined flag tells "not sent" apart from "sent", and its value
   * may still be null while defined is true. The marshaller reads both; the accessors read only
   * the value.
   */
  private final Input<Integer> age_min;

  private final Input<Integer> age_max;

  private final Input<String> area_type;

  private final Input<String> city_slug_id;

  private final Input<String> commute_address;

  private final Input<Boolean> county_needed_for_unique;

  private final Input<Integer> days_on_market;

  private final Input<Boolean> discovery_mode;

  private final Input<String> location;

  private final Input<String> location_ids;

  /**
   * Typed as Object because it is written through CustomType.GEOJSON rather than as a plain
   * scalar, so its Java form is left to that custom type.
   */
  private final Input<Object> draw_boundary;

  private final Input<String> map_viewport_url;

  private final Input<Boolean> open_house;

  private final Input<Boolean> price_reduced;

  private final Input<Boolean> show_new_listings;

  private final Input<String> slug_id;

  /**
   * Cached result of hashCode(). It holds a meaningful value only after $hashCodeMemoized has
   * become true. It is transient, so it is not serialized.
   */
  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode has been stored. Because both fields are volatile, a thread that sees
   * true here also sees the finished hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so outside code must go through Builder. Builder starts every field as
   * Input.absent() and rejects null Input references, so each argument arriving from build() is a
   * non-null Input.
   */
  SavedSearchSearchParam(Input<Integer> age_min, Input<Integer> age_max,
      Input<String> area_type, Input<String> city_slug_id, Input<String> commute_address,
      Input<Boolean> county_needed_for_unique, Input<Integer> days_on_market,
      Input<Boolean> discovery_mode, Input<String> location, Input<String> location_ids,
      Input<Object> draw_boundary, Input<String> map_viewport_url, Input<Boolean> open_house,
      Input<Boolean> price_reduced, Input<Boolean> show_new_listings, Input<String> slug_id) {
    this.age_min = age_min;
    this.age_max = age_max;
    this.area_type = area_type;
    this.city_slug_id = city_slug_id;
    this.commute_address = commute_address;
    this.county_needed_for_unique = county_needed_for_unique;
    this.days_on_market = days_on_market;
    this.discovery_mode = discovery_mode;
    this.location = location;
    this.location_ids = location_ids;
    this.draw_boundary = draw_boundary;
    this.map_viewport_url = map_viewport_url;
    this.open_house = open_house;
    this.price_reduced = price_reduced;
    this.show_new_listings = show_new_listings;
    this.slug_id = slug_id;
  }

  /**
   * Returns null both when the field was never set and when it was set to null. Only the
   * marshaller can tell those cases apart, through Input.defined.
   */
  public Integer age_min() {
    return this.age_min.value;
  }

  public Integer age_max() {
    return this.age_max.value;
  }

  public String area_type() {
    return this.area_type.value;
  }

  public String city_slug_id() {
    return this.city_slug_id.value;
  }

  public String commute_address() {
    return this.commute_address.value;
  }

  public Boolean county_needed_for_unique() {
    return this.county_needed_for_unique.value;
  }

  public Integer days_on_market() {
    return this.days_on_market.value;
  }

  public Boolean discovery_mode() {
    return this.discovery_mode.value;
  }

  public String location() {
    return this.location.value;
  }

  public String location_ids() {
    return this.location_ids.value;
  }

  public Object draw_boundary() {
    return this.draw_boundary.value;
  }

  public String map_viewport_url() {
    return this.map_viewport_url.value;
  }

  public Boolean open_house() {
    return this.open_house.value;
  }

  public Boolean price_reduced() {
    return this.price_reduced.value;
  }

  public Boolean show_new_listings() {
    return this.show_new_listings.value;
  }

  public String slug_id() {
    return this.slug_id.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // A new marshaller is created on each call. It reads the enclosing object's final fields, so
    // every marshaller built from one instance writes the same fields.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {
        // Absent inputs are skipped entirely. A defined null goes out as an explicit null. For
        // example, builder().age_min(null) writes "age_min": null, while leaving age_min unset
        // writes nothing for that key.
        if (age_min.defined) {
          writer.writeInt("age_min", age_min.value);
        }
        if (age_max.defined) {
          writer.writeInt("age_max", age_max.value);
        }
        if (area_type.defined) {
          writer.writeString("area_type", area_type.value);
        }
        if (city_slug_id.defined) {
          writer.writeString("city_slug_id", city_slug_id.value);
        }
        if (commute_address.defined) {
          writer.writeString("commute_address", commute_address.value);
        }
        if (county_needed_for_unique.defined) {
          writer.writeBoolean("county_needed_for_unique", county_needed_for_unique.value);
        }
        if (days_on_market.defined) {
          writer.writeInt("days_on_market", days_on_market.value);
        }
        if (discovery_mode.defined) {
          writer.writeBoolean("discovery_mode", discovery_mode.value);
        }
        if (location.defined) {
          writer.writeString("location", location.value);
        }
        if (location_ids.defined) {
          writer.writeString("location_ids", location_ids.value);
        }
        if (draw_boundary.defined) {
          // The boundary is written through CustomType.GEOJSON instead of writeString, so it is
          // converted by that custom scalar type and not sent as raw text.
          writer.writeCustom("draw_boundary", CustomType.GEOJSON, draw_boundary.value!=null?draw_boundary.value:null);
        }
        if (map_viewport_url.defined) {
          writer.writeString("map_viewport_url", map_viewport_url.value);
        }
        if (open_house.defined) {
          writer.writeBoolean("open_house", open_house.value);
        }
        if (price_reduced.defined) {
          writer.writeBoolean("price_reduced", price_reduced.value);
        }
        if (show_new_listings.defined) {
          writer.writeBoolean("show_new_listings", show_new_listings.value);
        }
        if (slug_id.defined) {
          // Write order follows the field declaration order. A new field needs a matching defined
          // check here, or it will never reach the request.
          writer.writeString("slug_id", slug_id.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut, which lets an object skip the sixteen Input comparisons against itself.
    if (o == this) {
      return true;
    }
    // instanceof is false for null and for other types, so those return false without a
    // NullPointerException. The class is final, so the check stays symmetric.
    if (o instanceof SavedSearchSearchParam) {
      SavedSearchSearchParam that = (SavedSearchSearchParam) o;
      // Two instances are equal only if all sixteen Input pairs match. && stops at the first field
      // that differs.
      return this.age_min.equals(that.age_min)
       && this.age_max.equals(that.age_max)
       && this.area_type.equals(that.area_type)
       && this.city_slug_id.equals(that.city_slug_id)
       && this.commute_address.equals(that.commute_address)
       && this.county_needed_for_unique.equals(that.county_needed_for_unique)
       && this.days_on_market.equals(that.days_on_market)
       && this.discovery_mode.equals(that.discovery_mode)
       && this.location.equals(that.location)
       && this.location_ids.equals(that.location_ids)
       && this.draw_boundary.equals(that.draw_boundary)
       && this.map_viewport_url.equals(that.map_viewport_url)
       && this.open_house.equals(that.open_house)
       && this.price_reduced.equals(that.price_reduced)
       && this.show_new_listings.equals(that.show_new_listings)
       && this.slug_id.equals(that.slug_id);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once per instance. This works because the final fields never point to
    // different Inputs after construction. Two threads can race here, but both compute the same
    // value.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each step multiplies by 1000003 and XORs in the next field's hash, with int overflow
      // simply wrapping. After the first two lines h equals 1000003 ^ age_min.hashCode(). Field
      // order affects the result, so it must stay in step with equals.
      h *= 1000003;
      h ^= age_min.hashCode();
      h *= 1000003;
      h ^= age_max.hashCode();
      h *= 1000003;
      h ^= area_type.hashCode();
      h *= 1000003;
      h ^= city_slug_id.hashCode();
      h *= 1000003;
      h ^= commute_address.hashCode();
      h *= 1000003;
      h ^= county_needed_for_unique.hashCode();
      h *= 1000003;
      h ^= days_on_market.hashCode();
      h *= 1000003;
      h ^= discovery_mode.hashCode();
      h *= 1000003;
      h ^= location.hashCode();
      h *= 1000003;
      h ^= location_ids.hashCode();
      h *= 1000003;
      h ^= draw_boundary.hashCode();
      h *= 1000003;
      h ^= map_viewport_url.hashCode();
      h *= 1000003;
      h ^= open_house.hashCode();
      h *= 1000003;
      h ^= price_reduced.hashCode();
      h *= 1000003;
      h ^= show_new_listings.hashCode();
      h *= 1000003;
      h ^= slug_id.hashCode();
      // The value is stored before the flag so the volatile write of the flag publishes a finished
      // hash. Reversing these two lines would let another thread return a stale 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * This is the only public way to create an instance, because the constructor is package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable staging area for the sixteen Inputs. Every field starts as Input.absent(), so fields
   * the caller never touches are left out of the marshalled request.
   */
  public static final class Builder {
    private Input<Integer> age_min = Input.absent();

    private Input<Integer> age_max = Input.absent();

    private Input<String> area_type = Input.absent();

    private Input<String> city_slug_id = Input.absent();

    private Input<String> commute_address = Input.absent();

    private Input<Boolean> county_needed_for_unique = Input.absent();

    private Input<Integer> days_on_market = Input.absent();

    private Input<Boolean> discovery_mode = Input.absent();

    private Input<String> location = Input.absent();

    private Input<String> location_ids = Input.absent();

    private Input<Object> draw_boundary = Input.absent();

    private Input<String> map_viewport_url = Input.absent();

    private Input<Boolean> open_house = Input.absent();

    private Input<Boolean> price_reduced = Input.absent();

    private Input<Boolean> show_new_listings = Input.absent();

    private Input<String> slug_id = Input.absent();

    Builder() {
    }

    /**
     * The plain setter wraps the value with Input.fromNullable, which marks it defined even when
     * it is null. age_min(null) therefore sends an explicit null instead of omitting the field.
     */
    public Builder age_min(Integer age_min) {
      this.age_min = Input.fromNullable(age_min);
      return this;
    }

    /**
     * The Input variant stores the given Input unchanged. This lets a caller pass Input.absent()
     * to reset a field to "not sent". A null Input reference fails in Utils.checkNotNull with the
     * message "age_min == null".
     */
    public Builder age_minInput(Input<Integer> age_min) {
      this.age_min = Utils.checkNotNull(age_min, "age_min == null");
      return this;
    }

    public Builder age_max(Integer age_max) {
      this.age_max = Input.fromNullable(age_max);
      return this;
    }

    public Builder age_maxInput(Input<Integer> age_max) {
      this.age_max = Utils.checkNotNull(age_max, "age_max == null");
      return this;
    }

    public Builder area_type(String area_type) {
      this.area_type = Input.fromNullable(area_type);
      return this;
    }

    public Builder area_typeInput(Input<String> area_type) {
      this.area_type = Utils.checkNotNull(area_type, "area_type == null");
      return this;
    }

    public Builder city_slug_id(String city_slug_id) {
      this.city_slug_id = Input.fromNullable(city_slug_id);
      return this;
    }

    public Builder city_slug_idInput(Input<String> city_slug_id) {
      this.city_slug_id = Utils.checkNotNull(city_slug_id, "city_slug_id == null");
      return this;
    }

    public Builder commute_address(String commute_address) {
      this.commute_address = Input.fromNullable(commute_address);
      return this;
    }

    public Builder commute_addressInput(Input<String> commute_address) {
      this.commute_address = Utils.checkNotNull(commute_address, "commute_address == null");
      return this;
    }

    public Builder county_needed_for_unique(Boolean county_needed_for_unique) {
      this.county_needed_for_unique = Input.fromNullable(county_needed_for_unique);
      return this;
    }

    public Builder county_needed_for_uniqueInput(Input<Boolean> county_needed_for_unique) {
      this.county_needed_for_unique = Utils.checkNotNull(county_needed_for_unique, "county_needed_for_unique == null");
      return this;
    }

    public Builder days_on_market(Integer days_on_market) {
      this.days_on_market = Input.fromNullable(days_on_market);
      return this;
    }

    public Builder days_on_marketInput(Input<Integer> days_on_market) {
      this.days_on_market = Utils.checkNotNull(days_on_market, "days_on_market == null");
      return this;
    }

    public Builder discovery_mode(Boolean discovery_mode) {
      this.discovery_mode = Input.fromNullable(discovery_mode);
      return this;
    }

    public Builder discovery_modeInput(Input<Boolean> discovery_mode) {
      this.discovery_mode = Utils.checkNotNull(discovery_mode, "discovery_mode == null");
      return this;
    }

    public Builder location(String location) {
      this.location = Input.fromNullable(location);
      return this;
    }

    public Builder locationInput(Input<String> location) {
      this.location = Utils.checkNotNull(location, "location == null");
      return this;
    }

    public Builder location_ids(String location_ids) {
      this.location_ids = Input.fromNullable(location_ids);
      return this;
    }

    public Builder location_idsInput(Input<String> location_ids) {
      this.location_ids = Utils.checkNotNull(location_ids, "location_ids == null");
      return this;
    }

    /**
     * The value is stored as given. It is converted only when the marshaller passes it to
     * writeCustom with CustomType.GEOJSON.
     */
    public Builder draw_boundary(Object draw_boundary) {
      this.draw_boundary = Input.fromNullable(draw_boundary);
      return this;
    }

    public Builder draw_boundaryInput(Input<Object> draw_boundary) {
      this.draw_boundary = Utils.checkNotNull(draw_boundary, "draw_boundary == null");
      return this;
    }

    public Builder map_viewport_url(String map_viewport_url) {
      this.map_viewport_url = Input.fromNullable(map_viewport_url);
      return this;
    }

    public Builder map_viewport_urlInput(Input<String> map_viewport_url) {
      this.map_viewport_url = Utils.checkNotNull(map_viewport_url, "map_viewport_url == null");
      return this;
    }

    public Builder open_house(Boolean open_house) {
      this.open_house = Input.fromNullable(open_house);
      return this;
    }

    public Builder open_houseInput(Input<Boolean> open_house) {
      this.open_house = Utils.checkNotNull(open_house, "open_house == null");
      return this;
    }

    public Builder price_reduced(Boolean price_reduced) {
      this.price_reduced = Input.fromNullable(price_reduced);
      return this;
    }

    public Builder price_reducedInput(Input<Boolean> price_reduced) {
      this.price_reduced = Utils.checkNotNull(price_reduced, "price_reduced == null");
      return this;
    }

    public Builder show_new_listings(Boolean show_new_listings) {
      this.show_new_listings = Input.fromNullable(show_new_listings);
      return this;
    }

    public Builder show_new_listingsInput(Input<Boolean> show_new_listings) {
      this.show_new_listings = Utils.checkNotNull(show_new_listings, "show_new_listings == null");
      return this;
    }

    /**
     * Each setter replaces the field's previous Input, so the last call for a field wins whether
     * it came through the plain or the Input variant.
     */
    public Builder slug_id(String slug_id) {
      this.slug_id = Input.fromNullable(slug_id);
      return this;
    }

    public Builder slug_idInput(Input<String> slug_id) {
      this.slug_id = Utils.checkNotNull(slug_id, "slug_id == null");
      return this;
    }

    /**
     * The new object takes the Builder's current Inputs. Later setter calls assign new Inputs to
     * the Builder's own fields and do not reach objects already built, so one Builder can produce
     * several variants.
     */
    public SavedSearchSearchParam build() {
      return new SavedSearchSearchParam(age_min, age_max, area_type, city_slug_id, commute_address, county_needed_for_unique, days_on_market, discovery_mode, location, location_ids, draw_boundary, map_viewport_url, open_house, price_reduced, show_new_listings, slug_id);
    }
  }
}
