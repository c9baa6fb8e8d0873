/*
 * Menu row for a search made by MLSID. It wraps the criteria in a SearchCriteriaItemWrapper and
 * passes that wrapper, together with the adapter's pending-delete set, to
 * DeleteableFormSearchCriteriaItem. Its view then shows the search description in a single bold
 * title.
 */
package com.belvelix.realtor.main.menu;

import android.view.View;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;

import java.util.Set;

public class MlsIdSearchCriteriaItem extends DeleteableFormSearchCriteriaItem {

    MlsIdSearchCriteriaItem(MenuListArrayAdapter arrayAdapter,
                            FormSearchCriteria content,
                            boolean recentSearch,
                            Set<FormSearchCriteria> pendingDeletes,
                            SearchCriteriaClickedListener searchCriteriaClickedListener,
                            RecentSearchManager recentSearchManager,
                            SavedSearchManager savedSearchManager,
                            SearchIntents searchIntents) {
        // The wrapper holds the icon, text, click and quick-action behaviour for this search. The
        // pending-delete set is the adapter's set, so marks made here are visible to the adapter.
        super(arrayAdapter, new SearchCriteriaItemWrapper(arrayAdapter, content, recentSearch,
                searchCriteriaClickedListener, recentSearchManager, savedSearchManager, searchIntents), pendingDeletes);
    }

    @Override
    protected void initView(View view) {
        // The base setup runs first, so the bold title is made visible and filled after whatever
        // layout the base class applies.
        super.initView(view);
        setVisible(R.id.solo_bold_title);

        final TextView textView = (TextView) view.findViewById(R.id.solo_bold_title);
        textView.setText(getText());
    }
}
