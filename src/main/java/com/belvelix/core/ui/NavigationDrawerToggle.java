package com.belvelix.core.ui;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Slide out drawers
 */
class NavigationDrawerToggle  extends ActionBarDrawerToggle
{

  final NavigationDrawerActivity owner;

  NavigationDrawerToggle(NavigationDrawerActivity navigationDrawerActivity,
      Activity activity,
      DrawerLayout drawerLayout,
      int drawerImageRes,
      int openDrawerContentDescRes,
      int closeDrawerContentDescRes)
  {
    super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
    owner = navigationDrawerActivity;
  }

  /** Called when a drawer has settled in a completely closed state. */
  @Override
  public void onDrawerClosed(View view)
  {
    // The listener is a static field, so one listener set on the class receives events from every
    // drawer of this kind.
    owner.getSupportActionBar().setTitle(owner.mTitle);
    if (NavigationDrawerActivity.mNavigationDrawerActivityListener != null)
    {
      NavigationDrawerActivity.mNavigationDrawerActivityListener.onDrawerClosed();
    }
    // Invalidating lets onPrepareOptionsMenu hide or show items depending on whether the drawer is
    // open.
    owner.invalidateOptionsMenu(); // creates call to
                                           // onPrepareOptionsMenu()
  }

  /** Called when a drawer has settled in a completely open state. */
  @Override
  public void onDrawerOpened(View drawerView)
  {
    owner.getSupportActionBar().setTitle(owner.mDrawerTitle);
    if (NavigationDrawerActivity.mNavigationDrawerActivityListener != null)
    {
      NavigationDrawerActivity.mNavigationDrawerActivityListener.onDrawerOpened();
    }
    owner.invalidateOptionsMenu(); // creates call to
                                           // onPrepareOptionsMenu()
  }
}
