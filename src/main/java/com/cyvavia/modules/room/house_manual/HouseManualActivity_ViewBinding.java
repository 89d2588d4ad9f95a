/*
 * Connects HouseManualActivity's contentView field to the manualContent view in a layout and
 * clears it again on unbind. The toolbar base binding is chained in both directions.
 */
package com.cyvavia.modules.room.house_manual;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class HouseManualActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HouseManualActivity target;

  @UiThread
  public HouseManualActivity_ViewBinding(HouseManualActivity target) {
    // With no source view given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseManualActivity_ViewBinding(HouseManualActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // is not a TextView.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.manualContent, "field 'contentView'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseManualActivity target = this.target;
    // unbind can succeed only once, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;

    super.unbind();
  }
}
