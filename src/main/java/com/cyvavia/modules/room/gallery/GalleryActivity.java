/*
 * Shows a full-screen picture pager whose data, paging logic and click handling live in a
 * GalleryPresenter. The activity owns only the ViewPager and the page indicator text. onCreate
 * builds the presenter, attaches its adapter and page listener to the pager, then asks it to load
 * the pictures. onResume lets the presenter apply the starting page, and the presenter calls back
 * through setSelected, setIndicator and goBack.
 */
package com.cyvavia.modules.room.gallery;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;

public class GalleryActivity extends NewTitleActivity implements IGalleryView {

    @BindView(R.id.galleryPager)
    ViewPager galleryPager;
    @BindView(R.id.indicator)
    TextView indicatorView;

    private IGalleryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // The presenter must exist before setupGalleryPager, which takes the adapter and the
        // listener from it.
        presenter = new GalleryPresenter(this);

        setupGalleryPager();

        presenter.queryToGetData();
    }

    private void setupGalleryPager() {
        galleryPager.setAdapter(presenter.getAdapter());
        galleryPager.addOnPageChangeListener(presenter.getPagerOnPageChangeListener());
        // Shows 0 of 0 until the presenter sets real values on resume.
        setIndicator(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onViewResume();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void setSelected(int selected) {
        galleryPager.setCurrentItem(selected, true);
    }

    @Override
    public void setIndicator(int pageIndex, int size) {
        String format = getString(R.string.format_room_detail_indicator);
        // The format string receives the page number first and the total second.
        indicatorView.setText(String.format(format, pageIndex, size));
    }
}
