/*
 * Shows the employer's job postings as cards read from the jobs content provider, newest
 * posted_date first, with swipe-to-refresh and paging on scroll. Data flows from loadJobs through
 * the API to JobsFetchCallback, which bulk-inserts the rows. The CursorLoader then delivers a
 * cursor, onLoadFinished swaps it into the adapter, and tapping a card opens JobInfoActivity for
 * that job. The package-visible fields are shared state that callbacks and listeners in this
 * package read and write. Injection in onCreate must come before onCreateView, which uses
 * employerApi.
 */
package my.zalvirel.employers.ui.jobs;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.data.JobColumns;
import my.zalvirel.employers.event.ToggleJobsListClickStickyEvent;
import my.zalvirel.employers.ui.applicants.FixedSwipeRefreshLayout;
import my.zalvirel.employers.ui.applicants.JobInfoActivity;

public class JobsListActivityFragment extends Fragment implements
        LoaderCallbacks<Cursor> {
    /**
     * Used by JobsFetchCallback when it logs sync errors.
     */
    static final String TAG = JobsListActivityFragment.class.getName();
    @Inject
    Tracker tracker;
    @Inject
    EmployerApi employerApi;
    @Bind(R.id.empty_view)
    View emptyView;
    private JobsListCursorAdapter cursorAdapter;
    @Bind(R.id.rv_jobs)
    JobsListRecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.swipeRefreshLayout)
    FixedSwipeRefreshLayout refreshLayout;
    private boolean showJobsList = true;
    /**
     * page and pageSize are the values loadJobs sends: 1 and 10 at first, a position range from
     * JobsPaginationListener while scrolling, and 0 and 10 after a refresh.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * The dialog fields below stay null until showFreeCreditDialog runs, which happens only on
     * first run; CampaignCallback and CampaignImageTarget fill them in.
     */
    TextView freeCreditTitle;
    TextView freeCreditMessage;
    AlertDialog freeCreditDialog;
    View freeCreditView;
    /**
     * CampaignCallback sets campaignAction and campaignMessage from the campaign reply.
     */
    String campaignAction;
    String campaignMessage;
    TextView nahButton;
    ImageView campaignImage;
    TextView gotItButton;
    /**
     * These listeners are created with the fragment and attached to the dialog buttons in
     * showFreeCreditDialog.
     */
    private View.OnClickListener gotItListener = new ActionClickListener(this);
    private View.OnClickListener nahListener = new DialogCloseClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmployerApplication app = (EmployerApplication) getActivity().getApplication();
        app.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jobs_list, container,
                false);
        // Binding must come first, because every @Bind field used below is null until this call.
        ButterKnife.bind(this, view);

        mRecyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(layoutManager);
        cursorAdapter = new JobsListCursorAdapter(this, null);
        // Stable ids must be set before setAdapter: RecyclerView refuses the change once the
        // adapter has observers, and JobsListRecyclerView.setAdapter registers one.
        cursorAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(cursorAdapter);

        // This listener gets 10 as visibleThreshold, and the refresh listener gets the same
        // instance so a refresh can call reset on it.
        JobsPaginationListener onScrollListener = new JobsPaginationListener(
                this, 10, layoutManager);
        mRecyclerView.addOnScrollListener(onScrollListener);
        mRecyclerView.setEmptyView(emptyView);

        refreshLayout.setScrollableView(mRecyclerView);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.mk_blue_primary),
                getResources().getColor(R.color.mk_green_primary),
                getResources().getColor(R.color.mk_red_primary));

        refreshLayout.setOnRefreshListener(new JobsRefreshListener(this,
                onScrollListener));

        // Fetches only when the device is online and nothing has been saved yet; otherwise the
        // loader below shows the cached rows.
        if (AppUtils.isNetworkAvailable(getActivity())
                && !AppUtils.isJobDataSaved(getActivity())) {

            loadJobs(page, pageSize);

            // Posted rather than called directly, so the spinner is turned on from the refresh
            // layout's message queue.
            refreshLayout.post(new ShowRefreshRunnable(this));
        }

        // The loader starts on every view creation, so cached rows appear even when offline or
        // before the fetch returns.
        getLoaderManager().initLoader(0x0000D431, null, this);

        if (AppUtils.isFirstRun(getActivity())) {
            showFreeCreditDialog();
        }
        return view;
    }

    /**
     * Each call sends one request, and JobsFetchCallback both stores the result and stops the
     * spinner.
     */
    void loadJobs(int page, int pageSize) {
        employerApi.getJobs(AppUtils.joinIntPair(page, pageSize),
                new JobsFetchCallback(this));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A null projection asks for every column, and swapCursor needs "_id" among them.
        return new CursorLoader(getActivity(), JobColumns.CONTENT_URI, null, null, null,
                "posted_date DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The old cursor that swapCursor returns is not closed here, because the CursorLoader
        // manages its own cursors.
        cursorAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the reference before the loader's cursor goes away, and the adapter then reports
        // every row as removed.
        cursorAdapter.swapCursor(null);
    }

    public void onEvent(ToggleJobsListClickStickyEvent event) {
        showJobsList = event.getSticky();
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky also delivers the last sticky ToggleJobsListClickStickyEvent at once, and
        // onStop undoes the registration so no events arrive while the fragment is stopped.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (cursorAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showFreeCreditDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.MyDialogTheme);
        // The dialog is created but not shown here. CampaignImageTarget shows it after the header
        // image loads, so a failed campaign request leaves it hidden.
        freeCreditDialog = builder.create();
        LayoutParams wmlp = freeCreditDialog.getWindow()
                .getAttributes();
        wmlp.windowAnimations = R.style.dialog_animation;

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, because the view is later handed to the dialog through setView.
        freeCreditView = inflater.inflate(
                R.layout.dialog_free_credit, null);

        nahButton = (TextView) freeCreditView
                .findViewById(R.id.nah);
        nahButton.setOnClickListener(nahListener);
        freeCreditMessage = (TextView) freeCreditView
                .findViewById(R.id.txt_freeCreditMessage);
        freeCreditTitle = (TextView) freeCreditView
                .findViewById(R.id.txt_freeCreditTitle);
        campaignImage = (ImageView) freeCreditView
                .findViewById(R.id.campaign_image);
        gotItButton = (TextView) freeCreditView
                .findViewById(R.id.got_it);
        gotItButton.setOnClickListener(gotItListener);
        // The request is sent only after the dialog views are found, so the callbacks that fill
        // those views never see null fields.
        employerApi.getCampaign(new CampaignCallback(this));

        freeCreditDialog.setOnDismissListener(new DismissListener(this));
    }

    class JobsListCursorAdapter extends CursorRecyclerAdapter<JobsListCursorAdapter.ViewHolder> {

        final JobsListActivityFragment fragment;

        public JobsListCursorAdapter(JobsListActivityFragment fragment,
                Cursor cursor) {
            super(cursor);
            this.fragment = fragment;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void bindViewHolder(ViewHolder holder,
                Cursor cursor) {
            bindJobItem(holder, cursor);
        }

        /**
         * Reads each value by column name from the row that onBindViewHolder has just moved the
         * cursor to.
         */
        public void bindJobItem(ViewHolder holder, Cursor cursor) {
            String status;
            String totalViews;

            // is_walk_in holds 1 or 0 as written by JobsFetchCallback, and only 1 counts as
            // walk-in.
            if (cursor.getInt(cursor
                    .getColumnIndex("is_walk_in")) == 1) {
                status = "WALK-IN";
                totalViews = "N/A";

                holder.jobStatus.setBackground(fragment.getResources().getDrawable(
                        R.drawable.job_listing_walk_in_status_background));
            } else {
                status = cursor.getString(cursor
                        .getColumnIndex("status"));
                totalViews = cursor.getString(cursor
                        .getColumnIndex("view_count"));
                // A recycled holder may still carry the walk-in background.
                holder.jobStatus.setBackground(null);
            }
            holder.jobStatus.setText(status);
            holder.totalViews.setText(totalViews);
            holder.jobTitle.setText(cursor.getString(cursor
                    .getColumnIndex("title")));
            holder.newApplicants.setText(cursor.getString(cursor
                    .getColumnIndex("new_applicants_count")));

            holder.totalApplicants
                    .setText(cursor.getString(cursor
                            .getColumnIndex("total_new_applicants_count")));

            holder.date.setText(cursor.getString(cursor
                    .getColumnIndex("posted_date")));
        }

        public ViewHolder inflateViewHolder(ViewGroup parent,
                int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.jobs_listing_card_layout, parent, false);
            // The holder binds its widgets and sets its click listener in its own constructor.
            return new ViewHolder(this, view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @Bind(R.id.txt_jobTitle)
            public TextView jobTitle;

            @Bind(R.id.txt_jobStatus)
            public TextView jobStatus;

            @Bind(R.id.img_cal)
            public ImageView calendarImage;

            @Bind(R.id.txt_totalViews)
            public TextView totalViews;

            @Bind(R.id.txt_totalViewsLabel)
            public TextView totalViewsLabel;

            @Bind(R.id.txt_totalApplicants)
            public TextView totalApplicants;

            @Bind(R.id.txt_totalApplicantsLabel)
            public TextView totalApplicantsLabel;

            @Bind(R.id.txt_newApplicants)
            public TextView newApplicants;

            @Bind(R.id.txt_newApplicantsLabel)
            public TextView newApplicantsLabel;

            @Bind(R.id.card_view)
            public CardView cardView;

            @Bind(R.id.txt_date)
            public TextView date;

            final JobsListCursorAdapter adapter;

            public ViewHolder(JobsListCursorAdapter adapter, View v) {
                super(v);
                this.adapter = adapter;
                ButterKnife.bind(this, v);

                cardView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The adapter's shared cursor is moved to the clicked row before its job_id and
                // title are read into the intent.
                adapter.cursor.moveToPosition(getAdapterPosition());
                Intent i = new Intent(adapter.fragment.getActivity(),
                        JobInfoActivity.class);
                i.putExtra("my.zalvirel.employers.job_id",
                        adapter.cursor.getString(adapter.cursor
                                .getColumnIndex("job_id")));
                i.putExtra("my.zalvirel.employers.job_title",
                        adapter.cursor.getString(adapter.cursor
                                .getColumnIndex("title")));

                adapter.fragment.startActivity(i);

            }
        }

        @Override
        public int getItemCount() {
            // Counts the rows of any non-null cursor; a null cursor gives 0 items.
            return (cursor == null) ? 0 : cursor.getCount();
        }

        @Override
        public long getItemId(int position) {
            // The stable id is the job_id text parsed as a long, so "1523" gives 1523. This moves
            // the shared cursor, and onBindViewHolder moves it again before binding.
            cursor.moveToPosition(position);
            long id = Long.parseLong(cursor.getString(cursor
                    .getColumnIndex("job_id")));
            return id;
        }
    }
}
