/*
 * Shows a listing's median neighbourhood market figures (price, price per square foot and days on
 * market) in an expandable card, and hides the card when any figure is missing. The base card
 * supplies the model and calls bindDataToViews or bindNullDataToViews. Both bind paths use the
 * views looked up in initializeViews. Host code configures the contact button through the setters
 * and stores a presentation status with setPropertyStatus, which the expand and collapse analytics
 * events read.
 */
package com.belvelix.ldplib.card.neighbourhood;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.responses.TrendResponse.Trend;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.utils.Strings;

public class NeighbourhoodCard extends AbstractModelCardView<Trend> {
	private TextView priceText;
	private TextView pricePerSqftText;
	private TextView daysOnMarketText;
	private TextView noDataText;
	private LinearLayout priceLayout;
	private LinearLayout daysLayout;
	private LinearLayout summaryLayout;
	private MaterialButton contactAgentButton;
	private PropertyStatus propertyStatus;
	private Trend boundTrend;
	/**
	 * Remembered so that a later bind can apply it after the button has been reset to hidden; the
	 * default of true shows the button once valid data binds, unless the host hides it.
	 */
	private boolean contactButtonVisible = true;

	public NeighbourhoodCard(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Starts hidden until a bind decides whether there is anything to show.
		setVisibility(View.GONE);
	}

	/**
	 * Only non-rental listings with coordinates qualify; a null detail returns false.
	 */
	public static boolean applicable(ListingDetail detail) {
		return detail != null && !detail.isRental() && detail.getLatLong() != null;
	}

	/**
	 * An object is complete if it's null, or if all fields are nonzero.
	 */
	public static boolean isTrendDataComplete(Trend trend) {
		// Example: median price 350000, per square foot 200 and days 0 gives false, because a
		// single zero is enough to reject the trend.
		return trend == null
				|| (trend.getIntMedianPrice() != 0 && trend.getIntMedianPricePerSqft() != 0 && trend.getIntMedianDaysOnMarket() != 0);
	}

	@Override
	protected void bindDataToViews() {
		Trend trend = getModel();
		// This is an identity check, so a new Trend with equal values still rebinds, while the
		// same instance delivered again leaves the views untouched.
		if (trend == boundTrend) {
			return;
		}

		// Recorded before the validity check, so a rejected trend is not re-examined if the same
		// instance comes back.
		boundTrend = trend;

		final Trend spt = getModel();
		final int intMedianPrice = spt.getIntMedianPrice();
		final int intMedianPricePerSqft = spt.getIntMedianPricePerSqft();
		final int intMedianDaysOnMarket = spt.getIntMedianDaysOnMarket();

		// Every section is hidden first, so an early return leaves nothing from a previous trend
		// visible.
		summaryLayout.setVisibility(GONE);
		priceLayout.setVisibility(GONE);
		daysLayout.setVisibility(GONE);
		contactAgentButton.setVisibility(GONE);

		// Rejects zero or negative values, which is stricter than isTrendDataComplete because that
		// method only rejects zero.
		if (intMedianPrice <= 0 || intMedianPricePerSqft <= 0 || intMedianDaysOnMarket <= 0) {
			setVisibility(GONE);
			return;
		}

		String locationName = spt.getName();
		final String city = spt.getCity();
		String state = spt.getState();

		// The title is built as name, city, state, and the city is added only when it differs from
		// the name. Example: "Midtown", "Springfield", "IL" gives "Midtown, Springfield, IL", but
		// a name equal to the city gives "Springfield, IL".
		if (Strings.isNonEmpty(city) && !city.equals(locationName)) {
			locationName += ", " + spt.getCity();
		}

		if (Strings.isNonEmpty(state)) {
			locationName += ", " + state;
		}

		setTitle(locationName);

		priceText.setText(ListingFormatters.formatPriceShort(intMedianPrice));
		pricePerSqftText.setText(ListingFormatters.formatPriceShort(intMedianPricePerSqft));
		// Days on market use the model's own string form rather than formatting the integer as the
		// prices are.
		daysOnMarketText.setText(spt.getMedianDaysOnMarket());
		// The subtitle repeats the short-formatted price per square foot, so it is visible while
		// the card is collapsed.
		setSubtitle(String.format(getContext().getString(R.string.median_price_per_sqft_format),
				ListingFormatters.formatPriceShort(intMedianPricePerSqft)));
		// Reapplies the remembered host choice, because the reset above hid the button.
		contactAgentButton.setVisibility(contactButtonVisible ? VISIBLE : GONE);

		noDataText.setVisibility(GONE);
		summaryLayout.setVisibility(VISIBLE);
		priceLayout.setVisibility(VISIBLE);
		daysLayout.setVisibility(VISIBLE);
		setVisibility(VISIBLE);
	}

	@Override
	protected void bindNullDataToViews() {
		// Unlike invalid data, a null model keeps the card visible, with a generic title and the
		// no-data message in place of the figures.
		setVisibility(VISIBLE);
		summaryLayout.setVisibility(GONE);
		priceLayout.setVisibility(GONE);
		daysLayout.setVisibility(GONE);
		contactAgentButton.setVisibility(GONE);

		noDataText.setVisibility(VISIBLE);
		setTitle(getResources().getString(R.string.neighborhood));
		setSubtitle(getResources().getString(R.string.no_neighborhood_data));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.neighbourhood_card_content;
	}

	@Override
	protected String getKeyName() {
		return "neighbourhood_card_key";
	}

	@Override
	protected void initializeViews() {
		priceText = (TextView) findViewById(R.id.neighbourhood_price);
		pricePerSqftText = (TextView) findViewById(R.id.neighbourhood_price_per_sqft);
		daysOnMarketText = (TextView) findViewById(R.id.neighbourhood_days_on_market);
		contactAgentButton = (MaterialButton) findViewById(R.id.neighbourhood_contact_agent_button);
		// Rounding is applied once, when the button is looked up.
		ViewUtil.createRoundedMaterialButton(contactAgentButton);
		priceLayout = (LinearLayout) findViewById(R.id.neighbourhood_price_layout);
		daysLayout = (LinearLayout) findViewById(R.id.neighbourhood_days_layout);
		summaryLayout = (LinearLayout) findViewById(R.id.neighbourhood_summary_layout);
		noDataText = (TextView) findViewById(R.id.neighbourhood_no_data_text);
	}

	@Override
	protected boolean isExpandable() {
		return true;
	}

	@Override
	protected Trend getMockObject() {
		return null;
	}

	@Override
	protected void onCardCollapsed() {
		// The site section comes from the status stored by setPropertyStatus rather than from the
		// Trend model.
		new AnalyticEventBuilder().setAction(Action.NEIGHBOURHOOD_CARD_COLLAPSED)
				.setSiteSection(PropertyStatus.getPropertyStatusForTracking(propertyStatus))
				.setPosition(ClickPosition.NEIGHBORHOOD.getPosition())
				.setClickAction(ClickAction.CARD_CLOSE.getAction())
				.send();
	}

	@Override
	protected void onCardExpanded() {
		new AnalyticEventBuilder().setAction(Action.NEIGHBOURHOOD_CARD_EXPANDED)
				.setSiteSection(PropertyStatus.getPropertyStatusForTracking(propertyStatus))
				.setPosition(ClickPosition.NEIGHBORHOOD.getPosition())
				.setClickAction(ClickAction.CARD_OPEN.getAction())
				.send();
	}

	public void setContactAgentButtonClickListener(View.OnClickListener buttonClickListener) {
		// A null listener is ignored and leaves any existing one in place; the call also does
		// nothing before the views are looked up.
		if (buttonClickListener != null && contactAgentButton != null) {
			contactAgentButton.setOnClickListener(buttonClickListener);
		}
	}

	public void setContactAgentButtonText(@StringRes int strId) {
		contactAgentButton.setText(getResources().getString(strId));
	}

	/**
	 * The flag is stored even before the button exists, so bindDataToViews can apply it later.
	 */
	public void setContactButtonVisibility(boolean visibility) {
		this.contactButtonVisible = visibility;
		if (contactAgentButton == null) {
			return;
		}
		contactAgentButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	public void setPropertyStatus(ListingDetail listingDetail) {
		// Listings without display flags leave the status null.
		this.propertyStatus = listingDetail.getClientDisplayFlags() != null
				? listingDetail.getClientDisplayFlags().getPresentationStatus()
				: null;
	}
}
