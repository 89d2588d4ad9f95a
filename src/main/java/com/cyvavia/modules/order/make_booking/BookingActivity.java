/*
 * Drives the booking screen for one room. It creates a server-side order from the room id and
 * dates passed in the intent, then draws the order's fee lines, total, pay-at-location sum,
 * cancellation policy and host. Every later change goes to the server first: new dates, the guest
 * counter, and holding or releasing a voucher. Each successful reply replaces the shared `data`
 * order, and `refreshUI` redraws the screen from it. Booking is two steps: the user info is
 * fetched and the supplement page opens, and only an OK result from that page submits the order
 * and opens payment.
 */
package com.cyvavia.modules.order.make_booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.common_components.views.RoomDetailItemView;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.models.beans.web.booking.OrderItemBean;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.ErrorBean;
import com.cyvavia.models.beans.web.common.IdOnlyBean;
import com.cyvavia.models.beans.web.property.HouseRuleBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.request_bodies.CreateConversationBody;
import com.cyvavia.models.request_bodies.CreateOrderBody;
import com.cyvavia.modules.message.ConversationDetailActivity;
import com.cyvavia.modules.order.check_date.CheckDateActivity;
import com.cyvavia.modules.order.supplement_info.SupplementRealNameActivity;
import com.cyvavia.modules.payment.activities.PaymentChannelActivity;
import com.cyvavia.modules.room.cancellation_policy.CancellationPolicyActivity;
import com.cyvavia.modules.room.house_rules.HouseRulesActivity;
import com.cyvavia.modules.voucher.ValidVoucherActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.IntentUtils;
import com.cyvavia.support.utils.UserInfoSaveUtils;
import com.cyvavia.support.utils.Utils;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Implements the counter callback so the plus and minus buttons of `guestPlusAndMinus` route back
 * to `onClickPlusOrMinus`, which re-prices the order.
 */
public class BookingActivity extends NewTitleActivity implements BookingPlusAndMinusButton.PlusAndMinusInterface {

    @BindView(R.id.iv_pic)
    ImageViewDraweeView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.tv_checkin_time)
    TextView tvCheckinTime;
    @BindView(R.id.tv_checkout_time)
    TextView tvCheckoutTime;
    @BindView(R.id.guest_plus_and_minus)
    BookingPlusAndMinusButton guestPlusAndMinus;
    @BindView(R.id.tv_nights_number)
    TextView tvNightsNumber;
    @BindView(R.id.items_container)
    LinearLayout itemsContainer;
    @BindView(R.id.voucher_page_item)
    BookItemView voucherPageItem;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.pal_container)
    LinearLayout palConainer;
    @BindView(R.id.cancellation_policy_item)
    RoomDetailItemView cancellationPolicyItem;
    @BindView(R.id.host_item)
    BookItemView hostItem;
    @BindView(R.id.btn_book)
    Button btnBook;
    @BindView(R.id.tv_pal)
    TextView tvPayAtLocation;
    @BindView(R.id.house_rules_item)
    BookItemView houseRulesItem;

    /**
     * Used only by the first create request; later updates address the order by its own id
     * instead.
     */
    private String roomID;
    /**
     * Both dates start from the intent extras and are overwritten when the date picker returns OK.
     */
    private String checkInDate;
    private String checkOutDate;
    /**
     * The first create always asks for one guest; later updates send whatever the counter holds.
     */
    private static final int DEFAULT_GUEST_NUMBER = 1;

    public static final int USER_INFO_COMPLETE = 0;
    public static final int LACK_REAL_NAME = 1;
    public static final int LACK_PHONE_NUMBER = 2;
    public static final int LACK_REAL_NAME_AND_PHONE_NUMBER = 3;
    public static final int LACK_CONTACT_FOR_CARLAC = 4;

    /**
     * Current order as last returned by the server, replaced whole by each create, update, hold or
     * release reply. The click handlers dereference it without a check, so they rely on the first
     * create having succeeded.
     */
    private OrderBean data;
    /**
     * The VOUCHER line of the current order, or null; `refreshUI` clears it and sets it again on
     * every redraw.
     */
    private OrderItemBean voucherBean;

    /**
     * Gives the full-width yen sign for "CNY" and "$" for any other code, including an empty one.
     * A null code throws NullPointerException, because a switch on a String dereferences it.
     */
    private static String getCurrencyFormat(String paymentCurrency) {
        switch (paymentCurrency) {
            case "CNY":
                return "\uffe5";
            default:
                return "$";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        setTitle(1, R.string.booking);

        // The extra keys are read exactly as written, so callers must use these same names.
        roomID = getIntent().getStringExtra("id");
        checkInDate = getIntent().getStringExtra("checkInDateView");
        checkOutDate = getIntent().getStringExtra("checkOutDate");

        guestPlusAndMinus.setPlusOrMinusListener(this);
        // The screen stays unfilled until this create reply arrives and `refreshUI` runs.
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act, so backing out of any child page leaves the order as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // back from the date picker
                case 7:
                    // The picker's dates replace the stored ones, and the update then posts them
                    // with the current guest count.
                    checkInDate = IntentUtils.optString(data, "checkInDateView");
                    checkOutDate = IntentUtils.optString(data, "checkOutDate");
                    requestUpdateOrder();
                    break;
                // back from the real name page
                case 14:
                    // Reaching here means the supplement page opened by `getUserInfo` finished OK,
                    // which is the go-ahead to submit.
                    submitOrder();
                    break;
                // back from the voucher list
                case 15:
                    // An empty id from the voucher list means the user cleared the choice;
                    // `handleVoucher` then releases the voucher currently held.
                    handleVoucher(IntentUtils.optString(data, "voucher_id"));
                    break;
            }
        }
    }

    /**
     * Posts the create with room, dates and one guest, and on success stores the order and
     * redraws. No error hook is overridden here, so a failed create leaves `data` null, and
     * `requestUpdateOrder` then silently does nothing.
     */
    private void requestData() {

        CreateOrderBody body = new CreateOrderBody(checkInDate, checkOutDate, roomID, DEFAULT_GUEST_NUMBER);
        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .createOrder(body)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BookingActivity.this.showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<OrderBean>>(BookingActivity.this) {
                    @Override
                    public void onResult(CommonDataBean<OrderBean> result) {
                        BookingActivity.this.data = result.getData();
                        refreshUI();
                    }
                });
    }

    /**
     * Re-prices the existing order with the stored dates and the counter's number. The body omits
     * the room id, since the order id in the path identifies the booking.
     */
    private void requestUpdateOrder() {

        // Guards against date or guest changes that arrive before the first create has returned.
        if (data == null) {
            return;
        }
        CreateOrderBody body = new CreateOrderBody(checkInDate, checkOutDate, guestPlusAndMinus.getNumber());

        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .updateOrder(data.getId(), body)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BookingActivity.this.showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<OrderBean>>(BookingActivity.this) {
                    @Override
                    public void processError(ErrorBean errorBean) {
                        super.processError(errorBean);
                        refreshUI();
                    }

                    @Override
                    public void onResult(CommonDataBean<OrderBean> result) {
                        BookingActivity.this.data = result.getData();
                        refreshUI();
                    }
                });
    }

    /**
     * Keys of the order's item map that `refreshUI` recognises. EXTRA_FEE is matched as a
     * substring in a second pass rather than by the switch.
     */
    private static final String ROOM_FEE = "ROOM_FEE";
    private static final String EXTRA_GUEST_FEE = "EXTRA_GUEST_FEE";
    private static final String CLEANING_FEE = "CLEANING_FEE";
    private static final String DEPOSIT_FEE = "DEPOSIT_FEE";
    private static final String TAX_FEE = "TAX_FEE";
    private static final String SERVICE_FEE = "SERVICE_FEE";
    private static final String EXTRA_FEE = "EXTRA_FEE";
    private static final String VOUCHER = "VOUCHER";
    private static final String HOST_SERVICE_FEE = "HOST_SERVICE_FEE";

    /**
     * Rebuilds the fee list from the order. The room fee row is inserted at the top after the
     * loop. The guest, service, cleaning, deposit and voucher rows follow in the HashMap's
     * iteration order, which is unspecified. The tax row comes next, then any rows whose key
     * contains EXTRA_FEE.
     */
    private void refreshUI() {
        ivPic.setImageURI(data.getPayload().getDefaultPhotoUrl());
        tvTitle.setText(data.getPayload().getTitle());
        tvRoomType.setText(Utils.getRoomType(data.getPayload().getRoomType(), this));
        tvCheckinTime.setText(data.getStartDate());
        tvCheckoutTime.setText(data.getEndDate());
        // Overwrites the local counter with the server's guest count, so the screen always shows
        // what was priced.
        guestPlusAndMinus.setNumber(data.getGuests());
        tvNightsNumber.setText(String.valueOf(data.getDays()));

        // Old rows are cleared because this method runs after every reply and would otherwise
        // stack duplicates.
        itemsContainer.removeAllViews();
        LinearLayout roomLayout_i = null, taxPriceLayout_i = null;

        // Reset before the loop, so the voucher item shows "add" and no voucher is kept unless this
        // order holds a VOUCHER entry.
        voucherPageItem.setRightText(R.string.add);
        voucherBean = null;

        HashMap<String, OrderItemBean> orderItems = data.getOrderItems();
        for (Map.Entry<String, OrderItemBean> entry : orderItems.entrySet()) {
            OrderItemBean orderItemBean = entry.getValue();
            LinearLayout itemLayout_i = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.viewf_book_fee_item, itemsContainer, false);
            TextView tvItem = (TextView) itemLayout_i.findViewById(R.id.tv_item);
            TextView tvPrice = (TextView) itemLayout_i.findViewById(R.id.tv_price);
            // Default price text is the payment price parsed as a float and shown to two decimals,
            // so "12.5" becomes the symbol followed by "12.50". A null or non-numeric price throws
            // here.
            tvPrice.setText(String.format("%s%.2f", Utils.getCurrencyFormat(data.getPaymentCurrency()), Float.parseFloat(orderItemBean.getPaymentPrice())));
            switch (entry.getKey()) {
                case ROOM_FEE:
                    // The label uses the raw unit price string and count, while the amount shown
                    // is unit price times count. For example, "100" with count 3 shows 300.00.
                    tvItem.setText(String.format(getString(R.string.room_fee_format), Utils.getCurrencyFormat(data.getPaymentCurrency()), orderItemBean.getPaymentPrice(), orderItemBean.getCount()));
                    float roomPrice_i = Float.parseFloat(orderItemBean.getPaymentPrice()) * orderItemBean.getCount();
                    tvPrice.setText(String.format("%s%.2f", Utils.getCurrencyFormat(data.getPaymentCurrency()), roomPrice_i));
                    // Held back rather than added, so it can be inserted at index 0 once the loop
                    // ends.
                    roomLayout_i = itemLayout_i;
                    break;
                case EXTRA_GUEST_FEE:
                    tvItem.setText(R.string.extra_guests_fee);
                    float guestPrice_i = Float.parseFloat(orderItemBean.getPaymentPrice()) * orderItemBean.getCount();
                    tvPrice.setText(String.format("%s%.2f", Utils.getCurrencyFormat(data.getPaymentCurrency()), guestPrice_i));
                    itemsContainer.addView(itemLayout_i);
                    break;
                case SERVICE_FEE:
                    tvItem.setText(R.string.service_fee);
                    itemsContainer.addView(itemLayout_i);
                    break;
                case CLEANING_FEE:
                    tvItem.setText(R.string.cleaning_fees);
                    itemsContainer.addView(itemLayout_i);
                    break;
                case DEPOSIT_FEE:
                    tvItem.setText(R.string.deposit);
                    itemsContainer.addView(itemLayout_i);
                    break;
                case VOUCHER:
                    // The absolute value is taken whatever the sign the server sends, and an
                    // explicit minus is added. Both "-20" and "20" show as "-" plus the symbol
                    // plus "20.00".
                    float voucherPriceDouble = Math.abs(Float.parseFloat(orderItemBean.getPaymentPrice()));
                    tvItem.setText(R.string.voucher);
                    voucherPageItem.setRightText(String.format("-%s%.2f", Utils.getCurrencyFormat(data.getPaymentCurrency()), voucherPriceDouble));
                    // The VOUCHER entry is kept so its voucher id can be released or preselected
                    // later.
                    voucherBean = orderItemBean;
                    itemsContainer.addView(itemLayout_i);
                    break;
                case HOST_SERVICE_FEE:
                    // A host service fee line is inflated but never added, so it does not appear
                    // in the list.
                    break;
                case TAX_FEE:
                    tvItem.setText(R.string.tax_rate);
                    // Held back and appended after the loop, so tax follows all the other known
                    // fee rows.
                    taxPriceLayout_i = itemLayout_i;
                    break;
                // Keys containing EXTRA_FEE fall through to here and are drawn by the second pass
                // below; any other unknown key is dropped.
                default:
                    break;
            }
        }

        if (roomLayout_i != null) {
            itemsContainer.addView(roomLayout_i, 0);
        }

        if (taxPriceLayout_i != null) {
            itemsContainer.addView(taxPriceLayout_i);
        }

        // Each key containing EXTRA_FEE, for example "EXTRA_FEE" itself, gets a row labelled with
        // the item's code, added after the tax row.
        for (Map.Entry<String, OrderItemBean> entry : orderItems.entrySet()) {
            if (entry.getKey().contains(EXTRA_FEE)) {
                OrderItemBean orderItemBean = entry.getValue();
                LinearLayout itemLayout_i = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.viewf_book_fee_item, itemsContainer, false);
                TextView tvItem = (TextView) itemLayout_i.findViewById(R.id.tv_item);
                TextView tvPrice = (TextView) itemLayout_i.findViewById(R.id.tv_price);
                tvPrice.setText(String.format("%s%.2f", Utils.getCurrencyFormat(data.getPaymentCurrency()), Float.parseFloat(orderItemBean.getPaymentPrice())));
                tvItem.setText(String.format("Extra Cost - %s", orderItemBean.getCode()));
                itemsContainer.addView(itemLayout_i);
            }
        }

        // Shows the currency code, then the symbol, then the price to two decimals. A code of
        // "USD" with a price of 150 shows "USD", the symbol and "150.00".
        tvTotal.setText(String.format("%s%s%.2f", data.getPaymentCurrency(), Utils.getCurrencyFormat(data.getPaymentCurrency()), data.getPaymentPrice()));

        float payAtLocationTotal = 0;

        // Pay-at-location items are summed as unit price times count, in the currency of the first
        // item. The sum is printed with `Float.toString`, so 25.5 shows as "25.5" rather than to
        // two decimals.
        List<OrderItemBean> payAtLocation = data.getPayload().getPayAtLocation();
        String currency = null;
        if (payAtLocation != null && payAtLocation.size() > 0) {
            palConainer.setVisibility(View.VISIBLE);
            for (OrderItemBean item : payAtLocation) {
                if (currency == null) currency = item.getCurrency();
                float price = Float.parseFloat(item.getUnitPrice());
                payAtLocationTotal += (price * item.getCount());
            }
        } else {
            palConainer.setVisibility(View.GONE);
        }
        // The text is set even when the list is empty; the container was hidden above in that
        // case.
        tvPayAtLocation.setText(String.format("%s%s", currency, Float.toString(payAtLocationTotal)));
        // The policy row is shown only when the policy has a non-empty name; otherwise it is
        // hidden.
        if (!TextUtils.isEmpty(data.getPayload().getCancellationPolicy().getName())) {
            cancellationPolicyItem.setVisibility(View.VISIBLE);
            cancellationPolicyItem.setTitle(String.format(getString(R.string.format_cancellation_title), data.getPayload().getCancellationPolicy().getName()));
            cancellationPolicyItem.setDescription(data.getPayload().getCancellationPolicy().getPolicyAbstract());
            cancellationPolicyItem.cancelTitleBold();
        } else {
            cancellationPolicyItem.setVisibility(View.GONE);
        }
        hostItem.setTitle(data.getPayee().getUserInfo().getDisplayName());
    }

    /**
     * A non-empty id asks the server to hold that voucher on this order. A null or empty id
     * releases the voucher currently on the order. Both branches replace `data` with the reply and
     * redraw, and both hide the progress explicitly on success and on error.
     */
    private void handleVoucher(String voucher_id) {
        if (voucher_id != null && voucher_id.length() > 0) {
            NetworkManager.INSTANCE
                    .createService(ICallService.class)
                    .postHoldVoucher(data.getId(), voucher_id)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            BookingActivity.this.showProgress();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ToastProcessSubscriber<CommonDataBean<OrderBean>>(BookingActivity.this) {
                        @Override
                        public void processError(ErrorBean errorBean) {
                            super.processError(errorBean);
                            BookingActivity.this.hideProgress();
                        }

                        @Override
                        public void onResult(CommonDataBean<OrderBean> result) {
                            BookingActivity.this.hideProgress();
                            BookingActivity.this.data = result.getData();
                            refreshUI();
                        }
                    });
        } else {
            // No voucher is on the order and none was chosen, so there is nothing to release.
            if (voucherBean == null) {
                return;
            }
            String voucherID = voucherBean.getVoucherId();
            NetworkManager.INSTANCE
                    .createService(ICallService.class)
                    .postReleaseVoucher(data.getId(), voucherID)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            BookingActivity.this.showProgress();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ToastProcessSubscriber<CommonDataBean<OrderBean>>(BookingActivity.this) {
                        @Override
                        public void processError(ErrorBean errorBean) {
                            super.processError(errorBean);
                            BookingActivity.this.hideProgress();
                        }

                        @Override
                        public void onResult(CommonDataBean<OrderBean> result) {
                            BookingActivity.this.hideProgress();
                            BookingActivity.this.data = result.getData();
                            refreshUI();
                        }
                    });
        }
    }

    @OnClick(R.id.cancellation_policy_item)
    public void onClickCancellationPolicy() {
        startActivity(new Intent(BookingActivity.this, CancellationPolicyActivity.class)
                .putExtra("cancellation_policy", data.getPayload().getCancellationPolicy().getName())
                .putExtra("cancellation_content", data.getPayload().getCancellationPolicy().getContent()));
    }

    @OnClick(R.id.voucher_page_item)
    public void onClickVoucherPageItem() {

        // An empty string is sent when no voucher is held, so the voucher list opens with nothing
        // preselected. Its result returns through request code 15 to `handleVoucher`.
        String defaultVoucherID = "";
        if (voucherBean != null) {
            defaultVoucherID = voucherBean.getVoucherId();
        }

        startActivityForResult(new Intent(BookingActivity.this, ValidVoucherActivity.class)
                .putExtra("from_drawer", false)
                .putExtra("id", data.getId())
                .putExtra("voucher_id", defaultVoucherID), 15);
    }

    @OnClick(R.id.host_item)
    public void onClickSendMessage() {
        // Opens a conversation between payer, payee and listing. On success it starts the
        // conversation page with the payee's first and last name and the new conversation id.
        CreateConversationBody body = new CreateConversationBody(data.getPayerId(), data.getPayeeId(), data.getListingId());
        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .createConversation(body)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BookingActivity.this.showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<IdOnlyBean>>(BookingActivity.this) {
                    @Override
                    public void onResult(CommonDataBean<IdOnlyBean> result) {
                        String conversation_name = String.format("%s %s",
                                BookingActivity.this.data.getPayee().getUserInfo().getFirstName(),
                                BookingActivity.this.data.getPayee().getUserInfo().getLastName());
                        String conversation_id = result.getData().getId();

                        Intent intent = new Intent(BookingActivity.this, ConversationDetailActivity.class);
                        intent.putExtra("conversation_detail_name", conversation_name);
                        intent.putExtra("conversation_detail_id", conversation_id);
                        BookingActivity.this.startActivity(intent);
                    }
                });
    }

    @OnClick(R.id.house_rules_item)
    public void onClickHouseRules() {
        // Only rule names are passed on, collected into a list alongside the stay limits and
        // check-in and check-out times.
        ArrayList<String> house_rules = new ArrayList<>();
        for (HouseRuleBean house_rule : data.getPayload().getHouseRule()) {
            house_rules.add(house_rule.getName());
        }
        startActivity(new Intent(BookingActivity.this, HouseRulesActivity.class)
                .putExtra("check_in", data.getPayload().getCheckInTime())
                .putExtra("check_out", data.getPayload().getCheckOutTime())
                .putExtra("min_stay", data.getPayload().getMinBookingDays())
                .putExtra("max_stay", data.getPayload().getMaxBookingDays())
                .putExtra("extra_rules", data.getPayload().getExtraHouseRule())
                .putStringArrayListExtra("house_rules", house_rules));
    }

    /**
     * Opens the date picker preset to the order's current dates. The OK result comes back as
     * request code 7 and triggers an order update.
     */
    @OnClick(2131296536)
    public void moveToCheckDateView() {
        startActivityForResult(new Intent(BookingActivity.this, CheckDateActivity.class)
                .putExtra("id", data.getListingId())
                .putExtra("checkInDateView", data.getStartDate())
                .putExtra("checkOutDate", data.getEndDate())
                .putExtra("from_booking", true), 7);
    }

    @OnClick(R.id.btn_book)
    public void moveToPayment() {
        getUserInfo();
    }

    private void getUserInfo() {
        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .getUserInfo()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BookingActivity.this.showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UserBean>>(BookingActivity.this) {
                    @Override
                    public void onResult(CommonDataBean<UserBean> data) {
                        // Stores the fetched user info. The parameter named `data` shadows the
                        // order field, which is why the order is reached through
                        // `BookingActivity.this.data`.
                        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(data);
                        // goto supplement info page
                        String uploadSource = BookingActivity.this.data.getPayload().getUploadSource();
                        // The service-term flag is set only for an exact "CLC__RA" source, while
                        // `is_carlac` is set for any source containing "CLC"; a null source sets
                        // both false.
                        Boolean needServiceTerm = (uploadSource != null && uploadSource.equals("CLC__RA"));
                        Intent it = new Intent(BookingActivity.this, SupplementRealNameActivity.class)
                                .putExtra("is_carlac", uploadSource != null && uploadSource.contains("CLC"))
                                .putExtra("need_service_term", needServiceTerm);
                        // Request code 14 makes an OK return from this page call `submitOrder`.
                        BookingActivity.this.startActivityForResult(it, 14);
                    }
                });
    }

    /**
     * Submits the current order by id, and on success opens the payment channel page for that same
     * id.
     */
    private void submitOrder() {
        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .submitOrder(data.getId())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BookingActivity.this.showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(BookingActivity.this) {
                    @Override
                    public void onResult(CodeAndSuccessBean result) {
                        moveToPaymentView(BookingActivity.this.data.getId());
                    }
                });
    }

    /**
     * Both counter buttons trigger the same update, which reads the counter's current number.
     * Other view ids are ignored.
     */
    @Override
    public void onClickPlusOrMinus(int viewID) {
        switch (viewID) {
            case R.id.btn_plus:
            case R.id.btn_minus:
                requestUpdateOrder();
                break;
        }
    }

    /**
     * Opens the payment channel page, passing the order id under the "id" extra.
     */
    public void moveToPaymentView(String orderId) {
        startActivity(new Intent(BookingActivity.this, PaymentChannelActivity.class).putExtra("id", orderId));
    }
}
