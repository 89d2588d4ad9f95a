/*
 * Shows one recent-search or popular-city key, and, when bound with position 0, a section header
 * whose text the binder picks by item type. The row click listener and the clear listener also
 * come from the binder, the first keyed by position and item type.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class SearchKeyItemHolder extends RecyclerBaseHolder<ISearchKeyItemBinder> {
  @BindView(R.id.titleView) TextView titleView;
  @BindView(R.id.name) TextView nameView;
  @BindView(R.id.clear) TextView clear;
  @BindView(R.id.title_layout) RelativeLayout titleLayout;

  private int itemType;

  public SearchKeyItemHolder(ISearchKeyItemBinder binder, ViewGroup parent, int type) {
    super(binder, parent, R.layout.view_search_key_item);
    itemType = type;
  }

  @Override
  public void onBind(int position, Object data) {
    // Holders are reused, so the header must be hidden explicitly for other positions, or it could
    // remain from an earlier bind.
    if (position == 0) {
      titleView.setText(binder.getTitleText(itemType));
      titleLayout.setVisibility(View.VISIBLE);
    } else titleLayout.setVisibility(View.GONE);

    String nameStr = (String) data;
    nameView.setText(nameStr);

    itemView.setOnClickListener(binder.getSearchKeyItemOnClickListener(position, itemType));
    clear.setOnClickListener(binder.getClearButtonOnClickListener());
  }

}
