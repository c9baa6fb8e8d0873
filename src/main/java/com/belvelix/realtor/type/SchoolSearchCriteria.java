/*
 * Holds the optional filters of a school search and turns them into GraphQL input fields. Each
 * filter sits in an Apollo Input wrapper that records a value and whether it was set, so an unset
 * filter can be told apart from one set to null. Callers fill a Builder, call build(), and pass
 * the result to code that calls marshaller(), whose marshal writes only the filters that were set.
 * equals and hashCode work on the wrappers themselves, and the hash is cached after its first
 * computation.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Every field is final and is assigned only in the constructor.
 */
public final class SchoolSearchCriteria implements InputType {
  private final Input<String> county;

  private final Input<String> city;

  private final Input<String> postal_code;

  private final Input<String> state_code;

  private final Input<String> neighborhood;

  /**
   * Typed as a plain Object because it is sent as the GEOJSON custom scalar, so how the value is
   * encoded is left to the writer's handling of that custom type.
   */
  private final Input<Object> bounding_box;

  private final Input<EducationLevel> education_level;

  private final Input<String> school_district_id;

  /**
   * Both cache fields are transient, so Java serialization skips them and a deserialized copy
   * recomputes its hash on first use.
   */
  private volatile transient boolean $hashCodeMemoized;

  private volatile transient int $hashCode;

  /**
   * Stores the wrappers exactly as given. The Builder starts every one from Input.absent(), so none of
   * them is null when built through it.
   */
  SchoolSearchCriteria(Input<String> county, Input<String> city,
      Input<String> postal_code, Input<String> state_code,
      Input<String> neighborhood, Input<Object> bounding_box,
      Input<EducationLevel> education_level,
      Input<String> school_district_id) {
    // The constructor does not check its arguments, so a null wrapper passed here directly would
    // throw NullPointerException later in an accessor, marshal, equals or hashCode.
    this.county = county;
    this.city = city;
    this.postal_code = postal_code;
    this.state_code = state_code;
    this.neighborhood = neighborhood;
    this.bounding_box = bounding_box;
    this.education_level = education_level;
    this.school_district_id = school_district_id;
  }

  /**
   * Returns only the wrapped value, so a county that was never set and one set to null both read
   * as null here; only marshal treats them differently, omitting the first and writing the second
   * as null.
   */
  public String county() {
    return this.county.value;
  }

  public String city() {
    return this.city.value;
  }

  public String postal_code() {
    return this.postal_code.value;
  }

  public String state_code() {
    return this.state_code.value;
  }

  public String neighborhood() {
    return this.neighborhood.value;
  }

  public Object bounding_box() {
    return this.bounding_box.value;
  }

  public EducationLevel education_level() {
    return this.education_level.value;
  }

  public String school_district_id() {
    return this.school_district_id.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Fields are written in declaration order, and each one only when its wrapper's defined member is
    // true. A wrapper whose b is false leaves its key out of the output completely.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Only fields that were explicitly set are written
        if (county.defined) {
          writer.writeString("county", county.value);
        }
        if (city.defined) {
          writer.writeString("city", city.value);
        }
        if (postal_code.defined) {
          writer.writeString("postal_code", postal_code.value);
        }
        if (state_code.defined) {
          writer.writeString("state_code", state_code.value);
        }
        if (neighborhood.defined) {
          writer.writeString("neighborhood", neighborhood.value);
        }
        if (bounding_box.defined) {
          // bounding_box and school_district_id are written through writer.writeCustom with a CustomType
          // tag, GEOJSON and ID, rather than as plain strings.
          writer.writeCustom("bounding_box", CustomType.GEOJSON, bounding_box.value != null ? bounding_box.value : null);
        }
        if (education_level.defined) {
          // education_level is sent as the string returned by the enum's rawValue(), and a defined
          // null is written as a null string.
          writer.writeString("education_level", education_level.value != null ? education_level.value.rawValue() : null);
        }
        if (school_district_id.defined) {
          writer.writeCustom("school_district_id", CustomType.ID, school_district_id.value != null ? school_district_id.value : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    // Same instance is equal without comparing any field.
    if (o == this) {
      return true;
    }
    // null and any other type fail instanceof and fall through to false.
    if (o instanceof SchoolSearchCriteria) {
      SchoolSearchCriteria that = (SchoolSearchCriteria) o;
      // Compares wrapper by wrapper in declaration order and stops at the first mismatch, each
      // comparison using the Input's own equals.
      return this.county.equals(that.county)
          && this.city.equals(that.city)
          && this.postal_code.equals(that.postal_code)
          && this.state_code.equals(that.state_code)
          && this.neighborhood.equals(that.neighborhood)
          && this.bounding_box.equals(that.bounding_box)
          && this.education_level.equals(that.education_level)
          && this.school_district_id.equals(that.school_district_id);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once and cached
    if (!$hashCodeMemoized) {
      // Each round multiplies by the prime 1000003 and XORs in one wrapper's hash, with int
      // overflow wrapping silently. From h = 1 the first multiply gives 1000003; if county's hash
      // were 0, h would stay 1000003 and the next multiply would give 1000006000009, which wraps
      // to -721379959 as an int before city is mixed in.
      int h = 1;
      h *= 1000003;
      h ^= county.hashCode();
      h *= 1000003;
      h ^= city.hashCode();
      h *= 1000003;
      h ^= postal_code.hashCode();
      h *= 1000003;
      h ^= state_code.hashCode();
      h *= 1000003;
      h ^= neighborhood.hashCode();
      h *= 1000003;
      h ^= bounding_box.hashCode();
      h *= 1000003;
      h ^= education_level.hashCode();
      h *= 1000003;
      h ^= school_district_id.hashCode();
      // The hash is stored before the flag is set, and both are volatile, so a thread that reads
      // the flag as true also sees the finished hash. Two threads racing here both compute the
      // same number.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable and unsynchronized; each setter replaces one wrapper and returns this for chaining,
   * and build() may be called more than once, each call making a new instance from the wrappers
   * held at that moment.
   */
  public static final class Builder {
    private Input<String> county = Input.absent();

    private Input<String> city = Input.absent();

    private Input<String> postal_code = Input.absent();

    private Input<String> state_code = Input.absent();

    private Input<String> neighborhood = Input.absent();

    private Input<Object> bounding_box = Input.absent();

    private Input<EducationLevel> education_level = Input.absent();

    private Input<String> school_district_id = Input.absent();

    /**
     * Package-private, so outside callers get a Builder through builder().
     */
    Builder() {
    }

    /**
     * A plain setter wraps the value with Input.fromNullable, and it accepts null.
     */
    public Builder county(String county) {
      this.county = Input.fromNullable(county);
      return this;
    }

    /**
     * The Input overload keeps the caller's wrapper unchanged. It lets a caller pass one that was
     * built with Input.absent() or Input.fromNullable().
     */
    public Builder countyInput(Input<String> county) {
      // A null wrapper is rejected when set; passing Input.absent() is how a caller puts county
      // back to unset.
      Utils.checkNotNull(county, "county == null");
      this.county = county;
      return this;
    }

    public Builder city(String city) {
      this.city = Input.fromNullable(city);
      return this;
    }

    public Builder cityInput(Input<String> city) {
      Utils.checkNotNull(city, "city == null");
      this.city = city;
      return this;
    }

    public Builder postal_code(String postal_code) {
      this.postal_code = Input.fromNullable(postal_code);
      return this;
    }

    public Builder postal_codeInput(Input<String> postal_code) {
      Utils.checkNotNull(postal_code, "postal_code == null");
      this.postal_code = postal_code;
      return this;
    }

    public Builder state_code(String state_code) {
      this.state_code = Input.fromNullable(state_code);
      return this;
    }

    public Builder state_codeInput(Input<String> state_code) {
      Utils.checkNotNull(state_code, "state_code == null");
      this.state_code = state_code;
      return this;
    }

    public Builder neighborhood(String neighborhood) {
      this.neighborhood = Input.fromNullable(neighborhood);
      return this;
    }

    public Builder neighborhoodInput(Input<String> neighborhood) {
      Utils.checkNotNull(neighborhood, "neighborhood == null");
      this.neighborhood = neighborhood;
      return this;
    }

    public Builder bounding_box(Object bounding_box) {
      this.bounding_box = Input.fromNullable(bounding_box);
      return this;
    }

    public Builder bounding_boxInput(Input<Object> bounding_box) {
      Utils.checkNotNull(bounding_box, "bounding_box == null");
      this.bounding_box = bounding_box;
      return this;
    }

    public Builder education_level(EducationLevel education_level) {
      this.education_level = Input.fromNullable(education_level);
      return this;
    }

    public Builder education_levelInput(Input<EducationLevel> education_level) {
      Utils.checkNotNull(education_level, "education_level == null");
      this.education_level = education_level;
      return this;
    }

    public Builder school_district_id(String school_district_id) {
      this.school_district_id = Input.fromNullable(school_district_id);
      return this;
    }

    public Builder school_district_idInput(Input<String> school_district_id) {
      Utils.checkNotNull(school_district_id, "school_district_id == null");
      this.school_district_id = school_district_id;
      return this;
    }

    public SchoolSearchCriteria build() {
      // Arguments are positional and six of them are Input<String>, so swapping two of those would
      // still compile and would silently exchange the filters.
      return new SchoolSearchCriteria(county, city, postal_code, state_code, neighborhood, bounding_box, education_level, school_district_id);
    }
  }
}
