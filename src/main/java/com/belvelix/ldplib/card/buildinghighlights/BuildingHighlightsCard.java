/*
 * Shows a non-expandable card that lists a building's amenities, one text view per highlight. Each
 * view is shown or hidden by the matching query on IBuildingHighlightCardViewModel. applicable
 * wraps a building listing in BuildingHighlightCardViewModel to check whether any highlight
 * exists. bindDataToViews repeats that check on the bound model. It hides the whole card when
 * nothing matches, otherwise it sets every row's visibility and then the optional description.
 */
package com.belvelix.ldplib.card.buildinghighlights;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.building.Building;

public class BuildingHighlightsCard extends AbstractModelCardView<IBuildingHighlightCardViewModel> {

    private TextView elevatorView;
    private TextView descriptionView;
    private TextView doormanView;
    private TextView washerDryerView;
    private TextView swimmingPoolView;
    private TextView petsView;
    private TextView gymView;
    private TextView garageParkingView;
    private TextView deckView;

    public BuildingHighlightsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean applicable(ListingDetail listingDetailAdapter) {
        if (listingDetailAdapter != null && listingDetailAdapter.isBuilding()) {
            // Cast to the concrete Building because the view model reads its details field
            // directly.
            Building building = (Building) listingDetailAdapter;
            return new BuildingHighlightCardViewModel(building).hasAnyHighlight();
        }
        return false;
    }

    @Override protected void bindNullDataToViews() {
        setVisibility(GONE);
    }

    @Override protected int getLayoutId() {
        return R.layout.building_highlights_card_content;
    }

    @Override protected void initializeViews() {
        doormanView = findViewById(R.id.building_highlights_doorman);
        elevatorView = findViewById(R.id.building_highlights_elevator);
        washerDryerView = findViewById(R.id.building_highlights_washer_dryer);
        swimmingPoolView = findViewById(R.id.building_highlights_swimming_pool);
        petsView = findViewById(R.id.building_highlights_pets);
        descriptionView = findViewById(R.id.building_highlights_description);
        garageParkingView = findViewById(R.id.building_highlights_garage_parking);
        gymView = findViewById(R.id.building_highlights_gym);
        deckView = findViewById(R.id.building_highlights_deck);
    }

    @Override protected void bindDataToViews() {
        // Checked again at bind time because the bound model can be any
        // IBuildingHighlightCardViewModel, not only one that applicable already tested.
        if (getModel().hasAnyHighlight()) {
            setVisibility(VISIBLE);
            IBuildingHighlightCardViewModel buildingHighlightCardViewModel = getModel();
            bindHighlightVisibility(buildingHighlightCardViewModel);
            setBuildingHighlightDescription(buildingHighlightCardViewModel);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Not expandable, so the expand and collapse hooks below are left empty and no key name is
     * given.
     */
    @Override protected boolean isExpandable() {
        return false;
    }

    @Override protected void onCardExpanded() {

    }

    @Override protected void onCardCollapsed() {

    }

    @Override protected String getKeyName() {
        return null;
    }

    private void bindHighlightVisibility(IBuildingHighlightCardViewModel buildingHighlightCardViewModel) {
        // Every row is set both ways on each bind, so a reused card never keeps a row from an
        // earlier building.
        doormanView.setVisibility(buildingHighlightCardViewModel.hasDoorman() ? VISIBLE : GONE);
        elevatorView.setVisibility(buildingHighlightCardViewModel.hasElevator() ? VISIBLE : GONE);
        washerDryerView.setVisibility(buildingHighlightCardViewModel.allowsWasherDryer() ? VISIBLE : GONE);
        swimmingPoolView.setVisibility(buildingHighlightCardViewModel.hasSwimmingPool() ? VISIBLE : GONE);
        petsView.setVisibility(buildingHighlightCardViewModel.allowsPets() ? VISIBLE : GONE);
        gymView.setVisibility(buildingHighlightCardViewModel.hasGym() ? VISIBLE : GONE);
        garageParkingView.setVisibility(buildingHighlightCardViewModel.hasGarageParking() ? VISIBLE : GONE);
        deckView.setVisibility(buildingHighlightCardViewModel.hasDeck() ? VISIBLE : GONE);
    }

    private void setBuildingHighlightDescription(IBuildingHighlightCardViewModel model) {
        String description = model.getDescription();
        // Null and empty both hide the row; setText still runs with that value, which is always
        // null for BuildingHighlightCardViewModel.
        descriptionView.setVisibility(description == null || description.isEmpty() ? GONE : VISIBLE);
        descriptionView.setText(description);
    }

    @Override protected BuildingHighlightCardViewModel getMockObject() {
        return null;
    }
}
