/*
 * Shows a listing's price history card. On each new model it filters and sorts the model's history
 * list, then fills a trend summary, percentage, icon, graph and table, or shows a no-history
 * message. hasPriceHistory must run before bindPriceTrend: it drops undated entries, which the
 * trend's date sort would otherwise dereference, and it ensures at least two positive prices
 * remain. Expanding or collapsing the card sends an analytics event tagged with the listing's
 * presentation status.
 */
package com.belvelix.ldplib.card.history.propertyhistory;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.history.AbstractHistoryCard;
import com.belvelix.ldplib.card.history.propertyhistory.graph.PropertyHistoryGraphView;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.settings.ISettings;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PropertyHistoryCard extends AbstractHistoryCard {

    private TextView percentageText;
    private TextView summaryText;
    private ImageView trendIcon;
    private PropertyHistoryGraphView graphView;
    private PropertyHistoryTableView tableView;
    private TextView tableTitle;
    private Group historyGroup;
    /**
     * Last model bound. It is compared by reference, so rebinding the same object skips all work,
     * including the in-place list edits.
     */
    private ListingDetail boundModel;
    /**
     * Summary text captured by bindPriceTrend and re-applied as the subtitle in bindDataToViews.
     * It stays empty until a trend is bound.
     */
    private String subtitle = "";

    public PropertyHistoryCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getKeyName() {
        return "price_history_card_key";
    }

    /**
     * Returns true if the history card applies to the listing and property history v2 isn't enabled.
     */
    public static boolean isLegacyApplicable(ListingDetail model, ISettings settings) {
        return AbstractHistoryCard.applicable(model) && !settings.getPropertyHistoryV2Enabled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_history_card_content;
    }

    @Override
    protected void initializeViews() {
        percentageText = (TextView) findViewById(R.id.property_history_percentage);
        summaryText = (TextView) findViewById(R.id.property_history_summary);
        trendIcon = (ImageView) findViewById(R.id.property_history_trend_icon);
        graphView = (PropertyHistoryGraphView) findViewById(R.id.property_history_graph);
        historyGroup = (Group) findViewById(R.id.property_history_group);
        tableTitle = (TextView) findViewById(R.id.property_history_table_title);
        tableView = (PropertyHistoryTableView) findViewById(R.id.property_history_table_view);
        setTitle(getContext().getString(com.obdato.android.lib.R.string.property_price_history_title));
    }

    /**
     * Drops undated entries from the model's list and sorts it in place by date, so later readers
     * see it in date order. Returns
     * false when every entry shares one date, otherwise true only when at least two entries have a
     * price above zero.
     */
    private boolean hasPriceHistory() {
        boolean hasHistory = false;
        List<PropertyHistory> list = getModel().getPropertyHistory();
        if (list != null) {
            // Removal goes through the iterator so the list can shrink while it is being walked.
            Iterator<PropertyHistory> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().date == null) {
                    iterator.remove();
                }
            }
        }
        if (list != null && list.size() > 0) {
            // Undated entries were dropped above, so every entry here has a date.
            Collections.sort(list, (p1, p2) -> p1.date.compareTo(p2.date));

            if (list.get(0).date.equals(list.get(list.size()-1).date)) {
                return false;
            }

            // Counts only usable prices; null and zero entries stay in the list but are not
            // counted. For example, prices [0, 300000, null, 320000] give a count of 2 and return
            // true.
            int count = 0;
            for(PropertyHistory i : list) {
                if (i.price != null && i.price > 0) {
                    count++;
                }
            }
            hasHistory = count >= 2;
        }
        return hasHistory;
    }

    /**
     * Returns null when the model has no client display flags; that null is then passed on to the
     * tracking helper.
     */
    private PropertyStatus getPropertyStatus() {
        PropertyStatus propertyStatus = null;
        if (getModel().getClientDisplayFlags() != null) {
            propertyStatus = getModel().getClientDisplayFlags().getPresentationStatus();
        }
        return propertyStatus;
    }

    /**
     * Runs only after hasPriceHistory returned true, so every date is non-null and at least two
     * entries have positive prices. Sorting before removing keeps date order, so oldest and newest
     * are the first and last positive-priced entries.
     */
    private void bindPriceTrend() {
        List<PropertyHistory> list = getModel().getPropertyHistory();
        Collections.sort(list, (p1, p2) -> p1.date.compareTo(p2.date));
        list = removeInvalidEntries(list);
        PropertyHistory oldest = list.get(0);
        PropertyHistory newest = list.get(list.size() - 1);
        // Only a null element at either end of the list reaches the else branch.
        if (newest != null && oldest != null) {
            // The cast applies to the difference, so the division is done in float and keeps its
            // fraction. For example, oldest 200000 and newest 250000 give 50000 / 200000 = 0.25.
            float change = (float) (newest.price - oldest.price) / oldest.price;
            summaryText.setVisibility(View.VISIBLE);
            bindYearRange(change, newest, oldest);
            // The icon follows the sign of change; exactly zero happens only when both prices are
            // equal.
            trendIcon.setImageDrawable(change > 0f ? getResources().getDrawable(com.obdato.android.lib.R.drawable.ic_trending_up) : // up
                    change == 0 ? getResources().getDrawable(com.obdato.android.lib.R.drawable.ic_trending_flat) : // equal
                            getResources().getDrawable(com.obdato.android.lib.R.drawable.ic_trending_down));   // down
            trendIcon.setVisibility(View.VISIBLE);
            setPercentageText(change);
        } else {
            summaryText.setText(R.string.no_price_history_available);
            summaryText.setVisibility(View.VISIBLE);
            percentageText.setVisibility(View.GONE);
            trendIcon.setVisibility(View.GONE);
        }
        // The field is read back in bindDataToViews, which sets it as the subtitle again.
        subtitle = summaryText.getText().toString();
    }

    private void bindNoHistory() {
        Resources resources = getContext().getResources();
        setSubtitle(resources.getString(R.string.no_price_history_available));
        summaryText.setText(R.string.no_price_history_available);
        summaryText.setVisibility(View.VISIBLE);
        tableView.setVisibility(View.GONE);
        tableTitle.setVisibility(View.GONE);
        historyGroup.setVisibility(View.GONE);
    }

    /**
     * Date.getYear counts years since 1900 in the local time zone, hence the +1900. Equal years
     * choose the single-year string for the change direction; different years choose the from-to
     * string with both years. For example, getYear values 118 and 121 give from-to text.
     */
    private void bindYearRange(float change, PropertyHistory newest, PropertyHistory oldest) {
        String content;
        if (change > 0f) {
            if (oldest.date.getYear() == newest.date.getYear()) {
                content = getContext().getString(R.string.price_went_up_in_format, String.valueOf(oldest.date.getYear() + 1900));
            } else {
                content = getContext().getString(R.string.price_went_up_from_to_format, String.valueOf(oldest.date.getYear() + 1900), String.valueOf(newest.date.getYear() + 1900));
            }
        } else if (change < 0f) {
            if (oldest.date.getYear() == newest.date.getYear()) {
                content = getContext().getString(R.string.price_went_down_in_format, String.valueOf(oldest.date.getYear() + 1900));
            } else {
                content = getContext().getString(R.string.price_went_down_from_to_format, String.valueOf(oldest.date.getYear() + 1900), String.valueOf(newest.date.getYear() + 1900));
            }
        } else {
            if (oldest.date.getYear() == newest.date.getYear()) {
                content = getContext().getString(R.string.price_unchanged_in_format, String.valueOf(oldest.date.getYear() + 1900));
            } else {
                content = getContext().getString(R.string.price_unchanged_from_to_format, String.valueOf(oldest.date.getYear() + 1900), String.valueOf(newest.date.getYear() + 1900));
            }
        }

        summaryText.setText(content);
        setSubtitle(content);
    }

    /**
     * Edits the given list in place and returns the same instance. Null passes straight through.
     */
    private List<PropertyHistory> removeInvalidEntries(List<PropertyHistory> list) {
        if (list == null) {
            return null;
        }
        Iterator<PropertyHistory> iterator = list.iterator();
        while (iterator.hasNext()) {
            PropertyHistory history = iterator.next();
            if (history.price == null || history.price <= 0) {
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * Allows at most one fractional digit. For example, change 0.12345 becomes 12.345, formatted
     * as "12.3%"; a negative change keeps its minus sign.
     */
    private void setPercentageText(float change) {
        DecimalFormat df1 = new DecimalFormat();
        df1.setMaximumFractionDigits(1);
        percentageText.setText(df1.format(change * 100) + "%");
        percentageText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindDataToViews() {
        // The base binding runs first, on every call, before the identity check can return early.
        super.bindDataToViews();

        ListingDetail model = getModel();
        if (model == boundModel) {
            return;
        }
        boundModel = model;
        // hasPriceHistory edits the model's list in place, so the trend, graph and table all read
        // the filtered, date-sorted entries.
        if (hasPriceHistory()) {
            bindPriceTrend();
            setSubtitle(subtitle);
            historyGroup.setVisibility(View.VISIBLE);
            // The graph and table receive the whole model, whose history list has already been
            // filtered and sorted.
            graphView.setModel(getModel());
            tableView.setModel(getModel());
            tableView.setVisibility(View.VISIBLE);
            tableTitle.setVisibility(View.VISIBLE);
        } else {
            bindNoHistory();
        }
    }

    @Override
    protected void onCardExpanded() {
        // Expand and collapse events differ only in their action and click action; both carry the
        // value-history position and the tracking form of the presentation status.
        new AnalyticEventBuilder()
                .setAction(Action.PRICE_HISTORY_CARD_EXPANDED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.VALUE_HISTORY.getPosition())
                .setClickAction(ClickAction.CARD_OPEN.getAction())
                .send();
    }

    @Override
    protected void onCardCollapsed() {
        new AnalyticEventBuilder()
                .setAction(Action.PRICE_HISTORY_CARD_COLLAPSED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.VALUE_HISTORY.getPosition())
                .setClickAction(ClickAction.CARD_CLOSE.getAction())
                .send();
    }
}
