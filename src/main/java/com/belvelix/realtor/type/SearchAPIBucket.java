/*
 * Carries the options of one search bucket as GraphQL input: three strings, a page_extension flag
 * and a nested boost object. Each option is an Apollo Input wrapper set through the Builder, so
 * the marshaller can leave unset options out while still writing ones set to null. The boost is a
 * SearchAPIBucketBoost whose own marshaller writes the nested fields. equals compares the
 * wrappers, and hashCode caches its result after the first call.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SearchAPIBucket implements InputType {
  private final Input<String> sort;

  private final Input<String> rerank;

  private final Input<String> psr_model;

  private final Input<Boolean> page_extension;

  /**
   * Holds the whole nested input object, whose fields are written only when marshal descends into
   * it.
   */
  private final Input<SearchAPIBucketBoost> boost;

  private volatile transient boolean $hashCodeMemoized;

  private volatile transient int $hashCode;

  /**
   * No null check here; building through the Builder guarantees every wrapper is at least
   * Input.absent().
   */
  SearchAPIBucket(Input<String> sort, Input<String> rerank,
      Input<String> psr_model, Input<Boolean> page_extension,
      Input<SearchAPIBucketBoost> boost) {
    this.sort = sort;
    this.rerank = rerank;
    this.psr_model = psr_model;
    this.page_extension = page_extension;
    this.boost = boost;
  }

  public String sort() {
    return this.sort.value;
  }

  public String rerank() {
    return this.rerank.value;
  }

  public String psr_model() {
    return this.psr_model.value;
  }

  /**
   * Boxed, so an unset flag and one set to null both come back as null, and unboxing it to boolean
   * would then throw NullPointerException.
   */
  public Boolean page_extension() {
    return this.page_extension.value;
  }

  public SearchAPIBucketBoost boost() {
    return this.boost.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Only fields that were explicitly set are written
        if (sort.defined) {
          writer.writeString("sort", sort.value);
        }
        if (rerank.defined) {
          writer.writeString("rerank", rerank.value);
        }
        if (psr_model.defined) {
          writer.writeString("psr_model", psr_model.value);
        }
        if (page_extension.defined) {
          // page_extension uses writer.writeBoolean and the numbers in the boost type use other writer
          // methods. Each wrapper's element type decides which writer method is called.
          writer.writeBoolean("page_extension", page_extension.value);
        }
        if (boost.defined) {
          // A defined boost is written as a nested object through its own marshaller, so the
          // defined-only rule applies again to each of its fields; a boost set to null writes the
          // key with null and no marshaller.
          writer.writeObject("boost", boost.value != null ? boost.value.marshaller() : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchAPIBucket) {
      SearchAPIBucket that = (SearchAPIBucket) o;
      // The nested boost takes part through its wrapper's equals, so two buckets with different
      // boosts are unequal even when the three strings and the flag match.
      return this.sort.equals(that.sort)
          && this.rerank.equals(that.rerank)
          && this.psr_model.equals(that.psr_model)
          && this.page_extension.equals(that.page_extension)
          && this.boost.equals(that.boost);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once and cached
    if (!$hashCodeMemoized) {
      // Five rounds of multiply by 1000003 then XOR, in declaration order; from h = 1 the first
      // round gives 1000003 before sort's hash is mixed in, and reordering the rounds would change
      // the hash of the same data.
      int h = 1;
      h *= 1000003;
      h ^= sort.hashCode();
      h *= 1000003;
      h ^= rerank.hashCode();
      h *= 1000003;
      h ^= psr_model.hashCode();
      h *= 1000003;
      h ^= page_extension.hashCode();
      h *= 1000003;
      h ^= boost.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field starts from Input.absent(). Setters replace one field and can be chained, and the last
   * write wins.
   */
  public static final class Builder {
    private Input<String> sort = Input.absent();

    private Input<String> rerank = Input.absent();

    private Input<String> psr_model = Input.absent();

    private Input<Boolean> page_extension = Input.absent();

    private Input<SearchAPIBucketBoost> boost = Input.absent();

    Builder() {
    }

    public Builder sort(String sort) {
      this.sort = Input.fromNullable(sort);
      return this;
    }

    /**
     * Rejects a null wrapper when it is set; Input.absent() resets sort to unset.
     */
    public Builder sortInput(Input<String> sort) {
      Utils.checkNotNull(sort, "sort == null");
      this.sort = sort;
      return this;
    }

    public Builder rerank(String rerank) {
      this.rerank = Input.fromNullable(rerank);
      return this;
    }

    public Builder rerankInput(Input<String> rerank) {
      Utils.checkNotNull(rerank, "rerank == null");
      this.rerank = rerank;
      return this;
    }

    public Builder psr_model(String psr_model) {
      this.psr_model = Input.fromNullable(psr_model);
      return this;
    }

    public Builder psr_modelInput(Input<String> psr_model) {
      Utils.checkNotNull(psr_model, "psr_model == null");
      this.psr_model = psr_model;
      return this;
    }

    /**
     * Input.fromNullable marks the wrapper as defined even for null, so passing null here sends
     * page_extension as an explicit null instead of leaving it out.
     */
    public Builder page_extension(Boolean page_extension) {
      this.page_extension = Input.fromNullable(page_extension);
      return this;
    }

    public Builder page_extensionInput(Input<Boolean> page_extension) {
      Utils.checkNotNull(page_extension, "page_extension == null");
      this.page_extension = page_extension;
      return this;
    }

    public Builder boost(SearchAPIBucketBoost boost) {
      this.boost = Input.fromNullable(boost);
      return this;
    }

    public Builder boostInput(Input<SearchAPIBucketBoost> boost) {
      Utils.checkNotNull(boost, "boost == null");
      this.boost = boost;
      return this;
    }

    /**
     * Each call builds a new instance from the wrappers held now, so the Builder can keep changing
     * afterwards without touching instances already built.
     */
    public SearchAPIBucket build() {
      return new SearchAPIBucket(sort, rerank, psr_model, page_extension, boost);
    }
  }
}
