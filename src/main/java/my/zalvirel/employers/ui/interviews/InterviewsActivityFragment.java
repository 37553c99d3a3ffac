/*
 * Shows interviews in a week calendar and opens an interview dialog when one is tapped. onCreate
 * injects the tracker, opens the database helper and registers with the event bus, and
 * onCreateView makes the fragment the calendar's month and click listener. For each month the
 * calendar asks for, an InterviewsLoader runs on one worker thread while the caller waits.
 * onDestroy then unregisters, stops the worker and closes the helper.
 */
package my.zalvirel.employers.ui.interviews;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekView.EventClickListener;
import com.alamkanak.weekview.MonthLoader.MonthChangeListener;
import com.alamkanak.weekview.WeekViewEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.data.EmployerDatabaseHelper;
import my.zalvirel.employers.data.NavigationScreen;
import my.zalvirel.employers.event.InterviewScheduledEvent;
import my.zalvirel.employers.ui.applicants.InterviewScheduleDialog;

public class InterviewsActivityFragment extends Fragment
    implements EventClickListener, MonthChangeListener {
  private static final String FRAGMENT_TAG = InterviewsActivityFragment.class.getName();

  Tracker tracker;
  @Bind(R.id.weekView) WeekView weekView;

  /**
   * There is a single worker thread, so month loads run one at a time in the order they are
   * submitted.
   */
  private final ExecutorService executor = Executors.newSingleThreadScheduledExecutor();

  /**
   * The helper is created on creation and closed and nulled in onDestroy(). The loader reads it
   * when it runs, so loads must finish before onDestroy().
   */
  EmployerDatabaseHelper store;

  @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EmployerApplication app = (EmployerApplication) getActivity().getApplication();
        app.getAppComponent().inject(this);

        // The tracker is set only by the inject call above, so this line must stay after it.
        tracker.setScreenName(NavigationScreen.INTERVIEW_CALENDAR.name());

        store = new EmployerDatabaseHelper(getActivity());

        // The unregister(this) call in onDestroy() undoes this registration, so the two calls must
        // stay paired.
        EventBus.getDefault().register(this);
    }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_interviews, container, false);

    ButterKnife.bind(this, view);

    // The listeners can only be attached once bind has assigned weekView.
    weekView.setMonthChangeListener(this);
    weekView.setOnEventClickListener(this);

    return view;
  }

  /**
   * The year and month go to the loader exactly as WeekView passes them. task.get() blocks the
   * calling thread until the worker finishes. If the load throws or the wait is interrupted, the
   * error is logged and the empty list is returned, so that month shows no events.
   */
  @Override public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
    // Loads the month's interviews on the executor and waits for the result.
    final Callable<List<WeekViewEvent>> callable = new InterviewsLoader(this, newYear, newMonth);
    FutureTask<List<WeekViewEvent>>  task = new FutureTask<List<WeekViewEvent>>(callable);
    executor.execute(task);

    List<WeekViewEvent>  events = new ArrayList<>(0);
    try {
      events = task.get();
    } catch (Exception e) {
      Log.e(FRAGMENT_TAG, "unable to retrieve interviews");
    }

    return events;
  }

  @Override public void onEventClick(WeekViewEvent event, RectF eventRect) {
    tracker.send(
        new HitBuilders.EventBuilder().setCategory("Interview").setAction("view interview details").build());

      // The cast requires every event handed to the calendar to be an InterviewEvent; any other
      // WeekViewEvent throws ClassCastException here.
      InterviewEvent interviewEvent = (InterviewEvent) event;
    // Start and end are passed as epoch milliseconds, and the last flag is true only when the
    // status equals "3", ignoring case.
    InterviewScheduleDialog.newInstance(interviewEvent.getApplicantId(), interviewEvent.getJobId(),
        interviewEvent.getInterviewId(), interviewEvent.getApplicantName(), interviewEvent.getApplicantPhone(),
        interviewEvent.getJobTitle(), interviewEvent.getStartTime().getTimeInMillis(), interviewEvent.getEndTime().getTimeInMillis(),
        interviewEvent.getNotes(), interviewEvent.getVenue(), true,
        "3".equalsIgnoreCase(interviewEvent.getStatus())).show(getActivity().getFragmentManager(), "");
  }

  /**
   * EventBus calls this for each posted InterviewScheduledEvent; it asks the calendar to refresh,
   * which reloads events through onMonthChange.
   */
  public void onEvent(InterviewScheduledEvent event) {
      weekView.notifyDatasetChanged();
  }

    @Override public void onDestroy() {
    super.onDestroy();

      EventBus.getDefault().unregister(this);

    // Ends the worker thread once a load that is still running has finished.
    executor.shutdown();
    store.close();

    store = null;
  }
}
