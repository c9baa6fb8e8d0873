/*
 * Decides whether a place is in one of two fixed sets of San Francisco Bay Area cities and
 * counties. isInBayArea consults the sets only when the given state code is exactly "CA". It then
 * lowercases the city and the county with the default locale and tests each against its set,
 * returning true on the first hit. Both sets are private lowercase literals held by the object and
 * never change.
 */
package com.belvelix.androidlib.util

import java.util.Locale

object BayAreaChecker {

    private const val stateCode = "CA"

    fun isInBayArea(
        city: String?,
        county: String?,
        stateCode: String
    ): Boolean {
        // The comparison is exact and case-sensitive, so "ca" or " CA" returns false before either
        // set is checked.
        if (stateCode == "CA") {
            // A null city yields null, which the set never contains; the value is not trimmed, so
            // "Oakland" matches but " Oakland" does not.
            if (cities.contains(city?.lowercase(Locale.getDefault()))) {
                return true
            }
            // The county is only checked when the city missed; e.g. city "Stockton" with county
            // "Alameda" still returns true.
            if (counties.contains(county?.lowercase(Locale.getDefault()))) {
                return true
            }
        }
        return false
    }

    /**
     * Entries must stay lowercase and untrimmed-exact, since lookups compare against lowercased
     * input; "st. helena" needs the period to match.
     */
    private val cities: Set<String> = setOf(
        "alameda",
        "albany",
        "american canyon",
        "antioch",
        "atherton",
        "belmont",
        "belvedere",
        "benicia",
        "berkeley",
        "brentwood",
        "brisbane",
        "burlingame",
        "calistoga",
        "campbell",
        "clayton",
        "cloverdale",
        "colma",
        "concord",
        "corte madera",
        "cotati",
        "cupertino",
        "daly city",
        "danville",
        "dixon",
        "dublin",
        "east palo alto",
        "el cerrito",
        "emeryville",
        "fairfax",
        "fairfield",
        "foster city",
        "fremont",
        "gilroy",
        "half moon bay",
        "hayward",
        "healdsburg",
        "hercules",
        "hillsborough",
        "lafayette",
        "larkspur",
        "livermore",
        "los altos",
        "los altos hills",
        "los gatos",
        "martinez",
        "menlo park",
        "mill valley",
        "millbrae",
        "milpitas",
        "monte sereno",
        "moraga",
        "morgan hill",
        "mountain view",
        "napa",
        "newark",
        "novato",
        "oakland",
        "oakley",
        "orinda",
        "pacifica",
        "palo alto",
        "petaluma",
        "piedmont",
        "pinole",
        "pittsburg",
        "pleasant hill",
        "pleasanton",
        "portola valley",
        "redwood city",
        "richmond",
        "rio vista",
        "rohnert park",
        "ross",
        "st. helena",
        "san anselmo",
        "san bruno",
        "san carlos",
        "san francisco",
        "san jose",
        "san leandro",
        "san mateo",
        "san pablo",
        "san rafael",
        "san ramon",
        "santa clara",
        "santa rosa",
        "saratoga",
        "sausalito",
        "sebastopol",
        "sonoma",
        "south san francisco",
        "suisun city",
        "sunnyvale",
        "tiburon",
        "union city",
        "vacaville",
        "vallejo",
        "walnut creek",
        "windsor",
        "woodside",
        "yountville",
    )

    /**
     * Several names, such as "napa" and "san mateo", appear in both sets, but each set is
     * consulted only for its own parameter.
     */
    private val counties: Set<String> = setOf(
        "alameda",
        "contra costa",
        "marin",
        "napa",
        "san francisco",
        "san mateo",
        "santa clara",
        "solano",
        "sonoma",
    )

}
