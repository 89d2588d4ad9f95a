/*
 * Loads one order's details from the network and turns them into display strings for the
 * booking-success screen. requestToGetOrderInfo reads the order id from the activity intent, calls
 * orderDetail, stores the result in data and tells the adapter to refresh. The adapter then reads
 * values back through the getters. Until that call succeeds, every getter returns an empty string
 * or a null list. Fee getters find line items in the order's item map by type name through
 * getItem, and they put the currency text for the order's payment currency before each amount.
 */
package com.cyvavia.modules.order.book_success;

import android.view.View;

import com.cyvavia.R;
import com.cyvavia.framework.presenter.BasePresenter;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.models.beans.web.booking.OrderItemBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.CurrencyFormatUtil;
import com.cyvavia.support.utils.IntentUtils;
import com.cyvavia.support.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class BookingSuccessPresenter extends BasePresenter<IBookingSuccessView> implements IBookingSuccessPresenter {
    /**
     * Built with this presenter so it can read values back through the getters below; it is the
     * adapter refreshed after each successful load.
     */
    private BookingSuccessContentAdapter adapter = new BookingSuccessContentAdapter(this);
    /**
     * Null until orderDetail returns; the getters guard against this, either directly or through
     * getItem.
     */
    private OrderBean data;

    public BookingSuccessPresenter(IBookingSuccessView view) {
        super(view);
    }

    @Override
    public BookingSuccessContentAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void requestToGetOrderInfo() {
        String id = IntentUtils.optString(mView.getActivity(), "id");
        NetworkManager.INSTANCE.createService(ICallService.class)
                .orderDetail(id)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<OrderBean>>(mView.getActivity()) {
                    @Override
                    public void onResult(CommonDataBean<OrderBean> result) {
                        // Data must be replaced before the refresh, since the adapter rebuilds
                        // rows by calling the getters, which all read this field.
                        data = result.getData();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public String getOrderNumber() {
        if (data == null) {
            return "";
        }
        return data.getOrderNumber();
    }

    @Override
    public String getCheckInDate() {
        if (data == null) {
            return "";
        }
        return data.getStartDate();
    }

    @Override
    public String getCheckOutDate() {
        if (data == null) {
            return "";
        }
        return data.getEndDate();
    }

    @Override
    public String getNights() {
        if (data == null) {
            return "";
        }
        return data.getDays() + "";
    }

    @Override
    public String getBaseTotal() {
        if (data == null) {
            return "";
        }
        return String.valueOf(data.getPaymentPrice());
    }

    @Override
    public String getGuests() {
        if (data == null) {
            return "";
        }
        return data.getGuests() + "";
    }

    @Override
    public String getRoomFeeTitle() {
        OrderItemBean orderItemBean = getItem("ROOM_FEE");
        if (orderItemBean == null) {
            return "";
        }
        // Fills the room-fee format resource with the currency text, the item's unit price string
        // and its count.
        return String.format(mView.getActivity().getString(R.string.room_fee_format), Utils.getCurrencyFormat(data.getPaymentCurrency()),
                orderItemBean.getPaymentPrice(), orderItemBean.getCount());
    }

    @Override
    public String getRoomFeeTotal() {
        OrderItemBean orderItemBean = getItem("ROOM_FEE");
        if (orderItemBean == null) {
            return "";
        }
        // Unit price times count: a price of "120.5" and a count of 3 give 361.5, appended after
        // the currency text as "361.5". A non-numeric price makes Float.parseFloat throw
        // NumberFormatException.
        float total = Float.parseFloat(orderItemBean.getPaymentPrice()) * orderItemBean.getCount();
        return Utils.getCurrencyFormat(data.getPaymentCurrency()) + total;
    }

    @Override
    public String getExtraGuestsFeeTotal() {
        OrderItemBean orderItemBean = getItem("EXTRA_GUEST_FEE");
        if (orderItemBean == null) {
            return "";
        }
        // Same unit-price-times-count rule as the room fee, applied to the extra-guest item.
        float total = Float.parseFloat(orderItemBean.getPaymentPrice()) * orderItemBean.getCount();
        return Utils.getCurrencyFormat(data.getPaymentCurrency()) + total;
    }

    @Override
    public String getServiceFee() {
        OrderItemBean orderItemBean = getItem("SERVICE_FEE");
        if (orderItemBean == null) {
            return "";
        }
        return Utils.getCurrencyFormat(data.getPaymentCurrency()) + orderItemBean.getPaymentPrice();
    }

    @Override
    public String getVoucher() {
        OrderItemBean orderItemBean = getItem("VOUCHER");
        if (orderItemBean == null) {
            return "";
        }
        // The sign is normalized, so a stored "-20" and a stored "20" both become 20.0, shown as a
        // minus sign, the currency text and "20.0".
        float price = Float.parseFloat(orderItemBean.getPaymentPrice());
        price = Math.abs(price);
        return String.format("-%s%s", Utils.getCurrencyFormat(data.getPaymentCurrency()), price);
    }

    @Override
    public String getDepositFee() {
        OrderItemBean orderItemBean = getItem("DEPOSIT_FEE");
        if (orderItemBean == null) {
            return "";
        }
        return Utils.getCurrencyFormat(data.getPaymentCurrency()) + orderItemBean.getPaymentPrice();
    }

    @Override
    public String getTaxFee() {
        OrderItemBean orderItemBean = getItem("TAX_FEE");
        if (orderItemBean == null) {
            return "";
        }
        return Utils.getCurrencyFormat(data.getPaymentCurrency()) + orderItemBean.getPaymentPrice();
    }

    @Override
    public String getCleaningFee() {
        OrderItemBean orderItemBean = getItem("CLEANING_FEE");
        if (orderItemBean == null) {
            return "";
        }
        return Utils.getCurrencyFormat(data.getPaymentCurrency()) + orderItemBean.getPaymentPrice();
    }

    /**
     * Returns the first item whose type equals the given name in the map's iteration order.
     * Returns null when there is no order, no item map or no match.
     */
    private OrderItemBean getItem(String type) {
        OrderItemBean orderItemBean = null;
        // The do/while(false) block runs once and lets break jump straight to the return.
        do {
            if (data == null || data.getOrderItems() == null) {
                break;
            }
            for (Map.Entry<String, OrderItemBean> entry : data.getOrderItems().entrySet()) {
                OrderItemBean value = entry.getValue();
                if (value.getItemType().equals(type)) {
                    orderItemBean = value;
                    break;
                }
            }
        } while (false);
        return orderItemBean;
    }

    @Override
    public List<OrderItemBean> getExtraCostList() {
        // Returns null when no order or item map is loaded, and an empty list when the order has
        // no EXTRA_FEE items, so callers must handle both.
        List<OrderItemBean> extraFeeList = null;
        do {
            if (data == null || data.getOrderItems() == null) {
                break;
            }
            extraFeeList = new ArrayList<>();
            for (Map.Entry<String, OrderItemBean> entry : data.getOrderItems().entrySet()) {
                OrderItemBean value = entry.getValue();
                if (value.getItemType().equals("EXTRA_FEE")) {
                    extraFeeList.add(value);
                }
            }
        } while (false);
        return extraFeeList;
    }

    @Override
    public String getTotal() {
        if (data == null) {
            return "";
        }
        // Unlike getBaseTotal, which returns the raw price, this formats the same payment price
        // with its currency through CurrencyFormatUtil.
        return CurrencyFormatUtil.formatWithSign(mView.getActivity(), data.getPaymentPrice(), data.getPaymentCurrency());
    }

    @Override
    public View.OnClickListener getBottomActionOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    @Override
    public View.OnClickListener getBottomTitleOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    @Override
    public String getCurrency() {
        if (data == null) {
            return "";
        }
        return data.getPaymentCurrency();
    }
}
