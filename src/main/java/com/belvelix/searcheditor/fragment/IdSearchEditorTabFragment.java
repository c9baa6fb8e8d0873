/*
 * Shows the ID search tab, where the user types an MLS number or, when automation fields are
 * visible, sale and rent property IDs, listing IDs, a plan ID and a spec ID. onCreateView finds
 * the fields and builds two text watchers. populateSearchEditorSelections detaches the watchers,
 * copies the shared mSearchEditorSelections into the fields and then reattaches them, so the
 * watchers only run after the first populate. From then on each edit is written back into
 * mSearchEditorSelections, and the callback is told whether the ID input can be searched. Pressing
 * the search key on the MLS field closes the editor and runs the search.
 */
package com.belvelix.searcheditor.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.searcheditor.R;
import com.belvelix.searcheditor.SearchEditorSelections;

public class IdSearchEditorTabFragment extends AbstractSearchEditorTabFragment {

    private static final String TAG = IdSearchEditorTabFragment.class.getSimpleName();

    /**
     * Only this field gets the search-key listener, and its text feeds mlsId through
     * MlsIdTextWatcher.
     */
    private AutoCompleteTextView mMlsId;

    private AutoCompleteTextView mPropertyIdSale;
    private AutoCompleteTextView mListingIdSale;
    private AutoCompleteTextView mPropertyIdRent;
    private AutoCompleteTextView mListingIdRent;
    private AutoCompleteTextView mPlanId;
    private AutoCompleteTextView mSpecId;

    /**
     * Both watchers are created in onCreateView but attached only by addTextChangeListeners.
     * mIdTextWatcher is one instance shared by all six ID fields, which it tells apart by their
     * Editable.
     */
    TextWatcher mMlsIdTextWatcher;
    TextWatcher mIdTextWatcher;

    /**
     * Kept so that a visibility set before the view exists can be applied once onCreateView has
     * found the fields.
     */
    private boolean mAutomationFieldsVisible = false;

    @Override
    public int getLayoutId() {
        return com.belvelix.searcheditor.R.layout.search_editor_tab_fragment_id;
    }

    @Override
    protected void notifyReset() {
        // A reset checks only the MLS ID, so the callback hears valid only when mlsId is not
        // empty.
        notifyMLSIdTextValid();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup rows = (ViewGroup) mTopLevelView.findViewById(com.belvelix.searcheditor.R.id.search_editor_tab_fragment_rows);

        // init fields

        TextView.OnEditorActionListener searchEditorActionListener = (textView, actionId, keyEvent) ->
                onSearchActionSubmit(textView, actionId, keyEvent);
        mMlsId = (AutoCompleteTextView) rows.findViewById(com.belvelix.searcheditor.R.id.search_editor_tab_mls_id);
        mMlsId.setOnEditorActionListener(searchEditorActionListener);

        mPropertyIdSale = (AutoCompleteTextView) rows.findViewById(com.belvelix.searcheditor.R.id.search_editor_tab_property_id);
        mListingIdSale = (AutoCompleteTextView) rows.findViewById(com.belvelix.searcheditor.R.id.search_editor_tab_listing_id);
        mPropertyIdRent = (AutoCompleteTextView) rows.findViewById(com.belvelix.searcheditor.R.id.search_editor_tab_rental_property_id);
        mListingIdRent = (AutoCompleteTextView) rows.findViewById(com.belvelix.searcheditor.R.id.search_editor_tab_rental_listing_id);
        mPlanId = (AutoCompleteTextView) rows.findViewById(com.belvelix.searcheditor.R.id.search_editor_tab_plan_id);
        mSpecId = (AutoCompleteTextView) rows.findViewById(com.belvelix.searcheditor.R.id.search_editor_tab_spec_id);

        mMlsIdTextWatcher = new MlsIdTextWatcher();
        mIdTextWatcher = new IdTextWatcher();

        // Applies the stored flag now that the six automation fields exist; earlier calls could
        // only store it.
        setAutomationFieldVisible(mAutomationFieldsVisible);

        return mTopLevelView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setAffordabilityFilterAppliedVisibility(int visibility) {
    }

    @Override
    public void setAffordabilityFilterErrorVisibility(int visibility) {
    }

    @Override
    public void setLocationSuggestions(String[] suggestions) {
    }

    @Override
    public void populateSearchEditorSelections() {
        // Before onCreateView has found the fields there is nothing to fill, so the call is
        // skipped.
        if (mMlsId == null) {
            return;
        }

        // Detaching first keeps the setText calls below from running the watchers, which would
        // write the cleared text back into the selections, null both property IDs and notify the
        // callback halfway through the refill. It also keeps the add at the end from attaching a
        // watcher a second time.
        removeTextChangeListeners();

        // Every field is cleared first, so a selection that is now null leaves its field empty
        // instead of showing the previous text.
        mMlsId.setText("");
        mPropertyIdSale.setText("");
        mListingIdSale.setText("");
        mPropertyIdRent.setText("");
        mListingIdRent.setText("");
        mPlanId.setText("");
        mSpecId.setText("");

        // mlsId is copied as stored; when it came from MlsIdTextWatcher it is already free of '#'.
        if (mSearchEditorSelections.isMlsId()) {
            mMlsId.setText(mSearchEditorSelections.mlsId);
        }
        if (mSearchEditorSelections.propertyIdSale != null) {
            mPropertyIdSale.setText(mSearchEditorSelections.propertyIdSale.toString());
        }
        if (mSearchEditorSelections.listingIdSale != null) {
            mListingIdSale.setText(mSearchEditorSelections.listingIdSale.toString());
        }
        if (mSearchEditorSelections.propertyIdRent != null) {
            mPropertyIdRent.setText(mSearchEditorSelections.propertyIdRent.toString());
        }
        if (mSearchEditorSelections.listingIdRent != null) {
            mListingIdRent.setText(mSearchEditorSelections.listingIdRent.toString());
        }
        if (mSearchEditorSelections.planId != null) {
            mPlanId.setText(mSearchEditorSelections.planId.toString());
        }
        if (mSearchEditorSelections.specId != null) {
            mSpecId.setText(mSearchEditorSelections.specId);
        }

        addTextChangeListeners();
    }

    @Override
    public void setAutomationFieldVisible(boolean isVisible) {
        // The flag is stored even when there is no view yet, so onCreateView can apply it later.
        mAutomationFieldsVisible = isVisible;

        if (mTopLevelView == null) {
            return;
        }

        // GONE rather than INVISIBLE, so hidden fields take no space in the rows.
        mPropertyIdSale.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mListingIdSale.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mPropertyIdRent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mListingIdRent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mPlanId.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mSpecId.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStrokedRadioButtons(boolean isStroked) {
    }

    @Override
    public void setIncreaseSearchAreaVisible(boolean isVisible) {
    }

    @Override
    public void reconfigureFilters() {
        // nothing to do
    }

    private boolean onSearchActionSubmit(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed and starts the search; any other action returns false
        // and is left to the text view's default handling.
        boolean isSearchActionSubmit = (actionId == EditorInfo.IME_ACTION_SEARCH);
        if (isSearchActionSubmit) {
            mSearchEditorCallback.closeAndRunSearch(getSearchEditorSelections());
        }
        return isSearchActionSubmit;
    }

    private void addTextChangeListeners() {
        this.mMlsId.addTextChangedListener(mMlsIdTextWatcher);
        this.mPropertyIdSale.addTextChangedListener(mIdTextWatcher);
        this.mListingIdSale.addTextChangedListener(mIdTextWatcher);
        this.mPropertyIdRent.addTextChangedListener(mIdTextWatcher);
        this.mListingIdRent.addTextChangedListener(mIdTextWatcher);
        this.mPlanId.addTextChangedListener(mIdTextWatcher);
        this.mSpecId.addTextChangedListener(mIdTextWatcher);
    }

    private void notifyIdTextValid() {
        SearchEditorSelections selections = mSearchEditorSelections;
        // Valid as soon as any one of mlsId, the two sale IDs, the two rent IDs or planId is
        // non-null.
        boolean textValid = !(selections.mlsId == null
                && selections.propertyIdSale == null && selections.listingIdSale == null
                && selections.propertyIdRent == null && selections.listingIdRent == null
                && selections.planId == null);
        this.mSearchEditorCallback.notifyIdTextValid(textValid);
    }

    private void notifyMLSIdTextValid() {
        boolean textValid = Strings.isNonEmpty(this.mSearchEditorSelections.mlsId);
        this.mSearchEditorCallback.notifyIdTextValid(textValid);
    }

    private void removeTextChangeListeners() {
        this.mMlsId.removeTextChangedListener(mMlsIdTextWatcher);
        this.mPropertyIdSale.removeTextChangedListener(mIdTextWatcher);
        this.mListingIdSale.removeTextChangedListener(mIdTextWatcher);
        this.mPropertyIdRent.removeTextChangedListener(mIdTextWatcher);
        this.mListingIdRent.removeTextChangedListener(mIdTextWatcher);
        this.mPlanId.removeTextChangedListener(mIdTextWatcher);
        this.mSpecId.removeTextChangedListener(mIdTextWatcher);
    }

    private void resetSelectionIds() {
        // Runs before each ID edit is stored, so editing one property ID clears the other, and
        // editing a listing, plan or spec ID clears both property IDs.
        mSearchEditorSelections.propertyIdRent = null;
        mSearchEditorSelections.propertyIdSale = null;
    }

    private class IdTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text that does not parse as a long, such as letters, is kept as typed; empty text and
            // text parsing to zero, such as "0" or "000", become null.
            String value = editable.toString();
            Long id = null;
            try {
                // Parsing only classifies the text, because the stored value is still the typed
                // string: "0042" parses to 42 but is stored as "0042". A number beyond the long
                // range, such as twenty nines, throws and is kept as typed.
                id = Long.parseLong(value);
            } catch (NumberFormatException nfe) {
                // NOP
            }
            if ((id != null && id == 0) || !Strings.isNonEmpty(value)) {
                value = null;
            }
            resetSelectionIds();
            // The shared watcher finds its field by comparing the Editable by identity with each
            // field's editable text. An Editable that matches none changes nothing beyond the
            // property-ID reset above.
            if (editable == mPropertyIdSale.getEditableText()) {
                mSearchEditorSelections.propertyIdSale = value;
            } else if (editable == mListingIdSale.getEditableText()) {
                mSearchEditorSelections.listingIdSale = value;
            } else if (editable == mPropertyIdRent.getEditableText()) {
                mSearchEditorSelections.propertyIdRent = value;
            } else if (editable == mListingIdRent.getEditableText()) {
                mSearchEditorSelections.listingIdRent = value;
            } else if (editable == mPlanId.getEditableText()) {
                mSearchEditorSelections.planId = value;
            } else if (editable == mSpecId.getEditableText()) {
                mSearchEditorSelections.specId = value;
            }
            // The check runs after every edit, including edits that empty a field.
            notifyIdTextValid();
        }
    }

    private class MlsIdTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every '#' is removed, so "#123" is stored as "123", and a lone "#" leaves an empty
            // string that notifyMLSIdTextValid reports as not valid.
            mSearchEditorSelections.mlsId = editable.toString();
            mSearchEditorSelections.mlsId = mSearchEditorSelections.mlsId.replace("#", "");
            notifyMLSIdTextValid();
        }
    }

}
