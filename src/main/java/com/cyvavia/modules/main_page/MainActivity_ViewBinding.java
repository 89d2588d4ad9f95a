/*
 * Fills MainActivity's view fields, the content tab host, drawer container, drawer layout and
 * navigator view, by looking each one up by id under the root view. It clears them again on
 * unbind. No click handlers are bound here; the base toolbar binding runs before and after.
 */
package com.cyvavia.modules.main_page;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTabHost;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent or, for typed lookups, has the wrong view class.
    target.contentTabView = Utils.findRequiredViewAsType(source, R.id.contentTabView, "field 'contentTabView'", FragmentTabHost.class);
    target.navigatorLayout = Utils.findRequiredViewAsType(source, R.id.navigator_layout, "field 'navigatorLayout'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // The navigator view is bound as a plain View and later wrapped by the drawer holder.
    target.navigatorView = Utils.findRequiredView(source, R.id.navigatorview, "field 'navigatorView'");
  }

  /**
   * Calling this twice throws, because `target` is cleared on the first call.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTabView = null;
    target.navigatorLayout = null;
    target.drawerLayout = null;
    target.navigatorView = null;

    super.unbind();
  }
}
