package my.zalvirel.employers.ui.applicants;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.data.ApplicantColumns;

/**
 * One applicant row. Tapping the row opens the profile screen after loading the ids of all
 * applicants with the same job and status. Tapping the menu button shows the status actions.
 */
public class ApplicantsAdapter$ViewHolder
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

    private Intent profileIntent;
    final my.zalvirel.employers.ui.applicants.ApplicantsAdapter adapter;
    PopupMenu.OnMenuItemClickListener menuItemClickListener = new ResumeMenuItemClickListener(this);

    PopupMenu popupMenu;

    public ApplicantsAdapter$ViewHolder(ApplicantsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The same intent is reused for every click on this row, so extras from an earlier click
        // stay unless overwritten. applicant_id_list is only replaced when the query finds rows.
        profileIntent = new Intent(adapter.activity, ApplicantProfileActivity.class);
        // Must run before the listeners below, which use the bound fields.
        ButterKnife.bind(this, itemView);
        //prepare detail
        mRelativeLayout.setOnClickListener(this);
        popupMenu = new PopupMenu(adapter.activity, mMenuItem);
        popupMenu.getMenuInflater().inflate(R.menu.applicant_action_popup_menu, popupMenu.getMenu());
        mMenuItem.setOnClickListener(this);
        if ("HIRED".equalsIgnoreCase(adapter.status)) {
            mMenuItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mRelativeLayout.getId()) {
            // The avatar is sent as compressed bytes: WEBP at quality 50 from API 17, otherwise
            // PNG, where the quality value has no effect.
            Bitmap bmp = AppUtils.drawableToBitmap(mApplicantImage.getDrawable());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (Build.VERSION.SDK_INT >= 17) {
                bmp.compress(Bitmap.CompressFormat.WEBP, 50, stream);
            } else {
                bmp.compress(Bitmap.CompressFormat.PNG, 50, stream);
            }
            int pos = getAdapterPosition();
            // Moves the adapter's shared cursor to this row. Every read below depends on it.
            adapter.cursor.moveToPosition(pos);
            profileIntent.putExtra("job_title", adapter.jobTitle);
            profileIntent.putExtra("job_id", adapter.cursor.getString(adapter.cursor.getColumnIndex("job_id")));
            profileIntent.putExtra("applicant_id", adapter.cursor.getString(adapter.cursor.getColumnIndex("applicant_id")));
            // onCreateLoader reads this status back from the intent, so it has to be set before
            // the loader starts.
            profileIntent.putExtra("applicant_status", adapter.cursor.getString(adapter.cursor.getColumnIndex("status")));
            profileIntent.putExtra("applicant_fullname", adapter.cursor.getString(adapter.cursor.getColumnIndex("full_name")));
            profileIntent.putExtra("applicant_text_resume", adapter.cursor.getString(adapter.cursor.getColumnIndex("text_resume")));
            profileIntent.putExtra("applicant_audio_resume", adapter.cursor.getString(adapter.cursor.getColumnIndex("audio_resume")));
            profileIntent.putExtra("applicant_phone", adapter.cursor.getString(adapter.cursor.getColumnIndex("contact_no")));
            profileIntent.putExtra("applicant_avatar_str", adapter.cursor.getString(adapter.cursor.getColumnIndex("avatar")));
            profileIntent.putExtra("applicant_avatar", stream.toByteArray());
                /* Start the loader to load the list of applicants */
            android.support.v7.app.AppCompatActivity activity = ((android.support.v7.app.AppCompatActivity) adapter.activity);
            // 1981 must match the id checked in onLoadFinished.
            activity.getSupportLoaderManager().initLoader(1981, null, this);
        } else {
                /* Popup menu click handling. Configure show and hide menu item according
                   to the applicant status
                 */
            Menu menu = popupMenu.getMenu();
            // Switching on a String throws NullPointerException when it is null, so adapter.status
            // must be set. NEW and HIRED hide none of the three items.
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
        // Same job and status as the tapped applicant, newest application first. The ids passed on
        // keep this order.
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
        if (loader.getId() == 1981) {
            //pass the list of applicant ids
            if (data != null && data.getCount() > 0) {
                ArrayList<String> applicantIds = new ArrayList<>(data.getCount());
                for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                    applicantIds.add(data.getString(data.getColumnIndex("applicant_id")));
                }
                profileIntent.putExtra("applicant_id_list", applicantIds);
            }

            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(adapter.activity, Pair.create((View) mApplicantImage, adapter.activity.getString(R.string.transition_avatar)));
            adapter.activity.startActivity(profileIntent, options.toBundle());
            android.support.v7.app.AppCompatActivity activity = ((android.support.v7.app.AppCompatActivity) adapter.activity);
            activity.getSupportLoaderManager().destroyLoader(1981);
            // This must follow startActivity directly to replace the default transition.
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
