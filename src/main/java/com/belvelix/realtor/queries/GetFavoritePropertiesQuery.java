/*
 * Defines the getFavoriteProperties GraphQL query for the Apollo client library. The query takes
 * no variables and fetches the user object's saved properties. Each saved property carries its
 * home, shaped by the PropertyCellDetail fragment, and the people who saved it. The query class
 * supplies the minified document, a fixed operation id and a Data.Mapper; the response parser uses
 * that mapper to build Data, and each nested Mapper reads its fields in the order of its
 * $responseFields array and hands sub-objects to the child type's Mapper. Data, User,
 * Saved_property, Property_home with its Fragments, and Saved_by hold final fields, write them
 * back through marshaller() in that same order, and cache their toString and hashCode after the
 * first call.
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
import com.belvelix.realtor.type.CollaboratorRoleType;
import com.belvelix.realtor.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okio.BufferedSource;

/**
 * The response data type and the wrapped data type are both Data, so wrapData can hand back its
 * argument unchanged. The variables type is the plain Operation.Variables because the query
 * declares no arguments.
 */
public final class GetFavoritePropertiesQuery implements Query<GetFavoritePropertiesQuery.Data, GetFavoritePropertiesQuery.Data, Operation.Variables> {
    /**
     * Fixed identifier for this operation, returned unchanged by operationId(); it is kept as an
     * opaque string and is not derived at runtime from QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "d331cade41fa4e5c2322e8b3d5fc05932180eeb062a69e334d6843196d6046ea";
    /**
     * Minified once, when the class loads. The text holds both the query and the
     * PropertyCellDetail fragment definition, because a fragment spread must travel with its
     * definition. Field names and aliases here must match the $responseFields arrays below, since
     * the mappers look fields up by those response names. For example, the alias property_home on
     * home is why Saved_property reads key property_home while its field name is home.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getFavoriteProperties {\n" +
            "  user {\n" +
            "    __typename\n" +
            "    saved_properties {\n" +
            "      __typename\n" +
            "      id\n" +
            "      property_id\n" +
            "      deleted\n" +
            "      created_date\n" +
            "      updated_date\n" +
            "      property_home: home {\n" +
            "        __typename\n" +
            "        ...PropertyCellDetail\n" +
            "      }\n" +
            "      saved_by {\n" +
            "        __typename\n" +
            "        first_name\n" +
            "        last_name\n" +
            "        role\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment PropertyCellDetail on SearchHome {\n" +
            "  __typename\n" +
            "  property_id\n" +
            "  listing_id\n" +
            "  plan_id\n" +
            "  status\n" +
            "  primary_photo(https: true) {\n" +
            "    __typename\n" +
            "    href\n" +
            "  }\n" +
            "  photo_count\n" +
            "  photos {\n" +
            "    __typename\n" +
            "    title\n" +
            "    description\n" +
            "    href\n" +
            "    type\n" +
            "    tags {\n" +
            "      __typename\n" +
            "      label\n" +
            "      probability\n" +
            "    }\n" +
            "  }\n" +
            "  location {\n" +
            "    __typename\n" +
            "    county {\n" +
            "      __typename\n" +
            "      name\n" +
            "      fips_code\n" +
            "    }\n" +
            "    neighborhoods {\n" +
            "      __typename\n" +
            "      name\n" +
            "      city\n" +
            "      state_code\n" +
            "      level\n" +
            "    }\n" +
            "    address {\n" +
            "      __typename\n" +
            "      line\n" +
            "      unit\n" +
            "      street_number\n" +
            "      street_name\n" +
            "      street_suffix\n" +
            "      city\n" +
            "      postal_code\n" +
            "      state_code\n" +
            "      state\n" +
            "      country\n" +
            "      coordinate {\n" +
            "        __typename\n" +
            "        lat\n" +
            "        lon\n" +
            "        accuracy\n" +
            "      }\n" +
            "    }\n" +
            "    street_view_url\n" +
            "  }\n" +
            "  list_price\n" +
            "  list_date\n" +
            "  list_price_min\n" +
            "  list_price_max\n" +
            "  price_reduced_date\n" +
            "  price_reduced_amount\n" +
            "  last_sold_date\n" +
            "  last_sold_price\n" +
            "  href\n" +
            "  tags\n" +
            "  estimate {\n" +
            "    __typename\n" +
            "    estimate\n" +
            "  }\n" +
            "  products {\n" +
            "    __typename\n" +
            "    brand_name\n" +
            "    products\n" +
            "  }\n" +
            "  description {\n" +
            "    __typename\n" +
            "    baths\n" +
            "    baths_full\n" +
            "    baths_half\n" +
            "    baths_min\n" +
            "    baths_max\n" +
            "    baths_full_calc\n" +
            "    baths_partial_calc\n" +
            "    beds_min\n" +
            "    beds_max\n" +
            "    beds\n" +
            "    sqft\n" +
            "    lot_sqft\n" +
            "    type\n" +
            "    sub_type\n" +
            "    text\n" +
            "    sqft_min\n" +
            "    sqft_max\n" +
            "    name\n" +
            "  }\n" +
            "  open_houses {\n" +
            "    __typename\n" +
            "    start_date\n" +
            "    end_date\n" +
            "    description\n" +
            "    time_zone\n" +
            "    dst\n" +
            "    href\n" +
            "    methods\n" +
            "  }\n" +
            "  branding {\n" +
            "    __typename\n" +
            "    type\n" +
            "    photo\n" +
            "    name\n" +
            "    phone\n" +
            "    link\n" +
            "  }\n" +
            "  flags {\n" +
            "    __typename\n" +
            "    is_contingent\n" +
            "    is_garage_present\n" +
            "    is_new_construction\n" +
            "    is_pending\n" +
            "    is_short_sale\n" +
            "    is_foreclosure\n" +
            "    is_senior_community\n" +
            "    is_for_rent\n" +
            "    is_deal_available\n" +
            "    is_price_excludes_land\n" +
            "    is_promotion_present\n" +
            "    is_subdivision\n" +
            "    is_plan\n" +
            "    is_price_reduced\n" +
            "    is_new_listing\n" +
            "    is_coming_soon\n" +
            "  }\n" +
            "  lead_attributes(caller: native_android) {\n" +
            "    __typename\n" +
            "    opcity_lead_attributes {\n" +
            "      __typename\n" +
            "      flip_the_market_enabled\n" +
            "      cashback_enabled\n" +
            "      phones {\n" +
            "        __typename\n" +
            "        number\n" +
            "        category\n" +
            "      }\n" +
            "      local_phone\n" +
            "    }\n" +
            "    ready_connect_mortgage {\n" +
            "      __typename\n" +
            "      show_contact_a_lender\n" +
            "      show_veterans_united\n" +
            "    }\n" +
            "    show_contact_an_agent\n" +
            "    lead_type\n" +
            "    show_lead_form\n" +
            "    disclaimer_text\n" +
            "    is_tcpa_message_enabled\n" +
            "    show_text_leads\n" +
            "  }\n" +
            "  virtual_tours {\n" +
            "    __typename\n" +
            "    href\n" +
            "  }\n" +
            "  matterport\n" +
            "  matterports {\n" +
            "    __typename\n" +
            "    source_id\n" +
            "    url\n" +
            "  }\n" +
            "  advertisers {\n" +
            "    __typename\n" +
            "    fulfillment_id\n" +
            "    name\n" +
            "    type\n" +
            "    team_name\n" +
            "    email\n" +
            "    href\n" +
            "    slogan\n" +
            "    phones {\n" +
            "      __typename\n" +
            "      number\n" +
            "      type\n" +
            "      ext\n" +
            "    }\n" +
            "    office {\n" +
            "      __typename\n" +
            "      fulfillment_id\n" +
            "      name\n" +
            "      href\n" +
            "      photo(https: true) {\n" +
            "        __typename\n" +
            "        href\n" +
            "      }\n" +
            "      phones {\n" +
            "        __typename\n" +
            "        number\n" +
            "        type\n" +
            "        ext\n" +
            "      }\n" +
            "    }\n" +
            "    broker {\n" +
            "      __typename\n" +
            "      fulfillment_id\n" +
            "    }\n" +
            "    photo(https: true) {\n" +
            "      __typename\n" +
            "      href\n" +
            "    }\n" +
            "  }\n" +
            "  source {\n" +
            "    __typename\n" +
            "    agents {\n" +
            "      __typename\n" +
            "      id\n" +
            "      agent_id\n" +
            "      agent_name\n" +
            "      office_id\n" +
            "      office_name\n" +
            "    }\n" +
            "    type\n" +
            "    spec_id\n" +
            "    plan_id\n" +
            "    listing_href\n" +
            "    listing_id\n" +
            "    community_id\n" +
            "    id\n" +
            "    name\n" +
            "    disclaimer {\n" +
            "      __typename\n" +
            "      text\n" +
            "    }\n" +
            "  }\n" +
            "  pet_policy {\n" +
            "    __typename\n" +
            "    cats\n" +
            "    dogs\n" +
            "    dogs_small\n" +
            "    dogs_large\n" +
            "  }\n" +
            "  community {\n" +
            "    __typename\n" +
            "    property_id\n" +
            "  }\n" +
            "  property_history {\n" +
            "    __typename\n" +
            "    listing {\n" +
            "      __typename\n" +
            "      photos(limit: 1) {\n" +
            "        __typename\n" +
            "        href\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}");
    /**
     * A single shared anonymous instance, so every call to name() returns the same object with the
     * name getFavoriteProperties.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "getFavoriteProperties";
        }
    };
    /**
     * The query has no arguments, so it always exposes the shared empty variables object rather
     * than building its own.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    /**
     * No state to set; every instance sends the same document with the same empty variables.
     */
    public GetFavoritePropertiesQuery() {
    }

    /**
     * Builder has no options; it exists so callers can use the same builder().build() form as
     * queries that take variables.
     */
    public static Builder builder() {
        return new Builder();
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Delegates the whole read to SimpleOperationResponseParser, which gets the root mapper from
     * responseFieldMapper() and uses the given adapters to turn custom scalars such as ID and
     * DATETIME into Java values.
     */
    public Response<Data> parse(BufferedSource source,
                                ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * A new Data.Mapper per call; each one builds fresh child mappers down the tree, so one parse
     * run does not share mapper objects with another.
     */
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    public Operation.Variables variables() {
        return variables;
    }

    /**
     * Convenience overload that uses ScalarTypeAdapters.DEFAULT; callers that register their own
     * adapters for custom scalars such as DATETIME should call the two-argument form instead.
     */
    public Response<Data> parse(BufferedSource source) throws java.io.IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Identity, because the query's data type and its wrapped type are the same Data class.
     */
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * The constructor has package access, so outside code reaches it only through
     * GetFavoritePropertiesQuery.builder().
     */
    public static final class Builder {
        Builder() {
        }

        public GetFavoritePropertiesQuery build() {
            return new GetFavoritePropertiesQuery();
        }
    }

    /**
     * Root of the response tree. It holds only the optional user object, which may be null when
     * the response carries no user.
     */
    public static class Data implements Operation.Data {
        /**
         * The fourth argument true marks user as optional, which matches the constructor taking
         * null without a check.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        final User user;
        /**
         * $toString, $hashCode and $hashCodeMemoized cache derived values. The fields they come
         * from are final, so if two threads hit the first call together, each computes the same
         * result and storing it twice changes nothing.
         */
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public Data(User user) {
            this.user = user;
        }

        /**
         * Returns a fresh marshaller on each call; it writes the user object, or null when user is
         * absent, under the same response field that the Mapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeObject($responseFields[0], user != null ? user.marshaller() : null);
                }
            };
        }

        public User user() {
            return this.user;
        }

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
            // Equality uses only user; the cache fields are left out on purpose, so a copy that
            // has already computed its hash still equals one that has not.
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-safe comparison: two Data objects with no user are equal, and a null user
                // never equals a present one.
                return ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
            }
            return false;
        }

        /**
         * Computed once, then served from $hashCode. Worked example: with user null, h starts at
         * 1, becomes 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003. With a user whose hash
         * is u, the result is 1000003 ^ u.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (user == null) ? 0 : user.hashCode();
                $hashCode = h;
                // The flag is set after $hashCode is stored, so a reader that sees the flag true
                // also sees the stored value.
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Entry point of the reading chain. It reads the user object and delegates the user's own
         * fields to a single User.Mapper that it keeps and reuses across calls.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            final User.Mapper userFieldMapper = new User.Mapper();

            public Data map(ResponseReader reader) {
                // readObject hands a nested reader to this callback only when the field holds an
                // object; the resulting User, or null, is then passed to the Data constructor.
                final User user = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<User>() {
                    public User read(ResponseReader reader) {
                        return userFieldMapper.map(reader);
                    }
                });
                return new Data(user);
            }
        }
    }

    /**
     * The user object. It carries its GraphQL __typename and the list of saved properties, and
     * both are required.
     */
    public static class User {
        /**
         * Both entries pass false as the optional flag, which matches the checkNotNull calls in
         * the constructor. Flipping one without the other would let the Mapper build objects the
         * constructor rejects.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("saved_properties", "saved_properties", null, false, Collections.<ResponseField.Condition>emptyList())
        };
        final String __typename;
        /**
         * Marked deprecated in the Java API only; it is still read, stored, written, compared and
         * hashed like every other field.
         */
        @Deprecated
        final List<Saved_property> saved_properties;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        /**
         * __typename and saved_properties are required. Utils.checkNotNull rejects null with the given
         * message.
         */
        public User(String __typename, @Deprecated List<Saved_property> saved_properties) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.saved_properties = Utils.checkNotNull(saved_properties, "saved_properties == null");
        }

        /**
         * Writes __typename first and then the list, in the same order as $responseFields and as
         * the Mapper reads them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Each list item is cast to Saved_property and has marshaller() called on it,
                    // so every element must be a non-null Saved_property.
                    writer.writeList($responseFields[1], saved_properties, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter writer) {
                            for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                                writer.writeObject(((Saved_property) iterator.next()).marshaller());
                            }
                        }
                    });
                }
            };
        }

        public String __typename() {
            return this.__typename;
        }

        @Deprecated
        public List<Saved_property> saved_properties() {
            return this.saved_properties;
        }

        /**
         * Cached after the first call; the nested saved_properties list is rendered through its
         * own toString, which in turn uses the cached strings of its items.
         */
        public String toString() {
            if ($toString == null) {
                $toString = "User{"
                        + "__typename=" + __typename + ", "
                        + "saved_properties=" + saved_properties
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
                // Direct equals calls without null checks are sound here, because the constructor
                // rejects a null __typename or a null saved_properties.
                return this.__typename.equals(that.__typename)
                        && this.saved_properties.equals(that.saved_properties);
            }
            return false;
        }

        /**
         * Each field folds in as multiply by 1000003, then XOR. With __typename hash t and list
         * hash s, the result is ((1000003 ^ t) * 1000003) ^ s, where int overflow wraps around in
         * a fixed way, so the hash is stable.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= saved_properties.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reuses one Saved_property.Mapper for every element of the list, so a list of N items
         * costs one mapper, not N.
         */
        public static final class Mapper implements ResponseFieldMapper<User> {
            final Saved_property.Mapper saved_propertyFieldMapper = new Saved_property.Mapper();

            public User map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readList calls this reader once per element. Each element is read as an object
                // and mapped by the shared Saved_property.Mapper, and the list keeps the
                // response's element order.
                final List<Saved_property> saved_properties = reader.readList($responseFields[1], new ResponseReader.ListReader<Saved_property>() {
                    public Saved_property read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Saved_property>() {
                            public Saved_property read(ResponseReader reader) {
                                return saved_propertyFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The constructor rejects a null __typename or a null saved_properties, so a
                // response missing either fails here rather than producing a partial User.
                return new User(__typename, saved_properties);
            }
        }
    }

    /**
     * One saved-property entry. __typename, id and property_id are required; the deleted flag, the
     * two dates, the home and the saved_by list may each be null.
     */
    public static class Saved_property {
        /**
         * The order of entries fixes the indexes used by marshaller and Mapper: 0 __typename, 1
         * id, 2 property_id, 3 deleted, 4 created_date, 5 updated_date, 6 property_home, 7
         * saved_by. Entry 6 uses response name property_home for schema field home, matching the
         * alias in the query.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("property_id", "property_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("deleted", "deleted", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("created_date", "created_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("updated_date", "updated_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("property_home", "home", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("saved_by", "saved_by", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        final String __typename;
        final String id;
        final String property_id;
        final Boolean deleted;
        final Date created_date;
        final Date updated_date;
        final Property_home property_home;
        final List<Saved_by> saved_by;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        /**
         * Only the first three arguments are checked for null; the remaining five are stored as
         * given, which the optional flags in $responseFields allow.
         */
        public Saved_property(String __typename, String id, String property_id, Boolean deleted, Date created_date, Date updated_date, Property_home property_home, List<Saved_by> saved_by) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.property_id = Utils.checkNotNull(property_id, "property_id == null");
            this.deleted = deleted;
            this.created_date = created_date;
            this.updated_date = updated_date;
            this.property_home = property_home;
            this.saved_by = saved_by;
        }

        /**
         * Writes all eight fields in index order; the optional object and list fields are written
         * as null when absent, so the output keeps every key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The cast to CustomTypeField holds only because entries 1, 2, 4 and 5 were
                    // built with ResponseField.forCustomType. Changing their factory breaks these casts and
                    // the matching ones in the Mapper.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], property_id);
                    // deleted is a boxed Boolean, so a missing flag is written as null rather than
                    // false.
                    writer.writeBoolean($responseFields[3], deleted);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], created_date);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], updated_date);
                    // The null check matters because property_home is optional; marshaller() is
                    // called only on a present home.
                    writer.writeObject($responseFields[6], property_home != null ? property_home.marshaller() : null);
                    // saved_by itself may be null, but any list that is present must hold non-null
                    // Saved_by items, since each is cast and asked for its marshaller.
                    writer.writeList($responseFields[7], saved_by, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter writer) {
                            for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                                writer.writeObject(((Saved_by) iterator.next()).marshaller());
                            }
                        }
                    });
                }
            };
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

        public Boolean deleted() {
            return this.deleted;
        }

        public Date created_date() {
            return this.created_date;
        }

        public Date updated_date() {
            return this.updated_date;
        }

        public Property_home property_home() {
            return this.property_home;
        }

        public List<Saved_by> saved_by() {
            return this.saved_by;
        }

        public String toString() {
            if ($toString == null) {
                $toString = "Saved_property{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "property_id=" + property_id + ", "
                        + "deleted=" + deleted + ", "
                        + "created_date=" + created_date + ", "
                        + "updated_date=" + updated_date + ", "
                        + "property_home=" + property_home + ", "
                        + "saved_by=" + saved_by
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Saved_property) {
                Saved_property that = (Saved_property) o;
                // The three required fields are compared directly; the five optional ones use the
                // null-safe pattern, so two entries that both lack a home or a date still count as
                // equal.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && this.property_id.equals(that.property_id)
                        && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
                        && ((this.created_date == null) ? (that.created_date == null) : this.created_date.equals(that.created_date))
                        && ((this.updated_date == null) ? (that.updated_date == null) : this.updated_date.equals(that.updated_date))
                        && ((this.property_home == null) ? (that.property_home == null) : this.property_home.equals(that.property_home))
                        && ((this.saved_by == null) ? (that.saved_by == null) : this.saved_by.equals(that.saved_by));
            }
            return false;
        }

        /**
         * Same multiply-and-XOR scheme as the other types, over eight fields. A null optional
         * field adds 0 at its step; the multiplication still runs, so a null at index 3 and a null
         * at index 4 land in different positions of the hash.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.property_id.hashCode();
                h *= 1000003;
                h ^= (this.deleted == null) ? 0 : this.deleted.hashCode();
                h *= 1000003;
                h ^= (this.created_date == null) ? 0 : this.created_date.hashCode();
                h *= 1000003;
                h ^= (this.updated_date == null) ? 0 : this.updated_date.hashCode();
                h *= 1000003;
                h ^= (this.property_home == null) ? 0 : this.property_home.hashCode();
                h *= 1000003;
                h ^= (this.saved_by == null) ? 0 : this.saved_by.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one child mapper for the home and one for saved_by entries, reused for every saved
         * property this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<Saved_property> {
            final Property_home.Mapper property_homeFieldMapper = new Property_home.Mapper();
            final Saved_by.Mapper saved_byFieldMapper = new Saved_by.Mapper();

            /**
             * Reads fields strictly in index order and then builds the object, so a missing
             * required field fails in the constructor after all reads are done.
             */
            public Saved_property map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The cast to String relies on the adapter chosen for the ID custom type returning
                // a String; changing that adapter would break this cast and the one for
                // property_id.
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String property_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
                final Boolean deleted = reader.readBoolean($responseFields[3]);
                // The cast to Date relies on the adapter used for the DATETIME custom type
                // producing a java.util.Date; a null value reads as null, which the optional field
                // allows.
                final Date created_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
                final Date updated_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
                // The callback runs only when home is present in the response; otherwise
                // property_home stays null.
                final Property_home property_home = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Property_home>() {
                    public Property_home read(ResponseReader reader) {
                        return property_homeFieldMapper.map(reader);
                    }
                });
                // Mirrors the saved_properties reading in User.Mapper: one shared Saved_by.Mapper
                // per element, keeping response order, with a null list when the field is absent.
                final List<Saved_by> saved_by = reader.readList($responseFields[7], new ResponseReader.ListReader<Saved_by>() {
                    public Saved_by read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Saved_by>() {
                            public Saved_by read(ResponseReader reader) {
                                return saved_byFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new Saved_property(__typename, id, property_id, deleted, created_date, updated_date, property_home, saved_by);
            }
        }
    }

    /**
     * The home of a saved property. It carries its __typename and a Fragments holder for the
     * PropertyCellDetail fields spread into this selection.
     */
    public static class Property_home {
        /**
         * Entry 1 is a fragment entry tied to the type condition SearchHome, matching the fragment
         * declared on SearchHome in the query document; it reads fields from the same object
         * instead of a nested key.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("SearchHome"))
        };
        final String __typename;
        /**
         * Required. The constructor rejects null, so every Property_home carries a Fragments
         * holder.
         */
        private final Fragments fragments;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public Property_home(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Writes __typename and then lets the fragment write its own fields into the same writer,
         * so the output is one flat object, as the response had it.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public String __typename() {
            return this.__typename;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public String toString() {
            if ($toString == null) {
                $toString = "Property_home{"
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
            if (o instanceof Property_home) {
                Property_home that = (Property_home) o;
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

        public static final class Mapper implements ResponseFieldMapper<Property_home> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            /**
             * Reads __typename first and then the fragment from the same reader position. Both
             * come from the home object itself, not from a nested key.
             */
            public Property_home map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readConditional passes the response's type name as conditionalType;
                // Fragments.Mapper receives it but does not use it.
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Property_home(__typename, fragments);
            }
        }

        /**
         * Holds the one fragment this selection spreads. Its equality and hash depend only on that
         * fragment, so two homes with equal PropertyCellDetail values and equal __typename compare
         * equal.
         */
        public static class Fragments {
            final PropertyCellDetail propertyCellDetail;
            private volatile String $toString;
            private volatile int $hashCode;
            private volatile boolean $hashCodeMemoized;

            /**
             * Required; a null fragment is rejected here, so the accessor below never returns
             * null.
             */
            public Fragments(PropertyCellDetail propertyCellDetail) {
                this.propertyCellDetail = Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null");
            }

            /**
             * Delegates writing entirely to the fragment's marshaller. Because both write into the
             * same writer, the fragment's fields sit beside __typename rather than under a key of
             * their own.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (propertyCellDetail != null) {
                            propertyCellDetail.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public PropertyCellDetail propertyCellDetail() {
                return this.propertyCellDetail;
            }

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
             * Has no ResponseFieldMapper interface, because its map takes the extra
             * conditionalType argument that readConditional supplies.
             */
            public static final class Mapper {
                final PropertyCellDetail.Mapper propertyCellDetailFieldMapper = new PropertyCellDetail.Mapper();

                /**
                 * Always maps PropertyCellDetail whatever conditionalType holds; the one fragment
                 * in this selection is the only candidate.
                 */
                public Fragments map(ResponseReader reader, String conditionalType) {
                    PropertyCellDetail propertyCellDetail = propertyCellDetailFieldMapper.map(reader);
                    return new Fragments(propertyCellDetail);
                }
            }
        }
    }

    /**
     * One person listed as having saved the property. __typename is required; first_name,
     * last_name and role may each be null.
     */
    public static class Saved_by {
        /**
         * role is declared as a plain string field; the conversion to and from
         * CollaboratorRoleType happens in the Mapper and the marshaller.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("first_name", "first_name", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("last_name", "last_name", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("role", "role", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        final String __typename;
        final String first_name;
        final String last_name;
        /**
         * Stored as the enum type, although the wire value is a string; see the conversions in the
         * Mapper and the marshaller.
         */
        final CollaboratorRoleType role;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked for null; the name parts and role may be absent, as their
         * optional flags allow.
         */
        public Saved_by(String __typename, String first_name, String last_name, CollaboratorRoleType role) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.first_name = first_name;
            this.last_name = last_name;
            this.role = role;
        }

        /**
         * Writes the four fields in index order, matching the Mapper's reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], first_name);
                    writer.writeString($responseFields[2], last_name);
                    // Converts the enum back to its wire string with rawValue(), and writes null
                    // when role is absent, so the key is still present.
                    writer.writeString($responseFields[3], role != null ? role.rawValue() : null);
                }
            };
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

        public String toString() {
            if ($toString == null) {
                $toString = "Saved_by{"
                        + "__typename=" + __typename + ", "
                        + "first_name=" + first_name + ", "
                        + "last_name=" + last_name + ", "
                        + "role=" + role
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Saved_by) {
                Saved_by that = (Saved_by) o;
                return this.__typename.equals(that.__typename)
                        && ((this.first_name == null) ? (that.first_name == null) : this.first_name.equals(that.first_name))
                        && ((this.last_name == null) ? (that.last_name == null) : this.last_name.equals(that.last_name))
                        && ((this.role == null) ? (that.role == null) : this.role.equals(that.role));
            }
            return false;
        }

        /**
         * Same multiply-and-XOR scheme. Worked example with every optional field null: h = 1000003
         * ^ t after __typename, and each later step multiplies by 1000003 and then XORs 0.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.first_name == null) ? 0 : this.first_name.hashCode();
                h *= 1000003;
                h ^= (this.last_name == null) ? 0 : this.last_name.hashCode();
                h *= 1000003;
                h ^= (this.role == null) ? 0 : this.role.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds no child mappers, since every field of Saved_by is a scalar.
         */
        public static final class Mapper implements ResponseFieldMapper<Saved_by> {
            public Saved_by map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String first_name = reader.readString($responseFields[1]);
                final String last_name = reader.readString($responseFields[2]);
                // role is read as a plain string first, so the enum conversion can be skipped when
                // the value is null.
                final String roleStr = reader.readString($responseFields[3]);
                // A null string maps straight to a null role; any other string goes through
                // CollaboratorRoleType.safeValueOf.
                final CollaboratorRoleType role = roleStr != null ? CollaboratorRoleType.safeValueOf(roleStr) : null;
                // Only __typename can make this constructor fail; missing names or role just leave
                // those fields null.
                return new Saved_by(__typename, first_name, last_name, role);
            }
        }
    }
}
