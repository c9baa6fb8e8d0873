/*
 * Holds the optional fields of a saved-search creation request and turns them into GraphQL input
 * for the Apollo client. Callers fill a Builder, whose build() hands every field to the
 * package-private constructor. Each field is an Input that records whether it was set at all.
 * marshaller() writes only set fields, so an unset field is left out of the request, while a field
 * set to null is sent as null. equals and hashCode compare the wrapped Inputs field by field, and
 * the hash is cached after the first call.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SavedSearchCreateInput implements InputType {
  /**
   * Every field starts as Input.absent() in the Builder, so none is required. The getters below
   * return the wrapped value, which is null both when the field is absent and when it was set to
   * null.
   */
  private final Input<SavedSearchAlertFrequency> alert_frequency;

  private final Input<SavedSearchClientMeta> client_meta;

  private final Input<Boolean> enable_push_notifications;

  private final Input<SavedSearchUserQuery> user_query;

  private final Input<String> query_string;

  private final Input<String> resource_type;

  private final Input<String> search_title;

  private final Input<String> note;

  /**
   * Set only after $hashCode has been written; because both are volatile, a thread that reads true
   * here also sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  SavedSearchCreateInput(Input<SavedSearchAlertFrequency> alert_frequency,
      Input<SavedSearchClientMeta> client_meta, Input<Boolean> enable_push_notifications,
      Input<SavedSearchUserQuery> user_query, Input<String> query_string,
      Input<String> resource_type, Input<String> search_title, Input<String> note) {
    this.alert_frequency = alert_frequency;
    this.client_meta = client_meta;
    this.enable_push_notifications = enable_push_notifications;
    this.user_query = user_query;
    this.query_string = query_string;
    this.resource_type = resource_type;
    this.search_title = search_title;
    this.note = note;
  }

  public SavedSearchAlertFrequency alert_frequency() {
    return this.alert_frequency.value;
  }

  public SavedSearchClientMeta client_meta() {
    return this.client_meta.value;
  }

  public Boolean enable_push_notifications() {
    return this.enable_push_notifications.value;
  }

  public SavedSearchUserQuery user_query() {
    return this.user_query.value;
  }

  public String query_string() {
    return this.query_string.value;
  }

  public String resource_type() {
    return this.resource_type.value;
  }

  public String search_title() {
    return this.search_title.value;
  }

  public String note() {
    return this.note.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Skipping undefined fields keeps them out of the payload entirely, which differs from a
        // defined field whose null value is written explicitly.
        if (SavedSearchCreateInput.this.alert_frequency.defined) {
          // The enum is sent as its raw string value; a defined but null frequency is written as
          // null instead of calling rawValue() on null.
          writer.writeString("alert_frequency", SavedSearchCreateInput.this.alert_frequency.value != null ? SavedSearchCreateInput.this.alert_frequency.value.rawValue() : null);
        }
        if (SavedSearchCreateInput.this.client_meta.defined) {
          // Nested input objects are written through their own marshaller, with the same null
          // guard as the enum above.
          writer.writeObject("client_meta", SavedSearchCreateInput.this.client_meta.value != null ? SavedSearchCreateInput.this.client_meta.value.marshaller() : null);
        }
        if (SavedSearchCreateInput.this.enable_push_notifications.defined) {
          // The Boolean is passed straight through, so a defined null is written as null.
          writer.writeBoolean("enable_push_notifications", SavedSearchCreateInput.this.enable_push_notifications.value);
        }
        if (SavedSearchCreateInput.this.user_query.defined) {
          writer.writeObject("user_query", SavedSearchCreateInput.this.user_query.value != null ? SavedSearchCreateInput.this.user_query.value.marshaller() : null);
        }
        if (SavedSearchCreateInput.this.query_string.defined) {
          writer.writeString("query_string", SavedSearchCreateInput.this.query_string.value);
        }
        if (SavedSearchCreateInput.this.resource_type.defined) {
          writer.writeString("resource_type", SavedSearchCreateInput.this.resource_type.value);
        }
        if (SavedSearchCreateInput.this.search_title.defined) {
          writer.writeString("search_title", SavedSearchCreateInput.this.search_title.value);
        }
        if (SavedSearchCreateInput.this.note.defined) {
          writer.writeString("note", SavedSearchCreateInput.this.note.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SavedSearchCreateInput) {
      SavedSearchCreateInput that = (SavedSearchCreateInput) o;
      // Compares the Input wrappers rather than the unwrapped values, in field order, stopping at
      // the first mismatch.
      return this.alert_frequency.equals(that.alert_frequency)
       && this.client_meta.equals(that.client_meta)
       && this.enable_push_notifications.equals(that.enable_push_notifications)
       && this.user_query.equals(that.user_query)
       && this.query_string.equals(that.query_string)
       && this.resource_type.equals(that.resource_type)
       && this.search_title.equals(that.search_title)
       && this.note.equals(that.note);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once per instance and then returned from the cache without reading the Inputs
    // again.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each step multiplies by the prime 1000003 and then XORs in the next field's hash, so field
      // order matters. Starting from 1, the first step gives 1000003 ^ alert_frequency.hashCode(),
      // and int overflow on later multiplications wraps silently.
      h *= 1000003;
      h ^= alert_frequency.hashCode();
      h *= 1000003;
      h ^= client_meta.hashCode();
      h *= 1000003;
      h ^= enable_push_notifications.hashCode();
      h *= 1000003;
      h ^= user_query.hashCode();
      h *= 1000003;
      h ^= query_string.hashCode();
      h *= 1000003;
      h ^= resource_type.hashCode();
      h *= 1000003;
      h ^= search_title.hashCode();
      h *= 1000003;
      h ^= note.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Accumulates fields for one SavedSearchCreateInput and performs no validation at build time, so
   * a Builder with no setters called produces an input that marshals to an empty object.
   */
  public static final class Builder {
    private Input<SavedSearchAlertFrequency> alert_frequency = Input.absent();

    private Input<SavedSearchClientMeta> client_meta = Input.absent();

    private Input<Boolean> enable_push_notifications = Input.absent();

    private Input<SavedSearchUserQuery> user_query = Input.absent();

    private Input<String> query_string = Input.absent();

    private Input<String> resource_type = Input.absent();

    private Input<String> search_title = Input.absent();

    private Input<String> note = Input.absent();

    Builder() {
    }

    /**
     * Wraps the value with Input.fromNullable, so passing null marks the field as defined with a
     * null value, and it will be sent as null.
     */
    public Builder alert_frequency(SavedSearchAlertFrequency alert_frequency) {
      this.alert_frequency = Input.fromNullable(alert_frequency);
      return this;
    }

    /**
     * Takes a ready-made Input, which lets callers pass Input.absent() to unset a field; only a
     * null Input reference is rejected, with a NullPointerException.
     */
    public Builder alert_frequencyInput(Input<SavedSearchAlertFrequency> alert_frequency) {
      Utils.checkNotNull(alert_frequency, "alert_frequency == null");
      this.alert_frequency = alert_frequency;
      return this;
    }

    public Builder client_meta(SavedSearchClientMeta client_meta) {
      this.client_meta = Input.fromNullable(client_meta);
      return this;
    }

    public Builder client_metaInput(Input<SavedSearchClientMeta> client_meta) {
      Utils.checkNotNull(client_meta, "client_meta == null");
      this.client_meta = client_meta;
      return this;
    }

    public Builder enable_push_notifications(Boolean enable_push_notifications) {
      this.enable_push_notifications = Input.fromNullable(enable_push_notifications);
      return this;
    }

    public Builder enable_push_notificationsInput(Input<Boolean> enable_push_notifications) {
      Utils.checkNotNull(enable_push_notifications, "enable_push_notifications == null");
      this.enable_push_notifications = enable_push_notifications;
      return this;
    }

    public Builder user_query(SavedSearchUserQuery user_query) {
      this.user_query = Input.fromNullable(user_query);
      return this;
    }

    public Builder user_queryInput(Input<SavedSearchUserQuery> user_query) {
      Utils.checkNotNull(user_query, "user_query == null");
      this.user_query = user_query;
      return this;
    }

    public Builder query_string(String query_string) {
      this.query_string = Input.fromNullable(query_string);
      return this;
    }

    public Builder query_stringInput(Input<String> query_string) {
      Utils.checkNotNull(query_string, "query_string == null");
      this.query_string = query_string;
      return this;
    }

    public Builder resource_type(String resource_type) {
      this.resource_type = Input.fromNullable(resource_type);
      return this;
    }

    public Builder resource_typeInput(Input<String> resource_type) {
      Utils.checkNotNull(resource_type, "resource_type == null");
      this.resource_type = resource_type;
      return this;
    }

    public Builder search_title(String search_title) {
      this.search_title = Input.fromNullable(search_title);
      return this;
    }

    public Builder search_titleInput(Input<String> search_title) {
      Utils.checkNotNull(search_title, "search_title == null");
      this.search_title = search_title;
      return this;
    }

    public Builder note(String note) {
      this.note = Input.fromNullable(note);
      return this;
    }

    public Builder noteInput(Input<String> note) {
      Utils.checkNotNull(note, "note == null");
      this.note = note;
      return this;
    }

    /**
     * Passes the current Inputs to the constructor while the Builder keeps them, so further setter
     * calls followed by another build() yield a separate instance.
     */
    public SavedSearchCreateInput build() {
      return new SavedSearchCreateInput(alert_frequency, client_meta, enable_push_notifications, user_query, query_string, resource_type, search_title, note);
    }
  }
}
