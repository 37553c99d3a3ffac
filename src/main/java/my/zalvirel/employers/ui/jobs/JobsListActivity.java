/*
 * Main jobs screen: it sets up the toolbar, analytics and a scheduled new-applicant notification,
 * and sends users without an employer id to login each time it resumes. Its menu sends app
 * invites, starts a scan for new applicants, opens an email chooser for feedback or schedules GCM
 * registration. Invite results return through onActivityResult under request code 9911, where the
 * invitation ids are counted, tracked and submitted to the API together with the employer's email.
 */
package my.zalvirel.employers.ui.jobs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appinvite.AppInviteInvitation;

import java.util.Arrays;
import java.util.List;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.api.SubmitInvitedBody;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.core.NewApplicantsNotifierIntentService;
import my.zalvirel.employers.data.InviteRepository;
import my.zalvirel.employers.data.NavigationScreen;
import my.zalvirel.employers.model.EmployerProfile;
import my.zalvirel.employers.ui.shared.NavDrawerActivity;
import my.zalvirel.employers.ui.welcome.LoginActivity;

public class JobsListActivity extends NavDrawerActivity {
  static final String LOG_TAG = JobsListActivity.class.getName();

  Tracker tracker;
  InviteRepository store;
  EmployerApi api;

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.root) View root;
  @Bind(R.id.toolbar_title) TextView toolbarTitle;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (AppUtils.isLollipop()) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    setContentView(R.layout.activity_jobs_list);

    ButterKnife.bind(this);
    ((EmployerApplication) getApplication()).getAppComponent().inject(this);

    // The tracker is used only after the inject call above, which must stay before these lines.
    tracker.setScreenName(NavigationScreen.JOB_LIST.name());
    tracker.send(new HitBuilders.ScreenViewBuilder().build());

    toolbarTitle.setText(R.string.jobs);
    setupToolbar(toolbar, true);

    AppUtils.scheduleNewApplicantNotification(JobsListActivity.this);
  }

  @Override protected void onResume() {
    super.onResume();

    // This runs on every resume, not only at creation, so returning to this screen after the
    // employer id is cleared still leads to login. NEW_TASK with CLEAR_TASK starts LoginActivity
    // as the only activity in a fresh task.
    if (!AppUtils.hasEmployerId(this)) {
      finish();
      Intent intent = new Intent(this, LoginActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Invite and GCM registration return true directly; scan and feedback break and fall through
    // to the superclass result, as does any other item.
    switch (id) {
      case R.id.action_invite:
        Intent invitation = new AppInviteInvitation.IntentBuilder(getString(R.string.invite_title))
            .setMessage(getString(R.string.invite_msg))
            .build();
        // 9911 must match the request code checked in onActivityResult.
        startActivityForResult(invitation, 9911);
        return true;
      case R.id.action_scan_new_applicants:
        Toast.makeText(this, R.string.new_applicants, Toast.LENGTH_SHORT).show();
        Intent appIntent = new Intent(this, NewApplicantsNotifierIntentService.class);
        startService(appIntent);
        break;
      case R.id.action_feedback:
        final Intent intent = new Intent(Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", getString(R.string.feedback_to), null));

        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_for_app));
        final Intent chooser = Intent.createChooser(intent, getString(R.string.send_feedback_via));
        if (chooser != null) {
          startActivity(chooser);
        } else {
          Snackbar.make(root, getString(R.string.no_email_client), Snackbar.LENGTH_LONG).show();
        }

        break;
      case R.id.action_register_gcm:
        AppUtils.scheduleRegistrationTask(JobsListActivity.this);
        Toast.makeText(this, R.string.register_gcm, Toast.LENGTH_SHORT).show();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    Log.d(LOG_TAG, "onActivityResult: requestCode=" + requestCode + ", " + "resultCode=" + resultCode);

    // Only results for the invite request are handled. With RESULT_OK the snackbar reports
    // ids.length, and only a non-empty id list is tracked and sent. For example, three ids give an
    // "Invite" event valued 3 and a three-item list sent with the profile's email. Any other
    // result code shows the not-sent message.
    if (requestCode == 9911) {
      if (resultCode == RESULT_OK) {
        String[] ids = AppInviteInvitation.getInvitationIds(resultCode, intent);

        Snackbar.make(findViewById(android.R.id.content), getString(R.string.invites_sent_to) + " " +  ids.length
            + " person", Snackbar.LENGTH_LONG).show();

            if (ids != null && ids.length > 0) {
              tracker.send(
                  new HitBuilders.EventBuilder()
                      .setCategory("Invite")
                      .setAction("invited")
                      .setValue(ids.length)
                      .build());

              EmployerProfile profile = AppUtils.getEmployerProfile(this);
              // Arrays.asList wraps the ids array as a fixed-size list, and the same list goes to
              // both the request body and the callback.
              List<String> invites = Arrays.asList(ids);
              api.submitInvited(new SubmitInvitedBody(profile.getEmail(), invites),
                  new SubmitInvitedCallback(this, invites));
            }
          } else {
        Snackbar.make(findViewById(android.R.id.content), R.string.invites_not_sent, Snackbar.LENGTH_LONG).show();
      }
    }
  }
}
