/*
 * Connects the activity's title and content text views to the views with those ids after the
 * parent binding has run. On unbind it clears both fields before handing off to the parent.
 */
package com.cyvavia.modules.room.cancellation_policy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class CancellationPolicyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CancellationPolicyActivity target;

  @UiThread
  public CancellationPolicyActivity_ViewBinding(CancellationPolicyActivity target) {
    // With no explicit root, the lookup searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationPolicyActivity_ViewBinding(CancellationPolicyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    CancellationPolicyActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;

    // The parent's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
