/*
 * Menu screen that lists the member's saved searches by title and routes clicks. The header back
 * button closes the fragment, and the create-alert and right action-bar views each raise a
 * fragment interaction. A row tap swaps to the rental notification list for that search's id.
 * onCreateView rebuilds mSearches together with the adapter's title list, so a list position
 * points to the same search in both.
 */
package com.belvelix.realtor.notification.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.menu.fragment.AbstractMenuFragment;
import com.belvelix.realtor_core.javalib.model.ISearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's saved searches in the menu. Tapping one opens its rental alerts (which turn into
 * the empty fragment when it has none); the header offers back, creating an alert and the
 * notification settings.
 */
public class SavedSearchListFragment extends AbstractMenuFragment implements View.OnClickListener {

    /**
     * Kept index-aligned with the adapter's titles; the item click listener reads it by position.
     */
    private final List<ISearch> mSearches = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Views with any other id fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.submenu_back_button:
                closeFragment();
                break;
            case R.id.saved_search_create_alert:
                onFragmentInteraction(FragmentInteraction.INTERACTION_CREATE_ALERT, null);
                break;
            case R.id.notifications_action_bar_right:
                onFragmentInteraction(FragmentInteraction.INTERACTION_SHOW_SETTINGS, null);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_saved_search_list, container, false);
        ((TextView) v.findViewById(R.id.saved_search_list_header)).setText(R.string.saved_searches);
        ImageView backButton = (ImageView) v.findViewById(R.id.submenu_back_button);
        backButton.setOnClickListener(this);
        backButton.setImageDrawable(new IconDrawable(getActivity(), MaterialIcons.md_arrow_back)
                .colorRes(R.color.icon).actionBarSize());
        v.findViewById(R.id.saved_search_create_alert).setOnClickListener(this);
        v.findViewById(R.id.notifications_action_bar_right).setOnClickListener(this);

        List<String> titles = new ArrayList<>();
        // Cleared before refilling, so a recreated view does not append the searches a second
        // time.
        mSearches.clear();
        List<? extends ISearch> searches = MainApplication.getInstance().getSavedSearchManager().getSavedSearches();
        // A null list from the manager leaves both lists empty, and the ListView shows no rows.
        if (searches != null) {
            for (ISearch search : searches) {
                mSearches.add(search);
                titles.add(search.getSearchTitle());
            }
        }
        ListView listView = (ListView) v.findViewById(R.id.saved_search_list_view);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) ->
                swapFragment(SubMenuType.RENT_NOTIFICATION_LIST, mSearches.get(position).getId()));
        return v;
    }
}
