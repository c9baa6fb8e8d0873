package com.belvelix.cardpager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter that can be used by the CardPager components
 */
public abstract class CardPagerAdapter<T> extends BaseAdapter {
    /**
     * Held as Object so getView and bindView can share one list; subclasses fill it with T.
     */
    protected List<Object> items = new ArrayList<>();
    protected Context context;

    public CardPagerAdapter(Context context) {
        this.context = context;
    }

    public List<Object> getItems() {
        // Returns a copy, so callers cannot change the adapter's list.
        return new ArrayList<>(items);
    }

    /**
     * Null gives -1, the same result as an item that is absent.
     */
    public int getItemPosition(Object item) {
        if (item == null) {
            return -1;
        } else {
            return items.indexOf(item);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or past the end instead of throwing; a negative position
        // still throws.
        return (items.size() > 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is and only rebound with the new model.
        View view = convertView;
        if (view == null) {
            view = createView();
        }
        if (view == null) {
            view = createView();
        }

        // Throws for a position out of range; CardPager always passes a wrapped position.
        Object model = items.get(position);
        bindView(view, model);
        return view;
    }

    /**
     * Create a new instance of a view
     *
     * @return new view instance controlled by this adapter
     */
    protected abstract View createView();

    /**
     * Bind the model data to the given view
     *
     * @param view  view instance to apply model to
     * @param model model to be applied
     */
    protected abstract void bindView(View view, Object model);
}
