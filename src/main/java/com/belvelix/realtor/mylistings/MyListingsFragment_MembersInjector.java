/*
 * Fills four fields of a MyListingsFragment: a view model factory, a property notes extension, a
 * user store and settings. injectMembers obtains each with get on its provider, in that fixed
 * order, and a matching public static setter writes it.
 */
package com.belvelix.realtor.mylistings;

import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.realtor.mylistings.vm.MyListingsParentViewModelFactory;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.UserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyListingsFragment_MembersInjector implements MembersInjector<MyListingsFragment> {
  private final Provider<MyListingsParentViewModelFactory> viewModelFactoryProvider;

  private final Provider<PropertyNotesExtension> propertyNotesExtensionProvider;

  /**
   * Typed as the concrete UserStore rather than the IUserStore interface that
   * BaseMySearchesFragment_MembersInjector uses, so the bound provider must yield a UserStore.
   */
  private final Provider<UserStore> userStoreProvider;

  private final Provider<ISettings> settingsProvider;

  public MyListingsFragment_MembersInjector(
      Provider<MyListingsParentViewModelFactory> viewModelFactoryProvider,
      Provider<PropertyNotesExtension> propertyNotesExtensionProvider,
      Provider<UserStore> userStoreProvider, Provider<ISettings> settingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.propertyNotesExtensionProvider = propertyNotesExtensionProvider;
    this.userStoreProvider = userStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<MyListingsFragment> create(
      Provider<MyListingsParentViewModelFactory> viewModelFactoryProvider,
      Provider<PropertyNotesExtension> propertyNotesExtensionProvider,
      Provider<UserStore> userStoreProvider, Provider<ISettings> settingsProvider) {
    return new MyListingsFragment_MembersInjector(viewModelFactoryProvider, propertyNotesExtensionProvider, userStoreProvider, settingsProvider);
  }

  /**
   * Calls each get once per fragment and sets nothing lazily, so all four dependencies exist as
   * soon as injection finishes. A throwing get leaves the later fields unset.
   */
  @Override
  public void injectMembers(MyListingsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPropertyNotesExtension(instance, propertyNotesExtensionProvider.get());
    injectUserStore(instance, userStoreProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Writes the field directly with no checks, so it can also be used on its own to replace the
   * factory on an existing fragment.
   */
  public static void injectViewModelFactory(MyListingsFragment instance,
      MyListingsParentViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPropertyNotesExtension(MyListingsFragment instance,
      PropertyNotesExtension propertyNotesExtension) {
    instance.propertyNotesExtension = propertyNotesExtension;
  }

  public static void injectUserStore(MyListingsFragment instance, UserStore userStore) {
    instance.userStore = userStore;
  }

  public static void injectSettings(MyListingsFragment instance, ISettings settings) {
    instance.settings = settings;
  }
}
