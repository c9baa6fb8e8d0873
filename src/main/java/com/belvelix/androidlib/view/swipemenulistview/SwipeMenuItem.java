/*
 * Holds the look of one swipe menu button, which SwipeMenuView reads once when it builds that
 * button: background and icon drawables, an optional title with its size and color, and a width.
 * Fields that are never set keep Java defaults, so width and titleSize start at 0 and the title,
 * background and icon start at null.
 */
package com.belvelix.androidlib.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One item of a {@link SwipeMenu}: a background, and an icon and/or a title, drawn at a fixed width.
 */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private Drawable icon;
    private String title;
    private int titleSize;
    private int titleColor;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Loads the drawable for a resource id through the stored context; no setter takes a Drawable
     * for the icon.
     */
    public void setIcon(int resId) {
        icon = ContextCompat.getDrawable(context, resId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** In sp. */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** In pixels. */
    public int getWidth() {
        return width;
    }

    /**
     * SwipeMenuView uses this as the button's exact layout width, so a button whose width is never
     * set takes no space.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
