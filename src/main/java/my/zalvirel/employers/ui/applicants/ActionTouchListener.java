/*
 * Drives status changes from touch-up events on the action buttons and uses the touch position for
 * the activity's reveal overlay. On ACTION_UP with a positive applicantRank it opens a
 * confirmation dialog; its positive button is an ActionConfirmListener that holds a copy of the
 * event. Otherwise it calls applyStatus at once. applyStatus disables all four buttons, then sends
 * an analytics event for the touched id. It calls revealStatusOverlay with a label, an icon, two
 * color resources and the status string, and writes no status directly itself.
 */
package my.zalvirel.employers.ui.applicants;

import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import my.zalvirel.employers.R;

/**
 * Listen for touch events of action buttons
 */
class ActionTouchListener implements View.OnTouchListener {

  final ApplicantProfileActivity activity;

  ActionTouchListener(ApplicantProfileActivity target) {
    activity = target;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // getActionMasked removes the pointer index bits, so the comparison with ACTION_UP also holds
    // for multi-pointer events.
    int action = event.getActionMasked();
    // Only the finger lift acts; down and move events are consumed with no effect.
    if (action == MotionEvent.ACTION_UP) {
      final int id = view.getId();
      if (activity.applicantRank > 0) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setTitle(R.string.cancel_interview)
            .setMessage(R.string.will_cancel_interview)
            .setNegativeButton(R.string.cancel, new ActionCancelListener(ActionTouchListener.this))
            .setPositiveButton(R.string.cntinue,
                new ActionConfirmListener(ActionTouchListener.this, MotionEvent.obtain(event), id))
            .create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
      } else {
        applyStatus(event, id);
      }
    }
    // Returning true consumes every touch, so the view's own touch handling, including its click
    // dispatch, does not run.
    return true;
  }

  final void applyStatus(MotionEvent event, int id) {
    // All four buttons are disabled before the switch, even for an unmatched id, so a second tap
    // cannot start another reveal. This class never re-enables them.
    activity.btnKiv.setEnabled(false);
    activity.btnReject.setEnabled(false);
    activity.btnShortlist.setEnabled(false);
    activity.btnHire.setEnabled(false);
    switch (id) {
      case R.id.btn_hire:
        activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Applicant")
            .setAction("hire").build());
        // The arguments are the touch event for the reveal origin, the label text, a white 24dp
        // icon, a color pair (primary then dark variant) and the status string.
        activity.revealStatusOverlay(event, activity.getString(R.string.hired),
            new IconDrawable(activity, FontAwesomeIcons.fa_black_tie)
                .sizeDp(24)
                .colorRes(R.color.white),
            R.color.mk_teal, R.color.mk_teal_dark,
            "HIRED");
        break;
      case R.id.btn_shortlist:
        activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Applicant")
            .setAction("shortlist").build());
        activity.revealStatusOverlay(event, activity.getString(R.string.shortlist),
            activity.getResources().getDrawable(R.drawable.ic_shortlist_white),
            R.color.mk_green_primary, R.color.mk_green_primary_dark,
            "SHORTLIST");
        break;
      case R.id.btn_kiv:
        activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Applicant")
            .setAction("kiv").build());
        activity.revealStatusOverlay(event, activity.getString(R.string.kiv),
            activity.getResources().getDrawable(R.drawable.ic_kiv_white),
            R.color.mk_blue_primary, R.color.mk_blue_primary_dark,
            "KIV");
        break;
      case R.id.btn_reject:
        activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Applicant")
            .setAction("reject").build());
        activity.revealStatusOverlay(event, activity.getString(R.string.reject),
            activity.getResources().getDrawable(R.drawable.ic_reject_white),
            R.color.mk_red_primary, R.color.mk_red_primary_dark,
            "REJECT");
        break;
    }
  }
}
