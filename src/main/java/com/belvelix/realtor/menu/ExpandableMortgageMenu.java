/*
 * Builds a collapsible mortgage section for the sliding menu. onCreate finds a header row and five
 * link rows under the supplied root view. Each link row opens a fixed web address and sends a
 * click analytics event. The header shows or hides all five rows together and swaps the arrow
 * icon. The open or closed state is kept in mIsExpanded, which only the header listener reads and
 * changes, so the listeners set up in onCreate must exist before any tap has an effect.
 */
package com.belvelix.realtor.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor.R;

import java.util.Set;

public class ExpandableMortgageMenu extends MenuSectionHandler {
    /**
     * Query prefix placed before each link's tracking value, so every URL below carries its own
     * iid marking which menu row produced the visit.
     */
    public static final String IID = "&iid=";
    public static final String AFFORDABILITY_CALC_URL = "https://www.listings-site.example/mortgage/tools/affordability-calculator/?iframe=true"
            + IID
            + "android_core_sliding_menu_affordability_calculator";
    public static final String GET_PRE_APPROVED_URL = "https://www.listings-site.example/mortgage/home-loan/?from=mobile&src=android_cta2" + IID +
            "android_core_sliding_menu_get_pre_app";
    public static final String CHECK_MORTGAGE_RATES = "https://www.listings-site.example/mortgage/rates/?from=mobile" + IID +
            "android-core-sliding-menu-view-rates&iid=android_core_sliding_menu_view_rates";
    public static final String CHECK_HOME_EQUITY_RATES = "https://www.listings-site.example/mortgage/home-equity-rates"
            + "?iid=android-core-sliding-menu-view-heloc-rates"
            + "&reference=android_core_sliding_menu_view_heloc_rates" + IID
            + "android_core_sliding_menu_view_heloc_rates";
    public static final String CHECK_VETERAN_BENEFITS =
            "http://pubads.g.doubleclick.net/gampad/clk?id=4897682130&iu=/8058/CLICK/MAND-3780_APP_ANDROID" + IID + "android_core_sliding_menu_vu_benefits";
    /**
     * Defaults to false, which matches the collapsed icon set in onCreate, so the first header tap
     * expands.
     */
    private boolean mIsExpanded;
    /**
     * Root under which every view lookup in onCreate is made; the base class's id-based section
     * view is not used here.
     */
    View mSectionRootView;

    public ExpandableMortgageMenu(AbstractMenuDrawerController controller, View sectionRootView) {
        // Passes -1 as the section id because this section locates its views through
        // sectionRootView.
        super(controller, -1);

        mSectionRootView = sectionRootView;
    }

    @Override
    public void onCreate(Set<MenuItemHandler> menuItemHandlers) {
        // Every id must exist under the root view; a missing one returns null and fails with a
        // NullPointerException when its listener is set below.
        ViewGroup menuSection = mSectionRootView.findViewById(R.id.menu_mortgage);
        TextView itemAffordabilityCalc = mSectionRootView.findViewById(R.id.menu_item_affordability_calc);
        TextView itemGetPreApproved = mSectionRootView.findViewById(R.id.menu_item_get_pre_approved);
        TextView itemCheckMortgageRates = mSectionRootView.findViewById(R.id.menu_item_check_mortgage_rates);
        TextView itemCheckVeteranBenefits = mSectionRootView.findViewById(R.id.menu_item_veteran_benefits);
        TextView itemCheckHomeEquityRates = mSectionRootView.findViewById(R.id.menu_item_mortgage_rates);
        ImageView expandIcon = mSectionRootView.findViewById(R.id.menu_mortgage_expand_icon);
        // The context is captured once and reused by every click listener for resources and for
        // opening links.
        Context context = mSectionRootView.getContext();

        // Starts with the collapsed arrow, consistent with mIsExpanded being false.
        expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more_black_24dp));

        // Each row passes its own URL and its pair of tracking enums to the shared handler, so
        // adding a row means adding one more listener of this form.
        itemAffordabilityCalc.setOnClickListener(v -> {
            onMortgageMenuItemClicked(context, AFFORDABILITY_CALC_URL, Action.SLIDE_MENU_AFFORDABILITY_CALCULATOR, ClickAction.AFFORDABILITY_CALC);
        });

        itemGetPreApproved.setOnClickListener(v -> {
            onMortgageMenuItemClicked(context, GET_PRE_APPROVED_URL, Action.SLIDE_MENU_GET_PRE_APPROVED, ClickAction.GET_PRE_APPROVED);
        });

        itemCheckMortgageRates.setOnClickListener(v -> {
            onMortgageMenuItemClicked(context, CHECK_MORTGAGE_RATES, Action.SLIDE_MENU_VIEW_RATES, ClickAction.VIEW_RATES);
        });

        itemCheckVeteranBenefits.setOnClickListener(v -> {
            onMortgageMenuItemClicked(context, CHECK_VETERAN_BENEFITS, Action.SLIDE_MENU_VETERAN_BENEFITS,
                    ClickAction.VETERAN_BENEFITS);
        });

        itemCheckHomeEquityRates.setOnClickListener(v -> {
            onMortgageMenuItemClicked(context, CHECK_HOME_EQUITY_RATES, Action.SLIDE_MENU_HOME_EQUITY_RATES, ClickAction.HELOC_RATES);
        });

        // Flips the state and applies it to the icon and to all five rows in one step, so they
        // never disagree; the state changes before the event is sent.
        menuSection.setOnClickListener((View v) -> {
            if (mIsExpanded) {
                expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more_black_24dp));
                mIsExpanded = false;
                itemAffordabilityCalc.setVisibility(View.GONE);
                itemGetPreApproved.setVisibility(View.GONE);
                itemCheckMortgageRates.setVisibility(View.GONE);
                itemCheckVeteranBenefits.setVisibility(View.GONE);
                itemCheckHomeEquityRates.setVisibility(View.GONE);

            } else {
                expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp));
                mIsExpanded = true;
                itemAffordabilityCalc.setVisibility(View.VISIBLE);
                itemGetPreApproved.setVisibility(View.VISIBLE);
                itemCheckMortgageRates.setVisibility(View.VISIBLE);
                itemCheckVeteranBenefits.setVisibility(View.VISIBLE);
                itemCheckHomeEquityRates.setVisibility(View.VISIBLE);
            }

            // Sent on both expand and collapse, with the same action either way.
            sendAnalyticEvent(Action.SLIDE_MENU_MORTGAGE_LINKS_TOGGLE, ClickAction.MORTGAGE_TOGGLE);
        });
    }

    /**
     * Opens the link first, then records the click, so the event is sent even while the browser or
     * web view is starting.
     */
    public void onMortgageMenuItemClicked(Context context, String url, Action action, ClickAction clickAction) {
        openWebLink(context, url);
        sendAnalyticEvent(action, clickAction);
    }

    /**
     * Protected, so a subclass can override how links are opened without changing the analytics
     * path; the third argument is passed as null.
     */
    protected void openWebLink(Context context, String url) {
        WebLink.openWebLink(context, url, null);
    }

    /**
     * A fresh builder is made per event, and the position is always the sliding menu, so only the
     * action pair differs between rows.
     */
    private void sendAnalyticEvent(Action action, ClickAction clickAction) {
        new AnalyticEventBuilder().setAction(action)
                .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                .setClickAction(clickAction.getAction()).send();
    }

}
