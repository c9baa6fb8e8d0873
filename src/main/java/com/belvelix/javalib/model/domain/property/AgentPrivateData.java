/*
 * Gson-mapped data holder for a titled section of named attributes, where each attribute carries a
 * value, a display label, a type, a long-text flag and an ordering key; the enum constants bind to
 * lowercase JSON strings such as "text" and "email".
 */
package com.belvelix.javalib.model.domain.property;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.Normalizable;

import java.io.Serializable;
import java.util.List;

public class AgentPrivateData implements Normalizable, Serializable {
    public String section_id;
    public String display_name;
    public List<Attribute> attributes;

    /**
     * Calling normalize leaves every field exactly as it was.
     */
    @Override
    public void normalize() {

    }

    public static class Attribute {
        public String name;
        public String value;

       @SerializedName("display_name")
        public String displayName;

        public AttributeType type;

       /**
        * When the "display_as_long_text" key is absent this keeps the primitive default of false.
        */
       @SerializedName("display_as_long_text")
        public boolean displayAsLongText;


        /**
         * As a primitive long this reads 0 when "display_order" is absent, so unordered attributes
         * sort together at 0.
         */
        @SerializedName("display_order")
        public long displayOrder;

    }

    public enum AttributeType {

        @SerializedName("text")
        TEXT,
        @SerializedName("image")
        IMAGE,
        @SerializedName("phone")
        PHONE,
        @SerializedName("email")
        EMAIL,
        @SerializedName("url")
        URL;
    }
}
