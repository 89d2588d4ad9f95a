/*
 * Renders one stay-length discount row by casting the bound object to a term price modifier and
 * filling two format strings with its day count and its modifier.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.property.BasePropertyBean;

public class DiscountHolder extends RecyclerBaseHolder<IRoomDetailInterface> {
    @BindView(R.id.tv_discount_percent)
    TextView tvDiscountPercent;
    @BindView(R.id.tv_more_than_days)
    TextView tvMoreThanDays;

    public DiscountHolder(IRoomDetailInterface binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_room_detail_discount);
    }

    @Override
    public void onBind(int position, Object object) {
        // The cast assumes the item comes from getDiscountList through DiscountAdapter.getItem;
        // any other type throws ClassCastException.
        BasePropertyBean.TermPriceModifiersBean modifiersBean =
                (BasePropertyBean.TermPriceModifiersBean) object;
        tvMoreThanDays.setText(String.format(ctx.getString(R.string.format_stay_more_days),
                modifiersBean.getTermDays()));
        // Example: a 7-day term with a modifier of 10 passes 7 to format_stay_more_days and 10 to
        // format_percent; the wording comes from those resources.
        tvDiscountPercent.setText(String.format(ctx.getString(R.string.format_percent),
                modifiersBean.getPriceModifier()));
    }
}
