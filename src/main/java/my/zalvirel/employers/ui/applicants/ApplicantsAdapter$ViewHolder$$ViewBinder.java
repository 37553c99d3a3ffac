/*
 * Copies the card's child views, found by id in the inflated row layout, into the fields of an
 * ApplicantsAdapter.ViewHolder when ButterKnife.bind runs, and clears them again on unbind. Every
 * lookup is required, so a layout lacking any of the seven ids fails at bind time instead of
 * leaving a field null.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import my.zalvirel.employers.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ApplicantsAdapter$ViewHolder$$ViewBinder<T extends ApplicantsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-and-cast pair passes a field description that the finder puts in its error text when
   * the id is absent or the view has the wrong type. substatusIndicator stays a plain View, so it
   * needs no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageViewApplicant, "field 'mApplicantImage'");
    target.mApplicantImage = (ImageView) finder.castView(view, R.id.imageViewApplicant, "field 'mApplicantImage'");
    view = finder.findRequiredView(source, R.id.textViewApplicantName, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.textViewApplicantName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.textViewApplicantSalary, "field 'mSalary'");
    target.mSalary = (TextView) finder.castView(view, R.id.textViewApplicantSalary, "field 'mSalary'");
    view = finder.findRequiredView(source, R.id.imageViewMenu, "field 'mMenuItem'");
    target.mMenuItem = (ImageButton) finder.castView(view, R.id.imageViewMenu, "field 'mMenuItem'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mRelativeLayout'");
    target.mRelativeLayout = (RelativeLayout) finder.castView(view, R.id.relativeLayout, "field 'mRelativeLayout'");
    view = finder.findRequiredView(source, R.id.txt_substatus, "field 'subStatus'");
    target.subStatus = (IconTextView) finder.castView(view, R.id.txt_substatus, "field 'subStatus'");
    view = finder.findRequiredView(source, R.id.substatusIndicator, "field 'substatusIndicator'");
    target.substatusIndicator = view;
  }

  /**
   * Nulls the same seven fields that bind set, dropping the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.mApplicantImage = null;
    target.mName = null;
    target.mSalary = null;
    target.mMenuItem = null;
    target.mRelativeLayout = null;
    target.subStatus = null;
    target.substatusIndicator = null;
  }
}
