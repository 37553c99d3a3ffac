/*
 * Dagger members injector for InterviewScheduleDialog. It injects the DialogFragment superclass
 * members through the parent injector, then sets the dialog's tracker field from its provider;
 * create is the static factory.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.DialogFragment;

import com.google.android.gms.analytics.Tracker;

import javax.inject.Provider;

public final class InterviewScheduleDialog_MembersInjector implements dagger.MembersInjector<InterviewScheduleDialog>{
  private final dagger.MembersInjector<DialogFragment> parentInjector;
  private final Provider<Tracker> trackerProvider;

  public InterviewScheduleDialog_MembersInjector(dagger.MembersInjector<DialogFragment> parentInjector, Provider<Tracker> trackerProvider) {  
    // These asserts run only when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(InterviewScheduleDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Parent members go first, so superclass fields are set before this class's own field.
    parentInjector.injectMembers(instance);
    instance.tracker = trackerProvider.get();
  }

  public static dagger.MembersInjector<InterviewScheduleDialog> create(dagger.MembersInjector<DialogFragment> parentInjector, Provider<Tracker> trackerProvider) {  
    return new InterviewScheduleDialog_MembersInjector(parentInjector, trackerProvider);
  }
}
