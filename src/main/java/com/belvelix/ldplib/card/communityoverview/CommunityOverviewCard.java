/*
 * Expandable card that shows a new-home community's description and a link to its photos, both
 * taken from the listing's subdivision. bindDataToViews decides visibility through applicable,
 * then bindSubdivision fills each of the two views or hides it. Tapping the photos link opens the
 * floor plan viewer with the subdivision's photos and an address subtitle. lastModel remembers the
 * model bound last so that rebinding the same instance is skipped, and bindNullDataToViews clears
 * it. Expanding or collapsing the card sends an analytics event.
 */
package com.belvelix.ldplib.card.communityoverview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.javalib.model.domain.property.SubDivision;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.floorplans.FloorPlanViewerActivity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage the community overview for new homes
 */
public class CommunityOverviewCard extends AbstractModelCardView<ListingDetail> {
    private TextView descriptionView;
    private TextView photosView;
    /**
     * Compared by identity, not equality, so a changed field on the same model instance does not
     * trigger a rebind.
     */
    private ListingDetail lastModel;

    public CommunityOverviewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isExpandable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ldp_community_overview_card;
    }

    /**
     * Each of the two views is shown or hidden on its own. When both a description and photos
     * exist, the photo subtitle set second replaces the description subtitle: with photoCount 12,
     * the subtitle ends as the community_photos_subtitle string formatted with "12".
     */
    private void bindSubdivision(final SubDivision subDivision) {
        if (subDivision != null && subDivision.description != null) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(subDivision.description.trim());
            setSubtitle(subDivision.description.trim());
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        if (subDivision != null && subDivision.photoCount > 0) {
            photosView.setVisibility(View.VISIBLE);
            setSubtitle(String.format(getContext().getString(R.string.community_photos_subtitle),
                    String.valueOf(subDivision.photoCount)));
            // Copies the subdivision's photos into a new list, which the click listener captures
            // for the viewer.
            final List<Photo> photoList = new ArrayList<>();
            for (Photo photo : subDivision.photos) {
                photoList.add(photo);
            }
            photosView.setOnClickListener(view -> showPhotoViewer(subDivision, photoList));
        } else {
            photosView.setVisibility(View.GONE);
        }
    }

    /**
     * @param model the listing detail model object
     * @return true if there is a reason to render this card
     */
    public static boolean applicable(ListingDetail model) {
        // Buildings never get this card, and a null model counts as not applicable.
        if (model == null || model.isBuilding()) return false;
        SubDivision subDivision = model.getSubdivision();

        // Needs a new-plan listing whose subdivision has either a description or at least one
        // photo; a subdivision with neither would leave both views hidden.
        return model.isNewPlan() && subDivision != null
                && (subDivision.description != null || subDivision.photoCount > 0);
    }

    @Override
    protected void initializeViews() {
        descriptionView = (TextView) findViewById(R.id.description);
        photosView = (TextView) findViewById(R.id.community_photos);
    }

    @Override
    protected void bindDataToViews() {
        ListingDetail model = getModel();
        if (model == lastModel) {
            // if there is nothing new here then don't bother binding again.
            return;
        }

        lastModel = model;

        // The title is set before the applicability check, so a card that ends up hidden has it
        // too.
        setTitle(getContext().getString(R.string.community_overview));
        if (applicable(model)) {
            setVisibility(View.VISIBLE);
            SubDivision subdivision = model.getSubdivision();
            bindSubdivision(subdivision);
        }
        else {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected ListingDetail getMockObject() {
        return null;
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(View.GONE);
        // Clearing lastModel makes the next non-null model bind, even if it is the same instance
        // that was bound before.
        lastModel = null;
    }

    @Override
    protected String getKeyName() {
        return "community_overview_card_key";
    }

    @Override
    protected void onCardCollapsed() {
        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
                .setAction(Action.COMMUNITY_OVERVIEW_CARD_COLLAPSED);
        analyticEventBuilder.send();
    }

    @Override
    protected void onCardExpanded() {
        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
                .setAction(Action.COMMUNITY_OVERVIEW_CARD_EXPANDED);
        analyticEventBuilder.send();
    }

    public void showPhotoViewer(final SubDivision subDivision, List<Photo> photoList) {
        final String subtitle;
        // Rentals use the long address from the client display text; other listings build the
        // address from address line, city, state, postal code and neighborhood.
        if (getModel().isRental()) {
            subtitle = getModel().getClientDisplayText().getAddressLong();
        } else {
            subtitle = ListingFormatters.formatListingDisplayAddressLine(getContext(),
                    getModel().getAddressLine(), getModel().getCity(), getModel().getStateCode(),
                    getModel().getPostalCode(), getModel().getNeighborhood());
        }
        final FloorPlanViewerActivity.IntentData intentData = new FloorPlanViewerActivity.IntentData();
        intentData.setTitle(getContext().getResources().getString(R.string.community_photos));
        // The header carries markup that bolds the subdivision name.
        intentData.setHeader("<b>" + subDivision.name + "</b>");
        intentData.setSubtitle(subtitle);
        intentData.setPhotos(photoList);
        final Intent intent = FloorPlanViewerActivity.createIntent(getContext(), intentData);
        getContext().startActivity(intent);
    }



}
