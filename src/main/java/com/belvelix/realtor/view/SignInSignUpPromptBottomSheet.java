/*
 * Bottom sheet asking the user to continue with Google, Facebook or email, optionally tied to a
 * property. newInstance stores the title, body and property index in the fragment arguments, and
 * onCreate reads them back. onCreateView fills the texts and wires the three buttons. Each button
 * dismisses the sheet and then reports the choice, with that property index, to the host activity.
 * The host must implement FragmentInteractionListener, which onAttach checks, and onResume forces
 * the sheet fully open.
 */
package com.belvelix.realtor.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belvelix.realtor.usermanagement.R;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

public class SignInSignUpPromptBottomSheet extends BottomSheetDialogFragment {
    private final static String ARG_PROPERTY_INDEX = "propertyIndex";
    private final static String ARG_PROMPT_TITLE = "titleId";
    private final static String ARG_PROMPT_BODY = "bodyId";
    private FragmentInteractionListener mListener;
    /**
     * Optional callback that runs only when the dialog is cancelled, such as by Back or a tap
     * outside; the button paths call dismiss, which does not trigger onCancel.
     */
    private Runnable mOnCancelListener;
    /**
     * Null when no index was passed or no arguments exist; it is passed to the listener unchanged.
     */
    private PropertyIndex mPropertyIndex;
    private String mPromptTitle;
    private String mPromptBody;

    private void continueWithGoogle(View view) {
        dismiss();
        mListener.onContinueWithGoogleClick(mPropertyIndex);
    }

    private void continueWithFacebook(View view) {
        dismiss();
        mListener.onContinueWithFacebookClick(mPropertyIndex);
    }

    private void continueWithEmail(View view) {
        dismiss();
        mListener.onContinueWithEmailClick(mPropertyIndex);
    }

    public SignInSignUpPromptBottomSheet() {
        // required empty constructor
    }

    public static SignInSignUpPromptBottomSheet newInstance(String promptTitle, String promptBody, PropertyIndex propertyIndex) {
        SignInSignUpPromptBottomSheet fragment = new SignInSignUpPromptBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PROPERTY_INDEX, propertyIndex);
        args.putString(ARG_PROMPT_TITLE, promptTitle);
        args.putString(ARG_PROMPT_BODY, promptBody);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            mListener = (FragmentInteractionListener) context;
        } else {
            // Fails at attach time, so the button handlers can call mListener without a null
            // check.
            throw new RuntimeException(context.toString() + " must implement interface - " +
                    "SignInSignUpPromptBottomSheet.FragmentInteractionListener");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.run();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, and with it fields that are
        // not in the arguments, such as mOnCancelListener.
        setRetainInstance(true);
        Bundle args = getArguments();
        if (args != null) {
            mPropertyIndex = (PropertyIndex) args.getSerializable(ARG_PROPERTY_INDEX);
            mPromptTitle = args.getString(ARG_PROMPT_TITLE);
            mPromptBody = args.getString(ARG_PROMPT_BODY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sign_in_sign_up_prompt_bottom_sheet, container, false);
        // A null title or body leaves whatever text the layout defines.
        if (mPromptTitle != null) {
            ((TextView) rootView.findViewById(R.id.prompt_title)).setText(mPromptTitle);
        }
        if (mPromptBody != null) {
            ((TextView) rootView.findViewById(R.id.prompt_body)).setText(mPromptBody);
        }
        rootView.findViewById(R.id.continue_with_google_btn).setOnClickListener(this::continueWithGoogle);
        rootView.findViewById(R.id.continue_with_facebook_btn).setOnClickListener(this::continueWithFacebook);
        rootView.findViewById(R.id.continue_with_email_btn).setOnClickListener(this::continueWithEmail);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // design_bottom_sheet is the frame that the Material bottom sheet dialog wraps the content
        // in; setting it to expanded shows the whole prompt at once instead of at peek height.
        FrameLayout mBottomSheetLayout = (FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(mBottomSheetLayout);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setOnCancelListener(Runnable onCancelListener) {
        mOnCancelListener = onCancelListener;
    }


    /**
     * Host callbacks, one per button; each receives the index given to newInstance.
     */
    public interface FragmentInteractionListener {
        void onContinueWithGoogleClick(PropertyIndex index);
        void onContinueWithFacebookClick(PropertyIndex index);
        void onContinueWithEmailClick(PropertyIndex index);
    }
}
