/*
 * Test harness for Robolectric tests. As a JUnit rule, before each test it starts a PortalServer
 * on the app's configured API port and resets two static states left over from earlier tests.
 * After each test it drains the main looper, waits for app and Retrofit threads to go idle, then
 * stops the server. Its static helpers drive the app as a user or the platform would: await steps
 * the main looper until a condition holds, post, get and signUp talk to the server over
 * HttpURLConnection, and tap, slide, refresh, logIn and sync act on views, screens and the sync
 * service.
 */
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
        // Uri.getPort returns -1 when the endpoint names no port, so the configured URL must
        // include one.
        String endpoint = RuntimeEnvironment.getApplication().getString(R.string.config_api_endpoint);
        server = PortalServer.start(Uri.parse(endpoint).getPort());
        // Robolectric resets Android's state between tests but not the design library's snackbar
        // queue, where a snackbar left showing by an earlier test would hold up the next.
        java.lang.reflect.Field snackbars = Class.forName("android.support.design.widget.SnackbarManager")
                .getDeclaredField("sSnackbarManager");
        snackbars.setAccessible(true);
        // Passing null as the instance sets the static field, dropping the shared manager together
        // with its queue.
        snackbars.set(null, null);
        // Nor the drawer's shared selection, which the app clears only as a screen is destroyed.
        java.lang.reflect.Field selection = my.zalvirel.employers.ui.shared.NavDrawerActivity.class.getDeclaredField("selectedNavId");
        selection.setAccessible(true);
        selection.setInt(null, 0);
    }

    @Override
    protected void after() {
        // Butterknife turns clicks back on from the main looper; let it, before the looper resets.
        ShadowLooper.idleMainLooper();
        // Work the test left running (tasks, replies on their way) finishes before the next test
        // starts, which would otherwise get its writes.
        long end = System.currentTimeMillis() + 20000;
        while (appThreadsBusy() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        stopServer();
    }

    private static boolean appThreadsBusy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // The test thread is skipped because this class shares the app's package prefix, so
            // its own frames would always count as busy.
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                String type = frame.getClassName();
                // Any frame of app code or of Retrofit's RestAdapter on another thread, whether
                // blocked or running, counts as busy.
                if (type.startsWith("my.zalvirel.employers.") || type.startsWith("retrofit.RestAdapter")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Takes the server away, as when the device is offline. */
    public void stopServer() {
        // A second call does nothing because server has been nulled, so after may call this even
        // when a test already has.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, as the app's replies arrive. */
    public static void await(BooleanSupplier condition) {
        await(condition, 15000);
    }

    /** Lets about a second of replies and main-looper work happen. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // The condition turns true after one wall-clock second, and await keeps stepping the
        // looper until then.
        await(() -> System.currentTimeMillis() > end);
    }

    /** As await, waiting at most the given milliseconds. */
    public static void await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before the deadline, so a condition already true returns at
        // once, even with millis 0.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round advances the main looper by 20 ms of scheduled time, then sleeps 20 ms of
            // real time so that background threads make progress.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever was posted as the condition came true.
        ShadowLooper.idleMainLooper();
    }

    /** Sends a request to the server as the logged-in app would, and returns its reply. */
    public static String post(String path, String json) throws java.io.IOException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Index 0 assumes an account exists; with no one logged in, this throws
        // ArrayIndexOutOfBoundsException.
        android.accounts.Account account = android.accounts.AccountManager.get(app)
                .getAccountsByType(app.getString(R.string.config_account_type))[0];
        // The token type is given as a literal; if no token is cached under it, session is null
        // and request sends no header.
        String session = android.accounts.AccountManager.get(app).peekAuthToken(account, "Full access");
        return request("POST", path, json, session);
    }

    /** Gets a path from the server as the logged-in app would, and returns its reply. */
    public static String get(String path) throws java.io.IOException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.accounts.Account account = android.accounts.AccountManager.get(app)
                .getAccountsByType(app.getString(R.string.config_account_type))[0];
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                app.getString(R.string.config_api_endpoint) + path).openConnection();
        // Only login_session is sent, with no token field; a null token is written as the text
        // null.
        connection.setRequestProperty("Accessor-Info", "{'login_session':'"
                + android.accounts.AccountManager.get(app).peekAuthToken(account, "Full access") + "'}");
        // getInputStream throws an IOException for an error status, so a 4xx or 5xx reply fails
        // the call instead of returning its body.
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Signs an employer up on the server, and returns the password it hands out. */
    public static String signUp(String email, String company) throws java.io.IOException {
        // No session is passed, so no Accessor-Info header is sent: sign-up goes out as from a
        // client without an account.
        String reply = request("POST", "/mkapi/v1/post/employer/signup",
                "{'email':'" + email + "','company_name':'" + company + "'}", null);
        // The reply must be a JSON object with a password member; without one, get returns null
        // and getAsString throws.
        return new com.google.gson.JsonParser().parse(reply).getAsJsonObject().get("password").getAsString();
    }

    private static String request(String method, String path, String json, String session) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                RuntimeEnvironment.getApplication().getString(R.string.config_api_endpoint) + path).openConnection();
        connection.setRequestMethod(method);
        if (session != null) {
            connection.setRequestProperty("Accessor-Info", "{'login_session':'" + session + "'}");
        }
        connection.setDoOutput(true);
        // Every single quote becomes a double quote, so {'a':'b'} is sent as {"a":"b"}; an
        // apostrophe inside a value is turned into a double quote as well.
        connection.getOutputStream().write(json.replace('\'', '"').getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Pulls to refresh, as the user's swipe does. */
    public static void refresh(android.support.v4.widget.SwipeRefreshLayout layout) {
        try {
            // Reads the layout's private refresh listener and calls it directly. No spinner is
            // shown, and a layout with no listener set makes this throw.
            java.lang.reflect.Field field = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the given activity to start one of the given class, skipping others. */
    public static android.content.Intent nextStarted(android.app.Activity activity, Class<?> type) {
        // A one-element array lets the lambda hand the match out, since captured locals must be
        // effectively final.
        android.content.Intent[] found = new android.content.Intent[1];
        await(() -> {
            android.content.Intent next;
            // Each poll drains the queue of started intents; non-matching intents, and implicit
            // ones with no component, are taken off and lost.
            while ((next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Logs in through the app's login screen, as a user does. */
    public static void logIn(String email, String password) {
        android.app.Activity activity = submitLogin(email, password);
        // A successful login is recognized by the activity finishing; a failed login ends in
        // await's timeout after 15 seconds.
        await(activity::isFinishing);
    }

    /** Opens the login screen, fills in the form and taps log in. */
    public static my.zalvirel.employers.ui.welcome.LoginActivity submitLogin(String email, String password) {
        // setup drives the activity through create, start and resume and makes it visible.
        my.zalvirel.employers.ui.welcome.LoginActivity activity =
                org.robolectric.Robolectric.buildActivity(my.zalvirel.employers.ui.welcome.LoginActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.txt_email)).setText(email);
        ((android.widget.EditText) activity.findViewById(R.id.txt_password)).setText(password);
        // performClick skips the checks tap makes that the button is shown and on top.
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /**
     * Waits for a snackbar's message, then for it to leave: the design library holds a snackbar
     * that queues behind a showing one only weakly, so the next could be collected.
     */
    public static void snackbar(View root, String message) {
        await(() -> findText(root, message) != null);
        // Waiting for the snackbar to disappear as well keeps the next one from queuing behind it.
        await(() -> findText(root, message) == null);
    }

    /** The text of the first shown TextView under the view whose text contains the part, or null. */
    public static String findText(View view, String part) {
        TextView found = findView(view, part);
        return found == null ? null : found.getText().toString();
    }

    /** The first shown TextView under the view whose text contains the part, or null. */
    public static TextView findView(View view, String part) {
        // isShown also requires every ancestor to be visible. The search goes depth-first in child
        // order, so the earliest match wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findView(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped as drawing would, to its end. */
    public static void slide(android.support.v4.widget.DrawerLayout root, boolean open) {
        int start = android.support.v4.view.GravityCompat.START;
        await(() -> {
            // computeScroll advances the slide one step, as a drawn frame would. Closing waits
            // until the drawer is fully hidden, not merely closing.
            root.computeScroll();
            return open ? root.isDrawerOpen(start) : !root.isDrawerVisible(start);
        });
    }

    /**
     * Taps the middle of the view as a finger does: the view must show there, on top of what else
     * is drawn at that point and inside the window, and the touch goes through the window's views.
     */
    public static void tap(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For a view at 100,200 in the window, 80 wide and 40 high, the tap lands at 140,220.
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        // For a hidden view or a point outside the window, root becomes the hit, and the check
        // below then fails unless the view is the root itself.
        View top = view.isShown() && x < root.getWidth() && y < root.getHeight() ? topmost(root, x, y) : root;
        // Walks up from the hit view; reaching a parent that is not a View means the target was
        // not among its ancestors.
        for (View shown = top; shown != view; shown = (View) shown.getParent()) {
            if (!(shown.getParent() instanceof View)) {
                throw new AssertionError("no tap reaches " + view + " at " + x + "," + y + ": " + top + " is there");
            }
        }
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, read as a click rather than a long press.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click the view posted, and anything that click schedules.
        ShadowLooper.idleMainLooper();
    }

    /** The last drawn visible view at the window point, the deepest such. */
    private static View topmost(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, because here drawing order follows child
            // index; elevation and z order are ignored.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = ((ViewGroup) view).getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                // Only VISIBLE children count, and the bounds are half-open: x equal to left plus
                // width misses.
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    return topmost(child, x, y);
                }
            }
        }
        return view;
    }

    /** Runs a sync pass of the logged-in account through the sync service, as the platform does. */
    public static android.content.SyncResult sync() throws android.os.RemoteException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.accounts.Account account = android.accounts.AccountManager.get(app)
                .getAccountsByType(app.getString(R.string.config_account_type))[0];
        // The service keeps one adapter for the life of the process, and each test is a new app:
        // the app's own flag has it make a new one.
        my.zalvirel.employers.core.AppUtils.setSyncInitialized(app, true);
        java.util.concurrent.atomic.AtomicReference<android.content.SyncResult> finished = new java.util.concurrent.atomic.AtomicReference<>();
        // Creates the service under Robolectric and turns the binder returned by onBind into the
        // platform sync adapter interface.
        android.content.ISyncAdapter adapter = android.content.ISyncAdapter.Stub.asInterface(
                org.robolectric.Robolectric.buildService(my.zalvirel.employers.data.ZalviRelSyncService.class).create().get()
                        .onBind(new android.content.Intent("android.content.SyncAdapter")));
        // The platform's sync manager, a system process, is the caller.
        org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
        // The context records the result and ignores heartbeats.
        adapter.startSync(new android.content.ISyncContext.Stub() {
            @Override public void sendHeartbeat() {
            }

            @Override public void onFinished(android.content.SyncResult result) {
                finished.set(result);
            }
        }, "my.zalvirel.employer.provider", account, new android.os.Bundle());
        // Waits up to 60 seconds, far longer than await's default, for a full sync pass.
        await(() -> finished.get() != null, 60000);
        return finished.get();
    }
}
