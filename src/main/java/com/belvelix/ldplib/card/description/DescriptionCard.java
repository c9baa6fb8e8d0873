/*
 * Base card for listing descriptions. It shows the text clamped to four lines with a read more
 * toggle, an optional floor plan image for new plans, and an ad slot; subclasses supply only the
 * title and the text. Binding measures the collapsed height once the text view has a width, and
 * the toggle then animates the view's height between that value and a freshly measured full
 * height. The ad view follows the host lifecycle through the annotated resume, pause and destroy
 * methods, so the card must be registered as a lifecycle observer for them to run.
 */
package com.belvelix.ldplib.card.description;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.ad.GoogleAdType;
import com.belvelix.ldplib.ad.LdpAdHelper;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;

import java.util.List;

public abstract class DescriptionCard extends AbstractModelCardView<ListingDetail> implements LifecycleObserver {

    private TextView toggleButton;

    private TextView descriptionView;

    private ImageView floorPlanView;

    /**
     * Height of the text clamped to four lines. Zero means it has not been measured yet, and
     * bindDescription and onCardExpanded skip applying it until it has been.
     */
    private int collapsedHeight = 0;

    /**
     * Full text height, remeasured at the start of each expand so that a collapse animates back
     * from the current value.
     */
    private int expandedHeight;

    /**
     * Whether the description text is expanded by the toggle, separate from the card's own
     * expansion; reset to false on every fresh bind.
     */
    private boolean expanded;

    /**
     * Model instance bound last. bindDataToViews compares by reference and skips rebinding the
     * same object; bindNullDataToViews clears it so the next model always binds.
     */
    private ListingDetail lastModel;

    private FrameLayout adContainer;

    private AdManagerAdView adView;

    private View adSection;

    /**
     * Extra targeting values passed to the ad helper; they must be set before a bind to reach that
     * bind's ad request.
     */
    private SearchFilterAdKeyValues adKeyValues;

    public DescriptionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isExpandable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.description_card_content;
    }

    @Override
    protected void initializeViews() {
        descriptionView = (TextView) findViewById(R.id.description_text);
        toggleButton = (TextView) findViewById(R.id.description_toggle_button);
        floorPlanView = (ImageView) findViewById(R.id.description_floor_plan_image);
        adContainer = (FrameLayout) findViewById(R.id.description_ad_container);
        adSection = findViewById(R.id.description_ad_section);
    }

    protected abstract String getDescriptionTitle();

    protected abstract String getDescriptionText();

    /**
     * Returns the listing's presentation status, or null when it has no display flags.
     */
    public PropertyStatus getPropertyStatus() {
        return getModel().getClientDisplayFlags() != null ? getModel().getClientDisplayFlags().getPresentationStatus() : null;
    }

    @Override
    protected void bindDataToViews() {
        ListingDetail listingDetail = getModel();
        // Reference comparison: rebinding the same ListingDetail object keeps the current
        // expansion and ad, while an equal but distinct object triggers a full rebind.
        if (listingDetail == lastModel) {
            return;
        }
        lastModel = listingDetail;

        setVisibility(View.VISIBLE);

        String descriptionTitle = getDescriptionTitle();
        setTitle(descriptionTitle);

        bindDescription(listingDetail);

        // Each new listing starts with the text collapsed, matching the read more label set in
        // bindDescription.
        expanded = false;

        toggleButton.setOnClickListener(this::onToggleClicked);

        bindFloorPlan(listingDetail);

        // Both ad views stay hidden until the ad listener reports a loaded ad, and no ad is
        // requested when the user has opted out of data tracking.
        adSection.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        if (!mUserStore.isUserDataTrackingOptedOut()) {
            loadAdView(listingDetail);
        }
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(View.GONE);
        lastModel = null;
    }

    @Override
    protected ListingDetail getMockObject() {
        // No mock needed
        return null;
    }

    private void bindDescription(ListingDetail listingDetail) {
        final String description = getDescriptionText();
        if (!TextUtils.isEmpty(description)) {

            descriptionView.setVisibility(View.VISIBLE);
            // Lines are unbounded before the text is set, so the line count read in
            // updateCollapsedHeight reflects the whole description.
            descriptionView.setMaxLines(Integer.MAX_VALUE);
            descriptionView.setText(description.trim());

            // Reuse the last measured collapsed height, if any
            if (collapsedHeight != 0) {
                descriptionView.setHeight(collapsedHeight);
            }
            descriptionView.invalidate();
            requestLayout();
            setTitle(getDescriptionTitle());
            setSubtitle(description);
            // Reset the toggle label to its collapsed state
            toggleButton.setText(getResources().getString(R.string.ldp_read_more));

            //if layout is not ready, attach preDrawListener
            if (descriptionView.getLayout() == null) {
                // The listener stays attached until the view has a width, because the
                // collapsed height measurement uses that width as EXACTLY.
                descriptionView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Wait until the description text view has been measured
                        boolean isViewAvailable = descriptionView.getMeasuredWidth() > 0;
                        if (!isViewAvailable) {
                            // Returning true lets the current frame draw while the listener keeps
                            // waiting for a later pass.
                            return true;
                        }
                        updateCollapsedHeight();
                        descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            } else {
                // When a layout already exists, the collapsed height can be measured right away.
                updateCollapsedHeight();
            }
        } else {
            descriptionView.setVisibility(View.GONE);
            toggleButton.setVisibility(View.GONE);
            // New plans may have only a floor plan; use the floor plan text as subtitle then
            if (Strings.isEmpty(description) && (listingDetail.isNewPlan() || listingDetail.isNewPlanSpecHome())) {
                if (getFloorPlanUrl(listingDetail) != null) {
                    setSubtitle(getContext().getString(R.string.see_floor_plan_for_details));
                }
            }
        }
    }

    /**
     * Returns the href of the first photo whose type equals floor_plan, ignoring case. Returns
     * null when there is no photo list or no such photo; any later floor plan photos are ignored.
     */
    private String getFloorPlanUrl(ListingDetail listingDetail) {
        List<Photo> photoList = listingDetail.getPhotos();
        String floorPlanUrl = null;
        Photo floorPlanPhoto = null;
        if (photoList != null) {
            // find the floor plan photo
            for (Photo photo : photoList) {
                if (photo.type != null && photo.type.equalsIgnoreCase("floor_plan")) {
                    floorPlanPhoto = photo;
                    break;
                }
            }
            if (floorPlanPhoto != null) {
                floorPlanUrl = floorPlanPhoto.href;
            }
        }
        return floorPlanUrl;
    }

    /**
     * Shows the toggle only when the full text exceeds four lines. It then clamps the text to four
     * lines and measures it with the current width as EXACTLY and an unspecified height to get the
     * clamped height. For example, a ten-line description shows the toggle and stores the height
     * of four lines with an end ellipsis; a three-line one hides the toggle and stores its full
     * three-line height.
     */
    private void updateCollapsedHeight() {
        descriptionView.setMaxLines(Integer.MAX_VALUE);
        if (descriptionView.getLineCount() <= 4) {
            toggleButton.setVisibility(View.GONE);
        } else {
            toggleButton.setVisibility(View.VISIBLE);
            descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        }

        descriptionView.setMaxLines(4);
        // Clearing the min and max height lets the measurement report the natural four-line height
        // rather than a height fixed by an earlier setHeight call.
        descriptionView.setMinHeight(0);
        descriptionView.setMaxHeight(Integer.MAX_VALUE);
        descriptionView.invalidate();
        descriptionView.measure(MeasureSpec.makeMeasureSpec(descriptionView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        collapsedHeight = descriptionView.getMeasuredHeight();
    }

    /**
     * Drops any previous ad first through onDestroy, which also empties the container. It then
     * creates a new ad view for the listing, but only when the description ad setting is enabled.
     */
    private void loadAdView(final ListingDetail listingDetail) {
        if (adView != null) {
            // Destroy previous ads
            onDestroy();
        }
        if (!mSettings.isDescriptionCardAdEnabled()) {
            return;
        }
        adView = LdpAdHelper.createAdView(getContext(), mSettings, listingDetail, new GoogleAdType.Description(), adKeyValues);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adSection.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        adContainer.addView(adView);
    }

    /**
     * Starts the animation for the current state, swaps the label, then flips expanded. The flag
     * changes at click time, not when the animation ends.
     */
    private void onToggleClicked(View view) {
        if (expanded) {
            animateCollapse();
            toggleButton.setText(R.string.ldp_read_more);
        } else {
            animateExpand();
            toggleButton.setText(R.string.ldp_show_less);
        }

        expanded = !expanded;
    }

    private void animateCollapse() {
        // The "height" property is driven through the TextView's setHeight, moving from the last
        // expanded height to the stored collapsed height over 200 ms.
        ObjectAnimator animation = ObjectAnimator.ofInt(descriptionView, "height", expandedHeight, collapsedHeight);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The four-line limit and ellipsis are reapplied only after the animation, which
                // keeps the text visible while the view shrinks.
                descriptionView.setMaxLines(4);
                descriptionView.setEllipsize(TextUtils.TruncateAt.END);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animation.setDuration(200).start();
    }

    private void animateExpand() {
        // Measures with unlimited lines at the current width to get the full height before
        // animating, because the view is still limited to four lines at this point.
        descriptionView.setMaxLines(Integer.MAX_VALUE);
        descriptionView.measure(MeasureSpec.makeMeasureSpec(descriptionView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        expandedHeight = descriptionView.getMeasuredHeight();

        ObjectAnimator animation = ObjectAnimator.ofInt(descriptionView, "height", collapsedHeight, expandedHeight);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the ellipsis once fully expanded removes the trailing ellipsis from the
                // last line.
                descriptionView.setEllipsize(null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animation.setDuration(200).start();
    }

    /**
     * Shows a floor plan image only for new plans and spec homes that have a floor_plan photo. A
     * load failure hides the image again through onFloorPlanLoadFailed.
     */
    private void bindFloorPlan(ListingDetail listingDetail) {
        if (listingDetail.isNewPlan() || listingDetail.isNewPlanSpecHome()) {
            String url = getFloorPlanUrl(listingDetail);
            if (url != null) {
                floorPlanView.setVisibility(View.VISIBLE);
                RxImageLoader.load(url).with(getContext()).onFailure(throwable -> {
                    onFloorPlanLoadFailed(throwable);
                }).into(floorPlanView);
            } else {
                floorPlanView.setVisibility(View.GONE);
            }
        } else {
            floorPlanView.setVisibility(View.GONE);
        }
    }

    private void onFloorPlanLoadFailed(Throwable throwable) {
        floorPlanView.setVisibility(View.GONE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onCardExpanded() {
        new AnalyticEventBuilder()
                .setAction(Action.DESCRIPTION_CARD_EXPANDED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.DESCRIPTION.getPosition())
                .setClickAction(ClickAction.CARD_OPEN.getAction())
                .send();

        if (!expanded) {
            if (collapsedHeight != 0) {
                descriptionView.setHeight(collapsedHeight);
            }
            toggleButton.setText(R.string.ldp_read_more);

            // The toggle button wraps its content while the text is collapsed
            ViewGroup.LayoutParams layoutParams = toggleButton.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            toggleButton.setLayoutParams(layoutParams);

            descriptionView.invalidate();
            requestLayout();
        }
    }

    @Override
    protected void onCardCollapsed() {
        new AnalyticEventBuilder()
                .setAction(Action.DESCRIPTION_CARD_COLLAPSED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.DESCRIPTION.getPosition())
                .setClickAction(ClickAction.CARD_CLOSE.getAction())
                .send();
    }

    @Override
    protected String getKeyName() {
        return "description_card_key";
    }

    /**
     * These values are read only by loadAdView, so they take effect from the next bind that loads
     * an ad.
     */
    public void setSearchFilterAdKeyValues(SearchFilterAdKeyValues adKeyValues) {
        this.adKeyValues = adKeyValues;
    }
}
