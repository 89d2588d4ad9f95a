/*
 * Shows the list's load-more footer from view_footer_load_more. The binder's sizeNeedToShowFooter
 * decides whether the footer shows at all. When it shows, the bound object chooses the text.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class LoadMoreFooterHolder extends RecyclerBaseHolder<ILoadMoreFooterBinder> {

    @BindView(R.id.footerTextView)
    TextView footerTextView;

    public LoadMoreFooterHolder(ILoadMoreFooterBinder binder, ViewGroup group) {
        super(binder, group, R.layout.view_footer_load_more);

    }

    @Override
    public void onBind(int position, Object obj) {

        if (binder.sizeNeedToShowFooter()) {
            footerTextView.setVisibility(View.VISIBLE);
            // obj must be a non-null Boolean. Unboxing null throws NullPointerException, and any
            // other type throws ClassCastException. True selects the no_more text and false
            // selects loading_more.
            boolean b = (boolean) obj;
            if (b) {
                footerTextView.setText(R.string.no_more);
            }
            else {
                footerTextView.setText(R.string.loading_more);
            }
        }
        else{
            // GONE collapses the footer so it takes no space in the list.
            footerTextView.setVisibility(View.GONE);
        }

    }
}
