package my.zalvirel.employers.ui.profile;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.b.a.aa;
import com.b.a.w;

import de.greenrobot.event.EventBus;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.event.ProfileUpdatedEvent;
import my.zalvirel.employers.model.EmployerProfile;

/**
 * Form fragment for the employer profile. Field annotations give each input its check order (1 to
 * 4) and message, and the callbacks below receive the outcome.
 */
public class ProfileActivityFragment extends Fragment implements aa {
    @Bind(R.id.root)
    public  LinearLayout root;
    @Bind(R.id.content)
    public  LinearLayout content;
    @Bind(R.id.toolbar_bg)
    public  FrameLayout toolbarBg;
    @com.b.a.a.i(a = 1, d = R.string.enter_fname)
    @Bind(R.id.editTxt_firstName)
     EditText firstName;
    @com.b.a.a.i(a = 2, d = R.string.enter_lname)
    @Bind(R.id.editTxt_lastName)
     EditText lastName;
    @com.b.a.a.i(a = 3, d = R.string.enter_company)
    @Bind(R.id.editTxt_compName)
     EditText companyName;
    /**
     * The pattern is a 6 followed by 8 to 11 digits, so "60123456789" (ten digits after the 6)
     * fits and "0123456789" does not.
     */
    @com.b.a.a.h(a = 4, b = "[6](\\d{8,11})", f = R.string.invalid_phone_format)
    @Bind(R.id.editTxt_phoneNumber)
     EditText phone;
    @Bind(R.id.editTxt_email)
     EditText email;
     EmployerApi employerApi;

     LinearLayout.LayoutParams toolbarLayoutParams;
    private LinearLayout.LayoutParams expandedLayoutParams;

     boolean toolbarScaled = false;

    private w presenter;

    // Sets up the form validator and injects dependencies
    @Override
    public void a(android.os.Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Built with this fragment, then given this fragment again as the listener for a() and
        // a(View, failedRule) below.
        presenter = new w(this);
        presenter.a(this);

        EmployerApplication app = (EmployerApplication) h().getApplication();
        app.getAppComponent().a(this);
    }

    // Inflates the profile form and fills it from the sticky EmployerProfile
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);

        email.setOnFocusChangeListener(focusListener);
        phone.setOnFocusChangeListener(focusListener);
        companyName.setOnFocusChangeListener(focusListener);
        firstName.setOnFocusChangeListener(focusListener);
        lastName.setOnFocusChangeListener(focusListener);

        // Form fields are filled after binding; setText before ButterKnife.bind would hit null
        // fields.
        EmployerProfile profile = EventBus.getDefault().a(EmployerProfile.class);
        email.setText(profile.getEmail());
        companyName.setText(profile.getCompanyName());
        firstName.setText(profile.getFirstName());
        lastName.setText(profile.getLastName());
        phone.setText(profile.getMobileNumber());

        android.animation.LayoutTransition layoutTransition = root.getLayoutTransition();
        // Size changes of root wait 300 ms before animating, and views appearing in root are not
        // animated.
        layoutTransition.setStartDelay(android.animation.LayoutTransition.CHANGING, 300);
        layoutTransition.enableTransitionType(android.animation.LayoutTransition.CHANGING);
        layoutTransition.disableTransitionType(android.animation.LayoutTransition.APPEARING);

        // Collapsed toolbar height, applied by FocusChangeListener the first time any field gains
        // focus.
        toolbarLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                i().getDimensionPixelSize(R.dimen.action_bar_height));
        expandedLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                i().getDimensionPixelSize(R.dimen.action_bar_height3x));
        // On Lollipop the toolbar is revealed once the window enter transition ends, and the
        // content fades in after that. Otherwise the toolbar is shown at once and the content
        // fades to full opacity over 300 ms.
        if (AppUtils.isLollipop()) {
            revealToolbar();
        } else {
            toolbarBg.setVisibility(View.VISIBLE);
            content.animate().alpha(1.0f).setListener(null).setDuration(300);
        }

        return rootView;
    }

    /*
      *
      * Eventbus - Subscribe while started; a ProfileUpdatedEvent triggers validation of the form
      *
      * */

    @Override
    public void c() {
        super.c();
        // Paired with the call in d(); keep the two together so every call here is undone.
        EventBus.getDefault().a(this);
    }

    @Override
    public void d() {
        super.d();
        EventBus.getDefault().c(this);
    }

    /**
     * EventBus finds this handler by the method name onEvent, so the name must not change.
     */
    public void onEvent(ProfileUpdatedEvent event) {
        presenter.e_();
    }

    /**
     * Created at construction and shared by all five fields, so it already exists when
     * a(LayoutInflater, ...) attaches it.
     */
    private View.OnFocusChangeListener focusListener = new FocusChangeListener(this);

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void revealToolbar() {
        // EnterTransitionListener removes itself when the transition ends, so it runs once.
        h().getWindow().getEnterTransition().addListener(new EnterTransitionListener(this));
    }

    /*
     *
     * Communication from Presenter - Save EmployerProfile data to Remote & Local DB, or show the failed rule
     *
     * */

    // Validation passed
    @Override
    public void a() {
        // The dialog is dismissed by ProfileUpdateCallback on both success and failure.
        ProgressDialog progress = AppUtils.createProgressDialog(h());
        progress.setTitle(a(R.string.saving_profile));
        progress.setIndeterminate(true);
        progress.setMessage(a(R.string.please_wait));
        progress.show();

        // Avatar is sent as null; ProfileUpdateCallback restores the stored avatar from the sticky
        // profile when writing the local row.
        employerApi.updateProfile(new EmployerProfile(firstName.getText().toString(),
                        lastName.getText().toString(), companyName.getText().toString(), null,
                        email.getText().toString(), phone.getText().toString()),
                email.getText().toString(),
                new ProfileUpdateCallback(this, progress));
    }

    // Validation failed
    @Override
    public void a(View view, com.b.a.c_2<?> failedRule) {
        // Every annotated field is an EditText, so this cast holds only while checks stay on
        // EditText fields.
        EditText editText = ((EditText) view);
        editText.setError(failedRule.a());
        view.setSelected(true);
    }
}
