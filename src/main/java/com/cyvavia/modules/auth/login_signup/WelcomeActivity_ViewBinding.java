/*
 * Binds WelcomeActivity's start button to its field and routes its clicks to clickStart. unbind
 * reverses this and must be called only once.
 */
package com.cyvavia.modules.auth.login_signup;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class WelcomeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WelcomeActivity target;

  private View btnStartView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Takes the window's decor view as the root, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the start button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'clickStart'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    // The debouncing listener drops repeat clicks that arrive before the first click has been
    // handled, so a double tap opens MainActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStart();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;

    // Removing the listener releases the click callback that captured the activity.
    btnStartView.setOnClickListener(null);
    btnStartView = null;

    super.unbind();
  }
}
