/*
 * Renders one extra-cost row in the discount row layout. The title joins a fixed label with the
 * cost name and can add a pay-at-location line. The value prefixes the binder's currency to the
 * converted fee and appends a per-unit label chosen from the cost amount type code.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.property.ExtraCostBean;

public class ExtraCostHolder extends RecyclerBaseHolder<IRoomDetailInterface> {
    /**
     * This holder reuses the discount layout's ids, so the title lands in the view the discount
     * row uses for day counts and the value in the one it uses for percentages.
     */
    @BindView(R.id.tv_more_than_days)
    TextView tvTitle;
    @BindView(R.id.tv_discount_percent)
    TextView tvValue;

    public ExtraCostHolder(IRoomDetailInterface binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_room_detail_discount);
    }

    @Override
    public void onBind(int position, Object object) {
        ExtraCostBean extraCostBean = (ExtraCostBean) object;

        String costName = ctx.getString(R.string.extra_cost) + " - " + extraCostBean.getCostName();
        // Only the cost types PAL and XPL add the extra line. It follows a dash and a newline, so
        // the title wraps onto two lines.
        if (extraCostBean.getCostType().equals("PAL") || extraCostBean.getCostType().equals("XPL"))
            costName += " - \n" + ctx.getString(R.string.pay_at_location);
        tvTitle.setText(costName);

        // Example: currency "$", converted fee 25 and amount type DAY give "$25 " plus the per-day
        // label. There is no space between the currency and the fee.
        String costFee = binder.getCurrency() + extraCostBean.getCurrencyConvertedFee();
        costFee += " " + costTypeMapper(extraCostBean.getCostAmountType());
        tvValue.setText(costFee);
    }

    /**
     * Compares the code against twelve fixed codes and returns the matching localized label. Any
     * other code returns an empty string, which leaves the fee followed by a trailing space.
     */
    private String costTypeMapper(String costType) {
        if (costType.equals("CUB"))
            return ctx.getString(R.string.price_per_cubic_meter);
        if (costType.equals("DAY"))
            return ctx.getString(R.string.price_per_day);
        if (costType.equals("HOU"))
            return ctx.getString(R.string.price_per_hour);
        if (costType.equals("KWH"))
            return ctx.getString(R.string.price_per_kwh);
        if (costType.equals("LIT"))
            return ctx.getString(R.string.price_per_litre);
        if (costType.equals("PAC"))
            return ctx.getString(R.string.price_per_set);
        if (costType.equals("PER"))
            return ctx.getString(R.string.price_per_person);
        if (costType.equals("PPD"))
            return ctx.getString(R.string.price_per_person_per_day);
        if (costType.equals("PPH"))
            return ctx.getString(R.string.price_per_person_per_hour);
        if (costType.equals("PPN"))
            return ctx.getString(R.string.price_per_person_per_night);
        if (costType.equals("PPS"))
            return ctx.getString(R.string.price_per_person_per_stay);
        if (costType.equals("USE"))
            return ctx.getString(R.string.price_based_on_usage);
        return "";
    }
}
