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
        // View type 0 marks the first adapter's range and 1 the second's; the list also uses them
        // to recycle each side's views only into that side.
        if (getItemViewType(position) == 0) {
            return first.getItem(position);
        } else {
            return second.getItem(position - first.getCount());
        }
    }

    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) == 0) {
            return first.getItemId(position);
        } else {
            return second.getItemId(position - first.getCount());
        }
    }

    /**
     * One view type for each adapter, so that a recycled view goes back only to the side that
     * built it.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < first.getCount()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            return first.getView(position, convertView, parent);
        } else {
            // The convertView is passed along unchanged; by its view type the list hands each side
            // only a view that the same side built.
            return second.getView(position - first.getCount(), convertView, parent);
        }
    }
}
