/*
 * Dagger members injector for ApplicantsAdapter. It runs the injector for the
 * CursorRecyclerAdapter base type first, then sets the adapter's downloadManager and employerApi
 * fields from their providers. The static create method is a factory over the same three
 * arguments. A null adapter passed to injectMembers throws NullPointerException before anything is
 * injected.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.DownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.ui.jobs.CursorRecyclerAdapter;

public final class ApplicantsAdapter_MembersInjector implements MembersInjector<ApplicantsAdapter> {
  private final MembersInjector<CursorRecyclerAdapter<ApplicantsAdapter.ViewHolder>> baseInjector;
  private final Provider<DownloadManager> downloadManagerProvider;
  private final Provider<EmployerApi> employerApiProvider;

  public ApplicantsAdapter_MembersInjector(MembersInjector<CursorRecyclerAdapter<ApplicantsAdapter.ViewHolder>> baseInjector, Provider<DownloadManager> downloadManagerProvider, Provider<EmployerApi> employerApiProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert employerApiProvider != null;
    this.employerApiProvider = employerApiProvider;
  }

  @Override
  public void injectMembers(ApplicantsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before the adapter's own fields.
    this.baseInjector.injectMembers(instance);
    // get() is called on each injection, so separate adapters get whatever instances the
    // provider's scope hands out.
    instance.downloadManager = downloadManagerProvider.get();
    instance.employerApi = employerApiProvider.get();
  }

  public static MembersInjector<ApplicantsAdapter> create(MembersInjector<CursorRecyclerAdapter<ApplicantsAdapter.ViewHolder>> baseInjector, Provider<DownloadManager> downloadManagerProvider, Provider<EmployerApi> employerApiProvider) {
    return new ApplicantsAdapter_MembersInjector(baseInjector, downloadManagerProvider, employerApiProvider);
  }
}
