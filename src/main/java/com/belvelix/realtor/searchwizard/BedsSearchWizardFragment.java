/*
 * Runs the bedrooms step of the search wizard: four toggle buttons (studio, one, two, three) act
 * as a single-choice group, and the choice is stored through SearchWizardPrefs as a minimum bed
 * count, with studio stored as -1. onCreateView finds the buttons and attaches one shared
 * BedCheckedListener. onResume restores the buttons from the stored value while mInitializing is
 * set, so that restoring does not write the prefs or start a search. A user tap goes through the
 * listener, which unchecks the other buttons, stores the new value with commitSelection and then
 * calls searchWithCurrentPrefs.
 */
package com.belvelix.realtor.searchwizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.button.CheckToggleButton;

public class BedsSearchWizardFragment extends SearchWizardFragment {
    private static final String TAG = "BedsSearchWizardFragment";

    CheckToggleButton mStudioBtn;

    CheckToggleButton mOneBtn;

    CheckToggleButton mTwoBtn;

    CheckToggleButton mThreeBtn;

    /**
     * True only while onResume restores the buttons from prefs; the listener checks it so that
     * these programmatic setChecked calls are not handled as user choices that commit and search
     * again.
     */
    boolean mInitializing = false;

    private BedCheckedListener mBedListener = null;

    @Override
    protected void commitSelection() {
        // Stays null when no button is checked, and the first checked button in studio-to-three
        // order wins.
        Integer bedsValue = null;

        if (mStudioBtn.isChecked()) {
            // Studio is stored as -1, which onResume maps back to the studio button.
            bedsValue = Integer.valueOf(-1);
        } else if (mOneBtn.isChecked()) {
            bedsValue = Integer.valueOf(1);
        } else if (mTwoBtn.isChecked()) {
            bedsValue = Integer.valueOf(2);
        } else if (mThreeBtn.isChecked()) {
            bedsValue = Integer.valueOf(3);
        }

        SearchWizardPrefs.setBedsMin(bedsValue);
    }

    @Override
    protected void notifySelected() {
        if (mActivity instanceof OnboardingSearchWizardActivity) {
            new AnalyticEventBuilder().setAction(Action.LOADED_BEDS_PAGE).send();
        }

        Integer bedsValue = SearchWizardPrefs.getBedsMin();

        // Only a stored count of zero or more starts a search here, so a studio choice (-1) or no
        // choice (null) does not; for example, a stored 2 is written back unchanged and then
        // searchWithCurrentPrefs runs.
        if ((bedsValue != null) && (bedsValue >= 0)) {
            SearchWizardPrefs.setBedsMin(bedsValue);
            searchWithCurrentPrefs();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);

        mBedListener = new BedCheckedListener();

        // All four buttons share mBedListener, which tells them apart by view id.
        mStudioBtn = (CheckToggleButton) ret.findViewById(R.id.onboarding_beds_btn_studio);
        mStudioBtn.setToggleColor(R.color.white);
        mStudioBtn.setOnCheckedChangeListener(mBedListener);

        mOneBtn = (CheckToggleButton) ret.findViewById(R.id.onboarding_beds_btn_one);
        mOneBtn.setToggleColor(R.color.white);
        mOneBtn.setOnCheckedChangeListener(mBedListener);

        mTwoBtn = (CheckToggleButton) ret.findViewById(R.id.onboarding_beds_btn_two);
        mTwoBtn.setToggleColor(R.color.white);
        mTwoBtn.setOnCheckedChangeListener(mBedListener);

        mThreeBtn = (CheckToggleButton) ret.findViewById(R.id.onboarding_beds_btn_three);
        mThreeBtn.setToggleColor(R.color.white);
        mThreeBtn.setOnCheckedChangeListener(mBedListener);

        setNoResultsString(R.string.onboarding_no_results_beds);

        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set before any setChecked call below and cleared at the end, so the listener skips
        // commitSelection and searchWithCurrentPrefs for these restoring calls.
        mInitializing = true;

        Integer bedsValue = SearchWizardPrefs.getBedsMin();

        if (bedsValue != null) {
            // Only -1, 1, 2 and values of 3 or more map to a button; for example, a stored 5
            // checks the three button, while 0 or -2 leaves every button as it was.
            if (bedsValue.intValue() == -1) {
                mStudioBtn.setChecked(true);
            } else if (bedsValue.intValue() == 1) {
                mOneBtn.setChecked(true);
            } else if (bedsValue.intValue() == 2) {
                mTwoBtn.setChecked(true);
            } else if (bedsValue.intValue() >= 3) {
                mThreeBtn.setChecked(true);
            }
        } else {
            // With nothing stored, every button is cleared and the continue button is hidden.
            mStudioBtn.setChecked(false);
            mOneBtn.setChecked(false);
            mTwoBtn.setChecked(false);
            mThreeBtn.setChecked(false);
            setContinueButtonVisibility(false);
        }

        mInitializing = false;
    }

    @Override
    protected void setStubContent(ViewStub stub) {
        stub.setLayoutResource(R.layout.fragment_search_wizard_beds);
    }

    @Override
    protected void uncommitSelection() {
        SearchWizardPrefs.clearSearchBedsMin();
    }

    /**
     * Keeps the four buttons a single-choice group: checking one unchecks the other three, and
     * unchecking the only checked button checks it again, so a user cannot leave the group with
     * none checked. The same code repeats for each id; any other id is ignored.
     */
    protected class BedCheckedListener implements CheckToggleButton.ExtendedToggleCheckedChangeListener {
        @Override
        public void onCheckedChanged(CheckToggleButton buttonView, boolean isChecked) {
            int id = buttonView.getId();

            if (id == R.id.onboarding_beds_btn_studio) {
                if (isChecked) {
                    mOneBtn.setChecked(false);
                    mTwoBtn.setChecked(false);
                    mThreeBtn.setChecked(false);

                    // User taps only: commitSelection stores the choice before
                    // searchWithCurrentPrefs runs, so the search sees the new value;
                    // setEspressoState(true) marks the fragment busy for Espresso tests.
                    if (!mInitializing) {
                        setEspressoState(true);
                        commitSelection();
                        // if another sub-parameter is changed, automatically launch the search
                        searchWithCurrentPrefs();
                    }
                } else if (!mOneBtn.isChecked() && !mTwoBtn.isChecked() && !mThreeBtn.isChecked()) {
                    // There must always be one selected
                    mStudioBtn.setChecked(true);
                }
            } else if (id == R.id.onboarding_beds_btn_one) {
                if (isChecked) {
                    mStudioBtn.setChecked(false);
                    mTwoBtn.setChecked(false);
                    mThreeBtn.setChecked(false);

                    if (!mInitializing) {
                        setEspressoState(true);
                        commitSelection();
                        // if another sub-parameter is changed, automatically launch the search
                        searchWithCurrentPrefs();
                    }
                } else if (!mStudioBtn.isChecked() && !mTwoBtn.isChecked() && !mThreeBtn.isChecked()) {
                    // There must always be one selected
                    mOneBtn.setChecked(true);
                }
            } else if (id == R.id.onboarding_beds_btn_two) {
                if (isChecked) {
                    mStudioBtn.setChecked(false);
                    mOneBtn.setChecked(false);
                    mThreeBtn.setChecked(false);

                    if (!mInitializing) {
                        setEspressoState(true);
                        commitSelection();
                        // if another sub-parameter is changed, automatically launch the search
                        searchWithCurrentPrefs();
                    }
                } else if (!mStudioBtn.isChecked() && !mOneBtn.isChecked() && !mThreeBtn.isChecked()) {
                    // There must always be one selected
                    mTwoBtn.setChecked(true);
                }
            } else if (id == R.id.onboarding_beds_btn_three) {
                if (isChecked) {
                    mStudioBtn.setChecked(false);
                    mOneBtn.setChecked(false);
                    mTwoBtn.setChecked(false);

                    if (!mInitializing) {
                        setEspressoState(true);
                        commitSelection();
                        // if another sub-parameter is changed, automatically launch the search
                        searchWithCurrentPrefs();
                    }
                } else if (!mStudioBtn.isChecked() && !mOneBtn.isChecked() && !mTwoBtn.isChecked()) {
                    // There must always be one selected
                    mThreeBtn.setChecked(true);
                }
            }
        }
    }
}
