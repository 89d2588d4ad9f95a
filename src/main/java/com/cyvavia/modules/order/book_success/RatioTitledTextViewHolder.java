/*
 * Holds one row made of a title TextView and a content TextView, bound from R.id.titleView and
 * R.id.contentView. It exposes setters for their text, color, typeface and the title's layout
 * weight. The color setters take a color resource id and resolve it through the row's context.
 */
package com.cyvavia.modules.order.book_success;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.holder.BaseHolder;

public class RatioTitledTextViewHolder extends BaseHolder {
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.contentView)
    TextView contentView;

    public RatioTitledTextViewHolder(View itemView) {
        super(itemView);
    }

    public RatioTitledTextViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    /**
     * Needs titleView's parent to be a LinearLayout, otherwise the cast throws ClassCastException.
     * The weight sets the title's share of spare width relative to its siblings' weights, and
     * setting the params again applies the change.
     */
    public void setTitleRadios(float percent) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        params.weight = percent;
        titleView.setLayoutParams(params);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setContentText(int resId) {
        contentView.setText(resId);
    }

    public void setTitleTextColor(int resId) {
        int color = mView.getContext().getResources().getColor(resId);
        titleView.setTextColor(color);
    }

    public void setContentTextColor(int resId) {
        int color = mView.getContext().getResources().getColor(resId);
        contentView.setTextColor(color);
    }

    public void setTitleTextStyle(Typeface tf) {
        titleView.setTypeface(tf);
    }

    public void setContentTextStyle(Typeface tf) {
        contentView.setTypeface(tf);
    }
}
