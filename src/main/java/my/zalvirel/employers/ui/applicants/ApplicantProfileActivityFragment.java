/*
 * Shows one applicant's profile for one job and drives the interview actions around it. Two cursor
 * loaders run side by side: one reads the applicant row into the contact, salary and detail views,
 * the other turns the first interview schedule row into an InterviewScheduledEvent posted on the
 * default EventBus. The fragment is registered on that bus, so its own onEvent receives that event
 * and stores status, times, venue and remarks, then sets the badge and sub-status line. The stored
 * status decides what a tap on the sub-status opens: the reschedule-request dialog or the schedule
 * dialog.
 */
package my.zalvirel.employers.ui.applicants;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.DateFormat;
import java.util.Date;

import javax.inject.Inject;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.core.InterviewRepository;
import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.data.InterviewScheduleColumns;
import my.zalvirel.employers.data.NavigationScreen;
import my.zalvirel.employers.event.InterviewRescheduleEvent;
import my.zalvirel.employers.event.InterviewScheduledEvent;
import my.zalvirel.employers.ui.shared.DrawShadowFrameLayout;

/**
 * Both loaders report through this single LoaderCallbacks implementation, so each callback
 * branches on the loader id: 1338 is the applicant row, 1339 the interview schedule.
 */
public class ApplicantProfileActivityFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @Inject
    Tracker tracker;
    @Inject
    EmployerApi employerApi;

    @Bind(R.id.root)
    DrawShadowFrameLayout root;

    /**
     * The txt_ fields hold values from the applicant row; the m-prefixed and lbl views further
     * down are the ones tinted by applyTextColor.
     */
    @Bind(R.id.txt_fullName)
    TextView fullName;
    @Bind(R.id.txt_emailAddress)
    TextView email;
    @Bind(R.id.txt_phoneNumber)
    TextView contactNo;
    @Bind(R.id.txt_expSalary)
    TextView expSalary;
    @Bind(R.id.txt_companyName)
    TextView currentCompany;
    @Bind(R.id.txt_currentSalary)
    TextView currentSalary;
    @Bind(R.id.txt_address)
    TextView address;
    @Bind(R.id.txt_distance)
    TextView distance;
    @Bind(R.id.txt_readEmail)
    TextView readEmail;
    @Bind(R.id.txt_aboutMe)
    TextView aboutMe;

    @Bind(R.id.textViewFullName)
    TextView mFullName;
    @Bind(R.id.textViewSalary)
    TextView mSalary;
    @Bind(R.id.textViewCurrentCompany)
    TextView mCurrentCompany;
    @Bind(R.id.textViewAddress)
    TextView mAddress;
    @Bind(R.id.number)
    TextView mNumber;
    @Bind(R.id.emailAddress)
    TextView mEmailAddress;
    @Bind(R.id.aboutMe)
    TextView mAboutMe;

    /**
     * mSubStatus can show the applicant's own sub-status, a hired note or the interview's date and
     * times; which text remains depends on the order the loaders finish, as traced in
     * updateSubStatus.
     */
    @Bind(R.id.txt_substatus)
    TextView mSubStatus;
    @Bind(R.id.textViewSubstatus)
    TextView mSubStatusLabel;

    @Bind(R.id.img_deleteInterview)
    ImageView imgDeleteInterview;

    @Bind(R.id.txt_interviewStatus)
    TextView txtInterviewStatus;

    @Bind(R.id.imageViewWhatsApp)
    ImageView whatsapp;

    /**
     * Each lbl/txt pair keeps the layout's visibility until setFieldText makes both visible for a
     * value worth showing.
     */
    @Bind(R.id.nric)
    TextView lblNric;
    @Bind(R.id.txt_nric)
    TextView txtNric;

    @Bind(R.id.race)
    TextView lblRace;
    @Bind(R.id.txt_race)
    TextView txtRace;

    @Bind(R.id.gender)
    TextView lblGender;
    @Bind(R.id.txt_gender)
    TextView txtGender;

    @Bind(R.id.hr_to_interview)
    TextView lblHrToInterview;
    @Bind(R.id.txt_hr_to_interview)
    TextView txtHrToInterview;

    @Bind(R.id.walkin_store)
    TextView lblStore;
    @Bind(R.id.txt_walkin_store)
    TextView txtStore;

    @Bind(R.id.walkin_brand)
    TextView lblBrand;
    @Bind(R.id.txt_walkin_brand)
    TextView txtBrand;

    @Bind(R.id.internal_comments)
    TextView lblComments;
    @Bind(R.id.txt_internal_comments)
    TextView txtComments;

    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    private DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

    /**
     * Start and end begin as the current time rather than null because onEvent updates them in
     * place with setTime, which needs an existing object.
     */
    private Date interviewStart = new Date();
    private Date interviewEnd = new Date();
    /**
     * Stay null until the schedule loader delivers a row; openRescheduleDialog reads them.
     */
    private Date rescheduleStart;
    private Date rescheduleEnd;
    private String remarks;
    private String title;
    /**
     * Interview status code as a string: "1", "2", "3" and "4" choose different badges in onEvent,
     * and null means no interview has been seen; isInterviewActive treats null and "3" as
     * inactive.
     */
    String status;
    private String rescheduleRemarks;

    String interviewId;
    String applicantId;
    String jobId;

    /**
     * Applicant sub-status from the applicant row: 1 and 2 pick a text in updateSubStatus, and any
     * other value hides the sub-status line.
     */
    private int subStatus = 0;
    /**
     * The raw contact_no value without the "+" that the contactNo view shows; this is what the
     * schedule dialogs receive.
     */
    private String contactNumber;

    private String venue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to run before the tracker is used on the next line, since tracker is only
        // set by it.
        super.onCreate(savedInstanceState);
        ((EmployerApplication) getActivity().getApplication()).getAppComponent().inject(this);
        tracker.setScreenName(NavigationScreen.APPLICANT_PROFILE.name());

        // Registered for the whole fragment lifetime, not only while the view exists; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // The keys must match the ones written in newInstance, and a fragment created without
        // arguments fails here with a NullPointerException.
        applicantId = getArguments().getString("applicant");
        jobId = getArguments().getString("jobId");
    }

    /**
     * colorId is a color resource id, not a resolved color: onCreateView passes it to
     * getResources().getColor and compares it with R.color.mk_green_primary.
     */
    public static ApplicantProfileActivityFragment newInstance(String applicantId, String jobId, int colorId) {
        ApplicantProfileActivityFragment fragment = new ApplicantProfileActivityFragment();

        Bundle bundle = new Bundle();
        bundle.putString("applicant", applicantId);
        bundle.putString("jobId", jobId);
        bundle.putInt("toolbar_color", colorId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applicant_profile, container, false);

        // Binding must come before the loaders start and before applyTextColor, because both reach
        // the bound view fields, and initLoader can call onLoadFinished immediately when a loader
        // already has data.
        ButterKnife.bind(this, view);

        // The schedule loader (1339) is started before the applicant loader (1338), but results
        // can arrive in either order; the text mSubStatus ends with depends on which finishes
        // last.
        getActivity().getSupportLoaderManager().initLoader(1339, null, this);
        getActivity().getSupportLoaderManager().initLoader(1338, null, this);

        int i = getArguments().getInt("toolbar_color");
        applyTextColor(i);

        // Example: a caller passing R.color.mk_green_primary gets no shadow; any other color id
        // turns the shadow on.
        boolean shouldAddShadow = i != R.color.mk_green_primary;
        root.setShadowVisible(shouldAddShadow, false);

        // Binding attached a click listener, which also made this view clickable; it stays
        // unclickable until onEvent sees a status other than "3".
        mSubStatus.setClickable(false);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        switch (id) {
            case 1338:
                cursorLoader = new CursorLoader(getActivity(), ApplicantColumns.CONTENT_URI,
                        ApplicantColumns.DEFAULT_PROJECTION, "applicant_id=?",
                        new String[]{applicantId}, null);
                break;
            case 1339:
                cursorLoader = new CursorLoader(getActivity(), InterviewScheduleColumns.CONTENT_URI,
                        InterviewScheduleColumns.DEFAULT_PROJECTION, "applicant_id=? AND job_id=?",
                        new String[]{applicantId, jobId}, null);
                break;
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Any loader id other than 1338 is handled as the schedule loader, and a null or empty
        // cursor leaves the views as they are; only the first row is used.
        if (loader.getId() == 1338) {
            if (data != null && data.getCount() > 0) {
                data.moveToFirst();
                fullName.setText(data.getString(data.getColumnIndex("full_name")));
                email.setText(data.getString(data.getColumnIndex("email")));
                // Example: a stored contact_no of 12345 displays as +12345, while contactNumber
                // below keeps 12345.
                contactNo.setText("+" + data.getString(data.getColumnIndex("contact_no")));
                expSalary.setText(data.getString(data.getColumnIndex("expected_salary")));
                currentCompany.setText(data.getString(data.getColumnIndex("current_comp")));
                currentSalary.setText(data.getString(data.getColumnIndex("current_salary")));
                aboutMe.setText(data.getString(data.getColumnIndex("about_me")));
                address.setText(data.getString(data.getColumnIndex("home_address")));

                subStatus = data.getInt(data.getColumnIndex("sub_status"));
                contactNumber = data.getString(data.getColumnIndex("contact_no"));

                // updateSubStatus runs before bindDetails so that a hired_status of 1 overwrites
                // whatever sub-status text it set.
                updateSubStatus();
                bindDetails(data);
            }
        } else {
            if (data != null && data.getCount() > 0) {
                data.moveToFirst();
                mSubStatusLabel.setVisibility(View.VISIBLE);
                mSubStatus.setVisibility(View.VISIBLE);
                imgDeleteInterview.setVisibility(View.VISIBLE);
                txtInterviewStatus.setVisibility(View.VISIBLE);
                status = data.getString(data.getColumnIndex("status"));
                interviewStart = new Date(data.getLong(data.getColumnIndex("start")));
                interviewEnd = new Date(data.getLong(data.getColumnIndex("end")));
                // The reschedule times and remarks are kept here so openRescheduleDialog can use
                // them later.
                rescheduleStart = new Date(data.getLong(data.getColumnIndex("r_start")));
                rescheduleEnd = new Date(data.getLong(data.getColumnIndex("r_end")));
                rescheduleRemarks = data.getString(data.getColumnIndex("r_remarks"));
                title = data.getString(data.getColumnIndex("title"));
                interviewId = data.getString(data.getColumnIndex("INTERVIEW_ID"));
                remarks = data.getString(data.getColumnIndex("remarks"));
                venue = data.getString(data.getColumnIndex("venue"));
                // The row is not applied to the badge directly: it is wrapped in an event with
                // formatted date, start time and end time and posted, and this fragment's onEvent
                // applies it, the same handler that receives such events from any poster.
                InterviewScheduledEvent event = new InterviewScheduledEvent(
                        data.getString(data.getColumnIndex("title")),
                        dateFormat.format(interviewStart),
                        timeFormat.format(interviewStart),
                        timeFormat.format(interviewEnd),
                        data.getString(data.getColumnIndex("venue")),
                        remarks, status, interviewStart.getTime(), interviewEnd.getTime());

                EventBus.getDefault().post(event);
            }
        }
    }

    private void bindDetails(Cursor data) {
        // Each call makes a label and value pair visible only for a non-empty string; a null
        // string matches neither branch in setFieldText and leaves the pair as is.
        setFieldText(lblNric, txtNric, data.getString(data.getColumnIndex("nric")));
        setFieldText(lblBrand, txtBrand, data.getString(data.getColumnIndex("walk_in_brand")));
        setFieldText(lblStore, txtStore, data.getString(data.getColumnIndex("walk_in_store")));
        setFieldText(lblGender, txtGender, data.getString(data.getColumnIndex("gender")));
        setFieldText(lblRace, txtRace, data.getString(data.getColumnIndex("race")));
        setFieldText(lblComments, txtComments, data.getString(data.getColumnIndex("comments")));
        // hr_to_interview is read with getInt, so the autoboxed Integer takes the checkbox branch
        // of setFieldText and shows a fixed sentence when it is 1.
        setFieldText(lblHrToInterview, txtHrToInterview, data.getInt(data.getColumnIndex("hr_to_interview")));

        if (data.getInt(data.getColumnIndex("hired_status")) == 1) {
            mSubStatus.setText(R.string.applicant_hired);
        }
    }

    /**
     * Only ever makes views visible and never hides them. value is expected to be a String or an
     * Integer; any other type, or null, changes nothing.
     */
    private void setFieldText(TextView textLabel, TextView text, Object value) {
        if (value instanceof String) {
            String actualValue = (String) value;
            if (!TextUtils.isEmpty(actualValue)) {
                textLabel.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                text.setText(actualValue);
            }
        } else if (value instanceof Integer) {
            Integer checkbox = (Integer) value;
            // For an Integer only 1 counts; 0 or any other number leaves the pair untouched, and
            // the number itself is never shown.
            if (checkbox == 1) {
                textLabel.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                text.setText(R.string.hr_will_interview_candidate);
            }
        }
    }

    /**
     * Does nothing while an interview is active, so text set by onEvent is kept. Trace: if the
     * applicant loader finishes first, status is still null, the switch sets the interest text,
     * and the later InterviewScheduledEvent replaces it; if the schedule loader finishes first
     * with status "1", this method leaves mSubStatus alone.
     */
    void updateSubStatus() {
        if (!isInterviewActive()) {
            switch (subStatus) {
                case 1:
                    // The 26 dp top padding on mFullName goes with a visible sub-status line and
                    // is reset to 0 when the line is hidden or when onEvent shows an interview.
                    mFullName.setPadding(0, AppUtils.dpToPx(getActivity(), 26), 0, 0);
                    mSubStatus.setText(R.string.applicant_interested);
                    break;
                case 2:
                    mFullName.setPadding(0, AppUtils.dpToPx(getActivity(), 26), 0, 0);
                    mSubStatus.setText(R.string.applicant_not_interested);
                    mSubStatus.setTextColor(getResources().getColor(R.color.mk_red_primary));
                    break;
                default:
                    mSubStatusLabel.setVisibility(View.GONE);
                    mSubStatus.setVisibility(View.GONE);
                    mFullName.setPadding(0, 0, 0, 0);
                    break;
            }
        }
    }


    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }


    @OnClick(R.id.txt_phoneNumber)
    public void doCall() {
        // Only sends an analytics hit with category Applicant and action call.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Applicant")
                .setAction("call")
                .build());
    }

    @OnClick(R.id.emailAddress)
    public void doEmail() {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Applicant")
                .setAction("email")
                .build());
    }

    @OnClick(R.id.txt_substatus)
    public void doScheduleInterview() {
        // Taps act only while an interview is active: status "4" opens the reschedule request, and
        // any other active status opens the schedule dialog with the current interview details.
        if (isInterviewActive()) {
            if ("4".equals(status)) {
                openRescheduleDialog();
            } else {
                InterviewScheduleDialog dialog = InterviewScheduleDialog.newInstance(
                        applicantId, jobId, interviewId, fullName.getText().toString(),
                        contactNumber, title, interviewStart.getTime(), interviewEnd.getTime(), remarks,
                        venue, true, "3".equalsIgnoreCase(status));
                dialog.show(getActivity().getFragmentManager(), null);
            }
        }
    }

    /**
     * Example: null gives false, "3" gives false, "1" or "4" gives true; "3".equals(null) is
     * false, so the check order throws nothing.
     */
    private boolean isInterviewActive() {
        return !"3".equals(status) && status != null;
    }

    @OnClick(R.id.img_deleteInterview)
    public void cancelInterview() {
        // The positive and negative buttons are handled by listener objects built with this
        // fragment; this method only shows the choice.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cancel_interview_title)
                .setMessage(R.string.cancel_interview_body)
                .setCancelable(true)
                .setPositiveButton(R.string.yes_cancel, new CancelInterviewConfirmListener(this))
                .setNegativeButton(R.string.do_not_cancel_interview, new DismissDialogListener(this))
                .create();
        // The animation style is set on the window attributes before show so it applies when the
        // dialog opens.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alertDialog.show();
    }

    private void applyTextColor(int colorResId) {
        // colorResId is resolved to an actual color once and applied to the m-prefixed and lbl
        // views; the txt_ value views keep their layout color.
        int textColor = getResources().getColor(colorResId);
        mFullName.setTextColor(textColor);
        mSalary.setTextColor(textColor);
        mCurrentCompany.setTextColor(textColor);
        mAddress.setTextColor(textColor);
        mNumber.setTextColor(textColor);
        mEmailAddress.setTextColor(textColor);
        mAboutMe.setTextColor(textColor);
        mSubStatusLabel.setTextColor(textColor);
        lblBrand.setTextColor(textColor);
        lblComments.setTextColor(textColor);
        lblGender.setTextColor(textColor);
        lblHrToInterview.setTextColor(textColor);
        lblNric.setTextColor(textColor);
        lblRace.setTextColor(textColor);
        lblStore.setTextColor(textColor);
    }

    /**
     * Handles every InterviewScheduledEvent on the default bus, including the one onLoadFinished
     * posts for this fragment's own schedule row.
     */
    public void onEvent(InterviewScheduledEvent event) {
        mSubStatusLabel.setVisibility(View.VISIBLE);
        mSubStatus.setVisibility(View.VISIBLE);

        venue = event.getVenue();
        // Updated in place rather than replaced, so the Date objects created when the fields were
        // initialised are kept.
        interviewEnd.setTime(event.getEndMillis());
        interviewStart.setTime(event.getStartMillis());

        imgDeleteInterview.setVisibility(View.VISIBLE);
        txtInterviewStatus.setVisibility(View.VISIBLE);

        // Status "3" keeps the previous sub-status text and leaves the view unclickable; any other
        // status shows the interview date and times and enables taps that reach
        // doScheduleInterview.
        if (!"3".equals(event.getStatus())) {
            mFullName.setPadding(0, 0, 0, 0);
            mSubStatus.setText(getString(R.string.interview_substatus,
                    event.getDate(),
                    event.getStartTime(),
                    event.getEndTime()));
            mSubStatus.setClickable(true);
        }

        title = event.getTitle();
        remarks = event.getRemarks();
        // status is stored before the badge color lookup, so statusColors.get reads the new
        // status.
        status = event.getStatus();

        txtInterviewStatus.setTextColor(getResources().getColor(InterviewRepository.statusColors.get(status)));

        if ("2".equalsIgnoreCase(status)) {
            txtInterviewStatus.setText(R.string.rejected);
            txtInterviewStatus.setBackground(getResources().getDrawable(R.drawable.rounded_line_bg_red));
        } else if ("1".equalsIgnoreCase(status)) {
            txtInterviewStatus.setText(R.string.accepted);
            txtInterviewStatus.setBackground(getResources().getDrawable(R.drawable.rounded_line_bg_green));
        } else if ("3".equalsIgnoreCase(status)) {
            // Status "3" hides the badge and the delete icon but keeps the sub-status line
            // visible.
            txtInterviewStatus.setVisibility(View.GONE);
            imgDeleteInterview.setVisibility(View.GONE);
            mSubStatus.setVisibility(View.VISIBLE);
            mSubStatusLabel.setVisibility(View.VISIBLE);

            mSubStatus.setClickable(false);
        } else if ("4".equalsIgnoreCase(status)) {
            txtInterviewStatus.setText(R.string.reschedule_requested);
            txtInterviewStatus.setBackground(getResources().getDrawable(R.drawable.rounded_line_bg_blue));
        } else {
            // Any status not matched above, including null, shows as pending.
            txtInterviewStatus.setText(R.string.pending);
            txtInterviewStatus.setBackground(getResources().getDrawable(R.drawable.rounded_line_bg_blue));
        }
    }

    private void openRescheduleDialog() {
        // Same check as doScheduleInterview; rescheduleStart and rescheduleEnd come only from the
        // schedule loader, so its row must have loaded before this runs.
        if ("4".equals(status)) {
            RescheduleRequestDialogFragment fragment = RescheduleRequestDialogFragment.newInstance(
                    interviewStart.getTime(),
                    interviewEnd.getTime(),
                    rescheduleStart.getTime(),
                    rescheduleEnd.getTime(),
                    rescheduleRemarks
            );

            fragment.show(getActivity().getFragmentManager(), "");
        }
    }

    /**
     * A declined reschedule opens the schedule dialog with the current interview times, as
     * doScheduleInterview does for a status other than "4". An accepted one opens it prefilled with
     * the requested start and end, not the current interview times, and passes false as the last
     * flag.
     */
    public void onEvent(InterviewRescheduleEvent event) {
        if (!event.isAccepted()) {
            InterviewScheduleDialog.newInstance(applicantId, jobId, interviewId, fullName.getText().toString(),
                    contactNumber, title, interviewStart.getTime(), interviewEnd.getTime(), remarks,
                    venue, true, false).show(getActivity().getFragmentManager(), null);
        } else {
            InterviewScheduleDialog dialog = InterviewScheduleDialog.newInstance(
                    applicantId, jobId, interviewId, fullName.getText().toString(),
                    contactNumber, title, event.getStartMillis(), event.getEndMillis(), remarks,
                    venue, true, false);
            dialog.show(getActivity().getFragmentManager(), null);
        }
    }

    /**
     * This is the counterpart of EventBus.getDefault().register(this) in onCreate(Bundle).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
