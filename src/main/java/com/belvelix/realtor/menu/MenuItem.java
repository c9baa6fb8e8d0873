/*
 * A custom view that inflates the menu item layout into itself and fills its icon, title, title
 * decoration, agent title and subtitle, and empty title from XML attributes. The constructor reads
 * the styleable attributes once, applies each one that is present, and recycles the TypedArray;
 * setters let code change the same views later. Icon visibility is paired with a filler view that
 * is shown whenever the icon is hidden. setImageAvatar loads a remote image, crops it to a circle
 * and shows a placeholder image if loading fails.
 */
package com.belvelix.realtor.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelix.androidlib.util.BitmapUtilKt;
import com.belvelix.realtor.R;
import com.belvelix.rximageloader.RxImageLoader;

/**
 * Uses the attributes provided in the layout to create a menu
 */
public class MenuItem extends RelativeLayout {

    /**
     * Indexed by the integer value of the menuItemIconScaleType attribute, so the order of this
     * array decides which scale type each attribute value selects.
     */
    private static final ImageView.ScaleType[] sRealtorScaleTypes = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    private View mMenuItemLayout;
    ImageView mIcon;
    TextView mTitleView;
    TextView mTitleDecorView;
    TextView mAgentSubTitleView;
    TextView mAgentTitleView;

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater vi = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added, so the layout attributes on the inflated root
        // are not applied from XML.
        mMenuItemLayout = vi.inflate(R.layout.menu_item, null);

        addView(mMenuItemLayout);

        // findViewById on this view searches the child just added, so these lookups depend on the
        // addView call above.
        mIcon = (ImageView) findViewById(R.id.menu_item_icon);

        mTitleView = (TextView) findViewById(R.id.menu_item_title);
        mTitleDecorView = (TextView) findViewById(R.id.menu_item_title_decor);
        mAgentSubTitleView = (TextView) findViewById(R.id.menu_item_agent_subtitle);
        mAgentTitleView = (TextView) findViewById(R.id.menu_item_agent_title);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.com_belvelix_realtor_menu_MenuItem);

        String title = a.getString(R.styleable.com_belvelix_realtor_menu_MenuItem_menuItemTitle);
        if (title != null) {
            setTitle(title);
        }

        String titleDecor = a.getString(R.styleable.com_belvelix_realtor_menu_MenuItem_menuItemTitleDecor);
        // Called even when the attribute is missing, because a null value hides the decoration
        // view.
        setTitleDecorText(titleDecor);

        String agentSubTitle = a.getString(R.styleable.com_belvelix_realtor_menu_MenuItem_menuItemAgentSubTitle);
        if (agentSubTitle != null) {
            setAgentSubTitle(agentSubTitle);
        }

        String agentTitle = a.getString(R.styleable.com_belvelix_realtor_menu_MenuItem_menuItemAgentTitle);
        if (agentTitle != null) {
            setAgentTitle(agentTitle);
        }

        String emptyTitle = a.getString(R.styleable.com_belvelix_realtor_menu_MenuItem_menuItemEmptyTitle);
        if (emptyTitle != null) {
            setEmptyTitle(emptyTitle);
        }

        Drawable drawable = a.getDrawable(R.styleable.com_belvelix_realtor_menu_MenuItem_menuItemIcon);
        if (drawable != null) {
            setIcon(drawable);
        } else {
            // With no icon attribute, the icon is hidden and the filler is shown instead.
            setIconVisible(false);
        }

        // A missing attribute gives -1, and out-of-range values are ignored; in both cases the
        // image view keeps its current scale type.
        int intScaleType = a.getInt(R.styleable.com_belvelix_realtor_menu_MenuItem_menuItemIconScaleType, -1);
        if (intScaleType >= 0 && intScaleType < sRealtorScaleTypes.length) {
            setScaleType(sRealtorScaleTypes[intScaleType]);
        }

        // The TypedArray is recycled only after every attribute value has been read.
        a.recycle();
    }

    /**
     * The error is not used; every load failure shows the same placeholder.
     */
    private void showPlaceholderIcon(Throwable e) {
        Drawable icon = getResources().getDrawable(R.drawable.assigned_agent_placeholder_image);
        mIcon.setImageDrawable(icon);
    }

    public void setAgentSubTitle(CharSequence title) {
        mAgentSubTitleView.setText(title);
    }

    public void setAgentTitle(CharSequence title) {
        mAgentTitleView.setText(title);
    }

    /**
     * The empty title view is looked up on each call rather than kept in a field.
     */
    public void setEmptyTitle(CharSequence title) {
        ((TextView) mMenuItemLayout.findViewById(R.id.menu_item_empty_title)).setText(title);
    }

    public void setIcon(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
        setIconVisible(true);
    }

    public void setIconSize(int pixels) {
        // The argument is treated as dp and converted to pixels; for example, 40 on a display with
        // density 2.0 gives 80 pixels for both width and height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                pixels, getResources().getDisplayMetrics());
        mIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The layout params are changed in place, so the new size applies at the next layout pass.
        mIcon.getLayoutParams().height = size;
        mIcon.getLayoutParams().width = size;
    }

    public void setIconVisible(boolean visible) {
        mIcon.setVisibility(visible ? VISIBLE : GONE);
        mMenuItemLayout.findViewById(R.id.menu_item_no_icon_filler)
                .setVisibility(visible ? GONE : VISIBLE);
    }

    public void setImageAvatar(String imageUrl) {
        RxImageLoader.load(imageUrl)
                .with(getContext())
                .onBitmapCreated(bitmap -> {
                    // The output is a square no smaller than 128 pixels. A 300x200 bitmap gives
                    // size 200 with width 300 and height 200, while a 100x80 bitmap gives size 128
                    // with width and height 128.
                    int size = Math.max(128, Math.min(bitmap.getWidth(), bitmap.getHeight()));
                    int width = Math.max(128, bitmap.getWidth());
                    int height = Math.max(128, bitmap.getHeight());
                    Bitmap ret = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(ret);
                    BitmapUtilKt.circleCropBitmap(canvas, bitmap, width, height);
                    return ret;
                })
                .onFailure(throwable -> showPlaceholderIcon(throwable))
                .into(mIcon, false, true);

        // The icon is made visible at once, before the image load completes.
        setIconVisible(true);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mIcon.setScaleType(scaleType);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * Sets small right-aligned text after the title.
     * Pass null to hide the TextView.
     */
    public void setTitleDecorText(CharSequence decor) {
        // Only null hides the view; an empty string still shows it.
        if (decor == null) {
            mTitleDecorView.setVisibility(GONE);
        } else {
            mTitleDecorView.setText(decor);
            mTitleDecorView.setVisibility(VISIBLE);
        }
    }
}
