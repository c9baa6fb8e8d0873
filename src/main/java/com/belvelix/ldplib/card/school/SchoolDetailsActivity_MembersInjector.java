/*
 * Fills SchoolDetailsActivity's dependency fields from six javax.inject providers. The constructor
 * only stores the providers, and injectMembers resolves them. The listing manager, icon factory
 * and schools manager are wrapped in Lazy instances, while settings, user store and fragment
 * injector are fetched at once. Each static inject method writes one field directly.
 */
package com.belvelix.ldplib.card.school;

import androidx.fragment.app.Fragment;

import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SchoolDetailsActivity_MembersInjector
        implements MembersInjector<SchoolDetailsActivity> {

    @Override
    public void injectMembers(SchoolDetailsActivity instance) {
        // DoubleCheck.lazy defers the provider's get() until the first Lazy.get() and then keeps
        // returning that same instance, so these three are not created at injection time. The
        // other three providers are queried right away.
        injectListingManager(instance, DoubleCheck.lazy(this.listingManagerProvider));
        injectFragmentInjector(instance, mFragmentInjectorProvider.get());
        injectIconFactory(instance, DoubleCheck.lazy(mIconFactoryProvider));
        injectSettings(instance, mSettingsProvider.get());
        injectUserStore(instance, mUserStoreProvider.get());
        injectSchoolManager(instance, DoubleCheck.lazy(schoolManagerProvider));
    }

    private Provider<ListingManager> listingManagerProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

    private Provider<IconFactory> mIconFactoryProvider;

    private Provider<ISettings> mSettingsProvider;

    private Provider<IUserStore> mUserStoreProvider;

    private Provider<MAPISchoolsManager> schoolManagerProvider;

    public SchoolDetailsActivity_MembersInjector(
            Provider<ListingManager> listingManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
            Provider<IconFactory> mIconFactoryProvider,
            Provider<ISettings> mSettingsProvider,
            Provider<IUserStore> mUserStoreProvider,
            Provider<MAPISchoolsManager> schoolManagerProvider) {
        this.listingManagerProvider = listingManagerProvider;
        this.mFragmentInjectorProvider = mFragmentInjectorProvider;
        this.mIconFactoryProvider = mIconFactoryProvider;
        this.mSettingsProvider = mSettingsProvider;
        this.mUserStoreProvider = mUserStoreProvider;
        this.schoolManagerProvider = schoolManagerProvider;
    }

    /**
     * These direct field writes work because SchoolDetailsActivity declares the fields
     * package-private in this same package.
     */
    public static void injectListingManager(
            SchoolDetailsActivity instance, Lazy<ListingManager> listingManager) {
        instance.listingManager = listingManager;
    }

    public static void injectFragmentInjector(
            SchoolDetailsActivity instance,
            DispatchingAndroidInjector<Fragment> mFragmentInjector) {
        instance.mFragmentInjector = mFragmentInjector;
    }

    public static void injectIconFactory(
            SchoolDetailsActivity instance, Lazy<IconFactory> mIconFactory) {
        instance.mIconFactory = mIconFactory;
    }

    public static void injectSettings(
            SchoolDetailsActivity instance, ISettings mSettings) {
        instance.mSettings = mSettings;
    }

    public static void injectUserStore(
            SchoolDetailsActivity instance, IUserStore mUserStore) {
        instance.mUserStore = mUserStore;
    }

    public static void injectSchoolManager(
            SchoolDetailsActivity instance, Lazy<MAPISchoolsManager> schoolManager) {
        instance.schoolManager = schoolManager;
    }
}
