/*
 * Builds the component that injects a ProblemReportDialogFragment with a ProblemReportViewModel
 * taken from a required ProblemReportModule. The builder checks that the module is set, then
 * initialize wraps the module's factory in a caching provider. As a result, every fragment
 * injected by one component instance receives the same view model.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.ldplib.model.ProblemReportViewModel;
import com.belvelix.ldplib.view.ProblemReportDialogFragment;
import com.belvelix.ldplib.view.ProblemReportDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProblemReportComponent implements ProblemReportComponent {
  private Provider<ProblemReportViewModel> viewModelProvider;

  private DaggerProblemReportComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck calls the factory once, on the first get, and returns that cached model
    // afterwards, so a null from the module fails only at the first injection.
    this.viewModelProvider = DoubleCheck.provider(ProblemReportModule_ProvideProblemReportViewModelFactory.create(builder.module));
  }

  @Override
  public void inject(ProblemReportDialogFragment fragment) {
    injectFragment(fragment);
  }

  private ProblemReportDialogFragment injectFragment(ProblemReportDialogFragment instance) {
    ProblemReportDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProblemReportModule module;

    private Builder() {
    }

    public ProblemReportComponent build() {
      if (module == null) {
        throw new IllegalStateException(ProblemReportModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerProblemReportComponent(this);
    }

    public Builder module(ProblemReportModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
