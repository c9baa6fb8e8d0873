/*
 * Dagger members injector for the lead form dialog. It keeps one provider per injected field, and
 * injectMembers copies values from them straight into the fragment's package-private fields. The
 * listing history, lead manager and search manager are wrapped with DoubleCheck.lazy, so each is
 * resolved on its first get and then cached per injection. The user store and settings are taken
 * from their providers right away, at injection time.
 */
package com.belvelix.leadform.view;

import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ModularLeadFormDialogFragment_MembersInjector
        implements MembersInjector<ModularLeadFormDialogFragment> {
    public ModularLeadFormDialogFragment_MembersInjector(
            Provider<ISmarterLeadUserHistory> mLeadUserHistoryProvider,
            Provider<LeadManager> mLeadManagerProvider,
            Provider<SearchManager> mSearchManagerProvider,
            Provider<IUserStore> mUserStoreProvider,
            Provider<ISettings> mSettingsProvider) {
        this.mLeadUserHistoryProvider = mLeadUserHistoryProvider;
        this.mLeadManagerProvider = mLeadManagerProvider;
        this.mSearchManagerProvider = mSearchManagerProvider;
        this.mUserStoreProvider = mUserStoreProvider;
        this.mSettingsProvider = mSettingsProvider;
    }

    /**
     * A static factory that just forwards the five providers to the constructor.
     */
    public static MembersInjector<ModularLeadFormDialogFragment> create(
            Provider<ISmarterLeadUserHistory> mLeadUserHistoryProvider,
            Provider<LeadManager> mLeadManagerProvider,
            Provider<SearchManager> mSearchManagerProvider,
            Provider<IUserStore> mUserStoreProvider,
            Provider<ISettings> mSettingsProvider) {
        return new ModularLeadFormDialogFragment_MembersInjector(
                mLeadUserHistoryProvider,
                mLeadManagerProvider,
                mSearchManagerProvider,
                mUserStoreProvider,
                mSettingsProvider);
    }

    /**
     * Each static inject method only assigns its field, so it can be called alone for one field.
     */
    public static void injectMLeadManager(ModularLeadFormDialogFragment instance, Lazy<LeadManager> mLeadManager)
    {
        instance.mLeadManager = mLeadManager;
    }

    public static void injectMLeadUserHistory(ModularLeadFormDialogFragment instance, Lazy<ISmarterLeadUserHistory> mLeadUserHistory)
    {
        instance.mLeadUserHistory = mLeadUserHistory;
    }

    public static void injectMSearchManager(ModularLeadFormDialogFragment instance, Lazy<SearchManager> mSearchManager)
    {
        instance.mSearchManager = mSearchManager;
    }

    public static void injectMSettings(ModularLeadFormDialogFragment instance, ISettings mSettings)
    {
        instance.mSettings = mSettings;
    }

    public static void injectMUserStore(ModularLeadFormDialogFragment instance, IUserStore mUserStore)
    {
        instance.mUserStore = mUserStore;
    }

    @Override
    public void injectMembers(ModularLeadFormDialogFragment instance) {
        // Each call creates a new lazy wrapper, so every injected fragment gets its own cached
        // instance per lazy field.
        injectMLeadUserHistory(instance, DoubleCheck.lazy(mLeadUserHistoryProvider));
        injectMLeadManager(instance, DoubleCheck.lazy(mLeadManagerProvider));
        injectMSearchManager(instance, DoubleCheck.lazy(mSearchManagerProvider));
        // Unlike the three lazy fields, the store and settings are resolved at once; onCreateView
        // passes them to the card as plain objects.
        injectMUserStore(instance, mUserStoreProvider.get());
        injectMSettings(instance, mSettingsProvider.get());
    }

    /**
     * Providers kept from construction and read on each injectMembers call.
     */
    private final Provider<ISmarterLeadUserHistory> mLeadUserHistoryProvider;
    private final Provider<LeadManager>             mLeadManagerProvider;
    private final Provider<SearchManager>           mSearchManagerProvider;
    private final Provider<IUserStore>              mUserStoreProvider;
    private final Provider<ISettings>               mSettingsProvider;
}
