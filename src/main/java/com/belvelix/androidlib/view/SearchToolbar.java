/*
 * Builds a toolbar with four groups of views: a default bar with title, drawer, filter and
 * progress, a search bar with a text field, a building bar, and a results bar with a sort spinner
 * and a result count. Tapping the title animates from the default bar to the search bar and opens
 * the keyboard. The exit button animates back. setBuildingState switches views at once. User
 * actions are sent to a listener held only through a weak reference, and each call is skipped when
 * that listener is gone. Search text edits are debounced on a timer thread, then handed to the
 * main thread before the view and the listener are updated.
 */
package com.belvelix.androidlib.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.util.ViewAnimationUtil;
import com.belvelix.androidlib.util.ViewVisibilityAnimator;
import com.obdato.android.lib.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchToolbar extends Toolbar {

    private ImageView mDrawerIconImageView;
    private ImageView mAppIconImageView;
    private TextView mTitleTextView;
    private ImageView mTitleClearImageView;
    private View mFilterView;
    private ImageView mFilterAppliedImageView;
    private CustomProgressBar mProgressBar;
    private ImageView mExitSearchStateImageView;
    private EditText mSearchEditText;
    private ImageView mClearSearchImageView;
    private View mSearchNearbyView;
    private TextView mBuildingTitleTextView;
    private TextView mBuildingSubTitleTextView;
    private ImageView mBackButton;
    private SortSpinner mSortSpinner;
    private Button mHiddenSettingsButton;
    private TextView mResultCountTextView;

    // State Views
    private View mDefaultStateView;
    private View mSearchStateView;
    private View mResultsBarView;
    private View mBuildingStateView;

    /**
     * Weak, so the toolbar does not keep its listener alive; every callback checks isValidListener
     * first.
     */
    private WeakReference<SearchToolbarMenuListener> mListenerWR;
    private int mViewAnimDuration;
    private DecelerateInterpolator mDecelerateInterpolator = new DecelerateInterpolator();
    /**
     * Shows and hides the results bar through a collapse animation instead of a plain visibility
     * change.
     */
    private ViewVisibilityAnimator<View> sortOptionsVisibilityAnimator;
    private List<String> mSortOptions = Collections.emptyList();

    public SearchToolbar(Context context) {
        super(context);
        init(context);
    }

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Debounces edits so the listener gets one onSearchTextUpdate after typing pauses, not one per
     * keystroke.
     */
    private class SearchTextChangeListener implements TextWatcher {

        /**
         * Delay in milliseconds, as Timer.schedule takes it.
         */
        private final long DEBOUNCE = 300;
        private Timer mTimer = new Timer();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // A cancelled Timer cannot schedule again, so each edit cancels the pending task and
            // makes a new Timer. Example: 'a' at 0 ms is set for 300 ms, and 'b' at 100 ms cancels
            // that and is set for 400 ms, so only one update fires.
            mTimer.cancel();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so the view and listener work
                    // is posted to the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        updateSearchText(editable);
                    });
                }
            }, DEBOUNCE);
        }

        private void updateSearchText(Editable editable) {
            // The Editable is live, so this reads the text as it is when the task runs, not as it
            // was at the keystroke.
            String text = editable.toString();
            mClearSearchImageView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            if (isValidListener()) {
                mListenerWR.get().onSearchTextUpdate(text);
            }
        }
    }

    private void init(Context context) {
        // Clears Toolbar's built-in title through super, because the override below only writes to
        // the inflated title view.
        super.setTitle(null);

        Resources resources = getResources();

        mViewAnimDuration = resources.getInteger(R.integer.view_animation_duration);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the layout directly to this toolbar, so each findViewById below searches its
        // children.
        inflater.inflate(R.layout.search_toolbar_view, this, true);

        // Default state views
        mDefaultStateView = findViewById(R.id.search_toolbar_default_state_view);
        mDrawerIconImageView = mDefaultStateView.findViewById(R.id.search_toolbar_drawer_icon_image_view);
        mAppIconImageView = mDefaultStateView.findViewById(R.id.search_toolbar_app_icon_image_view);
        mTitleTextView = mDefaultStateView.findViewById(R.id.search_toolbar_title_text_view);
        mTitleClearImageView = mDefaultStateView.findViewById(R.id.search_toolbar_title_clear_image_view);
        mFilterView = mDefaultStateView.findViewById(R.id.search_toolbar_filter_view);
        mFilterAppliedImageView = mDefaultStateView.findViewById(R.id.search_toolbar_filter_enable_image_view);
        mProgressBar = mDefaultStateView.findViewById(R.id.search_toolbar_progress_bar);
        mDrawerIconImageView.setOnClickListener(this::onDrawerIconClicked);
        mTitleTextView.setOnClickListener(this::onTitleClick);
        mTitleClearImageView.setOnClickListener(this::onClearTitleClick);
        mFilterView.setOnClickListener(this::onMenuFilterClicked);

        // Search state views
        mSearchStateView = findViewById(R.id.search_toolbar_search_state_view);
        mExitSearchStateImageView = mSearchStateView.findViewById(R.id.search_toolbar_exit_search_state_image_view);
        mSearchEditText = mSearchStateView.findViewById(R.id.search_toolbar_search_edit_text);
        mClearSearchImageView = mSearchStateView.findViewById(R.id.search_toolbar_clear_search_image_view);
        // Looked up from the toolbar root, not from the search state view like its neighbours.
        mSearchNearbyView = findViewById(R.id.search_toolbar_search_nearby_view);
        mSearchEditText.addTextChangedListener(new SearchTextChangeListener());
        mSearchEditText.setOnEditorActionListener(this::onSearchEditorAction);
        mExitSearchStateImageView.setOnClickListener(this::onExitSearchClick);
        mClearSearchImageView.setOnClickListener(this::onClearSearchClick);
        mSearchNearbyView.setOnClickListener(this::onSearchNearbyClicked);

        // Building views
        mBuildingStateView = findViewById(R.id.search_toolbar_search_building_view);
        mBuildingTitleTextView = findViewById(R.id.search_toolbar_building_title_text);
        mBuildingSubTitleTextView = findViewById(R.id.search_toolbar_building_sub_title_text);
        mBackButton = findViewById(R.id.search_toolbar_exit_building_image_view);
        mBackButton.setOnClickListener(this::onBuildingBackClick);

        // Result bar views
        mResultsBarView = findViewById(R.id.search_toolbar_results_actions_bar);
        int resultsAnimDuration = getResources().getInteger(R.integer.view_animation_duration);
        sortOptionsVisibilityAnimator = new ViewVisibilityAnimator.Collapse<>(mResultsBarView, resultsAnimDuration);
        mHiddenSettingsButton = mResultsBarView.findViewById(R.id.search_toolbar_results_hidden_settings_button);
        mSortSpinner = mResultsBarView.findViewById(R.id.search_toolbar_results_sort_spinner);
        mResultCountTextView = findViewById(R.id.search_toolbar_results_count_text_view);
        mHiddenSettingsButton.setOnClickListener(this::onHiddenSettingsClicked);

        // Arrays.asList gives a fixed-size list; the same list drives both the spinner entries and
        // the position lookup in onSortOptionSelected.
        mSortOptions = Arrays.asList(getResources().getStringArray(R.array.client_facing_for_sale_sort_options));
        setSortOptions(mSortOptions);
        setOnSortSpinnerClicked(mSortOptions);

        // Removes Toolbar's default start and end insets so the inflated layout spans the full
        // width.
        setContentInsetsAbsolute(0, 0);

        // This Handler binds to the constructing thread's looper, so the search view is hidden on
        // a later message rather than during construction.
        Handler handler = new Handler();
        handler.post(() -> {
            hideSearchState();
        });
    }

    private void onDrawerIconClicked(View v) {
        if (isValidListener()) {
            mListenerWR.get().onDrawerIconClick();
        }
    }

    private void onMenuFilterClicked(View v) {
        if (isValidListener()) {
            mListenerWR.get().onMenuFilterClick();
        }
    }

    private void onTitleClick(View v) {
       setActiveState();
    }

    /**
     * Emptying the field also goes through the text watcher, so the listener gets "" once the
     * debounce ends.
     */
    private void onClearTitleClick(View v) {
        mSearchEditText.setText(null);
        setActiveState();
    }

    private void onExitSearchClick(View v) {
        setDefaultState();
    }

    private void onClearSearchClick(View v) {
        mSearchEditText.setText(null);
    }

    private void onSearchNearbyClicked(View v) {
        if (isValidListener()) {
            mListenerWR.get().onSearchNearbyClick();
        }
    }

    private void onBuildingBackClick(View v) {
        if (isValidListener()) {
            mListenerWR.get().onBackPressed();
        }
    }

    private void onHiddenSettingsClicked(View v) {
        if (isValidListener()) {
            mListenerWR.get().onHiddenSettingsClick();
        }
    }

    /**
     * Only the IME search action is consumed, and always consumed even with no listener; other
     * actions return false and keep their default handling.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (isValidListener()) {
                mListenerWR.get().onSearchKeyPressed(mSearchEditText.getText().toString());
            }
            return true;
        }
        return false;
    }

    /**
     * The position comes from the spinner rather than from selectedPreference; it indexes options,
     * so options must be in the spinner's order.
     */
    private void onSortOptionSelected(List<String> options, String selectedPreference) {
        int position = mSortSpinner.getSelectedItemPosition();
        // INVALID_POSITION means nothing is selected, so no change is reported.
        if (position == AdapterView.INVALID_POSITION)
            return;

        String sortOption = mSortSpinner.getSortOptionForMapi(options.get(position));

        if (isValidListener()) {
            mListenerWR.get().onSortOptionChange(mSortSpinner, options, position, sortOption);
        }
    }

    public SortSpinner getSortSpinner() {
        return mSortSpinner;
    }

    /**
     * Notifies the listener before animating. Both animations share one listener, so its start and
     * end steps run once per animation. Disabling the default bar and the exit button during the
     * transition blocks taps in mid animation. The keyboard opens only when the animation ends.
     */
    public void setActiveState() {
        mBuildingStateView.setVisibility(GONE);
        if (isValidListener()) {
            mListenerWR.get().onToolbarClick();
        }
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mSearchStateView.setVisibility(VISIBLE);
                mDefaultStateView.setEnabled(false);
                mExitSearchStateImageView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDefaultStateView.setVisibility(GONE);
                mDefaultStateView.setEnabled(true);
                mExitSearchStateImageView.setEnabled(true);
                showSoftKeyboard();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        // Offsets use measured heights, which are 0 until the views have been measured.
        ViewAnimationUtil.animateAlphaAndTranslate(mDefaultStateView, mViewAnimDuration, 1f, 0f, 0f, 0f, 0f,
                -mDefaultStateView.getMeasuredHeight(), listener, mDecelerateInterpolator);
        ViewAnimationUtil.animateAlphaAndTranslate(mSearchStateView, mViewAnimDuration, 0f, 1f, 0f, 0f,
                mSearchStateView.getMeasuredHeight(), 0f, listener, mDecelerateInterpolator);
    }

    public void setAddress(CharSequence address) {
        setTitle(address);
    }

    public void setAppIconVisibility(boolean visible) {
        if (mAppIconImageView == null)
            return;
        mAppIconImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Switches at once, with no animation and no listener callback, and hides both the default and
     * the search views.
     */
    public void setBuildingState(String building, String subText) {
        mBuildingTitleTextView.setText(building);
        mBuildingSubTitleTextView.setText(subText);
        mBuildingStateView.setVisibility(VISIBLE);
        mDefaultStateView.setVisibility(GONE);
        mSearchStateView.setVisibility(GONE);
    }

    /**
     * Mirror of setActiveState. The keyboard is hidden before animating while the search field
     * still has a window token, and the search view is removed only once its animation ends.
     */
    public void setDefaultState() {
        mBuildingStateView.setVisibility(GONE);
        hideSoftKeyboard();
        if (isValidListener()) {
            mListenerWR.get().onExitSearchStateClick();
        }
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mDefaultStateView.setVisibility(VISIBLE);
                mDefaultStateView.setEnabled(false);
                mExitSearchStateImageView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSearchStateView.setVisibility(GONE);
                mDefaultStateView.setEnabled(true);
                mExitSearchStateImageView.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        ViewAnimationUtil.animateAlphaAndTranslate(mDefaultStateView, mViewAnimDuration, 0f, 1f, 0f, 0f,
                -mDefaultStateView.getMeasuredHeight(), 0f, listener, mDecelerateInterpolator);
        ViewAnimationUtil.animateAlphaAndTranslate(mSearchStateView, mViewAnimDuration, 1f, 0f, 0f, 0f,
                0f, mSearchStateView.getMeasuredHeight(), listener, mDecelerateInterpolator);
    }

    public void setDrawerIcon(int drawableResId) {
        mDrawerIconImageView.setImageDrawable(getContext().getResources().getDrawable(drawableResId));
    }

    /**
     * A null listener is ignored, so the previous one stays set.
     */
    public void setListener(SearchToolbarMenuListener listener) {
        if (listener == null)
            return;

        mListenerWR = new WeakReference<>(listener);
    }

    public void setMenuDrawerVisibility(boolean visible) {
        if (mDrawerIconImageView == null)
            return;
        mDrawerIconImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * When off, the image becomes a transparent drawable rather than being hidden, so its space in
     * the layout is kept.
     */
    public void setMenuFilterApplied(boolean visible) {
        if (mFilterAppliedImageView == null)
            return;
        if (visible) {
            mFilterAppliedImageView.setImageDrawable(Font.getFontIconDrawable(getContext(),
                    MaterialIcons.md_star, R.color.primary, R.dimen.filter_star_icon));
        } else {
            mFilterAppliedImageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMenuFilterVisibility(boolean visible) {
        if (mFilterView == null)
            return;

        mFilterView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The lambda keeps this list; onSortOptionSelected indexes it with the spinner's selected
     * position.
     */
    public void setOnSortSpinnerClicked(List<String> options) {
        mSortSpinner.setCallbackInterface(selectedPreference -> {
            onSortOptionSelected(options, selectedPreference);
        });
    }

    public void setProgressBarVisibility(boolean visible) {
        // INVISIBLE keeps the bar's space so the title does not shift when progress toggles.
        mProgressBar.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * -1 means a search is running and 0 means none were found. Any other value, negatives
     * included, goes to the plural resource, which gets the count both to pick its form and as the
     * number shown.
     */
    public void setResultCount(int resultCount) {
        if (resultCount == -1) {
            mResultCountTextView.setText(R.string.searching_);
        } else if (resultCount == 0) {
            mResultCountTextView.setText(R.string.no_results_found);
        } else {
            mResultCountTextView.setText(
                    getResources().getQuantityString(R.plurals.results, resultCount, resultCount));
        }
    }

    public void setResultText(CharSequence charSequence) {
        mResultCountTextView.setText(charSequence);
    }

    public void setResultsBarVisibility(boolean visible) {
        mResultsBarView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSortOptions(List<String> sortOptions) {
        mSortSpinner.setSortOptions(sortOptions);
    }

    /**
     * Delegates to the collapse animator, unlike setResultsBarVisibility, which changes visibility
     * at once.
     */
    public void setSortOptionsVisibility(boolean visible) {
        sortOptionsVisibilityAnimator.setVisibility(visible);
    }

    /**
     * Sets only the title view, while the CharSequence overload also fills the search field.
     */
    @Override
    public void setTitle(int resId) {
        // Guards calls made before init has found the view.
        if (mTitleTextView == null)
            return;
        mTitleTextView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence address) {
        if (mTitleTextView == null)
            return;
        mTitleTextView.setText(address);
        // Mirroring the title into the search field starts a search with the current text. Through
        // the watcher, this also reaches onSearchTextUpdate after the debounce.
        mSearchEditText.setText(address);
    }

    /**
     * True only when a listener was set and has not yet been collected.
     */
    private boolean isValidListener() {
        return mListenerWR != null && mListenerWR.get() != null;
    }

    private void showSoftKeyboard() {
        if (getContext() == null) {
            return;
        }
        mSearchEditText.requestFocus();
        // Puts the cursor after any text already there, such as the mirrored title.
        mSearchEditText.setSelection(mSearchEditText.getText().length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Uses the search field's window token, so it works while the field is still attached.
     */
    private void hideSoftKeyboard() {
        if (getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideSearchState() {
        mSearchStateView.setVisibility(GONE);
    }

    public interface SearchToolbarMenuListener {
        void onToolbarClick();

        void onDrawerIconClick();

        void onMenuFilterClick();

        void onSearchTextUpdate(String searchText);

        void onSearchKeyPressed(String text);

        void onExitSearchStateClick();

        void onSearchNearbyClick();

        void onBackPressed();

        void onHiddenSettingsClick();

        void onSortOptionChange(SortSpinner view, List<String> options, int position, String newSortOption);
    }
}
