/*
 * Bundles thirteen nullable services into one value object so they can be passed on as a single
 * argument. Seven of them are wrapped in dagger.Lazy, so each of those is built only when its
 * get() is first called. The other six are handed over as ready instances. Because every field may
 * be null, a consumer has to handle each missing service on its own.
 */
package com.belvelix.ldplib.injection

import com.belvelix.androidlib.mortgage.MonthlyCostManager
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.androidlib.search.views.RealEstateListingView
import com.belvelix.leadform.util.LeadManager
import com.belvelix.pinrenderer.IconFactory
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager
import com.belvelix.realtor_core.javalib.search.SearchManager
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository

/**
 * As a data class, equals, hashCode and copy work over all thirteen fields, and a Lazy field
 * compares by its wrapper object.
 */
data class ListingDetailCardsRecyclerViewDependencies(
    val monthlyCostManager: dagger.Lazy<MonthlyCostManager>?,
    val iAwsMapiGateway: IAwsMapiGateway?,
    val iconFactory: dagger.Lazy<IconFactory>?,
    val schoolsManager: dagger.Lazy<MAPISchoolsManager>?,
    val leadUserHistory: dagger.Lazy<ISmarterLeadUserHistory>?,
    val leadManager: dagger.Lazy<LeadManager>?,
    val searchManager: dagger.Lazy<SearchManager>?,
    val savedListingAdapter: dagger.Lazy<RealEstateListingView.SavedListingAdapter>?,
    val postConnectionRepository: IPostConnectionRepository?,
    val eventRepository: IEventRepository?,
    val firebaseSettingsRepository: IFirebaseSettingsRepository?,
    val userStore: IUserStore?,
    val settings: ISettings?
)
