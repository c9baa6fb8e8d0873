/*
 * Describes one GraphQL query that fetches the current user's notification settings for a given
 * client visitor id. The query object holds its Variables, and the Apollo runtime sends
 * QUERY_DOCUMENT or OPERATION_ID with those variables, the id being written as the ID custom
 * scalar. A response is parsed through Data.Mapper, which calls User.Mapper, which calls
 * Notification_settings.Mapper, giving a tree of value objects with final fields. Each value class
 * has a marshaller that writes its fields back in the same order as its responseFields array, and
 * each caches its toString and hashCode on first use.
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
import com.belvelix.realtor.type.HomeAlertEmailFrequency;
import com.belvelix.realtor.type.PushNotificationFrequency;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

public final class GetNotificationSettingsQuery implements Query<GetNotificationSettingsQuery.Data, GetNotificationSettingsQuery.Data, GetNotificationSettingsQuery.Variables> {
  /**
   * Returned by operationId() as a fixed identifier for this operation; it is a separate constant,
   * so editing the text of QUERY_DOCUMENT does not change it.
   */
  public static final String OPERATION_ID = "5f381944753a11bb2a7e091ae68157399ae2d2c2180dfd59a721d484af0a656d";

  /**
   * Minified once when the class loads. The selections in this text must match the responseFields
   * arrays of the nested classes, because the mappers read only the names listed there; a field
   * added here but not there is never read.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetNotificationSettings($clientVisitorId: ID!) {\n"
      + "  user {\n"
      + "    __typename\n"
      + "    notification_settings(client_visitor_id: $clientVisitorId) {\n"
      + "      __typename\n"
      + "      push_notification_optin\n"
      + "      push_notification_frequency\n"
      + "      home_alert_email_optin\n"
      + "      home_alert_email_frequency\n"
      + "      messaging_push_notification_optin\n"
      + "      device_token\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  /**
   * The returned name matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetNotificationSettings";
    }
  };

  /**
   * Built once in the constructor and never replaced, so one query object always sends the same
   * visitor id.
   */
  private final GetNotificationSettingsQuery.Variables variables;

  /**
   * A null id fails here at once, before any request is built, instead of during marshalling.
   */
  public GetNotificationSettingsQuery(String clientVisitorId) {
    Utils.checkNotNull(clientVisitorId, "clientVisitorId == null");
    variables = new GetNotificationSettingsQuery.Variables(clientVisitorId);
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
   * Data serves as both the raw and the wrapped type parameter, so the parsed data is returned
   * unchanged.
   */
  @Override
  public GetNotificationSettingsQuery.Data wrapData(GetNotificationSettingsQuery.Data data) {
    return data;
  }

  @Override
  public GetNotificationSettingsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call, and that mapper creates its own nested User and
   * Notification_settings mappers.
   */
  @Override
  public ResponseFieldMapper<GetNotificationSettingsQuery.Data> responseFieldMapper() {
    return new GetNotificationSettingsQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Reads a whole response from source and maps its data through responseFieldMapper(); the
   * adapters convert custom scalars such as ID during that mapping.
   */
  public Response<GetNotificationSettingsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters)
      throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  /**
   * Uses the library's default scalar adapters, so a project-specific adapter for ID is not
   * applied here.
   */
  public Response<GetNotificationSettingsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The builder is another way to construct the query; the null check on the id happens in
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Transient and insertion-ordered; it holds only the single clientVisitorId entry, added in
     * the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String clientVisitorId;

    /**
     * Package-private and does no null check of its own, so both the query constructor and
     * Builder.build() check the id before they reach this point.
     */
    Variables(String clientVisitorId) {
      this.clientVisitorId = clientVisitorId;
      this.valueMap.put("clientVisitorId", clientVisitorId);
    }

    public String clientVisitorId() {
      return clientVisitorId;
    }

    /**
     * Callers get a read-only view, so they cannot add or replace variables after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * valueMap holds the raw string, but the marshaller writes it as CustomType.ID, so the scalar
     * adapters decide how the id is encoded in the request.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("clientVisitorId", com.belvelix.realtor.type.CustomType.ID, Variables.this.clientVisitorId);
        }
      };
    }
  }

  /**
   * Mutable until build(); each build() call creates a new query from the id held at that moment.
   */
  public static final class Builder  {
    private String clientVisitorId;

    Builder() {
    }

    public Builder clientVisitorId(String clientVisitorId) {
      this.clientVisitorId = clientVisitorId;
      return this;
    }

    public GetNotificationSettingsQuery build() {
      Utils.checkNotNull(clientVisitorId, "clientVisitorId == null");
      return new GetNotificationSettingsQuery(clientVisitorId);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The optional flag is true, so a response with a null user maps to Data with user set to null
     * rather than failing.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forObject("user", "user", null, true, Collections.emptyList())
    };

    /**
     * Null when the server returns no user.
     */
    final User user;

    /**
     * Lazily cached; the caches are volatile and computed from final fields, so if two threads
     * race they store the same value.
     */
    private transient volatile String toString;

    private transient volatile int hashCode;

    /**
     * Kept separately from hashCode because 0 is a valid hash and cannot mark "not yet computed".
     */
    private transient volatile boolean hashCodeMemoized;

    public Data(User user) {
      this.user = user;
    }

    public User user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null user is written as a null object, which mirrors the optional field.
          writer.writeObject(responseFields[0], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Data{"
            + "user=" + user
            + "}";
      }
      return toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetNotificationSettingsQuery.Data) {
        GetNotificationSettingsQuery.Data that = (GetNotificationSettingsQuery.Data) o;
        return ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetNotificationSettingsQuery.Data> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public GetNotificationSettingsQuery.Data map(ResponseReader reader) {
        // The inner reader passes the nested object to the userFieldMapper that this Mapper owns.
        final User user = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new GetNotificationSettingsQuery.Data(user);
      }
    }
  }

  public static class User {
    /**
     * __typename is required (optional false). The arguments map binds client_visitor_id to the
     * query variable clientVisitorId by name with kind Variable, so its value comes from Variables
     * at request time rather than from a literal.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("notification_settings", "notification_settings", new UnmodifiableMapBuilder<String, Object>(1)
        .put("client_visitor_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "clientVisitorId")
          .build())
        .build(), true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Null when the server returns no settings object for the given visitor id.
     */
    final Notification_settings notification_settings;

    private transient volatile String toString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    public User(String __typename, Notification_settings notification_settings) {
      // A response without __typename makes mapping throw here, because the field is required.
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.notification_settings = notification_settings;
    }

    public String __typename() {
      return this.__typename;
    }

    public Notification_settings notification_settings() {
      return this.notification_settings;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeObject(responseFields[1], notification_settings != null ? notification_settings.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (toString == null) {
        toString = "User{"
            + "__typename=" + __typename + ", "
            + "notification_settings=" + notification_settings
            + "}";
      }
      return toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // __typename can be compared without a null guard because the constructor rejects null.
        return this.__typename.equals(that.__typename)
         && ((this.notification_settings == null) ? (that.notification_settings == null) : this.notification_settings.equals(that.notification_settings));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and then applying XOR, so the field
      // order matters; equal objects give equal hashes because equals compares the same two
      // fields.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (notification_settings == null) ? 0 : notification_settings.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      /**
       * Created once per User.Mapper and reused for every nested settings object that this mapper
       * reads.
       */
      final GetNotificationSettingsQuery.Notification_settings.Mapper notification_settingsFieldMapper = new GetNotificationSettingsQuery.Notification_settings.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final Notification_settings notification_settings = reader.readObject(responseFields[1], new ResponseReader.ObjectReader<Notification_settings>() {
          @Override
          public Notification_settings read(ResponseReader reader) {
            return notification_settingsFieldMapper.map(reader);
          }
        });
        return new User(__typename, notification_settings);
      }
    }
  }

  public static class Notification_settings {
    /**
     * The marshaller and the mapper both read this array by position (0 to 6), so reordering
     * entries without updating both breaks them. The two frequencies are read as plain strings and
     * then turned into enums, and device_token is the ID custom scalar.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("push_notification_optin", "push_notification_optin", null, true, Collections.emptyList()),
      ResponseField.forString("push_notification_frequency", "push_notification_frequency", null, true, Collections.emptyList()),
      ResponseField.forBoolean("home_alert_email_optin", "home_alert_email_optin", null, true, Collections.emptyList()),
      ResponseField.forString("home_alert_email_frequency", "home_alert_email_frequency", null, true, Collections.emptyList()),
      ResponseField.forBoolean("messaging_push_notification_optin", "messaging_push_notification_optin", null, true, Collections.emptyList()),
      ResponseField.forCustomType("device_token", "device_token", null, true, com.belvelix.realtor.type.CustomType.ID, Collections.emptyList())
    };

    final String __typename;

    final Boolean push_notification_optin;

    final PushNotificationFrequency push_notification_frequency;

    final Boolean home_alert_email_optin;

    final HomeAlertEmailFrequency home_alert_email_frequency;

    final Boolean messaging_push_notification_optin;

    /**
     * Holds the ID scalar as a String; the mapper casts the adapter's result to String.
     */
    final String device_token;

    private transient volatile String toString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    public Notification_settings(String __typename, Boolean push_notification_optin,
        PushNotificationFrequency push_notification_frequency, Boolean home_alert_email_optin,
        HomeAlertEmailFrequency home_alert_email_frequency, Boolean messaging_push_notification_optin,
        String device_token) {
      // Only __typename is checked; all six settings fields may be null when the server omits
      // them.
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.push_notification_optin = push_notification_optin;
      this.push_notification_frequency = push_notification_frequency;
      this.home_alert_email_optin = home_alert_email_optin;
      this.home_alert_email_frequency = home_alert_email_frequency;
      this.messaging_push_notification_optin = messaging_push_notification_optin;
      this.device_token = device_token;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean push_notification_optin() {
      return this.push_notification_optin;
    }

    public PushNotificationFrequency push_notification_frequency() {
      return this.push_notification_frequency;
    }

    public Boolean home_alert_email_optin() {
      return this.home_alert_email_optin;
    }

    public HomeAlertEmailFrequency home_alert_email_frequency() {
      return this.home_alert_email_frequency;
    }

    public Boolean messaging_push_notification_optin() {
      return this.messaging_push_notification_optin;
    }

    public String device_token() {
      return this.device_token;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeBoolean(responseFields[1], push_notification_optin);
          // The enums are written back with rawValue(), which reverses the safeValueOf conversion
          // done in the mapper, and a null enum is written as null.
          writer.writeString(responseFields[2], push_notification_frequency != null ? push_notification_frequency.rawValue() : null);
          writer.writeBoolean(responseFields[3], home_alert_email_optin);
          writer.writeString(responseFields[4], home_alert_email_frequency != null ? home_alert_email_frequency.rawValue() : null);
          writer.writeBoolean(responseFields[5], messaging_push_notification_optin);
          // The cast is needed because writeCustom takes a CustomTypeField, and index 6 was
          // created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[6], device_token);
        }
      };
    }

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Notification_settings{"
            + "__typename=" + __typename + ", "
            + "push_notification_optin=" + push_notification_optin + ", "
            + "push_notification_frequency=" + push_notification_frequency + ", "
            + "home_alert_email_optin=" + home_alert_email_optin + ", "
            + "home_alert_email_frequency=" + home_alert_email_frequency + ", "
            + "messaging_push_notification_optin=" + messaging_push_notification_optin + ", "
            + "device_token=" + device_token
            + "}";
      }
      return toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Notification_settings) {
        Notification_settings that = (Notification_settings) o;
        // Two settings objects are equal when all seven fields match, with null equal only to
        // null, regardless of identity.
        return this.__typename.equals(that.__typename)
         && ((this.push_notification_optin == null) ? (that.push_notification_optin == null) : this.push_notification_optin.equals(that.push_notification_optin))
         && ((this.push_notification_frequency == null) ? (that.push_notification_frequency == null) : this.push_notification_frequency.equals(that.push_notification_frequency))
         && ((this.home_alert_email_optin == null) ? (that.home_alert_email_optin == null) : this.home_alert_email_optin.equals(that.home_alert_email_optin))
         && ((this.home_alert_email_frequency == null) ? (that.home_alert_email_frequency == null) : this.home_alert_email_frequency.equals(that.home_alert_email_frequency))
         && ((this.messaging_push_notification_optin == null) ? (that.messaging_push_notification_optin == null) : this.messaging_push_notification_optin.equals(that.messaging_push_notification_optin))
         && ((this.device_token == null) ? (that.device_token == null) : this.device_token.equals(that.device_token));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as in User over seven fields; for example, with every optional field null the
      // result depends only on __typename and the six multiplications.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (push_notification_optin == null) ? 0 : push_notification_optin.hashCode();
        h *= 1000003;
        h ^= (push_notification_frequency == null) ? 0 : push_notification_frequency.hashCode();
        h *= 1000003;
        h ^= (home_alert_email_optin == null) ? 0 : home_alert_email_optin.hashCode();
        h *= 1000003;
        h ^= (home_alert_email_frequency == null) ? 0 : home_alert_email_frequency.hashCode();
        h *= 1000003;
        h ^= (messaging_push_notification_optin == null) ? 0 : messaging_push_notification_optin.hashCode();
        h *= 1000003;
        h ^= (device_token == null) ? 0 : device_token.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Notification_settings> {
      @Override
      public Notification_settings map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final Boolean push_notification_optin = reader.readBoolean(responseFields[1]);
        final PushNotificationFrequency push_notification_frequency;
        // A null string stays null without calling safeValueOf; otherwise the enum's safeValueOf
        // turns the raw server string into a constant.
        String value = reader.readString(responseFields[2]);
        push_notification_frequency = value != null ? PushNotificationFrequency.safeValueOf(value) : null;
        final Boolean home_alert_email_optin = reader.readBoolean(responseFields[3]);
        final HomeAlertEmailFrequency home_alert_email_frequency;
        // Read in the same way as the push frequency, using a separate local so each raw string
        // stays tied to its own field.
        String value1 = reader.readString(responseFields[4]);
        home_alert_email_frequency = value1 != null ? HomeAlertEmailFrequency.safeValueOf(value1) : null;
        final Boolean messaging_push_notification_optin = reader.readBoolean(responseFields[5]);
        // readCustomType returns an Object produced by the adapter registered for CustomType.ID;
        // the cast assumes that adapter yields a String.
        final String device_token = (String) reader.readCustomType((ResponseField.CustomTypeField) responseFields[6]);
        // Arguments are passed in the declared order of the constructor, and that order differs
        // from nothing else only by convention, so a swapped Boolean pair would still compile.
        return new Notification_settings(__typename, push_notification_optin, push_notification_frequency, home_alert_email_optin, home_alert_email_frequency, messaging_push_notification_optin, device_token);
      }
    }
  }
}
