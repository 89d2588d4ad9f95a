/*
 * Pages a ViewPager through the binder's picture list, building each page as a
 * CommonImagePagerItemHolder that shares the binder. A null list counts as zero pages.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.ViewGroup;

import com.cyvavia.framework.viewpager.PagerBaseAdapter;

public class RoomPicAdapter extends PagerBaseAdapter<IRoomDetailInterface,
    CommonImagePagerItemHolder, IRoomDetailInterface, Object> {

  public RoomPicAdapter(IRoomDetailInterface binder) {
    super(binder);
  }

  @Override
  public CommonImagePagerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CommonImagePagerItemHolder(binder, parent);
  }

  @Override
  public Object getItem(int section, int position) {
    // The section argument is ignored; position indexes the list directly.
    return binder.getPicList().get(position);
  }

  @Override
  public int getCount() {
    return binder.getPicList() == null ? 0 : binder.getPicList().size();
  }
}
