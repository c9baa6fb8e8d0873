/*
 * Defines a GraphQL query with no variables that fetches the current user's notes grouped by
 * property, and maps the JSON reply into immutable nested value objects. parse hands the response
 * stream and this operation to SimpleOperationResponseParser, which uses responseFieldMapper to
 * get a Data.Mapper. That mapper calls User.Mapper, which calls Property_note.Mapper for each list
 * element, which calls Note.Mapper, which calls Created_by.Mapper. At each level a static
 * $responseFields array drives both reading and writing, so the indexes a Mapper reads and its
 * marshaller writes must follow that array's order. Each value class fills its cached toString and
 * hashCode on first use, which relies on every field being final.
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
import com.belvelix.realtor.type.CollaboratorRoleType;
import com.belvelix.realtor.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okio.BufferedSource;

/**
 * The response data type and the wrapped data type are both Data, so no conversion step sits
 * between parsing and the caller. The operation takes Operation.Variables with nothing in it.
 */
public final class GetPropertyNotesQuery implements Query<GetPropertyNotesQuery.Data, GetPropertyNotesQuery.Data, Operation.Variables> {
    /**
     * Opaque identifier returned by operationId(), for clients that refer to the operation by id
     * rather than by its document text.
     */
    public static final String OPERATION_ID = "70e0c0c03ed3ba3b3b75e38c5770519924d2a94fbbd964450ffc1858101cbabd";

    /**
     * The selection set here has to stay in step with the $responseFields arrays of the nested
     * classes, because the mappers read the reply by those names. __typename is requested at every
     * object level because every nested constructor rejects a null __typename.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getPropertyNotes {\n"
            + "  user {\n"
            + "    __typename\n"
            + "    property_notes {\n"
            + "      __typename\n"
            + "      property_id\n"
            + "      notes {\n"
            + "        __typename\n"
            + "        id\n"
            + "        note\n"
            + "        created_date\n"
            + "        updated_date\n"
            + "        created_by {\n"
            + "          __typename\n"
            + "          first_name\n"
            + "          last_name\n"
            + "          role\n"
            + "        }\n"
            + "        rating\n"
            + "        type\n"
            + "        feedback_provider_name\n"
            + "      }\n"
            + "    }\n"
            + "  }\n"
            + "}");

    /**
     * Returned by name(); it matches the operation name written inside QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "getPropertyNotes";
        }
    };

    /**
     * The query has no arguments, so it shares the library's empty variables object instead of
     * building its own.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    /**
     * Holds no per-instance state; every instance sends the same document.
     */
    public GetPropertyNotesQuery() {
    }

    /**
     * Builder has no settable options, so builder().build() gives the same result as new
     * GetPropertyNotesQuery().
     */
    public static Builder builder() {
        return new Builder();
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The supplied adapters turn the ID and DATETIME custom scalars into the String and Date
     * values that Note and Property_note read through readCustomType. If the adapters produce
     * other types, those assignments fail.
     */
    public Response<Data> parse(BufferedSource bufferedSource, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(bufferedSource, this, scalarTypeAdapters);
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * A fresh mapper on each call; it holds only child mappers and no state read from a response.
     */
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    public Operation.Variables variables() {
        return variables;
    }

    /**
     * Convenience overload that uses ScalarTypeAdapters.DEFAULT. Callers that need a specific
     * conversion for the DATETIME scalar must use the two-argument form.
     */
    public Response<Data> parse(BufferedSource bufferedSource) throws IOException {
        return parse(bufferedSource, ScalarTypeAdapters.DEFAULT);
    }

    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Identity, because the parsed and the wrapped data types are the same class.
     */
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * Exists only to produce the query; its constructor is package-private, so callers outside the
     * package go through builder().
     */
    public static final class Builder {
        Builder() {
        }

        public GetPropertyNotesQuery build() {
            return new GetPropertyNotesQuery();
        }
    }

    /**
     * Author of one note. Apart from __typename, every field may be null, and the constructor does
     * not check them.
     */
    public static class Created_by {

        /**
         * Order fixes the indexes used below: 0 __typename (required), 1 first_name, 2 last_name,
         * 3 role. The boolean argument marks a field as optional. role is declared as a plain
         * string field, and the Mapper converts it to the enum.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("first_name", "first_name", null, true, Collections.emptyList()), ResponseField.forString("last_name", "last_name", null, true, Collections.emptyList()), ResponseField.forString("role", "role", null, true, Collections.emptyList())};
        /**
         * Kept as the enum type. On the wire it is the enum's raw string, and the Mapper and
         * marshaller convert in opposite directions.
         */
        final CollaboratorRoleType role;
        final String __typename;
        final String first_name;
        final String last_name;
        /**
         * Lazy caches for toString and hashCode. transient keeps them out of serialized form.
         * volatile makes a value computed on one thread visible to the others; if two threads
         * race, both compute the same value.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked. Utils.checkNotNull throws with the given message when it is
         * null, so a reply lacking __typename fails here rather than later in equals or hashCode,
         * which dereference it without a check.
         */
        public Created_by(String __typename, String first_name, String last_name, CollaboratorRoleType role) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.first_name = first_name;
            this.last_name = last_name;
            this.role = role;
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

        /**
         * Writes the fields in $responseFields order, the mirror of Mapper.map, so that a written
         * object can be read back into an equal one.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Created_by.this.__typename);
                    writer.writeString($responseFields[1], Created_by.this.first_name);
                    writer.writeString($responseFields[2], Created_by.this.last_name);
                    // role goes out as rawValue(), the reverse of the safeValueOf call in Mapper.
                    // A null role is written as null instead of being dereferenced.
                    writer.writeString($responseFields[3], Created_by.this.role != null ? Created_by.this.role.rawValue() : null);
                }
            };
        }

        public String toString() {
            // Built on first call only. Because every field is final, the cached string never goes
            // stale.
            if (this.$toString == null) {
                this.$toString = "Created_by{" +
                        "__typename=" + this.__typename + ", " +
                        "first_name=" + this.first_name + ", " +
                        "last_name=" + this.last_name + ", " +
                        "role=" + this.role +
                        "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Created_by) {
                Created_by that = (Created_by) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null. Each optional field counts as equal when both sides are null.
                return this.__typename.equals(that.__typename) &&
                        (this.first_name == null ? that.first_name == null : this.first_name.equals(that.first_name)) &&
                        (this.last_name == null ? that.last_name == null : this.last_name.equals(that.last_name)) &&
                        (this.role == null ? that.role == null : this.role.equals(that.role));
            }
            return false;
        }

        public int hashCode() {
            // The memo flag is kept apart from the value because 0 is a valid hash. The loop
            // multiplies by 1000003, then XORs in each field's hash, with null counted as 0.
            // Example: h starts at 1, becomes 1000003, then is XORed with __typename's hash. Later
            // multiplications may overflow and wrap, which only mixes the bits further.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.first_name == null) ? 0 : this.first_name.hashCode();
                h *= 1000003;
                h ^= (this.last_name == null) ? 0 : this.last_name.hashCode();
                h *= 1000003;
                h ^= (this.role == null) ? 0 : this.role.hashCode();
                // The hash is stored before the volatile flag is set. A thread that sees the flag
                // as true therefore also sees the finished hash, not the default 0.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Created_by> {
            public Created_by map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String first_name = reader.readString($responseFields[1]);
                final String last_name = reader.readString($responseFields[2]);
                // role is read as its raw string first, because the field is declared with
                // forString.
                final String role = reader.readString($responseFields[3]);
                // The string is converted with CollaboratorRoleType.safeValueOf only when present,
                // so an absent role stays null and is never passed to the converter.
                return new Created_by(__typename, first_name, last_name, role != null ? CollaboratorRoleType.safeValueOf(role) : null);
            }
        }
    }

    /**
     * One note on a property. id and both dates are required; the text, author, rating, type and
     * feedback provider name may all be null.
     */
    public static class Note {

        /**
         * Entries 1, 3 and 4 are custom-type fields (ID, then DATETIME twice). The Mapper and
         * marshaller cast those indexes to CustomTypeField, so reordering this array would make
         * those casts fail at runtime. Entry 5 is the nested author object and entry 6 is an
         * optional integer.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("note", "note", null, true, Collections.emptyList()), ResponseField.forCustomType("created_date", "created_date", null, false, CustomType.DATETIME, Collections.emptyList()), ResponseField.forCustomType("updated_date", "updated_date", null, false, CustomType.DATETIME, Collections.emptyList()), ResponseField.forObject("created_by", "created_by", null, true, Collections.emptyList()), ResponseField.forInt("rating", "rating", null, true, Collections.emptyList()), ResponseField.forString("type", "type", null, true, Collections.emptyList()), ResponseField.forString("feedback_provider_name", "feedback_provider_name", null, true, Collections.emptyList())};
        final String __typename;
        final String id;
        final String note;
        final Date created_date;
        final Date updated_date;
        final Created_by created_by;
        final Integer rating;
        final String type;
        final String feedback_provider_name;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Four arguments are checked for null: __typename, id and the two dates. A reply missing
         * any of them makes construction throw, which aborts mapping of the whole response.
         */
        public Note(String __typename, String id, String note, Date created_date, Date updated_date, Created_by created_by, Integer rating, String type, String feedback_provider_name) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.note = note;
            this.created_date = Utils.checkNotNull(created_date, "created_date == null");
            this.updated_date = Utils.checkNotNull(updated_date, "updated_date == null");
            this.created_by = created_by;
            this.rating = rating;
            this.type = type;
            this.feedback_provider_name = feedback_provider_name;
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        public String note() {
            return this.note;
        }

        public Date created_date() {
            return this.created_date;
        }

        public Date updated_date() {
            return this.updated_date;
        }

        public Created_by created_by() {
            return this.created_by;
        }

        public Integer rating() {
            return this.rating;
        }

        public String type() {
            return this.type;
        }

        public String feedback_provider_name() {
            return this.feedback_provider_name;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Note.this.__typename);
                    // These casts depend on entries 1, 3 and 4 being built with forCustomType. The
                    // writer then uses the scalar adapters to turn the String and Date values back
                    // into wire form.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Note.this.id);
                    writer.writeString($responseFields[2], Note.this.note);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], Note.this.created_date);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], Note.this.updated_date);
                    // The nested author is written through its own marshaller. A missing author is
                    // written as a null object so the field is still present.
                    writer.writeObject($responseFields[5], Note.this.created_by != null ? Note.this.created_by.marshaller() : null);
                    // rating is an Integer and may be null, which the optional flag on entry 6
                    // allows.
                    writer.writeInt($responseFields[6], Note.this.rating);
                    writer.writeString($responseFields[7], Note.this.type);
                    writer.writeString($responseFields[8], Note.this.feedback_provider_name);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                // created_by is printed through Created_by.toString, so the cached string includes
                // the author's cached string.
                this.$toString = "Note{" +
                        "__typename=" + this.__typename + ", " +
                        "id=" + this.id + ", " +
                        "note=" + this.note + ", " +
                        "created_date=" + this.created_date + ", " +
                        "updated_date=" + this.updated_date + ", " +
                        "created_by=" + this.created_by + ", " +
                        "rating=" + this.rating + ", " +
                        "type=" + this.type + ", " +
                        "feedback_provider_name=" + this.feedback_provider_name +
                        "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Note) {
                Note that = (Note) o;
                // created_by is compared with Created_by.equals, so two notes are equal only when
                // their authors match field by field as well.
                return this.__typename.equals(that.__typename) &&
                        this.id.equals(that.id) &&
                        (this.note == null ? that.note == null : this.note.equals(that.note)) &&
                        this.created_date.equals(that.created_date) &&
                        this.updated_date.equals(that.updated_date) &&
                        (this.created_by == null ? that.created_by == null : this.created_by.equals(that.created_by)) &&
                        (this.rating == null ? that.rating == null : this.rating.equals(that.rating)) &&
                        (this.type == null ? that.type == null : this.type.equals(that.type)) &&
                        (this.feedback_provider_name == null ? that.feedback_provider_name == null : this.feedback_provider_name.equals(that.feedback_provider_name));
            }
            return false;
        }

        public int hashCode() {
            // Same scheme as Created_by.hashCode over nine fields. The nested author contributes
            // its own memoized hash, and a missing author contributes 0.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (this.note == null) ? 0 : this.note.hashCode();
                h *= 1000003;
                h ^= this.created_date.hashCode();
                h *= 1000003;
                h ^= this.updated_date.hashCode();
                h *= 1000003;
                h ^= (this.created_by == null) ? 0 : this.created_by.hashCode();
                h *= 1000003;
                h ^= (this.rating == null) ? 0 : this.rating.hashCode();
                h *= 1000003;
                h ^= (this.type == null) ? 0 : this.type.hashCode();
                h *= 1000003;
                h ^= (this.feedback_provider_name == null) ? 0 : this.feedback_provider_name.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Note> {
            /**
             * One Created_by mapper per Note mapper, reused for every note this mapper reads; it
             * keeps no state between calls.
             */
            final Created_by.Mapper created_byFieldMapper = new Created_by.Mapper();

            public Note map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readCustomType converts through the scalar adapters supplied to parse. The ID
                // scalar is expected to come back as a String here.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String note = reader.readString($responseFields[2]);
                // DATETIME values are expected to come back as Date. The constructor then rejects
                // a missing created_date or updated_date.
                final Date created_date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
                final Date updated_date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
                // created_by is optional in $responseFields, so it may come back null. When
                // present, the nested reader is handed to the shared Created_by mapper.
                final Created_by created_by = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Created_by>() {
                    public Created_by read(ResponseReader reader) {
                        return created_byFieldMapper.map(reader);
                    }
                });
                // readInt yields an Integer, so a null or absent rating stays null rather than
                // becoming 0.
                final Integer rating = reader.readInt($responseFields[6]);
                final String type = reader.readString($responseFields[7]);
                final String feedback_provider_name = reader.readString($responseFields[8]);
                // Arguments are passed in constructor order, which differs from neither the read
                // order nor the $responseFields order, so all three stay aligned.
                return new Note(__typename, id, note, created_date, updated_date, created_by, rating, type, feedback_provider_name);
            }
        }
    }

    /**
     * Notes for one property. All three fields are required; the notes list must be non-null, but
     * it may be empty.
     */
    public static class Property_note {

        /**
         * notes is declared as a list field. How each element is read and written is decided by
         * the ListReader and ListWriter below, not by this entry.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("property_id", "property_id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forList("notes", "notes", null, false, Collections.emptyList())};
        final String __typename;
        final String property_id;
        final List<Note> notes;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * All three arguments are checked for null. The notes list is stored as passed.
         */
        public Property_note(String __typename, String property_id, List<Note> notes) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.property_id = Utils.checkNotNull(property_id, "property_id == null");
            this.notes = Utils.checkNotNull(notes, "notes == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public String property_id() {
            return this.property_id;
        }

        public List<Note> notes() {
            return this.notes;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Property_note.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Property_note.this.property_id);
                    // The ListWriter receives the raw list and writes each Note as an object
                    // through that note's own marshaller. The cast to List<Note> holds because
                    // this class only ever stores a List<Note>.
                    writer.writeList($responseFields[2], Property_note.this.notes, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Note $item : (List<Note>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Property_note{" +
                        "__typename=" + this.__typename + ", " +
                        "property_id=" + this.property_id + ", " +
                        "notes=" + this.notes +
                        "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Property_note) {
                Property_note that = (Property_note) o;
                return this.__typename.equals(that.__typename) &&
                        this.property_id.equals(that.property_id) &&
                        this.notes.equals(that.notes);
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.property_id.hashCode();
                h *= 1000003;
                // List.hashCode combines each element's hash in order, and each Note returns its
                // memoized value, so this is cheap after the first call.
                h ^= this.notes.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Property_note> {
            /**
             * One Note mapper is shared by every element of the list.
             */
            final Note.Mapper noteFieldMapper = new Note.Mapper();

            public Property_note map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String property_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                // readList calls the ListReader once per element. Each element is read as an
                // object and mapped into a Note by the shared mapper.
                final List<Note> notes = reader.readList($responseFields[2], new ResponseReader.ListReader<Note>() {
                    public Note read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Note>() {
                            public Note read(ResponseReader reader) {
                                return noteFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new Property_note(__typename, property_id, notes);
            }
        }
    }

    /**
     * The signed-in user's container for note groups. __typename and the list of property groups
     * are required.
     */
    public static class User {

        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("property_notes", "property_notes", null, false, Collections.emptyList())};
        final String __typename;
        final List<Property_note> property_notes;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public User(String __typename, List<Property_note> property_notes) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // The list of groups is stored as passed, with only a null check.
            this.property_notes = Utils.checkNotNull(property_notes, "property_notes == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public List<Property_note> property_notes() {
            return this.property_notes;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], User.this.__typename);
                    // Same per-element pattern as Property_note: each group is written through its
                    // own marshaller, which in turn writes its notes.
                    writer.writeList($responseFields[1], User.this.property_notes, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Property_note $item : (List<Property_note>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "User{" +
                        "__typename=" + this.__typename + ", " +
                        "property_notes=" + this.property_notes +
                        "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof User) {
                User that = (User) o;
                return this.__typename.equals(that.__typename) &&
                        this.property_notes.equals(that.property_notes);
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // Folds in the list's hash, which reaches down through every group and note.
                h ^= this.property_notes.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<User> {
            /**
             * One shared Property_note mapper, which itself holds one Note mapper, so the whole
             * chain is built once per User mapper.
             */
            final Property_note.Mapper property_noteFieldMapper = new Property_note.Mapper();

            public User map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Two levels of lists are walked here: each property group is mapped by the shared
                // mapper, which then maps that group's notes.
                final List<Property_note> property_notes = reader.readList($responseFields[1], new ResponseReader.ListReader<Property_note>() {
                    public Property_note read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Property_note>() {
                            public Property_note read(ResponseReader reader) {
                                return property_noteFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new User(__typename, property_notes);
            }
        }
    }

    /**
     * Root of the reply. user is optional, so a reply whose user is null still yields a Data
     * object.
     */
    public static class Data implements Operation.Data {

        static final ResponseField[] $responseFields = {ResponseField.forObject("user", "user", null, true, Collections.emptyList())};
        final User user;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Data(User user) {
            // Unlike the nested types, no null check is made here, matching the optional flag on
            // the user field.
            this.user = user;
        }

        public User user() {
            return this.user;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // A null user is written as a null object so the user key is still emitted.
                    writer.writeObject($responseFields[0], Data.this.user != null ? Data.this.user.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{" +
                        "user=" + this.user +
                        "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects with null users are equal. Otherwise the comparison descends
                // through User.equals into every group and note.
                return (this.user == null) ? (that.user == null) : this.user.equals(that.user);
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: with user null, h = 1 * 1000003 ^ 0 = 1000003, so every empty Data has
                // hash 1000003.
                h ^= (this.user == null) ? 0 : this.user.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final User.Mapper userFieldMapper = new User.Mapper();

            public Data map(ResponseReader reader) {
                // Entry point of the mapper chain. The shared User mapper is called only for a
                // present user object, and the result may be null when the reply has no user.
                final User user = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<User>() {
                    public User read(ResponseReader reader) {
                        return userFieldMapper.map(reader);
                    }
                });
                return new Data(user);
            }
        }
    }
}
