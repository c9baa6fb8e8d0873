/*
 * Listeners shared by the clearable fields, all working through the field's right compound
 * drawable. ShowIconOnFocus and HideIconWhenNoText both set that drawable under the same rule:
 * show the icon only while the field is focused and non-empty. ClearTextOnButtonClick reads
 * whether that drawable is present to decide if a press may clear the text. Clearing sets empty
 * text, which fires the watcher and hides the icon again. The two wrapping listeners forward
 * events to an optional listener supplied by the field's caller.
 */
package com.belvelix.androidlib.view.clearabletext;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearableTextUtils {

  public static class ClearTextOnButtonClick implements View.OnTouchListener {
    private View.OnTouchListener mOtherListener;
    private EditText mEditText;
    private Drawable mxIcon;

    public ClearTextOnButtonClick(EditText editText, View.OnTouchListener otherListener,
        Drawable xicon) {
      super();
      this.mOtherListener = otherListener;
      this.mEditText = editText;
      this.mxIcon = xicon;
    }

    /**
     * Returns false when no listener was supplied, so the event is left unconsumed.
     */
    private boolean dispatchToOtherListener(View v, MotionEvent event) {
      if (mOtherListener != null) {
        return mOtherListener.onTouch(v, event);
      } else {
        return false;
      }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Only a press can clear; moves and releases, including the rest of a clearing gesture, are
      // forwarded unchanged.
      if (event.getAction() != MotionEvent.ACTION_DOWN) {
        return dispatchToOtherListener(v, event);
      }
      // no clear icon shown at the end of the field
      if (mEditText.getCompoundDrawables()[2] == null) {
        return dispatchToOtherListener(v, event);
      }

      float eventX = event.getX();
      // The hit zone reaches two icon widths left of the padded right edge. For example, width
      // 300, right padding 10 and icon width 24 give baseX 290, so a press clears when x is in
      // (242, 300].
      int baseX = mEditText.getMeasuredWidth() - mEditText.getPaddingRight();
      if (eventX > baseX - mxIcon.getIntrinsicWidth() * 2
          && eventX <= mEditText.getMeasuredWidth()) {
        // Setting empty text fires HideIconWhenNoText, which removes the icon because the length
        // is 0.
        mEditText.setText("");
        return true;
      }
      return dispatchToOtherListener(v, event);
    }
  }

  public static class ShowIconOnFocus implements View.OnFocusChangeListener {
    private View.OnFocusChangeListener mOtherListener;
    private EditText mEditText;
    private Drawable mxIcon;

    ShowIconOnFocus(EditText editText, View.OnFocusChangeListener otherListener, Drawable xicon) {
      super();
      this.mOtherListener = otherListener;
      this.mEditText = editText;
      this.mxIcon = xicon;
    }

    @Override
    public void onFocusChange(View v, boolean isFocused) {
      // The icon appears only on gaining focus with text present; losing focus always hides it.
      showXIcon(isFocused && (mEditText.getText().length() > 0));
      if (mOtherListener != null) {
        mOtherListener.onFocusChange(v, isFocused);
      }
    }

    void showXIcon(boolean showIcon) {
      // All four compound drawables are replaced, so any left, top or bottom drawable on the field
      // is removed.
      mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
          showIcon ? mxIcon : null, null);
    }
  }

  public static class HideIconWhenNoText implements TextWatcher {
    private EditText mEditText;
    private Drawable mxIcon;

    public HideIconWhenNoText(EditText editText, Drawable xicon) {
      this.mEditText = editText;
      this.mxIcon = xicon;
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Same rule as the focus listener: text set while the field is unfocused leaves the icon
      // hidden.
      mEditText.setCompoundDrawablesWithIntrinsicBounds(
          null, null,
          mEditText.hasFocus() && s.length() > 0 ? mxIcon : null, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
  }
}
