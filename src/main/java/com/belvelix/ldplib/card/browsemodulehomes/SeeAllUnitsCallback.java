/*
 * Host hooks that decide whether a See All item shows and handle its click.
 */
package com.belvelix.ldplib.card.browsemodulehomes;

public interface SeeAllUnitsCallback {

    void onSeeAllClicked();

    boolean shouldShowSeeAll();
}
