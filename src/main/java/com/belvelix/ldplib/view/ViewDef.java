/*
 * Describes one card by its layout resource and card id; the view itself is built later by
 * inflate. Inflating creates an unattached view with full-width, wrap-content frame params and
 * posts a ViewDefInflatedMessage on the default EventBus. Equality and hash both use the inflated
 * view's id, so both defs must be inflated before they are compared.
 */
package com.belvelix.ldplib.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

public class ViewDef {
    int layoutResId;
    View view;
    RecyclerView.ViewHolder viewHolder;
    int cardId;

    public ViewDef(int layoutResId, int viewType) {
        if (view != null) {
            viewHolder = new ListingDetailCardsViewsAdapter.LdpViewHolder(view);
        }
        this.layoutResId = layoutResId;
        this.cardId = viewType;
    }

    public void inflate(LayoutInflater inflater) {
        // With a null parent the view is not attached, so the layout params are set by hand on the
        // next line.
        view = inflater.inflate(layoutResId, null, false);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        EventBus.getDefault().post(new ViewDefInflatedMessage(view.getClass()));
    }

    @Override
    public boolean equals(Object probligtatedObject) {
        if (this == probligtatedObject) return true;
        if (probligtatedObject == null || ViewDef.class != probligtatedObject.getClass()) return false;
        ViewDef viewDef = (ViewDef)probligtatedObject;
        return view.getId() == viewDef.view.getId();
    }

    @Override
    public int hashCode() {
        return view.getId();
    }
}
