/*
 * Builds fixed error messages for sharing a PCX listing when an agent phone number or the listing
 * detail is missing. Private fragments are combined into one public constant per screen.
 */
package com.belvelix.realtor.assignedagent

private const val AGENT_NO_PHONE_NUMBER = "Agent has no phone number"
private const val SRP = "the SRP"
private const val LDP = "the LDP"
private const val GALLERY = "Gallery Screen"
private const val LISTING_DETAIL_NULL = "Listing detail is null"

/**
 * The SRP variant, for example, reads "Agent has no phone number when sharing PCX listing from the
 * SRP".
 */
const val ASSIGNED_AGENT_PHONE_NUMBER_NULL_SRP =
    "$AGENT_NO_PHONE_NUMBER when sharing PCX listing from $SRP"
const val ASSIGNED_AGENT_PHONE_NUMBER_NULL_LDP =
    "$AGENT_NO_PHONE_NUMBER when sharing PCX listing from $LDP"
const val ASSIGNED_AGENT_PHONE_NUMBER_NULL_GALLERY =
    "$AGENT_NO_PHONE_NUMBER when sharing PCX listing from $GALLERY"

const val LISTING_DETAIL_NULL_GALLERY = "$LISTING_DETAIL_NULL when sharing PCX listing from $GALLERY"
