/*
 * Wires the search results screen's toolbars to its hosting activity: a map toolbar carrying
 * filter, separator, clear-text and list/map switch items, and a search toolbar with an edit field
 * plus mic and clear items. The constructor casts its context to SearchResultsActivity, and init
 * looks up the activity's views and installs listeners at once, so the activity's layout must
 * already be set. Clicks, menu taps and editor actions are turned into calls on the activity, such
 * as toggling the search panel, opening the filter, switching list and map, or starting speech
 * recognition. Text typed into the search field drives autocomplete and swaps the mic and clear
 * items. EventBus registration follows onResume and onPause, and the messages it receives refresh
 * the save-search status.
 */
package com.belvelix.realtor.search.results;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractNotificationSearchCriteria;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.IdSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.manager.AbstractSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.panel.SrpSearchPanel;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.results.activity.SearchResultsActivityHelpers;
import com.belvelix.realtor.util.ActivityLifecycle;
import com.belvelix.realtor_core.javalib.messages.UserSignInMessage;
import com.belvelix.realtor_core.javalib.messages.UserSignOutMessage;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.settings.DisplayType;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Strings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * This class implements toolbar view functionality for the search results screen.
 */
@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions"})
public abstract class AbstractSrpToolbarHandler implements ActivityLifecycle.Listener,
        Toolbar.OnMenuItemClickListener, View.OnClickListener {
    public static final boolean ALLOW_TOAST_WARNINGS = false;
    /**
     * Static so the snackbar is only shown once for the whole process.
     */
    private static boolean sSearchChangeSnackBarShown = false;
    // Main map toolbar, set in initSrpMapToolbar; setToolbarTitles writes its title and the
    // filter, separator, clear and switch items come from its menu.
    protected Toolbar mSrpMapToolbar;
    // Toolbar shown while the map search appbar is open;
    // updateMenuItemForClearingEnteredSearchText toggles the mic and clear items in its menu.
    protected Toolbar mSrpMapSearchToolbar;
    @SuppressWarnings("unused")
    protected Toolbar mSrpListToolbar;
    // Hosting activity, obtained by casting the constructor's context; every view lookup, tracking
    // call and screen change goes through it.
    protected SearchResultsActivity mSra;
    protected SavedSearchManager mSavedSearchManager;
    protected Menu mToolbarMenu;
    protected ISettings mSettings;
    // Trimmed contents of the search field, refreshed by the TextWatcher on every edit and read by
    // onSearchEditorAction to choose the kind of search.
    private String mSearchText;
    private View mSrpMapSearchAppbar;
    private InputMethodManager mInputMethodManager;
    private MenuItem mSrpListToolbarBorderMenuItem;
    private MenuItem mSrpListToolbarClearMenuItem;
    private EditText mSearchEditText;
    private Button mListButton;
    private Button mMapButton;
    private MenuItem mSrpToolbarBorder;
    private MenuItem mSrpToolbarClear;
    private MenuItem mSrpToolbarSwitchList;
    private MenuItem mSrpToolbarSwitchMap;
    private MenuItem mSrpListFilterItem;
    private MenuItem mSrpMapFilterItem;
    // Created on the first updateFilterItem call and reused for both filter views afterwards.
    private Typeface mMediumBoldTypeface = null;
    // Filter action views are inflated on the first filterable update and reused by later calls,
    // so they are not rebuilt each time.
    private View mMapFilter;
    private View mListFilter;
    private View mSrpMapAppbar;

    // The context must be a SearchResultsActivity, or the cast throws ClassCastException. init
    // runs inside the constructor and reads views straight away, so the toolbars must already
    // exist; a missing toolbar id makes findViewById return null and the following inflateMenu
    // throw.
    AbstractSrpToolbarHandler(Context context, SavedSearchManager savedSearchManager, ISettings settings) {
        mSra = (SearchResultsActivity) context;
        mSavedSearchManager = savedSearchManager;
        mSettings = settings;

        init();
    }

    /**
     * Handle all back arrow on map button clicks from the toolbar
     */
    private void onNavigationClick(View v) {

        //hide the map search bar and bring back the regular toolbars
        showSrpMapSearchAppbar(false);

        setToolbarVisibility(View.VISIBLE);
        mSra.getSrpSearchPanel().slideUpDownSearchPanel();
        mSra.onSrpToolbarHanderNavigationClicked();
    }

    /**
     * Handle search editor action on search toolbar (add listener)
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {

        // Tracking fires for every editor action, including non-search actions and empty input.
        mSra.triggerListingTracking();

        // Only the search IME action is consumed; returning false for any other action leaves the
        // EditText's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchText = v.getText().toString().trim();

            // Input that is blank after trimming is consumed without starting a search or
            // restarting the timer.
            if (searchText.isEmpty()) {
                return true;
            }
            // Restarting the performance timer right before dispatch means the measured interval
            // starts when the search is submitted.
            MainApplication.getDangerousTimerManager().clearAndRestartTimer(Action.PERFORMANCE_SEARCH);

            SrpSearchPanel srpSearchPanel = mSra.getSrpSearchPanel();
            // The choice reads mSearchText, kept current by the TextWatcher. MLS ID input runs an
            // ID search with that text; anything else runs a location search, which takes no
            // argument here.
            if (srpSearchPanel.isMlsIdSearch(mSearchText)) {
                srpSearchPanel.performMlsIdSearch(mSearchText);
            } else {
                srpSearchPanel.performLocationSearch();
            }
            return true;
        }
        return false;
    }

    private void displaySpeechRecognizer() {
        // Free-form model, so spoken phrases are not limited to a fixed grammar.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // If no app handles speech recognition, resolveActivity returns null and the mic tap does
        // nothing instead of throwing ActivityNotFoundException. Any result comes back to the
        // activity under the SPEECH_RECOGNIZER request code.
        if (intent.resolveActivity(mSra.getPackageManager()) != null) {
            mSra.startActivityForResult(intent, ActivityRequestEnum.SPEECH_RECOGNIZER.getCode());
        }
    }

    private void refreshSaveSearchStatus() {
        mSra.updateSaveSearchStatus();
    }

    private View findViewById(int resourceId) {
        return mSra.findViewById(resourceId);
    }

    private void init() {

        // Fetched before either toolbar is set up, because the keyboard helpers depend on it.
        mInputMethodManager = (InputMethodManager) mSra.getSystemService(Context.INPUT_METHOD_SERVICE);

        initSrpMapToolbar();
        initSrpMapSearchToolbar();
    }

    // Builds the expanded search toolbar: inflates its menu, sets a back arrow that runs
    // onNavigationClick, tints the mic and clear icons, and attaches the text watcher and editor
    // action listener to the search field.
    private void initSrpMapSearchToolbar() {
        mSrpMapSearchAppbar = findViewById(R.id.srp_map_search_appbar);

        mSrpMapSearchToolbar = (Toolbar) mSra.findViewById(R.id.srp_map_search_top_toolbar);

        mSrpMapSearchToolbar.inflateMenu(R.menu.srp_map_search_actions);
        mSrpMapSearchToolbar.setNavigationIcon(getIconDrawable(MaterialIcons.md_arrow_back, R.color.icon, R.dimen.icon));
        mSrpMapSearchToolbar.setNavigationContentDescription(R.string.back);

        mSrpMapSearchToolbar.setOnMenuItemClickListener(this);
        mSrpMapSearchToolbar.setNavigationOnClickListener(this::onNavigationClick);

        setIcon(mSrpMapSearchToolbar, R.id.action_mic, MaterialIcons.md_mic, R.color.icon);
        setIcon(mSrpMapSearchToolbar, R.id.action_clear, MaterialIcons.md_clear, R.color.icon);

        mSearchEditText = (EditText) mSra.findViewById(R.id.search_edit_text);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trims the field, so "  Austin " is stored as "Austin". The autocomplete card is
                // shown only for text that the search panel does not treat as an MLS ID.
                mSearchText = mSearchEditText.getText().toString().trim();
                if (!mSra.getSrpSearchPanel().isMlsIdSearch((mSearchText))) {
                    mSra.getSrpSearchPanel().showAutocompleteCard(mSearchText);
                }

                // Empty text brings back the mic and non-empty text shows clear; the called method
                // ignores calls that would not change the current state.
                if (Strings.isEmpty(mSearchText)) {
                    updateMenuItemForClearingEnteredSearchText(false);
                } else {
                    updateMenuItemForClearingEnteredSearchText(true);
                }

            }
        });

        mSearchEditText.setOnEditorActionListener(this::onSearchEditorAction);
    }

    // Leaves the item unchanged if the menu has no item with that id or the icon drawable could
    // not be built.
    private void setIcon(Toolbar menu, int actionId, Icon icon, int color) {
        MenuItem menuItem = findMenuItem(menu, actionId);
        if (menuItem != null) {
            Drawable drawable = getIconDrawable(icon, color, R.dimen.icon);
            if (drawable != null) {
                menuItem.setIcon(drawable);
            }
        }
    }

    private void setMapOverflowVisibility(boolean status) {
        // findItem returns null for an id missing from the menu, so this relies on srp_map_actions
        // containing action_overflow.
        MenuItem action_overflow = findMenuItem(mSrpMapToolbar, R.id.action_overflow);

        action_overflow.setVisible(status);
    }

    private void showIdWarning(String methodName, int viewId) {
        String message = "SrpToolbarHandler." + methodName + ": " + (new Integer(viewId)).toString();
        Toast.makeText(mSra, message, Toast.LENGTH_LONG);
    }

    // Prepares one filter action view: shows the label in the medium typeface and makes the label
    // send taps to onClick, where the text_filter case handles them. The star is drawn only when a
    // filter is applied; otherwise it gets a transparent ColorDrawable and INVISIBLE, which keeps
    // its layout space.
    private void updateFilterItem(View filterItem) {
        TextView text = (TextView) filterItem.findViewById(R.id.text_filter);
        text.setVisibility(View.VISIBLE);
        if (mMediumBoldTypeface == null) {
            mMediumBoldTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        text.setTypeface(mMediumBoldTypeface);

        View iconStar = filterItem.findViewById(R.id.icon_star);
        iconStar.setVisibility(View.VISIBLE);

        // This is the same text_filter view found above, looked up again to attach the click
        // listener.
        TextView textView = filterItem.findViewById(R.id.text_filter);
        textView.setOnClickListener(this);

        ImageView starRating = filterItem.findViewById(R.id.icon_star);
        if (SearchResultsActivityHelpers.isFilterApplied(mSra.getSearchCriteria(), mSavedSearchManager)) {
            starRating.setImageDrawable(getIconDrawable(MaterialIcons.md_star, R.color.primary, R.dimen.filter_star_icon));
            starRating.setVisibility(View.VISIBLE);
        } else {
            starRating.setImageDrawable(new ColorDrawable(0));
            starRating.setVisibility(View.INVISIBLE);
        }
    }

    // Mirror of setListVisible: swaps the switch items, hides the list fragment and extended
    // toolbar, and shows the map. It then stores MAP as the preferred display type, sends
    // tracking, shows the floating button bar and refreshes map markers.
    public void SwitchToMap() {
        mSrpToolbarSwitchList.setVisible(true);
        mSrpToolbarSwitchMap.setVisible(false);

        mSra.mListFragment.setVisibility(View.INVISIBLE);
        mSra.mExtendedToolbar.setVisibility(View.GONE);
        mSra.mSearchResultsMapInterface.setVisibility(View.VISIBLE);
        mSra.unhideBottomNavBar();
        mSettings.setSrpDisplayType(DisplayType.MAP);
        mSra.trackSrpPageEvents(mSra.getSearchCriteria(), false);
        mSra.trackTopNavigation("switch-to-map");
        mSra.setFloatingButtonBarVisibility(true);
        mSra.updateAllMapMarkers();
    }

    public void clearSearchableText() {
        // setText fires the TextWatcher with empty text, which runs the same mic and clear toggle.
        mSearchEditText.setText("");
        updateMenuItemForClearingEnteredSearchText(false);
    }

    // Returns null when the toolbar's menu has no item with that id; callers that use the result
    // directly depend on the id being present.
    protected MenuItem findMenuItem(Toolbar toolBar, int menuItemId) {
        Menu menu = toolBar.getMenu();

        return menu.findItem(menuItemId);
    }

    public Drawable getIconDrawable(Icon icon, int colorId, int dimenId) {
        return Font.getFontIconDrawable(mSra, icon, colorId, dimenId);
    }

    public Toolbar getSrpMapToolbar() {

        return mSrpMapToolbar;
    }

    // Uses the field's window token; the null check covers calls that arrive before the search
    // field has been looked up.
    public void hideSoftKeyboard() {
        if (mSearchEditText != null) {
            mInputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        }
    }

    // Sets up the map toolbar: its title starts as hint text in a hint color, and a tap on the
    // toolbar itself reaches onClick and toggles the search panel. The switch items both start
    // visible, and the map switch is hidden further down, so the list switch is the only one
    // offered at first. The clear item and the overflow stay hidden until a later title or
    // overflow update.
    protected void initSrpMapToolbar() {

        mSrpMapAppbar = mSra.findViewById(R.id.search_results_map_top_bar);
        mSrpMapToolbar = (Toolbar) mSra.findViewById(R.id.srp_map_toolbar);
        mSrpMapToolbar.inflateMenu(R.menu.srp_map_actions);

        mSrpMapToolbar.setOnMenuItemClickListener(this);

        mSrpMapToolbar.setTitle(R.string.search_bar_hint_text);
        mSrpMapToolbar.setTitleTextColor(ContextCompat.getColor(mSra, R.color.textColor_hint_text_color));
        mSrpMapToolbar.setOnClickListener(this);

        mSrpMapFilterItem = findMenuItem(mSrpMapToolbar, R.id.action_filter);
        mSrpToolbarBorder = findMenuItem(mSrpMapToolbar, R.id.action_separator);

        mSrpToolbarClear = findMenuItem(mSrpMapToolbar, R.id.action_clear_text);

        mSrpToolbarSwitchList = findMenuItem(mSrpMapToolbar, R.id.action_switch_list);
        mSrpToolbarSwitchMap = findMenuItem(mSrpMapToolbar, R.id.action_switch_map);

        mSrpToolbarSwitchList.setVisible(true);
        mSrpToolbarSwitchMap.setVisible(true);

        mListButton = (Button) findViewById(R.id.listSwitchViewBtn);
        mListButton.setOnClickListener(this);
        mMapButton = (Button) findViewById(R.id.mapSwitchViewBtn);
        mMapButton.setOnClickListener(this);
        mSrpToolbarSwitchMap.setVisible(false);

        mSrpToolbarClear.setVisible(false);
        setMapOverflowVisibility(false);
        // Kept for subclasses, which can reach the map menu through this field.
        mToolbarMenu = mSrpMapToolbar.getMenu();

        /*
         The list and map switch buttons announce a described click action
         for accessibility users.
         */
        mListButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                                                          AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Gives the click action a spoken label that says what the button does, instead of
                // a generic click.
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, mListButton.getContext().getString(R.string.accessibility_show_in_list)));
            }
        });

        mMapButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                                                          AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, mMapButton.getContext().getString(R.string.accessibility_show_in_map)));
            }
        });
    }

    // True only for IdSearchCriteria; a null criteria fails instanceof and gives false.
    public boolean isSavedContactedOrViewedSearch() {

        AbstractSearchCriteria searchCriteria = mSra.getSearchCriteria();

        return searchCriteria instanceof IdSearchCriteria;

    }

    @Override
    public void onClick(View view) {
        // Every handled click first sends listing tracking and closes the updates card, whatever
        // view it came from.
        mSra.triggerListingTracking();
        mSra.closeUpdatesCard();
        final int id = view.getId();
        switch (id) {
            case R.id.srp_map_toolbar:
            case R.id.srp_list_top_toolbar:
                mSra.getSrpSearchPanel().slideUpDownSearchPanel();
                break;

            // The label inside a filter action view built by updateFilterItem: sends a tap-filter
            // analytics event, then hides the card pager and opens the filter screen.
            case R.id.text_filter:
                new AnalyticEventBuilder()
                        .setAction(Action.TAP_FILTER)
                        .setSiteSection(PropertyStatus.getPropertyStatusForTracking(mSra.getSearchCriteria().getPropertyStatus()))
                        .setCurrentView(mSra.getCurrentView())
                        .setPosition(ClickPosition.TOP.getPosition())
                        .setClickAction(ClickAction.FILTER.getAction())
                        .send();
                mSra.hideCardPagerNoAnimation();
                mSra.openSearchFilter();
                AbstractSearchCriteria searchCriteria = mSra.getSearchCriteria();
                // The warning toast appears only for notification-based criteria that carry a
                // search id, and only once per process, because the static flag is set before
                // showing.
                if (searchCriteria instanceof AbstractNotificationSearchCriteria) {
                    AbstractNotificationSearchCriteria notificationSearchCriteria = (AbstractNotificationSearchCriteria) searchCriteria;
                    if (notificationSearchCriteria.getSearchId() != null && !sSearchChangeSnackBarShown) {
                        sSearchChangeSnackBarShown = true;
                        Toast.makeText(view.getContext(), mSra.getString(R.string.changing_filters_will_run_new_search), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.mapSwitchViewBtn:
                SwitchToMap();
                break;
            // The list path hides the floating button bar here, while SwitchToMap shows it itself.
            case R.id.listSwitchViewBtn:
                setListVisible();
                mSra.setFloatingButtonBarVisibility(false);
                mSra.trackSrpPageEvents(mSra.getSearchCriteria(), false);
                mSra.trackTopNavigation("switch-to-list");
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        mSra.closeUpdatesCard();
        int itemId = menuItem.getItemId();

        switch (itemId) {
            case R.id.action_clear_text:
                // Moves the search panel first, then empties the field and restores the mic item.
                mSra.getSrpSearchPanel().slideUpDownSearchPanel(true);
                clearSearchableText();
                break;

            case R.id.action_filter:
                mSra.hideCardPagerNoAnimation();
                mSra.openSearchFilter();
                return true;

            //clicked when search bar is expanded
            case R.id.action_mic:
                displaySpeechRecognizer();
                return true;
            //clicked when search bar is expanded
            case R.id.action_clear:
                clearSearchableText();
                return true;

            default:
        }
        return false;
    }

    /**
     * Refresh save search status when the current search changes
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onMessage(AbstractSearchManager.SearchChangedMessage message) {
        // EventBus may deliver on the posting thread, so the status refresh, which touches the UI,
        // is posted to the UI thread.
        mSra.runOnUiThread(this::refreshSaveSearchStatus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onStop() {
        // do nothing
    }

    @Override
    public void onPause() {
        // Pairs with the register call in onResume, so event messages reach this handler only
        // while the activity is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // do nothing
    }

    @Override
    public void onLowMemory() {
        // do nothing
    }

    @Override
    public void onResume() {
        // Registering here also makes EventBus deliver the latest sticky sign-in or sign-out
        // message, so the save status is refreshed after every resume.
        EventBus.getDefault().register(this);
    }

    public void requestFocus() {
        // Only moves focus; showSoftKeyboard must be called separately to bring up the keyboard.
        mSearchEditText.requestFocus();
    }

    // Shows the list: swaps the switch items, hides the map interface and card pager, shows the
    // extended toolbar and list fragment, and stores LIST as the display type.
    public void setListVisible() {
        mSrpToolbarSwitchList.setVisible(false);
        mSrpToolbarSwitchMap.setVisible(true);
        mSra.mSearchResultsMapInterface.setVisibility(View.INVISIBLE);
        mSra.mExtendedToolbar.setVisibility(View.VISIBLE);
        mSra.hideCardPagerNoAnimation();
        mSra.mListFragment.setVisibility(View.VISIBLE);
        mSettings.setSrpDisplayType(DisplayType.LIST);
    }

    public void setOverflowVisibility() {

        // The overflow is hidden in both branches; only non-ID searches also refresh the
        // save-search status.
        if (isSavedContactedOrViewedSearch()) {
            setMapOverflowVisibility(false);
        } else {
            setMapOverflowVisibility(false);
            mSra.updateSaveSearchStatus();
        }
    }

    public void setSearchText(String text) {
        mSearchEditText.setText(text);
        // Moves the cursor to the end of the new text, so "Austin" puts the selection at index 6;
        // empty text skips the selection call.
        if (Strings.isNonEmpty(text)) {
            mSearchEditText.setSelection(text.length());
        }
    }

    public void setSpokenText(String speech) {
        // Unlike setSearchText, this leaves the cursor where setText puts it and brings up the
        // keyboard.
        mSearchEditText.setText(speech);
        showSoftKeyboard();
    }

    public void setSubtitles(String subTitle) {
        mSrpMapToolbar.setSubtitle(subTitle);
    }

    public void setToolbarTitles(AbstractSearchCriteria searchCriteria) {
        // Clears the subtitle first, so a subtitle from an earlier search does not remain when the
        // new criteria have none.
        setSubtitles("");

        String mainTitle = null;
        String subTitle = null;
        // Notification criteria with a title use it as the main title and the formatted
        // description as the subtitle; all other criteria use the formatted description as the
        // main title.
        if (searchCriteria instanceof AbstractNotificationSearchCriteria) {
            AbstractNotificationSearchCriteria notificationCriteria = (AbstractNotificationSearchCriteria) searchCriteria;
            String title = notificationCriteria.getTitle();
            if (Strings.isNonEmpty(title)) {
                mainTitle = title;
                subTitle = searchCriteria.getFormattedResultDescription(-1);
            } else {
                mainTitle = searchCriteria.getFormattedResultDescription(-1);
            }
        } else {
            mainTitle = searchCriteria.getFormattedResultDescription(-1);
        }

        // Later checks override earlier ones, so an ID description wins over a commute title,
        // which wins over the notification or description title.
        if (searchCriteria instanceof FormSearchCriteria) {
            LocationSearchCriteria locationCriteria = ((FormSearchCriteria) searchCriteria).getLocationCriteria();
            if (locationCriteria != null) {
                final SearchMethod searchMethod = locationCriteria.getSearchMethod();
                if (searchMethod == SearchMethod.COMMUTE && locationCriteria.getCommutePlace() != null) {
                    // A commute search with travel time 25 produces "25 mins to " followed by the
                    // place's address.
                    mainTitle = locationCriteria.getCommuteTravelTime() + " mins to " + locationCriteria.getCommutePlace().getAddress();
                }
            }
        }
        if (searchCriteria instanceof IdSearchCriteria) {
            IdSearchCriteria idSearchCriteria = (IdSearchCriteria) searchCriteria;

            mainTitle = idSearchCriteria.getDescription();
        }
        // Title color and the clear item change only when there is a main title; an empty one
        // leaves the previous title, color and clear item as they were.
        if (Strings.isEmpty(mainTitle) == false) {
            mSrpMapToolbar.setTitle(mainTitle);
            mSrpMapToolbar.setTitleTextColor(ContextCompat.getColor(mSra, R.color.textColor_default));
            mSrpToolbarClear.setVisible(true);
        }
        if (Strings.isEmpty(subTitle) == false) {
            setSubtitles(subTitle);
        }

    }

    // Each view is null-checked, so this works even when a toolbar or appbar was never assigned.
    public void setToolbarVisibility(int visibility) {
        if (mSrpMapToolbar != null) {
            mSrpMapToolbar.setVisibility(visibility);
        }

        if (mSrpListToolbar != null) {
            mSrpListToolbar.setVisibility(visibility);
        }

        if (mSrpMapAppbar != null) {
            mSrpMapAppbar.setVisibility(visibility);
        }
    }

    public void showSoftKeyboard() {
        if (mSearchEditText != null) {
            mInputMethodManager.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // The two appbars are kept mutually exclusive: showing the search appbar hides the map appbar,
    // and the reverse.
    public void showSrpMapSearchAppbar(boolean show) {
        mSrpMapSearchAppbar.setVisibility(show ? View.VISIBLE : View.GONE);
        mSrpMapAppbar.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    // mSrpListFilterItem and mSrpListToolbarBorderMenuItem are only updated when they have been
    // assigned; initialization here never sets them.
    public void updateFilterMenuItem() {

        // A null criteria or a non-filterable search hides the filter and separator items; a
        // filterable one shows them and refreshes their action views.
        AbstractSearchCriteria searchCriteria = mSra.getSearchCriteria();
        if (searchCriteria != null && searchCriteria.isFilterableSearch()) {
            if (mSrpListFilterItem != null) {
                mSrpListFilterItem.setVisible(true);
            }
            mSrpMapFilterItem.setVisible(true);
            mSrpToolbarBorder.setVisible(true);
            if (mSrpListToolbarBorderMenuItem != null) {
                mSrpListToolbarBorderMenuItem.setVisible(true);
            }

            if (mMapFilter == null) {
                // Inflated with no parent, and only the inner filter_with_star_icon view is kept
                // as the menu item's action view.
                mMapFilter = LayoutInflater
                        .from(mSra)
                        .inflate(R.layout.filter_icon, null)
                        .findViewById(R.id.filter_with_star_icon);
            }

            updateFilterItem(mMapFilter);
            mSrpMapFilterItem.setActionView(mMapFilter);

            if (mListFilter == null) {
                mListFilter = LayoutInflater
                        .from(mSra)
                        .inflate(R.layout.filter_icon, null)
                        .findViewById(R.id.filter_with_star_icon);
            }
            updateFilterItem(mListFilter);
            if (mSrpListFilterItem != null) {
                mSrpListFilterItem.setActionView(mListFilter);
            }
        } else {
            mSrpMapFilterItem.setVisible(false);
            if (mSrpListFilterItem != null) {
                mSrpListFilterItem.setVisible(false);
            }
            mSrpToolbarBorder.setVisible(false);
            if (mSrpListToolbarBorderMenuItem != null) {
                mSrpListToolbarBorderMenuItem.setVisible(false);
            }
        }
    }

    // Swaps the items only when the current state differs. Typing "a" while the mic shows hides
    // mic and shows clear; typing "ab" then finds the mic already hidden and changes nothing.
    // Emptying the field restores the mic only if clear is showing.
    public void updateMenuItemForClearingEnteredSearchText(boolean status) {
        if (status && findMenuItem(mSrpMapSearchToolbar, R.id.action_mic).isVisible()) {
            findMenuItem(mSrpMapSearchToolbar, R.id.action_mic).setVisible(false);
            findMenuItem(mSrpMapSearchToolbar, R.id.action_clear).setVisible(true);
        } else if (!status) {
            if (mSrpMapSearchToolbar.getMenu().findItem(R.id.action_clear).isVisible()) {
                findMenuItem(mSrpMapSearchToolbar, R.id.action_mic).setVisible(true);
                findMenuItem(mSrpMapSearchToolbar, R.id.action_clear).setVisible(false);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onMessage(UserSignInMessage message) {
        refreshSaveSearchStatus();
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onMessage(UserSignOutMessage message) {
        refreshSaveSearchStatus();
    }
}
