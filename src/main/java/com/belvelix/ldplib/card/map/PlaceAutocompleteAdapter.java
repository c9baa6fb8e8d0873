/*
 * Feeds Places autocomplete predictions into an AutoCompleteTextView-style list. The Filter's
 * performFiltering normalizes the typed text and skips inputs shorter than 3 characters. It then
 * looks in a static LRU cache, then in a per-instance last-query memo, and finally calls
 * fetchPredictions, which blocks on the Places request for up to 10 seconds. publishResults swaps
 * in the new list and notifies the view. One session token is reused across requests until
 * resetSessionToken clears it.
 */
package com.belvelix.ldplib.card.map;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.belvelix.androidlib.util.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    /**
     * Static, so it is shared by every adapter instance and outlives each of them; it holds up to
     * 100 queries, evicting the least recently used.
     */
    private static LruCache<String, List<AutocompletePrediction>> predictionCache = new LruCache<>(100);
    /**
     * Current results returned by this adapter.
     */
    private List<AutocompletePrediction> predictions;

    /**
     * Created lazily on the first fetch and then reused for every request until resetSessionToken
     * clears it.
     */
    AutocompleteSessionToken sessionToken;
    /**
     * Handles autocomplete requests.
     */
    private final PlacesClient placesClient;

    /**
     * The character style used for bolding in the primary and secondary text of the
     * autocomplete prediction.
     */
    private CharacterStyle boldStyle = new StyleSpan(Typeface.BOLD);

    /**
     * The ids from the xml layout used by the primary and secondary text views
     * for each row.
     */
    private int primaryTextId;
    private int secondaryTextId;

    private List<AutocompletePrediction> lastPredictions = null;
    private String lastQuery = null;
    private Toast toast;

    public PlaceAutocompleteAdapter(Context context, PlacesClient client) {
        this(context, client, android.R.layout.simple_expandable_list_item_2, android.R.id.text1, android.R.id.text2);
    }

    /**
     * A repeat of the last successful query returns lastPredictions without a network call.
     * Requests are limited to US results. Tasks.await blocks the calling thread, so this must run
     * off the main thread, as performFiltering does.
     */
    private List<AutocompletePrediction> fetchPredictions(String query) {
        if (lastQuery != null && lastQuery.equals(query)) {
            return lastPredictions;
        }

        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance();
        }
        FindAutocompletePredictionsRequest req = FindAutocompletePredictionsRequest.builder()
                .setCountry("US")
                .setSessionToken(sessionToken)
                .setQuery(query)
                .build();

        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(req);
        try {
            Tasks.await(task, 10, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException exception) {
            showError();
            // Failures return an empty list, which performFiltering does not cache, so that query
            // is retried on the next filter pass.
            return new ArrayList<>();
        }
        if (task.isSuccessful()) {
            FindAutocompletePredictionsResponse res = task.getResult();
            if (res == null) {
                showError();
                return new ArrayList<>();
            }
            // Only a successful response updates the last-query memo; its list object is what
            // performFiltering compares against to decide whether to cache.
            lastQuery = query;
            return lastPredictions = res.getAutocompletePredictions();
        } else {
            showError();
            return new ArrayList<>();
        }
    }

    /**
     * One Toast is created on first use and shown again for every later error.
     */
    private void showError() {
        if (toast != null) {
            toast.show();
        } else {
            toast = Toast.makeText(getContext(), "Unable to get autocomplete results.", android.widget.Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Only drops the token; the next fetch creates a new one. The cached predictions are kept.
     */
    public void resetSessionToken() {
        sessionToken = null;
    }

    @Override
    public int getCount() {
        if (predictions != null) {
            return predictions.size();
        }
        return 0;
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        // Valid only after publishResults has stored a non-empty list; before that getCount
        // reports 0, so the view does not ask for items.
        return predictions.get(position);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Normalization makes the cache case- and whitespace-insensitive, for example "
                // Main St " becomes "main st".
                String key = constraint.toString().trim().toLowerCase();
                List<AutocompletePrediction> results = null;
                // Keys of fewer than 3 characters produce null values and a count of 0, so
                // publishResults invalidates the list.
                if (key != null && key.length() >= 3) {
                    results = predictionCache.get(key);
                    if (results == null) {
                        results = fetchPredictions(key);
                        // A reference check passes only for a fresh success or a repeat of the
                        // last query, because every error path returns a new empty list.
                        if (results == lastPredictions) {
                            predictionCache.put(key, results);
                        }
                    }
                }
                filterResults.values = results;
                if (results != null) {
                    filterResults.count = results.size();
                } else {
                    filterResults.count = 0;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With zero results the previous predictions stay stored, but the view is told the
                // data set is invalid.
                if (results != null && results.count > 0) {
                    // At least one result, update the data.
                    predictions = (List<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();
                } else {
                    // No results, invalidate the data set.
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass fills primaryTextId with the item's toString, which the code below then
        // overwrites with the prediction's texts.
        View row = super.getView(position, convertView, parent);

        // Sets the primary and secondary text for a row.
        // Note that getPrimaryText() and getSecondaryText() return a CharSequence that may contain
        // styling based on the given CharacterStyle.
        AutocompletePrediction item = getItem(position);
        if (item != null) {
            TextView primaryTextView = row.findViewById(primaryTextId);
            TextView secondaryTextView = row.findViewById(secondaryTextId);
            // Layouts without a secondary text view get both parts joined with ", " in the primary
            // view.
            if (secondaryTextView == null) {
                primaryTextView.setText(item.getPrimaryText(boldStyle) + ", " + item.getSecondaryText(boldStyle));
            } else {
                primaryTextView.setText(item.getPrimaryText(boldStyle));
                secondaryTextView.setText(item.getSecondaryText(boldStyle));
            }
        }

        return row;
    }

    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    /**
     * Sets the character style used for the bold spans in the predictions returned by this adapter.
     */
    public void setBoldStyle(int style) {
        boldStyle = new StyleSpan(style);
    }

    /**
     * primaryTextId also serves as ArrayAdapter's text view resource; the short constructor uses
     * the platform two-line layout with text1 and text2.
     */
    public PlaceAutocompleteAdapter(Context context, PlacesClient placesClient, int layout, int primaryTextId, int secondaryTextId) {
        super(context, layout, primaryTextId);
        this.placesClient = placesClient;
        this.primaryTextId = primaryTextId;
        this.secondaryTextId = secondaryTextId;
    }
}
