package com.belvelix.realtor.util;

import android.content.Context;

import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.location.DidYouMeanDialog;
import com.belvelix.realtor.location.NoSuchLocationDialog;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Turns the location text a user typed (or a deep link's path) into location criteria through the
 * location autocomplete service. One clear match is a success; several possible places are offered
 * in a "did you mean" dialog, no place in a "no such location" dialog, when this parser shows
 * dialogs (the default); otherwise they are reported as an option or as unknown.
 */
public class LocationParser {
    private final Context mContext;
    private final boolean mShowDialogs;

    public LocationParser(Context context) {
        this(context, true);
    }

    public LocationParser(Context context, boolean showDialogs) {
        mContext = context;
        mShowDialogs = showDialogs;
    }

    public void go(String location, LocationParserListener listener) {
        go(location, listener, false, null);
    }

    /**
     * @param isStateSearchEnabled whether a state alone counts as a place
     * @param graphQLManager       not needed by the autocomplete lookup; may be null
     */
    public void go(final String location, final LocationParserListener listener, boolean isStateSearchEnabled, IGraphQLManager graphQLManager) {
        if (Strings.isEmpty(location) || location.trim().isEmpty()) {
            listener.onUnknown(location);
            return;
        }
        new LocationParsingManager(MainApplication.getAwsMapiGateway().get())
                .getLocationSuggestions(location.trim(), null, null, isStateSearchEnabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSuggestions(location, response, listener),
                        throwable -> listener.onFailure(throwable.getMessage()));
    }

    void onSuggestions(final String location, LocationSuggestionResponse response, final LocationParserListener listener) {
        List<LocationSuggestion> suggestions = response == null ? null : response.getAutocomplete();
        if (suggestions == null || suggestions.isEmpty()) {
            if (mShowDialogs && mContext instanceof RealtorActivity) {
                new NoSuchLocationDialog(mContext).show(location);
            }
            listener.onUnknown(location);
            return;
        }

        LocationSuggestion match = exactMatch(location, suggestions);
        if (match == null && suggestions.size() == 1) {
            match = suggestions.get(0);
        }
        if (match != null) {
            LocationSearchCriteria criteria = toCriteria(match);
            listener.onSuccess(criteria.getFormattedAddress(), criteria);
            return;
        }

        if (mShowDialogs) {
            List<LocationSearchCriteria> possibilities = new ArrayList<>();
            for (LocationSuggestion suggestion : suggestions) {
                possibilities.add(toCriteria(suggestion));
            }
            DidYouMeanDialog dialog = new DidYouMeanDialog(mContext);
            dialog.setOnSelectListener(selected -> listener.onSuccess(selected.getFormattedAddress(), selected));
            dialog.setOnCancelListener(d -> listener.onCancel(location));
            dialog.show(location, possibilities);
        } else {
            listener.onOption(MainApplication.getGson().toJson(suggestions));
        }
    }

    /**
     * The suggestion whose text is the typed text, ignoring case and surrounding blanks.
     */
    static LocationSuggestion exactMatch(String location, List<LocationSuggestion> suggestions) {
        String typed = location.trim();
        for (LocationSuggestion suggestion : suggestions) {
            if (typed.equalsIgnoreCase(Strings.emptyIfNull(suggestion.getSuggestedText()).trim())
                    || typed.equalsIgnoreCase(Strings.emptyIfNull(suggestion.getFormattedAddress()).trim())) {
                return suggestion;
            }
        }
        return null;
    }

    static LocationSearchCriteria toCriteria(LocationSuggestion suggestion) {
        LocationSearchCriteria criteria = new LocationSearchCriteria();
        criteria.applyParsedLocation(suggestion);
        return criteria;
    }

    public interface LocationParserListener {
        void onSuccess(String formattedAddress, LocationSearchCriteria locationCriteria);

        /**
         * Several places match; the argument is the JSON list of the suggestions.
         */
        void onOption(String json);

        void onCancel(String location);

        void onUnknown(String location);

        void onFailure(String error);
    }
}
