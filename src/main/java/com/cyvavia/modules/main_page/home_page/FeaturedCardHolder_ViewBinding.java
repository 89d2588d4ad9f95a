/*
 * Wires a featured card's views into its fields and clears them again; the constructor looks each
 * view up by id and fails if one is absent or of the wrong type, and unbind nulls the fields.
 */
package com.cyvavia.modules.main_page.home_page;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FeaturedCardHolder_ViewBinding implements Unbinder {
  private FeaturedCardHolder target;

  public FeaturedCardHolder_ViewBinding(FeaturedCardHolder target, View source) {
    this.target = target;

    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'cardTitle'", TextView.class);
    target.cardBg = Utils.findRequiredViewAsType(source, R.id.ivCardBg, "field 'cardBg'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    FeaturedCardHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.cardBg = null;
  }
}
