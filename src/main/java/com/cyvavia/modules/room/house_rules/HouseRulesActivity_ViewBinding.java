/*
 * Looks up each of HouseRulesActivity's six bound views by id in a source view and assigns them to
 * its fields, then nulls them all on unbind. The toolbar base binding is chained in both
 * directions.
 */
package com.cyvavia.modules.room.house_rules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class HouseRulesActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HouseRulesActivity target;

  @UiThread
  public HouseRulesActivity_ViewBinding(HouseRulesActivity target) {
    // Uses the activity's decor view as the search root, which covers everything set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseRulesActivity_ViewBinding(HouseRulesActivity target, View source) {
    // The superclass binding runs first, so the inherited fields are set before these.
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has another
    // type, so a layout change shows up at bind time.
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tvCheckIn'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_check_out, "field 'tvCheckOut'", TextView.class);
    target.tvMinStay = Utils.findRequiredViewAsType(source, R.id.tv_min_stay, "field 'tvMinStay'", TextView.class);
    target.tvMaxStay = Utils.findRequiredViewAsType(source, R.id.tv_max_stay, "field 'tvMaxStay'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tvMoreRules = Utils.findRequiredViewAsType(source, R.id.tv_more_rules, "field 'tvMoreRules'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseRulesActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckIn = null;
    target.tvCheckOut = null;
    target.tvMinStay = null;
    target.tvMaxStay = null;
    target.container = null;
    target.tvMoreRules = null;

    // This class's own fields are cleared before the base class releases its own.
    super.unbind();
  }
}
