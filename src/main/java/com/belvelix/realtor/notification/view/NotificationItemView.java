/*
 * Renders one notification history entry. The constructor inflates notification_history_item_view,
 * caches the child views and paints a white background. setDataFromViewModel binds one view model:
 * title and description, a day label shown or hidden by comparing concatenated ids, the time of
 * the latest notification, and one photo, two stacked photos or a placeholder. Each image branch
 * sets the visibility of all three image views, so a reused view never keeps the previous entry's
 * layout.
 */
package com.belvelix.realtor.notification.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelix.realtor.R;
import com.belvelix.realtor.notification.viewmodel.AbstractNotificationViewModel;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.rximageloader.RxImageLoader;

import java.util.Date;

/*
    - time           - photo
    - day text       - notification overview
    */
public class NotificationItemView extends FrameLayout {

    TextView mTime;
    TextView mDayText;

    TextView mTitle;
    TextView mDescription;

    ImageView mSingleImage;
    ImageView mStackedImage1;
    ImageView mStackedImage2;

    public NotificationItemView(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notification_history_item_view, this, true);
        mTime = (TextView) this.findViewById(R.id.notification_item_time_text);
        mDayText = (TextView) this.findViewById(R.id.notification_item_day_text);
        mTitle = (TextView) this.findViewById(R.id.notification_item_title_view);
        mDescription = (TextView) this.findViewById(R.id.notification_item_description_text);
        mSingleImage = (ImageView) this
                .findViewById(R.id.single_notification_item_image_view);
        mStackedImage1 = (ImageView) this
                .findViewById(R.id.stacked_notification_item_image_view_1);
        mStackedImage2 = (ImageView) this
                .findViewById(R.id.stacked_notification_item_image_view_2);
        this.setBackgroundColor(Color.WHITE);
    }

    /**
     * The view model's latest created-at date must be non-null, because getTime is called on it
     * directly. For day-label visibility, null and a matching previousConcatId both show the
     * label, and any other id hides it with GONE.
     */
    public void setDataFromViewModel(Context context,
            AbstractNotificationViewModel notificationViewModel, String previousConcatId) {

        mTitle.setText(notificationViewModel.getTitle(context));
        mDescription
                .setText(notificationViewModel.getDescription(true));

        final Date notificationDate =
                notificationViewModel.getLatestCreatedAtDate();
        // previousDate holds the same instant as notificationDate, so the day label and the time
        // label always describe the same moment.
        final Date previousDate = new Date(notificationDate.getTime());

        // Day text is shown only when there is no previous id or it matches this card's ids
        if (previousConcatId != null && !previousConcatId
                .equals(notificationViewModel.getConcatIds())) {
            mDayText.setVisibility(GONE);
        } else {
            String dayStr = DateUtils.DateToString.getLocalTimeZoneMonthDayAbbreviatedStr(
                    previousDate);
            mDayText.setText(dayStr);
            mDayText.setVisibility(VISIBLE);
        }
        String timeStr = DateUtils.DateToString.getLocalTimeZoneTimeStr(notificationDate, true);
        mTime.setText(timeStr);

        String url1 =
                notificationViewModel.getPhoto1Url();
        String url2 =
                notificationViewModel.getPhoto2Url();

        // With two URLs, the single view becomes INVISIBLE and keeps its space, while the stacked
        // pair shows thumbnails built by makeThumbUrl.
        if (url1 != null && url2 != null) {
            RxImageLoader.load(ListingImageInfo.Companion.makeThumbUrl(url1)).with(context)
                    .into(mStackedImage1);
            RxImageLoader.load(ListingImageInfo.Companion.makeThumbUrl(url2)).with(context)
                    .into(mStackedImage2);
            mSingleImage.setVisibility(INVISIBLE);
            mStackedImage1.setVisibility(VISIBLE);
            mStackedImage2.setVisibility(VISIBLE);
        } else if (url1 != null) {
            //if previous notification had stacked images, the subsequent input should clear out old values
            RxImageLoader.load(ListingImageInfo.Companion.makeThumbUrl(url1)).with(context)
                    .into(mSingleImage);
            mSingleImage.setVisibility(VISIBLE);
            mStackedImage2.setVisibility(GONE);
            mStackedImage1.setVisibility(GONE);
        } else {
            // This branch is reached whenever url1 is null, even if url2 is set. A lone second
            // photo is ignored, and the placeholder drawable is shown instead.
            mSingleImage.setVisibility(VISIBLE);
            mSingleImage.setImageResource(R.drawable.no_house_photo_sm);
            mStackedImage1.setVisibility(GONE);
            mStackedImage2.setVisibility(GONE);
        }
    }

}
