/*
 * Connects the interview scheduling layout to an InterviewScheduleDialog. bind finds each required
 * view by id in source, casts it into the matching field of the target, and attaches a click
 * listener to the start time, end time, date and clear views. unbind sets all nine of those fields
 * back to null so the dialog stops referring to the views.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;

public class InterviewScheduleDialog$$ViewBinder<T extends InterviewScheduleDialog>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view is both the field value and the click source, so the lookup is kept in
        // view and reused for setOnClickListener.
        view = finder.findRequiredView(source, R.id.txt_startTime, "field 'txtStartTime' and method 'onClickStartTime'");
        target.txtStartTime = finder.castView(view, R.id.txt_startTime, "field 'txtStartTime'");
        view.setOnClickListener(new StartTimeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.txt_endTime, "field 'txtEndTime' and method 'onClickEndTime'");
        target.txtEndTime = finder.castView(view, R.id.txt_endTime, "field 'txtEndTime'");
        view.setOnClickListener(new EndTimeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.txt_startDate, "field 'txtDate' and method 'onClickStartDate'");
        target.txtDate = finder.castView(view, R.id.txt_startDate, "field 'txtDate'");
        view.setOnClickListener(new StartDateClickListener(this, target));
        // Views with no click handler are looked up and cast in one expression, with no temporary.
        target.interviewLocation = finder.castView(finder.findRequiredView(source, R.id.edit_interviewLocation, "field 'interviewLocation'"), R.id.edit_interviewLocation, "field 'interviewLocation'");
        view = finder.findRequiredView(source, R.id.txt_clear, "field 'txtClear' and method 'onClear'");
        target.txtClear = finder.castView(view, R.id.txt_clear, "field 'txtClear'");
        view.setOnClickListener(new ClearClickListener(this, target));
        target.editTextRemarks = finder.castView(finder.findRequiredView(source, R.id.txt_remarks, "field 'editTextRemarks'"), R.id.txt_remarks, "field 'editTextRemarks'");
        target.editTextInterviewName = finder.castView(finder.findRequiredView(source, R.id.edit_interviewName, "field 'editTextInterviewName'"), R.id.edit_interviewName, "field 'editTextInterviewName'");
        target.txtApplicantName = finder.castView(finder.findRequiredView(source, R.id.txt_applicantName, "field 'txtApplicantName'"), R.id.txt_applicantName, "field 'txtApplicantName'");
        target.txtPhone = finder.castView(finder.findRequiredView(source, R.id.txt_phoneNumber, "field 'txtPhone'"), R.id.txt_phoneNumber, "field 'txtPhone'");
    }

    @Override
    public void unbind(T target) {
        target.txtStartTime = null;
        target.txtEndTime = null;
        target.txtDate = null;
        target.interviewLocation = null;
        target.txtClear = null;
        target.editTextRemarks = null;
        target.editTextInterviewName = null;
        target.txtApplicantName = null;
        target.txtPhone = null;
    }
}
