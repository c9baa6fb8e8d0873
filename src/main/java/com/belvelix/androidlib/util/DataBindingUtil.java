/*
 * Data binding adapters. One shows an error message on a TextInputLayout, and a pair gives an
 * AppCompatSpinner two-way binding on its selected String value. On each binding pass
 * bindSpinnerData reinstalls a selection listener that notifies the binding system, which then
 * reads the value back through getSelectedValue.
 */
package com.belvelix.androidlib.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.textfield.TextInputLayout;

public class DataBindingUtil {

    @androidx.databinding.BindingAdapter("setErrorText")
    public static void setErrorText(TextInputLayout view, String errorMsg) {
        view.setError(errorMsg);
    }

    @androidx.databinding.BindingAdapter(value = {"selectedValue", "selectedValueAttrChanged"},
            requireAll = false)
    public static void bindSpinnerData(AppCompatSpinner pAppCompatSpinner,
                                String newSelectedValue, final InverseBindingListener newTextAttrChanged) {
        // Both a selection and a loss of selection fire onChange, so the bound field re-reads the
        // spinner; with requireAll false the listener argument may be null.
        pAppCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (newTextAttrChanged != null) {
                    newTextAttrChanged.onChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (newTextAttrChanged != null) {
                    newTextAttrChanged.onChange();
                }
            }
        });
        if (newSelectedValue != null) {
            // The adapter must be an ArrayAdapter; getPosition finds the value by equals.
            ArrayAdapter myAdap = (ArrayAdapter) pAppCompatSpinner.getAdapter();
            int spinnerPosition = myAdap.getPosition(newSelectedValue);

            pAppCompatSpinner.setSelection(spinnerPosition, true);
        }
    }

    @androidx.databinding.InverseBindingAdapter(attribute = "selectedValue", event = "selectedValueAttrChanged")
    public static String getSelectedValue(AppCompatSpinner pAppCompatSpinner) {
        // The spinner's items must be Strings for this cast to succeed.
        return (String) pAppCompatSpinner.getSelectedItem();
    }
}
