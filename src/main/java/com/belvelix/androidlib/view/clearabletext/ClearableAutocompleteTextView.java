/*
 * An autocomplete field that shows a clear icon at its right end while it is focused and holds
 * text, and empties itself when that icon area is pressed. Construction loads the icon, forces a
 * single line, then calls its own overridden listener setters with null so the wrapping touch and
 * focus listeners are installed. It also adds a text watcher that keeps the icon in step with the
 * text. Any listener a caller sets later is wrapped the same way, so the clear behaviour is kept.
 */
package com.belvelix.androidlib.view.clearabletext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.obdato.android.lib.R;

public class ClearableAutocompleteTextView extends AppCompatAutoCompleteTextView {
  protected Drawable mClearIcon;

  public ClearableAutocompleteTextView(Context context) {
    super(context);
    init(context);
  }

  public ClearableAutocompleteTextView(Context context, AttributeSet keySet) {
    super(context, keySet);
    init(context);
  }

  public ClearableAutocompleteTextView(Context context, AttributeSet keySet, int defStyle) {
    super(context, keySet, defStyle);
    init(context);
  }

  private void init(Context context) {
    // The icon must be loaded before the setter calls below, because each wrapper captures the
    // current value of mClearIcon when it is built.
    mClearIcon = context.getResources().getDrawable(R.drawable.ic_highlight_off_black_24dp);

    setSingleLine();

    //Default to empty on touch and focus listeners
    setOnTouchListener(null);
    setOnFocusChangeListener(null);

    // hide the clear icon whenever there is no text
    addTextChangedListener(new ClearableTextUtils.HideIconWhenNoText(this, mClearIcon));
  }

  /**
   * Every listener passed in, null included, is wrapped: the wrapper updates the icon first and
   * then forwards the event to the caller's listener if there is one.
   */
  @Override
  public void setOnFocusChangeListener(final View.OnFocusChangeListener otherFocusChangeListener) {
    super.setOnFocusChangeListener(
        new ClearableTextUtils.ShowIconOnFocus(this, otherFocusChangeListener, mClearIcon));
  }

  /**
   * The wrapper consumes an ACTION_DOWN that lands on the visible icon area and clears the text;
   * every other event goes to the given listener, or is left unconsumed when that is null.
   */
  @Override
  public void setOnTouchListener(OnTouchListener otherTouchListener) {
    super.setOnTouchListener(
        new ClearableTextUtils.ClearTextOnButtonClick(this, otherTouchListener, mClearIcon));
  }
}
