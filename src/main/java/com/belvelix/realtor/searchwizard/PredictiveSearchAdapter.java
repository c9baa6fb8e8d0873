package com.belvelix.realtor.searchwizard;

import android.app.SearchManager;
import android.content.Context;
import android.database.MatrixCursor;
import android.provider.BaseColumns;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;

import java.util.List;

/**
 * Shows location suggestions under the search view: one row per suggestion with its suggested
 * text.
 */
public class PredictiveSearchAdapter extends SimpleCursorAdapter {
    private static final String[] COLUMNS = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1};

    public PredictiveSearchAdapter(Context context, MatrixCursor cursor) {
        super(context, android.R.layout.simple_list_item_1, cursor,
                new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1}, new int[]{android.R.id.text1},
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
    }

    /**
     * Replaces the rows with the given suggestions, in order; null clears them.
     */
    public void updatePredictiveCursor(List<LocationSuggestion> suggestions) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        if (suggestions != null) {
            int id = 0;
            for (LocationSuggestion suggestion : suggestions) {
                cursor.addRow(new Object[]{id++, suggestion.getSuggestedText()});
            }
        }
        changeCursor(cursor);
    }
}
