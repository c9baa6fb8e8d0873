/*
 * Chooses school-district pin icons: a text pin labelled with the localized district string when
 * the layer is detailed, and a plain pin otherwise. Both kinds reflect whether the marker is
 * selected. The stroke and fill values go straight to the polygon base class, and the context is
 * used only to look up the label string.
 */
package com.belvelix.map.adapters.school;

import android.content.Context;

import com.belvelix.map.R;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.pinrenderer.Icon;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;

public abstract class SchoolDistrictMapLayerAdapter extends AbstractPolygonMapLayerAdapter<SchoolDistrict> {
    final Context mContext;

    public SchoolDistrictMapLayerAdapter(final Context context, final IconFactory iconFactory, final float strokeWidth, final int strokeColor, final int fillColor) {
        super(iconFactory, strokeWidth, strokeColor, fillColor);
        mContext = context;
    }

    @Override
    protected Icon getIcon(IconFactory iconFactory, MarkerProperties<SchoolDistrict> properties, boolean isDetailed) {

        // isDetailed comes from the renderer, which sets it when the camera zoom is strictly above
        // the layer's detail zoom.
        if (isDetailed) {
            String levelString = mContext.getString(R.string.district);
            return iconFactory.getSchoolDistrictPinTemplate().createTextIcon(levelString, properties.isSelected(), null);
        } else {
            return iconFactory.getSchoolDistrictPinTemplate().getSimpleIcon(properties.isSelected());
        }
    }
}
