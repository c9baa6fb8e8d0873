/*
 * A drawer toggle whose arrow icon is replaced by a RedBadgeDrawable, which carries an updates
 * flag. Both constructors call init after the superclass constructor, so the drawable is in place
 * before hasUpdates or setHasUpdates read or set the flag on it.
 */
package com.belvelix.realtor.menu;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belvelix.realtor.icons.RedBadgeDrawable;

public class SrpActionBarDrawerToggle extends ActionBarDrawerToggle {
    private RedBadgeDrawable redBadge;

    public SrpActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes,
                                    int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        init(activity);
    }

    private void init(Activity activity) {
        redBadge = new RedBadgeDrawable(activity);
        setDrawerArrowDrawable(redBadge);
    }

    SrpActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                             int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        init(activity);
    }

    /**
     * Delegates to the drawable created in init.
     */
    public boolean hasUpdates() {
        return redBadge.hasUpdates();
    }

    public void setHasUpdates(boolean hasUpdates) {
        redBadge.setHasUpdates(hasUpdates);
    }
}
