package com.belvelix.javalib.model.domain.enums;

@SuppressWarnings("unused")
/**
 * Used to define value of sort_strategy parameter for MAPI search.
 */
public enum SortOptions {
    completeness, // Listings with the most information (richness of property description, number of photos, presence of virtual tours) are shown first
    photos, // Listings with a photo are shown first
    freshest // Newest listings are shown first
}
