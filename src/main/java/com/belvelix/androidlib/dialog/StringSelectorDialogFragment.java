/*
 * Shows a list of strings in a dialog where the user picks any number of them (checkbox style) or
 * exactly one (radio style), then reports the picked strings to a callback. Callers set options,
 * preselected values, style, flags and callback through the setters before calling show. Both show
 * overloads run initialize first, which builds mSelected, a boolean array parallel to mOptions.
 * The adapter draws each row from that array, and the shared click listener updates both the array
 * and the widgets. OK turns the array back into strings and reports them; Cancel only dismisses
 * and reports nothing.
 */
package com.belvelix.androidlib.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obdato.android.lib.R;

import java.util.ArrayList;
import java.util.List;

public class StringSelectorDialogFragment extends DialogFragment {

    /**
     * Decides which widget each row shows, and whether a click toggles one row (CHECKBOX) or moves
     * the single selection (RADIO).
     */
    public enum SelectorStyle {
        CHECKBOX,
        RADIO
    }

    // ------------------------------------------------------------
    // Events
    // ------------------------------------------------------------

    public interface ISelectorCallback {
        /**
         * Receives the picked strings, or null when nothing was picked, or when
         * select-all-if-empty is on and every option was picked.
         */
        void saveSelection(List<String> selectedOptions);
    }

    // ------------------------------------------------------------
    // Inner Classes
    // ------------------------------------------------------------

    private class SelectorClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View anchor) {
            ViewGroup parent = (ViewGroup)anchor;
            // The tag is the row's position, rewritten by getView each time the row is bound, so
            // it stays correct when rows are recycled.
            int position = (Integer)parent.getTag();

            if (mSelectorStyle == SelectorStyle.CHECKBOX) {
                CheckBox checkbox = (CheckBox)parent.findViewById(R.id.selector_row_check);
                // The checkbox is made unclickable in getView, so its state is flipped here from
                // what it currently shows, and mSelected and the widget are updated together.
                mSelected[position] = !checkbox.isChecked();
                checkbox.setChecked(mSelected[position]);
            } else {
                RadioButton radioButton = (RadioButton)parent.findViewById(R.id.selector_row_radio);

                // Every radio button the adapter has bound is unchecked, not just the clicked
                // row's neighbours, and mSelected is reset the same way so exactly one entry stays
                // true.
                for (RadioButton rb : mRadioButtons) {
                    rb.setChecked(false);
                }
                radioButton.setChecked(true);

                for (int i=0; i<mSelected.length; i++) {
                    mSelected[i] = false;
                }

                mSelected[position] = true;
            }
        }
    }

    /**
     * A single listener instance is shared by all rows because it reads the position from the row
     * tag.
     */
    private class SelectorAdapter extends BaseAdapter {

        SelectorClickListener mSelectorClickListener = new SelectorClickListener();


        @Override public int getCount() {
            if (mOptions == null) {
                return 0;
            }

            return mOptions.size();
        }

        @Override public Object getItem(int position) {
            return mOptions.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row when one is passed in. Each row layout holds both a checkbox and a
         * radio button, and only the one that matches mSelectorStyle is shown.
         */
        @Override public View getView(int position, View view, ViewGroup parent) {
            ViewGroup row = (ViewGroup)view;

            if (row == null) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                row = (ViewGroup)inflater.inflate(R.layout.selector_dialog_row, parent, false);
            }

            String option = mOptions.get(position);

            TextView optionTitle = (TextView)row.findViewById(R.id.selector_row_title);
            optionTitle.setText(option);

            CheckBox checkBox = (CheckBox)row.findViewById(R.id.selector_row_check);
            RadioButton radioButton = (RadioButton)row.findViewById(R.id.selector_row_radio);

            // INVISIBLE rather than GONE keeps the hidden widget's space in the row layout.
            checkBox.setVisibility(mSelectorStyle == SelectorStyle.CHECKBOX ? View.VISIBLE : View.INVISIBLE);
            radioButton.setVisibility(mSelectorStyle == SelectorStyle.RADIO ? View.VISIBLE : View.INVISIBLE);

            // Taps pass through to the row, so every change goes through SelectorClickListener,
            // which keeps mSelected in step.
            checkBox.setClickable(false);
            radioButton.setClickable(false);

            // Both widgets are set from mSelected, so a recycled row never shows the state of
            // another position.
            checkBox.setChecked(mSelected[position]);
            radioButton.setChecked(mSelected[position]);

            // Collected so that a radio click can uncheck the other buttons; contains stops a
            // recycled row's button from being added twice.
            if (!mRadioButtons.contains(radioButton)) {
                mRadioButtons.add(radioButton);
            }

            row.setTag(position);
            row.setOnClickListener(mSelectorClickListener);

            return row;
        }
    }


    // ------------------------------------------------------------
    // Declarations
    // ------------------------------------------------------------

    private static final String TAG = SelectorDialogFragment.class.getSimpleName();

    /**
     * Rebuilt empty by initialize on each show and filled by getView.
     */
    private ArrayList<RadioButton> mRadioButtons;

    private TextView mTitle;

    private TextView mDesc;

    private ListView mList;

    private Button mCancelBtn;

    private Button mOkBtn;

    private View mBottomButtonsLayout;


    /**
     * Display order; indexes match mSelected and adapter positions.
     */
    private List<String> mOptions;

    // the actual values in here, they don't have to do with which are displayed
    private List<String> mSelectedOptions = new ArrayList<>();

    // parallel array to mOptions, which ones are checked for display
    private boolean[] mSelected;

    private SelectorAdapter mSelectorAdapter;


    /**
     * A value of 0 means unset, so the layout's own title text is kept.
     */
    private int mTitleResId = 0;

    private int mDescResId = 0;

    private SelectorStyle mSelectorStyle;

    // If the array of selected items passed in is empty, should we auto-select everything?
    private boolean mSelectAllIfEmpty;

    // Should clicking an empty radio button mean that "other" is the selection
    // or mean that no selection has been made? False means empty means unset.
    // True means empty is valid, and *is* a selection choice.
    private boolean mFirstRadioButtonIsValid = false;

    /**
     * Must be set before OK is pressed, because processSelectedOptions calls it without a null
     * check.
     */
    private ISelectorCallback mSelectorCallback;



    // ------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------

    private void initialize() {
        // setOptions must have run before show, because mOptions is read here without a check.
        // Each show rebuilds both structures from scratch.
        mRadioButtons = new ArrayList<RadioButton>();
        mSelected = new boolean[mOptions.size()];

        // The options are added into mSelectedOptions, which is the caller's own list when one was
        // given to setSelectedOptions.
        if (mSelectAllIfEmpty && mSelectedOptions.size() == 0) {
            for (String option : mOptions) {
                mSelectedOptions.add(option);
            }
        }

        // Matches by string equality. For example, options [A, B, C] with preselection [C] give
        // {false, false, true}.
        for (int i=0; i<mSelected.length; i++) {
            if (mSelectedOptions.contains(mOptions.get(i))) {
                mSelected[i] = true;
            }
        }

        // In this mode the first option stands for "no selection", so it is checked when nothing
        // was preselected. For example, options [A, B, C] with no preselection give {true, false,
        // false}.
        if (!mFirstRadioButtonIsValid && mSelectorStyle == SelectorStyle.RADIO) {
            if (mSelectedOptions.size() == 0) {
                mSelected[0] = true;
            }
        }
    }

    /**
     * Run by the OK button. It rebuilds mSelectedOptions from mSelected, dismisses the dialog,
     * then reports the result.
     */
    private void processSelectedOptions() {
        // Clearing is needed because the list may still hold the preselection or, after
        // select-all-if-empty, every option.
        mSelectedOptions.clear();

        for (int i=0; i<mSelected.length; i++) {
            if (mSelected[i]) {
                if (mSelectorStyle == SelectorStyle.CHECKBOX) {
                    mSelectedOptions.add(mOptions.get(i));
                } else if (mSelectorStyle == SelectorStyle.RADIO) {
                    // Unless the first radio option counts as a valid choice, picking it adds
                    // nothing, so the result is empty.
                    if (mFirstRadioButtonIsValid || (i != 0)) {
                        mSelectedOptions.add(mOptions.get(i));
                    }
                }
            }
        }

        List<String> selectionResult = mSelectedOptions;
        // Reports null both when nothing is picked and, with select-all-if-empty on, when
        // everything is picked, which mirrors initialize. For example, 3 options all checked give
        // size 3 == mSelected.length, so the result is null.
        if (mSelectedOptions.size() == 0 || (mSelectAllIfEmpty && mSelectedOptions.size() == mSelected.length)) {
            // empty list means clearing the current selection
            selectionResult = null;
        }

        dismiss();

        mSelectorCallback.saveSelection(selectionResult);
    }


    // ------------------------------------------------------------
    // Overrides
    // ------------------------------------------------------------

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.selector_dialog, container, false);

        mTitle = (TextView)root.findViewById(R.id.selector_dialog_title);
        mDesc = (TextView)root.findViewById(R.id.selector_dialog_desc);
        mList = (ListView)root.findViewById(R.id.selector_dialog_list);
        mCancelBtn = (Button)root.findViewById(R.id.selector_dialog_cancel_btn);
        mOkBtn = (Button)root.findViewById(R.id.selector_dialog_ok_btn);
        mBottomButtonsLayout = (View) root.findViewById(R.id.selector_dialog_bottom_buttons);

        // setTitle and setDesc only store ids, so they take effect only if called before the view
        // is created.
        if (mTitleResId != 0) {
            mTitle.setText(mTitleResId);
        }

        if (mDescResId != 0) {
            mDesc.setText(mDescResId);
            showDesc();
        }

        mSelectorAdapter = new SelectorAdapter();
        mList.setAdapter(mSelectorAdapter);

        // Nothing is reported on Cancel. The next show rebuilds mSelected, which discards any
        // unsaved clicks.
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processSelectedOptions();
            }
        });

        return root;
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Runs before the fragment is added, so mSelected exists before the adapter draws any row.
        initialize();
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        initialize();
        return super.show(transaction, tag);
    }



    // ------------------------------------------------------------
    // General Methods
    // ------------------------------------------------------------

    public void setDesc(int descResId) {
        mDescResId = descResId;
    }

    public void setFirstRadioButtonIsValid(boolean firstRadioButtonIsValid) {
        mFirstRadioButtonIsValid = firstRadioButtonIsValid;
    }

    /**
     * A null argument becomes an empty list; otherwise the caller's list is kept by reference.
     */
    public void setOptions(List<String> options) {
        if (options == null) {
            mOptions = new ArrayList<>();
        } else {
            mOptions = options;
        }
    }

    public void setSelectAllIfEmpty(boolean selectAllIfEmpty) {
        mSelectAllIfEmpty = selectAllIfEmpty;
    }

    public void setSelectedOptions(List<String> selectedOptions) {
        if (selectedOptions == null) {
            mSelectedOptions = new ArrayList<>();
        } else {
            // Stored by reference, so initialize and processSelectedOptions write into the
            // caller's list.
            mSelectedOptions = selectedOptions;
        }
    }

    public void setSelectorCallback(ISelectorCallback selectorCallback) {
        mSelectorCallback = selectorCallback;
    }

    public void setSelectorStyle(SelectorStyle selectorStyle) {
        mSelectorStyle = selectorStyle;
    }

    public void setTitle(int titleResId) {
        mTitleResId = titleResId;
    }

    public void showDesc() {
        // Has no effect before onCreateView sets mDesc; onCreateView calls this itself when a
        // description id was set.
        if (mDesc != null) {
            mDesc.setVisibility(View.VISIBLE);
        }
    }
}
