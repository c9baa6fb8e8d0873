/*
 * Builds and runs one GraphQL mutation through the Apollo client API: it holds the minified
 * mutation text, its single required input variable, and a tree of immutable response classes
 * (Data, Contacted_property_create, Home, Flags, Source). A caller creates the operation either
 * with the constructor or with builder(), and both routes reject a null input. Apollo sends
 * QUERY_DOCUMENT with Variables, which supplies the input both as a map and as a marshaller under
 * the name "contactedProperty". The response is read top-down: Data.Mapper calls
 * Contacted_property_create.Mapper, which calls Home.Mapper, which calls the Flags and Source
 * mappers, each reading fields through its own $responseFields descriptors. Every response class
 * can write itself back out through marshaller() and caches its toString and hashCode results
 * after the first call.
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
import com.belvelix.realtor.type.ContactedPropertyCreateInput;
import com.belvelix.realtor.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

public final class ContactPropertyMutation implements Mutation<ContactPropertyMutation.Data, ContactPropertyMutation.Data, ContactPropertyMutation.Variables> {
  public static final String OPERATION_ID = "70bba53210e5017e6fe142e3a26cb43d90069765b90bb097f1dca284a3915c3e";

  /**
   * Minified once, when the class loads. The selected fields must stay in step with the
   * $responseFields arrays below, because each Mapper reads values by those descriptors. The
   * variable name $contactedProperty must also match the key used in Variables and the
   * "variableName" entry in Data.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation ContactProperty($contactedProperty:ContactedPropertyCreateInput!) {\n"
      + "  contacted_property_create(input:$contactedProperty) {\n"
      + "    __typename\n"
      + "    property_id\n"
      + "    contacted_dates\n"
      + "    home {\n"
      + "      __typename\n"
      + "      listing_id\n"
      + "      plan_id\n"
      + "      flags {\n"
      + "        __typename\n"
      + "        is_plan\n"
      + "      }\n"
      + "      source {\n"
      + "        __typename\n"
      + "        spec_id\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * A single shared instance; the name it returns is the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "ContactProperty";
    }
  };

  /**
   * Set once in the constructor and returned as is by variables(), so one operation object always
   * sends the same input.
   */
  private final ContactPropertyMutation.Variables variables;

  /**
   * The input is declared non-null (!) in the mutation, so a null argument fails here with a
   * NullPointerException rather than at send time.
   */
  public ContactPropertyMutation(ContactedPropertyCreateInput contactedProperty) {
    Utils.checkNotNull(contactedProperty, "contactedProperty == null");
    variables = new ContactPropertyMutation.Variables(contactedProperty);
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
  public ContactPropertyMutation.Data wrapData(ContactPropertyMutation.Data data) {
    return data;
  }

  @Override
  public ContactPropertyMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ContactPropertyMutation.Data> responseFieldMapper() {
    return new ContactPropertyMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT. Whatever adapters are in use must turn ID values into String
   * and DATETIME values into java.util.Date, or the casts in the Mappers throw ClassCastException.
   */
  public Response<ContactPropertyMutation.Data> parse(final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public Response<ContactPropertyMutation.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser reads the JSON from source and builds Data through responseFieldMapper(),
    // converting custom scalars with the given adapters.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable and unsynchronized. The field stays null until contactedProperty(...) is called, and
   * build() checks it.
   */
  public static final class Builder {
    private ContactedPropertyCreateInput contactedProperty;

    /**
     * Package-private, so callers outside the package obtain a Builder through builder().
     */
    Builder() {
    }

    public Builder contactedProperty(ContactedPropertyCreateInput contactedProperty) {
      this.contactedProperty = contactedProperty;
      return this;
    }

    public ContactPropertyMutation build() {
      // Repeats the constructor's check, so a missing input gives the same message on either
      // creation route.
      Utils.checkNotNull(contactedProperty, "contactedProperty == null");
      return new ContactPropertyMutation(contactedProperty);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One descriptor for the root field. The arguments map wires its "input" argument to the
     * variable named contactedProperty, and the true flag marks the field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("contacted_property_create", "contacted_property_create", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "contactedProperty")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null, because the descriptor above allows a null result.
     */
    final Contacted_property_create contacted_property_create;

    /**
     * These three caches are transient, so serialization skips them, and volatile, so a value
     * written by one thread is seen by others. Two threads may both compute a value, but because
     * every field is final they store equal results.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Contacted_property_create contacted_property_create) {
      this.contacted_property_create = contacted_property_create;
    }

    public Contacted_property_create contacted_property_create() {
      return this.contacted_property_create;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], contacted_property_create != null ? contacted_property_create.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built only on the first call. Since all fields are final, the cached text never goes out
        // of date.
        $toString = "Data{"
          + "contacted_property_create=" + contacted_property_create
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
        // Null-safe comparison: two Data objects that both lack the field are equal.
        return (this.contacted_property_create == null) ? (that.contacted_property_create == null) : this.contacted_property_create.equals(that.contacted_property_create);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003, then XORs in the field's hash. With a null field the
      // result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (contacted_property_create == null) ? 0 : contacted_property_create.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every map() call.
       */
      final Contacted_property_create.Mapper contacted_property_createFieldMapper = new Contacted_property_create.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested object is read through an ObjectReader callback that hands the sub-reader to
        // the child mapper.
        final Contacted_property_create contacted_property_create = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Contacted_property_create>() {
          @Override
          public Contacted_property_create read(ResponseReader reader) {
            return contacted_property_createFieldMapper.map(reader);
          }
        });
        return new Data(contacted_property_create);
      }
    }
  }

  public static class Contacted_property_create {
    /**
     * Descriptors are listed in the order the Mapper reads them and the marshaller writes them.
     * Only home is flagged as nullable. property_id is the ID custom scalar, and contacted_dates
     * is a list whose items are DATETIME scalars.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("property_id", "property_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("contacted_dates", "contacted_dates", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("home", "home", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String property_id;

    /**
     * Each element is a Date produced by the DATETIME adapter.
     */
    final List<Date> contacted_dates;

    final Home home;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Contacted_property_create(String __typename, String property_id, List<Date> contacted_dates,
        Home home) {
      // The first three fields are declared non-null and fail fast if missing; home is left
      // unchecked because it may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.property_id = Utils.checkNotNull(property_id, "property_id == null");
      this.contacted_dates = Utils.checkNotNull(contacted_dates, "contacted_dates == null");
      this.home = home;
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

    public Home home() {
      return this.home;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which tells the writer
          // to convert the value through the ID adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], property_id);
          // Each list item is written as a DATETIME custom scalar, so the adapter converts every
          // Date back to its serialized form.
          writer.writeList($responseFields[2], contacted_dates, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeCustom(CustomType.DATETIME, item);
              }
            }
          });
          writer.writeObject($responseFields[3], home != null ? home.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Contacted_property_create{"
          + "__typename=" + __typename + ", "
          + "property_id=" + property_id + ", "
          + "contacted_dates=" + contacted_dates + ", "
          + "home=" + home
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Contacted_property_create) {
        Contacted_property_create that = (Contacted_property_create) o;
        // The first three fields are compared directly because the constructor rejects nulls for
        // them. List equality checks elements in order, so the same dates in a different order
        // make two objects unequal.
        return this.__typename.equals(that.__typename)
         && this.property_id.equals(that.property_id)
         && this.contacted_dates.equals(that.contacted_dates)
         && ((this.home == null) ? (that.home == null) : this.home.equals(that.home));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies and then XORs the next field's hash, so field order affects the
        // result. Int overflow simply wraps around, as Java int arithmetic does.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= property_id.hashCode();
        h *= 1000003;
        h ^= contacted_dates.hashCode();
        h *= 1000003;
        h ^= (home == null) ? 0 : home.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Contacted_property_create> {
      final Home.Mapper homeFieldMapper = new Home.Mapper();

      @Override
      public Contacted_property_create map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ID scalar comes back as Object and is cast to String, which depends on the adapter
        // producing a String.
        final String property_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // The ListReader is called once per element, and each element is converted to Date through
        // the DATETIME adapter.
        final List<Date> contacted_dates = reader.readList($responseFields[2], new ResponseReader.ListReader<Date>() {
          @Override
          public Date read(ResponseReader.ListItemReader reader) {
            return (Date) reader.readCustomType(CustomType.DATETIME);
          }
        });
        final Home home = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Home>() {
          @Override
          public Home read(ResponseReader reader) {
            return homeFieldMapper.map(reader);
          }
        });
        // If the reader returns null for __typename, property_id or contacted_dates, the
        // constructor throws a NullPointerException, so a partially filled object is never
        // returned.
        return new Contacted_property_create(__typename, property_id, contacted_dates, home);
      }
    }
  }

  public static class Home {
    /**
     * Only __typename is non-null here. The two ID scalars and the nested flags and source objects
     * may all be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("listing_id", "listing_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("plan_id", "plan_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("flags", "flags", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("source", "source", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String listing_id;

    final String plan_id;

    final Flags flags;

    final Source source;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the other four fields accept null.
     */
    public Home(String __typename, String listing_id, String plan_id, Flags flags, Source source) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.listing_id = listing_id;
      this.plan_id = plan_id;
      this.flags = flags;
      this.source = source;
    }

    public String __typename() {
      return this.__typename;
    }

    public String listing_id() {
      return this.listing_id;
    }

    public String plan_id() {
      return this.plan_id;
    }

    public Flags flags() {
      return this.flags;
    }

    public Source source() {
      return this.source;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Both IDs go through writeCustom with the ID type, and either may be null.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], listing_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], plan_id);
          writer.writeObject($responseFields[3], flags != null ? flags.marshaller() : null);
          writer.writeObject($responseFields[4], source != null ? source.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Home{"
          + "__typename=" + __typename + ", "
          + "listing_id=" + listing_id + ", "
          + "plan_id=" + plan_id + ", "
          + "flags=" + flags + ", "
          + "source=" + source
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Home) {
        Home that = (Home) o;
        // Every nullable field is compared null-safely; a null field equals only another null.
        return this.__typename.equals(that.__typename)
         && ((this.listing_id == null) ? (that.listing_id == null) : this.listing_id.equals(that.listing_id))
         && ((this.plan_id == null) ? (that.plan_id == null) : this.plan_id.equals(that.plan_id))
         && ((this.flags == null) ? (that.flags == null) : this.flags.equals(that.flags))
         && ((this.source == null) ? (that.source == null) : this.source.equals(that.source));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Five rounds of the same multiply-and-XOR; a null field contributes 0 to its round.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (listing_id == null) ? 0 : listing_id.hashCode();
        h *= 1000003;
        h ^= (plan_id == null) ? 0 : plan_id.hashCode();
        h *= 1000003;
        h ^= (flags == null) ? 0 : flags.hashCode();
        h *= 1000003;
        h ^= (source == null) ? 0 : source.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Home> {
      /**
       * Both child mappers are created once and reused for each Home read.
       */
      final Flags.Mapper flagsFieldMapper = new Flags.Mapper();

      final Source.Mapper sourceFieldMapper = new Source.Mapper();

      @Override
      public Home map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String listing_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String plan_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        // Flags and Source are read by their own mappers from nested sub-readers.
        final Flags flags = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Flags>() {
          @Override
          public Flags read(ResponseReader reader) {
            return flagsFieldMapper.map(reader);
          }
        });
        final Source source = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Source>() {
          @Override
          public Source read(ResponseReader reader) {
            return sourceFieldMapper.map(reader);
          }
        });
        return new Home(__typename, listing_id, plan_id, flags, source);
      }
    }
  }

  public static class Flags {
    /**
     * is_plan is nullable, so it has three states: true, false or absent.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_plan", "is_plan", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Kept as a boxed Boolean so that null stays distinct from false.
     */
    final Boolean is_plan;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Flags(String __typename, Boolean is_plan) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.is_plan = is_plan;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean is_plan() {
      return this.is_plan;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], is_plan);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Flags{"
          + "__typename=" + __typename + ", "
          + "is_plan=" + is_plan
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Flags) {
        Flags that = (Flags) o;
        return this.__typename.equals(that.__typename)
         && ((this.is_plan == null) ? (that.is_plan == null) : this.is_plan.equals(that.is_plan));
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
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0. So a missing
        // flag and an explicit false hash differently.
        h ^= (is_plan == null) ? 0 : is_plan.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Flags> {
      @Override
      public Flags map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean already returns a Boolean, so a null value passes through without unboxing.
        final Boolean is_plan = reader.readBoolean($responseFields[1]);
        return new Flags(__typename, is_plan);
      }
    }
  }

  public static class Source {
    /**
     * spec_id is a plain nullable String, not an ID custom scalar, so it is read and written
     * without any adapter.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("spec_id", "spec_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String spec_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Source(String __typename, String spec_id) {
      // Only __typename is required; spec_id may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.spec_id = spec_id;
    }

    public String __typename() {
      return this.__typename;
    }

    public String spec_id() {
      return this.spec_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], spec_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Source{"
          + "__typename=" + __typename + ", "
          + "spec_id=" + spec_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Source) {
        Source that = (Source) o;
        return this.__typename.equals(that.__typename)
         && ((this.spec_id == null) ? (that.spec_id == null) : this.spec_id.equals(that.spec_id));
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
        h ^= (spec_id == null) ? 0 : spec_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Source> {
      @Override
      public Source map(ResponseReader reader) {
        // Uses the same readString for both fields; a null spec_id is accepted by the constructor.
        final String __typename = reader.readString($responseFields[0]);
        final String spec_id = reader.readString($responseFields[1]);
        return new Source(__typename, spec_id);
      }
    }
  }

  /**
   * Holds the single variable in two forms: valueMap() for lookup by name, and marshaller() for
   * writing the JSON variables.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order. Its key must match $contactedProperty in
     * QUERY_DOCUMENT.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final ContactedPropertyCreateInput contactedProperty;

    /**
     * The outer constructor checks for null before calling this, so the stored input is non-null
     * when created that way.
     */
    Variables(ContactedPropertyCreateInput contactedProperty) {
      this.contactedProperty = contactedProperty;
      this.valueMap.put("contactedProperty", contactedProperty);
    }

    public ContactedPropertyCreateInput contactedProperty() {
      return contactedProperty;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables; the map itself is
      // only written in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written under the same name as the valueMap key, using the input type's own
          // marshaller.
          writer.writeObject("contactedProperty", contactedProperty.marshaller());
        }
      };
    }
  }
}
