/*
 * Closes the fragment's free-credit dialog on a click. It does nothing when the dialog is null or
 * already hidden, so repeated taps do no harm.
 */
package my.zalvirel.employers.ui.jobs;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener
{
    final JobsListActivityFragment fragment;

    DialogCloseClickListener(JobsListActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.freeCreditDialog != null && fragment.freeCreditDialog.isShowing())
        {
            fragment.freeCreditDialog.dismiss();
        }
    }
}
