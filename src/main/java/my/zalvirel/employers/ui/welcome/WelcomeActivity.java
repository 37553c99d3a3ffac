/*
 * First screen of the app: it injects its dependencies, records an app invite id on first
 * creation, and sends a user who already has an employer id straight to the jobs list without a
 * transition animation. Everyone else gets a paged welcome flow whose pager and buttons are bound
 * with ButterKnife; next and back step one page, skip jumps without animation, and the test button
 * sends an invite referrer.
 */
package my.zalvirel.employers.ui.welcome;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appinvite.AppInviteReferral;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.auth.AccountAuthenticatorActivity;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.data.NavigationScreen;
import my.zalvirel.employers.ui.jobs.JobsListActivity;

public class WelcomeActivity extends AccountAuthenticatorActivity {

    private static final String TAG = WelcomeActivity.class.getName();
    /**
     * Passed to sendInstallReferrer by the test-invite button.
     */
    private static final String TEST_INVITE_REF = "YOUR_TEST_INVITATION_ID";
    WelcomePageTransformer pageTransformer;
    Tracker tracker;
    @Bind(R.id.welcome_pager)
    ViewPager mPager;
    @Bind(R.id.btn_back)
    View back;
    @Bind(R.id.btn_next)
    View next;
    @Bind(R.id.btn_skip)
    View skip;
    @Bind(R.id.btn_testInvite)
    View btnTestInvite;
    private PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((EmployerApplication) getApplication()).getAppComponent().inject(this);
        // tracker is filled by the injection call just above, so this line must stay after it.
        tracker.setScreenName(NavigationScreen.LANDING.name());

        Window window = getWindow();
        if (AppUtils.isLollipop()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A saved state means the activity is being recreated, so the referral is read only on the
        // first creation.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (AppInviteReferral.hasReferral(intent)) {
                String invitationId = AppInviteReferral.getInvitationId(intent);
                Log.i(TAG, "Invite found: " + invitationId);
                AppUtils.setInvitationId(this, invitationId);
            }
        }
        boolean loggedIn = AppUtils.hasEmployerId(this);
        if (loggedIn) {
            Intent loginIntent = new Intent(WelcomeActivity.this, JobsListActivity.class);
            startActivity(loginIntent);
            overridePendingTransition(0, 0);
            // On this path the layout is never set and ButterKnife never binds, so mPager and the
            // buttons stay null.
            finish();
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setContentView(R.layout.activity_welcome);

            // Binding has to follow setContentView, since it looks the views up in the inflated
            // layout.
            ButterKnife.bind(this);

            applyWindowInsets();

            pagerAdapter = new WelcomePagerAdapter(this, getSupportFragmentManager());
            mPager.setAdapter(pagerAdapter);
            pagerAdapter = new WelcomePagerAdapter(this, getSupportFragmentManager());
            mPager.setAdapter(pagerAdapter);
            pageTransformer = new WelcomePageTransformer(this);
            mPager.setPageTransformer(true, pageTransformer);
            mPager.addOnPageChangeListener(new WelcomePageChangeListener(this));
        }
    }

    @OnClick(R.id.btn_testInvite)
    public void testInviteBundle() {
        AppUtils.sendInstallReferrer(WelcomeActivity.this, TEST_INVITE_REF);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyWindowInsets() {
        // @TargetApi only quiets the lint check; this runtime test keeps older devices from
        // reaching the Lollipop-only call.
        if (AppUtils.isLollipop()) {
            findViewById(android.R.id.content).setOnApplyWindowInsetsListener(new SkipButtonInsetsListener(this));
        }
    }

    @OnClick(R.id.btn_next)
    public void next() {
        // ViewPager clamps the index, e.g. next on the final page or back on page 0 leaves the
        // page unchanged.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
    }

    @OnClick(R.id.btn_back)
    public void back() {
        mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
    }

    @OnClick(R.id.btn_skip)
    public void skip() {
        // Drop the page transformer and jump straight to the last page.
        mPager.setPageTransformer(false, null);
        mPager.setCurrentItem(3, false);
    }
}
