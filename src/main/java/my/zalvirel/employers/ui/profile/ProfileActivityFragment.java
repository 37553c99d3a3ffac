/*
 * Profile edit form. onCreate builds the Saripaar Validator and obtains EmployerApi through
 * injection. onCreateView binds the fields, fills them from the sticky EmployerProfile and
 * prepares the toolbar animation. While the fragment is started it is registered on EventBus, and
 * each ProfileUpdatedEvent runs validation. A pass shows a progress dialog and sends the form
 * through employerApi.updateProfile to ProfileUpdateCallback; a failure marks the offending field.
 * FocusChangeListener, EnterTransitionListener, RevealAnimatorListener and ProfileUpdateCallback
 * work directly on this fragment's package-private fields.
 */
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

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;

import de.greenrobot.event.EventBus;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.core.EmployerApplication;
import my.zalvirel.employers.event.ProfileUpdatedEvent;
import my.zalvirel.employers.model.EmployerProfile;

public class ProfileActivityFragment extends Fragment implements ValidationListener {
    @Bind(R.id.root)
    public  LinearLayout root;
    @Bind(R.id.content)
    public  LinearLayout content;
    @Bind(R.id.toolbar_bg)
    public  FrameLayout toolbarBg;
    @Required(order = 1, messageResId = R.string.enter_fname)
    @Bind(R.id.editTxt_firstName)
     EditText firstName;
    @Required(order = 2, messageResId = R.string.enter_lname)
    @Bind(R.id.editTxt_lastName)
     EditText lastName;
    @Required(order = 3, messageResId = R.string.enter_company)
    @Bind(R.id.editTxt_compName)
     EditText companyName;
    /**
     * Phone must be a 6 followed by 8 to 11 digits. For example, 60123456789 passes while
     * 0123456789 fails. The three Required rules are ordered 1 to 3 ahead of this one, and email
     * has no rule.
     */
    @Regex(order = 4, pattern = "[6](\\d{8,11})", messageResId = R.string.invalid_phone_format)
    @Bind(R.id.editTxt_phoneNumber)
     EditText phone;
    @Bind(R.id.editTxt_email)
     EditText email;
     /**
      * Assigned by ProfileActivityFragmentMembersInjector when onCreate calls inject(this), and
      * null until then.
      */
     EmployerApi employerApi;

     /**
      * Height of one action bar; FocusChangeListener applies these params to toolbarBg on the
      * first field focus.
      */
     LinearLayout.LayoutParams toolbarLayoutParams;
    private LinearLayout.LayoutParams expandedLayoutParams;

     /**
      * Flipped once by FocusChangeListener so that the toolbar shrinks only on the first focus.
      */
     boolean toolbarScaled = false;

    /**
     * Checks the annotated fields when onEvent calls validate() and reports the result to the two
     * callbacks below.
     */
    private Validator presenter;

    // Sets up the form validator and injects dependencies
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built with this fragment, then given this fragment again as the listener for
        // onValidationSucceeded() and onValidationFailed(View, failedRule) below.
        presenter = new Validator(this);
        presenter.setValidationListener(this);

        EmployerApplication app = (EmployerApplication) getActivity().getApplication();
        // Must run before any save, because onValidationSucceeded uses the employerApi field that
        // this call fills.
        app.getAppComponent().inject(this);
    }

    // Inflates the profile form and fills it from the sticky EmployerProfile
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);

        // All five fields share one listener, so focusing any of them triggers the one-time
        // toolbar resize.
        email.setOnFocusChangeListener(focusListener);
        phone.setOnFocusChangeListener(focusListener);
        companyName.setOnFocusChangeListener(focusListener);
        firstName.setOnFocusChangeListener(focusListener);
        lastName.setOnFocusChangeListener(focusListener);

        // Needs a sticky EmployerProfile posted before this view is created; without one,
        // getStickyEvent yields null and the calls below throw.
        EmployerProfile profile = EventBus.getDefault().getStickyEvent(EmployerProfile.class);
        email.setText(profile.getEmail());
        companyName.setText(profile.getCompanyName());
        firstName.setText(profile.getFirstName());
        lastName.setText(profile.getLastName());
        phone.setText(profile.getMobileNumber());

        // root must carry a LayoutTransition, or this call returns null. CHANGING is delayed 300
        // ms and enabled, and APPEARING is disabled, so size changes animate and newly shown
        // children appear at once.
        LayoutTransition layoutTransition = root.getLayoutTransition();
        layoutTransition.setStartDelay(LayoutTransition.CHANGING, 300);
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);

        toolbarLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.action_bar_height));
        expandedLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.action_bar_height3x));
        // With isLollipop true, the toolbar waits for the enter transition's reveal and the
        // content fades in afterwards. Otherwise the toolbar shows at once and the content fades
        // to full opacity over 300 ms.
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
    public void onStart() {
        super.onStart();
        // Paired with the call in onStop(); keep the two together so every call here is undone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each ProfileUpdatedEvent, but only while the fragment is registered
     * between onStart and onStop.
     */
    public void onEvent(ProfileUpdatedEvent event) {
        presenter.validate();
    }

    /**
     * Created at construction and shared by all five fields, so it already exists when
     * onCreateView(LayoutInflater, ...) attaches it.
     */
    private View.OnFocusChangeListener focusListener = new FocusChangeListener(this);

    /**
     * Reached only when isLollipop is true, since Window.getEnterTransition needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void revealToolbar() {
        getActivity().getWindow().getEnterTransition().addListener(new EnterTransitionListener(this));
    }

    /*
     *
     * Communication from Presenter - Save EmployerProfile data to Remote & Local DB, or show the failed rule
     *
     * */

    // Validation passed
    @Override
    public void onValidationSucceeded() {
        // ProfileUpdateCallback dismisses this dialog on a reply or on a failure.
        ProgressDialog progress = AppUtils.createProgressDialog(getActivity());
        progress.setTitle(getString(R.string.saving_profile));
        progress.setIndeterminate(true);
        progress.setMessage(getString(R.string.please_wait));
        progress.show();

        // The avatar is sent as null; on success, ProfileUpdateCallback restores it locally from
        // the sticky profile. The form's email goes out both inside the profile and as a separate
        // argument.
        employerApi.updateProfile(new EmployerProfile(firstName.getText().toString(),
                        lastName.getText().toString(), companyName.getText().toString(), null,
                        email.getText().toString(), phone.getText().toString()),
                email.getText().toString(),
                new ProfileUpdateCallback(this, progress));
    }

    // Validation failed
    @Override
    public void onValidationFailed(View view, Rule<?> failedRule) {
        // Every field carrying a rule is an EditText, so this cast holds for any failure reported
        // by this form.
        EditText editText = ((EditText) view);
        editText.setError(failedRule.getFailureMessage());
        view.setSelected(true);
    }
}
