package com.belvelix.realtor.searchwizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;

/**
 * This fragment appears if onboarding user selects to have no notifications
 */
public class NotifConfirmSearchWizardFragment extends SearchWizardFragment {
  private static final String TAG = "NotifConfirmSearchWizardFragment";

  /**
   * A subclass can override this method to implement functionality required when the
   * fragment
   * is selected (made visible)
   */
  @Override protected void notifySelected() {
    // this fragment is encountered if user selects no notification when completing the search wizard
    if(mActivity instanceof OnboardingSearchWizardActivity) {
      // Fires only during onboarding, not in other wizard flows.
      new AnalyticEventBuilder().setAction(Action.LOADED_CONFIRM_NONE).send();
    }
  }

  /**
   * Creates the fragment view and sets the button texts.
   *
   * @param container The parent of the fragment view.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // On this page Back means "no" and Continue means "yes".
    setBackBtnText(R.string.onboarding_btn_no_back);
    setContinueBtnText(R.string.onboarding_btn_yes_sure);
    return view;
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Inserts the layout for the fragment using the provided {@link
   * ViewStub}.
   *
   * @param stub The stub which the layout will be inserted.
   */
  @Override protected void setStubContent(ViewStub stub) {
    stub.setLayoutResource(R.layout.fragment_search_wizard_notif_confirm);
  }

  /**
   * Saves UI selection to preferences
   */
  @Override protected void commitSelection() {

  }

  /**
   * Reverts UI selection to preferences
   */
  @Override protected void uncommitSelection() {

  }
}
