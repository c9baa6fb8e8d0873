/*
 * Defines a GraphQL query that asks for the current user's hidden properties, optionally filtered
 * by a criteria variable, and turns the JSON reply into immutable Data, User and Hidden_property
 * objects. Callers build it through Builder, which wraps the criteria in an Input and hands it to
 * Variables; Variables decides whether the variable is sent at all. When a response arrives, parse
 * or Apollo calls responseFieldMapper, and each nested Mapper reads fields by position from its
 * class's $responseFields array. The marshallers write the same fields back in the same order.
 * Each result class caches its toString and hashCode after the first call.
 */
package com.belvelix.realtor.queries;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import com.belvelix.realtor.type.HiddenPropertyCriteria;
import com.belvelix.realtor.type.HiddenPropertyStatus;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

public final class GetHiddenListingsQuery implements Query<GetHiddenListingsQuery.Data, GetHiddenListingsQuery.Data, GetHiddenListingsQuery.Variables> {
  /**
   * Fixed identifier returned unchanged by operationId(); nothing in this class derives or checks
   * it.
   */
  public static final String OPERATION_ID = "054b2ee1664fd5e29cd563244e328e4a420269eea25bfd6725e6182f5ca9280a";

  /**
   * The selections in this text must line up with the $responseFields arrays below, since the
   * mappers read only the fields listed there; a field added here but not there is silently
   * dropped.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetHiddenListings($query:HiddenPropertyCriteria) {\n"
        + "  user {\n"
        + "    __typename\n"
        + "    hidden_properties(query: $query) {\n"
        + "      __typename\n"
        + "      property_id\n"
        + "      created_date\n"
        + "      status\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetHiddenListings";
    }
  };

  private final Variables variables;

  /**
   * The Input wrapper itself must be non-null; an absent Input means the variable is left out,
   * while a defined Input may still carry a null value.
   */
  public GetHiddenListingsQuery(Input<HiddenPropertyCriteria> query) {
    Utils.checkNotNull(query, "query == null");
    variables = new Variables(query);
  }

  public static Builder builder() {
    return new Builder();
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
  public ResponseFieldMapper<GetHiddenListingsQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public GetHiddenListingsQuery.Variables variables() {
    return variables;
  }

  /**
   * Custom scalars ID and DATETIME are converted through the given adapters; the one-argument
   * overload below falls back to ScalarTypeAdapters.DEFAULT.
   */
  public Response<GetHiddenListingsQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  public Response<GetHiddenListingsQuery.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @SuppressWarnings("SpellCheckingInspection")
  public static final class Builder {
    /**
     * Starts absent, so build() without a query call sends no variable at all rather than an
     * explicit null.
     */
    private Input<HiddenPropertyCriteria> query = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks even a null criteria as defined, so query(null) makes the
     * marshaller write an explicit null instead of omitting the field.
     */
    public Builder query(HiddenPropertyCriteria query) {
      this.query = Input.fromNullable(query);
      return this;
    }

    /**
     * Use this to pass Input.absent() explicitly; a null wrapper is rejected just as in the query
     * constructor.
     */
    public Builder queryInput(Input<HiddenPropertyCriteria> query) {
      this.query = Utils.checkNotNull(query, "query == null");
      return this;
    }

    public GetHiddenListingsQuery build() {
      return new GetHiddenListingsQuery(query);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Holds at most one entry; insertion order is kept, and transient keeps it out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<HiddenPropertyCriteria> query;

    Variables(Input<HiddenPropertyCriteria> query) {
      this.query = query;
      // An absent input leaves the key out entirely, so valueMap() is then empty rather than
      // holding "query" mapped to null.
      if (query.defined) {
        this.valueMap.put("query", query.value);
      }
    }

    public Input<HiddenPropertyCriteria> query() {
      return query;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Mirrors the constructor check: absent writes nothing, defined with a null value writes
          // the field with a null marshaller, and defined with a value delegates to the criteria's
          // own marshaller.
          if (Variables.this.query.defined) {
            writer.writeObject("query", Variables.this.query.value != null ? Variables.this.query.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One nullable object field; the boolean true marks "user" as optional, which is why Data
     * accepts a null user.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final User user;

    /**
     * Filled lazily on first toString; volatile makes a value written by one thread visible to
     * others, and a race only recomputes the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept separately from $hashCode because 0 is a legitimate hash and cannot serve as the "not
     * yet computed" marker.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(User user) {
      this.user = user;
    }

    public User user() {
      return this.user;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "user=" + user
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
        // Two Data objects with null users are equal; otherwise equality defers to User.equals.
        return ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // With a null user the result is 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One User.Mapper per Data.Mapper, reused for every response this mapper reads.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Data is built from whatever readObject returns, so a null user in the response becomes a
        // Data whose user() is null.
        final User user = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new Data(user);
      }
    }
  }

  public static class User {
    /**
     * Index order matters: marshaller and Mapper address __typename as [0] and hidden_properties
     * as [1]. The argument map records that the field's "query" argument refers to the $query
     * variable rather than to a literal.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("hidden_properties", "hidden_properties", new UnmodifiableMapBuilder<String, Object>(1)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "query")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<Hidden_property> hidden_properties;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(String __typename, List<Hidden_property> hidden_properties) {
      // Both fields are declared non-optional above, so a null here throws immediately and the
      // mapper fails instead of yielding a partial User.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hidden_properties = Utils.checkNotNull(hidden_properties, "hidden_properties == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @SuppressWarnings("unchecked")
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ListWriter receives a raw List, hence the unchecked cast back to Hidden_property
          // items.
          writer.writeList($responseFields[1], hidden_properties, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter writer) {
              for (Hidden_property $item : (List<Hidden_property>) items) {
                writer.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Hidden_property> hidden_properties() {
      return this.hidden_properties;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "hidden_properties=" + hidden_properties
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // List equality is element by element and order-sensitive, relying on
        // Hidden_property.equals.
        return (this.__typename.equals(that.__typename)) && (this.hidden_properties.equals(that.hidden_properties));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Trace: h starts at 1, becomes 1000003, is XORed with the typename hash, multiplied by
        // 1000003 again and XORed with the list hash; int overflow simply wraps.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= hidden_properties.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      final Hidden_property.Mapper hidden_propertyFieldMapper = new Hidden_property.Mapper();

      @SuppressWarnings("unchecked") @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Every list element is read as a nested object and mapped by the one shared
        // Hidden_property.Mapper.
        final List<Hidden_property> hidden_properties = reader.readList($responseFields[1], new ResponseReader.ListReader<Hidden_property>() {
          @Override
          public Hidden_property read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Hidden_property>() {
              @Override
              public Hidden_property read(ResponseReader reader) {
                return hidden_propertyFieldMapper.map(reader);
              }
            });
          }
        });
        return new User(__typename, hidden_properties);
      }
    }
  }

  public static class Hidden_property {
    /**
     * Entries 1 and 2 are custom scalars resolved through ScalarTypeAdapters; status arrives as a
     * plain string and is turned into the enum only in the Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("property_id", "property_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("created_date", "created_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String property_id;

    final Date created_date;

    final HiddenPropertyStatus status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Hidden_property(String __typename, String property_id, Date created_date,
        HiddenPropertyStatus status) {
      // Only __typename is required; the other three fields are flagged optional above and may be
      // null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.property_id = property_id;
      this.created_date = created_date;
      this.status = status;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The casts hold because entries 1 and 2 were built with forCustomType, and writeCustom
          // needs the CustomTypeField subtype.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], property_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], created_date);
          // Writing rawValue() sends back the string form of the enum rather than its Java name.
          writer.writeString($responseFields[3], status != null ? status.rawValue() : null);
        }
      };
    }

    public String __typename() {
      return this.__typename;
    }

    public String property_id() {
      return this.property_id;
    }

    public Date created_date() {
      return this.created_date;
    }

    public HiddenPropertyStatus status() {
      return this.status;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Hidden_property{"
          + "__typename=" + __typename + ", "
          + "property_id=" + property_id + ", "
          + "created_date=" + created_date + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Hidden_property) {
        Hidden_property that = (Hidden_property) o;
        // Null-aware comparison per nullable field, so two objects with the same typename and all
        // other fields null are equal.
        return (this.__typename.equals(that.__typename))
         && ((this.property_id == null) ? (that.property_id == null) : this.property_id.equals(that.property_id))
         && ((this.created_date == null) ? (that.created_date == null) : this.created_date.equals(that.created_date))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status));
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
        h ^= (property_id == null) ? 0 : property_id.hashCode();
        h *= 1000003;
        // Each null field contributes 0 after the multiply, so field order still affects the
        // result.
        h ^= (created_date == null) ? 0 : created_date.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Hidden_property> {
      @Override
      public Hidden_property map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // These casts succeed only if the registered adapters yield String for ID and Date for
        // DATETIME; any other adapter result throws ClassCastException here.
        final String property_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Date created_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String status = reader.readString($responseFields[3]);
        // A null status stays null and is never passed to safeValueOf.
        return new Hidden_property(__typename, property_id, created_date, status != null ? HiddenPropertyStatus.safeValueOf(status) : null);
      }
    }
  }
}
