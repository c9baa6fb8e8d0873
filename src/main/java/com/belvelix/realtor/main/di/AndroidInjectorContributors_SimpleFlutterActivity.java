/*
 * Registers the simple Flutter activity for member injection. Its subcomponent is declared on the
 * module, and the subcomponent's builder is bound into the activity injector map keyed by the
 * activity class, which is how an injection request for that activity finds its factory.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AndroidInjectorContributors_SimpleFlutterActivity.SimpleFlutterActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_SimpleFlutterActivity {
  private AndroidInjectorContributors_SimpleFlutterActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SimpleFlutterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SimpleFlutterActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface SimpleFlutterActivitySubcomponent extends AndroidInjector<SimpleFlutterActivity> {
    // The activity instance is seeded into this builder before build() creates the subcomponent
    // that injects it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SimpleFlutterActivity> {
    }
  }
}
