/*
 * Handles clicks on the free-credit dialog's main button, and the fragment's campaignAction picks
 * what happens. A null value only closes the dialog. A web URL opens a browsable view and closes
 * the dialog. "continue" changes the button text, fades the title and message out while the two
 * animator listeners swap their text and fade them back in, and shows the nah button. Any other
 * value closes the dialog if it is showing and starts an app invite. All state is in the fragment,
 * and this listener reads and changes it directly.
 */
package my.zalvirel.employers.ui.jobs;

import com.google.android.gms.appinvite.AppInviteInvitation;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AnticipateInterpolator;

import my.zalvirel.employers.R;

class ActionClickListener implements View.OnClickListener
{
    final JobsListActivityFragment fragment;

    ActionClickListener(JobsListActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // The null check must come first, because the later branches call methods on
        // campaignAction.
        if (fragment.campaignAction == null)
        {
            fragment.freeCreditDialog.dismiss();
        }
        else if (Patterns.WEB_URL.matcher(fragment.campaignAction).matches())
        {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(fragment.campaignAction));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            fragment.startActivity(i);

            fragment.freeCreditDialog.dismiss();
        }
        else if (fragment.campaignAction.equalsIgnoreCase("continue"))
        {
            fragment.gotItButton.setText(R.string.more_credits);
            // After this change a later click no longer matches "continue", so it goes to the
            // later branches.
            fragment.campaignAction = "blah";

            // startX is read before the slide starts, so each listener can move its view back to
            // this X after the fade-out ends.
            float startX = fragment.freeCreditMessage.getX();

            // The message starts 150 ms after the title. Both fade to 0 and move 200 px right over
            // 500 ms, and the anticipate interpolator first pulls each view slightly the other
            // way.
            fragment.freeCreditMessage.animate()
                    .setStartDelay(150)
                    .alpha(0f)
                    .translationXBy(200)
                    .setInterpolator(new AnticipateInterpolator())
                    .setDuration(500)
                    .setListener(new DescAnimatorListener(this, startX));

            fragment.freeCreditTitle.animate()
                    .alpha(0f)
                    .translationXBy(200)
                    .setInterpolator(new AnticipateInterpolator())
                    .setDuration(500)
                    .setListener(new TitleAnimatorListener(this, startX));

            fragment.nahButton.setVisibility(View.VISIBLE);
        }
        else
        {
            if (fragment.freeCreditDialog != null && fragment.freeCreditDialog.isShowing())
            {
                fragment.freeCreditDialog.dismiss();
            }

            // A null or empty campaignMessage falls back to the invite_msg string.
            String inviteMessage = TextUtils.isEmpty(fragment.campaignMessage) ?
                    fragment.getString(R.string.invite_msg) : fragment.campaignMessage;

            Intent inviteIntent = new AppInviteInvitation.IntentBuilder(fragment.getString(R.string.invite_title))
                    .setMessage(inviteMessage)
                    .build();

            // The result comes back through fragment.getActivity() under request code 9911, not
            // through this fragment.
            fragment.getActivity().startActivityForResult(inviteIntent, 9911);
        }
    }
}
