/*
 * Describes a school-district lookup by place as a GraphQL input object, with five text fields and
 * one GEOJSON bounding box. A Builder sets each field to an Input, build() passes them to the
 * package-private constructor, and marshaller() writes only the defined fields in declaration
 * order. equals compares all six Inputs, and hashCode combines them once and caches the result.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

final public class SchoolDistrictSearchCriteria implements InputType {

  private final Input<String> county;

  private final Input<String> city;

  private final Input<String> postal_code;

  private final Input<String> state_code;

  private final Input<String> neighborhood;

  /**
   * Typed as Object because the marshaller writes it through CustomType.GEOJSON, not as a string.
   */
  private final Input<Object> bounding_box;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private. Instances come from Builder, which starts each Input as absent and never
   * passes a null Input reference.
   */
  SchoolDistrictSearchCriteria(Input<String> county, Input<String> city,
      Input<String> postal_code, Input<String> state_code, Input<String> neighborhood,
      Input<Object> bounding_box) {
    this.county = county;
    this.city = city;
    this.postal_code = postal_code;
    this.state_code = state_code;
    this.neighborhood = neighborhood;
    this.bounding_box = bounding_box;
  }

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

  /**
   * Returns null whether the box was never set or was set to null. The marshaller tells these
   * cases apart through Input.defined.
   */
  public Object bounding_box() {
    return this.bounding_box.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {
        // Undefined fields are omitted and a defined null is written as null. For example,
        // county("X") alone produces a single "county" key and no other keys.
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
          // The bounding box goes through writeCustom with CustomType.GEOJSON, so its conversion
          // follows that custom scalar type.
          writer.writeCustom("bounding_box", CustomType.GEOJSON, bounding_box.value!=null?bounding_box.value:null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SchoolDistrictSearchCriteria) {
      SchoolDistrictSearchCriteria that = (SchoolDistrictSearchCriteria) o;
      return this.county.equals(that.county)
       && this.city.equals(that.city)
       && this.postal_code.equals(that.postal_code)
       && this.state_code.equals(that.state_code)
       && this.neighborhood.equals(that.neighborhood)
       && this.bounding_box.equals(that.bounding_box);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-by-1000003-and-XOR over the six fields, in the same order equals uses. The result
    // is cached, with $hashCode written before the volatile flag so another thread cannot read 0
    // once the flag is true.
    if (!$hashCodeMemoized) {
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
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Input<String> county = Input.absent();

    private Input<String> city = Input.absent();

    private Input<String> postal_code = Input.absent();

    private Input<String> state_code = Input.absent();

    private Input<String> neighborhood = Input.absent();

    private Input<Object> bounding_box = Input.absent();

    Builder() {
    }

    /**
     * fromNullable keeps a null argument as a defined null, which is sent explicitly instead of
     * leaving the field out.
     */
    public Builder county(String county) {
      this.county = Input.fromNullable(county);
      return this;
    }

    /**
     * Stores the caller's Input as given. Input.absent() resets the field to not sent, and a null
     * reference throws with "county == null".
     */
    public Builder countyInput(Input<String> county) {
      this.county = Utils.checkNotNull(county, "county == null");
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

    public Builder postal_code(String postal_code) {
      this.postal_code = Input.fromNullable(postal_code);
      return this;
    }

    public Builder postal_codeInput(Input<String> postal_code) {
      this.postal_code = Utils.checkNotNull(postal_code, "postal_code == null");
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

    public Builder neighborhood(String neighborhood) {
      this.neighborhood = Input.fromNullable(neighborhood);
      return this;
    }

    public Builder neighborhoodInput(Input<String> neighborhood) {
      this.neighborhood = Utils.checkNotNull(neighborhood, "neighborhood == null");
      return this;
    }

    public Builder bounding_box(Object bounding_box) {
      this.bounding_box = Input.fromNullable(bounding_box);
      return this;
    }

    public Builder bounding_boxInput(Input<Object> bounding_box) {
      this.bounding_box = Utils.checkNotNull(bounding_box, "bounding_box == null");
      return this;
    }

    /**
     * The built object takes the Builder's current Inputs. Later setter calls replace only the
     * Builder's references, so already-built criteria are not changed.
     */
    public SchoolDistrictSearchCriteria build() {
      return new SchoolDistrictSearchCriteria(county, city, postal_code, state_code, neighborhood, bounding_box);
    }
  }
}
