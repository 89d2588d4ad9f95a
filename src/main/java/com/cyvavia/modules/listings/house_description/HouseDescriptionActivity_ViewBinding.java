/*
 * Connects HouseDescriptionActivity to its layout. The constructor finds the five row views, casts
 * each one to ItemListMoreView, stores it in the activity's field and attaches a
 * DebouncingOnClickListener that calls the matching move method. Each view is also kept in a field
 * of its own so unbind can detach its listener. unbind clears the activity fields and the
 * listeners, then calls the superclass, and it can run only once per binding.
 */
package com.cyvavia.modules.listings.house_description;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.modules.listings.listings_main_page.ItemListMoreView;

public class HouseDescriptionActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HouseDescriptionActivity target;

  private View view2131296793;

  private View view2131296788;

  private View view2131296790;

  private View view2131296780;

  private View view2131296792;

  public HouseDescriptionActivity_ViewBinding(HouseDescriptionActivity target) {
    // With no source view given, the activity window's decor view is searched, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HouseDescriptionActivity_ViewBinding(final HouseDescriptionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the text names both the field and the
    // method for that error.
    view = Utils.findRequiredView(source, R.id.item_title, "field 'itemTitle' and method 'moveToListingTitleActivity'");
    target.itemTitle = Utils.castView(view, R.id.item_title, "field 'itemTitle'", ItemListMoreView.class);
    view2131296793 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not start the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToListingTitleActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_description, "field 'itemDescription' and method 'moveToDescriptionActivity'");
    target.itemDescription = Utils.castView(view, R.id.item_description, "field 'itemDescription'", ItemListMoreView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToDescriptionActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_guest_type, "field 'itemGuestType' and method 'moveToGuestTypeActivity'");
    target.itemGuestType = Utils.castView(view, R.id.item_guest_type, "field 'itemGuestType'", ItemListMoreView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToGuestTypeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_amenities, "field 'itemAmenities' and method 'moveToHouseAmentiesActivity'");
    target.itemAmenities = Utils.castView(view, R.id.item_amenities, "field 'itemAmenities'", ItemListMoreView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToHouseAmentiesActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_nearby_attraction, "field 'itemNearbyAttraction' and method 'moveToNearbyAttractionActivity'");
    target.itemNearbyAttraction = Utils.castView(view, R.id.item_nearby_attraction, "field 'itemNearbyAttraction'", ItemListMoreView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToNearbyAttractionActivity();
      }
    });
  }

  @Override
  public void unbind() {
    HouseDescriptionActivity target = this.target;
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemDescription = null;
    target.itemGuestType = null;
    target.itemAmenities = null;
    target.itemNearbyAttraction = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;

    // The superclass unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
