/*
 * Runs a row of property-type toggles whose state is the flag array mParams.propertyTypeValues,
 * one flag per icon, with index 0 meaning any type. Subclasses supply four parallel id arrays in
 * the same order as their flags. inflate binds views by index, tags each view with that index,
 * creates the flags through initializeValues when they are absent, replays stored selections and
 * sets a spoken summary on the title view. Clicks and reset go through onPropertyTypeSelected and
 * then ask for a preview count. That method keeps either any alone or a non-empty proper subset of
 * the other types selected.
 */
package com.belvelix.realtor.search.quickfilter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvelix.realtor.R;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickFilterPropertyTypeFragment extends QuickFilterFragment {

    /**
     * Icons and labels run parallel to the subclass id arrays, so position i in each refers to
     * flag i.
     */
    private ImageView[] mPropertyIcons;
    private TextView[] mPropertyLabels;
    private int mIconCount;

    /**
     * Spoken names of the selected items, cleared and refilled on every inflate.
     */
    private List<String> mItemContentDescriptions = new ArrayList<>();

    /**
     * Icons and labels share this handler, and the Integer tag set in inflate gives the flag
     * index. Passing false makes the click toggle the flag instead of forcing it on.
     */
    private void onPropertyViewClicked(View v) {
        onPropertyTypeSelected((int) v.getTag(), false);
        getPreviewCount();
    }

    private int getSelectedCount() {

        int count = 0;

        for (boolean b : mParams.propertyTypeValues) {
            if (b) {
                count++;
            }
        }

        return count;
    }

    private void onPropertyTypeSelected(int id, boolean refresh) {

        // Choosing any always leaves it selected and clears the rest, even when it was already on.
        if (id == 0) {
            selectAny();
            return;
        }

        // De-select "any"
        if (mParams.propertyTypeValues[0]) {
            setPropertyIconSelected(0, false);
        }

        // Otherwise, toggle the selected value of the icon that was clicked
        setPropertyIconSelected(id, refresh || !mParams.propertyTypeValues[id]);

        // Falls back to any when the last type was just deselected, or when every non-any type is
        // now on. With 5 icons, the 4th specific selection gives a count of 4 == 5 - 1 and
        // collapses to any.
        if (getSelectedCount() == 0 ||
                (getSelectedCount() == mIconCount - 1 && !mParams.propertyTypeValues[0])) {
            selectAny();
        }
    }

    private void selectAny() {
        setPropertyIconSelected(0, true);
        for (int i = 1; i < mIconCount; i++) {
            setPropertyIconSelected(i, false);
        }
    }

    private void setPropertyIconSelected(int id, boolean selected) {

        int labelColor;

        if (selected) {
            labelColor = R.color.quick_filter_property_type_selected;
        } else {
            labelColor = R.color.quick_filter_property_type_unselected;
        }

        // Views are restyled only while a context is available, but the flag below is written
        // either way so the model stays current.
        Context context = getContext();
        if (context != null) {
            mPropertyLabels[id].setTextColor(ContextCompat.getColor(context, labelColor));

            if (selected) {
                mPropertyIcons[id].setImageResource(getDrawableIdsOn()[id]);
            } else {
                mPropertyIcons[id].setImageResource(getDrawableIdsOff()[id]);
            }
        }

        // Set the selected value of the icon
        mParams.propertyTypeValues[id] = selected;
    }

    @Override
    void inflate(View v) {
        int[] drawableViewIds = getImageViewIds();
        int[] labelViewIds = getTextViewIds();

        // The icon count comes from the image-view ids, and the label id array must be at least
        // this long.
        mIconCount = drawableViewIds.length;
        mPropertyIcons = new ImageView[mIconCount];
        mPropertyLabels = new TextView[mIconCount];

        final View.OnClickListener onClickListener = imageView -> onPropertyViewClicked(imageView);

        // Set each icon as clickable and set an icon tag for referencing later
        for (int i = 0; i < drawableViewIds.length; i++) {
            mPropertyIcons[i] = v.findViewById(drawableViewIds[i]);
            mPropertyIcons[i].setTag(i);

            mPropertyLabels[i] = v.findViewById(labelViewIds[i]);
            mPropertyLabels[i].setTag(i);

            mPropertyIcons[i].setOnClickListener(onClickListener);
            mPropertyLabels[i].setOnClickListener(onClickListener);
        }

        if (mParams.propertyTypeValues == null) {
            initializeValues();
        }

        int itemsSelectedCount = 0;

        // Apply the stored selections and collect their content descriptions
        mItemContentDescriptions.clear();
        // Replays each set flag with refresh true, which forces it on. If index 0 is set,
        // selectAny clears every later flag, so the loop skips them and the count ends at 1.
        for (int i = 0; i < drawableViewIds.length; i++) {
            if (mParams.propertyTypeValues[i]) {
                itemsSelectedCount++;
                CharSequence contentDescription = mPropertyIcons[i].getContentDescription();
                // Falls back to the label text when the icon has no content description.
                if (contentDescription == null) contentDescription = mPropertyLabels[i].getText();
                if (contentDescription != null) {
                    mItemContentDescriptions.add(
                            contentDescription.toString());
                }
                onPropertyTypeSelected(i, true);
            }
        }

        StringBuilder sb;
        View propertyTypeTitleView = v.findViewById(R.id.quick_filter_property_type_title);
        // Otherwise builds text such as "2 of 4 items selected A and B" for two chosen types among
        // five icons. The denominator leaves out the any icon.
        if ((itemsSelectedCount == 1) && mParams.propertyTypeValues[0]) {
            sb = new StringBuilder("Any selected, show all property types");
        } else {
            sb = new StringBuilder();
            sb.append(itemsSelectedCount);
            sb.append(" of ");
            sb.append(drawableViewIds.length - 1);
            sb.append(" items selected ");
            boolean first = true;
            for (String s : mItemContentDescriptions) {
                if (first) {
                    first = false;
                } else {
                    sb.append(" and ");
                }
                sb.append(s);
            }
        }
        propertyTypeTitleView.setContentDescription(sb.toString());
    }

    abstract int[] getDrawableIdsOn();

    abstract int[] getDrawableIdsOff();

    abstract int[] getImageViewIds();

    abstract int[] getTextViewIds();

    @Override
    int getLayoutId() {
        // Each subclass shown overrides this with its own layout.
        return R.layout.quick_filter_fragment_property_type_sale;
    }

    @Override
    void onClickReset() {
        onPropertyTypeSelected(0, false);
        getPreviewCount();
    }

}
