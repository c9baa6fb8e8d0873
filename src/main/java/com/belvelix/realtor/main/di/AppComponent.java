package com.belvelix.realtor.main.di;

import android.app.Application;

import com.belvelix.realtor.main.MainApplication;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

import okhttp3.Interceptor;

/**
 * The application graph. MainApplication builds it once at start-up with the application and the
 * interceptor that rewrites the MAPI domain, and is then injected by it.
 */
@Singleton
@Component(
    modules = {
      AndroidInjectionModule.class,
      AppModule.class,
      AndroidInjectorContributors.class,
      ServiceBuilderModule.class
    }
)
public interface AppComponent {
  void inject(MainApplication application);

  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder application(Application application);

    @BindsInstance
    Builder mapiDomainChangeIntercepter(Interceptor mapiDomainChangeIntercepter);

    AppComponent build();
  }
}
