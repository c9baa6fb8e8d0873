/*
 * Gathers six optional client-side strings about a saved search and writes them as GraphQL input.
 * Every field is an Input<String> that starts absent in the Builder, build() performs no checks,
 * and marshaller() writes only the fields whose Input is defined, in a fixed order. Each field has
 * two setters: the plain one wraps its argument with Input.fromNullable, so null becomes an
 * explicit null on the wire, and the one ending in Input takes a ready Input and rejects a null
 * reference. The object cannot change once built, and equals and hashCode cover all six Input
 * wrappers.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Object containing client specific information
 */
public final class SavedSearchClientMeta implements InputType {
  /**
   * None of the six fields can be a null reference, because each starts as Input.absent() and its
   * Input setter rejects null; the unguarded calls in equals, hashCode and marshal depend on this.
   */
  private final Input<String> client_id;

  private final Input<String> points_description;

  private final Input<String> percolation_points;

  private final Input<String> sort;

  private final Input<String> source_id;

  private final Input<String> user_search_context;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SavedSearchClientMeta(Input<String> client_id, Input<String> points_description,
      Input<String> percolation_points, Input<String> sort, Input<String> source_id,
      Input<String> user_search_context) {
    this.client_id = client_id;
    this.points_description = points_description;
    this.percolation_points = percolation_points;
    this.sort = sort;
    this.source_id = source_id;
    this.user_search_context = user_search_context;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Client identification string
   */
  public String client_id() {
    // Unwraps the Input, so an absent field and a defined null both read as null here.
    return this.client_id.value;
  }

  /**
   * string with sets of point and weight values
   */
  public String points_description() {
    return this.points_description.value;
  }

  /**
   * calculated percolation points
   */
  public String percolation_points() {
    return this.percolation_points.value;
  }

  /**
   * sort options for any listings returned
   */
  public String sort() {
    return this.sort.value;
  }

  /**
   * string indicating the source of the search
   */
  public String source_id() {
    return this.source_id.value;
  }

  /**
   * string indicating context of search
   */
  public String user_search_context() {
    return this.user_search_context.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SavedSearchClientMeta) {
      SavedSearchClientMeta that = (SavedSearchClientMeta) o;
      // Fields are compared in declaration order, and the && chain stops at the first mismatch.
      return this.client_id.equals(that.client_id)
       && this.points_description.equals(that.points_description)
       && this.percolation_points.equals(that.percolation_points)
       && this.sort.equals(that.sort)
       && this.source_id.equals(that.source_id)
       && this.user_search_context.equals(that.user_search_context);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Six rounds of multiply by 1000003 and XOR, one per field in declaration order; the result is
    // cached in $hashCode and reused on later calls, which works because every field is final and
    // cannot change.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= client_id.hashCode();
      h *= 1000003;
      h ^= points_description.hashCode();
      h *= 1000003;
      h ^= percolation_points.hashCode();
      h *= 1000003;
      h ^= sort.hashCode();
      h *= 1000003;
      h ^= source_id.hashCode();
      h *= 1000003;
      h ^= user_search_context.hashCode();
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
        // Each block is independent: a defined field writes its key even when its value is null,
        // and an absent field is left out of the output entirely.
        if (client_id.defined) {
          writer.writeString("client_id", client_id.value);
        }
        if (points_description.defined) {
          writer.writeString("points_description", points_description.value);
        }
        if (percolation_points.defined) {
          writer.writeString("percolation_points", percolation_points.value);
        }
        if (sort.defined) {
          writer.writeString("sort", sort.value);
        }
        if (source_id.defined) {
          writer.writeString("source_id", source_id.value);
        }
        if (user_search_context.defined) {
          writer.writeString("user_search_context", user_search_context.value);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * With Input.absent() as the default, any field the caller never sets is omitted from the
     * marshalled input.
     */
    private Input<String> client_id = Input.absent();

    private Input<String> points_description = Input.absent();

    private Input<String> percolation_points = Input.absent();

    private Input<String> sort = Input.absent();

    private Input<String> source_id = Input.absent();

    private Input<String> user_search_context = Input.absent();

    Builder() {
    }

    /**
     * Client identification string
     */
    public Builder client_id(String client_id) {
      // Calling client_id(null) does not reset the field to absent; it marks it defined with a
      // null value, which is sent as an explicit null. Use client_idInput(Input.absent()) to clear
      // it.
      this.client_id = Input.fromNullable(client_id);
      return this;
    }

    /**
     * Client identification string
     */
    public Builder client_idInput(Input<String> client_id) {
      // Rejects a null Input reference immediately, unlike build(), which checks nothing in this
      // class.
      Utils.checkNotNull(client_id, "client_id == null");
      this.client_id = client_id;
      return this;
    }

    /**
     * string with sets of point and weight values
     */
    public Builder points_description(String points_description) {
      this.points_description = Input.fromNullable(points_description);
      return this;
    }

    /**
     * string with sets of point and weight values
     */
    public Builder points_descriptionInput(Input<String> points_description) {
      Utils.checkNotNull(points_description, "points_description == null");
      this.points_description = points_description;
      return this;
    }

    /**
     * calculated percolation points
     */
    public Builder percolation_points(String percolation_points) {
      this.percolation_points = Input.fromNullable(percolation_points);
      return this;
    }

    /**
     * calculated percolation points
     */
    public Builder percolation_pointsInput(Input<String> percolation_points) {
      Utils.checkNotNull(percolation_points, "percolation_points == null");
      this.percolation_points = percolation_points;
      return this;
    }

    /**
     * sort options for any listings returned
     */
    public Builder sort(String sort) {
      // Later calls replace earlier ones, whichever of the two setters is used.
      this.sort = Input.fromNullable(sort);
      return this;
    }

    /**
     * sort options for any listings returned
     */
    public Builder sortInput(Input<String> sort) {
      Utils.checkNotNull(sort, "sort == null");
      this.sort = sort;
      return this;
    }

    /**
     * string indicating the source of the search
     */
    public Builder source_id(String source_id) {
      this.source_id = Input.fromNullable(source_id);
      return this;
    }

    /**
     * string indicating the source of the search
     */
    public Builder source_idInput(Input<String> source_id) {
      Utils.checkNotNull(source_id, "source_id == null");
      this.source_id = source_id;
      return this;
    }

    /**
     * string indicating context of search
     */
    public Builder user_search_context(String user_search_context) {
      this.user_search_context = Input.fromNullable(user_search_context);
      return this;
    }

    /**
     * string indicating context of search
     */
    public Builder user_search_contextInput(Input<String> user_search_context) {
      Utils.checkNotNull(user_search_context, "user_search_context == null");
      this.user_search_context = user_search_context;
      return this;
    }

    public SavedSearchClientMeta build() {
      // No field is required, so building with nothing set is allowed and yields an object that
      // marshals no keys.
      return new SavedSearchClientMeta(client_id, points_description, percolation_points, sort, source_id, user_search_context);
    }
  }
}
