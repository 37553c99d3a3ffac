/*
 * Finishes the title half of the "continue" animation. When the fade-out ends, the title gets its
 * new text, is placed back at the saved X and fades back in. The other callbacks are empty.
 */
package my.zalvirel.employers.ui.jobs;

import android.animation.Animator;

import my.zalvirel.employers.R;

class TitleAnimatorListener implements Animator.AnimatorListener
{
    final ActionClickListener owner;
    final float startX;

    TitleAnimatorListener(ActionClickListener owner, float startX)
    {
        this.owner = owner;
        this.startX = startX;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {

    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        owner.fragment.freeCreditTitle.setText(R.string.more_credits_title);
        owner.fragment.freeCreditTitle.setX(startX);
        // Clearing the listener stops the fade-in's end from calling this method again, because
        // the view's animator would otherwise keep this listener.
        owner.fragment.freeCreditTitle.animate().alpha(1f).setListener(null)
                .setDuration(500);
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }
}
