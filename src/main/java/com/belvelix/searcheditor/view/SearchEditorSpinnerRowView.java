/*
 * Row with a title and two drop-downs for picking a min and a max from one enum's constants, taken
 * in declaration order. setDataType must run before any list is read, because it turns each
 * constant into a display string for each side. getDataList, exposed through the bridge handed to
 * both drop-downs, builds each side's entries so that the two sides narrow each other. The min
 * list stops before the chosen max, and the max list keeps its first entry and then only the
 * constants above the chosen min. mMinPosition and mMaxPosition hold the choices as constant
 * indices, and each item click maps the entry back to a constant and reports it through
 * SpinnerSelectorCallback.
 */
package com.belvelix.searcheditor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvelix.realtor_core.javalib.model.domain.enums.CustomSelector;
import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.belvelix.searcheditor.R;
import com.belvelix.searcheditor.util.SpinnerRowUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchEditorSpinnerRowView<S extends Enum<S> & SelectorEnum> extends ConstraintLayout implements
        ISpinnerBridge {
    /**
     * -1 marks no selection on that side; getMinList and getMaxList then fall back to the full
     * range.
     */
    private static final int DEFAULT_POSITION = -1;
    /**
     * Height of both drop-downs in dp, converted to pixels in initialize.
     */
    static final float SPINNER_DROP_DOWN_IN_DP = 300f;
    private static final String MIN = "MIN";
    private static final String MAX = "MAX";

    public interface SpinnerSelectorCallback {
        void saveSelection(Class<? extends SelectorEnum> type,
                           SelectorEnum minSelection,
                           SelectorEnum maxSelection);

        void setDropDownShowing(boolean showing);

        void setABTest(@IdRes int id);
    }

    private SearchEditorAutoCompleteDropDown mMinSpinner;
    private SearchEditorAutoCompleteDropDown mMaxSpinner;
    /**
     * Display strings, one list per side, indexed in the enum's declaration order. Both stay empty
     * until setDataType runs.
     */
    private List<String> mMinDataList = Collections.emptyList();
    private List<String> mMaxDataList = Collections.emptyList();
    private TextView mTitle;
    /**
     * Both positions are constant indices. The min list starts at constant 0, so its positions
     * need no mapping, while onMaxItemClick maps the max side back.
     */
    public int mMinPosition = DEFAULT_POSITION;
    public int mMaxPosition = DEFAULT_POSITION;
    private SpinnerSelectorCallback mCallback;
    private List<S> mShadowDataList = Collections.emptyList();
    private Class<S> mDataClass;
    /**
     * Smaller of the two list sizes. Since both lists are built from the same constants, it equals
     * the constant count.
     */
    private int mDataListSize;

    public SearchEditorSpinnerRowView(Context context) {
        super(context);
        initialize(null);
    }

    private void onMaxItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {
            // The shown max entries are the first entry plus a tail of the list, so adding the
            // count of left-out entries recovers the constant index. Example: with 5 constants,
            // min at 2 and a dataCount of 3, position 1 gives (5 - 3) + 1 = 3, the same constant
            // handleClick picks for it.
            mMaxPosition = (mDataListSize - mMaxSpinner.dataCount()) + position;
        } else {
            // Position 0 is the max list's fixed first entry. It is stored as no max selection, so
            // the min list widens again.
            mMaxPosition = DEFAULT_POSITION;
        }

        handleClick(MAX, position);
    }

    private void onMinItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The min list always starts at constant 0, so its position is already the constant index.
        mMinPosition = position;
        handleClick(MIN, position);
    }

    private List<String> createDataListFromEnum(Class<S> dataClass, String spinnerTag) {
        // setDataType calls this twice with the same class, so the second call writes the same
        // mDataClass and mShadowDataList again.
        mDataClass = dataClass;
        S[] data = dataClass.getEnumConstants();
        mShadowDataList = Arrays.asList(data);
        List<String> list = new ArrayList<String>(mShadowDataList.size());

        for (S value : mShadowDataList) {
            list.add(SpinnerRowUtil.getDisplayString(getContext(), spinnerTag, value));
        }
        return list;
    }

    private List<String> getMaxList() {
        // Start of the tail after the fixed first entry: 1 by default, 0 only when there are no
        // constants, or one past the chosen min. Example: with 5 constants and min at 2, constants
        // 3 and 4 follow the first entry.
        int minListValuePos = Math.min(1, mDataListSize);

        if (mMinPosition != DEFAULT_POSITION) {
            minListValuePos = mMinPosition + 1;
        }

        // Keep the first value and append the values above the current min selection
        String maxListDisplayOption = mMaxDataList.get(0);
        ArrayList<String> menuOptions = new ArrayList<>(Collections.singletonList(maxListDisplayOption));
        menuOptions.addAll(mMaxDataList.subList(minListValuePos, mDataListSize));
        return menuOptions;
    }

    private List<String> getMinList() {
        int maxListValuePos = Math.max(0, mDataListSize - 1);

        if (mMaxPosition != DEFAULT_POSITION) {
            maxListValuePos = mMaxPosition;
        }
        // The end is exclusive, so the constant at the max position is left out, and the last
        // constant is left out when no max is chosen. Example: with 5 constants and no max, this
        // gives entries 0 to 3; with max at 3 it gives 0 to 2.
        return mMinDataList.subList(0, maxListValuePos);
    }

    private void handleClick(String spinnerTag, int i) {
        if (mCallback == null) {
            return;
        }
        // Any item click closes the drop-down, so the showing flag is cleared before the selection
        // is saved.
        mCallback.setDropDownShowing(false);
        S min = null;
        S max = null;

        switch (spinnerTag) {
            case MIN:
                // Only the clicked side gets a constant; the other side stays null in the
                // saveSelection call.
                if (i <= mDataListSize) {
                    min = mDataClass.getEnumConstants()[i];
                }
                break;
            case MAX:
                if (i == 0) {
                    // First entry of the max drop down maps to the first constant
                    max = mDataClass.getEnumConstants()[0];
                } else {
                    if (mMinPosition != DEFAULT_POSITION) {
                        // Max positions past 0 are offset by the min index because the tail begins
                        // right after it. Example: with min at 2, position 1 becomes 3.
                        i += mMinPosition;
                    }
                    if (i < mDataListSize) {
                        max = mDataClass.getEnumConstants()[i];
                    }
                }
                break;
            default:
                break;
        }
        mCallback.saveSelection(mDataClass, min, max);
    }

    private void initialize(@Nullable AttributeSet attrs) {
        Context ctx = getContext();
        LayoutInflater
                inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the spinners stay null; dismissDropDowns and isEitherDropDownVisible
        // check for that.
        if (inflater == null) {
            return;
        }

        inflater.inflate(R.layout.search_editor_spinner, this, true);

        mTitle = findViewById(R.id.search_editor_spinner_row_title);
        mMinSpinner = findViewById(R.id.search_editor_spinner_row_min);
        mMaxSpinner = findViewById(R.id.search_editor_spinner_row_max);

        if (attrs != null) {
            TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.SearchEditorSpinnerRowView);

            String title = typedArray.getString(R.styleable.SearchEditorSpinnerRowView_search_editor_title);
            setTitle(title);
            // Lets the whole row take focus and be announced by its title.
            setFocusable(true);
            setContentDescription(title);

            typedArray.recycle();
        }

        // MIN and MAX are the keys that getDataList and handleClick switch on.
        mMinSpinner.setTag(MIN);

        mMinSpinner.setSpinnerBridge(this);
        mMinSpinner.setOnItemClickListener(minSpinnerClickListener());
        // The tap listeners use mCallback without a null check, so setSelectedCallback must run
        // before either drop-down is tapped. They also pass this row's id to setABTest.
        mMinSpinner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tell the callback that a drop down is now showing
                mCallback.setDropDownShowing(true);
                mCallback.setABTest(SearchEditorSpinnerRowView.this.getId());
            }
        });
        mMinSpinner.setDropDownHeight(SpinnerRowUtil.getPxFromDp(getContext(), SPINNER_DROP_DOWN_IN_DP));


        mMaxSpinner.setTag(MAX);

        mMaxSpinner.setSpinnerBridge(this);
        mMaxSpinner.setOnItemClickListener(maxSpinnerClickListener());
        mMaxSpinner.setDropDownHeight(SpinnerRowUtil.getPxFromDp(getContext(), SPINNER_DROP_DOWN_IN_DP));

        mMaxSpinner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tell the callback that a drop down is now showing
                mCallback.setDropDownShowing(true);
                mCallback.setABTest(SearchEditorSpinnerRowView.this.getId());
            }
        });
    }

    @NonNull
    private AdapterView.OnItemClickListener maxSpinnerClickListener() {
        return (parent, view, position, id) -> onMaxItemClick(parent, view, position, id);
    }

    @NonNull
    private AdapterView.OnItemClickListener minSpinnerClickListener() {
        return (parent, view, position, id) -> onMinItemClick(parent, view, position, id);
    }

    private void setTitle(String title) {
        mTitle.setText(title);
    }

    public void dismissDropDowns() {
        if (mMinSpinner != null && mMinSpinner.isPopupShowing()) {
            mMinSpinner.dismissDropDown();
            // The callback is notified once per open drop-down, so it can be told twice in one
            // call.
            mCallback.setDropDownShowing(false);
        }
        if (mMaxSpinner != null && mMaxSpinner.isPopupShowing()) {
            mMaxSpinner.dismissDropDown();
            mCallback.setDropDownShowing(false);
        }
    }

    @Override
    public List<String> getDataList(String tag) {
        switch (tag) {
            case MAX:
                return getMaxList();
            case MIN:
                return getMinList();
            default:
                return new ArrayList<>();
        }
    }

    public boolean isEitherDropDownVisible() {
        return (mMinSpinner != null && mMinSpinner.isPopupShowing()) || (mMaxSpinner != null && mMaxSpinner.isPopupShowing());
    }

    public void resetMaxData() {
        // Shows the no-max text and clears the position, which lets the min list run to the end
        // again.
        mMaxSpinner.setText(getResources().getString(R.string.no_max));
        mMaxPosition = DEFAULT_POSITION;
    }

    public void resetMinData() {
        mMinSpinner.setText(getResources().getString(R.string.no_min));
        mMinPosition = DEFAULT_POSITION;
    }

    public void setDataType(Class<S> dataToDisplay) {
        mMinDataList = createDataListFromEnum(dataToDisplay, MIN);
        mMaxDataList = createDataListFromEnum(dataToDisplay, MAX);

        mDataListSize = Math.min(mMinDataList.size(), mMaxDataList.size());
    }

    @Override
    public void setMaxData(SelectorEnum selectorEnum) {
        mMaxSpinner.setupAdapterWithData(mMaxDataList);
        // indexOf gives -1 for a value outside this enum, such as a CustomSelector, whose text is
        // still shown.
        int pos = mShadowDataList.indexOf(selectorEnum);

        if (pos >= 0 || selectorEnum instanceof CustomSelector) {
            String selection = SpinnerRowUtil.getDisplayString(getContext(), MAX, selectorEnum);
            mMaxSpinner.setText(selection);
        }

        // Only indices above 0 are stored. Index 0 or an unknown value leaves the earlier position
        // in place.
        if (pos > 0) {
            mMaxPosition = pos;
        }
    }

    @Override
    public void setMinData(SelectorEnum selectorEnum) {
        mMinSpinner.setupAdapterWithData(mMinDataList);
        int pos = mShadowDataList.indexOf(selectorEnum);

        if (pos >= 0 || selectorEnum instanceof CustomSelector) {
            String selection = SpinnerRowUtil.getDisplayString(getContext(), MIN, selectorEnum);
            mMinSpinner.setText(selection);
        }

        // As on the max side, a min at index 0 is not stored, so getMaxList keeps its default
        // start of 1.
        if (pos > 0) {
            mMinPosition = pos;
        }
    }

    public void setSelectedCallback(SpinnerSelectorCallback callback) {
        mCallback = callback;
    }

    public SearchEditorSpinnerRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public SearchEditorSpinnerRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }
}
