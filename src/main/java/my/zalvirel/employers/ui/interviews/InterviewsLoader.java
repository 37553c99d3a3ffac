/*
 * Callable that loads one month's calendar events for the interviews fragment through
 * InterviewRepository. The fragment's activity and store are read when call runs, not when the
 * loader is built, so a load uses whatever helper the fragment holds at that moment.
 */
package my.zalvirel.employers.ui.interviews;

import com.alamkanak.weekview.WeekViewEvent;

import my.zalvirel.employers.core.InterviewRepository;

import java.util.List;
import java.util.concurrent.Callable;

class InterviewsLoader implements Callable<List<WeekViewEvent>> {
  final InterviewsActivityFragment fragment;
  final int year;
  final int month;

  InterviewsLoader(InterviewsActivityFragment wrapped, int year, int month) {
    this.fragment = wrapped;
    this.year = year;
    this.month = month;
  }

  @Override public List<WeekViewEvent> call() {
    return loadEvents();
  }

  public  List<WeekViewEvent>  loadEvents() {
    return InterviewRepository.getCalendarEvents(fragment.getActivity(),
        fragment.store, year, month);
  }
}
