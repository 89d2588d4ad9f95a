/*
 * Base screen for a pull-to-refresh list. It inflates a shared list layout, wires the swipe
 * refresh and lets subclasses configure the RecyclerView. All data then arrives through
 * requestList. A first-page request (false) comes from every resume and every swipe refresh. A
 * next-page request (true) comes through onLoadMore. Subclasses implement both abstract methods
 * and keep isEndPage current.
 */
package com.cyvavia.framework.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.framework.base.BaseFragment;

public abstract class RecyclerBaseFragment extends BaseFragment implements ILoadMoreFooterBinder {

    @BindView(R.id.refreshView)
    protected SwipeRefreshLayout refreshView;
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    protected View emptyLayout;
    @BindView(R.id.tv_empty_list)
    protected TextView tvEmptyList;

    /**
     * Reported by isEndPage(). This class never changes it, so it stays false until a subclass
     * sets it.
     */
    protected boolean isEndPage = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRefreshView();
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to the screen reloads the first
        // page with the progress indicator shown.
        showProgress();
        requestList(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupRefreshView() {
        refreshView.setColorSchemeResources(R.color.auth_text_2);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /*
                 * Show the spinner and reload the list from the first page.
                 * setRefreshing(false) should be called once the data is loaded.
                 */
                refreshView.setRefreshing(true);
                requestList(false);
            }
        });
    }

    /**
     * Called from onViewCreated after the refresh view is set up, so it runs before the first
     * onResume request.
     */
    protected abstract void setupRecyclerView();

    /**
     * isLoadMore is false for a first-page load (resume or swipe refresh) and true for the next
     * page that onLoadMore asks for.
     */
    protected abstract void requestList(boolean isLoadMore);

    @Override
    public void onLoadMore() {
        // Does not check isEndPage itself; any guard against loading past the last page belongs in
        // requestList or in the caller.
        requestList(true);
    }

    @Override
    public boolean isEndPage() {
        return isEndPage;
    }
}
