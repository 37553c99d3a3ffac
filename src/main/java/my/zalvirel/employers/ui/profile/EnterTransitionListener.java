/*
 * When the window's enter transition ends, reveals the fragment's toolbar background with a
 * circular reveal from its centre. When that finishes, RevealAnimatorListener fades the form
 * content in. The listener then detaches itself from the enter transition.
 */
package my.zalvirel.employers.ui.profile;

import android.animation.Animator;
import android.transition.Transition;
import android.view.View;
import android.view.ViewAnimationUtils;

class EnterTransitionListener implements Transition.TransitionListener {
  final ProfileActivityFragment fragment;

  EnterTransitionListener(ProfileActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTransitionStart(Transition transition) {

  }

  @Override
  public void onTransitionEnd(Transition transition) {
    View myView = fragment.toolbarBg;

    // get the center for the clipping circle
    int cx = (myView.getLeft() + myView.getRight()) / 2;
    int cy = (myView.getTop() + myView.getBottom()) / 2;
    // Using the larger side as the final radius covers the whole view, because the farthest corner
    // is never more than about 0.71 times that side from the centre. Example: a 1080x168 view at
    // left 0, top 0 has centre (540, 84) and radius 1080, while its farthest corner is about 547
    // away.
    float finalRadius = Math.max(myView.getWidth(), myView.getHeight());

    // create the animator for this view (the start radius is zero)
    Animator anim =
        ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);

    // make the view visible and start the animation
    myView.setVisibility(View.VISIBLE);
    anim.setDuration(500);
    // The form content fades in only after this 500 ms reveal finishes.
    anim.addListener(new RevealAnimatorListener(this));
    anim.start();

    // Detaching here means that a later end of the same transition does not start a second reveal.
    fragment.getActivity().getWindow().getEnterTransition().removeListener(this);
  }

  @Override
  public void onTransitionCancel(Transition transition) {

  }

  @Override
  public void onTransitionPause(Transition transition) {

  }

  @Override
  public void onTransitionResume(Transition transition) {

  }
}
