package my.zalvirel.employers.ui.applicants;

/**
 * position may be at or beyond the number of colours an implementation holds.
 */
public interface TabColorizer {

  /**
   * @return return the color of the indicator used when {@code position} is selected.
   */
  int getIndicatorColor(int position);
}
