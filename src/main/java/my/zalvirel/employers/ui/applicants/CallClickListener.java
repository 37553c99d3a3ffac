/*
 * Debounced click listener that forwards call-button clicks to the fragment's doCall.
 * DebouncingOnClickListener invokes doClick only for clicks that its debounce lets through.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for clicks on call button on bottom bar.
 */
class CallClickListener extends DebouncingOnClickListener {
  final ApplicantProfileActivityFragment$$ViewBinder binder;
  final ApplicantProfileActivityFragment fragment;

  CallClickListener(
      ApplicantProfileActivityFragment$$ViewBinder viewBinder, ApplicantProfileActivityFragment
      target) {
    binder = viewBinder;
    fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.doCall();
  }
}
