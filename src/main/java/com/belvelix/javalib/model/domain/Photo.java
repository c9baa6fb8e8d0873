/*
 * Holds one photo's link, title, description, type and pixel size in final fields, plus a mutable
 * legitimacy flag that marks it real or fake. Placeholder photos come from the no-argument
 * constructor, the Legitimacy constructor or fakePhoto, and all of them have empty strings and
 * zero sizes. equals and hashCode look only at the six data fields and skip legitimacy, so a fake
 * placeholder equals a real empty photo and lands in the same hash bucket.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.utils.Preconditions;

import java.io.Serializable;

public class Photo implements Serializable {

  public final Integer height;
  public final String href;
  public final String title;
  public final String description;
  public final String type;
  public final Integer width;

  // TODO: consider a separate "FakePhoto" thing or is it OK?
  private Legitimacy legitimacy;


  /**
   * Builds an empty placeholder marked REAL; its empty strings and zero Integers all hash to 0, so
   * hashCode returns 0.
   */
  public Photo() {
    this.href = "";
    this.title = "";
    this.description = "";
    this.type = "";
    this.width = 0;
    this.height = 0;
    this.legitimacy = Legitimacy.REAL;
  }

  public Photo(Legitimacy legitimacy) {
    this.href = "";
    this.title = "";
    this.description = "";
    this.type = "";
    this.width = 0;
    this.height = 0;
    this.legitimacy = legitimacy;
  }

  /**
   * Only href and title go through Preconditions.checkNotNull, so description, type, width and
   * height may still be null, which is why equals and hashCode guard every field against null.
   */
  public Photo(String href, String title, String description, String type, Integer width,
               Integer height) {
    Preconditions.checkNotNull(href);
    Preconditions.checkNotNull(title);


    this.href = href;
    this.title = title;
    this.description = description;
    this.type = type;
    this.width = width;
    this.height = height;
    legitimacy = Legitimacy.REAL;
  }

  /**
   * Also copies legitimacy, so a copy of a fake photo stays fake even though equals would ignore
   * the flag.
   */
  public Photo(Photo copy) {
    this.href = copy.href;
    this.title = copy.title;
    this.description = copy.description;
    this.type = copy.type;
    this.width = copy.width;
    this.height = copy.height;
    this.legitimacy = copy.legitimacy;
  }

  /**
   * Gives an empty placeholder marked FAKE; it is equal to new Photo() because legitimacy is not
   * compared.
   */
  public static Photo fakePhoto() {
    return new Photo(Legitimacy.FAKE);
  }

  /**
   * Compares href, title, description, type, width and height in that order, and a null field
   * matches only a null field; the class must match exactly, so a subclass instance is never
   * equal.
   */
  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Photo photoHref = (Photo) o;

    if (href != null ? !href.equals(photoHref.href) : photoHref.href != null) {
      return false;
    }
    if (title != null ? !title.equals(photoHref.title) : photoHref.title != null) {
      return false;
    }
    if (description != null ? !description.equals(photoHref.description) : photoHref.description
            != null) {
      return false;
    }
    if (type != null ? !type.equals(photoHref.type) : photoHref.type != null) {
      return false;
    }
    if (width != null ? !width.equals(photoHref.width) : photoHref.width != null) {
      return false;
    }
    return height != null ? height.equals(photoHref.height) : photoHref.height == null;
  }

  //  TODO: this may or may not be best to have same hasCode from clone, keeping null check.
  @Override
  public int hashCode() {
    // Uses the 31-multiplier chain over the same six fields as equals, counting null as 0, which
    // keeps equal photos hashing alike.
    int result = (href != null) ? href.hashCode() : 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (width != null ? width.hashCode() : 0);
    result = 31 * result + (height != null ? height.hashCode() : 0);
    return result;
  }

  /**
   * Prints only href, description, width and height under the label PhotoHref; title, type and
   * legitimacy are left out.
   */
  @Override
  public String toString() {
    return "PhotoHref [href=" + href + ", description=" + description + ", width=" + width
            + ", height=" + height + "]";
  }

  public Legitimacy getLegitimacy() {
    return legitimacy;
  }

  /**
   * Changing the flag does not change equals or hashCode, so a photo already stored in a hash set
   * or map can be flagged without being lost.
   */
  public void setLegitimacy(Legitimacy legitimacy) {
    this.legitimacy = legitimacy;
  }
}
