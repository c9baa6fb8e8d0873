/*
 * Maps one community record from JSON with Gson: snake_case keys become camelCase range fields for
 * price, beds, baths, garage and sqft, each with a min and a max. equals and hashCode cover the
 * same value fields, so they stay consistent. builder and advertiser are left out of both, so the
 * lazy fill done by getAdvertiser does not change equality or hash. getAdvertiser builds a
 * builder-type Advertiser on first use from the builder and office data and keeps it for later
 * calls.
 */
package com.belvelix.javalib.model.domain.property;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.Address;
import com.belvelix.javalib.model.domain.Builder;
import com.belvelix.javalib.model.domain.Office;
import com.belvelix.javalib.model.domain.Photo;
import com.belvelix.javalib.model.domain.agent.Advertiser;
import com.belvelix.javalib.model.domain.agent.AdvertiserType;

import java.io.Serializable;
import java.util.List;

public class SubDivision implements Serializable {
    /**
     * A fixed stream version keeps Java serialization readable across rebuilds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    public Address address;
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
    @SerializedName("ecofriendly")
    public List<EcoFriendlyEntry> ecoFriendly;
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
    public Builder builder;

    public Advertiser advertiser;

    /**
     * Uses getClass, so a subclass instance never equals a plain SubDivision, unlike the
     * instanceof test in RealtyEntity.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SubDivision other = (SubDivision) obj;
        // Each object field follows the same pattern: two nulls match, one null fails, and
        // otherwise that type's equals decides.
        if (address == null) {
            if (other.address != null) {
                return false;
            }
        } else if (!address.equals(other.address)) {
            return false;
        }
        if (bathsMax != other.bathsMax) {
            return false;
        }
        if (bathsMin != other.bathsMin) {
            return false;
        }
        if (bedsMax != other.bedsMax) {
            return false;
        }
        if (bedsMin != other.bedsMin) {
            return false;
        }
        if (contact_name == null) {
            if (other.contact_name != null) {
                return false;
            }
        } else if (!contact_name.equals(other.contact_name)) {
            return false;
        }
        if (description == null) {
            if (other.description != null) {
                return false;
            }
        } else if (!description.equals(other.description)) {
            return false;
        }
        if (garageMax != other.garageMax) {
            return false;
        }
        if (garageMin != other.garageMin) {
            return false;
        }
        if (href == null) {
            if (other.href != null) {
                return false;
            }
        } else if (!href.equals(other.href)) {
            return false;
        }
        // Reads id through getId, so a subclass that overrides getId changes what counts as equal.
        if (getId() != other.getId()) {
            return false;
        }
        if (last_refreshed == null) {
            if (other.last_refreshed != null) {
                return false;
            }
        } else if (!last_refreshed.equals(other.last_refreshed)) {
            return false;
        }
        if (last_update == null) {
            if (other.last_update != null) {
                return false;
            }
        } else if (!last_update.equals(other.last_update)) {
            return false;
        }
        if (list_date == null) {
            if (other.list_date != null) {
                return false;
            }
        } else if (!list_date.equals(other.list_date)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (office == null) {
            if (other.office != null) {
                return false;
            }
        } else if (!office.equals(other.office)) {
            return false;
        }
        if (photoCount != other.photoCount) {
            return false;
        }
        // List equality depends on order, so the same photos in a different order make two
        // communities unequal.
        if (photos == null) {
            if (other.photos != null) {
                return false;
            }
        } else if (!photos.equals(other.photos)) {
            return false;
        }
        if (priceMax != other.priceMax) {
            return false;
        }
        if (priceMin != other.priceMin) {
            return false;
        }
        if (sqftMax != other.sqftMax) {
            return false;
        }
        if (sqftMin != other.sqftMin) {
            return false;
        }
        if (status == null) {
            if (other.status != null) {
                return false;
            }
        } else if (!status.equals(other.status)) {
            return false;
        }
        if (totalPlans != other.totalPlans) {
            return false;
        }
        // Compared last but still required; together with the checks above, every instance field
        // except builder and advertiser is compared.
        if (ecoFriendly == null) {
            if (other.ecoFriendly != null) {
                return false;
            }
        } else if (!ecoFriendly.equals(other.ecoFriendly)) {
            return false;
        }
        return true;
    }

    /**
     * Builds the advertiser only while the field is null; a value from JSON is returned untouched,
     * and later changes to builder or office do not reach a cached advertiser.
     */
    public Advertiser getAdvertiser() {
        if (advertiser == null) {
            advertiser = new Advertiser();
            // These defaults are set before any data is copied, so an advertiser built with no
            // builder and no office is still a displayed builder with email and phone enabled.
            advertiser.setAdvertiserType(AdvertiserType.BUILDER);
            advertiser.setDisplayed(true);
            advertiser.setEmailEnabled(true);
            advertiser.setPhoneEnabled(true);

            if (builder != null) {
                advertiser.advertiserId = builder.id;
                advertiser.name = builder.brand_name;
                advertiser.setWebsiteUrl(builder.href);

                // Takes only the first builder photo, and skips it when the list is null or empty.
                if (builder.photos != null && builder.photos.size() > 0) {
                    advertiser.photo = builder.photos.get(0);
                }
            }

            // The office hours text becomes the card text, and the phones field is assigned, not
            // rebuilt.
            if (office != null) {
                advertiser.client_display_card_text = office.hoursRaw;
                advertiser.phones = office.phones;
            }
        }

        return advertiser;
    }

    public long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, in the same order, with overflow wrapping silently as
        // int arithmetic does.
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
        // Folds the 64-bit id into 32 bits by XOR of its halves; for example 4294967297 has high
        // and low halves of 1, so it adds 0.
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
        return prime * result + totalPlans;
    }
}
