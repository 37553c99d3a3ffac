/*
 * Validates the interview scheduling form and, on success, saves the interview. As a Saripaar
 * Validator bound to the dialog's fragment, it also implements the validation callbacks. A pass
 * checks the dialog's calendars, records an analytics event, inserts the interview row marked
 * "SYNC", schedules a sync task, posts an InterviewScheduledEvent and dismisses the dialog. A
 * failure marks the offending text field. All form values are read directly from fields of the
 * dialog.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.Fragment;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.analytics.HitBuilders;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.InterviewRepository;
import my.zalvirel.employers.event.InterviewScheduledEvent;

class InterviewFormPresenter extends Validator implements Validator.ValidationListener {
  final InterviewScheduleDialog dialog;
  private final View rootView;

  public InterviewFormPresenter(InterviewScheduleDialog dialog,
      Fragment fragment, View rootView) {
    super(fragment);
    this.dialog = dialog;
    this.rootView = rootView;
  }

  @Override
  public void onValidationSucceeded() {
    // When dialog.calendar is later than the start, the start counts as past and nothing is saved.
    if (dialog.calendar.after(dialog.startCalendar))
      Snackbar.make(rootView, R.string.selected_date_in_past, 0).show();
    else if (dialog.startCalendar.before(dialog.endCalendar)) {
      String action =
          (dialog.reschedule) ? "reschedule interview" : "invited for interview";
      dialog.tracker.send(new HitBuilders.EventBuilder()
          .setCategory("Interview")
          .setAction(action)
          .build());

      int year = dialog.startCalendar.get(Calendar.YEAR);
      // Calendar.MONTH is zero-based, so a March start stores 2.
      int month = dialog.startCalendar.get(Calendar.MONTH);

      InterviewRepository.insertInterviewRow(dialog.getActivity(), dialog.interviewId,
          dialog.editTextInterviewName.getText().toString(), dialog.jobId,
          dialog.applicantId, dialog.txtApplicantName.getText().toString(),
          dialog.phone, dialog.interviewLocation.getText().toString(),
          dialog.editTextRemarks.getText().toString(),
          dialog.startCalendar.getTimeInMillis(), dialog.endCalendar.getTimeInMillis(),
          year, month, "SYNC", "0", dialog.reschedule,
          0L, 0L, null);

      InterviewRepository.scheduleSyncTask(dialog.getActivity());

      EventBus.getDefault().post(new InterviewScheduledEvent(dialog.editTextInterviewName.getText()
          .toString(),
          dialog.txtDate.getText().toString(),
          dialog.txtStartTime.getText().toString(),
          dialog.txtEndTime.getText().toString(),
          dialog.interviewLocation.getText().toString(),
          dialog.editTextRemarks.getText().toString(), "0",
          dialog.startCalendar.getTimeInMillis(), dialog.endCalendar.getTimeInMillis()));


      dialog.getDialog().dismiss();

    } else Snackbar.make(rootView, R.string.cant_end_b4_start, 0).show();
  }

  @Override
  public void onValidationFailed(final View view, final Rule<?> failureResult) {
    // Only EditText views get focus and an inline error; failures on any other view show nothing.
    String errorMessage = failureResult.getFailureMessage();
    if (view instanceof EditText) {
      EditText editText = (EditText) view;
      editText.requestFocus();
      editText.setError(errorMessage);
    }
  }
}
