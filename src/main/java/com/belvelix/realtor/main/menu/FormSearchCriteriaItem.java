/*
 * Concrete menu row for a form search that builds its own SearchCriteriaItemWrapper and fills a
 * title-and-detail layout. initView uses the criterion text as the title. When both the
 * cobuyer-search and saved-search-GraphQL remote flags are on, it appends the for-sale or for-rent
 * label and shows or hides the cobuyer avatar. The detail line shows the formatted criteria.
 */
package com.belvelix.realtor.main.menu;

import android.view.View;
import android.widget.TextView;

import com.belvelix.androidlib.util.CobuyerUtils;
import com.belvelix.androidlib.view.CobuyerAvatar;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.type.CollaboratorRoleType;
import com.belvelix.realtor_core.settings.RemoteConfig;

import java.util.Set;

public class FormSearchCriteriaItem extends DeleteableFormSearchCriteriaItem {

    FormSearchCriteriaItem(MenuListArrayAdapter arrayAdapter,
                           FormSearchCriteria content, boolean hasNotifications,
                           Set<FormSearchCriteria> pendingDeletes,
                           SearchCriteriaClickedListener searchCriteriaClickedListener,
                           RecentSearchManager recentSearchManager,
                           SavedSearchManager savedSearchManager, SearchIntents searchIntents) {
        // The wrapper is built here from the same adapter, listener and managers. It is the object
        // that every delegated call in the base class reaches.
        super(arrayAdapter, new SearchCriteriaItemWrapper(arrayAdapter, content, hasNotifications,
                        searchCriteriaClickedListener, recentSearchManager, savedSearchManager, searchIntents),
                pendingDeletes);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setVisible(R.id.title_and_detail);

        String title = getText();

        String purpose = "";
        // Both flags must be on. Otherwise the title stays the plain text and the avatar's
        // visibility is not touched. A search that is neither for sale nor for rent also keeps the
        // plain title. For example, text "Downtown" on a for-sale search becomes "Downtown - "
        // followed by the for-sale string.
        if (RemoteConfig.isSrpCobuyerSearchEnabled(view.getContext()) && RemoteConfig.isSavedSearchGraphqlEnabled(view.getContext())) {
            if (itemWrapper.getContent().isForSaleSearch()) {
                purpose = view.getContext().getString(R.string.menu_search_for_sale);
                title = getText() + " - " + purpose;
            } else if (itemWrapper.getContent().isRentalSearch()) {
                purpose = view.getContext().getString(R.string.menu_search_for_rent);
                title = getText() + " - " + purpose;
            }

            CobuyerAvatar cobuyerAvatar = view.findViewById(R.id.cobuyer_avatar);

            // Each link of the chain is null-checked, and the role must exactly equal the
            // upper-cased COBUYER name. A missing property or role hides the avatar.
            if (itemWrapper.getContent().getCobuyerProperty() != null && itemWrapper.getContent().getCobuyerProperty().getRole() != null && itemWrapper.getContent().getCobuyerProperty().getRole().equals(CollaboratorRoleType.COBUYER.name().toUpperCase())) {
                cobuyerAvatar.setVisibility(View.VISIBLE);
                String initials = CobuyerUtils.Companion.getInitials(itemWrapper.getContent().getCobuyerProperty());
                // Empty initials fall back to the avatar's default views instead of showing blank
                // initials.
                if (initials.isEmpty()) {
                    cobuyerAvatar.showAvatarViews();
                } else {
                    cobuyerAvatar.setInitials(initials);
                }

            } else {
                cobuyerAvatar.setVisibility(View.GONE);
            }
        }

        TextView titleText = view.findViewById(R.id.title);
        titleText.setText(title);
        TextView detailText = view.findViewById(R.id.detail);
        detailText.setText(getDetailText());
    }

    private String getDetailText() {
        String text = itemWrapper.getContent().getFormattedCriteria();
        // Null formatted criteria become an empty string, so the detail line shows nothing when no
        // criteria text exists.
        return text == null ? "" : text;
    }

    public FormSearchCriteria getFormSearchCriteria() {
        return itemWrapper.getContent();
    }
}
