/*
 * Asks how the user wants new-listing notifications, using three toggle buttons that act as a
 * single-choice group. Each user toggle writes all three flags to SearchWizardPrefs and shows the
 * continue button. onResume restores the flags with mInitializing set, so restoring neither saves
 * nor shows the button. On commit the choice is logged, and the onboarding activity is told to
 * switch its remaining pages to the account pages or to the no-notification confirmation.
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

public class NotifSearchWizardFragment extends SearchWizardFragment {
  private static final String TAG = "NotifSearchWizardFragment";
  /**
   * True only while onResume restores the buttons, so the listener skips saving and showing
   * continue.
   */
  boolean mInitializing = false;
  CheckToggleButton mNoMissOutBtn;
  CheckToggleButton mYesAsTheyHappenBtn;
  CheckToggleButton mYesOnceADayBtn;
  private NotifCheckedListener mNotifListener = null;

  /**
   * Writes each button's checked state as it stands, one flag per button.
   */
  private void saveSelection() {
    boolean noNotif = mNoMissOutBtn.isChecked();
    boolean pushNotif = mYesAsTheyHappenBtn.isChecked();
    boolean pushOnce = mYesOnceADayBtn.isChecked();

    SearchWizardPrefs.setNotifNo(noNotif);
    SearchWizardPrefs.setNotifPush(pushNotif);
    SearchWizardPrefs.setNotifPushOnce(pushOnce);
  }

  /**
   * Saves UI selection to preferences
   */
  @Override protected void commitSelection() {
    saveSelection();

    // Reads back the flags just saved, so they match the buttons.
    boolean noNotif = SearchWizardPrefs.getNotifNo();
    boolean pushNotif = SearchWizardPrefs.getNotifPush();
    boolean pushOnce = SearchWizardPrefs.getNotifPushOnce();

    if (mActivity instanceof OnboardingSearchWizardActivity) {
      if (noNotif) {
        new AnalyticEventBuilder().setAction(Action.LOADED_SELECT_NONE).send();
      } else {
        // Either yes option is logged as the same action.
        new AnalyticEventBuilder().setAction(Action.LOADED_SELECT_BOTH).send();
      }
    }

    // Either push choice swaps in the account pages; only the no choice leads to the confirmation
    // page.
    if (pushNotif || pushOnce) {
      ((OnboardingSearchWizardActivity) mActivity).swapInYesNotif();
    } else {
      ((OnboardingSearchWizardActivity) mActivity).swapInNoNotif();
    }
  }

  /**
   * A subclass can override this method to implement functionality required when the fragment is selected (made visible)
   */
  @Override protected void notifySelected() {

    if (mActivity instanceof OnboardingSearchWizardActivity) {
      new AnalyticEventBuilder().setAction(Action.LOADED_NOTIFICATION_PAGE).send();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    mNotifListener = new NotifCheckedListener();

    mNoMissOutBtn = (CheckToggleButton) view.findViewById(R.id.onboarding_notif_btn_no_miss_out);
    mNoMissOutBtn.setToggleColor(R.color.white);
    mNoMissOutBtn.setOnCheckedChangeListener(mNotifListener);
    mYesAsTheyHappenBtn =
        (CheckToggleButton) view.findViewById(R.id.onboarding_notif_btn_yes_as_happen);
    mYesAsTheyHappenBtn.setToggleColor(R.color.white);
    mYesAsTheyHappenBtn.setOnCheckedChangeListener(mNotifListener);
    mYesOnceADayBtn = (CheckToggleButton) view.findViewById(R.id.onboarding_notif_btn_once_a_day);
    mYesOnceADayBtn.setToggleColor(R.color.white);
    mYesOnceADayBtn.setOnCheckedChangeListener(mNotifListener);
    return view;
  }

  @Override public void onResume() {
    super.onResume();

    mInitializing = true;
    boolean noNotif = SearchWizardPrefs.getNotifNo();
    boolean pushOnce = SearchWizardPrefs.getNotifPushOnce();
    boolean pushNotif = SearchWizardPrefs.getNotifPush();
    mNoMissOutBtn.setChecked(noNotif);
    mYesAsTheyHappenBtn.setChecked(pushNotif);
    mYesOnceADayBtn.setChecked(pushOnce);

    // On a first visit nothing is stored, so continue stays hidden until a choice is made.
    if (noNotif || pushNotif || pushOnce) {
      // A selection has been made so continue button should be visible
    } else {
      setContinueButtonVisibility(false);
    }

    mInitializing = false;
  }

  /**
   * Inserts the layout for the fragment using the provided {@link ViewStub}.
   *
   * @param stub The stub which the layout will be inserted.
   */
  @Override protected void setStubContent(ViewStub stub) {
    stub.setLayoutResource(R.layout.fragment_search_wizard_notif);
  }

  /**
   * Clearing all three flags means a later visit starts with nothing checked and continue hidden.
   */
  @Override protected void uncommitSelection() {
    SearchWizardPrefs.clearNotifNo();
    SearchWizardPrefs.clearNotifPushOnce();
    SearchWizardPrefs.clearNotifPush();
  }

  /**
   * Makes the buttons act like radio buttons. Checking one unchecks the other two, and unchecking
   * the only checked one checks it again, so once chosen the group never returns to none. For
   * example, with as-they-happen checked, tapping once-a-day checks it and clears the other two.
   */
  protected class NotifCheckedListener implements CheckToggleButton.ExtendedToggleCheckedChangeListener {
    @Override public void onCheckedChanged(CheckToggleButton buttonView, boolean isChecked) {
      int id = buttonView.getId();
      if (id == R.id.onboarding_notif_btn_yes_as_happen) {
        if (isChecked) {
          mYesOnceADayBtn.setChecked(false);
          mNoMissOutBtn.setChecked(false);
        } else {
          if (!mYesOnceADayBtn.isChecked() && !mNoMissOutBtn.isChecked()) {
            mYesAsTheyHappenBtn.setChecked(true);
          }
        }
      } else if (id == R.id.onboarding_notif_btn_once_a_day) {
        if (isChecked) {
          mYesAsTheyHappenBtn.setChecked(false);
          mNoMissOutBtn.setChecked(false);
        } else {
          if (!mYesAsTheyHappenBtn.isChecked() && !mNoMissOutBtn.isChecked()) {
            mYesOnceADayBtn.setChecked(true);
          }
        }
      } else if (id == R.id.onboarding_notif_btn_no_miss_out) {
        if (isChecked) {
          mYesAsTheyHappenBtn.setChecked(false);
          mYesOnceADayBtn.setChecked(false);
        } else {
          if (!mYesAsTheyHappenBtn.isChecked() && !mYesOnceADayBtn.isChecked()) {
            mNoMissOutBtn.setChecked(true);
          }
        }
      }

      // During the onResume restore, changes are only reflected on screen and are not written
      // back.
      if (!mInitializing) {
        saveSelection();

        setContinueButtonVisibility(true);
      }
    }
  }
}
