/*
 * Supplies the module's view model to the component: get, provideInstance and
 * proxyProvideViewModel each pass the module along, and the last one asks the module for its
 * model. Nothing is cached here; the component's DoubleCheck wrapper does that.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.ldplib.model.ProblemReportViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProblemReportModule_ProvideProblemReportViewModelFactory implements Factory<ProblemReportViewModel> {
  private final ProblemReportModule module;

  public ProblemReportModule_ProvideProblemReportViewModelFactory(ProblemReportModule module) {
    this.module = module;
  }

  @Override
  public ProblemReportViewModel get() {
    return provideInstance(module);
  }

  public static ProblemReportModule_ProvideProblemReportViewModelFactory create(ProblemReportModule module) {
    return new ProblemReportModule_ProvideProblemReportViewModelFactory(module);
  }

  public static ProblemReportViewModel provideInstance(ProblemReportModule module) {
    return proxyProvideViewModel(module);
  }

  public static ProblemReportViewModel proxyProvideViewModel(ProblemReportModule instance) {
    // A null model throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.getViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
