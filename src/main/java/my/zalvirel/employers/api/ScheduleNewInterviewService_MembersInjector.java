/*
 * Dagger members injector for ScheduleNewInterviewService. It first runs the GcmTaskService
 * supertype injector, then sets the api field from the provider. Each injection therefore gets
 * whatever instance the provider returns at that moment.
 */
package my.zalvirel.employers.api;

import com.google.android.gms.gcm.GcmTaskService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleNewInterviewService_MembersInjector implements MembersInjector<ScheduleNewInterviewService> {
    private final MembersInjector<GcmTaskService> supertypeInjector;
    private final Provider<EmployerApi> apiProvider;

    public ScheduleNewInterviewService_MembersInjector(MembersInjector<GcmTaskService> supertypeInjector,
                                                       Provider<EmployerApi> apiProvider) {
        // These null checks are assert statements, so they run only when assertions are enabled.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(ScheduleNewInterviewService instance) {
        // A null target fails at once with an explicit message instead of later at the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.api = apiProvider.get();
    }

    public static MembersInjector<ScheduleNewInterviewService> create(
            MembersInjector<GcmTaskService> supertypeInjector, Provider<EmployerApi> apiProvider) {
        return new ScheduleNewInterviewService_MembersInjector(supertypeInjector, apiProvider);
    }
}
