package com.belvelix.androidlib.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.belvelix.realtor_core.utils.Preconditions;

/**
 * A dialog fragment that shows a plain text message, used as a backup for a toast.
 */
public class ToastBackupDialogFragment extends DialogFragment {

    /**
     * Fragment tag passed to show(); a second dialog shown with the same tag is added alongside,
     * not replacing the first.
     */
    public static final String TOASTDIALOG = "toastdialog";

    public static final String MESSAGE_EXTRA = "message";

    /**
     * Shows the given string in a dialog
     * 
     * @param text text to show
     * @param activity activity that will contain the dialog
     */
    public static void showDialog(String text, AppCompatActivity activity) {
        // Rejects a null message before any fragment is created or shown.
        Preconditions.checkNotNull(text, "text can not be null");

        ToastBackupDialogFragment frag = new ToastBackupDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_EXTRA, text);
        frag.setArguments(args);

        frag.show(activity.getSupportFragmentManager(), TOASTDIALOG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getActivity());
        // Padded with a blank line and two spaces on each side so the text does not touch the
        // dialog edges; a missing extra shows only the padding.
        tv.setText("\n  " + getArguments().getString(MESSAGE_EXTRA, "") + "  \n");

        return tv;
    }
}
