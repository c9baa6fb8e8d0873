/*
 * Turns test-configuration messages from the default EventBus into app actions. These actions
 * clear stored searches, listings and third-party call records, switch popup-free and auto-testing
 * modes, sign out, and set the results display type. Callers must register the dispatcher to start
 * receiving messages and unregister it to stop. The injected fields must be set before any message
 * that uses them arrives.
 */
package com.belvelix.realtor.test;

import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.test.config.TestConfigDispatcherEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TestConfigDispatcher
{


  /**
   * Left null until the members injector assigns them.
   */
  IUserManagement  mUserManagement;
  IUserStore  mUserStore;
  ISettings mSettings;

  public void registerEventBus()
  {

    EventBus.getDefault().register(this);
  }

  public void unregisterEventBus()
  {
    EventBus.getDefault().unregister(this);
  }

  /**
   * EventBus picks each handler by its parameter's message class and, with the default thread
   * mode, runs it on the thread that posted the message.
   */
  @Subscribe
  public void clearRecentSearches(TestConfigDispatcherEvents.ClearRecentSearchesMessage event)
  {
    MainApplication.getInstance().removeRecentSearches();
  }

  @Subscribe
  public void clearRecentListings(TestConfigDispatcherEvents.ClearRecentListingsMessage event)
  {
    MainApplication.getInstance().removeRecentListings();
  }

  @Subscribe
  public void clearSavedSearches(TestConfigDispatcherEvents.ClearSavedSearchesMessage event)
  {
    MainApplication.getInstance().removeSavedSearches();
  }

  @Subscribe
  public void clearThirdPartyApiCallRecords(TestConfigDispatcherEvents.ClearThirdPartyApiCallRecordsMessage event)
  {
    MainApplication.getInstance().clearThirdPartyApiCallRecords();
  }

  @Subscribe
  public void setPopupFreeMode(TestConfigDispatcherEvents.SetPopupFreeModeMessage event)
  {
    mSettings.setPopupFreeMode(event.isPopupFreeMode());
  }

  @Subscribe
  public void setAutoTesting(TestConfigDispatcherEvents.SetAutoTestingMessage event)
  {
    MainApplication.getInstance();
    MainApplication.setIsInTesting(event.isInAutoTesting());
  }

  @Subscribe
  public void clearLoginInformation(TestConfigDispatcherEvents.ClearLoginInformationMessage event)
  {
    MainApplication.getInstance();

    // Sign-out happens only for an active user, so the message does nothing when nobody is logged
    // in.
    if (mUserStore.isActiveUser())
    {
      mUserManagement.signOut();
    }

  }

  @Subscribe
  public void setSrpDisplayType(final TestConfigDispatcherEvents.SetSrpDisplayTypeMessage event)
  {
    mSettings.setSrpDisplayType(event.getDisplayType());
  }
}
