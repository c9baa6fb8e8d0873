/*
 * Defines a GraphQL query that fetches one school district by id and turns the JSON response into
 * immutable value objects. A caller builds the query with an id, either through the constructor or
 * through Builder. Variables holds that id and writes it as the ID custom type when the request is
 * sent. parse hands the response to SimpleOperationResponseParser, and reading starts at
 * Data.Mapper, which reads school_district through School_district.Mapper, which in turn reads
 * location and coordinate through their own mappers. Each nested class keeps a static
 * $responseFields array, and its Mapper reads and its marshaller writes in that array's order, so
 * all three must change together.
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

/**
 * Data serves as both the parsed result type and the wrapped result type, which is why wrapData
 * can return its argument unchanged.
 */
public final class GetSchoolDistrictQuery implements Query<GetSchoolDistrictQuery.Data, GetSchoolDistrictQuery.Data, GetSchoolDistrictQuery.Variables> {
  /**
   * operationId returns the same literal rather than this constant, so the two must be kept equal
   * if either changes.
   */
  public static final String OPERATION_ID = "2413cb001b8638eaf7c44b7c04e02b36077b8d25a066ff70bc527c747674c368";
  
  /**
   * Minified once at class load. The selection here must match the $responseFields arrays below,
   * because the mappers read only the fields those arrays name. The school_district field takes
   * $id, which Variables supplies under the key id.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetSchoolDistrict($id: ID!) {\n  school_district(id: $id) {\n    __typename\n    id\n    name\n    rating\n    student_count\n    grades\n    nces_code\n    greatschools_id\n    phone\n    website\n    school_count\n    location {\n      __typename\n      postal_code\n      state\n      county\n      street\n      city\n    }\n    boundary_trimmed\n    coordinate {\n      __typename\n      lat\n      lon\n    }\n  }\n}");
  
  /**
   * A single shared instance, since it holds no state.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "GetSchoolDistrict";
    }
  };
  
  /**
   * Fixed at construction and never replaced, so each id needs its own query instance.
   */
  private final Variables variables;
  
  /**
   * id is passed to Utils.checkNotNull before Variables is built, so the query only holds the id given at
   * construction.
   */
  public GetSchoolDistrictQuery(String id) {
    Utils.checkNotNull(id, "id == null");
    this.variables = new Variables(id);
  }
  
  public String operationId() {
    return "2413cb001b8638eaf7c44b7c04e02b36077b8d25a066ff70bc527c747674c368";
  }
  
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }
  
  public Variables variables() {
    return this.variables;
  }
  
  /**
   * Returns a new Data.Mapper on each call. That mapper creates its nested mapper once, in a
   * field, and reuses it for every object it reads.
   */
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }
  
  public Data wrapData(Data data) {
    return data;
  }
  
  /**
   * Passes this query to SimpleOperationResponseParser as the operation whose response is read
   * from source, along with the given scalar adapters.
   */
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }
  
  /**
   * This overload uses ScalarTypeAdapters.DEFAULT for scalar values, including the ID and GEOJSON custom
   * types.
   */
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }
  
  public OperationName name() {
    return OPERATION_NAME;
  }
  
  /**
   * Starts with no id set; build() needs one before it will construct a query.
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Builder fields can be left unset. build() passes id to Utils.checkNotNull before constructing the query,
   * so an unset id is dealt with at build time, not when id() is called.
   */
  public static final class Builder {
    /**
     * Stays null until id(String) is called. Calling the setter again replaces the value, so the
     * last value given wins.
     */
    private String id;
    
    /**
     * Package-private, so code outside the package gets a Builder through builder().
     */
    Builder() {}
    
    /**
     * Returns this builder so calls can be chained.
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }
    
    public GetSchoolDistrictQuery build() {
      Utils.checkNotNull(this.id, "id == null");
      return new GetSchoolDistrictQuery(this.id);
    }
  }
  
  /**
   * The query's only input, exposed both as a read-only map and through a marshaller that writes
   * it out for the request.
   */
  public static final class Variables extends Operation.Variables {
    private final String id;
    
    /**
     * Insertion-ordered and filled once in the constructor. Marked transient, so Java
     * serialization leaves it out while the id field is kept.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();
    
    Variables(String id) {
      this.id = id;
      // The key id must match the variable name $id used in QUERY_DOCUMENT.
      this.valueMap.put("id", id);
    }
    
    public String id() {
      return this.id;
    }
    
    /**
     * Wraps the map in a new read-only view on every call, so callers cannot add or remove
     * entries.
     */
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(this.valueMap);
    }
    
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
          public void marshal(InputFieldWriter writer) throws IOException {
            // Writes id through the ID custom type rather than as a plain string, so the adapter
            // registered for ID decides its wire form.
            writer.writeCustom("id", CustomType.ID, GetSchoolDistrictQuery.Variables.this.id);
          }
        };
    }
  }
  
  /**
   * Root of the response. It holds the single school_district object, which may be null because
   * the field is declared optional.
   */
  public static class Data implements Operation.Data {
    /**
     * One optional object field. Its argument map binds the id argument to the id variable rather
     * than to a literal, so the same field definition serves every query instance.
     */
    static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forObject("school_district", "school_district", new UnmodifiableMapBuilder<String, Object>(1)
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
            .build())
          .build(), true, Collections.emptyList()) };
    
    final School_district school_district;
    
    /**
     * Caches for toString and hashCode. They are volatile so a value written by one thread is seen
     * by others; two threads racing compute the same value because school_district is final.
     */
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    /**
     * A separate flag is needed because 0 is a valid hash, so $hashCode alone cannot tell a
     * computed value from an unset one.
     */
    private transient volatile boolean $hashCodeMemoized;
    
    public Data(School_district school_district) {
      this.school_district = school_district;
    }
    
    public School_district school_district() {
      return this.school_district;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            // Passes null instead of a marshaller when school_district is absent, so the field is
            // written as null.
            writer.writeObject($responseFields[0], (GetSchoolDistrictQuery.Data.this.school_district != null) ? GetSchoolDistrictQuery.Data.this.school_district.marshaller() : null);
          }
        };
    }
    
    public String toString() {
      // Built on the first call only; every later call returns the same string.
      if (this.$toString == null)
        this.$toString = "Data{school_district=" + this.school_district + "}"; 
      return this.$toString;
    }
    
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof Data) {
        Data that = (Data)o;
        // Null-safe comparison, so two Data objects whose school_district is null are equal.
        return ((this.school_district == null) ? (that.school_district == null) : this.school_district.equals(that.school_district));
      } 
      return false;
    }
    
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // Uses the scheme shared by every class here: start at 1, then for each field multiply by
        // 1000003 and XOR in that field's hash, or 0 for null. With school_district null this
        // gives 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (this.school_district == null) ? 0 : this.school_district.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every read.
       */
      final GetSchoolDistrictQuery.School_district.Mapper school_districtFieldMapper = new GetSchoolDistrictQuery.School_district.Mapper();
      
      public GetSchoolDistrictQuery.Data map(ResponseReader reader) {
        // The nested ObjectReader delegates to the district mapper, and Data is built from
        // whatever readObject returns for this optional field.
        return new GetSchoolDistrictQuery.Data(reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetSchoolDistrictQuery.School_district>() {
                public GetSchoolDistrictQuery.School_district read(ResponseReader reader) {
                  return GetSchoolDistrictQuery.Data.Mapper.this.school_districtFieldMapper.map(reader);
                }
              }));
      }
    }
  }
  
  /**
   * One district as read from the response. __typename and id are required; every other field may
   * be null, and location and coordinate are nested value objects.
   */
  public static class School_district {
    /**
     * Index i here is the i-th value Mapper.map reads, the i-th value the marshaller writes, and
     * the i-th constructor argument. The boolean marks whether a field is optional; only
     * __typename and id pass false. id and boundary_trimmed go through the ID and GEOJSON custom
     * type adapters.
     */
    static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("name", "name", null, true, Collections.emptyList()), ResponseField.forInt("rating", "rating", null, true, Collections.emptyList()), ResponseField.forInt("student_count", "student_count", null, true, Collections.emptyList()), ResponseField.forList("grades", "grades", null, true, Collections.emptyList()), ResponseField.forString("nces_code", "nces_code", null, true, Collections.emptyList()), ResponseField.forString("greatschools_id", "greatschools_id", null, true, Collections.emptyList()), ResponseField.forString("phone", "phone", null, true, Collections.emptyList()), ResponseField.forString("website", "website", null, true, Collections.emptyList()), ResponseField.forInt("school_count", "school_count", null, true, Collections.emptyList()), ResponseField.forObject("location", "location", null, true, Collections.emptyList()), ResponseField.forCustomType("boundary_trimmed", "boundary_trimmed", null, true, CustomType.GEOJSON, Collections.emptyList()), ResponseField.forObject("coordinate", "coordinate", null, true, Collections.emptyList()) };
    
    final String __typename;
    
    final String id;
    
    final String name;
    
    final Integer rating;
    
    final Integer student_count;
    
    /**
     * Stored exactly as passed to the constructor, without a copy.
     */
    final List<String> grades;
    
    final String nces_code;
    
    final String greatschools_id;
    
    final String phone;
    
    final String website;
    
    final Integer school_count;
    
    final Location location;
    
    /**
     * Typed as Object because its form depends on the adapter registered for GEOJSON. equals and
     * hashCode rely on that object's own implementations.
     */
    final Object boundary_trimmed;
    
    final Coordinate coordinate;
    
    /**
     * Same caching as in Data; it stays valid because every data field is final.
     */
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    /**
     * __typename and id are passed to Utils.checkNotNull. equals and hashCode dereference both without a null
     * check, so they must never be null. Every other argument may be null.
     */
    public School_district(String __typename, String id, String name, Integer rating, Integer student_count, List<String> grades, String nces_code, String greatschools_id, String phone, String website, Integer school_count, Location location, Object boundary_trimmed, Coordinate coordinate) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      Utils.checkNotNull(id, "id == null");
      this.id = id;
      this.name = name;
      this.rating = rating;
      this.student_count = student_count;
      this.grades = grades;
      this.nces_code = nces_code;
      this.greatschools_id = greatschools_id;
      this.phone = phone;
      this.website = website;
      this.school_count = school_count;
      this.location = location;
      this.boundary_trimmed = boundary_trimmed;
      this.coordinate = coordinate;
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
    
    public Integer rating() {
      return this.rating;
    }
    
    public Integer student_count() {
      return this.student_count;
    }
    
    public List<String> grades() {
      return this.grades;
    }
    
    public String nces_code() {
      return this.nces_code;
    }
    
    public String greatschools_id() {
      return this.greatschools_id;
    }
    
    public String phone() {
      return this.phone;
    }
    
    public String website() {
      return this.website;
    }
    
    public Integer school_count() {
      return this.school_count;
    }
    
    public Location location() {
      return this.location;
    }
    
    public Object boundary_trimmed() {
      return this.boundary_trimmed;
    }
    
    public Coordinate coordinate() {
      return this.coordinate;
    }
    
    /**
     * Writes all 14 fields in $responseFields order, and the order of the calls below must follow
     * that array.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            writer.writeString(GetSchoolDistrictQuery.School_district.$responseFields[0], GetSchoolDistrictQuery.School_district.this.__typename);
            // The cast is needed because writeCustom takes a CustomTypeField, which forCustomType
            // created at this index; the same holds for index 12.
            writer.writeCustom((ResponseField.CustomTypeField)GetSchoolDistrictQuery.School_district.$responseFields[1], GetSchoolDistrictQuery.School_district.this.id);
            writer.writeString(GetSchoolDistrictQuery.School_district.$responseFields[2], GetSchoolDistrictQuery.School_district.this.name);
            writer.writeInt(GetSchoolDistrictQuery.School_district.$responseFields[3], GetSchoolDistrictQuery.School_district.this.rating);
            writer.writeInt(GetSchoolDistrictQuery.School_district.$responseFields[4], GetSchoolDistrictQuery.School_district.this.student_count);
            // The ListWriter writes each element as a string, in iteration order.
            writer.writeList(GetSchoolDistrictQuery.School_district.$responseFields[5], GetSchoolDistrictQuery.School_district.this.grades, new ResponseWriter.ListWriter() {
                  public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                      String $item = (String)iterator.next();
                      listItemWriter.writeString($item);
                    } 
                  }
                });
            writer.writeString(GetSchoolDistrictQuery.School_district.$responseFields[6], GetSchoolDistrictQuery.School_district.this.nces_code);
            writer.writeString(GetSchoolDistrictQuery.School_district.$responseFields[7], GetSchoolDistrictQuery.School_district.this.greatschools_id);
            writer.writeString(GetSchoolDistrictQuery.School_district.$responseFields[8], GetSchoolDistrictQuery.School_district.this.phone);
            writer.writeString(GetSchoolDistrictQuery.School_district.$responseFields[9], GetSchoolDistrictQuery.School_district.this.website);
            writer.writeInt(GetSchoolDistrictQuery.School_district.$responseFields[10], GetSchoolDistrictQuery.School_district.this.school_count);
            // location and coordinate are written through their own marshallers, which include
            // their nested __typename, or as null when absent.
            writer.writeObject(GetSchoolDistrictQuery.School_district.$responseFields[11], (GetSchoolDistrictQuery.School_district.this.location != null) ? GetSchoolDistrictQuery.School_district.this.location.marshaller() : null);
            writer.writeCustom((ResponseField.CustomTypeField)GetSchoolDistrictQuery.School_district.$responseFields[12], GetSchoolDistrictQuery.School_district.this.boundary_trimmed);
            writer.writeObject(GetSchoolDistrictQuery.School_district.$responseFields[13], (GetSchoolDistrictQuery.School_district.this.coordinate != null) ? GetSchoolDistrictQuery.School_district.this.coordinate.marshaller() : null);
          }
        };
    }
    
    public String toString() {
      // Lists every field in declaration order, and a null field prints as null.
      if (this.$toString == null)
        this.$toString = "School_district{__typename=" + this.__typename + ", id=" + this.id + ", name=" + this.name + ", rating=" + this.rating + ", student_count=" + this.student_count + ", grades=" + this.grades + ", nces_code=" + this.nces_code + ", greatschools_id=" + this.greatschools_id + ", phone=" + this.phone + ", website=" + this.website + ", school_count=" + this.school_count + ", location=" + this.location + ", boundary_trimmed=" + this.boundary_trimmed + ", coordinate=" + this.coordinate + "}"; 
      return this.$toString;
    }
    
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof School_district) {
        School_district that = (School_district)o;
        // __typename and id are compared directly because the constructor rejects null for both.
        // Every other field uses the null-safe pattern, so null equals only null. Integer and
        // Double are compared by value through equals, not by reference.
        return (this.__typename.equals(that.__typename) && this.id.equals(that.id) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.rating == null) ? (that.rating == null) : this.rating.equals(that.rating)) && ((this.student_count == null) ? (that.student_count == null) : this.student_count.equals(that.student_count)) && ((this.grades == null) ? (that.grades == null) : this.grades.equals(that.grades)) && ((this.nces_code == null) ? (that.nces_code == null) : this.nces_code.equals(that.nces_code)) && ((this.greatschools_id == null) ? (that.greatschools_id == null) : this.greatschools_id.equals(that.greatschools_id)) && ((this.phone == null) ? (that.phone == null) : this.phone.equals(that.phone)) && ((this.website == null) ? (that.website == null) : this.website.equals(that.website)) && ((this.school_count == null) ? (that.school_count == null) : this.school_count.equals(that.school_count)) && ((this.location == null) ? (that.location == null) : this.location.equals(that.location)) && ((this.boundary_trimmed == null) ? (that.boundary_trimmed == null) : this.boundary_trimmed.equals(that.boundary_trimmed)) && ((this.coordinate == null) ? (that.coordinate == null) : this.coordinate.equals(that.coordinate)));
      } 
      return false;
    }
    
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // Each of the 14 fields adds one round of multiplying by 1000003 and then XOR, so field
        // order affects the result. int overflow simply wraps. A district whose fields are all
        // null except __typename and id starts with (1000003 ^ typenameHash) * 1000003 ^ idHash,
        // and the twelve null fields then only multiply.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.rating == null) ? 0 : this.rating.hashCode();
        h *= 1000003;
        h ^= (this.student_count == null) ? 0 : this.student_count.hashCode();
        h *= 1000003;
        h ^= (this.grades == null) ? 0 : this.grades.hashCode();
        h *= 1000003;
        h ^= (this.nces_code == null) ? 0 : this.nces_code.hashCode();
        h *= 1000003;
        h ^= (this.greatschools_id == null) ? 0 : this.greatschools_id.hashCode();
        h *= 1000003;
        h ^= (this.phone == null) ? 0 : this.phone.hashCode();
        h *= 1000003;
        h ^= (this.website == null) ? 0 : this.website.hashCode();
        h *= 1000003;
        h ^= (this.school_count == null) ? 0 : this.school_count.hashCode();
        h *= 1000003;
        h ^= (this.location == null) ? 0 : this.location.hashCode();
        h *= 1000003;
        h ^= (this.boundary_trimmed == null) ? 0 : this.boundary_trimmed.hashCode();
        h *= 1000003;
        h ^= (this.coordinate == null) ? 0 : this.coordinate.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<School_district> {
      /**
       * Both nested mappers are built once per district mapper and reused for every district it
       * reads.
       */
      final GetSchoolDistrictQuery.Location.Mapper locationFieldMapper = new GetSchoolDistrictQuery.Location.Mapper();
      
      final GetSchoolDistrictQuery.Coordinate.Mapper coordinateFieldMapper = new GetSchoolDistrictQuery.Coordinate.Mapper();
      
      public GetSchoolDistrictQuery.School_district map(ResponseReader reader) {
        // Values are read in $responseFields order and passed to the constructor in that same
        // order. A null __typename or id from the reader fails the constructor's null check.
        String __typename = reader.readString(GetSchoolDistrictQuery.School_district.$responseFields[0]);
        // readCustomType returns whatever the ID adapter produces, and this cast assumes it is a
        // String.
        String id = (String)reader.readCustomType((ResponseField.CustomTypeField)GetSchoolDistrictQuery.School_district.$responseFields[1]);
        String name = reader.readString(GetSchoolDistrictQuery.School_district.$responseFields[2]);
        Integer rating = reader.readInt(GetSchoolDistrictQuery.School_district.$responseFields[3]);
        Integer student_count = reader.readInt(GetSchoolDistrictQuery.School_district.$responseFields[4]);
        // The ListReader reads each item of grades as a string.
        List<String> grades = reader.readList(GetSchoolDistrictQuery.School_district.$responseFields[5], new ResponseReader.ListReader<String>() {
                  public String read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readString();
                  }
                });
        String nces_code = reader.readString(GetSchoolDistrictQuery.School_district.$responseFields[6]);
        String greatschools_id = reader.readString(GetSchoolDistrictQuery.School_district.$responseFields[7]);
        String phone = reader.readString(GetSchoolDistrictQuery.School_district.$responseFields[8]);
        String website = reader.readString(GetSchoolDistrictQuery.School_district.$responseFields[9]);
        Integer school_count = reader.readInt(GetSchoolDistrictQuery.School_district.$responseFields[10]);
        GetSchoolDistrictQuery.Location location = reader.readObject(GetSchoolDistrictQuery.School_district.$responseFields[11], new ResponseReader.ObjectReader<GetSchoolDistrictQuery.Location>() {
              public GetSchoolDistrictQuery.Location read(ResponseReader reader) {
                return GetSchoolDistrictQuery.School_district.Mapper.this.locationFieldMapper.map(reader);
              }
            });
        // Kept as the Object the GEOJSON adapter produces, with no cast.
        Object boundary_trimmed = reader.readCustomType((ResponseField.CustomTypeField)GetSchoolDistrictQuery.School_district.$responseFields[12]);
        GetSchoolDistrictQuery.Coordinate coordinate = reader.readObject(GetSchoolDistrictQuery.School_district.$responseFields[13], new ResponseReader.ObjectReader<GetSchoolDistrictQuery.Coordinate>() {
              public GetSchoolDistrictQuery.Coordinate read(ResponseReader reader) {
                return GetSchoolDistrictQuery.School_district.Mapper.this.coordinateFieldMapper.map(reader);
              }
            });
        return new GetSchoolDistrictQuery.School_district(__typename, id, name, rating, student_count, grades, nces_code, greatschools_id, phone, website, school_count, location, boundary_trimmed, coordinate);
      }
    }
  }
  
  /**
   * Address of a district. Only __typename is required, so any address string may be null.
   */
  public static class Location {
    /**
     * Six string fields, in the order the Mapper reads them and the marshaller writes them.
     */
    static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("postal_code", "postal_code", null, true, Collections.emptyList()), ResponseField.forString("state", "state", null, true, Collections.emptyList()), ResponseField.forString("county", "county", null, true, Collections.emptyList()), ResponseField.forString("street", "street", null, true, Collections.emptyList()), ResponseField.forString("city", "city", null, true, Collections.emptyList()) };
    
    final String __typename;
    
    final String postal_code;
    
    final String state;
    
    final String county;
    
    final String street;
    
    final String city;
    
    /**
     * Cached as in the other value classes; valid because every data field is final.
     */
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Location(String __typename, String postal_code, String state, String county, String street, String city) {
      // Only __typename is checked for null; the five address strings are stored as given.
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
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
     * Writes the six strings in array order, passing null fields through as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            writer.writeString(GetSchoolDistrictQuery.Location.$responseFields[0], GetSchoolDistrictQuery.Location.this.__typename);
            writer.writeString(GetSchoolDistrictQuery.Location.$responseFields[1], GetSchoolDistrictQuery.Location.this.postal_code);
            writer.writeString(GetSchoolDistrictQuery.Location.$responseFields[2], GetSchoolDistrictQuery.Location.this.state);
            writer.writeString(GetSchoolDistrictQuery.Location.$responseFields[3], GetSchoolDistrictQuery.Location.this.county);
            writer.writeString(GetSchoolDistrictQuery.Location.$responseFields[4], GetSchoolDistrictQuery.Location.this.street);
            writer.writeString(GetSchoolDistrictQuery.Location.$responseFields[5], GetSchoolDistrictQuery.Location.this.city);
          }
        };
    }
    
    public String toString() {
      if (this.$toString == null)
        this.$toString = "Location{__typename=" + this.__typename + ", postal_code=" + this.postal_code + ", state=" + this.state + ", county=" + this.county + ", street=" + this.street + ", city=" + this.city + "}"; 
      return this.$toString;
    }
    
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof Location) {
        Location that = (Location)o;
        // __typename is compared directly because it is never null; each address field is
        // null-safe, so null equals only null.
        return (this.__typename.equals(that.__typename) && ((this.postal_code == null) ? (that.postal_code == null) : this.postal_code.equals(that.postal_code)) && ((this.state == null) ? (that.state == null) : this.state.equals(that.state)) && ((this.county == null) ? (that.county == null) : this.county.equals(that.county)) && ((this.street == null) ? (that.street == null) : this.street.equals(that.street)) && ((this.city == null) ? (that.city == null) : this.city.equals(that.city)));
      } 
      return false;
    }
    
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // With only __typename set, whose hash is t, the result is (1000003 ^ t) multiplied by
        // 1000003 five more times, with each XOR of 0 leaving it unchanged and overflow wrapping.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.postal_code == null) ? 0 : this.postal_code.hashCode();
        h *= 1000003;
        h ^= (this.state == null) ? 0 : this.state.hashCode();
        h *= 1000003;
        h ^= (this.county == null) ? 0 : this.county.hashCode();
        h *= 1000003;
        h ^= (this.street == null) ? 0 : this.street.hashCode();
        h *= 1000003;
        h ^= (this.city == null) ? 0 : this.city.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }
    
    /**
     * Holds no state. It reads the six strings in array order and builds a Location, with no
     * nested objects.
     */
    public static final class Mapper implements ResponseFieldMapper<Location> {
      public GetSchoolDistrictQuery.Location map(ResponseReader reader) {
        String __typename = reader.readString(GetSchoolDistrictQuery.Location.$responseFields[0]);
        String postal_code = reader.readString(GetSchoolDistrictQuery.Location.$responseFields[1]);
        String state = reader.readString(GetSchoolDistrictQuery.Location.$responseFields[2]);
        String county = reader.readString(GetSchoolDistrictQuery.Location.$responseFields[3]);
        String street = reader.readString(GetSchoolDistrictQuery.Location.$responseFields[4]);
        String city = reader.readString(GetSchoolDistrictQuery.Location.$responseFields[5]);
        return new GetSchoolDistrictQuery.Location(__typename, postal_code, state, county, street, city);
      }
    }
  }
  
  /**
   * A point whose lat and lon are boxed Doubles, so a missing value stays null instead of becoming
   * 0.0.
   */
  public static class Coordinate {
    /**
     * Only __typename is required; lat and lon are optional doubles.
     */
    static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forDouble("lat", "lat", null, true, Collections.emptyList()), ResponseField.forDouble("lon", "lon", null, true, Collections.emptyList()) };
    
    final String __typename;
    
    final Double lat;
    
    final Double lon;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Coordinate(String __typename, Double lat, Double lon) {
      // Only __typename is checked; lat and lon may be null.
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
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
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            writer.writeString(GetSchoolDistrictQuery.Coordinate.$responseFields[0], GetSchoolDistrictQuery.Coordinate.this.__typename);
            writer.writeDouble(GetSchoolDistrictQuery.Coordinate.$responseFields[1], GetSchoolDistrictQuery.Coordinate.this.lat);
            writer.writeDouble(GetSchoolDistrictQuery.Coordinate.$responseFields[2], GetSchoolDistrictQuery.Coordinate.this.lon);
          }
        };
    }
    
    public String toString() {
      if (this.$toString == null)
        this.$toString = "Coordinate{__typename=" + this.__typename + ", lat=" + this.lat + ", lon=" + this.lon + "}"; 
      return this.$toString;
    }
    
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof Coordinate) {
        Coordinate that = (Coordinate)o;
        // Double.equals compares bit patterns, so NaN equals NaN here while 0.0 and -0.0 are
        // unequal.
        return (this.__typename.equals(that.__typename) && ((this.lat == null) ? (that.lat == null) : this.lat.equals(that.lat)) && ((this.lon == null) ? (that.lon == null) : this.lon.equals(that.lon)));
      } 
      return false;
    }
    
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // For a __typename hash t and both coordinates null: h = 1 * 1000003, then ^ t, then *
        // 1000003, then ^ 0, then * 1000003, then ^ 0. That gives (1000003 ^ t) * 1000003 *
        // 1000003, with int overflow wrapping.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.lat == null) ? 0 : this.lat.hashCode();
        h *= 1000003;
        h ^= (this.lon == null) ? 0 : this.lon.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Coordinate> {
      /**
       * Reads the three fields in array order. The Doubles returned may be null and are passed on
       * as they are, which the constructor accepts.
       */
      public GetSchoolDistrictQuery.Coordinate map(ResponseReader reader) {
        String __typename = reader.readString(GetSchoolDistrictQuery.Coordinate.$responseFields[0]);
        Double lat = reader.readDouble(GetSchoolDistrictQuery.Coordinate.$responseFields[1]);
        Double lon = reader.readDouble(GetSchoolDistrictQuery.Coordinate.$responseFields[2]);
        return new GetSchoolDistrictQuery.Coordinate(__typename, lat, lon);
      }
    }
  }
}
