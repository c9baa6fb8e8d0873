/*
 * Holds up to four optional string filters for a location search and writes them out as a GraphQL
 * input object. Callers fill a Builder, whose fields start absent, and call build to get an
 * immutable instance. The marshaller then writes only the fields that were set, so unset ones are
 * left out of the request rather than sent as null. equals and hashCode compare the four Input
 * wrappers.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SearchAPILocations implements InputType {
  /**
   * Each field is an Input, which carries a defined flag alongside the value; marshal uses that
   * flag to decide whether to write the field.
   */
  private final Input<String> postal_code;

  private final Input<String> city;

  private final Input<String> state_code;

  private final Input<String> county;

  /**
   * The hash is cached here and written before $hashCodeMemoized is set, so a thread that sees the
   * flag also sees the value. Under a race, two threads only compute the same number twice.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * The constructor is package-private, so outside the package instances come from the Builder,
   * which never passes a null Input.
   */
  SearchAPILocations(Input<String> postal_code, Input<String> city, Input<String> state_code,
      Input<String> county) {
    this.postal_code = postal_code;
    this.city = city;
    this.state_code = state_code;
    this.county = county;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns null both when city was never set and when it was set to null; the Input field itself
   * keeps the two cases apart.
   */
  public String city() {
    return city.value;
  }

  public String county() {
    return county.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchAPILocations) {
      SearchAPILocations that = (SearchAPILocations) o;
      return this.postal_code.equals(that.postal_code)
       && this.city.equals(that.city)
       && this.state_code.equals(that.state_code)
       && this.county.equals(that.county);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies h by 1000003 and then XORs in that field's hash; for
    // example, the first step gives 1000003 ^ postal_code.hashCode(). Int overflow simply wraps.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= postal_code.hashCode();
      h *= 1000003;
      h ^= city.hashCode();
      h *= 1000003;
      h ^= state_code.hashCode();
      h *= 1000003;
      h ^= county.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Fields are written in the order postal_code, city, state_code, county, and only when
        // defined; a field set through city(null) is defined and is written as an explicit null.
        if (postal_code.defined) {
          writer.writeString("postal_code", postal_code.value);
        }
        if (city.defined) {
          writer.writeString("city", city.value);
        }
        if (state_code.defined) {
          writer.writeString("state_code", state_code.value);
        }
        if (county.defined) {
          writer.writeString("county", county.value);
        }
      }
    };
  }

  public String postal_code() {
    return postal_code.value;
  }

  public String state_code() {
    return state_code.value;
  }

  public static final class Builder {
    /**
     * All four fields start absent, so a build with no setters yields an object whose marshal
     * writes nothing.
     */
    private Input<String> postal_code = Input.absent();

    private Input<String> city = Input.absent();

    private Input<String> state_code = Input.absent();

    private Input<String> county = Input.absent();

    Builder() {
    }

    public SearchAPILocations build() {
      return new SearchAPILocations(postal_code, city, state_code, county);
    }

    /**
     * fromNullable marks the field defined even for null, so passing null here sends an explicit
     * null, which differs from never calling the setter.
     */
    public Builder city(String city) {
      this.city = Input.fromNullable(city);
      return this;
    }

    /**
     * Takes an Input as is, so Input.absent() can undo an earlier set; a null Input throws
     * NullPointerException from checkNotNull.
     */
    public Builder cityInput(Input<String> city) {
      this.city = Utils.checkNotNull(city, "city == null");
      return this;
    }

    public Builder county(String county) {
      this.county = Input.fromNullable(county);
      return this;
    }

    public Builder countyInput(Input<String> county) {
      this.county = Utils.checkNotNull(county, "county == null");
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
  }
}
