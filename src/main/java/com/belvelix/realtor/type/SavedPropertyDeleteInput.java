/*
 * Wraps the list of saved-item ids to delete and writes it as a GraphQL list input. build()
 * requires a non-null list, and marshaller() writes one item per element in list order, so an
 * empty list writes no items.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class SavedPropertyDeleteInput implements InputType {
  /**
   * Held by reference with no copy, so changes made to the list after build() show up in equals
   * and in marshalled output, while hashCode keeps whatever it computed on its first call.
   */
  private final List<String> saved_ids;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SavedPropertyDeleteInput(List<String> saved_ids) {
    this.saved_ids = saved_ids;
  }

  public static Builder builder() {
    return new Builder();
  }

  public List<String> saved_ids() {
    return this.saved_ids;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SavedPropertyDeleteInput) {
      SavedPropertyDeleteInput that = (SavedPropertyDeleteInput) o;
      return this.saved_ids.equals(that.saved_ids);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Example: for an empty list List.hashCode is 1, so h = 1 * 1000003 = 1000003, then 1000003
      // ^ 1 = 1000002.
      h ^= saved_ids.hashCode();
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
        writer.writeList("saved_ids", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (String $item : saved_ids) {
              listItemWriter.writeCustom(CustomType.ID, $item);
            }
          }
        });
      }
    };
  }

  public static final class Builder {
    private List<String> saved_ids;

    Builder() {
    }

    public Builder saved_ids(List<String> saved_ids) {
      this.saved_ids = saved_ids;
      return this;
    }

    public SavedPropertyDeleteInput build() {
      Utils.checkNotNull(saved_ids, "saved_ids == null");
      return new SavedPropertyDeleteInput(saved_ids);
    }
  }
}
