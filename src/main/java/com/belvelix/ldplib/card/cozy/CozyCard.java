/*
 * Card that shows an apply button only for listings flagged as cozy, and opens the listing's
 * application link in another app when the button is pressed. It never expands and has no key name
 * or mock model. Visibility is recomputed on every bind, and a null model hides the card.
 */
package com.belvelix.ldplib.card.cozy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.utils.Strings;

public class CozyCard extends AbstractModelCardView<ListingDetail> {

    private MaterialButton applyButton;

    /**
     * Null-safe check, also used by bindDataToViews to hide the card when the listing is not cozy.
     */
    public static boolean applicable(ListingDetail listing) {
        return (listing != null && listing.isCozy());
    }

    public CozyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isExpandable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cozy_card_content;
    }

    @Override
    protected void initializeViews() {
        applyButton = (MaterialButton) findViewById(R.id.cozy_apply_button);
        ViewUtil.createRoundedMaterialButton(applyButton);
        applyButton.setOnClickListener(v -> {
            openApplicationLink(v);
        });
    }

    @Override
    protected void bindDataToViews() {
        setVisibility(applicable(getModel()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(View.GONE);
    }

    @Override
    protected String getKeyName() {
        return null;
    }

    @Override
    protected ListingDetail getMockObject() {
        return null;
    }

    @Override
    protected void onCardExpanded() {
    }

    @Override
    protected void onCardCollapsed() {
    }

    /**
     * Does nothing when the listing has no application href. Otherwise it starts the view intent
     * only if some installed activity can handle it, because startActivity would throw
     * ActivityNotFoundException if none could.
     */
    private void openApplicationLink(View v) {
        String applicationHref = getModel().getApplicationHref();
        if (Strings.isEmpty(applicationHref)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(applicationHref));
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        }
    }
}
