/*
 * Layout that intercepts touches before its children get them while a drop-down is reported
 * visible. On every intercept check, it also clears the drop-down flag.
 */
package com.belvelix.searcheditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SearchEditorTabCustomLinearLayout extends LinearLayout {

    /**
     * Must be set before the first touch, since onInterceptTouchEvent reads it unconditionally.
     */
    AbstractSelectorSearchEditorLayoutFragmentInterface layoutFragmentInterface;

    public SearchEditorTabCustomLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handledClick = layoutFragmentInterface.isDropDownVisible();
        // Always reset the drop down state, whether or not the event is intercepted
        layoutFragmentInterface.setDropDownShowing(false);
        // Returning true passes the rest of the gesture to this layout, so a tap that only closes
        // a drop-down does not reach the child under it.
        return handledClick;
    }

    public void setLayoutFragmentInterface(AbstractSelectorSearchEditorLayoutFragmentInterface layoutFragmentInterface) {
        this.layoutFragmentInterface = layoutFragmentInterface;
    }

    public SearchEditorTabCustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditorTabCustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
