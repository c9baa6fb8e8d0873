/*
 * Base screen for a multi-step search wizard hosted by SearchWizardActivity. It inflates a shared
 * layout with a heading, progress bar, no-results text and back, continue and skip controls, and
 * lets each subclass fill a ViewStub with its own content. Back and continue call
 * uncommitSelection or commitSelection before asking the activity to move. searchWithCurrentPrefs
 * copies answers from SearchWizardPrefs into the activity's search criteria and runs the search
 * with this fragment as listener; the result and failure callbacks ignore any search whose guid
 * differs from the activity's current one. While the static mCurrentLocationStep is non-null, too
 * few results trigger a new search at a wider radius (2, 5, 10, then 20), ending in a dialog that
 * offers nearby rentals instead.
 */
package com.belvelix.realtor.searchwizard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvelix.androidlib.permissions.PermissionManager;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.util.CollectionUtil;
import com.belvelix.realtor.util.Dialogs;
import com.belvelix.realtor.util.NetUtil;
import com.belvelix.test.idlingresource.EspressoCountingIdlingResource;

import java.util.EnumSet;
import java.util.List;

/**
 * Subclasses supply the stub content and the commit, uncommit and notifySelected hooks; most
 * listener callbacks are left empty here.
 */
public abstract class SearchWizardFragment extends Fragment implements AbstractSearchCriteria.SearchListener {
    private final static String TAG = "SearchWizardFragment";

    /**
     * Radius values written to SearchWizardPrefs at each step, in whatever unit that preference
     * holds.
     */
    protected final static int SEARCH_STEP_RADIUS_1 = 2;
    protected final static int SEARCH_STEP_RADIUS_2 = 5;
    protected final static int SEARCH_STEP_RADIUS_3 = 10;
    protected final static int SEARCH_STEP_RADIUS_4 = 20;

    /**
     * At steps 1 to 3 a total below this widens the search again; at STEP_4 only a total of zero
     * does.
     */
    protected final static int MIN_SEARCH_STEP_RESULTS = 10;

    /**
     * Order matters: getNextStep moves to the constant with the next ordinal, so
     * SEARCH_NOT_PERFORMED goes to STEP_1 and STEP_4 goes to SEARCH_COMPLETE. SEARCH_COMPLETE
     * overrides it to return itself, because ordinal() + 1 would index past the end of values().
     */
    protected enum SearchSteps {
        SEARCH_NOT_PERFORMED,
        STEP_1,
        STEP_2,
        STEP_3,
        STEP_4, SEARCH_COMPLETE { @Override protected SearchSteps getNextStep() { return SEARCH_COMPLETE; } };
        protected SearchSteps getNextStep() { return values()[ordinal() + 1]; }
    }

    /**
     * Shared by every wizard fragment because it is static. Null means no radius stepping is
     * running. searchWithCurrentPrefs advances it only when it is non-null, and onSearchResults
     * and onFailure set it back to null when stepping ends.
     */
    static SearchSteps mCurrentLocationStep = null;

    /**
     * Set by casting getActivity() in onCreateView, so the host must be a SearchWizardActivity.
     */
    SearchWizardActivity mActivity;


    private Button mBackBtn;
    private Button mContinueBtn;
    private View mSkipView;
    private TextView mNoResults;
    private ProgressBar mSearchProgress;
    private ViewStub mContentView;
    TextView mHeading;
    TextView mSubHeading;

    /**
     * Raised by setEspressoState(true) and lowered by setEspressoState(false) so UI tests can wait
     * for a search to finish.
     */
    private EspressoCountingIdlingResource mEspressoCountingIdlingResource = EspressoCountingIdlingResource.getInstance();

    /**
     * Flag indicating if notifySelected() should run on the next resume while this fragment is selected. Set when the
     * fragment is paused and cleared once it has resumed.
     */
    boolean mRefresh = true;

    /**
     * Zero means no text was set. The ids are applied only in onCreateView, so setHeadingText and
     * setSubHeadingText must run before the view is created to show.
     */
    int mHeadingTextId = 0;
    int mSubHeadingTextId = 0;

    /**
     * One listener serves back, continue and skip, and chooses its action by view id.
     */
    private class NavigationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    // The selection is reverted before previousView so the earlier screen does not
                    // see this screen's uncommitted change.
                    uncommitSelection();
                    mActivity.previousView();
                    break;
                case R.id.btn_continue:
                    if (mActivity.isLastView()) {
                        // On the last view click...show the progress bar until this or any other searching with
                        // location criteria has finished
                        mSearchProgress.setVisibility(View.VISIBLE);
                    }
                    // The selection is committed before nextView so the next screen, or the
                    // finished wizard, sees it.
                    commitSelection();
                    mActivity.nextView();
                    break;
                case R.id.skip_this:
                    // Skipping needs the network; when there is none, hasNetworkConnectivity shows
                    // its own alert and nothing else happens.
                    if (hasNetworkConnectivity()) {
                        if (mActivity instanceof OnboardingSearchWizardActivity) {
                            // The skip is reported to analytics only during onboarding, not in
                            // other wizard hosts.
                            new AnalyticEventBuilder().setAction(Action.ONBOARDING_SKIP).send();
                        }
                        doSkipThis();
                    }
                    break;
                default:
                    RealtorLog.logError(TAG, "Invalid button ID: " + v.getId());
                    break;
            }
        }
    }

    /**
     * Kept so onResume can dismiss a dialog left open across a pause.
     */
    AlertDialog mNoResultsDialog = null;
    /**
     * Builds a dialog that cannot be cancelled. Yes replaces the criteria with nearby rentals and
     * finishes the wizard; No only hides the spinner and leaves this screen as it is.
     */
    private void showNoResultsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RealtorDialog);
        builder.setMessage(R.string.location_no_listings_try_map)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        doSkipThis();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mSearchProgress.setVisibility(View.GONE);
                    }
                });
        // The dialog is created and shown on the UI thread because this method is also reached
        // from search callbacks.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNoResultsDialog = builder.create();
                mNoResultsDialog.show();
            }
        });
    }


    /**
     * Perform additional actions before user navigates to next view.
     */
    abstract void commitSelection();

    /**
     * Perform additional actions when user navigates back from this view and we should revert any selection change.
     */
    abstract void uncommitSelection();

    /**
     * Runs the same path as a tap, including commitSelection and the progress bar on the last
     * view.
     */
    protected void clickContinueBtn() {
        mContinueBtn.callOnClick();
    }

    /**
     * Only airplane mode with Wi-Fi off counts as no network here; every other state returns true
     * without a check.
     */
    protected boolean hasNetworkConnectivity() {
        if (NetUtil.inAirplaneModeWithWifiOff()) {
            new AlertDialog.Builder(getActivity(), R.style.RealtorDialog)
                    .setMessage(R.string.enable_network)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            return false;
        }

        return true;
    }

    /**
     * Called when the current location could not be determined.
     */
    public void onCannotGetLocation(Context context, String result) {
        // When fine location permission is granted but location services are off, the user is
        // asked to turn them on. In every other case, including missing permission, a generic
        // failure alert is shown.
        if (PermissionManager.hasFineLocationPermission(context) && !RealtorLocationManager.isEnabled(context)) {
            Dialogs.showLocationServicesDialog(mActivity, null);
        } else {
            Dialogs.showModalAlert(getActivity(),
                    R.string.searchwizard_get_location_failed_title,
                    R.string.searchwizard_get_location_failed,
                    null);
        }
        // turn off the progress spinner, so that the user can retry even if we reuse this view for the next detail screen
        setProgressSpinnerVisibility(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast fails with ClassCastException if the fragment is hosted by any other activity
        // type.
        mActivity = (SearchWizardActivity) getActivity();

        View rootView = inflater.inflate(R.layout.fragment_search_wizard, container, false);

        mContentView = (ViewStub)rootView.findViewById(R.id.onboarding_fragment_stub);
        // subclasses set the contents of the stub view.
        setStubContent(mContentView);

        // Must follow setStubContent so the subclass's layout is the one inflated; a ViewStub can
        // be inflated only once.
        mContentView.inflate();

        mHeading = (TextView)rootView.findViewById(R.id.onboarding_fragment_heading);
        mSubHeading = (TextView)rootView.findViewById(R.id.onboarding_fragment_subheading);
        mNoResults = (TextView)rootView.findViewById(R.id.text_no_results);
        mSearchProgress = (ProgressBar)rootView.findViewById(R.id.progress_search);

        mBackBtn = (Button)rootView.findViewById(R.id.btn_back);
        mContinueBtn = (Button)rootView.findViewById(R.id.btn_continue);
        mSkipView = rootView.findViewById(R.id.skip_this);

        // Zero is skipped as unset. The null check covers a layout that has no heading view.
        if (mHeadingTextId > 0 && mHeading != null) {
            mHeading.setText(mHeadingTextId);
        }

        if (mSubHeadingTextId > 0 && mSubHeading != null) {
            mSubHeading.setText(mSubHeadingTextId);
        }

        // The spinner and skip control start hidden; subclasses reveal skip through
        // setSkipVisibility.
        mSearchProgress.setVisibility(View.GONE);
        mSkipView.setVisibility(View.GONE);

        RelativeLayout.LayoutParams noResultsLayoutParams = (RelativeLayout.LayoutParams)mNoResults.getLayoutParams();
        // Specify that NoResults should be positioned below @id/onboarding_fragment_child (the content inflated
        // from the stub).
        noResultsLayoutParams.addRule(RelativeLayout.BELOW, R.id.onboarding_fragment_child);
        mNoResults.setLayoutParams(noResultsLayoutParams);

        // One shared instance, since onClick chooses its action from the view id alone.
        NavigationClickListener listener = new NavigationClickListener();
        mBackBtn.setOnClickListener(listener);
        mContinueBtn.setOnClickListener(listener);
        mSkipView.setOnClickListener(listener);

        return rootView;
    }

    @Override
    public void afterReverseGeocode(String addressLine) { }

    @Override
    public void afterSearch(String searchGuid, boolean success) { }

    @Override
    public void beforeSearch(String mSearchGuid, boolean networkSuccess) { }

    /**
     * The stub view in the fragment's layout is where the subclass contents are added.
     */
    abstract void setStubContent(ViewStub stubContentView);

    @Override
    public void onAboutToRunAnotherSearch(String searchGuid, AbstractSearchCriteria searchCriteria) {

    }

    @Override
    public void onExpiredFavoriteListingsFound(List<RealtyEntity> expiredPropertyIds) { }

    @Override
    public void onFailure(String searchGuid, SearchResults.SearchErrorCode errorCode) {
        // Requires mActivity.mSearchGuid to be non-null; a guid from an older or foreign search is
        // dropped here.
        if (!mActivity.mSearchGuid.equals(searchGuid)) {
            // not our search, we can ignore it
            return;
        }

        // Any failure ends radius stepping, so the next search starts without widening.
        if (mCurrentLocationStep != null) {
            mCurrentLocationStep = null;
        }

        // The remaining steps call getActivity() to post UI work, so they are skipped once the
        // fragment is detached or the activity is closing.
        if (getActivity() == null) {
            return; // fragment detached from activity
        }
        if (getActivity().isFinishing()) {
            return;
        }

        setProgressSpinnerVisibility(false);
        setNoResultsVisibility(true);
        setContinueButtonVisibility(false);

        // The dialog lets the user fall back to nearby rentals after a failed search.
        showNoResultsDialog();

        // Releases the idling count taken when the search started.
        setEspressoState(false);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Marks that the next resume should call notifySelected again.
        mRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A dialog from before the pause is dropped; it is recreated only by a later search
        // outcome.
        if (mNoResultsDialog != null) {
            mNoResultsDialog.dismiss();
            mNoResultsDialog = null;
        }

        // Only the fragment the activity reports as selected is notified. mRefresh starts true, so
        // the first resume also notifies.
        if (mRefresh
                && mActivity.isFragmentSelected(this)) {
            notifySelected();
        }

        mRefresh = false;
    }

    @Override
    public void onSearchResults(String searchGuid, boolean networkSuccess, AbstractSearchCriteria criteria, SearchResults searchResults) {
        // Same guid filter as onFailure; mActivity.mSearchGuid must be non-null here too.
        if (!mActivity.mSearchGuid.equals(searchGuid)) {
            // not our search, we can ignore it
            return;
        }

        if (getActivity() == null) {
            return; // fragment detached from activity
        }
        if (getActivity().isFinishing()) {
            return;
        }

        // too few results at this radius step: widen the radius and search again
        if (mCurrentLocationStep != null &&
                ((mCurrentLocationStep != SearchSteps.STEP_4
                        && mActivity.mSearchResults.getSearchTotal() < MIN_SEARCH_STEP_RESULTS)
                || (mCurrentLocationStep == SearchSteps.STEP_4
                        && mActivity.mSearchResults.getSearchTotal() == 0))) {
            // Totals are read from mActivity.mSearchResults, not the searchResults argument.
            // Example: at STEP_2 (radius 5) with 7 results, 7 < 10, so the next search runs at
            // STEP_3 with radius 10. At STEP_4 with 3 results stepping stops and shows them. With
            // 0 results it moves to SEARCH_COMPLETE and the no-results dialog.
            searchWithCurrentPrefs();
            return;
        }

        // Enough results, or no stepping at all, so stepping ends here.
        mCurrentLocationStep = null;

        setProgressSpinnerVisibility(false);

        // With zero results continue is hidden, so the user cannot move past an empty search.
        if (mActivity.mSearchResults.getSearchTotal() == 0) {
            setNoResultsVisibility(true);
            setContinueButtonVisibility(false);
        } else {
            setNoResultsVisibility(false);
            setContinueButtonVisibility(true);
        }

        // Ends the idling count for this search.
        setEspressoState(false);
    }

    /**
     * Call when fragment is selected to let the fragment perform tasks needed every time (other than tasks that might
     * be needed when the view is inflated).
     */
    abstract void notifySelected();

    /**
     * Defaults to showing the progress spinner while the search runs.
     */
    protected void searchWithCurrentPrefs() {
        searchWithCurrentPrefs(true);
    }

    /**
     * Unlike the visibility setters, the text setters do not post to the UI thread.
     */
    protected void setBackBtnText(int resId) {
        mBackBtn.setText(getResources().getString(resId));
    }

    protected void setBackButtonVisibility(final boolean isVisible) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBackBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    protected void setContinueBtnText(int resId) {
        mContinueBtn.setText(getResources().getString(resId));
    }

    /**
     * Posted with runOnUiThread, so getActivity() must be non-null when this is called; the same
     * holds for the other visibility setters.
     */
    protected void setContinueButtonVisibility(final boolean isVisible) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContinueBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * A decrement is skipped when the resource already reports idle, so repeated false calls from
     * the result and failure paths do not lower it past idle.
     */
    protected void setEspressoState(boolean isActive) {
        if (isActive) {
            if (mEspressoCountingIdlingResource != null) {
                mEspressoCountingIdlingResource.increment();
            }
        } else {
            if (mEspressoCountingIdlingResource != null && !mEspressoCountingIdlingResource.isIdleNow()) {
                mEspressoCountingIdlingResource.decrement();
            }
        }
    }

    /**
     * Only stores the id; onCreateView applies it when the view is built.
     */
    protected void setHeadingText(int resId) {
        mHeadingTextId = resId;
    }

    protected void setNoResultsString(final int resId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNoResults.setText(resId);
            }
        });
    }

    protected void setNoResultsVisibility(final boolean isVisible) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNoResults.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Showing the spinner hides both navigation buttons. Hiding it brings continue back except on
     * the last view and back except on the first, so the spinner on the last view stays in place
     * of continue.
     */
    protected void setProgressSpinnerVisibility(final boolean isVisible) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isVisible) {
                    mSearchProgress.setVisibility(View.VISIBLE);
                    mContinueBtn.setVisibility(View.GONE);
                    mBackBtn.setVisibility(View.GONE);
                } else {
                    mSearchProgress.setVisibility(View.GONE);
                    if (!mActivity.isLastView()) {
                        mContinueBtn.setVisibility(View.VISIBLE);
                    }
                    if (!mActivity.isFirstView()) {
                        mBackBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public boolean shouldSaveAsRecent(String location) {
        return false;
    }

    protected void setSkipVisibility(final boolean isVisible) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSkipView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Only stores the id; onCreateView applies it.
     */
    protected void setSubHeadingText(int resId) {
        mSubHeadingTextId = resId;
    }

    /**
     * Replaces the activity's criteria with nearby-rentals criteria and ends the wizard with
     * false.
     */
    private void doSkipThis() {
        mActivity.mSearchCriteria = AbstractSearchCriteria.forNearbyRentals();
        mActivity.finishSearchWizard(false);
    }

    protected void searchWithCurrentPrefs(boolean showProgress) {
        setProgressSpinnerVisibility(showProgress);

        LocationSearchCriteria locCriteria = SearchWizardPrefs.getLocationCriteria();
        // The step advances only while stepping is active. getNextStep never returns
        // SEARCH_NOT_PERFORMED, so the switch needs no case for it. STEP_1 sets its radius only
        // for radius-method location criteria.
        if (mCurrentLocationStep != null) {
            mCurrentLocationStep = mCurrentLocationStep.getNextStep();
            switch (mCurrentLocationStep) {
                case STEP_1:
                    // only need to set radius if radius criteria
                    if (locCriteria != null && locCriteria.getSearchMethod() == SearchMethod.RADIUS) {
                        SearchWizardPrefs.setRadius(SEARCH_STEP_RADIUS_1);
                    }
                    break;
                case STEP_2:
                    SearchWizardPrefs.setRadius(SEARCH_STEP_RADIUS_2);
                    break;
                case STEP_3:
                    SearchWizardPrefs.setRadius(SEARCH_STEP_RADIUS_3);
                    break;
                case STEP_4:
                    SearchWizardPrefs.setRadius(SEARCH_STEP_RADIUS_4);
                    break;
                // Reached after STEP_4, and again on any later call because SEARCH_COMPLETE
                // returns itself. The radius is cleared and no search runs.
                case SEARCH_COMPLETE:
                    // all radius steps done without enough results: clear radius and offer the map instead
                    SearchWizardPrefs.clearRadius();
                    showNoResultsDialog();
                    setProgressSpinnerVisibility(false);
                    return;
            }
        }

        // Without location criteria nothing is searched and the spinner is turned off again.
        if (locCriteria != null) {
            mActivity.mSearchCriteria.setLocationCriteria(locCriteria);
            // Zero is the cleared value; the criteria then keep whatever radius they already had.
            Float radius = SearchWizardPrefs.getRadius();
            if (radius != 0f) {
                mActivity.mSearchCriteria.setRadius(radius);
            }
            // Null max rent or min beds leaves the matching limit on the criteria unchanged.
            Integer maxRent = SearchWizardPrefs.getMaxRent();
            if (maxRent != null) {
                mActivity.mSearchCriteria.setMaxPrice(maxRent);
            }
            Integer bedsMin = SearchWizardPrefs.getBedsMin();
            if (bedsMin != null) {
                mActivity.mSearchCriteria.setMinBeds(bedsMin);
            }

            // pet policy values from current prefs
            EnumSet<PetPolicy> petPrefs = CollectionUtil.newEnumSet(PetPolicy.class);
            // Only the cat and dog flags are read; with neither set, an empty set is passed. The
            // any-pet preference is not consulted here.
            if (SearchWizardPrefs.getPetPolicyCats()) {
                petPrefs.add(PetPolicy.allows_cats);
            }
            if (SearchWizardPrefs.getPetPolicyDogs()) {
                petPrefs.add(PetPolicy.allows_dogs);
            }
            mActivity.mSearchCriteria.setPetPolicy(petPrefs);

            // The returned guid becomes the current search, and the result and failure callbacks
            // compare against it.
            mActivity.mSearchGuid = mActivity.mSearchService.runSearch(getContext(),
                    mActivity.mSearchCriteria,
                    mActivity.mSearchResults,
                    this);
        } else {
            setProgressSpinnerVisibility(false);
        }
    }

}
