/*
 * Serializable set of advertiser ids, one for each contact channel or card kind; being primitive
 * longs, each one reads 0 when not set.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

public class ClientDisplayData implements Serializable {
    public long primary_advertiser_for_email;
    public long primary_advertiser_for_phone;
    public long advertiser_for_mls_agent_card;
    public long advertiser_for_mls_office_card;
    public long advertiser_for_community_management_card;
    public long advertiser_for_community_office_card;
    public long advertiser_for_unit_rental_card;
}
