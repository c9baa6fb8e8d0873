/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the field when the icon is touched. init installs its own touch, focus and text
 * listeners. The overridden setters wrap any caller listener so that the icon behaviour survives
 * and the caller's listener still runs. A separate listener hears the back key before the input
 * method does.
 */
package com.belvelix.rentals.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belvelix.rentals.R;

public class ClearableEditText extends EditText  {
    protected Drawable xIcon;
    private OnBackKeyListener mBackKeyListener;

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    @Override
    public void setOnTouchListener(OnTouchListener otherListener) {
        super.setOnTouchListener(new ClearTextOnButtonClick(otherListener));
    }
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener(new ShowIconOnFocus(l));
    }
    private void init(Context context) {
        xIcon = context.getResources().getDrawable(R.drawable.clear_text);
        // Prime the EditText with default listeners. If the developer wants to update these later it will
        // chain to our listeners :)
        super.setOnTouchListener(new ClearTextOnButtonClick(null));
        super.setOnFocusChangeListener(new ShowIconOnFocus(null));
        // Focus changes and text changes both recompute the icon, so it appears or disappears from
        // either direction.
        addTextChangedListener(new HideIconWhenNoText());
    }
    void showXIcon(boolean show) {
        // Sets all four compound drawables, so any left, top or bottom drawable set elsewhere is
        // cleared.
        setCompoundDrawablesWithIntrinsicBounds(null, null, show ? xIcon : null, null);
    }
    public void setOnBackKeyListener(final OnBackKeyListener listener) {
        mBackKeyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Acts on ACTION_UP only, so the listener runs once per press. The event then goes to the
        // superclass's dispatchKeyEvent and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP ) {
            if (mBackKeyListener != null) {
                mBackKeyListener.onBackKeyPressed();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private class ClearTextOnButtonClick implements OnTouchListener {
        private OnTouchListener otherListener;

        public ClearTextOnButtonClick(OnTouchListener onTouchListener) {
            otherListener = onTouchListener;
        }
        private boolean dispatchToOtherListener(View v, MotionEvent event) {
            return (otherListener == null) ? false : otherListener.onTouch(v, event);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) return dispatchToOtherListener(v, event);
            // Index 2 is the right drawable; while the icon is hidden, every touch goes to the
            // chained listener.
            if (getCompoundDrawables()[2] == null) return dispatchToOtherListener(v, event);

            final int xbound = (getMeasuredWidth() - getPaddingRight()); // right edge of X icon
            // The hit band is the icon's width ending at the right padding. Example: measured
            // width 500, right padding 20 and icon width 40 give xbound 480 and a hit for x in
            // (440, 480].
            final boolean onXbounds = event.getX() > xbound - xIcon.getIntrinsicWidth() && event.getX() <= xbound;
            if (!onXbounds) return dispatchToOtherListener(v, event);
            setText("");
            // Returning true consumes the touch, so the chained listener never sees a down event
            // on the icon.
            return true;
        }
    }
    private class ShowIconOnFocus implements OnFocusChangeListener {
        private OnFocusChangeListener otherListener;
        ShowIconOnFocus(OnFocusChangeListener onFocusChangeListener) {
            otherListener = onFocusChangeListener;
        }
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            showXIcon(hasFocus && getText().length() > 0);
            if (otherListener != null) {
                otherListener.onFocusChange(v, hasFocus);
            }
        }
    }
    private class HideIconWhenNoText extends StubTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            showXIcon(hasFocus() && s.length() > 0);
        }
    }

    public interface OnBackKeyListener {
        public void onBackKeyPressed();
    }
}
