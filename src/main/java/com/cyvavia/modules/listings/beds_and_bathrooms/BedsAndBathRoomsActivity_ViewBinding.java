/*
 * Connects BedsAndBathRoomsActivity's fields and click handlers through ButterKnife. The
 * constructor assigns the five count text views and the room container. Clicks on the five count
 * views go to onClickView with the clicked view, the add-room row goes to addRoomDetail and
 * btn_save goes to closeActivity. unbind reverses all of this once, clearing fields and listeners
 * before the superclass clears its own.
 */
package com.cyvavia.modules.listings.beds_and_bathrooms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class BedsAndBathRoomsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity being bound. unbind clears it, so a second unbind throws instead of repeating the
   * work.
   */
  private BedsAndBathRoomsActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view7f090448;

  private View view7f09048f;

  private View view7f09040e;

  private View view7f090443;

  private View view7f09044a;

  private View view7f090332;

  private View view7f0900bd;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public BedsAndBathRoomsActivity_ViewBinding(BedsAndBathRoomsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BedsAndBathRoomsActivity_ViewBinding(final BedsAndBathRoomsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each lookup in turn.
    View view;
    // A view that is both a field and a click target is looked up once, cast to the field's type
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_guests, "field 'tvGuests' and method 'onClickView'");
    target.tvGuests = Utils.castView(view, R.id.tv_guests, "field 'tvGuests'", TextView.class);
    view7f090448 = view;
    // Passing p0 lets onClickView switch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rooms, "field 'tvRooms' and method 'onClickView'");
    target.tvRooms = Utils.castView(view, R.id.tv_rooms, "field 'tvRooms'", TextView.class);
    view7f09048f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beds, "field 'tvBeds' and method 'onClickView'");
    target.tvBeds = Utils.castView(view, R.id.tv_beds, "field 'tvBeds'", TextView.class);
    view7f09040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_baths, "field 'tvFullBaths' and method 'onClickView'");
    target.tvFullBaths = Utils.castView(view, R.id.tv_full_baths, "field 'tvFullBaths'", TextView.class);
    view7f090443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half_bath, "field 'tvHalfBaths' and method 'onClickView'");
    target.tvHalfBaths = Utils.castView(view, R.id.tv_half_bath, "field 'tvHalfBaths'", TextView.class);
    view7f09044a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The container is only a field and gets no listener.
    target.roomDetailContainer = Utils.findRequiredViewAsType(source, R.id.room_detail_container, "field 'roomDetailContainer'", LinearLayout.class);
    // The add row and the save button are not fields of the activity, so only these binding fields
    // hold them for unbind.
    view = Utils.findRequiredView(source, R.id.rl_add_room_details, "method 'addRoomDetail'");
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRoomDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'closeActivity'");
    view7f0900bd = view;
    // Debouncing collapses quick repeated taps, so one burst saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    BedsAndBathRoomsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuests = null;
    target.tvRooms = null;
    target.tvBeds = null;
    target.tvFullBaths = null;
    target.tvHalfBaths = null;
    target.roomDetailContainer = null;

    // Removing the listeners stops the views from holding the activity through them.
    view7f090448.setOnClickListener(null);
    view7f090448 = null;
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f09040e.setOnClickListener(null);
    view7f09040e = null;
    view7f090443.setOnClickListener(null);
    view7f090443 = null;
    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
