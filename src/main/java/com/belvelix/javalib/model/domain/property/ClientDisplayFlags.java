package com.belvelix.javalib.model.domain.property;

import com.belvelix.javalib.model.domain.enums.PropertyStatus;

import java.io.Serializable;

/**
 * Display flags for a listing as read from the response.
 */
public class ClientDisplayFlags implements Serializable {
    private static final long serialVersionUID = 1L;
    private PropertyStatus presentation_status;
    private boolean is_co_broke_email;
    private boolean is_co_broke_phone;
    private boolean is_showcase;
    private boolean is_cobroker;
    private boolean is_foreclosure;
    private boolean is_pending;
    private boolean is_contingent;
    private boolean recently_removed_from_mls;
    private boolean is_expired;
    private boolean has_specials;
    private boolean new_home_plan;
    private boolean is_new_plan;
    private boolean is_new_listing;
    private boolean is_lcm_enabled;
    private boolean is_tcpa_message_enabled;
    /**
     * Boxed, so an unset value stays null and not false.
     */
    private Boolean lead_form_phone_required;
    private boolean show_contact_a_lender_in_lead_form;
    private boolean show_veterans_united_in_lead_form;
    private boolean suppress_map_pin;
    private boolean price_reduced;
    /**
     * The three pet fields are boxed, so null (not stated) stays different from false;
     * getPetPolicy relies on that difference.
     */
    private Boolean dogs;
    private Boolean cats;
    private Boolean pets;
    private PetPolicy petPolicy;

    /**
     * Sample flags for placeholder use; the fields not set here keep their defaults (false or
     * null).
     */
    public static ClientDisplayFlags mock() {
        ClientDisplayFlags flags = new ClientDisplayFlags();
        flags.cats = Boolean.TRUE;
        flags.dogs = Boolean.TRUE;
        flags.has_specials = true;
        flags.is_co_broke_email = true;
        flags.is_co_broke_phone = true;
        flags.is_new_listing = true;
        flags.is_new_plan = false;
        flags.is_showcase = true;
        flags.price_reduced = true;
        flags.petPolicy = PetPolicy.ALL_ALLOWED;
        flags.presentation_status = PropertyStatus.for_sale;
        flags.show_contact_a_lender_in_lead_form = true;
        flags.show_veterans_united_in_lead_form = true;
        flags.suppress_map_pin = false;

        return flags;
    }

    public Boolean getCats() {
        return cats;
    }

    public Boolean getDogs() {
        return dogs;
    }

    /**
     * An explicit petPolicy always wins; otherwise it is derived from cats, dogs and pets. For
     * example, cats=TRUE with dogs=null gives CAT_ALLOWED, and pets=FALSE gives NONE_ALLOWED.
     */
    public PetPolicy getPetPolicy() {
        if (petPolicy == null) {
            // If there are no details about pets, treat as policy is
            // unspecified.
            if ((cats == null) && (dogs == null) && (pets == null)) {
                return PetPolicy.NOT_DEFINED;
            }
            // Handle simple one-off's that only have single policy specification
            // for all pets.
            if ((Boolean.TRUE.equals(cats) && Boolean.TRUE.equals(dogs))
                    || Boolean.TRUE.equals(pets)) {
                return PetPolicy.ALL_ALLOWED;
            } else if (Boolean.TRUE.equals(cats)) {
                return PetPolicy.CAT_ALLOWED;
            } else if (Boolean.TRUE.equals(dogs)) {
                return PetPolicy.DOG_ALLOWED;
            }

            // This is slightly less than ideal. How to differentiate between
            // a specific case where pets == true, cats == false && dogs == false?
            // In that case, we could return NONE_ALLOWED, however, we treat this
            // case the same as pets == false;
            return PetPolicy.NONE_ALLOWED;
        }

        return petPolicy;
    }

    public Boolean getPets() {
        return pets;
    }

    public PropertyStatus getPresentationStatus() {
        return presentation_status;
    }

    public boolean hasSpecials() {
        return has_specials;
    }

    public boolean isCoBrokeEmail() {
        return is_co_broke_email;
    }

    public boolean isCoBrokePhone() {
        return is_co_broke_phone;
    }

    public boolean isCobroker() {
        return is_cobroker;
    }

    public boolean isContingent() {
        return is_contingent;
    }

    public boolean isExpired() {
        return is_expired;
    }

    public boolean isForeclosure() {
        return is_foreclosure;
    }

    /**
     * Returns the is_lcm_enabled field.
     */
    public boolean isLCMEnabled() {
        return is_lcm_enabled;
    }

    /**
     * Can return null when the flag is missing, so unboxing it without a check can throw.
     */
    public Boolean isLeadFormPhoneRequired() {
        return lead_form_phone_required;
    }

    /**
     * New Home Plan indicates if this is a home plan in a new home community
     * A new build home plan
     */
    public boolean isNewHomePlan() {
        // Reads is_new_plan; the new_home_plan field is separate and has no getter.
        return is_new_plan;
    }

    /**
     * Whether the home is a new listing.
     */
    public boolean isNewListing() {
        return is_new_listing;
    }

    public boolean isPending() {
        return is_pending;
    }

    public boolean isPriceReduced() {
        return price_reduced;
    }

    public boolean isRecentlyRemovedFromMls() {
        return recently_removed_from_mls;
    }

    public boolean isShowContactALenderInLeadForm() {
        return show_contact_a_lender_in_lead_form;
    }

    public boolean isShowVeteransUnitedInLeadForm() {
        return show_veterans_united_in_lead_form;
    }

    public boolean isShowcase() {
        return is_showcase;
    }

    public boolean isSuppressMapPin() {
        return suppress_map_pin;
    }

    public boolean isTcpaMessageEnabled() {
        return is_tcpa_message_enabled;
    }

    @Override
    public String toString() {
        return "ClientDisplayFlags{" +
                "presentation_status=" + presentation_status +
                ", is_co_broke_email=" + is_co_broke_email +
                ", is_co_broke_phone=" + is_co_broke_phone +
                ", is_showcase=" + is_showcase +
                ", is_cobroker=" + is_cobroker +
                ", is_foreclosure=" + is_foreclosure +
                ", is_pending=" + is_pending +
                ", is_contingent=" + is_contingent +
                ", recently_removed_from_mls=" + recently_removed_from_mls +
                ", is_expired=" + is_expired +
                ", has_specials=" + has_specials +
                ", new_home_plan=" + new_home_plan +
                ", is_new_plan=" + is_new_plan +
                ", is_new_listing=" + is_new_listing +
                ", lead_form_phone_required=" + lead_form_phone_required +
                ", show_contact_a_lender_in_lead_form=" + show_contact_a_lender_in_lead_form +
                ", show_veterans_united_in_lead_form=" + show_veterans_united_in_lead_form +
                ", suppress_map_pin=" + suppress_map_pin +
                ", price_reduced=" + price_reduced +
                ", dogs=" + dogs +
                ", cats=" + cats +
                ", pets=" + pets +
                ", petPolicy=" + petPolicy +
                '}';
    }

    /**
     * Representation of the property's pet policy
     */
    public enum PetPolicy {
        /**
         * Property explicitly *does not* allow pets.
         */
        NONE_ALLOWED,
        /**
         * Property explicitly allows both cats and dogs
         */
        ALL_ALLOWED,
        /**
         * Property is explicitly restricted to dog(s) only.
         */
        DOG_ALLOWED,
        /**
         * Property is explicitly restricted to cat(s) only.
         */
        CAT_ALLOWED,
        /**
         * Property pet policy is not known to us.
         */
        NOT_DEFINED
    }

}
