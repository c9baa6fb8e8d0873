/*
 * Base for one row of a history table: a null model hides the row with GONE and there is no mock
 * object. The getters hand out the info button and icon, which subclasses assign when they find
 * their views.
 */
package com.belvelix.ldplib.card.history;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belvelix.androidlib.view.AbstractModelView;

public abstract class AbstractHistoryTableEntry<T> extends AbstractModelView<T> {

    protected View infoButton;
    protected ImageView infoButtonIcon;

    public AbstractHistoryTableEntry(Context context) {
        super(context);
    }

    @Override
    protected T getMockObject() {
        return null;
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(View.GONE);
    }

    public View getInfoButton() {
        return infoButton;
    }

    public ImageView getInfoButtonIcon() {
        return infoButtonIcon;
    }

}
