/*
 * Shows the constants of a SelectorEnum enum class as a list of checkbox or radio rows and returns
 * the chosen constants through ISelectorCallback. Callers set the enum class, style, preselected
 * options and callback, then call show. show runs initialize to build mSelected, with one boolean
 * per shown constant at the same index as getEnumConstants. SelectorAdapter draws each row from
 * mSelected, and SelectorClickListener updates it. Checkbox clicks only toggle until OK is
 * pressed, while a radio click commits at once. processSelectedOptions turns mSelected back into
 * constants, dismisses the dialog and calls the callback.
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

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvelix.androidlib.util.EnumStringer;
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy;
import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.obdato.android.lib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectorDialogFragment extends DialogFragment {
    /**
     * Bundle key under which onSaveInstanceState stores the style and onCreateView reads it back;
     * it is the only state this class saves.
     */
    private static final String SELECTOR_STYLE = "SELECTOR_STYLE";
    /**
     * Radio views collected by getView so that a radio click can uncheck every one; the contains
     * check keeps a recycled view from being added twice.
     */
    private ArrayList<RadioButton> mRadioButtons;
    private SelectorAdapter mSelectorAdapter;
    /**
     * When false in RADIO style, index 0 is a placeholder: initialize checks it if nothing is
     * preselected, and processSelectedOptions never reports it.
     */
    private boolean mFirstRadioButtonIsValid;
    private View mBottomButtonsLayout;

    private class SelectorAdapter extends BaseAdapter {
        SelectorClickListener mSelectorClickListener = new SelectorClickListener();

        @Override
        public int getCount() {
            // Zero rows until setSelectorOptionsEnum has supplied a class.
            if (mSelectorOptionsEnum == null) return 0;
            return getLengthOfValidEnums();
        }

        @Override
        public Object getItem(int position) {
            // A position maps to the enum constant at the same index of getEnumConstants.
            return EnumStringer.getString((Enum) mSelectorOptionsEnum.getEnumConstants()[position], getContext());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewGroup vg = (ViewGroup) convertView;
            if (vg == null) {
                vg = (ViewGroup) (getActivity()).getLayoutInflater().inflate(R.layout.selector_dialog_row, parent, false);
            }

            String text = EnumStringer.getString((Enum) mSelectorOptionsEnum.getEnumConstants()[position], getContext());

            TextView title = (TextView) vg.findViewById(R.id.selector_row_title);
            title.setText(text);

            CheckBox check = (CheckBox) vg.findViewById(R.id.selector_row_check);
            RadioButton radio = (RadioButton) vg.findViewById(R.id.selector_row_radio);
            // INVISIBLE keeps the box's space in the row; in SPINNER_GROUP style both boxes are
            // hidden.
            check.setVisibility(mSelectorStyle == SelectorStyle.CHECKBOX ? View.VISIBLE : View.INVISIBLE);
            radio.setVisibility(mSelectorStyle == SelectorStyle.RADIO ? View.VISIBLE : View.INVISIBLE);

            //a11y: read selections
            vg.setContentDescription(title.getText());
            // Announces the row as a checkable CheckBox in checkbox style and as a RadioButton
            // otherwise. It reads mSelected each time, so later changes are announced correctly.
            ViewCompat.setAccessibilityDelegate(vg, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    Class widget = mSelectorStyle == SelectorStyle.CHECKBOX ? CheckBox.class : RadioButton.class;
                    info.setClassName(widget.getSimpleName());
                    info.setCheckable(true);
                    info.setChecked(mSelected[position]);
                }
            });

            // The boxes don't take clicks, so every tap reaches the row listener, which keeps
            // mSelected and the boxes in step.
            check.setClickable(false);
            radio.setClickable(false);

            check.setChecked(mSelected[position]);
            radio.setChecked(mSelected[position]);
            if (!mRadioButtons.contains(radio)) {
                mRadioButtons.add(radio);
            }

            // The position tag is how SelectorClickListener finds the index to change in
            // mSelected.
            vg.setTag(position);
            vg.setOnClickListener(mSelectorClickListener);
            return vg;
        }
    }

    /**
     * Holds the caller's list as given, not a copy. initialize may add to it, and
     * processSelectedOptions clears and refills it.
     */
    private List<SelectorEnum> mSelectedOptions = new ArrayList<>();
    /**
     * One flag per shown constant; index i stands for getEnumConstants()[i].
     */
    private boolean[] mSelected;
    private boolean mSelectAllIfEmpty;

    private TextView mTitle;
    private int mTitleResId = 0;

    private TextView mDesc;
    private int mDescResId = 0;

    private ListView mList;

    private Button mCancelBtn;
    private Button mOkBtn;

    private ISelectorCallback mSelectorCallback;
    private Class<? extends SelectorEnum> mSelectorOptionsEnum;

    /**
     * SPINNER_GROUP shows no box in the rows and reports no selection.
     */
    public enum SelectorStyle {
        CHECKBOX, RADIO, SPINNER_GROUP
    }

    private SelectorStyle mSelectorStyle;

    public void setTitle(int resId) {
        mTitleResId = resId;
    }

    public void setDesc(int resId) {
        this.mDescResId = resId;
    }

    public void setSelectorStyle(SelectorStyle selectorStyle) {
        this.mSelectorStyle = selectorStyle;
    }

    public void setSelectedOptions(List<SelectorEnum> selectedOptions) {
        if (selectedOptions == null) {
            this.mSelectedOptions = new ArrayList<>();
        } else {
            this.mSelectedOptions = selectedOptions;
        }
    }

    public void setSelectorOptionsEnum(Class<? extends SelectorEnum> selectorOptionsEnum, boolean selectAllIfEmpty) {
        this.mSelectorOptionsEnum = selectorOptionsEnum;
        this.mSelectAllIfEmpty = selectAllIfEmpty;
    }

    public void setSelectorCallback(ISelectorCallback selectorCallbackListener) {
        this.mSelectorCallback = selectorCallbackListener;
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onOkClicked(View v) {
        processSelectedOptions();
    }

    /**
     * PetPolicy shows only as many constants as getEnumCountExcludingDeprecatedValues reports,
     * counted from the start. Any other enum shows all of its constants.
     */
    private int getLengthOfValidEnums() {
        int maxSelectorLength;
        if (mSelectorOptionsEnum.equals(PetPolicy.class)) {
            maxSelectorLength = PetPolicy.getEnumCountExcludingDeprecatedValues();
        } else {
            maxSelectorLength = mSelectorOptionsEnum.getEnumConstants().length;
        }
        return maxSelectorLength;
    }

    /**
     * Needs setSelectorOptionsEnum to have been called first. It runs again on every show,
     * resetting mSelected and the collected radio buttons.
     */
    private void initialize() {
        mRadioButtons = new ArrayList<RadioButton>();
        mSelected = new boolean[getLengthOfValidEnums()];

        if (mSelectAllIfEmpty) {
            if (mSelectedOptions.size() == 0) {
                // Example: with select-all-if-empty and an empty list, all constants are added, so
                // every row starts checked.
                Collections.addAll(mSelectedOptions, mSelectorOptionsEnum.getEnumConstants());
            }
        }

        // Example: constants A, B, C with preselected [C] give mSelected {false, false, true}.
        for (int i = 0; i < mSelected.length; i++) {
            if (mSelectedOptions.contains(mSelectorOptionsEnum.getEnumConstants()[i])) {
                mSelected[i] = true;
            }
        }

        // If the first radio button is not valid and nothing is selected, then ensure the first button/option is always checked.
        if (!mFirstRadioButtonIsValid && mSelectorStyle == SelectorStyle.RADIO && mSelectedOptions.size() == 0) {
            // Index 0 becomes the default pick; processSelectedOptions skips it, so it counts as
            // no selection.
            mSelected[0] = true;
        }
    }

    /**
     * Rebuilds mSelectedOptions from mSelected, then picks the value to report.
     */
    private void processSelectedOptions() {
        mSelectedOptions.clear();
        for (int i = 0; i < mSelected.length; i++) {
            if (mSelected[i]) {
                // Checkbox style keeps every checked index. Radio style keeps it unless it is the
                // placeholder index 0. SPINNER_GROUP adds nothing.
                if (mSelectorStyle == SelectorStyle.CHECKBOX ||
                        (mSelectorStyle == SelectorStyle.RADIO && (mFirstRadioButtonIsValid || i != 0))) {
                    mSelectedOptions.add(mSelectorOptionsEnum.getEnumConstants()[i]);
                }
            }
        }

        List<SelectorEnum> selectionResult = mSelectedOptions;
        // Null is reported when nothing is selected, and, with select-all-if-empty, when every
        // shown option is checked. Example: three shown options all checked gives null; with a
        // placeholder radio, picking row 0 also gives null.
        if (mSelectedOptions.size() == 0 || (mSelectAllIfEmpty && mSelectedOptions.size() == mSelected.length)) {
            selectionResult = null;
        }

        // dismiss dialog
        dismiss();

        // send selected options back to the callback
        mSelectorCallback.saveSelection(mSelectorOptionsEnum, selectionResult);

    }

    private class SelectorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ViewGroup vg = (ViewGroup) v;
            int position = (int) vg.getTag();

            if (mSelectorStyle == SelectorStyle.CHECKBOX) {
                CheckBox check = (CheckBox) vg.findViewById(R.id.selector_row_check);
                // Toggles from the box's displayed state, then writes the new value to both the
                // array and the box.
                mSelected[position] = !check.isChecked();
                check.setChecked(mSelected[position]);
                handleUnCheckingOfMutuallyExclusiveOptions(position);
            } else {
                RadioButton myRadioButton = (RadioButton) vg.findViewById(R.id.selector_row_radio);
                // first uncheck all radio buttons
                for (RadioButton radioButton : mRadioButtons) {
                    radioButton.setChecked(false);
                }
                // then check the current one
                myRadioButton.setChecked(true);
                // Clearing every flag before setting the clicked one leaves exactly one index
                // true.
                for (int i = 0; i < mSelected.length; i++) {
                    mSelected[i] = false;
                }
                mSelected[position] = true;


                // Commits straight away, so radio style dismisses on the first tap and needs no OK
                // button.
                processSelectedOptions();
            }
        }

        /**
         * Runs only for PetPolicy and only when the option was just checked; unchecking never
         * touches other options.
         */
        private void handleUnCheckingOfMutuallyExclusiveOptions(int position) {
            if (mSelectorOptionsEnum.equals(PetPolicy.class)) {
                if (mSelected[position]) {
                    SelectorEnum selectorEnum = mSelectorOptionsEnum.getEnumConstants()[position];
                    PetPolicy petPolicy = (PetPolicy) selectorEnum;
                    List<PetPolicy> mutuallyExclusivePetOptions = petPolicy.getListOfMutuallyExclusivePetOptions();
                    uncheckListOfMutuallyExclusiveOptions(mutuallyExclusivePetOptions);
                }
            }
        }

        private void uncheckListOfMutuallyExclusiveOptions(List<PetPolicy> mutuallyExclusivePetOptions) {
            for (PetPolicy petPolicy : mutuallyExclusivePetOptions) {
                // Indexes by ordinal, which matches the adapter's position because rows follow
                // getEnumConstants order.
                mSelected[petPolicy.ordinal()] = false;
            }
            // refresh the rows so the unchecked options are shown
            mSelectorAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // initialize must run before the dialog is shown, so that mSelected exists when the
        // adapter first draws rows.
        initialize();
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        initialize();
        return super.show(transaction, tag);
    }

    /**
     * Title and description are set only when a non-zero resource id was given; the description is
     * also made visible in that case.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.selector_dialog, container, false);

        mTitle = (TextView) v.findViewById(R.id.selector_dialog_title);
        mDesc = (TextView) v.findViewById(R.id.selector_dialog_desc);
        mList = (ListView) v.findViewById(R.id.selector_dialog_list);
        mCancelBtn = (Button) v.findViewById(R.id.selector_dialog_cancel_btn);
        mOkBtn = (Button) v.findViewById(R.id.selector_dialog_ok_btn);
        mBottomButtonsLayout = v.findViewById(R.id.selector_dialog_bottom_buttons);

        if (mTitleResId != 0) {
            mTitle.setText(mTitleResId);
        }

        if (mDescResId != 0) {
            mDesc.setText(mDescResId);
            showDesc();
        }

        mSelectorAdapter = new SelectorAdapter();
        mList.setAdapter(mSelectorAdapter);

        // Cancel only dismisses, with no callback; OK commits the current flags through
        // processSelectedOptions.
        mCancelBtn.setOnClickListener(button -> onCancelClicked(button));
        mOkBtn.setOnClickListener(button -> onOkClicked(button));

        // On recreation the style comes from the Bundle, replacing any style set before.
        if (savedInstanceState != null && savedInstanceState.containsKey(SELECTOR_STYLE)) {
            mSelectorStyle = (SelectorStyle) savedInstanceState.getSerializable(SELECTOR_STYLE);
        }
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SELECTOR_STYLE, mSelectorStyle);
    }

    public interface ISelectorCallback {
        void saveSelection(Class<? extends SelectorEnum> optionsEnumType, List<SelectorEnum> selectedOptions);
    }

    /**
     * The null check lets this be called before onCreateView has found the view.
     */
    public void showDesc() {
        if (mDesc != null) {
            mDesc.setVisibility(View.VISIBLE);
        }
    }

    public void setFirstRadioButtonIsValid(boolean firstRadioButtonIsValid) {
        this.mFirstRadioButtonIsValid = firstRadioButtonIsValid;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Radio hides the OK/Cancel bar because a row tap already commits. Checkbox shows it.
        // SPINNER_GROUP leaves the layout's own visibility.
        switch (mSelectorStyle) {
            case RADIO:
                mBottomButtonsLayout.setVisibility(View.GONE);
                break;

            case CHECKBOX:
                mBottomButtonsLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
