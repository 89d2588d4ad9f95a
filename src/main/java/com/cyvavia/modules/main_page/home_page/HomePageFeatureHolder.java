/*
 * Shows the featured cities as a horizontally paged strip inside the home list; one pager adapter
 * is made per holder, and each bind attaches it, sets the page gap and refreshes it, so the pages
 * reread the binder's current city list. The data argument is not used.
 */
package com.cyvavia.modules.main_page.home_page;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class HomePageFeatureHolder extends RecyclerBaseHolder<IHomePageBinder> {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.vpContentPager)
    ViewPager vpContentPager;

    private FeaturedCellAdapter adapter;

    public HomePageFeatureHolder(IHomePageBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_titled_hor_scroll_cell);

        adapter = new FeaturedCellAdapter(binder);
    }

    @Override
    public void onBind(int position, Object data) {
        vpContentPager.setAdapter(adapter);
        vpContentPager.setPageMargin(ctx.getResources().getDimensionPixelSize(R.dimen.card_pager_page_margin));
        adapter.notifyDataSetChanged();
    }
}
