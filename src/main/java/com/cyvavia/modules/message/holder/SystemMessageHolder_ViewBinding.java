/*
 * Wires the five views of a system-message row into SystemMessageHolder's fields and clears them
 * on unbind. Each lookup casts to the declared type, so the button ID must refer to a Button in
 * the layout.
 */
package com.cyvavia.modules.message.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class SystemMessageHolder_ViewBinding implements Unbinder {
  private SystemMessageHolder target;

  public SystemMessageHolder_ViewBinding(SystemMessageHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_title, "field 'tvHouseTitle'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
  }

  @Override
  public void unbind() {
    SystemMessageHolder target = this.target;
    // Once cleared, the holder's fields are null, so binding data afterwards would fail; a repeat
    // unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvTime = null;
    target.tvHouseTitle = null;
    target.btnOrder = null;
  }
}
