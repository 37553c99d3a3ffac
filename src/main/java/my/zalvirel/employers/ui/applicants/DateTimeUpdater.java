/*
 * Time picker callback that writes the chosen hour and minute into a calendar shared by reference
 * with the interview schedule dialog, then shows the new time in a label.
 */
package my.zalvirel.employers.ui.applicants;

import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class DateTimeUpdater implements TimePickerDialog.OnTimeSetListener {
  private final Calendar calendar;
  private final TextView timeText;
  final InterviewScheduleDialog dialog;

  public DateTimeUpdater(InterviewScheduleDialog dialog, Calendar calendar,
      TextView timeText) {
    this.dialog = dialog;
    this.calendar = calendar;
    this.timeText = timeText;
  }

  @Override
  public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
    // Only hour and minute are written; the calendar's date fields stay as they were and the
    // picker's second argument is ignored.
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    calendar.set(Calendar.MINUTE, minute);
    timeText.setText(dialog.timeFormat.format(calendar.getTime()));
  }
}
