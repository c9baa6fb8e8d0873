/*
 * Shows an expandable card for a new-plan or new-plan spec home listing, filled from its
 * subdivision. The card holds a trimmed description that doubles as the subtitle, a video tour
 * button, and up to three two-column grids of features chosen by category name. applicable shows
 * the card only when the subdivision has a description, a video with a link, or any features.
 * bindDataToViews checks applicable again, skips a rebind of the same object, then calls each
 * binder in turn. Expanding, collapsing and tapping the video button each send an analytics event.
 */
package com.belvelix.ldplib.card.communityoverview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.CategorizedFeatures;
import com.belvelix.realtor_core.javalib.model.domain.property.SubDivision;
import com.belvelix.realtor_core.javalib.model.domain.property.Video;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;

public class CommunityDetailsCard extends AbstractModelCardView<ListingDetail> {
    /**
     * Last listing bound, compared by reference; bindNullDataToViews clears it so that binding the
     * same object later redraws the card.
     */
    private ListingDetail boundModel;
    private TextView descriptionView;
    private TextView healthFeaturesTitle;
    private RecyclerView healthFeaturesList;
    private TextView communityServicesTitle;
    private RecyclerView communityServicesList;
    private TextView utilitiesTitle;
    private RecyclerView utilitiesList;

    public CommunityDetailsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks if we should display this card.
     *
     * @param listingDetail A property
     * @return true or false if we should display this card.
     */
    public static boolean applicable(ListingDetail listingDetail) {
        if (listingDetail != null && !listingDetail.isBuilding() &&
            listingDetail.getSubdivision() != null &&
            (listingDetail.isNewPlan() || listingDetail.isNewPlanSpecHome())) {
            SubDivision subDivision = listingDetail.getSubdivision();
            // Example: a null description plus two videos, the first with an empty href and the
            // second with a link, passes through hasVideos and returns true.
            return Strings.isNonEmpty(subDivision.description)
                || hasVideos(subDivision)
                || (subDivision.getFeatures() != null && !subDivision.getFeatures()
                .isEmpty());
        }
        return false;
    }

    @Override protected void bindNullDataToViews() {
        setVisibility(GONE);
        boundModel = null;
    }

    @Override protected int getLayoutId() {
        return R.layout.community_details_card_content;
    }

    @Override protected void initializeViews() {
        descriptionView = findViewById(R.id.description_text);
        healthFeaturesTitle = findViewById(R.id.community_health_features_title);
        healthFeaturesList = findViewById(R.id.community_health_features_list);
        communityServicesTitle = findViewById(R.id.community_services_title);
        communityServicesList = findViewById(R.id.community_services_list);
        utilitiesTitle = findViewById(R.id.community_utilities_title);
        utilitiesList = findViewById(R.id.community_utilities_list);
    }

    /**
     * Skips videos with an empty href and returns the first non-empty one; a null list or a list
     * with no links gives null, which hides the button.
     */
    private String findFirstVideoHref(List<Video> videos) {
        if (videos == null) {
            return null;
        }

        for (Video video : videos) {
            if (Strings.isNonEmpty(video.getHref())) {
                return video.getHref();
            }
        }

        return null;
    }

    @Override protected void onCardExpanded() {
        new AnalyticEventBuilder().setAction(Action.COMMUNITY_OVERVIEW_CARD_EXPANDED).send();
    }

    @Override protected void onCardCollapsed() {
        new AnalyticEventBuilder().setAction(Action.COMMUNITY_OVERVIEW_CARD_COLLAPSED).send();
    }

    @Override protected void bindDataToViews() {
        ListingDetail listingDetail = getModel();
        if (listingDetail == this.boundModel) {
            return;
        }
        this.boundModel = listingDetail;
        // The title is set on every real rebind, before the applicability check, so it is set even
        // when the card ends up hidden.
        String title = getContext().getString(R.string.community_details);
        setTitle(title);
        // Checked again because a model can reach the card without having passed applicable.
        if (applicable(listingDetail)) {
            setVisibility(VISIBLE);
            // The video binder reads subDivision.videos without a null check; the subdivision is
            // non-null here because applicable passed.
            bindDescription(listingDetail.getSubdivision());
            bindVideoTourButton(listingDetail.getSubdivision());
            bindHealthFeatures(listingDetail.getSubdivision());
            bindCommunityServices(listingDetail.getSubdivision());
            bindUtilities(listingDetail.getSubdivision());
        } else {
            setVisibility(GONE);
        }
    }

    @Override protected boolean isExpandable() {
        return true;
    }

    private static boolean hasVideos(SubDivision subDivision) {
        if (subDivision.videos != null && !subDivision.videos.isEmpty()) {
            for (Video video : subDivision.videos) {
                if (Strings.isNonEmpty(video.getHref())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override protected String getKeyName() {
        return "community_details_card_key";
    }

    /**
     * Title and list are hidden first and made visible only when the model has the category, so
     * a rebound card does not keep an earlier model's list.
     */
    private void bindHealthFeatures(SubDivision subDivision) {
        // Both title and list are hidden first; each branch below only ever turns them on.
        healthFeaturesTitle.setVisibility(GONE);
        healthFeaturesList.setVisibility(View.GONE);
        if (subDivision != null && subDivision.getFeatures() != null &&
            !subDivision.getFeatures().isEmpty()) {
            List<String> healthFeatures = null;
            for (CategorizedFeatures feature: subDivision.getFeatures()) {
                // The loop does not stop at a match, so if two categories match ignoring case, the
                // last one's features are used.
                if (feature.category.equalsIgnoreCase("Health And Fitness")) {
                    //health features are available
                    healthFeatures = feature.features;
                }
            }

            if (healthFeatures != null && !healthFeatures.isEmpty()) {
                healthFeaturesList.setHasFixedSize(true);
                // Two columns per row; a new layout manager and adapter are set on every bind that
                // has features.
                healthFeaturesList.setLayoutManager(new GridLayoutManager(getContext(), 2));

                CommunityDetailsFeaturesAdapter adapter = new CommunityDetailsFeaturesAdapter(healthFeatures);
                healthFeaturesList.setAdapter(adapter);

                healthFeaturesTitle.setVisibility(VISIBLE);
                healthFeaturesList.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindDescription(SubDivision subDivision) {
        // When description is null only the body row is hidden; setSubtitle is not called, so any
        // earlier subtitle stays.
        if (subDivision != null && subDivision.description != null) {
            String description = subDivision.description.trim();
            setSubtitle(description);
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    private void bindCommunityServices(SubDivision subDivision) {
        // Same hide-first pattern as bindHealthFeatures, matching the category "Community
        // Services" ignoring case, with the last match winning.
        communityServicesTitle.setVisibility(GONE);
        communityServicesList.setVisibility(View.GONE);
        if (subDivision != null && subDivision.getFeatures() != null &&
            !subDivision.getFeatures().isEmpty()) {
            List<String> comunityServices = null;
            for (CategorizedFeatures feature: subDivision.getFeatures()) {
                if (feature.category.equalsIgnoreCase("Community Services")) {
                    comunityServices = feature.features;
                }
            }

            if (comunityServices != null && !comunityServices.isEmpty()) {
                communityServicesList.setHasFixedSize(true);
                communityServicesList.setLayoutManager(new GridLayoutManager(getContext(), 2));

                CommunityDetailsFeaturesAdapter adapter = new CommunityDetailsFeaturesAdapter(comunityServices);
                communityServicesList.setAdapter(adapter);

                communityServicesTitle.setVisibility(VISIBLE);
                communityServicesList.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindUtilities(SubDivision subDivision) {
        // Same hide-first pattern again, matching the category "Utilities" ignoring case.
        utilitiesTitle.setVisibility(GONE);
        utilitiesList.setVisibility(View.GONE);
        if (subDivision != null && subDivision.getFeatures() != null &&
            !subDivision.getFeatures().isEmpty()) {
            List<String> utitilies = null;
            for (CategorizedFeatures feature: subDivision.getFeatures()) {
                if (feature.category.equalsIgnoreCase("Utilities")) {
                    utitilies = feature.features;
                }
            }

            if (utitilies != null && !utitilies.isEmpty()) {
                utilitiesList.setHasFixedSize(true);
                utilitiesList.setLayoutManager(new GridLayoutManager(getContext(), 2));

                CommunityDetailsFeaturesAdapter adapter = new CommunityDetailsFeaturesAdapter(utitilies);
                utilitiesList.setAdapter(adapter);

                utilitiesTitle.setVisibility(VISIBLE);
                utilitiesList.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindVideoTourButton(SubDivision subDivision) {
        // Looked up on every bind rather than cached in initializeViews.
        Button videoTourButton = (Button) findViewById(R.id.community_video_tour_button);
        String videoTourUrl = findFirstVideoHref(subDivision.videos);
        if (videoTourUrl == null) {
            videoTourButton.setVisibility(View.GONE);
            // Clearing the listener stops a reused button from opening an earlier listing's video.
            videoTourButton.setOnClickListener(null);
            return;
        }

        videoTourButton.setVisibility(View.VISIBLE);
        videoTourButton.setOnClickListener(view -> {
            openVideoTour(videoTourUrl, view);
        });

        Drawable playDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_ldp_video_tour_play);
        // If the icon cannot be loaded, the button still opens the tour, just without the tinted
        // play icon.
        if (playDrawable == null) {
            return;
        }

        int targetColor = ResourcesCompat.getColor(getResources(), R.color.community_video_tour_play_tint, null);
        // SRC_ATOP paints the tint only over the icon's opaque pixels, keeping its shape.
        playDrawable.setColorFilter(targetColor, PorterDuff.Mode.SRC_ATOP);
        videoTourButton.setCompoundDrawablesWithIntrinsicBounds(playDrawable, null, null, null);
    }

    private void openVideoTour(String videoUrl, View view) {
        String title = getResources().getString(R.string.ldp_video_tour);
        // Hands the URL and the localized video-tour title to WebLink, then logs the click.
        WebLink.openWebLink(getContext(), videoUrl, title);

        // The site section is always for_sale and the position always community_details, whatever
        // the listing's own status.
        new AnalyticEventBuilder()
            .setAction(Action.LDP_COMMUNITY_VIDEO_TOUR_CLICK)
            .setSiteSection(PropertyStatus.for_sale.toString())
            .setPageName(PageName.LDP)
            .setPosition("community_details").setClickAction("video_tour").send();
    }

    @Override protected ListingDetail getMockObject() {
        return null;
    }
}
