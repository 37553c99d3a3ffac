/*
 * Shows one job applicant's profile, where the employer can open the text or audio resume and move
 * the applicant to KIV, reject, shortlist or hired. onCreate reads the applicant from intent
 * extras, or, when only an id list is given, loads it with cursor loader 334. It then colors the
 * app bar by status and starts loader 333 to prefetch the following applicant's fields.
 * updateApplicantStatus writes the new status to the local applicant provider and, when a next
 * applicant was prefetched, starts a fresh instance of this activity for it. It then sends the
 * status to the server and finishes. Resume files are fetched through DownloadManager while
 * receivers for downloads and logout are registered between onStart and onStop.
 */
package my.zalvirel.employers.ui.applicants;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.api.UpdateApplicantStatusRequest;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.ApplicantFileUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.core.InterviewRepository;
import my.zalvirel.employers.core.LoggedOutReceiver;
import my.zalvirel.employers.data.ApplicantColumns;
import my.zalvirel.employers.data.NavigationScreen;
import my.zalvirel.employers.model.Applicant;
import my.zalvirel.employers.ui.shared.CircleTransform;
import my.zalvirel.employers.ui.welcome.LoginActivity;

public class ApplicantProfileActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    static final String TAG = ApplicantProfileActivity.class.getName();

    /**
     * Text colors derived from the status icons, keyed by drawable resource id and shared by every
     * instance. Values are weak references, so an entry can be cleared at any time.
     * setStatusTextColor then derives the color again. The capacity of 3 matches the three icons
     * colored in onCreate.
     */
    static final ArrayMap<Integer, WeakReference<Integer>> colorCache = new ArrayMap<>(3);

    @Inject EmployerApi employerApi;

    @Bind(R.id.appbar) AppBarLayout appbar;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.btn_resume) ImageView resume;
    @Bind(R.id.btn_audio) ImageView audio;
    @Bind(R.id.txt_profileName)TextView mProfileName;
    @Bind(R.id.btn_reject) TextView btnReject ;
    @Bind(R.id.btn_hire) TextView btnHire;
    @Bind(R.id.btn_shortlist)TextView btnShortlist;
    @Bind(R.id.btn_kiv)TextView btnKiv;
    @Bind(R.id.progressBarResume)ProgressBar mResumeProgressBar;
    @Bind(R.id.progressBarAudio)ProgressBar mAudioProgressBar;
    @Bind(R.id.revealLayout)RelativeLayout mRevealLayout;
    @Bind(R.id.textViewType)TextView mType;
    @Bind(R.id.imageIcon)ImageView mIcon;
    @Bind(R.id.relativeLayout) RelativeLayout mRelativeLayout;
    @Bind(R.id.img_avatar) ImageView avatar;
    @Bind(R.id.shadowView)View shadow;
    @Bind(R.id.bottom_bar) View bottomBar;
    @Bind(R.id.collapsing_toolbar) View collapsingToolbar;
    @Bind(R.id.collapsing_toolbar_container) CollapsingToolbarLayout collapsingToolbarLayout;
    @Bind(R.id.txt_toolbarTitle) TextView toolbarTitle;

    /**
     * These five fields describe the next applicant, not the one on screen. Loader 333 fills them,
     * and updateApplicantStatus passes them as extras to the next screen.
     */
    private String fullName;
    private String avatarUrl;
    private String status;
    private String textResume;
    private String audioResume;

    /**
     * slideRelativeLayoutIn moves mRelativeLayout up by this many pixels.
     */
    int translationOffset;

    String jobId;
    String applicantId;
    /**
     * The ordered applicant ids being walked. nextApplicantId is the entry after the current one,
     * or null when there is no list, the current id is last, or clearApplicantIds ran.
     */
    private ArrayList<String> applicantIds;
    private String nextApplicantId;

    @Inject DownloadManager downloadManager;
    private IntentFilter downloadCompleteFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);


    private String contactNumber;
    private String applicantName;
    private String audioResumeUrl;
    private String textResumeUrl;
    private int accentColor;
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    long resumeDownloadId = -1; //id of the resume download started by this activity
    /**
     * Stays -1 until listenAudio enqueues a download, just as resumeDownloadId does for the text
     * resume.
     */
    long audioDownloadId = -1;
    private LoggedOutReceiver loggedOutReceiver = new LoggedOutReceiver();

    int applicantRank;

    /**
     * onCreate attaches the touch listener on Lollipop and later and the click listener on older
     * versions. Only one of the two is ever used for the status buttons.
     */
    private View.OnTouchListener  touchListener = new ActionTouchListener(this);

    private View.OnClickListener clickListener = new ActionClickListener(this);

    private BroadcastReceiver downloadCompleteReceiver= new DownloadReceiver(this);

    @Inject Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_profile);
        // Views are bound and dependencies injected before the tracker or any view field is
        // touched below. Reversing these with the calls after them would hit null fields.
        ButterKnife.bind(this);
        ((EmployerApplication) getApplication()).getAppComponent().inject(this);
        tracker.setScreenName(NavigationScreen.APPLICANT_PROFILE.name());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        tracker.send(new HitBuilders.EventBuilder().setCategory("Applicant").setAction("view profile").build());
        setSupportActionBar(toolbar);
        if (AppUtils.isLollipop()) {
            setupEnterSlideTransition();
        }

        // The three status buttons take their text color from their own icon's dominant color. The
        // hire button instead gets a 16dp teal FontAwesome icon with 2dp padding.
        setStatusTextColor(R.drawable.ic_kiv, btnKiv);

        setStatusTextColor(R.drawable.ic_shortlist, btnShortlist);
        setStatusTextColor(R.drawable.ic_reject, btnReject);
        btnHire.setCompoundDrawablesWithIntrinsicBounds(null, new IconDrawable(this, FontAwesomeIcons.fa_black_tie)
                .sizeDp(16)
                .colorRes(R.color.mk_teal), null, null);
        btnHire.setCompoundDrawablePadding(AppUtils.dpToPx(this, 2));


        // There are two entry modes: a single applicant_id with its details in extras, or only
        // applicant_id_list. In list mode the first id is shown and loader 334 fills in its name,
        // avatar and resume links, because the extras lack them.
        applicantId = getIntent().getStringExtra("applicant_id");
        applicantIds = getIntent().getStringArrayListExtra("applicant_id_list");
        if (applicantId == null && applicantIds != null && !applicantIds.isEmpty()) {
            applicantId = applicantIds.get(0);
            Bundle args = new Bundle();
            args.putString("bundle_applicant_id", applicantId);
            getSupportLoaderManager().initLoader(334, args,this );
        }
        if (applicantIds != null) {
            Bundle args;
            // The next index follows the current applicant's place in the list, so a list of
            // three ids walks 0, 1, 2, and nothing is prefetched after the last one.
            int currentApplicantIndex = applicantIds.indexOf(applicantId);
            // If applicantId is not in the list, indexOf gives -1, so the next index is 0 and the
            // first entry is prefetched.
            int nextApplicantIndex = currentApplicantIndex + 1;
            if (nextApplicantIndex < applicantIds.size()) {
                nextApplicantId = applicantIds.get(nextApplicantIndex);
                args = new Bundle();
                args.putString("bundle_applicant_id", nextApplicantId);
                getSupportLoaderManager().initLoader( 333, args,ApplicantProfileActivity.this);
            }
        }

        // This local shadows the field status. It holds the current applicant's status from the
        // extras, whereas the field holds the next applicant's status from loader 333.
        String status = getIntent().getStringExtra("applicant_status");

        jobId = getIntent().getStringExtra("job_id");

        textResumeUrl = getIntent().getStringExtra("applicant_text_resume");
        // A missing link disables and greys the button, which also keeps viewResume from running
        // with no URL. Loader 334 may enable it again later.
        if (TextUtils.isEmpty(textResumeUrl)) {
            resume.setEnabled(false);
            resume.setColorFilter(getResources().getColor(R.color.disabled_button), PorterDuff.Mode.MULTIPLY);
        }

        audioResumeUrl = getIntent().getStringExtra("applicant_audio_resume");
        if (TextUtils.isEmpty(audioResumeUrl)) {
            audio.setEnabled(false);
            audio.setColorFilter(getResources().getColor(R.color.disabled_button), PorterDuff.Mode.MULTIPLY);

        }

        contactNumber = getIntent().getStringExtra("applicant_phone");

        // Must run before the fragment is created below, because it sets accentColor. A null status
        // (list mode, or a chain before loader 333 delivered) gets the grey theme.
        applyStatusColors(status);

        // The button for the status already held is hidden. HIRED hides the whole action bar, so
        // no further change is offered. An unmatched or null status hides nothing.
        if ("KIV".equalsIgnoreCase(status)) {
            btnKiv.setVisibility(View.GONE);
        } else if ("REJECT".equalsIgnoreCase(status)) {
            btnReject.setVisibility(View.GONE);
        } else if ("SHORTLIST".equalsIgnoreCase(status)) {
            btnShortlist.setVisibility(View.GONE);
        }else if ("HIRED".equalsIgnoreCase(status)) {
            mRelativeLayout.setVisibility(View.GONE);
        }

        // A byte-array avatar is shown immediately and then replaced through loadAvatarTransition.
        // Otherwise a URL extra is loaded directly by Glide, cropped to a circle with a default
        // placeholder.
        byte[] avatarBytes =  getIntent().getByteArrayExtra("applicant_avatar");
        if (avatarBytes != null) {
            Bitmap  bitmap = BitmapFactory.decodeByteArray(avatarBytes, 0,avatarBytes.length);
            avatar.setImageBitmap(bitmap);
            loadAvatarTransition();
        } else if(getIntent().getStringExtra("applicant_avatar_str") !=null){
            Glide.with(this)
                    .load(getIntent().getStringExtra("applicant_avatar_str"))
                    .centerCrop()
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.ic_profile_picture)
                    .into(avatar);

        }

        applicantName = getIntent().getStringExtra("applicant_fullname");
        mProfileName.setText(applicantName);
        toolbarTitle.setText(applicantName);
        // The fragment receives accentColor as set by applyStatusColors just above. It is a color
        // resource id, not a resolved ARGB value.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment,
                        ApplicantProfileActivityFragment.newInstance(applicantId, jobId, accentColor))
                .commit();

        // updateApplicantStatus sets slide_in for each chained profile. The layout listener is
        // attached so the action bar animation can start once sizes are known.
        if (getIntent().getBooleanExtra("slide_in",false)) {
            mRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ProfileLayoutListener(this));
        }

        if (AppUtils.isLollipop()) {
            btnReject.setOnTouchListener(touchListener);
            btnShortlist.setOnTouchListener(touchListener);
            btnKiv.setOnTouchListener(touchListener);
            btnHire.setOnTouchListener(touchListener);
        } else {
            btnReject.setOnClickListener(clickListener);
            btnShortlist.setOnClickListener(clickListener);
            btnKiv.setOnClickListener(clickListener);
            btnHire.setOnClickListener(clickListener);
        }

        offsetChangedListener = new AppBarOffsetListener(this);
        appbar.addOnOffsetChangedListener(offsetChangedListener);

        applicantRank = InterviewRepository.countActiveInterviews(this, applicantId, jobId);
    }


    @TargetApi (Build.VERSION_CODES.LOLLIPOP)
    private void loadAvatarTransition() {
        // On Lollipop the swap waits for the enter transition through AvatarTransitionListener.
        // Older versions load the URL at once, using the current bitmap as placeholder and
        // dontAnimate so Glide does not cross-fade.
        if (AppUtils.isLollipop()) {
            getWindow().getEnterTransition().addListener(new AvatarTransitionListener(this));
        } else {
            Glide.with(this)
                    .load(getIntent().getStringExtra("applicant_avatar_str"))
                    .centerCrop()
                    .transform(new CircleTransform(this))
                    .dontAnimate()
                    .placeholder(avatar.getDrawable())
                    .into(avatar);

        }
    }




    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void slideRelativeLayoutIn() {
        // Moves the action bar up by translationOffset after a 700 ms delay. The move is relative,
        // so each call shifts it again.
        mRelativeLayout.animate()
                .translationYBy(-translationOffset)
                .setStartDelay(700)
                .start();
    }

    //uses the cached text color, or generates one from the drawable
    private void setStatusTextColor(final int drawable, final TextView textView) {

        // A color is derived again when there is no entry or its weak referent has been cleared.
        // Palette.generate with one color runs asynchronously and hands the result to
        // PaletteTextColorCallback together with the view, resources and drawable id. Until then
        // the text keeps its layout color.
        if (colorCache.get(drawable) == null || colorCache.get(drawable).get() == null) {
            Bitmap bitmap;
            Resources resources = getResources();
            //get bitmap from drawable resources
            bitmap = BitmapFactory.decodeResource(resources, drawable);

            Palette.from(bitmap)
                    .maximumColorCount(1)
                    .generate(new PaletteTextColorCallback(textView, resources, drawable));

        } else {
            //use cached color
            textView.setTextColor(colorCache.get(drawable).get());
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterSlideTransition() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.BOTTOM);
        // Excluding the system bar backgrounds keeps them still while the content slides up from
        // the bottom.
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        slide.setInterpolator(new DecelerateInterpolator());
        Window window = getWindow();
        window.setEnterTransition(slide);
        window.setAllowEnterTransitionOverlap(false); //wait for the exit transition before entering
    }

    @OnClick(R.id.btn_resume)
    public void viewResume() {
        String fileName = textResumeUrl.substring(textResumeUrl.lastIndexOf(File.separator));

        // A copy already on the device is opened instead, and no network check or download
        // happens.
        if (ApplicantFileUtils.openDocument(this, fileName)) {
            return;
        }

        if (!AppUtils.isNetworkAvailable(this)) {
            Snackbar.make(findViewById(android.R.id.content), R.string.unable_to_download_resume, Snackbar.LENGTH_SHORT).show();
            return;
        }

        tracker.send(new HitBuilders.EventBuilder().setCategory("Applicant").setAction("view text resume").build());

        //if audio resume is being downloaded, hide its progress
        if (mAudioProgressBar.getVisibility() == View.VISIBLE) {
            mAudioProgressBar.setVisibility(View.GONE);
            audio.setVisibility(View.VISIBLE);
        }

        //adjust ui and start download
        mResumeProgressBar.setIndeterminate(true);
        resume.setVisibility(View.GONE);
        mResumeProgressBar.setVisibility(View.VISIBLE);
        mResumeProgressBar
                .getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        //download file
        try {
            // DownloadManager.Request rejects URIs that are not http or https by throwing. The
            // catch restores the button and tells the user, leaving resumeDownloadId unchanged.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(textResumeUrl));
            request.setVisibleInDownloadsUi(true);
            request.setDescription(getString(R.string.zalvirel_text_resume));
            request.setAllowedOverMetered(true);

            // The file goes to the public Downloads directory under fileName. listenAudio looks in
            // the same directory for an audio copy.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            resumeDownloadId = downloadManager.enqueue(request);

        } catch (Exception e) {
            Log.e(TAG, "Failed to download resume: " + textResumeUrl);
            mResumeProgressBar.setVisibility(View.GONE);
            resume.setVisibility(View.VISIBLE);
            Snackbar.make(findViewById(android.R.id.content), R.string.unable_to_download_resume, Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_audio)
    public void listenAudio() {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Applicant").setAction("listen audio resume").build());
        String fileName = audioResumeUrl.substring(audioResumeUrl.lastIndexOf(File.separator));
        // Stays false when no local file exists or openAudio throws. Either case falls through to
        // a fresh download.
        boolean audioPlayed = false;
        File audioFile = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileName);
        if (audioFile.exists()) {
            try {
                ApplicantFileUtils.openAudio(this, audioFile.getAbsolutePath());
                audioPlayed = true;
            } catch (IOException e) {
                Log.e(TAG, "Can't play file", e);

            }
        }

        if (!audioPlayed) {
            if (!AppUtils.isNetworkAvailable(this)) {
                Snackbar.make(findViewById(android.R.id.content), R.string.unable_to_download_resume, Snackbar.LENGTH_SHORT).show();
                return;
            }

            // The same one-indicator rule as viewResume, applied the other way.
            if (mResumeProgressBar.getVisibility() == View.VISIBLE) {
                mResumeProgressBar.setVisibility(View.GONE);
                resume.setVisibility(View.VISIBLE);
            }
            mAudioProgressBar.setIndeterminate(true);
            audio.setVisibility(View.GONE);
            mAudioProgressBar.setVisibility(View.VISIBLE);
            mAudioProgressBar
                    .getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

            Snackbar.make(findViewById(android.R.id.content), R.string.audio_buffering, Snackbar.LENGTH_SHORT).show();
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(audioResumeUrl));
                request.setVisibleInDownloadsUi(true);
                request.setAllowedOverMetered(true);
                request.setDescription(getString(R.string.zalvirel_audio_resume));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                // The id returned by enqueue is kept in a field separate from resumeDownloadId, so
                // the two downloads can be told apart.
                audioDownloadId = downloadManager.enqueue(request);
            } catch (Exception e) {
                Log.e(TAG, "Failed to download resume: " + textResumeUrl);
                mAudioProgressBar.setVisibility(View.GONE);
                audio.setVisibility(View.VISIBLE);
                Snackbar.make(findViewById(android.R.id.content), R.string.unable_to_download_resume, Snackbar.LENGTH_SHORT).show();
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @OnClick(R.id.img_close)
    public void onClose() {

        // The list and next id are dropped before finishing, the same as in onBackPressed. Before
        // Lollipop, a fade-in and slide-out-bottom animation replaces the default exit.
        clearApplicantIds();
        if (AppUtils.isLollipop()) {
            finish();
        } else {
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_slide_out_bottom);
        }

    }

    private void clearApplicantIds() {
        if (applicantIds != null) {
            applicantIds.clear();
            applicantIds = null;
        }
        nextApplicantId = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_applicant_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_message) {
            // Consumes the message item without doing anything further.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void revealStatusOverlay(MotionEvent motionEvent, String statusText, Drawable drawable, int colorPrimary, int colorPrimaryDark, String appliedStatus) {

        // The circle is centered on the raw screen coordinates of the touch. It grows from radius
        // 0 to twice the width of mRelativeLayout, so a 1080 px wide bar gives a 2160 px final
        // radius over 500 ms.
        Animator animator =
                ViewAnimationUtils.createCircularReveal(mRevealLayout,
                        (int) motionEvent.getRawX(), (int) motionEvent.getRawY(), 0, mRelativeLayout.getWidth() * 2);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());
        // The overlay is colored and labeled only when it goes from hidden to shown. If it is
        // already visible, the earlier color and text stay while the animation replays.
        if (mRevealLayout.getVisibility() == View.GONE) {
            mRevealLayout.setVisibility(View.VISIBLE);
            mRevealLayout.setBackgroundColor(getResources().getColor(colorPrimary));
            mType.setText(statusText);

        }
        animator.addListener(new RevealAnimatorListener(this, colorPrimaryDark, colorPrimary, drawable, appliedStatus));
        animator.start();
    }

    void updateApplicantStatus(final String appliedStatus) {
        final String jobId = this.jobId;

        //update status
        ContentValues values = new ContentValues();
        // The local row is updated first, matched on both applicant and job, so the list reflects
        // the change before the server answers.
        values.put("status", appliedStatus);
        getContentResolver().update(
                ApplicantColumns.CONTENT_URI,
                values,
                "applicant_id=? and job_id=?",
                new String[] {applicantId, jobId});
        // These extras come from loader 333. If it has not delivered yet, they are null. The next
        // screen gets the whole list too, and finds its own successor in onCreate.
        if (nextApplicantId != null) {
            // The next screen is started before this one finishes. That lets slide_in_right play
            // over this screen while the stay animation holds it in place.
            Intent intent = new Intent(ApplicantProfileActivity.this, ApplicantProfileActivity.class);
            intent.putExtra("applicant_fullname", fullName);
            intent.putExtra("applicant_avatar_str", avatarUrl);
            intent.putExtra("applicant_id", nextApplicantId);
            intent.putExtra("applicant_status", status);
            intent.putExtra("applicant_id_list", applicantIds);
            intent.putExtra("applicant_audio_resume", audioResume);
            intent.putExtra("applicant_text_resume", textResume);
            intent.putExtra("slide_in", true);
            intent.putExtra("job_id", jobId);
            ApplicantProfileActivity.this.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }

        //sync status to server
        employerApi.updateApplicantStatus(
                new UpdateApplicantStatusRequest(applicantId, jobId, Applicant.STATUS_CODES.get(appliedStatus)),
                new StatusUpdateCallback(this, jobId, appliedStatus));

        // This screen finishes right after issuing the call. It does not wait for the server
        // result.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a stored employer id, the screen closes and the login screen opens in a new,
        // cleared task, so back cannot return here.
        if (!AppUtils.hasEmployerId(this)) {
            finish();
            Intent intent = new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        appbar.addOnOffsetChangedListener(offsetChangedListener);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Both receivers live only while the activity is started. Logout broadcasts and download
        // completions that arrive while it is stopped are not received here.
        registerReceiver(loggedOutReceiver, new IntentFilter("my.zalvirel.employers.action.logout"));

        //download complete receiver
        registerReceiver(downloadCompleteReceiver, downloadCompleteFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(loggedOutReceiver);
            unregisterReceiver(downloadCompleteReceiver);
        } catch (RuntimeException e) {
            //Ignore if receiver already unregistered
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyStatusColors(String status) {
        Resources resources = getResources();
        // A null status is mapped to "" because switching on a null String throws
        // NullPointerException.
        switch (status == null ? "" : status) {
            case "KIV":
                applyStatusTheme(resources.getColor(R.color.mk_blue_primary),
                        resources.getColor(R.color.mk_blue_primary_dark),
                        R.color.mk_blue_primary);
                break;
            case "REJECT":
                applyStatusTheme(resources.getColor(R.color.mk_red_primary),
                        resources.getColor(R.color.mk_red_primary_dark),
                        R.color.mk_red_primary);
                break;
            case "HIRED":
                applyStatusTheme(resources.getColor(R.color.mk_teal),
                        resources.getColor(R.color.mk_teal_dark),
                        R.color.mk_teal);
                break;
            case "SHORTLIST":
                applyStatusTheme(resources.getColor(R.color.mk_green_primary),
                        resources.getColor(R.color.mk_green_primary_dark),
                        R.color.mk_green_primary);
                break;
            default:
                applyStatusTheme(resources.getColor(R.color.mk_grey_primary),
                        resources.getColor(R.color.mk_grey_primary_dark),
                        R.color.mk_grey_primary);
                break;
        }
    }

    /**
     * primary and primaryDark are resolved colors applied at once. accent stays a resource id,
     * stored for the fragment created in onCreate.
     */
    private void applyStatusTheme(int primary, int primaryDark, int accent) {
        appbar.setBackgroundColor(primary);
        accentColor = accent;
        if (AppUtils.isLollipop()) {
            // Setting the status bar color needs Lollipop, so older versions keep their default
            // status bar.
            getWindow().setStatusBarColor(primaryDark); }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both loaders use this query and differ only in the id passed in args. The selection
        // filters by applicant_id alone, and onLoadFinished reads only the first matching row.
        String applicantId = args.getString("bundle_applicant_id");
        Loader<Cursor> loader = new CursorLoader(
                this,
                ApplicantColumns.CONTENT_URI,
                new String[]{
                        "_id",
                        "applicant_id",
                        "status",
                        "avatar",
                        "audio_resume",
                        "text_resume",
                        "job_id",
                        "contact_no",
                        "full_name"
                },
                "applicant_id=?",
                new String[]{applicantId},
                null
        );


        return loader;

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Loader 333 only stores the next applicant's fields. Loader 334 refreshes what is on
        // screen for the current applicant.
        switch (loader.getId()) {
            case 333:
                // An empty or null cursor leaves the fields unchanged, so a chained screen would
                // receive null extras.
                if (cursor != null && cursor.getCount() >0) {
                    cursor.moveToFirst();

                    fullName = cursor.getString(cursor.getColumnIndex("full_name"));
                    avatarUrl = cursor.getString(cursor.getColumnIndex("avatar"));
                    status = cursor.getString(cursor.getColumnIndex("status"));
                    audioResume = cursor.getString(cursor.getColumnIndex("audio_resume"));
                    textResume = cursor.getString(cursor.getColumnIndex("text_resume"));

                }
                break;
            case 334:
                if (cursor != null && cursor.getCount() >0) {
                    cursor.moveToFirst();
                    Glide.with(this)
                            .load(cursor.getString(cursor.getColumnIndex("avatar")))
                            .centerCrop()
                            .transform(new CircleTransform(this))
                            .placeholder(R.drawable.ic_profile_picture)
                            .into(avatar);

                    String name = cursor.getString(cursor.getColumnIndex("full_name"));
                    mProfileName.setText(name);
                    toolbarTitle.setText(name);

                    audioResumeUrl = cursor.getString(cursor.getColumnIndex("audio_resume"));
                    textResumeUrl = cursor.getString(cursor.getColumnIndex("text_resume"));

                    Resources resources = getResources();
                    // Unlike onCreate, this path can also enable the buttons again, resetting the
                    // filter to white when a link is present.
                    if (TextUtils.isEmpty(audioResumeUrl)) {
                        audio.setEnabled(false);
                        audio.setColorFilter(resources.getColor(R.color.disabled_button), PorterDuff.Mode.MULTIPLY);

                    }  else {
                        audio.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                        audio.setEnabled(true);
                    }

                    if (TextUtils.isEmpty(textResumeUrl)) {
                        resume.setEnabled(false);
                        resume.setColorFilter(resources.getColor(R.color.disabled_button), PorterDuff.Mode.MULTIPLY);
                    }  else {
                        resume.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                        resume.setEnabled(true);
                    }

                    // Replaces the phone number read from extras, which list mode does not supply.
                    contactNumber = cursor.getString(cursor.getColumnIndex("contact_no"));

                }
                break;

        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onBackPressed() {
        // Back behaves like onClose. Before Lollipop, a slide-out-bottom animation is used, with
        // the previous screen kept in place.
        clearApplicantIds();
        finish();
        if (!AppUtils.isLollipop()) {
            overridePendingTransition(R.anim.abc_slide_out_bottom, R.anim.stay);
        }

    }
}
