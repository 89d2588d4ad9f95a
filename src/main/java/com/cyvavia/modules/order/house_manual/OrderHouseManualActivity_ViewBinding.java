/*
 * Connects OrderHouseManualActivity's view fields to views in its layout and later disconnects
 * them. The constructor finds each view by id under a root view, and unbind clears the fields
 * before the parent binding releases the base activity's views.
 */
package com.cyvavia.modules.order.house_manual;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class OrderHouseManualActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OrderHouseManualActivity target;

  /**
   * With no root given, the window's decor view is searched, so the activity's content view must
   * already be set.
   */
  public OrderHouseManualActivity_ViewBinding(OrderHouseManualActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHouseManualActivity_ViewBinding(OrderHouseManualActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the stated type,
    // naming the quoted field in the message.
    target.tvHouseMaunal = Utils.findRequiredViewAsType(source, R.id.tv_house_maunal, "field 'tvHouseMaunal'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.wifiNameItem = Utils.findRequiredViewAsType(source, R.id.wifi_name_item, "field 'wifiNameItem'", RelativeLayout.class);
    target.tvWifiPasswd = Utils.findRequiredViewAsType(source, R.id.tv_wifi_passwd, "field 'tvWifiPasswd'", TextView.class);
    target.wifiPasswdItem = Utils.findRequiredViewAsType(source, R.id.wifi_passwd_item, "field 'wifiPasswdItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderHouseManualActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHouseMaunal = null;
    target.tvWifiName = null;
    target.wifiNameItem = null;
    target.tvWifiPasswd = null;
    target.wifiPasswdItem = null;

    super.unbind();
  }
}
