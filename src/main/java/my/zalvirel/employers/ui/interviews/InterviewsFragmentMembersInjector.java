/*
 * Dagger members injector for InterviewsActivityFragment: it first runs the injector for the
 * Fragment supertype, then sets the fragment's tracker from the provider. create is a static
 * factory that builds the same object as the constructor.
 */
package my.zalvirel.employers.ui.interviews;

import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.Tracker;

import javax.inject.Provider;

public final class InterviewsFragmentMembersInjector implements dagger.MembersInjector<InterviewsActivityFragment> {
  private final dagger.MembersInjector<Fragment> fragmentInjector;
  private final Provider<Tracker> trackerProvider;

  public InterviewsFragmentMembersInjector(
      dagger.MembersInjector<Fragment> fragmentInjector, Provider<Tracker> trackerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as given.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(InterviewsActivityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragmentInjector.injectMembers(instance);
    // trackerProvider.get() is called once per injection.
    instance.tracker = trackerProvider.get();
  }

  public static dagger.MembersInjector<InterviewsActivityFragment> create(
      dagger.MembersInjector<Fragment> fragmentInjector, Provider<Tracker> trackerProvider) {
    return new InterviewsFragmentMembersInjector(fragmentInjector, trackerProvider);
  }
}
