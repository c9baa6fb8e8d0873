/*
 * Shows a full-screen dialog with one checkable row per school map layer: five school categories
 * plus school districts. Opening the dialog reads each layer's current setting into a Toggle and
 * draws its pin icon beside the row. Each tap only records the pending state on the Toggle.
 * Closing the dialog returns pooled icon bitmaps and applies every Toggle. If any Toggle reports a
 * change, the callback is told to refresh the schools on the map once.
 */
package com.belvelix.realtor.search.results.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.pinrenderer.Icon;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.results.Toggle;
import com.belvelix.realtor.util.DialogLifecycleHandler;
import com.belvelix.realtor.view.CustomToolbar;
import com.belvelix.realtor_core.settings.ISettings;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

@Deprecated
public class SchoolMenuDialog extends Dialog {
    /**
     * The field initializers run before this body, so toggleList and lifecycleHandler already
     * exist when the layout is set. The toggle rows are looked up later, in onCreate.
     */
    public SchoolMenuDialog(Context context, IconFactory iconFactory, ISearchResultsSchoolsDialogCallback iSearchResultsSchoolsDialogCallback, ISettings settings) {
        super(context, Dialogs.FULL_SCREEN);
        this.setContentView(R.layout.schools_dialog);
        this.mIconFactory = iconFactory;
        this.mCallback = iSearchResultsSchoolsDialogCallback;
        this.mSettings = settings;
    }

    IconFactory mIconFactory;
    ISearchResultsSchoolsDialogCallback mCallback;
    ISettings mSettings;
    /**
     * Holds every Toggle added in onCreate, in insertion order. Both dismiss and
     * informChangeIfSettingChanged walk it, so a row added without addToggle would never be saved
     * or have its bitmap returned.
     */
    List<Toggle> toggleList = new ArrayList<>();
    DialogLifecycleHandler lifecycleHandler = new DialogLifecycleHandler(this);

    /**
     * Uses the icon's ready-made drawable if it has one, otherwise wraps its pooled bitmap. If
     * both are null, the assertion throws instead of leaving the row without an icon.
     */
    private void drawIcon(final Icon _icon, final CheckedTextView toggleSwitch) {
        BitmapDrawable bmp = _icon.bitmapDrawable;
        if (bmp == null) {
            if (_icon.pooledBitmap != null) {
                bmp = new BitmapDrawable(this.getContext().getResources(), _icon.pooledBitmap);
            }
        }
        Assert.assertNotNull(bmp);
        toggleSwitch.setCompoundDrawablesWithIntrinsicBounds(bmp, null, null, null);
    }

    /**
     * Must run after the content view is set, because it looks up the row by id. The Toggle first
     * loads its saved state, then receives its icon, then is shown checked to match.
     */
    void addToggle(final Toggle toggle, int id, IconType iconType) {
        toggleList.add(toggle);
        toggle.initEnabled();

        final CheckedTextView toggleSwitch = (CheckedTextView) this.findViewById(id);

        switch (iconType) {
            case SCHOOL: {
                // The icon is stored on the Toggle so that dismiss can later find and recycle its
                // pooled bitmap.
                toggle.mIcon = mIconFactory.getSchoolPinTemplate().getSimpleIcon(true, -1);
                drawIcon(toggle.mIcon, toggleSwitch);
                break;
            }
            case DISTRICT: {
                toggle.mIcon = mIconFactory.getSchoolDistrictPinTemplate().getSimpleIcon(true);
                drawIcon(toggle.mIcon, toggleSwitch);
                break;
            }
        }

        toggleSwitch.setChecked(toggle.enabled);
        // The pending value starts equal to the saved one. A dialog closed without taps therefore
        // leaves each pending value equal to its saved value.
        toggle.newEnabled = toggle.enabled;
        toggleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view passed in is the same row, so isChecked reads the state after the flip.
                // For example, a row that was enabled, when tapped once, shows unchecked and sets
                // newEnabled to false.
                toggleSwitch.toggle();
                final CheckedTextView ct = (CheckedTextView) view;
                toggle.newEnabled = ct.isChecked();
            }
        });
    }


    @Override
    public void dismiss() {
        // Return the pooled icon bitmaps before closing.
        for (Toggle t : toggleList) {
            if (t.mIcon != null && t.mIcon.pooledBitmap != null) {
                // Only pooled bitmaps go back to the factory; icons that came with their own
                // drawable are skipped.
                mIconFactory.recycleBitmap(t.mIcon.pooledBitmap);
            }
        }

        // Changes are applied before super.dismiss, so the map refresh is requested while the
        // dialog is still closing.
        informChangeIfSettingChanged();
        super.dismiss();
    }

    @SuppressWarnings("WeakerAccess")
    void informChangeIfSettingChanged() {
        boolean changed = false;
        for (Toggle t : toggleList) {
            // Every Toggle is applied, even after one has already reported a change, so no later
            // setting is skipped. The refresh callback still fires at most once.
            if (t.apply()) {
                changed = true;
            }
        }
        if (changed) {
            this.mCallback.updateSchoolsOnMap();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHandler.onCreate();
        final CustomToolbar customToolbar = (CustomToolbar) this.findViewById(R.id.top_toolbar);
        customToolbar.setTitle(R.string.schools);
        customToolbar.setDialogLifecycleHandler(lifecycleHandler);

        addToggle(new PublicElementarySchoolToggle(), R.id.map_layers_public_elementary_toggle, IconType.SCHOOL);
        addToggle(new PublicMiddleSchoolToggle(), R.id.map_layers_public_middle_toggle, IconType.SCHOOL);
        addToggle(new PublicHighSchoolToggle(), R.id.map_layers_public_high_toggle, IconType.SCHOOL);
        addToggle(new PrivateSchoolToggle(), R.id.map_layers_private_toggle, IconType.SCHOOL);
        addToggle(new SchoolDistrictToggle(), R.id.map_layers_district_toggle, IconType.DISTRICT);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleHandler.onStop();
    }

    enum IconType {
        SCHOOL,
        DISTRICT
    }

    class PublicElementarySchoolToggle extends Toggle {
        @Override
        public void applyNewEnabled() {
            mSettings.setMapPublicElementarySchoolEnabled(newEnabled);
        }

        @Override
        public void initEnabled() {
            this.enabled = mSettings.isMapPublicElementarySchoolEnabled();
        }
    }

    class PublicMiddleSchoolToggle extends Toggle {
        @Override
        public void applyNewEnabled() {
            mSettings.setMapPublicMiddleSchoolEnabled(newEnabled);
        }

        @Override
        public void initEnabled() {
            this.enabled = mSettings.isMapPublicMiddleSchoolEnabled();
        }
    }

    class PublicHighSchoolToggle extends Toggle {
        @Override
        public void applyNewEnabled() {
            mSettings.setMapPublicHighSchoolEnabled(newEnabled);
        }

        @Override
        public void initEnabled() {
            this.enabled = mSettings.isMapPublicHighSchoolEnabled();
        }
    }

    class PrivateSchoolToggle extends Toggle {
        @Override
        public void applyNewEnabled() {
            mSettings.setMapPrivateSchoolEnabled(newEnabled);
        }

        @Override
        public void initEnabled() {
            this.enabled = mSettings.isMapPrivateSchoolEnabled();
        }
    }

    class SchoolDistrictToggle extends Toggle {
        @Override
        public void applyNewEnabled() {
            mSettings.setMapSchoolDistrictEnabled(newEnabled);
        }

        @Override
        public void initEnabled() {
            this.enabled = mSettings.isMapSchoolDistrictEnabled();
        }
    }


    public interface ISearchResultsSchoolsDialogCallback {
        void updateSchoolsOnMap();
    }
}
