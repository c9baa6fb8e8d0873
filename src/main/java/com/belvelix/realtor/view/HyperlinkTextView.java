/*
 * Text view that reads a hyperlink attribute from XML and makes the whole view open that link when
 * tapped, through ViewUtil.linkifyTextView.
 */
package com.belvelix.realtor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.util.ViewUtil;

public class HyperlinkTextView extends TextView {
    public HyperlinkTextView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            final TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.com_belvelix_realtor_view_HyperlinkTextView);

            // Reads the hyperlink attribute as the link URL.
            String link = array.getString(R.styleable.com_belvelix_realtor_view_HyperlinkTextView_hyperlink);
            // Recycled right after the one string is read; with no attribute set, no click handler
            // is installed.
            array.recycle();

            ViewUtil.linkifyTextView(this, link);
        }
    }
}
