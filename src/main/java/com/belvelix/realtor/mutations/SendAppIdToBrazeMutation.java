/*
 * Builds and parses a GraphQL mutation that sends a UserNotificationDeviceSettingsInput and reads
 * back the resulting __typename and device_token. The constructor or Builder stores the required
 * input in Variables under the variable name notificationDeviceSettings, which the document passes
 * to the field's "input" argument. On reply, parse() or responseFieldMapper() runs Data.Mapper,
 * which reads the one nullable user_notification_device_settings_update object and delegates its
 * two fields to the nested Mapper. Both result classes are immutable, marshal the same fields back
 * by array index, and cache toString and hashCode after first use.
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
import com.belvelix.realtor.type.UserNotificationDeviceSettingsInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

public final class SendAppIdToBrazeMutation implements Mutation<SendAppIdToBrazeMutation.Data, SendAppIdToBrazeMutation.Data, SendAppIdToBrazeMutation.Variables> {
  /**
   * Fixed value returned by operationId(); nothing here recomputes it when QUERY_DOCUMENT is
   * edited.
   */
  public static final String OPERATION_ID = "0216afac9bc64b426837d0d46f59b3d35739729b394f4a2eecb94cca81349a07";

  /**
   * The variable is declared as $notificationDeviceSettings and passed as the field's "input"
   * argument. The variable name must match the key used in Variables and the variableName in
   * Data.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation SendAppIdToBraze($notificationDeviceSettings:UserNotificationDeviceSettingsInput!) {\n"
      + "  user_notification_device_settings_update(input:$notificationDeviceSettings) {\n"
      + "    __typename\n"
      + "    device_token\n"
      + "  }\n"
      + "}");

  /**
   * Single shared instance; its name matches the mutation name inside the document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SendAppIdToBraze";
    }
  };

  /**
   * Assigned once in the constructor; variables() always returns this same object.
   */
  private final SendAppIdToBrazeMutation.Variables variables;

  /**
   * The null check runs before Variables is built, so the Variables marshaller can dereference the
   * settings without a null test.
   */
  public SendAppIdToBrazeMutation(
      UserNotificationDeviceSettingsInput notificationDeviceSettings) {
    Utils.checkNotNull(notificationDeviceSettings, "notificationDeviceSettings == null");
    variables = new SendAppIdToBrazeMutation.Variables(notificationDeviceSettings);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SendAppIdToBrazeMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper per call; it holds only its nested mapper, so nothing carries over between
    // responses.
    return new Data.Mapper();
  }

  @Override
  public SendAppIdToBrazeMutation.Data wrapData(SendAppIdToBrazeMutation.Data data) {
    // No wrapping is needed because the operation's data type is also the type callers receive.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  public Response<SendAppIdToBrazeMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters)
      throws IOException {
    // Reads the JSON reply from source; adapters convert the ID custom scalar used by
    // device_token.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  public Response<SendAppIdToBrazeMutation.Data> parse(BufferedSource source) throws IOException {
    // Shortcut for callers with no custom scalar adapters, using ScalarTypeAdapters.DEFAULT.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Variables extends Operation.Variables {
    private final UserNotificationDeviceSettingsInput notificationDeviceSettings;

    /**
     * Transient and insertion-ordered; its one key must equal the variable name declared in
     * QUERY_DOCUMENT.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(
        UserNotificationDeviceSettingsInput notificationDeviceSettings) {
      this.notificationDeviceSettings = notificationDeviceSettings;
      this.valueMap.put("notificationDeviceSettings", notificationDeviceSettings);
    }

    public UserNotificationDeviceSettingsInput notificationDeviceSettings(
        ) {
      return notificationDeviceSettings;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the live map, so callers cannot change which variables are sent.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The variable name, not the argument name "input", is the key written here, because the
          // server matches variables by their declared name.
          writer.writeObject("notificationDeviceSettings", notificationDeviceSettings.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The field's "input" argument refers to the variable notificationDeviceSettings; the two
     * names differ, so renaming either one requires changing this map too. True marks the field as
     * nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("user_notification_device_settings_update",
        "user_notification_device_settings_update", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "notificationDeviceSettings")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server answers the mutation field with null.
     */
    final User_notification_device_settings_update user_notification_device_settings_update;

    /**
     * Cached string; volatile makes a value computed on one thread visible to the others, and a
     * race only repeats the work.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept apart from $hashCode because a computed hash of 0 would otherwise look uncomputed.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(
        User_notification_device_settings_update user_notification_device_settings_update) {
      this.user_notification_device_settings_update = user_notification_device_settings_update;
    }

    public User_notification_device_settings_update user_notification_device_settings_update(
        ) {
      return this.user_notification_device_settings_update;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Skips the nested marshaller when the object is absent and writes null instead.
          writer.writeObject($responseFields[0], user_notification_device_settings_update != null ? user_notification_device_settings_update.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "user_notification_device_settings_update=" + user_notification_device_settings_update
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
        return ((this.user_notification_device_settings_update == null) ? (that.user_notification_device_settings_update == null) : this.user_notification_device_settings_update.equals(that.user_notification_device_settings_update));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // With no nested object the result is 1 × 1000003 XOR 0 = 1000003.
        h *= 1000003;
        h ^= (user_notification_device_settings_update == null) ? 0 : user_notification_device_settings_update.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final User_notification_device_settings_update.Mapper user_notification_device_settings_updateFieldMapper = new User_notification_device_settings_update.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The field mapper held by this Mapper is reused for every read of the nested object.
        final User_notification_device_settings_update user_notification_device_settings_update = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<User_notification_device_settings_update>() {
          @Override
          public User_notification_device_settings_update read(ResponseReader reader) {
            return user_notification_device_settings_updateFieldMapper.map(reader);
          }
        });
        return new Data(user_notification_device_settings_update);
      }
    }
  }

  public static class User_notification_device_settings_update {
    /**
     * Entry 0 is required (false), entry 1 is optional; the marshaller and Mapper both rely on
     * this order by index.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("device_token", "device_token", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String device_token;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User_notification_device_settings_update(String __typename,
        String device_token) {
      // Throws when __typename is null, so a reply lacking it cannot produce an instance.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.device_token = device_token;
    }

    public String __typename() {
      return this.__typename;
    }

    public String device_token() {
      return this.device_token;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds because entry 1 was created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], device_token);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User_notification_device_settings_update{"
          + "__typename=" + __typename + ", "
          + "device_token=" + device_token
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User_notification_device_settings_update) {
        User_notification_device_settings_update that = (User_notification_device_settings_update) o;
        // __typename needs no null test because the constructor already enforces it; device_token
        // may be null on both sides.
        return this.__typename.equals(that.__typename)
         && ((this.device_token == null) ? (that.device_token == null) : this.device_token.equals(that.device_token));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Worked case with a null device_token: h becomes (1000003 XOR typename hash) × 1000003
        // XOR 0.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (device_token == null) ? 0 : device_token.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User_notification_device_settings_update> {
      @Override
      public User_notification_device_settings_update map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The token is read as the ID custom scalar and stored as a String.
        final String device_token = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new User_notification_device_settings_update(__typename, device_token);
      }
    }
  }

  /**
   * Mutable helper; setting the settings twice keeps the last value.
   */
  public static final class Builder {
    private UserNotificationDeviceSettingsInput notificationDeviceSettings;

    Builder() {
    }

    public Builder notificationDeviceSettings(
        UserNotificationDeviceSettingsInput notificationDeviceSettings) {
      this.notificationDeviceSettings = notificationDeviceSettings;
      return this;
    }

    public SendAppIdToBrazeMutation build() {
      // A missing value fails at build() time, before the mutation is constructed.
      Utils.checkNotNull(notificationDeviceSettings, "notificationDeviceSettings == null");
      return new SendAppIdToBrazeMutation(notificationDeviceSettings);
    }
  }
}
