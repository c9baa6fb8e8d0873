/*
 * Action asking for the searches screen, with a flag that defaults to true.
 */
package com.belvelix.androidlib.repository

class NavigateToSearches( val performNewSearch: Boolean = true ) : EventAction() {

    override fun equals(other: Any?): Boolean {

        if( this === other ) return true

        if ( other is NavigateToSearches) {
            with( other) {
                // Equality rests only on the flag.
                return this@NavigateToSearches.performNewSearch == this.performNewSearch
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Gives 1 for true and 0 for false, so only two hash values exist, which stays consistent
        // with equals.
        return if (performNewSearch) 1 else 0
    }

    override fun toString(): String {
        return "NavigateToSearches(" +
                "performNewSearch=$performNewSearch)"
    }


}
