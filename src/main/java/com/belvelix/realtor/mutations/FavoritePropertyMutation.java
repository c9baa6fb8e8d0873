/*
 * Sends a GraphQL mutation that creates a saved-property record from one SavedPropertyCreateInput,
 * and turns the server's reply into immutable value objects. The constructor or Builder checks the
 * input and wraps it in Variables, whose valueMap and marshaller supply the request variables.
 * QUERY_DOCUMENT and OPERATION_ID identify the operation to the client. parse hands the raw
 * response to SimpleOperationResponseParser, which drives Data.Mapper, which in turn calls
 * User_saved_property_create.Mapper; both mappers read fields through the $responseFields arrays.
 * Each value class caches its own toString and hashCode.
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
import com.belvelix.realtor.type.SavedPropertyCreateInput;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

public final class FavoritePropertyMutation implements Mutation<FavoritePropertyMutation.Data, FavoritePropertyMutation.Data, FavoritePropertyMutation.Variables> {
  /**
   * Fixed identifier returned by operationId(). It is a literal, not computed from QUERY_DOCUMENT
   * at run time, so editing the document text leaves it unchanged.
   */
  public static final String OPERATION_ID = "026b06232fd291f7bceec10737feaae827e5576f227fabe4a9ae1b798208e3f1";

  /**
   * Minified once at class load. The selected fields must match the $responseFields arrays below,
   * because the mappers look up response values by those field names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation FavoriteProperty($savedProperty:SavedPropertyCreateInput!) {\n"
          + "  user_saved_property_create(input:$savedProperty) {\n"
          + "    __typename\n"
          + "    id\n"
          + "    property_id\n"
          + "    created_date\n"
          + "    updated_date\n"
          + "  }\n"
          + "}"
  );

  /**
   * One shared instance serves every mutation object, because the name never varies.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FavoriteProperty";
    }
  };

  private final Variables variables;

  /**
   * Rejects a null input up front. Variables is built once here, so the mutation's variables never
   * change afterwards.
   */
  public FavoritePropertyMutation(SavedPropertyCreateInput savedProperty) {
    Utils.checkNotNull(savedProperty, "savedProperty == null");
    variables = new Variables(savedProperty);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT. Call the two-argument overload to supply other adapters for
   * the ID and DATETIME custom scalars.
   */
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public Response<Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SavedPropertyCreateInput savedProperty;

    Builder() {
    }

    /**
     * Accepts null without complaint. The check is deferred to build().
     */
    public Builder savedProperty(SavedPropertyCreateInput savedProperty) {
      this.savedProperty = savedProperty;
      return this;
    }

    /**
     * Fails here if savedProperty was never set or was set to null, before the constructor repeats
     * the same check.
     */
    public FavoritePropertyMutation build() {
      Utils.checkNotNull(savedProperty, "savedProperty == null");
      return new FavoritePropertyMutation(savedProperty);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Holds the mutation's only root field. Its "input" argument is a reference of kind Variable
     * named savedProperty, so at run time it resolves to the "savedProperty" entry in
     * Variables.valueMap. The true flag marks the field as nullable.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("user_saved_property_create", "user_saved_property_create", new UnmodifiableMapBuilder<String, Object>(1)
            .put("input", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "savedProperty")
                .build())
            .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final User_saved_property_create user_saved_property_create;

    /**
     * Lazily filled caches. They are volatile so other threads see the filled values; racing
     * threads may each compute a value, but all get the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Separate flag because a computed hash of 0 is valid and can't be told apart from "not yet
     * computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(User_saved_property_create user_saved_property_create) {
      this.user_saved_property_create = user_saved_property_create;
    }

    public User_saved_property_create user_saved_property_create() {
      return this.user_saved_property_create;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object rather than skipped.
          writer.writeObject($responseFields[0], user_saved_property_create != null ? user_saved_property_create.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
                    + "user_saved_property_create=" + user_saved_property_create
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
        // Null-safe comparison, because the root field is nullable and the mapper can produce a
        // null child.
        return (this.user_saved_property_create == null) ? (that.user_saved_property_create == null) : this.user_saved_property_create.equals(that.user_saved_property_create);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: with a null child, h = 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (user_saved_property_create == null) ? 0 : user_saved_property_create.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every read.
       */
      final User_saved_property_create.Mapper user_saved_property_createFieldMapper = new User_saved_property_create.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Delegates the nested object's fields to the child mapper through an ObjectReader
        // callback.
        final User_saved_property_create user_saved_property_create = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<User_saved_property_create>() {
          @Override
          public User_saved_property_create read(ResponseReader reader) {
            return user_saved_property_createFieldMapper.map(reader);
          }
        });
        return new Data(user_saved_property_create);
      }
    }
  }

  public static class User_saved_property_create {
    /**
     * Position matters: the marshaller and the Mapper index this array as 0 to 4. The first three
     * fields are declared non-null; the two dates may be null.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("property_id", "property_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("created_date", "created_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("updated_date", "updated_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String property_id;

    final Date created_date;

    final Date updated_date;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User_saved_property_create(String __typename, String id,
        String property_id, Date created_date, Date updated_date) {
      // The three non-null fields fail fast on null here, which lets equals and hashCode use them
      // without null checks.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.property_id = Utils.checkNotNull(property_id, "property_id == null");
      this.created_date = created_date;
      this.updated_date = updated_date;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * The ID of the saved property
     */
    public String id() {
      return this.id;
    }

    /**
     * The ID of the property being saved
     */
    public String property_id() {
      return this.property_id;
    }

    /**
     * Date the saved property was created, may be null
     */
    public Date created_date() {
      return this.created_date;
    }

    /**
     * Date the saved property was last updated, may be null
     */
    public Date updated_date() {
      return this.updated_date;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes fields in the same order as $responseFields. Null dates are passed through as
          // null.
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], property_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], created_date);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], updated_date);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User_saved_property_create{"
                    + "__typename=" + __typename + ", "
                    + "id=" + id + ", "
                    + "property_id=" + property_id + ", "
                    + "created_date=" + created_date + ", "
                    + "updated_date=" + updated_date
                    + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User_saved_property_create) {
        User_saved_property_create that = (User_saved_property_create) o;
        // The first three fields are compared directly, since the constructor guarantees they are
        // non-null. The dates need null-safe checks.
        return (this.__typename.equals(that.__typename))
         && (this.id.equals(that.id))
         && (this.property_id.equals(that.property_id))
         && ((this.created_date == null) ? (that.created_date == null) : this.created_date.equals(that.created_date))
         && ((this.updated_date == null) ? (that.updated_date == null) : this.updated_date.equals(that.updated_date));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Mixes each field in turn: multiply by 1000003, then XOR in the field's hash, with null
        // dates contributing 0. The order of fields changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.property_id.hashCode();
        h *= 1000003;
        h ^= (created_date == null) ? 0 : created_date.hashCode();
        h *= 1000003;
        h ^= (updated_date == null) ? 0 : updated_date.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User_saved_property_create> {
      @Override
      public User_saved_property_create map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The declared local types fix the expected Java types: String for ID and Date for
        // DATETIME. The adapters in use must produce these types.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String property_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Date created_date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final Date updated_date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // A null __typename, id or property_id from the server makes this constructor call fail.
        return new User_saved_property_create(__typename, id, property_id, created_date, updated_date);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final SavedPropertyCreateInput savedProperty;

    /**
     * The key must equal the variable name "savedProperty" used in QUERY_DOCUMENT. The map is
     * transient and is not serialized with the object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so instances come only through the mutation's constructor, which has
     * already rejected null.
     */
    Variables(SavedPropertyCreateInput savedProperty) {
      this.savedProperty = savedProperty;
      this.valueMap.put("savedProperty", savedProperty);
    }

    public SavedPropertyCreateInput savedProperty() {
      return savedProperty;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view: callers cannot add or remove entries in the internal map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Dereferences savedProperty without a check. This relies on the non-null guarantee
          // given by the constructor and by build().
          writer.writeObject("savedProperty", savedProperty.marshaller());
        }
      };
    }
  }
}
