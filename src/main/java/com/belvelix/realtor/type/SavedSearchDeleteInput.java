/*
 * Carries the list of IDs for a saved-search delete request and marshals it as GraphQL input.
 * Unlike the optional fields of the other input types, id is a plain required List: build()
 * rejects a missing list, and marshaller() always writes it.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class SavedSearchDeleteInput implements InputType {
  private final List<String> id;

  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  SavedSearchDeleteInput(List<String> id) {
    this.id = id;
  }

  public List<String> id() {
    return this.id;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The list is always written, so an empty list produces an empty array. Each element is
        // written as the ID custom scalar, so it is encoded through that scalar type instead of as
        // a plain string.
        writer.writeList("id", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (String $item : SavedSearchDeleteInput.this.id) {
              listItemWriter.writeCustom(CustomType.ID, $item);
            }
          }
        });
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SavedSearchDeleteInput) {
      SavedSearchDeleteInput that = (SavedSearchDeleteInput) o;
      return this.id.equals(that.id);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private List<String> id;

    Builder() {
    }

    /**
     * Stores the list without a null check; validation waits until build().
     */
    public Builder id(List<String> id) {
      this.id = id;
      return this;
    }

    public SavedSearchDeleteInput build() {
      // The only check for this type: a Builder whose id() was never called, or was called with
      // null, throws NullPointerException here.
      Utils.checkNotNull(id, "id == null");
      return new SavedSearchDeleteInput(id);
    }
  }
}
