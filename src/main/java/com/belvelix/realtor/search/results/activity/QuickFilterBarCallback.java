/*
 * Lets QuickFilterBar report which quick filter button, by index 0 to 3, was tapped.
 */
package com.belvelix.realtor.search.results.activity;

interface QuickFilterBarCallback {
    
    void onButtonClick(int index);
}
