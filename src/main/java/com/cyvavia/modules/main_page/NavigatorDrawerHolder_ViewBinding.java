/*
 * Connects NavigatorDrawerHolder's fields to views in a given view tree and clears them again. The
 * constructor looks up every field by id in source, and unbind sets the same fields back to null.
 * Both lists must stay in step with the @BindView fields in the holder.
 */
package com.cyvavia.modules.main_page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class NavigatorDrawerHolder_ViewBinding implements Unbinder {
  /**
   * This reference lets unbind reach the holder. Once it is set to null, the binding counts as
   * cleared.
   */
  private NavigatorDrawerHolder target;

  public NavigatorDrawerHolder_ViewBinding(NavigatorDrawerHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given type, and the
    // quoted field name appears in that message. So the layout must contain all nineteen ids.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatarView'", ImageViewDraweeView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", TextView.class);
    target.listMySpaceView = Utils.findRequiredViewAsType(source, R.id.listMySpace, "field 'listMySpaceView'", TextView.class);
    target.tabsContainer = Utils.findRequiredViewAsType(source, R.id.tabsContainer, "field 'tabsContainer'", RadioGroup.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttonsContainer, "field 'buttonsContainer'", ViewGroup.class);
    target.unloginLayout = Utils.findRequiredViewAsType(source, R.id.unlogin_layout, "field 'unloginLayout'", LinearLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.profileBtn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profileBtn'", Button.class);
    target.wishListView = Utils.findRequiredViewAsType(source, R.id.wishListView, "field 'wishListView'", TextView.class);
    target.voucherView = Utils.findRequiredViewAsType(source, R.id.voucherView, "field 'voucherView'", TextView.class);
    target.settingsView = Utils.findRequiredViewAsType(source, R.id.settingsView, "field 'settingsView'", TextView.class);
    target.guestLayout = Utils.findRequiredViewAsType(source, R.id.guest_layout, "field 'guestLayout'", LinearLayout.class);
    target.requestsView = Utils.findRequiredViewAsType(source, R.id.requests_radio, "field 'requestsView'", RadioButton.class);
    target.myListingsView = Utils.findRequiredViewAsType(source, R.id.my_listings_radio, "field 'myListingsView'", RadioButton.class);
    target.hostLayout = Utils.findRequiredViewAsType(source, R.id.host_layout, "field 'hostLayout'", LinearLayout.class);
    target.tabsContainerHost = Utils.findRequiredViewAsType(source, R.id.tabsContainer_host, "field 'tabsContainerHost'", RadioGroup.class);
    target.homePageView = Utils.findRequiredViewAsType(source, R.id.homePageView, "field 'homePageView'", RadioButton.class);
    target.settingsViewHost = Utils.findRequiredViewAsType(source, R.id.settingsView_host, "field 'settingsViewHost'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is nulled, so the holder's fields can still
    // be cleared below. A second call finds null and throws.
    NavigatorDrawerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference. After this, the holder's setters would throw
    // NullPointerException if called.
    target.avatarView = null;
    target.nameView = null;
    target.switchView = null;
    target.listMySpaceView = null;
    target.tabsContainer = null;
    target.buttonsContainer = null;
    target.unloginLayout = null;
    target.loginLayout = null;
    target.profileBtn = null;
    target.wishListView = null;
    target.voucherView = null;
    target.settingsView = null;
    target.guestLayout = null;
    target.requestsView = null;
    target.myListingsView = null;
    target.hostLayout = null;
    target.tabsContainerHost = null;
    target.homePageView = null;
    target.settingsViewHost = null;
  }
}
