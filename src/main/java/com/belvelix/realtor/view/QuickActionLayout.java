/*
 * Root layout of the quick action popup that turns two hardware keys into app actions and then
 * closes the popup. The Search key opens the filter of a hosting SearchResultsActivity. The Menu
 * key opens the hosting activity's options menu. In both cases the popup given by setQuickAction
 * is dismissed and the key is consumed.
 */
package com.belvelix.realtor.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

public class QuickActionLayout extends RelativeLayout {
    QuickAction quickAction;

    public QuickActionLayout(Context context) {
        super(context);
    }

    public QuickActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickActionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Activity activity;
        Context context = getContext();
        // Without an Activity context no key is intercepted, and every event follows normal
        // dispatch.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            return super.dispatchKeyEvent(event);
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            // In any other activity the Search key is not consumed and falls through to normal
            // dispatch.
            if (activity instanceof SearchResultsActivity) {
                ((SearchResultsActivity) activity).openSearchFilter();
                if (quickAction != null) {
                    quickAction.dismiss();
                }
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            activity.openOptionsMenu();
            if (quickAction != null) {
                quickAction.dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setQuickAction(QuickAction quickAction) {
        this.quickAction = quickAction;
    }
}
