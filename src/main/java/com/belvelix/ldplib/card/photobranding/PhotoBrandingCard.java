/*
 * Renders an agent or broker branding strip over a listing photo from an AgentBrokerBranding
 * model. initializeViews finds the child views and hides the card. The bindDataToViews override
 * then runs bindBranding on the model, while bindNullDataToViews keeps the card hidden.
 * bindBranding chooses which of the photo, attribution, phone and slogan views to show and colours
 * the container with the model's accent colour or a grey fallback. Last, it sizes the container
 * from the final slogan visibility, so that height step must stay at the end.
 */
package com.belvelix.ldplib.card.photobranding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.domain.agent.AgentBrokerBranding;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;

/**
 * Displays branding information on a photo
 */
public class PhotoBrandingCard extends AbstractModelView<AgentBrokerBranding> {
    private TextView attributionView;
    private TextView phoneView;
    private ImageView photoView;
    private TextView sloganView;
    private View container;

    public PhotoBrandingCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks the taller height resource when the slogan row shows. The cast requires the
     * container's params to be ConstraintLayout params; any other parent would throw
     * ClassCastException. setLayoutParams is what makes the new height take effect.
     */
    private void updateContainerHeight(boolean isSloganVisible) {
        Resources res = getResources();
        int dimenId = isSloganVisible ? R.dimen.photo_branding_height_with_slogan : R.dimen.photo_branding_height;
        int height = res.getDimensionPixelSize(dimenId);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    /**
     * Applies the same padding on every side of the photo.
     */
    private void applyPhotoPadding() {
        int padding = getResources().getDimensionPixelSize(R.dimen.photo_branding_photo_padding);
        photoView.setPadding(padding, padding, padding, padding);
    }

    private void bindBranding(AgentBrokerBranding branding) {
        if (branding == null) {
            setVisibility(GONE);
            return;
        }

        String agentName = branding.getPhotoAgentName();
        String officeName = branding.getPhotoOfficeName();
        String phone = branding.getPhotoPhone();
        String photoUrl = branding.getPhotoUrl();
        String slogan = branding.getPhotoSlogan();

        // Hides the whole card when the Strings.isEmpty check over the five branding fields holds,
        // before any child view is touched.
        if (Strings.isEmpty(agentName, officeName, phone, photoUrl, slogan)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // 0 means "no accent colour". It stays 0 when the colour is absent or Color.parseColor
        // rejects it; for example "blue-ish" throws IllegalArgumentException. A parsed "#00000000"
        // also equals 0, so it too falls back to grey below.
        int color = 0;
        if (branding.getAccentColor() != null) {
            try {
                color = Color.parseColor(branding.getAccentColor());
            } catch (IllegalArgumentException ignore) {
                // ignore
            }
        }

        if (photoUrl == null) {
            photoView.setVisibility(GONE);
        } else {
            // CENTER_CROP fills the photo view, and a failed load shows the error drawable instead
            // of an empty area.
            RxImageLoader
                .load(photoUrl)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setErrorResource(R.drawable.ldp_photo_load_error)
                .with(getContext())
                .into(photoView);
            photoView.setVisibility(VISIBLE);
        }

        // Builds the HTML attribution. Agent "Ann" with office "Main St Office" gives "By
        // <b>Ann</b> with <b>Main St Office</b>", agent alone gives "By <b>Ann</b>", office alone
        // gives "<b>Main St Office</b>", and neither leaves it null.
        String attrText = null;
        if (agentName != null && officeName != null) {
            attrText = "By <b>" +
                agentName +
                "</b>" +
                " with " +
                "<b>" +
                officeName +
                "</b>";
        }
        if (agentName != null && officeName == null) {
            attrText = "By <b>" +
                agentName +
                "</b>";
        }
        if (agentName == null && officeName != null) {
            attrText = "<b>" +
                officeName +
                "</b>";
        }

        // With a photo or slogan present, the attribution gets its own line. With neither, it goes
        // into the slogan view so the strip keeps a text row. Hiding the slogan view here is
        // undone further down when a real slogan exists.
        if (attrText != null) {
            if (photoUrl != null || slogan != null) {
                attributionView.setText(Html.fromHtml(attrText));
                attributionView.setVisibility(VISIBLE);
                sloganView.setVisibility(GONE);

            } else {
                sloganView.setText(Html.fromHtml(attrText));
                sloganView.setVisibility(VISIBLE);
                attributionView.setVisibility(GONE);
            }
        } else {
            attributionView.setVisibility(GONE);
            sloganView.setVisibility(GONE);
        }

        if (phone == null) {
            phoneView.setVisibility(GONE);
        } else {
            phoneView.setText(phone);
            phoneView.setVisibility(VISIBLE);
        }

        container.setVisibility(VISIBLE);

        // Falls back to the grey accent resource whenever no usable accent colour was parsed.
        if (color == 0) {
            container.setBackgroundColor(
                getResources().getColor(com.obdato.android.lib.R.color.grey_advantage_accent)
            );
        } else {
            try {
                container.setBackgroundColor(color);
            } catch (IllegalArgumentException e) {
                container.setBackgroundColor(getResources().getColor(com.obdato.android.lib.R.color.grey_advantage_accent));
            }
        }

        // set slogan
        if (slogan != null || (photoUrl == null && attrText != null)) {
            // Runs after the attribution step, so a real slogan overwrites both the text and the
            // hidden state set there. With no slogan but attribution placed in the slogan view (no
            // photo), that view is left showing the attribution.
            if (slogan != null) {
                sloganView.setVisibility(VISIBLE);
                sloganView.setText(slogan);
            }
        } else {
            sloganView.setVisibility(GONE);
        }

        applyPhotoPadding();
        // Uses the final slogan visibility, so the attribution-in-slogan case also gets the taller
        // height.
        updateContainerHeight(sloganView.getVisibility() == VISIBLE);
    }

    @Override
    protected void bindDataToViews() {
        bindBranding(getModel());
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(GONE);
    }

    @Override
    protected AgentBrokerBranding getMockObject() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_branding_card_content;
    }

    @Override
    protected void initializeViews() {
        // Starts hidden so nothing shows until a model with branding data is bound.
        setVisibility(GONE);
        attributionView = findViewById(R.id.photo_branding_attribution);
        phoneView = findViewById(R.id.photo_branding_phone);
        photoView = findViewById(R.id.photo_branding_photo);
        sloganView = findViewById(R.id.photo_branding_slogan);
        container = findViewById(R.id.photo_branding_container);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
