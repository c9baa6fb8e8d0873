/*
 * Holds seven long advertiser ids, one for each card or contact channel. They are primitives, so
 * they read 0 rather than null when the source omits them.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class ClientDisplayData implements Serializable {
    public long advertiser_for_community_management_card;
    public long advertiser_for_community_office_card;
    public long advertiser_for_mls_agent_card;
    public long advertiser_for_mls_office_card;
    public long advertiser_for_unit_rental_card;
    public long primary_advertiser_for_email;
    public long primary_advertiser_for_phone;
}
