/*
 * Wraps a comparison phrase with its category and checks whether the phrase points the way that
 * category counts as favourable.
 */
package com.belvelix.ldplib.model

import java.util.Locale

sealed class SimilarHomesComparisonModel(val data: String) {

    /**
     * Lowercases the phrase in the default locale and looks for one keyword per category. For
     * example, Age("2 years newer") gives true and Lot("Smaller lot") gives false. Because the
     * class is sealed, this when must cover every subclass, so adding a subclass requires a new
     * branch here.
     */
    fun matchesDirection() = when (this) {
        is Price -> data.lowercase(Locale.getDefault()).contains("less")
        is Age -> data.lowercase(Locale.getDefault()).contains("newer")
        is Sqft, is Lot -> data.lowercase(Locale.getDefault()).contains("larger")
    }

    class Price(data: String) : SimilarHomesComparisonModel(data)

    class Sqft(data: String) : SimilarHomesComparisonModel(data)

    class Lot(data: String) : SimilarHomesComparisonModel(data)

    class Age(data: String) : SimilarHomesComparisonModel(data)
}
