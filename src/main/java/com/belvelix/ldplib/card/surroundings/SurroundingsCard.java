/*
 * Card showing up to two surroundings sub-cards, flood risk and noise, side by side in a
 * horizontal scroller. bindDataToViews reads the model and decides which sub-cards appear from
 * data presence and remote-config switches. layoutCards then rebuilds the container: for each
 * shown sub-card it inflates, sizes, binds values, updates the "new" badge and wires clicks. Taps
 * leave through callbacks and map context set by setCallback, setOpenFullScreenMapCallback and
 * setMapContext. The noise info tap uses mapCard directly, while the other taps skip a missing
 * callback. Each "new" badge is shown once and then cleared in settings.
 */
package com.belvelix.ldplib.card.surroundings;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.ldplib.LdpContract;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.map.MapCard;
import com.belvelix.realtor_core.javalib.model.SurroundingsCardData;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.settings.RemoteConfig;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action2;

public class SurroundingsCard extends AbstractModelCardView<SurroundingsCardData> {
  private View floodView;
  private View noiseView;
  /**
   * These flags are recomputed on every bind and read by the inflate, layout and bind helpers to
   * decide what to build.
   */
  private boolean showFlood;
  private boolean showNoise;
  private boolean showFloodFactor;
  private MapCard mapCard;
  private LdpContract.ViewChildren viewChildrenCallback;
  private Action2<MapCard, LatLong> openMapCallback;
  private LatLong searchCenter;

  AppCompatImageView noiseInfoIcon;
  SurroundingsCardData cardData;
  /**
   * The popup is created on the first info tap and reused on later taps.
   */
  NoiseLevelPopup noisePopup;

  public SurroundingsCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * When attachToRoot is true, inflate returns the parent container, so floodView is the whole
   * surroundings container and later floodView lookups search across both sub-cards.
   */
  private void inflateFloodCard(ViewGroup parent, LayoutInflater inflater) {
    if (showFlood) {
      this.floodView = inflater.inflate(R.layout.flood_card, parent, true);
      // Sizing comes before value binding, and floodView must be assigned before bindFloodFactor
      // dereferences it.
      adjustFloodLayout();
      bindFloodFactor();
      updateFloodNewBadge();
      bindFloodClicks();
    } else {
      this.floodView = null;
    }
  }

  private void layoutCards() {
    // When neither sub-card applies, the whole section is hidden and the method returns before the
    // container is touched.
    if (!showFlood && !showNoise) {
      findViewById(R.id.surroundings_section).setVisibility(View.GONE);
      return;
    }

    ViewGroup containerView = findViewById(R.id.surroundings_container);
    // Old sub-cards are removed so that a rebind does not duplicate them, and the scroller is
    // reset to its start.
    containerView.removeAllViews();
    HorizontalScrollView scrollView = findViewById(R.id.surroundings_scroll_view);
    scrollView.scrollTo(0, 0);
    LayoutInflater inflater = LayoutInflater.from(getContext());

    // A flood factor above 1 puts the flood card first
    if (showFlood && cardData.floodFactor != null && cardData.floodFactor > 1) {
      // Each inflate appends to the container, so call order is display order. A null flood
      // factor, or a factor of 1 or less, takes the other branch and puts noise first.
      inflateFloodCard(containerView, inflater);
      inflateNoiseCard(containerView, inflater);
    } else {
      inflateNoiseCard(containerView, inflater);
      inflateFloodCard(containerView, inflater);
    }
  }

  private void inflateNoiseCard(ViewGroup parent, LayoutInflater inflater) {
    if (showNoise) {
      // As with flood, this returns the container, not the noise layout itself.
      this.noiseView = inflater.inflate(R.layout.noise_card, parent, true);
      adjustNoiseLayout();
      bindNoiseScore();
      updateNoiseNewBadge();
      bindNoiseClicks();
    } else {
      this.noiseView = null;
    }
  }

  /**
   * The badge refresh runs only when a callback is set. By then the setting has usually been
   * cleared, so the refresh hides the badge.
   */
  private void onFloodLearnMoreClick(View view) {
    if (viewChildrenCallback != null) {
      viewChildrenCallback.onFloodCardLearnMoreClick();
      updateFloodNewBadge();
    }
  }

  private void onNoiseInfoClick(View view) {
    if (noisePopup == null) {
      // mapCard must already be set through setMapContext; the popup anchors to a view found
      // inside that map card.
      noisePopup = new NoiseLevelPopup(mapCard.findViewById(R.id.map_noise_anchor));
    }

    noisePopup.show();
    updateNoiseNewBadge();
  }

  private void onNoiseMapClick(View view) {
    // When the noise layer is not visible on the map, a Message carrying explanatory text is
    // posted on the default EventBus before the map opens.
    if (!mSettings.isNoiseLayerVisibleOnLDP()) {
      Message message = new Message();
      message.obj = getContext().getString(R.string.noise_layer_message);
      EventBus.getDefault().post(message);
    }

    openFullScreenMap();
  }

  private void bindFloodClicks() {
    // findViewById searches the whole card, and each sub-card is inflated at most once per layout,
    // so these ids resolve to a single view.
    findViewById(R.id.flood_learn_more).setOnClickListener(v -> onFloodLearnMoreClick(v));
  }

  private void bindNoiseClicks() {
    noiseInfoIcon = findViewById(R.id.noise_info_icon);
    noiseInfoIcon.setOnClickListener(v -> onNoiseInfoClick(v));

    TextView noiseMapButton = findViewById(R.id.noise_view_map);
    noiseMapButton.setOnClickListener(v -> onNoiseMapClick(v));
  }

  private void openFullScreenMap() {
    if (openMapCallback != null) {
      // This passes the map card and search center stored by setMapContext, which may still be
      // null if it was never called.
      openMapCallback.call(mapCard, searchCenter);
    }
  }

  private void bindFemaZone() {
    TextView femaZoneView = floodView.findViewById(R.id.flood_fema_zone);
    // The zone defaults to "N/A". If it is still "N/A" after the model check, the zone row is
    // hidden, though its text is still set.
    String femaZone = "N/A";

    if (cardData != null && cardData.femaZone != null) {
      femaZone = cardData.femaZone;
    }

    if (femaZone.equals("N/A")) {
      floodView.findViewById(R.id.flood_fema_zone_layout).setVisibility(View.GONE);
    }

    femaZoneView.setText(femaZone);
  }

  private void adjustFloodLayout() {
    LinearLayout floodLayout = findViewById(R.id.flood_card_layout);
    ViewGroup.LayoutParams floodParams = floodLayout.getLayoutParams();

    // When the flood card is alone, both the scroller and the card fill the parent width. With
    // both cards in landscape, each gets the fixed surroundings card width. In portrait with both
    // cards, the layout's own width stays.
    if (!showNoise) {
      HorizontalScrollView scrollView = findViewById(R.id.surroundings_scroll_view);
      ViewGroup.LayoutParams scrollViewParams = scrollView.getLayoutParams();
      scrollViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      scrollView.setLayoutParams(scrollViewParams);
      floodParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      floodParams.width = (int) getResources().getDimension(R.dimen.surroundings_card_width);
    }

    floodLayout.setLayoutParams(floodParams);
  }

  private void updateFloodNewBadge() {
    TextView newBadge = findViewById(R.id.flood_new_badge);
    if (newBadge != null) {
      // The badge shows only while the setting is true, and the setting is cleared at the same
      // moment. So the first bind shows it and any later bind or click hides it.
      if (mSettings.isFloodNewOnLDP()) {
        newBadge.setVisibility(View.VISIBLE);
        mSettings.setFloodNewOnLDP(false);
      } else {
        newBadge.setVisibility(View.GONE);
      }
    }
  }

  private void updateNoiseNewBadge() {
    TextView newBadge = findViewById(R.id.noise_new_badge);
    if (newBadge != null) {
      // Same show-once rule as the flood badge, using the noise setting.
      if (mSettings.isNoiseNewOnLDP()) {
        newBadge.setVisibility(View.VISIBLE);
        mSettings.setNoiseNewOnLDP(false);
      } else {
        newBadge.setVisibility(View.GONE);
      }
    }
  }

  private void adjustNoiseLayout() {
    LinearLayout noiseLayout = findViewById(R.id.noise_card_layout);
    ViewGroup.LayoutParams noiseParams = noiseLayout.getLayoutParams();

    if (!showFlood) {
      HorizontalScrollView scrollView = findViewById(R.id.surroundings_scroll_view);
      ViewGroup.LayoutParams scrollViewParams = scrollView.getLayoutParams();
      scrollViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      scrollView.setLayoutParams(scrollViewParams);

      // Only the solo noise card is switched to wrap-content height along with full width.
      noiseParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      noiseParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      noiseParams.width = (int) getResources().getDimension(R.dimen.surroundings_card_width);
    }

    noiseLayout.setLayoutParams(noiseParams);
  }

  private void bindFloodFactor() {
    if (showFlood) {
      TextView floodFactorText = floodView.findViewById(R.id.flood_factor_value);
      if (showFloodFactor) {
        // showFloodFactor is true only when hasFloodFactor is true and flood is enabled. The
        // factor is written as plain digits with the US locale. Otherwise the value shows "N/A"
        // and the details block is hidden.
        floodFactorText.setText(String.format(Locale.US, "%d", cardData.floodFactor));
      } else {
        floodFactorText.setText("N/A");
        floodView.findViewById(R.id.flood_factor_details).setVisibility(View.GONE);
      }

      // The FEMA zone is bound whether or not the factor itself is shown.
      bindFemaZone();
    }
  }

  private void bindNoiseScore() {
    if (showNoise) {
      TextView noiseScoreText = noiseView.findViewById(R.id.noise_score_value);
      // The category score is inserted into the localized noise score format string.
      noiseScoreText.setText(String.format(getContext().getString(R.string.noise_score_format), cardData.noiseCategoryScore));
    }
  }

  @Override
  protected void initializeViews() {
    // Unused
  }

  @Override
  protected String getKeyName() {
    return null;
  }

  @Override
  protected boolean isExpandable() {
    // The card is not expandable, which is why the collapse and expand hooks are left empty.
    return false;
  }

  @Override
  protected void onCardCollapsed() {
    // Unused
  }

  @Override
  protected void onCardExpanded() {
    // Unused
  }

  @Override
  protected SurroundingsCardData getMockObject() {
    return null;
  }

  @Override
  protected void bindDataToViews() {
    this.cardData = getModel();
    // Each flag needs both model data and its remote-config switch, and the factor flag uses the
    // flood switch. cardData is dereferenced without a null check, and the null-bind hook does
    // nothing.
    this.showFlood = cardData.hasFloodData()
        && RemoteConfig.isFloodEnabled(getContext());
    this.showFloodFactor = cardData.hasFloodFactor()
        && RemoteConfig.isFloodEnabled(getContext());
    this.showNoise = cardData.hasNoiseData()
        && RemoteConfig.isNoiseLayerEnabled(getContext());

    layoutCards();
  }

  @Override
  protected void bindNullDataToViews() {
    // Unused
  }

  @Override
  protected int getLayoutId() {
    return R.layout.surroundings_card_content;
  }

  public void setCallback(LdpContract.ViewChildren callback) {
    this.viewChildrenCallback = callback;
  }

  public void setOpenFullScreenMapCallback(Action2<MapCard, LatLong> callback) {
    this.openMapCallback = callback;
  }

  /**
   * Both values are stored for the full-screen map callback, and mapCard also anchors the noise
   * popup, so this must be called before those taps.
   */
  public void setMapContext(MapCard mapCard, LatLong searchCenter) {
    this.mapCard = mapCard;
    this.searchCenter = searchCenter;
  }
}
