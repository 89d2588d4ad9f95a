package com.cyvavia.modules.order.pending.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.common_components.views.RoomDetailItemView;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.IdOnlyBean;
import com.cyvavia.models.request_bodies.CreateConversationBody;
import com.cyvavia.modules.message.ConversationDetailActivity;
import com.cyvavia.modules.order.order_detail.OrderPriceDetailActivity;
import com.cyvavia.modules.room.host.HostProfileActivity;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.CurrencyFormatUtil;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

import java.util.Arrays;
import java.util.List;

import retrofit2.adapter.rxjava.Result;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Shows one booking request to its host: statuses, the guest, dates, payout and the listing. The
 * host accepts or declines it while the server lists these in the order's host allowed actions.
 * The host/avatar field names are shared with OrderDetailActivity; here they show the guest.
 */
public class PendingRequestDetailActivity extends NewTitleActivity {

    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;
    @BindView(R.id.v_payment_status_circle)
    View vPaymentStatusCircle;
    @BindView(R.id.tv_payment_status)
    TextView tvPaymentStatus;
    @BindView(R.id.payment_status_layout)
    LinearLayout paymentStatusLayout;
    @BindView(R.id.v_order_status_circle)
    View vOrderStatusCircle;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.order_status_layout)
    LinearLayout orderStatusLayout;
    @BindView(R.id.v_booking_status_circle)
    View vBookingStatusCircle;
    @BindView(R.id.tv_booking_status)
    TextView tvBookingStatus;
    @BindView(R.id.booking_status_layout)
    LinearLayout bookingStatusLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_host_avatar)
    ImageViewDraweeView ivHostAvatar;
    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_call_host)
    TextView tvCallHost;
    @BindView(R.id.call_host_layout)
    RelativeLayout callHostLayout;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.msg_host_layout)
    RelativeLayout msgHostLayout;
    @BindView(R.id.tv_checkin_time)
    TextView tvCheckInTime;
    @BindView(R.id.tv_after)
    TextView tvAfter;
    @BindView(R.id.tv_checkout_time)
    TextView tvCheckoutTime;
    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.tv_guest_nights)
    TextView tvGuestNights;
    @BindView(R.id.tv_total_price_number)
    TextView tvTotalPriceNumber;
    @BindView(R.id.tv_price_detail)
    TextView tvPriceDetail;
    @BindView(R.id.check_listing_item)
    RoomDetailItemView checkListingItem;
    @BindView(R.id.btn_decline)
    Button btnDecline;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    String orderId;
    /**
     * Stays null until the first orderDetail response arrives; every click handler below reads it.
     */
    OrderBean data;

    private List<String> greenList;
    private List<String> orangeList;
    private List<String> redList;
    private List<String> grayList;

    /**
     * Action keys matched against the order's host allowed actions; they show the two buttons.
     */
    final String APPROVE = "approve";
    final String DECLINE = "decline";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_request_detail);
        setTitle(1, R.string.request_detail);
        orderId = getIntent().getStringExtra("id");
        greenList = Arrays.asList(getResources().getStringArray(R.array.order_detail_status_green));
        orangeList = Arrays.asList(getResources().getStringArray(R.array.order_detail_status_orange));
        redList = Arrays.asList(getResources().getStringArray(R.array.order_detail_status_red));
        grayList = Arrays.asList(getResources().getStringArray(R.array.order_detail_status_gray));
    }

    @Override
    protected void onResume() {
        super.onResume();
        request(NetworkManager.INSTANCE.createService(ICallService.class).orderDetail(orderId));
    }

    /**
     * Runs an order call (detail, approve or decline); the order it answers replaces data and
     * redraws the screen.
     */
    private void request(Observable<Result<CommonDataBean<OrderBean>>> call) {
        call.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<OrderBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<OrderBean> result) {
                        data = result.getData();
                        refreshUI();
                    }
                });
    }

    /**
     * Shows a status row with the colour dot of the array that holds statusKey and the string
     * resource named like the key. A key in no array hides the row.
     */
    private void showStatus(LinearLayout statusLayout, View circleView, TextView statusText, String statusKey) {
        int circle = greenList.contains(statusKey) ? R.drawable.shape_order_detail_status_green_circle
                : orangeList.contains(statusKey) ? R.drawable.shape_order_detail_status_orange_circle
                : redList.contains(statusKey) ? R.drawable.shape_order_detail_status_red_circle
                : grayList.contains(statusKey) ? R.drawable.shape_order_detail_status_gray_circle : 0;
        statusLayout.setVisibility(circle == 0 ? View.GONE : View.VISIBLE);
        if (circle != 0) {
            circleView.setBackgroundResource(circle);
            int label = getResources().getIdentifier(statusKey, "string", getPackageName());
            if (label != 0) statusText.setText(label);
        }
    }

    private void refreshUI() {
        showStatus(bookingStatusLayout, vBookingStatusCircle, tvBookingStatus, data.getBookingStatus());
        showStatus(paymentStatusLayout, vPaymentStatusCircle, tvPaymentStatus, data.getPaymentStatus());
        showStatus(orderStatusLayout, vOrderStatusCircle, tvOrderStatus, data.getOrderStatus());

        boolean canApprove = data.getHostAllowedActions().contains(APPROVE);
        boolean canDecline = data.getHostAllowedActions().contains(DECLINE);
        btnAccept.setVisibility(canApprove ? View.VISIBLE : View.GONE);
        btnDecline.setVisibility(canDecline ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(canApprove || canDecline ? View.VISIBLE : View.GONE);

        tvTitle.setText(data.getPayload().getTitle());
        ivHostAvatar.setImageURI(data.getPayer().getUserInfo().getAvatar());
        tvHostName.setText(data.getPayer().getUserInfo().getDisplayName());
        // The call row is active only when the guest has a phone number.
        boolean hasPhone = !TextUtils.isEmpty(data.getPayer().getPhoneNumber());
        ivCall.setImageResource(hasPhone ? R.mipmap.host_call : R.mipmap.host_call_gray);
        tvCallHost.setTextColor(getResources().getColor(hasPhone ? R.color.custom_black : R.color.FFAFAFAF));
        callHostLayout.setClickable(hasPhone);

        tvCheckInTime.setText(data.getStartDate());
        tvCheckoutTime.setText(data.getEndDate());
        boolean hasTimes = !TextUtils.isEmpty(data.getPayload().getCheckInTime())
                && !TextUtils.isEmpty(data.getPayload().getCheckOutTime());
        tvAfter.setVisibility(hasTimes ? View.VISIBLE : View.GONE);
        tvBefore.setVisibility(hasTimes ? View.VISIBLE : View.GONE);
        if (hasTimes) {
            tvAfter.setText(String.format(getString(R.string.format_after), data.getPayload().getCheckInTime()));
            tvBefore.setText(String.format(getString(R.string.format_before), data.getPayload().getCheckOutTime()));
        }
        tvGuestNights.setText(String.format(getString(R.string.format_guests_nights), data.getGuests(), data.getDays()));
        // The host sees what the order pays out to them.
        tvTotalPriceNumber.setText(CurrencyFormatUtil.formatWithSign(getActivity(), data.getPayoutPrice(), data.getPayoutCurrency()));
    }

    @OnClick(R.id.host_layout)
    public void onClickHostProfile() {
        startActivity(new Intent(this, HostProfileActivity.class).putExtra("id", data.getPayerId()));
    }

    @OnClick(R.id.call_host_layout)
    public void callHost() {
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse(String.format("tel:+%s%s", data.getPayer().getCountryCode(), data.getPayer().getPhoneNumber()))));
    }

    @OnClick(R.id.msg_host_layout)
    public void msgHost() {
        CreateConversationBody body = new CreateConversationBody(data.getPayerId(), data.getPayeeId(), data.getListingId());
        NetworkManager.INSTANCE.createService(ICallService.class)
                .createConversation(body)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<IdOnlyBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<IdOnlyBean> result) {
                        startActivity(new Intent(PendingRequestDetailActivity.this, ConversationDetailActivity.class)
                                .putExtra("conversation_detail_name", data.getPayer().getUserInfo().getDisplayName())
                                .putExtra("conversation_detail_id", result.getData().getId()));
                    }
                });
    }

    @OnClick(R.id.tv_price_detail)
    public void onClickPriceDetail() {
        startActivity(new Intent(this, OrderPriceDetailActivity.class)
                .putExtra("order_detail_bean", data)
                .putExtra("order_role_key", "host"));
    }

    @OnClick(R.id.check_listing_item)
    public void onClickCheckListing() {
        startActivity(new Intent(this, RoomDetailActivity.class).putExtra("id", data.getListingId()));
    }

    @OnClick(R.id.btn_decline)
    public void onClickBtnDecline() {
        request(NetworkManager.INSTANCE.createService(ICallService.class).declineOrder(orderId));
    }

    @OnClick(R.id.btn_accept)
    public void onClickBtnAccept() {
        request(NetworkManager.INSTANCE.createService(ICallService.class).approveOrder(orderId));
    }
}
