/*
 * Shows a list of rooms held by a delegate and switches between that list and an empty-result
 * view. After the delegate's room data changes, one of the notify methods redraws through the
 * adapter and ends its load-more state; the load-more-done and full-refresh paths check for an
 * empty result first. Swipe-to-refresh asks the delegate for a new search. The delegate must be
 * set before the view is created, because the adapter and the refresh listener read it there.
 */
package com.cyvavia.modules.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseFragment;

public class RoomsListFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.noResultView)
    View noResultView;

    private FeaturedAdapter adapter;

    IFeaturedBinder fragmentDelegate;

    static final int FIRST_POSITION = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rooms_list, container, false);
        setupListView(rootView);
        // This must follow setupListView because the views are bound there; the list stays shown
        // until a notify call finds no rooms.
        noResultView.setVisibility(View.GONE);
        return rootView;
    }

    private void setupListView(View view) {
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FeaturedAdapter(fragmentDelegate);
        recyclerView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fragmentDelegate.requestSearch();
                // The spinner stops at once rather than when the results arrive.
                refreshView.setRefreshing(false);
            }
        });
        refreshView.setColorSchemeResources(R.color.auth_text_2);
    }

    void notifyLoadMoreDone() {
        if (showNoResultView()) {
            return;
        }
        adapter.notifyLoadMoreDone();
    }

    /**
     * Unlike the full and load-more-done updates, this skips the empty check, so the visibility of
     * either view is left unchanged.
     */
    void notifyItemChanged(int firstPosition) {
        adapter.notifyItemChanged(firstPosition);
        adapter.notifyLoadMoreDone();
    }

    void notifyDataSetChanged() {
        if (showNoResultView()) {
            return;
        }
        // A full change replaces the rows, so the list goes back to the top.
        recyclerView.scrollToPosition(FIRST_POSITION);
        adapter.notifyDataSetChanged();
        adapter.notifyLoadMoreDone();
    }

    void notifyMoreDataSetChanged() {
        adapter.notifyDataSetChanged();
        adapter.notifyLoadMoreDone();
    }

    int listItemCount() {
        return adapter.getItemCount();
    }

    /**
     * Null and zero rooms both count as no result; true tells the caller to skip the adapter
     * update.
     */
    private boolean showNoResultView() {
        if (fragmentDelegate.getRooms() == null || fragmentDelegate.getRooms().size() == 0) {
            noResultView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            return true;
        } else {
            noResultView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            return false;
        }
    }

    @Override
    public void onPause() {
        noResultView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        fragmentDelegate = null;
        super.onDestroy();
    }
}
