/*
 * Binds, and later releases, the time and content text views of an own-message row; each lookup
 * fails if its ID is absent.
 */
package com.cyvavia.modules.message.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class MyMessageHolder_ViewBinding implements Unbinder {
  private MyMessageHolder target;

  public MyMessageHolder_ViewBinding(MyMessageHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMessageHolder target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.content = null;
  }
}
