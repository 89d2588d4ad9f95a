/*
 * Shows a four-page swipeable tutorial for adding photos, with an indicator under the pages. The
 * fragment acts as the binder for an IndicatorPagerHolder, which reads the page list, the page and
 * indicator layouts, and the end offset from the getter methods here. The skip button ends the
 * hosting activity with a result flag. The add button asks the host to offer camera or gallery,
 * but only when the host is ManagePhotosActivity.
 */
package com.cyvavia.modules.listings.photoManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseFragment;
import com.cyvavia.modules.guide_page.IIndicatorPagerBinder;
import com.cyvavia.modules.guide_page.IndicatorPagerHolder;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;

public class TutorialFragment extends BaseFragment implements IIndicatorPagerBinder {

  @BindView(R.id.layout_slider)
  LinearLayout sliderLayout;

  /**
   * One entry per tutorial page, refilled each time the view is created.
   */
  List tutorialItems = new ArrayList<>();

  private static final String TITLE = "title";
  private static final String DESCRIPTION = "description";
  private static final String IMAGE = "image";

  @OnClick(R.id.tv_skip)
  public void closeTutorial() {
    // The caller sees RESULT_OK with "skipGuide" set to true; the whole host activity finishes,
    // not just this fragment.
    Intent mintent = new Intent();
    mintent.putExtra("skipGuide", true);
    getActivity().setResult(Activity.RESULT_OK, mintent);
    getActivity().finish();
  }

  @OnClick(R.id.btn_add)
  public void closeFragment() {
    // In any other host the button does nothing.
    if (getActivity() instanceof ManagePhotosActivity) {
      ((ManagePhotosActivity) getActivity()).showActionSheet(R.string.camera, R.string.gallery);
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_photo_tutorial, container, false);
    ButterKnife.bind(this, view);

    // Clearing first keeps a recreated view from doubling the pages.
    tutorialItems.clear();
    tutorialItems.add(new TutorialItem(R.string.PhotoSlideshowTitle1, R.string.PhotoSlideshowTip2, R.mipmap.photo_tip1));
    tutorialItems.add(new TutorialItem(R.string.PhotoSlideshowTitle2, R.string.PhotoSlideshowTip1, R.mipmap.photo_tip2));
    tutorialItems.add(new TutorialItem(R.string.PhotoSlideshowTitle3, R.string.PhotoSlideshowTip3, R.mipmap.photo_tip3));
    tutorialItems.add(new TutorialItem(R.string.bathroom, R.string.PhotoSlideshowTip4, R.mipmap.photo_tip4));

    // Built after the list is filled, because the holder reads the pages from this fragment
    // through getUriList.
    IndicatorPagerHolder holder = new IndicatorPagerHolder(this, sliderLayout);
    holder.notifyDataSetChanged();
    return view;
  }

  @Override
  public void moveToNextActivity() {

  }

  /**
   * Holds three resource ids for one page. Lombok adds accessors and a package-private constructor
   * taking title, description and image in that order. As an inner class, each item keeps a
   * reference to its fragment.
   */
  @Data
  @AllArgsConstructor(access = AccessLevel.PACKAGE)
  public class TutorialItem {
    private int titleId;
    private int descriptionId;
    private int imageId;
  }

  /**
   * Returns the live list, not a copy.
   */
  @Override
  public List<TutorialItem> getUriList() {
    return tutorialItems;
  }

  @Override
  public int getEndPageOffset() {
    return 0;
  }

  @Override
  public int getHolderLayoutResID() {
    // Layout inflated for each tutorial page.
    return R.layout.view_photo_tutorial_item;
  }

  @Override
  public int getIndicatorItemResID() {
    // Layout inflated for each indicator item under the pages.
    return R.layout.view_indicator_pager_tutorial_indicator_item;
  }
}
