/*
 * Sends a GraphQL query for one school by its ID and turns the reply into immutable value objects.
 * A caller creates the query with an id, either directly or through Builder. The id is kept in
 * Variables and written into the request as an ID-typed variable, while the query text, operation
 * id and operation name are fixed constants. When a reply arrives, parse hands the source to
 * Apollo's SimpleOperationResponseParser, which calls responseFieldMapper; Data.Mapper reads the
 * school object and passes it to School.Mapper, which uses the Coordinate, District and Location
 * mappers for nested objects. Each value class keeps a static $responseFields table whose indexes
 * are shared by its mapper and marshaller, and each one caches its toString and hashCode in
 * transient volatile fields.
 */
package com.belvelix.realtor.queries;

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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

/**
 * Implements Apollo's Query contract with Data as both the raw and the wrapped result type. The
 * only instance state is the Variables object created in the constructor, so a built query never
 * changes. QUERY_DOCUMENT is minified once, when the class loads, from the multi-line text.
 * OPERATION_ID is a fixed string returned by operationId and is not computed from the document
 * anywhere in this class.
 */
public final class GetSchoolQuery implements Query<GetSchoolQuery.Data, GetSchoolQuery.Data, GetSchoolQuery.Variables> {
    /**
     * The query document to execute.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query GetSchool($id: ID!) {\n" +
                    "  school(id: $id) {\n" +
                    "    __typename\n" +
                    "    assigned\n" +
                    "    coordinate {\n" +
                    "      __typename\n" +
                    "      lat\n" +
                    "      lon\n" +
                    "    }\n" +
                    "    distance_in_miles\n" +
                    "    district {\n" +
                    "      __typename\n" +
                    "      id\n" +
                    "      name\n" +
                    "    }\n" +
                    "    education_levels\n" +
                    "    funding_type\n" +
                    "    grades\n" +
                    "    greatschools_id\n" +
                    "    id\n" +
                    "    name\n" +
                    "    nces_code\n" +
                    "    parent_rating\n" +
                    "    rating\n" +
                    "    student_count\n" +
                    "    phone\n" +
                    "    website\n" +
                    "    student_teacher_ratio\n" +
                    "    location {\n" +
                    "      __typename\n" +
                    "      postal_code\n" +
                    "      state\n" +
                    "      county\n" +
                    "      street\n" +
                    "      city\n" +
                    "    }\n" +
                    "    boundary\n" +
                    "  }\n" +
                    "}"
    );

    /**
     * The persisted operation ID
     */
    public static final String OPERATION_ID = "8dce6482f53fab9a72581e6e7d3092c46ccbe238f156e92c28da003faf8c806e";

    /**
     * A single shared anonymous OperationName whose name() matches the operation name declared
     * after the query keyword in QUERY_DOCUMENT; renaming one without the other leaves them
     * inconsistent.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetSchool";
        }
    };

    /**
     * Holds the single id variable; it is final and set once, so every call to variables() returns
     * the same object.
     */
    private final GetSchoolQuery.Variables variables;

    /**
     * Rejects a null id up front, so a query can never be built without a value for its required
     * $id variable.
     */
    public GetSchoolQuery(String id) {
        Utils.checkNotNull(id, "id == null");
        variables = new GetSchoolQuery.Variables(id);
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
     * Data is declared as both the operation's data type and its wrapped type, so there is nothing
     * to convert and the same reference is returned.
     */
    @Override
    public GetSchoolQuery.Data wrapData(GetSchoolQuery.Data data) {
        return data;
    }

    @Override
    public GetSchoolQuery.Variables variables() {
        return variables;
    }

    /**
     * Returns a new Data.Mapper on each call; that mapper holds its own School.Mapper, so no
     * mapper objects are shared between calls.
     */
    @Override
    public ResponseFieldMapper<GetSchoolQuery.Data> responseFieldMapper() {
        return new GetSchoolQuery.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Delegates to Apollo's SimpleOperationResponseParser, which reads the reply from the source
     * and maps its data through responseFieldMapper(); the adapters decide how custom scalars such
     * as CustomType.ID are converted. An IOException from the source propagates to the caller.
     */
    public Response<GetSchoolQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, adapters);
    }

    /**
     * Convenience overload that supplies ScalarTypeAdapters.DEFAULT instead of caller-provided
     * adapters.
     */
    public Response<GetSchoolQuery.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Entry point for the Builder; equivalent to new GetSchoolQuery(id) once id is set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable helper that is not synchronized. id may be set any number of times, and the last
     * call wins. It is checked for null only when build() runs, and the constructor then repeats
     * that check.
     */
    public static final class Builder {
        private String id;

        /**
         * Package-private, so code outside this package must go through GetSchoolQuery.builder().
         */
        Builder() {
        }

        /**
         * Returns this so calls can be chained, for example builder().id(x).build().
         */
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        /**
         * Fails on a null id before constructing anything, so a half-configured builder never
         * yields a query.
         */
        public GetSchoolQuery build() {
            Utils.checkNotNull(id, "id == null");
            return new GetSchoolQuery(id);
        }
    }

    /**
     * Carries the query's variables in two forms. valueMap serves code that reads variables by
     * name, and marshaller() writes them into the request. Both are filled from the same id, so
     * they always agree.
     */
    public static final class Variables extends Operation.Variables {
        private final String id;

        /**
         * Filled once in the constructor and never modified afterwards; callers only ever see it
         * through an unmodifiable view.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String id) {
            this.id = id;
            // The key "id" must match the $id variable in QUERY_DOCUMENT and the variableName used
            // in Data.$responseFields, or the argument reference would not resolve to this value.
            this.valueMap.put("id", id);
        }

        public String id() {
            return id;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Wraps the map in an unmodifiable view on every call, so callers cannot add or change
            // variables; write attempts through the view throw UnsupportedOperationException.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes id as CustomType.ID rather than as a plain string, so the scalar
                    // adapters decide how the value is serialized in the request variables.
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }
    }

    /**
     * Root result of the query, holding the single, possibly null, school object.
     */
    public static class Data implements Operation.Data {
        /**
         * The sole root field, school. The true flag makes it optional, and its one argument is
         * not a literal but a reference to the query variable named id. The library resolves that
         * reference against the operation's Variables.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("school", "school", new UnmodifiableMapBuilder < String, Object > (1)
                        .put("id", new UnmodifiableMapBuilder < String, Object > (2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the reply contains no school for the requested id, so callers must check
         * before dereferencing.
         */
        final School school;

        /**
         * Caches the string form. volatile makes a completed value visible to other threads, and a
         * race between threads only means the string may be built more than once.
         */
        private transient volatile
        String $toString;

        private transient volatile int $hashCode;

        /**
         * Kept separate from $hashCode because 0 is a legitimate hash value and cannot itself mark
         * "not yet computed".
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(School school) {
            this.school = school;
        }

        public School school() {
            return this.school;
        }

        /**
         * Writes this object back through a ResponseWriter, the reverse of Mapper; a null school
         * is written as a null object instead of calling its marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject($responseFields[0], school != null ? school.marshaller() : null);
                }
            };
        }

        /**
         * Built on first call and reused afterwards; the nested School contributes its own cached
         * string.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "school=" + school
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetSchoolQuery.Data) {
                GetSchoolQuery.Data that = (GetSchoolQuery.Data) o;
                // Equality depends only on school, compared null-safely, so two Data objects that
                // both lack a school are equal.
                return ((this.school == null) ? (that.school == null) : this.school.equals(that.school));
            }
            return false;
        }

        /**
         * Worked example: with a null school, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
         * 1000003, which is cached. Unlike the nested classes, this branch returns h directly
         * instead of rereading the field, with the same result.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (school == null) ? 0 : school.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
                return h;
            }
            return $hashCode;
        }

        /**
         * Builds Data by reading the school field through $responseFields[0] and handing the
         * nested object to School.Mapper. The School.Mapper instance is created once per
         * Data.Mapper and reused on each map call.
         */
        public static final class Mapper implements ResponseFieldMapper<GetSchoolQuery.Data> {
            final School.Mapper schoolFieldMapper = new School.Mapper();

            @Override
            public GetSchoolQuery.Data map(ResponseReader reader) {
                // The anonymous ObjectReader only forwards the nested reader to schoolFieldMapper;
                // when the reply's school is null, this yields null.
                School school = reader.readObject(GetSchoolQuery.Data.$responseFields[0], new ResponseReader.ObjectReader<School>() {
                    @Override
                    public School read(ResponseReader reader) {
                        return schoolFieldMapper.map(reader);
                    }
                });
                return new GetSchoolQuery.Data(school);
            }
        }
    }

    /**
     * Address part of a school. Every part except __typename may be null, matching the true
     * optional flag on each of the other entries in $responseFields.
     */
    public static class Location {
        /**
         * Index order here is the contract shared with marshaller() and Mapper: entry i is read
         * and written for the same field. Inserting or reordering entries requires changing both
         * of them in step.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("postal_code", "postal_code", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("state", "state", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("county", "county", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("street", "street", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * __typename is the only field the constructor rejects as null, and equals and hashCode
         * rely on that by calling its methods without a null check.
         */
        final String __typename;

        final String postal_code;

        final String state;

        final String county;

        final String street;

        final String city;

        private transient volatile
        String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Location(String __typename, String postal_code, String state, String county, String street, String city) {
            // A reply that omits __typename fails here with the checkNotNull message instead of
            // producing a Location.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.postal_code = postal_code;
            this.state = state;
            this.county = county;
            this.street = street;
            this.city = city;
        }

        public String __typename() {
            return this.__typename;
        }

        public String postal_code() {
            return this.postal_code;
        }

        public String state() {
            return this.state;
        }

        public String county() {
            return this.county;
        }

        public String street() {
            return this.street;
        }

        public String city() {
            return this.city;
        }

        /**
         * Emits the six fields in $responseFields order, each paired with its own descriptor; null
         * values are passed to the writer as they are.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], postal_code);
                    writer.writeString($responseFields[2], state);
                    writer.writeString($responseFields[3], county);
                    writer.writeString($responseFields[4], street);
                    writer.writeString($responseFields[5], city);
                }
            };
        }

        /**
         * Built once and cached; any null part prints as the text null.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Location{"
                        + "__typename=" + __typename + ", "
                        + "postal_code=" + postal_code + ", "
                        + "state=" + state + ", "
                        + "county=" + county + ", "
                        + "street=" + street + ", "
                        + "city=" + city
                        + "}";
            }
            return $toString;
        }

        /**
         * instanceof also accepts subclasses, because Location is not final, so a subclass
         * instance with the same field values compares equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Location) {
                Location that = (Location) o;
                // __typename is compared directly because the constructor forbids null; every
                // other field uses the null-safe pattern in which two nulls are equal.
                return this.__typename.equals(that.__typename)
                        && ((this.postal_code == null) ? (that.postal_code == null) : this.postal_code.equals(that.postal_code))
                        && ((this.state == null) ? (that.state == null) : this.state.equals(that.state))
                        && ((this.county == null) ? (that.county == null) : this.county.equals(that.county))
                        && ((this.street == null) ? (that.street == null) : this.street.equals(that.street))
                        && ((this.city == null) ? (that.city == null) : this.city.equals(that.city));
            }
            return false;
        }

        /**
         * Folds each field into h by multiplying by 1000003 and XOR-ing in the field's hash, with
         * null counting as 0. Field order matters, so swapping two field values generally changes
         * the result. int overflow wraps around silently, which only mixes bits and never throws.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (postal_code == null) ? 0 : postal_code.hashCode();
                h *= 1000003;
                h ^= (state == null) ? 0 : state.hashCode();
                h *= 1000003;
                h ^= (county == null) ? 0 : county.hashCode();
                h *= 1000003;
                h ^= (street == null) ? 0 : street.hashCode();
                h *= 1000003;
                h ^= (city == null) ? 0 : city.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds no state. It reads the six strings in table order and builds the Location, whose
         * constructor rejects a missing __typename.
         */
        public static final class Mapper implements ResponseFieldMapper<GetSchoolQuery.Location> {
            @Override
            public GetSchoolQuery.Location map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String postal_code = reader.readString($responseFields[1]);
                final String state = reader.readString($responseFields[2]);
                final String county = reader.readString($responseFields[3]);
                final String street = reader.readString($responseFields[4]);
                final String city = reader.readString($responseFields[5]);
                // Arguments are positional and must follow the constructor's parameter order,
                // which matches the table indexes read above.
                return new GetSchoolQuery.Location(__typename, postal_code, state, county, street, city);
            }
        }
    }

    /**
     * One school as returned by the query, with fields following the selection set in
     * QUERY_DOCUMENT one to one. Only __typename and id are required. coordinate, district and
     * location are nested value objects, and education_levels and grades are lists of strings.
     */
    public static class School {
        /**
         * Field descriptors at indexes 0 to 19. Index 9 is built with forCustomType, which is why
         * marshaller() and Mapper cast it to ResponseField.CustomTypeField; putting another entry
         * in slot 9 would make those casts fail at runtime with ClassCastException.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("assigned", "assigned", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("coordinate", "coordinate", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("distance_in_miles", "distance_in_miles", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("district", "district", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("education_levels", "education_levels", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("funding_type", "funding_type", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("grades", "grades", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("greatschools_id", "greatschools_id", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("nces_code", "nces_code", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("parent_rating", "parent_rating", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("rating", "rating", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("student_count", "student_count", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("phone", "phone", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("website", "website", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("student_teacher_ratio", "student_teacher_ratio", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("boundary", "boundary", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final Boolean assigned;

        final Coordinate coordinate;

        final Double distance_in_miles;

        final District district;

        /**
         * The constructor keeps the list reference it is given. Because hashCode and toString are
         * cached on first use, later changes to that list are not reflected in them.
         */
        final List<String> education_levels;

        final String funding_type;

        final List<String> grades;

        final String greatschools_id;

        final String id;

        final String name;

        final String nces_code;

        final Integer parent_rating;

        final Integer rating;

        final Integer student_count;

        final String phone;

        final String website;

        final Double student_teacher_ratio;

        final Location location;

        final String boundary;

        private transient volatile
        String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Takes all twenty fields in the same order as $responseFields, and Mapper passes them
         * positionally. Adding a field therefore means changing this signature, the Mapper call
         * and the table together.
         */
        public School(String __typename, Boolean assigned, Coordinate coordinate, Double distance_in_miles, District district, List<String> education_levels, String funding_type, List<String> grades, String greatschools_id, String id, String name, String nces_code, Integer parent_rating, Integer rating, Integer student_count, String phone, String website, Double student_teacher_ratio, Location location, String boundary) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.assigned = assigned;
            this.coordinate = coordinate;
            this.distance_in_miles = distance_in_miles;
            this.district = district;
            this.education_levels = education_levels;
            this.funding_type = funding_type;
            this.grades = grades;
            this.greatschools_id = greatschools_id;
            // id is required alongside __typename; a reply without it fails here with the
            // checkNotNull message instead of producing a School with no identity.
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.nces_code = nces_code;
            this.parent_rating = parent_rating;
            this.rating = rating;
            this.student_count = student_count;
            this.phone = phone;
            this.website = website;
            this.student_teacher_ratio = student_teacher_ratio;
            this.location = location;
            this.boundary = boundary;
        }

        public String __typename() {
            return this.__typename;
        }

        public Boolean assigned() {
            return this.assigned;
        }

        public Coordinate coordinate() {
            return this.coordinate;
        }

        public Double distance_in_miles() {
            return this.distance_in_miles;
        }

        public District district() {
            return this.district;
        }

        public List<String> education_levels() {
            return this.education_levels;
        }

        public String funding_type() {
            return this.funding_type;
        }

        public List<String> grades() {
            return this.grades;
        }

        public String greatschools_id() {
            return this.greatschools_id;
        }

        public String id() {
            return this.id;
        }

        public String name() {
            return this.name;
        }

        public String nces_code() {
            return this.nces_code;
        }

        public Integer parent_rating() {
            return this.parent_rating;
        }

        public Integer rating() {
            return this.rating;
        }

        public Integer student_count() {
            return this.student_count;
        }

        public String phone() {
            return this.phone;
        }

        public String website() {
            return this.website;
        }

        public Double student_teacher_ratio() {
            return this.student_teacher_ratio;
        }

        public Location location() {
            return this.location;
        }

        public String boundary() {
            return this.boundary;
        }

        /**
         * Writes all twenty fields in table order, the inverse of Mapper.map, with each value
         * paired with the descriptor at the same index.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeBoolean($responseFields[1], assigned);
                    // Nested objects are written through their own marshallers; a null coordinate,
                    // district or location is written as null instead.
                    writer.writeObject($responseFields[2], coordinate != null ? coordinate.marshaller() : null);
                    writer.writeDouble($responseFields[3], distance_in_miles);
                    writer.writeObject($responseFields[4], district != null ? district.marshaller() : null);
                    // The list, which may be null, is handed to writeList unchanged. The
                    // ListWriter casts the raw list to List<String> without a check and writes
                    // each element as a string, in list order.
                    writer.writeList($responseFields[5], education_levels, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (String education_levels : (List<String>) items) {
                                listItemWriter.writeString(education_levels);
                            }
                        }
                    });
                    writer.writeString($responseFields[6], funding_type);
                    writer.writeList($responseFields[7], grades, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (String grades : (List<String>) items) {
                                listItemWriter.writeString(grades);
                            }
                        }
                    });
                    writer.writeString($responseFields[8], greatschools_id);
                    // Written with writeCustom so the ID adapter serializes it, mirroring the
                    // readCustomType call in Mapper.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], id);
                    writer.writeString($responseFields[10], name);
                    writer.writeString($responseFields[11], nces_code);
                    writer.writeInt($responseFields[12], parent_rating);
                    writer.writeInt($responseFields[13], rating);
                    writer.writeInt($responseFields[14], student_count);
                    writer.writeString($responseFields[15], phone);
                    writer.writeString($responseFields[16], website);
                    writer.writeDouble($responseFields[17], student_teacher_ratio);
                    writer.writeObject($responseFields[18], location != null ? location.marshaller() : null);
                    writer.writeString($responseFields[19], boundary);
                }
            };
        }

        /**
         * Built once and cached. Nested objects contribute through their own cached toString and
         * lists through List.toString, and null fields print as the text null.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "School{"
                        + "__typename=" + __typename + ", "
                        + "assigned=" + assigned + ", "
                        + "coordinate=" + coordinate + ", "
                        + "distance_in_miles=" + distance_in_miles + ", "
                        + "district=" + district + ", "
                        + "education_levels=" + education_levels + ", "
                        + "funding_type=" + funding_type + ", "
                        + "grades=" + grades + ", "
                        + "greatschools_id=" + greatschools_id + ", "
                        + "id=" + id + ", "
                        + "name=" + name + ", "
                        + "nces_code=" + nces_code + ", "
                        + "parent_rating=" + parent_rating + ", "
                        + "rating=" + rating + ", "
                        + "student_count=" + student_count + ", "
                        + "phone=" + phone + ", "
                        + "website=" + website + ", "
                        + "student_teacher_ratio=" + student_teacher_ratio + ", "
                        + "location=" + location + ", "
                        + "boundary=" + boundary
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof School) {
                School that = (School) o;
                // Compares all twenty fields. Nested objects and lists delegate to their own
                // equals, so two schools are equal only if their coordinate, district, location
                // and both lists match element by element.
                return this.__typename.equals(that.__typename)
                        && ((this.assigned == null) ? (that.assigned == null) : this.assigned.equals(that.assigned))
                        && ((this.coordinate == null) ? (that.coordinate == null) : this.coordinate.equals(that.coordinate))
                        && ((this.distance_in_miles == null) ? (that.distance_in_miles == null) : this.distance_in_miles.equals(that.distance_in_miles))
                        && ((this.district == null) ? (that.district == null) : this.district.equals(that.district))
                        && ((this.education_levels == null) ? (that.education_levels == null) : this.education_levels.equals(that.education_levels))
                        && ((this.funding_type == null) ? (that.funding_type == null) : this.funding_type.equals(that.funding_type))
                        && ((this.grades == null) ? (that.grades == null) : this.grades.equals(that.grades))
                        && ((this.greatschools_id == null) ? (that.greatschools_id == null) : this.greatschools_id.equals(that.greatschools_id))
                        && this.id.equals(that.id)
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && ((this.nces_code == null) ? (that.nces_code == null) : this.nces_code.equals(that.nces_code))
                        && ((this.parent_rating == null) ? (that.parent_rating == null) : this.parent_rating.equals(that.parent_rating))
                        && ((this.rating == null) ? (that.rating == null) : this.rating.equals(that.rating))
                        && ((this.student_count == null) ? (that.student_count == null) : this.student_count.equals(that.student_count))
                        && ((this.phone == null) ? (that.phone == null) : this.phone.equals(that.phone))
                        && ((this.website == null) ? (that.website == null) : this.website.equals(that.website))
                        && ((this.student_teacher_ratio == null) ? (that.student_teacher_ratio == null) : this.student_teacher_ratio.equals(that.student_teacher_ratio))
                        && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
                        && ((this.boundary == null) ? (that.boundary == null) : this.boundary.equals(that.boundary));
            }
            return false;
        }

        /**
         * Same multiply-and-XOR scheme as Location, applied to all twenty fields. Nested hashCode
         * calls are memoized inside those objects, so only the first call on each object does the
         * full work.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (assigned == null) ? 0 : assigned.hashCode();
                h *= 1000003;
                h ^= (coordinate == null) ? 0 : coordinate.hashCode();
                h *= 1000003;
                h ^= (distance_in_miles == null) ? 0 : distance_in_miles.hashCode();
                h *= 1000003;
                h ^= (district == null) ? 0 : district.hashCode();
                h *= 1000003;
                h ^= (education_levels == null) ? 0 : education_levels.hashCode();
                h *= 1000003;
                h ^= (funding_type == null) ? 0 : funding_type.hashCode();
                h *= 1000003;
                h ^= (grades == null) ? 0 : grades.hashCode();
                h *= 1000003;
                h ^= (greatschools_id == null) ? 0 : greatschools_id.hashCode();
                h *= 1000003;
                // id is hashed without a null check, which relies on the constructor having
                // rejected null.
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (nces_code == null) ? 0 : nces_code.hashCode();
                h *= 1000003;
                h ^= (parent_rating == null) ? 0 : parent_rating.hashCode();
                h *= 1000003;
                h ^= (rating == null) ? 0 : rating.hashCode();
                h *= 1000003;
                h ^= (student_count == null) ? 0 : student_count.hashCode();
                h *= 1000003;
                h ^= (phone == null) ? 0 : phone.hashCode();
                h *= 1000003;
                h ^= (website == null) ? 0 : website.hashCode();
                h *= 1000003;
                h ^= (student_teacher_ratio == null) ? 0 : student_teacher_ratio.hashCode();
                h *= 1000003;
                h ^= (location == null) ? 0 : location.hashCode();
                h *= 1000003;
                h ^= (boundary == null) ? 0 : boundary.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one mapper per nested object type, each created once and reused for every school
         * this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<GetSchoolQuery.School> {
            final Coordinate.Mapper coordinateFieldMapper = new Coordinate.Mapper();

            final District.Mapper districtFieldMapper = new District.Mapper();

            final Location.Mapper locationFieldMapper = new Location.Mapper();

            @Override
            public GetSchoolQuery.School map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final Boolean assigned = reader.readBoolean($responseFields[1]);
                // The anonymous ObjectReader forwards the nested reader to coordinateFieldMapper;
                // district and location below follow the same pattern with their own mappers.
                final Coordinate coordinate = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Coordinate>() {
                    @Override
                    public Coordinate read(ResponseReader reader) {
                        return coordinateFieldMapper.map(reader);
                    }
                });
                final Double distance_in_miles = reader.readDouble($responseFields[3]);
                final District district = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<District>() {
                    @Override
                    public District read(ResponseReader reader) {
                        return districtFieldMapper.map(reader);
                    }
                });
                // Each list item is read with readString, so the resulting list holds strings in
                // reply order.
                final List<String> education_levels = reader.readList($responseFields[5], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readString();
                    }
                });
                final String funding_type = reader.readString($responseFields[6]);
                final List<String> grades = reader.readList($responseFields[7], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readString();
                    }
                });
                final String greatschools_id = reader.readString($responseFields[8]);
                // readCustomType returns Object. The cast assumes the ID adapter produces a
                // String; any other result type raises ClassCastException here.
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
                final String name = reader.readString($responseFields[10]);
                final String nces_code = reader.readString($responseFields[11]);
                final Integer parent_rating = reader.readInt($responseFields[12]);
                final Integer rating = reader.readInt($responseFields[13]);
                final Integer student_count = reader.readInt($responseFields[14]);
                final String phone = reader.readString($responseFields[15]);
                final String website = reader.readString($responseFields[16]);
                final Double student_teacher_ratio = reader.readDouble($responseFields[17]);
                final Location location = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<Location>() {
                    @Override
                    public Location read(ResponseReader reader) {
                        return locationFieldMapper.map(reader);
                    }
                });
                final String boundary = reader.readString($responseFields[19]);
                // Arguments are passed in the constructor's positional order; the constructor then
                // rejects a null __typename or id.
                return new GetSchoolQuery.School(__typename, assigned, coordinate, distance_in_miles, district, education_levels, funding_type, grades, greatschools_id, id, name, nces_code, parent_rating, rating, student_count, phone, website, student_teacher_ratio, location, boundary);
            }
        }
    }

    /**
     * A district reference in which both __typename and id are required and only name may be null.
     */
    public static class District {
        /**
         * Index 1 is a custom ID field, so marshaller() and Mapper cast it to
         * ResponseField.CustomTypeField; the three indexes are shared with those two methods.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String id;

        final String name;

        private transient volatile
        String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public District(String __typename, String id, String name) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Like School, a District without an id is rejected when it is built rather than later
            // in equals or hashCode.
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        public String name() {
            return this.name;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Uses writeCustom so the same ID adapter as for School.id controls how the
                    // value is written.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeString($responseFields[2], name);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "District{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "name=" + name
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof District) {
                District that = (District) o;
                // Both required fields are compared without null checks, relying on the
                // constructor's guarantees; only name uses the null-safe form.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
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
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetSchoolQuery.District> {
            @Override
            public GetSchoolQuery.District map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Same cast as in School.Mapper: the ID adapter's result is treated as a String.
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String name = reader.readString($responseFields[2]);
                return new GetSchoolQuery.District(__typename, id, name);
            }
        }
    }

    /**
     * A latitude and longitude pair. Both values are nullable Doubles, so a Coordinate can exist
     * with one or both parts missing.
     */
    public static class Coordinate {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("lat", "lat", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("lon", "lon", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final Double lat;

        final Double lon;

        private transient volatile
        String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked; lat and lon are stored as given, including null.
         */
        public Coordinate(String __typename, Double lat, Double lon) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.lat = lat;
            this.lon = lon;
        }

        public String __typename() {
            return this.__typename;
        }

        public Double lat() {
            return this.lat;
        }

        public Double lon() {
            return this.lon;
        }

        /**
         * Writes __typename and the two doubles in table order; a null lat or lon is passed to
         * writeDouble as null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeDouble($responseFields[1], lat);
                    writer.writeDouble($responseFields[2], lon);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Coordinate{"
                        + "__typename=" + __typename + ", "
                        + "lat=" + lat + ", "
                        + "lon=" + lon
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Coordinate) {
                Coordinate that = (Coordinate) o;
                // Double.equals compares bit patterns, so here NaN equals NaN while 0.0 and -0.0
                // differ, unlike the == operator on primitive doubles.
                return this.__typename.equals(that.__typename)
                        && ((this.lat == null) ? (that.lat == null) : this.lat.equals(that.lat))
                        && ((this.lon == null) ? (that.lon == null) : this.lon.equals(that.lon));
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
                // Double.hashCode is derived from the value's bits, which keeps it consistent with
                // the Double.equals comparison above.
                h ^= (lat == null) ? 0 : lat.hashCode();
                h *= 1000003;
                h ^= (lon == null) ? 0 : lon.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds no state. It reads __typename and both doubles in table order and builds the
         * Coordinate.
         */
        public static final class Mapper implements ResponseFieldMapper<GetSchoolQuery.Coordinate> {
            @Override
            public GetSchoolQuery.Coordinate map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final Double lat = reader.readDouble($responseFields[1]);
                final Double lon = reader.readDouble($responseFields[2]);
                return new GetSchoolQuery.Coordinate(__typename, lat, lon);
            }
        }
    }
}
