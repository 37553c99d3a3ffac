// Stand-in for Google Play Services' GcmNetworkManager (not served by any registry here): it
// runs each scheduled task as soon as the caller's work on the main thread is done, as the
// platform delivers it to the app later, creating the task's service as the platform would and
// calling onRunTask on a background thread; a task that asks to be rescheduled runs again after a
// short backoff, a few times at most.
package com.google.android.gms.gcm;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = GcmTaskService.RESULT_SUCCESS;
    public static final int RESULT_RESCHEDULE = GcmTaskService.RESULT_RESCHEDULE;
    public static final int RESULT_FAILURE = GcmTaskService.RESULT_FAILURE;

    private static final String TAG = "GcmNetworkManager";
    private static final int MAX_ATTEMPTS = 4;
    private static final long BACKOFF_MILLIS = 1000;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "GcmTaskService");
        t.setDaemon(true);
        return t;
    });

    private final Application application;

    private GcmNetworkManager(Application application) {
        this.application = application;
    }

    public static GcmNetworkManager getInstance(Context context) {
        // Makes a new manager on each call, while the library returns one shared instance per
        // process.
        return new GcmNetworkManager((Application) context.getApplicationContext());
    }

    public void schedule(Task task) {
        new Handler(Looper.getMainLooper()).post(() -> run(task, 0));
    }

    /** Runs the task once; a task that asks to be rescheduled runs again after a backoff. */
    private void run(Task task, int attempt) {
        final GcmTaskService service;
        try {
            service = (GcmTaskService) Class.forName(task.serviceName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No task service " + task.serviceName, e);
        }
        service.attachTo(application);
        service.onCreate();
        EXECUTOR.execute(() -> {
            int result;
            try {
                result = service.onRunTask(new TaskParams(task.tag));
            } finally {
                service.onDestroy();
            }
            Log.i(TAG, task.serviceName + " [" + task.tag + "] finished with " + result);
            if (result == RESULT_RESCHEDULE && attempt < MAX_ATTEMPTS) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> run(task, attempt + 1), BACKOFF_MILLIS << attempt);
            }
        });
    }
}
