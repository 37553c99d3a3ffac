/*
 * Dagger members injector that fills ConfirmInviteService's package-private employerApi and
 * inviteRepository fields. injectMembers first lets the IntentService parent injector handle
 * inherited members, then takes one value from each provider. create is a static factory that
 * wraps the three collaborators in a new injector.
 */
package my.zalvirel.employers.invite;

import android.app.IntentService;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.data.InviteRepository;

public final class ConfirmInviteServiceMembersInjector implements MembersInjector<ConfirmInviteService> {
    private final MembersInjector<IntentService> parentInjector;
    private final Provider<EmployerApi> employerApiProvider;
    private final Provider<InviteRepository> inviteRepositoryProvider;

    public ConfirmInviteServiceMembersInjector(MembersInjector<IntentService> parentInjector, Provider<EmployerApi> employerApiProvider, Provider<InviteRepository> inviteRepositoryProvider) {
        // These asserts only run when JVM assertions are enabled; otherwise a null provider shows
        // up later as a NullPointerException inside injectMembers.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert employerApiProvider != null;
        this.employerApiProvider = employerApiProvider;
        assert inviteRepositoryProvider != null;
        this.inviteRepositoryProvider = inviteRepositoryProvider;
    }

    @Override
    public void injectMembers(ConfirmInviteService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before this class's own fields.
        parentInjector.injectMembers(instance);
        // Each injection calls get() on the provider; whether that yields a new or a shared
        // instance depends on the provider's scope.
        instance.employerApi = employerApiProvider.get();
        instance.inviteRepository = inviteRepositoryProvider.get();
    }

    public static MembersInjector<ConfirmInviteService> create(MembersInjector<IntentService> parentInjector, Provider<EmployerApi> employerApiProvider, Provider<InviteRepository> inviteRepositoryProvider) {
        return new ConfirmInviteServiceMembersInjector(parentInjector, employerApiProvider, inviteRepositoryProvider);
    }
}
