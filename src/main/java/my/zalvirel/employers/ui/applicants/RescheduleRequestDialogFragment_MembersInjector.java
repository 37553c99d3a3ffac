/*
 * Dagger members injector for RescheduleRequestDialogFragment. It first injects the DialogFragment
 * superclass members through the parent injector, then assigns tracker from its provider; create
 * builds an instance.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.DialogFragment;

import com.google.android.gms.analytics.Tracker;

import javax.inject.Provider;

public final class RescheduleRequestDialogFragment_MembersInjector implements dagger.MembersInjector<RescheduleRequestDialogFragment>{
  private final dagger.MembersInjector<DialogFragment> parentInjector;
  private final Provider<Tracker> trackerProvider;

  public RescheduleRequestDialogFragment_MembersInjector(dagger.MembersInjector<DialogFragment> parentInjector, Provider<Tracker> trackerProvider) {  
    // These asserts run only with assertions enabled, so null arguments otherwise pass through and
    // fail later at injection time.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(RescheduleRequestDialogFragment instance) {
    // A null instance throws NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    parentInjector.injectMembers(instance);
    instance.tracker = trackerProvider.get();
  }

  public static dagger.MembersInjector<RescheduleRequestDialogFragment> create(dagger.MembersInjector<DialogFragment> parentInjector, Provider<Tracker> trackerProvider) {  
    return new RescheduleRequestDialogFragment_MembersInjector(parentInjector, trackerProvider);
  }
}
