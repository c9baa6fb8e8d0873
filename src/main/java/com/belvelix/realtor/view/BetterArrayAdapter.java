package com.belvelix.realtor.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A typed list adapter: subclasses build a row from the item itself rather than from its position.
 */
public abstract class BetterArrayAdapter<T> extends BaseAdapter {
    private List<T> mItems;

    public BetterArrayAdapter() {
        this(new ArrayList<T>());
    }

    public BetterArrayAdapter(List<T> items) {
        mItems = items != null ? items : new ArrayList<T>();
    }

    /**
     * Replaces the rows; the caller notifies the list when it should redraw.
     */
    public void setItems(List<T> items) {
        mItems = items != null ? items : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, getItem(position), convertView, parent);
    }

    public abstract View getView(int position, T item, View convertView, ViewGroup parent);
}
