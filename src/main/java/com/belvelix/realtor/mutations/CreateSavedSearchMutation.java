/*
 * Sends a GraphQL mutation that creates a saved search from a SavedSearchCreateInput, with a
 * boolean flag, and turns the server's JSON reply into immutable value objects. Callers use the
 * constructor or the Builder, and both store the two inputs in a Variables object; its marshaller
 * writes them as request variables, while queryDocument and operationId identify the operation. On
 * reply, parse hands the source to SimpleOperationResponseParser with this operation, and
 * responseFieldMapper supplies Data.Mapper, which reads the root field and delegates to nested
 * Mappers for User_saved_search_create, User_query, Search_params, Client_meta and Saved_by. Each
 * value class pairs a static $responseFields table with a Mapper that reads it, a marshaller that
 * writes the same fields back by index, and memoized toString and hashCode. The saved_by selection
 * carries @include on the enableCobuyer variable, so it is only requested when that flag is true.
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
import com.belvelix.realtor.type.CollaboratorRoleType;
import com.belvelix.realtor.type.CustomType;
import com.belvelix.realtor.type.SavedSearchAlertFrequency;
import com.belvelix.realtor.type.SavedSearchCreateInput;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

public final class CreateSavedSearchMutation implements Mutation<CreateSavedSearchMutation.Data, CreateSavedSearchMutation.Data, CreateSavedSearchMutation.Variables> {
  /**
   * Fixed identifier that operationId() returns alongside the query text; it is an opaque constant
   * and nothing here derives it from QUERY_DOCUMENT at runtime.
   */
  public static final String OPERATION_ID = "d55f3cb6f6ccb754617a233c22253e3a678894d1a28ecb206f95b77769d44d27";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation CreateSavedSearch($mutation: SavedSearchCreateInput!, $enableCobuyer: Boolean!) {\n" +
      "  user_saved_search_create(input: $mutation) {\n" +
      "    __typename\n" +
      "    id\n" +
      "    search_title\n" +
      "    user_query {\n" +
      "      __typename\n" +
      "      search_query\n" +
      "      search_params {\n" +
      "        __typename\n" +
      "        slug_id\n" +
      "        city_slug_id\n" +
      "        city\n" +
      "        state_code\n" +
      "        area_type\n" +
      "        county_needed_for_unique\n" +
      "      }\n" +
      "    }\n" +
      "    alert_frequency\n" +
      "    note\n" +
      "    search_title\n" +
      "    resource_type\n" +
      "    enable_push_notifications\n" +
      "    created_date\n" +
      "    updated_date\n" +
      "    client_meta {\n" +
      "      __typename\n" +
      "      client_id\n" +
      "      sort\n" +
      "    }\n" +
      "    saved_by @include(if:$enableCobuyer) {\n" +
      "      __typename\n" +
      "      first_name\n" +
      "      last_name\n" +
      "      role\n" +
      "      email\n" +
      "    }\n" +
      "  }\n" +
      "}");

  /**
   * One shared anonymous OperationName whose name matches the operation declared in
   * QUERY_DOCUMENT; every instance returns it from name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateSavedSearch";
    }
  };

  /**
   * Built once in the constructor and returned as is by variables(), so an instance's inputs never
   * change after construction.
   */
  private final CreateSavedSearchMutation.Variables variables;

  public CreateSavedSearchMutation(SavedSearchCreateInput mutation, boolean enableCobuyer) {
    // mutation is the only input checked for null. Variables.marshaller calls
    // mutation.marshaller() with no null check, so rejecting null here stops that later call from
    // failing. enableCobuyer is a primitive and cannot be null.
    Utils.checkNotNull(mutation, "mutation == null");
    variables = new CreateSavedSearchMutation.Variables(mutation, enableCobuyer);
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
  public CreateSavedSearchMutation.Data wrapData(CreateSavedSearchMutation.Data data) {
    // Identity, because this operation's raw data type and wrapped type are both Data.
    return data;
  }

  @Override
  public CreateSavedSearchMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateSavedSearchMutation.Data> responseFieldMapper() {
    // A new Data.Mapper on each call; that mapper builds its own nested mappers in its field
    // initializers, so calls share no mapper state.
    return new CreateSavedSearchMutation.Data.Mapper();
  }

  public static CreateSavedSearchMutation.Builder builder() {
    // Alternative to the two-argument constructor; the Builder lets enableCobuyer be left unset,
    // in which case it stays false.
    return new CreateSavedSearchMutation.Builder();
  }

  public Response<CreateSavedSearchMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters)
      throws IOException {
    // Delegates the whole read to SimpleOperationResponseParser, which drives
    // responseFieldMapper(); the adapters given here decode custom scalars such as the ID and
    // DATETIME fields read in User_saved_search_create.Mapper.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  public Response<CreateSavedSearchMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT. User_saved_search_create.Mapper casts the decoded id to
    // String and the dates to Date, so whatever adapters are in effect must yield those types or
    // the casts throw ClassCastException.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable builder. Fields start as null and false, setters may be called in any order and more
   * than once, and the last value set wins.
   */
  public static final class Builder {
    private SavedSearchCreateInput mutation;

    private boolean enableCobuyer;

    /**
     * Package-private, so code outside this package gets a Builder only through builder().
     */
    Builder() {
    }

    public CreateSavedSearchMutation.Builder mutation(SavedSearchCreateInput mutation) {
      // Null is accepted here and only rejected later by build().
      this.mutation = mutation;
      return this;
    }

    public CreateSavedSearchMutation.Builder enableCobuyer(boolean enableCobuyer) {
      this.enableCobuyer = enableCobuyer;
      return this;
    }

    public CreateSavedSearchMutation build() {
      // Fails with the same message as the constructor when mutation was never set or was set to
      // null.
      Utils.checkNotNull(mutation, "mutation == null");
      return new CreateSavedSearchMutation(mutation, enableCobuyer);
    }
  }

  /**
   * Holds the inputs in two forms: typed fields for the accessors and the marshaller, and a map
   * keyed by variable name for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() yields mutation before enableCobuyer. As
     * a transient field it is left out of Java serialization of this object, unlike the two typed
     * fields.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final SavedSearchCreateInput mutation;

    private final boolean enableCobuyer;

    Variables(SavedSearchCreateInput mutation, boolean enableCobuyer) {
      this.mutation = mutation;
      this.enableCobuyer = enableCobuyer;
      // Keys must equal the variable names declared in QUERY_DOCUMENT ($mutation and
      // $enableCobuyer). The boolean on the next line is autoboxed into the map.
      this.valueMap.put("mutation", mutation);
      this.valueMap.put("enableCobuyer", enableCobuyer);
    }

    public SavedSearchCreateInput mutation() {
      return mutation;
    }

    public boolean enableCobuyer() {
      return enableCobuyer;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the live map: callers cannot add, remove or replace variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes both variables under their query names: mutation as a nested object through its own
      // marshaller, and enableCobuyer as a plain boolean.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("mutation", mutation.marshaller());
          writer.writeBoolean("enableCobuyer", enableCobuyer);
        }
      };
    }
  }

  /**
   * Value object for the user_query selection. It holds the search_query custom scalar untyped and
   * an optional Search_params.
   */
  public static class User_query {
    /**
     * Positions are fixed: 0 is __typename, 1 is search_query, 2 is search_params. The marshaller
     * and Mapper address fields by these indexes, so inserting an entry shifts every later index.
     * Only __typename has the optional flag (fourth argument) set to false.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("search_query", "search_query", null, true, CustomType.HOMESEARCHCRITERIAJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("search_params", "search_params", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Typed as Object because the HOMESEARCHCRITERIAJSON scalar is stored as whatever the adapter
     * returns; no cast is applied to it anywhere.
     */
    final Object search_query;

    final Search_params search_params;

    /**
     * toString cache, built on first call and reused afterwards; reuse is valid because every
     * field is final.
     */
    private transient volatile String $toString;

    /**
     * Memoized hash, meaningful only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * Separate flag, so a hash that happens to be 0 is still seen as computed and is not rebuilt.
     */
    private transient volatile boolean $hashCodeMemoized;

    public User_query(String __typename, Object search_query, Search_params search_params) {
      // __typename is the only field checked for null. equals and hashCode call its methods
      // without a null test and rely on this check.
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
          // The cast is valid because forCustomType built the entry at index 1 as a
          // CustomTypeField.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], search_query);
          // A null search_params writes null instead of calling a marshaller on it.
          writer.writeObject($responseFields[2], search_params != null ? search_params.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User_query{"
            + "__typename=" + __typename + ", "
            + "search_query=" + search_query + ", "
            + "search_params=" + search_params
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User_query) {
        User_query that = (User_query) o;
        // __typename is compared directly because the constructor guarantees it is non-null; for
        // each other field, null equals only null.
        return this.__typename.equals(that.__typename)
         && ((this.search_query == null) ? (that.search_query == null) : this.search_query.equals(that.search_query))
         && ((this.search_params == null) ? (that.search_params == null) : this.search_params.equals(that.search_params));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1. Each field multiplies by 1000003 and then XORs in that field's hash, with
        // null contributing 0, and int overflow wraps. With both optional fields null and t =
        // __typename.hashCode(), the result is ((1000003 ^ t) * 1000003) * 1000003.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (search_query == null) ? 0 : search_query.hashCode();
        h *= 1000003;
        h ^= (search_params == null) ? 0 : search_params.hashCode();
        $hashCode = h;
        // Set after $hashCode is stored. Both fields are volatile, so a thread that reads the flag
        // as true also sees the stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User_query> {
      /**
       * Created once per Mapper and reused for every search_params object this Mapper reads.
       */
      final Search_params.Mapper search_paramsFieldMapper = new Search_params.Mapper();

      @Override
      public User_query map(ResponseReader reader) {
        // Uses the same index as the marshaller at each position, so reads and writes agree on
        // field names and types.
        final String __typename = reader.readString($responseFields[0]);
        final Object search_query = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // The nested object is passed to search_paramsFieldMapper through an ObjectReader
        // callback, which receives a reader for that nested object.
        final Search_params search_params = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Search_params>() {
          @Override
          public Search_params read(ResponseReader reader) {
            return search_paramsFieldMapper.map(reader);
          }
        });
        return new User_query(__typename, search_query, search_params);
      }
    }
  }

  /**
   * Location fields of the search. Every field except __typename may be null.
   */
  public static class Search_params {
    /**
     * county_needed_for_unique at index 6 is the only boolean entry; indexes 1 to 5 are optional
     * strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("slug_id", "slug_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city_slug_id", "city_slug_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("state_code", "state_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("area_type", "area_type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("county_needed_for_unique", "county_needed_for_unique", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String slug_id;

    final String city_slug_id;

    final String city;

    final String state_code;

    final String area_type;

    /**
     * Boxed so that a missing value stays null instead of defaulting to false.
     */
    final Boolean county_needed_for_unique;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Search_params(String __typename, String slug_id, String city_slug_id,
        String city, String state_code, String area_type, Boolean county_needed_for_unique) {
      // Only __typename is required here; all six other arguments may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.slug_id = slug_id;
      this.city_slug_id = city_slug_id;
      this.city = city;
      this.state_code = state_code;
      this.area_type = area_type;
      this.county_needed_for_unique = county_needed_for_unique;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], slug_id);
          writer.writeString($responseFields[2], city_slug_id);
          writer.writeString($responseFields[3], city);
          writer.writeString($responseFields[4], state_code);
          writer.writeString($responseFields[5], area_type);
          // The boxed value is passed on unchanged, so a null flag is written as null.
          writer.writeBoolean($responseFields[6], county_needed_for_unique);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Search_params{"
            + "__typename=" + __typename + ", "
            + "slug_id=" + slug_id + ", "
            + "city_slug_id=" + city_slug_id + ", "
            + "city=" + city + ", "
            + "state_code=" + state_code + ", "
            + "area_type=" + area_type + ", "
            + "county_needed_for_unique=" + county_needed_for_unique
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Search_params) {
        Search_params that = (Search_params) o;
        // Compares seven fields in declaration order and treats null as equal only to null.
        return this.__typename.equals(that.__typename)
         && ((this.slug_id == null) ? (that.slug_id == null) : this.slug_id.equals(that.slug_id))
         && ((this.city_slug_id == null) ? (that.city_slug_id == null) : this.city_slug_id.equals(that.city_slug_id))
         && ((this.city == null) ? (that.city == null) : this.city.equals(that.city))
         && ((this.state_code == null) ? (that.state_code == null) : this.state_code.equals(that.state_code))
         && ((this.area_type == null) ? (that.area_type == null) : this.area_type.equals(that.area_type))
         && ((this.county_needed_for_unique == null) ? (that.county_needed_for_unique == null) : this.county_needed_for_unique.equals(that.county_needed_for_unique));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same multiply-and-XOR scheme as User_query, applied to seven fields in declaration
        // order; reordering the steps changes every resulting hash.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (slug_id == null) ? 0 : slug_id.hashCode();
        h *= 1000003;
        h ^= (city_slug_id == null) ? 0 : city_slug_id.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (state_code == null) ? 0 : state_code.hashCode();
        h *= 1000003;
        h ^= (area_type == null) ? 0 : area_type.hashCode();
        h *= 1000003;
        h ^= (county_needed_for_unique == null) ? 0 : county_needed_for_unique.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Search_params> {
      @Override
      public Search_params map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String slug_id = reader.readString($responseFields[1]);
        final String city_slug_id = reader.readString($responseFields[2]);
        final String city = reader.readString($responseFields[3]);
        final String state_code = reader.readString($responseFields[4]);
        final String area_type = reader.readString($responseFields[5]);
        // readBoolean returns a boxed Boolean, which is passed straight to the constructor's
        // Boolean parameter.
        final Boolean county_needed_for_unique = reader.readBoolean($responseFields[6]);
        return new Search_params(__typename, slug_id, city_slug_id, city, state_code, area_type, county_needed_for_unique);
      }
    }
  }

  /**
   * One collaborator entry from the saved_by list. role is held as a CollaboratorRoleType but
   * travels as a string.
   */
  public static class Saved_by {
    /**
     * role at index 3 is declared as a plain string field; the Mapper and the marshaller do the
     * conversion to and from CollaboratorRoleType.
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

    public Saved_by(String __typename, String first_name, String last_name,
        CollaboratorRoleType role, String email) {
      // As in the other value classes, only __typename is checked, so equals and hashCode can call
      // its methods directly.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.first_name = first_name;
      this.last_name = last_name;
      this.role = role;
      this.email = email;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * First name of the collaborator
     */
    public String first_name() {
      return this.first_name;
    }

    /**
     * Last name of the collaborator
     */
    public String last_name() {
      return this.last_name;
    }

    /**
     * Role assigned to collaborator
     */
    public CollaboratorRoleType role() {
      return this.role;
    }

    /**
     * Email of the collaborator
     */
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
          // Writes the enum's rawValue so the output carries the server's string form; a null role
          // is written as null.
          writer.writeString($responseFields[3], role != null ? role.rawValue() : null);
          writer.writeString($responseFields[4], email);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Saved_by{"
            + "__typename=" + __typename + ", "
            + "first_name=" + first_name + ", "
            + "last_name=" + last_name + ", "
            + "role=" + role + ", "
            + "email=" + email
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
         && ((this.role == null) ? (that.role == null) : this.role.equals(that.role))
         && ((this.email == null) ? (that.email == null) : this.email.equals(that.email));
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

    public static final class Mapper implements ResponseFieldMapper<Saved_by> {
      @Override
      public Saved_by map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String first_name = reader.readString($responseFields[1]);
        final String last_name = reader.readString($responseFields[2]);
        final CollaboratorRoleType role;
        // Read as a string first, because the table declares role as a string field.
        String roleString = reader.readString($responseFields[3]);
        // A null string skips the enum lookup and stays null; any other string goes through
        // CollaboratorRoleType.safeValueOf.
        role = roleString != null ? CollaboratorRoleType.safeValueOf(roleString) : null;
        final String email = reader.readString($responseFields[4]);
        return new Saved_by(__typename, first_name, last_name, role, email);
      }
    }
  }

  /**
   * Root of the response: holds the single user_saved_search_create result.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map {input: {kind: Variable, variableName: mutation}} marks the field's input
     * argument as a reference to the $mutation variable, not a literal value. The builder sizes 1
     * and 2 match the entry counts. The field is optional (true).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("user_saved_search_create", "user_saved_search_create", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "mutation")
        .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null: the field is declared optional and the constructor does no null check.
     */
    final User_saved_search_create user_saved_search_create;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(User_saved_search_create user_saved_search_create) {
      this.user_saved_search_create = user_saved_search_create;
    }

    /**
     * Create a saved search for user
     */
    public User_saved_search_create user_saved_search_create() {
      return this.user_saved_search_create;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when the result is absent instead of calling a marshaller on it.
          writer.writeObject($responseFields[0], user_saved_search_create != null ? user_saved_search_create.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
            + "user_saved_search_create=" + user_saved_search_create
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
        // Compares only the single result field; two Data objects that both hold null are equal.
        return ((this.user_saved_search_create == null) ? (that.user_saved_search_create == null) : this.user_saved_search_create.equals(that.user_saved_search_create));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null result: h = (1 * 1000003) ^ 0 = 1000003, which is then cached.
        int h = 1;
        h *= 1000003;
        h ^= (user_saved_search_create == null) ? 0 : user_saved_search_create.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateSavedSearchMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for each read.
       */
      final User_saved_search_create.Mapper user_saved_search_createFieldMapper = new User_saved_search_create.Mapper();

      @Override
      public CreateSavedSearchMutation.Data map(ResponseReader reader) {
        // Reads the root object and hands its contents to User_saved_search_create.Mapper.
        final User_saved_search_create user_saved_search_create = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<User_saved_search_create>() {
          @Override
          public User_saved_search_create read(ResponseReader reader) {
            return user_saved_search_createFieldMapper.map(reader);
          }
        });
        return new CreateSavedSearchMutation.Data(user_saved_search_create);
      }
    }
  }

  /**
   * The created saved search as returned by the server: twelve fields, of which user_query,
   * client_meta and saved_by are nested objects.
   */
  public static class User_saved_search_create {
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

    /**
     * Declared String although it is read as the ID custom scalar; the Mapper casts the decoded
     * value.
     */
    final String id;

    final String search_title;

    final CreateSavedSearchMutation.User_query user_query;

    /**
     * Held as an enum although index 4 is a string field; the Mapper and the marshaller convert
     * through the enum's safeValueOf and rawValue.
     */
    final SavedSearchAlertFrequency alert_frequency;

    final String note;

    final String resource_type;

    final Boolean enable_push_notifications;

    /**
     * Decoded through the DATETIME custom scalar; both dates are stored as the Date objects the
     * Mapper casts them to.
     */
    final Date created_date;

    final Date updated_date;

    final CreateSavedSearchMutation.Client_meta client_meta;

    /**
     * Collaborator list. It is only selected when enableCobuyer is true, and the constructor
     * applies no null check to it.
     */
    final List<CreateSavedSearchMutation.Saved_by> saved_by;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User_saved_search_create(String __typename, String id, String search_title,
        CreateSavedSearchMutation.User_query user_query, SavedSearchAlertFrequency alert_frequency,
        String note, String resource_type, Boolean enable_push_notifications, Date created_date,
        Date updated_date, CreateSavedSearchMutation.Client_meta client_meta,
        List<CreateSavedSearchMutation.Saved_by> saved_by) {
      // __typename is the only argument checked; the other eleven may be null.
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

    /**
     * Id of the saved search
     */
    public String id() {
      return this.id;
    }

    /**
     * Title of the saved search
     */
    public String search_title() {
      return this.search_title;
    }

    public CreateSavedSearchMutation.User_query user_query() {
      return this.user_query;
    }

    /**
     * How often should we alert user has new listings in this saved search
     */
    public SavedSearchAlertFrequency alert_frequency() {
      return this.alert_frequency;
    }

    /**
     * User notes about this saved search
     */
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

    /**
     * Meta information for the client
     */
    public CreateSavedSearchMutation.Client_meta client_meta() {
      return this.client_meta;
    }

    /**
     * Details of the user who saved the search
     */
    public List<CreateSavedSearchMutation.Saved_by> saved_by() {
      return this.saved_by;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The id is passed back through writeCustom, so the same ID adapter that decoded it
          // encodes it.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], search_title);
          writer.writeObject($responseFields[3], user_query != null ? user_query.marshaller() : null);
          // Writes the enum's rawValue, the server's string form; a null frequency is written as
          // null.
          writer.writeString($responseFields[4], alert_frequency != null ? alert_frequency.rawValue() : null);
          writer.writeString($responseFields[5], note);
          writer.writeString($responseFields[6], resource_type);
          writer.writeBoolean($responseFields[7], enable_push_notifications);
          // Both dates are written through writeCustom so the DATETIME adapter controls their
          // encoding.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], created_date);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], updated_date);
          writer.writeObject($responseFields[10], client_meta != null ? client_meta.marshaller() : null);
          // The ListWriter writes each Saved_by through its own marshaller. The cast from the raw
          // List is unchecked and relies on saved_by holding only Saved_by objects.
          writer.writeList($responseFields[11], saved_by, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Saved_by item : (List<Saved_by>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once and cached; the nested objects and the list add their own toString output.
        $toString = "User_saved_search_create{"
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
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User_saved_search_create) {
        User_saved_search_create that = (User_saved_search_create) o;
        // Compares all twelve fields. For saved_by, List.equals needs the same elements in the
        // same order.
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
      if (!$hashCodeMemoized) {
        // Same scheme over twelve fields. saved_by contributes List.hashCode, which depends on
        // element order and on each Saved_by's hash.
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

    public static final class Mapper implements ResponseFieldMapper<User_saved_search_create> {
      /**
       * All three nested mappers are built once per Mapper instance and reused for every object
       * this Mapper reads.
       */
      final CreateSavedSearchMutation.User_query.Mapper user_queryFieldMapper = new CreateSavedSearchMutation.User_query.Mapper();

      final CreateSavedSearchMutation.Client_meta.Mapper client_metaFieldMapper = new CreateSavedSearchMutation.Client_meta.Mapper();

      final CreateSavedSearchMutation.Saved_by.Mapper saved_byFieldMapper = new CreateSavedSearchMutation.Saved_by.Mapper();

      @Override
      public User_saved_search_create map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast throws ClassCastException if the active ID adapter returns something other than
        // a String.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String search_title = reader.readString($responseFields[2]);
        final CreateSavedSearchMutation.User_query user_query = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<CreateSavedSearchMutation.User_query>() {
          @Override
          public CreateSavedSearchMutation.User_query read(ResponseReader reader) {
            return user_queryFieldMapper.map(reader);
          }
        });
        final SavedSearchAlertFrequency alert_frequency;
        // alert_frequency is read as a string because index 4 is declared as a string field.
        String alert_frequencyString = reader.readString($responseFields[4]);
        // A null string skips the enum lookup and stays null; any other string goes through
        // SavedSearchAlertFrequency.safeValueOf.
        alert_frequency = alert_frequencyString != null ? SavedSearchAlertFrequency.safeValueOf(alert_frequencyString) : null;
        final String note = reader.readString($responseFields[5]);
        final String resource_type = reader.readString($responseFields[6]);
        final Boolean enable_push_notifications = reader.readBoolean($responseFields[7]);
        // The same cast rule applies to both dates: the DATETIME adapter must produce a Date.
        final Date created_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final Date updated_date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        final CreateSavedSearchMutation.Client_meta client_meta = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<CreateSavedSearchMutation.Client_meta>() {
          @Override
          public CreateSavedSearchMutation.Client_meta read(ResponseReader reader) {
            return client_metaFieldMapper.map(reader);
          }
        });
        // For each list item, readList calls this ListReader, which reads the item as an object
        // and maps it with saved_byFieldMapper.
        final List<CreateSavedSearchMutation.Saved_by> saved_by = reader.readList($responseFields[11], new ResponseReader.ListReader<CreateSavedSearchMutation.Saved_by>() {
          @Override
          public CreateSavedSearchMutation.Saved_by read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CreateSavedSearchMutation.Saved_by>() {
              @Override
              public CreateSavedSearchMutation.Saved_by read(ResponseReader reader) {
                return saved_byFieldMapper.map(reader);
              }
            });
          }
        });
        // Arguments follow the constructor's parameter order. note and resource_type are adjacent
        // Strings, and created_date and updated_date are adjacent Dates, so swapping either pair
        // would still compile but store values in the wrong fields.
        return new User_saved_search_create(__typename, id, search_title, user_query, alert_frequency, note, resource_type, enable_push_notifications, created_date, updated_date, client_meta, saved_by);
      }
    }
  }

  /**
   * Client metadata for the saved search: two optional strings besides __typename.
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

    public Client_meta(String __typename, String client_id, String sort) {
      // Only __typename is checked, which keeps the direct calls in equals and hashCode from
      // meeting null.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], client_id);
          // Written in the same index order that the Mapper reads.
          writer.writeString($responseFields[2], sort);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Client_meta{"
            + "__typename=" + __typename + ", "
            + "client_id=" + client_id + ", "
            + "sort=" + sort
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Client_meta) {
        Client_meta that = (Client_meta) o;
        // __typename is compared directly; client_id and sort treat null as equal only to null.
        return this.__typename.equals(that.__typename)
         && ((this.client_id == null) ? (that.client_id == null) : this.client_id.equals(that.client_id))
         && ((this.sort == null) ? (that.sort == null) : this.sort.equals(that.sort));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With client_id and sort both null and t = __typename.hashCode(), h = ((1000003 ^ t) *
        // 1000003) * 1000003, wrapping on int overflow.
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

    public static final class Mapper implements ResponseFieldMapper<Client_meta> {
      @Override
      public Client_meta map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String client_id = reader.readString($responseFields[1]);
        final String sort = reader.readString($responseFields[2]);
        // Argument order matches the constructor: client_id before sort. Both are Strings, so
        // swapping them would compile unnoticed.
        return new Client_meta(__typename, client_id, sort);
      }
    }
  }
}
