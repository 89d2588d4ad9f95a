/*
 * Holds the picture list and pager behaviour for the gallery screen, and acts as the binder its
 * own adapter reads from. queryToGetData copies the intent's "picList" into uriList and refreshes
 * the adapter. onViewResume later applies the "picSelected" starting page. The page-change
 * listener keeps the indicator in step with swipes, and both back and item clicks close the screen
 * through the view.
 */
package com.cyvavia.modules.room.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvavia.framework.presenter.BasePresenter;

import java.util.List;

public class GalleryPresenter extends BasePresenter<IGalleryView> implements IGalleryPresenter {

    private static final int DEFAULT_SELECTED_INDEX = 0;
    private static final String DEFAULT_INDICATOR_INDEX = "1";

    /**
     * The adapter is built with this presenter as its binder, so it reads uriList through getData.
     */
    private GalleryAdapter adapter = new GalleryAdapter(this);
    private List<String> uriList;
    /**
     * Guards onViewResume so coming back from another screen does not jump to the starting picture
     * again.
     */
    private boolean startIndexApplied;

    public GalleryPresenter(IGalleryView view) {
        super(view);
    }

    @Override
    public GalleryAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void queryToGetData() {
        // Replaces the list instead of changing it in place, then notifies the adapter so the
        // pager counts pages again.
        uriList = mView.getActivity().getIntent().getStringArrayListExtra("picList");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewResume() {
        // Read on the first resume only. The indicator is 1-based, so picSelected 2 with 5 pictures
        // shows 3 and 5.
        if (startIndexApplied) {
            return;
        }
        startIndexApplied = true;
        final  int selectedIndex = mView.getActivity().getIntent().getIntExtra("picSelected", DEFAULT_SELECTED_INDEX);
        mView.setIndicator(selectedIndex + 1, uriList.size());
        // Index 0 is already showing, so only other indices move the pager, and they do so with a
        // smooth scroll.
        if (selectedIndex != DEFAULT_SELECTED_INDEX) {
            mView.setSelected(selectedIndex);
        }
    }

    @Override
    public View.OnClickListener getBackViewOnClickListener() {
        // Each call returns a new listener.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.goBack();
            }
        };
    }

    @Override
    public ViewPager.OnPageChangeListener getPagerOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based page to the 1-based indicator: selecting page 0 of 4 shows
                // 1 and 4.
                mView.setIndicator(position + 1, uriList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    @Override
    public List<String> getData() {
        return uriList;
    }

    @Override
    public View.OnClickListener getItemOnClickListener(int position) {
        // Tapping any page closes the gallery, whatever the position.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.goBack();
            }
        };
    }
}
