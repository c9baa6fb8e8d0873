/*
 * Describes one GraphQL mutation for the Apollo client that registers a mobile notification token
 * for the user and reads back the stored device token. A caller builds the operation from a
 * MobileNotificationTokenInput, either directly or through Builder. That input is wrapped in
 * Variables, which exposes it both as a name-to-value map and as a marshaller that writes it under
 * the name notificationToken. The client sends the document with those variables, and the JSON
 * reply is turned back into Data by Data.Mapper, which hands the nested object to
 * User_mobile_notification_token_add.Mapper. Both response classes cache their toString and
 * hashCode results after the first call.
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
import com.belvelix.realtor.type.MobileNotificationTokenInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

public final class AddDeviceTokenMutation implements Mutation<AddDeviceTokenMutation.Data, AddDeviceTokenMutation.Data, AddDeviceTokenMutation.Variables> {
  /**
   * Constant string identifying this operation, returned unchanged by operationId() alongside the
   * document text.
   */
  public static final String OPERATION_ID = "2b3c69bc68a8edc15c17c813474ac4126dd5690838110107512321a5ccae75f3";

  /**
   * Minified once at class load. The variable name notificationToken must match the key used in
   * Variables and the variableName in Data.RESPONSE_FIELDS, and the selected fields must match
   * User_mobile_notification_token_add.RESPONSE_FIELDS, because the mappers read by those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation AddDeviceToken($notificationToken:MobileNotificationTokenInput!) {\n"
         + "  user_mobile_notification_token_add(input:$notificationToken) {\n"
         + "    __typename\n"
         + "    device_token\n"
         + "  }\n"
         + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AddDeviceToken";
    }
  };

  private final Variables variables;

  /**
   * Rejects a null input up front, so Variables and its marshaller can dereference
   * notificationToken without checking.
   */
  public AddDeviceTokenMutation(MobileNotificationTokenInput notificationToken) {
    Utils.checkNotNull(notificationToken, "notificationToken == null");
    variables = new Variables(notificationToken);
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
   * Data is also the wrapped type here, so the parsed data is passed through unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new mapper on each call; parsing starts from Data.Mapper, which holds the nested
    // object's mapper.
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Parses a raw JSON response body from the source, using the given adapters to convert custom
   * scalars such as the ID-typed device_token.
   */
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters adapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, so custom types are converted with the library's built-in
    // mappings.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Mutable collector for the single required argument; build() repeats the null check, so an
   * unset token fails at build time with the same message the constructor uses.
   */
  public static final class Builder {
    private MobileNotificationTokenInput notificationToken;

    /**
     * Package-private, so code outside the package obtains a Builder through
     * AddDeviceTokenMutation.builder().
     */
    Builder() {
    }

    public Builder notificationToken(MobileNotificationTokenInput notificationToken) {
      this.notificationToken = notificationToken;
      return this;
    }

    public AddDeviceTokenMutation build() {
      Utils.checkNotNull(notificationToken, "notificationToken == null");
      return new AddDeviceTokenMutation(notificationToken);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final MobileNotificationTokenInput notificationToken;

    /**
     * Insertion-ordered map holding the same object as the field, keyed by the GraphQL variable
     * name; transient, so default Java serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(MobileNotificationTokenInput notificationToken) {
      this.notificationToken = notificationToken;
      this.valueMap.put("notificationToken", notificationToken);
    }

    public MobileNotificationTokenInput notificationToken() {
      return notificationToken;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables; the input object
      // inside is the same instance.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the input as a nested object by delegating to its own marshaller; the key must
          // match $notificationToken in QUERY_DOCUMENT.
          writer.writeObject("notificationToken", notificationToken.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declares the single top-level field: its response key and name, an argument map binding
     * input to the variable notificationToken, and true marking the field as nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("user_mobile_notification_token_add", "user_mobile_notification_token_add", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "notificationToken")
        .build()
      )
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final User_mobile_notification_token_add user_mobile_notification_token_add;

    /**
     * Caches for toString and hashCode. They are volatile so a value computed on one thread is
     * visible to others; racing threads at worst recompute the same result, since the data field
     * is final.
     */
    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeMemoized;

    public Data(User_mobile_notification_token_add user_mobile_notification_token_add) {
      this.user_mobile_notification_token_add = user_mobile_notification_token_add;
    }

    public User_mobile_notification_token_add user_mobile_notification_token_add() {
      return this.user_mobile_notification_token_add;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null nested object is written as null instead of calling its marshaller.
          writer.writeObject(RESPONSE_FIELDS[0], user_mobile_notification_token_add != null ? user_mobile_notification_token_add.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        StringBuilder sb = new StringBuilder("Data{");
        sb.append("user_mobile_notification_token_add=").append(user_mobile_notification_token_add);
        sb.append("}");
        toStringValue = sb.toString();
      }
      return toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equality depends only on the nested object, and two nulls count as equal.
        return (this.user_mobile_notification_token_add == null) ? (that.user_mobile_notification_token_add == null) : this.user_mobile_notification_token_add.equals(that.user_mobile_notification_token_add);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        // With one field, h becomes 1000003 XOR the nested hash, or exactly 1000003 when it is
        // null. hashCodeMemoized is set after hashCodeValue, so a reader that sees the flag also
        // sees the value.
        h *= 1000003;
        h ^= (user_mobile_notification_token_add == null) ? 0 : user_mobile_notification_token_add.hashCode();
        hashCodeValue = h;
        hashCodeMemoized = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per Data.Mapper and reused for every readObject call.
       */
      final User_mobile_notification_token_add.Mapper user_mobile_notification_token_addFieldMapper = new User_mobile_notification_token_add.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback passes the nested reader to the shared field mapper; the result may be null
        // because the field is declared nullable.
        final User_mobile_notification_token_add user_mobile_notification_token_add = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<User_mobile_notification_token_add>() {
          @Override
          public User_mobile_notification_token_add read(ResponseReader reader) {
            return user_mobile_notification_token_addFieldMapper.map(reader);
          }
        });
        return new Data(user_mobile_notification_token_add);
      }
    }
  }

  public static class User_mobile_notification_token_add {
    /**
     * __typename is declared non-null; device_token is nullable and uses the custom scalar ID.
     * This is why device_token is read and written through the custom-type methods and converted
     * by ScalarTypeAdapters.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("device_token", "device_token", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String device_token;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeMemoized;

    public User_mobile_notification_token_add(String __typename, String device_token) {
      // __typename is required, so a response missing it fails here, while device_token may be
      // null.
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
          // Fields are written in RESPONSE_FIELDS order, the same order in which the mapper reads
          // them.
          writer.writeString(RESPONSE_FIELDS[0], User_mobile_notification_token_add.this.__typename);
          // The cast is valid only while RESPONSE_FIELDS[1] is built with ResponseField.forCustomType, the
          // custom-type factory.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], device_token);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        StringBuilder sb = new StringBuilder("User_mobile_notification_token_add{");
        sb.append("__typename=").append(__typename).append(", ");
        sb.append("device_token=").append(device_token);
        sb.append("}");
        toStringValue = sb.toString();
      }
      return toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User_mobile_notification_token_add) {
        User_mobile_notification_token_add that = (User_mobile_notification_token_add) o;
        // __typename is dereferenced without a null check because the constructor guarantees it is
        // non-null.
        return this.__typename.equals(that.__typename)
         && ((this.device_token == null) ? (that.device_token == null) : this.device_token.equals(that.device_token));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        // The result is ((1 * 1000003) ^ typenameHash) * 1000003 ^ tokenHash, with 0 in place of
        // tokenHash when device_token is null; int overflow wraps silently.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (device_token == null) ? 0 : device_token.hashCode();
        hashCodeValue = h;
        hashCodeMemoized = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<User_mobile_notification_token_add> {
      @Override
      public User_mobile_notification_token_add map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // The cast relies on RESPONSE_FIELDS[1] being built with forCustomType; the adapter
        // registered for CustomType.ID supplies the String.
        final String device_token = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        return new User_mobile_notification_token_add(__typename, device_token);
      }
    }
  }
}
