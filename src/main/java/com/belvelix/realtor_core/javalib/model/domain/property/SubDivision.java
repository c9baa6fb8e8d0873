/*
 * Models one subdivision listing whose public fields are filled from JSON through Gson, with
 * @SerializedName mapping snake_case keys onto camelCase fields. getAdvertiser derives an
 * Advertiser from the builder and office on its first call and caches it in the advertiser field,
 * so later changes to builder or office are not picked up once it exists. getPhoneLeadNumber picks
 * a number to call from the toll-free, office and office phone fields, in that order. equals
 * compares most scalar and list fields, and hashCode hashes a subset of them.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.Builder;
import com.belvelix.realtor_core.javalib.model.domain.Office;
import com.belvelix.realtor_core.javalib.model.domain.Phone;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.domain.agent.AdvertiserType;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubDivision implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	public Address address;
	/**
	 * The min and max pairs below give a range across the subdivision; they are primitive ints, so
	 * a key absent from the JSON leaves 0.
	 */
	@SerializedName("baths_max")
	public int bathsMax;
	@SerializedName("baths_min")
	public int bathsMin;
	@SerializedName("beds_max")
	public int bedsMax;
	@SerializedName("beds_min")
	public int bedsMin;

	public String contact_name;
	public String description;

	@SerializedName("garage_max")
	public int garageMax;
	@SerializedName("garage_min")
	public int garageMin;

	public String href;
	public long id;
	public String last_refreshed;
	public String last_update;
	public String list_date;
	public String name;
	public Office office;
	@SerializedName("photo_count")
	public int photoCount;
	public List<Photo> photos;
	@SerializedName("price_max")
	public int priceMax;
	@SerializedName("price_min")
	public int priceMin;
	@SerializedName("sqft_max")
	public int sqftMax;
	@SerializedName("sqft_min")
	public int sqftMin;
	public String status;
	@SerializedName("total_plans")
	public int totalPlans;
	@SerializedName("ecofriendly")
	public List<EcoFriendlyEntry> ecoFriendly;
	@SerializedName("toll_free_number")
	public String tollFreeNumber;
	@SerializedName("office_number")
	public String officeNumber;
	public Builder builder;
	public List<Video> videos;

	/**
	 * Private, unlike the other lists; read it through getFeatures, which substitutes an empty
	 * list for null.
	 */
	private List<CategorizedFeatures> features;

	/**
	 * Public and may be assigned directly; when it is left null, getAdvertiser builds and stores
	 * one.
	 */
	public Advertiser advertiser;
	
	/**
	 * True only with a builder that has a non-empty brand name or at least one photo; a builder
	 * with neither, or no builder, gives false.
	 */
	public boolean hasBuilderBranding(){
		return builder != null && (Strings.isNonEmpty(builder.brand_name) || (builder.photos != null && !builder.photos.isEmpty()));
	}

	public Advertiser getAdvertiser() {
		// Built once: because of this null check, a non-null advertiser, whether set directly or
		// built here, is returned unchanged on every later call.
		if (advertiser == null) {
			advertiser = new Advertiser();
			advertiser.setAdvertiserType(AdvertiserType.BUILDER);
			advertiser.setDisplayed(true);
			advertiser.setEmailEnabled(true);
			advertiser.setPhoneEnabled(true);
			if (builder != null) {
				advertiser.advertiserId = builder.id;
				advertiser.name = builder.brand_name;
				advertiser.setWebsiteUrl(builder.href);
				// Only the first builder photo is used; an empty or null list leaves the
				// advertiser's photo as it was.
				if (builder.photos != null && builder.photos.size() > 0) {
					advertiser.photo = builder.photos.get(0);
				}
			}
			if (office != null) {
				advertiser.client_display_card_text = office.hoursRaw;
				// Assigns the office's list itself, so the advertiser and the office share one
				// phones list.
				advertiser.phones = office.phones;
			}
		}
		return advertiser;
	}

	@Override
	public int hashCode() {
		// Each field is folded in as result = 31 * result + hash, with null objects adding 0.
		// builder, features, videos and advertiser are not hashed; because equals checks every
		// hashed field, equal objects still get equal hashes.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((address == null) ? 0 : address.hashCode());
		result = prime * result + bathsMax;
		result = prime * result + bathsMin;
		result = prime * result + bedsMax;
		result = prime * result + bedsMin;
		result = prime * result + ((contact_name == null) ? 0 : contact_name.hashCode());
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + garageMax;
		result = prime * result + garageMin;
		result = prime * result + ((href == null) ? 0 : href.hashCode());
		// Folds the 64-bit id into 32 bits by XORing its high half into its low half: id
		// 0x100000005 gives 1 ^ 5 = 4.
		result = prime * result + (int) (getId() ^ (getId() >>> 32));
		result = prime * result + ((last_refreshed == null) ? 0 : last_refreshed.hashCode());
		result = prime * result + ((last_update == null) ? 0 : last_update.hashCode());
		result = prime * result + ((list_date == null) ? 0 : list_date.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((office == null) ? 0 : office.hashCode());
		result = prime * result + photoCount;
		result = prime * result + ((photos == null) ? 0 : photos.hashCode());
		result = prime * result + priceMax;
		result = prime * result + priceMin;
		result = prime * result + sqftMax;
		result = prime * result + sqftMin;
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result + ((ecoFriendly == null) ? 0 : ecoFriendly.hashCode());
		result = prime * result + totalPlans;
		result = prime * result + ((tollFreeNumber == null) ? 0 : tollFreeNumber.hashCode());
		result = prime * result + ((officeNumber == null) ? 0 : officeNumber.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance is never equal to a SubDivision,
		// which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		SubDivision other = (SubDivision) obj;
		// Null-safe comparison pattern used for each object field: both null counts as equal, and
		// only one null counts as unequal.
		if (address == null) {
			if (other.address != null)
				return false;
		} else if (!address.equals(other.address))
			return false;
		if (bathsMax != other.bathsMax)
			return false;
		if (bathsMin != other.bathsMin)
			return false;
		if (bedsMax != other.bedsMax)
			return false;
		if (bedsMin != other.bedsMin)
			return false;
		if (contact_name == null) {
			if (other.contact_name != null)
				return false;
		} else if (!contact_name.equals(other.contact_name))
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (garageMax != other.garageMax)
			return false;
		if (garageMin != other.garageMin)
			return false;
		if (href == null) {
			if (other.href != null)
				return false;
		} else if (!href.equals(other.href))
			return false;
		if (getId() != other.getId())
			return false;
		if (last_refreshed == null) {
			if (other.last_refreshed != null)
				return false;
		} else if (!last_refreshed.equals(other.last_refreshed))
			return false;
		if (last_update == null) {
			if (other.last_update != null)
				return false;
		} else if (!last_update.equals(other.last_update))
			return false;
		if (list_date == null) {
			if (other.list_date != null)
				return false;
		} else if (!list_date.equals(other.list_date))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (office == null) {
			if (other.office != null)
				return false;
		} else if (!office.equals(other.office))
			return false;
		if (photoCount != other.photoCount)
			return false;
		if (photos == null) {
			if (other.photos != null)
				return false;
		} else if (!photos.equals(other.photos))
			return false;
		if (priceMax != other.priceMax)
			return false;
		if (priceMin != other.priceMin)
			return false;
		if (sqftMax != other.sqftMax)
			return false;
		if (sqftMin != other.sqftMin)
			return false;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		if (totalPlans != other.totalPlans)
			return false;
		if (ecoFriendly == null) {
			if (other.ecoFriendly != null)
				return false;
		} else if (!ecoFriendly.equals(other.ecoFriendly))
			return false;
		if (tollFreeNumber == null) {
			if (other.tollFreeNumber != null)
				return false;
		} else if (!tollFreeNumber.equals(other.tollFreeNumber))
			return false;
		if (officeNumber == null) {
			if (other.officeNumber != null)
				return false;
		} else if (!officeNumber.equals(other.officeNumber))
			return false;
		// videos takes part in equality but not in hashCode; builder, features and advertiser take
		// part in neither.
		if (videos == null) {
			if (other.videos != null)
				return false;
		} else if (!videos.equals(other.videos))
			return false;
		return true;
	}

	public long getId() {
		return id;
	}

	public List<CategorizedFeatures> getFeatures() {
		// A new empty list is returned each time features is null, so items added to it are not
		// kept.
		return features != null ? features : new ArrayList<CategorizedFeatures>();
	}

	/**
	 * Get the phone number from which to initiate the call.
	 * 
	 * @return toll free number, else office number, else first non-empty office phone, else null
	 */
	public String getPhoneLeadNumber() {
		// Strings.isNonEmpty gates each candidate, so a number it rejects falls through to the
		// next source.
		if (Strings.isNonEmpty(tollFreeNumber)) {
			return tollFreeNumber;
		} else if (Strings.isNonEmpty(officeNumber)) {
			return officeNumber;
		} else if (office != null) {
			// Phones are checked in list order, and the first one with a non-empty number wins;
			// phones with empty numbers are skipped.
			for (Phone phone : office.phones) {
				if (Strings.isNonEmpty(phone.number)) {
					return phone.number;
				}
			}
		}
		// Reached when there is no toll-free, office or usable office phone number, including when
		// office is null.
		return null;
	}
}
