/*
 * Shows one system notice: its title, body and time, and the title from the attached order's
 * payload when there is one. A fixed set of template keys decides whether a view-order button
 * appears. A click on that button goes to the binder's listener for this position.
 */
package com.cyvavia.modules.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.message.SystemMessageBean;
import com.cyvavia.modules.message.Interface.ISystemList;
import com.cyvavia.support.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class SystemMessageHolder extends RecyclerBaseHolder<ISystemList> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_house_title)
    TextView tvHouseTitle;
    @BindView(R.id.btn_order)
    Button btnOrder;

    /**
     * Template keys whose notices get the order button; any other key hides it.
     */
    final List<String> showButtonList = Arrays.asList("pay_success_instant_guest", "order_submitted_instant_booking_guest", "order_approved_guest");

    public SystemMessageHolder(ISystemList binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_system_message_item);
    }

    @Override
    public void onBind(int position, Object data) {
        SystemMessageBean bean = (SystemMessageBean) data;
        String messageType = bean.getPayload().getMessageTemplateKey();
        // Both branches set visibility, so a recycled row never keeps the button from a previous
        // message.
        if (showButtonList.contains(messageType)) {
            btnOrder.setVisibility(View.VISIBLE);
            btnOrder.setText(R.string.view_order);
            btnOrder.setOnClickListener(binder.getBtnOrderOnClickListener(position));
        } else {
            btnOrder.setVisibility(View.GONE);
        }
        tvTitle.setText(bean.getTitle());
        tvMessage.setText(bean.getContent());
        tvTime.setText(Utils.parseTimestampToFormatString(bean.getCreatedAt().getTimestamp(), "MM-dd HH:mm"));
        // Each level of the order chain is checked, so a notice without an order blanks the field
        // instead of showing stale text from a recycled row.
        if (bean.getPayload().getOrder() != null && bean.getPayload().getOrder().getPayload() != null) {
            tvHouseTitle.setText(bean.getPayload().getOrder().getPayload().getTitle());
        } else {
            tvHouseTitle.setText(null);
        }
    }
}
