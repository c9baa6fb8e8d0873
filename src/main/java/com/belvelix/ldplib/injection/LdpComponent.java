/*
 * Declares the injection entry points for listing-detail activities, cards, views and adapters. A
 * caller passes itself to the overload for its own type and gets its injectable members filled.
 * LdpInjector supplies the instance, and DaggerLdpComponent implements each overload by forwarding
 * to a per-type injector.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.ldplib.NextGenLdpActivity;
import com.belvelix.ldplib.card.additionalinfo.AdditionalInfoCard;
import com.belvelix.ldplib.card.additionalinfo.AdditionalInfoCardItemEntry;
import com.belvelix.ldplib.card.costofownership.CostOfOwnershipCard;
import com.belvelix.ldplib.card.floorplans.FloorPlansActivity;
import com.belvelix.ldplib.card.keyfacts.KeyFactsActivity;
import com.belvelix.ldplib.card.map.MapCard;
import com.belvelix.ldplib.card.school.SchoolDetailsActivity;
import com.belvelix.ldplib.card.school.SchoolsCard;
import com.belvelix.ldplib.card.school.view.PublicSchoolView;
import com.belvelix.ldplib.card.school.view.SchoolDistrictView;
import com.belvelix.ldplib.gallery.FullScreenGalleryActivity;
import com.belvelix.ldplib.gallery.GalleryPagerAdapter;
import com.belvelix.ldplib.view.ListingDetailCardsViewsAdapter;

public interface LdpComponent {

    /**
     * The overload is chosen at compile time by the argument's declared type, so each target must
     * be passed as its own class.
     */
    void inject(NextGenLdpActivity ldpActivity);

    void inject(KeyFactsActivity keyFactsActivity);

    void inject(FullScreenGalleryActivity galleryActivity);

    void inject(FloorPlansActivity floorPlansActivity);

    void inject(SchoolsCard schoolsCard);

    void inject(SchoolDistrictView schoolDistrictView);

    void inject(PublicSchoolView publicSchoolView);

    void inject(SchoolDetailsActivity schoolDetailsActivity);

    void inject(MapCard mapCard);

    void inject(GalleryPagerAdapter galleryPagerAdapter);

    void inject(ListingDetailCardsViewsAdapter listingDetailCardsViewsAdapter);

    void inject(CostOfOwnershipCard costOfOwnershipCard);

    void inject(AdditionalInfoCard additionalInfoCard);
    /**
     * Adding a target needs a new overload here, plus a matching injector field, a creation step
     * and an override in the implementing class.
     */
    void inject(AdditionalInfoCardItemEntry additionalInfoCardItemEntry);
}
