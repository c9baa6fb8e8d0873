/*
 * Holds one property-type choice for the search filter: a key, a display value and whether it
 * starts checked. Instances compare by all three fields, so they can be used in sets and maps.
 */
package com.belvelix.realtor_core.javalib.model.domain;

public class SearchFilterPropertyTypeOptions {

  public String key;
  public String value;
  public boolean checked_by_default;

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SearchFilterPropertyTypeOptions that = (SearchFilterPropertyTypeOptions) o;

    if (checked_by_default != that.checked_by_default) {
      return false;
    }
    if (key != null ? !key.equals(that.key) : that.key != null) {
      return false;
    }
    return value != null ? value.equals(that.value) : that.value == null;
  }

  /**
   * Combines key and value with the 31 multiplier and then adds 1 for checked; with a null key and
   * value and the box checked, the hash is 1.
   */
  @Override public int hashCode() {
    int result = key != null ? key.hashCode() : 0;
    result = 31 * result + (value != null ? value.hashCode() : 0);
    result = 31 * result + (checked_by_default ? 1 : 0);
    return result;
  }

  @Override public String toString() {
    return "SearchFilterPropertyTypeOptions{" + "key='" + key + '\'' + ", value='" + value + '\''
        + ", checked_by_default=" + checked_by_default + '}';
  }
}
