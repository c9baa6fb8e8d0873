/*
 * Declares one injector per My Homes fragment. Each declaration becomes a subcomponent keyed by
 * that fragment's class in the androidx fragment map, and whichever module holds these
 * declarations decides where the injectors are available. Seven declarations add MyListingsModule
 * to their subcomponent; the base page and the filters sheet install nothing extra.
 */
package com.belvelix.realtor.main.di.contributors;

import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment;
import com.belvelix.realtor.mylistings.MyListingsFragment;
import com.belvelix.realtor.mylistings.contactedhomes.ContactedHomesFragment;
import com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment;
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment;
import com.belvelix.realtor.mylistings.recenthomes.RecentHomesFragment;
import com.belvelix.realtor.mylistings.recentsearches.RecentSearchesFragment;
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment;
import com.belvelix.realtor.mylistings.savedsearches.SavedSearchesFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Injectors for the My Homes fragments, installed in the activities that host them. The list pages
 * take their view model factories from MyListingsModule.
 */
@Module
public abstract class MyHomesContributor {
    /**
     * Keyed by the base class itself. The injector lookup uses an instance's runtime class, so a
     * subclass uses its own entry, not this one.
     */
    @ContributesAndroidInjector
    abstract BaseMyListingsPageFragment baseMyListingsFragment();

    /**
     * MyListingsModule is installed in this fragment's subcomponent only, so its bindings are
     * visible to this injector and not to the parent graph.
     */
    @ContributesAndroidInjector(modules = MyListingsModule.class)
    abstract MyListingsFragment myListingsFragment();

    @ContributesAndroidInjector(modules = MyListingsModule.class)
    abstract SavedHomesFragment savedHomesFragment();

    @ContributesAndroidInjector(modules = MyListingsModule.class)
    abstract RecentHomesFragment recentHomesFragment();

    @ContributesAndroidInjector(modules = MyListingsModule.class)
    abstract ContactedHomesFragment contactedHomesFragment();

    @ContributesAndroidInjector(modules = MyListingsModule.class)
    abstract HiddenHomesFragment hiddenHomesFragment();

    @ContributesAndroidInjector(modules = MyListingsModule.class)
    abstract SavedSearchesFragment savedSearchesFragment();

    @ContributesAndroidInjector(modules = MyListingsModule.class)
    abstract RecentSearchesFragment recentSearchesFragment();

    /**
     * With no modules, the filters sheet gets only what the parent graph provides.
     */
    @ContributesAndroidInjector
    abstract FiltersBottomSheetDialogFragment filtersBottomSheetDialogFragment();
}
