/*
 * Connects HostProfileActivity's view fields and its two click handlers to the inflated layout,
 * and undoes all of it on unbind. Each field is looked up by id in the source view and cast to its
 * declared type. The read-all-reviews and more-listings views also get debouncing listeners that
 * call OnclickReadAllReviews and OnclickMoreListing. Those two views are also held in this
 * binding's own fields, so unbind can detach their listeners after the activity's fields are
 * cleared. The parent binding is released last.
 */
package com.cyvavia.modules.room.host;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.ExpandableTextView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;
import com.hedgehog.ratingbar.RatingBar;

public class HostProfileActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which is how a
   * second unbind is detected.
   */
  private HostProfileActivity target;

  /**
   * Held apart from target's fields so unbind can still reach this view and remove its listener
   * after those fields are nulled.
   */
  private View readAllReviewsClickView;
  private View moreListingClickView;

  public HostProfileActivity_ViewBinding(HostProfileActivity target) {
    // Uses the window decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HostProfileActivity_ViewBinding(final HostProfileActivity target, View source) {
    // The parent binding runs first, so its views are bound before this class's fields.
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, and the message carries the quoted
    // field name.
    target.ivHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_host_avatar, "field 'ivHostAvatar'", ImageViewDraweeView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.expandableTextview = Utils.findRequiredViewAsType(source, R.id.expandable_textview, "field 'expandableTextview'", ExpandableTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvReviewNumber = Utils.findRequiredViewAsType(source, R.id.tv_review_number, "field 'tvReviewNumber'", TextView.class);
    View view;
    // Fetched as a plain View first so the same instance can be cast into the field and also given
    // the click listener. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_read_all_reviews, "field 'tvReadAllReviews' and method 'OnclickReadAllReviews'");
    target.tvReadAllReviews = Utils.castView(view, R.id.tv_read_all_reviews, "field 'tvReadAllReviews'", TextView.class);
    readAllReviewsClickView = view;
    // The debouncing listener drops rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickReadAllReviews();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageViewDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.emailIcon = Utils.findRequiredViewAsType(source, R.id.email_icon, "field 'emailIcon'", ImageView.class);
    target.phoneIcon = Utils.findRequiredViewAsType(source, R.id.phone_icon, "field 'phoneIcon'", ImageView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.languageLayout = Utils.findRequiredViewAsType(source, R.id.language_layout, "field 'languageLayout'", LinearLayout.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tv_joined, "field 'tvJoined'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.listingLayout = Utils.findRequiredViewAsType(source, R.id.listing_layout, "field 'listingLayout'", LinearLayout.class);
    // These three fields are declared as plain View in the activity, so no cast is needed.
    target.reviewLayout = Utils.findRequiredView(source, R.id.review_layout, "field 'reviewLayout'");
    target.verificationLayout = Utils.findRequiredView(source, R.id.verification_layout, "field 'verificationLayout'");
    target.reviewItemLayout = Utils.findRequiredView(source, R.id.review_item_layout, "field 'reviewItemLayout'");
    target.tvNoReview = Utils.findRequiredViewAsType(source, R.id.tv_no_review, "field 'tvNoReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'OnclickMoreListing'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    moreListingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickMoreListing();
      }
    });
  }

  @Override
  public void unbind() {
    HostProfileActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity no longer holds references to any of these views.
    target.ivHostAvatar = null;
    target.tvHostName = null;
    target.expandableTextview = null;
    target.ratingBar = null;
    target.tvReviewNumber = null;
    target.tvReadAllReviews = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.emailIcon = null;
    target.phoneIcon = null;
    target.tvLanguage = null;
    target.languageLayout = null;
    target.tvJoined = null;
    target.recyclerView = null;
    target.listingLayout = null;
    target.reviewLayout = null;
    target.verificationLayout = null;
    target.reviewItemLayout = null;
    target.tvNoReview = null;
    target.tvMore = null;

    // Each listener reaches the activity through target, so the listeners are removed and the
    // saved views are dropped too.
    readAllReviewsClickView.setOnClickListener(null);
    readAllReviewsClickView = null;
    moreListingClickView.setOnClickListener(null);
    moreListingClickView = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
