/*
 * Defines a GraphQL query, taking no variables, that fetches a user's contacted properties: each
 * property's id, the dates it was contacted, and an optional home described by the
 * PropertyCellDetail fragment. parse hands the response to SimpleOperationResponseParser, which
 * takes the mapper from responseFieldMapper and descends Data.Mapper, User.Mapper,
 * Contacted_property.Mapper, Property_home.Mapper and Fragments.Mapper down to
 * PropertyCellDetail.Mapper, each step building a value object with final fields. The marshallers
 * walk the same tree back into a ResponseWriter. Mappers and marshallers reach fields by their
 * position in each RESPONSE_FIELDS array, so that order must stay fixed, and every value class
 * computes toString and hashCode once and caches them.
 */
package com.belvelix.realtor.queries;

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
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import com.belvelix.realtor.fragment.PropertyCellDetail;
import com.belvelix.realtor.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okio.BufferedSource;

public final class GetContactedPropertiesQuery implements Query<GetContactedPropertiesQuery.Data, GetContactedPropertiesQuery.Data, Operation.Variables> {
  /**
   * Returned by operationId() as the identifier of this operation; it is kept beside the document
   * it names, so editing QUERY_DOCUMENT without updating it leaves the two out of step.
   */
  public static final String OPERATION_ID = "50e316c1965e12b650cf1e77c759bfd9bfee0f461fd4fdd2d1baac93c4ae0629";

  /**
   * minify strips the layout whitespace before sending. The fragment definition travels with the
   * query because the selection spreads PropertyCellDetail, and its fields must match what
   * PropertyCellDetail.Mapper reads. The alias property_home: home makes the response key
   * property_home while the schema field stays home, matching the first two arguments of
   * RESPONSE_FIELDS[3] in Contacted_property.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getContactedProperties {\n"
        + "  user {\n"
        + "    __typename\n"
        + "    contacted_properties {\n"
        + "      __typename\n"
        + "      property_id\n"
        + "      contacted_dates\n"
        + "      property_home: home {\n"
        + "        __typename\n"
        + "        ...PropertyCellDetail\n"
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
   * The returned name must match the operation name declared in QUERY_DOCUMENT,
   * getContactedProperties.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getContactedProperties";
    }
  };

  /**
   * The query declares no variables, so the shared empty instance is returned on every call.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new Data.Mapper per call; it holds its own child mapper, which in turn builds the mappers
    // below it.
    return new Data.Mapper();
  }

  @Override
  public Data wrapData(Data data) {
    // Data serves as both the raw and the wrapped data type, so no conversion is needed and the
    // instance is returned as is.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Reads the whole JSON response from source; adapters convert the custom scalars ID and DATETIME
   * that the mappers below request.
   */
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  public Response<Data> parse(BufferedSource source) throws IOException {
    // Same as the two-argument form but with ScalarTypeAdapters.DEFAULT as the scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing can be configured because the query has no variables; the package-private constructor
   * steers outside callers to builder().
   */
  public static final class Builder {
    Builder() {
    }

    public GetContactedPropertiesQuery build() {
      return new GetContactedPropertiesQuery();
    }
  }

  /**
   * Root of the response tree. The optional flag on the user field is true, so user may be null
   * and every use below checks for that.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("user", "user", null, true, Collections.emptyList())
    };

    /**
     * Null when the response carries no user object.
     */
    final User user;

    /**
     * The transient volatile caches are left out of serialization; two threads racing to fill them
     * compute the same value, so either write may win.
     */
    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeMemoized;

    public Data(User user) {
      this.user = user;
    }

    public User user() {
      return user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null object for the user field when user is absent, rather than skipping the
          // field.
          writer.writeObject(RESPONSE_FIELDS[0], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call only. Nested objects contribute their own cached toString strings
      // through string concatenation.
      if (this.toStringValue == null) {
        this.toStringValue = "Data{"
            + "user=" + user
            + "}";
      }
      return this.toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects with null users compare equal; otherwise equality defers to
        // User.equals.
        return ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null user the result is 1 * 1000003 ^ 0 = 1000003. The flag is set after the value,
      // so a reader that sees the flag true reads the finished value.
      if (!this.hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        this.hashCodeValue = h;
        this.hashCodeMemoized = true;
      }
      return this.hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every map call.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject returns the reader callback's User, or no object when the response's user is
        // null; Data accepts either.
        final User user = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<User>() {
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
   * Holds the user's type name and the list of contacted properties, both declared non-optional in
   * RESPONSE_FIELDS.
   */
  public static class User {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("contacted_properties", "contacted_properties", null, false, Collections.emptyList())
    };

    final String __typename;

    final List<Contacted_property> contacted_properties;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeMemoized;

    public User(String __typename, List<Contacted_property> contacted_properties) {
      // checkNotNull rejects a missing required field here, at construction, so equals and
      // hashCode below can use both fields without null checks.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.contacted_properties = Utils.checkNotNull(contacted_properties, "contacted_properties == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Contacted_property> contacted_properties() {
      return this.contacted_properties;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          // The list is written item by item; each Contacted_property writes itself through its
          // own marshaller, so the whole subtree serializes recursively.
          writer.writeList(RESPONSE_FIELDS[1], contacted_properties, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Contacted_property item : contacted_properties) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringValue == null) {
        this.toStringValue = "User{"
            + "__typename=" + __typename + ", "
            + "contacted_properties=" + contacted_properties
            + "}";
      }
      return this.toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // No null handling is needed because the constructor refuses null for both fields.
        return this.__typename.equals(that.__typename) && this.contacted_properties.equals(that.contacted_properties);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeMemoized) {
        // Each field is mixed in as h = (h * 1000003) ^ field.hashCode(); multiplication overflows
        // and wraps, which is harmless for a hash. Example: a typename hash of 5 gives 1000003 ^ 5
        // = 1000006 before the list hash is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= contacted_properties.hashCode();
        this.hashCodeValue = h;
        this.hashCodeMemoized = true;
      }
      return this.hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      /**
       * Shared by every list item read in one map call, so one mapper instance handles the whole
       * list.
       */
      final Contacted_property.Mapper contacted_propertyFieldMapper = new Contacted_property.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // Each list element is an object, so the item reader opens it with readObject and hands
        // the nested reader to the element mapper.
        final List<Contacted_property> contacted_properties = reader.readList(RESPONSE_FIELDS[1], new ResponseReader.ListReader<Contacted_property>() {
          @Override
          public Contacted_property read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Contacted_property>() {
              @Override
              public Contacted_property read(ResponseReader reader) {
                return contacted_propertyFieldMapper.map(reader);
              }
            });
          }
        });
        return new User(__typename, contacted_properties);
      }
    }
  }

  /**
   * One contacted property: required type name, id and list of contact dates, plus an optional
   * home read from the schema field home.
   */
  public static class Contacted_property {
    /**
     * Order is load-bearing: the marshaller and mapper cast index 1 to CustomTypeField, which
     * holds only because forCustomType built it.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("property_id", "property_id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forList("contacted_dates", "contacted_dates", null, false, Collections.emptyList()),
      ResponseField.forObject("property_home", "home", null, true, Collections.emptyList())
    };

    final String __typename;

    final String property_id;

    /**
     * Each element is produced by the DATETIME scalar adapter; an empty list is allowed, null is
     * not.
     */
    final List<Date> contacted_dates;

    final Property_home property_home;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeMemoized;

    public Contacted_property(String __typename, String property_id, List<Date> contacted_dates,
        Property_home property_home) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.property_id = Utils.checkNotNull(property_id, "property_id == null");
      this.contacted_dates = Utils.checkNotNull(contacted_dates, "contacted_dates == null");
      // Not checked for null, matching the optional flag true on RESPONSE_FIELDS[3].
      this.property_home = property_home;
    }

    public String __typename() {
      return this.__typename;
    }

    public String property_id() {
      return this.property_id;
    }

    public List<Date> contacted_dates() {
      return this.contacted_dates;
    }

    public Property_home property_home() {
      return this.property_home;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          // The id goes out through the adapter for CustomType.ID, the type given to
          // RESPONSE_FIELDS[1], instead of being written as a plain string.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], property_id);
          writer.writeList(RESPONSE_FIELDS[2], contacted_dates, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Date item : contacted_dates) {
                // Dates are written one by one as DATETIME custom scalars, mirroring the read side
                // in Mapper.
                listItemWriter.writeCustom(CustomType.DATETIME, item);
              }
            }
          });
          // A null home is written as a null object, symmetric with the optional read in Mapper.
          writer.writeObject(RESPONSE_FIELDS[3], property_home != null ? property_home.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringValue == null) {
        this.toStringValue = "Contacted_property{"
            + "__typename=" + __typename + ", "
            + "property_id=" + property_id + ", "
            + "contacted_dates=" + contacted_dates + ", "
            + "property_home=" + property_home
            + "}";
      }
      return this.toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Contacted_property) {
        Contacted_property that = (Contacted_property) o;
        // The home is the only optional field, so it alone gets the null-aware comparison.
        return this.__typename.equals(that.__typename)
            && this.property_id.equals(that.property_id)
            && this.contacted_dates.equals(that.contacted_dates)
            && ((this.property_home == null) ? (that.property_home == null) : this.property_home.equals(that.property_home));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= property_id.hashCode();
        h *= 1000003;
        h ^= contacted_dates.hashCode();
        h *= 1000003;
        // An absent home contributes 0 after the multiply, so it still shifts the hash differently
        // from a home whose hashCode is 0 only by chance.
        h ^= (property_home == null) ? 0 : property_home.hashCode();
        this.hashCodeValue = h;
        this.hashCodeMemoized = true;
      }
      return this.hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<Contacted_property> {
      final Property_home.Mapper property_homeFieldMapper = new Property_home.Mapper();

      @Override
      public Contacted_property map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // The cast to CustomTypeField matches the forCustomType entry at index 1; the adapter for
        // ID yields the String stored in property_id.
        final String property_id = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final List<Date> contacted_dates = reader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<Date>() {
          @Override
          public Date read(ResponseReader.ListItemReader reader) {
            // The cast assumes the DATETIME adapter produces java.util.Date; an adapter returning
            // another type fails here with a ClassCastException.
            return (Date) reader.readCustomType(CustomType.DATETIME);
          }
        });
        // A null home in the response yields a null property_home, which the constructor accepts.
        final Property_home property_home = reader.readObject(RESPONSE_FIELDS[3], new ResponseReader.ObjectReader<Property_home>() {
          @Override
          public Property_home read(ResponseReader reader) {
            return property_homeFieldMapper.map(reader);
          }
        });
        return new Contacted_property(__typename, property_id, contacted_dates, property_home);
      }
    }
  }

  /**
   * Wrapper for the aliased home object; its data comes from the PropertyCellDetail fragment
   * instead of fields of its own.
   */
  public static class Property_home {
    /**
     * Index 1 is a fragment entry whose type condition lists SearchHome, the type the fragment is
     * declared on; readConditional needs it to pass the object's type name to the fragment reader.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SearchHome"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeMemoized;

    public Property_home(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          // Fragment fields are written into the same writer as __typename, because in the
          // response they sit at the same level, not under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringValue == null) {
        this.toStringValue = "Property_home{"
            + "__typename=" + __typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return this.toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Property_home) {
        Property_home that = (Property_home) o;
        return this.__typename.equals(that.__typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        this.hashCodeValue = h;
        this.hashCodeMemoized = true;
      }
      return this.hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<Property_home> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Property_home map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // readConditional supplies the object's type name as conditionalType. mapFragments ignores
        // it and always maps PropertyCellDetail, so every home is read with that fragment's
        // fields.
        final Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.mapFragments(reader, conditionalType);
          }
        });
        return new Property_home(__typename, fragments);
      }
    }

    /**
     * Holds the single fragment this selection spreads; the constructor requires it to be present.
     */
    public static class Fragments {
      final PropertyCellDetail propertyCellDetail;

      private transient volatile String toStringValue;

      private transient volatile int hashCodeValue;

      private transient volatile boolean hashCodeMemoized;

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
            // Copied into a local before the null test so the check and the call use the same
            // reference.
            final PropertyCellDetail $propertyCellDetail = propertyCellDetail;
            if ($propertyCellDetail != null) {
              $propertyCellDetail.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.toStringValue == null) {
          this.toStringValue = "Fragments{"
              + "propertyCellDetail=" + propertyCellDetail
              + "}";
        }
        return this.toStringValue;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Safe to call without a null check because the constructor rejects a null fragment.
          return this.propertyCellDetail.equals(that.propertyCellDetail);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Only one field, so the result is 1000003 ^ propertyCellDetail.hashCode().
          h ^= propertyCellDetail.hashCode();
          this.hashCodeValue = h;
          this.hashCodeMemoized = true;
        }
        return this.hashCodeValue;
      }

      public static final class Mapper {
        /**
         * Reused for every home mapped through this Fragments.Mapper.
         */
        final PropertyCellDetail.Mapper propertyCellDetailFieldMapper = new PropertyCellDetail.Mapper();

        /**
         * Untyped entry point that delegates to mapFragments; the declared IOException is never
         * thrown by that path.
         */
        public Object map(ResponseReader reader, String conditionalType) throws IOException {
          return mapFragments(reader, conditionalType);
        }

        public Fragments mapFragments(ResponseReader reader, final String conditionalType) {
          // Reads the fragment's fields from the same reader positioned on the home object, then
          // checkNotNull rejects a null result before Fragments is built.
          PropertyCellDetail propertyCellDetail = propertyCellDetailFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null"));
        }
      }
    }
  }
}
