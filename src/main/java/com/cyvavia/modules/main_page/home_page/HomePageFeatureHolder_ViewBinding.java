/*
 * Looks up the title and pager views of the featured-cities cell by id and assigns them to the
 * holder, failing if either is missing or of the wrong type; unbind nulls both fields and throws
 * if the bindings were already cleared.
 */
package com.cyvavia.modules.main_page.home_page;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class HomePageFeatureHolder_ViewBinding implements Unbinder {
  private HomePageFeatureHolder target;

  public HomePageFeatureHolder_ViewBinding(HomePageFeatureHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.vpContentPager = Utils.findRequiredViewAsType(source, R.id.vpContentPager, "field 'vpContentPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomePageFeatureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vpContentPager = null;
  }
}
