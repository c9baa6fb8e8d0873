/*
 * A ProgressBar whose indeterminate drawable is the library's horizontal progress drawable, tinted
 * with the primary color and drawn with no intrinsic padding and no background track. The
 * two-argument constructor passes the platform's default progress bar style attribute.
 */
package com.belvelix.androidlib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.obdato.android.lib.R;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;

public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public CustomProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        IndeterminateHorizontalProgressDrawable progressDrawable =
                new IndeterminateHorizontalProgressDrawable(getContext());
        // With intrinsic padding off, no extra space is reserved around the bar.
        progressDrawable.setUseIntrinsicPadding(false);
        setColor(progressDrawable);
        progressDrawable.setShowTrack(false);

        setIndeterminateDrawable(progressDrawable);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setColor(IndeterminateHorizontalProgressDrawable progressDrawable) {
            progressDrawable.setTint(getContext().getResources().getColor(R.color.primary));
        }
    }
