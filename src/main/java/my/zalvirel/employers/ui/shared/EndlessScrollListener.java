/*
 * A RecyclerView scroll listener that asks a subclass to load the next page when the user scrolls
 * to within a threshold of the end of a linear list. A loading flag blocks further requests until
 * the adapter's item count grows past the count seen before the last request. reset restarts
 * paging from page 1 for a new list.
 */
package my.zalvirel.employers.ui.shared;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

    public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

        public static String TAG = EndlessScrollListener.class.getSimpleName();

        private final int visibleThreshold;
        /**
         * Page numbers start at 1, so the first onLoadMore call receives 2.
         */
        private int currentPage = 1;
        private int previousTotal = 0;
        /**
         * Starts true so that the first scroll only records the initial item count.
         */
        private boolean loading = true;

        private LinearLayoutManager layoutManager;

        public EndlessScrollListener(int visibleThreshold, LinearLayoutManager layoutManager) {
            this.visibleThreshold = visibleThreshold;
            this.layoutManager = layoutManager;
        }

        public void reset() {
            this.currentPage = 1;
            this.previousTotal = 0;
            // As at the start, the next scroll first records the new item count.
            this.loading = true;
        }

        int visibleItemCount;
        int totalItemCount;
        int firstVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            if (loading) {
                // A larger count means the previous page has arrived; while the count does not
                // grow, no further page is requested.
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // With a threshold of 5, 20 items, 8 children on screen and first visible position 7:
            // 20 - 8 = 12 is at most 7 + 5, so page 2 is requested.
            if (!loading && (totalItemCount - visibleItemCount)
                    <= (firstVisibleItem + visibleThreshold)) {
                // End has been reached
                currentPage++;

                onLoadMore(currentPage);

                loading = true;
            }
        }

        public abstract void onLoadMore(int currentPage);
    }
