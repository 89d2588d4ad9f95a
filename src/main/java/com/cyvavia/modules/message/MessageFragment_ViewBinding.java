/*
 * Binds MessageFragment's switch, two labels, tab host, login layout and login button from the
 * root view, and wires the button to clickLogin. unbind clears every field and detaches the click
 * listener. It may run once; a repeated call throws because the target is already null.
 */
package com.cyvavia.modules.message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * The button is kept here so that unbind can remove its click listener; otherwise the button
   * would keep a listener that references the fragment.
   */
  private View btnLoginView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.tabSwitch = Utils.findRequiredViewAsType(source, R.id.tab_switch, "field 'tabSwitch'", SwitchCompat.class);
    target.tvConversation = Utils.findRequiredViewAsType(source, R.id.tv_conversation, "field 'tvConversation'", TextView.class);
    target.tvSystemNotification = Utils.findRequiredViewAsType(source, R.id.tv_system_notification, "field 'tvSystemNotification'", TextView.class);
    target.messageTabhost = Utils.findRequiredViewAsType(source, R.id.message_tabhost, "field 'messageTabhost'", FragmentTabHost.class);
    target.loginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    view = Utils.findRequiredView(source, R.id.btn_login_or_signup, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_or_signup, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap opens the login screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSwitch = null;
    target.tvConversation = null;
    target.tvSystemNotification = null;
    target.messageTabhost = null;
    target.loginLayout = null;
    target.btnLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
