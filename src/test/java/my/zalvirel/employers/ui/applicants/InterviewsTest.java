/*
 * Robolectric tests for the interview schedule form, reschedule requests, cancelling and the
 * monthly calendar. fetchApplicants opens the job info screen once per job and waits until that
 * job's interview row is stored. profile opens an applicant screen and waits for the
 * delete-interview icon, and scheduleDialog finds the form fragment on the platform fragment
 * manager. Results are read back from the provider as "status/sync_status/INTERVIEW_ID" through
 * interview, and from the server through serverInterview.
 */
package my.zalvirel.employers.ui.applicants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.RectF;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alamkanak.weekview.WeekViewEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import my.zalvirel.employers.Portal;
import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.data.InterviewScheduleColumns;
import my.zalvirel.employers.ui.interviews.InterviewsActivity;
import my.zalvirel.employers.ui.interviews.InterviewsActivityFragment;

/** Jobs 15-18: schedule, reschedule, cancel and the calendar. */
@RunWith(RobolectricTestRunner.class)
public class InterviewsTest {
    @Rule public final Portal portal = new Portal();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The applicants-saved flag is cleared before each job, so each screen fetches from the server
     * instead of showing stored rows; the activities built here are not kept.
     */
    private void fetchApplicants(String... jobIds) {
        Portal.logIn("hr@kedai.example", "kedai123");
        AppUtils.setFirstRunDone(app);
        for (String jobId : jobIds) {
            AppUtils.setApplicantsDataSaved(app, false);
            Robolectric.buildActivity(JobInfoActivity.class, new Intent(app, JobInfoActivity.class)
                    .putExtra("my.zalvirel.employers.job_id", jobId).putExtra("my.zalvirel.employers.job_title", "Job")).setup();
            Portal.await(() -> interview("job_id=?", jobId) != null);
        }
    }

    /**
     * Formats the first matching row as status, sync status and id joined by slashes, such as
     * "0/NO_SYNC/1", or returns null when no row matches.
     */
    private String interview(String selection, String... args) {
        try (Cursor c = app.getContentResolver().query(InterviewScheduleColumns.CONTENT_URI, null, selection, args, null)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndex("status")) + "/" + c.getString(c.getColumnIndex("sync_status"))
                    + "/" + c.getString(c.getColumnIndex("INTERVIEW_ID")) : null;
        }
    }

    private ApplicantProfileActivity profile(String jobId, String applicantId, String status) {
        Intent intent = new Intent(app, ApplicantProfileActivity.class).putExtra("job_id", jobId)
                .putExtra("applicant_id", applicantId).putExtra("applicant_status", status);
        ApplicantProfileActivity activity = Robolectric.buildActivity(ApplicantProfileActivity.class, intent).setup().get();
        // Every test uses the interview controls, so this waits until the delete icon shows that
        // the interview has loaded.
        Portal.await(() -> activity.findViewById(R.id.img_deleteInterview).isShown());
        return activity;
    }

    /**
     * The main looper is idled first so a pending fragment transaction has added the form. It is
     * looked up on the platform FragmentManager, not the support one.
     */
    private static InterviewScheduleDialog scheduleDialog(android.app.Activity activity) {
        ShadowLooper.idleMainLooper();
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof InterviewScheduleDialog) {
                return (InterviewScheduleDialog) fragment;
            }
        }
        throw new AssertionError("no schedule dialog");
    }

    /** The form of the interview that job 101's applicant 5003 already has. */
    private InterviewScheduleDialog firstInterviewForm() {
        fetchApplicants("101");
        ApplicantProfileActivity activity = profile("101", "5003", "SHORTLIST");
        // Tapping the sub-status opens the form filled from the existing interview.
        activity.findViewById(R.id.txt_substatus).performClick();
        InterviewScheduleDialog dialog = scheduleDialog(activity);
        return dialog;
    }

    /**
     * Presses the form's positive button and idles the looper, so its checks and any save run
     * before the caller asserts.
     */
    private static void submit(InterviewScheduleDialog dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String serverInterview(String id) throws Exception {
        return Portal.get("/mkapi/v1/applicant/interview/view/" + id);
    }

    @Test
    public void anUpdatedInterviewIsStoredForSyncAndSentToTheServer() throws Exception {
        InterviewScheduleDialog dialog = firstInterviewForm();
        assertEquals("Kitchen trial", dialog.editTextInterviewName.getText().toString());
        dialog.editTextInterviewName.setText("Second kitchen trial");
        // onDateSet is called directly with no picker; the month is the zero-based Calendar
        // constant, and the start calendar takes day 7.
        dialog.onDateSet(null, 2030, Calendar.FEBRUARY, 7);
        assertEquals(7, dialog.startCalendar.get(Calendar.DAY_OF_MONTH));

        submit(dialog);
        // The row must come back with id 1 and NO_SYNC; the wait allows up to 30000 ms.
        Portal.await(() -> "0/NO_SYNC/1".equals(interview("applicant_id=?", "5003")), 30000);
        String sent = serverInterview("1");
        // Only the date was changed, so the 10:00 start time sent must be the one kept from the
        // loaded interview.
        assertTrue(sent, sent.contains("\"title\":\"Second kitchen trial\"") && sent.contains("2030-02-07 10:00:00"));
    }

    @Test
    public void theFormChecksItsTitleAndTimes() {
        InterviewScheduleDialog dialog = firstInterviewForm();

        // An empty title leaves an error on the field itself.
        dialog.editTextInterviewName.setText("");
        submit(dialog);
        assertEquals(app.getString(R.string.interview_name_required), dialog.editTextInterviewName.getError());

        dialog.editTextInterviewName.setText("Trial");
        // A start date in the past is refused with a snackbar.
        dialog.onDateSet(null, 2015, Calendar.JANUARY, 5);
        submit(dialog);
        Portal.snackbar(dialog.getDialog().getWindow().getDecorView(), app.getString(R.string.selected_date_in_past));

        dialog.onDateSet(null, 2030, Calendar.FEBRUARY, 7);
        // An end one minute (60000 ms) before the start is refused with its own snackbar.
        dialog.endCalendar.setTimeInMillis(dialog.startCalendar.getTimeInMillis() - 60000);
        submit(dialog);
        Portal.snackbar(dialog.getDialog().getWindow().getDecorView(), app.getString(R.string.cant_end_b4_start));
        // None of the three refused submits touched the stored row.
        assertEquals("0/NO_SYNC/1", interview("applicant_id=?", "5003"));
    }

    @Test
    public void theLocationFieldSuggestsPlaces() {
        InterviewScheduleDialog dialog = firstInterviewForm();

        // While the location is empty the clear control stays hidden.
        dialog.interviewLocation.setText("");
        assertTrue(!dialog.txtClear.isShown());
        ((android.widget.Filterable) dialog.interviewLocation.getAdapter()).getFilter().filter("kuala lumpur");
        // Filtering on the query gives four suggestions, and the first names the searched city.
        Portal.await(() -> dialog.interviewLocation.getAdapter().getCount() == 4);
        assertTrue(dialog.interviewLocation.getAdapter().getItem(0).toString().contains("Kuala Lumpur"));
        dialog.interviewLocation.setText("Mid Valley");
        assertTrue(dialog.txtClear.isShown());
    }

    @Test
    public void anAcceptedRescheduleRequestGoesOutWithTheRequestedTimes() throws Exception {
        fetchApplicants("102");
        // Applicant 5006 of job 102, still NEW, has a pending reschedule request, so the
        // sub-status opens that request's dialog with its message instead of the form.
        ApplicantProfileActivity activity = profile("102", "5006", "NEW");
        activity.findViewById(R.id.txt_substatus).performClick();
        ShadowLooper.idleMainLooper();
        Dialog request = ShadowDialog.getLatestDialog();
        assertNotNull(Portal.findText(request.getWindow().getDecorView(), "I have a class that afternoon"));

        ((AlertDialog) request).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting opens the form at the requested time, 09:00 on the 6th.
        InterviewScheduleDialog dialog = scheduleDialog(activity);
        assertEquals(9, dialog.startCalendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(6, dialog.startCalendar.get(Calendar.DAY_OF_MONTH));
        submit(dialog);
        Portal.await(() -> "0/NO_SYNC/2".equals(interview("applicant_id=?", "5006")), 30000);
        String sent = serverInterview("2");
        // The server copy carries the requested start and status "0".
        assertTrue(sent, sent.contains("\"start_datetime\":\"2030-02-06 09:00:00\"") && sent.contains("\"status\":\"0\""));
    }

    @Test
    public void aCancelledInterviewIsSentAndMarked() throws Exception {
        fetchApplicants("101");
        ApplicantProfileActivity activity = profile("101", "5003", "SHORTLIST");
        Portal.tap(activity.findViewById(R.id.img_deleteInterview));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Read straight after the confirm, with no wait: the row is already marked with status 3
        // before it syncs.
        String marked = interview("applicant_id=?", "5003");
        assertTrue(marked, marked.startsWith("3/"));
        Portal.await(() -> "3/NO_SYNC/1".equals(interview("applicant_id=?", "5003")), 30000);
        String sent = serverInterview("1");
        assertTrue(sent, sent.contains("\"status\":\"3\""));
    }

    @Test
    public void theCalendarShowsEachMonthsInterviewsAndOpensThem() {
        // Both jobs are fetched, so the calendar holds one interview from each.
        fetchApplicants("101", "102");
        InterviewsActivity activity = Robolectric.buildActivity(InterviewsActivity.class).setup().get();
        InterviewsActivityFragment calendar = (InterviewsActivityFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_interviews);

        // onMonthChange takes 2 for February, unlike the zero-based Calendar.FEBRUARY used by the
        // form, and March has no interviews.
        List<WeekViewEvent> february = calendar.onMonthChange(2030, 2);
        assertEquals(2, february.size());
        assertEquals(0, calendar.onMonthChange(2030, 3).size());
        // The order of the two events is not fixed, so the trial is picked by its name.
        WeekViewEvent trial = february.get(0).getName().equals("Kitchen trial") ? february.get(0) : february.get(1);
        assertEquals(app.getResources().getColor(R.color.mk_blue_primary), trial.getColor());

        // Clicking a calendar event opens the form for that interview in reschedule mode.
        calendar.onEventClick(trial, new RectF());
        InterviewScheduleDialog dialog = scheduleDialog(activity);
        assertEquals("Kitchen trial", dialog.editTextInterviewName.getText().toString());
        assertTrue(dialog.reschedule);
    }
}
