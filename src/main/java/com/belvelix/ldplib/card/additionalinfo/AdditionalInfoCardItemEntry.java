/*
 * Renders one entry of an additional info card: a heading text above a column of value lines
 * inflated into a container. Binding clears both views. Each line then becomes a plain text view,
 * an auto-linked email view, a phone view that can open the dialer, or a button that passes its
 * URI to the callback. An entry without lines shows its single text instead. The phone and URI
 * actions use the listing, callback and tracking values from the setters and the constructor.
 * These must be set before binding for those lines to respond to taps.
 */
package com.belvelix.ldplib.card.additionalinfo;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvelix.androidlib.util.Phone;
import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.ldplib.R;
import com.belvelix.leadform.listener.DialPhoneClickListener;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.ClientProviderItemEntry;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Lazy;

public class AdditionalInfoCardItemEntry extends AbstractModelView<ClientProviderItemEntry> {
    /**
     * Passed as it stands to the phone dial listener built in addPhoneValue.
     */
    Lazy<LeadManager> leadManager;
    private LinearLayout linesContainer;
    private TextView itemTextView;
    private Lazy<ISmarterLeadUserHistory>  smarterLeadUserHistory;
    private ListingDetail listingDetail;
    private IAdditionalInfoCardCallback callbackListener;
    private String metaTracking;
    private final IUserStore userStore;
    private final ISettings settings;
    private String extraTracking;
    private LexParams lexParams;
    private AeParams aeParams;

    public AdditionalInfoCardItemEntry(Context context,
                                       Lazy<ISmarterLeadUserHistory> smarterLeadUserHistory,
                                       IUserStore userStore,
                                       ISettings settings,
                                       String extraTracking,
                                       LexParams lexParams,
                                       AeParams aeParams) {
        super(context);
        this.smarterLeadUserHistory = smarterLeadUserHistory;
        this.userStore = userStore;
        this.settings = settings;
        this.extraTracking = extraTracking;
        this.lexParams = lexParams;
        this.aeParams = aeParams;
    }

    /**
     * The views are cleared first because rebinding would otherwise add this model's lines after
     * the lines of the previous model.
     */
    @Override
    protected void bindDataToViews() {
        itemTextView.setText("");
        linesContainer.removeAllViews();

        setItemText(getModel().item);

        // Lines win over the entry's own text. A null or empty list falls back to showing the
        // text.
        if (getModel().lines != null && getModel().lines.size() > 0) {

            for (ClientProviderItemEntry.Line line : getModel().lines) {
                // A line with no type is shown as plain text, the same as any type handled by the
                // default branch.
                if (line.type == null) {
                    addTextValue(line.text);
                    continue;
                }

                switch (line.type) {
                    case EMAIL:
                        addEmailValue(line.value);
                        break;
                    case PHONE:
                        addPhoneValue(line.value);
                        break;
                    case URI:
                        addUriButton(line);
                        break;
                    default:
                        addTextValue(line.text);
                        break;
                }
            }
        } else {
            addTextValue(getModel().text);
        }
    }

    /**
     * Leaves the entry blank, with no heading and no lines.
     */
    @Override
    protected void bindNullDataToViews() {
        itemTextView.setText("");
        linesContainer.removeAllViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.additional_info_item_entry;
    }

    @Override
    protected void initializeViews() {
        itemTextView = (TextView) findViewById(R.id.additional_info_item_text);
        linesContainer = (LinearLayout) findViewById(R.id.additional_info_item_lines);
    }

    @Override
    protected ClientProviderItemEntry getMockObject() {
        return null;
    }

    public void setCallbackListener(IAdditionalInfoCardCallback callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setListingDetail(ListingDetail listingDetail) {
        this.listingDetail = listingDetail;
    }

    public void setMetaTracking(String metaTracking) {
        this.metaTracking = metaTracking;
    }

    /**
     * A true showMlsDisclaimer appends "**" to the heading; for example, "Lot Size" becomes "Lot
     * Size**". Null counts as false.
     */
    private void setItemText(String itemText) {
        if (getModel().showMlsDisclaimer != null && getModel().showMlsDisclaimer) {
            this.itemTextView.setText(itemText + "**");
        } else {
            this.itemTextView.setText(itemText);
        }
    }

    /**
     * The number is always shown in the accent colour, but a tap opens the dialer only on devices
     * with phone support. The dial listener is built at bind time from the current listing, so the
     * listing must be set before binding.
     */
    private void addPhoneValue(String value) {
        TextView lineEntryTextView = getItemEntryValueTextView();
        lineEntryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.additional_info_accent));
        lineEntryTextView.setText(value);
        linesContainer.addView(lineEntryTextView);

        if (Phone.isPhoneSupportAvailable(getContext())) {
            // Dialer tracking is a no-op here. Saving the contacted listing is passed to the card
            // callback.
            DialPhoneClickListener.IDialPhoneListener dialPhoneListener = new DialPhoneClickListener.IDialPhoneListener() {
                @Override
                public void trackOpenPhoneDialerEvent(ListingDetail listingDetail, boolean isConnectSuccess) {
                }

                @Override
                public void saveContactedListing(PropertyIndex propertyIndex) {
                    callbackListener.saveContactedListing(propertyIndex);
                }
            };
            // The tracking label marks this as the phone call-to-action of the additional info
            // section on the listing detail page.
            DialPhoneClickListener dialPhoneClickListener = new DialPhoneClickListener(
                    listingDetail, listingDetail.getSecondaryAdvertiser(),
                    true,
                    smarterLeadUserHistory,
                    leadManager,
                    userStore,
                    settings,
                    dialPhoneListener,
                    metaTracking,
                    "ldp:additional-info-section:lead-cta-phone",
                    PageName.LDP,
                    extraTracking,
                    lexParams,
                    aeParams,
                    false,
                    null);
            lineEntryTextView.setOnClickListener(v -> onPhoneClick(dialPhoneClickListener, v));
        }
    }

    /**
     * A tap is ignored if no listing is set at the moment of the tap.
     */
    private void onPhoneClick(DialPhoneClickListener dialPhoneClickListener, View v) {
        if (listingDetail != null) {
            dialPhoneClickListener.onClick(v);
        }
    }

    private void addTextValue(String text) {
        TextView lineEntryTextView = getItemEntryValueTextView();
        lineEntryTextView.setText(text);
        linesContainer.addView(lineEntryTextView);
    }

    /**
     * The email auto-link mask makes the shown address a tappable mail link.
     */
    private void addEmailValue(String value) {
        TextView lineEntryTextView = getItemEntryValueTextView();
        lineEntryTextView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
        lineEntryTextView.setText(value);
        linesContainer.addView(lineEntryTextView);
    }

    /**
     * The button shows the line's text. A tap hands the line's value, as a URI, to the callback
     * together with the current context.
     */
    private void addUriButton(ClientProviderItemEntry.Line line) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so the container gives the view default layout params when it
        // is added.
        View view = layoutInflater.inflate(R.layout.additional_info_item_uri_button, null);

        Button button = (Button) view.findViewById(R.id.additional_info_item_uri_button);
        button.setText(line.text);
        button.setOnClickListener(v -> onUriClick(line, v));

        linesContainer.addView(view);
    }

    private void onUriClick(ClientProviderItemEntry.Line line, View v) {
        callbackListener.openUri(getContext(), line.value);
    }

    /**
     * Each call inflates a new TextView, so every line gets its own view, colour and listener.
     */
    private TextView getItemEntryValueTextView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        return (TextView) layoutInflater.inflate(R.layout.additional_info_item_line_text, null);
    }
}
