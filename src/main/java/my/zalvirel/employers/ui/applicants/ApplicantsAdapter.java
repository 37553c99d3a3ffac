/*
 * Shows the applicants of one job in a RecyclerView, one card per cursor row, and drives the
 * actions each card offers. bindHolder fills a ViewHolder from the current cursor row, choosing
 * the avatar placeholder from the application status and the sub-status badge from either the
 * stored interview status or the row's sub_status. Tapping a card copies that row into an Intent
 * and runs a CursorLoader for applicants with the same job and status, whose ids are added to the
 * Intent before the profile screen opens. The menu button opens a popup whose items depend on the
 * status, and updateStatus writes a new status to the content provider before sending it through
 * EmployerApi.
 */
package my.zalvirel.employers.ui.applicants;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joanzapata.iconify.widget.IconTextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.api.UpdateApplicantStatusRequest;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.core.InterviewRepository;
import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.model.Applicant;
import my.zalvirel.employers.ui.jobs.CursorRecyclerAdapter;
import my.zalvirel.employers.ui.shared.CircleTransform;

public class ApplicantsAdapter extends CursorRecyclerAdapter {

    static final String TAG = ApplicantsAdapter.class.getName();
    final Activity activity;
    final String jobId;
    final String jobTitle;
    /**
     * Maps an application status to the placeholder drawable shown while the avatar loads. The
     * constructor fills all five keys, with NEW sharing the KIV image and HIRED sharing the
     * SHORTLIST image.
     */
    private final ArrayMap<String, Integer> statusIconMap = new ArrayMap<>(5);
    long lastDownloadId = -1L;

    EmployerApi employerApi;
    DownloadManager downloadManager;

    /**
     * Overwritten by every bindHolder call, so it holds the status of the row bound most recently.
     * ViewHolder's constructor and its menu handling read it.
     */
    String status;

    /**
     * Built with this adapter. registerDownloadReceiver subscribes it to
     * DownloadManager.ACTION_DOWNLOAD_COMPLETE and unregisterDownloadReceiver removes it.
     */
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Every holder comes from inflateViewHolder, so the cast matches. bindHolder reads the cursor
     * without moving it, so the cursor must already sit on the row being bound.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        bindHolder((ViewHolder) viewHolder, cursor);
    }

    /**
     * Injection runs first and uses the activity argument, because the activity field is not yet
     * assigned. jobId scopes both the interview-status lookup and the profile loader query.
     */
    public ApplicantsAdapter(Cursor cursor, Activity activity, String jobId, String jobTitle) {
        super(cursor);
        ((EmployerApplication) activity.getApplication()).getAppComponent().inject(this);
        this.activity = activity;
        //prepare status icon map
        statusIconMap.put("NEW", R.drawable.img_kiv_empty);
        statusIconMap.put("KIV", R.drawable.img_kiv_empty);
        statusIconMap.put("REJECT", R.drawable.img_reject_empty);
        statusIconMap.put("SHORTLIST", R.drawable.img_shortlist_empty);
        statusIconMap.put("HIRED", R.drawable.img_shortlist_empty);
        this.jobId = jobId;
        this.jobTitle = jobTitle;
    }

    /**
     * Reads the cursor's current row. Example: status REJECT, no interview record and sub_status 2
     * give the reject placeholder, an x mark, and a red badge and stripe. With sub_status 0
     * instead, both badge views are hidden.
     */
    public void bindHolder(ViewHolder holder, final Cursor cursor) {
        status = cursor.getString(cursor.getColumnIndex("status"));
        /*if its hired, hide the options button*/
        if ("HIRED".equalsIgnoreCase(status)) {
            holder.mMenuItem.setVisibility(View.GONE);
        }
        // The status value must match a key exactly. The HIRED check above ignores case, but this
        // lookup does not.
        int iconId = statusIconMap.get(status);
        holder.mName.setText(cursor.getString(cursor.getColumnIndex("full_name")));
        Glide.with(activity)
                .load(cursor.getString(cursor.getColumnIndex("avatar")))
                .placeholder(iconId)
                .centerCrop()
                .transform(new CircleTransform(activity))
                .into(holder.mApplicantImage);
        holder.mSalary.setText(cursor.getString(cursor.getColumnIndex("expected_salary")));
        // The resume text is stored on the button under its own id, so onClick can decide whether
        // to show the view-resume item without reading the cursor again.
        holder.mMenuItem.setTag(R.id.imageViewMenu, cursor.getString(cursor.getColumnIndex("text_resume")));
        int substatus = cursor.getInt(cursor.getColumnIndex("sub_status"));
        final String applicantId = cursor.getString(cursor.getColumnIndex("applicant_id"));
        /*show interview status*/
        String interviewStatus = InterviewRepository.getInterviewStatus(activity, applicantId, jobId);
        int redColor = activity.getResources().getColor(R.color.mk_red_primary);
        int greenColor = activity.getResources().getColor(R.color.mk_green_primary);
        // SRC_ATOP tints the badge's background drawable with the given color while keeping the
        // drawable's shape.
        PorterDuff.Mode filterMode = PorterDuff.Mode.SRC_ATOP;
        // a recycled holder may have been hidden by a previous bind
        holder.subStatus.setVisibility(View.VISIBLE);
        holder.substatusIndicator.setVisibility(View.VISIBLE);
        if (interviewStatus == null || "3".equals(interviewStatus)) {
            switch (substatus) {
                case 1:
                    holder.subStatus.setText(R.string.check_mark_symbol);
                    holder.substatusIndicator.setBackgroundColor(greenColor);
                    holder.subStatus.getBackground().setColorFilter(greenColor, filterMode);
                    break;
                case 2:
                    holder.subStatus.setText(R.string.x_mark_symbol);
                    holder.subStatus.getBackground().setColorFilter(redColor, filterMode);
                    holder.substatusIndicator.setBackgroundColor(redColor);
                    break;
                default:
                    holder.subStatus.setVisibility(View.GONE);
                    holder.substatusIndicator.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Codes "0", "4" and "5" show the plain calendar in blue, "2" shows the crossed
            // calendar in red, and "1" shows the checked calendar in green.
            int blueColor = activity.getResources().getColor(R.color.mk_blue_primary);
            if("4".equals(interviewStatus)) {
                holder.subStatus.setText(R.string.calendar);
                holder.subStatus.getBackground().setColorFilter(blueColor, filterMode);
                holder.substatusIndicator.setBackgroundColor(blueColor);
            } else if ("0".equals(interviewStatus)) {
                holder.subStatus.setText(R.string.calendar);
                holder.subStatus.getBackground().setColorFilter(blueColor, filterMode);
                holder.substatusIndicator.setBackgroundColor(blueColor);
            } else if ("2".equals(interviewStatus)) {
                holder.subStatus.setText(R.string.calendar_x);
                holder.subStatus.getBackground().setColorFilter(redColor, filterMode);
                holder.substatusIndicator.setBackgroundColor(redColor);
            } else if ("1".equals(interviewStatus)) {
                holder.subStatus.setText(R.string.calendar_check);
                holder.subStatus.getBackground().setColorFilter(greenColor, filterMode);
                holder.substatusIndicator.setBackgroundColor(greenColor);
            } else if ("5".equals(interviewStatus)) {
                holder.subStatus.setText(R.string.calendar);
                holder.subStatus.getBackground().setColorFilter(blueColor, filterMode);
                holder.substatusIndicator.setBackgroundColor(blueColor);
            }
        }
    }

    /**
     * The same context must later be passed to unregisterDownloadReceiver, since Android tracks
     * receivers per context.
     */
    public void registerDownloadReceiver(Context context) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(downloadReceiver, filter);
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered. Catching it lets this run more than once, or without a prior register.
     */
    public void unregisterDownloadReceiver(Context context) {
        try {
            context.unregisterReceiver(downloadReceiver);
        } catch (Exception ex) {
            //ignore, probably not registered
        }
    }

    /**
     * Inflates the card without attaching it to the parent, because RecyclerView adds the row
     * itself. The holder gets this adapter so it can reach the activity, the job and the cursor.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_info_card_layout, parent, false);
        return new ViewHolder(this, rowView);
    }

    @Override
    public int getItemCount() {
        // A null cursor yields an empty list instead of an exception.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        // Moves the shared cursor, which bindHolder and onClick also rely on. applicant_id must be
        // a decimal string: "1042" gives id 1042, while a non-numeric value throws
        // NumberFormatException.
        cursor.moveToPosition(position);
        return Long.parseLong(cursor.getString(cursor.getColumnIndex("applicant_id")));
    }

    /**
     * The local row changes before the server call, so the list can show the new status at once.
     * Applicant.STATUS_CODES turns the status string into the code sent in the request.
     * ApplicantStatusCallback receives the adapter, job, applicant and status for the response.
     */
    final void updateStatus(final String status, final String applicantId, final String jobId) {
        /*update db*/
        ContentValues values = new ContentValues();
        values.put("status", status);
        // The where clause matches on both ids, so only this applicant's row for this job is
        // updated.
        activity.getContentResolver().update(ApplicantColumns.CONTENT_URI, values, "applicant_id=? and job_id=?", new String[]{applicantId, jobId});
        employerApi.updateApplicantStatus(new UpdateApplicantStatusRequest(applicantId, jobId, Applicant.STATUS_CODES.get(status)),
                new ApplicantStatusCallback(this, jobId, applicantId, status));

    }

    /**
     * Holds one card's views and handles its two click targets. A tap on the card body opens the
     * profile after a loader query, and a tap on the menu button shows the status popup. The
     * holder is also the LoaderCallbacks for that query, so the Intent it builds in onClick is
     * still at hand when the loader reports back.
     */
    public static class ViewHolder
            extends RecyclerView.ViewHolder
            implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
        @Bind(R.id.imageViewApplicant)
        ImageView mApplicantImage;
        @Bind(R.id.textViewApplicantName)
        TextView mName;
        @Bind(R.id.textViewApplicantSalary)
        TextView mSalary;
        @Bind(R.id.imageViewMenu)
        ImageButton mMenuItem;
        @Bind(R.id.relativeLayout)
        RelativeLayout mRelativeLayout;
        @Bind(R.id.txt_substatus)
        IconTextView subStatus;
        @Bind(R.id.substatusIndicator)
        View substatusIndicator;

        /**
         * Created once per holder and reused for every tap. Each tap overwrites its extras, and
         * onCreateLoader reads applicant_status back from it.
         */
        private Intent profileIntent;
        final ApplicantsAdapter adapter;
        PopupMenu.OnMenuItemClickListener menuItemClickListener = new ResumeMenuItemClickListener(this);

        /**
         * Built once in the constructor and reused for every click, so item visibility set on one
         * click carries over to the next.
         */
        PopupMenu popupMenu;

        /**
         * ButterKnife.bind must run before mRelativeLayout and mMenuItem are touched. Both views
         * get this holder as their click listener.
         */
        public ViewHolder(ApplicantsAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            profileIntent = new Intent(adapter.activity, ApplicantProfileActivity.class);
            ButterKnife.bind(this, itemView);
            //prepare detail
            mRelativeLayout.setOnClickListener(this);
            popupMenu = new PopupMenu(adapter.activity, mMenuItem);
            popupMenu.getMenuInflater().inflate(R.menu.applicant_action_popup_menu, popupMenu.getMenu());
            mMenuItem.setOnClickListener(this);
            // adapter.status here is whatever the latest bindHolder call stored.
            if ("HIRED".equalsIgnoreCase(adapter.status)) {
                mMenuItem.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Both views share this listener, so the view id tells a card tap from a menu tap.
            if (v.getId() == mRelativeLayout.getId()) {
                // Whatever drawable the avatar view currently shows, placeholder or loaded image,
                // is compressed into the applicant_avatar extra. PNG ignores the quality value of
                // 50.
                Bitmap bmp = AppUtils.drawableToBitmap(mApplicantImage.getDrawable());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    bmp.compress(Bitmap.CompressFormat.WEBP, 50, stream);
                } else {
                    bmp.compress(Bitmap.CompressFormat.PNG, 50, stream);
                }
                // getAdapterPosition gives the row's current position, which places the shared
                // cursor before the extras are read.
                int pos = getAdapterPosition();
                adapter.cursor.moveToPosition(pos);
                profileIntent.putExtra("job_title", adapter.jobTitle);
                profileIntent.putExtra("job_id", adapter.cursor.getString(adapter.cursor.getColumnIndex("job_id")));
                profileIntent.putExtra("applicant_id", adapter.cursor.getString(adapter.cursor.getColumnIndex("applicant_id")));
                profileIntent.putExtra("applicant_status", adapter.cursor.getString(adapter.cursor.getColumnIndex("status")));
                profileIntent.putExtra("applicant_fullname", adapter.cursor.getString(adapter.cursor.getColumnIndex("full_name")));
                profileIntent.putExtra("applicant_text_resume", adapter.cursor.getString(adapter.cursor.getColumnIndex("text_resume")));
                profileIntent.putExtra("applicant_audio_resume", adapter.cursor.getString(adapter.cursor.getColumnIndex("audio_resume")));
                profileIntent.putExtra("applicant_phone", adapter.cursor.getString(adapter.cursor.getColumnIndex("contact_no")));
                profileIntent.putExtra("applicant_avatar_str", adapter.cursor.getString(adapter.cursor.getColumnIndex("avatar")));
                profileIntent.putExtra("applicant_avatar", stream.toByteArray());
                    /* Start the loader to load the list of applicants */
                AppCompatActivity activity = ((AppCompatActivity) adapter.activity);
                // The extras must be set first, because onCreateLoader takes the status filter
                // from profileIntent. The loader id must match both the check in onLoadFinished
                // and the destroyLoader call.
                activity.getSupportLoaderManager().initLoader(1981, null, this);
            } else {
                    /* Popup menu click handling. Configure show and hide menu item according
                       to the applicant status
                     */
                Menu menu = popupMenu.getMenu();
                // REJECT, SHORTLIST and KIV each hide the action for the status already held. Any
                // other status hides nothing here.
                switch (adapter.status) {
                    case "REJECT":
                        menu.findItem(R.id.action_reject).setVisible(false);
                        break;
                    case "SHORTLIST":
                        menu.findItem(R.id.action_shortlist).setVisible(false);
                        break;
                    case "KIV":
                        menu.findItem(R.id.action_keepInView).setVisible(false);
                        break;
                }
                // The adapter sets this tag from text_resume. An empty or missing resume hides the
                // view-resume item, and a resume shows it again on a recycled row.
                menu.findItem(R.id.action_viewResume).setVisible(!TextUtils.isEmpty((String) mMenuItem.getTag(R.id.imageViewMenu)));
                    /*set listener and show option menu*/
                popupMenu.setOnMenuItemClickListener(menuItemClickListener);
                popupMenu.show();
            }
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Queries applicants with the same job and the same status as the tapped one, newest
            // application first, and returns only their ids and last names.
            return new CursorLoader(adapter.activity, ApplicantColumns.CONTENT_URI,
                    new String[]{
                            "applicant_id",
                            "last_name"
                    },
                    "job_id=? AND status=?",
                    new String[]{
                            adapter.jobId,
                            profileIntent.getStringExtra("applicant_status")
                    },
                    "apply_date DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Only the loader started in onClick is handled. If the query returns no rows,
            // applicant_id_list is not added and the profile still opens.
            if (loader.getId() == 1981) {
                //pass the list of applicant ids
                if (data != null && data.getCount() > 0) {
                    ArrayList<String> applicantIds = new ArrayList<>(data.getCount());
                    for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                        applicantIds.add(data.getString(data.getColumnIndex("applicant_id")));
                    }
                    profileIntent.putExtra("applicant_id_list", applicantIds);
                }

                // The avatar view is the shared element of the transition, paired under the
                // transition_avatar name string.
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(adapter.activity, Pair.create((View) mApplicantImage, adapter.activity.getString(R.string.transition_avatar)));
                adapter.activity.startActivity(profileIntent, options.toBundle());
                AppCompatActivity activity = ((AppCompatActivity) adapter.activity);
                // Destroying the loader makes the next tap's initLoader build a new query with the
                // new arguments, instead of reusing this finished loader and its result.
                activity.getSupportLoaderManager().destroyLoader(1981);
                activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
            }
        }

        /**
         * The loaded cursor is only read inside onLoadFinished and never kept, so there is nothing
         * to release here.
         */
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }
}
