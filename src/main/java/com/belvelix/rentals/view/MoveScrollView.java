/*
 * A ScrollView that passes each scroll position change to one optional listener, along with its
 * current scroll offsets. The listener is registered through setOnScrollListener and may be null,
 * in which case scrolling behaves like a plain ScrollView.
 */
package com.belvelix.rentals.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MoveScrollView extends ScrollView {

	static String sTag = MoveScrollView.class.getSimpleName();
	
	private OnScrollListener scrollListener;
	
	public interface OnScrollListener {
        public void onScroll(MoveScrollView view, int x, int y);
    }
	
	public MoveScrollView(Context context) {
		super(context);
	}
	
	public MoveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MoveScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	// The null check lets scrolling run before any listener is set, or after it is cleared by
    	// passing null.
    	if (scrollListener!=null) {
    		scrollListener.onScroll(this, getScrollX(), getScrollY());
    	}
        super.onScrollChanged(l, t, oldl, oldt);
    }
    
    public void setOnScrollListener(OnScrollListener listener) {
    	this.scrollListener = listener;
    }
}
