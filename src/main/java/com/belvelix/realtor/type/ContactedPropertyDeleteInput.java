/*
 * Wraps the single required property_id for a delete request and writes it as an ID custom scalar
 * when marshalled. Builder.build() rejects a null id, so every instance has one. equals and the
 * cached hashCode depend on that id alone.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Input for deleting a contacted property.
 */
@SuppressWarnings("all")
public final class ContactedPropertyDeleteInput implements InputType {
  private final String property_id;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  ContactedPropertyDeleteInput(String property_id) {
    this.property_id = property_id;
  }

  public String property_id() {
    return this.property_id;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Written on every call, because this type has no optional fields to test.
        writer.writeCustom("property_id", CustomType.ID, ContactedPropertyDeleteInput.this.property_id);
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContactedPropertyDeleteInput) {
      ContactedPropertyDeleteInput that = (ContactedPropertyDeleteInput) o;
      // Dereferences property_id without a guard, which relies on the check in build().
      return this.property_id.equals(that.property_id);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked number: for property_id "a", the String hash is 97. h becomes 1000003, then 1000003 ^
    // 97 = 999970, and that value is cached and returned on every later call.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= property_id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private String property_id;

    Builder() {
    }

    /**
     * Stores the argument as given. A null is caught only when build() runs.
     */
    public Builder property_id(String property_id) {
      this.property_id = property_id;
      return this;
    }

    public ContactedPropertyDeleteInput build() {
      // property_id is passed through Utils.checkNotNull before construction.
      Utils.checkNotNull(property_id, "property_id == null");
      return new ContactedPropertyDeleteInput(property_id);
    }
  }
}
