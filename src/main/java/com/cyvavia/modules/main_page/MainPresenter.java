/*
 * Turns drawer and tab events into navigation calls on the view, and keeps the drawer's guest or
 * host mode in step with the signed-in user. Each getter builds a new listener for the view to
 * attach. The radio and button listeners route by view id to showTab or to a move call, send a
 * user who is not ready to the auth screen instead, and then close the drawer. Two SPUtils flags
 * are shared state: drawer_switch_to_host holds the chosen mode, and is_host holds whether the
 * server reports any listing or listing request. updateNavigatorView first draws from these stored
 * flags, then starts network requests whose results write the flags and redraw.
 */
package com.cyvavia.modules.main_page;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.cyvavia.R;
import com.cyvavia.framework.presenter.BasePresenter;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.local.UserInfoLocalBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.property.PropertyBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.SPUtils;
import com.cyvavia.support.utils.UserInfoSaveUtils;

import rx.android.schedulers.AndroidSchedulers;

public class MainPresenter extends BasePresenter<IMainView> implements IMainPresenter {

    public MainPresenter(IMainView mainView) {
        super(mainView);
    }

    @Override
    public RadioGroup.OnCheckedChangeListener getNavigatorOnTabChangeListener() {
        // A new anonymous listener is returned on each call, for the guest tab group. Trips needs
        // a ready user; home and messages do not.
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.homePageView:
                        showTab("homePage");
                        break;
                    case R.id.messageView:
                        showTab("messages");
                        break;
                    case R.id.tripsView:
                        if (UserInfoManager.isUserReady()) {
                            showTab("trips");
                        } else {
                            mView.moveToAuthHomeActivity();
                        }
                        break;
                    default:
                        break;
                }
                // This runs after every case, including unknown ids and the auth redirect, so any
                // check change closes the drawer.
                mView.closeNavigatorDrawer();
            }
        };
    }

    @Override
    public RadioGroup.OnCheckedChangeListener getNavigatorOnHostTabChangeListener() {
        // The host tab group follows the same pattern. Messages is open to everyone, while my
        // listings and requests need a ready user.
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.messages_radio:
                        showTab("messages");
                        break;
                    case R.id.my_listings_radio:
                        if (UserInfoManager.isUserReady()) {
                            showTab("mylistings");
                        } else {
                            mView.moveToAuthHomeActivity();
                        }
                        break;
                    case R.id.requests_radio:
                        if (UserInfoManager.isUserReady()) {
                            showTab("requests");
                        } else {
                            mView.moveToAuthHomeActivity();
                        }
                        break;
                    default:
                        break;
                }

                mView.closeNavigatorDrawer();
            }
        };
    }

    @Override
    public View.OnClickListener getNavigatorBtnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profile, voucher and wish list need a ready user. Settings from either layout,
                // help, privacy and Q&A do not. Privacy and Q&A share one call and are told apart
                // by the argument, 1 or 2. Ids with no case fall through and only close the
                // drawer.
                switch (v.getId()) {
                    case R.id.profile_btn:
                        if (UserInfoManager.isUserReady()) {
                            mView.moveToProfileView();
                        } else {
                            mView.moveToAuthHomeActivity();
                        }
                        break;
                    case R.id.settingsView:
                    case R.id.settingsView_host:
                        mView.moveToSettingsView();
                        break;
                    case R.id.voucherView:
                        if (UserInfoManager.isUserReady()) {
                            mView.moveToVoucherView();
                        } else {
                            mView.moveToAuthHomeActivity();
                        }
                        break;
                    case R.id.wishListView:
                        if (UserInfoManager.isUserReady()) {
                            mView.moveToWishListView();
                        } else {
                            mView.moveToAuthHomeActivity();
                        }
                        break;
                    case R.id.help_view:
                        mView.moveToFeedbackActivity();
                        break;
                    case R.id.privacy_view:
                        mView.moveToPrivacyPolicyAndQAActivity(1);
                        break;
                    case R.id.qa_view:
                        mView.moveToPrivacyPolicyAndQAActivity(2);
                        break;
                }

                mView.closeNavigatorDrawer();
            }
        };
    }

    @Override
    public View.OnClickListener getSwitcherBtnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current mode and defaults to guest when the flag has never been
                // written.
                boolean switchToHostAlready = (boolean) SPUtils.get(mView.getActivity(), "drawer_switch_to_host",
                        false);

                mView.resetNavigatorRadioGroup();
                // Flips the mode. From host it goes back to the guest layout on the home tab. From
                // guest it shows the host layout on the requests tab.
                if (switchToHostAlready) {
                    mView.changeNavigatorLayout(false);
                    showTab("homePage");
                } else {
                    mView.changeNavigatorLayout(true);
                    showTab("requests");
                }
                // The negated value is stored so the next click, refreshNavigatorViewUI and
                // updateNavigatorView all see the new mode. For example, a stored false leads to
                // the host layout and the requests tab, and true is written back.
                SPUtils.put(mView.getActivity(), "drawer_switch_to_host", !switchToHostAlready);

                mView.closeNavigatorDrawer();
            }
        };
    }

    @Override
    public View.OnClickListener getListSpaceBtnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list-space entry leads to listing management only for a ready user; others
                // go to auth.
                if (UserInfoManager.isUserReady()) {
                    mView.moveToManageListingsView();
                } else {
                    mView.moveToAuthHomeActivity();
                }
            }
        };
    }

    @Override
    public TabHost.OnTabChangeListener getContentTabChangedListener() {
        return new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The tab id string is first mapped to an index, and the index then picks the
                // title and toolbar style. An unknown id leaves -1 and matches no case, so the
                // title and toolbar stay as they were, but the menu is still rebuilt.
                int currentTabId = -1;
                switch (tabId) {
                    case "homePage":
                        currentTabId = 0;
                        break;
                    case "messages":
                        currentTabId = 1;
                        break;
                    case "trips":
                        currentTabId = 2;
                        break;
                    case "requests":
                        currentTabId = 3;
                        break;
                    case "mylistings":
                        currentTabId = 4;
                        break;
                }

                switch (currentTabId) {
                    case 0:
                        // Only home gets an empty title and a transparent toolbar; each other
                        // known tab gets its own title and the gradient.
                        mView.setTitle(R.string.empty_string);
                        mView.setToolbarBackgroundTransparent();
                        break;
                    case 1:
                        mView.setTitle(R.string.messages);
                        mView.setToolbarBackgroundGradient();
                        break;
                    case 2:
                        mView.setTitle(R.string.orders);
                        mView.setToolbarBackgroundGradient();
                        break;
                    case 3:
                        mView.setTitle(R.string.booking_request);
                        mView.setToolbarBackgroundGradient();
                        break;
                    case 4:
                        mView.setTitle(R.string.MyListings);
                        mView.setToolbarBackgroundGradient();
                        break;
                }
                // The right button depends on the tab, so the menu is built again.
                mView.getActivity().invalidateOptionsMenu();
            }
        };
    }

    // 请求检测是否是房东，更新switch可见状态
    @Override
    public void requestToUpdateSwitchVisibleState() {
        // The first query looks for listings whose host_id equals the current user id. Any result
        // means host. Zero results do not settle it, so a second query checks listing requests.
        // Because of this, is_host is written false only by that second query.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .getMyListing("member/listings", "host_id,=," + UserInfoManager.get().getUserID(), 1, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<PropertyBean>>(mView.getActivity()) {
                    @Override
                    public void onResult(CommonPagedListBean<PropertyBean> result) {
                        if (result.getTotal() == 0) {
                            checkIfEditingListingRequest();
                        } else {
                            SPUtils.put(mView.getActivity(), "is_host", true);
                            mView.setNavigatorSwitcherVisible(true);
                        }
                    }
                });
    }

    private void checkIfEditingListingRequest() {
        // Asks listing_requests with the same host filter. Its total alone decides both is_host
        // and switcher visibility, so a user with a listing request but no listing still counts as
        // host.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .getMyListing("listing_requests", "host_id,=," + UserInfoManager.get().getUserID(), 1,
                        0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<PropertyBean>>(mView.getActivity()) {
                    @Override
                    public void onResult(CommonPagedListBean<PropertyBean> result) {
                        if (result.getTotal() == 0) {
                            SPUtils.put(mView.getActivity(), "is_host", false);
                            mView.setNavigatorSwitcherVisible(false);
                        } else {
                            SPUtils.put(mView.getActivity(), "is_host", true);
                            mView.setNavigatorSwitcherVisible(true);
                        }
                    }
                });
    }

    // 请求获取最新用户信息
    private void requestToUpdateUserInfo() {
        // Fetches the current user's profile. The result is passed to the save helper before the
        // redraw, so refreshNavigatorViewUI runs only after the save call returns.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UserBean>>(mView.getActivity()) {
                    @Override
                    public void onResult(CommonDataBean<UserBean> result) {
                        // 保存用户信息，并刷新导航栏UI
                        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(result);
                        refreshNavigatorViewUI();
                    }
                });
    }

    @Override
    public void updateNavigatorView() {
        // The drawer is drawn from stored values first so it shows at once, and the requests below
        // may redraw it later. For a user who is not ready nothing else happens: no tab is chosen
        // here and no request is sent.
        refreshNavigatorViewUI();
        if (UserInfoManager.isUserReady()) {
            boolean drawerSwitchToHosting = (boolean) SPUtils.get(mView.getActivity(), "drawer_switch_to_host",
                    false);
            // The content tab follows the saved mode: requests for host, home for guest.
            if (drawerSwitchToHosting) {
                mView.showContentTab("requests");
            } else {
                mView.showContentTab("homePage");
            }
            // Both requests are asynchronous and independent, and their results are observed on
            // the main thread in whichever order they arrive.
            requestToUpdateSwitchVisibleState();
            requestToUpdateUserInfo();
        }

    }

    @Override
    public void refreshNavigatorViewUI() {
        // A signed-in user gets the header, avatar and name, and the stored flags decide switcher
        // visibility and layout. Anyone else gets no header, no switcher and the guest layout,
        // whatever the flags hold.
        if (UserInfoManager.isUserReady()) {
            boolean isHost = (boolean) SPUtils.get(mView.getActivity(), "is_host", false);
            boolean drawerSwitchToHost = (boolean) SPUtils.get(mView.getActivity(), "drawer_switch_to_host",
                    false);

            mView.showNavigatorHeader(true);
            UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();

            mView.setAvatar(userInfoLocalBean.getAvatar());
            mView.setName(userInfoLocalBean.getDisplayName());

            if (isHost) {
                mView.setNavigatorSwitcherVisible(true);
            } else {
                mView.setNavigatorSwitcherVisible(false);
            }

            if (drawerSwitchToHost) {
                mView.changeNavigatorLayout(true);
            } else {
                mView.changeNavigatorLayout(false);
            }

        } else {
            mView.showNavigatorHeader(false);
            mView.setNavigatorSwitcherVisible(false);
            mView.changeNavigatorLayout(false);
        }
    }

    public void showTab(String tabName) {
        // The name is mapped to an index only to choose between showing it and falling back to
        // home. Indexes 0 to 3 show the given name, and every other value shows homePage. For
        // example, mylistings gives 1 and is shown. homePage gives 4, reaches default and still
        // shows homePage. An unknown name stays -1 and also shows homePage.
        int currentTabId = -1;
        switch (tabName) {
            case "homePage":
                currentTabId = 4;
                break;
            case "messages":
                currentTabId = 0;
                break;
            case "trips":
                currentTabId = 2;
                break;
            case "requests":
                currentTabId = 3;
                break;
            case "mylistings":
                currentTabId = 1;
                break;
        }

        switch (currentTabId) {
            case 0:
            case 1:
            case 2:
            case 3:
                mView.showContentTab(tabName);
                break;
            default:
                mView.showContentTab("homePage");
                break;
        }

    }

}
