/*
 * A multi-line edit field with the same clear-icon behaviour as the autocomplete variant. The icon
 * is loaded first, then the overridden listener setters are called with null to install the
 * wrapping touch and focus listeners. A text watcher shows the icon only while the field is
 * focused and not empty.
 */
package com.belvelix.androidlib.view.clearabletext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.obdato.android.lib.R;

public class ClearableEditText extends AppCompatEditText {
  protected Drawable mClearIcon;

  public ClearableEditText(Context context) {
    super(context);
    init(context);
  }

  public ClearableEditText(Context context, AttributeSet keySet) {
    super(context, keySet);
    init(context);
  }

  public ClearableEditText(Context context, AttributeSet keySet, int defStyle) {
    super(context, keySet, defStyle);
    init(context);
  }

  private void init(Context context) {
    // Loaded before the setters run, since the wrappers they build keep a reference to this
    // drawable.
    mClearIcon = context.getResources().getDrawable(R.drawable.ic_highlight_off_black_24dp);

    //Default to empty on touch and focus listeners
    setOnTouchListener(null);
    setOnFocusChangeListener(null);

    // hide the clear icon whenever there is no text
    addTextChangedListener(new ClearableTextUtils.HideIconWhenNoText(this, mClearIcon));
  }

  /**
   * The icon update always runs before the caller's focus listener, and passing null still
   * installs the icon handling.
   */
  @Override
  public void setOnFocusChangeListener(final OnFocusChangeListener otherFocusChangeListener) {
    super.setOnFocusChangeListener(
        new ClearableTextUtils.ShowIconOnFocus(this, otherFocusChangeListener, mClearIcon));
  }

  /**
   * A press on the icon area clears the text and is consumed; all other touches reach the wrapped
   * listener.
   */
  @Override
  public void setOnTouchListener(OnTouchListener otherTouchListener) {
    super.setOnTouchListener(new ClearableTextUtils.ClearTextOnButtonClick(this, otherTouchListener,
        mClearIcon));
  }
}
