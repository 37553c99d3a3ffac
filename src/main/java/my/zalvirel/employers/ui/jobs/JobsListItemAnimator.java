package my.zalvirel.employers.ui.jobs;

import android.support.v7.widget.RecyclerView.AdapterDataObserver;

class JobsListItemAnimator extends AdapterDataObserver
{
    final JobsListRecyclerView recyclerView;

    JobsListItemAnimator(JobsListRecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged()
    {
        // Refreshes the empty state only after the superclass onChanged() completes.
        super.onChanged();

        recyclerView.updateEmptyState();
    }
}
