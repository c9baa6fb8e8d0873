/*
 * Points at one row of an Android Adapter by adapter, position and parent, and lets callers fetch
 * that row's item or build its view on demand. Identity is the item rather than the slot: equals
 * and hashCode both ask the adapter for the item at position on each call, so they follow the
 * adapter's current contents.
 */
package com.belvelix.androidlib.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.belvelix.realtor_core.utils.Preconditions;

public class AdapterReference {
    final ViewGroup parent;

    final Adapter adapter;

    final int position;

    public AdapterReference(ViewGroup parent, Adapter adapter, int position) {
        Preconditions.checkNotNull(adapter);

        this.parent = parent;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AdapterReference that = (AdapterReference) obj;

        // References at different positions, or in different adapters, are equal when their items
        // are equal; for example, slots 2 and 5 both holding the same string.
        return getData().equals(that.getData());
    }

    public Object getData() {
        return adapter.getItem(position);
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return adapter.getView(position, null/* convertView */, parent);
    }

    public View getView(ViewGroup container, View convertView) {
        return adapter.getView(position, convertView, container);
    }

    @Override
    public int hashCode() {
        return getData().hashCode();
    }

    @Override
    public String toString() {
        return "AdapterReference{" +
                "parent=" + parent +
                ", adapter=" + adapter +
                ", mLocation=" + position +
                '}';
    }
}
