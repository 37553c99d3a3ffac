/*
 * Horizontal row of tab views that paints a colored indicator under the selected tab and a border
 * along its bottom edge. onViewPagerPageChanged records the selected position and scroll offset
 * and requests a redraw. onDraw then slides the indicator toward the next tab and blends its color
 * by that offset. Colors come from a custom TabColorizer when one is set, otherwise from the
 * built-in DefaultTabColorizer.
 */
package my.zalvirel.employers.ui.applicants;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {
  private final int bottomBorderThickness;
  private final Paint bottomBorderPaint;

  private final int selectedIndicatorThickness;
  private final Paint selectedIndicatorPaint;

  private final int defaultBottomBorderColor;

  private float selectionOffset;
  private int selectedPosition;

  private TabColorizer customTabColorizer;
  private final DefaultTabColorizer defaultTabColorizer;

  SlidingTabStrip(Context context) {
    this(context, null);
  }

  SlidingTabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
    // ViewGroups skip onDraw by default, so without this the indicator and border would never be
    // painted.
    setWillNotDraw(false);

    final float density = getResources().getDisplayMetrics().density;

    TypedValue outValue = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
    final int themeForegroundColor = outValue.data;

    // The border color is the theme foreground color with its alpha replaced by a fixed value.
    defaultBottomBorderColor =
        setColorAlpha(themeForegroundColor, (byte) 38);

    defaultTabColorizer = new DefaultTabColorizer();
    defaultTabColorizer.setIndicatorColors(-13388315);

    // 0.0F times any density is 0, so the border rectangle has zero height.
    bottomBorderThickness = (int) (0.0F * density);
    bottomBorderPaint = new Paint();
    bottomBorderPaint.setColor(defaultBottomBorderColor);

    // Indicator height scales with density: at density 2.0 it is 6 px.
    selectedIndicatorThickness = (int) (density * 3.0F);
    selectedIndicatorPaint = new Paint();
  }

  void setCustomTabColorizer(TabColorizer customTabColorizer) {
    this.customTabColorizer = customTabColorizer;
    invalidate();
  }

  void setSelectedIndicatorColors(int... colors) {
    // Make sure that the custom colorizer is removed
    customTabColorizer = null;
    defaultTabColorizer.setIndicatorColors(colors);
    invalidate();
  }

  void onViewPagerPageChanged(int position, float positionOffset) {
    selectedPosition = position;
    selectionOffset = positionOffset;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    final int height = getHeight();
    final int childCount = getChildCount();
    final TabColorizer tabColorizer = customTabColorizer != null
        ? customTabColorizer
        : defaultTabColorizer;

    // Thick colored underline below the current selection
    if (childCount > 0) {
      // selectedPosition starts at 0, so the first tab is underlined until the pager reports a
      // position.
      View selectedTitle = getChildAt(selectedPosition);
      int left = selectedTitle.getLeft();
      int right = selectedTitle.getRight();
      int color = tabColorizer.getIndicatorColor(selectedPosition);

      // Blending happens only while partly scrolled toward a following tab; the last tab has no
      // next view.
      if ((selectionOffset > 0.0f) && (selectedPosition < (getChildCount() - 1))) {
        int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
        if (color != nextColor) {
          // Arguments are ordered so the ratio weights the next tab: at offset 0.25 the result is
          // 25% next color and 75% current.
          color = blendColors(nextColor, color, selectionOffset);
        }

        // Draw the selection partway between the tabs
        View nextTitle = getChildAt(selectedPosition + 1);
        // Edges interpolate linearly: with current left 0, next left 100 and offset 0.25, left
        // becomes 25.
        left = (int) (selectionOffset * nextTitle.getLeft() +
            (1.0f - selectionOffset) * left);
        right = (int) (selectionOffset * nextTitle.getRight() +
            (1.0f - selectionOffset) * right);
      }

      selectedIndicatorPaint.setColor(color);

      canvas.drawRect(left, height - selectedIndicatorThickness, right,
          height, selectedIndicatorPaint);
    }

    // Thin underline along the entire bottom edge
    canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
  }

  /**
   * Set the alpha value of the {@code color} to be the given {@code alpha} value.
   */
  private static int setColorAlpha(int color, byte alpha) {
    // Red, green and blue are copied unchanged, so the hue is kept at the new transparency.
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
  }

  /**
   * Blend {@code color1} and {@code color2} using the given ratio.
   *
   * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
   *              0.0 will return {@code color2}.
   */
  private static int blendColors(int color1, int color2, float ratio) {
    final float inverseRatio = 1f - ratio;
    float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
    float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
    float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
    // Channels are truncated by the int cast, and Color.rgb makes the result fully opaque.
    return Color.rgb((int) r, (int) g, (int) b);
  }
}
