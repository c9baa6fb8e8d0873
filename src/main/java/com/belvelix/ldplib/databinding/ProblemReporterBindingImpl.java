/*
 * Binds a ProblemReportViewModel to the problem report layout in both directions. Observable
 * fields in the model fill the text fields, the error labels and the submit button's enabled
 * state, while text edits and radio-button clicks flow back into the model. Changes are tracked as
 * bits in mDirtyFlags, set by setViewModel, invalidateAll and the per-field handlers that
 * onFieldChange dispatches to. Each set bit leads to a later executeBindings pass, which snapshots
 * and clears the bits, re-registers only the affected observables and updates only the matching
 * views. Click listeners and text watchers are installed only on a full rebind.
 */
package com.belvelix.ldplib.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvelix.ldplib.BR;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.model.ProblemReportViewModel;
import com.belvelix.ldplib.view.ProblemReportView;

public class ProblemReporterBindingImpl extends ProblemReporterBinding implements com.belvelix.ldplib.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array; only these views get fixed slots 10 to 16,
     * next to the bound views in slots 0 to 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and reused on each full rebind; each forwards clicks to
     * _internalCallbackOnClick with its own id.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Root view from slot 0 of the bindings array, kept so its tag can be cleared.
     */
    private final ProblemReportView mboundView0;

    /**
     * Copies the email field's text into viewModel.emailField on each edit; it does nothing when the
     * view model or that field is null.
     */
    private InverseBindingListener cInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputOne);
            ProblemReportViewModel viewModel = ProblemReporterBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<String> viewModelEmail = null;
            boolean viewModelEmailJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.emailField;

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    // Setting the field notifies this binding through slot 4, which marks bit
                    // 0x10, and the next executeBindings writes the same text back into inputOne.
                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the details field's text into viewModel.detailsField; it is skipped when either is
     * null.
     */
    private InverseBindingListener bInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputTwo);
            ProblemReportViewModel viewModel = ProblemReporterBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<String> viewModelFullName = null;
            boolean viewModelFullNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFullName = viewModel.detailsField;

                viewModelFullNameJavaLangObjectNull = (viewModelFullName) != (null);
                if (viewModelFullNameJavaLangObjectNull) {

                    // This set reaches onFieldChange through slot 2 and marks bit 0x4; the rebind
                    // then writes the value back into inputTwo.
                    viewModelFullName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the drop-down's text into viewModel.issueTypeField, so a typed or picked value reaches the
     * model.
     */
    private InverseBindingListener dInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(dropDownField);
            ProblemReportViewModel viewModel = ProblemReporterBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<String> viewModelUserType = null;
            boolean viewModelUserTypeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserType = viewModel.issueTypeField;

                viewModelUserTypeJavaLangObjectNull = (viewModelUserType) != (null);
                if (viewModelUserTypeJavaLangObjectNull) {

                    // This set arrives through slot 6 and marks bit 0x40; the rebind then writes
                    // it back into dropDownField.
                    viewModelUserType.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.report_toolbar, 10);
        sViewsWithIds.put(R.id.report_scroll_view, 11);
        sViewsWithIds.put(R.id.report_constraint_layout, 12);
        sViewsWithIds.put(R.id.report_who_are_you_text, 13);
        sViewsWithIds.put(R.id.report_user_type_radiogroup, 14);
        sViewsWithIds.put(R.id.report_bottom_toolbar_scrollable, 15);
        sViewsWithIds.put(R.id.report_bottom_toolbar_shadow_scrollable, 16);
    }

    // Bits 0-6 mark the observed fields, 0x80 the view model, 0x100 a full rebind
    private long mDirtyFlags = -1L;

    public ProblemReporterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the root's views into a 17-slot array, one slot for each index 0 to 16 read by
        // the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProblemReporterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable registration slots, local ids 0 to 6 as used by
        // updateRegistration and onFieldChange; each array index must match the slot the layout
        // assigns to that view.
        super(bindingComponent, root, 7
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.view.View) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.belvelix.androidlib.view.AutoCompleteDropDown) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (android.widget.Button) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
                , (android.widget.RadioGroup) bindings[14]
                , (android.widget.TextView) bindings[13]
        );
        this.mboundView0 = (com.belvelix.ldplib.view.ProblemReportView) bindings[0];
        // mapBindings has already located the bound views through their tags, so the tags are
        // cleared here, and setRootTag then marks the root with this binding.
        this.mboundView0.setTag(null);
        this.radioButtonOne.setTag(null);
        this.radioButtonTwo.setTag(null);
        this.inputOne.setTag(null);
        this.inputLayoutOne.setTag(null);
        this.inputTwo.setTag(null);
        this.inputLayoutTwo.setTag(null);
        this.dropDownField.setTag(null);
        this.inputLayoutThree.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 are the sourceIds that _internalCallbackOnClick switches on, so they must stay in step
        // with its cases.
        mCallback3 = new com.belvelix.ldplib.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.belvelix.ldplib.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind so the first executeBindings pass fills every view and
        // installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending field bits, which changes nothing because 0x100
            // is part of every mask tested in executeBindings, so all blocks still run.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit waits for executeBindings, which clears them all.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so a caller can tell this
     * layout has no such variable; a value of the wrong type throws ClassCastException at the
     * cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvelix.ldplib.model.ProblemReportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.belvelix.ldplib.model.ProblemReportViewModel ViewModel) {
        // The field is assigned before bit 0x80 is set, so the rebind requested below reads the
        // new model; null is allowed and unbinds every field on the next pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable by its local id, the same ids given to
     * updateRegistration in executeBindings: 0 sendEnabled, 1 emailError, 2 detailsField, 3
     * detailsError, 4 emailField, 5 issueTypeError, 6 issueTypeField. Returning true asks for a
     * rebind; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSubmitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelEmailError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelFullName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelFullNameError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelUserTypeError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelUserType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableBoolean and ObservableField report set() with BR._all, so only that id marks the
     * field dirty and any other property id returns false. The six handlers below follow the same
     * pattern, each with its own bit.
     */
    private boolean onChangeViewModelSubmitEnabled(androidx.databinding.ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmailError(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFullName(androidx.databinding.ObservableField<java.lang.String> ViewModelFullName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFullNameError(androidx.databinding.ObservableField<java.lang.String> ViewModelFullNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserTypeError(androidx.databinding.ObservableField<java.lang.String> ViewModelUserTypeError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserType(androidx.databinding.ObservableField<java.lang.String> ViewModelUserType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads each model field whose own bit, or 0x80 or 0x100, is set and re-registers that
     * observable so later set() calls reach onFieldChange. It then writes the values into the
     * matching views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFullNameGet = null;
        androidx.databinding.ObservableBoolean viewModelSubmitEnabled = null;
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelEmailErrorGet = null;
        java.lang.String viewModelFullNameErrorGet = null;
        java.lang.String viewModelUserTypeErrorGet = null;
        boolean viewModelSubmitEnabledGet = false;
        java.lang.String viewModelUserTypeGet = null;
        com.belvelix.ldplib.model.ProblemReportViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelFullName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFullNameError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserTypeError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserType = null;

        // 0x1ff covers all nine bits; with none set, the read phase is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each mask is one field bit plus 0x80 and 0x100. Example: after setViewModel only
            // 0x80 is set, and 0x80 & 0x181 = 0x80, so all seven blocks rerun against the new
            // model; after emailField.set only 0x10 is set, so only the 0x190 block reads.
            if ((dirtyFlags & 0x181L) != 0) {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSubmitEnabled = viewModel.sendEnabled;
                }
                // Registering slot 0 with the current observable moves the listener off the
                // previous model's field; with no model the slot gets null, the value stays false
                // and the submit button ends up disabled.
                updateRegistration(0, viewModelSubmitEnabled);

                if (viewModelSubmitEnabled != null) {
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelEmailError = viewModel.emailError;
                }
                updateRegistration(1, viewModelEmailError);

                if (viewModelEmailError != null) {
                    viewModelEmailErrorGet = viewModelEmailError.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The local named viewModelFullName holds detailsField, which inputTwo
                    // displays.
                    viewModelFullName = viewModel.detailsField;
                }
                updateRegistration(2, viewModelFullName);

                if (viewModelFullName != null) {
                    viewModelFullNameGet = viewModelFullName.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelFullNameError = viewModel.detailsError;
                }
                updateRegistration(3, viewModelFullNameError);

                if (viewModelFullNameError != null) {
                    viewModelFullNameErrorGet = viewModelFullNameError.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelEmail = viewModel.emailField;
                }
                updateRegistration(4, viewModelEmail);

                if (viewModelEmail != null) {
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelUserTypeError = viewModel.issueTypeError;
                }
                updateRegistration(5, viewModelUserTypeError);

                if (viewModelUserTypeError != null) {
                    viewModelUserTypeErrorGet = viewModelUserTypeError.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The local named viewModelUserType holds issueTypeField, shown in
                    // dropDownField.
                    viewModelUserType = viewModel.issueTypeField;
                }
                updateRegistration(6, viewModelUserType);

                if (viewModelUserType != null) {
                    viewModelUserTypeGet = viewModelUserType.get();
                }
            }
        }
        // Listeners do not depend on model values, so only a full rebind installs them; setting a
        // new model alone leaves them in place.
        if ((dirtyFlags & 0x100L) != 0) {

            // The agent button is wired to id 2 and the consumer button to id 1; the mapping reads
            // crossed but matches _internalCallbackOnClick.
            this.radioButtonOne.setOnClickListener(mCallback3);
            this.radioButtonTwo.setOnClickListener(mCallback2);
            // Each watcher passes only an inverse listener, so edits are copied into the model and
            // no other text callback runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputOne, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, cInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputTwo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, bInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dropDownField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, dInverseListener);
        }
        // Views are written after every read, each guarded by the same mask as its read block, so
        // a value is pushed only when its field, the model or the whole binding changed.
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputOne, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Error text goes through a helper on the enclosing TextInputLayout rather than on the
            // edit text itself.
            com.belvelix.androidlib.util.DataBindingUtil.setErrorText(this.inputLayoutOne, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputTwo, viewModelFullNameGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            com.belvelix.androidlib.util.DataBindingUtil.setErrorText(this.inputLayoutTwo, viewModelFullNameErrorGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dropDownField, viewModelUserTypeGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.belvelix.androidlib.util.DataBindingUtil.setErrorText(this.inputLayoutThree, viewModelUserTypeErrorGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // With no model or a null sendEnabled the value stays false, so the button is
            // disabled.
            this.submitButton.setEnabled(viewModelSubmitEnabledGet);
        }
    }

    /**
     * Sets the model's user type to a string resource chosen by the id of the listener that fired;
     * the string is looked up at click time, and a click with no model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                com.belvelix.ldplib.model.ProblemReportViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setUserType(radioButtonOne.getResources().getString(R.string.agent));
                }
                break;
            }
            case 1: {
                com.belvelix.ldplib.model.ProblemReportViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setUserType(radioButtonTwo.getResources().getString(R.string.consumer));
                }
                break;
            }
        }
    }
}
