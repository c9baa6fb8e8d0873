/*
 * Runs the pet-policy step of the search wizard as three toggle buttons (any, cats, dogs), keeps
 * them consistent with each other, and stores their states in SearchWizardPrefs. onCreateView
 * attaches one shared listener to all three buttons. onResume restores the checked states from
 * prefs while mInitializing is set, so the listener only adjusts the other buttons and does not
 * save or search. Outside that window, each user change commits all three states and runs a
 * search. notifySelected runs when the page becomes current and searches again when cats or dogs
 * is stored.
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

public class PetSearchWizardFragment extends SearchWizardFragment {
    private static final String TAG = "PetSearchWizardFragment";

    CheckToggleButton mAnyBtn;
    CheckToggleButton mCatsBtn;
    CheckToggleButton mDogsBtn;
    /**
     * True only while onResume restores button states; the listener checks it to skip commit and
     * search, so a restore does not count as a user choice.
     */
    boolean mInitializing = false;
    private PetCheckedListener mPetListener = null;

    @Override
    protected void commitSelection() {
        // Writes all three buttons, not just the one that changed. The listener calls it before
        // every search so the search reads the states now on screen.
        SearchWizardPrefs.setPetPolicyAny(mAnyBtn.isChecked());
        SearchWizardPrefs.setPetPolicyCats(mCatsBtn.isChecked());
        SearchWizardPrefs.setPetPolicyDogs(mDogsBtn.isChecked());
    }

    @Override
    protected void notifySelected() {
        // The analytics event fires only when the host is the onboarding flavour of the wizard.
        if (mActivity instanceof OnboardingSearchWizardActivity) {
            new AnalyticEventBuilder().setAction(Action.LOADED_PETS_PAGE).send();
        }

        boolean havePetPref = false;
        boolean petPolicyCats = SearchWizardPrefs.getPetPolicyCats();
        boolean petPolicyDogs = SearchWizardPrefs.getPetPolicyDogs();

        // A stored any-only policy leaves havePetPref false, so selecting the page runs no search
        // in that case.
        if (petPolicyCats || petPolicyDogs) {
            havePetPref = true;
        }

        if (havePetPref) {
            SearchWizardPrefs.setPetPolicyCats(petPolicyCats);
            SearchWizardPrefs.setPetPolicyDogs(petPolicyDogs);

            searchWithCurrentPrefs();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // One listener instance serves all three buttons and tells them apart by view id.
        mPetListener = new PetCheckedListener();

        mAnyBtn = (CheckToggleButton) view.findViewById(R.id.onboarding_pets_btn_any);
        mAnyBtn.setToggleColor(R.color.white);
        mAnyBtn.setOnCheckedChangeListener(mPetListener);

        mDogsBtn = (CheckToggleButton) view.findViewById(R.id.onboarding_pets_btn_dogs);
        mDogsBtn.setToggleColor(R.color.white);
        mDogsBtn.setOnCheckedChangeListener(mPetListener);

        mCatsBtn = (CheckToggleButton) view.findViewById(R.id.onboarding_pets_btn_cats);
        mCatsBtn.setToggleColor(R.color.white);
        mCatsBtn.setOnCheckedChangeListener(mPetListener);

        // The string is set on the superclass for when a search of this page finds nothing.
        setNoResultsString(R.string.onboarding_no_results_pets);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any listener callbacks raised by the setChecked calls below see this flag and only
        // update the other buttons.
        mInitializing = true;
        {
            boolean havePetPrefs = false;
            boolean petPolicyAny = SearchWizardPrefs.getPetPolicyAny();
            boolean petPolicyCats = SearchWizardPrefs.getPetPolicyCats();
            boolean petPolicyDogs = SearchWizardPrefs.getPetPolicyDogs();

            if (petPolicyAny || petPolicyCats || petPolicyDogs) {
                havePetPrefs = true;
            }

            if (havePetPrefs) {
                // Example: any=false, cats=true, dogs=false checks only Cats; any=true wins even
                // if cats or dogs are also stored, because that case falls to the else branch.
                if (!petPolicyAny && (petPolicyCats || petPolicyDogs)) {
                    mCatsBtn.setChecked(petPolicyCats);
                    mDogsBtn.setChecked(petPolicyDogs);
                } else {
                    mAnyBtn.setChecked(true);
                }
            } else {
                // Nothing stored, as after uncommitSelection, defaults to Any.
                mAnyBtn.setChecked(true);
            }
        }
        mInitializing = false;
    }

    @Override
    protected void setStubContent(ViewStub stub) {
        stub.setLayoutResource(R.layout.fragment_search_wizard_pet);
    }

    @Override
    protected void uncommitSelection() {
        // Clears all three keys, so the next onResume shows Any as checked.
        SearchWizardPrefs.clearPetPolicyAny();
        SearchWizardPrefs.clearPetPolicyCats();
        SearchWizardPrefs.clearPetPolicyDogs();
    }

    protected class PetCheckedListener implements CheckToggleButton.ExtendedToggleCheckedChangeListener {
        @Override
        public void onCheckedChanged(CheckToggleButton btn, boolean isChecked) {
            int btnId = btn.getId();

            // Any and the pet buttons exclude each other: checking Any clears both pets, and
            // checking a pet clears Any.
            if (btnId == R.id.onboarding_pets_btn_any) {
                if (isChecked) {
                    mDogsBtn.setChecked(false);
                    mCatsBtn.setChecked(false);

                    if (!mInitializing) {
                        setEspressoState(true);
                        commitSelection();
                        searchWithCurrentPrefs();
                    }
                } else {
                    // Unchecking Any while no pet is checked re-checks it, so one button is always
                    // on.
                    if (!mCatsBtn.isChecked() && !mDogsBtn.isChecked()) {
                        mAnyBtn.setChecked(true);
                    }
                }
            } else if (btnId == R.id.onboarding_pets_btn_dogs) {
                if (isChecked) {
                    mAnyBtn.setChecked(false);

                    if (!mInitializing) {
                        setEspressoState(true);
                        commitSelection();
                        searchWithCurrentPrefs();
                    }
                } else {
                    // Unchecking Dogs with Cats also off falls back to Any; with Cats still on,
                    // the selection narrows to cats only and is saved and searched.
                    if (!mCatsBtn.isChecked()) {
                        mAnyBtn.setChecked(true);
                    } else {
                        if (!mInitializing) {
                            setEspressoState(true);
                            commitSelection();
                            searchWithCurrentPrefs();
                        }
                    }
                }
            } else if (btnId == R.id.onboarding_pets_btn_cats) {
                if (isChecked) {
                    mAnyBtn.setChecked(false);

                    if (!mInitializing) {
                        setEspressoState(true);
                        commitSelection();
                        searchWithCurrentPrefs();
                    }
                } else {
                    // Mirrors the Dogs branch: Any returns only when Dogs is also off.
                    if (!mDogsBtn.isChecked()) {
                        mAnyBtn.setChecked(true);
                    } else {
                        if (!mInitializing) {
                            setEspressoState(true);
                            commitSelection();
                            searchWithCurrentPrefs();
                        }
                    }
                }
            }
        }
    }
}
