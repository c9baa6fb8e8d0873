/*
 * An image view that opens a preconfigured alert dialog when tapped. One of the setup overloads
 * must run first: it builds the dialog, adds buttons only for non-null texts, colors them when the
 * dialog shows, and registers the view as its own click listener.
 */
package com.belvelix.androidlib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.text.HtmlCompat;

import com.obdato.android.lib.R;

public class RealtorInfoButton extends AppCompatImageView implements View.OnClickListener {
  AlertDialog mVeteranBenefitsDialog;

  public RealtorInfoButton(Context context) {
    super(context);
  }

  public RealtorInfoButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RealtorInfoButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Buttons are looked up on show, because an AlertDialog creates its button views only then. A
   * button that was never added comes back null and is skipped.
   */
  private void applyDialogButtonColors(DialogInterface dialog) {
    Button button = mVeteranBenefitsDialog.getButton(DialogInterface.BUTTON_POSITIVE);
    if (button != null) {
      setMaterialDesignButtonColor(button);
    }

    button = mVeteranBenefitsDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    if (button != null) {
      setMaterialDesignButtonColor(button);
    }
  }

  private void setMaterialDesignButtonColor(Button button) {
    button.setTextColor(getResources().getColor(R.color.material_blue));
  }

  @Override
  public void onClick(View v) {
    // Before any setup the field is null and a tap does nothing.
    if (mVeteranBenefitsDialog != null) {
      mVeteranBenefitsDialog.show();
    }
  }

  public void setupAlertDialog(Context context, int title, int message, String positiveButtonText,
      String negativeButtonText, DialogInterface.OnClickListener positiveButtonListener,
      DialogInterface.OnClickListener negativeButtonListener) {
    mVeteranBenefitsDialog = new AlertDialog.Builder(context).setTitle(title)
                                                 .setMessage(message)
                                                 .create();

    // The message resource is resolved to a string and passed to the CharSequence overload, whose
    // dialog replaces the one built just above.
    setupAlertDialog(context, title, context.getString(message), positiveButtonText, negativeButtonText,
        positiveButtonListener, negativeButtonListener);
  }

  public void setupAlertDialog(Context context, int title, CharSequence message, String positiveButtonText,
      String negativeButtonText, DialogInterface.OnClickListener positiveButtonListener,
      DialogInterface.OnClickListener negativeButtonListener) {
    // The message goes through toString and is then parsed as HTML, so markup tags in the text are
    // rendered while spans already on a Spanned input are dropped.
    mVeteranBenefitsDialog = new AlertDialog.Builder(context).setTitle(title)
                                                 .setMessage(HtmlCompat.fromHtml(message.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                                                 .create();
    // A null text omits that button entirely, whereas a non-null text with a null listener still
    // adds a button.
    if (positiveButtonText != null) {
      mVeteranBenefitsDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
    }

    if (negativeButtonText != null) {
      mVeteranBenefitsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
    }

    mVeteranBenefitsDialog.setOnShowListener(this::applyDialogButtonColors);

    // The click listener is attached only after the dialog exists, which keeps onClick from
    // showing a stale or missing dialog.
    setOnClickListener(this);
  }
}
