/*
 * Row with a title, a SwitchCompat and a tag label. When built from XML, it takes the title and
 * the starting switch state from the SearchEditorToggleView styleable. isChecked mirrors the
 * switch whenever setDesc, resetDesc or toggle changes it.
 */
package com.belvelix.searcheditor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.belvelix.searcheditor.R;

public class SearchEditorToggleView extends RelativeLayout {
    private TextView mTitle;
    /**
     * Switch state read from XML. It is only set when attributes are given and is not read
     * elsewhere in this class.
     */
    private Boolean mDefaultDesc;
    private SwitchCompat mSwitch;
    /**
     * Null until setDesc, resetDesc or toggle runs; for a view built from code, that means it is
     * still null right after construction.
     */
    private Boolean isChecked;
    private TextView mTag;

    public SearchEditorToggleView(Context context) {
        super(context);
        initialize(null);

    }

    private void initialize(@Nullable AttributeSet attrs) {
        LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE));

        inflater.inflate(R.layout.search_editor_toggle, this);

        mTitle = findViewById(R.id.search_editor_toggle_title);
        mSwitch = findViewById(R.id.search_editor_toggle_switch);
        mTag = findViewById(R.id.search_editor_toggle_tag);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchEditorToggleView);

            String title = typedArray.getString(R.styleable.SearchEditorToggleView_search_editor_toggle_title);
            this.setTitle(title);

            // Defaults to false when the attribute is missing, so the switch then starts off.
            Boolean desc = typedArray.getBoolean(R.styleable.SearchEditorToggleView_search_editor_toggle_switch,
                    false);
            mDefaultDesc = desc;
            this.setDesc(desc);


        }

    }
    /**
     * Changes made directly on the returned switch are not copied into isChecked.
     */
    public SwitchCompat getToggleButton() {
        return mSwitch;
    }
    public void resetDesc() {
        // Clears the switch and isChecked together, so toggle stays in step with it.
        mSwitch.setChecked(false);
        isChecked = false;
    }

    /**
     * value must not be null, because it is unboxed for setChecked.
     */
    public void setDesc(Boolean value) {
        mSwitch.setChecked(value);
        isChecked = value;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public Boolean toggle() {
        mSwitch.toggle();
        // isChecked is read back from the switch, so it is set even before any setDesc call.
        isChecked = mSwitch.isChecked();
        return isChecked;
    }

    public void updateTagNew(boolean update) {
        if (update) {
            mTag.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the tag's space in the layout.
            mTag.setVisibility(View.GONE);
        }
    }

    public SearchEditorToggleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public SearchEditorToggleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);

    }
}
