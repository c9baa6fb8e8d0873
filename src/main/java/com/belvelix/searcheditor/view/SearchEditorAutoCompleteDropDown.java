package com.belvelix.searcheditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop down that cannot be typed into: a click fills it with the entries its bridge gives for its
 * tag and shows them all; choosing one puts its text in the field.
 */
public class SearchEditorAutoCompleteDropDown extends AppCompatAutoCompleteTextView {

    private ISpinnerBridge mSpinnerBridge;
    private ArrayAdapter<String> mAdapter;

    public SearchEditorAutoCompleteDropDown(Context context) {
        super(context);
        initialize();
    }

    public SearchEditorAutoCompleteDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SearchEditorAutoCompleteDropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        setKeyListener(null);
        setFocusable(false);
        setCursorVisible(false);
    }

    public void setSpinnerBridge(ISpinnerBridge spinnerBridge) {
        mSpinnerBridge = spinnerBridge;
    }

    public void setupAdapterWithData(List<String> data) {
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>(data));
        setAdapter(mAdapter);
    }

    /**
     * The number of entries the drop down offers now.
     */
    public int dataCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    public boolean enoughToFilter() {
        // Every entry is always offered; the text never filters the list.
        return false;
    }

    @Override
    public boolean performClick() {
        if (mSpinnerBridge != null && getTag() instanceof String) {
            setupAdapterWithData(mSpinnerBridge.getDataList((String) getTag()));
        }
        if (mAdapter != null && mAdapter.getCount() > 0) {
            showDropDown();
        }
        return super.performClick();
    }
}
