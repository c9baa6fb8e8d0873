/*
 * Shows a bottom sheet after an agent connection, with the assigned agent's name, broker, photo
 * and call, meet and text buttons, and acts as the view for the presenter contract. onAttach
 * injects the settings, onCreateView inflates the layout, and initialize binds the views and click
 * handlers. onResume then starts the presenter, which fills the sheet through the setters. Each
 * action button forwards to the presenter, reports a submitted lead and dismisses the sheet, while
 * cancelling reports abandonment. setPresenter must be called before onCreateView, because
 * initialize already reads chatReady from the presenter.
 */
package com.belvelix.realtor.assignedagent.modalV1;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belvelix.androidlib.view.text.RealtorClickableSpan;
import com.belvelix.realtor.assignedagent.PostConnectionBottomSheetContract;
import com.belvelix.realtor.assignedagent.R;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;

import dagger.android.support.AndroidSupportInjection;

import java.util.Objects;

import javax.inject.Inject;

public class PostConnectionBottomSheetFragment extends BottomSheetDialogFragment implements PostConnectionBottomSheetContract.View {

    private Button mCallButton;
    private Button mMeetButton;
    private TextView mAgentNameTextView;
    private TextView mBrokerNameTextView;
    private Button mTextButton;
    private ImageView mAgentImageView;
    private View mComplaintLayout;
    /**
     * Assigned only through setPresenter; initialize, onResume and every click handler call it, so
     * it must be set before the view is created.
     */
    private PostConnectionBottomSheetContract.Presenter mContactMyAgentBottomSheetPresenter;
    /**
     * Filled in by injection in onAttach; setTextButtonForChat reads it to decide whether the chat
     * label may be shown.
     */
    @Inject
    AuthenticationSettings mAuthenticationSettings;
    /**
     * Set in onCreateView just before initialize; every view lookup in initialize goes through
     * this layout.
     */
    private View mRootView;

    public static PostConnectionBottomSheetFragment newInstance() {
        return new PostConnectionBottomSheetFragment();
    }

    @Override
    public void initialize() {
        final Context context = getContext();
        // When the fragment is not attached, no views are bound and no listeners are set.
        if (context == null) {
            return;
        }
        mAgentNameTextView = mRootView.findViewById(R.id.tooltip_title);
        mBrokerNameTextView = mRootView.findViewById(R.id.broker_name);
        mAgentImageView = mRootView.findViewById(R.id.agent_photo);
        mComplaintLayout = mRootView.findViewById(R.id.post_connection_bottom_sheet_complain);
        mTextButton = mRootView.findViewById(R.id.text_btn);
        mCallButton = mRootView.findViewById(R.id.call_btn);
        mCallButton.setOnClickListener(view -> handleCallClick(context, view));
        mMeetButton = mRootView.findViewById(R.id.meet_btn);
        mMeetButton.setOnClickListener(view -> handleMeetClick(context, view));
        // Gives the text button a default label and click handler before chatReady delivers
        // anything, so the button works even if that value never arrives. Observing with the view
        // lifecycle stops updates once the view is destroyed.
        setTextButtonForChat(false);
        mContactMyAgentBottomSheetPresenter.chatReady().observe(
                getViewLifecycleOwner(),
                this::setTextButtonForChat
        );

        TextView callRealtorTextView = mRootView.findViewById(R.id.call_realtor_dot_com);
        String callRealtorTextViewText = getString(R.string.call_realtor_com);
        SpannableString spannedCallText = new SpannableString(callRealtorTextViewText);
        int realtorBlue = ContextCompat.getColor(Objects.requireNonNull(context), R.color.material_blue);
        // The clickable span covers characters 20 to 36 of the string resource, so the text must
        // be at least 36 characters long or setSpan throws.
        spannedCallText.setSpan(new RealtorClickableSpan(realtorBlue, false, false) {
            @Override
            public void onClick(View widget) {
                // Unlike the action buttons, the complaint link does not call onLeadSubmitted
                // before dismissing.
                mContactMyAgentBottomSheetPresenter.onComplainClick(context);
                dismiss();
            }
        }, 20, 36, 33);
        callRealtorTextView.setText(spannedCallText);
        callRealtorTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The complaint section starts visible, and the presenter can hide it later through
        // setVisibilityOfComplaintLayout.
        setVisibilityOfComplaintLayout(View.VISIBLE);

    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so mAuthenticationSettings is ready before
        // onCreateView reaches setTextButtonForChat.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps this object and its presenter field across configuration
        // changes, while onCreateView rebuilds the views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.post_connection_bottom_sheet, container, false);
        initialize();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started on every resume, so it repopulates the sheet each time the
        // fragment returns to the foreground.
        mContactMyAgentBottomSheetPresenter.start();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Only a cancel, such as back or a tap outside, reports abandonment; dismiss() from
            // the buttons does not run a cancel listener.
            dialog.setOnCancelListener(
                    this::handleDialogCancel
            );
            // Forcing the expanded state shows the whole sheet at once instead of stopping at the
            // peek height.
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void setAgentName(String agentName) {
        mAgentNameTextView.setText(agentName);
    }

    @Override
    public void setAgentPhoto(String photoUrl) {
        // An empty URL leaves the image view unchanged; the presenter shows the placeholder
        // through setPlaceHolderAgentPhoto instead.
        if (Strings.isEmpty(photoUrl)) {
            return;
        }
        // A failed load falls back to the placeholder drawable through handleAgentPhotoError.
        RxImageLoader.load(photoUrl)
                .with(getContext())
                .onFailure(
                        this::handleAgentPhotoError
                )
                .into(mAgentImageView);

    }

    @Override
    public void setBrokerName(String brokerName) {
        mBrokerNameTextView.setText(brokerName);
    }

    @Override
    public void setPlaceHolderAgentPhoto() {
        mAgentImageView.setImageDrawable(getResources().getDrawable(R.drawable.assigned_agent_placeholder_image));
    }

    @Override
    public void setTextButtonForChat(boolean ready) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // Both conditions must hold. For example, if shouldShowChat is true but ready is false,
        // the button shows the text label and clicks go to onTextClick.
        final boolean showChatLabel = mAuthenticationSettings.shouldShowChat() && ready;

        mTextButton.setText(showChatLabel ? R.string.assigned_agent_message : R.string.assigned_agent_text);
        // The listener is replaced on each call and keeps the flag from that call, so a click
        // always follows the label currently shown.
        mTextButton.setOnClickListener(view -> handleTextClick(showChatLabel, context, view));
    }

    @Override
    public void setVisibilityOfAgentNameText(int visibility) {
        mAgentNameTextView.setVisibility(visibility);
    }

    @Override
    public void setVisibilityOfBrokerNameText(int visibility) {
        mBrokerNameTextView.setVisibility(visibility);
    }

    @Override
    public void setVisibilityOfCallButton(int visibility) {
        mCallButton.setVisibility(visibility);
    }

    @Override
    public void setVisibilityOfComplaintLayout(int visibility) {
        mComplaintLayout.setVisibility(visibility);
    }

    @Override
    public void setVisibilityOfMeetButton(int visibility) {
        mMeetButton.setVisibility(visibility);
    }

    @Override
    public void setVisibilityOfTextButton(int visibility) {
        mTextButton.setVisibility(visibility);
    }

    @Override
    public void setPresenter(PostConnectionBottomSheetContract.Presenter presenter) {
        mContactMyAgentBottomSheetPresenter = presenter;
    }

    private void handleAgentPhotoError(Throwable error) {
        mAgentImageView.setImageDrawable(getResources().getDrawable(R.drawable.assigned_agent_placeholder_image));
    }

    /**
     * Each action runs in the same order: the presenter's specific action, then onLeadSubmitted,
     * then dismiss.
     */
    private void handleCallClick(Context context, View view) {
        mContactMyAgentBottomSheetPresenter.onCallClick(context);
        mContactMyAgentBottomSheetPresenter.onLeadSubmitted();
        dismiss();
    }

    private void handleDialogCancel(DialogInterface dialogInterface) {
        mContactMyAgentBottomSheetPresenter.onAgentConnectionAbandonment();
    }

    private void handleMeetClick(Context context, View view) {
        mContactMyAgentBottomSheetPresenter.onMeetClick(context);
        mContactMyAgentBottomSheetPresenter.onLeadSubmitted();
        dismiss();
    }

    /**
     * The flag picks the message or text action, matching the label that setTextButtonForChat set.
     */
    private void handleTextClick(boolean showChatLabel, Context context, View view) {
        if (showChatLabel) {
            mContactMyAgentBottomSheetPresenter.onLdpMessageClick(context);
        } else {
            mContactMyAgentBottomSheetPresenter.onTextClick(context);
        }
        mContactMyAgentBottomSheetPresenter.onLeadSubmitted();
        dismiss();
    }

}
