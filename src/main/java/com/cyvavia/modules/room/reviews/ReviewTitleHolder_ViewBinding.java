/*
 * Looks up ReviewTitleHolder's rating bar and count text in a source view and clears both on
 * unbind, implementing Unbinder itself.
 */
package com.cyvavia.modules.room.reviews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.hedgehog.ratingbar.RatingBar;

public class ReviewTitleHolder_ViewBinding implements Unbinder {
  private ReviewTitleHolder target;

  @UiThread
  public ReviewTitleHolder_ViewBinding(ReviewTitleHolder target, View source) {
    this.target = target;

    // Throws naming the field when the id is missing or the view is not the rating bar class.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvReviewNumber = Utils.findRequiredViewAsType(source, R.id.tv_review_number, "field 'tvReviewNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewTitleHolder target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.tvReviewNumber = null;
  }
}
