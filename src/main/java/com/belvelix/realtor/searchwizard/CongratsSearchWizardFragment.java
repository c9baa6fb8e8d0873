/*
 * Shows the closing step of the search wizard. It hides the continue and back buttons and leaves
 * commit, notify and uncommit empty, so the only way on is the start-a-search button, whose click
 * calls mActivity.finishSearchWizard(true).
 */
package com.belvelix.realtor.searchwizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.belvelix.realtor.R;

public class CongratsSearchWizardFragment extends SearchWizardFragment {
    private static final String TAG = "CongratsSearchWizardFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);

        ret.findViewById(R.id.onboarding_start_a_search).setOnClickListener(new CongratsOnClickListener());

        setContinueButtonVisibility(false);
        setBackButtonVisibility(false);

        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setStubContent(ViewStub stub) {
        stub.setLayoutResource(R.layout.fragment_search_wizard_congrats);
    }

    @Override
    protected void commitSelection() {
    }

    @Override
    protected void notifySelected() {
    }

    @Override
    protected void uncommitSelection() {
    }

    protected class CongratsOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Only this id is handled, and onCreateView attaches the listener to this one view.
            if (id == R.id.onboarding_start_a_search) {
                mActivity.finishSearchWizard(true);
            }
        }
    }
}
