/*
 * Converts between full names and two-letter codes for US states, territories and Canadian
 * provinces, using one fixed map. Both lookups are case-sensitive and return input that
 * Strings.isEmpty accepts as it is. Input absent from the map is also returned unchanged rather
 * than as null.
 */
package com.belvelix.realtor_core.javalib.utils

import com.belvelix.realtor_core.utils.Strings

/**
 * All members live in the companion object; the class itself holds no state.
 */
class StateNameUtil {
  companion object {

    /**
     * Keys are matched exactly and case-sensitively, so a name such as "West Virginia" must match
     * the input verbatim.
     */
    private val stateNameToAbbreviation: Map<String, String> = mapOf(
      "Alabama" to "AL",
      "Alaska" to "AK",
      "Alberta" to "AB",
      "American Samoa" to "AS",
      "Arizona" to "AZ",
      "Arkansas" to "AR",
      "British Columbia" to "BC",
      "California" to "CA",
      "Colorado" to "CO",
      "Connecticut" to "CT",
      "Delaware" to "DE",
      "District of Columbia" to "DC",
      "Federated States of Micronesia" to "FM",
      "Florida" to "FL",
      "Georgia" to "GA",
      "Guam" to "GU",
      "Hawaii" to "HI",
      "Idaho" to "ID",
      "Illinois" to "IL",
      "Indiana" to "IN",
      "Iowa" to "IA",
      "Kansas" to "KS",
      "Kentucky" to "KY",
      "Louisiana" to "LA",
      "Maine" to "ME",
      "Manitoba" to "MB",
      "Marshall Islands" to "MH",
      "Maryland" to "MD",
      "Massachusetts" to "MA",
      "Michigan" to "MI",
      "Minnesota" to "MN",
      "Mississippi" to "MS",
      "Missouri" to "MO",
      "Montana" to "MT",
      "Nebraska" to "NE",
      "Nevada" to "NV",
      "New Brunswick" to "NB",
      "New Hampshire" to "NH",
      "New Jersey" to "NJ",
      "New Mexico" to "NM",
      "New York" to "NY",
      "Newfoundland and Labrador" to "NL",
      "North Carolina" to "NC",
      "North Dakota" to "ND",
      "Northern Mariana Islands" to "MP",
      "Northwest Territories" to "NT",
      "Nova Scotia" to "NS",
      "Nunavut" to "NU",
      "Ohio" to "OH",
      "Oklahoma" to "OK",
      "Ontario" to "ON",
      "Oregon" to "OR",
      "Palau" to "PW",
      "Pennsylvania" to "PA",
      "Prince Edward Island" to "PE",
      "Puerto Rico" to "PR",
      "Quebec" to "QC",
      "Rhode Island" to "RI",
      "Saskatchewan" to "SK",
      "South Carolina" to "SC",
      "South Dakota" to "SD",
      "Tennessee" to "TN",
      "Texas" to "TX",
      "Utah" to "UT",
      "Vermont" to "VT",
      "Virgin Islands" to "VI",
      "Virginia" to "VA",
      "Washington" to "WA",
      "West Virginia" to "WV",
      "Wisconsin" to "WI",
      "Wyoming" to "WY",
      "Yukon" to "YT"
    )

    /**
     * This reverse lookup scans the map's values, so its cost grows with the map size. For
     * example, "WV" gives "West Virginia", while "wv" or "ZZ" come back unchanged.
     */
    fun getStateNameForAbbreviation(stateAbr: String): String? {

      // Starts as the input so that an unknown code is returned as given.
      var stateName: String = stateAbr

      if (Strings.isEmpty(stateAbr)) {
        return stateAbr
      }

      if (stateNameToAbbreviation.containsValue(stateAbr)) {

        // filter the state names that are associated with the param abbreviation.
        val uniqueStateNames =
          stateNameToAbbreviation.filterValues{it == stateAbr}.keys

        if (uniqueStateNames.isNotEmpty()) {
          // mapOf keeps insertion order, so if several names shared a code, the one listed first
          // would be returned.
          stateName = uniqueStateNames.first()
        }
      }

      return stateName
    }

    fun getAbbreviationForState(stateName: String): String? {

      if (Strings.isEmpty(stateName)) {
        return stateName
      }

      return if (stateNameToAbbreviation.containsKey(stateName))
        // Exact key lookup: "Texas" gives "TX", while "texas" or a code such as "TX" is returned
        // unchanged.
        stateNameToAbbreviation[stateName]
      else stateName
    }

  }

}
