package com.belvelix.androidlib.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.belvelix.realtor_core.utils.Preconditions;

/**
 * A {@link BaseAdapter} that wraps another one with a custom single header item.
 */
public abstract class HeaderInjectingAdapter extends RealtorAdapter {
    /**
     * Wraps another adapter and puts one extra item before its first position. Every inner
     * position is shifted up by one.
     */
    final ListAdapter adapter;

    public HeaderInjectingAdapter(ListAdapter adapter) {
        Preconditions.checkNotNull(adapter);
        this.adapter = adapter;
    }

    /**
     * Creates a view representing the header of this adapter.
     *
     * @return a header view
     */
    protected abstract View getHeaderView();

    /**
     * @return the entire item that is represented by the header view. This can
     * be just a reference to that view itself if there is no other items
     * associated with it.
     */
    protected abstract Object getHeaderItem();

    /**
     * @return the id of the header item
     */
    protected abstract long getHeaderId();

    @Override
    public int getCount() {
        return adapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is always the header. Other positions map to position minus one in the
        // wrapped adapter, so wrapped position 2 appears at 3.
        if (position == 0) {
            return getHeaderItem();
        }

        return adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            return getHeaderId();
        }

        return adapter.getItemId(position - 1);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ListAdapter.IGNORE_ITEM_VIEW_TYPE;
        }

        return adapter.getItemViewType(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The header view is created on every call; convertView is ignored for it.
            return getHeaderView();
        }

        return adapter.getView(position - 1, convertView, parent);
    }
}
