/*
 * Full-screen dialog letting the user turn two map layers, off-market and recently sold
 * properties, on or off through checkable rows. init must be called after construction to set the
 * icon source and bind both toggles to their rows. Each toggle reads its setting into enabled, and
 * clicks only change newEnabled. Nothing is saved until dismiss, which applies every changed
 * toggle to the settings and calls the callback once if any changed.
 */
package com.belvelix.realtor.search.results.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.CheckedTextView;

import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.pinrenderer.Icon;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.results.Toggle;
import com.belvelix.realtor.util.DialogLifecycleHandler;
import com.belvelix.realtor.view.CustomToolbar;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OffMarketMenuDialog extends Dialog {

    Lazy<IconFactory> mFactory;
    DialogLifecycleHandler lifecycleHandler;
    Resources mResources;
    /**
     * Must be assigned before init, because addToggle calls initEnabled, which reads it; nothing
     * in this class sets it.
     */
    ISettings mSettings;
    /**
     * Toggles bound so far, in the order added; dismiss applies them in this order.
     */
    List<Toggle> toggleList;
    IOffMarketMenuDialogCallback mCallback;

    public OffMarketMenuDialog(final Context context, IOffMarketMenuDialogCallback callback) {
        super(context, Dialogs.FULL_SCREEN);
        toggleList = new ArrayList<>();
        lifecycleHandler = new DialogLifecycleHandler(this);
        setContentView(R.layout.additional_properties_dialog);
        mCallback = callback;
    }

    /**
     * Puts the pin icon on the left of the row at its own size and leaves the other sides empty.
     */
    private void drawIcon(Icon icon, CheckedTextView checkedTextView) {
        checkedTextView.setCompoundDrawablesWithIntrinsicBounds(icon.bitmapDrawable, null, null, null);
    }

    /**
     * checkboxResourceId must name a CheckedTextView in the dialog layout.
     */
    void addToggle(final Toggle toggle, final int checkboxResourceId, IconType type) {
        toggleList.add(toggle);
        toggle.initEnabled();
        CheckedTextView checkedTextView = (CheckedTextView) findViewById(checkboxResourceId);
        switch (type) {
            case OFFMARKET:
                Icon icon = mFactory.get()
                        .getPropertyPinTemplate(PropertyStatus.not_for_sale).getSimpleIcon(true);
                drawIcon(icon, checkedTextView);
                break;
            case RECENTLY_SOLD:
                icon = mFactory.get()
                        .getPropertyPinTemplate(PropertyStatus.recently_sold).getSimpleIcon(true);
                drawIcon(icon, checkedTextView);
                break;
        }
        checkedTextView.setChecked(toggle.enabled);
        // Starting newEnabled equal to enabled means an untouched row makes apply return false.
        toggle.newEnabled = toggle.enabled;
        checkedTextView.setOnClickListener(v -> {
                    // The view is toggled by hand, and its new checked state is copied into
                    // newEnabled.
                    checkedTextView.toggle();
                    toggle.newEnabled = ((CheckedTextView) v).isChecked();
                }
        );
    }

    @Override
    public void dismiss() {
        // Changes are committed on every dismissal, so no path closes the dialog while discarding
        // them.
        informChangeIfSettingChanged();
        super.dismiss();
    }

    void informChangeIfSettingChanged() {
        boolean msoSettingChanged = false;
        // The loop does not stop at the first change, so every toggle gets its apply call.
        for (Toggle toggle : toggleList) {
            if (toggle.apply()) {
                msoSettingChanged = true;
            }
        }
        if (msoSettingChanged) {
            mCallback.updateAdditionalPropertiesOnMap();
        }
    }

    void init(SearchResultsActivity activity) {
        mResources = activity.getResources();
        if (mFactory == null) {
            // Lazy has a single get method, so the method reference defers fetching the factory
            // until an icon is drawn; a factory that is already set is kept.
            mFactory = activity::getIconFactory;
        }

        addToggle(new OffMarketSearchToggle(), R.id.map_options_off_market_toggle, IconType.OFFMARKET);
        addToggle(new SoldSearchToggle(), R.id.map_options_sold_toggle, IconType.RECENTLY_SOLD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHandler.onCreate();

        final CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.top_toolbar);
        toolbar.setTitle(R.string.additional_properties);
        toolbar.setDialogLifecycleHandler(lifecycleHandler);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleHandler.onStop();
    }

    public interface IOffMarketMenuDialogCallback {
        void updateAdditionalPropertiesOnMap();
    }

    class OffMarketSearchToggle extends Toggle {
        @Override
        public void applyNewEnabled() {
            mSettings.setOffMarketSearchEnabled(newEnabled);
        }

        @Override
        public void initEnabled() {
            enabled = mSettings.isOffMarketSearchEnabled();
        }
    }

    class SoldSearchToggle extends Toggle {
        @Override
        public void applyNewEnabled() {
            mSettings.setRecentlySoldSearchEnabled(newEnabled);
        }

        @Override
        public void initEnabled() {
            enabled = mSettings.isRecentlySoldSearchEnabled();
        }
    }

    enum IconType {
        OFFMARKET,
        RECENTLY_SOLD,
    }
}
