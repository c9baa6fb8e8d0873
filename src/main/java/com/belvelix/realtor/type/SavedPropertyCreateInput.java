/*
 * Holds the three required fields for saving a property and writes them as GraphQL input. Unlike
 * the Input-wrapped types, every field is a plain reference that build() checks for null, so
 * marshaller() always writes all three keys and never an explicit null.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SavedPropertyCreateInput implements InputType {
  /**
   * All three fields are non-null after build(), which lets equals and hashCode call their methods
   * without null checks.
   */
  private final String property_id;

  private final String listing_id;

  private final SavedPropertyStatus status;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SavedPropertyCreateInput(String property_id, String listing_id, SavedPropertyStatus status) {
    this.property_id = property_id;
    this.listing_id = listing_id;
    this.status = status;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String property_id() {
    return this.property_id;
  }

  public String listing_id() {
    return this.listing_id;
  }

  public SavedPropertyStatus status() {
    return this.status;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SavedPropertyCreateInput) {
      SavedPropertyCreateInput that = (SavedPropertyCreateInput) o;
      return this.property_id.equals(that.property_id)
       && this.listing_id.equals(that.listing_id)
       && this.status.equals(that.status);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Cached after the first call; three rounds of multiply by 1000003 then XOR, in the order
    // property_id, listing_id, status.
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

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("property_id", CustomType.ID, property_id);
        writer.writeCustom("listing_id", CustomType.ID, listing_id);
        // Sends the enum's raw string, e.g. FOR_RENT as "for_rent".
        writer.writeString("status", status.rawValue());
      }
    };
  }

  public static final class Builder {
    private String property_id;

    private String listing_id;

    private SavedPropertyStatus status;

    Builder() {
    }

    public Builder property_id(String property_id) {
      this.property_id = property_id;
      return this;
    }

    public Builder listing_id(String listing_id) {
      this.listing_id = listing_id;
      return this;
    }

    /**
     * Setters overwrite earlier calls and accept null; missing values are only reported when
     * build() runs.
     */
    public Builder status(SavedPropertyStatus status) {
      this.status = status;
      return this;
    }

    public SavedPropertyCreateInput build() {
      // Checks run in field order, so when several fields are missing the failure names
      // property_id first.
      Utils.checkNotNull(property_id, "property_id == null");
      Utils.checkNotNull(listing_id, "listing_id == null");
      Utils.checkNotNull(status, "status == null");
      return new SavedPropertyCreateInput(property_id, listing_id, status);
    }
  }
}
