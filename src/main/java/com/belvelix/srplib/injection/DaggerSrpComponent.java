/*
 * Wires the dependencies of an SrpActivity. The Builder requires a BaseComponent and creates an
 * SrpModule itself. build() passes both into a new component. inject() then sets the activity's
 * gateway, fragment injector, monthly cost manager, authentication settings and settings through
 * SrpActivity_MembersInjector.
 */
package com.belvelix.srplib.injection;

import com.belvelix.BaseLibrary.di.BaseComponent;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.srplib.SrpActivity;
import com.belvelix.srplib.SrpActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSrpComponent implements SrpComponent {
  private BaseComponent baseComponent;

  private SrpModule srpModule;

  private DaggerSrpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Creates a new AuthenticationSettings from the base component's context on every call, so each
   * injected activity gets its own instance. A null context makes checkNotNull throw instead of
   * being passed on.
   */
  private AuthenticationSettings authenticationSettings() {
    return new AuthenticationSettings(Preconditions.checkNotNull(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.baseComponent = builder.baseComponent;
    this.srpModule = builder.srpModule;
  }

  /**
   * Each value taken from baseComponent goes through checkNotNull, so a null there fails the
   * injection with that message rather than leaving an activity field null.
   */
  private SrpActivity injectSrpActivity(SrpActivity instance) {
    SrpActivity_MembersInjector.setMMapiGateway(instance, Preconditions.checkNotNull(baseComponent.getAwsMapiGateway(), "Cannot return null from a non-@Nullable component method"));
    SrpActivity_MembersInjector.setMFragmentInjector(instance, srpModule.fragmentInjector());
    SrpActivity_MembersInjector.setMMonthlyCostManager(instance, Preconditions.checkNotNull(baseComponent.getMonthlyCostManager(), "Cannot return null from a non-@Nullable component method"));
    SrpActivity_MembersInjector.setMAuthenticationSettings(instance, authenticationSettings());
    SrpActivity_MembersInjector.setMSettings(instance, Preconditions.checkNotNull(baseComponent.getSettings(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SrpActivity activity) {
    injectSrpActivity(activity);
  }

  /**
   * Only baseComponent can be supplied from outside, because srpModule has no setter and build()
   * always fills it.
   */
  public static final class Builder {
    private SrpModule srpModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      // Rejects null right away, so a missing base component fails here instead of at build().
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public SrpComponent build() {
      if (srpModule == null) {
        this.srpModule = new SrpModule();
      }
      // Throws IllegalStateException, naming BaseComponent's canonical name, if baseComponent()
      // was never called before build().
      if (baseComponent == null) {
        throw new IllegalStateException(BaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSrpComponent(this);
    }
  }
}
