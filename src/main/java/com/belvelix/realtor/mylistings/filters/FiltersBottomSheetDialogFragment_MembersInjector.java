/*
 * Supplies FiltersBottomSheetDialogFragment with its analytics event LiveData: create or the
 * constructor wraps a provider, and each injectMembers call asks that provider for a value and
 * hands it to injectEventLiveData, which writes the fragment's field.
 */
package com.belvelix.realtor.mylistings.filters;

import androidx.lifecycle.MutableLiveData;
import com.belvelix.hammerlytics.AnalyticEventBuilder;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the analytics LiveData of FiltersBottomSheetDialogFragment. The Kotlin lateinit property
 * exposes its backing field, which is assigned directly.
 */
public final class FiltersBottomSheetDialogFragment_MembersInjector implements MembersInjector<FiltersBottomSheetDialogFragment> {
  /**
   * Read once per injectMembers call, so whether several fragments share one LiveData depends on
   * how the provider is bound.
   */
  private final Provider<MutableLiveData<AnalyticEventBuilder>> eventLiveDataProvider;

  public FiltersBottomSheetDialogFragment_MembersInjector(Provider<MutableLiveData<AnalyticEventBuilder>> eventLiveDataProvider) {
    this.eventLiveDataProvider = eventLiveDataProvider;
  }

  public static MembersInjector<FiltersBottomSheetDialogFragment> create(Provider<MutableLiveData<AnalyticEventBuilder>> eventLiveDataProvider) {
    return new FiltersBottomSheetDialogFragment_MembersInjector(eventLiveDataProvider);
  }

  @Override
  public void injectMembers(FiltersBottomSheetDialogFragment instance) {
    injectEventLiveData(instance, eventLiveDataProvider.get());
  }

  @InjectedFieldSignature("com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment.eventLiveData")
  public static void injectEventLiveData(FiltersBottomSheetDialogFragment instance, MutableLiveData<AnalyticEventBuilder> eventLiveData) {
    // The field is written directly from this class, so it has to stay visible to this package;
    // the value is stored as given, without a null check.
    instance.eventLiveData = eventLiveData;
  }
}
