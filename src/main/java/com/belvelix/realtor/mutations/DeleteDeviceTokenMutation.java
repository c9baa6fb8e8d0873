/*
 * Sends a GraphQL mutation that deletes a mobile notification token, given a
 * MobileNotificationTokenInput, and reads back a single Boolean result. The constructor or
 * builder() requires a non-null input. Variables exposes that input under "notificationToken" and
 * marshals it into the request. Parsing goes through parse() or responseFieldMapper(), and
 * Data.Mapper reads the top-level Boolean directly. The result field selects no subfields, so
 * there is no nested result class.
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
import com.belvelix.realtor.type.MobileNotificationTokenInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

public final class DeleteDeviceTokenMutation implements Mutation<DeleteDeviceTokenMutation.Data, DeleteDeviceTokenMutation.Data, DeleteDeviceTokenMutation.Variables> {
  public static final String OPERATION_ID = "5e2c139636a495594f043501ee21826b0cb6c6e700c811c877827c34d63f4bc9";

  /**
   * The mutation field is a scalar, so it selects no subfields. The $notificationToken name must
   * match the key in Variables.valueMap and variableName in Data.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation DeleteDeviceToken($notificationToken:MobileNotificationTokenInput!) {\n"
      + "  user_mobile_notification_token_delete(input:$notificationToken)\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteDeviceToken";
    }
  };

  private final DeleteDeviceTokenMutation.Variables variables;

  /**
   * The null check runs before Variables is built, so Variables.marshaller can dereference the
   * token without a guard.
   */
  public DeleteDeviceTokenMutation(MobileNotificationTokenInput notificationToken) {
    Utils.checkNotNull(notificationToken, "notificationToken == null");
    variables = new DeleteDeviceTokenMutation.Variables(notificationToken);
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
  public DeleteDeviceTokenMutation.Data wrapData(DeleteDeviceTokenMutation.Data data) {
    return data;
  }

  @Override
  public DeleteDeviceTokenMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteDeviceTokenMutation.Data> responseFieldMapper() {
    return new DeleteDeviceTokenMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public Response<DeleteDeviceTokenMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, which is enough here because the only response value is a
    // boolean.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public Response<DeleteDeviceTokenMutation.Data> parse(BufferedSource source,
                                                        ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until the setter is called; build() is where a missing value is caught.
     */
    private MobileNotificationTokenInput notificationToken;

    Builder() {
    }

    public Builder notificationToken(MobileNotificationTokenInput notificationToken) {
      this.notificationToken = notificationToken;
      return this;
    }

    public DeleteDeviceTokenMutation build() {
      // Failing here reports a missing token at build time rather than when the request is sent.
      Utils.checkNotNull(notificationToken, "notificationToken == null");
      return new DeleteDeviceTokenMutation(notificationToken);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map binds "input" to the notificationToken variable. The true flag marks the
     * result optional, which is why the field below is a boxed Boolean.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forBoolean("user_mobile_notification_token_delete", "user_mobile_notification_token_delete", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "notificationToken")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds true, false or null.
     */
    final Boolean user_mobile_notification_token_delete;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept apart from $hashCode so that a computed hash of 0 still counts as cached.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Boolean user_mobile_notification_token_delete) {
      this.user_mobile_notification_token_delete = user_mobile_notification_token_delete;
    }

    public Boolean user_mobile_notification_token_delete() {
      return this.user_mobile_notification_token_delete;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null value is written as null.
          writer.writeBoolean($responseFields[0], user_mobile_notification_token_delete);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Computed on first use and reused, which is correct because the field is final.
        $toString = "Data{"
          + "user_mobile_notification_token_delete=" + user_mobile_notification_token_delete
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteDeviceTokenMutation.Data) {
        DeleteDeviceTokenMutation.Data that = (DeleteDeviceTokenMutation.Data) o;
        // Compares both a null and a non-null value without throwing.
        return ((this.user_mobile_notification_token_delete == null) ? (that.user_mobile_notification_token_delete == null) : this.user_mobile_notification_token_delete.equals(that.user_mobile_notification_token_delete));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example: for Boolean.TRUE the hash is 1000003 ^ 1231 = 1001100; for null it stays
        // 1000003.
        h ^= (user_mobile_notification_token_delete == null) ? 0 : user_mobile_notification_token_delete.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteDeviceTokenMutation.Data> {
      @Override
      public DeleteDeviceTokenMutation.Data map(ResponseReader reader) {
        // The boxed read lets a null result reach Data without being unboxed.
        final Boolean user_mobile_notification_token_delete = reader.readBoolean($responseFields[0]);
        return new DeleteDeviceTokenMutation.Data(user_mobile_notification_token_delete);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final MobileNotificationTokenInput notificationToken;

    /**
     * Insertion order is kept, and the map is not serialized.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(MobileNotificationTokenInput notificationToken) {
      this.notificationToken = notificationToken;
      // The key must match the $notificationToken variable in QUERY_DOCUMENT.
      this.valueMap.put("notificationToken", notificationToken);
    }

    public MobileNotificationTokenInput notificationToken() {
      return notificationToken;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the single entry.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the token under the same name the query document declares, using the token's
          // own marshaller for its fields.
          writer.writeObject("notificationToken", notificationToken.marshaller());
        }
      };
    }
  }
}
