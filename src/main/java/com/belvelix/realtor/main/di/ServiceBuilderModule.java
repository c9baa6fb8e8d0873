package com.belvelix.realtor.main.di;

import com.belvelix.realtor.notification.service.FcmMessageListenerService;
import com.belvelix.realtor.settings.OneTrustService;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Gives the services that inject themselves an injector each, in the application graph's service
 * map.
 */
@Module
public abstract class ServiceBuilderModule {
    @ContributesAndroidInjector
    abstract FcmMessageListenerService fcmMessageListenerService();

    @ContributesAndroidInjector
    abstract OneTrustService oneTrustService();
}
