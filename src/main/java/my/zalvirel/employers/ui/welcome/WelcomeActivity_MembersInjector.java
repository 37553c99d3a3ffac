/*
 * Dagger members injector for WelcomeActivity. It first runs the superclass injector for
 * AccountAuthenticatorActivity and then fills the tracker field from its provider. Instances are
 * obtained through the static create factory.
 */
package my.zalvirel.employers.ui.welcome;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.auth.AccountAuthenticatorActivity;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final MembersInjector<AccountAuthenticatorActivity> injector;
  private final Provider<Tracker> analyticsProvider;

  public WelcomeActivity_MembersInjector(MembersInjector<AccountAuthenticatorActivity> injector, Provider<Tracker> analyticsProvider) {  
    // These asserts run only when assertions are enabled, so a null argument may otherwise go
    // unnoticed until injectMembers.
    assert injector != null;
    this.injector = injector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    if (instance == null) {
      // Fails fast on a null target instead of failing partway through injection.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, then this class's field, which follows Dagger's
    // ordering rule.
    injector.injectMembers(instance);
    instance.tracker = analyticsProvider.get();
  }

  public static MembersInjector<WelcomeActivity> create(MembersInjector<AccountAuthenticatorActivity> injector, Provider<Tracker> analyticsProvider) {  
      return new WelcomeActivity_MembersInjector(injector, analyticsProvider);
  }
}
