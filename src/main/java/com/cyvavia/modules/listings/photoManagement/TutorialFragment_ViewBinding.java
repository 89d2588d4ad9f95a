/*
 * Connects TutorialFragment to its inflated view: it fills sliderLayout and gives the skip and add
 * views click listeners that call closeTutorial and closeFragment. The listeners are debounced, so
 * rapid repeat taps are dropped. unbind reverses all of this and may run only once.
 */
package com.cyvavia.modules.listings.photoManagement;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TutorialFragment target;

  /**
   * Both clicked views are kept so that unbind can remove their listeners.
   */
  private View view7f090497;
  private View view7f0900a4;

  @UiThread
  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such view or it is not a LinearLayout.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.layout_slider, "field 'sliderLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'closeTutorial'");
    view7f090497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeTutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'closeFragment'");
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderLayout = null;

    // Removing the listeners stops the anonymous listeners from holding the fragment.
    view7f090497.setOnClickListener(null);
    view7f090497 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
  }
}
