/*
 * Async palette listener that colors a text view with the palette's vibrant color, or black when
 * the palette has none. It also stores that color in ApplicantProfileActivity's shared colorCache
 * under colorRes.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.res.Resources;
import android.support.v7.graphics.Palette;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import my.zalvirel.employers.R;

/**
 * Apply the generated palette color to the text view and cache it.
 */
class PaletteTextColorCallback implements Palette.PaletteAsyncListener {

  /**
   * Weak references let the view and resources be collected if the screen goes away before the
   * palette finishes generating.
   */
  private final WeakReference<TextView> viewRef;
  private final WeakReference<Resources> resourcesRef;
  private final int colorRes;

  public PaletteTextColorCallback(TextView view, Resources res, int colorRes) {
    viewRef = new WeakReference<>(view);
    resourcesRef = new WeakReference<>(res);
    this.colorRes = colorRes;
  }

  @Override
  public void onGenerated(Palette palette) {
    Resources res = resourcesRef.get();
    TextView view = viewRef.get();
    // If either reference was cleared, nothing is cached or applied.
    if (res != null && view != null) {
      int accentColor = palette.getVibrantColor(res.getColor(R.color.black));
      // The boxed color is only weakly held, so the garbage collector may clear it and leave an
      // entry whose get() returns null.
      ApplicantProfileActivity.colorCache.put(colorRes, new WeakReference<>(accentColor));
      view.setTextColor(accentColor);
    }
  }
}
