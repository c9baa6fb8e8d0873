package com.belvelix.map.adapters.school;

import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.pinrenderer.Icon;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.domain.schools.SchoolType;
import com.belvelix.realtor_core.javalib.model.responses.School;

/**
 * Chooses school pin icons from a School's data: a plain pin carrying selection and rating when
 * the layer is not detailed, or a text pin with a level label and rating when it is. Stroke and
 * fill settings are passed unchanged to the polygon base class.
 */
public abstract class SchoolMapLayerAdapter extends AbstractPolygonMapLayerAdapter<School> {

    public SchoolMapLayerAdapter(IconFactory iconFactory, float strokeWidth, int strokeColor, int fillColor) {
        super(iconFactory, strokeWidth, strokeColor, fillColor);
    }

    @Override
    protected Icon getIcon(IconFactory iconFactory, MarkerProperties<School> properties, boolean isDetailed) {

        if (!isDetailed) {
            return iconFactory.getSchoolPinTemplate().getSimpleIcon(properties.isSelected(), properties.getData().getGreatRating());
        } else {
            // The label is chosen in order: private schools always show Private. Otherwise, when
            // both grade levels are known, the label joins their abbreviations with a dash, so
            // abbreviations K and 5 give K-5. In every other case it falls back to the school's
            // level string.
            School school = properties.getData();
            String levelString;
            if (school.getSchoolType() == SchoolType.PRIVATE) {
                levelString = "Private";
            } else if (school.getLowGradeLevel() != null && school.getHighGradeLevel() != null) {
                levelString = String.format("%s-%s", school.getLowGradeLevel().getAbbreviatedValue(), school.getHighGradeLevel().getAbbreviatedValue());
            } else {
                levelString = school.getLevelString();
            }
            // The rating is passed to the icon as it is, both here and in the plain pin.
            Integer rating = school.getGreatRating();
            return iconFactory.getSchoolPinTemplate().createTextIcon(levelString, properties.isSelected(), rating);
        }
    }
}
