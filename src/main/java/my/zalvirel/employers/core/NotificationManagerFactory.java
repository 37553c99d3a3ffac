/*
 * Makes NotificationManager available to the component by calling AppModule through Dagger's
 * Factory interface. A null system service is never handed on.
 */
package my.zalvirel.employers.core;

import android.app.NotificationManager;

import dagger.internal.Factory;

public final class NotificationManagerFactory implements Factory<NotificationManager> {

    private final AppModule module;

    public NotificationManagerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public NotificationManager get() {
        return provide();
    }

    /**
     * Calls the module on every get(). If getSystemService returns null, injection fails here with
     * NullPointerException rather than leaving a null field.
     */
    public NotificationManager provide() {
        NotificationManager provided = module.provideNotificationManager();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<NotificationManager> create(AppModule module) {
        return new NotificationManagerFactory(module);
    }
}
