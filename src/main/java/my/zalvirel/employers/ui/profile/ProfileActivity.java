/*
 * Shows and edits the signed-in employer's profile. onCreate binds views, gets injected services,
 * records a screen view, makes the toolbar transparent, reads the profile from EventBus's sticky
 * EmployerProfile and sets the avatar. Tapping the avatar or the change-photo text opens an image
 * picker. Its result returns under code 1891 through onActivityResult to uploadImage, which checks
 * the file and sends it to the API. logout ends the session on the server, in AccountManager and
 * in local data, then shows a dialog. The logout receiver is registered from onStart to onStop,
 * and onResume sends the user to login whenever no employer id is stored.
 */
package my.zalvirel.employers.ui.profile;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.io.File;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.api.auth.EmployerAccountAuthenticator;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.core.LoggedOutReceiver;
import my.zalvirel.employers.data.NavigationScreen;
import my.zalvirel.employers.event.ProfileUpdatedEvent;
import my.zalvirel.employers.event.ToolbarScaleEvent;
import my.zalvirel.employers.model.EmployerProfile;
import my.zalvirel.employers.ui.shared.CircleTransform;
import my.zalvirel.employers.ui.welcome.LoginActivity;

import retrofit.mime.TypedFile;

/**
 * Own-profile screen with avatar display, photo upload, save and logout. It is registered with
 * de.greenrobot.event.EventBus.getDefault() from onCreate until onDestroy, and onEvent receives ToolbarScaleEvent.
 */
public class ProfileActivity extends AppCompatActivity
{
    /**
     * This is the log tag for upload failures.
     */
    static final String TAG = ProfileActivity.class.getName();

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_avatar)
    ImageView avatar;
    @Bind(R.id.txt_changePhoto)
    TextView changePhoto;
    @Bind(R.id.img_back)
    View btnBack;
    @Bind(R.id.img_save)
    View btnSave;
    @Bind(R.id.img_overflow)
    View btnMenu;
    @Bind(R.id.txt_my_profile)
    View profileLabel;

    EmployerApi apiService;
    Tracker tracker;
    /**
     * The receiver is created once in the constructor, so the instance unregistered in onStop is
     * the one registered in onStart.
     */
    LoggedOutReceiver logoutReceiver;
    ProgressDialog progressDialog;
    /**
     * Both sets of params are built once in onCreate and swapped onto the toolbar by onEvent.
     * Collapsed uses the action_bar_height dimension and expanded uses action_bar_height3x.
     */
    private FrameLayout.LayoutParams collapsedLayoutParams;
    private FrameLayout.LayoutParams expandedLayoutParams;
    /**
     * This holds the sticky EmployerProfile taken in onCreate. Its avatar value decides whether a
     * default picture is shown or a remote image is loaded.
     */
    EmployerProfile userSession;

    private PopupMenu overflowMenu;
    AvatarTarget presenter;

    public ProfileActivity()
    {
        logoutReceiver = new LoggedOutReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The soft keyboard stays hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_profile);
        // Binding has to happen before the toolbar, avatar and button fields are used below.
        ButterKnife.bind(this);

        ((EmployerApplication) getApplication()).getAppComponent().inject(this);

        // tracker is only set once the injection above has run, so screen tracking must come after
        // it.
        tracker.setScreenName(NavigationScreen.OWN_PROFILE.name());

        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        setSupportActionBar(toolbar);
        // A background alpha of 0 makes the toolbar transparent while it still serves as the
        // support action bar.
        toolbar.getBackground().setAlpha(0);
        toolbar.setContentInsetsAbsolute(0, 0);

        // Clearing the title leaves room for the toolbar's own views, such as the profile label.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setTitle(null);
        }

        // EventBus can deliver ToolbarScaleEvent to onEvent from this point until the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        // The toolbar must already have a LayoutTransition from its layout, because this line and
        // onEvent use it directly. CHANGING is off by default, and turning it on animates the
        // toolbar's height changes.
        toolbar.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        Resources resources = getResources();
        collapsedLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.action_bar_height));
        expandedLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.action_bar_height3x));

        // getStickyEvent returns the last sticky EmployerProfile posted, or null. An
        // EmployerProfile must be posted as sticky before this screen opens, because the next line
        // calls a method on it.
        userSession = EventBus.getDefault().getStickyEvent(EmployerProfile.class);

        if (TextUtils.isEmpty(userSession.getAvatar()))
        {
            Bitmap defaultImage = BitmapFactory.decodeResource(resources, R.drawable.ic_profile_picture);
            avatar.setImageBitmap(defaultImage);
        }
        else
        {
            // When the profile has an avatar, the starting intent must carry these bitmap bytes.
            // They are shown at once while the full image loads.
            byte[] byteArray = getIntent().getByteArrayExtra("my.zalvirel.employers.profile.avatar");
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

            avatar.setImageBitmap(bitmap);
            // loadAvatar runs after the bitmap is set, because the pre-Lollipop path uses the
            // current drawable as Glide's placeholder.
            loadAvatar();
        }

        AppUtils.postScrollToView((View) btnBack.getParent(), btnBack, 100);

        // The popup is anchored to btnMenu. Its item clicks go to a LogoutMenuItemListener that
        // holds this activity.
        overflowMenu = new PopupMenu(this, btnMenu);
        overflowMenu.getMenuInflater().inflate(R.menu.menu_profile, overflowMenu.getMenu());
        overflowMenu.setOnMenuItemClickListener(new LogoutMenuItemListener(this));

        avatar.getViewTreeObserver().addOnPreDrawListener(new AvatarPreDrawListener(this));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void loadAvatar()
    {
        // On Lollipop and later, loading is left to AvatarTransitionListener on the window's enter
        // transition. Older versions load through Glide at once, center-cropped, shaped by
        // CircleTransform and without a crossfade. @TargetApi only tells lint about the API level,
        // and the runtime check is what guards getEnterTransition.
        if (AppUtils.isLollipop())
        {
            getWindow().getEnterTransition().addListener(new AvatarTransitionListener(this));
        }
        else
        {
            Glide.with(this).load(userSession.getAvatar())
                    .centerCrop()
                    .transform(new BitmapTransformation[]{new CircleTransform(this)})
                    .placeholder(avatar.getDrawable())
                    .dontAnimate()
                    .into(avatar);
        }
    }

    @OnClick(R.id.img_back)
    public void goBack()
    {
        closeActivity();
    }

    @OnClick(R.id.img_save)
    public void saveProfile()
    {
        // The update is tracked first. The posted ProfileUpdatedEvent carries no data, so
        // subscribers work out what to save themselves.
        tracker.send(new HitBuilders.EventBuilder().setCategory("Employer").setAction("update profile").build());

        EventBus.getDefault().post(new ProfileUpdatedEvent());
    }

    @OnClick(R.id.img_overflow)
    public void showMenu()
    {
        overflowMenu.show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Unregistering in onDestroy matches the register call in onCreate, so events can still
        // arrive while the activity is stopped.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.img_avatar)
    public void avatarClick()
    {
        pickImage();
    }

    private void pickImage()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // Request code 1891 is the value onActivityResult checks before it uploads anything. The
        // chooser lets the user pick which app supplies the image.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1891);
    }

    @OnClick(R.id.txt_changePhoto)
    public void changePhotoClick()
    {
        pickImage();
    }

    final void logout()
    {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Employer").setAction("logout").build());

        // The server logout runs on the IO scheduler, and its result is not observed. The local
        // steps below continue without waiting for it.
        apiService.logout("")
                .subscribeOn(app.schedulers.SchedulerHolder.getIoScheduler())
                .subscribe();

        AccountManager am = AccountManager.get(this);
        String accountType = getString(R.string.config_account_type);
        // The full-access token is invalidated first. Then only the first account of the
        // configured type, if there is one, is removed.
        am.invalidateAuthToken(accountType, EmployerAccountAuthenticator.AUTH_TOKEN_TYPE_FULL_ACCESS);
        Account[] accounts = am.getAccountsByType(accountType);

        // The length check means removal is skipped when no account of this type exists.
        if (accounts != null && accounts.length > 0)
        {
            am.removeAccount(accounts[0], null, null);
        }

        // Local user data is cleared before the dialog appears, so the session is already gone
        // whatever the user does next.
        AppUtils.clearUserData(this);

        //Display logout dialog
        Builder builder = new Builder(this, R.style.MyDialogTheme);
        // The single positive button is handled by a LogoutDialogListener built with this
        // activity.
        builder.setTitle(R.string.logout_dialog_title)
                .setMessage(R.string.logout_confirmation_message)
                .setPositiveButton(getString(R.string.logout), new LogoutDialogListener(this))
                .show();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void closeActivity()
    {
        // finishAfterTransition plays the reverse activity transition on Lollipop and later. Older
        // versions just finish.
        if (AppUtils.isLollipop())
        {
            finishAfterTransition();
        }
        else
        {
            finish();
        }
    }

    /**
     * EventBus calls this for each ToolbarScaleEvent posted while the activity is registered.
     */
    public void onEvent(ToolbarScaleEvent event)
    {
        // Scaled shrinks the toolbar and halves the avatar, with a 1000 ms start delay on CHANGING
        // transitions. Unscaled restores the tall toolbar, the label and a 96x96 avatar at full
        // scale.
        if (event.getScaled())
        {
            toolbar.setLayoutParams(collapsedLayoutParams);

            // The start delay is only set in this branch, but it stays on the LayoutTransition.
            // Later unscaled changes keep the 1000 ms delay once a scaled event has been seen.
            toolbar.getLayoutTransition().setStartDelay(LayoutTransition.CHANGING, 1000L);
            avatar.animate().scaleX(0.5f).scaleY(0.5f);
            changePhoto.setVisibility(View.GONE);
            profileLabel.setVisibility(View.GONE);
        }
        else
        {
            changePhoto.setVisibility(View.VISIBLE);
            profileLabel.setVisibility(View.VISIBLE);
            avatar.animate().scaleX(1f).scaleY(1f);
            // RelativeLayout.LayoutParams takes pixel sizes, so the avatar becomes 96 by 96
            // pixels. Any layout rules it had before are replaced.
            avatar.setLayoutParams(new RelativeLayout.LayoutParams(96, 96));
            toolbar.setLayoutParams(expandedLayoutParams);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // With no stored employer id, the screen finishes and LoginActivity starts with NEW_TASK
        // and CLEAR_TASK. The old task is dropped, so Back cannot return here.
        if (!AppUtils.hasEmployerId(this))
        {
            finish();

            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // The receiver listens for the logout action only between onStart and onStop.
        registerReceiver(logoutReceiver, new IntentFilter("my.zalvirel.employers.action.logout"));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            // unregisterReceiver throws if the receiver is not registered. That is swallowed, so a
            // stop without a matching registration does not crash.
            unregisterReceiver(logoutReceiver);
        }
        catch (RuntimeException e)
        {
            // Ignore
        }
    }

    private void uploadImage(Intent resultData)
    {
        String photoPath = getFilePath(this, resultData.getData());
        File file = photoPath == null ? null : new File(photoPath);

        // A null path short-circuits before file is used. Both a null path and a missing file give
        // the same message.
        if (photoPath == null || !file.exists())
        {
            Snackbar.make(findViewById(android.R.id.content), R.string.photo_does_not_exist, Snackbar.LENGTH_LONG)
                    .show();
        }
        else if (file.length() > 2 * 1024 * 1024)
        {
            Snackbar.make(findViewById(android.R.id.content), R.string.file_too_big, Snackbar.LENGTH_LONG)
                    .show();
        }
        else
        {
            String filename = file.getName();
            // The MIME type is chosen by name only, and a match can be anywhere in the name. For
            // example, "Photo.JPG" becomes "photo.jpg" and is sent as image/jpeg, "a.jpg.png" is
            // also sent as jpeg, and any other name, such as "b.gif", is sent as image/png.
            filename = filename.toLowerCase();

            String mimeType = "image/png";

            if (filename.contains(".jpg") || filename.contains(".jpeg"))
            {
                mimeType = "image/jpeg";
            }

            TypedFile typedFile = new TypedFile(mimeType, file);

            // The dialog is shown before the call. The catch below only dismisses it when
            // uploadAvatar throws right away, and asynchronous results go to AvatarUploadCallback
            // along with this activity and the file.
            progressDialog = new ProgressDialog(this, R.style.MyDialogTheme);
            progressDialog.setTitle(getString(R.string.uploading_photo));
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();

            try
            {
                apiService.uploadAvatar(typedFile, new AvatarUploadCallback(this, file));
            }
            catch (Exception e)
            {
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }

                Log.e(TAG, "Failed updating profile", e);

                Snackbar.make(findViewById(android.R.id.content), R.string.unable_to_update_profile, Snackbar.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData)
    {
        // Only a successful picker result is uploaded. A cancelled pick or any other request code
        // is ignored.
        if (requestCode == 1891 && resultCode == RESULT_OK)
        {
            uploadImage(resultData);
        }
    }

    /**
     * Reads the MediaStore DATA column for uri. It returns null when the query gives no cursor, no
     * row or no such column.
     */
    private String getFilePath(Context context, Uri uri)
    {
        // The cursor is closed in finally on every return path, including the early null return.
        Cursor cursor = null;
        try
        {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst())
            {
                return null;
            }
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // getColumnIndex returns -1 when the column is absent, and that case returns null
            // instead of failing in getString.
            return column_index < 0 ? null : cursor.getString(column_index);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
}
