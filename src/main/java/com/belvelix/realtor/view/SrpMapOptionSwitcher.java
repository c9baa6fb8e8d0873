/*
 * Row with an icon, a title and a switch, where tapping anywhere on the row toggles the switch.
 * init inflates the row into this layout and looks up its child views. It then applies the XML
 * attributes for title, icon, icon visibility, bold title, title margin and initial checked state.
 * The checked state lives in the inner SwitchCompat: the click handler, setChecked, isChecked and
 * the accessibility hooks all read or write it, and change listeners attach directly to it. The
 * info and trademark icons keep their layout-defined visibility until their setters make them
 * visible.
 */
package com.belvelix.realtor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belvelix.realtor.R;

public class SrpMapOptionSwitcher extends RelativeLayout {

    private int type = 0;
    private ImageView mIcon;
    private TextView mTitleView;
    private SwitchCompat mSwitch;
    private TextView mTagNew;
    private ImageView mInfoIcon;
    private ImageView mTradeMarkIcon;

    public SrpMapOptionSwitcher(Context context) {
        super(context);
        init(context, null);
    }

    public SrpMapOptionSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SrpMapOptionSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the row's views become children of this RelativeLayout and the
        // findViewById calls below can reach them.
        layoutInflater.inflate(R.layout.map_options_side_nav_switcher_row, this, true);

        mIcon = findViewById(R.id.iv_switch_icon);
        mTitleView = findViewById(R.id.iv_switch_title);
        mSwitch = findViewById(R.id.iv_switcher);
        mTagNew = findViewById(R.id.tag_new);
        mTradeMarkIcon = findViewById(R.id.iv_tm_icon);
        mInfoIcon = findViewById(R.id.iv_info_icon);

        // With a null attrs set, as from the one-argument constructor, every read below falls back
        // to its default: no title, no icon, icon shown, normal title, margin kept and unchecked.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.com_belvelix_realtor_view_SrpMapOptionSwitcher);

        String title = attributes.getString(R.styleable.com_belvelix_realtor_view_SrpMapOptionSwitcher_optionTitle);
        if (title != null) {
            setTitle(title);
        }

        Drawable icon = attributes.getDrawable(R.styleable.com_belvelix_realtor_view_SrpMapOptionSwitcher_optionIcon);
        if (icon != null) {
            setIcon(icon);
        }

        boolean showIcon = attributes.getBoolean(R.styleable.com_belvelix_realtor_view_SrpMapOptionSwitcher_optionIconVisible, true);
        mIcon.setVisibility(showIcon ? VISIBLE : GONE);

        boolean boldTitle = attributes.getBoolean(R.styleable.com_belvelix_realtor_view_SrpMapOptionSwitcher_optionBoldTitle, false);
        mTitleView.setTypeface(boldTitle ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        boolean noTitleMargin = attributes.getBoolean(R.styleable.com_belvelix_realtor_view_SrpMapOptionSwitcher_optionNoTitleMargin, false);
        if (noTitleMargin) {
            // The cast requires the title view's layout params to be margin params.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTitleView.getLayoutParams();
            lp.leftMargin = 0;
            mTitleView.setLayoutParams(lp);
        }

        boolean checked = attributes.getBoolean(R.styleable.com_belvelix_realtor_view_SrpMapOptionSwitcher_optionChecked, false);
        mSwitch.setChecked(checked);

        boolean showTagNew = false;
        // The New tag always starts hidden; updateTagNew(true) shows it later.
        updateTagNew(showTagNew);

        // Every attribute read must happen before recycle, which hands the array back for reuse.
        attributes.recycle();

        // A click anywhere on the row flips the switch, which in turn fires any listener set with
        // setOnCheckedChangeListener.
        setOnClickListener(this::toggleSwitch);
    }

    public ImageView getInfoIcon() {
        return mInfoIcon;
    }

    private void toggleSwitch(View view) {
        mSwitch.setChecked(!mSwitch.isChecked());
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // Copies the inner switch's state onto the row's event, so accessibility services announce
        // the row as checked or unchecked.
        event.setChecked(isChecked());
        super.onInitializeAccessibilityEvent(event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        // Marks the row itself as checkable, so it is presented as a toggle rather than a plain
        // container.
        info.setChecked(isChecked());
        info.setCheckable(true);
        super.onInitializeAccessibilityNodeInfo(info);
    }

    public void setChecked(boolean checked) {
        // Passes the value to the switch only when it differs from the current state.
        if (isChecked() != checked) {
            mSwitch.setChecked(checked);
        }
    }

    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }

    public void setOnInfoClickListener(OnClickListener listener) {
        // Setting a listener is what makes the info icon visible; nothing in this class hides it
        // again.
        mInfoIcon.setVisibility(VISIBLE);
        mInfoIcon.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTradeMarkIcon(Drawable icon) {
        // The trademark icon becomes visible on the first call and stays visible.
        mTradeMarkIcon.setVisibility(VISIBLE);
        mTradeMarkIcon.setImageDrawable(icon);
    }

    public void updateTagNew(boolean show) {
        if (show) {
            mTagNew.setVisibility(VISIBLE);
        } else {
            mTagNew.setVisibility(GONE);
        }
    }
}
