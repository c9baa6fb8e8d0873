/*
 * Backs a list of mixed rows (section headers, icon rows, empty-state rows and rows with a number)
 * and handles taps, long presses and swipe checks for them. Each Item picks its layout and fills
 * its view: getView inflates or reuses a view per layout, then calls initView and afterwards
 * initVisibility. IconItem subclasses collect the ids of views they want shown through setVisible
 * during initView. initVisibility then shows only those among the views tagged as dynamic and
 * hides the rest. Taps go to items implementing Clickable and long presses to items implementing
 * QuickActionable, and the open quick-action popup is kept in a field until it is dismissed or the
 * configuration changes.
 */
package com.belvelix.realtor.main.menu;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.androidlib.view.swipemenulistview.SwipeMenuListView;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.type.CollaboratorRoleType;
import com.belvelix.realtor.view.BetterArrayAdapter;
import com.belvelix.realtor.view.QuickAction;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.RemoteConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Provides support for sectioned menus
 *
 */
public abstract class SectionArrayAdapter extends BetterArrayAdapter<SectionArrayAdapter.Item> implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, SwipeMenuListView.ISwipeMenuListViewCallback {
    /**
     * Tag carried by layout views whose visibility is switched per item; initVisibility finds
     * views by this tag and hides each one not requested through setVisible.
     */
    private static final String DYNAMIC_LIST_ITEM_TAG = "DynamicListItem";
    /**
     * Menu item that when clicked executes a callback.
     */
    public interface Clickable {
        void onClick(Item source);
    }
    /**
     * Menu items that has a long press quick menu .
     */
    public interface QuickActionable {
        /**
         * @param quickActionMenuItems container that requires menu items to be added
         * @return true if the long click was successful
         */
        boolean addQuickActionItems(QuickAction quickActionMenuItems);
    }

    /**
     * Icon row that also shows the empty-state text view, filled with the item text followed by
     * two spaces.
     */
    public static abstract class EmptyItem extends SectionArrayAdapter.IconItem {

        @Override
        protected void initView(View convertView) {
            // The super call comes first so the icon handling runs before this row requests its
            // own view.
            super.initView(convertView);
            setVisible(R.id.real_estate_empty);
            ((TextView) convertView.findViewById(R.id.real_estate_empty)).setText(getText() + "  ");
        }
    }

    /**
     * Header row with its own layout, chosen whatever the isCobuyer flag is; it only sets the
     * header text.
     */
    public static  abstract class  SectionHeaderItem extends SectionArrayAdapter.Item {
        @Override
        protected void initView(View convertView) {
            ((TextView) convertView.findViewById(R.id.section_header)).setText(getText());
        }

        @Override
        protected int getLayout(Boolean isCobuyer) {
            return R.layout.real_estate_section_header;
        }

        @Override
        public Object getTag() {
            return null;
        }
    }

    /**
     * An icon item is <icon, title, number> with optional right-side decoration
     */
    public static abstract class IconItem extends SectionArrayAdapter.Item {
        /**
         * Ids requested through setVisible. initVisibility reads this set after initView, so a
         * tagged view is shown only if its id was added during or before binding.
         */
        private Set<Integer> visibleViews = new HashSet<Integer>();

        protected abstract Drawable getImageResource();

        @Override
        protected final int getLayout(Boolean isCobuyer) {
            // The cobuyer layout is chosen when getView passes true, which happens only when both
            // remote-config flags are on.
            return isCobuyer?R.layout.real_estate_list_item_cobuyer : R.layout.real_estate_list_item;
        }

        @Override
        protected void initView(View convertView) {
            // The icon is requested and set only when the two flags are not both on; with both on,
            // the image view stays out of visibleViews and initVisibility hides it if it carries
            // the tag.
            if (!(RemoteConfig.isSrpCobuyerSearchEnabled(convertView.getContext()) && RemoteConfig.isSavedSearchGraphqlEnabled(convertView.getContext()))) {
                setVisible(R.id.real_estate_image);
                ((ImageView) convertView.findViewById(R.id.real_estate_image)).setImageDrawable(getImageResource());
            }
        }

        @Override
        protected void initVisibility(View item) {
            // Example: if visibleViews holds only the image and title ids, a tagged number view in
            // the same row gets GONE while the image and title get VISIBLE. Views without the tag
            // are left as they are.
            for (View view : ViewUtil.getViewsByTag((ViewGroup) item, DYNAMIC_LIST_ITEM_TAG)) {
                int viewId = view.getId();
                int visibility = visibleViews.contains(viewId) ? View.VISIBLE : View.GONE;
                view.setVisibility(visibility);
            }
        }

        protected void setVisible(int... viewIds) {
            for (int id : viewIds) {
                visibleViews.add(id);
            }
        }

        @Override
        public Object getTag() {
            return null;
        }
    }

    /**
     * Base for every row: getLayout picks the layout resource, initView fills it, and
     * initVisibility runs after initView with a no-op default.
     */
    public static abstract class Item {
        protected abstract int getLayout(Boolean isCobuyer);

        protected abstract String getText();

        public abstract Object getTag();

        protected abstract void initView(View view);

        protected void initVisibility(View view) {
        }
    }

    /**
     * Menu item with a number. Displays a right-arrow on the right side.
     */
    public static abstract class TitleNumberItem extends SectionArrayAdapter.IconItem implements Clickable {
        @Override
        protected void initView(View convertView) {
            super.initView(convertView);
            // The title, number and chevron are added to visibleViews here so that initVisibility,
            // which runs after initView, shows them.
            setVisible(R.id.solo_title, R.id.solo_number, R.id.real_estate_go);
            ((TextView) convertView.findViewById(R.id.solo_title)).setText(getText());
            ((TextView) convertView.findViewById(R.id.solo_number)).setText(getNumberText());
            ((ImageView) convertView.findViewById(R.id.real_estate_go)).setImageDrawable(
                    new IconDrawable(convertView.getContext(), MaterialIcons.md_chevron_right)
                    .colorRes(R.color.icon).sizeRes(R.dimen.icon));
        }

        /**
         * @return The text to be displayed on the right, e.g. the number 12 for 12 saved properties
         */
        protected abstract String getNumberText();
    }
    private LayoutInflater layoutInflater;
    /**
     * Popup from the last successful long press; it is cleared by its dismiss listener or by
     * onConfigurationChanged.
     */
    QuickAction quickAction;
    private int testItemIndex;
    /**
     * Filled only when the collect_sectionlist_views environment setting is on, mapping each newly
     * inflated view to testItemIndex. The weak keys let discarded views be collected without being
     * removed here.
     */
    public final WeakHashMap<View, Integer> testItemViews = new WeakHashMap<View, Integer>();

    public SectionArrayAdapter(LayoutInflater layoutInflater) {
        super();
        this.layoutInflater = layoutInflater;
    }

    private void clearQuickAction() {
        quickAction = null;
    }

    @Override
    public boolean isLeftSwipeDisabled(int position) {
        // Only FormSearchCriteriaItem rows can block the left swipe; every other row returns
        // false.
        SectionArrayAdapter.Item item = getItem(position);
        if(item instanceof FormSearchCriteriaItem) {
            FormSearchCriteria form = ((FormSearchCriteriaItem)item).getFormSearchCriteria();
            // The role must match exactly: COBUYER.name() is "COBUYER", so a role of "COBUYER"
            // disables the swipe, while "cobuyer", a null cobuyer property or a null role leaves
            // it enabled.
            if(form.getCobuyerProperty()!= null && form.getCobuyerProperty().getRole()!= null &&
                    form.getCobuyerProperty().getRole().equals(CollaboratorRoleType.COBUYER.name().toUpperCase())){
                return true;
            }
        }

        return false;
    }

    /**
     * Invalidates the quick action menu
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Dismisses and drops any open popup so none stays shown after the configuration change.
        if (quickAction != null) {
            quickAction.dismiss();
            quickAction = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the AdapterView, and the item itself is passed as the source
        // to its own onClick.
        SectionArrayAdapter.Item item = (SectionArrayAdapter.Item) parent.getItemAtPosition(position);
        if (item instanceof Clickable) {
            Clickable o = (Clickable) item;
            o.onClick(item);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean success = false;
        SectionArrayAdapter.Item item = (SectionArrayAdapter.Item) parent.getItemAtPosition(position);
        // With both flags on, long presses are ignored and no popup is built. Returning false
        // reports the press as not consumed.
        if(RemoteConfig.isSavedSearchGraphqlEnabled(view.getContext()) && RemoteConfig.isSrpCobuyerSearchEnabled(view.getContext())) {
            return success;
        }
        if (item instanceof QuickActionable) {
            // Stored before items are added. If the item reports failure, the field is reset to
            // null and nothing is shown.
            quickAction = new QuickAction(view);
            QuickActionable quickActionable = (QuickActionable) item;
            success = quickActionable.addQuickActionItems(quickAction);
            if (success) {
                // The dismiss listener clears the field so onConfigurationChanged does not try to
                // dismiss a popup that is already closed.
                quickAction.setOnDismissListener(() -> clearQuickAction());
                quickAction.show();
            } else {
                quickAction = null;
            }
        }
        return success;
    }

    @Override
    public View getView(int position, SectionArrayAdapter.Item item, View convertView,ViewGroup parent) {
        // If this layout is not already in a non-null view,
        // Inflate a new, fresh view
        final int layout = item.getLayout(RemoteConfig.isSrpCobuyerSearchEnabled(parent.getContext()) && RemoteConfig.isSavedSearchGraphqlEnabled(parent.getContext()));
        // Views are tagged with their layout id as a string, and a recycled view is reused only
        // when its tag matches. For example, a header view is not reused for an icon row with a
        // different layout; a fresh view is inflated instead.
        if (convertView == null || !convertView.getTag().equals(layout + "")) {
            convertView = layoutInflater.inflate(layout, parent, false);
            convertView.setTag(layout + "");
            if (EnvironmentStore.getEnvironmentSettingBool(
                    convertView.getContext(),
                    R.array.collect_sectionlist_views)) {
                if (!testItemViews.containsKey(convertView)) {
                    // Each new view is recorded once with the next index, so the first recorded
                    // view gets 0 and the next gets 1.
                    testItemViews.put(convertView, testItemIndex++);
                }
            }
        }

        // initView must run before initVisibility because IconItem registers its visible ids
        // inside initView.
        item.initView(convertView);
        item.initVisibility(convertView);

        return convertView;
    }
}
