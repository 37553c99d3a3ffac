/*
 * Supplies tab indicator colors by cycling through a stored array: with two colors, position 3
 * gets index 3 % 2 = 1.
 */
package my.zalvirel.employers.ui.applicants;

class DefaultTabColorizer implements TabColorizer {
  private int[] indicatorColors;

  @Override
  public final int getIndicatorColor(int position) {
    return indicatorColors[position % indicatorColors.length];
  }

  void setIndicatorColors(int... colors) {
    indicatorColors = colors;
  }
}
