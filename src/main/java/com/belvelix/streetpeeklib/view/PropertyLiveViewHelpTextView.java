/*
 * A text view that shows a fixed help string between a left and a right drawable, or collapses
 * itself with GONE. The drawables are loaded once in the constructor, and showHelp and hideHelp
 * return this so calls can be chained.
 */
package com.belvelix.streetpeeklib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvelix.streetpeeklib.R;

public class PropertyLiveViewHelpTextView extends AppCompatTextView {

    private Drawable leftDrawable;
    private Drawable rightDrawable;

    public PropertyLiveViewHelpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawables(context);
    }

    private void loadDrawables(Context context) {
        leftDrawable = context.getResources().getDrawable(R.drawable.help_text_left);
        // The bounds must be set to the intrinsic size because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws with the bounds already on each drawable.
        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());

        rightDrawable = context.getResources().getDrawable(R.drawable.help_text_right);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
    }

    public PropertyLiveViewHelpTextView showHelp(){
        setVisibility(View.VISIBLE);
        setText(R.string.live_view_help);
        // Set on every showHelp, together with the text, so the view always shows text and
        // drawables as a pair.
        setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        return this;
    }

    public PropertyLiveViewHelpTextView hideHelp() {
        setVisibility(View.GONE);
        return this;
    }

}
