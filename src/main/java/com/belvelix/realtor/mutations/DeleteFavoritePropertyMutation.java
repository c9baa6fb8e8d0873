/*
 * Defines one GraphQL mutation that sends a SavedPropertyDeleteInput and reads back whether the
 * saved property was deleted. A caller creates it through the constructor or the Builder, and both
 * reject a null input before it is wrapped in Variables. Variables exposes that input two ways: as
 * a name-keyed map, and as a marshaller that writes it under "input". On a response, parse hands
 * the stream to SimpleOperationResponseParser, which uses Data.Mapper to read the single optional
 * result object and User_saved_property_delete.Mapper to read its two required fields. Data and
 * the nested result class have only final fields, cache hashCode and toString after first use, and
 * can write themselves back out through marshaller().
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
import com.belvelix.realtor.type.SavedPropertyDeleteInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

public final class DeleteFavoritePropertyMutation implements Mutation<DeleteFavoritePropertyMutation.Data, DeleteFavoritePropertyMutation.Data, DeleteFavoritePropertyMutation.Variables> {
  public static final String OPERATION_ID = "d7382cd2801b6556dbcfb07a86ca6621fa9b227155b248ca9e24dbd552033a2c";

  /**
   * The text is minified once, when the class loads. The variable $input is named in three places:
   * here, in the key that Variables stores, and in the argument map built in Data's static block.
   * All three must stay the same.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation DeleteFavoriteProperty($input: SavedPropertyDeleteInput!) {\n"
        + "  user_saved_property_delete(input: $input) {\n"
        + "    __typename\n"
        + "    deleted\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared instance, which name() returns unchanged on every call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "DeleteFavoriteProperty";
    }
  };

  private final DeleteFavoritePropertyMutation.Variables variables;

  /**
   * Rejecting null here lets Variables and its marshaller call input.marshaller() without a null
   * check.
   */
  public DeleteFavoritePropertyMutation(SavedPropertyDeleteInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new DeleteFavoritePropertyMutation.Variables(input);
  }

  public static Builder builder() {
    return new Builder();
  }

  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All JSON reading is delegated to the library parser, which gets a fresh Data.Mapper from
   * responseFieldMapper(). The one-argument overload below passes ScalarTypeAdapters.DEFAULT.
   */
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public DeleteFavoritePropertyMutation.Variables variables() {
    return variables;
  }

  public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Data serves as both the raw and the wrapped data type, so no conversion is needed.
   */
  public Data wrapData(DeleteFavoritePropertyMutation.Data data) {
    return data;
  }

  public static class User_saved_property_delete {
    /**
     * Index 0 is the __typename string and index 1 is the deleted boolean; the false flag marks
     * both as required. The marshaller and the Mapper address fields by these positions, so any
     * reordering must be matched in both.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("deleted", "deleted", null, false, Collections.emptyList())};

    final String __typename;

    final boolean deleted;

    /**
     * Lazily built caches. transient keeps them out of serialized form, and volatile makes a
     * stored value visible to other threads. Because every input is a final field, a race can only
     * compute the same value twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User_saved_property_delete(String __typename, boolean deleted) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.deleted = deleted;
    }

    public String __typename() {
      return __typename;
    }

    public boolean deleted() {
      return deleted;
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof User_saved_property_delete) {
        User_saved_property_delete other = (User_saved_property_delete) obj;
        return (__typename.equals(other.__typename)
            && this.deleted == other.deleted);
      }
      return false;
    }

    public int hashCode() {
      // Computed once, then reused. Trace: h starts at 1, is multiplied by 1000003, xored with the
      // __typename hash, multiplied by 1000003 again, then xored with the Boolean hash, which is
      // 1231 for true and 1237 for false. int overflow simply wraps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(deleted).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString($responseFields[0], __typename);
          responseWriter.writeBoolean($responseFields[1], deleted);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "User_saved_property_delete{"
            + "__typename=" + __typename + ", "
            + "deleted=" + deleted
            + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<User_saved_property_delete> {
      /**
       * Fields are read in array order and passed to the constructor. A null __typename makes the
       * constructor throw.
       */
      public User_saved_property_delete map(ResponseReader responseReader) {
        final String __typename = responseReader.readString($responseFields[0]);
        final boolean deleted = responseReader.readBoolean($responseFields[1]);
        return new User_saved_property_delete(__typename, deleted);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Assigned in the static block below, because this field carries an argument map.
     */
    static final ResponseField[] $responseFields;

    final User_saved_property_delete user_saved_property_delete;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    static {
      // Builds {input: {kind: Variable, variableName: input}}, which binds the field's input
      // argument to the operation variable input rather than to a literal. The true flag passed to
      // forObject marks the field as optional, so Data may hold null.
      UnmodifiableMapBuilder<String, Object> input = new UnmodifiableMapBuilder<String, Object>(1);
      UnmodifiableMapBuilder<String, Object> inputVariable = new UnmodifiableMapBuilder<String, Object>(2);
      inputVariable.put("kind", "Variable");
      inputVariable.put("variableName", "input");
      input.put("input", inputVariable.build());
      $responseFields = new ResponseField[] {ResponseField.forObject("user_saved_property_delete", "user_saved_property_delete", input.build(), true, Collections.emptyList())};
    }

    public Data(User_saved_property_delete user_saved_property_delete) {
      this.user_saved_property_delete = user_saved_property_delete;
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Data) {
        Data data = (Data) obj;
        // The comparison is null-safe because the optional result may be absent.
        return (this.user_saved_property_delete == null ? data.user_saved_property_delete == null : this.user_saved_property_delete.equals(data.user_saved_property_delete));
      }
      return false;
    }

    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null result contributes 0, which keeps hashCode consistent with equals when the
        // response has no result.
        h ^= (user_saved_property_delete == null) ? 0 : user_saved_property_delete.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter responseWriter) {
          // When there is no result, null is passed to the writer instead of dereferencing the
          // field.
          responseWriter.writeObject($responseFields[0], (user_saved_property_delete != null) ? user_saved_property_delete.marshaller() : null);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
            + "user_saved_property_delete=" + user_saved_property_delete
            + "}";
      }
      return $toString;
    }

    public User_saved_property_delete user_saved_property_delete() {
      return this.user_saved_property_delete;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per Data.Mapper and reused by every map call.
       */
      final DeleteFavoritePropertyMutation.User_saved_property_delete.Mapper user_saved_property_deleteFieldMapper = new DeleteFavoritePropertyMutation.User_saved_property_delete.Mapper();

      public DeleteFavoritePropertyMutation.Data map(ResponseReader responseReader) {
        // Nested parsing goes through the reused field mapper. Because the field is optional, the
        // value handed to Data may be null.
        final DeleteFavoritePropertyMutation.User_saved_property_delete user_saved_property_delete = responseReader
          .readObject($responseFields[0], new ResponseReader.ObjectReader<User_saved_property_delete>() {
            public DeleteFavoritePropertyMutation.User_saved_property_delete read(ResponseReader reader) {
              return Mapper.this.user_saved_property_deleteFieldMapper.map(reader);
            }
          });
        return new Data(user_saved_property_delete);
      }
    }
  }

  /**
   * Carries the single operation variable. valueMap holds it by name, and marshaller delegates to
   * the input object's own marshaller.
   */
  public static final class Variables extends Operation.Variables {
    private final SavedPropertyDeleteInput input;

    /**
     * LinkedHashMap keeps insertion order, and transient excludes the map from serialization.
     * valueMap() returns a read-only view, so callers cannot add or remove entries.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(SavedPropertyDeleteInput input) {
      this.input = input;
      valueMap.put("input", input);
    }

    public SavedPropertyDeleteInput input() {
      return input;
    }

    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key "input" must match the $input variable in QUERY_DOCUMENT.
          writer.writeObject("input", input.marshaller());
        }
      };
    }

    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static final class Builder {
    private SavedPropertyDeleteInput input;

    Builder() {
    }

    public DeleteFavoritePropertyMutation build() {
      // This check fails at build time if input() was never called or was given null, with the
      // same message the constructor uses.
      Utils.checkNotNull(input, "input == null");
      return new DeleteFavoritePropertyMutation(input);
    }

    public Builder input(SavedPropertyDeleteInput input) {
      this.input = input;
      return this;
    }
  }
}
