/*
 * Defines the glyphs of an icon font for Iconify: each constant holds one character code, and its
 * lookup key comes from the constant's own name.
 */
package com.belvelix.androidlib.fonts;

import com.joanzapata.iconify.Icon;

public enum RdcFontIcons implements Icon {
    rdc_bed('\ue000'),
    rdc_bath('\ue001'),
    rdc_draw('\ue03a'),
    rdc_paw('\ue03e'),
    rdc_forsale('\ue03d'),
    rdc_new_search('\ue017'),
    rdc_sold('\ue03b'),
    rdc_rent('\ue03f'),
    rdc_arrow_up('\ue030'),
    rdc_arrow_down('\ue02f'),
    rdc_close('\ue02d'),
    rdc_home('\ue013');
    char character;

    RdcFontIcons(char character) {
        this.character = character;
    }


    @Override
    public char character() {
        return character;
    }

    /**
     * This key should be same as the key used while creating the icon
     */
    @Override
    public String key() {
        // For example, rdc_new_search yields the key "rdc-new-search", so renaming a constant
        // changes its key.
        return name().replace('_', '-');
    }
}
