/*
 * Holds one advertiser record as Gson maps it, with accessors that trim or derive display values.
 * The raw type string becomes an AdvertiserType either lazily in getAdvertiserType or eagerly in
 * normalize. That resolved type decides whether getPhoneList reads the phones list or the four
 * phone slots. getPhoneList feeds getPhone, which together with getWebsiteUrl and the displayed
 * flag set by normalize decides isDisplayed. Two records are equal when they share a non-zero
 * advertiserId or the same non-empty string id.
 */
package com.belvelix.realtor_core.javalib.model.domain.agent;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.exceptions.UnknownDataException;
import com.belvelix.realtor_core.javalib.model.domain.Normalizable;
import com.belvelix.realtor_core.javalib.model.domain.Phone;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Advertiser implements Normalizable, Serializable {
    /**
     * Compared case-insensitively against Phone.type so that fax numbers are dropped from
     * non-builder phone lists.
     */
    private static final String FAX = "fax";
    @SerializedName("advertiser_id")
    public long advertiserId;
    public String id;
    String type;
    public String name;
    public String office_name;
    public String email;
    public Photo photo;
    Phone phone1;
    Phone phone2;
    Phone phone3;
    Phone phone4;
    public List<Phone> phones;
    public String slogan;
    public String state_license;
    @SerializedName("href")
    private String websiteUrl;
    @SerializedName("hours_raw")
    public String officeHours;
    public String client_display_card_text;
    /**
     * Cached result of resolving type; it stays null until getAdvertiserType or normalize finds a
     * matching constant.
     */
    private AdvertiserType advertiserType;
    /**
     * False by default, so isDisplayed stays false until normalize or setDisplayed turns it on.
     */
    private boolean displayed;
    private boolean emailEnabled = true;
    /**
     * When false, getPhone returns an empty string whatever numbers are stored.
     */
    private boolean phoneEnabled = true;
    String client_display_phone;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        Advertiser other = (Advertiser)o;
        // An advertiserId of 0 counts as unset, so two records that both have 0 fall through to
        // the string id check.
        if (advertiserId != 0 && advertiserId == other.advertiserId) {
            return true;
        }
        // An empty own id never matches, even when the other id is empty too.
        if (Strings.isEmpty(id)) {
            return false;
        }
        return Strings.equal(id, other.id);
    }

    public long getAdvertiserId() {
        return advertiserId;
    }

    public String getAdvertiserIdAsString() {
        // 0 means unset and yields null rather than "0".
        return advertiserId == 0 ? null : Long.toString(advertiserId);
    }

    public AdvertiserType getAdvertiserType() {
        // Lazy lookup. An unknown type string throws, the error is printed and the cache stays
        // null, so every later call repeats the lookup.
        if (advertiserType == null && type != null) {
            try {
                advertiserType = AdvertiserType.findByValue(type);
            } catch (UnknownDataException e) {
                e.printStackTrace();
            }
        }
        return advertiserType;
    }

    public String getClientDisplayCardText() {
        return client_display_card_text;
    }

    public String getClientDisplayPhone() {
        return client_display_phone;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return photo != null ? photo.href : null;
    }

    public String getLicenseNumber() {
        return state_license;
    }

    public String getName() {
        return name != null ? name.trim() : null;
    }

    public String getOfficeHours() {
        return officeHours;
    }

    public String getOfficeName() {
        return office_name != null ? office_name.trim() : null;
    }

    /**
     * Never returns null. It gives "" when phones are disabled, otherwise the client display phone
     * if it is non-empty, then the first non-empty number from getPhoneList, and "" if none is
     * found.
     */
    public String getPhone(boolean returnClientDisplayPhone) {

        if (!phoneEnabled) {
            return "";
        }

        if (client_display_phone != null && !client_display_phone.isEmpty()) {
            return client_display_phone;
        }

        List<Phone> phoneList = getPhoneList();
        if (phoneList != null && !phoneList.isEmpty()) {
            for (Phone phone : phoneList) {
                if (phone != null && phone.number != null && !phone.number.isEmpty()) {
                    return phone.number;
                }
            }
        }

        return "";
    }

    public Phone getPhone1() {
        return phone1;
    }

    public Phone getPhone2() {
        return phone2;
    }

    public Phone getPhone3() {
        return phone3;
    }

    public Phone getPhone4() {
        return phone4;
    }

    /**
     * Builders return phones exactly as stored, which may be null. Other types collect non-fax
     * slots in order 1 to 4. For example, phone1 of type "FAX" and phone2 of type "mobile" yield
     * [phone2].
     */
    public List<Phone> getPhoneList() {
        // If this is a builder, use the list of phones
        if (getAdvertiserType() == AdvertiserType.BUILDER) {
            return phones;
        } else {
            // Get all non-fax phones
            List<Phone> phoneList = new ArrayList<Phone>();

            if (phone1 != null && !FAX.equalsIgnoreCase(phone1.type)) {
                phoneList.add(phone1);
            }

            if (phone2 != null && !FAX.equalsIgnoreCase(phone2.type)) {
                phoneList.add(phone2);
            }

            if (phone3 != null && !FAX.equalsIgnoreCase(phone3.type)) {
                phoneList.add(phone3);
            }

            if (phone4 != null && !FAX.equalsIgnoreCase(phone4.type)) {
                phoneList.add(phone4);
            }

            // Used only when every slot is null or fax; this fallback adds the phones list without
            // fax filtering.
            if (phoneList.size() == 0 && phones != null && phones.size() > 0) {
                phoneList.addAll(phones);
            }

            return phoneList;
        }
    }

    public Photo getPhoto() {
        return photo;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getType() {
        return type;
    }

    public String getWebsiteUrl() {
        if (websiteUrl != null && !websiteUrl.isEmpty()) {
            String lowercaseUrl = websiteUrl.toLowerCase(Locale.getDefault());
            if (!(lowercaseUrl.startsWith("http://") || lowercaseUrl.startsWith("https://"))) {
                return "http://" + websiteUrl;
            }
        }
        return websiteUrl;
    }

    /**
     * equals matches through either id field alone, and such matches can chain across records, so
     * no field can feed the hash; every advertiser shares one hash code.
     */
    @Override
    public int hashCode() {
        return 31;
    }

    public boolean isDisplayed() {
        // Besides the flag, at least one of name, website, image URL, slogan or phone must be
        // non-empty.
        return displayed
                && (Strings.isNonEmpty(getName()) || Strings.isNonEmpty(getWebsiteUrl())
                    || Strings.isNonEmpty(getImageUrl()) || Strings.isNonEmpty(slogan) ||
                    Strings.isNonEmpty(getPhone(true)));
    }

    public boolean isEmailEnabled() {
        return emailEnabled;
    }

    public boolean isPhoneEnabled() {
        return phoneEnabled;
    }

    @Override
    public void normalize() {
        // Unlike getAdvertiserType, this resolves again even when a type is already cached. An
        // unknown type leaves the earlier value, and displayed is set to true either way.
        if (type != null) {
            try {
                advertiserType = AdvertiserType.findByValue(type);
            } catch (UnknownDataException e) {
                e.printStackTrace();
            }
        }
        displayed = true;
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
