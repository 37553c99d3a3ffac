/*
 * Custom ViewPager animation for the welcome pages. Each page at position 1 or less is pinned in
 * place and faded. Its title, description and image are moved at different rates, which gives a
 * parallax effect. The image scales down as a page comes in from the right.
 */
package my.zalvirel.employers.ui.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;

import my.zalvirel.employers.R;

public class WelcomePageTransformer implements ViewPager.PageTransformer {

  final WelcomeActivity activity;

  public WelcomePageTransformer(final WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void transformPage(final View view, final float position) {


    // Pages with position above 1 are not changed by this method.
    if (position <= 1) {
      final int pageWidth = view.getWidth();
      final float absPos = Math.abs(position);

      // Example with width 1000 and position 0.5: transX is 500, alpha 0.5, transXHalfBack about
      // 294.1 and transXDoubleFor about 714.3.
      final float transX = pageWidth * position;
      final float alpha = 1 - absPos;
      final float transXHalfBack = pageWidth / 1.7f * position;
      final float transXDoubleFor = pageWidth / 0.7f * position;

      final View loginText = view.findViewById(R.id.txt_welcome_title);
      final View loginDesc = view.findViewById(R.id.txt_welcome_desc);
      final View loginImg  = view.findViewById(R.id.img_welcome);

      // Moving the page by -transX cancels the pager's own horizontal offset, so the page stays
      // still while its children move.
      view.setTranslationX(-transX);
      view.setAlpha(alpha);

      // Each child is looked up by id and may be missing on some pages, hence the null checks.
      if (loginText != null) {
        loginText.setTranslationX(transX);
      }

      if (loginDesc != null) {
        loginDesc.setTranslationX(transXDoubleFor);
      }

      if (loginImg != null) {
        // For a page leaving to the left the image slides. For a page at position 0 or to the
        // right it is scaled by alpha, so at position 0.5 it is drawn at half size.
        if (position < 0) {
          loginImg.setTranslationX(transXHalfBack);
        } else {
          loginImg.setScaleX(alpha);
          loginImg.setScaleY(alpha);
        }
      }
    }
  }
}
