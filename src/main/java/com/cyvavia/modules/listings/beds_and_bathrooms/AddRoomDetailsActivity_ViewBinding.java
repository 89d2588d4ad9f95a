/*
 * Wires AddRoomDetailsActivity's seven view fields and its save click through ButterKnife. The
 * constructor looks up each view in the given source view, casts it to the field's type and
 * assigns it, then routes btn_save clicks to closeActivity. unbind clears the fields and the
 * listener and may run only once.
 */
package com.cyvavia.modules.listings.beds_and_bathrooms;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.TextSwitchButton;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.modules.search.TextPlusAndMinusButton;

public class AddRoomDetailsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddRoomDetailsActivity target;

  /**
   * Held so unbind can detach the save button's listener.
   */
  private View view7f0900bd;

  public AddRoomDetailsActivity_ViewBinding(AddRoomDetailsActivity target) {
    // With no source given, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddRoomDetailsActivity_ViewBinding(AddRoomDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvKingBed = Utils.findRequiredViewAsType(source, R.id.tv_king_bed, "field 'tvKingBed'", TextPlusAndMinusButton.class);
    target.tvQueenBed = Utils.findRequiredViewAsType(source, R.id.tv_queen_bed, "field 'tvQueenBed'", TextPlusAndMinusButton.class);
    target.tvDoubleBed = Utils.findRequiredViewAsType(source, R.id.tv_double_bed, "field 'tvDoubleBed'", TextPlusAndMinusButton.class);
    target.tvSingleBed = Utils.findRequiredViewAsType(source, R.id.tv_single_bed, "field 'tvSingleBed'", TextPlusAndMinusButton.class);
    target.tvSofaBed = Utils.findRequiredViewAsType(source, R.id.tv_sofa_bed, "field 'tvSofaBed'", TextPlusAndMinusButton.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_bt, "field 'switchButton'", TextSwitchButton.class);
    // Looked up as a plain View because only its click is bound. The debouncing listener collapses
    // rapid repeated taps, so one burst runs closeActivity once.
    view7f0900bd = Utils.findRequiredView(source, R.id.btn_save, "method 'closeActivity'");
    view7f0900bd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    AddRoomDetailsActivity target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvKingBed = null;
    target.tvQueenBed = null;
    target.tvDoubleBed = null;
    target.tvSingleBed = null;
    target.tvSofaBed = null;
    target.switchButton = null;

    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;

    // The superclass releases its own bindings last.
    super.unbind();
  }
}
