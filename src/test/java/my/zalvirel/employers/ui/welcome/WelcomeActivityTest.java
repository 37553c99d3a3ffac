/*
 * Robolectric tests of the launcher screen's two paths. With no employer id saved, the pager
 * starts on page 0, Next moves it to page 1 and Skip jumps to page 3, where the login button
 * shows. With an id saved through AppUtils, setup starts JobsListActivity and finishes the screen.
 */
package my.zalvirel.employers.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.ui.jobs.JobsListActivity;

/** Job 1: the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void nobodyLoggedInSeesTheOnboardingPagerAndReachesTheLoginPage() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.welcome_pager);
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.btn_next).performClick();
        // Runs whatever the click posted to the main looper, so the pager's page has changed
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.btn_skip).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void aLoggedInEmployerIsForwardedToTheJobsList() {
        // Saved before the activity is built because the forward happens during setup's lifecycle
        // calls; saved later, the activity would stay on the pager.
        AppUtils.setEmployerId(org.robolectric.RuntimeEnvironment.getApplication(), "hr@kedai.example");
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();

        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(JobsListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
