/*
 * Shows one booking order to its guest and offers the actions the server allows on it. The order
 * id comes from the launching intent. The order is fetched again on every resume and after a void,
 * and each response replaces the shared data field and redraws the screen through refreshUI.
 * refreshUI turns the server's list of guest actions into visible or hidden controls. Most click
 * handlers read the same data field and do nothing until the first response has arrived. The
 * embedded map view gets the activity's resume, pause and destroy calls passed through.
 */
package com.cyvavia.modules.order.order_detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.common_components.dialogs.ConfirmDialog;
import com.cyvavia.common_components.views.RoomDetailItemView;
import com.cyvavia.framework.base.IBinder;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.IdOnlyBean;
import com.cyvavia.models.beans.web.property.HouseRuleBean;
import com.cyvavia.models.request_bodies.CreateConversationBody;
import com.cyvavia.modules.map.MapActivity;
import com.cyvavia.modules.message.ConversationDetailActivity;
import com.cyvavia.modules.order.apply_refund.ApplyRefundActivity;
import com.cyvavia.modules.order.house_manual.OrderHouseManualActivity;
import com.cyvavia.modules.payment.activities.PaymentChannelActivity;
import com.cyvavia.modules.room.cancellation_policy.CancellationPolicyActivity;
import com.cyvavia.modules.room.host.HostProfileActivity;
import com.cyvavia.modules.room.house_rules.HouseRulesActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.amap.HouseMapView;
import com.cyvavia.support.utils.CurrencyFormatUtil;
import com.cyvavia.support.utils.Utils;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Holds the order state in one field that both network callbacks overwrite, and redraws all views
 * from it in one pass.
 */
public class OrderDetailActivity extends NewTitleActivity implements IBinder {

    /**
     * Read from the "id" extra in onCreate and sent unchanged to both the detail and void
     * endpoints; the refund and payment screens are given data.getId() instead.
     */
    String orderId;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.tv_property_type)
    TextView tvPropertyType;
    @BindView(R.id.iv_host_avatar)
    ImageViewDraweeView ivHostAvatar;
    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    @BindView(R.id.tv_checkin_time)
    TextView tvCheckinTime;
    @BindView(R.id.tv_checkout_time)
    TextView tvCheckoutTime;
    @BindView(R.id.tv_after)
    TextView tvAfter;
    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.tv_guest_nights)
    TextView tvGuestNights;
    @BindView(R.id.mapView)
    HouseMapView mapView;
    @BindView(R.id.map_view_mask)
    View mapViewMask;
    @BindView(R.id.tv_price_detail)
    TextView tvPriceDetail;
    @BindView(R.id.cancellation_policy_item)
    RoomDetailItemView cancellationPolicyItem;
    @BindView(R.id.house_manual_item)
    RoomDetailItemView houseManualItem;
    @BindView(R.id.house_rules_item)
    RoomDetailItemView houseRulesItem;
    @BindView(R.id.call_host_layout)
    RelativeLayout callHostLayout;
    @BindView(R.id.msg_host_layout)
    RelativeLayout msgHostLayout;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_call_host)
    TextView tvCallHost;
    @BindView(R.id.detail_address_layout)
    LinearLayout detailAddressLayout;
    @BindView(R.id.rough_address_layout)
    LinearLayout roughAddressLayout;
    @BindView(R.id.tv_map_detail_address)
    TextView tvMapDetailAddress;
    @BindView(R.id.tv_rough_address)
    TextView tvRoughAddress;
    @BindView(R.id.payment_status_layout)
    LinearLayout paymentStatusLayout;
    @BindView(R.id.tv_payment_status)
    TextView tvPaymentStatus;
    @BindView(R.id.v_payment_status_circle)
    View vPaymentStatusCircle;
    @BindView(R.id.order_status_layout)
    LinearLayout orderStatusLayout;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.v_order_status_circle)
    View vOrderStatusCircle;
    @BindView(R.id.booking_status_layout)
    LinearLayout bookingStatusLayout;
    @BindView(R.id.tv_booking_status)
    TextView tvBookingStatus;
    @BindView(R.id.v_booking_status_circle)
    View vBookingStatusCircle;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_total_price_number)
    TextView tvTotalPriceNumber;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;
    @BindView(R.id.refund_item)
    RelativeLayout refundItem;

    /**
     * Filled from string arrays in onCreate; showStatus checks them in green, orange, red, gray
     * order, so a key in no list hides its status row.
     */
    private List<String> greenList;
    private List<String> orangeList;
    private List<String> redList;
    private List<String> grayList;

    /**
     * Null until the first detail response arrives, then replaced whole by each detail or void
     * response.
     */
    OrderBean data;
    /**
     * Action keys matched against data.getGuestAllowedActions() in refreshUI and applyForRefund.
     */
    final String PAY_NOW = "start_payment";
    final String DETAIL_INFO = "unlock_listing_info";
    final String CANCEL_BOOKING = "void";
    final String APPLY_REFUND = "request_cancel";
    final String CANCEL_IN_PROCESS = "cancel_in_process";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setTitle(1, R.string.order_detail);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("id");
        // The colour lists must be loaded here, before any response can reach showStatus, which
        // reads them.
        greenList = Arrays.asList(getResources().getStringArray(R.array.order_detail_status_green));
        orangeList = Arrays.asList(getResources().getStringArray(R.array.order_detail_status_orange));
        redList = Arrays.asList(getResources().getStringArray(R.array.order_detail_status_red));
        grayList = Arrays.asList(getResources().getStringArray(R.array.order_detail_status_gray));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity lifecycle passed on to it, so onPause and onDestroy do
        // the same.
        mapView.onResume();
        // Refetching on every resume means changes made on the payment or refund screens show up
        // when the user comes back.
        requestData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Shows progress when the request is subscribed; on a result it stores the order and redraws
     * the screen on the main thread.
     */
    private void requestData() {
        NetworkManager.INSTANCE.createService(ICallService.class)
                .orderDetail(orderId)
                .doOnSubscribe(new Action0() {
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
     * The first list that contains the key sets the circle colour, so a key listed both green and
     * red is drawn green. The text comes from a string resource whose name is exactly the key. If
     * no such resource exists, getStringIdentifier returns 0, getString throws, and the catch
     * leaves the old text in place; this also happens when the row itself was hidden.
     */
    private void showStatus(LinearLayout statusLayout, View circleView, TextView statusTect, String statusKey) {
        statusLayout.setVisibility(View.VISIBLE);
        if (greenList.contains(statusKey)) {
            circleView.setBackground(getResources().getDrawable(R.drawable.shape_order_detail_status_green_circle));
        } else if (orangeList.contains(statusKey)) {
            circleView.setBackground(getResources().getDrawable(R.drawable.shape_order_detail_status_orange_circle));
        } else if (redList.contains(statusKey)) {
            circleView.setBackground(getResources().getDrawable(R.drawable.shape_order_detail_status_red_circle));
        } else if (grayList.contains(statusKey)) {
            circleView.setBackground(getResources().getDrawable(R.drawable.shape_order_detail_status_gray_circle));
        } else {
            statusLayout.setVisibility(View.GONE);
        }
        try {
            statusTect.setText(getResources().getString(getStringIdentifier(statusKey)));
        } catch (Exception e) {
        }
    }

    /**
     * Runs again after each resume and each void, so every conditional view is set on both
     * branches; a branch that skipped a view would leave its state from the previous order
     * response.
     */
    private void refreshUI() {
        showStatus(bookingStatusLayout, vBookingStatusCircle, tvBookingStatus, data.getBookingStatus());
        showStatus(paymentStatusLayout, vPaymentStatusCircle, tvPaymentStatus, data.getPaymentStatus());
        showStatus(orderStatusLayout, vOrderStatusCircle, tvOrderStatus, data.getOrderStatus());

        //pay or cancel
        btnPay.setVisibility(View.GONE);
        // Everything is hidden first, and the bar is shown if either button is; e.g. actions
        // ["start_payment"] give a visible bar and pay button and a hidden cancel button.
        btnCancel.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        if (data.getGuestAllowedActions().contains(PAY_NOW)) {
            bottomLayout.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
        }
        if (data.getGuestAllowedActions().contains(CANCEL_BOOKING)) {
            bottomLayout.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }


        //refund
        if (data.getGuestAllowedActions().contains(APPLY_REFUND) ||
                data.getGuestAllowedActions().contains(CANCEL_IN_PROCESS)) {
            refundItem.setVisibility(View.VISIBLE);
        } else {
            refundItem.setVisibility(View.GONE);
        }

        // Only when the listing info is unlocked does the guest see the full address and the house
        // manual, and can call the host; even then, calling needs a non-empty phone number.
        if (data.getGuestAllowedActions().contains(DETAIL_INFO)) {
            if (!TextUtils.isEmpty(data.getPayee().getPhoneNumber())) {
                ivCall.setImageResource(R.mipmap.host_call);
                tvCallHost.setTextColor(getResources().getColor(R.color.custom_black));
                // setClickable(false) in the other branches makes the view ignore touches, so
                // callHost does not run for it.
                callHostLayout.setClickable(true);
            } else {
                ivCall.setImageResource(R.mipmap.host_call_gray);
                tvCallHost.setTextColor(getResources().getColor(R.color.FFAFAFAF));
                callHostLayout.setClickable(false);
            }
            detailAddressLayout.setVisibility(View.VISIBLE);
            roughAddressLayout.setVisibility(View.GONE);
            tvMapDetailAddress.setText(data.getPayload().getLocation().getAddress());
            houseManualItem.setVisibility(View.VISIBLE);

        } else {
            ivCall.setImageResource(R.mipmap.host_call_gray);
            tvCallHost.setTextColor(getResources().getColor(R.color.FFAFAFAF));
            callHostLayout.setClickable(false);
            detailAddressLayout.setVisibility(View.GONE);
            roughAddressLayout.setVisibility(View.VISIBLE);
            // Builds a coarse address from the non-empty parts, with the country always appended
            // last; e.g. district "A", empty city, province "P", country "C" gives "A, P, C".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(data.getPayload().getLocation().getDistrict())) {
                sb.append(data.getPayload().getLocation().getDistrict()).append(", ");
            }
            if (!TextUtils.isEmpty(data.getPayload().getLocation().getCity())) {
                sb.append(data.getPayload().getLocation().getCity()).append(", ");
            }
            if (!TextUtils.isEmpty(data.getPayload().getLocation().getProvince())) {
                sb.append(data.getPayload().getLocation().getProvince()).append(", ");
            }
            sb.append(data.getPayload().getLocation().getCountry());
            tvRoughAddress.setText(sb);
            houseManualItem.setVisibility(View.GONE);
        }
        tvTitle.setText(data.getPayload().getTitle());
        tvRoomType.setText(Utils.getRoomType(data.getPayload().getRoomType(), getActivity()));
        // Property type may be absent; when it is, the view keeps whatever text it already had.
        if (data.getPayload().getPropertyType() != null)
            tvPropertyType.setText(data.getPayload().getPropertyType().getName());

        ivHostAvatar.setImageURI(data.getPayee().getUserInfo().getAvatar());
        tvHostName.setText(data.getPayee().getUserInfo().getDisplayName());
        tvCheckinTime.setText(data.getStartDate());
        tvCheckoutTime.setText(data.getEndDate());
        // Both times must be present to show either label, so the two labels always appear or hide
        // together.
        if (!TextUtils.isEmpty(data.getPayload().getCheckInTime()) &&
                !TextUtils.isEmpty(data.getPayload().getCheckOutTime())) {
            tvAfter.setVisibility(View.VISIBLE);
            tvBefore.setVisibility(View.VISIBLE);
            tvAfter.setText(String.format(getString(R.string.format_after), data.getPayload().getCheckInTime()));
            tvBefore.setText(String.format(getString(R.string.format_before), data.getPayload().getCheckOutTime()));
        } else {
            tvAfter.setVisibility(View.GONE);
            tvBefore.setVisibility(View.GONE);
        }
        tvGuestNights.setText(String.format(getString(R.string.format_guests_nights)
                , data.getGuests()
                , data.getDays()));
        // The map is re-initialised on each refresh, then centred on the listing with a circle
        // drawn at its coordinates.
        mapView.initMap(null);
        LatLng latLng = new LatLng(data.getPayload().getLocation().getLat(), data.getPayload().getLocation().getLng());
        mapView.moveToLocation(latLng);
        mapView.addCircle(latLng);

        // Price and currency are formatted together, so the sign follows the order's payment
        // currency.
        tvTotalPriceNumber.setText(CurrencyFormatUtil.formatWithSign(getActivity(),
                data.getPaymentPrice(),
                data.getPaymentCurrency()));

        cancellationPolicyItem.setTitle(String.format(
                getString(R.string.format_cancellation_title),
                data.getPayload().getCancellationPolicy().getName()
        ));
        cancellationPolicyItem.setDescription(data.getPayload().getCancellationPolicy().getPolicyAbstract());
    }

    /**
     * Returns 0 when no string resource of that name exists in the "com.cyvavia" package.
     */
    public int getStringIdentifier(String name) {
        // The package is fixed here, so the lookup always resolves resources declared under
        // "com.cyvavia".
        return getResources().getIdentifier(name, "string", "com.cyvavia");
    }

    @OnClick(R.id.profile_layout)
    public void onClickHostProfile() {
        // Same guard as the other handlers: taps before the first response are ignored.
        if (data == null) return;
        Intent intent = new Intent(this, HostProfileActivity.class);
        intent.putExtra("id", data.getPayeeId());
        startActivity(intent);
    }

    @OnClick(R.id.call_host_layout)
    public void callHost() {
        if (data == null) return;
        // The dialog shows "+code number", but the dial URI joins them with no plus sign or space;
        // e.g. code "86" and number "1380" show "+86 1380" and dial "tel:861380". ACTION_DIAL only
        // opens the dialer prefilled with the number; nothing is dialled until the user confirms
        // there.
        ConfirmDialog
                .newInstance(getString(R.string.make_a_phone_call_to), String.format("+%s %s", data.getPayee().getCountryCode(), data.getPayee().getPhoneNumber()))
                .setOnclickListener(new ConfirmDialog.DialogOnclickListenerInterface() {
                    @Override
                    public void clickOK() {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(String.format("tel:%s%s", data.getPayee().getCountryCode(), data.getPayee().getPhoneNumber())));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void clickCancle() {

                    }
                })
                .showDialog(getSupportFragmentManager(), "callHost");
    }

    @OnClick(R.id.msg_host_layout)
    public void msgHost() {
        if (data == null) return;
        // Asks the server for a conversation between this order's payer and payee about its
        // listing, then opens it by the returned id with the host's display name as its title.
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
                        // Read from data when the response arrives, so a refresh in between would
                        // supply the newer order's host name.
                        String hostName = data.getPayee().getUserInfo().getDisplayName();
                        String id = result.getData().getId();

                        Intent intent = new Intent(OrderDetailActivity.this, ConversationDetailActivity.class);
                        intent.putExtra("conversation_detail_name", hostName);
                        intent.putExtra("conversation_detail_id", id);
                        startActivity(intent);
                    }
                });
    }

    @OnClick(R.id.map_view_mask)
    public void onClickMapMask() {
        // The mask view lies over the small map and takes its taps, opening a full map at the same
        // coordinates.
        if (data == null) return;
        startActivity(
                new Intent(this, MapActivity.class)
                        .putExtra("latitude", data.getPayload().getLocation().getLat())
                        .putExtra("longitude", data.getPayload().getLocation().getLng())
        );
    }

    @OnClick(R.id.house_manual_item)
    public void onClickHouseManual() {
        if (data == null) return;
        // Wi-Fi details are passed along with the manual; this row is only visible when the
        // listing info is unlocked.
        Intent intent = new Intent(getActivity(), OrderHouseManualActivity.class);
        intent.putExtra("house_manual", data.getPayload().getHouseManual());
        intent.putExtra("wifi_name", data.getPayload().getWifiName());
        intent.putExtra("wifi_passwd", data.getPayload().getWifiPassword());
        startActivity(intent);
    }

    @OnClick(R.id.price_detail_layout)
    public void onClickPriceDetail() {
        if (data == null) return;
        Intent intent = new Intent(getActivity(), OrderPriceDetailActivity.class);
        // Passes the whole order bean, so OrderBean has to be Serializable or Parcelable for this
        // putExtra overload to apply.
        intent.putExtra("order_detail_bean", data);
        startActivity(intent);
    }

    @OnClick(R.id.cancellation_policy_item)
    public void onClickCancellationPolicy() {
        if (data == null) return;
        startActivity(new Intent(this, CancellationPolicyActivity.class)
                .putExtra("cancellation_policy", data.getPayload().getCancellationPolicy().getName())
                .putExtra("cancellation_content", data.getPayload().getCancellationPolicy().getContent()));
    }

    @OnClick(R.id.house_rules_item)
    public void onClickHouseRules() {
        if (data == null) return;
        ArrayList<String> houseRuleList = new ArrayList<>();
        // Only the rule names are passed on, flattened into an ArrayList as
        // putStringArrayListExtra requires.
        for (HouseRuleBean houseRuleBean : data.getPayload().getHouseRule()) {
            houseRuleList.add(houseRuleBean.getName());
        }
        startActivity(new Intent(this, HouseRulesActivity.class)
                .putExtra("check_in", data.getPayload().getCheckInTime())
                .putExtra("check_out", data.getPayload().getCheckOutTime())
                .putExtra("min_stay", data.getPayload().getMinBookingDays())
                .putExtra("max_stay", data.getPayload().getMaxBookingDays())
                .putExtra("extra_rules", data.getPayload().getExtraHouseRule())
                .putStringArrayListExtra("house_rules", houseRuleList));
    }

    @OnClick(R.id.need_help_about_order)
    public void needHelp() {
        // Does not need the order data, so there is no null guard; the dialog gives back the
        // chosen number, which is then opened in the dialer.
        CallHelpDialog dialog = new CallHelpDialog();
        dialog.setController(new CallHelpDialog.ChoicePhoneNumberInterface() {
            @Override
            public void choiceNumber(String number) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectLanguage");
    }

    @OnClick(R.id.refund_item)
    public void applyForRefund() {
        if (data == null) return;
        Intent intent = new Intent(getActivity(), ApplyRefundActivity.class);
        intent.putExtra("id", data.getId());
        // The refund screen counts as a new request only when the order is not in cancellation
        // review and a refund can still be requested; e.g. actions holding only
        // "cancel_in_process" send true.
        if (!"order_cancellation_in_review".equals(data.getOrderStatus()) && data.getGuestAllowedActions().contains(APPLY_REFUND)) {
            intent.putExtra("already_apply_refund", false);
        } else {
            intent.putExtra("already_apply_refund", true);
        }
        startActivity(intent);
    }


    @OnClick(R.id.btn_cancel)
    public void onClickCancelBooking() {
        // Voiding happens only after the user confirms; choosing No simply closes the dialog.
        YesNoDialog.newInstance(getString(R.string.cancel_booking), getString(R.string.cancel_booking_description))
                .setOnclickListener(new YesNoDialog.DialogOnclickListenerInterface() {
                    @Override
                    public void clickYes() {
                        requestVoidOrder();
                    }

                    @Override
                    public void clickNo() {

                    }
                })
                .showDialog(getSupportFragmentManager(), "cancelBooking");
    }


    @OnClick(R.id.btn_pay)
    public void onClickPayNow() {
        // The pay button is only visible after an order response has set data, so data is already
        // filled when this runs.
        startActivity(
                new Intent(getActivity(), PaymentChannelActivity.class)
                        .putExtra("id", (data.getId()))
        );
    }

    /**
     * The void endpoint returns the updated order; storing it and redrawing hides the cancel
     * button and bar if the server no longer allows those actions.
     */
    private void requestVoidOrder() {
        NetworkManager.INSTANCE.createService(ICallService.class)
                .voidOrder(orderId)
                .doOnSubscribe(new Action0() {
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
}
