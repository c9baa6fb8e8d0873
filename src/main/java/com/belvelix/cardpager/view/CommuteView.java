/*
 * Shows a place's address in a card inflated from the commute layout. bindDataToViews makes the
 * view visible and writes the address when a model is set and hides it otherwise, and
 * bindNullDataToViews always hides it.
 */
package com.belvelix.cardpager.view;

import com.belvelix.cardpager.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;

public class CommuteView extends AbstractModelView<GooglePlace> {
    private TextView addressView;

    public CommuteView(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToViews() {
        GooglePlace commute = getModel();

        if (commute != null) {
            setVisibility(View.VISIBLE);
            addressView.setText(commute.getAddress());
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(View.GONE);
    }

    @Override
    protected GooglePlace getMockObject() {
        // No mock place is provided; this returns null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commute_view;
    }

    @Override
    protected void initializeViews() {
        // bindDataToViews writes to addressView, so it relies on this lookup having already run.
        addressView = (TextView) findViewById(R.id.commute_address);
    }
}
