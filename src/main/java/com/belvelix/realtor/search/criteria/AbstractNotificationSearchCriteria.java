/*
 * Search criteria for the homes listed in one notification. They have no map centre and no
 * criteria text, and saving is always refused. Most description getters funnel into
 * getFormattedDescription, which prefers an explicitly set formatted description and falls back to
 * the inherited description. Whether the criteria count as saved or filterable depends only on
 * whether a saved search id was given. Equality adds the search id, the notification ids and the
 * title to the inherited comparison.
 */
package com.belvelix.realtor.search.criteria;

import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Criteria for the homes of one notification: the id of the saved search that raised it and the
 * ids of the notified properties, which are read from the local notification store. Its title and
 * formatted description come from the notification.
 */
public abstract class AbstractNotificationSearchCriteria extends AbstractSearchCriteria {
    private static final long serialVersionUID = 1L;

    private final String mSearchId;
    /**
     * Filled from a copy of the constructor's elements, so later changes to the caller's
     * collection don't reach it. Order and duplicates are kept, and equals compares them by
     * position. The getter returns this live list.
     */
    private final List<String> mNotificationIds = new ArrayList<>();
    private String mTitle;
    private String mFormattedDescription;

    public AbstractNotificationSearchCriteria(SortStyle[] sortStyleOptions, SortStyle sortStyle, int headerPrefixResId, String searchId, Collection<String> notificationIds) {
        super(sortStyleOptions, sortStyle, headerPrefixResId, -1);
        mSearchId = searchId;
        // A null collection leaves the list empty.
        if (notificationIds != null) {
            mNotificationIds.addAll(notificationIds);
        }
    }

    /**
     * The id of the saved search that the notification belongs to, or null.
     */
    public String getSearchId() {
        return mSearchId;
    }

    public List<String> getNotificationIds() {
        return mNotificationIds;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setFormattedDescription(String formattedDescription) {
        mFormattedDescription = formattedDescription;
    }

    @Override
    public LatLong getSearchCenter() {
        return null;
    }

    @Override
    public boolean isSavable(Boolean ignoreGeoBounds) {
        // Refuses saving whatever ignoreGeoBounds is.
        return false;
    }

    /**
     * A notification of a saved search belongs to that search.
     */
    @Override
    public boolean isSaved() {
        return mSearchId != null;
    }

    @Override
    public boolean isIdSearch() {
        return true;
    }

    @Override
    public boolean isMlsIdSearch() {
        return false;
    }

    /**
     * Only a notification of a saved search has filters: those of the saved search.
     */
    @Override
    public boolean isFilterableSearch() {
        return mSearchId != null;
    }

    @Override
    public String getDetailedDescription() {
        return getFormattedDescription();
    }

    @Override
    public String getFormattedCriteria() {
        return "";
    }

    @Override
    public String getFormattedDescription() {
        // An empty set value falls through just like a null one; with no formatted description and
        // a null description the result is "" rather than null.
        if (Strings.isNonEmpty(mFormattedDescription)) {
            return mFormattedDescription;
        }
        return Strings.emptyIfNull(getDescription());
    }

    @Override
    public String getFormattedDescriptionWithShortCriteria() {
        return getFormattedDescription();
    }

    @Override
    public String getFormattedResultDescription(int resultCount) {
        return getFormattedDescription();
    }

    @Override
    public String getShortFormattedCriteria() {
        return "";
    }

    @Override
    public String getSearchFormattedAddress() {
        return getFormattedDescription();
    }

    @Override
    public boolean isForSaleSearch() {
        // Since isRentalSearch returns false here, this is true unless a subclass overrides
        // isRentalSearch.
        return !isRentalSearch();
    }

    @Override
    public boolean isRentalSearch() {
        return false;
    }

    @Override
    public Boolean isNewHomePlanSearch() {
        return false;
    }

    @Override
    public boolean isSoldSearch() {
        return false;
    }

    @Override
    public boolean isOffmarketSearch() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        AbstractNotificationSearchCriteria other = (AbstractNotificationSearchCriteria) obj;
        // The title counts for equality but is left out of hashCode, which still keeps the hashes
        // of equal objects equal.
        return Objects.equals(mSearchId, other.mSearchId) && mNotificationIds.equals(other.mNotificationIds)
                && Objects.equals(mTitle, other.mTitle);
    }

    @Override
    public int hashCode() {
        // Example: a super hash of 1, a null search id (0) and an empty id list (List hash 1) give
        // 31 * (31 * 1 + 0) + 1 = 962.
        return 31 * (31 * super.hashCode() + Objects.hashCode(mSearchId)) + mNotificationIds.hashCode();
    }
}
