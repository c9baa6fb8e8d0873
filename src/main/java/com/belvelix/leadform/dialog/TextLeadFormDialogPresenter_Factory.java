/*
 * Supplies TextLeadFormDialogPresenter instances from five providers. get() delegates to
 * provideInstance, which calls get() on each provider and passes the results to the presenter
 * constructor, so each call builds a new presenter and nothing is cached here. create wraps the
 * providers in a factory, and newTextLeadFormDialogPresenter builds a presenter from instances the
 * caller already has. The view type V is only a type parameter, fixed by the caller.
 */
package com.belvelix.leadform.dialog;

import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextLeadFormDialogPresenter_Factory<V extends TextLeadFormDialogContract.View>
    implements Factory<TextLeadFormDialogPresenter<V>> {
  private final Provider<LeadManager> mLeadManagerProvider;

  private final Provider<ISmarterLeadUserHistory> mSmarterLeadUserHistoryProvider;

  private final Provider<ListingDetail> listingDetailProvider;

  private final Provider<IUserStore> userStoreProvider;

  private final Provider<ISettings> settingsProvider;

  public TextLeadFormDialogPresenter_Factory(Provider<LeadManager> mLeadManagerProvider,
      Provider<ISmarterLeadUserHistory> mSmarterLeadUserHistoryProvider,
      Provider<ListingDetail> listingDetailProvider, Provider<IUserStore> userStoreProvider,
      Provider<ISettings> settingsProvider) {
    this.mLeadManagerProvider = mLeadManagerProvider;
    this.mSmarterLeadUserHistoryProvider = mSmarterLeadUserHistoryProvider;
    this.listingDetailProvider = listingDetailProvider;
    this.userStoreProvider = userStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TextLeadFormDialogPresenter<V> get() {
    return provideInstance(mLeadManagerProvider, mSmarterLeadUserHistoryProvider,
        listingDetailProvider, userStoreProvider, settingsProvider);
  }

  /**
   * Each call fetches fresh values from all five providers, so any sharing depends on how those
   * providers are scoped.
   */
  public static <V extends TextLeadFormDialogContract.View> TextLeadFormDialogPresenter<V> provideInstance(
      Provider<LeadManager> mLeadManagerProvider,
      Provider<ISmarterLeadUserHistory> mSmarterLeadUserHistoryProvider,
      Provider<ListingDetail> listingDetailProvider, Provider<IUserStore> userStoreProvider,
      Provider<ISettings> settingsProvider) {
    // The arguments must follow the constructor order: lead manager, user history, listing, user
    // store, settings.
    return new TextLeadFormDialogPresenter<V>(mLeadManagerProvider.get(),
        mSmarterLeadUserHistoryProvider.get(), listingDetailProvider.get(), userStoreProvider.get(),
        settingsProvider.get());
  }

  public static <V extends TextLeadFormDialogContract.View> TextLeadFormDialogPresenter_Factory<V> create(
      Provider<LeadManager> mLeadManagerProvider,
      Provider<ISmarterLeadUserHistory> mSmarterLeadUserHistoryProvider,
      Provider<ListingDetail> listingDetailProvider, Provider<IUserStore> userStoreProvider,
      Provider<ISettings> settingsProvider) {
    return new TextLeadFormDialogPresenter_Factory<V>(mLeadManagerProvider,
        mSmarterLeadUserHistoryProvider, listingDetailProvider, userStoreProvider, settingsProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the five dependencies.
   */
  public static <V extends TextLeadFormDialogContract.View> TextLeadFormDialogPresenter<V> newTextLeadFormDialogPresenter(
      LeadManager leadManager, ISmarterLeadUserHistory userHistory, ListingDetail listingDetail,
      IUserStore userStore, ISettings settings) {
    return new TextLeadFormDialogPresenter<V>(leadManager, userHistory, listingDetail, userStore, settings);
  }
}
