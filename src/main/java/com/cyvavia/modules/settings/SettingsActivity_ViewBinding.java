/*
 * Binds SettingsActivity's annotated fields and click handlers to views found under a source view,
 * and clears them again in unbind. The constructor fills each field by id and throws if a view is
 * missing or has the wrong type. It keeps the three clickable views in fields so unbind can remove
 * their listeners. The language and currency rows both call the activity's onClick, which tells
 * them apart by view id; the logout button calls onClickLogout.
 */
package com.cyvavia.modules.settings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.TextSwitchButton;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SettingsActivity target;

  private View view2131296854;

  private View view2131296528;

  private View view2131296433;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notificationSwitch'", TextSwitchButton.class);
    // Lookup and type check are split here so the same view object can fill the field, be kept for
    // unbind and receive a listener.
    view = Utils.findRequiredView(source, R.id.language_layout, "field 'languageLayout' and method 'onClick'");
    target.languageLayout = Utils.castView(view, R.id.language_layout, "field 'languageLayout'", LinearLayout.class);
    view2131296854 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a fast double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.currency_layout, "field 'currencyLayout' and method 'onClick'");
    target.currencyLayout = Utils.castView(view, R.id.currency_layout, "field 'currencyLayout'", LinearLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // versionLayout is bound as a field only and gets no click handler.
    target.versionLayout = Utils.findRequiredViewAsType(source, R.id.version_layout, "field 'versionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClickLogout'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // unbind may run only once. The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrency = null;
    target.tvVersion = null;
    target.tvLanguage = null;
    target.notificationSwitch = null;
    target.languageLayout = null;
    target.currencyLayout = null;
    target.versionLayout = null;
    target.btnLogout = null;

    // Listeners are removed from the kept views so those views no longer reach the activity after
    // unbind.
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;

    // The superclass unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
