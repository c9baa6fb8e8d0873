/*
 * Normalises a price box as it gains or loses focus. A focused box loses its grouping commas and
 * is capped at nine characters. On focus loss, the parsed value is shown with US-style separators
 * and the callback is told the price changed. Text that fails to parse, including an empty box, is
 * cleared instead.
 */
package com.belvelix.realtor.search.quickfilter;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.belvelix.realtor_core.utils.Strings;

import java.text.NumberFormat;
import java.util.Locale;

class PriceFocusChangeListener implements View.OnFocusChangeListener {
  private PriceChangedListener mListener;

  PriceFocusChangeListener(PriceChangedListener callback) {
    mListener = callback;
  }

  /**
   * Groups digits with commas using US rules, so 1250000 becomes "1,250,000".
   */
  static String formatPrice(final long price) {
    final NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.US);

    return numberFormat.format(price);
  }

  private void populateFormattedPrice(final boolean hasFocus, final EditText editText,
      final long price) {
    if (Strings.isNonEmpty(editText.getText().toString()) || price > 0) {
      String formattedText;

      InputFilter[] inputFilters = new InputFilter[1];

      final int maxLength;
      if (hasFocus) {
        maxLength = 9;
        inputFilters[0] = new InputFilter.LengthFilter(maxLength);
        formattedText = editText.getText().toString().replace(",", "");


      } else {
        formattedText = formatPrice(price);
        // The length cap widens to the formatted length so the commas fit; 123456789 becomes
        // "123,456,789", which is 11 characters.
        maxLength = formattedText.length();
        inputFilters[0] = new InputFilter.LengthFilter(maxLength);

        //only update price when we no longer have focus
        mListener.onPriceChanged();
      }

      // Filters are set before the text because setText runs through them, so the old
      // nine-character cap would otherwise cut the formatted string.
      editText.setFilters(inputFilters);
      editText.setText(formattedText);
    }
  }

  @Override
  public void onFocusChange(final View v, final boolean hasFocus) {
    final EditText editText = (EditText) v;

    final long price;
    try {
      price = Long.parseLong(editText.getText().toString().replace(",", ""));
    } catch (Exception e) {
      editText.setText("");
      return;
    }
    populateFormattedPrice(hasFocus, editText, price);
  }

}
