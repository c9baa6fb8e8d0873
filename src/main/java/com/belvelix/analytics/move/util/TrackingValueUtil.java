package com.belvelix.analytics.move.util;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.SourceTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.network.moveanalytictracking.AppLaunchSource;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;

/**
 * ValueUtil is used to process a value and return it in a format that is expected by
 * Tracking.
 */
public class TrackingValueUtil {

    /**
     * If no event source is set, builds one from the source:
     * push_type[_subType] for a push notification, schema.deep_link for a deep link.
     *
     * @param existingEventSource the event source already set, if any
     * @return the existing event source, or the one built from the source
     */
    public static String resolveSource(String existingEventSource, Source existingSource, String pushType, String subType) {
        // An event source that is already set is always kept. One is only built when it is null.
        String eventSource = existingEventSource;

        if (existingEventSource == null) {
            if (existingSource != null) {
                if (existingSource.equals(Source.PUSH_NOTIFICATION)) {
                    // A null or empty pushType normalizes to null, which gives "push_null". The
                    // sub-type is appended only when it is non-empty, for example "push_X_Y".
                    eventSource = "push_" + LegacyStringKeyConverters.normalizeNotificationSource(pushType);
                    if (Strings.isNonEmpty(subType)) {
                        eventSource = eventSource + "_" + LegacyStringKeyConverters.normalizeNotificationSource(subType);
                    }
                } else if (existingSource.equals(Source.DEEP_LINK)) {
                    // Sources other than push notification and deep link leave the event source
                    // null.
                    eventSource = "schema." + AppLaunchSource.DEEP_LINK.getSource();
                }
            }
        }
        return eventSource;
    }

    /**
     * Build listing ranks for community isn't showcase
     * Output format should be community_id:rank,community_id:rank
     * For example:
     * 789:1,456:2,123:3
     */
    public static String buildNonShowcaseCommunityRanks(List<RealtyEntity> realtyEntities) {
        final StringBuilder sb = new StringBuilder();
        if (realtyEntities != null) {
            for (RealtyEntity realtyEntity : realtyEntities) {
                // Include only rent community
                if (realtyEntity == null || realtyEntity.prop_status != PropertyStatus.for_rent) {
                    continue;
                }
                Long communityId = realtyEntity.community_id;
                boolean showcase = realtyEntity.is_showcase;

                // Unlike the showcase variant, no positive-rank check is made here, so a rank of
                // zero or less is still written out.
                if (communityId != null && !showcase) {
                    sb.append(communityId);
                    sb.append(":");
                    sb.append(realtyEntity.rank);
                    sb.append(",");
                }
            }
            // Removes the comma after the last pair. An empty builder is left empty, so no matches
            // gives "".
            trimTrailingComma(sb);
        }
        return sb.toString();
    }

    /**
     * Build listing ranks for community is showcase
     * Output format should be community_id:rank,community_id:rank
     * For example:
     * 789:1,456:2,123:3
     */
    public static String buildShowcaseCommunityRanks(List<RealtyEntity> realtyEntities) {
        final StringBuilder sb = new StringBuilder();
        if (realtyEntities != null) {
            for (RealtyEntity realtyEntity : realtyEntities) {
                // Include only rent community
                if (realtyEntity == null || realtyEntity.prop_status != PropertyStatus.for_rent) {
                    continue;
                }
                Long communityId = realtyEntity.community_id;
                boolean showcase = realtyEntity.is_showcase;

                // Showcase entries also need a rank above zero.
                if (communityId != null && showcase && realtyEntity.rank > 0) {
                    sb.append(communityId);
                    sb.append(":");
                    sb.append(realtyEntity.rank);
                    sb.append(",");
                }
            }
            trimTrailingComma(sb);
        }
        return sb.toString();
    }

    public static String getLaunchSourceValue(LdpLaunchSource source) {
        if (source == null) {
            return null;
        }
        // The mapitracking enum constant name is used as the legacy key. Renaming a constant
        // therefore changes which branch of normalizeLaunchSource it matches.
        return LegacyStringKeyConverters.normalizeLaunchSource(source.name());
    }

    public static String formatListPosition(final Integer position, final String launchSource) {
        if (position != null) {
            // A position is reported only when the launch came from list view or map-list view.
            // Everything else, including a null position, gives "unknown".
            if (com.belvelix.realtor_core.network.moveanalytictracking.LdpLaunchSource.LIST_VIEW.getSource().equals(launchSource) ||
                    com.belvelix.realtor_core.network.moveanalytictracking.LdpLaunchSource.MAP_LIST_VIEW.getSource().equals(launchSource)) {
                return Integer.toString(position);
            }
        }
        return "unknown";
    }

    public static String getListViewValue(String launchSource, String listingId) {
        String listView;
        // Map view also keeps the listing id here, unlike formatListPosition, which ignores map
        // view.
        if (com.belvelix.realtor_core.network.moveanalytictracking.LdpLaunchSource.LIST_VIEW.getSource().equals(launchSource) ||
                com.belvelix.realtor_core.network.moveanalytictracking.LdpLaunchSource.MAP_LIST_VIEW.getSource().equals(launchSource) ||
                com.belvelix.realtor_core.network.moveanalytictracking.LdpLaunchSource.MAP_VIEW.getSource().equals(launchSource)) {
            listView = listingId;
        } else {
            listView = "unknown";
        }
        return listView;
    }

    private static boolean hasListingOwnerLead(final RealtyEntity realtyEntity) {
        final String[] products = realtyEntity.products;
        if (products != null) {
            for (final String product : products) {
                // This is a substring match, so any product containing listing_owner_lead counts.
                if (product != null && product.contains("listing_owner_lead")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String joinTwoParts(String a, String b) {
        return a + ":" + b;
    }

    public static String joinThreeParts(String a, String b, String c) {
        return a + ":" + b + ":" + c;
    }

    public static String joinFourParts(String a, String b, String c, String d) {
        return a + ":" + b + ":" + c + ":" + d;
    }

    /**
     * Build listing ranks for srp
     * Output format should be listingId:rank,listingId:rank
     * For example:
     * 789:1,456:2,123:3
     *
     * @param realtyEntities current view results
     * @return listing ranks
     */
    public static String buildListingRanks(List<RealtyEntity> realtyEntities) {
        final StringBuilder sb = new StringBuilder();
        if (realtyEntities != null) {
            for (final RealtyEntity realtyEntity : realtyEntities) {
                if (realtyEntity == null) {
                    continue;
                }
                final String listingId = realtyEntity.listing_id;
                // No rank filter is applied here. Every non-null listing id is included, whatever
                // its rank.
                if (listingId != null) {
                    sb.append(listingId);
                    sb.append(":");
                    sb.append(realtyEntity.rank);
                    sb.append(",");
                }
            }
            trimTrailingComma(sb);
        }
        return sb.toString();
    }

    /**
     * Build ranks of listings with a listing owner lead product
     * Output example
     * listingId:rank,listingId:rank
     *
     * @param realtyEntities current view results
     * @return listing ranks
     */
    public static String buildListingOwnerLeadRanks(List<RealtyEntity> realtyEntities) {
        final StringBuilder sb = new StringBuilder();
        if (realtyEntities != null) {
            for (final RealtyEntity realtyEntity : realtyEntities) {
                if (realtyEntity == null) {
                    continue;
                }
                PropertyStatus status = realtyEntity.prop_status;
                // Keeps for-sale entities and for-rent entities whose source is mls, and drops
                // everything else.
                if ((status != PropertyStatus.for_sale) &&
                        ((status != PropertyStatus.for_rent) || (!SourceTypeRent.mls.equals(realtyEntity.source)))) {
                    continue;
                }
                if (realtyEntity.rank <= 0) {
                    continue;
                }
                if (hasListingOwnerLead(realtyEntity)) {
                    // The listing id is not null-checked here, so a missing id is written as
                    // "null".
                    sb.append(realtyEntity.listing_id);
                    sb.append(":");
                    sb.append(realtyEntity.rank);
                    sb.append(",");
                }
            }
            trimTrailingComma(sb);
        }
        return sb.toString();
    }

    /**
     * Build mls rank for srp rent view results
     *
     * @param realtyEntities current view results
     * @return listing ranks
     */
    public static String buildRentMlsRanks(List<RealtyEntity> realtyEntities) {
        final StringBuilder sb = new StringBuilder();
        if (realtyEntities != null) {
            for (final com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity realtyEntity : realtyEntities) {
                if (realtyEntity == null) {
                    continue;
                }
                // This is the complement of the owner-lead rent case: mls rentals without a
                // listing owner lead product.
                if (realtyEntity.prop_status == PropertyStatus.for_rent &&
                        SourceTypeRent.mls.equals(realtyEntity.source) &&
                        !hasListingOwnerLead(realtyEntity)) {
                    final String listingId = realtyEntity.listing_id;
                    if (listingId != null && realtyEntity.rank > 0) {
                        sb.append(listingId);
                        sb.append(":");
                        sb.append(realtyEntity.rank);
                        sb.append(",");
                    }
                }
            }
            trimTrailingComma(sb);
        }
        return sb.toString();
    }

    /**
     * Build mls rank for srp sale view results
     *
     * @param realtyEntities current view results
     * @return listing ranks
     */
    public static String buildSaleRanks(List<RealtyEntity> realtyEntities) {
        final StringBuilder sb = new StringBuilder();
        if (realtyEntities != null) {
            for (final com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity realtyEntity : realtyEntities) {
                if (realtyEntity == null) {
                    continue;
                }
                // For-sale listings without a listing owner lead product. Together with
                // buildListingOwnerLeadRanks this splits the for-sale results.
                if (realtyEntity.prop_status == PropertyStatus.for_sale &&
                        !hasListingOwnerLead(realtyEntity)) {
                    final String listingId = realtyEntity.listing_id;
                    if (listingId != null && realtyEntity.rank > 0) {
                        sb.append(listingId);
                        sb.append(":");
                        sb.append(realtyEntity.rank);
                        sb.append(",");
                    }
                }
            }
            trimTrailingComma(sb);
        }
        return sb.toString();
    }

    /**
     * Build plan ranks for srp
     * Output format should be planId:rank,planId:rank
     * For example:
     * 789:1,456:2,123:3
     *
     * @param realtyEntities current view results
     * @return plan ranks
     */
    public static String buildPlanRanks(List<RealtyEntity> realtyEntities) {
        final StringBuilder sb = new StringBuilder();
        if (realtyEntities != null) {
            for (final com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity realtyEntity : realtyEntities) {
                if (realtyEntity == null) {
                    continue;
                }
                // Include only showcase for-sale listings.
                if (!(realtyEntity.prop_status == PropertyStatus.for_sale && realtyEntity.is_showcase)) {
                    continue;
                }

                final String planId = realtyEntity.plan_id;
                if (planId != null && realtyEntity.rank > 0) {
                    sb.append(planId);
                    sb.append(":");
                    sb.append(realtyEntity.rank);
                    sb.append(",");
                }
            }
            trimTrailingComma(sb);
        }
        return sb.toString();
    }

    /**
     * Convert products string list to comma delimited string
     *
     * @param realtyEntity the listing whose products are joined
     * @return comma delimited string
     */
    public static String joinProducts(com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity realtyEntity) {

        final StringBuilder sb = new StringBuilder();
        // The entity itself must not be null, because only its products array is null-checked.
        final String[] products = realtyEntity.products;
        if (products != null) {
            for (final String product : products) {
                if (product != null) {
                    sb.append(product);
                    sb.append(',');
                }
            }
            trimTrailingComma(sb);
        }

        return sb.toString();
    }

    private static StringBuilder trimTrailingComma(final StringBuilder sb) {
        // Removes the last character whatever it is. Callers rely on it being the separator they
        // appended, a comma or a semicolon.
        return (sb.length() > 0) ? sb.deleteCharAt(sb.length() - 1) : sb;
    }

    /**
     * Specially designed for the search_page_sources tracking data
     * Given different search_page_source strings, it will return two search_page_source string (split by ;) according to their length
     * if the collected length plus the source length is at most 200 it will go into collection
     * else it will go into other string
     *
     * @param sources search_page_sources string
     * @return collection and other search_page_source string array
     */
    public static String[] splitSourcesByLength(String sources) {
        // Each source is checked against the collected length so far, including the separators
        // already added. For example, with 195 characters collected a 5-character source still
        // fits, but a 6-character one does not.
        StringBuilder collection = new StringBuilder();
        StringBuilder other = new StringBuilder();
        if (sources != null) {
            String[] eachSource = sources.split(";");
            for (String source:eachSource) {
                // A later, shorter source can still fit after a longer one was sent to other, so
                // the original order is not kept across the two outputs.
                if ((collection.length() + source.length()) <= 200) {
                    collection.append(source);
                    collection.append(";");
                } else {
                    other.append(source);
                    other.append(";");
                }
            }
        }
        // trimTrailingComma strips the trailing semicolon here. Empty segments from split, such as
        // the ones produced by ";;", are kept as empty entries.
        return new String[]{trimTrailingComma(collection).toString(), trimTrailingComma(other).toString()};
    }
}
