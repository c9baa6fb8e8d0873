/*
 * Builds one GraphQL request that runs a school search and a school-district search together,
 * sharing one limit and one offset, and turns the JSON reply into immutable value objects. A
 * caller fills a Builder, and build() checks the two criteria and wraps all four inputs in
 * Variables. The Apollo runtime, or parse(), then takes the query text, the variables' marshaller
 * and the Mapper from responseFieldMapper(). Data.Mapper reads the two aliased results and hands
 * each nested object to that class's own Mapper. In every value class the $responseFields array,
 * the Mapper's reads and the marshaller's writes use the same indexes, so all three must change
 * together.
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
import com.belvelix.realtor.type.SchoolDistrictSearchCriteria;
import com.belvelix.realtor.type.SchoolSearchCriteria;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

/**
 * Data serves as both the operation data type and the wrapped result type, and Variables is the
 * variable type. An instance holds nothing but its Variables, so it does not change after
 * construction.
 */
public final class GetSchoolsQuery implements Query<GetSchoolsQuery.Data, GetSchoolsQuery.Data, GetSchoolsQuery.Variables> {
  /**
   * Returned as is by operationId(). Nothing in this class computes it from QUERY_DOCUMENT, so
   * editing the query text leaves this value unchanged.
   */
  public static final String OPERATION_ID = "f2e48feaaab38af7079c413f0dcc01a5046710b0f146956e1dace35a0af3d3ee";

  /**
   * The selection set here must match the $responseFields arrays and Mapper classes below, field
   * for field. Each object level asks for __typename because every nested type's constructor
   * passes __typename through Utils.checkNotNull, and each Mapper reads it. Dropping it from the text would
   * leave the field the Mappers expect out of the response. The two Location blocks list street
   * and city in opposite orders; each Location class follows its own block.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getSchools($schoolSearchQuery: SchoolSearchCriteria!, $schoolDistrictSearchQuery: SchoolDistrictSearchCriteria!, $limit: Int, $offset: Int) {\n"
        + "  schools: school_search(query: $schoolSearchQuery, limit: $limit, offset: $offset) {\n"
        + "    __typename\n"
        + "    total\n"
        + "    schools {\n"
        + "      __typename\n"
        + "      assigned\n"
        + "      coordinate {\n"
        + "        __typename\n"
        + "        lat\n"
        + "        lon\n"
        + "      }\n"
        + "      distance_in_miles\n"
        + "      district {\n"
        + "        __typename\n"
        + "        id\n"
        + "        name\n"
        + "      }\n"
        + "      education_levels\n"
        + "      funding_type\n"
        + "      grades\n"
        + "      greatschools_id\n"
        + "      id\n"
        + "      name\n"
        + "      nces_code\n"
        + "      parent_rating\n"
        + "      rating\n"
        + "      student_count\n"
        + "      phone\n"
        + "      website\n"
        + "      student_teacher_ratio\n"
        + "      location {\n"
        + "        __typename\n"
        + "        postal_code\n"
        + "        state\n"
        + "        county\n"
        + "        street\n"
        + "        city\n"
        + "      }\n"
        + "      boundary\n"
        + "    }\n"
        + "  }\n"
        + "  districts: school_district_search(query: $schoolDistrictSearchQuery, limit: $limit, offset: $offset) {\n"
        + "    __typename\n"
        + "    total\n"
        + "    districts {\n"
        + "      __typename\n"
        + "      rating\n"
        + "      name\n"
        + "      nces_code\n"
        + "      greatschools_id\n"
        + "      school_count\n"
        + "      student_count\n"
        + "      id\n"
        + "      coordinate {\n"
        + "        __typename\n"
        + "        lat\n"
        + "        lon\n"
        + "      }\n"
        + "      location {\n"
        + "        __typename\n"
        + "        postal_code\n"
        + "        state\n"
        + "        county\n"
        + "        city\n"
        + "        street\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared instance that name() returns on every call. Its value matches the name written
   * after the query keyword in QUERY_DOCUMENT, so renaming one means renaming the other.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getSchools";
    }
  };

  /**
   * Assigned once in the constructor and never replaced, so variables() returns the same Variables
   * object on every call for the life of the query.
   */
  private final GetSchoolsQuery.Variables variables;

  /**
   * All four arguments go through Utils.checkNotNull before use. limit and offset are Input wrappers rather
   * than raw Integers, so the wrapper itself is checked, not the number inside. The Builder
   * supplies Input.absent() for both when the caller sets neither.
   */
  public GetSchoolsQuery(SchoolSearchCriteria schoolSearchQuery,
      SchoolDistrictSearchCriteria schoolDistrictSearchQuery, Input<Integer> limit,
      Input<Integer> offset) {
    Utils.checkNotNull(schoolSearchQuery, "schoolSearchQuery == null");
    Utils.checkNotNull(schoolDistrictSearchQuery, "schoolDistrictSearchQuery == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(offset, "offset == null");
    // Variables reads limit.defined and offset.defined without a further check. That only works because of the
    // Utils.checkNotNull calls on the lines above.
    variables = new GetSchoolsQuery.Variables(schoolSearchQuery, schoolDistrictSearchQuery,
        limit, offset);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Returns the minified text that was computed once when the class loaded, rather than minifying
   * again on each call.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The operation data type and the wrapped type are both Data, so no conversion is needed and the
   * same object is handed back.
   */
  @Override
  public GetSchoolsQuery.Data wrapData(GetSchoolsQuery.Data data) {
    return data;
  }

  @Override
  public GetSchoolsQuery.Variables variables() {
    return variables;
  }

  /**
   * Each call builds a new Data.Mapper, and through its fields a new tree of child Mappers. None
   * of these Mappers keeps state between map calls.
   */
  @Override
  public ResponseFieldMapper<GetSchoolsQuery.Data> responseFieldMapper() {
    return new GetSchoolsQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Parses Json aka Buffered Source to Response<GetSchoolsQuery.Data>
   */
  public Response<GetSchoolsQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT when the caller supplies no adapters. The CustomType.ID fields are
    // then read with whatever that instance maps them to.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Parses Json aka Buffered Source to Response<GetSchoolsQuery.Data> and use the supplied
   * ScalarTypeAdapters.
   */
  public Response<GetSchoolsQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Hands this query to the parser, which maps the JSON through responseFieldMapper() and uses
    // scalarTypeAdapters for the CustomType.ID fields. An IOException raised while reading source
    // propagates to the caller.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Each call returns a fresh Builder. One Builder can still be reused, and each build() call then
   * makes a separate query from the Builder's current fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable helper with package-private construction; get one from builder(). limit and offset
   * start as Input.absent(), so a query built without them still has non-null Inputs. The two criteria
   * fields start null and are rejected by build() if never set.
   */
  public static final class Builder {
    private SchoolSearchCriteria schoolSearchQuery;

    private SchoolDistrictSearchCriteria schoolDistrictSearchQuery;

    private Input<Integer> limit = Input.absent();

    private Input<Integer> offset = Input.absent();

    Builder() {
    }

    /**
     * Stores the value without a check, so null is accepted here and only rejected later by
     * build(). A later call replaces the value from an earlier one.
     */
    public Builder schoolSearchQuery(SchoolSearchCriteria schoolSearchQuery) {
      this.schoolSearchQuery = schoolSearchQuery;
      return this;
    }

    /**
     * Same rule as schoolSearchQuery. Example: builder().schoolSearchQuery(s).build() throws a
     * NullPointerException whose message is schoolDistrictSearchQuery == null, because this setter
     * was never called.
     */
    public Builder schoolDistrictSearchQuery(SchoolDistrictSearchCriteria schoolDistrictSearchQuery) {
      this.schoolDistrictSearchQuery = schoolDistrictSearchQuery;
      return this;
    }

    /**
     * Wraps a raw Integer with Input.fromNullable, and null is accepted here. Use limitInput to pass an Input
     * chosen elsewhere.
     */
    public Builder limit(Integer limit) {
      // limit(20) stores a defined Input holding 20. limit(null) stores a defined Input holding
      // null, which Variables sends as an explicit null. This differs from the absent default,
      // which leaves limit out of the request entirely.
      this.limit = Input.fromNullable(limit);
      return this;
    }

    /**
     * Unlike limit(Integer), this passes the Input itself through Utils.checkNotNull before storing it.
     */
    public Builder limitInput(Input<Integer> limit) {
      // limitInput(Input.absent()) restores the default, so limit is left out again.
      // limitInput(null) throws at once instead of at build().
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    /**
     * Same wrapping as limit(Integer): the raw value goes through Input.fromNullable and null is accepted.
     */
    public Builder offset(Integer offset) {
      // Each paging setter touches only its own field, so limit and offset can be set in any order
      // or mixed between the raw and Input forms.
      this.offset = Input.fromNullable(offset);
      return this;
    }

    /**
     * Same rule as limitInput: the Input is passed through Utils.checkNotNull before it is stored.
     */
    public Builder offsetInput(Input<Integer> offset) {
      // Passing Input.optional(n) yields an absent Input when n is null, which leaves offset out
      // of the request instead of sending an explicit null.
      this.offset = Utils.checkNotNull(offset, "offset == null");
      return this;
    }

    /**
     * Only the two search criteria are checked here. limit and offset cannot be null at this point
     * because they either keep their Input.absent() defaults or were checked in limitInput and
     * offsetInput. The constructor repeats all four checks.
     */
    public GetSchoolsQuery build() {
      Utils.checkNotNull(schoolSearchQuery, "schoolSearchQuery == null");
      Utils.checkNotNull(schoolDistrictSearchQuery, "schoolDistrictSearchQuery == null");
      // The current field values are passed to the constructor. Later setter calls reassign the
      // Builder's fields and do not alter a query that has already been built.
      return new GetSchoolsQuery(schoolSearchQuery, schoolDistrictSearchQuery, limit, offset);
    }
  }

  /**
   * Holds the four inputs in two forms: typed fields for the accessors and the marshaller, and a
   * name-keyed map for valueMap(). Only the package-private constructor fills either form, and
   * nothing changes them afterwards.
   */
  public static final class Variables extends Operation.Variables {
    private final SchoolSearchCriteria schoolSearchQuery;

    private final SchoolDistrictSearchCriteria schoolDistrictSearchQuery;

    private final Input<Integer> limit;

    private final Input<Integer> offset;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists schoolSearchQuery and
     * schoolDistrictSearchQuery first, followed by limit and offset when present. The transient
     * modifier keeps the map out of default Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Takes the values GetSchoolsQuery has already checked and stores the same references in both
     * the typed fields and the map.
     */
    Variables(SchoolSearchCriteria schoolSearchQuery,
        SchoolDistrictSearchCriteria schoolDistrictSearchQuery, Input<Integer> limit,
        Input<Integer> offset) {
      this.schoolSearchQuery = schoolSearchQuery;
      this.schoolDistrictSearchQuery = schoolDistrictSearchQuery;
      this.limit = limit;
      this.offset = offset;
      // Both criteria keys are always added. When the Variables is built through GetSchoolsQuery,
      // neither key maps to null, because that constructor rejects null for both criteria.
      this.valueMap.put("schoolSearchQuery", schoolSearchQuery);
      this.valueMap.put("schoolDistrictSearchQuery", schoolDistrictSearchQuery);
      // The entry is added only when limit.defined is set, so an Input from Input.absent() produces no
      // "limit" key at all. An Input carrying a null value still produces a key whose value is
      // null. The offset check that follows works the same way.
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
    }

    public SchoolSearchCriteria schoolSearchQuery() {
      return schoolSearchQuery;
    }

    public SchoolDistrictSearchCriteria schoolDistrictSearchQuery() {
      return schoolDistrictSearchQuery;
    }

    /**
     * Returns the Input wrapper, not the number. Check defined before using value, because an
     * absent Input and a defined null Input both hold a null value.
     */
    public Input<Integer> limit() {
      return limit;
    }

    public Input<Integer> offset() {
      return offset;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the live map in a read-only view on each call. Callers cannot add or remove keys,
      // and since nothing changes the map after the constructor, the view shows the map exactly as
      // it was built.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables as JSON input in the order schoolSearchQuery,
      // schoolDistrictSearchQuery, limit, offset. Example: with limit(10) and no offset, the
      // writer receives both criteria objects and limit 10, and no offset entry at all.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Calls marshaller() on each criteria object directly. This depends on both objects
          // being non-null, which the GetSchoolsQuery constructor enforces before a Variables is
          // created.
          writer.writeObject("schoolSearchQuery", schoolSearchQuery.marshaller());
          writer.writeObject("schoolDistrictSearchQuery", schoolDistrictSearchQuery.marshaller());
          // Same defined-flag gate as in the constructor. The cast is needed because the wrapped value
          // is read through the value field, and the Integer cast is what picks the overload writeInt is
          // called with here.
          if (limit.defined) {
            writer.writeInt("limit", (Integer) limit.value);
          }
          if (offset.defined) {
            writer.writeInt("offset", (Integer) offset.value);
          }
        }
      };
    }
  }

  /**
   * Top-level result holding the two aliased search results. Either may be null, as the true
   * nullable flags in $responseFields allow, so callers must check schools() and districts()
   * before using them.
   */
  public static class Data implements Operation.Data {
    /**
     * The Mapper and marshaller read index 0 as schools and index 1 as districts. Each argument
     * entry is a map of kind Variable with a variable name, so limit and offset are looked up in
     * the operation's variables rather than fixed here. Both fields name the same limit and offset
     * variables, which is why the two searches always page together.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("schools", "school_search", new UnmodifiableMapBuilder<String, Object>(3)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "schoolSearchQuery")
          .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
          .build())
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("districts", "school_district_search", new UnmodifiableMapBuilder<String, Object>(3)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "schoolDistrictSearchQuery")
          .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
          .build())
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Schools schools;

    final Districts districts;

    /**
     * These fields cache the results of toString and hashCode on first use. They are volatile and
     * $hashCode is written before the flag, so a thread that sees the flag set also sees the
     * stored hash. A race only means the value is computed more than once.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Unlike the nested classes, this constructor has no null checks, because both fields are
     * nullable. The Mapper passes along whatever readObject returned.
     */
    public Data(Schools schools, Districts districts) {
      this.schools = schools;
      this.districts = districts;
    }

    public Schools schools() {
      return this.schools;
    }

    public Districts districts() {
      return this.districts;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The null test matters: calling marshaller() on a missing result would throw, so a null
          // field is written as a JSON null instead. Indexes 0 and 1 match the Mapper's reads.
          writer.writeObject($responseFields[0], schools != null ? schools.marshaller() : null);
          writer.writeObject($responseFields[1], districts != null ? districts.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call from the children's own toString values, which are cached in turn.
      // Later calls return the stored string.
      if ($toString == null) {
        $toString = "Data{"
          + "schools=" + schools + ", "
          + "districts=" + districts
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSchoolsQuery.Data) {
        GetSchoolsQuery.Data that = (GetSchoolsQuery.Data) o;
        // Both comparisons are null-aware, because either field may be null. Equality is by value
        // through the nested classes' equals, so two separately parsed identical replies compare
        // equal.
        return ((this.schools == null) ? (that.schools == null) : this.schools.equals(that.schools))
         && ((this.districts == null) ? (that.districts == null) : this.districts.equals(that.districts));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies by 1000003 and then XORs in each field's hash, in int arithmetic that wraps on
      // overflow. Example with both fields null: h goes 1, then 1000003, stays 1000003 after XOR
      // with 0, then 1000003 × 1000003 = 1000006000009 wraps to -721379959, and the final XOR with
      // 0 leaves -721379959.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (schools == null) ? 0 : schools.hashCode();
        h *= 1000003;
        h ^= (districts == null) ? 0 : districts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one child Mapper per object field and reuses it on every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<GetSchoolsQuery.Data> {
      final Schools.Mapper schoolsFieldMapper = new Schools.Mapper();

      final Districts.Mapper districtsFieldMapper = new Districts.Mapper();

      @Override
      public GetSchoolsQuery.Data map(ResponseReader reader) {
        // readObject receives the field at index 0, and the ObjectReader runs on the nested object
        // stored under the schools key. For a JSON null the result is null and Schools.Mapper is
        // not called.
        final Schools schools = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Schools>() {
          @Override
          public Schools read(ResponseReader reader) {
            return schoolsFieldMapper.map(reader);
          }
        });

        final Districts districts = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Districts>() {
          @Override
          public Districts read(ResponseReader reader) {
            return districtsFieldMapper.map(reader);
          }
        });

        // Builds Data from whatever was read, with no checks, because both fields are nullable.
        return new GetSchoolsQuery.Data(schools, districts);
      }
    }
  }

  /**
   * Result of school_district_search, the "districts" alias. total and the list may be null.
   * __typename is passed through Utils.checkNotNull in the constructor.
   */
  public static class Districts {
    /**
     * Field order here fixes the indexes used in marshaller() and Mapper. total is declared with
     * forInt, the same factory used for the other Integer fields, and the list with forList.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("districts", "districts", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Integer total;

    /**
     * Elements are District1, the type returned by the district search, not District, which is the
     * smaller object nested inside each School.
     */
    final List<District1> districts;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Districts(String __typename, Integer total, List<District1> districts) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = total;
      this.districts = districts;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * * The total number of district hits found
     */
    public Integer total() {
      return this.total;
    }

    /**
     * * The array of district hits found
     */
    public List<District1> districts() {
      return this.districts;
    }

    /**
     * Writes the three fields in index order. The list writer turns each element into a nested
     * object through District1.marshaller().
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total);
          writer.writeList($responseFields[2], districts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The callback receives a raw List, so each element must be cast back to District1
              // before its marshaller can be taken.
              for (Object $item : items) {
                listItemWriter.writeObject(((District1) $item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Districts{"
          + "__typename=" + __typename + ", "
          + "total=" + total + ", "
          + "districts=" + districts
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Districts) {
        Districts that = (Districts) o;
        // __typename is compared directly, with no null check, because the constructor passed it
        // through Utils.checkNotNull. The other fields use null-aware comparison. The same pattern appears in
        // every nested class below.
        return this.__typename.equals(that.__typename)
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.districts == null) ? (that.districts == null) : this.districts.equals(that.districts));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // equals and hashCode cover the same three fields, so equal Districts objects always hash
      // alike. Adding a field to one of them means adding it to the other.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (districts == null) ? 0 : districts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Districts> {
      /**
       * A single District1.Mapper serves every element of the list.
       */
      final District1.Mapper district1FieldMapper = new District1.Mapper();

      @Override
      public Districts map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt returns a boxed Integer, so a null total in the reply stays null rather than
        // becoming 0.
        final Integer total = reader.readInt($responseFields[1]);
        // readList calls the ListReader once per array element, in array order, and
        // District1.Mapper reads each element as an object. A JSON null for the whole list yields
        // null, and an empty array yields an empty list.
        final List<District1> districts = reader.readList($responseFields[2], new ResponseReader.ListReader<District1>() {
          @Override
          public District1 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<District1>() {
              @Override
              public District1 read(ResponseReader reader) {
                return district1FieldMapper.map(reader);
              }
            });
          }
        });

        return new Districts(__typename, total, districts);
      }
    }
  }

  /**
   * One hit from school_search's sibling, school_district_search, matching the districts block of
   * QUERY_DOCUMENT. Of its ten fields, __typename and id are required and the rest may be null.
   */
  public static class District1 {
    /**
     * Index map: 0 __typename, 1 rating, 2 name, 3 nces_code, 4 greatschools_id, 5 school_count, 6
     * student_count, 7 id, 8 coordinate, 9 location. The Mapper and marshaller use these numbers
     * directly.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("rating", "rating", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nces_code", "nces_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("greatschools_id", "greatschools_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("school_count", "school_count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("student_count", "student_count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("coordinate", "coordinate", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Integer rating;

    final String name;

    final String nces_code;

    final String greatschools_id;

    final Integer school_count;

    final Integer student_count;

    final String id;

    /**
     * Coordinate1 and Location1 belong to the district search, while the school search uses
     * Coordinate and Location. Values from the two searches are therefore of different classes
     * even when their shapes match.
     */
    final Coordinate1 coordinate;

    final Location1 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Parameters follow the index order of $responseFields, with id in eighth place, and the
     * Mapper passes its arguments in the same order.
     */
    public District1(String __typename, Integer rating, String name, String nces_code,
        String greatschools_id, Integer school_count, Integer student_count, String id,
        Coordinate1 coordinate, Location1 location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.rating = rating;
      this.name = name;
      this.nces_code = nces_code;
      this.greatschools_id = greatschools_id;
      this.school_count = school_count;
      this.student_count = student_count;
      // id is passed through Utils.checkNotNull, in line with its false nullable flag. The field is then used
      // without a null check in equals and hashCode.
      this.id = Utils.checkNotNull(id, "id == null");
      this.coordinate = coordinate;
      this.location = location;
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer rating() {
      return this.rating;
    }

    /**
     * * The name of the District
     */
    public String name() {
      return this.name;
    }

    /**
     * * The National Center for Education Statistics (NCES) code of the District
     */
    public String nces_code() {
      return this.nces_code;
    }

    /**
     * * The GreatSchools ID of the District
     */
    public String greatschools_id() {
      return this.greatschools_id;
    }

    /**
     * * The number of schools in the District
     */
    public Integer school_count() {
      return this.school_count;
    }

    /**
     * * The total number of students enrolled in the School District
     */
    public Integer student_count() {
      return this.student_count;
    }

    /**
     * Never null, because the constructor enforces it. The String is whatever the CustomType.ID
     * adapter produced during parsing.
     */
    public String id() {
      return this.id;
    }

    /**
     * * The latitude and longitude of the District
     */
    public Coordinate1 coordinate() {
      return this.coordinate;
    }

    /**
     * * The district's physical address
     */
    public Location1 location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeInt takes a boxed Integer, so a null rating is passed straight through. The same
          // holds for the two count fields below.
          writer.writeInt($responseFields[1], rating);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], nces_code);
          writer.writeString($responseFields[4], greatschools_id);
          writer.writeInt($responseFields[5], school_count);
          writer.writeInt($responseFields[6], student_count);
          // The cast to ResponseField.CustomTypeField holds only because index 7 was built with
          // ResponseField.forCustomType. If that entry is replaced with a plain string field, this cast and
          // the matching one in Mapper will fail.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], id);
          // Uses the same null guard as Data: a missing coordinate or location is written as null
          // instead of calling marshaller() on it.
          writer.writeObject($responseFields[8], coordinate != null ? coordinate.marshaller() : null);
          writer.writeObject($responseFields[9], location != null ? location.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "District1{"
          + "__typename=" + __typename + ", "
          + "rating=" + rating + ", "
          + "name=" + name + ", "
          + "nces_code=" + nces_code + ", "
          + "greatschools_id=" + greatschools_id + ", "
          + "school_count=" + school_count + ", "
          + "student_count=" + student_count + ", "
          + "id=" + id + ", "
          + "coordinate=" + coordinate + ", "
          + "location=" + location
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof District1) {
        District1 that = (District1) o;
        // Compares all ten fields, with coordinate and location going through Coordinate1.equals
        // and Location1.equals. A District1 therefore equals only another District1 with the same
        // nested values.
        return this.__typename.equals(that.__typename)
         && ((this.rating == null) ? (that.rating == null) : this.rating.equals(that.rating))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.nces_code == null) ? (that.nces_code == null) : this.nces_code.equals(that.nces_code))
         && ((this.greatschools_id == null) ? (that.greatschools_id == null) : this.greatschools_id.equals(that.greatschools_id))
         && ((this.school_count == null) ? (that.school_count == null) : this.school_count.equals(that.school_count))
         && ((this.student_count == null) ? (that.student_count == null) : this.student_count.equals(that.student_count))
         && this.id.equals(that.id)
         && ((this.coordinate == null) ? (that.coordinate == null) : this.coordinate.equals(that.coordinate))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Runs ten multiply-and-XOR rounds in the same field order as equals. A null field
      // contributes 0, so a null rating and a rating of 0 add the same amount here, while equals
      // still tells them apart.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (rating == null) ? 0 : rating.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (nces_code == null) ? 0 : nces_code.hashCode();
        h *= 1000003;
        h ^= (greatschools_id == null) ? 0 : greatschools_id.hashCode();
        h *= 1000003;
        h ^= (school_count == null) ? 0 : school_count.hashCode();
        h *= 1000003;
        h ^= (student_count == null) ? 0 : student_count.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (coordinate == null) ? 0 : coordinate.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<District1> {
      /**
       * The child mappers for the two nested objects are created once per District1.Mapper and
       * reused for every element of the list.
       */
      final Coordinate1.Mapper coordinate1FieldMapper = new Coordinate1.Mapper();

      final Location1.Mapper location1FieldMapper = new Location1.Mapper();

      @Override
      public District1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer rating = reader.readInt($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String nces_code = reader.readString($responseFields[3]);
        final String greatschools_id = reader.readString($responseFields[4]);
        final Integer school_count = reader.readInt($responseFields[5]);
        final Integer student_count = reader.readInt($responseFields[6]);
        // The value read here goes to the constructor, which throws if the adapter produced null.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final Coordinate1 coordinate = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Coordinate1>() {
          @Override
          public Coordinate1 read(ResponseReader reader) {
            return coordinate1FieldMapper.map(reader);
          }
        });

        final Location1 location = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Location1>() {
          @Override
          public Location1 read(ResponseReader reader) {
            return location1FieldMapper.map(reader);
          }
        });

        // A null __typename or id makes the constructor throw a NullPointerException, which
        // propagates out of this map call.
        return new District1(__typename, rating, name, nces_code, greatschools_id, school_count, student_count, id, coordinate, location);
      }
    }
  }

  /**
   * The latitude and longitude of a District1. Its shape is identical to Coordinate, but a
   * Coordinate1 never equals a Coordinate, because equals tests instanceof Coordinate1.
   */
  public static class Coordinate1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lat", "lat", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lon", "lon", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Boxed Double, so a missing coordinate part is null rather than 0.0.
     */
    final Double lat;

    final Double lon;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Coordinate1(String __typename, Double lat, Double lon) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.lat = lat;
      this.lon = lon;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * * The latitude
     */
    public Double lat() {
      return this.lat;
    }

    /**
     * * The longitude
     */
    public Double lon() {
      return this.lon;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeDouble takes the boxed value, so a null lat or lon is passed through as is.
          writer.writeDouble($responseFields[1], lat);
          writer.writeDouble($responseFields[2], lon);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Coordinate1{"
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
      if (o instanceof Coordinate1) {
        Coordinate1 that = (Coordinate1) o;
        // Double.equals compares bit patterns, so 0.0 and -0.0 differ here and NaN equals NaN,
        // unlike the == operator on primitives.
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
        // Double.hashCode folds the high and low halves of the bit pattern. A null field
        // contributes 0, the same amount that 0.0 itself contributes.
        h ^= (lat == null) ? 0 : lat.hashCode();
        h *= 1000003;
        h ^= (lon == null) ? 0 : lon.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: it reads the three fields by index and builds the object, throwing only when
     * __typename is null.
     */
    public static final class Mapper implements ResponseFieldMapper<Coordinate1> {
      @Override
      public Coordinate1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Double lat = reader.readDouble($responseFields[1]);
        final Double lon = reader.readDouble($responseFields[2]);
        return new Coordinate1(__typename, lat, lon);
      }
    }
  }

  /**
   * The address attached to a District1. Every field except __typename may be null.
   */
  public static class Location1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("postal_code", "postal_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("state", "state", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("county", "county", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("street", "street", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String postal_code;

    final String state;

    final String county;

    final String city;

    final String street;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Parameters run county, city, street, while Location's constructor runs county, street, city.
     * Code that copies one into the other by position would swap street and city, so match the
     * values by accessor.
     */
    public Location1(String __typename, String postal_code, String state, String county, String city,
        String street) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.postal_code = postal_code;
      this.state = state;
      this.county = county;
      this.city = city;
      this.street = street;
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

    public String city() {
      return this.city;
    }

    public String street() {
      return this.street;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], postal_code);
          writer.writeString($responseFields[2], state);
          writer.writeString($responseFields[3], county);
          writer.writeString($responseFields[4], city);
          writer.writeString($responseFields[5], street);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location1{"
          + "__typename=" + __typename + ", "
          + "postal_code=" + postal_code + ", "
          + "state=" + state + ", "
          + "county=" + county + ", "
          + "city=" + city + ", "
          + "street=" + street
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location1) {
        Location1 that = (Location1) o;
        // Compares field by field, null-aware except for __typename. Two addresses whose optional
        // parts are all null are equal when their __typename matches.
        return this.__typename.equals(that.__typename)
         && ((this.postal_code == null) ? (that.postal_code == null) : this.postal_code.equals(that.postal_code))
         && ((this.state == null) ? (that.state == null) : this.state.equals(that.state))
         && ((this.county == null) ? (that.county == null) : this.county.equals(that.county))
         && ((this.city == null) ? (that.city == null) : this.city.equals(that.city))
         && ((this.street == null) ? (that.street == null) : this.street.equals(that.street));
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
        h ^= (postal_code == null) ? 0 : postal_code.hashCode();
        h *= 1000003;
        h ^= (state == null) ? 0 : state.hashCode();
        h *= 1000003;
        h ^= (county == null) ? 0 : county.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        // Strings hash by content, so equal addresses from separate responses produce the same
        // hash.
        h ^= (street == null) ? 0 : street.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location1> {
      @Override
      public Location1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String postal_code = reader.readString($responseFields[1]);
        final String state = reader.readString($responseFields[2]);
        final String county = reader.readString($responseFields[3]);
        final String city = reader.readString($responseFields[4]);
        final String street = reader.readString($responseFields[5]);
        // Arguments follow this constructor's county, city, street order, matching the reads at
        // indexes 3, 4 and 5 just above.
        return new Location1(__typename, postal_code, state, county, city, street);
      }
    }
  }

  /**
   * * Returns hits of schools from a search query
   */
  public static class Schools {
    /**
     * Index map: 0 __typename, 1 total, 2 schools. The Mapper and marshaller index these
     * positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("schools", "schools", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Integer total;

    /**
     * Each element is a School. The list is null when the JSON value is null, and it is stored as
     * the same List the reader returned.
     */
    final List<School> schools;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Schools(String __typename, Integer total, List<School> schools) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = total;
      this.schools = schools;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * total is read separately from the list, and nothing here ties it to schools().size().
     */
    public Integer total() {
      return this.total;
    }

    /**
     * * The array of school hits found
     */
    public List<School> schools() {
      return this.schools;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total);
          // Each School is written through its own marshaller, which in turn writes its
          // coordinate, district and location.
          writer.writeList($responseFields[2], schools, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeObject(((School) $item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Schools{"
          + "__typename=" + __typename + ", "
          + "total=" + total + ", "
          + "schools=" + schools
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Schools) {
        Schools that = (Schools) o;
        return this.__typename.equals(that.__typename)
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.schools == null) ? (that.schools == null) : this.schools.equals(that.schools));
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
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (schools == null) ? 0 : schools.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Schools> {
      /**
       * One School.Mapper, and through it one set of Coordinate, District and Location mappers, is
       * shared by all rows.
       */
      final School.Mapper schoolFieldMapper = new School.Mapper();

      @Override
      public Schools map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer total = reader.readInt($responseFields[1]);
        // Each list item is read as a nested object and mapped by School.Mapper in array order, so
        // schools() keeps the order of the JSON array.
        final List<School> schools = reader.readList($responseFields[2], new ResponseReader.ListReader<School>() {
          @Override
          public School read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<School>() {
              @Override
              public School read(ResponseReader reader) {
                return schoolFieldMapper.map(reader);
              }
            });
          }
        });

        return new Schools(__typename, total, schools);
      }
    }
  }

  /**
   * One hit from school_search, with twenty fields, of which __typename and id are required. Its
   * district is the small District type holding id and name, not District1.
   */
  public static class School {
    /**
     * Index map: 0 __typename, 1 assigned, 2 coordinate, 3 distance_in_miles, 4 district, 5
     * education_levels, 6 funding_type, 7 grades, 8 greatschools_id, 9 id, 10 name, 11 nces_code,
     * 12 parent_rating, 13 rating, 14 student_count, 15 phone, 16 website, 17
     * student_teacher_ratio, 18 location, 19 boundary.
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

    /**
     * Boxed Boolean: null when the reply gives no value, which is distinct from false.
     */
    final Boolean assigned;

    final Coordinate coordinate;

    final Double distance_in_miles;

    final District district;

    /**
     * education_levels and grades are lists of plain strings, read and written item by item rather
     * than as nested objects.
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Twenty parameters in index order. Several neighbours share a type, such as name and
     * nces_code or the three Integers, so arguments passed out of order still compile.
     */
    public School(String __typename, Boolean assigned, Coordinate coordinate, Double distance_in_miles,
        District district, List<String> education_levels, String funding_type, List<String> grades,
        String greatschools_id, String id, String name, String nces_code, Integer parent_rating,
        Integer rating, Integer student_count, String phone, String website,
        Double student_teacher_ratio, Location location, String boundary) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.assigned = assigned;
      this.coordinate = coordinate;
      this.distance_in_miles = distance_in_miles;
      this.district = district;
      this.education_levels = education_levels;
      this.funding_type = funding_type;
      this.grades = grades;
      this.greatschools_id = greatschools_id;
      // id is passed through Utils.checkNotNull, in line with its false nullable flag, and is later compared
      // without a null check.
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

    /**
     * * The latitude and longitude of the School
     */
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

    /**
     * * The GreatSchools ID of the school
     */
    public String greatschools_id() {
      return this.greatschools_id;
    }

    public String id() {
      return this.id;
    }

    public String name() {
      return this.name;
    }

    /**
     * * The National Center for Education Statistics (NCES) code of the school
     */
    public String nces_code() {
      return this.nces_code;
    }

    public Integer parent_rating() {
      return this.parent_rating;
    }

    public Integer rating() {
      return this.rating;
    }

    /**
     * * The total number of students enrolled in the school
     */
    public Integer student_count() {
      return this.student_count;
    }

    /**
     * * The phone number of the school
     */
    public String phone() {
      return this.phone;
    }

    public String website() {
      return this.website;
    }

    /**
     * * The number of students per teacher at the school
     */
    public Double student_teacher_ratio() {
      return this.student_teacher_ratio;
    }

    /**
     * * The school's physical address
     */
    public Location location() {
      return this.location;
    }

    public String boundary() {
      return this.boundary;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeBoolean passes a null assigned through as null.
          writer.writeBoolean($responseFields[1], assigned);
          writer.writeObject($responseFields[2], coordinate != null ? coordinate.marshaller() : null);
          writer.writeDouble($responseFields[3], distance_in_miles);
          writer.writeObject($responseFields[4], district != null ? district.marshaller() : null);
          // Each item is cast to String and written with writeString, because these lists hold
          // scalars and have no marshaller of their own.
          writer.writeList($responseFields[5], education_levels, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeString((String) $item);
              }
            }
          });
          writer.writeString($responseFields[6], funding_type);
          writer.writeList($responseFields[7], grades, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeString((String) $item);
              }
            }
          });
          writer.writeString($responseFields[8], greatschools_id);
          // Index 9 must stay a CustomTypeField, meaning it must be built with ResponseField.forCustomType, or
          // this cast fails.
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
          // boundary is written last as a plain string, matching index 19 in $responseFields.
          writer.writeString($responseFields[19], boundary);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Can be long: it includes both lists and the nested coordinate, district and location
        // strings. It is built once and kept.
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
        // Lists compare with List.equals, so element order matters: the same grades in a different
        // order make two Schools unequal.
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

    @Override
    public int hashCode() {
      // Runs twenty rounds in equals order. List.hashCode also depends on element order, so it
      // stays consistent with equals.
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

    public static final class Mapper implements ResponseFieldMapper<School> {
      /**
       * Three child mappers, one per object field, are made once and reused for each School in the
       * list.
       */
      final Coordinate.Mapper coordinateFieldMapper = new Coordinate.Mapper();

      final District.Mapper districtFieldMapper = new District.Mapper();

      final Location.Mapper locationFieldMapper = new Location.Mapper();

      @Override
      public School map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean assigned = reader.readBoolean($responseFields[1]);
        // A null coordinate in the reply yields null here without calling Coordinate.Mapper, which
        // is why the field is declared nullable.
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

        // Each array element is read as a String, in array order. A JSON null for the whole list
        // gives null.
        final List<String> education_levels = reader.readList($responseFields[5], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });

        final String funding_type = reader.readString($responseFields[6]);
        final List<String> grades = reader.readList($responseFields[7], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });

        final String greatschools_id = reader.readString($responseFields[8]);
        // Uses the same CustomType.ID path as District1's id. A null result makes the School
        // constructor throw.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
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
        // Arguments follow the constructor's order, which here matches the reads from index 0
        // through 19.
        return new School(__typename, assigned, coordinate, distance_in_miles, district, education_levels, funding_type, grades, greatschools_id, id, name, nces_code, parent_rating, rating, student_count, phone, website, student_teacher_ratio, location, boundary);
      }
    }
  }

  /**
   * Used only under School. Because its class differs from Coordinate1, coordinates from the two
   * searches never compare equal, even with the same lat and lon.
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, so lat and lon may each be null independently.
     */
    public Coordinate(String __typename, Double lat, Double lon) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.lat = lat;
      this.lon = lon;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * * The latitude
     */
    public Double lat() {
      return this.lat;
    }

    /**
     * * The longitude
     */
    public Double lon() {
      return this.lon;
    }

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
        // A null lat equals only another null lat. Null never equals a number here, and numbers
        // are compared by Double.equals.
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
        h ^= (lat == null) ? 0 : lat.hashCode();
        h *= 1000003;
        h ^= (lon == null) ? 0 : lon.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads index 1 as lat and index 2 as lon. Swapping those array entries without swapping the
     * reads would swap the coordinates.
     */
    public static final class Mapper implements ResponseFieldMapper<Coordinate> {
      @Override
      public Coordinate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Double lat = reader.readDouble($responseFields[1]);
        final Double lon = reader.readDouble($responseFields[2]);
        return new Coordinate(__typename, lat, lon);
      }
    }
  }

  /**
   * The address of a School, with the same six fields as Location1 but kept as its own class, so
   * the two never compare equal.
   */
  public static class Location {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("postal_code", "postal_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("state", "state", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("county", "county", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("street", "street", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String postal_code;

    final String state;

    final String county;

    final String street;

    final String city;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All five address parts are optional, and only __typename is checked.
     */
    public Location(String __typename, String postal_code, String state, String county, String street,
        String city) {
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        return this.__typename.equals(that.__typename)
         && ((this.postal_code == null) ? (that.postal_code == null) : this.postal_code.equals(that.postal_code))
         && ((this.state == null) ? (that.state == null) : this.state.equals(that.state))
         && ((this.county == null) ? (that.county == null) : this.county.equals(that.county))
         && ((this.street == null) ? (that.street == null) : this.street.equals(that.street))
         && ((this.city == null) ? (that.city == null) : this.city.equals(that.city));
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

    public static final class Mapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String postal_code = reader.readString($responseFields[1]);
        final String state = reader.readString($responseFields[2]);
        final String county = reader.readString($responseFields[3]);
        final String street = reader.readString($responseFields[4]);
        final String city = reader.readString($responseFields[5]);
        // Passing street before city matches both this constructor and the reads at indexes 4 and
        // 5.
        return new Location(__typename, postal_code, state, county, street, city);
      }
    }
  }

  /**
   * The district stub nested in each School, holding only id and name, unlike the ten-field
   * District1 returned by the district search.
   */
  public static class District {
    /**
     * Index map: 0 __typename, 1 id (CustomType.ID, required), 2 name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String name;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both __typename and id are checked, so equals and hashCode can use them without null tests.
     * Only name may be null.
     */
    public District(String __typename, String id, String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
          // Index 1 is the CustomTypeField built with ResponseField.forCustomType. Moving id to another index
          // means changing this cast and the one in Mapper together.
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
        // Two School districts are equal when __typename, id and name all match. A District never
        // equals a District1 with the same id, because the instanceof test fails.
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

    public static final class Mapper implements ResponseFieldMapper<District> {
      @Override
      public District map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads follow indexes 0, 1, 2. A null id from the adapter makes the constructor throw on
        // the next line.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        return new District(__typename, id, name);
      }
    }
  }
}
