/*
 * Holds the drawer's views, bound by id, and offers setters that attach listeners or change
 * visibility and text. The drawer has a guest layout and a host layout, each with its own radio
 * group. It also has a header shown in either a signed-in or a signed-out form. Callers attach the
 * listeners through the setters, then call showHeader, setSwitchViewVisible and changeLayout to
 * reflect the user's state.
 */
package com.cyvavia.modules.main_page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.holder.BaseHolder;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class NavigatorDrawerHolder extends BaseHolder {

    /**
     * NavigatorDrawerHolder_ViewBinding fills each field from the view with the matching id and
     * sets it back to null on unbind.
     */
    @BindView(R.id.avatarView)
    ImageViewDraweeView avatarView;
    @BindView(R.id.nameView)
    TextView nameView;
    @BindView(R.id.switch_view)
    TextView switchView;
    @BindView(R.id.listMySpace)
    TextView listMySpaceView;
    @BindView(R.id.tabsContainer)
    RadioGroup tabsContainer;
    @BindView(R.id.buttonsContainer)
    ViewGroup buttonsContainer;
    @BindView(R.id.unlogin_layout)
    LinearLayout unloginLayout;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;

    @BindView(R.id.profile_btn)
    Button profileBtn;

    @BindView(R.id.wishListView)
    TextView wishListView;

    @BindView(R.id.voucherView)
    TextView voucherView;

    @BindView(R.id.settingsView)
    TextView settingsView;

    @BindView(R.id.guest_layout)
    LinearLayout guestLayout;

    @BindView(R.id.requests_radio)
    RadioButton requestsView;

    @BindView(R.id.my_listings_radio)
    RadioButton myListingsView;

    @BindView(R.id.host_layout)
    LinearLayout hostLayout;

    @BindView(R.id.tabsContainer_host)
    RadioGroup tabsContainerHost;

    @BindView(R.id.homePageView)
    RadioButton homePageView;

    @BindView(R.id.settingsView_host)
    TextView settingsViewHost;

    public NavigatorDrawerHolder(View view){
        super(view);
    }

    public NavigatorDrawerHolder(ViewGroup vg, int height){
        // Passes the parent and the view_drawer layout to the base constructor.
        super(vg, R.layout.view_drawer);
    }

    public void setOnTabChangeListener(RadioGroup.OnCheckedChangeListener onTabChangeListener) {
        tabsContainer.setOnCheckedChangeListener(onTabChangeListener);
    }

    public void setOnHostTabChangeListener(RadioGroup.OnCheckedChangeListener onTabChangeListener) {
        tabsContainerHost.setOnCheckedChangeListener(onTabChangeListener);
    }

    public void setSwitchOnClickListener(View.OnClickListener onClickListener) {
        switchView.setOnClickListener(onClickListener);
    }

    public void setListSpaceOnClickListener(View.OnClickListener onClickListener) {
        listMySpaceView.setOnClickListener(onClickListener);
    }

    public void setBtnOnClickListener(View.OnClickListener onClickListener) {
        // The loop reaches only the direct children of buttonsContainer. The views below get the
        // same listener explicitly, so one listener serves all of them and must tell them apart by
        // view id.
        for (int i = 0; i < buttonsContainer.getChildCount(); i++) {
            buttonsContainer.getChildAt(i).setOnClickListener(onClickListener);
        }

        wishListView.setOnClickListener(onClickListener);
        voucherView.setOnClickListener(onClickListener);
        settingsView.setOnClickListener(onClickListener);
        settingsViewHost.setOnClickListener(onClickListener);
        requestsView.setOnClickListener(onClickListener);
        myListingsView.setOnClickListener(onClickListener);
        profileBtn.setOnClickListener(onClickListener);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setAvatar(String avatar) {
        avatarView.setImageURI(avatar);
    }

    public void setSwitchViewVisible(boolean visible) {
        // The switch and the list-my-space entry are exclusive, so exactly one of them is visible
        // after this call.
        if (visible) {
            switchView.setVisibility(View.VISIBLE);
            listMySpaceView.setVisibility(View.GONE);
        } else {
            switchView.setVisibility(View.GONE);
            listMySpaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Signing out also forces list-my-space visible, while signing in leaves it to
     * setSwitchViewVisible. The profile button text changes between edit profile and
     * login/sign-up.
     */
    public void showHeader(boolean login) {
        if (login) {
            loginLayout.setVisibility(View.VISIBLE);
            unloginLayout.setVisibility(View.GONE);
            profileBtn.setText(R.string.edit_profile);
        } else {
            loginLayout.setVisibility(View.GONE);
            unloginLayout.setVisibility(View.VISIBLE);
            listMySpaceView.setVisibility(View.VISIBLE);
            profileBtn.setText(R.string.login_signup);
        }
    }

    /**
     * Shows one of the two layouts and labels the switch with the mode it would switch to.
     */
    public void changeLayout(boolean isHost) {
        if (isHost) {
            guestLayout.setVisibility(View.GONE);
            hostLayout.setVisibility(View.VISIBLE);
            switchView.setText(R.string.switchToGuest);
        } else {
            guestLayout.setVisibility(View.VISIBLE);
            hostLayout.setVisibility(View.GONE);
            switchView.setText(R.string.switch_to_hosting);
        }
    }

    /**
     * Checks the home and requests radios. Each setChecked runs whatever check listener is
     * attached to its group at that moment.
     */
    public void resetRadioGroup() {
        homePageView.setChecked(true);
        requestsView.setChecked(true);
    }

}
