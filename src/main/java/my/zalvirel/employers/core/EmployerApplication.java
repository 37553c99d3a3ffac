/*
 * Creates the app's injector once at process start, then starts Crashlytics through Fabric and
 * registers the FontAwesome icon module. Activities, fragments and services fetch the injector
 * through getAppComponent().
 */
package my.zalvirel.employers.core;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import io.fabric.sdk.android.Fabric;

public class EmployerApplication extends Application {
    private ComponentInjector appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built first in onCreate. Android runs Application.onCreate before any activity or
        // service is created, so their own onCreate can inject from it.
        appComponent = AppComponentImpl.builder()
                .setAppModule(new AppModule(this))
                .build();
        Fabric.with(this, new Crashlytics());
        Iconify.with(new FontAwesomeModule());
    }

    public ComponentInjector getAppComponent() {
        return appComponent;
    }
}
