/*
 * Base card view that binds a model of type T to a layout. When the subclass reports it is
 * expandable, that layout is wrapped in a card whose header collapses and expands the content.
 * init inflates the layouts and picks the first expanded or collapsed state from stored user and
 * Firebase settings. It then lets the subclass take handles to its views before setModel(null)
 * binds empty data. showContent and hideContent animate the content, swap the arrow icon and move
 * the footer, and isAnimating blocks header taps until an animation ends.
 */
package com.belvelix.androidlib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.Settings;
import com.obdato.android.lib.R;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractModelCardView<T> extends FrameLayout
        implements IModelView<T> {
    /**
     * ON, OFF and UNSET are the per-card codes read from and saved to Settings. The EXPERIMENT
     * codes are compared with Settings.getExpandableCardExperimentActivated.
     */
    private static final int OFF = 0;
    private static final int ON = 1;
    private static final int UNSET = -1;
    private static final int EXPERIMENT_OFF = 0;
    private static final int EXPERIMENT_JUST_STARTED = 1;
    private static final int EXPERIMENT_IN_PROGRESS = 2;

    private boolean isExpanded = false;
    private T model;
    private View mFooterView;
    private ViewGroup mRootView;
    private boolean isAnimating = false;
    protected FrameLayout mCardLayout;
    protected TextView mSubtitleView;

    protected ConstraintLayout mCardHeaderLayout;
    protected ImageView mCollapseToggleButton;
    protected ISettings mSettings;
    protected IUserStore mUserStore;
    protected Integer mSrpPage;
    protected Integer mSrpRank;
    protected String mMapiMetaTracking;
    protected LdpLaunchSource mLDPLaunchSource;
    LayoutInflater inflater = null;

    /**
     * Puts the footer right after the content holder when expanded and right after the header when
     * collapsed. If the anchor is not a direct child of mRootView, indexOfChild returns -1 and the
     * footer goes to index 0.
     */
    private void addFooterView() {
        if (mRootView != null && mFooterView != null) {
            if (isExpanded) {
                mRootView.addView(mFooterView, mRootView.indexOfChild(mCardLayout) + 1);
            } else {
                mRootView.addView(mFooterView, mRootView.indexOfChild(mCardHeaderLayout) + 1);
            }
        }
    }

    /**
     * Taps during an animation are dropped, and so is the save below. The new state is stored
     * under getKeyName as ON or OFF. The next time a card with that key is built, init reads it
     * back through getExpandedCardStateByUser.
     */
    private void toggleContent(View v) {
        if (!isAnimating) {
            if (!isExpanded) {
                showContent();
                onCardExpanded();
            } else {
                hideContent();
                onCardCollapsed();
            }
        } else
            return;

        Settings.setExpandedCardStateByUser(getContext(), getKeyName(), isExpanded ? ON : OFF);
    }

    private void hideContent() {
        isExpanded = false;
        isAnimating = true;
        // Slides the content up by 24 dp, converted to pixels for the screen density, while fading
        // it out over 300 ms. The subtitle is shown and the content set GONE only when that
        // animation ends.
        mCardLayout.animate().translationY(-1 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24,
                getResources().getDisplayMetrics())).alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mSubtitleView.setVisibility(VISIBLE);
                mSubtitleView.animate()
                        .translationY(0)
                        .alpha(1f)
                        .setDuration(50);

                mCardLayout.setVisibility(GONE);
                isAnimating = false;
            }
        });
        mCollapseToggleButton.setImageResource(R.drawable.ic_arrow_down);

        // The footer is detached before it is added again, since ViewGroup.addView throws for a
        // child that already has a parent.
        removeFooterViewIfExists();
        addFooterView();
    }

    private void init() {
        // Do not initialize when testing in the xml layout editor
        if (this.isInEditMode()) {
            return;
        }

        setBackgroundColor(Color.WHITE);

        if (isExpandable()) {
            // The subclass layout is inflated with no parent before being added to the content
            // holder, so the layout attributes on its root are not applied.
            getLayoutInflater().inflate( R.layout.base_card_layout, this);
            mRootView = findViewById(R.id.base_card_root_view);
            mCardLayout = findViewById(R.id.card_view_holder);
            mSubtitleView = findViewById(R.id.card_sub_title);
            mCardLayout.addView(getLayoutInflater().inflate( getLayoutId(), null));
            mCardHeaderLayout = findViewById(R.id.card_header_layout);
            mCollapseToggleButton = findViewById(R.id.collapse_toggle_button);

            int onFirebaseKillSwitch = Settings.getExpandedCardStateByUser(getContext(), getKeyName(), UNSET);
            int firebaseState = Settings.getExpandedCardStateByFirebase(getContext(), getKeyName(), UNSET);
            int experimentFlag = Settings.getExpandableCardExperimentActivated(getContext());

            // The card opens in any of four cases: the experiment just started and the Firebase
            // state is ON or unset; the user state is unset and Firebase is ON; the experiment is
            // off or in progress and the user state is ON; or both states are unset. Example: user
            // OFF, Firebase ON, experiment in progress matches none of these, so the card starts
            // collapsed.
            if ((experimentFlag == EXPERIMENT_JUST_STARTED && (firebaseState == ON || firebaseState == UNSET)) ||
                    (onFirebaseKillSwitch == UNSET && firebaseState == ON) ||
                    ((experimentFlag == EXPERIMENT_OFF || experimentFlag == EXPERIMENT_IN_PROGRESS) && onFirebaseKillSwitch == ON) ||
                    (onFirebaseKillSwitch == UNSET && firebaseState == UNSET)) {
                showContent();
            } else {
                hideContent();
            }

            if( mCardHeaderLayout != null ) {
                mCardHeaderLayout.setOnClickListener( vv -> toggleContent( vv ) );
            }
        } else {
            getLayoutInflater().inflate(getLayoutId(), this);
        }

        // Runs after inflation and the first show or hide, and before setModel(null), so subclass
        // handles exist when bindNullDataToViews runs.
        initializeViews();

        if (this.isInEditMode()) {
            setModel(getMockObject());
        } else {
            setModel(null);
        }
    }

    private void removeFooterViewIfExists() {
        if (mRootView != null && mFooterView != null) {
            int footerIndex = mRootView.indexOfChild(mFooterView);
            if (footerIndex != -1) {
                mRootView.removeViewAt(footerIndex);
            }
        }
    }

    private void showContent() {
        isExpanded = true;
        mCardLayout.setVisibility(VISIBLE);
        isAnimating = true;
        // The content is made visible before the animation starts so the slide back to translation
        // 0 and alpha 1 can be seen. The subtitle is hidden at once and only animated after the
        // 300 ms.
        mCardLayout.animate()
                .translationY(0)
                .alpha(1f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mSubtitleView.animate()
                                .translationY(-20)
                                .alpha(0f)
                                .setDuration(50);
                        isAnimating = false;
                    }
                });
        mSubtitleView.setVisibility(GONE);
        mCollapseToggleButton.setImageResource(R.drawable.ic_arrow_up);

        removeFooterViewIfExists();
        addFooterView();
    }

    /**
     * Only stores the inflater for getLayoutInflater to return; unlike the other two constructors
     * it does not run init.
     */
    public AbstractModelCardView(Context context, AttributeSet attrs, int defStyle, LayoutInflater inflater) {
        super(context, attrs, defStyle);
        this.inflater = inflater;
    }

    public AbstractModelCardView(Context context) {
        super(context);
        init();
    }

    public AbstractModelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected abstract void bindDataToViews();

    protected abstract void bindNullDataToViews();

    protected View getFooterView() {
        return null;
    }

    protected abstract String getKeyName();

    protected abstract int getLayoutId();

    protected LayoutInflater getLayoutInflater() {
        if (inflater == null) {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        return inflater;
    }

    protected abstract T getMockObject();

    public LdpLaunchSource getLdpSource() {
        return mLDPLaunchSource;
    }

    public String getMapiMetaTracking() {
        return mMapiMetaTracking;
    }

    public T getModel() {
        return model;
    }

    /**
     * A null page or rank reads as 0.
     */
    public int getSrpPage() {
        return mSrpPage != null ? mSrpPage : 0;
    }

    public int getSrpRank() {
        return mSrpRank != null ? mSrpRank : 0;
    }

    protected abstract void initializeViews();

    protected abstract boolean isExpandable();

    protected abstract void onCardCollapsed();

    protected abstract void onCardExpanded();

    @Override
    public final void setModel(T model) {
        // Supress calls to bindDataToViews when in the layout editor
        if (this.isInEditMode()) {
            return;
        }

        this.model = model;

        if (model != null) {
            bindDataToViews();
        } else {
            bindNullDataToViews();
        }

        // The footer is rebuilt on every model change. The old one is detached, getFooterView
        // (null unless overridden) supplies the new one, and it is placed according to the current
        // expanded state.
        removeFooterViewIfExists();
        mFooterView = getFooterView();
        addFooterView();
    }

    public void setSettings(ISettings settings) {
        mSettings = settings;
    }

    protected void setSubtitle(String subtitle) {
        mSubtitleView.setText(subtitle);
    }

    protected void setTitle(String title) {
        TextView titleTV = findViewById(R.id.card_title);
        titleTV.setText(title);
    }

    public void setTrackingData(String mapiMetaTracking, Integer srpPage, Integer srpRank, LdpLaunchSource ldpLaunchSource) {
        mMapiMetaTracking = mapiMetaTracking;
        mSrpPage = srpPage;
        mSrpRank = srpRank;
        mLDPLaunchSource = ldpLaunchSource;
    }

    public void setUserStore(IUserStore userStore) {
        mUserStore = userStore;
    }

    // Posts a message on the event bus whenever the visibility changes.
    @Override
    public void setVisibility(int visibility) {
        // The message is posted on the default bus on every call, even when the visibility value
        // is unchanged.
        super.setVisibility(visibility);
        EventBus.getDefault().post(new VisibilityChangedMessage<>(this));
    }
}
