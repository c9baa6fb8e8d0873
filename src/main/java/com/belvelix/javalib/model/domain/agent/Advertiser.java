/*
 * Holds one advertiser record mapped from JSON by Gson and derives display values from it: a
 * resolved type, a primary phone, a website link with a scheme, and a visibility decision.
 * normalize() resolves the raw type string into advertiserType and marks the record displayed.
 * getAdvertiserType() does the same resolution lazily when normalize was not called. getPhone
 * draws on getPhoneList, whose source depends on that type, and isDisplayed combines the name,
 * website, image, slogan and compliant phone getters.
 */
package com.belvelix.javalib.model.domain.agent;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.exceptions.UnknownDataException;
import com.belvelix.javalib.model.domain.Normalizable;
import com.belvelix.javalib.model.domain.Phone;
import com.belvelix.javalib.model.domain.Photo;
import com.belvelix.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Advertiser implements Normalizable, Serializable {

    /**
     * Phone type that getPhoneList drops, compared case-insensitively, so "FAX" and "Fax" are
     * excluded as well.
     */
    private static final String FAX = "fax";

    /**
     * 0 stands for no numeric id, both in equals and in getAdvertiserIdAsString.
     */
    @SerializedName(value = "advertiser_id")
    public long advertiserId;
    /**
     * Cached enum form of type, filled by normalize or on the first getAdvertiserType call;
     * setAdvertiserType can also set it directly.
     */
    private AdvertiserType advertiserType;
    public String client_display_card_text;
    String client_display_phone;
    /**
     * Stays false until normalize or setDisplayed sets it; isDisplayed also needs some visible
     * content besides this flag.
     */
    private boolean displayed;
    public String email;
    private boolean emailEnabled = true;

    public String id;
    public String name;
    Phone phone1;
    Phone phone2;
    Phone phone3;
    Phone phone4;
    /**
     * Defaults to true; when false, getPhone(true) returns an empty string while getPhone(false)
     * still looks up a number.
     */
    private boolean phoneEnabled = true;
    /**
     * Returned directly for builders, and used as the fallback for other types when none of the
     * four phone slots qualifies.
     */
    public List<Phone> phones;
    public Photo photo;
    public String slogan;
    /**
     * Gson maps the "href" key onto this field; getWebsiteUrl lowercases it in place.
     */
    @SerializedName(value = "href")
    private String websiteUrl;
    /**
     * Raw type string from the data, resolved through AdvertiserType.findByValue.
     */
    String type;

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

        Advertiser other = (Advertiser) obj;

        // Two records are equal when they share a nonzero advertiserId or a non-empty id. For
        // example, advertiserId 5 on both sides matches even when the string ids differ, while two
        // records with advertiserId 0 can match only through the string id.
        return (advertiserId != 0L && advertiserId == other.advertiserId) ||
                !Strings.isEmpty(id) && Strings.equal(id, other.id);
    }

    public long getAdvertiserId() {
        return this.advertiserId;
    }

    public String getAdvertiserIdAsString() {
        return this.advertiserId == 0 ? null : Long.toString(this.advertiserId);
    }

    public AdvertiserType getAdvertiserType() {
        // A failed lookup leaves the field null, so every later call tries the lookup again and
        // prints another stack trace.
        if (this.advertiserType == null && this.type != null) {
            try {
                this.advertiserType = AdvertiserType.findByValue(this.type);
            } catch (UnknownDataException e) {
                e.printStackTrace();
            }
        }
        return this.advertiserType;
    }

    public String getClientDisplayCardText() {
        return this.client_display_card_text;
    }

    public String getClientDisplayPhone() {
        return this.client_display_phone;
    }

    public String getEmail() {
        return this.email;
    }

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.photo != null ? this.photo.href : null;
    }

    public String getName() {
        return this.name != null ? this.name.trim() : null;
    }

    /**
     * get the primary phone number of this advertiser
     *
     * @param compliant should this number be compliant
     * @return the phone number, or an empty string if there is none
     */
    public String getPhone(boolean compliant) {
        // Compliant callers get no number at all once phones are disabled, even when
        // client_display_phone is set.
        if (!this.phoneEnabled && compliant) {
            return "";
        }
        if (this.client_display_phone != null && !this.client_display_phone.isEmpty()) {
            return this.client_display_phone;
        } else {
            List<Phone> phoneList = getPhoneList();
            if (phoneList != null && phoneList.size() > 0) {
                // For non-builders this is the first non-fax slot in the order phone1 to phone4;
                // if phone1 is a fax and phone2 a mobile, phone2's number is returned.
                return phoneList.get(0).number;
            }
        }
        return "";
    }

    public Phone getPhone1() {
        return this.phone1;
    }

    public Phone getPhone2() {
        return this.phone2;
    }

    public Phone getPhone3() {
        return this.phone3;
    }

    public Phone getPhone4() {
        return this.phone4;
    }

    public List<Phone> getPhoneList() {
        // Builders carry their own list of phones, which is returned as is
        if (getAdvertiserType() == AdvertiserType.BUILDER) {
            return this.phones;
        } else {
            // Every other type collects the four slots in order, skipping null slots and fax
            // entries; each present slot needs a non-null type, since its type is compared.
            List<Phone> list = new ArrayList<>();
            if (this.phone1 != null && !this.phone1.type.equalsIgnoreCase(FAX)) {
                list.add(this.phone1);
            }
            if (this.phone2 != null && !this.phone2.type.equalsIgnoreCase(FAX)) {
                list.add(this.phone2);
            }
            if (this.phone3 != null && !this.phone3.type.equalsIgnoreCase(FAX)) {
                list.add(this.phone3);
            }
            if (this.phone4 != null && !this.phone4.type.equalsIgnoreCase(FAX)) {
                list.add(this.phone4);
            }
            // The phones list is used only when no slot qualified, so slots and list are never
            // mixed in one result.
            if (list.size() == 0 && this.phones != null && this.phones.size() > 0) {
                list.addAll(this.phones);
            }
            return list;
        }
    }

    public Photo getPhoto() {
        return this.photo;
    }

    public String getSlogan() {
        return this.slogan;
    }

    public String getType() {
        return this.type;
    }

    public String getWebsiteUrl() {

        if (websiteUrl != null && !websiteUrl.isEmpty()) {
            // The stored field itself is lowercased, so the lowercase form persists after the
            // first call.
            websiteUrl = websiteUrl.toLowerCase(Locale.getDefault());

            if (!websiteUrl.toLowerCase(Locale.getDefault()).startsWith("http://")
                    && !websiteUrl.toLowerCase(Locale.getDefault()).startsWith("https://")) {
                // The prefix is added to the returned value only and not stored, so repeated calls
                // do not stack prefixes.
                return "http://" + websiteUrl;
            }
        }

        return websiteUrl;
    }

    @Override
    public int hashCode() {
        // equals matches through either advertiserId or id alone, and such matches can chain
        // across records, so no field can feed the hash without splitting records that equals
        // matches; every advertiser shares one hash code.
        return 31;
    }

    public boolean isDisplayed() {
        // The phone check uses the compliant lookup, so a record whose only content is a phone
        // counts as hidden once phones are disabled. Calling getWebsiteUrl here also lowercases
        // the stored URL.
        return this.displayed
                && (Strings.isNonEmpty(getName())
                || Strings.isNonEmpty(getWebsiteUrl())
                || Strings.isNonEmpty(getImageUrl())
                || Strings.isNonEmpty(this.slogan)
                || Strings.isNonEmpty(getPhone(true)));
    }

    public boolean isEmailEnabled() {
        return this.emailEnabled;
    }

    public boolean isPhoneEnabled() {
        return this.phoneEnabled;
    }

    @Override
    public void normalize() {
        // Unlike getAdvertiserType, this re-resolves whenever type is set, overwriting any value
        // given through setAdvertiserType; an unknown or null type keeps the previous value.
        if (this.type != null) {
            try {
                this.advertiserType = AdvertiserType.findByValue(this.type);
            } catch (UnknownDataException e) {
                e.printStackTrace();
            }
        }
        // The flag is set even when type resolution failed.
        this.displayed = true;
    }

    public void setAdvertiserType(AdvertiserType advertiserType) {
        this.advertiserType = advertiserType;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setEmailEnabled(boolean emailEnabled) {
        this.emailEnabled = emailEnabled;
    }

    public void setPhoneEnabled(boolean phoneEnabled) {
        this.phoneEnabled = phoneEnabled;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
