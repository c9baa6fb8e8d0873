/*
 * Static formatting helpers used by the school and district cards. One colours and fills a rating
 * badge from a score out of ten. One builds a grade span text from two Grade values. One joins a
 * bolded value with a label into styled text. The cards usually pass the grade span straight into
 * the bold-pair helper, so a missing span arrives there as the not-available string. None of the
 * methods keep state.
 */
package com.belvelix.ldplib.card.school.helper;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.domain.schools.Grade;
import com.belvelix.realtor_core.utils.Strings;

public class SchoolCardHelper {

  /**
   * Ratings outside 1..10, including null, get a grey badge with bold "not rated" text at size 11.
   * Otherwise the background is picked by band and the text shows the number bold and enlarged,
   * followed by a small "/10".
   */
  public static void bindGreatRating(Integer greatRating, TextView ratingView,
      Context context) {
    String nar = context.getString(R.string.not_rated);

    if (greatRating == null || greatRating <= 0
        || greatRating > 10) {
      ratingView.setBackground(context.getDrawable(R.drawable.quantum_grey600));
      ratingView.setText(Html.fromHtml("<b>" + nar + "</b>"));
      ratingView.setTextSize(11);

    } else {

      // The bands are 1–4 orange, 5–7 yellow and 8–10 green, and they do not overlap, so exactly
      // one background is set; for example, 6 passes only the second test.
      if (greatRating >= 1 && greatRating <= 4) {
        ratingView.setBackground(context.getDrawable(R.drawable.quantum_orange900));
      }
      if (greatRating >= 5 && greatRating <= 7) {
        ratingView.setBackground(context.getDrawable(R.drawable.quantum_yellowA400_medium));
      }
      if (greatRating >= 8 && greatRating <= 10) {
        ratingView.setBackground(context.getDrawable(R.drawable.quantum_green600));
      }

      ratingView.setText(Html.fromHtml("<b><big>" + greatRating + "</big></b>"
          + "<small>/10</small>"));
    }
  }

  /**
   * Null grades, or two empty abbreviations, give the not-available string. Two present
   * abbreviations are joined with a hyphen, so "6" and "8" give "6-8". If only one is present it
   * comes back alone, because the other side concatenates as an empty string.
   */
  public static String formatGradeRange(Grade lowGradeLevel, Grade highGradeLevel, Context context) {
    if (lowGradeLevel != null && highGradeLevel != null) {

      // Null abbreviations become empty strings, so the emptiness checks and the concatenation
      // below never see null.
      String lowGrade = lowGradeLevel.getAbbreviatedValue() == null ? "" : lowGradeLevel.getAbbreviatedValue();
      String highGrade = highGradeLevel.getAbbreviatedValue() == null ? "" : highGradeLevel.getAbbreviatedValue();

      if (Strings.isEmpty(lowGrade) && Strings.isEmpty(highGrade)) {
        return  context.getString(R.string.not_available);
      }

      return (Strings.isNonEmpty(lowGrade) && Strings.isNonEmpty(highGrade))
          ? lowGrade + "-" + highGrade
          : lowGrade + highGrade;
    }else{
      return context.getString(R.string.not_available);
    }

  }

  /**
   * The value is wrapped in bold tags and placed before the label (isBoldFirst true) or after it,
   * and hasSpace puts one space between them. For example, ("2.3", label, true, true) renders as
   * bold "2.3", a space, then the label. Both flags are Boolean objects unboxed in the conditions,
   * so null flags throw.
   */
  public static Spanned formatBoldPair(String value, String fullName, Boolean isBoldFirst, Boolean hasSpace) {

    if(isBoldFirst) {
      return hasSpace ?
          Html.fromHtml("<b>" + value + "</b> " + fullName) :
          Html.fromHtml("<b>" + value + "</b>" + fullName);
    }else{
      return hasSpace ?
          Html.fromHtml(fullName + " <b>" + value + "</b>") :
          Html.fromHtml(fullName + "<b>" + value + "</b>");
    }

  }
}
