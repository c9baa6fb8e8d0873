/*
 * Carries the fields of a GraphQL input for recording a contacted property and writes them through
 * an InputFieldMarshaller. Callers fill a Builder, whose build() rejects a missing property_id,
 * and then pass the instance to code that calls marshaller().marshal(writer). property_id is
 * written on every call as an ID custom scalar. listing_id and status are wrapped in Input, so a
 * field left unset is left out of the output, while a field set to null is written as an explicit
 * null. Instances are immutable, and equals and a lazily cached hashCode compare all three fields.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * A contacted property.
 */
@SuppressWarnings("all")
public final class ContactedPropertyCreateInput implements InputType {
  /**
   * Required. Every instance made by build() holds a non-null value, which lets equals and
   * hashCode call methods on it without a null check.
   */
  private final String property_id;

  /**
   * Both optional fields start from Input.absent() in the builder and are written only when their flag
   * b is set.
   */
  private final Input<String> listing_id;

  /**
   * Sent as its rawValue() string, not the constant name. For example, FOR_RENT goes out as
   * "for_rent".
   */
  private final Input<ContactedPropertyListingType> status;

  /**
   * Cache for hashCode(). Every field is final, so concurrent first calls that each compute the
   * value get the same number.
   */
  private transient volatile int $hashCode;

  /**
   * Written only after $hashCode is stored. Because both fields are volatile, a reader that sees
   * true also sees the stored value.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so instances are made through the builder, whose build() passes property_id
   * through Utils.checkNotNull first.
   */
  ContactedPropertyCreateInput(String property_id, Input<String> listing_id,
      Input<ContactedPropertyListingType> status) {
    this.property_id = property_id;
    this.listing_id = listing_id;
    this.status = status;
  }

  public String property_id() {
    return this.property_id;
  }

  public String listing_id() {
    // Returns null both when listing_id was never set and when it was set to null. Only the Input
    // wrapper keeps that difference, and the marshaller uses it.
    return this.listing_id.value;
  }

  public ContactedPropertyListingType status() {
    return this.status.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("property_id", CustomType.ID, ContactedPropertyCreateInput.this.property_id);
        // The field is skipped entirely unless its flag defined is set. The inner null test leaves a
        // null value unchanged.
        if (ContactedPropertyCreateInput.this.listing_id.defined) {
          writer.writeCustom("listing_id", CustomType.ID, ContactedPropertyCreateInput.this.listing_id.value != null ? ContactedPropertyCreateInput.this.listing_id.value : null);
        }
        if (ContactedPropertyCreateInput.this.status.defined) {
          // A status set to null is written as an explicit null rather than skipped.
          writer.writeString("status", ContactedPropertyCreateInput.this.status.value != null ? ContactedPropertyCreateInput.this.status.value.rawValue() : null);
        }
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
    if (o instanceof ContactedPropertyCreateInput) {
      ContactedPropertyCreateInput that = (ContactedPropertyCreateInput) o;
      // property_id is dereferenced directly, which relies on build() having rejected null.
      return this.property_id.equals(that.property_id)
       && this.listing_id.equals(that.listing_id)
       && this.status.equals(that.status);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in a fixed order. h starts at 1, and for each field it is multiplied by
    // 1000003 and then XORed with that field's hash. Overflow of the int multiply simply wraps.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= property_id.hashCode();
      h *= 1000003;
      h ^= listing_id.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private String property_id;

    private Input<String> listing_id = Input.absent();

    private Input<ContactedPropertyListingType> status = Input.absent();

    Builder() {
    }

    public Builder property_id(String property_id) {
      this.property_id = property_id;
      return this;
    }

    /**
     * Wraps the argument with Input.fromNullable, so any call marks listing_id as set and makes it
     * written, even a call with null.
     */
    public Builder listing_id(String listing_id) {
      this.listing_id = Input.fromNullable(listing_id);
      return this;
    }

    /**
     * Takes a ready-made Input, so passing Input.absent() clears a value set earlier. A null
     * wrapper throws at once from Utils.checkNotNull.
     */
    public Builder listing_idInput(Input<String> listing_id) {
      this.listing_id = Utils.checkNotNull(listing_id, "listing_id == null");
      return this;
    }

    public Builder status(ContactedPropertyListingType status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    public Builder statusInput(Input<ContactedPropertyListingType> status) {
      this.status = Utils.checkNotNull(status, "status == null");
      return this;
    }

    public ContactedPropertyCreateInput build() {
      // property_id is the only field passed through this check. The other two keep their
      // Input.absent() defaults when left untouched.
      Utils.checkNotNull(property_id, "property_id == null");
      return new ContactedPropertyCreateInput(property_id, listing_id, status);
    }
  }
}
