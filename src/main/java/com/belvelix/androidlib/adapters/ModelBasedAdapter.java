package com.belvelix.androidlib.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvelix.androidlib.view.IModelView;
import com.belvelix.realtor_core.utils.Preconditions;

import java.util.List;

/**
 * An {@link android.widget.Adapter} that uses {@link IModelView}s to show
 * the data.
 */
public abstract class ModelBasedAdapter<T> extends BaseAdapter {
    /**
     * The list is held, not copied. Outside changes to it show up directly in getCount and
     * getItem.
     */
    public final List<T> data;

    protected ModelBasedAdapter(List<T> data) {
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    /**
     * Creates a new {@link IModelView} to be used as a view.
     * 
     * @param context
     *            context in which to create the view.
     * @return the created view
     */
    protected abstract IModelView<T> createView(Context context);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the data is reordered.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IModelView<T> view;

        try {
            // Only a recycled view that is an IModelView is reused; anything else gets a new view.
            // The cast is unchecked, so a recycled view built for another model type is not caught
            // here.
            if (convertView == null || !(convertView instanceof IModelView<?>)) {
                view = createView(parent.getContext());
            } else {
                view = (IModelView<T>) convertView;
            }
        } catch (ClassCastException e) {
            view = createView(parent.getContext());
        }

        view.setModel((T) getItem(position));
        // createView must return an object that is also a View, or this cast fails.
        return (View) view;
    }
}
