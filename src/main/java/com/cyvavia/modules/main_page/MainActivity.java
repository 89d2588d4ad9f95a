/*
 * The app's home screen: a tab host of five content fragments plus a side navigation drawer.
 * Drawer and tab events are routed to listeners supplied by the presenter. The presenter in turn
 * calls back through the IMainView methods to switch tabs, change drawer state and start other
 * activities. The presenter must exist before the views are set up, because setup asks it for
 * every listener. The screen also reopens a room detail saved in preferences, checks for pending
 * listing requests before adding a listing, and asks for a second back press before exiting.
 */
package com.cyvavia.modules.main_page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.HomeTitledActivity;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.property.PropertyBean;
import com.cyvavia.modules.auth.home.AuthHomeActivity;
import com.cyvavia.modules.feedback.FeedBackActivity;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivity;
import com.cyvavia.modules.listings.listings_main_page.MyListingsTabFragment;
import com.cyvavia.modules.main_page.home_page.HomePageFragment;
import com.cyvavia.modules.message.MessageFragment;
import com.cyvavia.modules.order.order_list.OrderListTabFragment;
import com.cyvavia.modules.order.pending.fragment.BookingRequestTabFragment;
import com.cyvavia.modules.policy.PrivacyPolicyAndQAActivity;
import com.cyvavia.modules.profile.ProfileEditActivity;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;
import com.cyvavia.modules.settings.SettingsActivity;
import com.cyvavia.modules.voucher.ValidVoucherActivity;
import com.cyvavia.modules.wish_list.WishRoomsActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.SPUtils;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.ToastUtils;
import com.cyvavia.widgets.drawertoggle.DrawerToggle;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The main page of the app
 */
public class MainActivity extends HomeTitledActivity implements IMainView {

    @BindView(R.id.contentTabView)
    FragmentTabHost contentTabView;
    @BindView(R.id.navigator_layout)
    FrameLayout navigatorLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigatorview)
    View navigatorView;
    private DrawerToggle drawerToggle;
    private NavigatorDrawerHolder navigatorHolder;

    private IMainPresenter presenter;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long firstPressedTime;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created before any setup call, because `setupContentTabView` and `setupNavigator` fetch
        // their listeners from it.
        presenter = new MainPresenter(this);
        setContentView(R.layout.activity_main);
        setupDrawerToggle();
        setupContentTabView();
        setupNavigator();
        presenter.updateNavigatorView();
    }

    private void setupDrawerToggle() {
        // Both zeros are passed as the toggle's two string resource arguments.
        drawerToggle = new DrawerToggle(this, drawerLayout, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Lets the presenter refresh the drawer's contents every time it is shown.
                presenter.refreshNavigatorViewUI();
            }
        };
        // Syncs the toggle icon with the drawer's current state before it starts receiving drawer
        // events.
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);
    }

    private void setupContentTabView() {
        // Fragments are placed in the standard `tabcontent` container. Each tab's indicator is
        // just its tag string.
        contentTabView.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        TabHost.TabSpec homePageSpec = contentTabView.newTabSpec(CONTENT_TAB_HOMEPAGE).setIndicator(CONTENT_TAB_HOMEPAGE);
        contentTabView.addTab(homePageSpec, HomePageFragment.class, null);

        TabHost.TabSpec messageSpec = contentTabView.newTabSpec(CONTENT_TAB_MESSAGE).setIndicator(CONTENT_TAB_MESSAGE);
        contentTabView.addTab(messageSpec, MessageFragment.class, null);

        TabHost.TabSpec tripsSpec = contentTabView.newTabSpec(CONTENT_TAB_TRIPS).setIndicator(CONTENT_TAB_TRIPS);
        contentTabView.addTab(tripsSpec, OrderListTabFragment.class, null);

        TabHost.TabSpec requestsSpec = contentTabView.newTabSpec(CONTENT_TAB_REQUESTS).setIndicator(CONTENT_TAB_REQUESTS);
        contentTabView.addTab(requestsSpec, BookingRequestTabFragment.class, null);
        TabHost.TabSpec myListingsSpec = contentTabView.newTabSpec(CONTENT_TAB_MYLISTINGS).setIndicator(CONTENT_TAB_MYLISTINGS);
        contentTabView.addTab(myListingsSpec, MyListingsTabFragment.class, null);

        // Set after all tabs are added.
        contentTabView.setOnTabChangedListener(presenter.getContentTabChangedListener());
    }

    private void setupNavigator() {
        navigatorHolder = new NavigatorDrawerHolder(navigatorView);
        navigatorHolder.setOnTabChangeListener(presenter.getNavigatorOnTabChangeListener());
        navigatorHolder.setOnHostTabChangeListener(presenter.getNavigatorOnHostTabChangeListener());
        navigatorHolder.setBtnOnClickListener(presenter.getNavigatorBtnOnClickListener());
        navigatorHolder.setSwitchOnClickListener(presenter.getSwitcherBtnOnClickListener());
        navigatorHolder.setListSpaceOnClickListener(presenter.getListSpaceBtnOnClickListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A room id left in preferences under this key is consumed once here. The key is removed
        // before the user check, so the id is dropped even if the user is not ready.
        String roomId = (String) SPUtils.get(this, "return_room_detail_id", "");
        if(!TextUtils.isEmpty(roomId)){
            SPUtils.remove(this, "return_room_detail_id");
            if(UserInfoManager.isUserReady()){
                startActivity(
                            new Intent(getActivity(), RoomDetailActivity.class).
                            putExtra("id", roomId));
            }
        }
    }

    private void toggleDrawer() {
        if (isNavigatorOpened()) {
            closeNavigatorDrawer();
        } else {
            openNavigatorDrawer();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            toggleDrawer();
            return true;
        } else if (item.getItemId() == R.id.rightBtn && getCurrentContentTab() == CONTENT_TAB_MYLISTINGS) {
            onAddListingClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onAddListingClick() {
        showProgress();
        // Asks for the current user's "listing_requests" entries filtered by "host_id,=," plus the
        // user id. Only the total count is used.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .getMyListing("listing_requests", "host_id,=,"+ UserInfoManager.get().getUserID(), 1,0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<PropertyBean>>(this) {
                    @Override
                    public void onResult(CommonPagedListBean<PropertyBean> retBean) {
                        // A total of 0 goes straight to the manage-listings screen. Any other
                        // total first asks the user to confirm.
                        if (retBean.getTotal() == 0) {
                            moveToManageListingsView();
                        } else {
                            showEditingListAlert();
                        }
                    }
                });
    }

    private void showEditingListAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setMessage(getResources().getString(R.string.HasEditingListingRequestAlert));
        // "Yes" continues to the manage-listings screen. "No" only closes the dialog.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                moveToManageListingsView();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void showContentTab(String tag) {
        contentTabView.setCurrentTabByTag(tag);
    }

    @Override
    public void openNavigatorDrawer() {
        drawerLayout.openDrawer(navigatorLayout, true);
    }

    @Override
    public void closeNavigatorDrawer() {
        drawerLayout.closeDrawer(navigatorLayout, true);
    }

    @Override
    public boolean isNavigatorOpened() {
        return drawerLayout.isDrawerOpen(navigatorLayout);
    }

    @Override
    public void moveToManageListingsView() {
        startActivity(new Intent(this, ManageListingActivity.class));
    }

    @Override
    public void moveToSettingsView() {
        // Request code 5 is matched in `onActivityResult`.
        startActivityForResult(new Intent(this, SettingsActivity.class), 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When settings returns OK, this screen finishes and starts a fresh MainActivity,
        // rebuilding the whole home screen.
        if(requestCode == 5 && resultCode == Activity.RESULT_OK){
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void moveToWishListView() {
        startActivity(new Intent(this, WishRoomsActivity.class));
    }

    @Override
    public void moveToVoucherView() {
        startActivity(new Intent(this, ValidVoucherActivity.class).putExtra("from_drawer", true));
    }

    @Override
    public void moveToProfileView() {
        startActivity(new Intent(this, ProfileEditActivity.class));
    }

    @Override
    public void moveToAuthHomeActivity() {
        startActivity(new Intent(this, AuthHomeActivity.class));
    }

    @Override
    public void moveToPrivacyPolicyAndQAActivity(int fromWhere) {
        Intent intent = new Intent(this, PrivacyPolicyAndQAActivity.class);
        intent.putExtra("from_where", fromWhere);
        startActivity(intent);
    }

    @Override
    public void moveToFeedbackActivity() {
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    @Override
    public String getCurrentContentTab() {
        return contentTabView.getCurrentTabTag();
    }

    @Override
    public void setNavigatorSwitcherVisible(boolean visible) {
        navigatorHolder.setSwitchViewVisible(visible);
    }

    @Override
    protected int getRightBtnTextId() {
        // Gives the right button the "add" label on the listings tab, matching the action in
        // `onOptionsItemSelected`.
        if (getCurrentContentTab() == CONTENT_TAB_MYLISTINGS) {
            return R.string.add;
        }
        return super.getRightBtnTextId();
    }

    @Override
    public void setAvatar(String url) {
        navigatorHolder.setAvatar(url);
    }

    @Override
    public void setName(String name) {
        navigatorHolder.setName(name);
    }

    @Override
    public void showNavigatorHeader(boolean show) {
        navigatorHolder.showHeader(show);
    }

    @Override
    public void changeNavigatorLayout(boolean showFullDrawerLayout) {
        navigatorHolder.changeLayout(showFullDrawerLayout);
    }

    @Override
    public void resetNavigatorRadioGroup() {
        navigatorHolder.resetRadioGroup();
    }

    @Override
    public void setToolbarBackgroundTransparent() {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void setToolbarBackgroundGradient() {
        if (mToolbar != null) {
            mToolbar.setBackgroundResource(R.drawable.signup_login_gradient_bg);
        }
    }

    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the last hint exits. For example, a hint at t and a press at
        // t+1500 exits, while a press at t+2500 shows the hint again and resets the timer.
        if ((System.currentTimeMillis() - firstPressedTime) < 2000) {
            super.onBackPressed();
        } else {
            ToastUtils.safeMakeToast(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT);
            firstPressedTime = System.currentTimeMillis();
        }
    }
}
