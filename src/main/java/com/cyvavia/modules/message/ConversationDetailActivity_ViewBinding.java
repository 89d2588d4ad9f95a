/*
 * Butter Knife binding for ConversationDetailActivity. It assigns seven view fields from the
 * layout and routes taps on the send icon and the detail text to clickSend and moveToRoomView
 * through debouncing listeners. unbind nulls every field, removes both listeners and then lets the
 * toolbar base binding clean up its own part. A second unbind throws.
 */
package com.cyvavia.modules.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ConversationDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ConversationDetailActivity target;

  private View ivSendView;
  private View tvDetailView;

  public ConversationDetailActivity_ViewBinding(ConversationDetailActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationDetailActivity_ViewBinding(final ConversationDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'swipRefreshLayout'", SwipeRefreshLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // One lookup serves both the ivSend field and the clickSend handler, so the same view is cast
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'clickSend'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps sends a single
    // message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSend();
      }
    });
    target.tvHouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_title, "field 'tvHouseTitle'", TextView.class);
    // As with the send icon, the same view backs both the tvDetail field and the moveToRoomView
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'moveToRoomView'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToRoomView();
      }
    });
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    ConversationDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipRefreshLayout = null;
    target.etContent = null;
    target.ivSend = null;
    target.tvHouseTitle = null;
    target.tvDetail = null;
    target.detailLayout = null;

    // Both listeners are removed so the views no longer hold references back to the activity.
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
