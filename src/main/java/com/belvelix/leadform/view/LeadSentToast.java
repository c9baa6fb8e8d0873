/*
 * Builds a centered toast whose custom layout shows a white check-mark icon next to a text taken
 * from a string resource.
 */
package com.belvelix.leadform.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.belvelix.androidlib.util.Toast;
import com.belvelix.leadform.R;

public class LeadSentToast extends Toast {

    /**
     * The duration argument is used only as a string resource id. It becomes both the text in the
     * custom layout and the toast's message.
     */
    public LeadSentToast(Context context, @StringRes int duration) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent because it becomes the toast's own view, set at
        // the end of the constructor.
        View toastLayout = inflater.inflate(R.layout.toast_with_icon, null);

        Drawable checkMarkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_mark_white);
        // The icon is set only when the drawable resolves; otherwise the image view keeps whatever
        // the layout gives it.
        if (checkMarkDrawable != null) {
            ((ImageView) toastLayout.findViewById(R.id.listing_detail_image_view)).setImageDrawable(checkMarkDrawable);
        }

        ((TextView) toastLayout.findViewById(R.id.text)).setText(duration);

        setMessage(duration);
        setGravity(Gravity.CENTER, 0, 0);
        setView(toastLayout);
    }
}
