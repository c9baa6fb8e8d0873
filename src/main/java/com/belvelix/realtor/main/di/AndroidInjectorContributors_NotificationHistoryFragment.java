/*
 * Hooks NotificationHistoryFragment into Dagger's Android injection through the androidx fragment
 * map and a subcomponent that relies wholly on the parent graph.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps NotificationHistoryFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_NotificationHistoryFragment.NotificationHistoryFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_NotificationHistoryFragment {
  private AndroidInjectorContributors_NotificationHistoryFragment() {}

  /**
   * The dispatcher matches on the fragment's exact runtime class. On a hit, it builds a new
   * subcomponent from a fresh builder before injecting the fragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(NotificationHistoryFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      NotificationHistoryFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface NotificationHistoryFragmentSubcomponent extends AndroidInjector<NotificationHistoryFragment> {
    // Its seed step binds the fragment instance before build.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationHistoryFragment> {
    }
  }
}
