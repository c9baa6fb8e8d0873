/*
 * Describes one GraphQL read of a consumer's saved searches, and converts its JSON reply into a
 * tree of immutable value classes and back. Data holds Consumer, which holds Saved_searches, a
 * list of Saved_search entries; each entry's User_query, Search_params, Client_meta and Saved_by
 * objects complete the tree. A caller fixes the two variables through Builder or the constructor.
 * The client sends QUERY_DOCUMENT with Variables.marshaller() and parses the reply with
 * Data.Mapper, and each Mapper calls the Mapper one level down. Every class reads and writes
 * through its own $responseFields array by index, so that array, map() and marshaller() must keep
 * the same order.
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
import com.belvelix.realtor.type.CollaboratorRoleType;
import com.belvelix.realtor.type.CustomType;
import com.belvelix.realtor.type.SavedSearchAlertFrequency;
import com.belvelix.realtor.type.SavedSearchCriteria;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

/**
 * Both the raw and the wrapped data types are Data, so wrapData has nothing to convert. An
 * instance holds only its Variables, so the same instance can be executed many times with the same
 * inputs.
 */
public final class GetSavedSearchesQuery implements Query<GetSavedSearchesQuery.Data, GetSavedSearchesQuery.Data, GetSavedSearchesQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(). It is a constant and does not depend on the
   * variables, so every instance of this query reports the same value.
   */
  public static final String OPERATION_ID = "2fe419400cb0edb0f73dd82220a75f92468f59a2c0627fd4bf6b9a0bc3eb60b0";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetSavedSearches($query: SavedSearchCriteria, $enableCobuyer: Boolean!) {\n"
      + "  consumer {\n"
      + "    __typename\n"
      + "    saved_searches(query: $query) {\n"
      + "      __typename\n"
      + "      saved_searches {\n"
      + "        __typename\n"
      + "        id\n"
      + "        search_title\n"
      + "        user_query {\n"
      + "          __typename\n"
      + "          search_query\n"
      + "          search_params {\n"
      + "            __typename\n"
      + "            slug_id\n"
      + "            city_slug_id\n"
      + "            days_on_market\n"
      + "            city\n"
      + "            state_code\n"
      + "            area_type\n"
      + "            county_needed_for_unique\n"
      + "            open_house\n"
      + "            age_min\n"
      + "            age_max\n"
      + "          }\n"
      + "        }\n"
      + "        alert_frequency\n"
      + "        note\n"
      + "        search_title\n"
      + "        resource_type\n"
      + "        enable_push_notifications\n"
      + "        created_date\n"
      + "        updated_date\n"
      + "        client_meta {\n"
      + "          __typename\n"
      + "          client_id\n"
      + "          sort\n"
      + "        }\n"
      + "        saved_by @include(if:$enableCobuyer) {\n"
      + "          __typename\n"
      + "          first_name\n"
      + "          last_name\n"
      + "          role\n"
      + "          email\n"
      + "        }\n"
      + "      }\n"
      + "      total\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  /**
   * Anonymous singleton that names the operation. The string matches the operation name written in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "GetSavedSearches";
    }
  };

  /**
   * Set once by the constructor and never replaced, so variables() always returns the same object.
   */
  private final GetSavedSearchesQuery.Variables variables;

  /**
   * The Input wrapper itself must not be null. To leave the criteria out, a caller passes
   * Input.absent(), which keeps the query key out of the request entirely. enableCobuyer is a
   * primitive, so it always has a value.
   */
  public GetSavedSearchesQuery(Input<SavedSearchCriteria> query,
      boolean enableCobuyer) {
    Utils.checkNotNull(query, "query == null");
    variables = new GetSavedSearchesQuery.Variables(query, enableCobuyer);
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
   * Identity function: the response data needs no wrapping because the wrapped type is the same
   * Data class.
   */
  @Override
  public GetSavedSearchesQuery.Data wrapData(GetSavedSearchesQuery.Data data) {
    return data;
  }

  @Override
  public GetSavedSearchesQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new top-level Mapper on each call. That Mapper creates the Consumer mapper, which
   * creates the next one down, so one call yields the whole mapper chain for a response.
   */
  @Override
  public ResponseFieldMapper<GetSavedSearchesQuery.Data> responseFieldMapper() {
    return new GetSavedSearchesQuery.Data.Mapper();
  }

  /**
   * Reads a full response body from source with the given scalar adapters. The adapters decide
   * which objects come back for custom scalars such as ID and DATETIME, which the mappers below
   * cast to String and Date.
   */
  public Response<GetSavedSearchesQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters)
      throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  /**
   * Convenience overload that parses with ScalarTypeAdapters.DEFAULT instead of adapters supplied
   * by the caller.
   */
  public Response<GetSavedSearchesQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Entry point for the fluent builder. Unless they are set, query stays absent and enableCobuyer
   * stays false.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Immutable bundle of the two operation variables. It offers them as typed accessors and also as
   * a name-to-value map for the client.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<SavedSearchCriteria> query;

    private final boolean enableCobuyer;

    /**
     * Insertion-ordered, so valueMap() lists query before enableCobuyer when both are present. It
     * is transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so instances come through the query's constructor, which has already
     * rejected a null Input.
     */
    Variables(Input<SavedSearchCriteria> query, boolean enableCobuyer) {
      this.query = query;
      this.enableCobuyer = enableCobuyer;
      // Only a defined Input adds the key. For example, Input.absent() gives
      // {enableCobuyer=false}, while Input.fromNullable(null) is defined and gives {query=null,
      // enableCobuyer=false}. This lets an omitted argument be told apart from an explicit null.
      if (query.defined) {
        valueMap.put("query", query.value);
      }
      valueMap.put("enableCobuyer", enableCobuyer);
    }

    public Input<SavedSearchCriteria> query() {
      return query;
    }

    public boolean enableCobuyer() {
      return enableCobuyer;
    }

    /**
     * Returns a read-only view over the internal map, so callers cannot add or remove variables
     * after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variables in the same order, and with the same defined check, as the map built in
     * the constructor.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // An undefined Input writes nothing. A defined Input holding null writes an explicit
          // null, instead of asking a null criteria object for its marshaller.
          if (query.defined) {
            writer.writeObject("query", query.value != null ? query.value.marshaller() : null);
          }
          writer.writeBoolean("enableCobuyer", enableCobuyer);
        }
      };
    }
  }

  /**
   * Root of the response tree. It holds the single consumer object, which may be null because the
   * field is declared optional.
   */
  public static class Data implements Operation.Data {
    /**
     * The fourth argument to forObject marks the field optional, and no conditions apply. Index 0
     * is used by both marshaller() and Mapper.map().
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("consumer", "consumer", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final Consumer consumer;

    /**
     * Caches for toString and hashCode. They are volatile, so a value written by one thread is
     * seen by others. Two threads may both compute the value at first, but they get the same
     * result from the same final field.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Consumer consumer) {
      this.consumer = consumer;
    }

    public Consumer consumer() {
      return this.consumer;
    }

    /**
     * Writes the tree back through the same field definition used to read it. A null consumer is
     * written as a null object rather than asking it for a marshaller.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], consumer != null ? consumer.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards. This relies on the nested objects not
      // changing after construction.
      if (this.$toString == null) {
        this.$toString = "Data{"
          + "consumer=" + consumer
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      // Value equality: two Data objects match when both consumers are null or the consumers are
      // equal. The comparison then recurses down through every nested class.
      if (o == this) {
        return true;
      }
      if (o instanceof GetSavedSearchesQuery.Data) {
        GetSavedSearchesQuery.Data that = (GetSavedSearchesQuery.Data) o;
        return ((this.consumer == null) ? (that.consumer == null) : this.consumer.equals(that.consumer));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then memoized. Worked example: with consumer null, h becomes 1 * 1000003
      // = 1000003, XOR 0 leaves 1000003, and that value is cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (consumer == null) ? 0 : consumer.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the root response object into Data. It keeps one Consumer.Mapper and reuses it on
     * every call.
     */
    public static final class Mapper implements ResponseFieldMapper<GetSavedSearchesQuery.Data> {
      final Consumer.Mapper consumerFieldMapper = new Consumer.Mapper();

      @Override
      public GetSavedSearchesQuery.Data map(ResponseReader reader) {
        // readObject passes the nested consumer object to the inner reader. The result may be null
        // because the field is optional, and Data accepts that.
        final Consumer consumer = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Consumer>() {
          @Override
          public Consumer read(ResponseReader reader) {
            return consumerFieldMapper.map(reader);
          }
        });
        return new GetSavedSearchesQuery.Data(consumer);
      }
    }
  }

  /**
   * Middle layer of the tree. It carries the type name and the saved_searches block, which is
   * fetched with the query argument.
   */
  public static class Consumer {
    /**
     * The second entry carries an argument map that binds the field's query argument to the
     * operation variable named query, mirroring saved_searches(query: $query) in the document.
     * __typename is required (its optional flag is false), while saved_searches is optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("saved_searches", "saved_searches", new UnmodifiableMapBuilder<String, Object>(1)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "query").build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Saved_searches saved_searches;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Consumer(String __typename, Saved_searches saved_searches) {
      // __typename is the one required field. A null here throws from checkNotNull, so a response
      // missing it fails during mapping instead of producing a partial object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.saved_searches = saved_searches;
    }

    public String __typename() {
      return this.__typename;
    }

    public Saved_searches saved_searches() {
      return this.saved_searches;
    }

    /**
     * Writes the two fields in array order. A null saved_searches is written as a null object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], saved_searches != null ? saved_searches.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Consumer{"
          + "__typename=" + __typename + ", "
          + "saved_searches=" + saved_searches
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSavedSearchesQuery.Consumer) {
        GetSavedSearchesQuery.Consumer that = (GetSavedSearchesQuery.Consumer) o;
        // __typename is compared without a null check because the constructor guarantees it is
        // non-null.
        return this.__typename.equals(that.__typename)
         && ((this.saved_searches == null) ? (that.saved_searches == null) : this.saved_searches.equals(that.saved_searches));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and XOR-ing in its hash; int overflow
      // simply wraps. With a type-name hash t and saved_searches null, the result is (1000003 ^ t)
      // * 1000003, because XOR with 0 changes nothing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (saved_searches == null) ? 0 : saved_searches.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the type name, then hands the nested object to the one Saved_searches.Mapper it holds.
     */
    public static final class Mapper implements ResponseFieldMapper<GetSavedSearchesQuery.Consumer> {
      final Saved_searches.Mapper saved_searchesFieldMapper = new Saved_searches.Mapper();

      @Override
      public GetSavedSearchesQuery.Consumer map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Saved_searches saved_searches = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Saved_searches>() {
          @Override
          public Saved_searches read(ResponseReader reader) {
            return saved_searchesFieldMapper.map(reader);
          }
        });
        return new GetSavedSearchesQuery.Consumer(__typename, saved_searches);
      }
    }
  }

  /**
   * One page of saved searches: a required list of entries plus an optional total count.
   */
  public static class Saved_searches {
    /**
     * Unlike the other nested fields, the saved_searches list is declared non-optional (flag
     * false). The constructor matches this by rejecting null, while total may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("saved_searches", "saved_searches", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<Saved_search> saved_searches;

    final Integer total;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Saved_searches(String __typename, List<Saved_search> saved_searches,
        Integer total) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A response with a null list fails here. An empty list is accepted and yields a
      // Saved_searches with no entries.
      this.saved_searches = Utils.checkNotNull(saved_searches, "saved_searches == null");
      this.total = total;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Saved_search> saved_searches() {
      return this.saved_searches;
    }

    public Integer total() {
      return this.total;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each list element is written as a nested object through its own marshaller, in list
          // order. The unchecked cast holds because the list passed in is this object's list of
          // Saved_search.
          writer.writeList($responseFields[1], saved_searches, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Saved_search $item : (List<Saved_search>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // writeInt takes the boxed Integer, so a null total is written as null.
          writer.writeInt($responseFields[2], total);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Saved_searches{"
          + "__typename=" + __typename + ", "
          + "saved_searches=" + saved_searches + ", "
          + "total=" + total
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSavedSearchesQuery.Saved_searches) {
        GetSavedSearchesQuery.Saved_searches that = (GetSavedSearchesQuery.Saved_searches) o;
        // The list is compared with equals directly because the constructor forbids null.
        // List.equals compares elements in order, so the same searches in a different order are
        // not equal.
        return this.__typename.equals(that.__typename)
         && this.saved_searches.equals(that.saved_searches)
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the three fields in a fixed sequence. Because each earlier value is multiplied again
      // before the next XOR, moving a field to another position changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= saved_searches.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Saved_search.Mapper and reuses it for every element of the list.
     */
    public static final class Mapper implements ResponseFieldMapper<GetSavedSearchesQuery.Saved_searches> {
      final Saved_search.Mapper saved_searchFieldMapper = new Saved_search.Mapper();

      @Override
      public GetSavedSearchesQuery.Saved_searches map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // For each list item, the reader opens a nested object and hands it to the shared
        // Saved_search mapper, so the result keeps the response's element order.
        final List<Saved_search> saved_searches = reader.readList($responseFields[1], new ResponseReader.ListReader<Saved_search>() {
          @Override
          public Saved_search read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Saved_search>() {
              @Override
              public Saved_search read(ResponseReader reader) {
                return saved_searchFieldMapper.map(reader);
              }
            });
          }
        });
        // total is optional, and readInt hands back a boxed Integer that can be null.
        final Integer total = reader.readInt($responseFields[2]);
        return new GetSavedSearchesQuery.Saved_searches(__typename, saved_searches, total);
      }
    }
  }

  /**
   * One stored search: its identifiers and title, the search criteria, alert and notification
   * settings, timestamps, client metadata and, when requested, who saved it.
   */
  public static class Saved_search {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("search_title", "search_title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user_query", "user_query", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("alert_frequency", "alert_frequency", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("note", "note", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resource_type", "resource_type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("enable_push_notifications", "enable_push_notifications", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("created_date", "created_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("updated_date", "updated_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("client_meta", "client_meta", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("saved_by", "saved_by", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("enableCobuyer", false)))
    };

    final String __typename;

    final String id;

    final String search_title;

    final User_query user_query;

    /**
     * Held as the enum. It is converted from and to its raw string in Mapper.map() and
     * marshaller().
     */
    final SavedSearchAlertFrequency alert_frequency;

    final String note;

    final String resource_type;

    final Boolean enable_push_notifications;

    final Date created_date;

    final Date updated_date;

    final Client_meta client_meta;

    /**
     * May be null. The document selects saved_by only when enableCobuyer is true.
     */
    final List<Saved_by> saved_by;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every argument except __typename may be null, matching the optional flags in
     * $responseFields.
     */
    public Saved_search(String __typename, String id,
        String search_title, User_query user_query,
        SavedSearchAlertFrequency alert_frequency, String note,
        String resource_type, Boolean enable_push_notifications,
        Date created_date, Date updated_date,
        Client_meta client_meta, List<Saved_by> saved_by) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.search_title = search_title;
      this.user_query = user_query;
      this.alert_frequency = alert_frequency;
      this.note = note;
      this.resource_type = resource_type;
      this.enable_push_notifications = enable_push_notifications;
      this.created_date = created_date;
      this.updated_date = updated_date;
      this.client_meta = client_meta;
      this.saved_by = saved_by;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String search_title() {
      return this.search_title;
    }

    public User_query user_query() {
      return this.user_query;
    }

    public SavedSearchAlertFrequency alert_frequency() {
      return this.alert_frequency;
    }

    public String note() {
      return this.note;
    }

    public String resource_type() {
      return this.resource_type;
    }

    public Boolean enable_push_notifications() {
      return this.enable_push_notifications;
    }

    public Date created_date() {
      return this.created_date;
    }

    public Date updated_date() {
      return this.updated_date;
    }

    public Client_meta client_meta() {
      return this.client_meta;
    }

    public List<Saved_by> saved_by() {
      return this.saved_by;
    }

    /**
     * Writes all twelve fields by index. The custom scalar entries are cast to CustomTypeField so
     * the writer receives the scalar type they carry.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], search_title);
          writer.writeObject($responseFields[3], user_query != null ? user_query.marshaller() : null);
          // The enum goes out as its raw value string, the same form that Mapper.map() reads back.
          // null stays null.
          writer.writeString($responseFields[4], alert_frequency != null ? alert_frequency.rawValue() : null);
          writer.writeString($responseFields[5], note);
          writer.writeString($responseFields[6], resource_type);
          writer.writeBoolean($responseFields[7], enable_push_notifications);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], created_date);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], updated_date);
          writer.writeObject($responseFields[10], client_meta != null ? client_meta.marshaller() : null);
          // Each Saved_by is written as a nested object through its own marshaller, keeping list
          // order.
          writer.writeList($responseFields[11], saved_by, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Saved_by $item : (List<Saved_by>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Cached on the first call like the other classes. Dates, lists and nested objects appear
      // through their own toString.
      if (this.$toString == null) {
        this.$toString = "Saved_search{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "search_title=" + search_title + ", "
          + "user_query=" + user_query + ", "
          + "alert_frequency=" + alert_frequency + ", "
          + "note=" + note + ", "
          + "resource_type=" + resource_type + ", "
          + "enable_push_notifications=" + enable_push_notifications + ", "
          + "created_date=" + created_date + ", "
          + "updated_date=" + updated_date + ", "
          + "client_meta=" + client_meta + ", "
          + "saved_by=" + saved_by
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSavedSearchesQuery.Saved_search) {
        GetSavedSearchesQuery.Saved_search that = (GetSavedSearchesQuery.Saved_search) o;
        // Field-by-field value equality in declaration order. Each nullable field matches when
        // both sides are null or equals returns true, and the Date and List fields use their own
        // equals.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.search_title == null) ? (that.search_title == null) : this.search_title.equals(that.search_title))
         && ((this.user_query == null) ? (that.user_query == null) : this.user_query.equals(that.user_query))
         && ((this.alert_frequency == null) ? (that.alert_frequency == null) : this.alert_frequency.equals(that.alert_frequency))
         && ((this.note == null) ? (that.note == null) : this.note.equals(that.note))
         && ((this.resource_type == null) ? (that.resource_type == null) : this.resource_type.equals(that.resource_type))
         && ((this.enable_push_notifications == null) ? (that.enable_push_notifications == null) : this.enable_push_notifications.equals(that.enable_push_notifications))
         && ((this.created_date == null) ? (that.created_date == null) : this.created_date.equals(that.created_date))
         && ((this.updated_date == null) ? (that.updated_date == null) : this.updated_date.equals(that.updated_date))
         && ((this.client_meta == null) ? (that.client_meta == null) : this.client_meta.equals(that.client_meta))
         && ((this.saved_by == null) ? (that.saved_by == null) : this.saved_by.equals(that.saved_by));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds twelve fields with the same multiply-then-XOR step. A null field adds 0 to the XOR,
      // but the multiply still runs, so each field's contribution depends on its position.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (search_title == null) ? 0 : search_title.hashCode();
        h *= 1000003;
        h ^= (user_query == null) ? 0 : user_query.hashCode();
        h *= 1000003;
        h ^= (alert_frequency == null) ? 0 : alert_frequency.hashCode();
        h *= 1000003;
        h ^= (note == null) ? 0 : note.hashCode();
        h *= 1000003;
        h ^= (resource_type == null) ? 0 : resource_type.hashCode();
        h *= 1000003;
        h ^= (enable_push_notifications == null) ? 0 : enable_push_notifications.hashCode();
        h *= 1000003;
        h ^= (created_date == null) ? 0 : created_date.hashCode();
        h *= 1000003;
        h ^= (updated_date == null) ? 0 : updated_date.hashCode();
        h *= 1000003;
        h ^= (client_meta == null) ? 0 : client_meta.hashCode();
        h *= 1000003;
        h ^= (saved_by == null) ? 0 : saved_by.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Creates the three nested mappers once and reuses them for every Saved_search this Mapper
     * reads. map() runs once per list element, so this avoids new mappers per entry.
     */
    public static final class Mapper implements ResponseFieldMapper<GetSavedSearchesQuery.Saved_search> {
      final User_query.Mapper user_queryFieldMapper = new User_query.Mapper();

      final Client_meta.Mapper client_metaFieldMapper = new Client_meta.Mapper();

      final Saved_by.Mapper saved_byFieldMapper = new Saved_by.Mapper();

      @Override
      public GetSavedSearchesQuery.Saved_search map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The adapter for the ID scalar must yield a String, or this cast throws
        // ClassCastException.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String search_title = reader.readString($responseFields[2]);
        final User_query user_query = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<User_query>() {
          @Override
          public User_query read(ResponseReader reader) {
            return user_queryFieldMapper.map(reader);
          }
        });
        // Read as a raw string first, and turned into the enum only when the object is built
        // below.
        final String alert_frequency = reader.readString($responseFields[4]);
        final String note = reader.readString($responseFields[5]);
        final String resource_type = reader.readString($responseFields[6]);
        final Boolean enable_push_notifications = reader.readBoolean($responseFields[7]);
        // The adapters in use must turn DATETIME values into java.util.Date for these casts to
        // succeed.
        final Date created_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final Date updated_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        final Client_meta client_meta = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<Client_meta>() {
          @Override
          public Client_meta read(ResponseReader reader) {
            return client_metaFieldMapper.map(reader);
          }
        });
        // Each entry is read as a nested object through the shared Saved_by mapper, keeping the
        // response's order.
        final List<Saved_by> saved_by = reader.readList($responseFields[11], new ResponseReader.ListReader<Saved_by>() {
          @Override
          public Saved_by read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Saved_by>() {
              @Override
              public Saved_by read(ResponseReader reader) {
                return saved_byFieldMapper.map(reader);
              }
            });
          }
        });
        // safeValueOf is called only for a non-null string, so a missing alert_frequency stays
        // null instead of being converted.
        return new GetSavedSearchesQuery.Saved_search(__typename, id, search_title, user_query, alert_frequency != null ? SavedSearchAlertFrequency.safeValueOf(alert_frequency) : null, note, resource_type, enable_push_notifications, created_date, updated_date, client_meta, saved_by);
      }
    }
  }

  /**
   * Holds the saved criteria in two forms: an opaque JSON custom scalar and a structured
   * Search_params object.
   */
  public static class User_query {
    /**
     * search_query uses the HOMESEARCHCRITERIAJSON custom scalar, so its Java type is whatever the
     * registered adapter returns; hence the Object field below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("search_query", "search_query", null, true, CustomType.HOMESEARCHCRITERIAJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("search_params", "search_params", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Typed as Object, so equals, hashCode and toString delegate to whatever class the adapter
     * produced.
     */
    final Object search_query;

    final Search_params search_params;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User_query(String __typename, Object search_query,
        Search_params search_params) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.search_query = search_query;
      this.search_params = search_params;
    }

    public String __typename() {
      return this.__typename;
    }

    public Object search_query() {
      return this.search_query;
    }

    public Search_params search_params() {
      return this.search_params;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Written back through the same custom scalar field, so the writer gets that scalar's
          // type along with the value.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], search_query);
          writer.writeObject($responseFields[2], search_params != null ? search_params.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "User_query{"
          + "__typename=" + __typename + ", "
          + "search_query=" + search_query + ", "
          + "search_params=" + search_params
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSavedSearchesQuery.User_query) {
        GetSavedSearchesQuery.User_query that = (GetSavedSearchesQuery.User_query) o;
        // __typename needs no null check, while search_query is compared through the
        // adapter-produced object's own equals.
        return this.__typename.equals(that.__typename)
         && ((this.search_query == null) ? (that.search_query == null) : this.search_query.equals(that.search_query))
         && ((this.search_params == null) ? (that.search_params == null) : this.search_params.equals(that.search_params));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the three fields with the multiply-then-XOR step. A null search_query or
      // search_params contributes 0 after its multiply.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (search_query == null) ? 0 : search_query.hashCode();
        h *= 1000003;
        h ^= (search_params == null) ? 0 : search_params.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reuses one Search_params.Mapper for every User_query it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<GetSavedSearchesQuery.User_query> {
      final Search_params.Mapper search_paramsFieldMapper = new Search_params.Mapper();

      @Override
      public GetSavedSearchesQuery.User_query map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No cast here: the value is kept as whatever the scalar adapter returned, possibly null.
        final Object search_query = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Search_params search_params = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Search_params>() {
          @Override
          public Search_params read(ResponseReader reader) {
            return search_paramsFieldMapper.map(reader);
          }
        });
        return new GetSavedSearchesQuery.User_query(__typename, search_query, search_params);
      }
    }
  }

  /**
   * Structured search parameters. Every field except __typename is optional, and the Mapper needs
   * no nested mappers because all fields are scalars.
   */
  public static class Search_params {
    /**
     * Eleven entries, indices 0 to 10, used in this order by marshaller() and Mapper.map().
     * days_on_market, age_min and age_max are ints, county_needed_for_unique and open_house are
     * booleans, and the rest are strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("slug_id", "slug_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city_slug_id", "city_slug_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("days_on_market", "days_on_market", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("state_code", "state_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("area_type", "area_type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("county_needed_for_unique", "county_needed_for_unique", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("open_house", "open_house", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("age_min", "age_min", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("age_max", "age_max", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String slug_id;

    final String city_slug_id;

    final Integer days_on_market;

    final String city;

    final String state_code;

    final String area_type;

    final Boolean county_needed_for_unique;

    final Boolean open_house;

    final Integer age_min;

    final Integer age_max;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The numeric and boolean fields are boxed so that a missing value
     * is held as null rather than defaulting to 0 or false.
     */
    public Search_params(String __typename, String slug_id,
        String city_slug_id, Integer days_on_market, String city,
        String state_code, String area_type,
        Boolean county_needed_for_unique, Boolean open_house,
        Integer age_min, Integer age_max) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.slug_id = slug_id;
      this.city_slug_id = city_slug_id;
      this.days_on_market = days_on_market;
      this.city = city;
      this.state_code = state_code;
      this.area_type = area_type;
      this.county_needed_for_unique = county_needed_for_unique;
      this.open_house = open_house;
      this.age_min = age_min;
      this.age_max = age_max;
    }

    public String __typename() {
      return this.__typename;
    }

    public String slug_id() {
      return this.slug_id;
    }

    public String city_slug_id() {
      return this.city_slug_id;
    }

    public Integer days_on_market() {
      return this.days_on_market;
    }

    public String city() {
      return this.city;
    }

    public String state_code() {
      return this.state_code;
    }

    public String area_type() {
      return this.area_type;
    }

    public Boolean county_needed_for_unique() {
      return this.county_needed_for_unique;
    }

    public Boolean open_house() {
      return this.open_house;
    }

    public Integer age_min() {
      return this.age_min;
    }

    public Integer age_max() {
      return this.age_max;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], slug_id);
          writer.writeString($responseFields[2], city_slug_id);
          // writeInt and writeBoolean take the boxed values, so nulls pass through as nulls rather
          // than as 0 or false.
          writer.writeInt($responseFields[3], days_on_market);
          writer.writeString($responseFields[4], city);
          writer.writeString($responseFields[5], state_code);
          writer.writeString($responseFields[6], area_type);
          writer.writeBoolean($responseFields[7], county_needed_for_unique);
          writer.writeBoolean($responseFields[8], open_house);
          writer.writeInt($responseFields[9], age_min);
          writer.writeInt($responseFields[10], age_max);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Search_params{"
          + "__typename=" + __typename + ", "
          + "slug_id=" + slug_id + ", "
          + "city_slug_id=" + city_slug_id + ", "
          + "days_on_market=" + days_on_market + ", "
          + "city=" + city + ", "
          + "state_code=" + state_code + ", "
          + "area_type=" + area_type + ", "
          + "county_needed_for_unique=" + county_needed_for_unique + ", "
          + "open_house=" + open_house + ", "
          + "age_min=" + age_min + ", "
          + "age_max=" + age_max
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSavedSearchesQuery.Search_params) {
        GetSavedSearchesQuery.Search_params that = (GetSavedSearchesQuery.Search_params) o;
        // Integer and Boolean fields are compared with equals, which compares values, so two
        // separately boxed copies of 5 still match.
        return this.__typename.equals(that.__typename)
         && ((this.slug_id == null) ? (that.slug_id == null) : this.slug_id.equals(that.slug_id))
         && ((this.city_slug_id == null) ? (that.city_slug_id == null) : this.city_slug_id.equals(that.city_slug_id))
         && ((this.days_on_market == null) ? (that.days_on_market == null) : this.days_on_market.equals(that.days_on_market))
         && ((this.city == null) ? (that.city == null) : this.city.equals(that.city))
         && ((this.state_code == null) ? (that.state_code == null) : this.state_code.equals(that.state_code))
         && ((this.area_type == null) ? (that.area_type == null) : this.area_type.equals(that.area_type))
         && ((this.county_needed_for_unique == null) ? (that.county_needed_for_unique == null) : this.county_needed_for_unique.equals(that.county_needed_for_unique))
         && ((this.open_house == null) ? (that.open_house == null) : this.open_house.equals(that.open_house))
         && ((this.age_min == null) ? (that.age_min == null) : this.age_min.equals(that.age_min))
         && ((this.age_max == null) ? (that.age_max == null) : this.age_max.equals(that.age_max));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Eleven multiply-then-XOR steps in field order. Equal objects give equal hashes because
      // both sides fold the same values in the same sequence.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (slug_id == null) ? 0 : slug_id.hashCode();
        h *= 1000003;
        h ^= (city_slug_id == null) ? 0 : city_slug_id.hashCode();
        h *= 1000003;
        h ^= (days_on_market == null) ? 0 : days_on_market.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (state_code == null) ? 0 : state_code.hashCode();
        h *= 1000003;
        h ^= (area_type == null) ? 0 : area_type.hashCode();
        h *= 1000003;
        h ^= (county_needed_for_unique == null) ? 0 : county_needed_for_unique.hashCode();
        h *= 1000003;
        h ^= (open_house == null) ? 0 : open_house.hashCode();
        h *= 1000003;
        h ^= (age_min == null) ? 0 : age_min.hashCode();
        h *= 1000003;
        h ^= (age_max == null) ? 0 : age_max.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads each scalar by its index. readInt and readBoolean return boxed values that are null
     * when the response has no value.
     */
    public static final class Mapper implements ResponseFieldMapper<GetSavedSearchesQuery.Search_params> {
      @Override
      public GetSavedSearchesQuery.Search_params map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String slug_id = reader.readString($responseFields[1]);
        final String city_slug_id = reader.readString($responseFields[2]);
        final Integer days_on_market = reader.readInt($responseFields[3]);
        final String city = reader.readString($responseFields[4]);
        final String state_code = reader.readString($responseFields[5]);
        final String area_type = reader.readString($responseFields[6]);
        final Boolean county_needed_for_unique = reader.readBoolean($responseFields[7]);
        final Boolean open_house = reader.readBoolean($responseFields[8]);
        final Integer age_min = reader.readInt($responseFields[9]);
        final Integer age_max = reader.readInt($responseFields[10]);
        return new GetSavedSearchesQuery.Search_params(__typename, slug_id, city_slug_id, days_on_market, city, state_code, area_type, county_needed_for_unique, open_house, age_min, age_max);
      }
    }
  }

  /**
   * Client metadata for a saved search: a client id and a sort string, both optional.
   */
  public static class Client_meta {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("client_id", "client_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sort", "sort", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String client_id;

    final String sort;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Client_meta(String __typename, String client_id,
        String sort) {
      // As in the other classes, only the type name is required, and the two strings may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.client_id = client_id;
      this.sort = sort;
    }

    public String __typename() {
      return this.__typename;
    }

    public String client_id() {
      return this.client_id;
    }

    public String sort() {
      return this.sort;
    }

    /**
     * Writes the three string fields in array order; null strings are written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], client_id);
          writer.writeString($responseFields[2], sort);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Client_meta{"
          + "__typename=" + __typename + ", "
          + "client_id=" + client_id + ", "
          + "sort=" + sort
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSavedSearchesQuery.Client_meta) {
        GetSavedSearchesQuery.Client_meta that = (GetSavedSearchesQuery.Client_meta) o;
        // The type name is compared directly, and the two optional strings match when both are
        // null or equal.
        return this.__typename.equals(that.__typename)
         && ((this.client_id == null) ? (that.client_id == null) : this.client_id.equals(that.client_id))
         && ((this.sort == null) ? (that.sort == null) : this.sort.equals(that.sort));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With client_id and sort both null and type-name hash t, the result is ((1000003 ^ t) *
      // 1000003) * 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (client_id == null) ? 0 : client_id.hashCode();
        h *= 1000003;
        h ^= (sort == null) ? 0 : sort.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless mapper: the three fields are plain strings, so no nested mapper is needed.
     */
    public static final class Mapper implements ResponseFieldMapper<GetSavedSearchesQuery.Client_meta> {
      @Override
      public GetSavedSearchesQuery.Client_meta map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String client_id = reader.readString($responseFields[1]);
        final String sort = reader.readString($responseFields[2]);
        return new GetSavedSearchesQuery.Client_meta(__typename, client_id, sort);
      }
    }
  }

  /**
   * The person who saved the search, selected only when enableCobuyer is true. role is held as the
   * CollaboratorRoleType enum.
   */
  public static class Saved_by {
    /**
     * role is declared as a string field because the enum travels as its raw value. Conversion
     * happens in the Mapper and the marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("first_name", "first_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("last_name", "last_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("role", "role", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("email", "email", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String first_name;

    final String last_name;

    final CollaboratorRoleType role;

    final String email;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Saved_by(String __typename, String first_name,
        String last_name, CollaboratorRoleType role, String email) {
      // Only __typename is required. The name, role and email fields may each be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.first_name = first_name;
      this.last_name = last_name;
      this.role = role;
      this.email = email;
    }

    public String __typename() {
      return this.__typename;
    }

    public String first_name() {
      return this.first_name;
    }

    public String last_name() {
      return this.last_name;
    }

    public CollaboratorRoleType role() {
      return this.role;
    }

    public String email() {
      return this.email;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], first_name);
          writer.writeString($responseFields[2], last_name);
          // Writes the enum's raw string, the same form that Mapper.map() passes to safeValueOf on
          // the way in.
          writer.writeString($responseFields[3], role != null ? role.rawValue() : null);
          writer.writeString($responseFields[4], email);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Saved_by{"
          + "__typename=" + __typename + ", "
          + "first_name=" + first_name + ", "
          + "last_name=" + last_name + ", "
          + "role=" + role + ", "
          + "email=" + email
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSavedSearchesQuery.Saved_by) {
        GetSavedSearchesQuery.Saved_by that = (GetSavedSearchesQuery.Saved_by) o;
        // role is compared with the enum's equals, and every other optional field matches when
        // both sides are null or equal.
        return this.__typename.equals(that.__typename)
         && ((this.first_name == null) ? (that.first_name == null) : this.first_name.equals(that.first_name))
         && ((this.last_name == null) ? (that.last_name == null) : this.last_name.equals(that.last_name))
         && ((this.role == null) ? (that.role == null) : this.role.equals(that.role))
         && ((this.email == null) ? (that.email == null) : this.email.equals(that.email));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Five fields folded in declaration order with the same multiply-then-XOR step as the other
      // classes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (first_name == null) ? 0 : first_name.hashCode();
        h *= 1000003;
        h ^= (last_name == null) ? 0 : last_name.hashCode();
        h *= 1000003;
        h ^= (role == null) ? 0 : role.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetSavedSearchesQuery.Saved_by> {
      @Override
      public GetSavedSearchesQuery.Saved_by map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String first_name = reader.readString($responseFields[1]);
        final String last_name = reader.readString($responseFields[2]);
        final String role = reader.readString($responseFields[3]);
        final String email = reader.readString($responseFields[4]);
        // safeValueOf runs only on a non-null role string, so a missing role stays null.
        return new GetSavedSearchesQuery.Saved_by(__typename, first_name, last_name, role != null ? CollaboratorRoleType.safeValueOf(role) : null, email);
      }
    }
  }

  /**
   * Mutable helper that collects the two variables and creates the query in build(). Each build()
   * uses the values set so far.
   */
  public static final class Builder {
    /**
     * Starts absent, so a builder that never sets query yields a request without the query
     * variable.
     */
    private Input<SavedSearchCriteria> query = Input.absent();

    /**
     * Defaults to false, which leaves saved_by out of the selection.
     */
    private boolean enableCobuyer;

    Builder() {
    }

    /**
     * Wraps the value with Input.fromNullable, so passing null sends an explicit null query
     * instead of leaving it absent. To omit it again, call queryInput(Input.absent()).
     */
    public Builder query(SavedSearchCriteria query) {
      this.query = Input.fromNullable(query);
      return this;
    }

    /**
     * Takes the Input as given, so the caller can choose absent, an explicit null or a value. Only
     * a null Input itself is rejected.
     */
    public Builder queryInput(Input<SavedSearchCriteria> query) {
      this.query = Utils.checkNotNull(query, "query == null");
      return this;
    }

    public Builder enableCobuyer(boolean enableCobuyer) {
      this.enableCobuyer = enableCobuyer;
      return this;
    }

    /**
     * Can be called more than once. Each call creates a separate query from the builder's current
     * values, and later setter calls do not affect queries already built.
     */
    public GetSavedSearchesQuery build() {
      return new GetSavedSearchesQuery(query, enableCobuyer);
    }
  }
}
