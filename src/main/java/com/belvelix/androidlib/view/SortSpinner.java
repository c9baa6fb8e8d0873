/*
 * A spinner of sort choices that turns the selected label into an API sort value and passes it to
 * a callback. The labels shown come from setSortOptions, while the label-to-value map is built
 * once from string resources. A selected label missing from the map reaches the callback as null.
 * A flag skips the first selection event, so only later choices are reported.
 */
package com.belvelix.androidlib.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.obdato.android.lib.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SortSpinner extends androidx.appcompat.widget.AppCompatSpinner implements AdapterView.OnItemSelectedListener {
    private ISortOption                mCallbackInterface;
    private List<String>               mSortOptions            = new ArrayList<>();
    private ArrayAdapter<String>       mSortSpinnerAdapter;
    private LinkedHashMap<String, String> mSortOptionMap;
    /**
     * Starts true so the event fired when the spinner first selects an item is swallowed; it is
     * cleared on the first event either way.
     */
    private boolean                       mIgnoreInitializationSelection = true;

    public interface ISortOption {

        void onSortOptionSelected(String option);
    }

    public SortSpinner(final Context context) {
        this(context, null);
    }

    public SortSpinner(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.spinnerStyle);
    }

    /**
     * All three constructors end here, so the adapter, listener and label map are ready once
     * construction finishes.
     */
    public SortSpinner(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        // The adapter keeps this initial list object as its backing store, so later content
        // changes go through the adapter.
        mSortSpinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.sort_simple_spinner_item, mSortOptions);
        mSortSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(mSortSpinnerAdapter);
        setOnItemSelectedListener(this);
        setupSortOptionMapping(context);
    }

    private void setupSortOptionMapping(final Context context) {
        Resources res = context.getResources();

        // Insertion order is kept, so callers of getSortOptionMapping see the options in the order
        // added below.
        mSortOptionMap = new LinkedHashMap<>();

        mSortOptionMap.put(res.getString(R.string.sorted_by_relevance), "relevance");
        mSortOptionMap.put(res.getString(R.string.price_high_to_low), "price_high");
        mSortOptionMap.put(res.getString(R.string.price_low_to_high), "price_low");
        mSortOptionMap.put(res.getString(R.string.number_of_photos), "photos");
        mSortOptionMap.put(res.getString(R.string.newest_listings), "newest");
        mSortOptionMap.put(res.getString(R.string.next_open_house), "open_house_date");
        mSortOptionMap.put(res.getString(R.string.largest_sqft), "sqft_high");
        mSortOptionMap.put(res.getString(R.string.price_reduced), "price_reduced_date");
    }

    public String getSortOptionForMapi(final String displaySortOption) {
        // Returns null for any label that is not in the map.
        return mSortOptionMap.get(displaySortOption);
    }

    public LinkedHashMap<String, String> getSortOptionMapping() {
        // Returns the live map, so a caller's changes affect later lookups.
        return mSortOptionMap;
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Initialization triggers an event.  This is needed to skip the initial
        // event.
        if (!mIgnoreInitializationSelection) {
            // mCallbackInterface must be set before the user picks an option, or this call throws.
            // The label is read from mSortOptions at the same position the adapter shows.
            mCallbackInterface.onSortOptionSelected(mSortOptionMap.get(mSortOptions.get(position)));
        }
        mIgnoreInitializationSelection = false;
    }

    public void setCallbackInterface(final ISortOption callbackInterface) {
        mCallbackInterface = callbackInterface;
    }

    /**
     * Clearing the adapter empties its original backing list, then addAll copies the new options
     * into it. mSortOptions now refers to the caller's list, which onItemSelected indexes, so
     * changing that list later would make positions disagree with the adapter.
     */
    public void setSortOptions(final List<String> sortOptions) {
        mSortOptions = sortOptions;

        mSortSpinnerAdapter.clear();
        mSortSpinnerAdapter.addAll(mSortOptions);
        mSortSpinnerAdapter.notifyDataSetChanged();
    }
}
