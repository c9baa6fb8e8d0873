/*
 * Notified with the view that gained focus in a lead form.
 */
package com.belvelix.leadform;

import android.view.View;

public interface ILeadFormFieldFocusCallback {

    void onFocused(View focusedEditText);
}
