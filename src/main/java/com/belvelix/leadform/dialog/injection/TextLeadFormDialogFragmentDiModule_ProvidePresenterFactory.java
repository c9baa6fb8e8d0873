/*
 * Builds the dialog presenter at runtime from the module and five providers held as fields. get()
 * forwards to provideInstance, which resolves each provider and hands the values to
 * proxyProvidePresenter. That method calls the module's providePresenter and rejects a null
 * result. The module constructs a new presenter on every call, so each get() yields a distinct
 * instance.
 */
package com.belvelix.leadform.dialog.injection;

import com.belvelix.leadform.dialog.TextLeadFormDialogContract;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TextLeadFormDialogFragmentDiModule_ProvidePresenterFactory implements Factory<TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View>> {
    private final TextLeadFormDialogFragmentDiModule module;
    /**
     * Providers are held instead of values, so no dependency is resolved when the factory is
     * built, only when get() is called.
     */
    private final Provider<LeadManager> leadManagerProvider;
    private final Provider<ISmarterLeadUserHistory> smarterLeadUserHistoryProvider;
    private final Provider<ListingDetail> listingDetailProvider;
    private final Provider<IUserStore> userStoreProvider;
    private final Provider<ISettings> settingsProvider;

    public TextLeadFormDialogFragmentDiModule_ProvidePresenterFactory(TextLeadFormDialogFragmentDiModule module, Provider<LeadManager> leadManagerProvider, Provider<ISmarterLeadUserHistory> smarterLeadUserHistoryProvider, Provider<ListingDetail> listingDetailProvider, Provider<IUserStore> userStoreProvider, Provider<ISettings> settingsProvider) {
        this.module = module;
        this.leadManagerProvider = leadManagerProvider;
        this.smarterLeadUserHistoryProvider = smarterLeadUserHistoryProvider;
        this.listingDetailProvider = listingDetailProvider;
        this.userStoreProvider = userStoreProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View> get() {
        return provideInstance(module, leadManagerProvider, smarterLeadUserHistoryProvider, listingDetailProvider, userStoreProvider, settingsProvider);
    }

    /**
     * Calls get() on each provider once per invocation, in argument order, before the module is
     * touched. If any provider throws, no presenter is built.
     */
    public static TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View> provideInstance(TextLeadFormDialogFragmentDiModule module, Provider<LeadManager> leadManagerProvider, Provider<ISmarterLeadUserHistory> smarterLeadUserHistoryProvider, Provider<ListingDetail> listingDetailProvider, Provider<IUserStore> userStoreProvider, Provider<ISettings> settingsProvider) {
        return proxyProvidePresenter(module, leadManagerProvider.get(), smarterLeadUserHistoryProvider.get(), listingDetailProvider.get(), userStoreProvider.get(), settingsProvider.get());
    }

    /**
     * Static entry point for wiring the factory; it stores the providers without resolving any of
     * them.
     */
    public static TextLeadFormDialogFragmentDiModule_ProvidePresenterFactory create(TextLeadFormDialogFragmentDiModule module, Provider<LeadManager> leadManagerProvider, Provider<ISmarterLeadUserHistory> smarterLeadUserHistoryProvider, Provider<ListingDetail> listingDetailProvider, Provider<IUserStore> userStoreProvider, Provider<ISettings> settingsProvider) {
        return new TextLeadFormDialogFragmentDiModule_ProvidePresenterFactory(module, leadManagerProvider, smarterLeadUserHistoryProvider, listingDetailProvider, userStoreProvider, settingsProvider);
    }

    public static TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View> proxyProvidePresenter(TextLeadFormDialogFragmentDiModule instance, LeadManager leadManager, ISmarterLeadUserHistory smarterLeadUserHistory, ListingDetail listingDetail, IUserStore userStore, ISettings settings) {
        return Preconditions.checkNotNull(instance.providePresenter(leadManager, smarterLeadUserHistory, listingDetail, userStore, settings), "Cannot return null from a non-@Nullable @Provides method");
    }
}
