/*
 * RecyclerView that accepts only adapters implementing IUpdatesAdapter, so getUpdatesAdapter can
 * cast safely and BaseUpdatesRowView.getItems can read the items.
 */
package com.belvelix.realtor.updates.listings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.realtor.updates.listings.adapter.IUpdatesAdapter;

import java.security.InvalidParameterException;

public class UpdatesRecyclerView extends RecyclerView {

    public UpdatesRecyclerView(Context context) {
        super(context);
    }

    public UpdatesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdatesRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IUpdatesAdapter getUpdatesAdapter() {
        // Returns null while no adapter is set.
        return (IUpdatesAdapter) super.getAdapter();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Null passes so an adapter can be detached, as BaseUpdatesRowView.onDestroy does; any
        // other adapter type throws InvalidParameterException before the recycler changes.
        if (null != adapter && !(adapter instanceof IUpdatesAdapter)) {
            throw new InvalidParameterException("Adapter needs to be an instance of IUpdatesAdapter!");
        }

        super.setAdapter(adapter);
    }

}
