/*
 * Click listener that calls the fragment's doEmail on a tap; the debouncing base class filters
 * rapid repeat taps, and the binder is stored unused.
 */
package my.zalvirel.employers.ui.applicants;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailClickListener extends DebouncingOnClickListener {
  final ApplicantProfileActivityFragment$$ViewBinder binder;
  final ApplicantProfileActivityFragment fragment;

  EmailClickListener(ApplicantProfileActivityFragment$$ViewBinder binder, ApplicantProfileActivityFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.doEmail();
  }
}
