/*
 * Row background that inflates stacked_notification_deleted_row into itself and keeps its delete
 * description and delete label. It exposes the label so callers can configure it, and offers a
 * setter for the description text.
 */
package com.belvelix.realtor.notification.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelix.realtor.R;

public class NotificationBackgroundView extends FrameLayout {

    TextView mDeleteDescription;
    TextView mDeleteText;

    public NotificationBackgroundView(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can resolve them.
        inflater.inflate(R.layout.stacked_notification_deleted_row, this, true);
        mDeleteDescription = (TextView) this.findViewById(R.id.delete_description_text);
        mDeleteText = (TextView) this.findViewById(R.id.delete_text);
    }

    public TextView getDeleteText() {
        return mDeleteText;
    }

    public void setDeleteDescription(String description) {
        mDeleteDescription.setText(description);
    }

}
