/*
 * Enables a set of views only while every tracked EditText holds non-empty text.
 * enableWhenAllHaveText registers one shared watcher on each field, checks it right away so the
 * views start in the correct state, and returns a Watcher handle whose update() checks again on
 * demand. Every text change in any tracked field re-runs the same check across all fields.
 */
package com.belvelix.leadform.util;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.belvelix.realtor_core.utils.Lists;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;

public class ViewEnabler extends StubTextWatcher {

    public static class EnableWhenAllHaveTextWatcher extends StubTextWatcher {
        private final List<View> toEnables;
        private final EditText[] editTexts;
        /**
         * Last enabled state applied to the views, as reported by isEnabled().
         */
        private boolean enabled;

        public EnableWhenAllHaveTextWatcher(List<View> toEnables, EditText... editTexts) {
            this.editTexts = editTexts;
            this.toEnables = toEnables;
        }

        private void enableAll(boolean enabled) {
            this.enabled = enabled;
            for (View toEnable : toEnables) {
                toEnable.setEnabled(enabled);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateEnabled();
        }

        /**
         * Returns the first empty field in constructor order, or null when every field has text.
         */
        public EditText getFirstEmptyEditTextView() {
            for (EditText editText : editTexts) {
                if (Strings.isEmpty(editText.getText().toString())) {
                    return editText;
                }
            }
            return null;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Disables all views as soon as it finds one empty field, and enables them only when none
         * is empty. It is package-private, so callers outside go through Watcher.update().
         */
        void updateEnabled() {
            for (EditText editText : editTexts) {
                if (Strings.isEmpty(editText.getText().toString())) {
                    enableAll(false);
                    return;
                }
            }

            enableAll(true);
        }
    }

    public static Watcher enableWhenAllHaveText(View toEnable, EditText... editTexts) {
        // A single view is wrapped in a list so it takes the list path.
        List<View> toEnables = Lists.newArrayList(toEnable);
        return enableWhenAllHaveText(toEnables, editTexts);
    }

    public static Watcher enableWhenAllHaveText(List<View> toEnables, EditText... editTexts) {
        EnableWhenAllHaveTextWatcher textWatcher = new EnableWhenAllHaveTextWatcher(toEnables, editTexts);
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(textWatcher);
        }
        // Initial check, so the views match the fields' current text before any edit happens.
        textWatcher.updateEnabled();

        return new Watcher(textWatcher);
    }

    /**
     * Handle returned to callers. It exposes the shared watcher and a way to re-check after text
     * is set without a change event.
     */
    public static class Watcher {
        final EnableWhenAllHaveTextWatcher watcher;

        Watcher(EnableWhenAllHaveTextWatcher watcher) {
            this.watcher = watcher;
        }

        public EnableWhenAllHaveTextWatcher getEnableWhenAllHaveTextWatcher() {
            return watcher;
        }

        public void update() {
            watcher.updateEnabled();
        }
    }
}
