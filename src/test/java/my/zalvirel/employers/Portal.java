package my.zalvirel.employers;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import portal.PortalServer;

/** Runs the replacement server, fresh for each test, on the port the app is configured with. */
public class Portal extends ExternalResource {
    private PortalServer server;

    @Override
    protected void before() throws Throwable {
        String endpoint = RuntimeEnvironment.getApplication().getString(R.string.config_api_endpoint);
        server = PortalServer.start(Uri.parse(endpoint).getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's replies arrive. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the app's login screen, as a user does. */
    public static void logIn(String email, String password) {
        my.zalvirel.employers.ui.welcome.LoginActivity activity =
                org.robolectric.Robolectric.buildActivity(my.zalvirel.employers.ui.welcome.LoginActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.txt_email)).setText(email);
        ((android.widget.EditText) activity.findViewById(R.id.txt_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        await(activity::isFinishing);
    }

    /** The text of the first shown TextView under the view whose text contains the part, or null. */
    public static String findText(View view, String part) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
