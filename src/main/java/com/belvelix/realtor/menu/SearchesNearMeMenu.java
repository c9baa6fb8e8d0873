/*
 * Hides two entries from the inherited near-me searches menu after the parent class has built its
 * items.
 */
package com.belvelix.realtor.menu;

import android.app.Activity;
import android.view.View;

import com.belvelix.realtor.R;

public class SearchesNearMeMenu extends AbstractSearchesNearMeMenu {


    SearchesNearMeMenu(AbstractMenuDrawerController menuDrawerController) {
        super(menuDrawerController);
    }

    @Override
    protected void realizeMenuItems() {
        // Runs the parent setup first, so the hiding below is applied last.
        super.realizeMenuItems();
        Activity rdcActivity = getController().mRdcActivity;

        rdcActivity.findViewById(R.id.menu_item_for_sale_near_me).setVisibility(View.GONE);
        rdcActivity.findViewById(R.id.menu_item_recently_sold_near_me).setVisibility(View.GONE);
    }

}
