/*
 * Fills ProcessDialog's progress view from its layout and nulls it again on unbind. The binding
 * holds the dialog until unbind, which may run only once.
 */
package com.cyvavia.framework.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.HorizontalDottedProgress;

public class ProcessDialog_ViewBinding implements Unbinder {
  private ProcessDialog target;

  public ProcessDialog_ViewBinding(ProcessDialog target) {
    // Without a given source view, the lookup searches the dialog window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProcessDialog_ViewBinding(ProcessDialog target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.dottedProgress, "field 'progressView'", HorizontalDottedProgress.class);
  }

  @Override
  public void unbind() {
    ProcessDialog target = this.target;
    // A second unbind fails here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
  }
}
