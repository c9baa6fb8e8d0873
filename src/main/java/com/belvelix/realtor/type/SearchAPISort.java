/*
 * Describes how search results are ordered: a sort field, a direction, and optional
 * target-location criteria, written out as a GraphQL input object. The two enums are sent as their
 * raw string values, and the criteria as a nested object produced by TargetLocation's own
 * marshaller. Only fields set on the Builder are written, and each may also be sent as an explicit
 * null.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SearchAPISort implements InputType {
  private final Input<SearchSortField> field;

  private final Input<SortDirection> direction;

  /**
   * This is a nested input; its equality and hash feed into this object's equals and hashCode
   * through the Input wrapper.
   */
  private final Input<TargetLocation> criteria;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SearchAPISort(Input<SearchSortField> field, Input<SortDirection> direction,
      Input<TargetLocation> criteria) {
    this.field = field;
    this.direction = direction;
    this.criteria = criteria;
  }

  public static Builder builder() {
    return new Builder();
  }

  public TargetLocation criteria() {
    return criteria.value;
  }

  public SortDirection direction() {
    return direction.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchAPISort) {
      SearchAPISort that = (SearchAPISort) o;
      return this.field.equals(that.field)
       && this.direction.equals(that.direction)
       && this.criteria.equals(that.criteria);
    }
    return false;
  }

  public SearchSortField field() {
    return field.value;
  }

  @Override
  public int hashCode() {
    // h starts at 1, and for each of field, direction and criteria it is multiplied by 1000003 and
    // then XORed with that field's hash. Int overflow wraps.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= field.hashCode();
      h *= 1000003;
      h ^= direction.hashCode();
      h *= 1000003;
      h ^= criteria.hashCode();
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
        if (field.defined) {
          // Writes the enum's raw value; for example, SearchSortField.LIST_PRICE goes out as
          // "list_price". A defined null enum is written as null instead of calling rawValue on
          // it.
          writer.writeString("field", field.value != null ? field.value.rawValue() : null);
        }
        if (direction.defined) {
          writer.writeString("direction", direction.value != null ? direction.value.rawValue() : null);
        }
        // Delegates to TargetLocation's marshaller for the nested fields; criteria that is defined
        // but null is written as a null object.
        if (criteria.defined) {
          writer.writeObject("criteria", criteria.value != null ? criteria.value.marshaller() : null);
        }
      }
    };
  }

  public static final class Builder {
    private Input<SearchSortField> field = Input.absent();

    private Input<SortDirection> direction = Input.absent();

    private Input<TargetLocation> criteria = Input.absent();

    Builder() {
    }

    public SearchAPISort build() {
      return new SearchAPISort(field, direction, criteria);
    }

    /**
     * Passing null marks criteria as set, so marshal writes criteria as null; leave this setter
     * uncalled to omit the field.
     */
    public Builder criteria(TargetLocation criteria) {
      this.criteria = Input.fromNullable(criteria);
      return this;
    }

    public Builder criteriaInput(Input<TargetLocation> criteria) {
      this.criteria = Utils.checkNotNull(criteria, "criteria == null");
      return this;
    }

    public Builder direction(SortDirection direction) {
      this.direction = Input.fromNullable(direction);
      return this;
    }

    public Builder directionInput(Input<SortDirection> direction) {
      this.direction = Utils.checkNotNull(direction, "direction == null");
      return this;
    }

    public Builder field(SearchSortField field) {
      this.field = Input.fromNullable(field);
      return this;
    }

    public Builder fieldInput(Input<SearchSortField> field) {
      this.field = Utils.checkNotNull(field, "field == null");
      return this;
    }
  }
}
