/*
 * Finishes the message half of the "continue" animation. When the fade-out ends, the message gets
 * new text, returns to the X captured before the slide, and fades back in. Only onAnimationEnd
 * does any work.
 */
package my.zalvirel.employers.ui.jobs;

import android.animation.Animator;

import my.zalvirel.employers.R;

class DescAnimatorListener implements Animator.AnimatorListener
{
    final ActionClickListener owner;
    final float startX;

    DescAnimatorListener(ActionClickListener owner, float startX)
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
        owner.fragment.freeCreditMessage.setText(R.string.more_credits_desc);
        owner.fragment.freeCreditMessage.setX(startX);
        // The listener is cleared because a ViewPropertyAnimator keeps its listener for later
        // animations on the same view. Without this, the end of the fade-in would call
        // onAnimationEnd again and restart the cycle.
        owner.fragment.freeCreditMessage.animate().alpha(1f).setListener(null)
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
