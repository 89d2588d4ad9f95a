/*
 * Uses ButterKnife helpers to attach the activity's two RecyclerView fields from the view tree and
 * to clear them again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.cyvavia.modules.listings.address;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class AddressPickerActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddressPickerActivity target;

  public AddressPickerActivity_ViewBinding(AddressPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressPickerActivity_ViewBinding(AddressPickerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rvDataList'", RecyclerView.class);
    target.rvIndexList = Utils.findRequiredViewAsType(source, R.id.rv_index_list, "field 'rvIndexList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressPickerActivity target = this.target;
    // A second unbind fails because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDataList = null;
    target.rvIndexList = null;

    super.unbind();
  }
}
