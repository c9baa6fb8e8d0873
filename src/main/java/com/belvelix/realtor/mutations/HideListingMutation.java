/*
 * Builds and parses one GraphQL mutation through the Apollo runtime. The constructor or Builder
 * wraps a required HiddenPropertyInput in Variables, whose marshaller writes it under the variable
 * name "input" that QUERY_DOCUMENT declares. On reply, parse() or responseFieldMapper() drives
 * Data.Mapper, which reads the single nullable hidden_property_create object and hands it to
 * Hidden_property_create.Mapper. That mapper reads four fields by position from its
 * $responseFields array. Data and Hidden_property_create are immutable values whose marshallers
 * write the same fields back and whose toString and hashCode are computed once and cached.
 */
package com.belvelix.realtor.mutations;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import com.belvelix.realtor.type.CustomType;
import com.belvelix.realtor.type.HiddenPropertyInput;
import com.belvelix.realtor.type.HiddenPropertyStatus;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

public final class HideListingMutation implements Mutation<HideListingMutation.Data, HideListingMutation.Data, HideListingMutation.Variables> {
  /**
   * Constant returned by operationId(); it is not recomputed at runtime, so editing QUERY_DOCUMENT
   * leaves this value unchanged.
   */
  public static final String OPERATION_ID = "a70aa7cbb33ac565e434392ddcd9879ef9ee198e8f3c2e0668f06c04442cb1f3";

  /**
   * Minified once at class load. The selected field names must match the names in
   * Hidden_property_create.$responseFields, and $input must match the key that Variables writes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation HideListing($input:HiddenPropertyInput!) {\n"
      + "  hidden_property_create(input:$input) {\n"
      + "    __typename\n"
      + "    property_id\n"
      + "    status\n"
      + "    created_date\n"
      + "  }\n"
      + "}");

  /**
   * Shared instance returned by name(); "HideListing" is the same name the document gives the
   * mutation.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "HideListing";
    }
  };

  /**
   * Set once in the constructor, so variables() hands back the same object on every call.
   */
  private final HideListingMutation.Variables variables;

  /**
   * Rejects a null input here, so every Variables instance built through this class holds a
   * non-null input.
   */
  public HideListingMutation(HiddenPropertyInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new HideListingMutation.Variables(input);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public HideListingMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh mapper per call; it keeps only its nested field mapper and no state from earlier
    // responses.
    return new Data.Mapper();
  }

  @Override
  public HideListingMutation.Data wrapData(HideListingMutation.Data data) {
    // The response data is already the type callers receive, so it passes through unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  public Response<HideListingMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters)
      throws IOException {
    // Reads the JSON reply from source with this operation's mapper; the adapters decide how the
    // ID and DATETIME custom scalars become Java values.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  public Response<HideListingMutation.Data> parse(BufferedSource source) throws IOException {
    // Convenience overload using ScalarTypeAdapters.DEFAULT for callers that registered no custom
    // scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Variables extends Operation.Variables {
    private final HiddenPropertyInput input;

    /**
     * Transient, so it is not serialized with the object; the insertion-ordered map holds the
     * single "input" entry for valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(HiddenPropertyInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public HiddenPropertyInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the live map, so callers cannot add or replace variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Nested fields are written by HiddenPropertyInput's own marshaller; input is never null
          // here because the only constructor path checks it first.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Root field descriptor: the "input" argument is bound to the variable named "input" (kind
     * "Variable"), and true marks the field as optional, so a null reply is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("hidden_property_create", "hidden_property_create", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returned null for the mutation field.
     */
    final Hidden_property_create hidden_property_create;

    /**
     * Cached string. It is volatile so a value built on one thread is visible to others; a race
     * only builds it twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Separate flag because 0 is a legal hash value and cannot mark "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Hidden_property_create hidden_property_create) {
      this.hidden_property_create = hidden_property_create;
    }

    public Hidden_property_create hidden_property_create() {
      return this.hidden_property_create;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes an explicit null when there is no nested object instead of calling its
          // marshaller.
          writer.writeObject($responseFields[0], hidden_property_create != null ? hidden_property_create.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "hidden_property_create=" + hidden_property_create
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.hidden_property_create == null) ? (that.hidden_property_create == null) : this.hidden_property_create.equals(that.hidden_property_create));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Worked case: with a null child, h = 1 × 1000003 = 1000003, then XOR 0 leaves 1000003.
        h *= 1000003;
        h ^= (hidden_property_create == null) ? 0 : hidden_property_create.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Hidden_property_create.Mapper hidden_property_createFieldMapper = new Hidden_property_create.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested mapper held by this Mapper is reused for every read instead of being created
        // per response.
        final Hidden_property_create hidden_property_create = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Hidden_property_create>() {
          @Override
          public Hidden_property_create read(ResponseReader reader) {
            return hidden_property_createFieldMapper.map(reader);
          }
        });
        return new Data(hidden_property_create);
      }
    }
  }

  public static class Hidden_property_create {
    /**
     * Order matters: the marshaller and Mapper address these entries by index 0 to 3, so adding or
     * moving a field means updating both. Only __typename is non-optional (false).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("property_id", "property_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("created_date", "created_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String property_id;

    final HiddenPropertyStatus status;

    final Date created_date;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Hidden_property_create(String __typename,
        String property_id, HiddenPropertyStatus status,
        Date created_date) {
      // __typename is required, matching its non-optional descriptor, so a reply without it fails
      // here rather than producing a half-filled object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.property_id = property_id;
      this.status = status;
      this.created_date = created_date;
    }

    public String __typename() {
      return this.__typename;
    }

    public String property_id() {
      return this.property_id;
    }

    public HiddenPropertyStatus status() {
      return this.status;
    }

    public Date created_date() {
      return this.created_date;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The casts hold because entries 1 and 3 were built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], property_id);
          // The enum travels as its raw server string; a null status is written as null.
          writer.writeString($responseFields[2], status != null ? status.rawValue() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], created_date);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Hidden_property_create{"
          + "__typename=" + __typename + ", "
          + "property_id=" + property_id + ", "
          + "status=" + status + ", "
          + "created_date=" + created_date
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Hidden_property_create) {
        Hidden_property_create that = (Hidden_property_create) o;
        // __typename is compared without a null check because the constructor guarantees it is
        // non-null.
        return this.__typename.equals(that.__typename)
         && ((this.property_id == null) ? (that.property_id == null) : this.property_id.equals(that.property_id))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.created_date == null) ? (that.created_date == null) : this.created_date.equals(that.created_date));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field folds in the same way: multiply by 1000003, then XOR the field's hash, with
        // null fields contributing 0.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (property_id == null) ? 0 : property_id.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (created_date == null) ? 0 : created_date.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Hidden_property_create> {
      @Override
      public Hidden_property_create map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String property_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final HiddenPropertyStatus status;
        String statusStr = reader.readString($responseFields[2]);
        // A missing status stays null instead of being passed to safeValueOf.
        status = statusStr != null ? HiddenPropertyStatus.safeValueOf(statusStr) : null;
        // The Date value comes from whatever adapter handles CustomType.DATETIME.
        final Date created_date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        return new Hidden_property_create(__typename, property_id, status, created_date);
      }
    }
  }

  /**
   * Mutable and reusable; calling input() again replaces the earlier value.
   */
  public static final class Builder {
    private HiddenPropertyInput input;

    Builder() {
    }

    public Builder input(HiddenPropertyInput input) {
      this.input = input;
      return this;
    }

    public HideListingMutation build() {
      // Reports a missing input at build() time; the constructor then checks it again.
      Utils.checkNotNull(input, "input == null");
      return new HideListingMutation(input);
    }
  }
}
