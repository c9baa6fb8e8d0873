/*
 * Holds the numeric settings of a search bucket's boost: ten Double values and two Integer values,
 * block and precision. Each value sits in an Apollo Input wrapper, so an unset value is left out
 * of the GraphQL input entirely while a value set to null is still sent. A Builder collects the
 * values, build() passes the wrappers to the constructor, and SearchAPIBucket writes the result as
 * its nested boost object by calling marshaller(). equals compares the twelve wrappers, and
 * hashCode mixes the same twelve and caches the result after the first call.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SearchAPIBucketBoost implements InputType {
  /**
   * Boxed Double inside the wrapper, so null is a legal value distinct from leaving the field
   * unset.
   */
  private final Input<Double> freshness_coef;

  private final Input<Double> photo_coef;

  /**
   * block and precision are boxed Integer values and are the only fields not held as Double.
   */
  private final Input<Integer> block;

  private final Input<Integer> precision;

  private final Input<Double> photo_constant;

  private final Input<Double> photo_weight;

  private final Input<Double> pending_constant;

  private final Input<Double> pending_weight;

  private final Input<Double> land_weight;

  private final Input<Double> land_constant;

  private final Input<Double> farm_weight;

  private final Input<Double> farm_constant;

  /**
   * Set to true only after $hashCode has been stored; both are volatile, so a thread that reads
   * true also sees the finished hash, and transient keeps both out of Java serialization.
   */
  private volatile transient boolean $hashCodeMemoized;

  private volatile transient int $hashCode;

  /**
   * Ten of the twelve parameters share the type Input<Double>, so the compiler cannot catch two of
   * them passed in swapped positions; the call in build() must keep exactly this order.
   */
  SearchAPIBucketBoost(Input<Double> freshness_coef, Input<Double> photo_coef,
      Input<Integer> block, Input<Integer> precision,
      Input<Double> photo_constant, Input<Double> photo_weight,
      Input<Double> pending_constant, Input<Double> pending_weight,
      Input<Double> land_weight, Input<Double> land_constant,
      Input<Double> farm_weight, Input<Double> farm_constant) {
    // No null check is done; only the Builder guarantees each wrapper is at least Input.absent(),
    // and a null one would throw NullPointerException in marshal, equals or hashCode.
    this.freshness_coef = freshness_coef;
    this.photo_coef = photo_coef;
    this.block = block;
    this.precision = precision;
    this.photo_constant = photo_constant;
    this.photo_weight = photo_weight;
    this.pending_constant = pending_constant;
    this.pending_weight = pending_weight;
    this.land_weight = land_weight;
    this.land_constant = land_constant;
    this.farm_weight = farm_weight;
    this.farm_constant = farm_constant;
  }

  /**
   * Unset and explicitly null both return null here, so a caller that unboxes the result to double
   * must check for null first.
   */
  public Double freshness_coef() {
    return this.freshness_coef.value;
  }

  public Double photo_coef() {
    return this.photo_coef.value;
  }

  /**
   * Returns a boxed Integer; auto-unboxing it to int throws NullPointerException when block was
   * never set or was set to null.
   */
  public Integer block() {
    return this.block.value;
  }

  public Integer precision() {
    return this.precision.value;
  }

  public Double photo_constant() {
    return this.photo_constant.value;
  }

  public Double photo_weight() {
    return this.photo_weight.value;
  }

  public Double pending_constant() {
    return this.pending_constant.value;
  }

  public Double pending_weight() {
    return this.pending_weight.value;
  }

  public Double land_weight() {
    return this.land_weight.value;
  }

  public Double land_constant() {
    return this.land_constant.value;
  }

  public Double farm_weight() {
    return this.farm_weight.value;
  }

  public Double farm_constant() {
    return this.farm_constant.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Each key is written only when its wrapper's defined member is true, and in declaration order. The
    // Double fields use writer.writeDouble and the two Integer fields use writer.writeInt. Changing a field's type
    // means changing which writer method is called for it.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Only fields that were explicitly set are written
        if (freshness_coef.defined) {
          // For a value set through the plain setter with null, defined is true and the value is
          // null, so a null is passed to writeDouble under this key.
          writer.writeDouble("freshness_coef", freshness_coef.value);
        }
        if (photo_coef.defined) {
          writer.writeDouble("photo_coef", photo_coef.value);
        }
        if (block.defined) {
          // block and precision are the only Integer fields, and both go out through writer.writeInt.
          writer.writeInt("block", block.value);
        }
        if (precision.defined) {
          writer.writeInt("precision", precision.value);
        }
        if (photo_constant.defined) {
          writer.writeDouble("photo_constant", photo_constant.value);
        }
        if (photo_weight.defined) {
          writer.writeDouble("photo_weight", photo_weight.value);
        }
        if (pending_constant.defined) {
          writer.writeDouble("pending_constant", pending_constant.value);
        }
        if (pending_weight.defined) {
          writer.writeDouble("pending_weight", pending_weight.value);
        }
        if (land_weight.defined) {
          writer.writeDouble("land_weight", land_weight.value);
        }
        if (land_constant.defined) {
          writer.writeDouble("land_constant", land_constant.value);
        }
        if (farm_weight.defined) {
          writer.writeDouble("farm_weight", farm_weight.value);
        }
        if (farm_constant.defined) {
          writer.writeDouble("farm_constant", farm_constant.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchAPIBucketBoost) {
      SearchAPIBucketBoost that = (SearchAPIBucketBoost) o;
      // Compares the twelve wrappers in declaration order and stops at the first one whose Input
      // equals reports a difference.
      return this.freshness_coef.equals(that.freshness_coef)
          && this.photo_coef.equals(that.photo_coef)
          && this.block.equals(that.block)
          && this.precision.equals(that.precision)
          && this.photo_constant.equals(that.photo_constant)
          && this.photo_weight.equals(that.photo_weight)
          && this.pending_constant.equals(that.pending_constant)
          && this.pending_weight.equals(that.pending_weight)
          && this.land_weight.equals(that.land_weight)
          && this.land_constant.equals(that.land_constant)
          && this.farm_weight.equals(that.farm_weight)
          && this.farm_constant.equals(that.farm_constant);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once and cached
    if (!$hashCodeMemoized) {
      // Twelve rounds, each multiplying by 1000003 and then XORing in one wrapper's hash, with int
      // overflow wrapping. From h = 1 the first multiply gives 1000003; if freshness_coef's hash
      // were 0, the second multiply would give 1000006000009, which wraps to -721379959 before
      // photo_coef is mixed in.
      int h = 1;
      h *= 1000003;
      h ^= freshness_coef.hashCode();
      h *= 1000003;
      h ^= photo_coef.hashCode();
      h *= 1000003;
      h ^= block.hashCode();
      h *= 1000003;
      h ^= precision.hashCode();
      h *= 1000003;
      h ^= photo_constant.hashCode();
      h *= 1000003;
      h ^= photo_weight.hashCode();
      h *= 1000003;
      h ^= pending_constant.hashCode();
      h *= 1000003;
      h ^= pending_weight.hashCode();
      h *= 1000003;
      h ^= land_weight.hashCode();
      h *= 1000003;
      h ^= land_constant.hashCode();
      h *= 1000003;
      h ^= farm_weight.hashCode();
      h *= 1000003;
      h ^= farm_constant.hashCode();
      // Storing the hash before raising the flag means no reader can see the flag set while
      // $hashCode is still unset; two racing threads at worst compute the same value twice.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field starts from Input.absent(). The plain setters wrap the value, null included, and the
   * Input overloads keep the caller's wrapper. The last call for a field wins.
   */
  public static final class Builder {
    /**
     * Plain mutable fields with no locking, so one Builder should not be shared across threads
     * while it is being filled.
     */
    private Input<Double> freshness_coef = Input.absent();

    private Input<Double> photo_coef = Input.absent();

    private Input<Integer> block = Input.absent();

    private Input<Integer> precision = Input.absent();

    private Input<Double> photo_constant = Input.absent();

    private Input<Double> photo_weight = Input.absent();

    private Input<Double> pending_constant = Input.absent();

    private Input<Double> pending_weight = Input.absent();

    private Input<Double> land_weight = Input.absent();

    private Input<Double> land_constant = Input.absent();

    private Input<Double> farm_weight = Input.absent();

    private Input<Double> farm_constant = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the wrapper as defined even when freshness_coef is null, so null
     * here sends an explicit null instead of omitting the key.
     */
    public Builder freshness_coef(Double freshness_coef) {
      this.freshness_coef = Input.fromNullable(freshness_coef);
      return this;
    }

    /**
     * Rejects a null wrapper when it is set; passing Input.absent() returns freshness_coef to
     * unset so marshal skips it.
     */
    public Builder freshness_coefInput(Input<Double> freshness_coef) {
      Utils.checkNotNull(freshness_coef, "freshness_coef == null");
      this.freshness_coef = freshness_coef;
      return this;
    }

    public Builder photo_coef(Double photo_coef) {
      this.photo_coef = Input.fromNullable(photo_coef);
      return this;
    }

    public Builder photo_coefInput(Input<Double> photo_coef) {
      Utils.checkNotNull(photo_coef, "photo_coef == null");
      this.photo_coef = photo_coef;
      return this;
    }

    /**
     * Accepts a boxed Integer, so an int argument is autoboxed and null is allowed, giving a
     * defined wrapper whose value is null.
     */
    public Builder block(Integer block) {
      this.block = Input.fromNullable(block);
      return this;
    }

    public Builder blockInput(Input<Integer> block) {
      Utils.checkNotNull(block, "block == null");
      this.block = block;
      return this;
    }

    public Builder precision(Integer precision) {
      this.precision = Input.fromNullable(precision);
      return this;
    }

    /**
     * Keeps the caller's wrapper as given, so whatever defined state it carries decides whether
     * precision is written.
     */
    public Builder precisionInput(Input<Integer> precision) {
      Utils.checkNotNull(precision, "precision == null");
      this.precision = precision;
      return this;
    }

    public Builder photo_constant(Double photo_constant) {
      this.photo_constant = Input.fromNullable(photo_constant);
      return this;
    }

    public Builder photo_constantInput(Input<Double> photo_constant) {
      Utils.checkNotNull(photo_constant, "photo_constant == null");
      this.photo_constant = photo_constant;
      return this;
    }

    public Builder photo_weight(Double photo_weight) {
      this.photo_weight = Input.fromNullable(photo_weight);
      return this;
    }

    public Builder photo_weightInput(Input<Double> photo_weight) {
      Utils.checkNotNull(photo_weight, "photo_weight == null");
      this.photo_weight = photo_weight;
      return this;
    }

    public Builder pending_constant(Double pending_constant) {
      this.pending_constant = Input.fromNullable(pending_constant);
      return this;
    }

    public Builder pending_constantInput(Input<Double> pending_constant) {
      Utils.checkNotNull(pending_constant, "pending_constant == null");
      this.pending_constant = pending_constant;
      return this;
    }

    public Builder pending_weight(Double pending_weight) {
      this.pending_weight = Input.fromNullable(pending_weight);
      return this;
    }

    public Builder pending_weightInput(Input<Double> pending_weight) {
      Utils.checkNotNull(pending_weight, "pending_weight == null");
      this.pending_weight = pending_weight;
      return this;
    }

    public Builder land_weight(Double land_weight) {
      this.land_weight = Input.fromNullable(land_weight);
      return this;
    }

    public Builder land_weightInput(Input<Double> land_weight) {
      Utils.checkNotNull(land_weight, "land_weight == null");
      this.land_weight = land_weight;
      return this;
    }

    public Builder land_constant(Double land_constant) {
      this.land_constant = Input.fromNullable(land_constant);
      return this;
    }

    public Builder land_constantInput(Input<Double> land_constant) {
      Utils.checkNotNull(land_constant, "land_constant == null");
      this.land_constant = land_constant;
      return this;
    }

    public Builder farm_weight(Double farm_weight) {
      this.farm_weight = Input.fromNullable(farm_weight);
      return this;
    }

    public Builder farm_weightInput(Input<Double> farm_weight) {
      Utils.checkNotNull(farm_weight, "farm_weight == null");
      this.farm_weight = farm_weight;
      return this;
    }

    public Builder farm_constant(Double farm_constant) {
      this.farm_constant = Input.fromNullable(farm_constant);
      return this;
    }

    public Builder farm_constantInput(Input<Double> farm_constant) {
      Utils.checkNotNull(farm_constant, "farm_constant == null");
      this.farm_constant = farm_constant;
      return this;
    }

    /**
     * Passes the wrappers in the constructor's declared order; each call yields a new instance, so
     * later setter calls do not affect instances already built.
     */
    public SearchAPIBucketBoost build() {
      return new SearchAPIBucketBoost(freshness_coef, photo_coef, block, precision, photo_constant, photo_weight, pending_constant, pending_weight, land_weight, land_constant, farm_weight, farm_constant);
    }
  }
}
