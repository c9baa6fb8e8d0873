/*
 * Wires the listing-detail screens, cards, views and adapters to their dependencies. A Builder
 * takes one LdpModule, and the constructor turns each of the module's accessors into a Provider.
 * Each Provider is then handed to the MembersInjector of every target type that needs it. Each
 * inject overload just forwards its target to that type's injector. Listing, search and schools
 * managers are wrapped in DoubleCheck, so the module is asked once and the result is cached. The
 * other providers ask the module on every get, which still yields the same object because the
 * module's fields are final.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.googleads.IGoogleAds;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.ldplib.NextGenLdpActivity;
import com.belvelix.ldplib.NextGenLdpActivity_MembersInjector;
import com.belvelix.ldplib.card.additionalinfo.AdditionalInfoCard;
import com.belvelix.ldplib.card.additionalinfo.AdditionalInfoCardItemEntry;
import com.belvelix.ldplib.card.additionalinfo.AdditionalInfoCardItemEntry_MembersInjector;
import com.belvelix.ldplib.card.additionalinfo.AdditionalInfoCard_MembersInjector;
import com.belvelix.ldplib.card.costofownership.CostOfOwnershipCard;
import com.belvelix.ldplib.card.costofownership.CostOfOwnershipCard_MembersInjector;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.ldplib.card.floorplans.FloorPlansActivity;
import com.belvelix.ldplib.card.floorplans.FloorPlansActivity_MembersInjector;
import com.belvelix.ldplib.card.keyfacts.KeyFactsActivity;
import com.belvelix.ldplib.card.keyfacts.KeyFactsActivity_MembersInjector;
import com.belvelix.ldplib.card.map.MapCard;
import com.belvelix.ldplib.card.map.MapCard_MembersInjector;
import com.belvelix.ldplib.card.school.SchoolDetailsActivity;
import com.belvelix.ldplib.card.school.SchoolDetailsActivity_MembersInjector;
import com.belvelix.ldplib.card.school.SchoolsCard;
import com.belvelix.ldplib.card.school.SchoolsCard_MembersInjector;
import com.belvelix.ldplib.card.school.view.PublicSchoolView;
import com.belvelix.ldplib.card.school.view.PublicSchoolView_MembersInjector;
import com.belvelix.ldplib.card.school.view.SchoolDistrictView;
import com.belvelix.ldplib.card.school.view.SchoolDistrictView_MembersInjector;
import com.belvelix.ldplib.gallery.FullScreenGalleryActivity;
import com.belvelix.ldplib.gallery.FullScreenGalleryActivity_MembersInjector;
import com.belvelix.ldplib.gallery.GalleryPagerAdapter;
import com.belvelix.ldplib.gallery.GalleryPagerAdapter_MembersInjector;
import com.belvelix.ldplib.view.ListingDetailCardsViewsAdapter;
import com.belvelix.ldplib.view.ListingDetailCardsViewsAdapter_MembersInjector;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.network.gateways.IGoogleMapsGateway;
import com.belvelix.network.gateways.ITrendDataMapiGateway;
import com.belvelix.pinrenderer.IconFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLdpComponent implements LdpComponent {
  /**
   * Every provider and injector field is assigned once in initialize and never reassigned. This
   * gateway provider feeds both the activity injector and the cards adapter injector.
   */
  private Provider<IAwsMapiGateway> gatewayProvider;

  private Provider<ITrendDataMapiGateway> iTrendDataMapiGatewayProvider;

  /**
   * Cached through DoubleCheck and shared by five injectors: the main activity, key facts,
   * full-screen gallery, floor plans and school details.
   */
  private Provider<ListingManager> providesListingManagerProvider;

  private Provider<SearchManager> providesSearchManagerProvider;

  /**
   * Cached through DoubleCheck and shared by the schools card, school details and map card
   * injectors.
   */
  private Provider<MAPISchoolsManager> providesSchoolsManagerProvider;

  private Provider<ISmarterLeadUserHistory> iSmarterLeadUserHistoryProvider;

  private Provider<IGoogleMapsGateway> iGoogleMapsGatewayProvider;

  private Provider<IGoogleAds> iGoogleAdsProvider;

  /**
   * Shared by the schools card and both school view injectors.
   */
  private Provider<IconFactory> iconFactoryProvider;

  /**
   * Feeds the cards adapter and the cost-of-ownership card. Each get asks the module again.
   */
  private Provider<MonthlyCostManager> providesMonthlyCostManagerProvider;

  /**
   * Feeds both the additional-info card and its item entry.
   */
  private Provider<LeadManager> providesLeadManagerProvider;

  /**
   * One injector per target type. Each keeps the providers it was created with for its whole life.
   */
  private MembersInjector<NextGenLdpActivity> nextGenLdpActivityMembersInjector;

  private MembersInjector<KeyFactsActivity> keyFactsActivityMembersInjector;

  private MembersInjector<FullScreenGalleryActivity> fullScreenGalleryActivityMembersInjector;

  private MembersInjector<FloorPlansActivity> floorPlansActivityMembersInjector;

  private MembersInjector<SchoolsCard> schoolsCardMembersInjector;

  private MembersInjector<SchoolDistrictView> schoolDistrictViewMembersInjector;

  private MembersInjector<PublicSchoolView> publicSchoolViewMembersInjector;

  private MembersInjector<SchoolDetailsActivity> schoolDetailsActivityMembersInjector;

  private MembersInjector<MapCard> mapCardMembersInjector;

  private MembersInjector<GalleryPagerAdapter> galleryPagerAdapterMembersInjector;

  private MembersInjector<ListingDetailCardsViewsAdapter> listingDetailCardsViewsAdapterMembersInjector;

  private MembersInjector<CostOfOwnershipCard> costOfOwnershipCardMembersInjector;

  private MembersInjector<AdditionalInfoCard> additionalInfoCardMembersInjector;

  private MembersInjector<AdditionalInfoCardItemEntry> additionalInfoCardItemEntryMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that a module is
   * set. The assert runs only when assertions are enabled.
   */
  private DaggerLdpComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call; builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Every provider is assigned before any injector that takes it, because
   * create captures the provider reference at that moment and a field still null would be passed
   * in.
   */
  private void initialize(final Builder builder) {

    // Plain factory: each get calls module.getGateway again and throws NullPointerException if
    // that returns null.
    this.gatewayProvider =
        LdpModule_ProvidesGatewayFactory.create(builder.ldpModule);

    this.iTrendDataMapiGatewayProvider =
        LdpModule_ProvidesITrendDataMapiGatewayFactory.create(builder.ldpModule);

    // DoubleCheck makes the provider lazy and caching. The module method runs on the first get,
    // and every later get, from any thread, returns that same object.
    this.providesListingManagerProvider =
        DoubleCheck.provider(LdpModule_ProvidesListingManagerFactory.create(builder.ldpModule));

    this.providesSearchManagerProvider =
        DoubleCheck.provider(LdpModule_ProvidesSearchManagerFactory.create(builder.ldpModule));

    this.providesSchoolsManagerProvider =
        DoubleCheck.provider(LdpModule_ProvidesSchoolsManagerFactory.create(builder.ldpModule));

    this.iSmarterLeadUserHistoryProvider =
        LdpModule_ProvidesISmarterLeadUserHistoryFactory.create(builder.ldpModule);

    this.iGoogleMapsGatewayProvider =
        LdpModule_ProvidesIGoogleMapsGatewayFactory.create(builder.ldpModule);

    this.iGoogleAdsProvider =
        LdpModule_ProvidesIGoogleAdsFactory.create(builder.ldpModule);

    this.iconFactoryProvider =
        LdpModule_ProvidesIconFactoryFactory.create(builder.ldpModule);

    this.providesMonthlyCostManagerProvider =
        LdpModule_ProvidesMonthlyCostManagerFactory.create(builder.ldpModule);

    this.providesLeadManagerProvider =
        LdpModule_ProvidesLeadManagerFactory.create(builder.ldpModule);

    // The main activity receives search, listing and AWS gateway providers. The listing provider
    // is the same cached instance the four other listing-based injectors get.
    this.nextGenLdpActivityMembersInjector =
        NextGenLdpActivity_MembersInjector.create(providesSearchManagerProvider, providesListingManagerProvider, gatewayProvider);

    this.keyFactsActivityMembersInjector =
        KeyFactsActivity_MembersInjector.create(providesListingManagerProvider);

    this.fullScreenGalleryActivityMembersInjector =
        FullScreenGalleryActivity_MembersInjector.create(providesListingManagerProvider);

    this.floorPlansActivityMembersInjector =
        FloorPlansActivity_MembersInjector.create(providesListingManagerProvider);

    // The schools card gets the cached schools manager and the icon factory. The icon factory also
    // goes to the two school views below.
    this.schoolsCardMembersInjector =
        SchoolsCard_MembersInjector.create(providesSchoolsManagerProvider, iconFactoryProvider);

    this.schoolDistrictViewMembersInjector =
        SchoolDistrictView_MembersInjector.create(iconFactoryProvider);

    this.publicSchoolViewMembersInjector =
        PublicSchoolView_MembersInjector.create(iconFactoryProvider);

    // School details needs both cached managers, listing and schools.
    this.schoolDetailsActivityMembersInjector =
        SchoolDetailsActivity_MembersInjector.create(providesListingManagerProvider, providesSchoolsManagerProvider);

    this.mapCardMembersInjector =
        MapCard_MembersInjector.create(providesSchoolsManagerProvider, iGoogleMapsGatewayProvider);

    this.galleryPagerAdapterMembersInjector =
        GalleryPagerAdapter_MembersInjector.create(iGoogleAdsProvider);

    // The cards adapter gets the trend, monthly-cost and AWS gateway providers. The monthly-cost
    // provider is reused for the cost-of-ownership card below.
    this.listingDetailCardsViewsAdapterMembersInjector =
        ListingDetailCardsViewsAdapter_MembersInjector.create(iTrendDataMapiGatewayProvider, providesMonthlyCostManagerProvider, gatewayProvider);

    this.costOfOwnershipCardMembersInjector =
        CostOfOwnershipCard_MembersInjector.create(providesMonthlyCostManagerProvider);

    // The additional-info card gets smarter-lead history and the lead manager; its item entry,
    // next, gets only the lead manager.
    this.additionalInfoCardMembersInjector =
        AdditionalInfoCard_MembersInjector.create(iSmarterLeadUserHistoryProvider, providesLeadManagerProvider);

    this.additionalInfoCardItemEntryMembersInjector =
        AdditionalInfoCardItemEntry_MembersInjector.create(providesLeadManagerProvider);
  }

  /**
   * Overloads are picked by the argument's declared type, so a subclass passed through a
   * base-class reference gets the base class's injector.
   */
  @Override
  public void inject(NextGenLdpActivity target) {
    nextGenLdpActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(KeyFactsActivity target) {
    keyFactsActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FullScreenGalleryActivity target) {
    fullScreenGalleryActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FloorPlansActivity target) {
    floorPlansActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SchoolsCard target) {
    schoolsCardMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SchoolDistrictView target) {
    schoolDistrictViewMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PublicSchoolView target) {
    publicSchoolViewMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SchoolDetailsActivity target) {
    schoolDetailsActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MapCard target) {
    // Fills the map card with the cached schools manager and the maps gateway provider.
    mapCardMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(GalleryPagerAdapter target) {
    galleryPagerAdapterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ListingDetailCardsViewsAdapter target) {
    listingDetailCardsViewsAdapterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CostOfOwnershipCard target) {
    costOfOwnershipCardMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AdditionalInfoCard target) {
    additionalInfoCardMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AdditionalInfoCardItemEntry target) {
    // Gives the item entry only the lead manager provider.
    additionalInfoCardItemEntryMembersInjector.injectMembers(target);
  }

  /**
   * Collects the single module. build refuses to run until setModule has been called.
   */
  public static final class Builder {
    private LdpModule ldpModule;

    private Builder() {
    }

    public LdpComponent build() {
      // With no module every factory would have nothing to read, so this fails fast with
      // IllegalStateException naming LdpModule's canonical class name.
      if (ldpModule == null) {
        throw new IllegalStateException(LdpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerLdpComponent(this);
    }

    /**
     * Rejects null with NullPointerException through checkNotNull. A second call replaces the
     * first module. Returns the builder for chaining.
     */
    public Builder setModule(LdpModule module) {
      this.ldpModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
