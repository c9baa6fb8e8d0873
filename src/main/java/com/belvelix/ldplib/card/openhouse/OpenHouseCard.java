/*
 * Lists a listing's open houses in an expandable card and controls a schedule-private-showing
 * button, whose visibility and label depend on listing flags and settings. isOpenHouseCardShown
 * gates the card on listing kind and presentation status. bindDataToViews applies that gate, sets
 * up the button, then calls showOpenHouses, which rebuilds the container with one OpenHouseView
 * for each valid open house and joins their subtitles. Expanding the card rebuilds the list, and
 * both expand and collapse send analytics events. Button clicks go to the listener set with
 * setSchedulePrivateShowingListener.
 */
package com.belvelix.ldplib.card.openhouse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.settings.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class OpenHouseCard extends AbstractModelCardView<ListingDetail> {

	/**
	 * Implemented by the host to react when the schedule-private-showing button is tapped.
	 */
	public interface SchedulePrivateShowingListener {

		void requestSchedulePrivateShowing();
	}

	private ListingDetail boundListing;
	private TextView warningText;
	private LinearLayout openHousesContainer;
	private View schedulePrivateShowingButton;
	private SchedulePrivateShowingListener schedulePrivateShowingListener;
	/**
	 * When true, the button stays hidden whatever the listing flags say.
	 */
	private boolean flutterDisabled;

	public OpenHouseCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static boolean isOpenHouseCardShown(final ListingDetail listingDetail, final Context context) {
		// Starts true and each failing check clears it. Example: a for-sale house whose status is
		// recently_sold returns false, and a null listing fails both checks.
		boolean showOpenHouseCard = true;

		if (listingDetail == null ||
				listingDetail.isBuilding() ||
				listingDetail.isRental()) {
			showOpenHouseCard = false;
		}

		final PropertyStatus propertyStatus = listingDetail != null && listingDetail.getClientDisplayFlags() != null
				? listingDetail
				.getClientDisplayFlags().getPresentationStatus()
				: null;
		if (propertyStatus == null ||
				propertyStatus == PropertyStatus.just_taken_off_market ||
				propertyStatus == PropertyStatus.recently_sold ||
				propertyStatus == PropertyStatus.not_for_sale) {
			showOpenHouseCard = false;
		}

		return showOpenHouseCard;
	}

	private void showOpenHouses() {
		// The warning appears only when the remote flag is on; new plans and spec homes get the
		// builder wording, and other listings get the agent wording.
		if (RemoteConfig.isOpenHouseCovid19Enabled(getContext())) {
			warningText.setText(
					(getModel().isNewPlan() || getModel().isNewPlanSpecHome()) ? R.string.open_house_contact_builder_warning : R.string.open_house_contact_agent_warning);
			warningText.setVisibility(View.VISIBLE);
		}
		// Cleared first because both bind and expand call this method, and without it the rows
		// would be duplicated.
		openHousesContainer.removeAllViews();
		if (hasOpenHouses()) {
			List<String> subtitles = new ArrayList<>();
			for (OpenHouse openHouse : getModel().getOpenHouses()) {
				// Invalid entries add neither a row nor a subtitle; if every entry is invalid, the
				// list is empty and the subtitle becomes an empty string.
				if (openHouse.isValid()) {
					OpenHouseView ohView = new OpenHouseView(getContext());
					ohView.setOpenHouse(openHouse);
					openHousesContainer.addView(ohView);
					subtitles.add(ohView.getSubtitleText());
				}
			}
			// The regex strips '[', ']' and '.' from the list's toString. Example: entries "Sat
			// 1-3" and "Sun 2-4" give "[Sat 1-3, Sun 2-4]", which becomes "Sat 1-3, Sun 2-4".
			setSubtitle(subtitles.toString().replaceAll("[\\[.\\]]", ""));
		} else {
			// With no open houses, a single text row is shown and the same text is used as the
			// subtitle.
			TextView openHouse = new TextView(getContext());
			openHouse.setText(getResources().getString(R.string.open_house_none_scheduled));
			openHousesContainer.addView(openHouse);
			setSubtitle(getResources().getString(R.string.open_house_none_scheduled));
		}
	}

	private boolean hasOpenHouses() {
		// Returns false when there is no model.
		return getModel() != null && getModel().getOpenHouses().size() > 0;
	}

	/**
	 * Used only for the analytics site section; missing display flags give null.
	 */
	private PropertyStatus getPropertyStatus() {
		return getModel().getClientDisplayFlags() != null
				? getModel().getClientDisplayFlags().getPresentationStatus()
				: null;
	}

	private void onSchedulePrivateShowingClicked(final View view) {
		// A tap does nothing until a listener has been set.
		if (schedulePrivateShowingListener != null) {
			schedulePrivateShowingListener.requestSchedulePrivateShowing();
		}
	}

	private void setSchedulePrivateShowingVisibility(boolean isVisible) {
		// flutterDisabled overrides the caller's request and forces the button hidden.
		schedulePrivateShowingButton.setVisibility(
				(!flutterDisabled && isVisible) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void bindDataToViews() {
		ListingDetail listing = getModel();

		// Identity check: only a different ListingDetail instance causes a rebind.
		if (listing == boundListing) {
			return;
		}

		boundListing = listing;

		// The gate already rejects null display flags and a null status, so the next line can
		// dereference them directly.
		if (isOpenHouseCardShown(getModel(), getContext()) && listing != null) {
			final PropertyStatus propertyStatus = listing.getClientDisplayFlags().getPresentationStatus();
			setVisibility(VISIBLE);
			boolean shouldShowLeadForm = listing.isLeadFormVisible();
			final boolean isPCEEnabled = mSettings.isPostConnectionExperience(mUserStore);
			final boolean isRequestTourEnabled =  mSettings.isRequestTourCardEnabled();
			// For post-connection-eligible listings with flip-the-market enabled, the lead form is
			// forced on whatever the listing itself says.
			if (isPCEEnabled && listing.isPostConnectionExperienceEligible()) {
				if(listing.isFlipTheMarketEnabled()) {
					shouldShowLeadForm = true;
				}
			}
			// The button needs the lead form, the request-tour card turned off and a listing that
			// is not coming soon.
			setSchedulePrivateShowingVisibility(shouldShowLeadForm && !isRequestTourEnabled && !listing.isComingSoon());
			// This branch requires flip-the-market and the video-tour branch below requires it
			// off, so at most one relabel applies on a bind.
			if(mSettings.isTransparentLeadExperienceEnabled() && listing.isFlipTheMarketEnabled()
					&& shouldShowLeadForm) {
				if(schedulePrivateShowingButton instanceof MaterialButton)
					((MaterialButton)schedulePrivateShowingButton).setText(this.getResources().getString(R.string.request_a_showing));
			}
			if(RemoteConfig.isVideoTourCmLeadEnabled(getContext()) && !isRequestTourEnabled && !listing.isFlipTheMarketEnabled()
			&& shouldShowLeadForm) {
				if(schedulePrivateShowingButton instanceof MaterialButton)
					((MaterialButton)schedulePrivateShowingButton).setText(this.getResources().getString(R.string.request_a_video_tour));
			}
			// A for_rent status with no open houses keeps the card visible but skips building the
			// list.
			if (propertyStatus == PropertyStatus.for_rent && !hasOpenHouses()) {
				return;
			}
			showOpenHouses();
		} else {
			setVisibility(GONE);
		}
	}

	@Override
	protected void bindNullDataToViews() {
		setVisibility(GONE);
		// Clearing boundListing makes the next non-null listing rebind, even if it is the same
		// instance as before.
		boundListing = null;
		openHousesContainer.removeAllViews();
		setSchedulePrivateShowingVisibility(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.open_house_card_content;
	}

	@Override
	protected ListingDetail getMockObject() {
		return null;
	}

	@Override
	protected String getKeyName() {
		return "open_house_card_key";
	}

	@Override
	protected boolean isExpandable() {
		return true;
	}

	@Override
	protected void initializeViews() {
		// The title is set once when the views are set up, from a string in another library's
		// resources.
		setTitle(getContext().getString(com.obdato.android.lib.R.string.open_houses));
		warningText = (TextView) findViewById(R.id.open_house_warning_text);
		openHousesContainer = (LinearLayout) findViewById(R.id.open_house_list_container);
		schedulePrivateShowingButton = findViewById(R.id.open_house_schedule_private_showing_button);

		// The layout may supply any View here; rounding applies only when it is a MaterialButton.
		if (schedulePrivateShowingButton instanceof MaterialButton) {
			ViewUtil.createRoundedMaterialButton((MaterialButton) schedulePrivateShowingButton);
		}
		schedulePrivateShowingButton.setOnClickListener(this::onSchedulePrivateShowingClicked);
	}

	public OpenHouseCard setSchedulePrivateShowingListener(
			SchedulePrivateShowingListener schedulePrivateShowingListener) {
		this.schedulePrivateShowingListener = schedulePrivateShowingListener;
		// Returns the card so the call can be chained.
		return this;
	}

	@Override
	protected void onCardCollapsed() {
		new AnalyticEventBuilder().setAction(Action.OPEN_HOUSE_CARD_COLLAPSED)
				.setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
				.setPosition(ClickPosition.OPEN_HOUSE.getPosition())
				.setClickAction(ClickAction.CARD_CLOSE.getAction())
				.send();
	}

	@Override
	protected void onCardExpanded() {
		new AnalyticEventBuilder().setAction(Action.OPEN_HOUSE_CARD_EXPANDED)
				.setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
				.setPosition(ClickPosition.OPEN_HOUSE.getPosition())
				.setClickAction(ClickAction.CARD_OPEN.getAction())
				.send();
		// Each expand rebuilds the list, but only while the gate still passes.
		if (isOpenHouseCardShown(getModel(), getContext())) {
			showOpenHouses();
		}
	}

	/**
	 * Affects only later visibility updates; a button that is already shown stays until the next
	 * bind.
	 */
	public void setDisableFlutter(boolean disable) {
		flutterDisabled = disable;
	}
}
