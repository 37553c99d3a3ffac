/*
 * Shows one status list of a job's applicants (shortlist, KIV, reject or hired) through a support
 * Loader. newInstance packs jobId, jobTitle and the status into arguments, which onCreate reads.
 * onCreateView binds the views and builds the adapter and the loader callbacks. It then wires
 * pagination and pull-to-refresh and starts the loader, whose id is the status label resource id.
 * loadApplicants requests pages from EmployerApi, and saveApplicants writes applicants and their
 * interviews to the content provider. EventBus events either restart the loader after a decision
 * or show a new-applicant snackbar.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.ContentValues;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.List;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.core.InterviewRepository;
import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.data.NavigationScreen;
import my.zalvirel.employers.event.DecisionMadeEvent;
import my.zalvirel.employers.event.NewApplicantEvent;
import my.zalvirel.employers.model.Applicant;
import my.zalvirel.employers.ui.jobs.JobsListRecyclerView;
import my.zalvirel.employers.ui.shared.DrawShadowFrameLayout;

public class ApplicantListFragment extends Fragment {

    static final String LOG_TAG = ApplicantListFragment.class.getName();
    @Bind(R.id.recyclerView) JobsListRecyclerView mRecyclerView;
    @Bind(R.id.empty_view) View emptyView;
    @Bind(R.id.imageViewEmpty) ImageView mEmptyImageView;
    @Bind(R.id.swipeRefreshLayout) FixedSwipeRefreshLayout refreshLayout;
    @Bind(R.id.shadowLayout)
    DrawShadowFrameLayout shadowFrameLayout;
    EmployerApi employerApi;
    Tracker tracker;
    ApplicantsLoaderCallbacks loaderCallbacks;
    /**
     * Maps each status key to its label string resource, and the value also serves as the loader
     * id, so type must be one of SHORTLIST, KIV, REJECT or HIRED. The map is static and shared by
     * every instance; each onCreate puts the same entries again.
     */
    static ArrayMap<String, Integer> statusLabelResIds = new ArrayMap<>(4);
    /**
     * Empty-state drawable per status; HIRED reuses the shortlist image.
     */
    private static ArrayMap<String, Integer> statusEmptyImageResIds = new ArrayMap<>(4);
    String jobId;
    /**
     * The same page size of 10 is passed to ApplicantsPaginationListener.
     */
    int page = 1, pageSize = 10;
    String type;
    private ApplicantsAdapter adapter;
    private String jobTitle;
    /**
     * Set once a new-applicant snackbar has been shown while the fragment is visible; cleared when
     * it becomes invisible.
     */
    private boolean newApplicantShown = false;

    /**
     * The values go into the arguments Bundle rather than fields, so they survive the framework
     * recreating the fragment.
     */
    public static ApplicantListFragment newInstance(String jobId, String jobTitle, String status) {
        Bundle args = new Bundle();
        args.putString("jobId", jobId);
        args.putString("jobTitle", jobTitle);
        args.putString("type", status);
        ApplicantListFragment fragment = new ApplicantListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, jobId, type and jobTitle stay null.
        if (getArguments() != null) {
            jobId = getArguments().getString("jobId");
            type = getArguments().getString("type");
            jobTitle = getArguments().getString("jobTitle");
        }
        ((EmployerApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // A screen-view hit is sent on every onCreate, including recreations.
        tracker.setScreenName(NavigationScreen.APPLICANT_LIST.name());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        statusLabelResIds.put("SHORTLIST", R.string.shortlist);
        statusLabelResIds.put("KIV", R.string.kiv);
        statusLabelResIds.put("REJECT", R.string.reject);
        statusLabelResIds.put("HIRED", R.string.hired);
        statusEmptyImageResIds.put("SHORTLIST", R.drawable.img_shortlist_empty);
        statusEmptyImageResIds.put("KIV", R.drawable.img_kiv_empty);
        statusEmptyImageResIds.put("REJECT", R.drawable.img_reject_empty);
        statusEmptyImageResIds.put("HIRED", R.drawable.img_shortlist_empty);
        // Paired with the call on the same object in onDestroy().
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applicant_list, container, false);
        ButterKnife.bind(this, view);
        // The adapter starts with no data and is handed to ApplicantsLoaderCallbacks below along
        // with the refresh layout.
        adapter = new ApplicantsAdapter(null, getActivity(), jobId, jobTitle);
        adapter.setHasStableIds(true);
        mRecyclerView.setEmptyView(emptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setHasFixedSize(true);

        refreshLayout.setScrollableView(mRecyclerView);
        Resources resources = getResources();
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.mk_blue_primary),
                resources.getColor(R.color.mk_green_primary),
                resources.getColor(R.color.mk_red_primary));
        loaderCallbacks = new ApplicantsLoaderCallbacks(getActivity(), jobId, type, adapter, refreshLayout);
        // An automatic first fetch runs only when the network is available and AppUtils reports no
        // saved applicants data. Posting it to refreshLayout runs it on the UI thread after the
        // current message.
        if (AppUtils.isNetworkAvailable(getActivity()) && !AppUtils.isApplicantsDataSaved(getActivity())) {
            refreshLayout.post(new ApplicantListRefresher(this));
        }
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(adapter);
        // The page size 10 here matches the pageSize field.
        ApplicantsPaginationListener scrollListener = new ApplicantsPaginationListener(this, 10, layoutManager);
        mRecyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(new RefreshListener(this, scrollListener));
        // the status label resource id doubles as the loader id
        getActivity().getSupportLoaderManager().initLoader(statusLabelResIds.get(type), null, loaderCallbacks);
        return view;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(NewApplicantEvent newApplicantEvent) {
        // Only the first event shows a snackbar. The flag is reset when setUserVisibleHint(false)
        // is called.
        if(getUserVisibleHint() && !newApplicantShown) {
            handleNewApplicantCount(newApplicantEvent.getApplicantCount());
            newApplicantShown = true;
        }
    }

    /**
     * A count of 0 shows a short "no new applicants" snackbar anchored on the list; any other
     * count, such as 3, shows the indefinite snackbar with a review action.
     */
    private void handleNewApplicantCount(int applicantCount) {
        if(applicantCount == 0) {
            Snackbar.make(mRecyclerView, getString(R.string.no_new_applicants), Snackbar.LENGTH_LONG).show();
        } else {
            showNewApplicantsSnackbar(applicantCount);
        }
    }

    /**
     * Only hiding resets the flag, so at most one snackbar shows per visible period.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser) {
            // allow the new applicant count to be shown again
            newApplicantShown = false;
        }
    }

    /**
     * For a count of 3 the message is "3 " followed by the new_applicant string. LENGTH_INDEFINITE
     * keeps it on screen until it is dismissed or its review action is tapped.
     */
    private void showNewApplicantsSnackbar(int applicantCount) {
        String message = applicantCount + " " + getString(R.string.new_applicant);
        Snackbar
                .make(refreshLayout, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.review_now), new ReviewNowClickListener(this))
                .setActionTextColor(Color.GREEN)
                .show();
    }

    /**
     * AppUtils.joinIntPair joins pageSize and pageNo into one string, which is passed for all five
     * pagination arguments. ApplicantListCallback, given this fragment and the supplied loader
     * callbacks, handles the response.
     */
    void loadApplicants(int pageSize, int pageNo, ApplicantsLoaderCallbacks loaderCallbacks) {
        String pagination = AppUtils.joinIntPair(pageSize, pageNo);
        employerApi.getApplicants(
                jobId,
                pagination,
                pagination,
                pagination,
                pagination,
                pagination,
                new ApplicantListCallback(this, loaderCallbacks));
    }

    /**
     * Builds one ContentValues row per applicant and writes them all in a single bulkInsert after
     * the loop. Every row is stamped with statusForSaving, not the applicant's own status. A null
     * list writes nothing.
     */
    void saveApplicants(String jobId, List<Applicant> applicants, String statusForSaving) {
        if (applicants != null) {
            int length = applicants.size();
            ContentValues[] values = new ContentValues[length];
            String naText = getString(R.string.NA);
            for (int index = 0; index < length; index++) {
                Applicant applicant = applicants.get(index);
                String applicantId = applicant.getId();
                // Entries whose id is empty or the literal text "null" are skipped, and so is
                // their interview handling.
                if (TextUtils.isEmpty(applicantId) || "null".equalsIgnoreCase(applicantId)) {
                    continue;
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("job_id", jobId);
                contentValues.put("applicant_id", applicantId);
                contentValues.put("avatar", applicant.getAvatar());
                contentValues.put("current_salary", applicant.getCurrentSalary());
                contentValues.put("first_name", applicant.getFirstName());
                contentValues.put("last_name", applicant.getLastName());
                contentValues.put("text_resume", applicant.getTextResume());
                contentValues.put("audio_resume", applicant.getAudioResume());
                contentValues.put("current_comp", applicant.getCurrentCompany());
                contentValues.put("expected_salary", applicant.getExpectedSalary());
                contentValues.put("email", applicant.getEmail());
                contentValues.put("contact_no", applicant.getContactNo());
                // A blank address or about-me value is stored as the NA string instead.
                contentValues.put("home_address", TextUtils.isEmpty(applicant.getAddress()) ? naText : applicant.getAddress());
                contentValues.put("about_me", TextUtils.isEmpty(applicant.getAboutMe()) ? naText : applicant.getAboutMe());
                contentValues.put("full_name", applicant.getFullName());
                contentValues.put("status", statusForSaving);
                contentValues.put("sub_status", applicant.getSubStatus());
                contentValues.put("apply_date", applicant.getApplyDate());
                contentValues.put("walk_in_brand", applicant.getWalkinBrand());
                contentValues.put("walk_in_store", applicant.getWalkinStore());
                contentValues.put("comments", applicant.getInternalComments());
                contentValues.put("hired_status", applicant.isHiredStatus());
                contentValues.put("hr_to_interview", applicant.isHrToInterview());
                contentValues.put("race", applicant.getRace());
                contentValues.put("gender", applicant.getGender());
                contentValues.put("nric", applicant.getNric());
                values[index] = contentValues;

                // With an interview id, the interview is saved with sync state NO_SYNC, but only
                // when countSyncingInterviews returns 0 for this applicant and job. Without one,
                // any local interview for this job and applicant is deleted.
                String interviewId = applicant.getInterviewId();
                if(!TextUtils.isEmpty(interviewId)) {
                    if(InterviewRepository.countSyncingInterviews(getActivity(), applicantId, jobId) == 0) {
                        InterviewRepository.saveInterview(
                                getActivity(),
                                interviewId,
                                applicant.getInterviewTitle(),
                                jobId,
                                applicantId,
                                applicant.getFullName(),
                                applicant.getContactNo(),
                                applicant.getInterviewVenue(),
                                applicant.getInterviewRemarks(),
                                applicant.getInterviewStartDateTime(),
                                applicant.getInterviewEndDateTime(),
                                "NO_SYNC",
                                applicant.getInterviewStatus(),
                                false,
                                applicant.getInterviewRescEndDateTime(),
                                applicant.getInterviewRescStartDateTime(),
                                applicant.getInterviewRescRemarks());
                    }
                } else {
                    InterviewRepository.deleteInterview(getActivity(), jobId, applicantId);
                }
            }
            getActivity().getContentResolver().bulkInsert(ApplicantColumns.CONTENT_URI, values);
        }
    }

    /**
     * When the adapter holds no items, the empty view and the status-specific image are shown;
     * type must be a key of statusEmptyImageResIds here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            mEmptyImageView.setVisibility(View.VISIBLE);
            mEmptyImageView.setImageResource(statusEmptyImageResIds.get(type));
        }
    }

    /**
     * Restarting the loader with the same status-based id reloads the list after a decision. The
     * activity check skips this while the fragment is detached.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(DecisionMadeEvent decisionMadeEvent) {
        if(getActivity() != null) {
            getActivity().getSupportLoaderManager().restartLoader(statusLabelResIds.get(type), null, loaderCallbacks);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so events stop reaching this instance once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The adapter's download receiver is registered only while the fragment is started; adapter is
     * still null if onCreateView has not run.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(adapter != null) {
            adapter.registerDownloadReceiver(getActivity());
        }
    }

    /**
     * This undoes the download receiver registration made in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        adapter.unregisterDownloadReceiver(getActivity());
    }
}
