/*
 * Shows a photo position as text built from the photo_index_format string, with the current index
 * and total count passed as given. The view hides itself while the total is zero or below. Setters
 * return the view for chaining.
 */
package com.belvelix.ldplib.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvelix.ldplib.R;

/**
 * Simple View that communicates a photo's index with the count of all
 * items in the repository.
 */
public class PhotoIndexIndicatorView extends AppCompatTextView {

    int totalCount;
    int currentIndex;

    @StringRes
    int countTextRes = R.string.photo_index_format;

    public PhotoIndexIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private String getNavigatiblePhotoCountText() {
        return "" + getResources().getString(countTextRes, currentIndex, totalCount);
    }

    private void updateText() {
        setText(getNavigatiblePhotoCountText());
    }

    public PhotoIndexIndicatorView setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        updateText();
        return this;
    }

    public PhotoIndexIndicatorView setEnabledState(boolean isEnabled) {
        setEnabled(isEnabled);
        return this;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The text appears only after a positive total is set. setCurrentIndex refreshes the text even
     * while hidden, so setter order does not change the final text. Example: total 5 and index 2
     * format as (2, 5).
     */
    public PhotoIndexIndicatorView setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        if (totalCount > 0) {
            setVisibility(VISIBLE);
            updateText();
        } else {
            setVisibility(GONE);
        }
        return this;
    }
}
