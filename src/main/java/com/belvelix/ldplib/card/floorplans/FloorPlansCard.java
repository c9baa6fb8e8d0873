/*
 * Expandable listing-detail card that previews a property's floor plans. bindDataToViews shows at
 * most three FloorPlanRows under a subtitle that counts all plans. With more than three plans it
 * shows a see-all action that opens FloorPlansActivity with the full listing. The callback from
 * setFloorPlanRowCallback goes to every row, and expanding or collapsing the card sends an
 * analytics event.
 */
package com.belvelix.ldplib.card.floorplans;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.RentalFloorPlan;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.util.List;

public class FloorPlansCard extends AbstractModelCardView<ListingDetail> {

    private ViewGroup rowsContainer;
    private FloorPlanRow.IFloorPlanRowCallback callback;
    private TextView seeAllText;
    /**
     * The last model bound, kept so that binding the same instance again can skip rebuilding the
     * rows.
     */
    private ListingDetail listingDetail;

    public FloorPlansCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isExpandable() {
        return true;
    }

    @Override
    protected String getKeyName() {
        return "floor_plan_card_key";
    }

    /**
     * True only for a non-null listing whose floor plan list is non-null and holds at least one
     * plan.
     */
    public static boolean applicable(ListingDetail listingDetail) {
        if (listingDetail == null) {
            return false;
        }

        List<RentalFloorPlan> floorPlans = listingDetail.getFloorPlans();

        return floorPlans != null && floorPlans.size() > 0;
    }

    /**
     * Settings and the callback are set before setModel, so the row attaches its
     * check-availability listener when it binds; mSettings is inherited from
     * AbstractModelCardView.
     */
    private View createRow(RentalFloorPlan floorPlan) {
        FloorPlanRow row = new FloorPlanRow(getContext());
        row.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        row.setSettings(mSettings);
        row.setCheckAvailabilityListener(callback);
        row.setModel(floorPlan);

        return row;
    }

    /**
     * Launches only when the card's context is an Activity, since startActivityForResult needs
     * one; otherwise the tap does nothing. The listing's address line becomes the subtitle.
     */
    private void onSeeAllClick(View v) {
        if (getContext() instanceof Activity) {
            FloorPlansActivity.start(
                    (Activity) getContext(),
                    getResources().getString(com.obdato.android.lib.R.string.floor_plans),
                    getModel().getAddressLine(),
                    ActivityRequestEnum.RENTAL_FLOOR_PLANS_ACTIVITY.getCode(),
                    getModel());
        }
    }

    @Override
    protected void bindDataToViews() {
        ListingDetail listingDetail = getModel();

        // This compares references, not equals, so an equal but distinct ListingDetail is still
        // rebound.
        if (listingDetail == this.listingDetail) {
            return;
        }

        // Stored before the applicable check, so a listing that fails it is also remembered and
        // skipped when bound again.
        this.listingDetail = listingDetail;

        if (!applicable(listingDetail)) {
            setVisibility(GONE);
            return;
        }

        List<RentalFloorPlan> floorPlans = listingDetail.getFloorPlans();
        setVisibility(View.VISIBLE);

        rowsContainer.removeAllViews();

        // The subtitle counts every plan, not only the rows shown: 5 plans give "5 floor plans
        // found" while only 3 rows appear.
        int visibileFloorPlans = floorPlans.size();
        String subTitle = (visibileFloorPlans) + " floor plans found";
        setSubtitle(subTitle);
        int end;
        // With 5 plans the see-all text is formatted with 5 and end becomes 3, so rows 0 to 2 are
        // built; with 2 plans the action is hidden and both rows are built.
        if (floorPlans.size() > 3) {
            String seeAll = getResources().getString(R.string.see_all_floor_plans_format, floorPlans.size());

            seeAllText.setText(seeAll);
            seeAllText.setVisibility(View.VISIBLE);
            end = 3;
        } else {
            seeAllText.setVisibility(View.GONE);
            end = floorPlans.size();
        }

        for (int i = 0; i < end; i++) {
            View row = createRow(floorPlans.get(i));
            rowsContainer.addView(row);
        }
    }


    @Override
    protected void bindNullDataToViews() {
        setVisibility(GONE);
        seeAllText.setOnClickListener(this::onSeeAllClick);
    }


    /**
     * Only analytics happens here; expanding or collapsing does not change the rows.
     */
    @Override
    protected void onCardExpanded() {
        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder();
        analyticEventBuilder.setAction(Action.FLOOR_PLAN_CARD_EXPANDED);
        analyticEventBuilder.send();
    }

    @Override
    protected void onCardCollapsed() {
        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder();
        analyticEventBuilder.setAction(Action.FLOOR_PLAN_CARD_COLLAPSED);
        analyticEventBuilder.send();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.floor_plans_card_content;
    }

    @Override
    protected void initializeViews() {
        // The title is set once here from a library string resource, and the see-all action reuses
        // the card's generic action button.
        setTitle(getContext().getString(com.obdato.android.lib.R.string.floor_plans));
        seeAllText = (TextView) findViewById(R.id.card_action_button);
        rowsContainer = (ViewGroup) findViewById(R.id.floor_plans_rows_container);
    }

    @Override
    protected ListingDetail getMockObject() {
        return null;
    }

    public void setFloorPlanRowCallback(FloorPlanRow.IFloorPlanRowCallback callback) {
        this.callback = callback;
    }
}
