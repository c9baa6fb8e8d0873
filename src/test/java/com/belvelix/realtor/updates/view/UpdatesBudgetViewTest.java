/*
 * Checks that UpdatesBudgetView's see-homes button follows the data status: it is hidden after
 * SUCCESS, and after ERROR it becomes a visible "Retry" shown with the error text.
 */
package com.belvelix.realtor.updates.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belvelix.androidlib.util.DataStatus;
import com.belvelix.realtor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdatesBudgetViewTest {

    @Test
    public void anErrorTurnsTheButtonIntoAVisibleRetryEvenWhenNotAllIsSet() {
        UpdatesBudgetView view = new UpdatesBudgetView(RuntimeEnvironment.getApplication());
        TextView button = view.findViewById(R.id.budget_see_homes_button);

        view.setDataStatus(DataStatus.SUCCESS, false);
        assertEquals(View.GONE, button.getVisibility());

        // The same false second argument that kept the button hidden on success does not keep it
        // hidden on error.
        view.setDataStatus(DataStatus.ERROR, false);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Retry", button.getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.budget_error_text).getVisibility());
    }
}
