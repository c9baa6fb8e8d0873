/*
 * Describes one image by link, title, description, type and pixel size, plus a list of labeled
 * tags and a real-or-fake marker. Instances come from the constructors or from JSON, whose "tags"
 * key fills the tag list; fakePhoto yields an empty placeholder marked FAKE. Identity in equals
 * and hashCode covers the six descriptive fields only, so tags and the marker never affect
 * comparison.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.utils.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Photo implements Serializable {

    public static final String FLOOR_PLAN_TYPE = "floor_plan";

    public final String href;

    public final String title;

    public final String description;

    public final String type;

    public final Integer width;

    public final Integer height;

    /**
     * Gson reads and writes this list under the JSON key "tags"; it is null when a constructor is
     * handed a null list.
     */
    @SerializedName("tags")
    private final List<PhotoTag> mTags;

    /**
     * The only field that can change after construction, through setLegitimacy.
     */
    private Legitimacy legitimacy;

    /**
     * Every text field is an empty string and both dimensions are 0, not null; the marker is REAL.
     */
    public Photo() {
        href = "";
        title = "";
        description = "";
        type = "";
        width = 0;
        height = 0;
        mTags = new ArrayList<PhotoTag>();
        legitimacy = Legitimacy.REAL;
    }

    public Photo(Legitimacy legitimacy) {
        href = "";
        title = "";
        description = "";
        type = "";
        width = 0;
        height = 0;
        mTags = new ArrayList<PhotoTag>();
        this.legitimacy = legitimacy;
    }

    public Photo(final String href, final String title, final String description, final String type,
            final Integer width, final Integer height) {
        // Only href and title go through Preconditions.checkNotNull; description, type and the
        // dimensions may be null.
        Preconditions.checkNotNull(href);
        Preconditions.checkNotNull(title);

        this.href = href;
        this.title = title;
        this.description = description;
        this.type = type;
        this.width = width;
        this.height = height;
        this.mTags = new ArrayList<PhotoTag>();
        this.legitimacy = Legitimacy.REAL;
    }

    public Photo(final String href, final String title, final String description, final String type,
            final Integer width, final Integer height, final List<PhotoTag> tags) {
        Preconditions.checkNotNull(href);
        Preconditions.checkNotNull(title);

        this.href = href;
        this.title = title;
        this.description = description;
        this.type = type;
        this.width = width;
        this.height = height;
        // The caller's list is stored by reference, so later changes to it show through getTags.
        this.mTags = tags;
        this.legitimacy = Legitimacy.REAL;
    }

    /**
     * Skips the checks on href and title and leaves width and height null, which equals and
     * hashCode treat as matching only another null.
     */
    public Photo(final String href, final String title, final String description, final String type,
            final List<PhotoTag> tags) {

        this.href = href;
        this.title = title;
        this.description = description;
        this.type = type;
        this.width = null;
        this.height = null;
        this.mTags = tags;
        this.legitimacy = Legitimacy.REAL;
    }

    public Photo(final Photo copy) {
        this.href = copy.href;
        this.title = copy.title;
        this.description = copy.description;
        this.type = copy.type;
        this.width = copy.width;
        this.height = copy.height;
        // Both photos share one tag list after copying; adding a tag through one getTags result
        // changes the other.
        this.mTags = copy.mTags;
        this.legitimacy = copy.legitimacy;
    }

    public static Photo fakePhoto() {
        return new Photo(Legitimacy.FAKE);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Photo photo = (Photo) o;

        if (href != null ? !href.equals(photo.href) : photo.href != null) {
            return false;
        }
        if (title != null ? !title.equals(photo.title) : photo.title != null) {
            return false;
        }
        if (description != null ? !description.equals(photo.description) : photo.description != null) {
            return false;
        }
        if (type != null ? !type.equals(photo.type) : photo.type != null) {
            return false;
        }
        if (width != null ? !width.equals(photo.width) : photo.width != null) {
            return false;
        }
        // Same null-or-equals test as the fields above, negated so its result can be returned
        // directly.
        return !(height != null ? !height.equals(photo.height) : photo.height != null);

    }

    public Legitimacy getLegitimacy() {
        return legitimacy;
    }

    public List<PhotoTag> getTags() {
        return mTags;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals, in the same order, so equal photos hash alike.
        int result = href != null ? href.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (width != null ? width.hashCode() : 0);
        result = 31 * result + (height != null ? height.hashCode() : 0);
        return result;
    }

    public void setLegitimacy(Legitimacy legitimacy) {
        this.legitimacy = legitimacy;
    }

    @Override
    public String toString() {
        // Title, type, tags and the marker are left out of this text.
        return "PhotoHref [href=" + href + ", description=" + description + ", width=" + width + ", height=" + height
                + "]";
    }

}
