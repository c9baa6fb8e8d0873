/*
 * Shows a search's sort choices in a spinner and reports the one the user picks. setSearchCriteria
 * fills two parallel lists in the same order, the SortStyle array and its localized labels,
 * preselects the criteria's current style, and only then attaches itself as the selection
 * listener. A picked position indexes straight into the SortStyle array and is forwarded to the
 * SearchContainer through onSortOrderChange. setSearchContainer must be called before a selection
 * arrives, because setSort uses that container directly.
 */
package com.belvelix.realtor.search.sort;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor_core.javalib.model.SortStyle;

import java.util.ArrayList;
import java.util.List;

public class SortSpinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {

    /**
     * Receives every sort change; it stays null until setSearchContainer is called.
     */
    private SearchContainer searchContainer;
    /**
     * Holds the same order as displayStrings, so one spinner position names both a label and its
     * style.
     */
    private SortStyle[] sortStyles;
    private List<String> displayStrings;
    private ArrayAdapter<String> mSortSpinnerAdapter;

    public SortSpinner(Context context) {
        this(context, null);
    }

    private void setSort(SortStyle sortStyle) {
        searchContainer.onSortOrderChange(sortStyle);
    }

    public SortSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.spinnerStyle);
    }

    public SortSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray sortSpinner = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SortSpinner, 0, 0);

        boolean pocLayout;

        try {
            // first attribute of the SortSpinner styleable selects the POC item layout
            pocLayout = sortSpinner.getBoolean(0, false);
        } finally {
            // Done in finally so the TypedArray is released even if reading the attribute throws.
            sortSpinner.recycle();
        }

        displayStrings = new ArrayList<String>();
        // The adapter wraps displayStrings itself, so later clears and adds change the spinner
        // once notifyDataSetChanged runs.
        mSortSpinnerAdapter = new ArrayAdapter<String>(getContext(), (pocLayout ? R.layout.sort_simple_spinner_item_poc : R.layout.sort_simple_spinner_item), displayStrings);
        mSortSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        setAdapter(mSortSpinnerAdapter);
    }

    public boolean canSort() {
        // Returns false until setSearchCriteria has run, because sortStyles is null before then;
        // it also returns false for an empty options array.
        return sortStyles != null && sortStyles.length > 0 && displayStrings != null && !displayStrings.isEmpty();
    }

    public void disable() {
        onDetachedFromWindow();
        setEnabled(false);
    }

    public void enable() {
        setEnabled(true);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Relies on sortStyles and displayStrings having been filled in the same order by
        // setSearchCriteria.
        setSort(sortStyles[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    public void setSearchContainer(SearchContainer searchContainer) {
        this.searchContainer = searchContainer;
    }

    public void setSearchCriteria(AbstractSearchCriteria criteria){
        // Detached while both lists are replaced, so the selection changes below are not forwarded
        // as a user sort change.
        setOnItemSelectedListener(null);

        sortStyles = criteria.getSortStyleOptions();

        displayStrings.clear();
        for (SortStyle sortStyle : sortStyles) {
            // Throws IllegalArgumentException from lookupString if the criteria offers a style
            // with no label mapping.
            displayStrings.add(getResources().getString(SortStyleHelpers.lookupString(sortStyle)));
        }

        SortStyle selectedSortStyle = criteria.getSelectedSortStyle();

        // Runs before setSelection so the adapter count already reflects the new list.
        mSortSpinnerAdapter.notifyDataSetChanged();

        if(selectedSortStyle != null) {
            // The position is found by matching the label text, which lands on the right style
            // because both lists were filled in the same order; false requests no animation.
            setSelection(displayStrings.indexOf(getResources().getString(
                    SortStyleHelpers.lookupString(selectedSortStyle))), false);
        }

        setOnItemSelectedListener(this);
    }
}
