/*
 * Confirms a jobseeker's reschedule request by recording an analytics event and then posting an
 * InterviewRescheduleEvent. The event carries the start and end times as epoch milliseconds and a
 * true flag, with both dates fixed when the listener is built.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.DialogInterface;

import com.google.android.gms.analytics.HitBuilders;

import de.greenrobot.event.EventBus;

import java.util.Date;

import my.zalvirel.employers.event.InterviewRescheduleEvent;

class RescheduleConfirmListener implements DialogInterface.OnClickListener {
  final RescheduleRequestDialogFragment fragment;
  final Date startDate;
  final Date endDate;

  RescheduleConfirmListener(RescheduleRequestDialogFragment fragment,
      Date startDate, Date endDate) {
    this.fragment = fragment;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    fragment.tracker.send(new HitBuilders.EventBuilder()
        .setCategory("Interview")
        .setAction("jobseeker reschedule interview")
        .build());

    // getTime gives milliseconds since the epoch for each stored Date.
    EventBus.getDefault().post(
        new InterviewRescheduleEvent(startDate.getTime(), endDate.getTime(), true));
  }
}
