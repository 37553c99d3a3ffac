package my.zalvirel.employers.ui.jobs;

import android.support.v7.widget.cc;

class JobsListItemAnimator extends cc
{
    final JobsListRecyclerView recyclerView;

    JobsListItemAnimator(JobsListRecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
    }

    @Override
    public void a()
    {
        // Refreshes the empty state only after the superclass a() completes.
        super.a();

        recyclerView.updateEmptyState();
    }
}
