/*
 * Describes the lead form setup for one listing: which form type applies, the lead type, variant
 * and name, and per-field input rules held in the nested LeadForm. Gson's SerializedName
 * annotations map snake_case JSON keys onto camelCase nested fields, while the outer fields are
 * already snake_case and match their keys under Gson's default naming. Callers get the type from
 * getLeadFormType, which prefers form_type over type, and then read the field rules through
 * LeadForm's getters. Every class here implements Serializable, so the whole tree can be
 * serialized as one object.
 */
package com.belvelix.javalib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LeadFormsData implements Serializable {

    /**
     * Type value consulted only when form_type is null.
     */
    private LeadFormType type;
    /**
     * Type value preferred by getLeadFormType; it is the only type value that the constructor
     * sets.
     */
    private LeadFormType form_type;
    /**
     * Public, unlike its sibling fields, and not assigned by the constructor, so an instance built
     * with it has a null form until something assigns one.
     */
    public LeadForm form;
    private String lead_type;
    private String form_variant;
    private String form_name;
    /**
     * Not assigned by the constructor, so getDisclaimerText returns null for instances built that
     * way.
     */
    private String disclaimer_text;
    private String property_id;
    private String listing_id;

    /**
     * Sets every field except type, form and disclaimer_text; those stay null, so getLeadFormType
     * returns the form_type argument whenever that argument is non-null.
     */
    public LeadFormsData(LeadFormType form_type, String lead_type, String form_variant, String form_name,
                         final String property_id, final String listing_id) {
        this.form_type = form_type;
        this.lead_type = lead_type;
        this.form_variant = form_variant;
        this.form_name = form_name;
        this.property_id = property_id;
        this.listing_id = listing_id;
    }

    public String getDisclaimerText() {
        return disclaimer_text;
    }

    public LeadForm getLeadForm() {
        return form;
    }

    /**
     * Example: form_type null and type MOVING gives MOVING; form_type CLASSIC gives CLASSIC
     * whatever type holds; if both are null the result is null.
     */
    public LeadFormType getLeadFormType() {
        // Falls back to the legacy 'type' value when form_type is absent
        if (form_type != null) {
            return form_type;
        } else {
            return type;
        }
    }

    public String getLeadType() {
        return lead_type;
    }

    public String getListingId() {
        return listing_id;
    }

    public String getPropertyId() {
        return property_id;
    }

    /**
     * Prints only type, form_type, form and lead_type; the variant, name, disclaimer and the two
     * ids are left out.
     */
    @Override
    public String toString() {
        return "LeadFormsData{" +
                "type=" + type +
                "form_type=" + form_type +
                ", form=" + form +
                ", lead_type='" + lead_type + '\'' +
                '}';
    }

    /**
     * Per-field input rules for one lead form plus a show flag; each field object is null until
     * assigned, and each getter returns the stored object as is.
     */
    public static class LeadForm implements Serializable {

        private Name name;
        private Email email;
        private Phone phone;
        private Message message;
        /**
         * A boolean field defaults to false, so a form whose show value is never set reads as not
         * required to display.
         */
        private boolean show;
        /**
         * The moving-related fields and the split first and last names are package-private and
         * carry explicit JSON keys, while name, email, phone and message are private and rely on
         * matching key names.
         */
        @SerializedName("move_size")
        MovingSize movingSize;
        @SerializedName("move_date")
        MovingDate movingDate;
        @SerializedName("from_zip")
        FromZip fromZip;
        @SerializedName("first_name")
        FirstName firstName;
        @SerializedName("last_name")
        LastName lastName;

        public Email getEmail() {
            return email;
        }

        public FirstName getFirstName() {
            return firstName;
        }

        public FromZip getFromZip() {
            return fromZip;
        }

        public LastName getLastName() {
            return lastName;
        }

        public Message getMessage() {
            return message;
        }

        public MovingDate getMovingDate() {
            return movingDate;
        }

        public MovingSize getMovingSize() {
            return movingSize;
        }

        public Name getName() {
            return name;
        }

        public Phone getPhone() {
            return phone;
        }

        /**
         * Determine if the lead form is required to be shown to the user
         *
         * @return true if the form needs to be shown to the user
         */
        public boolean isLeadFormRequiredToDisplay() {
            return show;
        }

        /**
         * Calls each nested object's toString; Phone defines none of its own, so it prints in
         * Object's default form.
         */
        @Override
        public String toString() {
            return "LeadForm{" +
                    "name=" + name +
                    ", email=" + email +
                    ", phone=" + phone +
                    ", message=" + message +
                    ", show=" + show +
                    ", movingSize=" + movingSize +
                    ", movingDate=" + movingDate +
                    ", fromZip=" + fromZip +
                    ", firstName=" + firstName +
                    ", lastName=" + lastName +
                    '}';
        }

        /**
         * Rules for a single name field; minimumCharacterCount is an int and reads 0 when the JSON
         * omits it.
         */
        public static class Name implements Serializable {
            public boolean required;
            @SerializedName("minimum_character_count")
            public int minimumCharacterCount;

            @Override
            public String toString() {
                return "Name{" +
                        "required=" + required +
                        ", minimumCharacterCount=" + minimumCharacterCount +
                        '}';
            }
        }

        /**
         * Adds a type string next to required and the minimum length.
         */
        public static class Email implements Serializable {
            public boolean required;
            public String type;
            @SerializedName("minimum_character_count")
            public int minimumCharacterCount;

            @Override
            public String toString() {
                return "Email{" +
                        "required=" + required +
                        ", type='" + type + '\'' +
                        ", minimumCharacterCount=" + minimumCharacterCount +
                        '}';
            }
        }

        /**
         * The only rule set besides FromZip that carries both a minimum and a maximum length.
         */
        public static class Phone implements Serializable {
            public boolean required;
            @SerializedName("minimum_character_count")
            public int minimumCharacterCount;
            @SerializedName("maximum_character_count")
            public int maximumCharacterCount;
        }

        public static class Message implements Serializable {
            public boolean required;
            @SerializedName("minimum_character_count")
            public int minimumCharacterCount;

            @Override
            public String toString() {
                return "Message{" +
                        "required=" + required +
                        ", minimumCharacterCount=" + minimumCharacterCount +
                        '}';
            }
        }

        /**
         * Choices for move size; options is a list of value and text pairs and stays null unless
         * assigned.
         */
        public static class MovingSize implements Serializable {
            public boolean required;
            public String type;
            public List<MovingOption> options;

            @Override
            public String toString() {
                return "MovingSize{" +
                        "required=" + required +
                        ", type='" + type + '\'' +
                        ", options=" + options +
                        '}';
            }

            /**
             * One selectable choice: an int value paired with a text label.
             */
            public static class MovingOption implements Serializable {
                public int value;
                public String text;

                @Override
                public String toString() {
                    return "MovingOption{" +
                            "value=" + value +
                            ", text='" + text + '\'' +
                            '}';
                }
            }
        }

        /**
         * Three int day offsets, all 0 when unset; nothing here checks that the default lies
         * between the minimum and the maximum.
         */
        public static class MovingDate implements Serializable {
            public boolean required;
            public String type;
            @SerializedName("default_days_from_today")
            public int defaultDaysFromToday;
            @SerializedName("minimum_days_from_today")
            public int minimumDaysFromToday;
            @SerializedName("maximum_days_from_today")
            public int maximumDaysFromToday;

            @Override
            public String toString() {
                return "MovingDate{" +
                        "required=" + required +
                        ", type='" + type + '\'' +
                        ", defaultDaysFromToday=" + defaultDaysFromToday +
                        ", minimumDaysFromToday=" + minimumDaysFromToday +
                        ", maximumDaysFromToday=" + maximumDaysFromToday +
                        '}';
            }
        }

        /**
         * Length bounds come as a minimum and maximum pair; both read 0 when omitted.
         */
        public static class FromZip implements Serializable {
            public boolean required;
            public String type;
            @SerializedName("minimum_character_count")
            public int minimumCharacterCount;
            @SerializedName("maximum_character_count")
            public int maximumCharacterCount;

            @Override
            public String toString() {
                return "FromZip{" +
                        "required=" + required +
                        ", type='" + type + '\'' +
                        ", minimumCharacterCount=" + minimumCharacterCount +
                        ", maximumCharacterCount=" + maximumCharacterCount +
                        '}';
            }
        }

        /**
         * Same shape as LastName: required, type and minimum length.
         */
        public static class FirstName implements Serializable {
            public boolean required;
            public String type;
            @SerializedName("minimum_character_count")
            public int minimumCharacterCount;

            @Override
            public String toString() {
                return "FirstName{" +
                        "required=" + required +
                        ", type='" + type + '\'' +
                        ", minimumCharacterCount=" + minimumCharacterCount +
                        '}';
            }
        }

        /**
         * Same shape as FirstName, kept as a separate class so that each field has its own JSON
         * key.
         */
        public static class LastName implements Serializable {
            public boolean required;
            public String type;
            @SerializedName("minimum_character_count")
            public int minimumCharacterCount;

            @Override
            public String toString() {
                return "LastName{" +
                        "required=" + required +
                        ", type='" + type + '\'' +
                        ", minimumCharacterCount=" + minimumCharacterCount +
                        '}';
            }
        }
    }

    /**
     * SerializedName maps the lowercase JSON strings "classic" and "moving" onto these constants;
     * under Gson's default enum handling an unrecognized string deserializes to null.
     */
    public enum LeadFormType {
        @SerializedName("classic")
        CLASSIC,
        @SerializedName("moving")
        MOVING
    }

}
