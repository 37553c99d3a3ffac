/*
 * A RecyclerView that trades visibility with an external empty view. It keeps one data observer
 * registered on whichever adapter is current and checks the item count whenever an adapter is set.
 */
package my.zalvirel.employers.ui.jobs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class JobsListRecyclerView
  extends RecyclerView
{
  private View emptyView;
  private RecyclerView.AdapterDataObserver emptyObserver = new JobsListItemAnimator(this);
  
  public JobsListRecyclerView(Context context)
  {
    super(context);
  }
  
  public JobsListRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public JobsListRecyclerView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public void setEmptyView(View emptyView)
  {
    this.emptyView = emptyView;
  }
  
  @Override
  public void setAdapter(RecyclerView.Adapter adapter)
  {
    // The observer moves from the old adapter to the new one, so changes from a replaced adapter
    // no longer reach it.
    if (getAdapter() != null) {
      getAdapter().unregisterAdapterDataObserver(emptyObserver);
    }
    if (adapter != null) {
      adapter.registerAdapterDataObserver(emptyObserver);
    }
    super.setAdapter(adapter);
    updateEmptyState();
  }
  
  // Shows the empty view instead of the list while the adapter has no items.
  final void updateEmptyState()
  {
    // Does nothing until both an empty view and an adapter have been set.
    if (emptyView != null && getAdapter() != null)
    {
      boolean empty = getAdapter().getItemCount() == 0;
      emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
      setVisibility(empty ? View.GONE : View.VISIBLE);
    }
  }
}
