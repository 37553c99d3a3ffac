/*
 * Hosts a job's detail screen: a toolbar with a title and back button above tabs driven by a view
 * pager. The pages come from JobTabsAdapter, built with the job id and title from the launching
 * intent; when those extras exist a loader is also started through JobLoaderCallbacks. Toolbar and
 * tabs start out teal, and animateToolbarColor can fade both to another colour. While started, the
 * screen listens for a logout broadcast, and on every resume it sends the user to login if no
 * employer id is stored.
 */
package my.zalvirel.employers.ui.applicants;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.LoggedOutReceiver;
import my.zalvirel.employers.ui.shared.NavDrawerActivity;
import my.zalvirel.employers.ui.welcome.LoginActivity;

public class JobInfoActivity extends NavDrawerActivity {

    @Bind({R.id.tabs})SlidingTabLayout mTabs;
    /**
     * Set to the teal colour in openProfile.
     */
    int primaryColor;
    boolean toolbarAnimating = false;
    float toolbarOffset = 0;

    @Bind({R.id.toolbar})Toolbar mToolbar;
    @Bind({R.id.pager})ViewPager mViewPager;
    @Bind({R.id.toolbar_title})TextView mToolbarTitle;
    @Bind({R.id.img_back})ImageButton btnBack;
    @Bind({R.id.root})View root;

    String jobId;
    private String jobTitle;

    /**
     * Registered in onStart and unregistered in onStop for the logout action.
     */
    LoggedOutReceiver loggedOutReceiver2 = new LoggedOutReceiver();
    boolean headerHidden = false;
    /**
     * Both listener objects are given this activity when they are created.
     */
    private LoaderManager.LoaderCallbacks loaderCallbacks = new JobLoaderCallbacks(this);
    private Animator.AnimatorListener animatorListener = new ToolbarAnimatorListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar is requested only on Lollipop and later, the same check that
        // guards the insets listener in openProfile.
        if (AppUtils.isLollipop()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_job_info);

        // Without extras, jobId and jobTitle stay null and no loader starts, but the title view
        // and tabs are still built from those values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            jobId = bundle.getString("my.zalvirel.employers.job_id");
            jobTitle = bundle.getString("my.zalvirel.employers.job_title");
            // 9881 is the loader id, and LoaderManager reuses any existing loader under the same
            // id.
            getSupportLoaderManager().initLoader(9881, null, loaderCallbacks);
        }
        // Binding has to follow setContentView and come before any field below is used.
        ButterKnife.bind(this);
        // The toolbar's own title is cleared because the job title appears in the separate title
        // view.
        mToolbar.setTitle(null);
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(jobTitle);
        AppUtils.postScrollToView((View)btnBack.getParent(), btnBack, 250);
        Resources res = getResources();
        JobTabsAdapter jobTabsAdapter = new JobTabsAdapter(
            getSupportFragmentManager(),
            res.getStringArray(R.array.account_executes_tabs),
            jobId,
            jobTitle
        );
        mViewPager.setAdapter(jobTabsAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one, so switching
        // between nearby tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mTabs.setDistributeEvenly(false);
        mTabs.setViewPager(mViewPager);
        mTabs.setSelectedIndicatorColors(res.getColor(R.color.white));
        // Sets the starting teal on tabs and toolbar and records it in primaryColor.
        openProfile();
        mTabs.setOnPageChangeListener(new TabPageChangeListener(this, res));
        setupToolbar(mToolbar, false);
	}

    /**
     * Static, so callers pass the views in. ArgbEvaluator blends the two colours one channel at a
     * time instead of interpolating the packed int, and each animation frame goes to a listener
     * that holds both the toolbar and the tabs.
     */
    static void animateToolbarColor(int primaryColor, int fadePrimary, Toolbar mToolbar, SlidingTabLayout mTabs) {
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                primaryColor, fadePrimary);
        valueAnimator.addUpdateListener(new ToolbarColorUpdateListener(mToolbar, mTabs));
        valueAnimator.start();
    }

    /**
     * TargetApi(21) covers the insets listener call, which is reached only behind the Lollipop
     * check.
     */
    @TargetApi(21)
    private void openProfile() {
        Resources res = getResources();
        mTabs.setBackgroundColor(res.getColor(R.color.mk_teal));
        mToolbar.setBackgroundColor(res.getColor(R.color.mk_teal));
        primaryColor = res.getColor(R.color.mk_teal);
        if (AppUtils.isLollipop()) {
            findViewById(android.R.id.content).setOnApplyWindowInsetsListener(new WindowInsetsListener(this, res));
        }
    }


    /* Handle back header click */
    @OnClick({R.id.img_back})
    public void goBack() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        // The home item closes the activity the same way the back button does; any other item goes
        // to the parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // if user not logged in close the activity
        if (!AppUtils.hasEmployerId(this)) {
            // finish runs before login starts. The two flags clear the task, so login becomes the
            // only activity left in it.
            finish();
            // clear stack and show login activity
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Matches the unregister in onStop; the receiver gets the logout action only while the
        // activity is started.
        registerReceiver(loggedOutReceiver2, new IntentFilter("my.zalvirel.employers.action.logout"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. unregisterReceiver throws if the receiver is not
        // registered. That exception is deliberately swallowed.
        try {
            unregisterReceiver(loggedOutReceiver2);
        } catch (final RuntimeException e) {
        }
    }
}
