/*
 * Defines a GraphQL query that fetches one home by property ID and reads its local flood and noise
 * details, asking for flood data only when the enableFlood variable is true. A caller builds the
 * query either through the constructor or through Builder, and both store a Variables object whose
 * marshaller writes the two variables into the request. parse hands the response to
 * SimpleOperationResponseParser, which drives Data.Mapper; each Mapper reads its fields in the
 * order of its class's $responseFields and delegates nested objects to the child mappers: Home,
 * then Local, then Flood and Noise, then Noise_category. Every model class is immutable once
 * built, caches its hash code and string form after first use, and has a marshaller that writes
 * fields back in that same order.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

public final class GetSurroundingsCardDataQuery implements Query<GetSurroundingsCardDataQuery.Data, GetSurroundingsCardDataQuery.Data, GetSurroundingsCardDataQuery.Variables> {
  public static final String OPERATION_ID = "fa78f5b516b043a5bdb40dd55210efcf84ca04d741e7ce423901d48c24e1fdb5";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetSurroundingsCardData($query: ID!, $enableFlood: Boolean!) {\n"
        + "  home(property_id: $query) {\n"
        + "    __typename\n"
        + "    local {\n"
        + "      __typename\n"
        + "      flood @include(if: $enableFlood) {\n"
        + "        __typename\n"
        + "        flood_factor_score\n"
        + "        fema_zone\n"
        + "      }\n"
        + "      noise {\n"
        + "        __typename\n"
        + "        noise_categories {\n"
        + "          __typename\n"
        + "          type\n"
        + "          text\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returns the same name as the operation declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "GetSurroundingsCardData";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every call to variables() returns the same
   * instance.
   */
  private final GetSurroundingsCardDataQuery.Variables variables;

  /**
   * query is checked for null here, before Variables is built, so no instance can exist without a
   * property ID. enableFlood is a primitive and has no null case.
   */
  public GetSurroundingsCardDataQuery(String query, boolean enableFlood) {
    Utils.checkNotNull(query, "query == null");
    variables = new GetSurroundingsCardDataQuery.Variables(query, enableFlood);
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
   * Both the operation data type and the wrapped type are Data, so the parsed value is returned
   * unchanged.
   */
  @Override
  public GetSurroundingsCardDataQuery.Data wrapData(GetSurroundingsCardDataQuery.Data data) {
    return data;
  }

  @Override
  public GetSurroundingsCardDataQuery.Variables variables() {
    return variables;
  }

  /**
   * A new mapper tree is built on each call, and each mapper creates and holds its own child
   * mappers for nested objects.
   */
  @Override
  public ResponseFieldMapper<GetSurroundingsCardDataQuery.Data> responseFieldMapper() {
    return new GetSurroundingsCardDataQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The parser reads the response body and maps the data section through responseFieldMapper(),
   * while the given adapters handle any custom scalar conversion.
   */
  public Response<GetSurroundingsCardDataQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses the default scalar adapters. The response selects only strings, an integer, lists and
   * objects, none of which are custom scalars.
   */
  public Response<GetSurroundingsCardDataQuery.Data> parse(BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Root of the response model; home is declared nullable, so a response without a matching
   * property yields Data with a null home.
   */
  public static class Data implements Operation.Data {
    /**
     * The home field's property_id argument is described as a reference to the query variable
     * through the kind and variableName entries, not as a literal value.
     */
    static final ResponseField[] $responseFields;

    final Home home;

    /**
     * Lazily built caches: volatile makes a filled value visible across threads, and a race at
     * worst computes the same value twice because all inputs are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    static {
      $responseFields = new ResponseField[] {
        ResponseField.forObject("home", "home", new UnmodifiableMapBuilder<String, Object>(1)
          .put("property_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "query")
        .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
      };
    }

    public Data(Home home) {
      this.home = home;
    }

    public Home home() {
      return home;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          final Home $home = home;
          // A null home is written as null and is not passed to a marshaller.
          writer.writeObject(GetSurroundingsCardDataQuery.Data.$responseFields[0], $home != null ? $home.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        GetSurroundingsCardDataQuery.Data that = (GetSurroundingsCardDataQuery.Data) o;
        return ((this.home == null) ? (that.home == null) : this.home.equals(that.home));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is set after $hashCode so that a reader seeing true also sees the stored hash.
      // For example, with home null, h becomes 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (home == null) ? 0 : home.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The string is built once and reused, and it embeds the nested toString of home.
        $toString = "Data{"
          + "home=" + home
          + "}";
      }
      return $toString;
    }

    /**
     * One Home.Mapper is created per Data.Mapper and reused for every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<GetSurroundingsCardDataQuery.Data> {
      final Home.Mapper homeFieldMapper = new Home.Mapper();

      @Override
      public GetSurroundingsCardDataQuery.Data map(ResponseReader reader) {
        // The anonymous ObjectReader receives a reader positioned on the nested home object and
        // passes it on to the child mapper.
        final Home home = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Home>() {
          @Override
          public Home read(ResponseReader reader) {
            return homeFieldMapper.map(reader);
          }
        });
        return new GetSurroundingsCardDataQuery.Data(home);
      }
    }
  }

  /**
   * The home object; __typename is required and local is nullable, matching the flags in
   * $responseFields.
   */
  public static class Home {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("local", "local", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Local local;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Home(String __typename, Local local) {
      // __typename is the only non-nullable field, and it is enforced here, so equals and hashCode
      // may dereference it without a check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.local = local;
    }

    public String __typename() {
      return __typename;
    }

    public Local local() {
      return local;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Fields are written in the same order and with the same ResponseField descriptors that
          // Mapper reads, which keeps a write and a later read symmetric.
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], local != null ? local.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Home) {
        GetSurroundingsCardDataQuery.Home that = (GetSurroundingsCardDataQuery.Home) o;
        // __typename is compared directly because the constructor guarantees it is non-null; local
        // uses a null-safe comparison.
        return (this.__typename.equals(that.__typename))
         && ((this.local == null) ? (that.local == null) : this.local.equals(that.local));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, and int overflow
      // simply wraps. For example, with local null, the result is (1000003 ^ typenameHash) *
      // 1000003 ^ 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (local == null) ? 0 : local.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Home{"
          + "__typename=" + __typename + ", "
          + "local=" + local
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<GetSurroundingsCardDataQuery.Home> {
      final Local.Mapper localFieldMapper = new Local.Mapper();

      @Override
      public GetSurroundingsCardDataQuery.Home map(ResponseReader reader) {
        // Reads __typename first and then local, in $responseFields order.
        final String __typename = reader.readString($responseFields[0]);
        final Local local = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Local>() {
          @Override
          public Local read(ResponseReader reader) {
            return localFieldMapper.map(reader);
          }
        });
        return new GetSurroundingsCardDataQuery.Home(__typename, local);
      }
    }
  }

  /**
   * The local block for a home; flood and noise are both nullable and independent of each other.
   */
  public static class Local {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("flood", "flood", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("enableFlood", false))),
      ResponseField.forObject("noise", "noise", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Flood flood;

    final Noise noise;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Local(String __typename, Flood flood, Noise noise) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // flood is null either when it was excluded by the variable or when the server returned no
      // value, and the model does not tell these two cases apart.
      this.flood = flood;
      this.noise = noise;
    }

    public String __typename() {
      return __typename;
    }

    public Flood flood() {
      return flood;
    }

    public Noise noise() {
      return noise;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Both nested objects are written only when present; otherwise null is written under the
          // same descriptor.
          writer.writeObject($responseFields[1], flood != null ? flood.marshaller() : null);
          writer.writeObject($responseFields[2], noise != null ? noise.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Local) {
        GetSurroundingsCardDataQuery.Local that = (GetSurroundingsCardDataQuery.Local) o;
        return (this.__typename.equals(that.__typename))
         && ((this.flood == null) ? (that.flood == null) : this.flood.equals(that.flood))
         && ((this.noise == null) ? (that.noise == null) : this.noise.equals(that.noise));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Home, extended to three fields, and null nested objects contribute 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (flood == null) ? 0 : flood.hashCode();
        h *= 1000003;
        h ^= (noise == null) ? 0 : noise.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Local{"
          + "__typename=" + __typename + ", "
          + "flood=" + flood + ", "
          + "noise=" + noise
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<GetSurroundingsCardDataQuery.Local> {
      final Flood.Mapper floodFieldMapper = new Flood.Mapper();

      /**
       * Each child mapper is created once per Local.Mapper and shared across map calls.
       */
      final Noise.Mapper noiseFieldMapper = new Noise.Mapper();

      @Override
      public GetSurroundingsCardDataQuery.Local map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // flood may come back null, for example when enableFlood was false and the server left the
        // field out.
        final Flood flood = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Flood>() {
          @Override
          public Flood read(ResponseReader reader) {
            return floodFieldMapper.map(reader);
          }
        });
        final Noise noise = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Noise>() {
          @Override
          public Noise read(ResponseReader reader) {
            return noiseFieldMapper.map(reader);
          }
        });
        // The constructor then rejects a null __typename even if the reader produced one.
        return new GetSurroundingsCardDataQuery.Local(__typename, flood, noise);
      }
    }
  }

  /**
   * Flood details: an optional integer score and an optional list of zone strings, with __typename
   * required.
   */
  public static class Flood {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("flood_factor_score", "flood_factor_score", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("fema_zone", "fema_zone", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Kept as a boxed Integer so that an absent score stays null instead of becoming 0.
     */
    final Integer flood_factor_score;

    final List<String> fema_zone;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Flood(String __typename, Integer flood_factor_score, List<String> fema_zone) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.flood_factor_score = flood_factor_score;
      this.fema_zone = fema_zone;
    }

    public String __typename() {
      return __typename;
    }

    public Integer flood_factor_score() {
      return flood_factor_score;
    }

    public List<String> fema_zone() {
      return fema_zone;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeInt receives the boxed value, so a null score is passed through as is.
          writer.writeInt($responseFields[1], flood_factor_score);
          // The ListWriter is called with the list items and writes each one as a plain string
          // through the item writer.
          writer.writeList($responseFields[2], fema_zone, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast is unchecked because ListWriter is given a raw List, and elements are
              // assumed to be Strings as read by Mapper.
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Flood) {
        GetSurroundingsCardDataQuery.Flood that = (GetSurroundingsCardDataQuery.Flood) o;
        return (this.__typename.equals(that.__typename))
         && ((this.flood_factor_score == null) ? (that.flood_factor_score == null) : this.flood_factor_score.equals(that.flood_factor_score))
         && ((this.fema_zone == null) ? (that.fema_zone == null) : this.fema_zone.equals(that.fema_zone));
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
        // Integer.hashCode is the int value itself, so a score of 7 contributes 7 before the next
        // multiply.
        h ^= (flood_factor_score == null) ? 0 : flood_factor_score.hashCode();
        h *= 1000003;
        h ^= (fema_zone == null) ? 0 : fema_zone.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Flood{"
          + "__typename=" + __typename + ", "
          + "flood_factor_score=" + flood_factor_score + ", "
          + "fema_zone=" + fema_zone
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<GetSurroundingsCardDataQuery.Flood> {
      @Override
      public GetSurroundingsCardDataQuery.Flood map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt yields a boxed Integer, so a missing score maps to null.
        final Integer flood_factor_score = reader.readInt($responseFields[1]);
        // The ListReader is invoked per element and reads each one as a string, building fema_zone
        // in response order.
        final List<String> fema_zone = reader.readList($responseFields[2], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        return new GetSurroundingsCardDataQuery.Flood(__typename, flood_factor_score, fema_zone);
      }
    }
  }

  /**
   * Noise details: a required __typename and an optional list of category objects.
   */
  public static class Noise {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("noise_categories", "noise_categories", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<Noise_category> noise_categories;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Noise(String __typename, List<Noise_category> noise_categories) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.noise_categories = noise_categories;
    }

    public String __typename() {
      return __typename;
    }

    public List<Noise_category> noise_categories() {
      return noise_categories;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each category is written as a nested object through that category's own marshaller,
          // which keeps the nested field order identical to Noise_category.Mapper.
          writer.writeList($responseFields[1], noise_categories, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Noise_category $item : (List<Noise_category>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Noise) {
        GetSurroundingsCardDataQuery.Noise that = (GetSurroundingsCardDataQuery.Noise) o;
        // List equality is element by element and order sensitive, so the same categories in a
        // different order are not equal.
        return (this.__typename.equals(that.__typename))
         && ((this.noise_categories == null) ? (that.noise_categories == null) : this.noise_categories.equals(that.noise_categories));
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
        h ^= (noise_categories == null) ? 0 : noise_categories.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Noise{"
          + "__typename=" + __typename + ", "
          + "noise_categories=" + noise_categories
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<GetSurroundingsCardDataQuery.Noise> {
      /**
       * A single Noise_category mapper serves every element of the list.
       */
      final Noise_category.Mapper noise_categoryFieldMapper = new Noise_category.Mapper();

      @Override
      public GetSurroundingsCardDataQuery.Noise map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reading is nested two levels deep: readList calls the ListReader per element, and the
        // ListReader reads the element as an object and hands it to the shared category mapper.
        final List<Noise_category> noise_categories = reader.readList($responseFields[1], new ResponseReader.ListReader<Noise_category>() {
          @Override
          public Noise_category read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Noise_category>() {
              @Override
              public Noise_category read(ResponseReader reader) {
                return noise_categoryFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetSurroundingsCardDataQuery.Noise(__typename, noise_categories);
      }
    }
  }

  /**
   * One noise category; type and text are both optional strings.
   */
  public static class Noise_category {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("text", "text", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String type;

    final String text;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Noise_category(String __typename, String type, String text) {
      // As in the other model classes, only __typename is required, and type and text may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = type;
      this.text = text;
    }

    public String __typename() {
      return __typename;
    }

    public String type() {
      return type;
    }

    public String text() {
      return text;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], type);
          writer.writeString($responseFields[2], text);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Noise_category) {
        GetSurroundingsCardDataQuery.Noise_category that = (GetSurroundingsCardDataQuery.Noise_category) o;
        return (this.__typename.equals(that.__typename))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.text == null) ? (that.text == null) : this.text.equals(that.text));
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
        // Null type or text contributes 0, so a category with both absent hashes only __typename,
        // through the two multiplications.
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Noise_category{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "text=" + text
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<GetSurroundingsCardDataQuery.Noise_category> {
      @Override
      public GetSurroundingsCardDataQuery.Noise_category map(ResponseReader reader) {
        // The three strings are read in descriptor order, and a null __typename is then rejected
        // by the constructor.
        final String __typename = reader.readString($responseFields[0]);
        final String type = reader.readString($responseFields[1]);
        final String text = reader.readString($responseFields[2]);
        return new GetSurroundingsCardDataQuery.Noise_category(__typename, type, text);
      }
    }
  }

  /**
   * Holds the two request variables and exposes them both as typed getters and as a name-keyed
   * map.
   */
  public static final class Variables extends Operation.Variables {
    private final String query;

    private final boolean enableFlood;

    /**
     * LinkedHashMap keeps insertion order, query and then enableFlood; the field is transient, so
     * the map is not part of serialized state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so instances come only from the query constructor, which has already
     * rejected a null query.
     */
    Variables(String query, boolean enableFlood) {
      this.query = query;
      this.enableFlood = enableFlood;
      // The map keys must match the variable names in QUERY_DOCUMENT and the enableFlood name used
      // in Local's flood condition.
      this.valueMap.put("query", query);
      this.valueMap.put("enableFlood", enableFlood);
    }

    public String query() {
      return query;
    }

    public boolean enableFlood() {
      return enableFlood;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or change variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // query is sent as the custom ID scalar through CustomType.ID so that scalar adapters
          // can encode it, while enableFlood is written as a plain boolean.
          writer.writeCustom("query", CustomType.ID, query);
          writer.writeBoolean("enableFlood", enableFlood);
        }
      };
    }
  }

  /**
   * Mutable builder; enableFlood defaults to false, so flood data is excluded unless the caller
   * sets it.
   */
  public static final class Builder {
    private String query;

    private boolean enableFlood;

    Builder() {
    }

    /**
     * Any value may be set here, including null; the non-null rule is enforced only in build().
     */
    public Builder query(String query) {
      this.query = query;
      return this;
    }

    public Builder enableFlood(boolean enableFlood) {
      this.enableFlood = enableFlood;
      return this;
    }

    /**
     * query must be set before build(); the constructor checks it again, so both construction
     * paths enforce the same rule.
     */
    public GetSurroundingsCardDataQuery build() {
      Utils.checkNotNull(query, "query == null");
      return new GetSurroundingsCardDataQuery(query, enableFlood);
    }
  }
}
