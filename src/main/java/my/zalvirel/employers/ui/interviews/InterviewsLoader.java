package my.zalvirel.employers.ui.interviews;

import com.alamkanak.weekview.o;

import my.zalvirel.employers.core.InterviewRepository;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs on the fragment's executor. It reads fragment.store when call runs, not at construction, so
 * the store must still be open then.
 */
class InterviewsLoader implements Callable<List<o>> {
  final InterviewsActivityFragment fragment;
  final int year;
  final int month;

  InterviewsLoader(InterviewsActivityFragment wrapped, int year, int month) {
    this.fragment = wrapped;
    this.year = year;
    this.month = month;
  }

  @Override public List<o> call() {
    return loadEvents();
  }

  public  List<o>  loadEvents() {
    return InterviewRepository.getCalendarEvents(fragment.h(),
        fragment.store, year, month);
  }
}
