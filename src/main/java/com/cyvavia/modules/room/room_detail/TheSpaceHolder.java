/*
 * Fills one room's row in the space list from a RoomDetailBean. It shows the title, the single
 * bed, combined double/king/queen and sofa bed counts, and whether the bathroom is independent or
 * shared. Lines whose count is zero are hidden.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.property.RoomDetailBean;

public class TheSpaceHolder extends RecyclerBaseHolder<IRoomDetailInterface> {

  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.single_bed)
  TextView singleBed;

  @BindView(R.id.double_bed)
  TextView doubleBed;

  @BindView(R.id.sofa_bed)
  TextView sofaBed;

  @BindView(R.id.independent_bathroom)
  TextView independentBathroom;

  public TheSpaceHolder(IRoomDetailInterface binder, ViewGroup parent) {
    super(binder, parent, R.layout.view_room_detail_space);
  }

  @Override
  public void onBind(int position, Object object) {
    // The adapter supplies entries of its space list here, so the cast assumes those entries are
    // RoomDetailBean. `getBed()` is read without a null check, so every bean needs a bed object.
    RoomDetailBean bean = (RoomDetailBean) object;
    title.setText(bean.getTitle());
    // Every branch sets visibility explicitly because holders are reused. A line hidden for one
    // room must become visible again when the holder is bound to another room.
    if (bean.getBed().getSingleSize() == 0) {
      singleBed.setVisibility(View.GONE);
    } else {
      singleBed.setVisibility(View.VISIBLE);
      singleBed.setText(
          String.format(ctx.getString(R.string.single_bed), bean.getBed().getSingleSize()));
    }

    // Double, king and queen beds share one line. For example, 1 double, 1 king and 0 queen gives
    // 2, formatted into the double bed string.
    if ((bean.getBed().getDoubleSize() + bean.getBed().getKingSize() + bean.getBed()
        .getQueenSize()) == 0) {
      doubleBed.setVisibility(View.GONE);
    } else {
      doubleBed.setVisibility(View.VISIBLE);
      doubleBed.setText(String.format(ctx.getString(R.string.double_bed),
          (bean.getBed().getDoubleSize() + bean.getBed().getKingSize() + bean.getBed()
              .getQueenSize())));
    }

    if (bean.getBed().getSofaBed() == 0) {
      sofaBed.setVisibility(View.GONE);
    } else {
      sofaBed.setVisibility(View.VISIBLE);
      sofaBed.setText(String.format(ctx.getString(R.string.sofa_bed), bean.getBed().getSofaBed()));
    }

    // The bathroom line is never hidden; only its text switches between the two strings.
    if (bean.isHasBathroom()) {
      independentBathroom.setText(R.string.independent_bathroom);
    } else {
      independentBathroom.setText(R.string.shared_bathroom);
    }
  }
}
