/*
 * Hosts the home screen: it creates the presenter, hands the presenter's adapter and refresh
 * listener to the list and pull-to-refresh views, and asks for the first load. The presenter calls
 * back through the view methods to start other screens and to stop the refresh spinner. On each
 * resume the greeting is rebuilt from the signed-in user's display name.
 */
package com.cyvavia.modules.main_page.home_page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseFragment;
import com.cyvavia.managers.SearchingHistoryManager;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.models.beans.local.RecentSearchBean;
import com.cyvavia.modules.auth.home.AuthHomeActivity;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;
import com.cyvavia.modules.search.SearchActivity;
import com.cyvavia.modules.search.SearchResultActivity;

public class HomePageFragment extends BaseFragment implements IHomePageView {
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.rvHomePage)
    RecyclerView rvHomePage;

    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;

    private IHomePagePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must exist before the two setup calls, which take its adapter and its
        // refresh listener.
        presenter = new HomePagePresenter(this);

        setupRecyclerView();
        setupRefreshView();

        presenter.requestToGetData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfoManager.isUserReady()) {
            // The greeting resource followed by ", " is used as a format pattern with the display
            // name as its argument; with no user ready the greeting is cleared.
            String s = getString(R.string.format_hi) + ", ";
            tvNickName.setText(String.format(s, UserInfoManager.get().getDisplayName()));
            tvNickName.requestLayout();
        }else {
            tvNickName.setText("");
            tvNickName.requestLayout();
        }
    }

    private void setupRecyclerView() {
        rvHomePage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHomePage.setAdapter(presenter.getAdapter());
    }

    private void setupRefreshView() {
        refreshView.setOnRefreshListener(presenter.getOnRefreshListener());
        refreshView.setColorSchemeResources(R.color.auth_text_2);
    }

    @OnClick(R.id.next_trip_layout)
    public void clickSearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    private void requestHomeInfo() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:{
                requestHomeInfo();
                break;
            }
        }
    }

    @Override
    public void moveToRoomView(String id) {
        // The room id travels under the "id" extra.
        startActivity(new Intent(getActivity(), RoomDetailActivity.class).putExtra("id", id));
    }

    @Override
    public void moveToFeaturedView(String title) {
        // Records the query in search history before opening results for it under the "key" extra.
        saveHistory(title);
        startActivity(new Intent(getActivity(), SearchResultActivity.class).putExtra("key", title));
    }

    @Override
    public void moveToAuthHomeView() {
        startActivity(new Intent(getActivity(), AuthHomeActivity.class));
    }

    @Override
    public void setRefreshing(boolean reflashing) {
        // Network callbacks can arrive after the view is unbound, when the binding has already set
        // refreshView to null.
        if (refreshView != null) {
            refreshView.setRefreshing(reflashing);
        }
    }

    public void saveHistory(String mKey) {
        // Each single quote is doubled before storing, so O'Hare is kept as O''Hare.
        String searchData = mKey.replaceAll("'", "''");
        RecentSearchBean searchBean = new RecentSearchBean();
        searchBean.setKey(searchData);
        SearchingHistoryManager.add(searchBean);
    }
}
