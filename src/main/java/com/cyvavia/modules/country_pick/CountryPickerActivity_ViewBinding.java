/*
 * Connects the countryRecyclerView of a CountryPickerActivity on top of the toolbar bindings of
 * its parent class, and releases both on unbind.
 */
package com.cyvavia.modules.country_pick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class CountryPickerActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CountryPickerActivity target;

  public CountryPickerActivity_ViewBinding(CountryPickerActivity target) {
    // With no view given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public CountryPickerActivity_ViewBinding(CountryPickerActivity target, View source) {
    // The parent binds its own fields first, before this class binds the recycler.
    super(target, source);

    this.target = target;

    target.countryRecycler = Utils.findRequiredViewAsType(source, R.id.countryRecyclerView, "field 'countryRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountryPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryRecycler = null;

    // This class's field is cleared first, then the parent releases its own bindings.
    super.unbind();
  }
}
