/*
 * Row that inflates a layout holding a title and a description text. When built from XML, it fills
 * both from the title and desc attributes of the SearchEditorSpinnerRowView styleable. The XML
 * description is kept so resetDesc can bring it back after setDesc has changed the text.
 */
package com.belvelix.searcheditor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvelix.searcheditor.R;

public class SearchEditorRowView extends RelativeLayout {
    private TextView mDesc;
    /**
     * Description read from XML. It stays null when the view is built from code, so resetDesc then
     * sets null text.
     */
    private String mDefaultDesc;
    private TextView mTitle;

    public SearchEditorRowView(Context context) {
        super(context);
        initialize(null);

    }

    private void initialize(@Nullable AttributeSet attrs) {
        LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Passing this as root attaches the inflated children to this view, which lets the
        // findViewById calls below find them.
        inflater.inflate(R.layout.search_editor_row, this);

        mTitle = findViewById(R.id.search_editor_row_title);
        mDesc = findViewById(R.id.search_editor_row_desc);


        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchEditorSpinnerRowView);

            String title = typedArray.getString(R.styleable.SearchEditorSpinnerRowView_search_editor_title);
            this.setTitle(title);

            String desc = typedArray.getString(R.styleable.SearchEditorSpinnerRowView_search_editor_desc);
            mDefaultDesc = desc;
            this.setDesc(desc);


        }

    }

    public String getTitle() {
        // Falls back to an empty string rather than null when no title view was found.
        return mTitle != null ? mTitle.getText().toString() : "";
    }

    public void resetDesc() {
        mDesc.setText(mDefaultDesc);
    }

    public void setDesc(String text) {
        mDesc.setText(text);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public SearchEditorRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public SearchEditorRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);

    }
}
