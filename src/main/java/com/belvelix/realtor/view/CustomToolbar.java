/*
 * A Toolbar with a back-arrow navigation icon. Its click hides the soft keyboard and, when a
 * tracked dialog is active, sends Back to that dialog; otherwise it only hides the keyboard for
 * the hosting Activity. The dialog comes from an optional DialogLifecycleHandler set after
 * construction.
 */
package com.belvelix.realtor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.realtor.R;
import com.belvelix.realtor.util.DialogLifecycleHandler;

public class CustomToolbar extends Toolbar {
    private Context mContext;
    /**
     * Null until setDialogLifecycleHandler is called, so until then clicks take the activity
     * branch.
     */
    private DialogLifecycleHandler mDialogLifecycleHandler;

    public CustomToolbar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        Drawable arrow = new IconDrawable(mContext, MaterialIcons.md_arrow_back)
                .colorRes(R.color.icon)
                .actionBarSize();

        setNavigationIcon(arrow);
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    hideSoftKeyboard(mContext, dialog.getCurrentFocus());
                    // The keyboard is hidden using the dialog's focused view first, then the
                    // dialog receives Back.
                    dialog.onBackPressed();
                } else {
                    // A context that is not an Activity, such as a wrapper, makes the click do
                    // nothing.
                    if (mContext instanceof Activity) {
                        hideSoftKeyboard(mContext, ((Activity) mContext).getCurrentFocus());
                    }
                }
            }
        });
    }

    protected Dialog getDialog() {
        // A stopped handler counts as having no dialog.
        if (mDialogLifecycleHandler == null || mDialogLifecycleHandler.isStopped()) return null;

        return mDialogLifecycleHandler.getDialog();
    }

    void hideSoftKeyboard(Context context, View currentFocus) {
        // With no focused view there is no window token, so nothing is hidden.
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    public void inflateMenu(int resId) {
        super.inflateMenu(resId);
    }

    public void setDialogLifecycleHandler(DialogLifecycleHandler mDialogLifecycleHandler) {
        this.mDialogLifecycleHandler = mDialogLifecycleHandler;
    }

    @Override
    public void setNavigationIcon(int resId) {
        super.setNavigationIcon(resId);
    }

}
