/*
 * Presents a list of realty entities as a single list adapter, either flat or split into titled
 * groups, and re-sorts it on request. updateEntities builds a private chain of adapters. Each
 * group gets a SearchResultsAdapter, which is optionally wrapped with an inflated header and
 * footer row, and the groups are joined left to right by nested ConcatAdapters. The public
 * getCount, getItem, getItemId and getView forward to that chain. sortBy stores the chosen
 * SortStyle, sorts the entity list in place with a RealtyEntityComparator subclass, then rebuilds
 * the chain so the grouper sees the new style. The listing-view helpers and repositories are held
 * mainly to be handed to each SearchResultsAdapter.
 */
package com.belvelix.androidlib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.RealtyEntityListGrouper;
import com.belvelix.androidlib.search.views.RealEstateListingView.EstimateMortgageAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.HiddenListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.RecentlyViewedListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SavedListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SrpLeadButtonAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SrpShareButtonAdapter;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.obdato.android.lib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class GroupAndSortRealtyEntityAdapter extends RealtorAdapter {

    private final Context context;

    private final RecentlyViewedListingAdapter recentlyViewedAdapter;

    private final SavedListingAdapter savedAdapter;

    private final SrpLeadButtonAdapter leadButtonAdapter;

    private final HiddenListingAdapter hiddenAdapter;

    private final SrpShareButtonAdapter shareButtonAdapter;

    private final EstimateMortgageAdapter mortgageAdapter;

    private final IPostConnectionRepository postConnectionRepository;

    private final IEventRepository eventRepository;
    private final IFirebaseSettingsRepository firebaseSettingsRepository;

    private final ISettings settings;

    private PageName pageName;

    /**
     * The caller's list itself, not a copy: sortBy reorders it in place, so the caller sees the
     * new order too.
     */
    private List<RealtyEntity> entities;

    /**
     * Read by the grouper in updateEntities, so the constructor's first build groups by this
     * default because sortBy has not run yet.
     */
    private SortStyle sortStyle = SortStyle.BEST_MATCH_DESC;

    /**
     * The chain built by the last updateEntities call; the four core Adapter queries of this class
     * go to it, and each rebuild replaces it wholesale rather than changing it.
     */
    ListAdapter adapter;

    private final int viewType;

    private final IUserStore userStore;

    public GroupAndSortRealtyEntityAdapter(Context context, List<RealtyEntity> entities, boolean grouped, int viewType,
                                           RecentlyViewedListingAdapter recentlyViewedAdapter, SavedListingAdapter savedAdapter,
                                           SrpLeadButtonAdapter leadButtonAdapter, HiddenListingAdapter hiddenAdapter,
                                           SrpShareButtonAdapter shareButtonAdapter, EstimateMortgageAdapter mortgageAdapter,
                                           PageName pageName,
                                           IPostConnectionRepository postConnectionRepository, IEventRepository eventRepository,
                                           IFirebaseSettingsRepository firebaseSettingsRepository,
                                           IUserStore userStore,
                                           ISettings settings) {
        this.context = context;
        this.viewType = viewType;
        this.recentlyViewedAdapter = recentlyViewedAdapter;
        this.savedAdapter = savedAdapter;
        this.leadButtonAdapter = leadButtonAdapter;
        this.hiddenAdapter = hiddenAdapter;
        this.shareButtonAdapter = shareButtonAdapter;
        this.mortgageAdapter = mortgageAdapter;
        this.postConnectionRepository = postConnectionRepository;
        this.eventRepository = eventRepository;
        this.firebaseSettingsRepository = firebaseSettingsRepository;
        this.userStore = userStore;
        this.settings = settings;
        this.pageName = pageName;
        // Runs last because it reads every field assigned above, including viewType, pageName and
        // the repositories handed to each SearchResultsAdapter.
        updateEntities(entities, grouped);
    }

    /**
     * Wraps a group so it reads header, items, footer. The header adapter puts its row at position
     * 0 and shifts the group down by one, and the footer adapter appends a row after that. For a
     * group of 3 the result has 5 rows: 0 is the header, 1 to 3 are listings and 4 is the footer.
     * Both added rows report IGNORE_ITEM_VIEW_TYPE, so their views are inflated fresh on each
     * getView call instead of being recycled.
     */
    private ListAdapter wrapInGroup(ListAdapter adapter, final String groupName) {
        return new FooterInjectingAdapter(new HeaderInjectingAdapter(adapter) {

            @Override
            protected long getHeaderId() {
                // groupName is never null here, because updateEntities wraps only non-null titles;
                // the footer id below hashes a "/"-prefixed string, so the header and footer ids
                // come from different strings.
                return groupName.hashCode();
            }

            @Override
            protected Object getHeaderItem() {
                return groupName;
            }

            @Override
            protected View getHeaderView() {
                // Inflated with no parent; the group title is then written into the child view
                // with id text.
                ViewGroup tmp = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.auto_group_header, null);

                TextView txt = (TextView) tmp.findViewById(R.id.text);
                txt.setText(groupName);
                return tmp;
            }
        }) {

            @Override
            protected long getFooterId() {
                return ("/" + groupName).hashCode();
            }

            @Override
            protected Object getFooterItem() {
                // The "/" prefix keeps the footer item distinct from the header item, which is the
                // bare group name.
                return "/" + groupName;
            }

            @Override
            protected View getFooterView() {
                // The footer layout gets no group text; it is only inflated and returned.
                ViewGroup tmp = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.auto_group_footer, null);

                return tmp;
            }
        };
    }

    /**
     * Maps each SortStyle to a comparator, or to null for CLOSE_TO_ORIGIN_ASC, BEST_MATCH_DESC and
     * RELEVANCE, which sortBy treats as keeping the list's current order. A style with no case
     * reaches default and throws IllegalArgumentException.
     */
    public Comparator<RealtyEntity> comparatorFor(SortStyle sortStyle) {
        Comparator<RealtyEntity> comparator;

        switch (sortStyle) {
            case PRICE_ASC:
                comparator = new PriceComparator(true);
                break;
            case PRICE_DESC:
                comparator = new PriceComparator(false);
                break;
            case NUM_PHOTOS_DESC:
                comparator = new PhotoComparator(false);
                break;
            case CREATE_DATE_DESC:
                comparator = new CreatedDateComparator(false);
                break;
            case OPEN_HOUSE_DESC:
                // The only comparator built with the null flag set: ascending with nulls after, so
                // the earliest open house comes first and entities with no open house date follow.
                // The one-argument comparators put null values after others when descending but
                // before them when ascending, as with PRICE_ASC.
                comparator = new OpenHouseDateComparator(true);
                break;
            case CLOSE_TO_ORIGIN_ASC:
                comparator = null;
                break;
            case SAVE_DATE_DESC:
                comparator = new SavedDateComparator(false);
                break;
            case CONTACTED_DATE_DESC:
                comparator = new ContactedDateComparator(false);
                break;
            case VIEW_DATE_DESC:
                comparator = new ViewedDateComparator(false);
                break;
            case BEST_MATCH_DESC:
                comparator = null;
                break;
            case LARGEST_SQFT:
                comparator = new SqftComparator(false);
                break;
            case RELEVANCE:
                comparator = null;
                break;
            case PRICE_REDUCED_DATE:
                comparator = new PriceReducedDateComparator(false);
                break;
            default:
                throw new IllegalArgumentException("SortStyle not found");
        }

        return comparator;
    }

    protected RecentlyViewedListingAdapter getRecentlyViewedAdapter() {
        return recentlyViewedAdapter;
    }

    protected SavedListingAdapter getSavedAdapter() {
        return savedAdapter;
    }

    /**
     * Rebuilds the whole adapter chain from the given list; nothing from the previous chain is
     * kept.
     */
    public void updateEntities(List<RealtyEntity> entities, boolean grouped) {
        this.entities = entities;
        if (grouped) {
            // Built on each call with the current sortStyle, so the style must be set before
            // rebuilding, as sortBy does.
            RealtyEntityListGrouper grouper = new RealtyEntityListGrouper(context, sortStyle, recentlyViewedAdapter, savedAdapter);
            ArrayList<List<RealtyEntity>> groupedEntities = grouper.groupEntities(entities);
            List<ListAdapter> adapters = new ArrayList<ListAdapter>();
            for (List<RealtyEntity> group : groupedEntities) {
                ListAdapter groupAdapter = new SearchResultsAdapter(group, viewType, pageName, getRecentlyViewedAdapter(), getSavedAdapter(), leadButtonAdapter, hiddenAdapter, shareButtonAdapter, mortgageAdapter,
                        postConnectionRepository, eventRepository, firebaseSettingsRepository, userStore, settings);
                // A null title leaves the group bare, with no header or footer rows.
                String groupTitle = grouper.getGroupTitle(context, group);
                if (groupTitle != null) {
                    groupAdapter = wrapInGroup(groupAdapter, groupTitle);
                }
                adapters.add(groupAdapter);
            }
            // Requires the grouper to return at least one group; with an empty result, get(0)
            // throws IndexOutOfBoundsException. Groups A, B and C chain as Concat(Concat(A, B),
            // C), so a position in C is reduced by the counts of A and B on the way down.
            ListAdapter combined = adapters.get(0);
            for (int i = 1; i < adapters.size(); i++) {
                combined = new ConcatAdapter(combined, adapters.get(i));
            }
            adapter = combined;
        } else {
            adapter = new SearchResultsAdapter(entities, viewType, pageName, getRecentlyViewedAdapter(), getSavedAdapter(), leadButtonAdapter, hiddenAdapter, shareButtonAdapter, mortgageAdapter,
                    postConnectionRepository, eventRepository, firebaseSettingsRepository, userStore, settings);
        }

        // Observers registered on this adapter are told to re-query only when the list is
        // non-null.
        if (entities != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * A null style returns at once and leaves both the order and the stored style unchanged.
     * Otherwise the style is stored before updateEntities runs, so the grouper uses it.
     */
    public void sortBy(SortStyle sortStyle, boolean grouped) {
        if (sortStyle == null) {
            return;
        }

        this.sortStyle = sortStyle;

        Comparator<RealtyEntity> comparator = this.comparatorFor(sortStyle);

        // A null comparator leaves the entities in the order given, but the list is still
        // regrouped below.
        if (comparator != null) {
            Collections.sort(entities, comparator);
        }

        this.updateEntities(entities, grouped);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }

    /**
     * Compares by price_raw. Like every comparator here, it inherits the RealtyEntityComparator
     * rule that expired entities sort after all others, whatever their value.
     */
    class PriceComparator extends RealtyEntityComparator<Integer> {
        private static final long serialVersionUID = 1L;

        public PriceComparator(boolean isSortedAscending) {
            super(isSortedAscending);
        }

        @Override
        public Integer getData(RealtyEntity entity) {
            return entity.price_raw;
        }
    }

    class PhotoComparator extends RealtyEntityComparator<Integer> {
        private static final long serialVersionUID = 1L;

        public PhotoComparator(boolean isSortedAscending) {
            super(isSortedAscending);
        }

        @Override
        public Integer getData(RealtyEntity entity) {
            return entity.photo_count;
        }
    }

    class CreatedDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;

        public CreatedDateComparator(boolean isSortedAscending) {
            super(isSortedAscending);
        }

        @Override
        public Date getData(RealtyEntity entity) {
            return entity.list_date;
        }
    }

    class OpenHouseDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;

        public OpenHouseDateComparator(boolean isSortedAscending) {
            super(isSortedAscending, true);
        }

        @Override
        public Date getData(RealtyEntity entity) {
            return entity.open_house_start_date;
        }
    }

    /**
     * Declared as inner rather than static classes: this comparator and the contacted and viewed
     * ones read their date from the outer adapter's saved or recently viewed helper instead of
     * from the entity.
     */
    class SavedDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;

        public SavedDateComparator(boolean isSortedAscending) {
            super(isSortedAscending);
        }

        @Override
        public Date getData(RealtyEntity entity) {
            return getSavedAdapter().getSavedDate(entity);
        }
    }

    class ContactedDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;

        public ContactedDateComparator(boolean isSortedAscending) {
            super(isSortedAscending);
        }

        @Override
        public Date getData(RealtyEntity entity) {
            return getSavedAdapter().getContactedDate(entity);
        }
    }

    class ViewedDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;

        public ViewedDateComparator(boolean isSortedAscending) {
            super(isSortedAscending);
        }

        @Override
        public Date getData(RealtyEntity entity) {
            return getRecentlyViewedAdapter().getRecentlyViewedDate(entity);
        }
    }

    class SqftComparator extends RealtyEntityComparator<Integer> {
        private static final long serialVersionUID = 1L;

        public SqftComparator(boolean isSortedAscending) {
            super(isSortedAscending);
        }

        @Override
        public Integer getData(RealtyEntity entity) {
            return entity.sqft_raw;
        }
    }

    class PriceReducedDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;

        public PriceReducedDateComparator(boolean isSortedAscending) {
            super(isSortedAscending);
        }

        @Override
        public Date getData(RealtyEntity entity) {
            // An entity with no price reduction date yields null, and this descending comparator
            // places it after the dated ones.
            return entity.price_reduced_date;
        }
    }
}
