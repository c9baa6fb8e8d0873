/*
 * Builds and parses one GraphQL mutation that asks the server to create a feedback link for a
 * property and reads back the created link's id, dates and home href. A caller supplies
 * property_id through the constructor or Builder, and it is stored in Variables, which the Apollo
 * runtime writes as an ID scalar next to the minified QUERY_DOCUMENT. When the reply arrives,
 * parse hands this operation to SimpleOperationResponseParser, which calls responseFieldMapper;
 * Data.Mapper then descends through Feedback_link_create.Mapper into Home.Mapper. Each mapper and
 * marshaller addresses fields by their index in its class's $responseFields array, so that array
 * order is shared by reading and writing. The value classes are immutable and compute toString and
 * hashCode lazily on first use.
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

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

/**
 * Data is both the raw and the wrapped data type, which is why wrapData can return its argument
 * unchanged.
 */
public final class GetFeedbackLinkCreateMutation implements Mutation<GetFeedbackLinkCreateMutation.Data, GetFeedbackLinkCreateMutation.Data, GetFeedbackLinkCreateMutation.Variables> {
    /**
     * Returned unchanged by operationId() for every instance; it is a fixed string kept together
     * with QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "6f80982da808dff186f6f95f02560e371abf75fd123d38e917f9567dff3bf7a6";
    /**
     * Minified once at class load. The variable name $property_id must match the key put into
     * Variables.valueMap and the "variableName" entry built in Data's static block, and each
     * selection set lists the fields that the matching $responseFields array reads.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation GetFeedbackLinkCreate($property_id: ID!) {\n" +
                    "  feedback_link_create(input: {property_id: $property_id}) {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    created_date\n" +
                    "    updated_date\n" +
                    "    home {\n" +
                    "      __typename\n" +
                    "      href\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
    );
    /**
     * The returned name is the same as the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "GetFeedbackLinkCreate";
        }
    };

    /**
     * Set only in the constructor, so one instance always sends the same property_id.
     */
    private final GetFeedbackLinkCreateMutation.Variables variables;

    /**
     * Rejecting null here means variables().property_id() can never be null, whichever way the
     * instance was made.
     */
    public GetFeedbackLinkCreateMutation(String property_id) {
        Utils.checkNotNull(property_id, "property_id == null");
        this.variables = new GetFeedbackLinkCreateMutation.Variables(property_id);
    }

    /**
     * Lets callers set property_id in a separate step; build() repeats the null check before
     * calling the constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public String operationId() {
        return OPERATION_ID;
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public GetFeedbackLinkCreateMutation.Variables variables() {
        return this.variables;
    }

    public ResponseFieldMapper<GetFeedbackLinkCreateMutation.Data> responseFieldMapper() {
        return new GetFeedbackLinkCreateMutation.Data.Mapper();
    }

    public GetFeedbackLinkCreateMutation.Data wrapData(GetFeedbackLinkCreateMutation.Data data) {
        return data;
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so the objects produced for the ID and DATETIME custom
     * fields come from the default adapters.
     */
    public Response<GetFeedbackLinkCreateMutation.Data> parse(BufferedSource source) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * The supplied adapters decide which objects readCustomType returns for ID and DATETIME, and
     * Feedback_link_create.Mapper casts those results to String and Date.
     */
    public Response<GetFeedbackLinkCreateMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Nested object under feedback_link_create, holding a required __typename and an optional
     * href.
     */
    public static class Home {
        /**
         * Index 0 is __typename and is marked non-optional; index 1 is href and is optional.
         * Mapper and marshaller both use these indexes, so reordering the array changes what they
         * read and write.
         */
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("href", "href", null, true, Collections.<ResponseField.Condition>emptyList())};
        final String __typename;
        final String href;
        /**
         * The three transient volatile caches are filled on first use; a race can only compute the
         * same value twice.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        /**
         * A separate flag is needed because a real hash can be 0, so $hashCode == 0 cannot mean
         * "not yet computed".
         */
        private transient volatile boolean $hashCodeMemoized;

        public Home(String __typename, String href) {
            // __typename is required, while href is passed through even when it is null.
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            this.href = href;
        }

        public String __typename() {
            return this.__typename;
        }

        public String href() {
            return this.href;
        }

        /**
         * Writes the fields in the same index order that Mapper reads them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetFeedbackLinkCreateMutation.Home.$responseFields[0], GetFeedbackLinkCreateMutation.Home.this.__typename);
                    writer.writeString(GetFeedbackLinkCreateMutation.Home.$responseFields[1], GetFeedbackLinkCreateMutation.Home.this.href);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Home{__typename=" + this.__typename + ", " + "href=" + this.href + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetFeedbackLinkCreateMutation.Home) {
                GetFeedbackLinkCreateMutation.Home that = (GetFeedbackLinkCreateMutation.Home) o;
                // __typename is compared directly because the constructor guarantees it is not
                // null; href is compared null-safely.
                return this.__typename.equals(that.__typename) && (this.href == null ? that.href == null : this.href.equals(that.href));
            } else {
                return false;
            }
        }

        /**
         * Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's
         * hash. With href null the result is (1000003 ^ t) * 1000003, where t is
         * __typename.hashCode(), because a null field adds 0.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.href == null ? 0 : this.href.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetFeedbackLinkCreateMutation.Home> {
            public GetFeedbackLinkCreateMutation.Home map(ResponseReader reader) {
                // If the reader returns null here, the Home constructor's check rejects it.
                String __typename = reader.readString(GetFeedbackLinkCreateMutation.Home.$responseFields[0]);
                String href = reader.readString(GetFeedbackLinkCreateMutation.Home.$responseFields[1]);
                return new GetFeedbackLinkCreateMutation.Home(__typename, href);
            }
        }
    }

    /**
     * Payload of the feedback_link_create field, holding the created link's id, optional
     * timestamps and optional home.
     */
    public static class Feedback_link_create {
        /**
         * Order is 0 __typename, 1 id (required ID scalar), 2 created_date (optional DATETIME), 3
         * updated_date (optional DATETIME) and 4 home (optional object). The marshaller and Mapper
         * cast indexes 1 to 3 to CustomTypeField, which only holds because those entries come from
         * forCustomType.
         */
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("created_date", "created_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("updated_date", "updated_date", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("home", "home", null, true, Collections.<ResponseField.Condition>emptyList())};
        final String __typename;
        final String id;
        final Date created_date;
        final Date updated_date;
        final GetFeedbackLinkCreateMutation.Home home;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Feedback_link_create(String __typename, String id, Date created_date, Date updated_date, GetFeedbackLinkCreateMutation.Home home) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            // id is required like __typename; the dates and home may be null.
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            this.created_date = created_date;
            this.updated_date = updated_date;
            this.home = home;
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        public Date created_date() {
            return this.created_date;
        }

        public Date updated_date() {
            return this.updated_date;
        }

        public GetFeedbackLinkCreateMutation.Home home() {
            return this.home;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetFeedbackLinkCreateMutation.Feedback_link_create.$responseFields[0], GetFeedbackLinkCreateMutation.Feedback_link_create.this.__typename);
                    // These casts rely on indexes 1 to 3 being custom-type fields; moving an
                    // object or string field into one of those slots would make the cast fail.
                    writer.writeCustom((ResponseField.CustomTypeField) GetFeedbackLinkCreateMutation.Feedback_link_create.$responseFields[1], GetFeedbackLinkCreateMutation.Feedback_link_create.this.id);
                    writer.writeCustom((ResponseField.CustomTypeField) GetFeedbackLinkCreateMutation.Feedback_link_create.$responseFields[2], GetFeedbackLinkCreateMutation.Feedback_link_create.this.created_date);
                    writer.writeCustom((ResponseField.CustomTypeField) GetFeedbackLinkCreateMutation.Feedback_link_create.$responseFields[3], GetFeedbackLinkCreateMutation.Feedback_link_create.this.updated_date);
                    // A null home writes a null object; otherwise Home's own marshaller writes the
                    // nested fields.
                    writer.writeObject(GetFeedbackLinkCreateMutation.Feedback_link_create.$responseFields[4], GetFeedbackLinkCreateMutation.Feedback_link_create.this.home != null ? GetFeedbackLinkCreateMutation.Feedback_link_create.this.home.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Feedback_link_create{__typename=" + this.__typename + ", " + "id=" + this.id + ", " + "created_date=" + this.created_date + ", " + "updated_date=" + this.updated_date + ", " + "home=" + this.home + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetFeedbackLinkCreateMutation.Feedback_link_create) {
                GetFeedbackLinkCreateMutation.Feedback_link_create that = (GetFeedbackLinkCreateMutation.Feedback_link_create) o;
                // __typename and id are compared directly because the constructor ensures neither
                // is null; the three optional fields use null-safe comparisons.
                return this.__typename.equals(that.__typename) && this.id.equals(that.id) && (this.created_date == null ? that.created_date == null : this.created_date.equals(that.created_date)) && (this.updated_date == null ? that.updated_date == null : this.updated_date.equals(that.updated_date)) && (this.home == null ? that.home == null : this.home.equals(that.home));
            } else {
                return false;
            }
        }

        /**
         * Uses the same multiply-then-XOR scheme as Home, over five fields in declaration order;
         * each null optional field contributes 0 after its multiply step.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.created_date == null ? 0 : this.created_date.hashCode();
                h *= 1000003;
                h ^= this.updated_date == null ? 0 : this.updated_date.hashCode();
                h *= 1000003;
                h ^= this.home == null ? 0 : this.home.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetFeedbackLinkCreateMutation.Feedback_link_create> {
            /**
             * Created once per Mapper and reused for every home object that this Mapper reads.
             */
            final GetFeedbackLinkCreateMutation.Home.Mapper homeFieldMapper = new GetFeedbackLinkCreateMutation.Home.Mapper();

            public GetFeedbackLinkCreateMutation.Feedback_link_create map(ResponseReader reader) {
                final String __typename = reader.readString(GetFeedbackLinkCreateMutation.Feedback_link_create.$responseFields[0]);
                // The adapter registered for CustomType.ID must produce a String, or this cast
                // throws ClassCastException.
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) GetFeedbackLinkCreateMutation.Feedback_link_create.$responseFields[1]);
                // Likewise, the DATETIME adapter must produce a java.util.Date for this cast and
                // the next one to succeed.
                Date created_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) GetFeedbackLinkCreateMutation.Feedback_link_create.$responseFields[2]);
                Date updated_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) GetFeedbackLinkCreateMutation.Feedback_link_create.$responseFields[3]);
                // The nested reader passed to the ObjectReader is scoped to the home object, so
                // Home.Mapper reads its fields by Home's own indexes.
                final GetFeedbackLinkCreateMutation.Home home = reader.readObject(GetFeedbackLinkCreateMutation.Feedback_link_create.$responseFields[4], new ResponseReader.ObjectReader<GetFeedbackLinkCreateMutation.Home>() {
                    public GetFeedbackLinkCreateMutation.Home read(ResponseReader reader) {
                        return homeFieldMapper.map(reader);
                    }
                });
                return new GetFeedbackLinkCreateMutation.Feedback_link_create(__typename, id, created_date, updated_date, home);
            }
        }
    }

    /**
     * Root of the response, wrapping the single optional feedback_link_create field.
     */
    public static class Data implements Operation.Data {
        /**
         * Assigned in the static block because the field's argument map has to be built before the
         * ResponseField can be created.
         */
        static final ResponseField[] $responseFields;
        final GetFeedbackLinkCreateMutation.Feedback_link_create feedback_link_create;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        // Arguments: {input: {property_id: <variable property_id>}}
        static {
            // Builds {input: {property_id: {kind: Variable, variableName: property_id}}}, so the
            // argument points to the operation variable rather than a literal value. The builder
            // sizes 1, 1 and 2 match the number of entries put into each map.
            UnmodifiableMapBuilder<String, Object> argumentsBuilder = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder<String, Object> inputFieldBuilder = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder<String, Object> inputObjectFieldBuilder = new UnmodifiableMapBuilder<>(2);
            inputObjectFieldBuilder.put("kind", "Variable");
            inputObjectFieldBuilder.put("variableName", "property_id");
            inputFieldBuilder.put("property_id", inputObjectFieldBuilder.build());
            argumentsBuilder.put("input", inputFieldBuilder.build());
            // Marked optional, matching the constructor, which accepts a null
            // feedback_link_create.
            $responseFields = new ResponseField[]{ResponseField.forObject("feedback_link_create", "feedback_link_create", argumentsBuilder.build(), true, Collections.<ResponseField.Condition>emptyList())};
        }

        /**
         * No null check is done, so callers must handle feedback_link_create() returning null.
         */
        public Data(GetFeedbackLinkCreateMutation.Feedback_link_create feedback_link_create) {
            this.feedback_link_create = feedback_link_create;
        }

        public GetFeedbackLinkCreateMutation.Feedback_link_create feedback_link_create() {
            return this.feedback_link_create;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // A null payload writes a null object; otherwise the nested marshaller writes
                    // it.
                    writer.writeObject(GetFeedbackLinkCreateMutation.Data.$responseFields[0], GetFeedbackLinkCreateMutation.Data.this.feedback_link_create != null ? GetFeedbackLinkCreateMutation.Data.this.feedback_link_create.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{feedback_link_create=" + this.feedback_link_create + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetFeedbackLinkCreateMutation.Data) {
                GetFeedbackLinkCreateMutation.Data that = (GetFeedbackLinkCreateMutation.Data) o;
                // Null-safe so that two Data objects that both lack a payload are equal.
                return this.feedback_link_create == null ? that.feedback_link_create == null : this.feedback_link_create.equals(that.feedback_link_create);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // One round of the shared hash scheme: 1000003 when the payload is null, otherwise
                // 1000003 XOR the payload's hash.
                h ^= this.feedback_link_create == null ? 0 : this.feedback_link_create.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Entry point that responseFieldMapper returns; it delegates the nested object to a reused
         * Feedback_link_create.Mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<GetFeedbackLinkCreateMutation.Data> {
            final GetFeedbackLinkCreateMutation.Feedback_link_create.Mapper feedback_link_createFieldMapper = new GetFeedbackLinkCreateMutation.Feedback_link_create.Mapper();

            public GetFeedbackLinkCreateMutation.Data map(ResponseReader reader) {
                final GetFeedbackLinkCreateMutation.Feedback_link_create feedback_link_create = reader.readObject(GetFeedbackLinkCreateMutation.Data.$responseFields[0], new ResponseReader.ObjectReader<GetFeedbackLinkCreateMutation.Feedback_link_create>() {
                    public GetFeedbackLinkCreateMutation.Feedback_link_create read(ResponseReader reader) {
                        return feedback_link_createFieldMapper.map(reader);
                    }
                });
                return new GetFeedbackLinkCreateMutation.Data(feedback_link_create);
            }
        }
    }

    /**
     * Mutable holder for property_id; each build() creates a new, independent mutation.
     */
    public static final class Builder {
        private String property_id;

        Builder() {
        }

        /**
         * Accepts null without complaint; the check is deferred to build().
         */
        public Builder property_id(String property_id) {
            this.property_id = property_id;
            return this;
        }

        public GetFeedbackLinkCreateMutation build() {
            // Fails with the "property_id == null" message if property_id was never set or was set
            // to null.
            Utils.checkNotNull(this.property_id, "property_id == null");
            return new GetFeedbackLinkCreateMutation(this.property_id);
        }
    }

    /**
     * Holds the single operation variable and exposes it both as a map and through a marshaller.
     */
    public static final class Variables extends Operation.Variables {
        private final String property_id;
        /**
         * LinkedHashMap keeps insertion order, and the map is filled only in the constructor with
         * the one property_id entry.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String property_id) {
            this.property_id = property_id;
            this.valueMap.put("property_id", property_id);
        }

        public String property_id() {
            return this.property_id;
        }

        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot change the variables sent with the
            // mutation.
            return Collections.unmodifiableMap(this.valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the ID custom scalar under the same name the document declares as
                    // $property_id: ID!.
                    writer.writeCustom("property_id", CustomType.ID, GetFeedbackLinkCreateMutation.Variables.this.property_id);
                }
            };
        }
    }
}
