/*
 * Sends a GraphQL mutation that deletes one contacted property, given a
 * ContactedPropertyDeleteInput, and reads back the result object with its __typename and deleted
 * flag. A caller builds the mutation through builder() or the constructor, and the input is
 * wrapped in Variables. Variables exposes the input under the key "contactedProperty" and marshals
 * it into the request. The response is turned into a Data by parse() or by responseFieldMapper().
 * Data.Mapper reads the nullable result object and hands its fields to
 * Contacted_property_delete.Mapper. Data and Contacted_property_delete are immutable and cache
 * their toString and hashCode results.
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
import com.belvelix.realtor.type.ContactedPropertyDeleteInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

public final class DeleteContactPropertyMutation implements Mutation<DeleteContactPropertyMutation.Data, DeleteContactPropertyMutation.Data, DeleteContactPropertyMutation.Variables> {
  public static final String OPERATION_ID = "3841ea40705d1fd227e42c4b8795c9238e317844c8c86c31682788c4f2974076";

  /**
   * Minified once when the class loads. The variable name $contactedProperty must stay in step
   * with the key used in Variables.valueMap and with variableName in Data.$responseFields, or the
   * input is not bound.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation DeleteContactProperty($contactedProperty:ContactedPropertyDeleteInput!) {\n"
      + "  contacted_property_delete(input:$contactedProperty) {\n"
      + "    __typename\n"
      + "    deleted\n"
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteContactProperty";
    }
  };

  private final DeleteContactPropertyMutation.Variables variables;

  /**
   * The null check runs before Variables is built, so every Variables created here holds a
   * non-null input and its marshaller can call contactedProperty.marshaller() without a guard.
   */
  public DeleteContactPropertyMutation(ContactedPropertyDeleteInput contactedProperty) {
    Utils.checkNotNull(contactedProperty, "contactedProperty == null");
    variables = new DeleteContactPropertyMutation.Variables(contactedProperty);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data already is the type callers receive, so no conversion is needed and the same instance is
   * returned.
   */
  @Override
  public DeleteContactPropertyMutation.Data wrapData(DeleteContactPropertyMutation.Data data) {
    return data;
  }

  @Override
  public DeleteContactPropertyMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteContactPropertyMutation.Data> responseFieldMapper() {
    return new DeleteContactPropertyMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public Response<DeleteContactPropertyMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, which suits this operation because its fields are only
    // objects, strings and booleans.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public Response<DeleteContactPropertyMutation.Data> parse(BufferedSource source,
                                                            ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until the setter is called; the setter itself accepts null.
     */
    private ContactedPropertyDeleteInput contactedProperty;

    Builder() {
    }

    public Builder contactedProperty(ContactedPropertyDeleteInput contactedProperty) {
      this.contactedProperty = contactedProperty;
      return this;
    }

    public DeleteContactPropertyMutation build() {
      // Checking here makes a missing setter call fail at build() rather than when the request is
      // sent.
      Utils.checkNotNull(contactedProperty, "contactedProperty == null");
      return new DeleteContactPropertyMutation(contactedProperty);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map tells the reader that "input" comes from the variable contactedProperty,
     * not from a literal value. The true flag marks the field optional, so Data may hold null for
     * it.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("contacted_property_delete", "contacted_property_delete", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "contactedProperty")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Contacted_property_delete contacted_property_delete;

    /**
     * These caches are transient so they are not serialized, and volatile so a value written by
     * one thread is seen by others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash of 0 would otherwise look as if it had not
     * been computed.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Contacted_property_delete contacted_property_delete) {
      this.contacted_property_delete = contacted_property_delete;
    }

    public Contacted_property_delete contacted_property_delete() {
      return this.contacted_property_delete;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as null rather than calling marshaller() on it.
          writer.writeObject($responseFields[0], contacted_property_delete != null ? contacted_property_delete.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The cached text stays valid because the only field is final and the nested object is
      // immutable too.
      if ($toString == null) {
        $toString = "Data{"
          + "contacted_property_delete=" + contacted_property_delete
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteContactPropertyMutation.Data) {
        DeleteContactPropertyMutation.Data that = (DeleteContactPropertyMutation.Data) o;
        return ((this.contacted_property_delete == null) ? (that.contacted_property_delete == null) : this.contacted_property_delete.equals(that.contacted_property_delete));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null result, h ends as 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (contacted_property_delete == null) ? 0 : contacted_property_delete.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteContactPropertyMutation.Data> {
      /**
       * One nested mapper is created per Data.Mapper and reused for each read.
       */
      final Contacted_property_delete.Mapper contacted_property_deleteFieldMapper = new Contacted_property_delete.Mapper();

      @Override
      public DeleteContactPropertyMutation.Data map(ResponseReader reader) {
        final Contacted_property_delete contacted_property_delete = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Contacted_property_delete>() {
                  @Override
                  public Contacted_property_delete read(ResponseReader reader) {
                    return contacted_property_deleteFieldMapper.map(reader);
                  }
                });
        // contacted_property_delete may be null here, since its field is declared optional.
        return new DeleteContactPropertyMutation.Data(contacted_property_delete);
      }
    }
  }

  public static class Contacted_property_delete {
    /**
     * Both fields are required. Mapper and marshaller address them by index, so index 0 is
     * __typename and index 1 is deleted, and that order must be kept.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("deleted", "deleted", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final boolean deleted;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Contacted_property_delete(String __typename, boolean deleted) {
      // A null __typename is rejected because equals and hashCode dereference it without a null
      // check.
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.deleted = deleted;
    }

    public String __typename() {
      return this.__typename;
    }

    public boolean deleted() {
      return this.deleted;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], deleted);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Contacted_property_delete{"
          + "__typename=" + __typename + ", "
          + "deleted=" + deleted
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteContactPropertyMutation.Contacted_property_delete) {
        DeleteContactPropertyMutation.Contacted_property_delete that = (DeleteContactPropertyMutation.Contacted_property_delete) o;
        // No null guard is needed because the constructor has already rejected a null __typename.
        return this.__typename.equals(that.__typename)
         && this.deleted == that.deleted;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Boolean.hashCode is 1231 for true and 1237 for false, so the deleted flag always changes
        // the final hash. Multiplying by 1000003 may overflow int and wrap, which is harmless for
        // hashing.
        h ^= Boolean.valueOf(deleted).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Contacted_property_delete> {
      @Override
      public Contacted_property_delete map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The reads follow the $responseFields order, using the same indices the marshaller
        // writes.
        final boolean deleted = reader.readBoolean($responseFields[1]);
        return new Contacted_property_delete(__typename, deleted);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final ContactedPropertyDeleteInput contactedProperty;

    /**
     * The LinkedHashMap keeps its keys in insertion order. It is transient, so it is not
     * serialized.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(ContactedPropertyDeleteInput contactedProperty) {
      this.contactedProperty = contactedProperty;
      // The key must match the $contactedProperty variable in QUERY_DOCUMENT.
      this.valueMap.put("contactedProperty", contactedProperty);
    }

    public ContactedPropertyDeleteInput contactedProperty() {
      return contactedProperty;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or replace variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key written here is the same variable name the query document declares.
          writer.writeObject("contactedProperty", contactedProperty.marshaller());
        }
      };
    }
  }
}
