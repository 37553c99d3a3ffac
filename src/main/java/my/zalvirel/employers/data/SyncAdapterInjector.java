/*
 * Dagger MembersInjector for EmployerSyncAdapter, built through the static create factory.
 * injectMembers accepts any Object and casts it, so passing anything other than an
 * EmployerSyncAdapter throws ClassCastException. injectSyncAdapter assigns each field from its own
 * provider, after the superclass injector has run.
 */
package my.zalvirel.employers.data;

import android.content.AbstractThreadedSyncAdapter;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;

/**
 * Sets EmployerSyncAdapter's api, tracker and inviteRepository fields from providers, after the
 * superclass injector has run.
 */
public final class SyncAdapterInjector implements MembersInjector {
    private final MembersInjector<AbstractThreadedSyncAdapter> superInjector;
    private final Provider<EmployerApi> apiProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<InviteRepository> inviteRepositoryProvider;

    public SyncAdapterInjector(MembersInjector<AbstractThreadedSyncAdapter> superInjector, Provider<EmployerApi> apiProvider, Provider<Tracker> trackerProvider, Provider<InviteRepository> inviteRepositoryProvider) {
        // Java asserts run only when assertions are enabled at runtime; otherwise a null provider
        // is stored and fails later, on first use.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert inviteRepositoryProvider != null;
        this.inviteRepositoryProvider = inviteRepositoryProvider;
    }

    public void injectSyncAdapter(EmployerSyncAdapter syncAdapter) {
        if (syncAdapter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The superclass injector runs first, so inherited fields are set before this class's
            // own.
            this.superInjector.injectMembers(syncAdapter);
            syncAdapter.api = this.apiProvider.get();
            syncAdapter.tracker = this.trackerProvider.get();
            syncAdapter.inviteRepository = this.inviteRepositoryProvider.get();
        }
    }

    /**
     * Typed as MembersInjector<EmployerSyncAdapter> for callers, although the class itself
     * implements the raw interface.
     */
    public static MembersInjector<EmployerSyncAdapter> create(MembersInjector<AbstractThreadedSyncAdapter> superInjector,
                                                              Provider<EmployerApi> apiProvider,
                                                              Provider<Tracker> trackerProvider,
                                                              Provider<InviteRepository> inviteRepositoryProvider) {
        return new SyncAdapterInjector(superInjector, apiProvider, trackerProvider, inviteRepositoryProvider);
    }

    @Override
    public void injectMembers(Object o) {
        // Unchecked cast: the raw interface gives no compile-time check that the argument is an
        // EmployerSyncAdapter.
        injectSyncAdapter((EmployerSyncAdapter) o);
    }
}
