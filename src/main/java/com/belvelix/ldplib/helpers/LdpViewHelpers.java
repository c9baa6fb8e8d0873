/*
 * Static factories that inflate and fill rows for listing details: plain titled rows, optionally
 * clickable rows, icon rows, key-facts rows, a monthly price row and an empty view. Each factory
 * returns null for a null context. Each inflates without a parent, so layout parameters take
 * effect only once the caller adds the view to a container. createPriceRow hands the price text to
 * bindPriceText, which can also rebind an existing price row.
 */
package com.belvelix.ldplib.helpers;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

public class LdpViewHelpers {
  /**
   * Returns the inflated row with its title set; the layout's root must be a RelativeLayout or the
   * cast fails.
   */
  public static View createSimpleRow(Context context, String title) {
    if (context == null) {
      return null;
    }
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    RelativeLayout view =
        (RelativeLayout) layoutInflater.inflate(R.layout.ldp_simple_row, null);
    TextView textView = view.findViewById(R.id.ldp_row_title);
    textView.setText(title);
    return view;
  }

  /**
   * Same row as createClickableRow with no listener, so the row is not made clickable.
   */
  public static LinearLayout createLinearRow(Context context, String title) {
    return createClickableRow(context, title, null);
  }

  public static LinearLayout createClickableRow(Context context, String title,
                                                View.OnClickListener onClickListener) {
    if (context == null) {
      return null;
    }
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    LinearLayout view =
        (LinearLayout) layoutInflater.inflate(R.layout.ldp_clickable_row, null);
    TextView textView = view.findViewById(R.id.ldp_row_title);
    textView.setText(title);

    // Only when a listener is given is the whole row made clickable and the two indicator views
    // made visible; otherwise they keep the visibility set in the layout.
    if (onClickListener != null) {
      view.setOnClickListener(onClickListener);
      view.findViewById(R.id.ldp_row_clickable_view_1).setVisibility(View.VISIBLE);
      view.findViewById(R.id.ldp_row_clickable_view_2).setVisibility(View.VISIBLE);
    }

    return view;
  }

  public static View createIconTextView(Context context, String text, int resId,
                                        int id) {
    if (context == null) {
      return null;
    }
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ConstraintLayout view = (ConstraintLayout) layoutInflater.inflate(R.layout.ldp_icon_text_row, null);
    TextView textView = view.findViewById(R.id.ldp_row_icon_text);
    // The text view takes the caller's id in place of ldp_row_icon_text, so callers find it later
    // by that id; two rows given the same id make findViewById ambiguous.
    textView.setId(id);
    textView.setText(text);
    ImageView imageView = view.findViewById(R.id.ldp_row_icon);
    imageView.setImageResource(resId);

    return view;
  }

  public static View createDimmableIconView(Context context, String text, int resId,
                                            int id, boolean isDim) {
    if (context == null) {
      return null;
    }
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ConstraintLayout view = (ConstraintLayout) layoutInflater.inflate(R.layout.ldp_dimmable_icon_row, null);
    TextView textView = view.findViewById(R.id.ldp_row_icon_text);
    textView.setId(id);
    textView.setText(text);
    ImageView imageView = view.findViewById(R.id.ldp_row_icon);
    imageView.setImageResource(resId);
    // Dimming fades only the icon to 27% opacity; the text keeps full opacity.
    if (isDim) {
      imageView.setAlpha(.27f);
    }

    return view;
  }

  public static View createKeyFactsRow(
      Context context, String title,
      int resId, View.OnClickListener onClickListener, ListingDetail listingDetail,
      IUserStore userStore, ISettings settings) {
    if (context == null) {
      return null;
    }
    LayoutInflater layoutInflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The settings flag chooses between two key-facts layouts, and both must contain the icon,
    // text and more-details views looked up below.
    ConstraintLayout view = (ConstraintLayout) layoutInflater.inflate(
         settings.isNewKeyFactsEnabled() ? R.layout.ldp_key_facts_row_new : R.layout.ldp_key_facts_row, null);

    TextView textView = view.findViewById(R.id.ldp_row_icon_text);
    textView.setText(title);

    ImageView imageView = view.findViewById(R.id.ldp_row_icon);
    imageView.setImageResource(resId);

    TextView tvMoreDetails = view.findViewById(R.id.ldp_row_more_details);
    // New plans and new-plan spec homes get the plan-details label; any other listing, or a null
    // listing, gets the property-details label.
    if (listingDetail != null &&
            (listingDetail.isNewPlan() || listingDetail.isNewPlanSpecHome())) {
      String seePlanDetails = context.getResources().getString(R.string.see_plan_details);
      tvMoreDetails.setText(seePlanDetails);
    } else {
      String viewPropertyDetails = context.getResources().getString(R.string.view_property_details);
      tvMoreDetails.setText(viewPropertyDetails);
    }
    tvMoreDetails.setOnClickListener(onClickListener);
    tvMoreDetails.setTextColor(context.getResources().getColor(R.color.ldp_more_details_text));

      // The more-details link is hidden only for a for-sale listing when the post-connection
      // experience applies to this user; a null listing always shows it.
      if (settings.isPostConnectionExperience(userStore)
          && listingDetail != null && listingDetail.isForSale()) {
          tvMoreDetails.setVisibility(View.GONE);
      } else {
          tvMoreDetails.setVisibility(View.VISIBLE);
      }

    return view;
  }

  public static View createEmptyView(Context context) {
    if (context == null) {
      return null;
    }
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.ldp_empty_view, null);
    // The child is looked up before removeAllViews, because after that call it can no longer be
    // found in the inflated group.
    View view = viewGroup.findViewById(R.id.ldp_row_empty_view);

    // Detach the children so the returned view can be added to another parent
    viewGroup.removeAllViews();

    return view;
  }

  public static void bindPriceText(Context context, long price,
                           int resId, View.OnClickListener onClickListener,
                           ConstraintLayout view) {
    // Returns early on a null view or context; otherwise it forces the row visible, which undoes
    // the INVISIBLE set by createPriceRow for a price of zero.
    if (view == null || context == null) return;
    view.setVisibility(View.VISIBLE);
    ImageView imageView = view.findViewById(R.id.ldp_row_icon);
    imageView.setImageResource(resId);

    String formattedPrice = ListingFormatters.formatPrice(price);

    TextView tvEst = view.findViewById(R.id.ldp_row_estimate_text);
    // The span offsets rely on this exact text: "est." covers 0 to 4 and the price starts at 5
    // after the space. For a formatted price of six characters, the large style covers 5 to 11 and
    // the click span covers 0 to 11, leaving " / mo" unstyled and not clickable.
    SpannableString ssPrice = new SpannableString("est. " + formattedPrice + " / mo");
    final TextAppearanceSpan smallFont =
        new TextAppearanceSpan(context, R.style.price_estimate_small_text);
    ssPrice.setSpan(smallFont, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    final TextAppearanceSpan largeFont =
        new TextAppearanceSpan(context, R.style.price_estimate_large_text);
    ssPrice.setSpan(largeFont, 4 + 1, 4 + 1 + formattedPrice.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // onClickListener must be non-null, since a tap on the span calls it directly.
    ssPrice.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View view) {
        onClickListener.onClick(view);
      }
      @Override
      public void updateDrawState(TextPaint ds) {// override updateDrawState
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // set to false to remove underline
      }
    }, 0, 4 + 1 + formattedPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvEst.setText(ssPrice);
    // LinkMovementMethod lets the TextView route taps to the ClickableSpan; without it the span
    // receives no clicks.
    tvEst.setMovementMethod(LinkMovementMethod.getInstance());
  }

    public static View createPriceRow(Context context, long price,
                                      int resId, View.OnClickListener onClickListener) {
      if (context == null) {
        return null;
      }
      LayoutInflater layoutInflater =
              (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      ConstraintLayout view = (ConstraintLayout) layoutInflater.inflate(R.layout.ldp_price_row, null);
      // A price of zero or below hides the row but keeps its space, since INVISIBLE views still
      // take part in layout; the icon and text are then left as inflated.
      if (price > 0) {
          bindPriceText(context, price, resId, onClickListener, view);
      } else {
          view.setVisibility(View.INVISIBLE);
      }
      return view;
    }
}
