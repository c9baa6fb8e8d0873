package com.belvelix.androidlib.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.belvelix.realtor_core.utils.Preconditions;

/**
 * A {@link BaseAdapter} that wraps another one with a custom single footer item.
 */
public abstract class FooterInjectingAdapter extends RealtorAdapter {
    /**
     * Wraps another adapter and adds one extra item after its last position, so getCount is the
     * wrapped count plus one.
     */
    final ListAdapter adapter;

    public FooterInjectingAdapter(ListAdapter adapter) {
        Preconditions.checkNotNull(adapter);
        this.adapter = adapter;
    }

    /**
     * Creates a view representing the footer of this adapter.
     * 
     * @return a footer view
     */
    protected abstract View getFooterView();

    /**
     * @return the entire item that is represented by the footer view. This can
     *         be just a reference to that view itself if there is no other items
     *         associated with it.
     */
    protected abstract Object getFooterItem();

    /**
     * @return the id of the footer item
     */
    protected abstract long getFooterId();

    @Override
    public int getCount() {
        return adapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Any position at or past the wrapped count is the footer. With a wrapped count of 3,
        // position 3 is the footer.
        if (position >= adapter.getCount()) { return getFooterItem(); }

        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        if (position >= adapter.getCount()) { return getFooterId(); }

        return adapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= adapter.getCount()) { return ListAdapter.IGNORE_ITEM_VIEW_TYPE; }

        return adapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The footer view is created on every call; convertView is ignored for it.
        if (position >= adapter.getCount()) { return getFooterView(); }

        return adapter.getView(position, convertView, parent);
    }
}
