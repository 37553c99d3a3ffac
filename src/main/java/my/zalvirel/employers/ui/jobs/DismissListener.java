/*
 * Runs whenever the dialog it is set on closes, whatever closed it, and records through AppUtils
 * that first run is done for the fragment's activity.
 */
package my.zalvirel.employers.ui.jobs;

import android.content.DialogInterface;

import my.zalvirel.employers.core.AppUtils;

class DismissListener implements DialogInterface.OnDismissListener
{
    final JobsListActivityFragment fragment;

    DismissListener(JobsListActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        AppUtils.setFirstRunDone(fragment.getActivity());
    }
}
