package com.belvelix.androidlib.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.belvelix.realtor_core.utils.Preconditions;

/**
 * Presents two adapters as one list: positions below first.getCount() go to first, the rest to
 * second shifted down. With counts 3 and 2, position 4 maps to second's position 1.
 */
public class ConcatAdapter extends RealtorAdapter {
    final ListAdapter first;
    final ListAdapter second;

    public ConcatAdapter(ListAdapter first, ListAdapter second) {
        Preconditions.checkNotNull(first);
        Preconditions.checkNotNull(second);

        this.first = first;
        this.second = second;
    }

    @Override
    public int getCount() {
        return first.getCount() + second.getCount();
    }

    @Override
    public Object getItem(int position) {
        // View type 1 marks the first adapter's range and 2 the second's. These are used here only
        // to pick the side.
        if (getItemViewType(position) == 1) {
            return first.getItem(position);
        } else {
            return second.getItem(position - first.getCount());
        }
    }

    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) == 1) {
            return first.getItemId(position);
        } else {
            return second.getItemId(position - first.getCount());
        }
    }

    /**
     * Returns 1 or 2 but getViewTypeCount is not overridden, so it keeps the BaseAdapter default
     * of 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < first.getCount()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            return first.getView(position, convertView, parent);
        } else {
            // The convertView is passed along unchanged, so either side may be handed a view that
            // the other side built.
            return second.getView(position - first.getCount(), convertView, parent);
        }
    }
}
