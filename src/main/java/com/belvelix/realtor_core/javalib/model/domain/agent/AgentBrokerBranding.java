/*
 * Holds listing branding in two sections, listing agent and listing office, and each section has a
 * photo_attribution part and a details part. Getters reach straight into these parts. Several of
 * them prefer the agent value and fall back to the office value when the agent's is null. The has*
 * methods report whether any of the values they check is non-null. Field initializers create every
 * section and part, so on a default-constructed instance each getter finds its part and simply
 * returns null.
 */
package com.belvelix.realtor_core.javalib.model.domain.agent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgentBrokerBranding implements Serializable {

    @SerializedName("team_name")
    private String teamName;
    private BrandingSection listing_agent = new BrandingSection();
    private BrandingSection listing_office = new BrandingSection();

    /**
     * Read only from the office section; the agent section's accent color is never consulted.
     */
    public String getAccentColor() {
        return listing_office.photo_attribution.accent_color;
    }

    public String getAdditionalInfoAgentLicenseNumber() {
        return listing_agent.details.state_license;
    }

    public String getAdditionalInfoAgentLink() {
        return getWebLink( listing_agent.details.link );
    }

    public String getAdditionalInfoAgentName() {
        return listing_agent.details.name;
    }

    public String getAdditionalInfoAgentPhone() {
        return listing_agent.details.phone;
    }

    public String getAdditionalInfoAgentPhoto() {
        return listing_agent.details.photo;
    }

    /**
     * The flag is stored as a string; only "true", in any case, gives true, while null or any
     * other text gives false.
     */
    public boolean getAdditionalInfoApplyRealtorBranding() {
        return "true".equalsIgnoreCase( listing_agent.details.show_realtor_logo );
    }

    public String getAdditionalInfoOfficeLink() {
        return getWebLink( listing_office.details.link );
    }

    public String getAdditionalInfoOfficeName() {
        return listing_office.details.name;
    }

    public String getAdditionalInfoOfficePhone() {
        return listing_office.details.phone;
    }

    public String getAdditionalInfoOfficePhoto() {
        return listing_office.details.photo;
    }

    /**
     * Only a null agent slogan falls back to the office one; an empty string is returned as it is.
     * getPhotoSlogan computes the same value.
     */
    public String getAgentSlogan() {
        String slogan = listing_agent.photo_attribution.slogan;

        if (slogan == null) {
            slogan = listing_office.photo_attribution.slogan;
        }

        return slogan;
    }

    public String getBrandingTeamName() {
        return teamName;
    }

    public String getOfficeSlogan() {
        return listing_office.photo_attribution.slogan;
    }

    public String getPhotoAgentName() {
        return listing_agent.photo_attribution.name;
    }

    public String getPhotoOfficeName() {
        return listing_office.photo_attribution.name;
    }

    /**
     * Agent phone first, then the office phone when the agent's is null.
     */
    public String getPhotoPhone() {
        String phone = listing_agent.photo_attribution.phone;

        if (phone == null) {
            phone = listing_office.photo_attribution.phone;
        }

        return phone;
    }

    public String getPhotoSlogan() {
        String slogan = listing_agent.photo_attribution.slogan;

        if (slogan == null) {
            slogan = listing_office.photo_attribution.slogan;
        }

        return slogan;
    }

    public String getPhotoUrl() {
        return listing_agent.photo_attribution.photo;
    }

    public String getWebLink( String url ) {
        if (url != null && !url.isEmpty()) {
            return url.contains( "http://" ) || url.contains( "https://" ) ? url : "http://" + url;
        }
        return null;
    }

    /**
     * Counts the agent name, photo and phone; the link and license are not checked.
     */
    public boolean hasAdditionalInfoAgent() {
        return getAdditionalInfoAgentName() != null || getAdditionalInfoAgentPhoto() != null || getAdditionalInfoAgentPhone() != null;
    }

    /**
     * True when the agent name or photo, or the office name, photo or phone, is non-null; links
     * and license numbers never count.
     */
    public boolean hasAdditionalInfoBranding() {
        return getAdditionalInfoAgentName() != null
                || getAdditionalInfoAgentPhoto() != null
                || getAdditionalInfoOfficeName() != null
                || getAdditionalInfoOfficePhoto() != null
                || getAdditionalInfoOfficePhone() != null;
    }

    public boolean hasAdditionalInfoOffice() {
        return getAdditionalInfoOfficeName() != null || getAdditionalInfoOfficePhoto() != null || getAdditionalInfoOfficePhone() != null;
    }

    public boolean hasBranding() {
        return hasPhotoBranding() || hasAdditionalInfoBranding();
    }

    /**
     * Uses the fallback getters, so a phone or slogan present only on the office still makes this
     * true.
     */
    public boolean hasPhotoBranding() {
        return getPhotoAgentName() != null
                || getPhotoOfficeName() != null
                || getPhotoUrl() != null
                || getPhotoPhone() != null
                || getPhotoSlogan() != null;
    }

    /**
     * Both parts start as empty Details, so chained lookups such as listing_agent.details.name
     * reach a part instead of failing on null.
     */
    static class BrandingSection implements Serializable {
        private Details photo_attribution = new Details();
        private Details details = new Details();
    }

    /**
     * Every field is a plain string with no default, including the realtor logo flag read by
     * getAdditionalInfoApplyRealtorBranding.
     */
    static class Details implements Serializable {
        private String accent_color;
        private String link;
        private String name;
        private String phone;
        private String photo;
        private String show_realtor_logo;
        private String slogan;
        private String state_license;
    }
}
