/*
 * Describes a neighborhood search filter by optional name, city and state code, and writes it as a
 * GraphQL input object. The Builder starts every field absent, and build freezes the current
 * Inputs into an instance. marshal emits only the fields whose Input is defined, in the order
 * name, city, state_code.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SearchAPINeighborhoods implements InputType {
  /**
   * Input wrappers keep "not set" apart from "set to null"; the getters return only the value and
   * lose that distinction.
   */
  private final Input<String> name;

  private final Input<String> city;

  private final Input<String> state_code;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Builder.build passes non-null Inputs, and equals, hashCode and marshal rely on that because
   * they dereference every field without a null check.
   */
  SearchAPINeighborhoods(Input<String> name, Input<String> city, Input<String> state_code) {
    this.name = name;
    this.city = city;
    this.state_code = state_code;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String city() {
    return city.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchAPINeighborhoods) {
      SearchAPINeighborhoods that = (SearchAPINeighborhoods) o;
      return this.name.equals(that.name)
       && this.city.equals(that.city)
       && this.state_code.equals(that.state_code);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes the hash lazily and caches it; a race can compute it more than once, always with
    // the same result, and the final fields keep the cached value from going stale.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= city.hashCode();
      h *= 1000003;
      h ^= state_code.hashCode();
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
        // A field set via name(null) is defined and so is written as null; a field that was never
        // set is skipped entirely.
        if (name.defined) {
          writer.writeString("name", name.value);
        }
        if (city.defined) {
          writer.writeString("city", city.value);
        }
        if (state_code.defined) {
          writer.writeString("state_code", state_code.value);
        }
      }
    };
  }

  public String name() {
    return name.value;
  }

  public String state_code() {
    return state_code.value;
  }

  public static final class Builder {
    private Input<String> name = Input.absent();

    private Input<String> city = Input.absent();

    private Input<String> state_code = Input.absent();

    Builder() {
    }

    public SearchAPINeighborhoods build() {
      return new SearchAPINeighborhoods(name, city, state_code);
    }

    /**
     * Wraps the value with fromNullable, so the field counts as set even when city is null.
     */
    public Builder city(String city) {
      this.city = Input.fromNullable(city);
      return this;
    }

    public Builder cityInput(Input<String> city) {
      this.city = Utils.checkNotNull(city, "city == null");
      return this;
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    /**
     * Throws NullPointerException for a null Input; pass Input.absent() to unset the field.
     */
    public Builder nameInput(Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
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
