/*
 * Builds a GraphQL query for the signed-in user's property alerts, with optional criteria, offset
 * and limit, and maps the JSON response into a tree of immutable value objects: Data, then User,
 * Alerts, PropertyNotification, Property, and Fragments, which holds a PropertyCellDetail. A
 * caller fills Variables through the Builder or the constructor, and only inputs marked defined
 * are sent. parse() hands the response source to the Apollo parser, which drives Data.Mapper. Each
 * nested Mapper reads fields in the order of its type's $responseFields array and calls the Mapper
 * of the next type down. Every value type can write itself back out through marshaller() using the
 * same field arrays, and each caches its toString and hashCode after the first call.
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
import com.belvelix.realtor.fragment.PropertyCellDetail;
import com.belvelix.realtor.type.AlertMatch;
import com.belvelix.realtor.type.AlertPropertyStatus;
import com.belvelix.realtor.type.AlertType;
import com.belvelix.realtor.type.AlertsCriteria;
import com.belvelix.realtor.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

/**
 * The Data type serves as both the raw and the wrapped result, which is why wrapData can return
 * its argument unchanged.
 */
public final class GetPropertyNotificationsQuery implements Query<GetPropertyNotificationsQuery.Data, GetPropertyNotificationsQuery.Data, GetPropertyNotificationsQuery.Variables> {
  /**
   * This constant is returned as-is by operationId(). Nothing in this class derives it from
   * QUERY_DOCUMENT, so the two are kept in step only by hand.
   */
  public static final String OPERATION_ID = "78eca892e1ab35900c86fc15110b9cc0613201278a575670fdfe53fe0b0756d7";

  /**
   * The text is minified once, when the class loads. The aliases propertyNotification: alerts_list
   * and property: home decide the JSON keys the mappers look up, so they must agree with the
   * response names in the $responseFields arrays below. The PropertyCellDetail fragment body is
   * included so the document can be sent on its own, and all three variables are declared without
   * "!", so each may be null or left out.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetPropertyNotifications($query : AlertsCriteria, $offset: Int, $limit: Int) {\n"
        + "  user {\n"
        + "    __typename\n"
        + "    alerts(query: $query, offset: $offset, limit: $limit) {\n"
        + "      __typename\n"
        + "      count\n"
        + "      total\n"
        + "      propertyNotification: alerts_list {\n"
        + "        __typename\n"
        + "        id\n"
        + "        property_id\n"
        + "        listing_id\n"
        + "        created_date\n"
        + "        status\n"
        + "        match_condition\n"
        + "        type\n"
        + "        source_id\n"
        + "        property: home {\n"
        + "          __typename\n"
        + "          ...PropertyCellDetail\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment PropertyCellDetail on SearchHome {\n"
        + "  __typename\n"
        + "  property_id\n"
        + "  listing_id\n"
        + "  plan_id\n"
        + "  status\n"
        + "  primary_photo(https: true) {\n"
        + "    __typename\n"
        + "    href\n"
        + "  }\n"
        + "  photo_count\n"
        + "  photos {\n"
        + "    __typename\n"
        + "    title\n"
        + "    description\n"
        + "    href\n"
        + "    type\n"
        + "    tags {\n"
        + "      __typename\n"
        + "      label\n"
        + "      probability\n"
        + "    }\n"
        + "  }\n"
        + "  location {\n"
        + "    __typename\n"
        + "    county {\n"
        + "      __typename\n"
        + "      name\n"
        + "      fips_code\n"
        + "    }\n"
        + "    neighborhoods {\n"
        + "      __typename\n"
        + "      name\n"
        + "      city\n"
        + "      state_code\n"
        + "      level\n"
        + "    }\n"
        + "    address {\n"
        + "      __typename\n"
        + "      line\n"
        + "      unit\n"
        + "      street_number\n"
        + "      street_name\n"
        + "      street_suffix\n"
        + "      city\n"
        + "      postal_code\n"
        + "      state_code\n"
        + "      state\n"
        + "      country\n"
        + "      coordinate {\n"
        + "        __typename\n"
        + "        lat\n"
        + "        lon\n"
        + "        accuracy\n"
        + "      }\n"
        + "    }\n"
        + "    street_view_url\n"
        + "  }\n"
        + "  list_price\n"
        + "  list_date\n"
        + "  list_price_min\n"
        + "  list_price_max\n"
        + "  price_reduced_date\n"
        + "  price_reduced_amount\n"
        + "  last_sold_date\n"
        + "  last_sold_price\n"
        + "  href\n"
        + "  tags\n"
        + "  estimate {\n"
        + "    __typename\n"
        + "    estimate\n"
        + "  }\n"
        + "  products {\n"
        + "    __typename\n"
        + "    brand_name\n"
        + "    products\n"
        + "  }\n"
        + "  description {\n"
        + "    __typename\n"
        + "    baths\n"
        + "    baths_full\n"
        + "    baths_half\n"
        + "    baths_min\n"
        + "    baths_max\n"
        + "    baths_full_calc\n"
        + "    baths_partial_calc\n"
        + "    beds_min\n"
        + "    beds_max\n"
        + "    beds\n"
        + "    sqft\n"
        + "    lot_sqft\n"
        + "    type\n"
        + "    sub_type\n"
        + "    text\n"
        + "    sqft_min\n"
        + "    sqft_max\n"
        + "    name\n"
        + "  }\n"
        + "  open_houses {\n"
        + "    __typename\n"
        + "    start_date\n"
        + "    end_date\n"
        + "    description\n"
        + "    time_zone\n"
        + "    dst\n"
        + "    href\n"
        + "    methods\n"
        + "  }\n"
        + "  branding {\n"
        + "    __typename\n"
        + "    type\n"
        + "    photo\n"
        + "    name\n"
        + "    phone\n"
        + "    link\n"
        + "  }\n"
        + "  flags {\n"
        + "    __typename\n"
        + "    is_contingent\n"
        + "    is_garage_present\n"
        + "    is_new_construction\n"
        + "    is_pending\n"
        + "    is_short_sale\n"
        + "    is_foreclosure\n"
        + "    is_senior_community\n"
        + "    is_for_rent\n"
        + "    is_deal_available\n"
        + "    is_price_excludes_land\n"
        + "    is_promotion_present\n"
        + "    is_subdivision\n"
        + "    is_plan\n"
        + "    is_price_reduced\n"
        + "    is_new_listing\n"
        + "    is_coming_soon\n"
        + "  }\n"
        + "  lead_attributes(caller: native_android) {\n"
        + "    __typename\n"
        + "    opcity_lead_attributes {\n"
        + "      __typename\n"
        + "      flip_the_market_enabled\n"
        + "      cashback_enabled\n"
        + "      phones {\n"
        + "        __typename\n"
        + "        number\n"
        + "        category\n"
        + "      }\n"
        + "      local_phone\n"
        + "    }\n"
        + "    ready_connect_mortgage {\n"
        + "      __typename\n"
        + "      show_contact_a_lender\n"
        + "      show_veterans_united\n"
        + "    }\n"
        + "    show_contact_an_agent\n"
        + "    lead_type\n"
        + "    show_lead_form\n"
        + "    disclaimer_text\n"
        + "    is_tcpa_message_enabled\n"
        + "    show_text_leads\n"
        + "  }\n"
        + "  virtual_tours {\n"
        + "    __typename\n"
        + "    href\n"
        + "  }\n"
        + "  matterport\n"
        + "  matterports {\n"
        + "    __typename\n"
        + "    source_id\n"
        + "    url\n"
        + "  }\n"
        + "  advertisers {\n"
        + "    __typename\n"
        + "    fulfillment_id\n"
        + "    name\n"
        + "    type\n"
        + "    team_name\n"
        + "    email\n"
        + "    href\n"
        + "    slogan\n"
        + "    phones {\n"
        + "      __typename\n"
        + "      number\n"
        + "      type\n"
        + "      ext\n"
        + "    }\n"
        + "    office {\n"
        + "      __typename\n"
        + "      fulfillment_id\n"
        + "      name\n"
        + "      href\n"
        + "      photo(https: true) {\n"
        + "        __typename\n"
        + "        href\n"
        + "      }\n"
        + "      phones {\n"
        + "        __typename\n"
        + "        number\n"
        + "        type\n"
        + "        ext\n"
        + "      }\n"
        + "    }\n"
        + "    broker {\n"
        + "      __typename\n"
        + "      fulfillment_id\n"
        + "    }\n"
        + "    photo(https: true) {\n"
        + "      __typename\n"
        + "      href\n"
        + "    }\n"
        + "  }\n"
        + "  source {\n"
        + "    __typename\n"
        + "    agents {\n"
        + "      __typename\n"
        + "      id\n"
        + "      agent_id\n"
        + "      agent_name\n"
        + "      office_id\n"
        + "      office_name\n"
        + "    }\n"
        + "    type\n"
        + "    spec_id\n"
        + "    plan_id\n"
        + "    listing_href\n"
        + "    listing_id\n"
        + "    community_id\n"
        + "    id\n"
        + "    name\n"
        + "    disclaimer {\n"
        + "      __typename\n"
        + "      text\n"
        + "    }\n"
        + "  }\n"
        + "  pet_policy {\n"
        + "    __typename\n"
        + "    cats\n"
        + "    dogs\n"
        + "    dogs_small\n"
        + "    dogs_large\n"
        + "  }\n"
        + "  community {\n"
        + "    __typename\n"
        + "    property_id\n"
        + "  }\n"
        + "  property_history {\n"
        + "    __typename\n"
        + "    listing {\n"
        + "      __typename\n"
        + "      photos(limit: 1) {\n"
        + "        __typename\n"
        + "        href\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}");

  /**
   * The name must match the operation name declared at the start of QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPropertyNotifications";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every call to variables() returns the same
   * instance.
   */
  private final Variables variables;

  /**
   * Each argument is an Input wrapper, not a raw value: Input.absent() leaves the variable out of
   * the request, while a present wrapper sends its value, even a null one. A null wrapper is
   * rejected by checkNotNull before Variables is built.
   */
  public GetPropertyNotificationsQuery(Input<AlertsCriteria> query, Input<Integer> offset,
      Input<Integer> limit) {
    Utils.checkNotNull(query, "query == null");
    Utils.checkNotNull(offset, "offset == null");
    Utils.checkNotNull(limit, "limit == null");
    variables = new Variables(query, offset, limit);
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
   * This is an identity, since the query's data and wrapped types are both Data.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * A fresh Data.Mapper is built on each call, and building it creates the whole chain of nested
   * mappers down to PropertyCellDetail.Mapper.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * The Apollo parser reads the JSON from source and maps the data part through
   * responseFieldMapper(). The adapters convert the custom scalars read in PropertyNotification,
   * such as the ID and DATETIME fields.
   */
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  /**
   * This overload calls parse with ScalarTypeAdapters.DEFAULT for the custom scalars.
   */
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All three inputs start absent. A query built without calling any setter therefore sends an
   * empty variables map, and the server-side defaults for the alerts arguments apply.
   */
  public static final class Builder {
    private Input<AlertsCriteria> query = Input.absent();

    private Input<Integer> offset = Input.absent();

    private Input<Integer> limit = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the input as defined even when query is null. Calling query(null)
     * therefore sends "query": null explicitly, which differs from never calling the setter.
     */
    public Builder query(AlertsCriteria query) {
      this.query = Input.fromNullable(query);
      return this;
    }

    /**
     * Use this setter to pass Input.absent() and put the variable back to "not sent". The wrapper
     * itself must not be null.
     */
    public Builder queryInput(Input<AlertsCriteria> query) {
      this.query = Utils.checkNotNull(query, "query == null");
      return this;
    }

    /**
     * No range check is done here. A negative or null offset is passed to the server as given.
     */
    public Builder offset(Integer offset) {
      this.offset = Input.fromNullable(offset);
      return this;
    }

    public Builder offsetInput(Input<Integer> offset) {
      this.offset = Utils.checkNotNull(offset, "offset == null");
      return this;
    }

    /**
     * Like offset, the limit is not range-checked, and null is sent explicitly rather than
     * omitted.
     */
    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder limitInput(Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    /**
     * Each call makes a new query from the builder's current inputs, so one builder can produce
     * several queries that differ in one field.
     */
    public GetPropertyNotificationsQuery build() {
      return new GetPropertyNotificationsQuery(query, offset, limit);
    }
  }

  /**
   * Holds the three inputs, plus a name-to-value map of only those that are defined. The alerts
   * arguments in User.$responseFields refer to these variables by name.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<AlertsCriteria> query;

    private final Input<Integer> offset;

    private final Input<Integer> limit;

    /**
     * The map is insertion-ordered, so the order is query, offset, limit for whichever of them are
     * defined. It is transient, so it is not kept by Java serialization, while the Input fields
     * are.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<AlertsCriteria> query, Input<Integer> offset,
        Input<Integer> limit) {
      this.query = query;
      this.offset = offset;
      this.limit = limit;
      // A defined input with a null value still adds a key mapped to null. An absent input adds no
      // key at all. For example, offset(null) with no limit gives the map {offset=null}.
      if (query.defined) {
        this.valueMap.put("query", query.value);
      }
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
    }

    public Input<AlertsCriteria> query() {
      return query;
    }

    public Input<Integer> offset() {
      return offset;
    }

    public Input<Integer> limit() {
      return limit;
    }

    /**
     * Callers get a read-only view of the internal map, not a copy.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (query.defined) {
            writer.writeObject("query", query.value != null ? query.value.marshaller() : null);
          }
          if (offset.defined) {
            writer.writeInt("offset", (Integer) offset.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", (Integer) limit.value);
          }
        }
      };
    }
  }

  /**
   * This is the root of the response. The user field is nullable, so a response with "user": null
   * gives a Data whose user() returns null.
   */
  public static class Data implements Operation.Data {
    /**
     * There is one entry: a nullable object field named "user" with no arguments. Both marshal and
     * Mapper.map address it as index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final User user;

    /**
     * The cached string is filled on the first toString call. The field is volatile, so if two
     * threads race, the worst case is that both build the same string.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag, rather than a check for zero, is used so that a hash that happens to equal
     * 0 is still cached.
     */
    private volatile boolean $hashCodeMemoized;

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
          // A null user is written as a null object, which mirrors how map reads it.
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
        // Two Data objects are equal when their users are both null or are equal to each other.
        return ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash starts at 1, then for each field it multiplies by 1000003 and XORs in that
      // field's hash, using 0 for null. For a Data with no user, h = 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One User.Mapper is created with this mapper and reused for every read.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback maps the nested user object with the shared User.Mapper. The resulting
        // User, or null, is what gets wrapped in Data.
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

  /**
   * __typename is required and alerts is optional. The alerts data carries the paging counters and
   * the notification list.
   */
  public static class User {
    /**
     * The argument map for alerts records each argument as a reference to the variable of the same
     * name, mirroring alerts(query: $query, offset: $offset, limit: $limit) in the document. The
     * variable names must match the keys used in Variables.valueMap.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("alerts", "alerts", new UnmodifiableMapBuilder<String, Object>(3)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "query")
        .build())
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Alerts alerts;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User(String __typename, Alerts alerts) {
      // If the response lacks __typename for the user object, mapping fails here instead of
      // yielding a partly filled User.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.alerts = alerts;
    }

    public String __typename() {
      return this.__typename;
    }

    public Alerts alerts() {
      return this.alerts;
    }

    /**
     * Fields are written in the same order and under the same descriptors that Mapper.map reads,
     * so a round trip gives back an equal User.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], alerts != null ? alerts.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "alerts=" + alerts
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
        // __typename is compared directly because the constructor guarantees it is not null.
        // alerts needs the null-aware comparison.
        return this.__typename.equals(that.__typename)
         && ((this.alerts == null) ? (that.alerts == null) : this.alerts.equals(that.alerts));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // This uses the same multiply-then-XOR pattern as Data.hashCode, applied first to
        // __typename and then to alerts.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (alerts == null) ? 0 : alerts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The Alerts.Mapper is kept as a field so that repeated maps do not rebuild the chain of
     * nested mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      final Alerts.Mapper alertsFieldMapper = new Alerts.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Alerts alerts = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Alerts>() {
          @Override
          public Alerts read(ResponseReader reader) {
            return alertsFieldMapper.map(reader);
          }
        });
        return new User(__typename, alerts);
      }
    }
  }

  /**
   * count and total come straight from the server and may each be null. The notification list
   * itself is required, but it may be empty.
   */
  public static class Alerts {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("propertyNotification", "alerts_list", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Integer count;

    final Integer total;

    final List<PropertyNotification> propertyNotification;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Alerts(String __typename, Integer count, Integer total,
        List<PropertyNotification> propertyNotification) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.count = count;
      this.total = total;
      // A missing or null alerts_list in the response makes mapping fail here, while a missing
      // count or total is simply kept as null.
      this.propertyNotification = Utils.checkNotNull(propertyNotification, "propertyNotification == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer count() {
      return this.count;
    }

    public Integer total() {
      return this.total;
    }

    public List<PropertyNotification> propertyNotification() {
      return this.propertyNotification;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], count);
          writer.writeInt($responseFields[2], total);
          // The list writer hands each element's own marshaller to the item writer, so nested
          // notifications are written with PropertyNotification's field order.
          writer.writeList($responseFields[3], propertyNotification, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((PropertyNotification) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Alerts{"
          + "__typename=" + __typename + ", "
          + "count=" + count + ", "
          + "total=" + total + ", "
          + "propertyNotification=" + propertyNotification
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Alerts) {
        Alerts that = (Alerts) o;
        // The list is compared with List.equals, so order matters. Two Alerts objects with the
        // same notifications in a different order are not equal.
        return this.__typename.equals(that.__typename)
         && ((this.count == null) ? (that.count == null) : this.count.equals(that.count))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && this.propertyNotification.equals(that.propertyNotification);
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
        h ^= (count == null) ? 0 : count.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= propertyNotification.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Alerts> {
      final PropertyNotification.Mapper propertyNotificationFieldMapper = new PropertyNotification.Mapper();

      @Override
      public Alerts map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer count = reader.readInt($responseFields[1]);
        final Integer total = reader.readInt($responseFields[2]);
        // Each element is read as an object and mapped by the single shared
        // PropertyNotification.Mapper. The result keeps the response's order.
        final List<PropertyNotification> propertyNotification = reader.readList($responseFields[3], new ResponseReader.ListReader<PropertyNotification>() {
          @Override
          public PropertyNotification read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PropertyNotification>() {
              @Override
              public PropertyNotification read(ResponseReader reader) {
                return propertyNotificationFieldMapper.map(reader);
              }
            });
          }
        });
        return new Alerts(__typename, count, total, propertyNotification);
      }
    }
  }

  /**
   * Describes one alert entry. id, property_id, listing_id and status must be present, while
   * created_date, match_condition, type, source_id and the linked property may be null.
   */
  public static class PropertyNotification {
    /**
     * The ID fields use the ID custom type and are held as String, and created_date uses DATETIME
     * and is held as a Date. The status, match_condition and type fields are declared as strings
     * and turned into enums during mapping. property reads the home object through its alias.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("property_id", "property_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("listing_id", "listing_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("created_date", "created_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("match_condition", "match_condition", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("source_id", "source_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("property", "home", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String property_id;

    final String listing_id;

    final Date created_date;

    final AlertPropertyStatus status;

    final AlertMatch match_condition;

    final AlertType type;

    final String source_id;

    final Property property;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public PropertyNotification(String __typename, String id,
        String property_id, String listing_id, Date created_date,
        AlertPropertyStatus status, AlertMatch match_condition,
        AlertType type, String source_id, Property property) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.property_id = Utils.checkNotNull(property_id, "property_id == null");
      this.listing_id = Utils.checkNotNull(listing_id, "listing_id == null");
      this.created_date = created_date;
      // A missing status is rejected here. Because of this, the marshaller can call
      // status.rawValue() without a null check.
      this.status = Utils.checkNotNull(status, "status == null");
      this.match_condition = match_condition;
      this.type = type;
      this.source_id = source_id;
      this.property = property;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String property_id() {
      return this.property_id;
    }

    public String listing_id() {
      return this.listing_id;
    }

    public Date created_date() {
      return this.created_date;
    }

    public AlertPropertyStatus status() {
      return this.status;
    }

    public AlertMatch match_condition() {
      return this.match_condition;
    }

    public AlertType type() {
      return this.type;
    }

    public String source_id() {
      return this.source_id;
    }

    public Property property() {
      return this.property;
    }

    /**
     * Custom scalars go back out through writeCustom, so the scalar adapters handle their
     * encoding. The enums are written as their raw string values, and the optional ones fall back
     * to null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], property_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], listing_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], created_date);
          writer.writeString($responseFields[5], status.rawValue());
          writer.writeString($responseFields[6], match_condition != null ? match_condition.rawValue() : null);
          writer.writeString($responseFields[7], type != null ? type.rawValue() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], source_id);
          writer.writeObject($responseFields[9], property != null ? property.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PropertyNotification{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "property_id=" + property_id + ", "
          + "listing_id=" + listing_id + ", "
          + "created_date=" + created_date + ", "
          + "status=" + status + ", "
          + "match_condition=" + match_condition + ", "
          + "type=" + type + ", "
          + "source_id=" + source_id + ", "
          + "property=" + property
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PropertyNotification) {
        PropertyNotification that = (PropertyNotification) o;
        // The required fields are compared directly, and the nullable ones use the same null-aware
        // comparison seen elsewhere. property equality in turn depends on
        // PropertyCellDetail.equals.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.property_id.equals(that.property_id)
         && this.listing_id.equals(that.listing_id)
         && ((this.created_date == null) ? (that.created_date == null) : this.created_date.equals(that.created_date))
         && this.status.equals(that.status)
         && ((this.match_condition == null) ? (that.match_condition == null) : this.match_condition.equals(that.match_condition))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.source_id == null) ? (that.source_id == null) : this.source_id.equals(that.source_id))
         && ((this.property == null) ? (that.property == null) : this.property.equals(that.property));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // This follows the same multiply-then-XOR pattern as the other types, over all ten fields in
      // declaration order, with 0 standing in for each null optional field.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= property_id.hashCode();
        h *= 1000003;
        h ^= listing_id.hashCode();
        h *= 1000003;
        h ^= (created_date == null) ? 0 : created_date.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (match_condition == null) ? 0 : match_condition.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (source_id == null) ? 0 : source_id.hashCode();
        h *= 1000003;
        h ^= (property == null) ? 0 : property.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PropertyNotification> {
      final Property.Mapper propertyFieldMapper = new Property.Mapper();

      @Override
      public PropertyNotification map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String property_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String listing_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // The result type is inferred from the variable, so the DATETIME adapter in use must
        // produce a java.util.Date.
        final Date created_date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // The status string is converted only when present. A null string leaves status null,
        // which the constructor then rejects.
        final AlertPropertyStatus status;
        String statusStr = reader.readString($responseFields[5]);
        status = statusStr != null ? AlertPropertyStatus.safeValueOf(statusStr) : null;
        final AlertMatch match_condition;
        String match_conditionStr = reader.readString($responseFields[6]);
        // A null match_condition stays null. Any non-null string is passed to
        // AlertMatch.safeValueOf.
        match_condition = match_conditionStr != null ? AlertMatch.safeValueOf(match_conditionStr) : null;
        final AlertType type;
        String typeStr = reader.readString($responseFields[7]);
        // type is handled the same way as match_condition, using AlertType.safeValueOf.
        type = typeStr != null ? AlertType.safeValueOf(typeStr) : null;
        final String source_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        // The home object, read under the alias property, is mapped by the shared Property.Mapper.
        // If it is null in the response, the notification keeps a null property.
        final Property property = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Property>() {
          @Override
          public Property read(ResponseReader reader) {
            return propertyFieldMapper.map(reader);
          }
        });
        return new PropertyNotification(__typename, id, property_id, listing_id, created_date, status, match_condition, type, source_id, property);
      }
    }
  }

  /**
   * The home object holds only its __typename directly. All of its listing data is reached through
   * fragments().propertyCellDetail().
   */
  public static class Property {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SearchHome"))
    };

    final String __typename;

    private final Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Property(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Fragments is required, so a Property always exposes a PropertyCellDetail.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields are written into the same writer as __typename, not under a
          // nested key. This matches the flat JSON shape that a fragment spread produces.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Property{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Property) {
        Property that = (Property) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Property> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Property map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The callback receives the resolved type name along with a reader positioned on the same
        // home object, and builds the Fragments from them.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.mapFragments(reader, conditionalType);
          }
        });
        return new Property(__typename, fragments);
      }
    }

    /**
     * Holds the single fragment that this query spreads on the home object.
     */
    public static class Fragments {
      final PropertyCellDetail propertyCellDetail;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(PropertyCellDetail propertyCellDetail) {
        this.propertyCellDetail = Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null");
      }

      public PropertyCellDetail propertyCellDetail() {
        return this.propertyCellDetail;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The field is copied to a local and checked for null before marshalling. When the
            // constructor was used, the value is never null.
            final PropertyCellDetail $propertyCellDetail = propertyCellDetail;
            if ($propertyCellDetail != null) {
              $propertyCellDetail.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "propertyCellDetail=" + propertyCellDetail
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // The constructor rejects null, so equality is delegated straight to
          // PropertyCellDetail.equals without a null check.
          return this.propertyCellDetail.equals(that.propertyCellDetail);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= propertyCellDetail.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * The PropertyCellDetail mapper is created once with this mapper and reused for each home
       * object.
       */
      public static final class Mapper {
        final PropertyCellDetail.Mapper propertyCellDetailFieldMapper = new PropertyCellDetail.Mapper();

        /**
         * This returns the same Fragments as mapFragments, typed as Object.
         */
        public Object map(ResponseReader reader, String conditionalType) throws IOException {
          return mapFragments(reader, conditionalType);
        }

        /**
         * conditionalType is not consulted. The PropertyCellDetail fields are always read from the
         * reader for the current home object, and a null result is rejected before the Fragments
         * is built.
         */
        public Fragments mapFragments(ResponseReader reader, String conditionalType) {
          final PropertyCellDetail propertyCellDetail = propertyCellDetailFieldMapper.map(reader);
          Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null");
          return new Fragments(propertyCellDetail);
        }
      }
    }
  }
}
