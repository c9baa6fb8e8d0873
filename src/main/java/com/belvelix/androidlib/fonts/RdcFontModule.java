/*
 * Registers the font with Iconify: every RdcFontIcons constant is a glyph, and the font loads from
 * the named TrueType file.
 */
package com.belvelix.androidlib.fonts;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class RdcFontModule implements IconFontDescriptor {

    @Override
    public Icon[] characters() {
        return RdcFontIcons.values();
    }

    @Override
    public String ttfFileName() {
        return "fonts/rdcfont.ttf";
    }
}
