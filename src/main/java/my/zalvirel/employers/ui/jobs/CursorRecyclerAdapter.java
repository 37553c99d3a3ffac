/*
 * Base RecyclerView adapter over a database cursor. Subclasses bind one row at a time, and this
 * class moves the cursor to each position before calling bindViewHolder, counts the rows and reads
 * ids from the "_id" column. swapCursor replaces the cursor as loader results arrive, sends the
 * matching change notification and returns the old cursor instead of closing it.
 */
package my.zalvirel.employers.ui.jobs;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder>
  extends RecyclerView.Adapter<VH>
{
  /**
   * setCursor and swapCursor set this together with cursor: it is true for a non-null cursor, and
   * onBindViewHolder refuses to bind without it.
   */
  protected boolean cursorValid;
  public Cursor cursor;
  protected int idColumn;
  
  public CursorRecyclerAdapter(Cursor cursor)
  {
    setCursor(cursor);
  }
  
  public abstract void bindViewHolder(VH holder, Cursor cursor);
  
  @Override
  public final void onBindViewHolder(VH holder, int position)
  {
    if (!cursorValid) {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("couldn't move cursor to position " + position);
    }
    bindViewHolder(holder, cursor);
  }
  
  @Override
  public int getItemCount()
  {
    if ((cursorValid) && (cursor != null)) {
      return cursor.getCount();
    }
    return 0;
  }
  
  @Override
  public long getItemId(int position)
  {
    if ((hasStableIds()) && (cursorValid) && (cursor != null) && (cursor.moveToPosition(position))) {
      return cursor.getLong(idColumn);
    }
    return -1L;
  }
  
  void setCursor(Cursor cursor)
  {
    boolean valid = cursor != null;
    this.cursor = cursor;
    cursorValid = valid;
    // Because of getColumnIndexOrThrow, a non-null cursor without an "_id" column fails here with
    // IllegalArgumentException.
    idColumn = valid ? cursor.getColumnIndexOrThrow("_id") : -1;
    setHasStableIds(true);
  }
  
  // Returns the previous cursor, or null when the same cursor is passed again.
  public Cursor swapCursor(Cursor newCursor)
  {
    // The count is taken before the swap, so replacing a 5-row cursor with null removes positions
    // 0 to 4.
    int itemCount = getItemCount();
    Cursor oldCursor;
    if (newCursor == cursor) {
      oldCursor = null;
    } else {
      oldCursor = cursor;
      cursor = newCursor;
      if (newCursor != null)
      {
        idColumn = newCursor.getColumnIndexOrThrow("_id");
        cursorValid = true;
        notifyDataSetChanged();
      }
      else
      {
        idColumn = -1;
        cursorValid = false;
        notifyItemRangeRemoved(0, itemCount);
      }
    }
    return oldCursor;
  }
}
