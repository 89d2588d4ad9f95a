/*
 * Feeds a RecyclerView one TheSpaceHolder row per entry of the binder's space list. A null list
 * gives an empty list rather than an error.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class TheSpaceAdapter extends RecyclerBaseAdapter<IRoomDetailInterface> {

  public TheSpaceAdapter(IRoomDetailInterface binder) {
    super(binder);
  }

  @Override
  public Object getItem(int section, int position) {
    // Only the position is used; section plays no part in the lookup.
    return binder.getTheSpaceList().get(position);
  }

  @Override
  public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TheSpaceHolder(binder, parent);
  }

  @Override
  public int getItemCount() {
    return binder.getTheSpaceList() != null ? binder.getTheSpaceList().size() : 0;
  }
}
