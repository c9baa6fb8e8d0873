/*
 * Pairs the home search criteria with the extra saved-search parameters as one GraphQL input
 * object. It follows the same pattern as SavedSearchSearchParam: a Builder stores two Inputs, the
 * marshaller writes only the defined ones, and a hash over both fields is computed once and
 * cached.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

final public class SavedSearchUserQuery implements InputType {

  private final Input<HomeSearchCriteria> search_query;

  private final Input<SavedSearchSearchParam> search_params;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SavedSearchUserQuery(Input<HomeSearchCriteria> search_query,
      Input<SavedSearchSearchParam> search_params) {
    this.search_query = search_query;
    this.search_params = search_params;
  }

  public HomeSearchCriteria search_query() {
    return this.search_query.value;
  }

  public SavedSearchSearchParam search_params() {
    return this.search_params.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {
        if (search_query.defined) {
          // Nested inputs are written as objects through their own marshaller, so the fields of
          // HomeSearchCriteria appear under "search_query". A defined null value writes a null
          // object instead.
          writer.writeObject("search_query", search_query.value != null ? search_query.value.marshaller() : null);
        }
        if (search_params.defined) {
          // The same nesting applies here: SavedSearchSearchParam's marshaller emits its own
          // defined fields inside "search_params".
          writer.writeObject("search_params", search_params.value != null ? search_params.value.marshaller() : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SavedSearchUserQuery) {
      SavedSearchUserQuery that = (SavedSearchUserQuery) o;
      return this.search_query.equals(that.search_query)
       && this.search_params.equals(that.search_params);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached. The value is stored before the volatile flag is set,
    // so readers that see the flag also see the hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= search_query.hashCode();
      h *= 1000003;
      h ^= search_params.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Input<HomeSearchCriteria> search_query = Input.absent();

    private Input<SavedSearchSearchParam> search_params = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks the field as defined even for null, so search_query(null) sends an
     * explicit null object.
     */
    public Builder search_query(HomeSearchCriteria search_query) {
      this.search_query = Input.fromNullable(search_query);
      return this;
    }

    public Builder search_queryInput(Input<HomeSearchCriteria> search_query) {
      this.search_query = Utils.checkNotNull(search_query, "search_query == null");
      return this;
    }

    public Builder search_params(SavedSearchSearchParam search_params) {
      this.search_params = Input.fromNullable(search_params);
      return this;
    }

    /**
     * Input.absent() removes the parameters from the request again. A null Input reference throws
     * in Utils.checkNotNull.
     */
    public Builder search_paramsInput(Input<SavedSearchSearchParam> search_params) {
      this.search_params = Utils.checkNotNull(search_params, "search_params == null");
      return this;
    }

    public SavedSearchUserQuery build() {
      return new SavedSearchUserQuery(search_query, search_params);
    }
  }
}
