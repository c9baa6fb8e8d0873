package com.belvelix.androidlib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: wraps a {@link PopupWindow} tied to an anchor view. Subclasses set
 * their content with {@link #setContentView(View)}, call {@link #preShow()} and then place the
 * window themselves through {@link #getPopupWindow()}. A touch outside the window dismisses it.
 */
public class CustomPopupWindow {
    private final View anchorView;
    protected final PopupWindow popupWindow;
    private final WindowManager windowManager;
    private View contentView;

    public CustomPopupWindow(View anchorView) {
        this.anchorView = anchorView;
        popupWindow = new PopupWindow(anchorView.getContext());
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        windowManager = (WindowManager) anchorView.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Readies the window for showing: wrap-content size, a transparent background (without one
     * outside touches are not delivered), touchable and focusable.
     */
    protected void preShow() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        popupWindow.setContentView(contentView);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public View getAnchorView() {
        return anchorView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }
}
