/*
 * Shows a listing's tax history as a card. Views looked up in initializeViews are used by
 * bindDataToViews, which either fills the table and sets a subtitle for the latest taxed year or
 * shows an empty-state text when no entry has a non-zero tax. Expanding or collapsing the card
 * sends an analytics event tagged with the listing's presentation status.
 */
package com.belvelix.ldplib.card.history.taxhistory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.history.AbstractHistoryCard;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.TaxHistory;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.settings.ISettings;

import java.util.Collections;
import java.util.List;

public class TaxHistoryCard extends AbstractHistoryCard {

    /**
     * Last model bound to the views, so a rebind with the same object reference does nothing; a
     * different object with equal data still rebinds.
     */
    private ListingDetail boundModel;
    private TextView noTaxHistoryView;
    private TaxHistoryTableView tableView;

    public TaxHistoryCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The legacy card applies only when the base history check passes and the property history V2
     * setting is off.
     */
    public static boolean isLegacyCardApplicable(ListingDetail detail, ISettings settings) {
        return AbstractHistoryCard.applicable(detail) && !settings.getPropertyHistoryV2Enabled();
    }

    /**
     * Returns true at the first entry whose tax is not zero, so negative amounts also count; an
     * empty list gives false.
     */
    private boolean hasNonZeroTax(List<TaxHistory> taxhistory) {
        for (TaxHistory th : taxhistory) {
            if (th.tax != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void bindDataToViews() {
        super.bindDataToViews();
        ListingDetail model = getModel();

        // Reference comparison, not equals, against the previously bound model.
        if (model == boundModel) {
            return;
        }

        boundModel = model;

        List<TaxHistory> taxHistTemp = model.getTaxHistory();
        if (taxHistTemp != null) taxHistTemp.size();

        setVisibility(VISIBLE);
        // A null list or one where every tax is zero falls through to the empty state.
        if (taxHistTemp != null && hasNonZeroTax(taxHistTemp)) {
            noTaxHistoryView.setVisibility(GONE);
            tableView.setModel(model);
            tableView.setVisibility(VISIBLE);

            // Entries without tax sort first, the rest by year, so the last one is the latest taxed year
            Collections.sort(taxHistTemp, (t1, t2) -> {
                // Example: entries 2019 with tax 0, 2018 with tax 500 and 2020 with tax 700 sort
                // to 2019, 2018, 2020. The sort reorders the list returned by getTaxHistory in
                // place.
                if (t1.tax == 0 && t2.tax != 0) {
                    return -1;
                }

                if (t2.tax == 0 && t1.tax != 0) {
                    return 1;
                }

                return t1.year.compareTo(t2.year);
            });

            // Safe to take the last element: hasNonZeroTax passed, so at least one taxed entry
            // exists and zero-tax entries were sorted before it.
            TaxHistory recentTax = taxHistTemp.get(taxHistTemp.size() - 1);
            setSubtitle(getContext().getResources().getString(R.string.tax_history_taxes_for_year_format,
                    recentTax.year, ListingFormatters.formatPrice(recentTax.tax)));
        } else {
            noTaxHistoryView.setVisibility(VISIBLE);
            setSubtitle(getContext().getResources().getString(R.string.no_tax_history_available));
            tableView.setVisibility(GONE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.tax_history_card_content;
    }

    @Override
    protected String getKeyName() {
        return "tax_history_card_key";
    }

    /**
     * Returns null when the listing has no client display flags; the analytics calls pass that on
     * to getPropertyStatusForTracking.
     */
    public PropertyStatus getPropertyStatus() {
        return getModel().getClientDisplayFlags() != null ? getModel().getClientDisplayFlags().getPresentationStatus() : null;
    }

    @Override
    protected void initializeViews() {
        setTitle(getContext().getString(com.obdato.android.lib.R.string.tax_history));

        // These fields must be set before bindDataToViews runs, since it uses them without null
        // checks.
        noTaxHistoryView = findViewById(R.id.tax_history_empty_text);
        tableView = findViewById(R.id.tax_history_table_view);
    }

    @Override
    protected void onCardCollapsed() {
        // Collapse and expand events differ only in action and click action; position and site
        // section are shared.
        new AnalyticEventBuilder()
                .setAction(Action.TAX_HISTORY_CARD_COLLAPSED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.TAX_HISTORY.getPosition())
                .setClickAction(ClickAction.CARD_CLOSE.getAction())
                .send();
    }

    @Override
    protected void onCardExpanded() {
        new AnalyticEventBuilder()
                .setAction(Action.TAX_HISTORY_CARD_EXPANDED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.TAX_HISTORY.getPosition())
                .setClickAction(ClickAction.CARD_OPEN.getAction())
                .send();
    }

}
