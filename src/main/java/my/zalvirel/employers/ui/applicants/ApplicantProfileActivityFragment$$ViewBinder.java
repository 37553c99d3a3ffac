/*
 * Connects the applicant profile fragment's annotated view fields and click handlers to the views
 * of an inflated layout, and detaches them again. bind looks up each view by resource id through
 * the ButterKnife Finder, casts it to the field's declared type and stores it on the target, and
 * four of those views also get a click listener that calls a method on the target. unbind clears
 * the same fields, so the fragment keeps no references to a view hierarchy it no longer uses. bind
 * must run before the fragment touches any of these fields, and after unbind every one of them is
 * null.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.ButterKnife;

import my.zalvirel.employers.R;

/**
 * The type bound lets every assignment below write the fragment's package-visible fields directly;
 * the binder also accepts instances of subclasses of the fragment.
 */
public class ApplicantProfileActivityFragment$$ViewBinder<T extends ApplicantProfileActivityFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines follows one pattern: findRequiredView fetches the view with the given id
     * from source, raising an error that quotes the description string when the id is absent, and
     * castView returns it typed as the field being assigned. target is final so the anonymous
     * click listeners can capture it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // root is declared as DrawShadowFrameLayout in the fragment, so the view under this id
        // must be of that layout class or binding fails with the quoted description.
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.txt_fullName, "field 'fullName'");
        target.fullName = finder.castView(view, R.id.txt_fullName, "field 'fullName'");
        view = finder.findRequiredView(source, R.id.txt_expSalary, "field 'expSalary'");
        target.expSalary = finder.castView(view, R.id.txt_expSalary, "field 'expSalary'");
        view = finder.findRequiredView(source, R.id.txt_companyName, "field 'currentCompany'");
        target.currentCompany = finder.castView(view, R.id.txt_companyName, "field 'currentCompany'");
        view = finder.findRequiredView(source, R.id.txt_currentSalary, "field 'currentSalary'");
        target.currentSalary = finder.castView(view, R.id.txt_currentSalary, "field 'currentSalary'");
        view = finder.findRequiredView(source, R.id.txt_address, "field 'address'");
        target.address = finder.castView(view, R.id.txt_address, "field 'address'");
        // The description names both the field and the handler because this one view serves both;
        // if the id is missing, both bindings fail together.
        view = finder.findRequiredView(source, R.id.txt_phoneNumber, "field 'contactNo' and method 'doCall'");
        target.contactNo = finder.castView(view, R.id.txt_phoneNumber, "field 'contactNo'");
        // The listener is attached before the variable view is reused for the next lookup, so it
        // lands on the phone-number view; setOnClickListener also makes the view clickable.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.doCall();
            }
        });
        view = finder.findRequiredView(source, R.id.txt_distance, "field 'distance'");
        target.distance = finder.castView(view, R.id.txt_distance, "field 'distance'");
        view = finder.findRequiredView(source, R.id.txt_emailAddress, "field 'email'");
        target.email = finder.castView(view, R.id.txt_emailAddress, "field 'email'");
        view = finder.findRequiredView(source, R.id.txt_readEmail, "field 'readEmail'");
        target.readEmail = finder.castView(view, R.id.txt_readEmail, "field 'readEmail'");
        view = finder.findRequiredView(source, R.id.txt_aboutMe, "field 'aboutMe'");
        target.aboutMe = finder.castView(view, R.id.txt_aboutMe, "field 'aboutMe'");
        view = finder.findRequiredView(source, R.id.imageViewWhatsApp, "field 'whatsapp'");
        target.whatsapp = finder.castView(view, R.id.imageViewWhatsApp, "field 'whatsapp'");
        view = finder.findRequiredView(source, R.id.textViewFullName, "field 'mFullName'");
        target.mFullName = finder.castView(view, R.id.textViewFullName, "field 'mFullName'");
        view = finder.findRequiredView(source, R.id.textViewSalary, "field 'mSalary'");
        target.mSalary = finder.castView(view, R.id.textViewSalary, "field 'mSalary'");
        view = finder.findRequiredView(source, R.id.textViewCurrentCompany, "field 'mCurrentCompany'");
        target.mCurrentCompany = finder.castView(view, R.id.textViewCurrentCompany, "field 'mCurrentCompany'");
        view = finder.findRequiredView(source, R.id.textViewAddress, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.textViewAddress, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
        target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
        // Same field-plus-handler pattern as the phone number: the email view both fills
        // mEmailAddress and forwards taps to doEmail.
        view = finder.findRequiredView(source, R.id.emailAddress, "field 'mEmailAddress' and method 'doEmail'");
        target.mEmailAddress = finder.castView(view, R.id.emailAddress, "field 'mEmailAddress'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.doEmail();
            }
        });
        view = finder.findRequiredView(source, R.id.aboutMe, "field 'mAboutMe'");
        target.mAboutMe = finder.castView(view, R.id.aboutMe, "field 'mAboutMe'");
        // Attaching this listener makes the sub-status view clickable; the fragment switches that
        // off again right after binding and turns it back on only when an interview event with a
        // status other than "3" arrives.
        view = finder.findRequiredView(source, R.id.txt_substatus, "field 'mSubStatus' and method 'doScheduleInterview'");
        target.mSubStatus = finder.castView(view, R.id.txt_substatus, "field 'mSubStatus'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.doScheduleInterview();
            }
        });
        view = finder.findRequiredView(source, R.id.textViewSubstatus, "field 'mSubStatusLabel'");
        target.mSubStatusLabel = finder.castView(view, R.id.textViewSubstatus, "field 'mSubStatusLabel'");
        // Taps on the delete icon go to cancelInterview, which only shows a confirmation dialog;
        // the listener objects set on that dialog handle the choice.
        view = finder.findRequiredView(source, R.id.img_deleteInterview, "field 'imgDeleteInterview' and method 'cancelInterview'");
        target.imgDeleteInterview = finder.castView(view, R.id.img_deleteInterview, "field 'imgDeleteInterview'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.cancelInterview();
            }
        });
        view = finder.findRequiredView(source, R.id.txt_interviewStatus, "field 'txtInterviewStatus'");
        target.txtInterviewStatus = finder.castView(view, R.id.txt_interviewStatus, "field 'txtInterviewStatus'");
        // From here on each detail row is a label view and a value view bound as a pair, and the
        // fragment makes both members of a pair visible together.
        view = finder.findRequiredView(source, R.id.nric, "field 'lblNric'");
        target.lblNric = finder.castView(view, R.id.nric, "field 'lblNric'");
        view = finder.findRequiredView(source, R.id.txt_nric, "field 'txtNric'");
        target.txtNric = finder.castView(view, R.id.txt_nric, "field 'txtNric'");
        view = finder.findRequiredView(source, R.id.race, "field 'lblRace'");
        target.lblRace = finder.castView(view, R.id.race, "field 'lblRace'");
        view = finder.findRequiredView(source, R.id.txt_race, "field 'txtRace'");
        target.txtRace = finder.castView(view, R.id.txt_race, "field 'txtRace'");
        view = finder.findRequiredView(source, R.id.gender, "field 'lblGender'");
        target.lblGender = finder.castView(view, R.id.gender, "field 'lblGender'");
        view = finder.findRequiredView(source, R.id.txt_gender, "field 'txtGender'");
        target.txtGender = finder.castView(view, R.id.txt_gender, "field 'txtGender'");
        view = finder.findRequiredView(source, R.id.hr_to_interview, "field 'lblHrToInterview'");
        target.lblHrToInterview = finder.castView(view, R.id.hr_to_interview, "field 'lblHrToInterview'");
        view = finder.findRequiredView(source, R.id.txt_hr_to_interview, "field 'txtHrToInterview'");
        target.txtHrToInterview = finder.castView(view, R.id.txt_hr_to_interview, "field 'txtHrToInterview'");
        view = finder.findRequiredView(source, R.id.walkin_store, "field 'lblStore'");
        target.lblStore = finder.castView(view, R.id.walkin_store, "field 'lblStore'");
        view = finder.findRequiredView(source, R.id.txt_walkin_store, "field 'txtStore'");
        target.txtStore = finder.castView(view, R.id.txt_walkin_store, "field 'txtStore'");
        view = finder.findRequiredView(source, R.id.walkin_brand, "field 'lblBrand'");
        target.lblBrand = finder.castView(view, R.id.walkin_brand, "field 'lblBrand'");
        view = finder.findRequiredView(source, R.id.txt_walkin_brand, "field 'txtBrand'");
        target.txtBrand = finder.castView(view, R.id.txt_walkin_brand, "field 'txtBrand'");
        view = finder.findRequiredView(source, R.id.internal_comments, "field 'lblComments'");
        target.lblComments = finder.castView(view, R.id.internal_comments, "field 'lblComments'");
        view = finder.findRequiredView(source, R.id.txt_internal_comments, "field 'txtComments'");
        target.txtComments = finder.castView(view, R.id.txt_internal_comments, "field 'txtComments'");
    }

    /**
     * Clears every field that bind sets, so an access before the next bind throws
     * NullPointerException instead of reaching a view from the old hierarchy. The click listeners
     * stay on the views themselves; only the fragment's references are dropped.
     */
    @Override public void unbind(T target) {
        target.root = null;
        target.fullName = null;
        target.expSalary = null;
        target.currentCompany = null;
        target.currentSalary = null;
        target.address = null;
        target.contactNo = null;
        target.distance = null;
        target.email = null;
        target.readEmail = null;
        target.aboutMe = null;
        target.whatsapp = null;
        target.mFullName = null;
        target.mSalary = null;
        target.mCurrentCompany = null;
        target.mAddress = null;
        target.mNumber = null;
        target.mEmailAddress = null;
        target.mAboutMe = null;
        target.mSubStatus = null;
        target.mSubStatusLabel = null;
        target.imgDeleteInterview = null;
        target.txtInterviewStatus = null;
        target.lblNric = null;
        target.txtNric = null;
        target.lblRace = null;
        target.txtRace = null;
        target.lblGender = null;
        target.txtGender = null;
        target.lblHrToInterview = null;
        target.txtHrToInterview = null;
        target.lblStore = null;
        target.txtStore = null;
        target.lblBrand = null;
        target.txtBrand = null;
        target.lblComments = null;
        target.txtComments = null;
    }
}
