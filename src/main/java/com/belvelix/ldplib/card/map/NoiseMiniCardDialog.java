/*
 * Shows a small undimmed card near the top of the screen with a listing's noise score and its
 * traffic, airport and local breakdown. onCreateDialog sets the order: bindViews inflates the
 * layout and finds its text views, createNoiseDialog builds and shows the window, and then the
 * close button is wired and the texts are filled. The data is a serialized Noise object in the
 * fragment arguments, stored under the ldp_noise string as its key. All views are held through
 * weak references; the dialog's content view keeps the layout alive while it is shown.
 */
package com.belvelix.ldplib.card.map;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.belvelix.androidlib.util.Display;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.network.noisescore.NoiseScoreResponse;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class NoiseMiniCardDialog extends DialogFragment {
    private WeakReference<View> dialogView;
    private WeakReference<TextView> closeButton;
    private WeakReference<TextView> scoreText;
    private WeakReference<TextView> trafficText;
    private WeakReference<TextView> airportText;
    private WeakReference<TextView> localText;

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void populateNoise() {

        // Arguments must be set before the dialog is created, and the Noise object must be stored
        // under a key equal to the ldp_noise string.
        final NoiseScoreResponse.Noise noise = (NoiseScoreResponse.Noise) getArguments().getSerializable(getString(R.string.ldp_noise));

        airportText.get().setText(noise.getAirportText());
        trafficText.get().setText(noise.getTrafficText());
        localText.get().setText(noise.getLocalText());
        scoreText.get().setText(noise.getScoreText());
    }

    @NonNull
    private Dialog createNoiseDialog() {
        Objects.requireNonNull(getActivity());
        final Dialog noiseDialog = new Dialog(getActivity());

        noiseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the card's own layout is visible and the
        // window frame is not drawn.
        Objects.requireNonNull(noiseDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));

        final Window window = noiseDialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With top gravity, y is an offset down from the top edge: 175 dp, converted to pixels for
        // the device.
        wlp.y = Display.convertDpToPx(getContext(), 175.0f);
        noiseDialog.setContentView(dialogView.get());
        noiseDialog.show();
        window.setAttributes(wlp);
        return noiseDialog;
    }

    private void setCloseListener() {
        closeButton.get().setOnClickListener(this::onCloseClicked);
    }

    /**
     * The layout is inflated without a parent, so it carries no layout params from a container
     * until it becomes the dialog's content view.
     */
    private void bindViews() {
        dialogView = new WeakReference<>(Objects.requireNonNull(getActivity()).getLayoutInflater()
                .inflate(R.layout.noise_mini_card_dialog, null));
        closeButton = new WeakReference<>(dialogView.get().findViewById(R.id.noise_mini_card_close));
        scoreText = new WeakReference<>(dialogView.get().findViewById(R.id.noise_mini_card_score));
        trafficText = new WeakReference<>(dialogView.get().findViewById(R.id.noise_mini_card_traffic));
        airportText = new WeakReference<>(dialogView.get().findViewById(R.id.noise_mini_card_airport));
        localText = new WeakReference<>(dialogView.get().findViewById(R.id.noise_mini_card_local));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * bindViews must run first, because createNoiseDialog, setCloseListener and populateNoise all
     * dereference the views it creates.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        bindViews();
        Dialog noiseDialog = createNoiseDialog();
        setCloseListener();
        populateNoise();
        return noiseDialog;
    }

}
