/*
 * Connects the room detail screen's layout to a RoomDetailActivity. The constructor binds the base
 * toolbar views first, then finds each view by resource id under `source`, checks its type, and
 * stores it in the activity's fields. Clickable views also get a listener that calls the matching
 * activity method, and those views are kept in private fields. `unbind()` must run once after
 * construction: it clears the activity's fields, detaches every listener, and then unbinds the
 * base class. A second call throws.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.ExpandableTextView;
import com.cyvavia.common_components.views.RoomDetailItemView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.support.amap.HouseMapView;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;
import com.hedgehog.ratingbar.RatingBar;

/**
 * Keeps the target and the clickable views so that `unbind()` can undo exactly what the
 * constructor set up.
 */
public class RoomDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Stays non-null from construction until `unbind()`; null is how a repeated `unbind()` is
   * detected.
   */
  private RoomDetailActivity target;

  /**
   * This field and the other private View fields below hold only the views that got a click
   * listener, so the listeners can be removed in `unbind()` even for views the activity has no
   * field for.
   */
  private View checkAvailabilityView;

  private View amenitiesLayoutView;

  private View houseRulesItemView;

  private View cancellationPolicyView;

  private View nearbyAttractionsView;

  private View extraServiceView;

  private View hostLayoutView;

  private View mapViewMaskView;

  private View readAllReviewsView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's whole content
   * tree can be found.
   */
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
    // The base toolbar views are bound before this class's own views, and `unbind()` reverses that
    // order by calling `super.unbind()` last.
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails with an exception if the layout lacks this id. The quoted description names
    // the field and method affected, so the message shows what was being bound.
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'checkAvailabilityBtn' and method 'clickCheckAvailability'");
    // The same view is cast to Button and stored in the activity. A view of another type fails
    // here rather than later at first use.
    target.checkAvailabilityBtn = Utils.castView(view, R.id.btn_check, "field 'checkAvailabilityBtn'", Button.class);
    checkAvailabilityView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
    // calls the handler once. The anonymous listener captures `target`, which is why `unbind()`
    // must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheckAvailability();
      }
    });
    // Views without click handlers are looked up and cast in one call. No reference to them is
    // kept here, because there is no listener to remove later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", TextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.ivHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_host_avatar, "field 'ivHostAvatar'", ImageViewDraweeView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.ivHostMoreArrow = Utils.findRequiredViewAsType(source, R.id.more_arrow, "field 'ivHostMoreArrow'", ImageView.class);
    target.guestNumber = Utils.findRequiredViewAsType(source, R.id.guest_number, "field 'guestNumber'", TextView.class);
    target.tvGuestTitle = Utils.findRequiredViewAsType(source, R.id.tv_guest, "field 'tvGuestTitle'", TextView.class);
    target.roomNumber = Utils.findRequiredViewAsType(source, R.id.room_number, "field 'roomNumber'", TextView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoomTitle'", TextView.class);
    target.bedNumber = Utils.findRequiredViewAsType(source, R.id.bed_number, "field 'bedNumber'", TextView.class);
    target.tvBedTitle = Utils.findRequiredViewAsType(source, R.id.tv_bed, "field 'tvBedTitle'", TextView.class);
    target.bathroomNumber = Utils.findRequiredViewAsType(source, R.id.bathroom_number, "field 'bathroomNumber'", TextView.class);
    target.tvBathRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bathroom, "field 'tvBathRoomTitle'", TextView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expandable_textview, "field 'expandableTextView'", ExpandableTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.theSpaceLayout = Utils.findRequiredViewAsType(source, R.id.the_space_layout, "field 'theSpaceLayout'", LinearLayout.class);
    target.tvExtraGuestPriceNumber = Utils.findRequiredViewAsType(source, R.id.tv_extra_guest_price_number, "field 'tvExtraGuestPriceNumber'", TextView.class);
    target.tvAfterGuest = Utils.findRequiredViewAsType(source, R.id.tv_after_guest, "field 'tvAfterGuest'", TextView.class);
    target.tvDepositTitle = Utils.findRequiredViewAsType(source, R.id.tv_deposit_title, "field 'tvDepositTitle'", TextView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", TextView.class);
    target.tvCleaningTitle = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_title, "field 'tvCleaningTitle'", TextView.class);
    target.tvCleaningPrice = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_price, "field 'tvCleaningPrice'", TextView.class);
    target.rlTaxFee = Utils.findRequiredViewAsType(source, R.id.rl_tax_rate, "field 'rlTaxFee'", RelativeLayout.class);
    target.tvTaxFee = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tvTaxFee'", TextView.class);
    target.discountRecyclerView = Utils.findRequiredViewAsType(source, R.id.dicount_recyclerview, "field 'discountRecyclerView'", RecyclerView.class);
    target.extraCostRecyclerView = Utils.findRequiredViewAsType(source, R.id.extra_cost_recyclerview, "field 'extraCostRecyclerView'", RecyclerView.class);
    target.tvRaisePercent = Utils.findRequiredViewAsType(source, R.id.tv_raise_percent, "field 'tvRaisePercent'", TextView.class);
    target.weekendPriceLayout = Utils.findRequiredViewAsType(source, R.id.weekend_price_layout, "field 'weekendPriceLayout'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", HouseMapView.class);
    target.amenitiesContainer = Utils.findRequiredViewAsType(source, R.id.amenitiesContainer, "field 'amenitiesContainer'", LinearLayout.class);
    target.amenitiesNum = Utils.findRequiredViewAsType(source, R.id.amenitiesNum, "field 'amenitiesNum'", TextView.class);
    // The amenities block is both a field and a click target, so it uses the same two-step lookup
    // and cast, plus a kept view, as the check button.
    view = Utils.findRequiredView(source, R.id.amenities_layout, "field 'amenitiesLayout' and method 'onClickAmenities'");
    target.amenitiesLayout = Utils.castView(view, R.id.amenities_layout, "field 'amenitiesLayout'", LinearLayout.class);
    amenitiesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAmenities();
      }
    });
    target.tvCheckinTime = Utils.findRequiredViewAsType(source, R.id.tv_checkin_time, "field 'tvCheckinTime'", TextView.class);
    target.tvCheckoutTime = Utils.findRequiredViewAsType(source, R.id.tv_checkout_time, "field 'tvCheckoutTime'", TextView.class);
    target.checkDateContainer = Utils.findRequiredViewAsType(source, R.id.check_in_out_container, "field 'checkDateContainer'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.instantIcon = Utils.findRequiredViewAsType(source, R.id.instantIcon, "field 'instantIcon'", ImageView.class);
    // The house rules, cancellation policy, nearby attractions and extra service rows are all
    // RoomDetailItemView. Each one calls its own handler on the activity.
    view = Utils.findRequiredView(source, R.id.house_rules_item, "field 'houseRuleItem' and method 'onClickHouseRules'");
    target.houseRuleItem = Utils.castView(view, R.id.house_rules_item, "field 'houseRuleItem'", RoomDetailItemView.class);
    houseRulesItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHouseRules();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation_policy_item, "field 'cancellationPolicyItem' and method 'onClickCancellationPolicy'");
    target.cancellationPolicyItem = Utils.castView(view, R.id.cancellation_policy_item, "field 'cancellationPolicyItem'", RoomDetailItemView.class);
    cancellationPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancellationPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.nearby_attractions_item, "field 'nearbyAttractionsItem' and method 'onClickNearbyAttractions'");
    target.nearbyAttractionsItem = Utils.castView(view, R.id.nearby_attractions_item, "field 'nearbyAttractionsItem'", RoomDetailItemView.class);
    nearbyAttractionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNearbyAttractions();
      }
    });
    view = Utils.findRequiredView(source, R.id.extra_service_item, "field 'extraServiceItem' and method 'onClickExtraService'");
    target.extraServiceItem = Utils.castView(view, R.id.extra_service_item, "field 'extraServiceItem'", RoomDetailItemView.class);
    extraServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExtraService();
      }
    });
    target.tvMapLocation = Utils.findRequiredViewAsType(source, R.id.tv_map_location, "field 'tvMapLocation'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvReviewNumber = Utils.findRequiredViewAsType(source, R.id.tv_review_number, "field 'tvReviewNumber'", TextView.class);
    target.ivReviewerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivReviewerAvatar'", ImageViewDraweeView.class);
    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvReviewerName'", TextView.class);
    target.tvReviewerTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvReviewerTime'", TextView.class);
    target.tvReviewerContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvReviewerContent'", TextView.class);
    // The review block is stored as a plain View with no cast, so any view type with this id is
    // accepted.
    target.reviewLayout = Utils.findRequiredView(source, R.id.review_layout, "field 'reviewLayout'");
    target.shortId = Utils.findRequiredViewAsType(source, R.id.short_id, "field 'shortId'", TextView.class);
    // The host layout, map mask and read-all-reviews views have no activity field. The private
    // field is the only reference kept to them, and it exists just so the listener can be
    // detached.
    view = Utils.findRequiredView(source, R.id.host_layout, "method 'onClickHostProfile'");
    hostLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHostProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_view_mask, "method 'onClickMapMask'");
    mapViewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapMask();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_all_reviews, "method 'onClickReadAllReviews'");
    readAllReviewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReadAllReviews();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so that a
    // second call reaches the exception at once.
    RoomDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views after unbind, and any
    // later use of them shows up as a null dereference.
    target.checkAvailabilityBtn = null;
    target.viewPager = null;
    target.indicator = null;
    target.tvTitle = null;
    target.tvPropertyType = null;
    target.tvRoomType = null;
    target.ivHostAvatar = null;
    target.tvHostName = null;
    target.ivHostMoreArrow = null;
    target.guestNumber = null;
    target.tvGuestTitle = null;
    target.roomNumber = null;
    target.tvRoomTitle = null;
    target.bedNumber = null;
    target.tvBedTitle = null;
    target.bathroomNumber = null;
    target.tvBathRoomTitle = null;
    target.expandableTextView = null;
    target.recyclerView = null;
    target.theSpaceLayout = null;
    target.tvExtraGuestPriceNumber = null;
    target.tvAfterGuest = null;
    target.tvDepositTitle = null;
    target.tvDepositPrice = null;
    target.tvCleaningTitle = null;
    target.tvCleaningPrice = null;
    target.rlTaxFee = null;
    target.tvTaxFee = null;
    target.discountRecyclerView = null;
    target.extraCostRecyclerView = null;
    target.tvRaisePercent = null;
    target.weekendPriceLayout = null;
    target.mapView = null;
    target.amenitiesContainer = null;
    target.amenitiesNum = null;
    target.amenitiesLayout = null;
    target.tvCheckinTime = null;
    target.tvCheckoutTime = null;
    target.checkDateContainer = null;
    target.tvPrice = null;
    target.instantIcon = null;
    target.houseRuleItem = null;
    target.cancellationPolicyItem = null;
    target.nearbyAttractionsItem = null;
    target.extraServiceItem = null;
    target.tvMapLocation = null;
    target.ratingBar = null;
    target.tvReviewNumber = null;
    target.ivReviewerAvatar = null;
    target.tvReviewerName = null;
    target.tvReviewerTime = null;
    target.tvReviewerContent = null;
    target.reviewLayout = null;
    target.shortId = null;

    // Removing the listeners breaks the view-to-listener-to-activity chain that each anonymous
    // listener created by capturing `target`.
    checkAvailabilityView.setOnClickListener(null);
    checkAvailabilityView = null;
    amenitiesLayoutView.setOnClickListener(null);
    amenitiesLayoutView = null;
    houseRulesItemView.setOnClickListener(null);
    houseRulesItemView = null;
    cancellationPolicyView.setOnClickListener(null);
    cancellationPolicyView = null;
    nearbyAttractionsView.setOnClickListener(null);
    nearbyAttractionsView = null;
    extraServiceView.setOnClickListener(null);
    extraServiceView = null;
    hostLayoutView.setOnClickListener(null);
    hostLayoutView = null;
    mapViewMaskView.setOnClickListener(null);
    mapViewMaskView = null;
    readAllReviewsView.setOnClickListener(null);
    readAllReviewsView = null;

    // The base class is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
