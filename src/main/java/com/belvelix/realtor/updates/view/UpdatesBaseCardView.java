package com.belvelix.realtor.updates.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvelix.realtor.updates.R;

/**
 * Base of the cards in the updates feed: holds the card's layout, which subclasses inflate (and
 * then look up their views) from their constructor, and the card title shared by all cards.
 */
public abstract class UpdatesBaseCardView extends FrameLayout {

    private final int mLayoutId;

    protected TextView cardTitleTextView;

    public UpdatesBaseCardView(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    /**
     * Inflates the card's layout into this view and finds the title.
     */
    protected void inflate() {
        LayoutInflater.from(getContext()).inflate(mLayoutId, this, true);
        cardTitleTextView = findViewById(R.id.card_title);
    }

    /**
     * Binds the child views to the card's model.
     */
    protected abstract void updateViews();
}
