/*
 * Makes every list row a SwipeMenuLayout that pairs the wrapped adapter's row view with a
 * SwipeMenuView, built from a SwipeMenu that createMenu fills. A new row gets its menu once, made
 * for its item view type. A recycled row keeps its menu and only has its content refreshed, its
 * menu closed and its position updated. Every other ListAdapter call passes straight to the
 * wrapped adapter, and the adapter itself receives taps from every menu it builds.
 */
package com.belvelix.androidlib.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps a list's adapter so that every row is a {@link SwipeMenuLayout}: the wrapped adapter's view
 * with a swipe menu made by {@link #createMenu(SwipeMenu)} beside it.
 */
public abstract class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {
    /**
     * Used only to build the SwipeMenu of each new row.
     */
    private final Context context;
    private final ListAdapter adapter;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /** Fills the menu of a new row. */
    protected abstract void createMenu(SwipeMenu menu);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list hands back only rows this method made for the same view type, so a reused row
        // already has a menu built for that type and the menu is not rebuilt.
        if (convertView instanceof SwipeMenuLayout) {
            SwipeMenuLayout layout = (SwipeMenuLayout) convertView;
            // Closing first matters: without it, a row whose menu was open would come back open
            // when shown for a different item.
            layout.closeMenu();
            layout.setPosition(position);
            // The wrapped adapter gets the old content view to recycle; if it returns another
            // view, that view replaces the old one inside the layout.
            View content = adapter.getView(position, layout.getContentView(), parent);
            if (content != layout.getContentView()) {
                layout.setContentView(content);
            }
            return layout;
        }
        // There is nothing to recycle, so the wrapped adapter builds a fresh content view.
        View content = adapter.getView(position, null, parent);
        SwipeMenu menu = new SwipeMenu(context);
        // The view type is stored before createMenu runs, so the menu can be filled differently
        // per type.
        menu.setViewType(getItemViewType(position));
        createMenu(menu);
        SwipeMenuView menuView = new SwipeMenuView(menu);
        // Taps on this menu reach onItemClick, which subclasses supply.
        menuView.setOnSwipeItemClickListener(this);
        SwipeMenuLayout layout = new SwipeMenuLayout(content, menuView);
        layout.setPosition(position);
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    /**
     * Observers are registered on the wrapped adapter, so the list hears that adapter's change
     * notifications directly.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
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
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    /**
     * Passing the type and the type count through keeps the list's recycling per type, which
     * getView relies on when it reuses a row's menu.
     */
    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
