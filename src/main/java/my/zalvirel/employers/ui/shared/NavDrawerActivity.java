/*
 * Base for screens that share the navigation drawer. It wires the toolbar toggle, menu selection
 * and drawer-close listeners, and fills the drawer header with the employer's name, email and
 * round avatar. setupToolbar must run after the drawer views are bound. It either fetches the
 * profile from EmployerApi, when none is saved, the network is up and an account exists, or reads
 * the stored row through loader 1337; the sync path also ends by starting that loader. The static
 * selectedNavId is shared by every screen, so the highlighted item survives the finish-and-start
 * switch between screens.
 */
package my.zalvirel.employers.ui.shared;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.core.LoggedOutReceiver;
import my.zalvirel.employers.data.ProfileColumns;
import my.zalvirel.employers.event.LogoutEvent;
import my.zalvirel.employers.event.RefreshProfileEvent;
import my.zalvirel.employers.event.ToggleJobsListClickStickyEvent;
import my.zalvirel.employers.model.EmployerProfile;
import my.zalvirel.employers.ui.profile.ProfileActivity;
import my.zalvirel.employers.ui.profile.ProfileChangeObserver;

public abstract class NavDrawerActivity extends AppCompatActivity {

    /**
     * Also used as the log tag by ProfileSyncCallback.
     */
    static final String TAG = NavDrawerActivity.class.getName();

    @Inject
    EmployerApi employerApi;

    @Bind(R.id.navigationView)
    NavigationView navigationView;
    @Bind(R.id.root)
    DrawerLayout drawerLayout;
    @Bind(R.id.txt_drawerProfileName)
    TextView drawerProfileName;
    @Bind(R.id.txt_drawerEmail)
    TextView drawerEmail;
    @Bind(R.id.img_avatar)
    ImageView avatar;

    /**
     * Null until AvatarPreDrawListener runs on the first pre-draw; until then bindProfile starts
     * no Glide load.
     */
    AvatarTarget avatarTarget;

    /**
     * Menu item id of the current screen, static so that it outlives the finished activity; 0
     * means no item is selected.
     */
    static int selectedNavId = 0;
    /**
     * Becomes true once an avatar is shown, either from the stored blob or from Glide, and then
     * stops further Glide loads.
     */
    boolean avatarLoaded = false;
    /**
     * True when the last menu pick differed from the previous one; DrawerCloseListener and
     * onDestroy read it.
     */
    boolean navigationChanged = false;

    // listener for logout
    LoggedOutReceiver loggedOutReceiver = new LoggedOutReceiver();

    private final NavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationSelectListener(this);
    private final DrawerLayout.DrawerListener drawerListener =  new DrawerCloseListener(this);

    private ProfileChangeObserver profileObserver;

    /**
     * Protected, so package code can reach it; ProfileSyncCallback starts the same loader with
     * these callbacks after a sync.
     */
    protected LoaderManager.LoaderCallbacks<Cursor> profileLoaderCallbacks = new ProfileLoaderCallbacks(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((EmployerApplication)getApplication()).getAppComponent().inject(this);
        // Registration delivers LogoutEvent and RefreshProfileEvent to the onEvent methods below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus bus = EventBus.getDefault();
        // Drops the sticky flag that viewProfile posts, so that it does not outlive this screen.
        bus.removeStickyEvent(ToggleJobsListClickStickyEvent.class);
        bus.unregister(this);
        // Clear the shared selection as this screen goes away, unless it went away to the screen
        // that the selection now names.
        if (!navigationChanged) {
            selectedNavId = 0;
        }
    }

    /**
     * Call once from a subclass after its views are bound, because it uses navigationView,
     * drawerLayout and avatar.
     */
    protected void setupToolbar(Toolbar toolbar, boolean showDrawerItem) {
        setSupportActionBar(toolbar);
        if (showDrawerItem) {
            toolbar.setNavigationIcon(R.drawable.ic_drawer);
            toolbar.setNavigationOnClickListener(new DrawerToggleClickListener(this));
        }
        navigationView.setNavigationItemSelectedListener(navigationListener);
        // Gives the avatar the theme's borderless ripple background; if the theme lacks that
        // attribute, id 0 clears the background.
        TypedArray typedArray = obtainStyledAttributes(new int[] { R.attr.selectableItemBackgroundBorderless });
        int backgroundResId = typedArray.getResourceId(0, 0);
        avatar.setBackgroundResource(backgroundResId);
        typedArray.recycle();
        // The avatar is not measured yet, so the sized Glide target is built on its first
        // pre-draw.
        avatar.getViewTreeObserver().addOnPreDrawListener(new AvatarPreDrawListener(this));

        // The observer gets a Handler whose callback, ProfileMessageCallback, reads a profile from
        // each message and binds it.
        profileObserver = new ProfileChangeObserver(new Handler(new ProfileMessageCallback(this)), this);
        drawerLayout.setDrawerListener(drawerListener);
        // Checks the shared selection again, because each screen builds a fresh menu.
        if (selectedNavId != 0)
            navigationView.getMenu().findItem(selectedNavId).setChecked(true);

        Account account = null;
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType(getString(R.string.config_account_type));
        // Only the first account of the configured type is used; account stays null if there is
        // none.
        if (accounts != null && 0 < accounts.length) {
            account = accounts[0];
        }
        // Marks the provider as syncable for that account when it reports 0, meaning not syncable.
        if (ContentResolver.getIsSyncable(account, "my.zalvirel.employer.provider") == 0) {
            ContentResolver.setIsSyncable(account, "my.zalvirel.employer.provider", 1);
        }

        // A remote fetch needs no saved profile, a network and an account name; otherwise the
        // stored row is read, and the result arrives in ProfileLoaderCallbacks.
        if (!AppUtils.isProfileDataSaved(this) && AppUtils.isNetworkAvailable(this) && account != null) {
            employerApi.viewProfile(account.name, new ProfileSyncCallback(this));
        } else { // attempt to query db for current stored profile
            getSupportLoaderManager().initLoader(1337, null, profileLoaderCallbacks);
        }
    }

    @OnClick(R.id.img_avatar)
    public void viewProfile() {
        // Posted before the profile screen opens; onDestroy removes it.
        EventBus.getDefault().postSticky(new ToggleJobsListClickStickyEvent(true));
        openProfile();
    }

    /**
     * A null profile is ignored. The name is shown last name first only when both parts are
     * non-empty; otherwise it is cleared.
     */
    final void bindProfile(EmployerProfile profile) {
        if (profile != null) {
            // Loads the remote avatar, cropped and made round, only when no stored avatar is shown
            // yet and the sized target exists.
            if (!avatarLoaded && avatarTarget != null) {
                Glide.with(this)
                        .load(profile.getAvatar())
                        .asBitmap()
                        .centerCrop()
                        .transform(new CircleTransform(NavDrawerActivity.this))
                        .into(avatarTarget);
            }
            drawerEmail.setText(profile.getEmail());
            if (!TextUtils.isEmpty(profile.getLastName()) && !TextUtils.isEmpty(profile.getFirstName())) {
                String fullName = profile.getLastName() + " " + profile.getFirstName();
                drawerProfileName.setText(fullName);
            } else {
                drawerProfileName.setText("");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // for db profile details change
        getContentResolver().registerContentObserver(ProfileColumns.CONTENT_URI, false, profileObserver);
        // Listens for the logout broadcast while the screen is started.
        registerReceiver(loggedOutReceiver, new IntentFilter("my.zalvirel.employers.action.logout"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        getContentResolver().unregisterContentObserver(profileObserver);
        try {
            // Unregistering a receiver that was never registered throws, so that case is
            // swallowed.
            unregisterReceiver(loggedOutReceiver);
        } catch (RuntimeException rex) {
            // receiver was not registered
        }
    }

    private void openProfile() {
        Pair<View, String> transitionPair = Pair.create(
                (View)avatar, getString(R.string.transition_avatar));
        ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(NavDrawerActivity.this, transitionPair);
        // pass the avatar as compressed bytes rather than as a bitmap extra
        Bitmap bitmap = AppUtils.drawableToBitmap(avatar.getDrawable());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Above KitKat the bytes are WEBP at quality 50; otherwise they are PNG, which is lossless
        // and ignores the quality value.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 50, bos);
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);
        }
        Intent intent = new Intent(NavDrawerActivity.this, ProfileActivity.class);
        intent.putExtra("my.zalvirel.employers.profile.avatar", bos.toByteArray());

        // The scene transition animates the avatar into the profile screen under the shared
        // transition name.
        startActivity(intent, transitionOptions.toBundle());
    }

    // called when the user logs out
    public void onEvent(LogoutEvent event) {
        finish();
    }

    public void onEvent(RefreshProfileEvent event) {
        // If loader 1337 already exists, initLoader reuses it and delivers its current data again.
        getSupportLoaderManager().initLoader(1337, null, profileLoaderCallbacks);
    }
}
