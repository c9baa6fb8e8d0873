/*
 * Exposes listing agent and listing office branding, each split into a photo attribution block and
 * a details block, through flat getters for display. The getters read the nested Details fields
 * directly. For the photo phone and slogans they fall back from agent to office. The has* methods
 * test those getters for null to decide which branding blocks exist. getWebLink adds a scheme to
 * the agent and office detail links.
 */
package com.belvelix.javalib.model.domain.agent;

import java.io.Serializable;

public class AgentBrokerBranding implements Serializable {

    /**
     * One block of branding values, all kept as strings, including the realtor logo flag.
     */
    static class Details implements Serializable {
        private String accent_color;
        private String link;
        private String name;
        private String phone;
        private String photo;
        private String show_realtor_logo; // "true" or "false"
        private String slogan;
    }

    static class BrandingSection implements Serializable {
        /**
         * Both blocks start as empty Details, so getters on a newly built instance return null
         * rather than failing on a missing block.
         */
        private Details photo_attribution = new Details();
        private Details details = new Details();
    }

    // Photo attribution phone and slogan prefer the listing agent and fall back to the listing office.
    private BrandingSection listing_agent = new BrandingSection();
    private BrandingSection listing_office = new BrandingSection();

    public String getAccentColor() {
        return this.listing_office.photo_attribution.accent_color;
    }

    public String getAdditionalInfoAgentLink() {
        return getWebLink(this.listing_agent.details.link);
    }

    public String getAdditionalInfoAgentName() {
        return this.listing_agent.details.name;
    }

    public String getAdditionalInfoAgentPhone() {
        return this.listing_agent.details.phone;
    }

    public String getAdditionalInfoAgentPhoto() {
        return this.listing_agent.details.photo;
    }

    public boolean getAdditionalInfoApplyRealtorBranding() {
        // Only the string "true", in any letter case, turns branding on; null or any other text
        // gives false.
        return "true".equalsIgnoreCase(this.listing_agent.details.show_realtor_logo);
    }

    public String getAdditionalInfoOfficeLink() {
        return getWebLink(this.listing_office.details.link);
    }

    public String getAdditionalInfoOfficeName() {
        return this.listing_office.details.name;
    }

    public String getAdditionalInfoOfficePhone() {
        return this.listing_office.details.phone;
    }

    public String getAdditionalInfoOfficePhoto() {
        return this.listing_office.details.photo;
    }

    public String getAgentSlogan() {
        String result = this.listing_agent.photo_attribution.slogan;
        // An empty agent slogan is not null, so it is returned as is instead of falling back to
        // the office.
        return result == null ? this.listing_office.photo_attribution.slogan : result;
    }

    public String getOfficeSlogan() {
        return this.listing_office.photo_attribution.slogan;
    }

    public String getPhotoAgentName() {
        return this.listing_agent.photo_attribution.name;
    }

    public String getPhotoOfficeName() {
        return this.listing_office.photo_attribution.name;
    }

    public String getPhotoPhone() {
        String result = this.listing_agent.photo_attribution.phone;
        return result == null ? this.listing_office.photo_attribution.phone : result;
    }

    public String getPhotoSlogan() {
        String result = this.listing_agent.photo_attribution.slogan;
        return result == null ? this.listing_office.photo_attribution.slogan : result;
    }

    public String getPhotoUrl() {
        return this.listing_agent.photo_attribution.photo;
    }

    public String getWebLink(String link) {
        // Null and empty links both give null, so callers get either null or a link carrying a
        // scheme.
        if (link == null || link.isEmpty()) {
            return null;
        }

        // links already carrying http:// or https:// are kept as they are
        if (!(link.contains("http://") || link.contains("https://"))) {
            // The test uses contains, so a scheme appearing anywhere in the text, not only at its
            // start, prevents the prefix.
            return "http://" + link;
        }
        return link;
    }

    public boolean hasAdditionalInfoAgent() {
        // Only null counts as absent; an empty string still makes the agent block present.
        return (getAdditionalInfoAgentName() != null)
                || (getAdditionalInfoAgentPhoto() != null)
                || (getAdditionalInfoAgentPhone() != null)
                ? true
                : false;
    }

    public boolean hasAdditionalInfoBranding() {
        // Covers agent name and photo plus the three office fields; an agent phone alone does not
        // count here.
        return (getAdditionalInfoAgentName() != null)
                || (getAdditionalInfoAgentPhoto() != null)
                || (getAdditionalInfoOfficeName() != null)
                || (getAdditionalInfoOfficePhoto() != null)
                || (getAdditionalInfoOfficePhone() != null)
                ? true
                : false;
    }

    public boolean hasAdditionalInfoOffice() {
        return (getAdditionalInfoOfficeName() != null)
                || (getAdditionalInfoOfficePhoto() != null)
                || (getAdditionalInfoOfficePhone() != null)
                ? true
                : false;
    }

    public boolean hasBranding() {
        return hasPhotoBranding() || hasAdditionalInfoBranding();
    }

    /**
     * getPhotoPhone and getPhotoSlogan already fall back to the office, so an office-only phone or
     * slogan also counts as photo branding.
     */
    public boolean hasPhotoBranding() {
        return (getPhotoAgentName() != null)
                || (getPhotoOfficeName() != null)
                || (getPhotoUrl() != null)
                || (getPhotoPhone() != null)
                || (getPhotoSlogan() != null)
                ? true
                : false;
    }

}
