/*
 * Turns on the welcome pager's page transformer, drawing pages in reverse order.
 */
package my.zalvirel.employers.ui.welcome;

class PagerScrollRunnable implements Runnable {

  final WelcomePageChangeListener handler;

  PagerScrollRunnable(final WelcomePageChangeListener handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    // Posted with a delay by the page change listener after page 3 is selected.
    handler.activity.mPager.setPageTransformer(true, handler.activity.pageTransformer);
  }
}
