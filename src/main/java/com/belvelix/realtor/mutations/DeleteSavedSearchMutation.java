/*
 * Defines one GraphQL mutation that sends a SavedSearchDeleteInput, held in a variable named
 * mutation, and reads back __typename plus two optional lists of ID strings,
 * deleted_saved_searches and unsuccessful_deleted_saved_searches. Construction through the
 * constructor or the Builder rejects a null input and wraps it in Variables. On a response, parse
 * hands the stream to SimpleOperationResponseParser, which uses Data.Mapper to read the single
 * optional result object and User_saved_search_delete.Mapper to read its fields, decoding each
 * list item through the ID custom scalar. The result classes have only final fields, cache
 * hashCode and toString, and their marshallers write the same shape back using the same scalar.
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
import com.belvelix.realtor.type.SavedSearchDeleteInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

public final class DeleteSavedSearchMutation implements Mutation<DeleteSavedSearchMutation.Data, DeleteSavedSearchMutation.Data, DeleteSavedSearchMutation.Variables> {
  public static final String OPERATION_ID = "d174f4cd9d93296ba8acad1aab6838cb53fb794bb65ebde17886022bcde4a1ea";

  /**
   * The variable is called $mutation, while the field's argument is called input. Data's static
   * block maps argument input to variable mutation, and Variables stores the value under
   * "mutation". All three must agree.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation DeleteSavedSearch($mutation: SavedSearchDeleteInput!) {\n"
        + "  user_saved_search_delete(input: $mutation) {\n"
        + "    __typename\n"
        + "    deleted_saved_searches\n"
        + "    unsuccessful_deleted_saved_searches\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "DeleteSavedSearch";
    }
  };

  private final DeleteSavedSearchMutation.Variables variables;

  public DeleteSavedSearchMutation(SavedSearchDeleteInput mutation) {
    // Rejecting null here lets the Variables marshaller call mutation.marshaller() without a null
    // check.
    Utils.checkNotNull(mutation, "mutation == null");
    variables = new DeleteSavedSearchMutation.Variables(mutation);
  }

  public static Builder builder() {
    return new Builder();
  }

  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Reading is delegated to the library parser, which gets a fresh Data.Mapper from
   * responseFieldMapper(). The one-argument overload below uses ScalarTypeAdapters.DEFAULT.
   */
  public Response<Data> parse(BufferedSource source,
                              ScalarTypeAdapters scalarTypeAdapters) throws IOException {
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

  public DeleteSavedSearchMutation.Variables variables() {
    return variables;
  }

  public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Data is both the raw and the wrapped type, so it is returned as is.
   */
  public Data wrapData(DeleteSavedSearchMutation.Data data) {
    return data;
  }

  public static class User_saved_search_delete {
    /**
     * Index 0 is the required __typename, and indexes 1 and 2 are the optional lists (true flag).
     * The marshaller and the Mapper address fields only by these positions, so any reordering must
     * be matched in both.
     */
    static final ResponseField[] $responseFields = {
        ResponseField
            .forString("__typename",
                "__typename",
                null,
                false,
                Collections.emptyList()),
        ResponseField
            .forList("deleted_saved_searches",
                "deleted_saved_searches",
                null,
                true,
                Collections.emptyList()),
        ResponseField
            .forList("unsuccessful_deleted_saved_searches",
                "unsuccessful_deleted_saved_searches",
                null,
                true,
                Collections.emptyList())
    };

    final String __typename;

    /**
     * The constructor stores the given list references as they are, and either list may be null.
     * equals, hashCode and toString each handle a null list.
     */
    final List<String> deleted_saved_searches;

    final List<String> unsuccessful_deleted_saved_searches;

    /**
     * Lazily built caches. They are transient so they are not serialized, and volatile so a stored
     * value is seen by other threads. Because the fields are final, a race only recomputes the
     * same value.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User_saved_search_delete(String __typename,
                                    List<String> deleted_saved_searches,
                                    List<String> unsuccessful_deleted_saved_searches) {
      // Only __typename is checked; both lists are allowed to be null.
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.deleted_saved_searches = deleted_saved_searches;
      this.unsuccessful_deleted_saved_searches = unsuccessful_deleted_saved_searches;
    }

    public String __typename() {
      return __typename;
    }

    public List<String> deleted_saved_searches() {
      return deleted_saved_searches;
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof User_saved_search_delete) {
        User_saved_search_delete other = (User_saved_search_delete) obj;
        // Each list is compared null-safely. List.equals compares elements in order, so the same
        // IDs in a different order are not equal.
        return (__typename.equals(other.__typename)
            && (deleted_saved_searches == null ? other.deleted_saved_searches == null
            : deleted_saved_searches.equals(other.deleted_saved_searches))
            && (unsuccessful_deleted_saved_searches == null ?
            other.unsuccessful_deleted_saved_searches == null
            : unsuccessful_deleted_saved_searches
                .equals(other.unsuccessful_deleted_saved_searches)));
      }
      return false;
    }

    public int hashCode() {
      // Computed once and memoized. With a __typename hash t and both lists null, h becomes
      // ((((1*1000003)^t)*1000003)^0)*1000003)^0, with int overflow wrapping. Each null list
      // contributes 0, which matches how equals treats two null lists.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (deleted_saved_searches == null ? 0 : deleted_saved_searches.hashCode());
        h *= 1000003;
        h ^= (unsuccessful_deleted_saved_searches == null ? 0
            : unsuccessful_deleted_saved_searches.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString($responseFields[0], __typename);
          // Each element is written through the ID custom scalar, the same type the Mapper reads
          // it with, so a round trip keeps the encoding. The cast is unchecked because ListWriter
          // receives a raw List.
          responseWriter.writeList($responseFields[1], deleted_saved_searches, new ResponseWriter.ListWriter() {
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (final String s : (List<String>) list) {
                listItemWriter.writeCustom(CustomType.ID, s);
              }
            }
          });
          // Same treatment as the previous list, addressed by index 2.
          responseWriter.writeList($responseFields[2], unsuccessful_deleted_saved_searches, new ResponseWriter.ListWriter() {
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (final String s : (List<String>) list) {
                listItemWriter.writeCustom(CustomType.ID, s);
              }
            }
          });
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "User_saved_search_delete{"
            + "__typename=" + __typename + ", "
            + "deleted_saved_searches=" + deleted_saved_searches + ", "
            + "unsuccessful_deleted_saved_searches=" + unsuccessful_deleted_saved_searches
            + "}";
      }
      return $toString;
    }

    public List<String> unsuccessful_deleted_saved_searches() {
      return unsuccessful_deleted_saved_searches;
    }

    public static final class Mapper implements ResponseFieldMapper<User_saved_search_delete> {
      /**
       * The three fields are read in array order; the constructor then rejects a null __typename.
       */
      public User_saved_search_delete map(ResponseReader responseReader) {
        final String __typename = responseReader.readString($responseFields[0]);
        // Each item is decoded by the adapter registered for CustomType.ID and cast to String. If
        // that adapter yields any other type, the cast throws ClassCastException.
        final List<String> deleted_saved_searches = responseReader.readList($responseFields[1], new ResponseReader.ListReader<String>() {
          public String read(ResponseReader.ListItemReader listItemReader) {
            return (String) listItemReader.readCustomType(CustomType.ID);
          }
        });
        final List<String> unsuccessful_deleted_saved_searches = responseReader.readList($responseFields[2], new ResponseReader.ListReader<String>() {
          public String read(ResponseReader.ListItemReader listItemReader) {
            return (String) listItemReader.readCustomType(CustomType.ID);
          }
        });
        return new User_saved_search_delete(__typename,
            deleted_saved_searches,
            unsuccessful_deleted_saved_searches);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Assigned in the static block below, because this field carries an argument map.
     */
    static final ResponseField[] $responseFields;

    final User_saved_search_delete user_saved_search_delete;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    static {
      // Builds {input: {kind: Variable, variableName: mutation}}, binding the field's input
      // argument to the operation variable mutation. The true flag marks the result object as
      // optional.
      UnmodifiableMapBuilder<String, Object> mutation = new UnmodifiableMapBuilder<String, Object>(1);
      UnmodifiableMapBuilder<String, Object> mutationVariable = new UnmodifiableMapBuilder<String, Object>(2);
      mutationVariable.put("kind", "Variable");
      mutationVariable.put("variableName", "mutation");
      mutation.put("input", mutationVariable.build());
      $responseFields = new ResponseField[] {ResponseField.forObject("user_saved_search_delete", "user_saved_search_delete", mutation.build(), true, Collections.emptyList())};
    }

    public Data(User_saved_search_delete user_saved_search_delete) {
      this.user_saved_search_delete = user_saved_search_delete;
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Data) {
        Data other = (Data) obj;
        // The comparison is null-safe because an optional result may be missing.
        return (this.user_saved_search_delete == null ? other.user_saved_search_delete == null
            : this.user_saved_search_delete.equals(other.user_saved_search_delete));
      }
      return false;
    }

    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null result contributes 0, keeping hashCode consistent with equals.
        h ^= (user_saved_search_delete == null ? 0 : user_saved_search_delete.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter responseWriter) {
          // When there is no result, the writer receives null instead of a marshaller.
          responseWriter.writeObject($responseFields[0],
              user_saved_search_delete != null ? user_saved_search_delete.marshaller() : null);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
            + "user_saved_search_delete=" + user_saved_search_delete
            + "}";
      }
      return $toString;
    }

    public User_saved_search_delete user_saved_search_delete() {
      return user_saved_search_delete;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused on every map call.
       */
      final User_saved_search_delete.Mapper user_saved_search_deleteFieldMapper = new User_saved_search_delete.Mapper();

      public Data map(ResponseReader responseReader) {
        // Nested parsing goes through the reused field mapper. Because the field is optional, Data
        // may end up holding null.
        final User_saved_search_delete user_saved_search_delete =
          responseReader.readObject($responseFields[0], new ResponseReader.ObjectReader<User_saved_search_delete>() {
            public User_saved_search_delete read(ResponseReader reader) {
              return user_saved_search_deleteFieldMapper.map(reader);
            }
          });
        return new Data(user_saved_search_delete);
      }
    }
  }

  /**
   * Holds the single variable. valueMap exposes it by name, and marshaller delegates to the input
   * object's own marshaller.
   */
  public static final class Variables extends Operation.Variables {
    private final SavedSearchDeleteInput mutation;

    /**
     * LinkedHashMap keeps insertion order, and transient excludes the map from serialization.
     * valueMap() returns a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(SavedSearchDeleteInput mutation) {
      this.mutation = mutation;
      valueMap.put("mutation", mutation);
    }

    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key "mutation" must match the $mutation variable in QUERY_DOCUMENT, not the
          // field's argument name input.
          writer.writeObject("mutation", mutation.marshaller());
        }
      };
    }

    public SavedSearchDeleteInput mutation() {
      return mutation;
    }

    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Collects the single required input before building. The no-argument constructor is
   * package-private, so outside callers start from builder().
   */
  public static final class Builder {
    private SavedSearchDeleteInput mutation;

    Builder() {
    }

    public DeleteSavedSearchMutation build() {
      // This check fails at build time if mutation() was never called or was given null, with the
      // same message the constructor uses.
      Utils.checkNotNull(mutation, "mutation == null");
      return new DeleteSavedSearchMutation(mutation);
    }

    public Builder mutation(SavedSearchDeleteInput mutation) {
      this.mutation = mutation;
      return this;
    }
  }
}
