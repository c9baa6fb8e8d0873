/*
 * Wraps a single optional source_id string as GraphQL input. A Builder sets it, marshaller()
 * writes it only when it is defined, and equals and hashCode compare the one Input.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SavedSearchCriteria implements InputType {
  private final Input<String> source_id;

  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  SavedSearchCriteria(Input<String> source_id) {
    this.source_id = source_id;
  }

  public String source_id() {
    return this.source_id.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // An unset source_id is omitted from the output, whereas source_id(null) on the Builder
        // defines it and writes an explicit null.
        if (SavedSearchCriteria.this.source_id.defined) {
          writer.writeString("source_id", SavedSearchCriteria.this.source_id.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SavedSearchCriteria) {
      SavedSearchCriteria that = (SavedSearchCriteria) o;
      return this.source_id.equals(that.source_id);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // With one field the hash is 1000003 ^ source_id.hashCode(); for example, a field hash of 5
      // gives 1000003 ^ 5 = 1000006.
      int h = 1;
      h *= 1000003;
      h ^= source_id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Input<String> source_id = Input.absent();

    Builder() {
    }

    public Builder source_id(String source_id) {
      this.source_id = Input.fromNullable(source_id);
      return this;
    }

    /**
     * Accepts Input.absent() to clear the field, but throws NullPointerException on a null Input
     * reference.
     */
    public Builder source_idInput(Input<String> source_id) {
      Utils.checkNotNull(source_id, "source_id == null");
      this.source_id = source_id;
      return this;
    }

    public SavedSearchCriteria build() {
      return new SavedSearchCriteria(source_id);
    }
  }
}
