/*
 * Builds the app-wide objects that the component's factories hand out: a REST client for the
 * employer API, an analytics tracker, an invite repository and two Android system services. All of
 * them are tied to the EmployerApplication passed in. Every method creates or fetches its object
 * on each call; nothing is cached here.
 */
package my.zalvirel.employers.core;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.api.auth.AccessorInfoHeaderInjector;
import my.zalvirel.employers.api.auth.SessionCheckInterceptor;
import my.zalvirel.employers.data.InviteRepository;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class AppModule {
    private final EmployerApplication application;

    public AppModule(EmployerApplication application) {
        this.application = application;
    }

    /**
     * Stetho is added as a network interceptor. The two application interceptors run in list
     * order, header injector before session check, and both receive the application. Connect
     * timeout is 10000 ms, i.e. 10 seconds.
     */
    OkHttpClient provideOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        client.networkInterceptors().add(new StethoInterceptor());
        client.setConnectTimeout(10000, TimeUnit.MILLISECONDS);

        final List<Interceptor> interceptors = client.interceptors();
        interceptors.add(new AccessorInfoHeaderInjector(application));
        interceptors.add(new SessionCheckInterceptor(application));
        return client;
    }

    /**
     * The endpoint comes from the config_api_endpoint string resource. Logging is set to NONE
     * after build, and Retrofit generates the EmployerApi implementation from the interface.
     */
    EmployerApi provideEmployerApi() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(application.getResources().getString(R.string.config_api_endpoint))
                .setClient(new OkClient(provideOkHttpClient()))
                .build();
        restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
        return restAdapter.create(EmployerApi.class);
    }

    /**
     * getSystemService can return null, which DownloadManagerFactory turns into a
     * NullPointerException at injection time.
     */
    DownloadManager provideDownloadManager() {
        return (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Hits are dispatched every 1800 seconds, i.e. 30 minutes. Exception reporting and automatic
     * activity tracking are off, so screens must be sent explicitly; advertising id collection is
     * on.
     */
    Tracker provideAnalyticsTracker() {
        final GoogleAnalytics ga = GoogleAnalytics.getInstance(application);
        ga.setLocalDispatchPeriod(1800);
        final Tracker t = ga.newTracker("UA-00000000-0");
        t.enableExceptionReporting(false);
        t.enableAdvertisingIdCollection(true);
        t.enableAutoActivityTracking(false);
        return t;
    }

    InviteRepository provideRepository() {
        return new InviteRepository();
    }

    NotificationManager provideNotificationManager() {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
