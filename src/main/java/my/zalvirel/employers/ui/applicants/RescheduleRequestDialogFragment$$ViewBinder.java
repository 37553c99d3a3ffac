/*
 * Fills the seven text view fields of a RescheduleRequestDialogFragment from its layout and later
 * clears them. bind finds each required view by id in source and casts it to the field's type,
 * failing with the quoted field name if a view is missing; no click listeners are attached. unbind
 * sets all seven fields back to null so the fragment stops referring to the views.
 */
package my.zalvirel.employers.ui.applicants;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;

public class RescheduleRequestDialogFragment$$ViewBinder<T extends RescheduleRequestDialogFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // These three take the views for the current schedule: the date, start time and end time.
        target.txtStartDate = finder.castView(finder.findRequiredView(source, R.id.txt_startDate, "field 'txtStartDate'"), R.id.txt_startDate, "field 'txtStartDate'");
        target.txtStartTime = finder.castView(finder.findRequiredView(source, R.id.txt_startTime, "field 'txtStartTime'"), R.id.txt_startTime, "field 'txtStartTime'");
        target.txtEndTime = finder.castView(finder.findRequiredView(source, R.id.txt_endTime, "field 'txtEndTime'"), R.id.txt_endTime, "field 'txtEndTime'");
        // These three take the views for the requested schedule, which the fragment fills from the
        // r_start_time and r_end_time arguments.
        target.txtRescheduledDate = finder.castView(finder.findRequiredView(source, R.id.txt_rescheduleStartDate, "field 'txtRescheduledDate'"), R.id.txt_rescheduleStartDate, "field 'txtRescheduledDate'");
        target.txtRescheduledStartTime = finder.castView(finder.findRequiredView(source, R.id.txt_rescheduleStartTime, "field 'txtRescheduledStartTime'"), R.id.txt_rescheduleStartTime, "field 'txtRescheduledStartTime'");
        target.txtRescheduledEndTime = finder.castView(finder.findRequiredView(source, R.id.txt_rescheduledEndTime, "field 'txtRescheduledEndTime'"), R.id.txt_rescheduledEndTime, "field 'txtRescheduledEndTime'");
        // Remarks is the only field that takes text passed in directly instead of a formatted
        // time.
        target.txtRemarks = finder.castView(finder.findRequiredView(source, R.id.txt_remarks, "field 'txtRemarks'"), R.id.txt_remarks, "field 'txtRemarks'");
    }

    @Override
    public void unbind(T target) {
        target.txtStartDate = null;
        target.txtStartTime = null;
        target.txtEndTime = null;
        target.txtRescheduledDate = null;
        target.txtRescheduledStartTime = null;
        target.txtRescheduledEndTime = null;
        target.txtRemarks = null;
    }
}
