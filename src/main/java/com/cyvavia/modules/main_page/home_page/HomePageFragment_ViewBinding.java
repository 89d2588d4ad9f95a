/*
 * Connects the home fragment to its layout: the list, refresh and greeting views are looked up by
 * id and assigned, and the next-trip area is wired to open search. Unbind reverses this, nulling
 * the fields and detaching the click listener.
 */
package com.cyvavia.modules.main_page.home_page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View nextTripLayoutView;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    target.rvHomePage = Utils.findRequiredViewAsType(source, R.id.rvHomePage, "field 'rvHomePage'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_trip_layout, "method 'clickSearch'");
    nextTripLayoutView = view;
    // The debouncing listener drops taps that come too quickly after one another, so a rapid
    // double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomePage = null;
    target.refreshView = null;
    target.tvNickName = null;

    // Clearing the listener stops the view from keeping the fragment reachable.
    nextTripLayoutView.setOnClickListener(null);
    nextTripLayoutView = null;
  }
}
