/*
 * Bundles per-listing display switches and a presentation status, mostly as primitive booleans
 * that read false when unset. Pet information comes in two forms: an explicit petPolicy, and three
 * nullable Boolean flags from which getPetPolicy derives a policy when petPolicy is null. mock()
 * builds a sample instance for use without live data. Only the presentation status has a setter,
 * so the other fields are filled from outside, for example by deserialization.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

import java.io.Serializable;

public class ClientDisplayFlags implements Serializable {

	/**
	 * NOT_DEFINED means no pet information exists at all. NONE_ALLOWED means at least one flag was
	 * present but none allowed pets.
	 */
	public enum PetPolicy {
		NONE_ALLOWED, ALL_ALLOWED, DOG_ALLOWED, CAT_ALLOWED, NOT_DEFINED
	}

	/**
	 * Fixed serialization id, so streams written by one build of this class can be read by another
	 * without an id mismatch.
	 */
	private static final long serialVersionUID = 1L;
	private PropertyStatus presentation_status;
	private boolean is_co_broke_email;
	private boolean is_co_broke_phone;
	private boolean is_showcase;
	private boolean is_cobroker;
	private boolean is_foreclosure;
	private boolean is_pending;
	private boolean is_contingent;
	private boolean is_coming_soon;
	private boolean recently_removed_from_mls;
	private boolean is_expired;
	private boolean has_specials;
	private boolean new_home_plan;
	private boolean is_new_plan;
	private boolean is_new_listing;
	/**
	 * Boxed so an absent value stays null, and callers can tell unknown apart from false.
	 */
	private Boolean lead_form_phone_required;
	private boolean show_contact_a_lender_in_lead_form;
	private boolean show_veterans_united_in_lead_form;
	private boolean suppress_map_pin;
	private boolean price_reduced;
	/**
	 * dogs, cats and pets are nullable so getPetPolicy can tell a missing flag from an explicit
	 * false.
	 */
	private Boolean dogs;
	private Boolean cats;
	private Boolean pets;
	private PetPolicy petPolicy;
	private boolean is_lcm_enabled;
	private boolean is_tcpa_message_enabled;
	private boolean advantage_pro_flag;

	/**
	 * Sets dogs and cats to true and also sets petPolicy explicitly, so getPetPolicy returns the
	 * stored ALL_ALLOWED without consulting the flags. pets stays null, and every boolean not set
	 * here stays false.
	 */
	public static ClientDisplayFlags mock() {
		ClientDisplayFlags cdf = new ClientDisplayFlags();
		cdf.dogs = cdf.cats = true;
		cdf.has_specials = true;
		cdf.is_co_broke_email = true;
		cdf.is_co_broke_phone = true;
		cdf.is_new_listing = true;
		cdf.is_new_plan = false;
		cdf.is_showcase = true;
		cdf.price_reduced = true;
		cdf.petPolicy = PetPolicy.ALL_ALLOWED;
		cdf.presentation_status = PropertyStatus.for_sale;
		cdf.show_contact_a_lender_in_lead_form = true;
		cdf.show_veterans_united_in_lead_form = true;
		cdf.suppress_map_pin = false;
		return cdf;
	}

	public Boolean getCats() {
		return cats;
	}

	public Boolean getDogs() {
		return dogs;
	}

	/**
	 * An explicit petPolicy wins over the three flags, and the derivation below runs only when it
	 * is null.
	 */
	public PetPolicy getPetPolicy() {
		if (petPolicy != null) {
			return petPolicy;
		}
		// Checked first so that an all-null record gives NOT_DEFINED instead of falling through to
		// NONE_ALLOWED.
		if (cats == null && dogs == null && pets == null) {
			return PetPolicy.NOT_DEFINED;
		} else if ((Boolean.TRUE.equals(cats) && Boolean.TRUE.equals(dogs)) || Boolean.TRUE.equals(pets)) {
			return PetPolicy.ALL_ALLOWED;
		} else if (Boolean.TRUE.equals(cats)) {
			return PetPolicy.CAT_ALLOWED;
		} else if (Boolean.TRUE.equals(dogs)) {
			return PetPolicy.DOG_ALLOWED;
		} else {
			// Any mix of false and null with at least one non-null flag ends here. For example,
			// cats=false, dogs=null, pets=null gives NONE_ALLOWED.
			return PetPolicy.NONE_ALLOWED;
		}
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

	/**
	 * Boxes a primitive field, so despite the Boolean return type the result is never null.
	 */
	public Boolean isAdvantagePro() {
		return this.advantage_pro_flag;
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

	public boolean isComingSoon() {
		return is_coming_soon;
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

	public boolean isLCMEnabled() {
		return is_lcm_enabled;
	}

	public Boolean isLeadFormPhoneRequired() {
		return lead_form_phone_required;
	}

	public boolean isNewHomePlan() {
		return is_new_plan;
	}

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

	public void setPresentationStatus(PropertyStatus presentationStatus) {
		presentation_status = presentationStatus;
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
				", is_coming_soon=" + is_coming_soon +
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
}
