/*
 * Shows a full-screen dialog that repeats the user's search text and lists candidate locations to
 * pick from. Callers register a selection listener, then call show(String, List). That call drops
 * candidates without a formatted address, binds the rest to a list and displays the dialog.
 * Tapping a row hands that candidate to the listener and dismisses the dialog, while the other
 * button cancels it.
 */
package com.belvelix.realtor.location;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.util.DialogLifecycleHandler;
import com.belvelix.realtor.util.OnSelectListener;
import com.belvelix.realtor.view.BetterArrayAdapter;
import com.belvelix.realtor.view.CustomToolbar;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class DidYouMeanDialog extends Dialog {
    /**
     * Rebuilt on every show call, so it always holds the most recently shown candidates. The row
     * click listener reads positions from it.
     */
    public BetterArrayAdapter<LocationSearchCriteria> possibilitiesAdapter;
    DialogLifecycleHandler lifecycleHandler = new DialogLifecycleHandler(this);
    OnSelectListener<LocationSearchCriteria> onSelectListener;

    /**
     * The layout is set here rather than in onCreate so that show(String, List) can find its views
     * before super.show() triggers onCreate.
     */
    public DidYouMeanDialog(Context context) {
        super(context, Dialogs.FULL_SCREEN);
        setContentView(R.layout.did_you_mean_dialog);
    }

    // filter out the possibilities that aren't user-friendly
    private static List<LocationSearchCriteria> refinePossibilities(List<LocationSearchCriteria> possibilities) {
        // Input order is kept. For example, three candidates where one has an empty formatted
        // address give a two-item list. An empty or all-blank input gives an empty list, and the
        // dialog still opens with no rows.
        List<LocationSearchCriteria> refinedPossibilities = new ArrayList<LocationSearchCriteria>();
        for (LocationSearchCriteria possibility : possibilities) {
            if (Strings.isNonEmpty(possibility.getFormattedAddress())) { // only add locations with address (i.e. city, state, etc.)
                refinedPossibilities.add(possibility);
            }
        }
        return refinedPossibilities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomToolbar xToolbar = (CustomToolbar) findViewById(R.id.top_toolbar);
        xToolbar.setTitle(R.string.no_results);
        xToolbar.setDialogLifecycleHandler(lifecycleHandler);
    }

    public void setOnSelectListener(OnSelectListener<LocationSearchCriteria> onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Use this in place of the no-argument show. Call setOnSelectListener first, because a row tap
     * calls the listener without a null check.
     */
    public void show(String searchText, List<LocationSearchCriteria> possibilities) {
        TextView locationText = findViewById(R.id.location_text);
        locationText.setText(searchText);

        // Refine possibilities: only include user-friendly ones.
        possibilities = refinePossibilities(possibilities);

        possibilitiesAdapter = new PossibilitiesAdapter(possibilities);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(possibilitiesAdapter);
        listView.setOnItemClickListener(new SelectItemListener());

        View cancelButton = findViewById(R.id.different_location_button);
        cancelButton.setOnClickListener(new DoCancelListener());
        // super.show() runs Dialog's own show, so the overriding show() that throws is not
        // reached.
        super.show();

        // Registration happens only once the dialog is actually showing.
        Dialogs.registerDialog(this);
    }

    @Deprecated
    @Override
    public void show() {
        // Blocks the plain entry point so the dialog is never displayed without its search text
        // and candidate list.
        throw new IllegalStateException(
                "Call show(String, List<LocationCriteria>) instead");
    }

    private class PossibilitiesAdapter extends BetterArrayAdapter<LocationSearchCriteria> {
        public PossibilitiesAdapter(List<LocationSearchCriteria> possibilities) {
            super(possibilities);
        }

        /**
         * Builds a new TextView for every row and ignores convertView. The text size 16 is in
         * scaled pixels, and the 10 dp padding is converted to pixels for the current screen.
         */
        @Override
        public View getView(
                int position, LocationSearchCriteria item, View convertView, ViewGroup parent) {
            Context context = DidYouMeanDialog.this.getContext();
            TextView textView = new TextView(context);
            textView.setTextSize(16);
            int padding = ViewUtil.convertDipToPx(context.getResources(), 10);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(item.getFormattedAddress());
            return textView;
        }
    }

    private class SelectItemListener implements AdapterView.OnItemClickListener {
        public SelectItemListener() {}

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reports the candidate at the tapped position, then dismisses rather than cancels, so
            // cancel listeners do not fire for a selection.
            onSelectListener.onSelect(possibilitiesAdapter.getItem(position));
            dismiss();
        }
    }

    private class DoCancelListener implements View.OnClickListener {
        public DoCancelListener() {}

        @Override
        public void onClick(View view) {
            // cancel() notifies any cancel listener set on the dialog and then dismisses it, so
            // callers can tell this apart from a selection.
            cancel();
        }
    }
}
