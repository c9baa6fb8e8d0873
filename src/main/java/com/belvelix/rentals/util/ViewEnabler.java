/*
 * Enables a set of views only while every watched text field holds non-blank text. One watcher is
 * shared by all the fields, and each text change re-checks all of them. The first check runs at
 * setup, so the views start in the right state before anyone types.
 */
package com.belvelix.rentals.util;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import java.util.List;

public class ViewEnabler extends StubTextWatcher {
    public static void enableWhenAllHaveText(View toEnable, EditText... toWatch) {
        // The single view is wrapped in a list through Lists.newArrayList and handled by the list
        // overload.
        enableWhenAllHaveText(Lists.newArrayList(toEnable), toWatch);
    }

    public static void enableWhenAllHaveText(List<View> toEnable, EditText... toWatch) {
        EnableWhenAllHaveTextWatcher watcher = new EnableWhenAllHaveTextWatcher(toEnable, toWatch);
        for (EditText editText : toWatch) editText.addTextChangedListener(watcher);
        // Without this call the views would keep whatever enabled state they had until the first
        // edit.
        watcher.updateEnabled();
    }


    private static class EnableWhenAllHaveTextWatcher extends StubTextWatcher {
        private final EditText[] editTexts;
        private final List<View> toEnables;

        public EnableWhenAllHaveTextWatcher(List<View> toEnables, EditText... editTexts) {
            this.editTexts = editTexts;
            this.toEnables = toEnables;
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateEnabled();
        }

        void updateEnabled() {
            for (EditText editText : editTexts) {
                // Text of only whitespace counts as empty; the first blank field disables every
                // view and ends the check.
                if (Strings.isEmptyOrWhiteSpace(editText.getText().toString())) {
                    enableAll(false);
                    return;
                }
            }
            enableAll(true);
        }

        private void enableAll(boolean enabled) {
            for(View view : toEnables) view.setEnabled(enabled);
        }
    }
}
