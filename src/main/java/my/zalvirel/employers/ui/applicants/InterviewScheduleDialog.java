/*
 * Shows a dialog for creating or rescheduling an applicant's interview. newInstance packs every
 * value into fragment arguments. onCreateDialog injects dependencies, inflates and binds the
 * layout, reads those arguments back, fills the fields and builds an AlertDialog whose buttons go
 * through listener objects and InterviewFormPresenter. startCalendar and endCalendar hold the
 * chosen schedule: the date picker writes one day into both, and two DateTimeUpdater instances
 * serve the time pickers. A GoogleApiClient with the Places geo data API feeds the location
 * autocomplete; it is connected in onStart and disconnected in onStop.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.util.Calendar;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.data.NavigationScreen;
import my.zalvirel.employers.ui.interviews.PlaceAutocompleteAdapter;

public class InterviewScheduleDialog extends DialogFragment implements GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener {

    private static final String TAG = InterviewScheduleDialog.class.getName();
    /**
     * Handed to the place autocomplete adapter as the search area; LatLngBounds takes the
     * southwest corner first and the northeast corner second.
     */
    private static final LatLngBounds MALAYSIA_BOUNDS = new LatLngBounds(
            new LatLng(1.141517, 100.611633), new LatLng(7.316996, 119.170845));

    String jobId;
    String applicantId;
    String interviewId;
    /**
     * True only when the caller asked to reschedule and forceCreate was false. It chooses the
     * positive button label and whether venue and remarks are prefilled.
     */
    boolean reschedule;

    /**
     * Built in onCreateDialog, so it is null before that; this is why onStart and onStop check it.
     */
    protected GoogleApiClient googleApiClient;

    /**
     * Each one is paired with one calendar and the text view that shows it. Both are created in
     * onCreateDialog, so the time pickers depend on that having run.
     */
    private DateTimeUpdater startTimeSetter;
    private DateTimeUpdater endTimeSetter;

    @Bind(R.id.txt_startTime) TextView txtStartTime;
    @Bind(R.id.txt_endTime) TextView txtEndTime;
    @Bind(R.id.txt_startDate) TextView txtDate;
    /**
     * The order values rank the interview name rule (1) ahead of this location rule (2).
     */
    @Required(order = 2, messageResId = R.string.interview_location_required)
    @Bind(R.id.edit_interviewLocation) AutoCompleteTextView interviewLocation;
    @Bind(R.id.txt_clear) TextView txtClear;
    @Bind(R.id.txt_remarks) EditText editTextRemarks;
    @Required(order = 1, messageResId = R.string.interview_name_required)
    @Bind(R.id.edit_interviewName) EditText editTextInterviewName;
    @Bind(R.id.txt_applicantName) TextView txtApplicantName;
    @Bind(R.id.txt_phoneNumber) TextView txtPhone;

    /**
     * Created in onCreateDialog with this dialog and the content view, and then set as its own
     * validation listener.
     */
    InterviewFormPresenter presenter;
    String phone;
    /**
     * Filled by the app component injection at the start of onCreateDialog and used right after
     * it.
     */
    Tracker tracker;
    private PlaceAutocompleteAdapter placeAdapter;
    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

    /**
     * These default to the moment the fragment is constructed. When forceCreate is true they keep
     * that value, because only the non-forced path loads the passed start and end times.
     */
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    Calendar calendar = Calendar.getInstance();

    /**
     * The keys written here must match the ones read in onCreateDialog. startDateTime and
     * endDateTime are epoch milliseconds for Calendar.setTimeInMillis. interviewId, reschedule and
     * both times are ignored when forceCreate is true.
     */
    public static InterviewScheduleDialog newInstance(String applicantId, String jobId, String interviewId,
                                                      String applicantName, String phone,
                                                      String title, long startDateTime, long endDateTime,
                                                      String remarks, String venue, boolean reschedule, boolean forceCreate) {
        InterviewScheduleDialog dialog = new InterviewScheduleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("jobId", jobId);
        bundle.putString("applicantId", applicantId);
        bundle.putString("applicantName", applicantName);
        bundle.putString("title", title);
        bundle.putLong("start_date_time", startDateTime);
        bundle.putLong("end_date_time", endDateTime);
        bundle.putString("remarks", remarks);
        bundle.putString("venue", venue);
        bundle.putBoolean("reschedule", reschedule);
        bundle.putString("interview_id", interviewId);
        bundle.putBoolean("force_create", forceCreate);
        bundle.putString("phone", phone);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection has to come first because tracker is used on the next lines.
        EmployerApplication application = (EmployerApplication) getActivity().getApplication();
        application.getAppComponent().inject(this);

        tracker.setScreenName(NavigationScreen.INTERVIEW.name());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog hosts this view through setView.
        View contentView = inflater.inflate(R.layout.layout_create_interview, null);
        // Binding must happen before the presenter is built and before any field access below,
        // since the view fields are null until then.
        ButterKnife.bind(this, contentView);
        presenter = new InterviewFormPresenter(this, this, contentView);
        presenter.setValidationListener(presenter);

        Bundle arguments = getArguments();
        String interviewTitle = arguments.getString("title");
        String applicantName = arguments.getString("applicantName");
        phone = arguments.getString("phone");
        jobId = arguments.getString("jobId");
        applicantId = arguments.getString("applicantId");

        // Example: forceCreate true with reschedule true still leaves reschedule false and
        // interviewId null, and both calendars stay at creation time. The dialog then acts as a
        // fresh scheduling form.
        boolean forceCreate = arguments.getBoolean("force_create");
        if (!forceCreate) {
            reschedule = arguments.getBoolean("reschedule");
            interviewId = arguments.getString("interview_id");
            startCalendar.setTimeInMillis(arguments.getLong("start_date_time"));
            endCalendar.setTimeInMillis(arguments.getLong("end_date_time"));
        }
        else {
            reschedule = false;
        }
        // Venue and remarks are prefilled only when rescheduling; the title and applicant name are
        // always set below.
        if (reschedule) {
            interviewLocation.setText(arguments.getString("venue"));
            editTextRemarks.setText(arguments.getString("remarks"));
        }
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Places.GEO_DATA_API)
                .build();
        txtApplicantName.setText(applicantName);
        editTextInterviewName.setText(interviewTitle);

        // The date label is always taken from startCalendar; endCalendar only supplies the end
        // time.
        txtDate.setText(dateFormat.format(startCalendar.getTime()));
        txtStartTime.setText(timeFormat.format(startCalendar.getTime()));
        txtEndTime.setText(timeFormat.format(endCalendar.getTime()));
        // A plus sign is put in front of the stored number before Linkify turns the text into a
        // dialable link.
        txtPhone.setText("+" + phone);
        Linkify.addLinks(txtPhone, Linkify.PHONE_NUMBERS);

        // The adapter receives the API client before it is connected, since connect only happens
        // in onStart.
        placeAdapter = new PlaceAutocompleteAdapter(getActivity(), android.R.layout.simple_list_item_1,
                googleApiClient, MALAYSIA_BOUNDS, null);
        interviewLocation.setAdapter(placeAdapter);
        interviewLocation.addTextChangedListener(new LocationTextWatcher(this));
        // Created after the text views are bound, so each updater gets a live view.
        startTimeSetter = new DateTimeUpdater(this, startCalendar, txtStartTime);
        endTimeSetter = new DateTimeUpdater(this, endCalendar, txtEndTime);
        // Example: reschedule true labels the positive button with R.string.update; otherwise it
        // uses R.string.schedule.
        int buttonText = reschedule ? R.string.update : R.string.schedule;
        // The listener set on the positive button here is replaced in onStart by
        // ValidateClickListener.
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setPositiveButton(buttonText, new ScheduleClickListener(this))
                .setNegativeButton(R.string.cancel, new CancelClickListener(this))
                .setView(contentView)
                .create();
        // Applies the dialog animation style to this dialog's window.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null) {
            // Pairs with the connect in onStart.
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (googleApiClient != null) {
            googleApiClient.connect();
        }
        // Buttons
        AlertDialog dialog = (AlertDialog) getDialog();
        // getDialog is null when the fragment is not shown as a dialog. The button is fetched here
        // because AlertDialog creates its buttons only once shown, which DialogFragment does in
        // its own onStart.
        if (dialog != null) {
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new ValidateClickListener(this));
        }
    }

    @OnClick(R.id.txt_startDate)
    void onClickStartDate() {
        // Opens on the day held in startCalendar. Since this dialog is the listener, the result
        // arrives in onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "startDate");
    }

    @OnClick(R.id.txt_startTime)
    void onClickStartTime() {
        // The false flag asks for a 12-hour picker. The starting hour and minute come from
        // startCalendar, and the result goes to startTimeSetter.
        TimePickerDialog dpd = TimePickerDialog.newInstance(
                startTimeSetter,
                startCalendar.get(Calendar.HOUR_OF_DAY),
                startCalendar.get(Calendar.MINUTE),
                false);
        dpd.setTitle(getString(R.string.start_time));
        dpd.show(getFragmentManager(), "startTime");
    }

    @OnClick(R.id.txt_endTime)
    void onClickEndTime() {
        // Mirrors the start time picker, but reads from and reports to the end calendar and
        // endTimeSetter.
        TimePickerDialog dpd = TimePickerDialog.newInstance(
                endTimeSetter,
                endCalendar.get(Calendar.HOUR_OF_DAY),
                endCalendar.get(Calendar.MINUTE),
                false
        );
        dpd.setTitle(getString(R.string.end_time));
        dpd.show(getFragmentManager(), "endTime");
    }

    @OnClick(R.id.txt_clear)
    void onClear() {
        // Only the location text is cleared; name, remarks, date and times are left as they are.
        interviewLocation.setText("");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged. The day
        // is written into both calendars so start and end share one date while keeping their
        // times. Example: a 10:00 to 11:00 slot moved to a new day stays 10:00 to 11:00 on that
        // day.
        startCalendar.set(Calendar.YEAR, year);
        startCalendar.set(Calendar.MONTH, monthOfYear);
        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        endCalendar.set(Calendar.YEAR, year);
        endCalendar.set(Calendar.MONTH, monthOfYear);
        endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Only the date label is refreshed, because hours and minutes did not change.
        txtDate.setText(dateFormat.format(startCalendar.getTime()));
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Logs the error code and shows the same code in a short Snackbar anchored to the
        // fragment's view.
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = "
                + result.getErrorCode());

        Snackbar.make(getView(),
                "Could not connect to Google API Client: Error " + result.getErrorCode(),
                Snackbar.LENGTH_SHORT).show();
    }
}
