/*
 * Shows a summary of a reschedule request: the current interview date and times next to the
 * requested ones, plus the remarks. newInstance stores four epoch-millisecond times and the
 * remarks as arguments, and onCreateDialog formats them into the bound text views. The positive
 * button's listener gets the requested start and end dates; the negative button gets a cancel
 * listener.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;

import java.text.DateFormat;
import java.util.Date;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.data.NavigationScreen;

public class RescheduleRequestDialogFragment extends DialogFragment {

    @Bind(R.id.txt_startDate) TextView txtStartDate;
    @Bind(R.id.txt_endTime) TextView txtEndTime;
    @Bind(R.id.txt_startTime) TextView txtStartTime;

    @Bind(R.id.txt_rescheduleStartDate) TextView txtRescheduledDate;
    @Bind(R.id.txt_rescheduleStartTime) TextView txtRescheduledStartTime;
    @Bind(R.id.txt_rescheduledEndTime) TextView txtRescheduledEndTime;

    @Bind(R.id.txt_remarks) TextView txtRemarks;

    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    private DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

    Tracker tracker;


    /**
     * The times are kept as longs under keys that onCreateDialog reads back. A time missing from
     * the bundle would read as 0 there.
     */
    public static RescheduleRequestDialogFragment newInstance(long startTime, long endTime, long rStartTime,
                                                              long rEndTime, String remarks) {
        Bundle bundle = new Bundle();
        bundle.putLong("start_time", startTime);
        bundle.putLong("end_time", endTime);
        bundle.putLong("r_start_time", rStartTime);
        bundle.putLong("r_end_time", rEndTime);
        bundle.putString("remarks", remarks);
        RescheduleRequestDialogFragment dialogFragment = new RescheduleRequestDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.layout_reschedule_interview_request, null);
        // Binding and injection both have to happen before the views and tracker are used below.
        ButterKnife.bind(this, contentView);
        EmployerApplication application = (EmployerApplication) getActivity().getApplication();
        application.getAppComponent().inject(this);
        tracker.setScreenName(NavigationScreen.JOBSEEKER_RESCHEDULE_INTERVIEW.name());

        // Each long becomes a Date. Only the start value gives the date row, so an end on another
        // day shows just its time.
        Date startDate = new Date(bundle.getLong("start_time"));
        Date endDate = new Date (bundle.getLong("end_time"));
        Date rescheduleStartDate= new Date(bundle.getLong("r_start_time"));
        Date rescheduleEndDate = new Date (bundle.getLong("r_end_time"));

        txtStartDate.setText(dateFormat.format(startDate));
        txtStartTime.setText(timeFormat.format(startDate));
        txtEndTime.setText(timeFormat.format(endDate));

        // The requested schedule follows the same pattern: one date row from its start and two
        // time rows.
        txtRescheduledDate.setText(dateFormat.format(rescheduleStartDate));
        txtRescheduledStartTime.setText(timeFormat.format(rescheduleStartDate));
        txtRescheduledEndTime.setText(timeFormat.format(rescheduleEndDate));
        txtRemarks.setText(bundle.getString("remarks"));

        // The requested Date objects built above are handed to the positive button's listener.
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.reschedule, new RescheduleConfirmListener(this, rescheduleStartDate, rescheduleEndDate))
                .setNegativeButton(R.string.cancel, new RescheduleCancelListener(this))
                .setCancelable(false)
                .setTitle(R.string.reschedule_requested)
                .setView(contentView)
                .create();

        // Applies the dialog animation style to this dialog's window.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        return dialog;
    }

}
