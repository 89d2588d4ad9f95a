/*
 * Hosts the messages screen, where a switch flips a tab host between a conversation list and a
 * system notification list. A login prompt replaces both whenever no user is ready. Tabs are added
 * when the view is created, and the switch listener selects tabs by the same tag strings used to
 * add them. The fragment registers as a push message listener on resume and unregisters on pause,
 * so each registration is paired with a removal.
 */
package com.cyvavia.modules.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseFragment;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.push.IMessageReceiveListener;
import com.cyvavia.managers.push.PushDelegate;
import com.cyvavia.modules.auth.home.AuthHomeActivity;

public class MessageFragment extends BaseFragment implements IMessageReceiveListener {
  @BindView(R.id.tab_switch) SwitchCompat tabSwitch;
  @BindView(R.id.message_tabhost) FragmentTabHost messageTabhost;
  @BindView(R.id.tv_conversation) TextView tvConversation;
  @BindView(R.id.tv_system_notification) TextView tvSystemNotification;
  @BindView(R.id.login_layout) View loginLayout;
  @BindView(R.id.btn_login_or_signup) Button btnLogin;
  /**
   * These tags serve both as tab keys and as indicator labels, and the switch listener's
   * setCurrentTabByTag calls must match them exactly.
   */
  private static String CONVERSATION_TAG = "conversation_tag";
  private static String SYSTEM_NOTIFICATION_TAG = "system_notification_tag";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates without a parent, so the container's layout params are not applied to the root
    // view.
    return inflater.inflate(R.layout.fragment_messages, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Tabs are added before the switch listener is installed, so any later toggle finds both tags
    // registered.
    setupTabHost();
    setupSwitch();
  }

  @Override
  public void onResume() {
    super.onResume();
    PushDelegate.registerMessageReceiveListener(this);
    // This is checked on every resume, so coming back from the login screen shows the tabs without
    // recreating the fragment.
    if(UserInfoManager.isUserReady()) {
      loginLayout.setVisibility(View.GONE);
      messageTabhost.setVisibility(View.VISIBLE);
    }else{
      loginLayout.setVisibility(View.VISIBLE);
      messageTabhost.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.btn_login_or_signup)
  public void clickLogin() {
    Intent intent = new Intent(getActivity(), AuthHomeActivity.class);
    startActivity(intent);
  }

  @Override
  public void onPause() {
    super.onPause();
    PushDelegate.unregisterMessageReceiveListener(this);
  }

  public void setupSwitch() {
    // Starts with the conversation label bold, matching the unchecked switch and the first tab
    // added, which the tab host shows by default.
    tvConversation.getPaint().setFakeBoldText(true);
    tabSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked selects system notifications and unchecked returns to conversations. Each branch
        // swaps the highlight color and the bold weight between the two labels.
        if (isChecked) {
          tvConversation.setTextColor(getResources().getColor(R.color.text_switch_button_description_color));
          tvSystemNotification.setTextColor(getResources().getColor(R.color.auth_gradient_orange_start));
          tvConversation.getPaint().setFakeBoldText(false);
          tvSystemNotification.getPaint().setFakeBoldText(true);
          messageTabhost.setCurrentTabByTag(SYSTEM_NOTIFICATION_TAG);
        } else {
          tvConversation.setTextColor(getResources().getColor(R.color.auth_gradient_orange_start));
          tvSystemNotification.setTextColor(getResources().getColor(R.color.text_switch_button_description_color));
          tvConversation.getPaint().setFakeBoldText(true);
          tvSystemNotification.getPaint().setFakeBoldText(false);
          messageTabhost.setCurrentTabByTag(CONVERSATION_TAG);
        }
      }
    });
  }

  public void setupTabHost() {
    // FragmentTabHost puts each tab's fragment into the android.R.id.tabcontent container and
    // manages it through the child fragment manager, so those fragments live inside this one.
    messageTabhost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);
    TabHost.TabSpec tabConversation = messageTabhost.newTabSpec(CONVERSATION_TAG).setIndicator(CONVERSATION_TAG);
    TabHost.TabSpec tabSystemNotification = messageTabhost.newTabSpec(SYSTEM_NOTIFICATION_TAG).setIndicator(SYSTEM_NOTIFICATION_TAG);
    messageTabhost.addTab(tabConversation, ConversationFragment.class, null);
    messageTabhost.addTab(tabSystemNotification, SystemNotificationFragment.class, null);
  }

  @Override
  public void onReceive(String s) {

  }
}
