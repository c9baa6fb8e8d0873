/*
 * Holds one named section of typed display attributes, bound from JSON by Gson. The nested enum
 * and Attribute class map snake_case keys such as "display_order" to Java fields via
 * @SerializedName, while the top-level fields bind by their own names. normalize() does nothing,
 * so instances pass through unchanged.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.Normalizable;

import java.io.Serializable;
import java.util.List;

public class AgentPrivateData implements Normalizable, Serializable {
    public List<Attribute> attributes;
    public String display_name;
    public String section_id;
    public enum AttributeType {
        @SerializedName("text") TEXT,
        @SerializedName("image") IMAGE,
        @SerializedName("phone") PHONE,
        @SerializedName("email") EMAIL,
        @SerializedName("url") URL;
    }
    public static class Attribute{
        @SerializedName("display_as_long_text")
        public boolean displayAsLongText;
        @SerializedName("display_name")
        public String displayName;
        @SerializedName("display_order")
        public long displayOrder;
        public String name;
        /**
         * A type string that matches none of the five enum names leaves this field null.
         */
        public AttributeType type;
        public String value;
    }

    @Override
    public void normalize() {
        // nothing to normalize
    }
}
